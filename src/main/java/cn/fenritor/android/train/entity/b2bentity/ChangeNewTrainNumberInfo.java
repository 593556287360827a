/*
 * Ten String fields with plain accessors. The x-prefixed fields (xcch, xyxsj, xcfrq, xddrq, xcfsj,
 * xddsj) parallel the y-prefixed ones of ChangeOriginalTrainNumberInfo, while cfzd, ddzd, cfzw and
 * ddzw carry the same names there and in TrainNumberInfo. The classes share no supertype, so
 * values must be copied field by field between them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeNewTrainNumberInfo implements Serializable {
    private String xcch;
    private String cfzd;
    private String ddzd;
    private String xyxsj;
    /**
     * No field is parsed or computed from another, and nothing checks that the values agree with
     * each other; each getter returns exactly what its setter last received, or null.
     */
    private String xcfrq;
    private String cfzw;
    private String xddrq;
    private String ddzw;
    private String xcfsj;
    private String xddsj;

    public String getXcch() {
        return xcch;
    }

    public void setXcch(String xcch) {
        this.xcch = xcch;
    }

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getXyxsj() {
        return xyxsj;
    }

    public void setXyxsj(String xyxsj) {
        this.xyxsj = xyxsj;
    }

    public String getXcfrq() {
        return xcfrq;
    }

    public void setXcfrq(String xcfrq) {
        this.xcfrq = xcfrq;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getXddrq() {
        return xddrq;
    }

    public void setXddrq(String xddrq) {
        this.xddrq = xddrq;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getXcfsj() {
        return xcfsj;
    }

    public void setXcfsj(String xcfsj) {
        this.xcfsj = xcfsj;
    }

    public String getXddsj() {
        return xddsj;
    }

    public void setXddsj(String xddsj) {
        this.xddsj = xddsj;
    }
}

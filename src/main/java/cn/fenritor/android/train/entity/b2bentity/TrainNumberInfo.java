/*
 * Ten String fields with plain accessors. cch, cfrq, cfsj, ddsj, yxsj and ddrq are the unprefixed
 * forms of the x-prefixed fields in ChangeNewTrainNumberInfo and the y-prefixed ones in
 * ChangeOriginalTrainNumberInfo, and cfzd, ddzd, cfzw and ddzw match both classes by name.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainNumberInfo implements Serializable {
    private String cch;
    private String cfzd;
    private String ddzd;
    private String cfrq;
    /**
     * As in those classes, no value is parsed or computed from another, so any ordering or
     * agreement between the fields is left to whoever sets them.
     */
    private String cfsj;
    private String cfzw;
    private String ddzw;
    private String ddsj;
    private String yxsj;
    private String ddrq;

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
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

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCfzw() {
        return cfzw;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getYxsj() {
        return yxsj;
    }

    public void setYxsj(String yxsj) {
        this.yxsj = yxsj;
    }

    public String getDdrq() {
        return ddrq;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }
}

/*
 * Ten String fields with plain accessors, the y-prefixed counterpart of ChangeNewTrainNumberInfo.
 * ycch, ycfrq, ycfsj, yddsj, yddrq and yyxsj line up with its x-prefixed fields, and cfzd, ddzd,
 * cfzw and ddzw share names with it. The field order differs between the two classes, which
 * affects nothing here since every value is reached through its own accessor.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeOriginalTrainNumberInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding or removing a field changes it and makes copies written before the change unreadable.
     */
    private String ycch;
    private String cfzd;
    private String ddzd;
    private String ycfrq;
    private String cfzw;
    private String ddzw;
    private String ycfsj;
    private String yddsj;
    private String yddrq;
    private String yyxsj;

    public String getYcch() {
        return ycch;
    }

    public void setYcch(String ycch) {
        this.ycch = ycch;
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

    public String getYcfrq() {
        return ycfrq;
    }

    public void setYcfrq(String ycfrq) {
        this.ycfrq = ycfrq;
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

    public String getYcfsj() {
        return ycfsj;
    }

    public void setYcfsj(String ycfsj) {
        this.ycfsj = ycfsj;
    }

    public String getYddsj() {
        return yddsj;
    }

    public void setYddsj(String yddsj) {
        this.yddsj = yddsj;
    }

    public String getYddrq() {
        return yddrq;
    }

    public void setYddrq(String yddrq) {
        this.yddrq = yddrq;
    }

    public String getYyxsj() {
        return yyxsj;
    }

    public void setYyxsj(String yyxsj) {
        this.yyxsj = yyxsj;
    }
}

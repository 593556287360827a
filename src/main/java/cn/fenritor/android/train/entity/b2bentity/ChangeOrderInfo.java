/*
 * Twelve String fields with plain accessors. spzt, sfss, ddzw, spzw and sqsj also appear by the
 * same names in ReturnOrderInfo, but the two classes share no supertype, so code handling both
 * must read each one separately.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeOrderInfo implements Serializable {
    private String zfzt;
    private String spzt;
    private String sfqx;
    private String sfss;
    /**
     * sfqx, sfss, sfzf, sfqr and sfkt are Strings, not booleans: any test of them is a String
     * comparison, and an unset one is null, so put the literal on the left of equals or check for
     * null first.
     */
    private String sfzf;
    private String sfqr;
    private String sfkt;
    /**
     * gqdh is the same field name that SearchTrainGqDetailRequest sends; nothing here links the
     * two objects.
     */
    private String gqdh;
    private String yddh;
    private String ddzw;
    private String spzw;
    private String sqsj;

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSfss() {
        return sfss;
    }

    public void setSfss(String sfss) {
        this.sfss = sfss;
    }

    public String getSfzf() {
        return sfzf;
    }

    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }

    public String getSfqr() {
        return sfqr;
    }

    public void setSfqr(String sfqr) {
        this.sfqr = sfqr;
    }

    public String getSfkt() {
        return sfkt;
    }

    public void setSfkt(String sfkt) {
        this.sfkt = sfkt;
    }

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }

    public String getYddh() {
        return yddh;
    }

    public void setYddh(String yddh) {
        this.yddh = yddh;
    }

    public String getDdzw() {
        return ddzw;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public String getSpzw() {
        return spzw;
    }

    public void setSpzw(String spzw) {
        this.spzw = spzw;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
}

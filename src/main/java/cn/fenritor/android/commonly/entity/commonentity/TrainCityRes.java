/*
 * Serializable holder of seven text values for one train station or city entry, with plain getters
 * and setters and no checks.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class TrainCityRes implements Serializable {
    /**
     * Every field starts null, and none is parsed, trimmed or given a default here.
     */
    private String zdcs;
    private String tst;
    private String csbh;
    private String tsf;
    private String tcd;
    private String tna;
    private String ten;

    public String getZdcs() {
        return zdcs;
    }

    public void setZdcs(String zdcs) {
        this.zdcs = zdcs;
    }

    public String getTst() {
        return tst;
    }

    public void setTst(String tst) {
        this.tst = tst;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getTsf() {
        return tsf;
    }

    public void setTsf(String tsf) {
        this.tsf = tsf;
    }

    public String getTcd() {
        return tcd;
    }

    public void setTcd(String tcd) {
        this.tcd = tcd;
    }

    public String getTna() {
        return tna;
    }

    public void setTna(String tna) {
        this.tna = tna;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }
}

/*
 * Holds eighteen string values for one record, each behind a getter and setter that store and
 * return the reference unchanged, with no parsing, defaults or validation, so any field never set
 * stays null. The class is Serializable without a declared serialVersionUID, so Java derives that
 * identifier from the class's fields and methods. Changing either changes the identifier, and
 * instances serialized before the change then fail to deserialize.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderListDdjhInfos implements Serializable {
    /**
     * Every field is a String, so a caller that needs a number or a time from one must parse it
     * and handle null or malformed text itself.
     */
    private String cxzmc;
    private String ycsj;
    private String ckxm;
    private String cfdmc;
    private String mddmc;
    private String ddzt;
    /**
     * cxzmc, ycsj, ckxm, cfdmc, mddmc, ddzt, ddztzw, gysmc, fwlxmc, fwlx and sfykj also exist with
     * the same name and type in RentCarRefundOrderListDdjhInfos. sfje, ffgz, zfzt, wyje, ygje,
     * dbje and ddbh exist only here.
     */
    private String ddztzw;
    private String sfje;
    private String ffgz;
    private String zfzt;
    private String wyje;
    private String ygje;
    private String sfykj;
    private String dbje;
    private String gysmc;
    private String fwlxmc;
    private String fwlx;
    private String ddbh;

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getWyje() {
        return wyje;
    }

    public void setWyje(String wyje) {
        this.wyje = wyje;
    }

    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getFwlxmc() {
        return fwlxmc;
    }

    public void setFwlxmc(String fwlxmc) {
        this.fwlxmc = fwlxmc;
    }

    public String getFwlx() {
        return fwlx;
    }

    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}

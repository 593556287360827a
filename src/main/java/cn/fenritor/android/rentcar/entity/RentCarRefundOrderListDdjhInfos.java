/*
 * Holds thirteen string values for one list record, each stored and returned unchanged, with null
 * for any not set. It shares eleven fields, by name and String type, with
 * RentCarOrderListDdjhInfos. In their place it has ythjje and tgdh, which that class lacks, and it
 * lacks that class's ddbh, sfje, ffgz, zfzt, wyje, ygje and dbje. As a Serializable class without
 * a declared serialVersionUID, its stored form is tied to its current fields and methods.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarRefundOrderListDdjhInfos implements Serializable {
    private String cxzmc;
    private String ddzt;
    private String ddztzw;
    private String ycsj;
    private String ckxm;
    private String cfdmc;
    private String mddmc;
    /**
     * Held as text like every other field; any numeric use needs parsing by the caller.
     */
    private String ythjje;
    private String gysmc;
    private String fwlxmc;
    private String sfykj;
    private String fwlx;
    /**
     * The same field name and type appear in RentCarRefundOrderDetailDDXXInofs, so values from the
     * two classes compare directly with String.equals.
     */
    private String tgdh;

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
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

    public String getYthjje() {
        return ythjje;
    }

    public void setYthjje(String ythjje) {
        this.ythjje = ythjje;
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

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getFwlx() {
        return fwlx;
    }

    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }
}

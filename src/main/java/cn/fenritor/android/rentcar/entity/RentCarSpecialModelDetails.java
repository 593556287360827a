/*
 * Holds one entry of the gysjh list in RentCarSpecialModelInfo: ten string values plus fwf, the
 * only numeric field, each behind plain accessors with no checks. cpid shares its name and String
 * type with CreateSpecialOrderRequest, and gysmc, ygje, ffgz and sfykj do the same with the order
 * list entity. As a Serializable class without a declared serialVersionUID, it also decides
 * whether RentCarSpecialModelInfo can be serialized.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarSpecialModelDetails implements Serializable {
    private String gysmc;
    private String gystb;
    /**
     * A primitive double, so it reads 0.0 rather than null when never set, and a caller cannot
     * tell an absent value from zero.
     */
    private double fwf;
    private String jjmslb;
    private String pf;
    private String cgl;
    private String ygje;
    private String ffgz;
    private String sfykj;
    private String gysbh;
    private String cpid;

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getGystb() {
        return gystb;
    }

    public void setGystb(String gystb) {
        this.gystb = gystb;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public String getJjmslb() {
        return jjmslb;
    }

    public void setJjmslb(String jjmslb) {
        this.jjmslb = jjmslb;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getCgl() {
        return cgl;
    }

    public void setCgl(String cgl) {
        this.cgl = cgl;
    }

    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getGysbh() {
        return gysbh;
    }

    public void setGysbh(String gysbh) {
        this.gysbh = gysbh;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }
}

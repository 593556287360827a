/*
 * Holds fourteen string values for one record, each stored and returned unchanged by its accessor,
 * with null for any not set. cllx, clsx, cfxxdz and ddxxdz share name and String type with
 * CreateSpecialOrderRequest, and ddzt, ddztzw and tgdh do the same with
 * RentCarRefundOrderListDdjhInfos, so field-for-field copies between them need no conversion. As a
 * Serializable class with no declared serialVersionUID, its serialized form breaks whenever fields
 * or methods change.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarRefundOrderDetailDDXXInofs implements Serializable {
    private String cllx;
    private String clsx;
    private String xmmc;
    private String sqdh;
    private String sfxyss;
    private String qxyy;
    private String ddzt;
    /**
     * Like every field, sqrq, scsj and xcsj are held as unparsed text. Nothing here enforces a
     * format, so ordering or comparing values needs parsing by the caller, with null handled
     * there.
     */
    private String sqrq;
    private String ddztzw;
    private String tgdh;
    private String cfxxdz;
    private String ddxxdz;
    private String scsj;
    private String xcsj;

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getSfxyss() {
        return sfxyss;
    }

    public void setSfxyss(String sfxyss) {
        this.sfxyss = sfxyss;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }
}

/*
 * Serializable holder of twenty-six String values with one getter and one setter each and no
 * logic. Nothing is parsed, checked or defaulted, so every value is null until set, and any
 * reading of codes or flags happens in the callers.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * The serialVersionUID is left to Java to compute from the class shape, so any field change breaks
 * reading instances serialized before it.
 */
public class MeetSendOrderInfo implements Serializable {
    private String ddbh;
    private String ffgz;
    /**
     * ddzt and ddztzw, like vip_ddzt and vip_ddztmc, are separate stored values. Nothing here
     * derives one from the other, so each pair has to be set together.
     */
    private String ddzt;
    private String ddztzw;
    private String cllx;
    /**
     * cfxxdz and ddxxdz are free text, stored as given.
     */
    private String cfxxdz;
    private String ddxxdz;
    private String ydrq;
    /**
     * Underscored fields keep the underscore in their accessors (getVip_ddztmc, getVip_ddzt), so a
     * rename has to touch the field, getter and setter alike.
     */
    private String vip_ddztmc;
    /**
     * scsj and xcsj are kept as text, so ordering them or taking differences needs parsing by the
     * caller.
     */
    private String scsj;
    private String xcsj;
    private String clsx;
    private String cbzxmc;
    private String xmmc;
    private String sqdh;
    private String vip_ddzt;
    private String tsxq;
    private String qxyy;
    /**
     * zfzt and tkzt are plain text, not enums, so comparisons have to match the exact strings the
     * data carries.
     */
    private String zfzt;
    private String tkzt;
    private String tgdh;
    /**
     * The sf-prefixed fields (sfqx, sfzf, sfkyss, sftd, sfqr) are Strings, not booleans. A null,
     * empty or unexpected value is kept as it is, and the caller decides what it means.
     */
    private String sfqx;
    private String sfzf;
    private String sfkyss;
    private String sftd;
    private String sfqr;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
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

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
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

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getVip_ddztmc() {
        return vip_ddztmc;
    }

    public void setVip_ddztmc(String vip_ddztmc) {
        this.vip_ddztmc = vip_ddztmc;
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

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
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

    public String getVip_ddzt() {
        return vip_ddzt;
    }

    public void setVip_ddzt(String vip_ddzt) {
        this.vip_ddzt = vip_ddzt;
    }

    public String getTsxq() {
        return tsxq;
    }

    public void setTsxq(String tsxq) {
        this.tsxq = tsxq;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getTkzt() {
        return tkzt;
    }

    public void setTkzt(String tkzt) {
        this.tkzt = tkzt;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSfzf() {
        return sfzf;
    }

    public void setSfzf(String sfzf) {
        this.sfzf = sfzf;
    }

    public String getSfkyss() {
        return sfkyss;
    }

    public void setSfkyss(String sfkyss) {
        this.sfkyss = sfkyss;
    }

    public String getSftd() {
        return sftd;
    }

    public void setSftd(String sftd) {
        this.sftd = sftd;
    }

    public String getSfqr() {
        return sfqr;
    }

    public void setSfqr(String sfqr) {
        this.sfqr = sfqr;
    }
}

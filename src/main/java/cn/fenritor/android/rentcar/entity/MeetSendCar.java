/*
 * Serializable holder of twenty-eight String values with paired getters and setters and no logic
 * of its own. No value is parsed, checked or defaulted, so each reads null until its setter runs.
 * Most fields come as mirrored cf…/md… sets.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the derived one changes whenever the field list does, and
 * older serialized instances then fail to load.
 */
public class MeetSendCar implements Serializable {
    /**
     * sfykj is a String like the rest, not a boolean, so callers compare its text.
     */
    private String sfykj;
    /**
     * cfcszw and mdcszw sit beside cfcs/cfcsmc and mdcs/mdcsmc. All of them are set independently,
     * so keeping them in step is up to whoever calls the setters.
     */
    private String cfcszw;
    private String mdcszw;
    private String ycsj;
    private String hbcch;
    private String xcsm;
    private String jslx;
    private String mdcs;
    private String mdcsmc;
    /**
     * mdjd/mdwd and cfjd/cfwd form one pair per side, and mdd_bd_x/mdd_bd_y with cfd_bd_x/cfd_bd_y
     * form a second. The class never derives one pair from the other.
     */
    private String mdjd;
    private String mdwd;
    private String qybm;
    /**
     * Accessor names keep the underscores (getMdd_bd_x), so renaming one of these fields means
     * renaming its getter and setter to match.
     */
    private String mdd_bd_x;
    private String mdd_bd_y;
    private String cfcs;
    private String cfcsmc;
    private String cfjd;
    private String cfwd;
    private String cfd_bd_x;
    private String cfd_bd_y;
    private String zddh;
    /**
     * qxgz and ddgz hold text exactly as given, with no length or format limit.
     */
    private String qxgz;
    private String ddgz;
    private String cxzmc;
    private String fwys;
    private String fwbz;
    /**
     * zws is text as well: arithmetic on it needs parsing, and a null or empty value reaches the
     * caller unchanged.
     */
    private String zws;
    private String cxmc;

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getCfcszw() {
        return cfcszw;
    }

    public void setCfcszw(String cfcszw) {
        this.cfcszw = cfcszw;
    }

    public String getMdcszw() {
        return mdcszw;
    }

    public void setMdcszw(String mdcszw) {
        this.mdcszw = mdcszw;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getHbcch() {
        return hbcch;
    }

    public void setHbcch(String hbcch) {
        this.hbcch = hbcch;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getMdcsmc() {
        return mdcsmc;
    }

    public void setMdcsmc(String mdcsmc) {
        this.mdcsmc = mdcsmc;
    }

    public String getMdjd() {
        return mdjd;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public String getQybm() {
        return qybm;
    }

    public void setQybm(String qybm) {
        this.qybm = qybm;
    }

    public String getMdd_bd_x() {
        return mdd_bd_x;
    }

    public void setMdd_bd_x(String mdd_bd_x) {
        this.mdd_bd_x = mdd_bd_x;
    }

    public String getMdd_bd_y() {
        return mdd_bd_y;
    }

    public void setMdd_bd_y(String mdd_bd_y) {
        this.mdd_bd_y = mdd_bd_y;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public String getCfwd() {
        return cfwd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public String getCfd_bd_x() {
        return cfd_bd_x;
    }

    public void setCfd_bd_x(String cfd_bd_x) {
        this.cfd_bd_x = cfd_bd_x;
    }

    public String getCfd_bd_y() {
        return cfd_bd_y;
    }

    public void setCfd_bd_y(String cfd_bd_y) {
        this.cfd_bd_y = cfd_bd_y;
    }

    public String getZddh() {
        return zddh;
    }

    public void setZddh(String zddh) {
        this.zddh = zddh;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    public String getCxmc() {
        return cxmc;
    }

    public void setCxmc(String cxmc) {
        this.cxmc = cxmc;
    }
}

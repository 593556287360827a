/*
 * Extends BaseRequest with nineteen String fields, all null until set. Six of them (jdpp,
 * jdxxsslbjh, jdzt, xj, jgs and jgz) form the screening set. Two checks report whether any of the
 * six holds non-blank text, isNoConditions combines those checks, and cleanScreening nulls exactly
 * those six. The other thirteen fields, such as rzrq, ldrq, pxgz, szcs and jdzwmc, are outside the
 * checks and survive a clear.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class GetHotelListRequest extends BaseRequest {
    private String rzrq;
    private String ldrq;
    private String xyjdlx;
    private String bdjd;
    private String bdwd;
    private String pxgz;
    /**
     * jgs and jgz are separate text values. Nothing checks that either parses as a number or that
     * one is lower than the other.
     */
    private String jgs;
    private String jgz;
    private String szcs;
    private String gngj;
    private String jdpp;
    private String xj;
    private String jdxxsslbjh;
    private String jdzt;
    private String lx;
    private String jdzwmc;
    private String jl;
    private String sqxzq;
    private String cllx;

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getXyjdlx() {
        return xyjdlx;
    }

    public void setXyjdlx(String xyjdlx) {
        this.xyjdlx = xyjdlx;
    }


    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public String getPxgz() {
        return pxgz;
    }

    public void setPxgz(String pxgz) {
        this.pxgz = pxgz;
    }



    public String getJgs() {
        return jgs;
    }

    public void setJgs(String jgs) {
        this.jgs = jgs;
    }

    public String getJgz() {
        return jgz;
    }

    public void setJgz(String jgz) {
        this.jgz = jgz;
    }

    public String getSzcs() {
        return szcs;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getJdpp() {
        return jdpp;
    }

    public void setJdpp(String jdpp) {
        this.jdpp = jdpp;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getJdxxsslbjh() {
        return jdxxsslbjh;
    }

    public void setJdxxsslbjh(String jdxxsslbjh) {
        this.jdxxsslbjh = jdxxsslbjh;
    }

    public String getJdzt() {
        return jdzt;
    }

    public void setJdzt(String jdzt) {
        this.jdzt = jdzt;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getSqxzq() {
        return sqxzq;
    }

    public void setSqxzq(String sqxzq) {
        this.sqxzq = sqxzq;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * True when a screening condition (brand, price, star, facility, theme) is set: the list
     * screens then show their filter flag and offer to clear the filters.
     */
    public boolean isNoConditions() {
        // Returns true, not false, when at least one condition is set, and || stops at the first
        // true check. With only jgs "100" set, the first check gives false and the second gives
        // true.
        return isNoInternationalConditions() || isxingjiandpriceConditions();
    }

    /** True when a brand, facility or theme condition is set. */
    public boolean isNoInternationalConditions() {
        // isNotBlank treats null, "" and whitespace such as "  " as unset, so a field holding only
        // spaces adds no condition.
        return StringUtils.isNotBlank(jdpp) || StringUtils.isNotBlank(jdxxsslbjh) || StringUtils.isNotBlank(jdzt);
    }

    /** True when a star or price condition is set. */
    public boolean isxingjiandpriceConditions() {
        // Applies the same blank rule as the check above, and xj alone, for example "3", is enough
        // to return true.
        return StringUtils.isNotBlank(xj) || StringUtils.isNotBlank(jgs) || StringUtils.isNotBlank(jgz);
    }

    /** Clears every screening condition. */
    public void cleanScreening() {
        // Sets the fields to null, whereas HoteOrderListRequest sets its fields to "". The checks
        // above treat both as unset, so isNoConditions returns false afterwards.
        jdpp = null;
        jgs = null;
        jgz = null;
        xj = null;
        jdxxsslbjh = null;
        jdzt = null;
    }
}

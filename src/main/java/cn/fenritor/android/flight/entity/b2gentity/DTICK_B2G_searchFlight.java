/*
 * Holds the basic fields of one B2G flight as plain strings, each with a getter and setter that
 * store and return the value unchanged. No accessor derives, trims or defaults anything, so any
 * field never set reads back as null. Several names, such as cprq, cfsj, hbh and zdl, also appear
 * in FilghtTicketListingInfo, where the getters for cfrq and zdl do derive values, so values
 * copied from this type into that one can read back differently there.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * B2G航班基础信息
 */
public class DTICK_B2G_searchFlight implements Serializable{

    /**
     * All fourteen fields on these two lines are Strings, so numeric-looking values stay as text,
     * and any parsing happens outside this class.
     */
    private String cprq,hkgs,cfjc,cfsj,cfjcmc,cfcsmc,
    ddjc,ddsj,ddjcmc,ddcsmc,fxsj,hbh,cyhbh,meal;
    private String jx,jxzl,sfjt,cfhzl,ddhzl;
    /**
     * zdl is stored as given, and any percent signs it contains are kept.
     */
    private String zdl;
    
    public String getCprq() {
        return cprq;
    }
    
    public void setCprq(String cprq) {
        this.cprq = cprq;
    }
    
    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }
    public String getCfcsmc() {
        return cfcsmc;
    }
    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }
    public String getCfjcmc() {
        return cfjcmc;
    }
    public void setCfjcmc(String cfjcmc) {
        this.cfjcmc = cfjcmc;
    }
    public String getDdjc() {
        return ddjc;
    }

    public void setDdjc(String ddjc) {
        this.ddjc = ddjc;
    }
    public String getDdcsmc() {
        return ddcsmc;
    }
    public void setDdcsmc(String ddcsmc) {
        this.ddcsmc = ddcsmc;
    }
    public String getDdjcmc() {
        return ddjcmc;
    }
    public void setDdjcmc(String ddjcmc) {
        this.ddjcmc = ddjcmc;
    }
    public String getCfsj() {
        return cfsj;
    }
    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }
    public String getDdsj() {
        return ddsj;
    }
    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }
    public String getFxsj() {
        return fxsj;
    }
    public void setFxsj(String fxsj) {
        this.fxsj = fxsj;
    }
    public String getHbh() {
        return hbh;
    }
    public void setHbh(String hbh) {
        this.hbh = hbh;
    }
    public String getCyhbh() {
        return cyhbh;
    }
    public void setCyhbh(String cyhbh) {
        this.cyhbh = cyhbh;
    }
    public String getHkgs() {
        return hkgs;
    }
    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }
    public String getJx() {
        return jx;
    }
    public void setJx(String jx) {
        this.jx = jx;
    }
    public String getSfjt() {
        return sfjt;
    }
    public void setSfjt(String sfjt) {
        this.sfjt = sfjt;
    }
    public String getCfhzl() {
        return cfhzl;
    }
    public void setCfhzl(String cfhzl) {
        this.cfhzl = cfhzl;
    }
    public String getDdhzl() {
        return ddhzl;
    }
    public void setDdhzl(String ddhzl) {
        this.ddhzl = ddhzl;
    }
	/**
	 * Returns zdl as stored, whereas FilghtTicketListingInfo.getZdl removes every percent sign, so
	 * the same input "85%" reads "85%" here and "85" there.
	 */
	public String getZdl() {
		return zdl;
	}
	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
	public String getJxzl() {
		return jxzl;
	}
	public void setJxzl(String jxzl) {
		this.jxzl = jxzl;
	}
	public String getMeal() {
		return meal;
	}
	public void setMeal(String meal) {
		this.meal = meal;
	}

}

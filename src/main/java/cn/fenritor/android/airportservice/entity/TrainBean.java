/*
 * Holds fifteen string fields of a trip record, each with a plain getter and setter. No method
 * derives one field from another, so related fields such as cfdate, cftime and cfsj are set one by
 * one and nothing keeps them consistent.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field list changes the derived
 * ID and earlier serialized forms stop reading back.
 */
public class TrainBean implements Serializable {

	private String ddlx ; 
	private String cjr ; 
	private String ddbh ; 
	private String hbh ; 
	/**
	 * cfdate and cftime sit beside cfsj, as dddate and ddtime sit beside ddsj; setting one never
	 * updates the other.
	 */
	private String cfdate;
	private String cftime ; 
	private String dddate ; 
	private String ddtime ; 
	private String cfsj ; 
	/**
	 * cfcity and cfcitymc, like ddcity and ddcitymc, are independent strings; neither setter fills
	 * the other.
	 */
	private String cfcity ; 
	private String cfcitymc ; 
	private String ddsj ; 
	private String ddcity ; 
	private String ddcitymc ; 
	/**
	 * Stored as a String, so any test on it compares text and null is a possible value.
	 */
	private String canUsed ;
	
	
	public String getCanUsed() {
		return canUsed;
	}
	public void setCanUsed(String canUsed) {
		this.canUsed = canUsed;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCjr() {
		return cjr;
	}
	public void setCjr(String cjr) {
		this.cjr = cjr;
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
	public String getCfdate() {
		return cfdate;
	}
	public void setCfdate(String cfdate) {
		this.cfdate = cfdate;
	}
	public String getCftime() {
		return cftime;
	}
	public void setCftime(String cftime) {
		this.cftime = cftime;
	}
	public String getDddate() {
		return dddate;
	}
	public void setDddate(String dddate) {
		this.dddate = dddate;
	}
	public String getDdtime() {
		return ddtime;
	}
	public void setDdtime(String ddtime) {
		this.ddtime = ddtime;
	}
	public String getCfcity() {
		return cfcity;
	}
	public void setCfcity(String cfcity) {
		this.cfcity = cfcity;
	}
	public String getCfcitymc() {
		return cfcitymc;
	}
	public void setCfcitymc(String cfcitymc) {
		this.cfcitymc = cfcitymc;
	}
	public String getDdcity() {
		return ddcity;
	}
	public void setDdcity(String ddcity) {
		this.ddcity = ddcity;
	}
	public String getDdcitymc() {
		return ddcitymc;
	}
	public void setDdcitymc(String ddcitymc) {
		this.ddcitymc = ddcitymc;
	}
	
	
}

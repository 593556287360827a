/*
 * Serializable record of one product: twelve string fields, two double fields (dj and fwf) and
 * tpjh, a list of AirportServiceProductPicture entries. Every member is a plain getter and setter
 * with no conversion or checks, so the object holds exactly what was set on it.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An airport service product of the product list (cpjh).
 */
public class AirportServiceProduct implements Serializable {
	private String hcid;
	private String cplx;
	private String cpmc;
	/**
	 * dj and fwf are primitives, so when unset they read 0.0 rather than null, and a caller cannot
	 * tell a missing value from a real zero.
	 */
	private double dj;
	private double fwf;
	private String fwsj;
	private String ajqh;
	private String sysj;
	private String yxq;
	private String fwdz;
	private String fwnr;
	private String fwbz;
	private String cpbz;
	private String qxgz;
	/**
	 * Null until setTpjh is called. getTpjh returns this same list object, so code that adds to it
	 * or clears it changes the product itself.
	 */
	private ArrayList<AirportServiceProductPicture> tpjh;

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public double getDj() {
		return dj;
	}

	public void setDj(double dj) {
		this.dj = dj;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public String getFwsj() {
		return fwsj;
	}

	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}

	public String getAjqh() {
		return ajqh;
	}

	public void setAjqh(String ajqh) {
		this.ajqh = ajqh;
	}

	public String getSysj() {
		return sysj;
	}

	public void setSysj(String sysj) {
		this.sysj = sysj;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getFwdz() {
		return fwdz;
	}

	public void setFwdz(String fwdz) {
		this.fwdz = fwdz;
	}

	public String getFwnr() {
		return fwnr;
	}

	public void setFwnr(String fwnr) {
		this.fwnr = fwnr;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getCpbz() {
		return cpbz;
	}

	public void setCpbz(String cpbz) {
		this.cpbz = cpbz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public ArrayList<AirportServiceProductPicture> getTpjh() {
		return tpjh;
	}

	public void setTpjh(ArrayList<AirportServiceProductPicture> tpjh) {
		this.tpjh = tpjh;
	}

}

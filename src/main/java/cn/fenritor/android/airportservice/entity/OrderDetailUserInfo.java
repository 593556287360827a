/*
 * Serializable record of one order user: eight string fields (clkid, xm, sjh, zjlx, zjhm, bzFlg,
 * fwyym, khzt), each stored and returned unchanged through a plain getter and setter, null until
 * set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A user (syr) of an airport service order.
 */
public class OrderDetailUserInfo implements Serializable {
	private String clkid;
	private String xm;
	private String sjh;
	private String zjlx;
	private String zjhm;
	/**
	 * bzFlg is a string, not a boolean, so a caller tests it by comparing its text, and it is null
	 * when unset.
	 */
	private String bzFlg;
	private String fwyym;
	private String khzt;

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getBzFlg() {
		return bzFlg;
	}

	public void setBzFlg(String bzFlg) {
		this.bzFlg = bzFlg;
	}

	public String getFwyym() {
		return fwyym;
	}

	public void setFwyym(String fwyym) {
		this.fwyym = fwyym;
	}

	public String getKhzt() {
		return khzt;
	}

	public void setKhzt(String khzt) {
		this.khzt = khzt;
	}

}

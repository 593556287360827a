/*
 * Carries five text values for one refund applicant, each with its own getter and setter. Nothing
 * is checked or converted, so every field stays null until set and holds exactly the string the
 * caller gave.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An applicant (qzrdx) of a visa refund.
 */
public class VisaApplyRefundInfos implements Serializable {
	private String ykid;
	private String qzrxm;
	private String sjh;
	private String zjlx;
	private String zjhm;

	public String getYkid() {
		return ykid;
	}

	public void setYkid(String ykid) {
		this.ykid = ykid;
	}

	public String getQzrxm() {
		return qzrxm;
	}

	public void setQzrxm(String qzrxm) {
		this.qzrxm = qzrxm;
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

}

/*
 * Holds one applicant of a new order as five strings plus a nested VisaCostCentreInfos. The nested
 * object is held by reference and is null until set. Changing it after setCbzxdx also changes what
 * this applicant returns.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An applicant (qzrdx) of a new visa order.
 */
public class VisaTravelerInfo implements Serializable {
	private String qzrxm;
	private String sjh;
	private String zjlx;
	private String zjhm;
	private String clkid;
	private VisaCostCentreInfos cbzxdx;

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

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public VisaCostCentreInfos getCbzxdx() {
		return cbzxdx;
	}

	public void setCbzxdx(VisaCostCentreInfos cbzxdx) {
		this.cbzxdx = cbzxdx;
	}

}

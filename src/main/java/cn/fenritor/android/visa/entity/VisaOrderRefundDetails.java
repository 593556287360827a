/*
 * Holds four strings for one applicant of a refund order, with plain accessors. It shares sjh,
 * zjlx and zjhm with VisaApplyRefundInfos but names the person field lkxm instead of qzrxm, so
 * copying between them must map that field by hand.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An applicant of a visa refund order.
 */
public class VisaOrderRefundDetails implements Serializable {
	private String lkxm;
	private String sjh;
	private String zjlx;
	private String zjhm;

	public String getLkxm() {
		return lkxm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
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

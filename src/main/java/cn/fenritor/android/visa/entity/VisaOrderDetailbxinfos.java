/*
 * Holds four insurance values as strings with plain accessors. sfzsbx and bxf are text too, so
 * code that tests the one or adds up the other must parse it and handle null, each field's value
 * until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An insurance of a visa applicant.
 */
public class VisaOrderDetailbxinfos implements Serializable {
	private String bxlx;
	private String bxfs;
	private String sfzsbx;
	private String bxf;

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public String getSfzsbx() {
		return sfzsbx;
	}

	public void setSfzsbx(String sfzsbx) {
		this.sfzsbx = sfzsbx;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

}

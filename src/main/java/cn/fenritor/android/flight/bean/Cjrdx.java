/*
 * Holds five String fields that callers fill one by one through setters; there is no constructor
 * taking them, so any field whose setter is skipped stays null.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by ZjCheckFlightdx, ZjCheckRequest, ZjCheckUtils and others.
 */
public class Cjrdx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xm;
	private String zjlx;
	private String zjhm;
	private String csrq;
	private String cjrlx;

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
}

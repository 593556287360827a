/*
 * Holds five String fields (cjrlx, xm, csrq, zjlx, zjhm), set one at a time. It has the same five
 * names as Cjrdx, yet the two are unrelated types, so values must be copied field by field to move
 * between them.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderEditSubmitOrderFragment, FlightRepeatOrderRequest.
 */
public class FlightRepeatOrderRequestPassengerModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cjrlx;
	private String xm;
	private String csrq;
	private String zjlx;
	private String zjhm;

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}

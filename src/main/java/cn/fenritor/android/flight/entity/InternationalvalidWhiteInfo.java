/*
 * Holds lkxm, zjlx and zjhm as Strings set through separate setters; these are the same three
 * names found in FlightGPassengerVerify, without its other fields.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalOrderEditSubmitOrderFragment.
 */
public class InternationalvalidWhiteInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lkxm;
	private String zjlx;
	private String zjhm;

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}

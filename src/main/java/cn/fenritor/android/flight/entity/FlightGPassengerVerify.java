/*
 * Holds six String fields (zjlx, zjhm, lkxm, gwylx, khyh, ysdw), filled one at a time through
 * setters. No constructor takes them, so a caller that skips a setter leaves that field null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightGPVerifyRequest, FlightOrderEditSubmitOrderFragment.
 */
public class FlightGPassengerVerify implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zjlx;
	private String zjhm;
	private String lkxm;
	private String gwylx;
	private String khyh;
	private String ysdw;

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}
}

/*
 * Holds a couponId and a couponNum, both Strings set through setters; a field left unset stays
 * null.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by ZjCheckFlightdx, ZjCheckRequest, ZjCheckUtils and others.
 */
public class CouponInfodx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String couponId;
	private String couponNum;

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}
}

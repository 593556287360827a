/*
 * Read-only record of a coupon on an order, together with its package name and info page address.
 * All five values are Strings with no setters, so they stay null unless filled from outside, and
 * couponNum is text rather than a number.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightGetOrderInfoByNoResponse, GpZjOrderDetailFragment, RvOrderDetailDirectAdater and others.
 */
public class ZjOrderDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String couponName;
	private String activeIcon;
	private String couponNum;
	private String couponPackageName;
	private String couponPackageInfoUrl;

	public String getCouponName() {
		return couponName;
	}

	public String getActiveIcon() {
		return activeIcon;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public String getCouponPackageName() {
		return couponPackageName;
	}

	public String getCouponPackageInfoUrl() {
		return couponPackageInfoUrl;
	}
}

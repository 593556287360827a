/*
 * Read-only pair of a coupon package name and its info page address; with no setters or
 * constructor, both stay null unless filled from outside the class.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightFavorableFragment, FlightGetOrderInfoByNoResponse, FlightOrderDetailBaseInfoFragment and others.
 */
public class CouponInfoDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String couponPackageName;
	private String couponPackageInfoUrl;

	public String getCouponPackageName() {
		return couponPackageName;
	}

	public String getCouponPackageInfoUrl() {
		return couponPackageInfoUrl;
	}
}

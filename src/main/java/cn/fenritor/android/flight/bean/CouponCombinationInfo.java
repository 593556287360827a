/*
 * Read-only coupon package: a name, an H5 page address and its CouponbjInfo items, with no
 * setters, so each field stays null unless filled from outside the class.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CouponInfoSearch, DhcLvVoucherNewDetailAdater, FlightNewCabinListExpandAdapter and others.
 */
public class CouponCombinationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String packageH5Url;
	private List<CouponbjInfo> couponList;
	private String packageName;

	public String getPackageH5Url() {
		return packageH5Url;
	}

	public List<CouponbjInfo> getCouponList() {
		return couponList;
	}

	public String getPackageName() {
		return packageName;
	}
}

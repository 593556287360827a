/*
 * Groups a package's id, name, activity code, H5 page link and total price with its list of
 * CouponbjInfo entries. totalPrice is text, and nothing here checks it against the coupons in the
 * list.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;

public class YjlbInfo {
	private String totalPrice;
	private String activityCode;
	private String packageId;
	private String packageH5Url;
	private String packageName;
	/**
	 * Kept by reference as handed to setCouponList and null until then, so callers that iterate it
	 * must allow for null.
	 */
	private List<CouponbjInfo> couponList;
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public String getPackageH5Url() {
		return packageH5Url;
	}
	public void setPackageH5Url(String packageH5Url) {
		this.packageH5Url = packageH5Url;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public List<CouponbjInfo> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CouponbjInfo> couponList) {
		this.couponList = couponList;
	}

}

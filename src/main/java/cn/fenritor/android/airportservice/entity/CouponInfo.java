/*
 * Serializable record of one coupon: six strings (couponNo, couponName, productType,
 * offset_amount_str, sfth, thyy), stored and returned unchanged through plain getters and setters.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A coupon used on or refunded with an order.
 */
public class CouponInfo implements Serializable {
	private String couponNo;
	private String couponName;
	private String productType;
	/**
	 * Kept as a string, so the caller shows or parses it as it came; no number is derived here.
	 */
	private String offset_amount_str;
	/**
	 * sfth and thyy are independent fields; nothing here requires one to be set with the other.
	 */
	private String sfth;
	private String thyy;

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getOffset_amount_str() {
		return offset_amount_str;
	}

	public void setOffset_amount_str(String offset_amount_str) {
		this.offset_amount_str = offset_amount_str;
	}

	public String getSfth() {
		return sfth;
	}

	public void setSfth(String sfth) {
		this.sfth = sfth;
	}

	public String getThyy() {
		return thyy;
	}

	public void setThyy(String thyy) {
		this.thyy = thyy;
	}

}

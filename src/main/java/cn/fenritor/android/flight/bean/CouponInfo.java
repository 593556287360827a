/*
 * Holds one coupon number, set through setCouponNo; the field stays null until that setter runs.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by CheckPayWayTipRequest, FlightCheckCouponRequest, FlightOrderDetailActivity and others.
 */
public class CouponInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String couponNo;

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
}

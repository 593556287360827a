/*
 * Returns the totalCount string of a coupon count answer; it is text, so a caller needing a number
 * must parse it.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCouponFragment.
 */
public class FlightCouponNumResponse extends BaseResponse {

	private String totalCount;

	public String getTotalCount() {
		return totalCount;
	}
}

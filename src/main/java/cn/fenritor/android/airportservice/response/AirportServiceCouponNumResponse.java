/*
 * Adds totalCount to BaseResponse. It is held as a string, so callers parse it before any numeric
 * use, and it is null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Number of coupons usable for airport services.
 */
public class AirportServiceCouponNumResponse extends BaseResponse {
	private String totalCount;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}

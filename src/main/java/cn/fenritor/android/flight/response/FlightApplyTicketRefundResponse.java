/*
 * Returns the tpdh string of a refund application answer, or null when it was never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderRefundChooseActivity.
 */
public class FlightApplyTicketRefundResponse extends BaseResponse {

	private String tpdh;

	public String getTpdh() {
		return tpdh;
	}
}

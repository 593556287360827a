/*
 * Holds a coupon-check answer: an isNeedPass string and a results list whose beans each carry one
 * isTrue string. Both levels are read-only here, and any value never set comes back null.
 */
package cn.fenritor.android.flight.response;

import java.io.Serializable;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderDetailActivity, GPFlightOrderDetailActivity, WXPayEntryActivity.
 */
public class FlightCheckCouponResponse extends BaseResponse {

	private List<FlightCheckCouponResponse.ResultsBean> results;
	private String isNeedPass;

	public List<FlightCheckCouponResponse.ResultsBean> getResults() {
		return results;
	}

	public String getIsNeedPass() {
		return isNeedPass;
	}

	public static class ResultsBean implements Serializable {

		private String isTrue;
		public String getIsTrue() {
			return isTrue;
		}
	}
}

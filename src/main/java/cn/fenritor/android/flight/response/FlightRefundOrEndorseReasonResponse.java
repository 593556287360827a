/*
 * Returns the yyjh list of FlightRefundOrEndorseReasonInfo from the reason answer; the getter
 * hands back the stored list, or null when unset.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightRefundChooseStyleActivity.
 */
public class FlightRefundOrEndorseReasonResponse extends BaseResponse {

	private List<FlightRefundOrEndorseReasonInfo> yyjh;

	public List<FlightRefundOrEndorseReasonInfo> getYyjh() {
		return yyjh;
	}
}

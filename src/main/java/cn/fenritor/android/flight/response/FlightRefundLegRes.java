/*
 * Returns the cjrjh list of FlightRefundLegPassengerBean from the refund-leg answer directly, with
 * no copy; it is null when never filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderRefundChooseActivity.
 */
public class FlightRefundLegRes extends BaseResponse {

	private List<FlightRefundLegPassengerBean> cjrjh;

	public List<FlightRefundLegPassengerBean> getCjrjh() {
		return cjrjh;
	}
}

/*
 * Returns the glddjh list of FlightGetAssociateOrderInfo from an associate-order answer; the
 * getter hands out the stored reference, which is null if never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderDetailActivity, FlightOrderEditSubmitOrderFragment, GPFlightOrderDetailActivity.
 */
public class FlightGetAssociateOrderResponse extends BaseResponse {

	private List<FlightGetAssociateOrderInfo> glddjh;

	public List<FlightGetAssociateOrderInfo> getGlddjh() {
		return glddjh;
	}
}

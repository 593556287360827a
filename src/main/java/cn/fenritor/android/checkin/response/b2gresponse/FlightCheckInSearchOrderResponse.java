/*
 * Adds to BaseResponse the ddjh list of FlightCheckInOrderListInfo rows. getDdjh hands back the
 * field itself, not a copy, so changes made to the list show in the response.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.b2gentity.FlightCheckInOrderListInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCheckInListActivity, FlightCheckInListAdapter.
 */
public class FlightCheckInSearchOrderResponse extends BaseResponse {

	private List<FlightCheckInOrderListInfo> ddjh;

	public List<FlightCheckInOrderListInfo> getDdjh() {
		return ddjh;
	}
}

/*
 * Returns the cbns list of FlightCabinValidWhiteInfo from the cabin white-list answer; the stored
 * list comes back as is, null when never set.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightCabinValidWhiteInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightTicketCabinListActivity.
 */
public class FlightCabinValidWhiteListResponse extends BaseResponse {

	private List<FlightCabinValidWhiteInfo> cbns;

	public List<FlightCabinValidWhiteInfo> getCbns() {
		return cbns;
	}
}

/*
 * Returns the jgxxjh list of FlightTicketPatResponseInfo from a pat answer; the stored reference
 * comes back directly, null when never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCabinListExpandAdapter, FlightNewCabinListExpandAdapter.
 */
public class FlightTicketPatResponse extends BaseResponse {

	private List<FlightTicketPatResponseInfo> jgxxjh;

	public List<FlightTicketPatResponseInfo> getJgxxjh() {
		return jgxxjh;
	}
}

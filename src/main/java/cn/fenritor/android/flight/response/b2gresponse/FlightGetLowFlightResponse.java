/*
 * Holds one hbdx object of type FilghtTicketListingInfo from a low-flight answer, not a list;
 * getHbdx returns it, or null when never set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCabinListExpandAdapter, FlightNewCabinListExpandAdapter.
 */
public class FlightGetLowFlightResponse extends BaseResponse {

	private FilghtTicketListingInfo hbdx;

	public FilghtTicketListingInfo getHbdx() {
		return hbdx;
	}
}

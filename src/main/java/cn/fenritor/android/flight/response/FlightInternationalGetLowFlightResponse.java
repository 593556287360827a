/*
 * Holds an international low-flight answer: the hcjh list of
 * FlightTicketListingInternationalDCabinInfo, a single cwdx cabin object and the hcid string. All
 * three are read-only here, returned as stored, and null when never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightInternationalCabinListExpandAdapter.
 */
public class FlightInternationalGetLowFlightResponse extends BaseResponse {

	private List<FlightTicketListingInternationalDCabinInfo> hcjh;
	private FlightTicketInternationalCabinInfo cwdx;
	private String hcid;

	public List<FlightTicketListingInternationalDCabinInfo> getHcjh() {
		return hcjh;
	}

	public FlightTicketInternationalCabinInfo getCwdx() {
		return cwdx;
	}

	public String getHcid() {
		return hcid;
	}
}

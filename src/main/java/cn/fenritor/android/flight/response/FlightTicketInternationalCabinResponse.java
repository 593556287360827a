/*
 * Returns the cwjh list of FlightTicketInternationalCabinInfo from an international cabin answer;
 * there is no setter, and the getter hands out the stored list itself, or null when nothing filled
 * it.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightInternationalCabinListExpandAdapter, FlightInternationalCabinListFragment, FlightTicketInternationalCabinListActivity.
 */
public class FlightTicketInternationalCabinResponse extends BaseResponse {

	private List<FlightTicketInternationalCabinInfo> cwjh;

	public List<FlightTicketInternationalCabinInfo> getCwjh() {
		return cwjh;
	}
}

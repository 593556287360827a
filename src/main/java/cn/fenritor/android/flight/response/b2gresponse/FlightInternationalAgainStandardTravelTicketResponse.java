/*
 * Returns the cjrjh list of FlightContactGetViolationInfo from this answer; the stored list comes
 * back as is, and it is null when never filled.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightContactGetViolationInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderEditPassengerinfoFragment.
 */
public class FlightInternationalAgainStandardTravelTicketResponse extends BaseResponse {

	private List<FlightContactGetViolationInfo> cjrjh;

	public List<FlightContactGetViolationInfo> getCjrjh() {
		return cjrjh;
	}
}

/*
 * Returns the hcxxjh list of FlightContactGetViolationResponseHcInfo from a violation answer;
 * there is no setter, and the getter gives back the stored list or null.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightContactGetViolationResponseHcInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightOrderEditPassengerinfoFragment.
 */
public class FlightContactGetViolationResponse extends BaseResponse {

	private List<FlightContactGetViolationResponseHcInfo> hcxxjh;

	public List<FlightContactGetViolationResponseHcInfo> getHcxxjh() {
		return hcxxjh;
	}
}

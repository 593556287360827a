/*
 * Returns the hkgsjh list of FlightCheckinAirwaysDataInfo from the check-in airline answer; the
 * stored list comes back directly, and it is null when never filled.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightCheckInSearchActivity, FlightCheckinSearchHksAndStartcityFragment.
 */
public class FlightGetCheckinAirwaysResponse extends BaseResponse {

	private List<FlightCheckinAirwaysDataInfo> hkgsjh;

	public List<FlightCheckinAirwaysDataInfo> getHkgsjh() {
		return hkgsjh;
	}
}

/*
 * Returns the jtcsjh list as stored, without copying, so changes a caller makes to it show through
 * every later getJtcsjh call; it is null if never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetStopoverInfo;

import java.util.List;

/**
 * Answer of the stopover query (DTICK_B2G_getStopover): the stop cities of a flight, kept in
 * Config.goStopover for the flight-list header.
 */
public class FlightGetStopoverResponse extends BaseResponse {

	private List<FlightGetStopoverInfo> jtcsjh;

	public List<FlightGetStopoverInfo> getJtcsjh() {
		return jtcsjh;
	}
}

/*
 * Pairs a flight number with a session id for the cabin white-list check; both are plain strings,
 * set independently and null until assigned.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightTicketCabinListActivity; toXML gives the body.
 */
public class FlightCabinValidWhiteListRequest extends BaseRequest {

	private String flightNo;
	private String sessionId;

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}

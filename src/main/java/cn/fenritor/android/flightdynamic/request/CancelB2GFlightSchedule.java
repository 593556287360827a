/*
 * Stores the two strings hbh and qfrq exactly as the setters receive them, with no checks; one
 * that is never set stays null.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightDynamicDetailInfoActivity; toXML gives the body.
 */
public class CancelB2GFlightSchedule extends BaseRequest {

	private String hbh;
	private String qfrq;

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
}

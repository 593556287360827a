/*
 * Stores four strings, hbh, qfrq, cfcs and ddcs, as their setters receive them, with no checks.
 * Only qfrq can be read back through a getter, and any field never set stays null.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightDepartArriveCityQueryFragment, FlightDynamicDetailInfoActivity, FlightDynamicListingActivity and others; toXML gives the body.
 */
public class GetB2GFlightScheduleRequest extends BaseRequest {

	private String hbh;
	private String qfrq;
	private String cfcs;
	private String ddcs;

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getQfrq() {
		return qfrq;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
}

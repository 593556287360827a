/*
 * Stores four strings, hbh, qfrq, hc and lxdh, exactly as their setters receive them. Nothing is
 * checked or trimmed, and any field never set stays null.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightDynamicDetailInfoActivity; toXML gives the body.
 */
public class CustomB2GFlightSchedule extends BaseRequest {

	private String hbh;
	private String qfrq;
	private String hc;
	private String lxdh;

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	public void setHc(String hc) {
		this.hc = hc;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
}

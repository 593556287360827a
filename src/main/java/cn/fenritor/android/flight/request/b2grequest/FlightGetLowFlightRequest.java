/*
 * Holds sid, zcid, cw and hbh, the four strings of a low-flight query; each setter overwrites one
 * field, none is read back here, and fields never set remain null.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCabinListExpandAdapter, FlightNewCabinListExpandAdapter; toXML gives the body.
 */
public class FlightGetLowFlightRequest extends BaseRequest {

	private String sid;
	private String zcid;
	private String cw;
	private String hbh;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
}

/*
 * Holds five string parameters for a remark request, each set through its own setter; a field that
 * is never set stays null, since none is initialised and none has a getter here.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightNewCabinListExpandAdapter; toXML gives the body.
 */
public class FlightGetRemarkRequest extends BaseRequest {

	private String sid;
	private String hbh;
	private String cw;
	private String zcid;
	private String cwzk;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setCwzk(String cwzk) {
		this.cwzk = cwzk;
	}
}

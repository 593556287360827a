/*
 * Bundles a ValidWhitePassenger list with the zcid, hbh, cw and sid strings of one cabin choice
 * for the white-list check; each part is set separately and is null until set.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;

import java.util.List;

/**
 * Request sent by FlightOrderEditSubmitOrderFragment, FlightYudingCommonLogic; toXML gives the body.
 */
public class FlightValidWhiteReuqest extends BaseRequest {

	private List<ValidWhitePassenger> cjrjh;
	private String zcid;
	private String hbh;
	private String cw;
	private String sid;

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list reach this request.
	 */
	public void setCjrjh(List<ValidWhitePassenger> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}

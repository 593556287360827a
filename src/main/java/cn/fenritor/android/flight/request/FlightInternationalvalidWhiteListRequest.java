/*
 * Bundles a flight's zcid, sid, hbh and cw with a list of InternationalvalidWhiteInfo entries for
 * the international white-list check; each part is set separately and stays null until set.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.InternationalvalidWhiteInfo;

import java.util.List;

/**
 * Request sent by FlightInternationalOrderEditSubmitOrderFragment; toXML gives the body.
 */
public class FlightInternationalvalidWhiteListRequest extends BaseRequest {

	private String zcid;
	private String sid;
	private String hbh;
	private String cw;
	private List<InternationalvalidWhiteInfo> cjrjh;

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	/**
	 * Stores the caller's list reference as given, so later changes the caller makes to that list
	 * also show in this request.
	 */
	public void setCjrjh(List<InternationalvalidWhiteInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}
}

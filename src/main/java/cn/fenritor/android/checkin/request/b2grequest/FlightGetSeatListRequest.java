/*
 * Holds lcid, sfcf, yzm, hbh and hkgs for the seat list call, and any field left unset stays null.
 * lcid and sfcf have getters as well as setters; the other three are write-only.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInNoCanChooseHbActivity, FlightCheckInSeatPickingActivity; toXML gives the body.
 */
public class FlightGetSeatListRequest extends BaseRequest {

	private String lcid;
	private String sfcf;
	private String yzm;
	private String hbh;
	private String hkgs;

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getSfcf() {
		return sfcf;
	}

	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
}

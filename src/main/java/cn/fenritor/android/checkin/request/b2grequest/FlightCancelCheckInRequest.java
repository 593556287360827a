/*
 * Holds the five String values of the cancel call. The sender sets each one through its setter
 * before toXML builds the body, and any it skips stays null. Only sfcf also has a getter, so a
 * holder of the request can read back what it set.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInListAdapter; toXML gives the body.
 */
public class FlightCancelCheckInRequest extends BaseRequest {

	private String lcid;
	private String zjdh;
	private String hkgs;
	private String yzm;
	private String sfcf;

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getSfcf() {
		return sfcf;
	}

	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}
}

/*
 * Holds the six String values of the quick check-in call: lcid, zwh, hkgs, yxdz, sfcf and yzm. All
 * are write-only except sfcf, which can be read back. Fields left unset stay null when the body is
 * built.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInSeatPickingActivity; toXML gives the body.
 */
public class FlightCheckInQuickCheckInRequest extends BaseRequest {

	private String lcid;
	private String zwh;
	private String hkgs;
	private String yxdz;
	private String sfcf;
	private String yzm;

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public void setZwh(String zwh) {
		this.zwh = zwh;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public void setYxdz(String yxdz) {
		this.yxdz = yxdz;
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
}

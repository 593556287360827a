/*
 * Holds lcid and hkgs for the captcha call. Each has only a setter and stays null when not set.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInListAdapter; toXML gives the body.
 */
public class FlightCheckInGetMobileCaptchaRequest extends BaseRequest {

	private String lcid;
	private String hkgs;

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
}

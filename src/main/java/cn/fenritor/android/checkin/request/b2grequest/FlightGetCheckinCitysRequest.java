/*
 * Sends a single value, hkgs, which the sender sets through setHkgs before the XML body is built.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckinSearchHksAndStartcityFragment; toXML gives the body.
 */
public class FlightGetCheckinCitysRequest extends BaseRequest {

	private String hkgs;

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
}

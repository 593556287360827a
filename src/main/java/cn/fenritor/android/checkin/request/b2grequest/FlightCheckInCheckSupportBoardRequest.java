/*
 * Holds hkgs and cfcs, the two values this request sends. The sender sets both, and either stays
 * null if skipped.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInNoCanChooseHbActivity; toXML gives the body.
 */
public class FlightCheckInCheckSupportBoardRequest extends BaseRequest {

	private String hkgs;
	private String cfcs;

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
}

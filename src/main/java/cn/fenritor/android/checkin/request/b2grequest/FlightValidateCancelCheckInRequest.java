/*
 * Holds zjdh, sfcf and yzm for the validation call. Only sfcf can be read back, and any field not
 * set stays null.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInListAdapter; toXML gives the body.
 */
public class FlightValidateCancelCheckInRequest extends BaseRequest {

	private String zjdh;
	private String sfcf;
	private String yzm;

	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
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

/*
 * Extends BaseResponse with five read-only Strings: lcid, dnwz, sfyz, yztp and sjyz. This class
 * only exposes them and gives no way to set them.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInListAdapter.
 */
public class FlightValidateCancelCheckInResponse extends BaseResponse {

	private String lcid;
	private String dnwz;
	private String sfyz;
	private String yztp;
	private String sjyz;

	public String getLcid() {
		return lcid;
	}

	public String getDnwz() {
		return dnwz;
	}

	public String getSfyz() {
		return sfyz;
	}

	public String getYztp() {
		return yztp;
	}

	public String getSjyz() {
		return sjyz;
	}
}

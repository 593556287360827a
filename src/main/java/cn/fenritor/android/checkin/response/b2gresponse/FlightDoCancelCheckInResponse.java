/*
 * Adds two read-only Strings, sfyz and yztp, to the fields BaseResponse already holds; there are
 * no setters here.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInListAdapter.
 */
public class FlightDoCancelCheckInResponse extends BaseResponse {

	private String sfyz;
	private String yztp;

	public String getSfyz() {
		return sfyz;
	}

	public String getYztp() {
		return yztp;
	}
}

/*
 * Extends BaseResponse with four read-only Strings: dnwz, sfyz, yztp and zjdh. None of them can be
 * set through this class.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInSeatPickingActivity.
 */
public class FlightQuickCheckInResponse extends BaseResponse {

	private String dnwz;
	private String sfyz;
	private String yztp;
	private String zjdh;

	public String getDnwz() {
		return dnwz;
	}

	public String getSfyz() {
		return sfyz;
	}

	public String getYztp() {
		return yztp;
	}

	public String getZjdh() {
		return zjdh;
	}
}

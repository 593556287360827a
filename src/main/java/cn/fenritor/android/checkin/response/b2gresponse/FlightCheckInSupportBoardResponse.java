/*
 * Adds one read-only String, bdF, to BaseResponse; nothing in this class sets it.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInNoCanChooseHbActivity.
 */
public class FlightCheckInSupportBoardResponse extends BaseResponse {

	private String bdF;

	public String getBdF() {
		return bdF;
	}
}

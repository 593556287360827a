package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightCheckInNoCanChooseHbActivity.
 */
public class FlightCheckInSupportBoardResponse extends BaseResponse {

	private boolean success;
	private String bdF;

	public boolean isSuccess() {
		return success;
	}

	public String getBdF() {
		return bdF;
	}
}

/*
 * Returns the gqdh string from a change-ticket application answer; it is null if never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderEndorseChooseActivity, FlightOrderEndorseConfirmActivity.
 */
public class FlightApplyChangeTicketRes extends BaseResponse {

	private String gqdh;

	public String getGqdh() {
		return gqdh;
	}
}

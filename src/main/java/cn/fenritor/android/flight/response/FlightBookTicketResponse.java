/*
 * Holds a booking answer's ddjh list of FlightBookTicketInfo and an int responseTime; when never
 * set, responseTime defaults to 0 and ddjh to null.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import java.util.ArrayList;
import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderEditSubmitOrderFragment.
 */
public class FlightBookTicketResponse extends BaseResponse {

	private int responseTime;
	private ArrayList<FlightBookTicketInfo> ddjh;

	public int getResponseTime() {
		return responseTime;
	}

	public ArrayList<FlightBookTicketInfo> getDdjh() {
		return ddjh;
	}
}

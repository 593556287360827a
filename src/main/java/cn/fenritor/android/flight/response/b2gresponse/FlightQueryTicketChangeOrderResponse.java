/*
 * Backend answer holding a list of FlightQueryTicketChangeOrderInfo entries plus a total kept as a
 * String, on top of BaseResponse; the list can be read and replaced, the total only read.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightB2CEndorseOrderListRes, FlightEndorseOrderListPager.
 */
public class FlightQueryTicketChangeOrderResponse extends BaseResponse {

	private List<FlightQueryTicketChangeOrderInfo> ddjh;
	/**
	 * Text, not a number, so callers must parse it; nothing here ties it to the size of ddjh.
	 */
	private String total;

	public List<FlightQueryTicketChangeOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<FlightQueryTicketChangeOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public String getTotal() {
		return total;
	}
}

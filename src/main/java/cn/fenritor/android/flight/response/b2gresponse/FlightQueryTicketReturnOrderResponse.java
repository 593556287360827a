/*
 * Backend answer holding a list of FlightQueryTicketReturnOrderInfo entries plus a total kept as a
 * String, on top of BaseResponse; the list can be read and replaced, the total only read.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightB2CRefundOrderListRes, FlightRefundOrderListPager.
 */
public class FlightQueryTicketReturnOrderResponse extends BaseResponse {

	private List<FlightQueryTicketReturnOrderInfo> ddjh;
	/**
	 * Text, not a number, so callers must parse it; nothing here ties it to the size of ddjh.
	 */
	private String total;

	public List<FlightQueryTicketReturnOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<FlightQueryTicketReturnOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public String getTotal() {
		return total;
	}
}

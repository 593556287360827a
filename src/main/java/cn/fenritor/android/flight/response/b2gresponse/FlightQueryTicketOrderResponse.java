/*
 * Backend answer holding a list of FlightNormalOrderListInfo entries and a total kept as a String,
 * on top of BaseResponse; the list has a getter and setter, the total only a getter.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightB2CCommonOrderListRes, FlightNormalOrderListPager.
 */
public class FlightQueryTicketOrderResponse extends BaseResponse {

	private List<FlightNormalOrderListInfo> ddjh;
	/**
	 * Text, not a number, and not checked against the size of ddjh.
	 */
	private String total;

	public List<FlightNormalOrderListInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(List<FlightNormalOrderListInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public String getTotal() {
		return total;
	}
}

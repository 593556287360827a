/*
 * Groups a list of FlightQueryTicketReturnOrderInfo orders under one glbj value, in the same way
 * as FlightEndorseOrderListGroupInfo.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightRefundOrderListAdapter.
 */
public class FlightRefundOrderListGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String glbj;
	/**
	 * Stored and returned as the same reference, so callers share this list with the group rather
	 * than getting a copy.
	 */
	private List<FlightQueryTicketReturnOrderInfo> orderListInfos;

	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}

	public List<FlightQueryTicketReturnOrderInfo> getOrderListInfos() {
		return orderListInfos;
	}

	public void setOrderListInfos(List<FlightQueryTicketReturnOrderInfo> orderListInfos) {
		this.orderListInfos = orderListInfos;
	}
}

/*
 * Groups a list of FlightQueryTicketChangeOrderInfo orders under one glbj value.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightEndorseOrderListAdapter.
 */
public class FlightEndorseOrderListGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The setter stores this list reference and the getter returns the same one, so the group
	 * shares the list with whoever passed it in, and changes on either side show up in both.
	 */
	private List<FlightQueryTicketChangeOrderInfo> orderListInfos;
	private String glbj;

	public List<FlightQueryTicketChangeOrderInfo> getOrderListInfos() {
		return orderListInfos;
	}

	public void setOrderListInfos(List<FlightQueryTicketChangeOrderInfo> orderListInfos) {
		this.orderListInfos = orderListInfos;
	}

	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}
}

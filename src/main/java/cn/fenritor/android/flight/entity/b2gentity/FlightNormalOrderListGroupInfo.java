/*
 * Groups a list of FlightNormalOrderListInfo under one glbj value. glbj can only be set, and the
 * list is stored and returned by reference, so adding to it after setOrderListInfos changes this
 * group.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightNormalOrderListAdapter.
 */
public class FlightNormalOrderListGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String glbj;
	private List<FlightNormalOrderListInfo> orderListInfos;

	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}

	public List<FlightNormalOrderListInfo> getOrderListInfos() {
		return orderListInfos;
	}

	public void setOrderListInfos(List<FlightNormalOrderListInfo> orderListInfos) {
		this.orderListInfos = orderListInfos;
	}
}

package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightGetAssociateOrderInfo, FlightGetAssociateOrderInfoAdapter, FlightGetOrderInfoByNoResponse and others.
 */
public class FlightPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ddje;

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}
}

/*
 * Takes ph, hdid and jpid through setters only; with no getters, the values leave the object only
 * when it is serialized.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightCountTicketRefundCostRequest, FlightOrderRefundChooseActivity.
 */
public class FlightTicketRefundCostRequestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ph;
	private String hdid;
	private String jpid;

	public void setPh(String ph) {
		this.ph = ph;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

	public void setJpid(String jpid) {
		this.jpid = jpid;
	}
}

/*
 * Collects phid, ph and hdid through setters only; nothing in the class reads them back, so their
 * values leave the object only when the whole object is serialized.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightApplyTicketRefundRequest, FlightOrderRefundChooseActivity.
 */
public class FlightApplyTicketRefundInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String phid;
	private String ph;
	private String hdid;

	public void setPhid(String phid) {
		this.phid = phid;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}
}

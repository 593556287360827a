/*
 * One group made of a gdmc string and its gzjh list of FlightOrderDetailTgqResBean entries. Both
 * can be set and read, and the list is stored and returned as is, not copied.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by AnchorView, FlightB2COrderDetailHcResInfo, FlightB2CTicketDetailResInfo and others.
 */
public class FlightOrderDetailTgqResInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gdmc;
	private List<FlightOrderDetailTgqResBean> gzjh;

	public String getGdmc() {
		return gdmc;
	}

	public void setGdmc(String gdmc) {
		this.gdmc = gdmc;
	}

	public List<FlightOrderDetailTgqResBean> getGzjh() {
		return gzjh;
	}

	public void setGzjh(List<FlightOrderDetailTgqResBean> gzjh) {
		this.gzjh = gzjh;
	}
}

/*
 * Collects four string values that callers fill in through setters. Only wbsxdm can be read back
 * here, so the others leave the object only through Java serialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightBookTicketContactInfo, FlightBookTicketRequest, FlightOrderEditSubmitOrderFragment.
 */
public class FlightBookTicketContactTravelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdxh;
	private String cbzxdh;
	private String wbsxdm;
	private String wbsxsm;

	public void setHdxh(String hdxh) {
		this.hdxh = hdxh;
	}

	public void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}

	public void setWbsxdm(String wbsxdm) {
		this.wbsxdm = wbsxdm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	public String getWbsxdm() {
		return wbsxdm;
	}
}

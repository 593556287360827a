package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalBookTicketResponse, FlightInternationalOrderEditSubmitOrderFragment.
 */
public class FlightInternationalBookTicketResponseOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jebhtx;

	public String getJebhtx() {
		return jebhtx;
	}
}

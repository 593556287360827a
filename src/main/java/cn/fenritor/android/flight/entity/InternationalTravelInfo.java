package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter, FlightInternationalOrderEditSubmitOrderFragment, FlightTicketInternationalCabinInfo and others.
 */
public class InternationalTravelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String wbsxsm;
	private String gkfs;

	public String getWbsxsm() {
		return wbsxsm;
	}

	public String getGkfs() {
		return gkfs;
	}
}

/*
 * Read-only pair of szm and jcmc Strings; with no setters, both stay null unless filled from
 * outside the class.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightTicketListingInternationalResponseInfo.
 */
public class FlightTicketListingInternationalJcListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String szm;
	private String jcmc;

	public String getSzm() {
		return szm;
	}

	public String getJcmc() {
		return jcmc;
	}
}

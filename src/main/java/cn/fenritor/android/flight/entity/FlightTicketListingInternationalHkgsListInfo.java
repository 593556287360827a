/*
 * Read-only pair of ezm and hkgsjc Strings; with no setters, both stay null unless filled from
 * outside the class.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightTicketListingInternationalResponseInfo.
 */
public class FlightTicketListingInternationalHkgsListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ezm;
	private String hkgsjc;

	public String getEzm() {
		return ezm;
	}

	public String getHkgsjc() {
		return hkgsjc;
	}
}

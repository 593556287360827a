/*
 * Holds two strings, ezm and hkgsjc, each with a plain getter and setter that store and return the
 * value as given; both start as null.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FilghtTicketListingResponseInfo, FlightTicketListingActivity.
 */
public class FilghtTicketListingHkgsInfo implements Serializable {

	/**
	 * Kept fixed at 1 so a serialized copy still loads after fields are added; added fields then
	 * read as null.
	 */
	private static final long serialVersionUID = 1L;

	private String ezm;
	private String hkgsjc;

	public String getEzm() {
		return ezm;
	}

	public void setEzm(String ezm) {
		this.ezm = ezm;
	}

	public String getHkgsjc() {
		return hkgsjc;
	}

	public void setHkgsjc(String hkgsjc) {
		this.hkgsjc = hkgsjc;
	}
}

/*
 * Serializable record of one segment of an international flight; FlightCommonLogic.getZzCity reads
 * ddjc of every segment but the last, and getHkgsAirInfo reads hkgs, skipping empty and repeated
 * codes.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter, FlightTickInternationalAdapter, FlightTickInternationalMoreChildAdapter and others.
 */
public class FlightTicketListingInternationalSCabinInfo implements Serializable {

	/**
	 * Kept at 1 so serialized copies stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String hkgs;
	private String cfjc;
	private String ddjc;
	private String jxdh;
	private String tlsj;
	private String hbh;
	private String cyhbh;

	public String getHkgs() {
		return hkgs;
	}

	public String getCfjc() {
		return cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public String getJxdh() {
		return jxdh;
	}

	public String getTlsj() {
		return tlsj;
	}

	public String getHbh() {
		return hbh;
	}

	public String getCyhbh() {
		return cyhbh;
	}
}

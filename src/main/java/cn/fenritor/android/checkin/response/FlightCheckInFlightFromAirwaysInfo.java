/*
 * One flight entry from FlightGetFlightFromAirwaysResponse's hdjh list. Its six String fields have
 * getters only, so they are filled by whatever builds the object and cannot be changed by the
 * screens and adapter that read it.
 */
package cn.fenritor.android.checkin.response;

import java.io.Serializable;

/**
 * Data item used by FlightCheckInNoCanChooseHbActivity, FlightCheckInSeatPickingActivity, FlightGetFlightFromAirwaysAdapter.
 */
public class FlightCheckInFlightFromAirwaysInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfcs;
	private String ddcs;
	private String hkgs;
	private String hbh;
	private String cfsj;
	private String zjzt;

	public String getCfcs() {
		return cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getHkgs() {
		return hkgs;
	}

	public String getHbh() {
		return hbh;
	}

	public String getCfsj() {
		return cfsj;
	}

	public String getZjzt() {
		return zjzt;
	}
}

/*
 * Read-only pair of pj and cjrlx. With no setters, pj stays 0.0 unless deserialization or
 * reflection fills it.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightCabinListExpandAdapter, FlightNewCabinListExpandAdapter.
 */
public class FlightTicketPatResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double pj;
	private String cjrlx;

	public double getPj() {
		return pj;
	}

	public String getCjrlx() {
		return cjrlx;
	}
}

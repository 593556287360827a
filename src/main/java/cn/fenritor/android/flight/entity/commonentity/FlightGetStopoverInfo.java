/*
 * Holds four read-only strings, jtcs, jthssj, jtqssj and jtjssj, which no method in the class can
 * change once the object is filled.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightStopoverAdapter, FlightTicketListingActivity.
 */
public class FlightGetStopoverInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jtcs;
	private String jthssj;
	private String jtqssj;
	private String jtjssj;

	public String getJtcs() {
		return jtcs;
	}

	public String getJthssj() {
		return jthssj;
	}

	public String getJtqssj() {
		return jtqssj;
	}

	public String getJtjssj() {
		return jtjssj;
	}
}

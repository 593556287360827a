/*
 * Describes one sort option: a pxname, a pxzd and an int pxzl, all changeable, plus an ischeckd
 * flag.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightListingTicketInternationalSortFragment, FlightTicketListingSortEntityAdapter.
 */
public class FlightTicketListingSortEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pxname;
	private String pxzd;
	private int pxzl;
	/**
	 * Starts false; checking one option does not clear the others, so keeping a single checked
	 * entry is up to the caller.
	 */
	private boolean ischeckd;

	public String getPxname() {
		return pxname;
	}

	public void setPxname(String pxname) {
		this.pxname = pxname;
	}

	public String getPxzd() {
		return pxzd;
	}

	public void setPxzd(String pxzd) {
		this.pxzd = pxzd;
	}

	public int getPxzl() {
		return pxzl;
	}

	public void setPxzl(int pxzl) {
		this.pxzl = pxzl;
	}

	public void setIscheckd(boolean ischeckd) {
		this.ischeckd = ischeckd;
	}

	public boolean ischeckd() {
		return ischeckd;
	}
}

/*
 * Holds read-only wbsxsm and gkfs Strings and derives one yes or no answer from them.
 */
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

	/** The fare breaks the travel policy when a violation text or a control mode is given. */
	public boolean booleanIsWeiBei() {
		// Either test is enough. A wbsxsm of "x" gives true whatever gkfs is. With wbsxsm null or
		// empty, a gkfs that is "0", null or empty gives false, and any other gkfs, such as "1",
		// gives true.
		return (wbsxsm != null && wbsxsm.length() > 0) || (gkfs != null && gkfs.length() > 0 && !"0".equals(gkfs));
	}
}

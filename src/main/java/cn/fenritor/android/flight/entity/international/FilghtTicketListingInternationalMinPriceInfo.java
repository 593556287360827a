/*
 * Holds four read-only values. pj, jglx and hszj are strings that stay null when absent, while sf
 * is a double that reads 0.0, so a missing sf looks the same as zero.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * Data item used by FlightListinglTicketInternationalExpandlvAdapter, FlightTickInternationalAdapter, FlightTickInternationalMoreAdapter and others.
 */
public class FilghtTicketListingInternationalMinPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pj;
	private double sf;
	private String jglx;
	private String hszj;

	public String getPj() {
		return pj;
	}

	public double getSf() {
		return sf;
	}

	public String getJglx() {
		return jglx;
	}

	public String getHszj() {
		return hszj;
	}
}

/*
 * Holds three read-only strings, jxzl, jx and jxmc, that stay null unless they are filled by code
 * writing fields directly.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FilghtTicketListingResponseInfo.
 */
public class FlightTicketListingJxInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jxzl;
	private String jx;
	private String jxmc;

	public String getJxzl() {
		return jxzl;
	}

	public String getJx() {
		return jx;
	}

	public String getJxmc() {
		return jxmc;
	}
}

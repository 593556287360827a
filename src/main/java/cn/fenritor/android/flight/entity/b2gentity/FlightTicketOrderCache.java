/*
 * Keeps a FilghtTicketListingInfo and a FlightTicketDetailResInfo together in one serializable
 * object. The setters store the given references, so later changes to those objects show through.
 * Serializing this object also writes both, so they must themselves be serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CacheFlightCommonData, CommonOrderEditDistributionInfoFragment, CommonOrderEditYdxzFragment and others.
 */
public class FlightTicketOrderCache implements Serializable {

	private static final long serialVersionUID = 1L;

	private FilghtTicketListingInfo cachelistinfo;
	private FlightTicketDetailResInfo cachedetailres;

	public FilghtTicketListingInfo getCachelistinfo() {
		return cachelistinfo;
	}

	public void setCachelistinfo(FilghtTicketListingInfo cachelistinfo) {
		this.cachelistinfo = cachelistinfo;
	}

	public FlightTicketDetailResInfo getCachedetailres() {
		return cachedetailres;
	}

	public void setCachedetailres(FlightTicketDetailResInfo cachedetailres) {
		this.cachedetailres = cachedetailres;
	}
}

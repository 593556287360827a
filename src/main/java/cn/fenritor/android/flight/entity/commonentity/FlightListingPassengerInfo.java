/*
 * Wraps a single read-only string, wbsxdm, which stays null unless deserialization fills it.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightTickLisAdapter.
 */
public class FlightListingPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String wbsxdm;

	public String getWbsxdm() {
		return wbsxdm;
	}
}

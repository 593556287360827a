/*
 * Serializable record of a single zws value; FlightCommonLogic.getSeatNumC maps such values for
 * display, "A" to "9" and blank to "0".
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * Data item used by FlightTicketInternationalCabinInfo.
 */
public class FlightTicketInternationalDangeCabinInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zws;

	public String getZws() {
		return zws;
	}
}

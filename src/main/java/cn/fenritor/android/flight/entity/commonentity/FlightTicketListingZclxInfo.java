/*
 * Declares a serializable type with no fields, so its instances carry no data at all.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FilghtTicketListingResponseInfo, FlightTicketDetailRes.
 */
public class FlightTicketListingZclxInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

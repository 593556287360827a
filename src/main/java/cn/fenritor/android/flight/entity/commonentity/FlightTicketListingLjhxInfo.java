/*
 * Declares a serializable type with no fields, so an instance carries no data.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FilghtTicketListingResponseInfo.
 */
public class FlightTicketListingLjhxInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

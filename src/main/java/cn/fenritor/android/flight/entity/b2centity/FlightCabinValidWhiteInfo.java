/*
 * Declares no fields, so it carries no data, serialized or otherwise.
 */
package cn.fenritor.android.flight.entity.b2centity;

import java.io.Serializable;

/**
 * Data item used by FlightTicketCabinListActivity.
 */
public class FlightCabinValidWhiteInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

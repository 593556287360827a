/*
 * Has no fields or methods, so instances differ only by identity.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by AgainStandardTravelTicketRequest.
 */
public class AgainStandardTravelFlightHbInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

/*
 * Declares a serializable type with no fields, so every instance carries no data at all.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CValidWhitelistRequest.
 */
public class WhitesHbInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}

/*
 * Read-only pair of a name and a website String; lacking setters or a constructor, both stay null
 * unless filled from outside.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by CommonOrderEditYdxzFragment, FlightOrderEndorseConfirmActivity, FlightTicketOrderEditActivity and others.
 */
public class TicketBookInstructions implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String website;

	public String getName() {
		return name;
	}

	public String getWebsite() {
		return website;
	}
}

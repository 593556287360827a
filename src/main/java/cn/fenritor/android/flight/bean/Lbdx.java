/*
 * Exposes a single String, by3, through a getter only; it stays null unless filled from outside
 * the class.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightTicketOrderEditActivity, YqxzResponse.
 */
public class Lbdx implements Serializable {

	private static final long serialVersionUID = 1L;
	private String by3;

	public String getBy3() {
		return by3;
	}
}

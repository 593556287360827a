/*
 * Carries a single xm String, set through its only setter; being Serializable, it can travel
 * inside other serialized objects.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightBookTicketRequest, FlightBookTicketTravelInfo, FlightOrderEditSubmitOrderFragment and others.
 */
public class ChooseDirectCjrdx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xm;

	public void setXm(String xm) {
		this.xm = xm;
	}
}

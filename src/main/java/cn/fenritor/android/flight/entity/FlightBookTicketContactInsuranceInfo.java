/*
 * Holds the insurance settings bxfs, bxlx and sfzsbx as Strings set through setters. It has the
 * same shape as FlightInternationalBookTicketRequestInsuranceInfo, but the two are separate types,
 * so one cannot stand in for the other.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightApplyChangeTicketRequest, FlightBookTicketRequest, FlightOrderEditSubmitOrderFragment and others.
 */
public class FlightBookTicketContactInsuranceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bxfs;
	private String bxlx;
	private String sfzsbx;

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public void setSfzsbx(String sfzsbx) {
		this.sfzsbx = sfzsbx;
	}
}

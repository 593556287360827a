/*
 * Read-only set of four Strings (ccsx, qysph, xmmc, wbyysm); with no setters or constructor, each
 * stays null unless filled from outside the class.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightGetNoResponse, FlightGetOrderInfoByNoResponse, FlightGetRefundInfoByNoResponse and others.
 */
public class FlightOrderDetailTravelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccsx;
	private String qysph;
	private String xmmc;
	private String wbyysm;

	public String getCcsx() {
		return ccsx;
	}

	public String getQysph() {
		return qysph;
	}

	public String getXmmc() {
		return xmmc;
	}

	public String getWbyysm() {
		return wbyysm;
	}
}

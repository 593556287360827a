/*
 * Holds ten read-only strings; with no setters, they are filled only by code that writes fields
 * directly. Each getter returns its field exactly as stored, null included.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightGetNoResponse, FlightGetOrderInfoByNoResponse, FlightGetRefundInfoByNoResponse and others.
 */
public class FlightOrderDeliveryAndInvoiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String psfs;
	private String fptt;
	private String fplx;
	private String fpmx;
	private String nsrsb;
	private String sjr;
	private String sjdz;
	private String sjrdh;
	private String kd;
	/**
	 * yjpsf is a String like the rest, so any numeric use needs parsing by the caller.
	 */
	private String yjpsf;

	public String getPsfs() {
		return psfs;
	}

	public String getFptt() {
		return fptt;
	}

	public String getFplx() {
		return fplx;
	}

	public String getFpmx() {
		return fpmx;
	}

	public String getNsrsb() {
		return nsrsb;
	}

	public String getSjr() {
		return sjr;
	}

	public String getSjdz() {
		return sjdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public String getKd() {
		return kd;
	}

	public String getYjpsf() {
		return yjpsf;
	}
}

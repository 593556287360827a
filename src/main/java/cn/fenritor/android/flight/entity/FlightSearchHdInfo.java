/*
 * Holds five search Strings: cfcs, ddcs and cfrq can be read and written, while cfszmbs and
 * ddszmbs can only be written.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CBtnSearchFragment, FlightB2GBtnSearchFragment, FlightB2GSearchRequest and others.
 */
public class FlightSearchHdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfcs;
	private String ddcs;
	/**
	 * Kept as a String, so its format is whatever the caller passes; nothing here parses or checks
	 * it.
	 */
	private String cfrq;
	private String cfszmbs;
	private String ddszmbs;

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public void setCfszmbs(String cfszmbs) {
		this.cfszmbs = cfszmbs;
	}

	public void setDdszmbs(String ddszmbs) {
		this.ddszmbs = ddszmbs;
	}
}

/*
 * Read-only set of cfcs, ddcs, hbh and qfrq Strings; lacking setters, each stays null unless
 * filled from outside the class.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightRepeatOrderInfo.
 */
public class FlightRepeatOrderInfoHddx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfcs;
	private String ddcs;
	private String hbh;
	private String qfrq;

	public String getCfcs() {
		return cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getHbh() {
		return hbh;
	}

	public String getQfrq() {
		return qfrq;
	}
}

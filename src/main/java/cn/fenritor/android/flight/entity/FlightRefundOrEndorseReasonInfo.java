/*
 * Holds one reason as a yysm and yybh String pair plus a checked flag, all three writable.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by CacheFlightCommonData, FlightOrderDetailActivity, FlightOrderEndorseChooseActivity and others.
 */
public class FlightRefundOrEndorseReasonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yysm;
	private String yybh;
	/**
	 * Starts false, so a new reason reads as unchecked until setIscheck runs; the class does not
	 * clear other reasons when one is checked.
	 */
	private boolean ischeck;

	public String getYysm() {
		return yysm;
	}

	public void setYysm(String yysm) {
		this.yysm = yysm;
	}

	public String getYybh() {
		return yybh;
	}

	public void setYybh(String yybh) {
		this.yybh = yybh;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public boolean ischeck() {
		return ischeck;
	}
}

/*
 * Pairs a changeable ischecked flag with two read-only strings, zqdz and bmbh.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by CommonInvoiceAllInfo, CommonJourneyInfoFragment, CommonOrderEditDistributionInfoFragment and others.
 */
public class FlightBalletAddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts false for a new instance; setIschecked is the only method here that changes it after
	 * construction.
	 */
	private boolean ischecked;
	private String zqdz;
	private String bmbh;

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getZqdz() {
		return zqdz;
	}

	public String getBmbh() {
		return bmbh;
	}
}

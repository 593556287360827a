/*
 * Holds an ischecked flag plus four read-only strings, bmdz, fwsj, bmbh and fwsm, whose getters
 * return them exactly as stored.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by CommonInvoiceAllInfo, CommonJourneyInfoFragment, CommonOrderEditDistributionInfoFragment and others.
 */
public class FlightDepartmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts false and changes only through setIschecked; the strings cannot be changed by any
	 * method here.
	 */
	private boolean ischecked;
	private String bmdz;
	private String fwsj;
	private String bmbh;
	private String fwsm;

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getBmdz() {
		return bmdz;
	}

	public String getFwsj() {
		return fwsj;
	}

	public String getBmbh() {
		return bmbh;
	}

	public String getFwsm() {
		return fwsm;
	}
}

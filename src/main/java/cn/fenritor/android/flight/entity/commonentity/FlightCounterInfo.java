/*
 * Holds an ischecked flag plus four read-only strings: jclx, gtdz, fwsj and bmbh.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by CommonInvoiceAllInfo, CommonJourneyInfoFragment, CommonOrderEditDistributionInfoFragment and others.
 */
public class FlightCounterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field with a setter; it starts false, so a fresh instance reads false until
	 * setIschecked(true) is called.
	 */
	private boolean ischecked;
	private String jclx;
	private String gtdz;
	private String fwsj;
	private String bmbh;

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getJclx() {
		return jclx;
	}

	public String getGtdz() {
		return gtdz;
	}

	public String getFwsj() {
		return fwsj;
	}

	public String getBmbh() {
		return bmbh;
	}
}

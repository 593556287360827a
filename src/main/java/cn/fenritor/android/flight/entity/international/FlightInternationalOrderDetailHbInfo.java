/*
 * Serializable record of one leg of an international order;
 * FlightCommonLogic.refreshInternationalHbOrderDetailViewShow prints cfrq, cfcs, ddcs and fxsc as
 * one row, and hdjh nests FlightInternationalOrderDetailHdInfo items.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightOrderDetailGjHcInfo, FlightOrderDetailOrderAndHbFragment, GpFlightOrderDetailOrderAndHbFragment.
 */
public class FlightInternationalOrderDetailHbInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfrq;
	private String cfcs;
	private String ddcs;
	private String fxsc;
	private String crjtx;
	/**
	 * Nothing here creates the list, so getHdjh returns null until it is filled.
	 */
	private List<FlightInternationalOrderDetailHdInfo> hdjh;

	public String getCfrq() {
		return cfrq;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getFxsc() {
		return fxsc;
	}

	public void setCrjtx(String crjtx) {
		this.crjtx = crjtx;
	}

	public List<FlightInternationalOrderDetailHdInfo> getHdjh() {
		return hdjh;
	}
}

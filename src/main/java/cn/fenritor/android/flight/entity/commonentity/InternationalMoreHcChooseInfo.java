/*
 * Holds two CityContent values, cfcs and ddcs, a cfrq string and a noChange flag, all with plain
 * getters and setters.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

/**
 * Data item used by FlightB2CBtnSearchFragment, FlightB2GBtnSearchFragment, FlightBtnSearchHistoryFragment and others.
 */
public class InternationalMoreHcChooseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both CityContent fields are stored by reference, so setCfcs and setDdcs share the caller's
	 * object rather than copying it.
	 */
	private CityContent cfcs;
	private String cfrq;
	private CityContent ddcs;
	/**
	 * Starts false for a new instance and changes only through setNoChange.
	 */
	private boolean noChange;

	public CityContent getCfcs() {
		return cfcs;
	}

	public void setCfcs(CityContent cfcs) {
		this.cfcs = cfcs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public CityContent getDdcs() {
		return ddcs;
	}

	public void setDdcs(CityContent ddcs) {
		this.ddcs = ddcs;
	}

	public boolean isNoChange() {
		return noChange;
	}

	public void setNoChange(boolean noChange) {
		this.noChange = noChange;
	}
}

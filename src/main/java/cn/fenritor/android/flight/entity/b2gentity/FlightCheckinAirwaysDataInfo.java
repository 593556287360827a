/*
 * Describes one selectable entry: an hkgs code, its hkgszw text and an ischecked flag. All three
 * can be read and written, so callers can flip the selection in place.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightCheckInSearchActivity, FlightCheckinSearchHksAndStartcityFragment, FlightGetCheckinAirwaysAdapter.
 */
public class FlightCheckinAirwaysDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hkgs;
	/**
	 * Starts false, and nothing here keeps it in step with other entries.
	 */
	private boolean ischecked;
	private String hkgszw;

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getHkgszw() {
		return hkgszw;
	}

	public void setHkgszw(String hkgszw) {
		this.hkgszw = hkgszw;
	}
}

/*
 * Read-only record of eight strings, used as the elements of the hdjh list in
 * FlightOrderIsEndorseLegPassengerBean. With no setters, its values come only from deserialization
 * or reflection, and each getter returns the stored string unchanged.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by CacheFlightCommonData, FlightOrderEndorseChooseActivity, FlightOrderEndorseChooseHbInfoFragment and others.
 */
public class FlightOrderIsEndorseLegChangeFliBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfjc;
	private String hdid;
	private String cwbh;
	private String cwzk;
	private String hbh;
	private String hkgs;
	private String ddjc;
	private String cfsj;

	public String getCfjc() {
		return cfjc;
	}

	public String getHdid() {
		return hdid;
	}

	public String getCwbh() {
		return cwbh;
	}

	public String getCwzk() {
		return cwzk;
	}

	public String getHbh() {
		return hbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public String getDdjc() {
		return ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}
}

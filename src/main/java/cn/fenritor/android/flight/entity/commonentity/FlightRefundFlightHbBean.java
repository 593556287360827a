/*
 * Holds six read-only strings, hdid, hbh, cfjc, ddjc, cfsj and ddsj; with no setters, they can be
 * filled only by code that writes fields directly, such as deserialization.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderRefundChooseActivity, FlightOrderRefundChooseHbInfoFragment, FlightRefundLegPassengerBean.
 */
public class FlightRefundFlightHbBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdid;
	private String hbh;
	private String cfjc;
	private String ddjc;
	private String cfsj;
	private String ddsj;

	public String getHdid() {
		return hdid;
	}

	public String getHbh() {
		return hbh;
	}

	public String getCfjc() {
		return cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}
}

/*
 * Serializable record of six String fields, readable only through getters, nested in the hdjh list
 * of FlightInternationalOrderDetailHbInfo.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * Data item used by FlightOrderDetailGjHcInfo.
 */
public class FlightInternationalOrderDetailHdInfo implements Serializable {

	/**
	 * Kept at 1 so serialized copies stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String tlgd;
	private String wjgd;
	private String tpgd;
	private String gqgd;
	private String xlgd;
	private String xssm;

	public String getTlgd() {
		return tlgd;
	}

	public String getWjgd() {
		return wjgd;
	}

	public String getTpgd() {
		return tpgd;
	}

	public String getGqgd() {
		return gqgd;
	}

	public String getXlgd() {
		return xlgd;
	}

	public String getXssm() {
		return xssm;
	}
}

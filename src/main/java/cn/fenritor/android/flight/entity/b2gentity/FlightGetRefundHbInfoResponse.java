/*
 * Read-only record of fourteen values: thirteen strings and tgqxljh, a list of
 * FlightOrderDetailTgqResInfo. There are no setters, so it is filled only by deserialization or
 * reflection, and every value stays raw text, leaving any parsing to callers.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightB2CGetRefundInfoByNoResponse, FlightGetNoResponse, FlightGetRefundInfoByNoResponse and others.
 */
public class FlightGetRefundHbInfoResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfsj;
	private String ddjc;
	private String hbh;
	private String jx;
	private String cwbh;
	private String cfjc;
	private String tgqsm;
	/**
	 * Two-level data: each element carries a gdmc string and its own gzjh list of
	 * FlightOrderDetailTgqResBean. The getter returns this list itself, so changes a caller makes
	 * show up here.
	 */
	private List<FlightOrderDetailTgqResInfo> tgqxljh;
	private String cfhzl;
	private String ddhzl;
	private String ddsj;
	private String nextDay;
	private String cwdj;
	private String hkgs;

	public String getCfsj() {
		return cfsj;
	}

	public String getDdjc() {
		return ddjc;
	}

	public String getHbh() {
		return hbh;
	}

	public String getJx() {
		return jx;
	}

	public String getCwbh() {
		return cwbh;
	}

	public String getCfjc() {
		return cfjc;
	}

	public String getTgqsm() {
		return tgqsm;
	}

	public List<FlightOrderDetailTgqResInfo> getTgqxljh() {
		return tgqxljh;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public String getDdsj() {
		return ddsj;
	}

	public String getNextDay() {
		return nextDay;
	}

	public String getCwdj() {
		return cwdj;
	}

	public String getHkgs() {
		return hkgs;
	}
}

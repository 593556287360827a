/*
 * Read-only record of sixteen strings plus tgqxljh. It has no setters at all, so every value comes
 * from deserialization or reflection. It carries the fields of FlightGetRefundHbInfoResponse
 * except cwdj, and adds sfgzhbdt, jj, sj and sfkzj, which FlightOrderDetailHbInfo also has.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightOrderCommonLogic, FlightOrderEndorseDetailActivity, FlightOrderEndorseDetailOrderAndHbFragment.
 */
public class FlightRefundNewAndOldHbInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sfgzhbdt;
	private String jj;
	private String sj;
	private String sfkzj;
	private String cfsj;
	private String ddjc;
	/**
	 * The getter hands back the stored list itself. It is null when absent, so callers check
	 * before iterating.
	 */
	private List<FlightOrderDetailTgqResInfo> tgqxljh;
	private String cwbh;
	private String tgqsm;
	private String hkgs;
	private String hbh;
	private String jx;
	private String cfjc;
	private String cfhzl;
	private String ddhzl;
	private String ddsj;
	private String nextDay;

	public String getSfgzhbdt() {
		return sfgzhbdt;
	}

	public String getJj() {
		return jj;
	}

	public String getSj() {
		return sj;
	}

	public String getSfkzj() {
		return sfkzj;
	}

	public String getCfsj() {
		return cfsj;
	}

	public String getDdjc() {
		return ddjc;
	}

	public List<FlightOrderDetailTgqResInfo> getTgqxljh() {
		return tgqxljh;
	}

	public String getCwbh() {
		return cwbh;
	}

	public String getTgqsm() {
		return tgqsm;
	}

	public String getHkgs() {
		return hkgs;
	}

	public String getHbh() {
		return hbh;
	}

	public String getJx() {
		return jx;
	}

	public String getCfjc() {
		return cfjc;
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
}

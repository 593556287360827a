/*
 * Holds eighteen strings for one order. Every field has a getter and none has a setter, so values
 * can only arrive through code that writes fields directly, such as Java deserialization;
 * otherwise they stay null.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderEndorseDetailActivity, FlightOrderEndorseDetailBaseInfoFragment, FlightOrderEndorseDetailBottomPriceFragment and others.
 */
public class FlightGetChangeOrderBaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, including yfje, wjf, cpfwf and bxf, so callers must parse them
	 * before any arithmetic and must handle null.
	 */
	private String zfzt;
	private String ddlx;
	private String cllx;
	private String ddzt;
	private String yfje;
	private String tgqgdExit;
	private String sfkqx;
	private String sfkqr;
	private String sfkzf;
	private String sfkss;
	private String wjf;
	private String cpfwf;
	private String bxf;
	private String lxrxm;
	private String lxrdh;
	private String lxryx;
	private String spzt;
	private String sqsj;

	public String getZfzt() {
		return zfzt;
	}

	public String getDdlx() {
		return ddlx;
	}

	public String getCllx() {
		return cllx;
	}

	public String getDdzt() {
		return ddzt;
	}

	public String getYfje() {
		return yfje;
	}

	public String getTgqgdExit() {
		return tgqgdExit;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public String getSfkqr() {
		return sfkqr;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public String getSfkss() {
		return sfkss;
	}

	public String getWjf() {
		return wjf;
	}

	public String getCpfwf() {
		return cpfwf;
	}

	public String getBxf() {
		return bxf;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public String getLxrdh() {
		return lxrdh;
	}

	public String getLxryx() {
		return lxryx;
	}

	public String getSpzt() {
		return spzt;
	}

	public String getSqsj() {
		return sqsj;
	}
}

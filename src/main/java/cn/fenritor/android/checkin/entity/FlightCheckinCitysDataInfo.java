/*
 * Serializable holder of five read-only strings (csmc, jcjp, jcyw, jcbm, jczw), with no setters;
 * each getter returns null until its field is filled.
 */
package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/**
 * Data item used by FlightCheckinSearchHksAndStartcityFragment.
 */
public class FlightCheckinCitysDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String csmc;
	private String jcjp;
	private String jcyw;
	private String jcbm;
	private String jczw;

	public String getCsmc() {
		return csmc;
	}

	public String getJcjp() {
		return jcjp;
	}

	public String getJcyw() {
		return jcyw;
	}

	public String getJcbm() {
		return jcbm;
	}

	public String getJczw() {
		return jczw;
	}
}

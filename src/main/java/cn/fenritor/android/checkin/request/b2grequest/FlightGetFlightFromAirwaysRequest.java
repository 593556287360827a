/*
 * Holds the eight String values of this call. Several screens share it, so each sender sets only
 * the ones it needs and the rest stay null. sfcf, hkgs and cfcs also have getters, so code holding
 * the request can read back those three after setting them.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by FlightCheckInNoCanChooseHbActivity, FlightCheckInSearchActivity, FlightCheckinSearchHksAndStartcityFragment and others; toXML gives the body.
 */
public class FlightGetFlightFromAirwaysRequest extends BaseRequest {

	private String sfcf;
	private String yzm;
	private String hkgs;
	private String ckmc;
	private String zjlx;
	private String zjhm;
	private String cfcs;
	private String lxsj;

	public String getSfcf() {
		return sfcf;
	}

	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
}

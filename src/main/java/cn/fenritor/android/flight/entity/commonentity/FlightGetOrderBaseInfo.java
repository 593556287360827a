/*
 * Holds nineteen strings for one order. Most are read-only, but yfje, cllx, ddzt, ydsj and spzt
 * also have setters, so callers can overwrite those five after the object is filled while the rest
 * keep the values they arrived with.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightGetOrderInfoByNoResponse, FlightOrderDetailActivity, FlightOrderDetailBaseInfoFragment and others.
 */
public class FlightGetOrderBaseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All fields start null, and the getters return them unchanged with no default, so callers
	 * must handle null.
	 */
	private String lxrdh;
	private String zfzt;
	private String ddlx;
	private String hclx;
	private String yfje;
	private String ddje;
	private String sfkzf;
	private String sfkqx;
	private String sfktp;
	private String sfkgq;
	private String sfkss;
	private String cllx;
	private String ddzt;
	private String ydsj;
	private String spzt;
	private String lxrxm;
	private String lxryx;
	/**
	 * Kept apart from spzt: setSpzt changes only spzt and leaves spztdm as it was.
	 */
	private String spztdm;
	/**
	 * Although the name reads like a flag, isGp is a String, and getIsGp returns its raw text.
	 */
	private String isGp;

	public String getLxrdh() {
		return lxrdh;
	}

	public String getZfzt() {
		return zfzt;
	}

	public String getDdlx() {
		return ddlx;
	}

	public String getHclx() {
		return hclx;
	}

	public String getYfje() {
		return yfje;
	}

	public void setYfje(String yfje) {
		this.yfje = yfje;
	}

	public String getDdje() {
		return ddje;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public String getSfktp() {
		return sfktp;
	}

	public String getSfkgq() {
		return sfkgq;
	}

	public String getSfkss() {
		return sfkss;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public String getLxryx() {
		return lxryx;
	}

	public String getIsGp() {
		return isGp;
	}

	public String getSpztdm() {
		return spztdm;
	}
}

/*
 * Serializable record of a refund: five strings (tkfs, tkje, sxf, tpje, zfsj) behind plain getters
 * and setters. tkje, sxf and tpje are text rather than numbers, and nothing here relates them to
 * one another; every field is null until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * Refund (tkxx) of an airport service refund order.
 */
public class OrderDetailsReturnPriceInfo implements Serializable {
	private String tkfs;
	private String tkje;
	private String sxf;
	private String tpje;
	private String zfsj;

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getTpje() {
		return tpje;
	}

	public void setTpje(String tpje) {
		this.tpje = tpje;
	}

	public String getZfsj() {
		return zfsj;
	}

	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

}

/*
 * Mutable record for one order row: fifteen strings plus the isfindGldd flag. Most fields have
 * both accessors, but pnr, glbj, spzt, cfcs and ddcs can only be read and ydsj can only be
 * written. Those read-only fields are therefore set only by deserialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CCommonOrderListResOdsInfo, FlightNormalOrderChildListAdapter, FlightNormalOrderListAdapter and others.
 */
public class FlightNormalOrderListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ddbh;
	private String pnr;
	/**
	 * Defaults to false. The read method is isfindGldd() and the write method is setIsfindGldd.
	 */
	private boolean isfindGldd;
	private String glbj;
	private String cfsj;
	private String hclx;
	private String spzt;
	private String gngj;
	private String hdxx;
	private String cfcs;
	private String ddcs;
	private String hbh;
	/**
	 * ddje is kept as text, and nothing here checks that it is numeric.
	 */
	private String ddje;
	private String cjrxm;
	private String ddzt;
	/**
	 * ydsj has a setter but no getter, so after setYdsj the value can be reached only by
	 * serializing the object.
	 */
	private String ydsj;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getPnr() {
		return pnr;
	}

	public void setIsfindGldd(boolean isfindGldd) {
		this.isfindGldd = isfindGldd;
	}

	public String getGlbj() {
		return glbj;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getHclx() {
		return hclx;
	}

	public void setHclx(String hclx) {
		this.hclx = hclx;
	}

	public String getSpzt() {
		return spzt;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getHdxx() {
		return hdxx;
	}

	public void setHdxx(String hdxx) {
		this.hdxx = hdxx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	public String getCjrxm() {
		return cjrxm;
	}

	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public boolean isfindGldd() {
		return isfindGldd;
	}
}

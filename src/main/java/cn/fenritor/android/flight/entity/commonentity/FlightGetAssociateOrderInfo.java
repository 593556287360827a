/*
 * Holds one associated order for display and selection: several text fields and a list of
 * FlightPayInfo, all set and read through plain accessors. Unlike most of the other entities in
 * this package, it does not implement Serializable, so it cannot be passed through Java
 * serialization as it stands.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.util.List;

/**
 * 关联订单
 * 
 *
 */
public class FlightGetAssociateOrderInfo {
	//是否选中
	private boolean ischeck=true;
	// 航班号
	private String hbh;
	// "hkgs": FM
	private String hkgs;
	// "cfsj"
	private String cfsj;
	// "ddbh"
	private String ddbh;
	// "yfje"
	private String yfje;
	// "pnr"
	private String pnr;
	// "hdxx"
	private String hdxx;
	// "cjrxmn"
	private String cjrxmn;
	private List<FlightPayInfo> jgzcjh;
	
	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getYfje() {
		return yfje;
	}

	public void setYfje(String yfje) {
		this.yfje = yfje;
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getHdxx() {
		return hdxx;
	}

	public void setHdxx(String hdxx) {
		this.hdxx = hdxx;
	}

	public String getCjrxmn() {
		return cjrxmn;
	}

	public void setCjrxmn(String cjrxmn) {
		this.cjrxmn = cjrxmn;
	}

	/**
	 * Starts true, so a newly built order counts as selected until setIscheck(false) is called.
	 */
	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public List<FlightPayInfo> getJgzcjh() {
		return jgzcjh;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to that list show through
	 * getJgzcjh; it stays null until set.
	 */
	public void setJgzcjh(List<FlightPayInfo> jgzcjh) {
		this.jgzcjh = jgzcjh;
	}

}

/*
 * Carries ten string fields of a person and one boolean selection flag, each behind a getter and
 * setter with no validation. Being Serializable, an instance can be put whole into an Intent or
 * Bundle.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class PassengerBean implements Serializable {
	/**
	 * Mixed-case name, so the accessors are getCjrXm and setCjrXm, unlike the all-lower-case cjrxm
	 * in TravelInfo.
	 */
	private String cjrXm ;
	private String cjrid ;
	private String ddbh ;
	private String zjhm ;
	private String zjlx ;
	private String sjhm ;
	private String sftg;
	/**
	 * Starts false and has no null state, so a new instance is always unselected until setSelected
	 * is called.
	 */
	private boolean isSelected ;
	private String cjrlx ;
	private String tkno ;
	/**
	 * Despite the is prefix this is a String, so its accessor is getIsSafeguard rather than a
	 * boolean getter, and any check on it compares text.
	 */
	private String isSafeguard ;
	
	public String getIsSafeguard() {
		return isSafeguard;
	}
	public void setIsSafeguard(String isSafeguard) {
		this.isSafeguard = isSafeguard;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public boolean  isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCjrid() {
		return cjrid;
	}
	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}
	public String getCjrXm() {
		return cjrXm;
	}
	public void setCjrXm(String cjrXm) {
		this.cjrXm = cjrXm;
	}
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public String getSftg() {
		return sftg;
	}
	public void setSftg(String sftg) {
		this.sftg = sftg;
	}
	
	
}

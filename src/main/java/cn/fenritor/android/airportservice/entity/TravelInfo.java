/*
 * Holds one trip record of eighteen string fields, which AirportServiceTravelNewAdapter turns into
 * a list row and, when the row is tapped, returns whole to the calling Activity under the "bean"
 * extra. The adapter reads hbh, cfjc, ddjc, cjrxm and cfsj for display and sfkyxc for the click
 * behavior; the other fields travel along unchanged in the serialized object. Every accessor is a
 * plain get or set with no conversion, so values reach the row exactly as set, null included.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * Must stay Serializable, since the adapter stores it in a Bundle with putSerializable when a
 * usable row is tapped.
 */
public class TravelInfo implements Serializable {
	
	private String ddbh ;
	/**
	 * Shown after the 联系人 label in each row; a null value appears as the text "null".
	 */
	private String cjrxm ; 
	private String cfsj ; 
	private String ddsj ; 
	private String cfjc ;
	private String cfjcszm ;
	private String ddjc ; 
	private String ddjcszm ; 
	private String ddlx ; 
	/**
	 * Shown after the 航班号 label; cfjc and ddjc above fill the two city views.
	 */
	private String hbh ; 
	private String hkgs ; 
	private String fxsj ; 
	private String model ; 
	private String tkno ;
	private String jzhm ; 
	private String lxdh ;
	/**
	 * Kept as a String; "0" marks a trip that the adapter shows as unusable.
	 */
	private String sfkyxc ;
	private String bkysm;
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	/**
	 * Shown after the 起飞时间 label, with a trailing space appended by the adapter.
	 */
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfjc() {
		return cfjc;
	}
	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}
	public String getCfjcszm() {
		return cfjcszm;
	}
	public void setCfjcszm(String cfjcszm) {
		this.cfjcszm = cfjcszm;
	}
	public String getDdjc() {
		return ddjc;
	}
	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}
	public String getDdjcszm() {
		return ddjcszm;
	}
	public void setDdjcszm(String ddjcszm) {
		this.ddjcszm = ddjcszm;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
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
	public String getFxsj() {
		return fxsj;
	}
	public void setFxsj(String fxsj) {
		this.fxsj = fxsj;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public String getJzhm() {
		return jzhm;
	}
	public void setJzhm(String jzhm) {
		this.jzhm = jzhm;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	/**
	 * Returned as stored; the adapter compares it with "0" itself, so null or empty counts as
	 * usable there.
	 */
	public String getSfkyxc() {
		return sfkyxc;
	}
	public void setSfkyxc(String sfkyxc) {
		this.sfkyxc = sfkyxc;
	}
	public String getBkysm() {
		return bkysm;
	}
	public void setBkysm(String bkysm) {
		this.bkysm = bkysm;
	}
}

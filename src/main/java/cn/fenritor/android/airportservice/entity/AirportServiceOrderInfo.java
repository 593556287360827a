/*
 * Holds ten string fields of an order, each behind a plain getter and setter with no checks or
 * conversion, and every field stays null until it is set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it, and forms serialized before the change no
 * longer read back.
 */
public class AirportServiceOrderInfo implements Serializable {
	private String cpmc ;
	private String csmc ;
	private String ddbh ;
	private String ddzt ;
	private String ddztzw ;
	private String syr ;
	private String ddje ;
	private String sysj ;
	private String zdmc ;
	private String product_type ;
	
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getSyr() {
		return syr;
	}
	public void setSyr(String syr) {
		this.syr = syr;
	}
	public String getDdje() {
		return ddje;
	}
	public void setDdje(String ddje) {
		this.ddje = ddje;
	}
	public String getSysj() {
		return sysj;
	}
	public void setSysj(String sysj) {
		this.sysj = sysj;
	}
	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	
}

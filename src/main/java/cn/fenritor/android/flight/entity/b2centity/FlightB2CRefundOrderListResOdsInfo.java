/*
 * Holds one entry of a consumer-side refund order list as eleven String fields and one double,
 * each with a plain getter and setter. changeToCommonData returns the general refund-order type,
 * FlightQueryTicketReturnOrderInfo.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;

import java.io.Serializable;

public class FlightB2CRefundOrderListResOdsInfo implements Serializable{
	
	/**
	 * All eleven strings are null until set, and getters return them exactly as stored, with no
	 * trimming or defaults.
	 */
	private String apt,dpt,air,ccn,arn,fln,rno,rfg,pnm,rrs,ret;
	/**
	 * The single numeric field reads 0.0 when never set.
	 */
	private double rep;
	
	public String getRno() {
		return rno;
	}
	public void setRno(String rno) {
		this.rno = rno;
	}
	public String getRfg() {
		return rfg;
	}
	public void setRfg(String rfg) {
		this.rfg = rfg;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public double getRep() {
		return rep;
	}
	public void setRep(double rep) {
		this.rep = rep;
	}
	public String getRet() {
		return ret;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}
	public String getRrs() {
		return rrs;
	}
	public void setRrs(String rrs) {
		this.rrs = rrs;
	}
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getArn() {
		return arn;
	}
	public void setArn(String arn) {
		this.arn = arn;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	/**
	 * 转换为一般退订对象
	 */
	public FlightQueryTicketReturnOrderInfo changeToCommonData() {
		// Builds a fresh FlightQueryTicketReturnOrderInfo on every call; no instance is cached or
		// shared between calls.
		return new FlightQueryTicketReturnOrderInfo();
	}
	
	
	
	
}

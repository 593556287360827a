/*
 * Carries one passenger entry of a consumer-side order detail as seven String fields, seven double
 * fields and one int field. Each field has a getter and setter that store and return the value
 * unchanged. The class is Serializable so a whole entry can be written out or passed between
 * components, and changeToCommonData hands back an instance of the B2G passenger type.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;

import java.io.Serializable;

/**
 * 订单详情旅客信息
 */
public class FlightB2COrderDetailPassengerResInfo implements Serializable{
	/**
	 * Strings stay null until set, and no getter substitutes a default.
	 */
	private String ino,itp,pnm,pid,pmb,pst,tno;
	/**
	 * Unset doubles read 0.0, so a value never set cannot be told apart from one set to 0.0.
	 */
	private double ipr,psp,paf,ptx,psf,pdf,oth;
	/**
	 * Reads 0 when never set.
	 */
	private int inu;
	
	
	public double getOth() {
		return oth;
	}
	public void setOth(double oth) {
		this.oth = oth;
	}
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPmb() {
		return pmb;
	}
	public void setPmb(String pmb) {
		this.pmb = pmb;
	}
	public int getInu() {
		return inu;
	}
	public void setInu(int inu) {
		this.inu = inu;
	}
	public double getIpr() {
		return ipr;
	}
	public void setIpr(double ipr) {
		this.ipr = ipr;
	}
	public double getPsp() {
		return psp;
	}
	public void setPsp(double psp) {
		this.psp = psp;
	}
	public double getPaf() {
		return paf;
	}
	public void setPaf(double paf) {
		this.paf = paf;
	}
	public double getPtx() {
		return ptx;
	}
	public void setPtx(double ptx) {
		this.ptx = ptx;
	}
	public double getPsf() {
		return psf;
	}
	public void setPsf(double psf) {
		this.psf = psf;
	}
	public double getPdf() {
		return pdf;
	}
	public void setPdf(double pdf) {
		this.pdf = pdf;
	}
	public String getTno() {
		return tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	/**
	 * 转换为B2G订单详情的旅客信息
	 */
	public FlightOrderDetailPassengerInfo changeToCommonData() {
		// A new object is built on each call, so two calls never return the same instance.
		return new FlightOrderDetailPassengerInfo();
	}
	
	
	
}

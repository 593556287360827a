/*
 * Holds one consumer-side ticket detail made up of string, int and double values, a list of
 * FlightOrderDetailTgqResInfo, and two fields with explicit starting values. All accessors store
 * and return values as given. changeToCommonData yields the B2G FlightTicketDetailResInfo type.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

import java.io.Serializable;
import java.util.List;

public class FlightB2CTicketDetailResInfo implements Serializable{

	private String cab,can,cwh,itp,nts,pid,prt,pte,rsn,sgc,spn;
	/**
	 * inu is an int here, but FlightB2CTicketListingCabin keeps inu as a String, so moving a value
	 * between the two needs parsing or formatting, and parsing can fail on non-numeric text.
	 */
	private int inu;
	private String ptp;
	/**
	 * Unset doubles read 0.0. FlightB2CTicketListingCabin holds spr and ipr as Strings, while dct
	 * is a double in both types.
	 */
	private double dct,spr,ipr;
	/**
	 * The explicit 0 matches the int default, so an object built without calling setWhiteimg reads
	 * 0.
	 */
	private int whiteimg = 0;
	/**
	 * Starts as true rather than the boolean default false, so an instance whose setter is never
	 * called reports true.
	 */
	private boolean ispatsuccess = true;
	/**
	 * Null until set. The setter keeps the caller's list reference, so later changes to that list
	 * show through getRgas.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	
	
	public List<FlightOrderDetailTgqResInfo> getRgas() {
		return rgas;
	}
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
		this.rgas = rgas;
	}
	public boolean isIspatsuccess() {
		return ispatsuccess;
	}
	public void setIspatsuccess(boolean ispatsuccess) {
		this.ispatsuccess = ispatsuccess;
	}
	public int getWhiteimg() {
		return whiteimg;
	}
	public void setWhiteimg(int whiteimg) {
		this.whiteimg = whiteimg;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}
	public double getDct() {
		return dct;
	}
	public void setDct(double dct) {
		this.dct = dct;
	}
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	public String getCan() {
		return can;
	}
	public void setCan(String can) {
		this.can = can;
	}
	public String getCwh() {
		return cwh;
	}
	public void setCwh(String cwh) {
		this.cwh = cwh;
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
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getNts() {
		return nts;
	}
	public void setNts(String nts) {
		this.nts = nts;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getPrt() {
		return prt;
	}
	public void setPrt(String prt) {
		this.prt = prt;
	}
	public String getPte() {
		return pte;
	}
	public void setPte(String pte) {
		this.pte = pte;
	}
	public String getRsn() {
		return rsn;
	}
	public void setRsn(String rsn) {
		this.rsn = rsn;
	}
	public String getSgc() {
		return sgc;
	}
	public void setSgc(String sgc) {
		this.sgc = sgc;
	}
	public String getSpn() {
		return spn;
	}
	public void setSpn(String spn) {
		this.spn = spn;
	}
	public double getSpr() {
		return spr;
	}
	public void setSpr(double spr) {
		this.spr = spr;
	}
	
	/**
	 * Each call yields a distinct instance of the B2G type.
	 */
	public FlightTicketDetailResInfo changeToCommonData() {
		return new FlightTicketDetailResInfo();
	}
	
}

/*
 * Serializable model of one B2C flight listing, made of many short string fields, each with a
 * plain getter and setter, and one nested cabin object, cbn. getMinPrice is the only getter that
 * does not read straight from a field of this class. It delegates to cbn, so a listing's lowest
 * price is whatever its cabin reports at the moment of the call.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;

import java.io.Serializable;

public class FilghtB2CTicketListingInfo implements Serializable
{
	private String sid;
	private String pmd;
	private String pmn;
	private String man;
	private String fmn;
	private String frt;
	private String acf;
	private String arc;
	private String art;
	private String atm;
	private String awy;
	
	private String dpd;
	private String dpc;
	private String det;
	private String dtm;
	private String fmd;
	private String fmf;
	private String fmt;
	private String fno;
	private String fti;
	private String fut;
	private String mal;
	private String sto;
	private String stp;
	private String cno;
	/**
	 * setCbn stores the given object itself, not a copy, so later changes to that cabin show up in
	 * getMinPrice.
	 */
	private FlightB2CTicketListingCabin cbn;
	private String minPrice;

	/**
	 * This accessor and the other plain ones do no checking, so null or empty values pass through
	 * unchanged.
	 */
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getPmd() {
		return pmd;
	}

	public void setPmd(String pmd) {
		this.pmd = pmd;
	}

	public String getPmn() {
		return pmn;
	}

	public void setPmn(String pmn) {
		this.pmn = pmn;
	}

	public String getMan() {
		return man;
	}

	public void setMan(String man) {
		this.man = man;
	}

	/**
	 * @return the fmn
	 */
	public String getFmn()
	{
		return fmn;
	}

	/**
	 * @param fmn the fmn to set
	 */
	public void setFmn(String fmn)
	{
		this.fmn = fmn;
	}

	public String getFrt() {
		return frt;
	}

	public void setFrt(String frt) {
		this.frt = frt;
	}

	public String getAcf() {
		return acf;
	}

	public void setAcf(String acf) {
		this.acf = acf;
	}

	public String getArc() {
		return arc;
	}

	public void setArc(String arc) {
		this.arc = arc;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	public String getAtm() {
		return atm;
	}

	public void setAtm(String atm) {
		this.atm = atm;
	}

	public String getAwy() {
		return awy;
	}

	public void setAwy(String awy) {
		this.awy = awy;
	}

	public FlightB2CTicketListingCabin getCbn() {
		return cbn;
	}

	public void setCbn(FlightB2CTicketListingCabin cbn) {
		this.cbn = cbn;
	}

	/**
	 * @return the cno
	 */
	public String getCno()
	{
		return cno;
	}

	/**
	 * @param cno the cno to set
	 */
	public void setCno(String cno)
	{
		this.cno = cno;
	}

	public String getDet() {
		return det;
	}

	public void setDet(String det) {
		this.det = det;
	}

	public String getDpc() {
		return dpc;
	}

	public void setDpc(String dpc) {
		this.dpc = dpc;
	}

	public String getDpd() {
		return dpd;
	}

	public void setDpd(String dpd) {
		this.dpd = dpd;
	}

	public String getDtm() {
		return dtm;
	}

	public void setDtm(String dtm) {
		this.dtm = dtm;
	}

	public String getFmd() {
		return fmd;
	}

	public void setFmd(String fmd) {
		this.fmd = fmd;
	}

	public String getFmf() {
		return fmf;
	}

	public void setFmf(String fmf) {
		this.fmf = fmf;
	}

	public String getFmt() {
		return fmt;
	}

	public void setFmt(String fmt) {
		this.fmt = fmt;
	}

	public String getFno() {
		return fno;
	}

	public void setFno(String fno) {
		this.fno = fno;
	}

	public String getFti() {
		return fti;
	}

	public void setFti(String fti) {
		this.fti = fti;
	}

	public String getFut() {
		return fut;
	}

	public void setFut(String fut) {
		this.fut = fut;
	}

	public String getMal() {
		return mal;
	}

	public void setMal(String mal) {
		this.mal = mal;
	}

	public String getSto() {
		return sto;
	}

	public void setSto(String sto) {
		this.sto = sto;
	}

	public String getStp() {
		return stp;
	}

	public void setStp(String stp) {
		this.stp = stp;
	}

	/**
	 * @return the minimum price, taken from the cabin
	 */
	public String getMinPrice()
	{
		// Calls cbn.getSgc() on every call, so cbn must be set first; with cbn unset this throws
		// NullPointerException. A later setCbn changes the result.
		return cbn.getSgc();
	}
	
	public FilghtTicketListingInfo changeToCommonData(){
		
		return new FilghtTicketListingInfo();
	}
	
	
}

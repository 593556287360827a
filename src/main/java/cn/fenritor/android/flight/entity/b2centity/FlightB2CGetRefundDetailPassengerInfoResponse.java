package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;

import java.io.Serializable;

public class FlightB2CGetRefundDetailPassengerInfoResponse implements Serializable {
	
	/**
	 * The amount fields are primitive doubles or ints. A value the response leaves out reads as 0,
	 * not null.
	 */
	private double rsp;
	private String idn;
	private double ina;

	private int inu;
	
	private String pnm;
	
	private double rac;
	
	private double rfa;
	
	private double rfe;
	
	private double rsf;
	
	private double rta;
	
	/**
	 * Ticket number for this passenger's refund line.
	 */
	private String tkn;

	/**
	 * @return the rsp
	 */
	public double getRsp() {
		return rsp;
	}

	/**
	 * @param rsp the rsp to set
	 */
	public void setRsp(double rsp) {
		this.rsp = rsp;
	}

	/**
	 * @return the idn
	 */
	public String getIdn() {
		return idn;
	}

	/**
	 * @param idn the idn to set
	 */
	public void setIdn(String idn) {
		this.idn = idn;
	}

	/**
	 * @return the ina
	 */
	public double getIna() {
		return ina;
	}

	/**
	 * @param ina the ina to set
	 */
	public void setIna(double ina) {
		this.ina = ina;
	}

	/**
	 * @return the inu
	 */
	public int getInu() {
		return inu;
	}

	/**
	 * @param inu the inu to set
	 */
	public void setInu(int inu) {
		this.inu = inu;
	}

	/**
	 * @return the pnm
	 */
	public String getPnm() {
		return pnm;
	}

	/**
	 * @param pnm the pnm to set
	 */
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	/**
	 * @return the rac
	 */
	public double getRac() {
		return rac;
	}

	/**
	 * @param rac the rac to set
	 */
	public void setRac(double rac) {
		this.rac = rac;
	}

	/**
	 * @return the rfa
	 */
	public double getRfa() {
		return rfa;
	}

	/**
	 * @param rfa the rfa to set
	 */
	public void setRfa(double rfa) {
		this.rfa = rfa;
	}

	/**
	 * @return the rfe
	 */
	public double getRfe() {
		return rfe;
	}

	/**
	 * @param rfe the rfe to set
	 */
	public void setRfe(double rfe) {
		this.rfe = rfe;
	}

	/**
	 * @return the rsf
	 */
	public double getRsf() {
		return rsf;
	}

	/**
	 * @param rsf the rsf to set
	 */
	public void setRsf(double rsf) {
		this.rsf = rsf;
	}

	/**
	 * @return the rta
	 */
	public double getRta() {
		return rta;
	}

	/**
	 * @param rta the rta to set
	 */
	public void setRta(double rta) {
		this.rta = rta;
	}

	/**
	 * @return the tkn
	 */
	public String getTkn() {
		return tkn;
	}

	/**
	 * @param tkn the tkn to set
	 */
	public void setTkn(String tkn) {
		this.tkn = tkn;
	}
	
	/**
	 * Builds a new refund detail object in the common format.
	 */
	public FlightGetRefundDetailPassengerInfoResponse changeToCommonData(){
		
		return new FlightGetRefundDetailPassengerInfoResponse();
	}
	
}

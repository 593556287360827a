/*
 * Serializable record of one price option: jglx and crlx as text, and hszj, pj, sf, fwf and yhje
 * as amounts. Every amount has both a getter and a setter, while crlx has only a setter.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter, FlightInternationalOrderEditSubmitOrderFragment, FlightOrderEditInternationalHbareaFragment and others.
 */
public class FlightTicketInternationalXsjCabinInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jglx;
	/**
	 * Amounts are primitive doubles, so an unset one reads as 0.0 rather than null.
	 */
	private double hszj;
	private double pj;
	private double sf;
	private double fwf;
	private double yhje;
	private String crlx;

	public String getJglx() {
		return jglx;
	}

	public void setJglx(String jglx) {
		this.jglx = jglx;
	}

	public double getHszj() {
		return hszj;
	}

	public void setHszj(double hszj) {
		this.hszj = hszj;
	}

	public double getPj() {
		return pj;
	}

	public void setPj(double pj) {
		this.pj = pj;
	}

	public double getSf() {
		return sf;
	}

	public void setSf(double sf) {
		this.sf = sf;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public double getYhje() {
		return yhje;
	}

	public void setYhje(double yhje) {
		this.yhje = yhje;
	}

	public void setCrlx(String crlx) {
		this.crlx = crlx;
	}
}

/*
 * Read-only price breakdown: a jglx String and five double amounts (hszj, pj, sf, fwf, yfje). No
 * rule links the amounts here, so no sum is checked, and as doubles they can carry binary rounding
 * error.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter.
 */
public class FlightInternationalbookVerifyPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jglx;
	private double hszj;
	private double pj;
	private double sf;
	private double fwf;
	private double yfje;

	public String getJglx() {
		return jglx;
	}

	public double getHszj() {
		return hszj;
	}

	public double getPj() {
		return pj;
	}

	public double getSf() {
		return sf;
	}

	public double getFwf() {
		return fwf;
	}

	public double getYfje() {
		return yfje;
	}
}

package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalCabinListExpandAdapter.
 */
public class FlightInternationalbookVerifyPriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jglx;
	private double hszj;
	private String pj;
	private String sf;
	private String fwf;
	private String yfje;

	public String getJglx() {
		return jglx;
	}

	public double getHszj() {
		return hszj;
	}

	public String getPj() {
		return pj;
	}

	public String getSf() {
		return sf;
	}

	public String getFwf() {
		return fwf;
	}

	public String getYfje() {
		return yfje;
	}
}

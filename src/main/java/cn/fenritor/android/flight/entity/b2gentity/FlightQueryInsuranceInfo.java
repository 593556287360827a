/*
 * Selectable option record. inm, jsj, idp and ischoose have getters and setters, idv is read-only,
 * and ied, ist and iyx can only be written.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CQueryInsuranceInfo, FlightOrderEditInsuranceAdapter, FlightOrderEditInsuranceinfoFragment.
 */
public class FlightQueryInsuranceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inm;
	/**
	 * A primitive double stays 0.0 until set, so an unset jsj cannot be told apart from a real
	 * 0.0.
	 */
	private double jsj;
	private String idv;
	private boolean ischoose;
	private String idp;
	private String ied;
	private String ist;
	private String iyx;

	public String getInm() {
		return inm;
	}

	public void setInm(String inm) {
		this.inm = inm;
	}

	public double getJsj() {
		return jsj;
	}

	public void setJsj(double jsj) {
		this.jsj = jsj;
	}

	public String getIdv() {
		return idv;
	}

	public boolean isIschoose() {
		return ischoose;
	}

	public void setIschoose(boolean ischoose) {
		this.ischoose = ischoose;
	}

	public String getIdp() {
		return idp;
	}

	public void setIdp(String idp) {
		this.idp = idp;
	}

	public void setIed(String ied) {
		this.ied = ied;
	}

	public void setIst(String ist) {
		this.ist = ist;
	}

	public void setIyx(String iyx) {
		this.iyx = iyx;
	}
}

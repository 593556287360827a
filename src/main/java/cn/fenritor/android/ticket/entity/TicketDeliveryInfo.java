/*
 * Serializable holder of ten Strings for an order's delivery and invoice, each with a plain getter
 * and setter and no checks between them.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * Delivery and invoice (fpdx) of a ticket order's details.
 */
public class TicketDeliveryInfo implements Serializable {
	/**
	 * Each field is text and independent of the others: no setter checks a value or clears another
	 * field, so a reader can get any mix of set and null fields.
	 */
	private String fpmx;
	private String fplx;
	private String fptt;
	private String kdgs;
	private String nsrsbh;
	private String psfsmc;
	private String sjdz;
	private String sjrxm;
	private String sjrdh;
	/**
	 * psf is also kept as a String, so a reader that needs a number must parse it and handle null
	 * or non-numeric text itself.
	 */
	private String psf;

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getPsfsmc() {
		return psfsmc;
	}

	public void setPsfsmc(String psfsmc) {
		this.psfsmc = psfsmc;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getSjrxm() {
		return sjrxm;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}

}

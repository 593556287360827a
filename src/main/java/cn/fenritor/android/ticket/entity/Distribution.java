/*
 * Holds twelve string values of a ticket order's delivery and invoice details in one Serializable
 * object, with no checks and no links between fields. No serialVersionUID is declared, so Java
 * derives one from the class shape. Adding, removing or retyping a field therefore changes it, and
 * earlier serialized copies stop reading back. Every getter returns exactly what its setter
 * stored, and any value never set reads as null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * Delivery and invoice (fpdx) of a ticket order.
 */
public class Distribution implements Serializable {
	private String fplx;
	private String fptt;
	private String blsj;
	private String sjrxm;
	private String sjdz;
	private String sjrdh;
	private String psfs;
	private String kdgs;
	private String psf;
	private String nsrsbh;
	private String khyh;
	private String yhzh;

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

	public String getBlsj() {
		return blsj;
	}

	public void setBlsj(String blsj) {
		this.blsj = blsj;
	}

	public String getSjrxm() {
		return sjrxm;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getKhyh() {
		return khyh;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public String getYhzh() {
		return yhzh;
	}

	public void setYhzh(String yhzh) {
		this.yhzh = yhzh;
	}

}

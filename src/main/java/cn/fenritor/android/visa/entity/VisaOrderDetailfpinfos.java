/*
 * Holds twelve invoice values of an existing order as strings with plain accessors. It has the
 * invoice fields of VisaFillinfoInvoiceInfos plus fplxmc and psfs. The two classes share no type,
 * so moving data between them means copying each field.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * The invoice (fpdx) of a visa order.
 */
public class VisaOrderDetailfpinfos implements Serializable {
	private String fplx;
	/**
	 * fplxmc is stored beside fplx and is not derived from it, so changing one leaves the other as
	 * it was.
	 */
	private String fplxmc;
	private String fptt;
	private String fpmx;
	private String nsrsbh;
	private String sjrxm;
	private String sjrdh;
	private String sjrdz;
	private String psfs;
	private String fppsfs;
	/**
	 * fppsf is a string, so totals that include it need it parsed first, with null handled.
	 */
	private String fppsf;
	private String kdgs;

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFplxmc() {
		return fplxmc;
	}

	public void setFplxmc(String fplxmc) {
		this.fplxmc = fplxmc;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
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

	public String getSjrdz() {
		return sjrdz;
	}

	public void setSjrdz(String sjrdz) {
		this.sjrdz = sjrdz;
	}

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getFppsfs() {
		return fppsfs;
	}

	public void setFppsfs(String fppsfs) {
		this.fppsfs = fppsfs;
	}

	public String getFppsf() {
		return fppsf;
	}

	public void setFppsf(String fppsf) {
		this.fppsf = fppsf;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

}

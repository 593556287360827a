/*
 * Holds four strings for one required material. sfyj is a String rather than a boolean, so checks
 * on it must match the exact text and allow for null, its value until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A material an applicant has to hand in: sfyj "1" when the original is needed.
 */
public class VisaInfoDetailProfessionalMaterial implements Serializable {
	private String zlmc;
	private String sxnr;
	private String sfyj;
	private String sxfs;

	public String getZlmc() {
		return zlmc;
	}

	public void setZlmc(String zlmc) {
		this.zlmc = zlmc;
	}

	public String getSxnr() {
		return sxnr;
	}

	public void setSxnr(String sxnr) {
		this.sxnr = sxnr;
	}

	public String getSfyj() {
		return sfyj;
	}

	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}

	public String getSxfs() {
		return sxfs;
	}

	public void setSxfs(String sxfs) {
		this.sxfs = sxfs;
	}

}

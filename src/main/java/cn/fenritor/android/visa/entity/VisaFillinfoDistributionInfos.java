/*
 * Gathers five delivery values for an order being filled in, all as strings. psf is text rather
 * than a number, so any arithmetic on it needs parsing first. Every field stays null until its
 * setter is called.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * The delivery (psdx) of a new visa order.
 */
public class VisaFillinfoDistributionInfos implements Serializable {
	private String psfs;
	private String psdz;
	private String psf;
	private String lxr;
	private String lxdh;

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getPsdz() {
		return psdz;
	}

	public void setPsdz(String psdz) {
		this.psdz = psdz;
	}

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

}

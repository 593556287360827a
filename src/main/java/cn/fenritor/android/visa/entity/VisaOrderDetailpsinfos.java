/*
 * Holds six delivery values of an existing order as strings. It has the fields of
 * VisaFillinfoDistributionInfos plus psdh, but as its own class it takes values only by copying
 * each field. Every field is null until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * The delivery (psdx) of a visa order; psdh is the waybill number.
 */
public class VisaOrderDetailpsinfos implements Serializable {
	private String psfs;
	private String psdz;
	private String psdh;
	private String lxr;
	private String lxdh;
	private String psf;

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

	public String getPsdh() {
		return psdh;
	}

	public void setPsdh(String psdh) {
		this.psdh = psdh;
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

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}

}

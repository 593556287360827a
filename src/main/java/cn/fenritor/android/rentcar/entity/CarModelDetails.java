/*
 * Holds one priced product entry that CarModelInfo keeps in its cplist and filters by fwlx. Every
 * field except fwf is a string stored exactly as set, with no parsing or validation. equals and
 * hashCode cover the same twelve string fields, so the two stay consistent and instances can serve
 * as keys in hash collections. gysbh, jjmslb, sfykj, ffgz and fwf take no part in either.
 * CarModelInfo compares and hashes its cplist, so changing which fields are compared here also
 * changes CarModelInfo equality.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class CarModelDetails implements Serializable {
	private String cpid;
	private String gysmc;
	private String xsjg;
	private String yygz;
	private String ddgz;
	private String qxgz;
	private String fwys;
	private String fwbz;
	private String fwlx;
	private String cgl;
	private String gysbh;
	private String jjmslb;
	private String sfykj;
	private String ffgz;
	public String getFfgz() {
		return ffgz;
	}

	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}

	private String gystb;
	private String pf;
	/**
	 * A primitive, so an entry that was never set keeps 0.0 rather than null. Because equals
	 * ignores this field, two entries that differ only here still compare equal.
	 */
	private double fwf;

	public String getGysbh() {
		return gysbh;
	}

	public void setGysbh(String gysbh) {
		this.gysbh = gysbh;
	}

	public String getJjmslb() {
		return jjmslb;
	}

	public void setJjmslb(String jjmslb) {
		this.jjmslb = jjmslb;
	}

	public String getSfykj() {
		return sfykj;
	}

	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getXsjg() {
		return xsjg;
	}

	public void setXsjg(String xsjg) {
		this.xsjg = xsjg;
	}

	public String getYygz() {
		return yygz;
	}

	public void setYygz(String yygz) {
		this.yygz = yygz;
	}

	public String getDdgz() {
		return ddgz;
	}

	public void setDdgz(String ddgz) {
		this.ddgz = ddgz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getFwys() {
		return fwys;
	}

	public void setFwys(String fwys) {
		this.fwys = fwys;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getFwlx() {
		return fwlx;
	}

	public void setFwlx(String fwlx) {
		this.fwlx = fwlx;
	}

	public String getCgl() {
		return cgl;
	}

	public void setCgl(String cgl) {
		this.cgl = cgl;
	}

	public String getGystb() {
		return gystb;
	}

	public void setGystb(String gystb) {
		this.gystb = gystb;
	}

	public String getPf() {
		return pf;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass is used instead of instanceof, so an instance of a subclass never equals a
		// CarModelDetails, even when every field matches.
		if (o == null || getClass() != o.getClass()) return false;

		CarModelDetails that = (CarModelDetails) o;

		// Each check treats null as equal only to null, so two entries whose compared fields are
		// all null are equal.
		if (cpid != null ? !cpid.equals(that.cpid) : that.cpid != null) return false;
		if (gysmc != null ? !gysmc.equals(that.gysmc) : that.gysmc != null) return false;
		if (xsjg != null ? !xsjg.equals(that.xsjg) : that.xsjg != null) return false;
		if (yygz != null ? !yygz.equals(that.yygz) : that.yygz != null) return false;
		if (ddgz != null ? !ddgz.equals(that.ddgz) : that.ddgz != null) return false;
		if (qxgz != null ? !qxgz.equals(that.qxgz) : that.qxgz != null) return false;
		if (fwys != null ? !fwys.equals(that.fwys) : that.fwys != null) return false;
		if (fwbz != null ? !fwbz.equals(that.fwbz) : that.fwbz != null) return false;
		if (fwlx != null ? !fwlx.equals(that.fwlx) : that.fwlx != null) return false;
		if (cgl != null ? !cgl.equals(that.cgl) : that.cgl != null) return false;
		if (pf != null ? !pf.equals(that.pf) : that.pf != null) return false;
		return gystb != null ? gystb.equals(that.gystb) : that.gystb == null;

	}

	@Override
	public int hashCode() {
		// A null cpid starts the result at 0, and each later field is folded in as 31 * result +
		// hash, in the same order equals checks them. If every field is null the result stays 0,
		// and int overflow simply wraps around without error.
		int result = cpid != null ? cpid.hashCode() : 0;
		result = 31 * result + (gysmc != null ? gysmc.hashCode() : 0);
		result = 31 * result + (xsjg != null ? xsjg.hashCode() : 0);
		result = 31 * result + (yygz != null ? yygz.hashCode() : 0);
		result = 31 * result + (ddgz != null ? ddgz.hashCode() : 0);
		result = 31 * result + (qxgz != null ? qxgz.hashCode() : 0);
		result = 31 * result + (fwys != null ? fwys.hashCode() : 0);
		result = 31 * result + (fwbz != null ? fwbz.hashCode() : 0);
		result = 31 * result + (fwlx != null ? fwlx.hashCode() : 0);
		result = 31 * result + (cgl != null ? cgl.hashCode() : 0);
		result = 31 * result + (pf != null ? pf.hashCode() : 0);
		result = 31 * result + (gystb != null ? gystb.hashCode() : 0);
		return result;
	}
}

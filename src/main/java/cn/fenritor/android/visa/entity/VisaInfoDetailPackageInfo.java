/*
 * Holds one product of a package as six strings, read and written through plain accessors.
 * Instances sit inside the qzjh list of VisaInfoDetailTaocanInfos, so they must stay serializable
 * for that parent to serialize.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa product of a service package.
 */
public class VisaInfoDetailPackageInfo implements Serializable {
	private String qzid;
	private String qzmc;
	/**
	 * Every value here, including scj and cql, is a string, so code that treats one as a number
	 * must parse it and handle null first.
	 */
	private String scj;
	private String cql;
	private String bhxm;
	private String qxgz;

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	public String getCql() {
		return cql;
	}

	public void setCql(String cql) {
		this.cql = cql;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

}

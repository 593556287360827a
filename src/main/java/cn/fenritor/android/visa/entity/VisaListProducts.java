/*
 * Holds five strings for one product inside a list package. It shares field names such as qzid and
 * scj with VisaListProductinfos but is a separate class, so values move between the two only field
 * by field.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A visa product of a package of the visa list.
 */
public class VisaListProducts implements Serializable {
	private String qzid;
	private String qzmc;
	private String scj;
	private String cql;
	private String gymc;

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

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

}

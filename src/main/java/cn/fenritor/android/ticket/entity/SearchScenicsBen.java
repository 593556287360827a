/*
 * Serializable holder for one search hit, made of four Strings: jqid, jqmc, sscs and sfmc. Each
 * has a plain getter and setter that store values as given without checks, so a field never set
 * stays null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A scenic spot found by the ticket search.
 */
public class SearchScenicsBen implements Serializable {
	private String jqid;
	private String jqmc;
	private String sscs;
	private String sfmc;

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getJqmc() {
		return jqmc;
	}

	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}

	public String getSscs() {
		return sscs;
	}

	public void setSscs(String sscs) {
		this.sscs = sscs;
	}

	public String getSfmc() {
		return sfmc;
	}

	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}

}

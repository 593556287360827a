/*
 * Pairs a package name with its list of VisaListProducts. The setter stores the list reference
 * itself, so later changes to that list are seen here.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A package of the visa list with its products.
 */
public class VisaListTaocanInfos implements Serializable {
	private String tcflmc;
	private List<VisaListProducts> qzjh;

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

	public List<VisaListProducts> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaListProducts> qzjh) {
		this.qzjh = qzjh;
	}

}

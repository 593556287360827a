/*
 * Holds one package: three strings plus the list of its products. setQzjh keeps the list reference
 * it is given, so later edits to that list show up through getQzjh, and a null list stays null.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A service package with its visa products.
 */
public class VisaInfoDetailTaocanInfos implements Serializable {
	private String cpid;
	private String tcfl;
	private String tcflmc;
	private List<VisaInfoDetailPackageInfo> qzjh;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

	public List<VisaInfoDetailPackageInfo> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaInfoDetailPackageInfo> qzjh) {
		this.qzjh = qzjh;
	}

}

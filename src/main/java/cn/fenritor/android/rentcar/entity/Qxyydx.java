/*
 * Holds a selectable reason entry with a boolean selection flag, and converts it into the shared
 * CommonReason type.
 */
package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.commonly.CommonReason;

import java.io.Serializable;

public class Qxyydx implements Serializable {
	private String qxyyid;
	private String qxyymc;
	private String sfqtyy;
	private boolean isSelelct;

	public String getQxyyid() {
		return qxyyid;
	}

	public void setQxyyid(String qxyyid) {
		this.qxyyid = qxyyid;
	}

	public String getQxyymc() {
		return qxyymc;
	}

	public void setQxyymc(String qxyymc) {
		this.qxyymc = qxyymc;
	}

	public String getSfqtyy() {
		return sfqtyy;
	}

	public void setSfqtyy(String sfqtyy) {
		this.sfqtyy = sfqtyy;
	}

	public boolean isSelelct() {
		return isSelelct;
	}

	public void setSelelct(boolean isSelelct) {
		this.isSelelct = isSelelct;
	}

	/**
	 * 转化为原因对象
	 */
	public CommonReason changeTo() {
		// Creates a new CommonReason on each call. The isSelelct flag is not carried over.
		CommonReason reason = new CommonReason();
		reason.setYybh(qxyyid);
		reason.setYysm(qxyymc);
		// "1".equals is null-safe, so a null sfqtyy gives an empty yylx instead of an exception.
		// Only the exact string "1" yields "QT".
		reason.setYylx(("1".equals(sfqtyy)) ? "QT" : "");
		return reason;
	}
}

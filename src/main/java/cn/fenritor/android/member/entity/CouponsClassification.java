/*
 * Serializable holder for one coupon category, carrying the server fields bh, cyrs and mc plus an
 * isChoose flag. The flag keeps selection state on the object itself and is false until setChoose
 * is called.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class CouponsClassification implements Serializable {

	private boolean isChoose;

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}

	//#卡券分类可用出行人id
	private String bh;
	//*卡券分类可用出行人
	private String cyrs;
	//*卡券分类名称
	private String mc;

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getCyrs() {
		return cyrs;
	}

	public void setCyrs(String jpcyrs) {
		this.cyrs = jpcyrs;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}

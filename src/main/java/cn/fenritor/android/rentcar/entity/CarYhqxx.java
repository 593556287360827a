/*
 * Bundles yhqNum and dkje, both kept as strings, with a list of CouponInfo objects from the
 * airport-service package. Nothing derives yhqNum from the list or checks it against the list's
 * size, so the two can disagree. The list getter returns the stored list itself, which may be
 * null.
 */
package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.airportservice.entity.CouponInfo;

import java.io.Serializable;
import java.util.List;

public class CarYhqxx implements Serializable {
	private String yhqNum;

	public String getYhqNum() {
		return yhqNum;
	}

	public void setYhqNum(String yhqNum) {
		this.yhqNum = yhqNum;
	}

	private String dkje;
	private List<CouponInfo> yhqList;

	public String getDkje() {
		return dkje;
	}

	public void setDkje(String dkje) {
		this.dkje = dkje;
	}

	public List<CouponInfo> getYhqList() {
		return yhqList;
	}

	public void setYhqList(List<CouponInfo> yhqList) {
		this.yhqList = yhqList;
	}

}

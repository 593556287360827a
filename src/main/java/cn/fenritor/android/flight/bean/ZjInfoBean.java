/*
 * Wraps a list of ZjJhBean entries together with two strings, hdxh and maxPremiumInfo.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;

public class ZjInfoBean {
	/**
	 * Stored by reference through setOptionalDirectProductjh and null until that runs, so callers
	 * must check before iterating.
	 */
	private List<ZjJhBean> optionalDirectProductjh;
	private String hdxh;
	private String maxPremiumInfo;

	public String getMaxPremiumInfo() {
		return maxPremiumInfo;
	}

	public void setMaxPremiumInfo(String maxPremiumInfo) {
		this.maxPremiumInfo = maxPremiumInfo;
	}

	public String getHdxh() {
		return hdxh;
	}

	public void setHdxh(String hdxh) {
		this.hdxh = hdxh;
	}

	public List<ZjJhBean> getOptionalDirectProductjh() {
		return optionalDirectProductjh;
	}

	public void setOptionalDirectProductjh(
			List<ZjJhBean> optionalDirectProductjh) {
		this.optionalDirectProductjh = optionalDirectProductjh;
	}

}

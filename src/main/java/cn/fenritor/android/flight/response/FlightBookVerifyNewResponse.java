/*
 * Result of a booking verification in an extended shape. It keeps the status zt, the new fare xpj
 * and the result text yzjgms that FlightBookVerifyResponse also has, and adds policy, prompt and
 * selection strings, a YjlbInfo list and a CouponInfoSearch. All members are plain properties with
 * no logic, so callers interpret each value themselves.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.CouponInfoSearch;
import cn.fenritor.android.flight.bean.YjlbInfo;

import java.util.List;

public class FlightBookVerifyNewResponse extends BaseResponse {

	private String isPrompt;
	private String patPjjb;
	private String policyIdKey;
	private String selectIndex;
	/**
	 * Primitive double, so it reads 0.0 when never set rather than null, and callers cannot tell a
	 * missing fare from a zero one.
	 */
	private double xpj;
	private String yjlbbs;
	private String yzjgms;
	private String zt;
	/**
	 * This list and couponInfoSearch stay null until set; no empty default is created.
	 */
	private List<YjlbInfo> yjlbinfoList;
	private CouponInfoSearch couponInfoSearch;
	public String getSelectIndex() {
		return selectIndex;
	}
	public void setSelectIndex(String selectIndex) {
		this.selectIndex = selectIndex;
	}
	public String getYjlbbs() {
		return yjlbbs;
	}
	public void setYjlbbs(String yjlbbs) {
		this.yjlbbs = yjlbbs;
	}
	public String getPolicyIdKey() {
		return policyIdKey;
	}
	public void setPolicyIdKey(String policyIdKey) {
		this.policyIdKey = policyIdKey;
	}
	public String getPatPjjb() {
		return patPjjb;
	}
	public void setPatPjjb(String patPjjb) {
		this.patPjjb = patPjjb;
	}
	public String getIsPrompt() {
		return isPrompt;
	}
	public void setIsPrompt(String isPrompt) {
		this.isPrompt = isPrompt;
	}
	public List<YjlbInfo> getYjlbinfoList() {
		return yjlbinfoList;
	}
	public void setYjlbinfoList(List<YjlbInfo> yjlbinfoList) {
		this.yjlbinfoList = yjlbinfoList;
	}
	public CouponInfoSearch getCouponInfoSearch() {
		return couponInfoSearch;
	}
	public void setCouponInfoSearch(CouponInfoSearch couponInfoSearch) {
		this.couponInfoSearch = couponInfoSearch;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public double getXpj() {
		return xpj;
	}
	public void setXpj(double xpj) {
		this.xpj = xpj;
	}
	public String getYzjgms() {
		return yzjgms;
	}
	public void setYzjgms(String yzjgms) {
		this.yzjgms = yzjgms;
	}
}

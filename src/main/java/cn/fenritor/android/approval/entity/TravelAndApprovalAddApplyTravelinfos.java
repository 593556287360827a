/*
 * Groups one trip's records: lists of Trafficinfos, Liveinfos, Otherinfos and Ccbzinfos items, two
 * separate lists of Treatinfos items, and a list of display rows. Alongside them are date, id and
 * text fields and a fydx price-type object. No method here checks or links the lists. List and
 * object fields start null and are replaced whole by their setters, while czlx and sfjhfy start as
 * "1". clone makes a shallow copy.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalAddApplyTravelinfos implements Serializable, Cloneable{
	/**
	 * Each list is stored as given, and each getter returns that same list, so edits made through
	 * a getter change this object.
	 */
	private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
	private List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
	/**
	 * Holds the same element type as zdfjh, but the two lists are separate and nothing here moves
	 * items between them.
	 */
	private List<TravelAndApprovalAddApplyTreatinfos> zdxcjh;
	private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
	private List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh;
	/**
	 * Elements are of the type that formate on a transport or treat item returns; this class does
	 * not fill the list itself.
	 */
	private List<TravelAndApprovalTravelDisplayInfos> displayXcjh;
	private String rcrq;//入场日期
	private String rcrqsort;
	private String fyys;//费用原因
	private String czlx = "1";// 操作类型
	private String xcid;//行程id
	/**
	 * Starts as "1" and keeps that value until setSfjhfy changes it.
	 */
	private String sfjhfy = "1";//是否为合并费用
	private String xcrq;//行程日期
	private String xcrqz;//行程日期周
	private String xcsm;//行程说明
	private TravalAndApprovalAddApplyPriceTypeModel fydx;
	
	/**
	 * After super.clone, the clone and the source hold the same List objects and the same fydx, so
	 * adding or removing items in one shows in the other. To split them, replace the list on the
	 * clone through its setter. The setCzlx call leaves czlx equal to the source's value.
	 */
	@Override
	public TravelAndApprovalAddApplyTravelinfos clone()
			throws CloneNotSupportedException {
		TravelAndApprovalAddApplyTravelinfos item = (TravelAndApprovalAddApplyTravelinfos) super.clone();
		item.setCzlx(czlx);
		return item;
	}
	public String getXcsm() {
		return xcsm;
	}
	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
	public String getXcrqz() {
		return xcrqz;
	}
	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}
	public String getXcrq() {
		return xcrq;
	}
	public void setXcrq(String xcrq) {
		this.xcrq = xcrq;
	}
	public String getSfjhfy() {
		return sfjhfy;
	}
	public void setSfjhfy(String sfjhfy) {
		this.sfjhfy = sfjhfy;
	}
	public String getXcid() {
		return xcid;
	}
	public void setXcid(String xcid) {
		this.xcid = xcid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
	public String getRcrq() {
		return rcrq;
	}
	public void setRcrq(String rcrq) {
		this.rcrq = rcrq;
	}
	public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
		return jtxcjh;
	}
	public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}
	public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
		return zsxcjh;
	}
	public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
		return zdfjh;
	}
	public void setZdfjh(List<TravelAndApprovalAddApplyTreatinfos> zdfjh) {
		this.zdfjh = zdfjh;
	}
	public List<TravelAndApprovalAddApplyTreatinfos> getZdxcjh() {
		return zdxcjh;
	}
	public void setZdxcjh(List<TravelAndApprovalAddApplyTreatinfos> zdxcjh) {
		this.zdxcjh = zdxcjh;
	}
	public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
		return qtxcjh;
	}
	public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}
	public List<TravelAndApprovalAddApplyCcbzinfos> getCcbzjh() {
		return ccbzjh;
	}
	public void setCcbzjh(List<TravelAndApprovalAddApplyCcbzinfos> ccbzjh) {
		this.ccbzjh = ccbzjh;
	}
	public List<TravelAndApprovalTravelDisplayInfos> getDisplayXcjh() {
		return displayXcjh;
	}
	public void setDisplayXcjh(
			List<TravelAndApprovalTravelDisplayInfos> displayXcjh) {
		this.displayXcjh = displayXcjh;
	}
	public String getRcrqsort() {
		return rcrqsort;
	}
	public void setRcrqsort(String rcrqsort) {
		this.rcrqsort = rcrqsort;
	}
	public TravalAndApprovalAddApplyPriceTypeModel getFydx() {
		return fydx;
	}
	public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
		this.fydx = fydx;
	}
	
}

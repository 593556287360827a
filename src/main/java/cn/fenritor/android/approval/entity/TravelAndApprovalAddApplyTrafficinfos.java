/*
 * Holds one transport item of a trip as String fields and turns it into a
 * TravelAndApprovalTravelDisplayInfos through formate. All fields start null except czlx. formate
 * matches fylb against the shared code arrays in TaveAndapprovalBaseDataLogic to pick a product
 * type and name, then copies the cost, route, date, time, cw, fysm and hbh fields across. clone
 * gives a field-by-field copy, and since every field is a String, changing the copy does not touch
 * the source.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTrafficinfos implements Serializable, Cloneable{
	private String jtid;
	private String fylb;
	private String jtcplx;//交通产品类型
	private String xccfd;//行程出发地
	private String xccfdszm;
	private String xcddd;//行程目的地
	private String xcdddszm;
	private String hbh;//航班号/车次
	private String cfrq;//出发日期
	private String cfsj;//出发时间
	private String ddsj;//到达时间
	private String cxrxm;//出行人姓名
	private String cxrid;//出行人id
	private String xxfyhj;
	private String jtcplxmc;//交通产品类型名称
	private String cw;//仓位
	private String fysm;//费用说明
	/**
	 * Starts as "1", so a new item carries that value until setCzlx replaces it; clone keeps
	 * whatever value the source holds.
	 */
	private String czlx = "1";// 操作类型
	
	/**
	 * super.clone copies each field by reference, and since every field is an immutable String,
	 * the copy can be changed on its own. The exception cannot occur because the class implements
	 * Cloneable, but callers still have to handle it.
	 */
	@Override
	public TravelAndApprovalAddApplyTrafficinfos clone()
			throws CloneNotSupportedException {
		return (TravelAndApprovalAddApplyTrafficinfos) super.clone();
	}
	/**
	 * Builds a new display object on each call; jtid, jtcplx, jtcplxmc, cxrxm, cxrid and czlx are
	 * not carried over.
	 */
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos info = new TravelAndApprovalTravelDisplayInfos();
		// Only positions 0, 2 and 4 of the code array are tried, and the same position picks from
		// the type and name arrays, so the three arrays must stay aligned by position. A null or
		// unmatched fylb leaves cplx and cplxmc unset.
		if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[0]);
		}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[2]);
		}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4].equals(fylb)){
			info.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4]);
			info.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[4]);
		}
		// The display total comes only from xxfyhj, so a null here stays null.
		info.setFyhj(xxfyhj);
		// The route text is start, hyphen, end; Java writes a null end as the text null, so xccfd
		// "A" with xcddd unset gives "A-null".
		info.setXcxx(xccfd+"-"+xcddd);
		info.setCfrq(cfrq);
		info.setCfsj(cfsj);
		info.setCw(cw);
		info.setDdsj(ddsj);
		info.setFysm(fysm);
		info.setHbh(hbh);
		info.setXccfd(xccfd);
		info.setXccfdszm(xccfdszm);
		info.setXcddd(xcddd);
		info.setXcdddszm(xcdddszm);
		return info;
	}
	public String getJtcplxmc() {
		return jtcplxmc;
	}
	public void setJtcplxmc(String jtcplxmc) {
		this.jtcplxmc = jtcplxmc;
	}
	
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCw() {
		return cw;
	}
	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getJtid() {
		return jtid;
	}
	public void setJtid(String jtid) {
		this.jtid = jtid;
	}
	
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getJtcplx() {
		return jtcplx;
	}
	public void setJtcplx(String jtcplx) {
		this.jtcplx = jtcplx;
	}

	public String getXccfd() {
		return xccfd;
	}
	public void setXccfd(String xccfd) {
		this.xccfd = xccfd;
	}
	public String getXccfdszm() {
		return xccfdszm;
	}
	public void setXccfdszm(String xccfdszm) {
		this.xccfdszm = xccfdszm;
	}
	public String getXcddd() {
		return xcddd;
	}
	public void setXcddd(String xcddd) {
		this.xcddd = xcddd;
	}
	public String getXcdddszm() {
		return xcdddszm;
	}
	public void setXcdddszm(String xcdddszm) {
		this.xcdddszm = xcdddszm;
	}
	
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
	
}

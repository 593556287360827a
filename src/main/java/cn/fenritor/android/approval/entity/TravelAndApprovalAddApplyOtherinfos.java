/*
 * Holds one other-expense item of a travel application. It can be cloned for the parent model's
 * deep copy and turned into a display entry by formate, which picks a type label from the fylb
 * code.
 */
package cn.fenritor.android.approval.entity;

import android.text.TextUtils;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

public class TravelAndApprovalAddApplyOtherinfos implements Serializable,Cloneable{
	private String jtid; 			//交通id
	private String cxrxm;       	//乘客姓名
	private String cxrid;   		//乘客ID
	private String fylb; 			//费用类别
	private String qtfyhj; 			//其他费用合计
	/**
	 * Defaults to "1" when nothing else is set; setCzlx replaces it.
	 */
	private String czlx ="1";		//操作类型
	private String qtfymc; 			//其他费用名称
	private String cfrq; 			//出发日期
	private String qtid; 			//其他id
	private String fysm; 			//费用说明
	private String xxfyhj; 			//详细费用合计
	
	/**
	 * Every field is an immutable String, so the shallow copy from super.clone gives a fully
	 * independent item.
	 */
	@Override
	public TravelAndApprovalAddApplyOtherinfos clone() throws CloneNotSupportedException {
		return (TravelAndApprovalAddApplyOtherinfos)super.clone();
	}
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos displayInfos=new TravelAndApprovalTravelDisplayInfos();
		// The fylb code is checked against entries 5, 3 and 4 of taveAndapprovacode, in that
		// order. The first match copies the type code and name at the same index; no match leaves
		// both unset.
		if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[5].equals(fylb)){
			displayInfos.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[5]);
			displayInfos.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[5]);
		}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[3].equals(fylb)){
			displayInfos.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[3]);
			displayInfos.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[3]);
		}else if(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4].equals(fylb)){
			displayInfos.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[4]);
			displayInfos.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[4]);
		}
		displayInfos.setCfrq(cfrq);
		// As in the allowance item, xxfyhj wins when it is non-null, even if it is empty.
		if(xxfyhj!=null){
			displayInfos.setFyhj(xxfyhj);
		}else{
			displayInfos.setFyhj(qtfyhj);
		}
		displayInfos.setCfrq(cfrq);
		displayInfos.setFysm(fysm);
		return displayInfos;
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
	public String getQtfymc() {
		return qtfymc;
	}
	public void setQtfymc(String qtfymc) {
		this.qtfymc = qtfymc;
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
	public String getQtid() {
		return qtid;
	}
	public void setQtid(String qtid) {
		this.qtid = qtid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	/**
	 * This getter falls back the opposite way from formate. It returns qtfyhj unless qtfyhj is
	 * null or empty, and only then returns xxfyhj. For example, with qtfyhj "" and xxfyhj "80" it
	 * returns "80".
	 */
	public String getQtfyhj() {
		if(TextUtils.isEmpty(qtfyhj)){
			return xxfyhj;
		}else{
			return qtfyhj;
		}
	}
	public void setQtfyhj(String qtfyhj) {
		this.qtfyhj = qtfyhj;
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
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
	
}

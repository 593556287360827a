/*
 * Holds one allowance or other-expense item of a travel application. It can be cloned for the
 * parent model's deep copy and turned into a display entry by formate.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyCcbzinfos implements Serializable,Cloneable{
	private String jtid; 			//交通id
	private String cxrxm;       	//乘客姓名
	private String cxrid;   		//乘客ID
	private String fylb; 			//费用类别
	private String qtfyhj; 			//其他费用合计
	private String czlx;			//操作类型
	private String qtfymc; 			//其他费用名称
	private String cfrq; 			//出发日期
	private String qtid; 			//其他id
	private String fysm; 			//费用说明
	private String xxfyhj; 			//详细费用合计
	/**
	 * All fields are Strings, which are immutable, so the shallow copy from super.clone is enough
	 * to make an independent item.
	 */
	@Override
	public TravelAndApprovalAddApplyCcbzinfos clone() throws CloneNotSupportedException {
		return (TravelAndApprovalAddApplyCcbzinfos)super.clone();
	}
	/**
	 * Builds a display entry from this item. Two fixed fylb codes set cplx to "5" or "6" with
	 * their labels; any other code leaves cplx and cplxmc unset.
	 */
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos displayInfos=new TravelAndApprovalTravelDisplayInfos();
		if("31201160406".equals(fylb)){
			displayInfos.setCplx("5");
			displayInfos.setCplxmc("差补");
		}else if("31201160404".equals(fylb)){
			displayInfos.setCplx("6");
			displayInfos.setCplxmc("其他");
		}
		displayInfos.setCfrq(cfrq);
		// xxfyhj takes priority whenever it is non-null, even if it is an empty string; qtfyhj is
		// used only when xxfyhj is null.
		if(xxfyhj!=null){
			displayInfos.setFyhj(xxfyhj);
		}else{
			displayInfos.setFyhj(qtfyhj);
		}
		displayInfos.setFysm(fysm);
		return displayInfos;
	}
	public String getJtid() {
		return jtid;
	}
	public void setJtid(String jtid) {
		this.jtid = jtid;
	}
	
	public String getQtfyhj() {
		return qtfyhj;
	}
	public void setQtfyhj(String qtfyhj) {
		this.qtfyhj = qtfyhj;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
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
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
	public String getQtfymc() {
		return qtfymc;
	}
	public void setQtfymc(String qtfymc) {
		this.qtfymc = qtfymc;
	}
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	
	
}

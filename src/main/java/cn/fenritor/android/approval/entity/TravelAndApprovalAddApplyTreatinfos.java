/*
 * Holds one treat cost item as String fields, all null at creation, and maps it to a
 * TravelAndApprovalTravelDisplayInfos through formate. clone copies the fields, which are all
 * immutable Strings.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddApplyTreatinfos implements Serializable, Cloneable{
	private String zdfid;
	private String jtid;
	private String cxrid;
	private String fylb;
	private String zdfhj;
	private String fysm;
	private String cfrq;
	private String cxrxm;
	private String xxfyhj;
	/**
	 * Has no default, unlike the czlx of the transport item, which starts as "1".
	 */
	private String czlx;
	@Override
	public TravelAndApprovalAddApplyTreatinfos clone()
			throws CloneNotSupportedException {
		return (TravelAndApprovalAddApplyTreatinfos) super.clone();
	}
	/**
	 * Sets cplx to the fixed "4" and the name to a fixed text, copies cfrq and fysm, and leaves
	 * the route and time fields unset. jtid, cxrid, cxrxm, fylb, zdfid and czlx are not carried
	 * over.
	 */
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos info = new TravelAndApprovalTravelDisplayInfos();
		info.setCplx("4");
		info.setCplxmc("招待费");
		info.setFyhj(zdfhj);
		info.setCfrq(cfrq);
		info.setFysm(fysm);
		// The total takes xxfyhj whenever it is non-null, even if it is empty; otherwise it takes
		// zdfhj. For example, xxfyhj null and zdfhj "200" gives "200".
		if(null != xxfyhj){
			info.setFyhj(xxfyhj);
		}else{
			info.setFyhj(zdfhj);
		}
		return info;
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
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getZdfhj() {
		return zdfhj;
	}
	public void setZdfhj(String zdfhj) {
		this.zdfhj = zdfhj;
	}
	public String getFylb() {
		return fylb;
	}
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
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
	public String getZdfid() {
		return zdfid;
	}
	public void setZdfid(String zdfid) {
		this.zdfid = zdfid;
	}
	public String getCzlx() {
		return czlx;
	}
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	
}

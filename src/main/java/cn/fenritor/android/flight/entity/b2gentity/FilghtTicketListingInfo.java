/*
 * Holds one entry of a flight ticket listing: mostly string fields with plain accessors, plus a
 * nested FlightTicketDetailResInfo in cwdx and a list of Rule. A few getters compute their result
 * instead of returning the stored field: getMinPrice and getCabinName read from cwdx, getCfrq
 * falls back to cprq, and getZdl strips percent signs. These getters read the other fields at call
 * time, so setting cwdx, cprq or zdl later changes what they return. No call order is enforced.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.member.entity.Rule;

import java.io.Serializable;
import java.util.List;

public class FilghtTicketListingInfo implements Serializable{
	private String sid,cyhbh,nzhsid,csmc;          //航班id,共享抬头航班
	private String minPrice;
	private String cprq;
	private String cfrq,cfjc,cfsj,hydj,xlgd;        //起飞日期，起飞时间
	private String ddjc,ddsj,hbh,fxsj,hkgs,jx,jxzl; //到达时间，机型，航班号，飞行时长，~~~
	/**
	 * Null until set. The setter keeps the caller's list reference, so changes to that list show
	 * through getMemberRule.
	 */
	private List<Rule> memberRule;
	private String jcjsf,ycj;             //机建，保险
	private String rys;                  //旅客总数量
	private String sfjt;                         //是否中转
	private String cfhzl;                   //起飞航站楼,到达航站楼
	private String ddhzl,zdl,cs,zhsid,loading,yjjg;
	private String activityPackageName;
	/**
	 * Both flags read false until set.
	 */
	private boolean hasActivityCoupons,hasCoupons;
	/**
	 * cwdx is the shared source for getMinPrice and getCabinName, so replacing it through setCwdx
	 * changes both results at once; if it is left null, they return "0" and "".
	 */
	private FlightTicketDetailResInfo cwdx;
	private String isSetCp,isSK;
	private String cpsmmc;
	/**
	 * Reads 0 until set.
	 */
	private int nextDay;
	
	public int getNextDay() {
		return nextDay;
	}

	public void setNextDay(int nextDay) {
		this.nextDay = nextDay;
	}

	public String getLoading() {
		return loading;
	}

	public void setLoading(String loading) {
		this.loading = loading;
	}

	public String getYjjg() {
		return yjjg;
	}

	public void setYjjg(String yjjg) {
		this.yjjg = yjjg;
	}

	public String getIsSetCp() {
		return isSetCp;
	}

	public void setIsSetCp(String isSetCp) {
		this.isSetCp = isSetCp;
	}

	public String getIsSK() {
		return isSK;
	}

	public void setIsSK(String isSK) {
		this.isSK = isSK;
	}

	public String getNzhsid() {
		return nzhsid;
	}

	public void setNzhsid(String nzhsid) {
		this.nzhsid = nzhsid;
	}

	public String getZhsid() {
		return zhsid;
	}

	public void setZhsid(String zhsid) {
		this.zhsid = zhsid;
	}

	public String getHydj() {
		return hydj;
	}

	public void setHydj(String hydj) {
		this.hydj = hydj;
	}

	public String getXlgd() {
		return xlgd;
	}

	public void setXlgd(String xlgd) {
		this.xlgd = xlgd;
	}

	public List<Rule> getMemberRule() {
		return memberRule;
	}

	public void setMemberRule(List<Rule> memberRule) {
		this.memberRule = memberRule;
	}

	public boolean isHasCoupons() {
		return hasCoupons;
	}

	public void setHasCoupons(boolean hasCoupons) {
		this.hasCoupons = hasCoupons;
	}

	public boolean isHasActivityCoupons() {
		return hasActivityCoupons;
	}

	public void setHasActivityCoupons(boolean hasActivityCoupons) {
		this.hasActivityCoupons = hasActivityCoupons;
	}

	public String getActivityPackageName() {
		return activityPackageName;
	}

	public void setActivityPackageName(String activityPackageName) {
		this.activityPackageName = activityPackageName;
	}

	public String getSid() {
		return sid;
	}
	
	public String getCprq() {
		return cprq;
	}

	/**
	 * cprq is also the fallback for getCfrq, so changing it can change what getCfrq returns.
	 */
	public void setCprq(String cprq) {
		this.cprq = cprq;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The result comes from cwdx at call time, not from the minPrice field, and is turned into
	 * text by string concatenation, so an int 560 becomes "560" and a double 560.0 becomes
	 * "560.0". A null cwdx gives "0", and the result is never null.
	 */
	public String getMinPrice() {
		if(cwdx != null) {
			return cwdx.getXsj()+"";
		}
		return "0";
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so an unset or blank cfrq falls back to
	 * cprq: cfrq "" with cprq "A" returns "A". If cprq is also unset, the result is null.
	 */
	public String getCfrq() {
		if(TextUtils.isEmpty(cfrq)) {
			return cprq;
		}
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}

	public String getFxsj() {
		return fxsj;
	}

	public void setFxsj(String fxsj) {
		this.fxsj = fxsj;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCyhbh() {
		return cyhbh;
	}

	public void setCyhbh(String cyhbh) {
		this.cyhbh = cyhbh;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getJx() {
		return jx;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public String getJcjsf() {
		return jcjsf;
	}

	public void setJcjsf(String jcjsf) {
		this.jcjsf = jcjsf;
	}

	public String getRys() {
		return rys;
	}

	public void setRys(String rys) {
		this.rys = rys;
	}

	public String getCs() {
		return cs;
	}

	public void setCs(String cs) {
		this.cs = cs;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getSfjt() {
		return sfjt;
	}

	public void setSfjt(String sfjt) {
		this.sfjt = sfjt;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}

	public String getYcj() {
		return ycj;
	}

	public void setYcj(String ycj) {
		this.ycj = ycj;
	}

	public String getZdl() {
		// Every percent sign is removed, not just a trailing one, so "85%" gives "85", and a null
		// or empty zdl is returned unchanged. The field keeps the raw text, so a value passed to
		// setZdl may read back differently.
		if(!TextUtils.isEmpty(zdl) && zdl.contains("%")){
			return zdl.replace("%", "");
		}
		return zdl;
	}

	public void setZdl(String zdl) {
		this.zdl = zdl;
	}

	public FlightTicketDetailResInfo getCwdx() {
		return cwdx;
	}

	public void setCwdx(FlightTicketDetailResInfo cwdx) {
		this.cwdx = cwdx;
	}
	
	/**
	 * 获取舱位名称
	 */
	public String getCabinName() {
		// Never returns null: a null cwdx, or a null or empty getCwmc result, both yield "", which
		// callers can display directly.
		if(cwdx!=null) {
			return TextUtils.isEmpty(cwdx.getCwmc())?"":cwdx.getCwmc();
		}
		return "";
	}

	public String getJxzl() {
		return jxzl;
	}

	public void setJxzl(String jxzl) {
		this.jxzl = jxzl;
	}

	public String getCpsmmc() {
		return cpsmmc;
	}

	public void setCpsmmc(String cpsmmc) {
		this.cpsmmc = cpsmmc;
	}
	
}

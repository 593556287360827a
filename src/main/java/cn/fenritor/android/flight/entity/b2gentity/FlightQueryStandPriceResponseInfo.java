/*
 * Holds the price breakdown returned for one passenger type on a flight and cabin: sale price,
 * airport fee, fuel tax, service fee, product text, insurance choice and cost, and an attached
 * coupon. Every price field is a String, so any total must parse each part first, and this class
 * computes none. All members are plain accessors with no validation.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.flight.bean.CouponInfoBean;

public class FlightQueryStandPriceResponseInfo {
	private String hbh;//航班号
	private String cwdm;//删除订单使用的舱位代码
	private String cjrlx;//乘机人类型：0普通成人 1：经济儿童 2 普通儿童 3普通婴儿 4经济婴儿
	private String xsj;//销售价
	private String jcjsf;//机场建设费
	private String rys;//燃油税费
	private String fwf;//服务费
	private String cpid;//产品id
	private String cpsmmc;//产品说明名称
	private String cpsmxx;//产品说明信息
	/**
	 * The type uses letter codes and the selection uses digit codes. Nothing here ties them
	 * together, so a bxxz of 0 can sit beside a non-empty bxlx.
	 */
	private String bxlx;//保险类型：A:航意险
							 //B:平安专享
	private String bxxz;//保险选择：0不选择保险
	//1：航意险
	//2：平安专享
	private String bxfs;//保险费用
	/**
	 * Null until set and held by reference, so changes made to the coupon object after
	 * setCouponInfo show up through getCouponInfo.
	 */
	private CouponInfoBean couponInfo;
	
	public CouponInfoBean getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(CouponInfoBean couponInfo) {
		this.couponInfo = couponInfo;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getCwdm() {
		return cwdm;
	}
	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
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
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getCpsmmc() {
		return cpsmmc;
	}
	public void setCpsmmc(String cpsmmc) {
		this.cpsmmc = cpsmmc;
	}
	public String getCpsmxx() {
		return cpsmxx;
	}
	public void setCpsmxx(String cpsmxx) {
		this.cpsmxx = cpsmxx;
	}
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxxz() {
		return bxxz;
	}
	public void setBxxz(String bxxz) {
		this.bxxz = bxxz;
	}
	public String getBxfs() {
		return bxfs;
	}
	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
	
	
}

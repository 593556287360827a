/*
 * Holds the lowest-priced cabin from a flight search listing and can turn it into a
 * FlightTicketDetailResInfo. Fields are filled through plain setters;
 * changeToFlightCabinDetailInfo then copies them into a new detail object in one pass, and
 * booleanIsWeiBei reports whether the wbsxjh list has any entries.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 机票最低价舱位
 * 
 * 
 */
public class FlightTicketListingMinPriceCabinInfo implements Serializable{
	private String cwdm;// 舱位代码 D
	private String cwmc;// 舱位名称 折
	private String cwlx;
	private String tgpjc;// 特公配舱 D
	private String zws;// 可售座位剩余 1
	/**
	 * cwzk, xsj, jlje and bxje are primitive doubles and bxfs is an int, so unset values read 0
	 * rather than null.
	 */
	private double cwzk;// 舱位折扣 10.0
	private double xsj;// 销售价 1154.0
	private double jlje;// 佣金金额 5.0
	private String jlfl;
	private String fwf;
	private String pmjsfxf;// 配卖即时分销返 0.0
	private String xcdj;
	private String zcid;// 政策ID 25107370
	private String bxcxfs;
	private int bxfs;
	private double bxje;
	private String bxlx;
	private String czlx;
	private String ydfs;
	private String tssm;
	private String ydsm;
	private String sycjrlx;
	private String xzzjlx;
	/**
	 * wbsxjh stays null until set; booleanIsWeiBei treats null and an empty list alike.
	 */
	private List<FlightViolationInfo> wbsxjh;
	
	
	
	
	
	public String getCwlx() {
		return cwlx;
	}

	public void setCwlx(String cwlx) {
		this.cwlx = cwlx;
	}

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getCwmc() {
		return cwmc;
	}

	public void setCwmc(String cwmc) {
		this.cwmc = cwmc;
	}

	public String getTgpjc() {
		return tgpjc;
	}

	public void setTgpjc(String tgpjc) {
		this.tgpjc = tgpjc;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}

	public double getCwzk() {
		return cwzk;
	}

	public void setCwzk(double cwzk) {
		this.cwzk = cwzk;
	}

	public double getXsj() {
		return xsj;
	}

	public void setXsj(double xsj) {
		this.xsj = xsj;
	}

	public double getJlje() {
		return jlje;
	}

	public void setJlje(double jlje) {
		this.jlje = jlje;
	}

	public String getJlfl() {
		return jlfl;
	}

	public void setJlfl(String jlfl) {
		this.jlfl = jlfl;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getPmjsfxf() {
		return pmjsfxf;
	}

	public void setPmjsfxf(String pmjsfxf) {
		this.pmjsfxf = pmjsfxf;
	}

	public String getXcdj() {
		return xcdj;
	}

	public void setXcdj(String xcdj) {
		this.xcdj = xcdj;
	}

	public String getBxcxfs() {
		return bxcxfs;
	}

	public void setBxcxfs(String bxcxfs) {
		this.bxcxfs = bxcxfs;
	}

	public int getBxfs() {
		return bxfs;
	}

	public void setBxfs(int bxfs) {
		this.bxfs = bxfs;
	}

	public double getBxje() {
		return bxje;
	}

	public void setBxje(double bxje) {
		this.bxje = bxje;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getYdfs() {
		return ydfs;
	}

	public void setYdfs(String ydfs) {
		this.ydfs = ydfs;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
	}
	
	public String getYdsm() {
		return ydsm;
	}

	public void setYdsm(String ydsm) {
		this.ydsm = ydsm;
	}
	
	public String getSycjrlx() {
		return sycjrlx;
	}

	public void setSycjrlx(String sycjrlx) {
		this.sycjrlx = sycjrlx;
	}

	public String getXzzjlx() {
		return xzzjlx;
	}

	public void setXzzjlx(String xzzjlx) {
		this.xzzjlx = xzzjlx;
	}

	/**
	 * 将搜索列表里的冗余数据给详情数据
	 * @return
	 */
	public FlightTicketDetailResInfo changeToFlightCabinDetailInfo(){
		// Builds a new detail object on each call and copies every field except fwf into it; some
		// land under different setter names: cwlx goes to setCwxsfl, tgpjc to setTgqjc and czlx to
		// setZclx.
		FlightTicketDetailResInfo info=new FlightTicketDetailResInfo();
		info.setCwxsfl(cwlx);
		info.setCwdm(cwdm);
		info.setCwmc(cwmc);
		info.setTgqjc(tgpjc);
		info.setZws(zws);
		// Converts the double discount to text by concatenation, so 10.0 becomes "10.0", 8.5
		// becomes "8.5", and an unset value becomes "0.0".
		info.setCwzk(""+cwzk);
		info.setXsj(xsj);
		info.setJlje(jlje);
		info.setJlfl(jlfl);
		info.setPmjsfxf(pmjsfxf);
		info.setXcdj(xcdj);
		info.setZclx(czlx);
		info.setZcid(zcid);
		info.setBxcxfs(bxcxfs);
		info.setBxfs(bxfs);
		info.setBxje(bxje);
		info.setBxlx(bxlx);
		info.setTssm(tssm);
		info.setYdfs(ydfs);
		info.setYdsm(ydsm);
		info.setSycjrlx(sycjrlx);
		info.setXzzjlx(xzzjlx);
		// Hands over the same wbsxjh reference this object holds; null is passed on as null.
		info.setWbsxjh(wbsxjh);
		return info;
	}

	public List<FlightViolationInfo> getWbsxjh() {
		return wbsxjh;
	}

	public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
		this.wbsxjh = wbsxjh;
	}
	
	/**
	 * Returns false when wbsxjh is null or empty and true otherwise; a list with one
	 * FlightViolationInfo gives true, and no element is inspected.
	 */
	public boolean booleanIsWeiBei(){
		if(wbsxjh==null||wbsxjh.isEmpty()){
			return false;
		}
		return true;
	}
}

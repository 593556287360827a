/*
 * Serializable model of one international cabin offer, holding mostly string fields with plain
 * getters and setters plus two lists: cwxxjh, read as one entry per segment, and jgjh, a list of
 * price plans. Two getters derive values instead of returning a field. getXsj picks a price out of
 * jgjh before falling back to the stored xsj. getMaxPassengerCount reduces the per-segment seat
 * counts in cwxxjh to one bookable count. Both read the lists at call time and cache nothing, so
 * replacing jgjh or cwxxjh through their setters changes what they return.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

import cn.fenritor.android.flight.entity.international.FlightTicketInternationalDangeCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;

import java.io.Serializable;
import java.util.List;

public class FlightTicketInternationalCabinInfo implements Serializable {

	private String cwxsfl;
	private String cwid;
	private String cwdj;
	// 销售价
	private String xsj;
	private String cwbs;
	// 仓位信息列表
	private List<FlightTicketInternationalDangeCabinInfo> cwxxjh;
	private String bxcxfs;
	private String bsygj;
	private String sfyzbmd;
	private String sfyzgwy;
	// 政策ID
	private String zcid;
	// 政策类型
	private String zclx;
	private String tssm;
	// 预定方式
	private String ydfs;
	// 预定说明
	private String ydsm;
	// 适用乘机人类型
	private String sycjrlx;
	// 限证件类型
	private String xzzjlx;
	// 价格计划
	private List<FlightTicketInternationalXsjCabinInfo> jgjh;
	// 政策类型名称
	private String zclxmc;
	// 适用国籍
	private String sygj;
	private String cjrmgl;
	private String rjhsj;
	// 最小年龄
	private String zxnl;
	// 最大年龄
	private String zdnl;
	// 最小人数
	private String zxrs;
	// 最大人数
	private String zdrs;
	// 国际仓位中其他信息
	private InternationalTravelInfo clxx;
	// 查询退改签的类
	private FlightInternationalTgqResponse flightInternationalTgqResponse;
	private String bxlx;

	private double bxje;

	private int bxfs;

	/**
	 * Starts as true, so an object on which setIsbookverysuccess was never called reports a
	 * passing result.
	 */
	private boolean isbookverysuccess = true;//验仓结果

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	/**
	 * @return the cwxsfl
	 */
	public String getCwxsfl() {
		return cwxsfl;
	}

	/**
	 * @param cwxsfl
	 *            the cwxsfl to set
	 */
	public void setCwxsfl(String cwxsfl) {
		this.cwxsfl = cwxsfl;
	}

	public String getCwdj() {
		return cwdj;
	}

	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

	public String getCwbs() {
		return cwbs;
	}

	public void setCwbs(String cwbs) {
		this.cwbs = cwbs;
	}

	public String getSfyzbmd() {
		return sfyzbmd;
	}

	public void setSfyzbmd(String sfyzbmd) {
		this.sfyzbmd = sfyzbmd;
	}

	public String getSfyzgwy() {
		return sfyzgwy;
	}

	public void setSfyzgwy(String sfyzgwy) {
		this.sfyzgwy = sfyzgwy;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
	}

	public String getYdfs()
	{
		return ydfs;
	}

	public void setYdfs(String ydfs)
	{
		this.ydfs = ydfs;
	}

	public String getYdsm()
	{
		return ydsm;
	}

	public void setYdsm(String ydsm)
	{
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

	public String getZclx() {
		return zclx;
	}

	public void setZclx(String zclx) {
		this.zclx = zclx;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public String getZclxmc() {
		return zclxmc;
	}

	public void setZclxmc(String zclxmc) {
		this.zclxmc = zclxmc;
	}

	public List<FlightTicketInternationalXsjCabinInfo> getJgjh() {
		return jgjh;
	}

	public void setJgjh(List<FlightTicketInternationalXsjCabinInfo> jgjh) {
		this.jgjh = jgjh;
	}

	public List<FlightTicketInternationalDangeCabinInfo> getCwxxjh() {
		return cwxxjh;
	}

	public void setCwxxjh(List<FlightTicketInternationalDangeCabinInfo> cwxxjh) {
		this.cwxxjh = cwxxjh;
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

	// 价格列表中类型为"1"的价格优先于xsj
	public String getXsj() {

		// Scans jgjh in order and returns at the first entry whose getJglx() equals "1", so later
		// matches are ignored. Calling equals on the literal means a null type simply fails the
		// test.
		if (jgjh != null && !jgjh.isEmpty()) {
			for (int i = 0; i < jgjh.size(); i++) {
				FlightTicketInternationalXsjCabinInfo data = jgjh.get(i);
				if ("1".equals(data.getJglx())) {
					// Concatenating with "" turns whatever getHszj() returns into its string form,
					// so the caller always receives a String.
					return data.getHszj() + "";
				}
			}
		}
		// Reached when jgjh is null, is empty or has no type "1" entry. Only then does the value
		// given to setXsj show, and it may be null.
		return xsj;
	}
	
	// 各段座位数的最小值，"A"表示10个以上
	public String getMaxPassengerCount() {
		// Stays "0" when cwxxjh is null or empty, so the method then returns "0".
		String count = "0";
		if (cwxxjh == null || cwxxjh.isEmpty()) {
			
		}else{
			for (int i = 0; i < cwxxjh.size(); i++) {
				FlightTicketInternationalDangeCabinInfo data = cwxxjh.get(i);
				
				// A null or empty seat count is read as "0", and a "0" on any segment pulls the
				// running minimum down to "0".
				String zws = TextUtils.isEmpty(data.getZws()) ? "0" : data.getZws();
				
				// The first segment seeds the minimum, with "A" seeded as 10. Any other
				// non-numeric value is kept as it is and makes a later Integer.parseInt throw
				// NumberFormatException.
				if (i == 0) {
					if ("A".equals(zws)) {
						count = "10";
					}else{
						count = zws;
					}
					continue;
				}

				// Later "A" segments never lower the minimum. Example: "A","5","A" gives 10, then
				// 5, then stays at 5, so the method returns "5".
				if ("A".equals(zws)) {
					continue;
				} else if ("0".equals(zws)) {
					count = "0";
					continue;
				} else {
					// Keeps the smaller count. A non-numeric value other than "A" throws
					// NumberFormatException here.
					int number1 = Integer.parseInt(zws);
					if (number1 < Integer.parseInt(count)) {
						count = number1 + "";
					}
					continue;
				}
			}
		}
		
		int number2 = Integer.parseInt(count);
		
		// Any minimum of 10 or more comes back as "A". So "A","A" returns "A", and "12","15"
		// returns "A", while "3","A" returns "3".
		if (number2 > 9) {
			
			return "A";
		}
		
		return number2 + "";
	}

	/**
	 * Sets only the fallback price; getXsj ignores it whenever jgjh has a type "1" entry.
	 */
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

	public InternationalTravelInfo getClxx() {
		return clxx;
	}

	public void setClxx(InternationalTravelInfo clxx) {
		this.clxx = clxx;
	}

	public String getZxnl() {
		return zxnl;
	}

	public void setZxnl(String zxnl) {
		this.zxnl = zxnl;
	}

	public String getZdnl() {
		return zdnl;
	}

	public void setZdnl(String zdnl) {
		this.zdnl = zdnl;
	}

	public String getZxrs() {
		return zxrs;
	}

	public void setZxrs(String zxrs) {
		this.zxrs = zxrs;
	}

	public String getZdrs() {
		return zdrs;
	}

	public void setZdrs(String zdrs) {
		this.zdrs = zdrs;
	}

	public String getSygj() {
		return sygj;
	}

	public void setSygj(String sygj) {
		this.sygj = sygj;
	}

	public String getBsygj() {
		return bsygj;
	}

	public void setBsygj(String bsygj) {
		this.bsygj = bsygj;
	}

	public String getCjrmgl() {
		return cjrmgl;
	}

	public void setCjrmgl(String cjrmgl) {
		this.cjrmgl = cjrmgl;
	}

	public String getRjhsj() {
		return rjhsj;
	}

	public void setRjhsj(String rjhsj) {
		this.rjhsj = rjhsj;
	}

	public FlightInternationalTgqResponse getFlightInternationalTgqResponse() {
		return flightInternationalTgqResponse;
	}

	public void setFlightInternationalTgqResponse(FlightInternationalTgqResponse flightInternationalTgqResponse) {
		this.flightInternationalTgqResponse = flightInternationalTgqResponse;
	}

	public boolean isbookverysuccess()
	{
		return isbookverysuccess;
	}

	public void setIsbookverysuccess(boolean isbookverysuccess)
	{
		this.isbookverysuccess = isbookverysuccess;
	}
	
}

/*
 * Query for the member's travel records, with filter fields and a date window that defaults to the
 * 365 days ending today. clean_seccing resets start, the passenger-name and order-type filters and
 * the window. isNoConditions reports whether the request still matches that reset state, so the
 * two methods must agree on the defaults.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class MembercentMyTravelRequest extends BaseRequest {
	/**
	 * 出票类型(1:国内、2：国际、3：火车)
	 */
	private String cllx;
	/**
	 * 申请单号
	 */
	private String sqdh;
	/**
	 * 行程ID
	 */
	private String xcid;
	/**
	 * 预订人
	 */
	private String ydr;
	/**
	 * 出票旅客姓名
	 */
	private String clkxm;
	/**
	 * 查询开始时间
	 */
	private String ksrq=VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
	/**
	 * 查询结束时间
	 */
	private String jsrq=VeDate.getStringDateShort();
	/**
	 * 订单类型
	 */
	private String ddlx;
	/**
	 * 取消结果
	 */
	private String qrjg;
	/**
	 * 送机时间
	 */
	private String sjs;
	/**
	 * 送机终点
	 */
	private String sjz;
	/**
	 * 行程类型
	 */
	private String xclx;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getXcid() {
		return xcid;
	}

	public void setXcid(String xcid) {
		this.xcid = xcid;
	}

	public String getYdr() {
		return ydr;
	}

	public void setYdr(String ydr) {
		this.ydr = ydr;
	}

	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getQrjg() {
		return qrjg;
	}

	public void setQrjg(String qrjg) {
		this.qrjg = qrjg;
	}

	public String getSjs() {
		return sjs;
	}

	public void setSjs(String sjs) {
		this.sjs = sjs;
	}

	public String getSjz() {
		return sjz;
	}

	public void setSjz(String sjz) {
		this.sjz = sjz;
	}

	public String getXclx() {
		return xclx;
	}

	public void setXclx(String xclx) {
		this.xclx = xclx;
	}

	// 清空筛选条件，日期恢复为最近一年
	public void clean_seccing() {
		// start is an inherited field and is reset to 0 together with the filters.
		this.start = 0;
		// The filters are set to empty strings rather than null. isNoConditions uses isBlank, so
		// either value counts as unset.
		this.clkxm = "";
		this.ddlx = "";
		this.ksrq = VeDate.getNextDay(VeDate.getStringDateShort(),"-365");
		this.jsrq = VeDate.getStringDateShort();
	}

	// 是否未设置任何筛选条件
	public boolean isNoConditions() {
		// Only ddlx and clkxm are checked among the text filters. cllx, sqdh, ydr, xclx and the
		// other fields never change the result.
		if (StringUtils.isBlank(this.ddlx) && StringUtils.isBlank(this.clkxm)) {
			// The defaults are recomputed from today's date on every call. A window that was reset
			// on an earlier day no longer matches, so the method then returns false.
			String jsrq = VeDate.getStringDateShort();
			String ksrq=VeDate.getNextDay(VeDate.getStringDateShort(),"-365");

			if (ksrq.equals(this.ksrq)&& jsrq.equals(this.jsrq)) {
				return true;
			}
		}
		return false;
	}
}

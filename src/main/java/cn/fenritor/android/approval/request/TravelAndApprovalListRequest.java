/*
 * Holds the filters for an application list query with a preset date range. clean_seccing restores
 * those defaults, and isNoConditions reports whether the defaults are still in place.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalListRequest extends BaseRequest{
	
	private String sqzt;//申请状态
	private String rqlx="0";//日期类型	   0：出差日期    		    	1：申请日期
	private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30"); //起始日期
	private String jsrq=VeDate.getStringDateShort();//结束日期
	private String ddlx;//订单类型
	public String getSqzt() {
		return sqzt;
	}
	public void setSqzt(String sqzt) {
		this.sqzt = sqzt;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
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
	/**
	 * sqzt and rqlx are not touched here, so those two filters survive a reset.
	 */
	public void clean_seccing(){
		start=0;
		ddlx="";
		ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");;//起始日期
		jsrq=VeDate.getStringDateShort();//结束日期
	}
	public boolean isNoConditions(){
		String jsrqStr=VeDate.getStringDateShort();//结束日期
		String ksrqStr = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");;//起始日期
		// Returns true only when ddlx is null, empty or whitespace and both dates equal the
		// defaults recomputed now. sqzt and rqlx are not checked.
		return StringUtils.isBlank(ddlx)&&ksrq.equals(ksrqStr)&&jsrq.equals(jsrqStr);
	}

}

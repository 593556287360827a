/*
 * Holds the filters for a reimbursement list query. Its date range is preset when the object is
 * built, and clean_seccing restores it.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

/**
 * 差旅审批模块-报销申请
 *
 */
public class TravelAndApprovalGetReimburseListRequest  extends BaseRequest{
	private String ddlx;//订单类型
	/**
	 * These two dates are computed once, at construction. An instance kept past midnight therefore
	 * keeps the older day in rqq and rqz until clean_seccing runs.
	 */
	private String rqq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30"); //起始日期
	private String rqz= VeDate.getStringDateShort();//终止日期
	private String rqlx;//日期类型 0：出差日期  1：申请日期
	private String bxzt;//报销状态

	public String getBxzt() {
		return bxzt;
	}
	public void setBxzt(String bxzt) {
		this.bxzt = bxzt;
	}
	
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getRqq() {
		return rqq;
	}
	public void setRqq(String rqq) {
		this.rqq = rqq;
	}
	public String getRqz() {
		return rqz;
	}
	public void setRqz(String rqz) {
		this.rqz = rqz;
	}
	
	
	/**
	 * Example: activeIndex 1 keeps rqlx; 4 sets rqlx to 1 and empties ddlx; 2 sets rqlx to 1 and
	 * keeps ddlx. Every call also zeroes start, clears bxzt and restores both dates.
	 */
	public void clean_seccing(int activeIndex){
		start = 0;
		if(1!=activeIndex){
			rqlx  = "1";
		}
		if(activeIndex==4){
			ddlx="";
		}
		bxzt = "";
		rqq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
		rqz = VeDate.getStringDateShort();
	}
}

/*
 * Holds the filter criteria for looking up ticket-return review orders as plain strings: a date
 * range, order status, domestic or international, passenger, contact, handling type and query
 * scope. clean_screening puts part of them back to a default filter.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

/**
 * 本地查询退票审核单
 * 
 */
public class FlightQueryTicketReturnOrderRequest extends BaseRequest{

	
	private String sqrqs;          //申请开始时间
	private String sqrqz;          //申请结束时间
	private String ddzt;	       //订单状态
	private String gngj;           //国内国际
	private String cjrxm;          //乘机人
	private String lxrsj;          //联系人
	private String cllx;           //处理（选择标记）
	private String cxfw;           //查询范围
	public String getSqrqs() {
		return sqrqs;
	}
	public void setSqrqs(String sqrqs) {
		this.sqrqs = sqrqs;
	}
	public String getSqrqz() {
		return sqrqz;
	}
	public void setSqrqz(String sqrqz) {
		this.sqrqz = sqrqz;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	public String getLxrsj() {
		return lxrsj;
	}
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCxfw() {
		return cxfw;
	}
	public void setCxfw(String cxfw) {
		this.cxfw = cxfw;
	}
	/**
	 * Resets the screening filters by clearing passenger, status and handling fields and
	 * rebuilding the date window. sqrqz must be set first, because sqrqs is derived from it with a
	 * month offset of -3 via VeDate. gngj, lxrsj and cxfw are left untouched.
	 */
	public void clean_screening( ) {
		cjrxm="";
		sqrqz=VeDate.getNextDay(VeDate.getStringDateShort(), "1");
		sqrqs=VeDate.getNextMonthShort(sqrqz,-3);
		ddzt="";
		cllx="";
	}
}

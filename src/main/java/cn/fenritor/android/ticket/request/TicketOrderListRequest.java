/*
 * Keeps the filter state of the ticket order list, with the date range and date type held as
 * strings. clean_screening resets the filters to a six-month window ending today. isNoConditions
 * checks whether the current state still equals that reset state, so both must build the dates the
 * same way. getFaildInfo passes the current range to CommonlyLogic for the no-data message.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 门票订单列表
 */
public class TicketOrderListRequest extends BaseRequest{
	private String dateType;
	private String beginDate;
	private String endDate;
	private String ddzt;
	private String ykxm;
	private String cllx;
	private String sxfw;

	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getYkxm() {
		return ykxm;
	}

	public void setYkxm(String ykxm) {
		this.ykxm = ykxm;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	/**
	 * 是否为无搜索条件，默认条件时间为6个月内
	 */
	public boolean isNoConditions() {
		if(StringUtils.isNotBlank(ddzt)
				|| StringUtils.isNotBlank(ykxm)){
			return false;
		}
		String dangTian = VeDate.getStringDateShort();
		// The dates are compared as exact strings against values computed now. A range reset
		// before midnight no longer matches after it, so the method returns false.
		if(!VeDate.getNextMonthShort(dangTian, -6).equals(beginDate)
				|| !dangTian.equals(endDate)
				|| !"0".equals(dateType)){
			return false;
		}else {
//			当默认时间是6个月的时候执行下面的判断，否则直接返回false
			if("B2C".equals(VeApplication.getAppTravelType())){
				return true;
			}else if("B2G".equals(VeApplication.getAppTravelType())){
				if(StringUtils.isBlank(cllx)){
					return true;
				}else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 清除筛选条件
	 */
	public void clean_screening() {
		setDateType("0");//默认为0
		String dangTian = VeDate.getStringDateShort();
		setBeginDate(VeDate.getNextMonthShort(dangTian, -6));
		setEndDate(dangTian);
		setDdzt("");
		setYkxm("");
		// Only B2G clears cllx, which matches isNoConditions checking cllx only for B2G; sxfw is
		// never reset here.
		if("B2G".equals(VeApplication.getAppTravelType())) {
			setCllx("");
		}
	}



	public String getFaildInfo() {
		return CommonlyLogic.getOrderNoDataPromot(beginDate,endDate);
	}
}

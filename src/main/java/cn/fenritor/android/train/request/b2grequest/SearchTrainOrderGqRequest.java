/*
 * Holds the filter fields of a train order query and keeps them in step with one default filter.
 * clean_screening writes that default: date type "1", a range from three months before today up to
 * today, and empty text filters. isNoConditions reports whether the current values still equal
 * exactly that default. Dates are compared as the strings VeDate produces, so the match holds only
 * on the day the defaults were written. getFaildInfo builds the no-result prompt from whatever
 * range is currently set.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainOrderGqRequest extends BaseRequest{

	/**
	 * 日期类型
	 */
	private String rqlx;
	/**
	 * 	开始日期 
	 */
	private String ksrq;
	/**
	 * 结束日期
	 */
	private String jsrq;
	/**
	 * Neither isNoConditions nor clean_screening reads or resets sxfw; only its getter and setter
	 * touch it.
	 */
	private String sxfw;

	/**
	 * 订单状态
	 */
	private String ddzt;
	
	/**
	 * 乘客名称
	 */
	private String ckmc;
	
	/**
	 * Counts as a filter only when the app travel type is B2G, and clean_screening clears it only
	 * in that case.
	 */
	private String cllx;
	private String lxsj;
	
	private String ycch;
	private String xcch;
	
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

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	
	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getYcch() {
		return ycch;
	}

	public void setYcch(String ycch) {
		this.ycch = ycch;
	}

	public String getXcch() {
		return xcch;
	}

	public void setXcch(String xcch) {
		this.xcch = xcch;
	}

	public String getSxfw() {
		return sxfw;
	}

	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	/**
	 * 是否无筛选条件
	 * @return
	 */
	public boolean isNoConditions(){
		if(StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc) && StringUtils.isBlank(ycch) && StringUtils.isBlank(xcch)){// 默认条件为近三个月
			String today=VeDate.getStringDateShort();
			String lastMonth=VeDate.getNextMonthShort(today,-3);
			// A ksrq or jsrq that was never set is null and fails these equals calls, so a request
			// that was never filled in is not reported as unfiltered.
			if(lastMonth.equals(ksrq) && today.equals(jsrq) && "1".equals(rqlx)){
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}else if("B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isBlank(cllx)){
					return true;
				}
			}
		}
		return false;
	}
	public void clean_screening(){
		this.setRqlx("1");
		String today=VeDate.getStringDateShort();
		this.setKsrq(VeDate.getNextMonthShort(today,-3));
		this.setJsrq(today);
		this.setDdzt("");
		this.setYcch("");
		this.setXcch("");
		this.setCkmc("");
		if("B2G".equals(VeApplication.getAppTravelType())){
			this.setCllx("");
		}
	}
	public String getFaildInfo(){
		return CommonlyLogic.getOrderNoDataPromot(ksrq, jsrq);   
	}
}

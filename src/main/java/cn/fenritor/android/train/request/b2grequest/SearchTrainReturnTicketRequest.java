/*
 * Carries the filters for a train ticket-return order query and keeps them in step with one
 * default filter. Unlike SearchTrainOrderGqRequest, it has a single train-number filter cch
 * instead of ycch and xcch. clean_screening sets the date type to "1", sets the range from three
 * months before today through today, and empties the text filters. isNoConditions returns true
 * only while each of those values is still at that default on the same day.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

public class SearchTrainReturnTicketRequest extends BaseRequest{

	private static final long serialVersionUID = 1L;
	/**
	 * 日期类型
	 */
	private String rqlx;
	/**
	 * 	开始日期
	 */
	private String ksrq;
	/**
	 * 	结束日期
	 */
	private String jsrq;
	private String sxfw;

	/**
	 * 订单状态
	 */
	private String ddzt;
	/**
	 * 	乘客名称
	 */
	private String ckmc;
	
	private String cllx;
	
	/**
	 * isNoConditions does not read lxsj or sxfw, and clean_screening leaves them unchanged.
	 */
	private String lxsj;
	/**
	 * 车次
	 */
	private String cch;
	
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	
	
	
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getJsrq() {
		return jsrq;
	}
	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	public String getKsrq() {
		return ksrq;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	
	public boolean isNoConditions(){
		if(StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc) && StringUtils.isBlank(cch)){// 默认条件为近三个月
			String today=VeDate.getStringDateShort();
			String lastMonth=VeDate.getNextMonthShort(today,-3);
			if(lastMonth.equals(ksrq) && today.equals(jsrq) && "1".equals(rqlx)){
				// With all text filters blank and the default range, B2C always counts as
				// unfiltered and B2G only when cllx is also blank. Any other travel type yields
				// false.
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
		this.setCch("");
		this.setCkmc("");
		if("B2G".equals(VeApplication.getAppTravelType())){
			this.setCllx("");
		}
	}
	public String getFaildInfo(){
		return CommonlyLogic.getOrderNoDataPromot(ksrq, jsrq);   
	}
}

/*
 * Holds the filter state for the train-order search and decides whether it is still the default,
 * unfiltered search. clean_screening resets the filters to that default, a three-month window by
 * order date ending today. isNoConditions tests for that same state, so the two must change
 * together. getFaildInfo builds the empty-result prompt from the current date range.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * @category 查询火车票订单
 */
public class SearchTrainOrderRequest extends BaseRequest{
	private static final long serialVersionUID = 1L;
	private String rqlx;//日期类型1=订单日期，2=出差日期
	private String ksrq;//开始日期
	private String jsrq;//结束日期
	private String ddzt;//订单状态
	private String cch;//车次号
	private String ckmc;//出差人
	private String lxsj;//联系手机
	private String cllx;//处理类型
	private String sxfw;
	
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
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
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
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}

	/** 非条件筛选查询 */
	public boolean isNoConditions() {
		// lxsj and sxfw are not checked, so a value in either still counts as no conditions.
		if (StringUtils.isBlank(ddzt) && StringUtils.isBlank(ckmc)
				&& StringUtils.isBlank(cch)) {
			String date = VeDate.getStringDateShort();
			// This is plain string equality. With today as D, the test passes only if ksrq equals
			// VeDate.getNextMonthShort(D, -3) and jsrq equals D exactly. Defaults set before the
			// date changes therefore stop matching afterwards.
			if (VeDate.getNextMonthShort(date, -3).equals(ksrq) && date.equals(jsrq) && "1".equals(rqlx)) {
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}else if("B2G".equals(VeApplication.getAppTravelType())){
					// B2G also requires a blank cllx, and any other app travel type returns false.
					if(StringUtils.isBlank(cllx)){
						return true;
					}
				}
			}
		}
		return false;
	}

	public void clean_screening() {
		setRqlx("1");
		String date = VeDate.getStringDateShort();
		setKsrq(VeDate.getNextMonthShort(date, -3));
		setJsrq(date);
		setDdzt("");
		setCch("");
		setCkmc("");
		// Only B2G clears cllx, which matches the extra blank-cllx check in isNoConditions.
		if("B2G".equals(VeApplication.getAppTravelType())){
			setCllx("");
		}
	}
	
	public String getFaildInfo(){
		return CommonlyLogic.getOrderNoDataPromot(ksrq,jsrq);
	}
	
	
	
}

/*
 * Holds nine filter strings and does not override toXML; clean_screening resets part of the
 * filter, recomputing the date range with VeDate.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

public class FlightQueryChangeOrderRequest extends BaseRequest {

	private String rqlx;	// 日期类型
	private String rqs;	// 日期始
	private String rqz;	// 日期末
	private String ddzt;	// 订单状态
	private String gngj;	// 国内国际
	private String cjrxm;	// 乘机人姓名
	private String lxrsj;	// 联系人手机
	private String cllx;	// 处理类型
	private String cxfw;	// 查询范围
	
	public String getRqlx() {
		return rqlx;
	}

	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}

	public String getRqs() {
		return rqs;
	}

	public void setRqs(String rqs) {
		this.rqs = rqs;
	}

	public String getRqz() {
		return rqz;
	}

	public void setRqz(String rqz) {
		this.rqz = rqz;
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
	 * Clears cjrxm, ddzt and cllx, sets rqlx to "2" and rebuilds the date range; gngj, lxrsj and
	 * cxfw keep their current values, so a full reset must clear those separately.
	 */
	public void clean_screening(){
		this.cjrxm="";
		// rqz must be set before rqs, because rqs is derived from the new rqz through
		// getNextMonthShort with an offset of -3; swapping the two lines would base rqs on the
		// previous rqz.
		this.rqz = VeDate.getNextDay(VeDate.getStringDateShort(),"1");
		this.rqs = VeDate.getNextMonthShort(this.rqz,-3);
		this.ddzt="";
		this.rqlx="2";
		this.cllx="";
	}
}

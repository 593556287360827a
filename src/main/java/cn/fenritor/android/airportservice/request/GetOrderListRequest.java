/*
 * Holds the filter for an order-list query: date type, date window, order number, cplx, status,
 * range and the B2G cllx. clean_seccing resets the filter to its default, and isNoConditions
 * reports whether the current values still match that default, so the two methods must change
 * together.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 已预订订单列表请求对象
 * 
 */
public class GetOrderListRequest extends BaseRequest {
	private String rqlx;//时间类型 0出行日期  1订单日期
	private String rqs;//开始时间
	private String rqz;//结束时间
	private String ddbh;//订单编号
	private String cplx;//产品类型 T：专送 F：拼送
	private String ddzt;//订单状态
	private String sxfw;//范围0、国内国际；1、火车机票；2、酒店
	private String cllx;//B2G差旅类型

	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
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
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	
	
	public String getSxfw() {
		return sxfw;
	}
	public void setSxfw(String sxfw) {
		this.sxfw = sxfw;
	}
	/**
	 * Returns true only when ddbh and cplx are blank, rqlx is "0", and rqs and rqz equal the dates
	 * clean_seccing would set. Under B2G, cllx must also be blank, and any other travel type
	 * returns false. ddzt is never checked.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(ddbh)&&StringUtils.isBlank(cplx
				)&&"0".equals(rqlx)) {
			String se = VeDate.getStringDateShort();
			String sse= VeDate.getNextMonthShort(se, -1);
			if (sse.equals(rqs)&&se.equals(rqz)&&"0".equals(rqlx)) {
				if("B2C".equals(VeApplication.getAppTravelType())){
					return true;
				}else if("B2G".equals(VeApplication.getAppTravelType())){
					if (StringUtils.isBlank(cllx)) {
						return true;
						
					}
				}
			}
		}
		return false;
	}
	/**
	 * cllx is cleared only under B2G, which is the only branch of isNoConditions that reads it.
	 */
	public void clean_seccing() {
		setRqlx("0");
		String se = VeDate.getStringDateShort();
		String sse= VeDate.getNextMonthShort(se, -1);
		setRqs(sse);
		setRqz(se);
		setCplx("");
		setDdbh("");
		setDdzt("");
		if("B2G".equals(VeApplication.getAppTravelType())){
			setCllx("");
		}
	}
}

package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * 已取消订单列表请求对象
 * 
 */
public class GetCancelOrderListRequest extends BaseRequest {
	/**
	 * rqlx picks which date rqs and rqz apply to; clean_seccing sets it to "1".
	 */
	private String rqlx;//时间类型 0出行日期  1订单日期
	private String rqs;//开始时间
	private String rqz;//结束时间
	private String lxrxm;//联系人姓名
	private String lxrsj;//联系手机
	private String ywlx;//ywlx 国内国际
	private String sxfw;//范围0、国内国际；1、火车机票；2、酒店
	private String ddzt;//订单状态
	private String cllx;//B2G差旅类型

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
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getRqlx() {
		return rqlx;
	}
	public void setRqlx(String rqlx) {
		this.rqlx = rqlx;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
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
	public String getLxrxm() {
		return lxrxm;
	}
	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}
	public String getLxrsj() {
		return lxrsj;
	}
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	/**
	 * True only when the request still matches the default filter. That means no status or contact
	 * name is set, rqs is exactly one month before today, and rqz is today; for example, rqs is 2
	 * months back and rqz is today gives false. For B2G, cllx must also be blank. Any other travel
	 * type always gives false. rqlx, ywlx, sxfw and lxrsj are not checked.
	 */
	public boolean isNoConditions() {
		if (StringUtils.isBlank(ddzt)&&StringUtils.isBlank(lxrxm
				)) {
			// Today's date is recomputed on each call, so a request built before midnight no
			// longer counts as default after it.
			String se = VeDate.getStringDateShort();
			String sse= VeDate.getNextMonthShort(se, -1);
			if (sse.equals(rqs)&&se.equals(rqz)) {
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
	 * Resets the filter to its default: order-date type, a one-month window ending today, and
	 * blank status, contact name and business type. This is the state that isNoConditions
	 * recognises. cllx is cleared only for B2G, since only B2G uses it.
	 */
	public void clean_seccing() {
		setRqlx("1");
		String se = VeDate.getStringDateShort();
		String sse= VeDate.getNextMonthShort(se, -1);
		setRqs(sse);
		setRqz(se);
		setDdzt("");
		setLxrxm("");
		setYwlx("");
		if("B2G".equals(VeApplication.getAppTravelType())){
			setCllx("");
		}
	}
}

/*
 * Request object for an order decision. It carries an order number, a T/F pass flag, lists of
 * CjrInfo and CouponInfo entries, and one shared contact name and phone, and it overrides toXML to
 * serialize itself with XStream.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.airportservice.entity.CjrInfo;
import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * @Description 新订单请求类
 * 
 */
public class AirportServiceNewOrderRequest extends BaseRequest {

	private String ddbh;//订单编号
	/**
	 * The class does not check this value, so anything other than T or F is sent unchanged.
	 */
	private String sftg;//是否通过 通过：T  未通过：F
	private List<CjrInfo> cjrList;
	private List<CouponInfo> couponList;
	
	/** 统一的接口人姓名*/
	private String contactName;
	/** 统一的接口人电话*/
	private String contactPhone;
	
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getSftg() {
		return sftg;
	}
	public void setSftg(String sftg) {
		this.sftg = sftg;
	}
	public List<CjrInfo> getCjrList() {
		return cjrList;
	}
	public void setCjrList(List<CjrInfo> cjrList) {
		this.cjrList = cjrList;
	}
	
	public List<CouponInfo> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}

	@Override
	public String toXML() {
		 XStream xstream = new XStream();
	        // Aliasing getClass() rather than a class literal makes the runtime class, including
	        // any subclass, become the request root element.
	        xstream.alias("request", getClass());
	        // These aliases name list entries couponInfo and cjr; without them, XStream would
	        // write fully qualified class names as element names.
	        xstream.alias("couponInfo", CouponInfo.class);
	        xstream.alias("cjr", CjrInfo.class);
	        return xstream.toXML(this);
	}
}

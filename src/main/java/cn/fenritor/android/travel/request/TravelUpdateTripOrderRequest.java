/*
 * Holds the data sent to change an existing order: the order number, the contact name and phone, a
 * remark and the passenger list. toXML turns the object into the XML request body.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.PassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 符行后调用该接口修改订单
 */
public class TravelUpdateTripOrderRequest extends BaseRequest {

	private String ddbh;//订单编号
	private String lxr;//联系人
	private String sjh;//手机号
	private String bzxx;//备注信息
	private ArrayList<PassengerInfo> lkxxjh;//旅客信息集合
	public String getBzxx() {
		return bzxx;
	}
	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}

	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
	}

	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// The root element becomes "request" and each PassengerInfo becomes "lkdx", in place of
		// their full class names. Fields keep their own names as element names.
		xStream.alias("request", TravelUpdateTripOrderRequest.class);
		xStream.alias("lkdx", PassengerInfo.class);
		return xStream.toXML(this);
	}
}

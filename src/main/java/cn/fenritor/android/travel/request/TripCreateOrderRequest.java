/*
 * Holds the data sent to create an order. It carries team and route numbers, contact details, head
 * counts, passengers, vehicle type and details, invoice data and insurance entries. toXML turns
 * the whole object graph into the XML request body, with one element per field.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.travel.entity.DistributionInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelInsuranceInfo;
import cn.fenritor.android.travel.entity.TravelTripInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 点击符行预定后调用该接口创建订单
 */
public class TripCreateOrderRequest extends BaseRequest {
	
	private String tdbh;//团队编号
	private String xlbh;//线路编号
	private String lxr;//联系人
	private String sjh;//手机号
	private String dzyx;//电子邮箱
	private String xxid;
	private String bzxx;//备注信息
	/**
	 * The total, adult and child counts are stored as strings, so they are written to the XML as
	 * text just as the caller set them.
	 */
	private String  zrs ;//总人数
	private String  crrs ;//成人人数 
	private String  etrs ;//儿童人数 
	private ArrayList<PassengerInfo> lkxxjh;//旅客信息集合
	private String cllx;//车辆类型
	private TravelTripInfo clxx;//车辆信息
	private DistributionInfo fpdx;//发票信息
	private ArrayList<TravelInsuranceInfo> bxjh;//保险信息
	public String getTdbh() {
		return tdbh;
	}
	public void setTdbh(String tdbh) {
		this.tdbh = tdbh;
	}
	public String getXlbh() {
		return xlbh;
	}
	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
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
	public String getDzyx() {
		return dzyx;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	public String getXxid() {
		return xxid;
	}
	public void setXxid(String xxid) {
		this.xxid = xxid;
	}
	public String getBzxx() {
		return bzxx;
	}
	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}
	public String getZrs() {
		return zrs;
	}
	public void setZrs(String zrs) {
		this.zrs = zrs;
	}
	public String getCrrs() {
		return crrs;
	}
	public void setCrrs(String crrs) {
		this.crrs = crrs;
	}
	public String getEtrs() {
		return etrs;
	}
	public void setEtrs(String etrs) {
		this.etrs = etrs;
	}
	public ArrayList<PassengerInfo> getLkxxjh() {
		return lkxxjh;
	}
	public void setLkxxjh(ArrayList<PassengerInfo> lkxxjh) {
		this.lkxxjh = lkxxjh;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public TravelTripInfo getClxx() {
		return clxx;
	}

	public void setClxx(TravelTripInfo clxx) {
		this.clxx = clxx;
	}

	public DistributionInfo getFpdx() {
		return fpdx;
	}

	public void setFpdx(DistributionInfo fpdx) {
		this.fpdx = fpdx;
	}

	public ArrayList<TravelInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TravelInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		// Only the root element and PassengerInfo get short names. The clxx and fpdx objects
		// appear under their field names. Entries in the bxjh list are written under the full
		// class name of TravelInsuranceInfo.
		xStream.alias("request", TripCreateOrderRequest.class);
		xStream.alias("lkdx", PassengerInfo.class);
		// XStream leaves out any field whose value is null, so fields the caller never set do not
		// appear in the XML.
		return xStream.toXML(this);
    }
}

/*
 * Collects the fields of one request, including a list of FlightChangeTicketBean entries and an
 * insurance list, and toXML serializes them with XStream under a request root. Each gqhdjh entry
 * becomes a gqhddx element and each insurance item becomes an insurance element. Element names
 * come from field names, not accessor names, so renaming a field changes the XML while renaming a
 * getter does not.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightChangeTicketBean;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightApplyChangeTicketRequest extends BaseRequest{

	private String ddbh;
	private String gqlx;
	private String gqyybh;
	private String gqyxsm;
	private String sqlx;
	private String qcgqrq;
	private String hcgqrq;
	/**
	 * The default is copied from CacheFlightCommonData.endorsereasonedit when the object is built;
	 * a later change to that value does not reach an existing request unless setGqbz is called.
	 */
	private String gqbz=CacheFlightCommonData.endorsereasonedit;
	private List<FlightChangeTicketBean> gqhdjh;
	private String csrq;
	
	private String sid;
	/**
	 * couponFlg and selectedCoupon are plain strings passed through as they are; nothing in this
	 * class checks that they agree with each other.
	 */
	private String couponFlg;
	private String selectedCoupon;
	public String getCouponFlg() {
		return couponFlg;
	}

	public void setCouponFlg(String couponFlg) {
		this.couponFlg = couponFlg;
	}
	
	/**
	 * The field is sid, so XStream writes a sid element even though the accessors are named getSId
	 * and setSId.
	 */
	public String getSId() {
		return sid;
	}

	public void setSId(String sid) {
		this.sid = sid;
	}
	
	public String getSelectedCoupon() {
		return selectedCoupon;
	}

	public void setSelectedCoupon(String selectedCoupon) {
		this.selectedCoupon = selectedCoupon;
	}

	private String ph;
	
	private List<FlightBookTicketContactInsuranceInfo> insuranceList;
	
	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getGqlx() {
		return gqlx;
	}

	public void setGqlx(String gqlx) {
		this.gqlx = gqlx;
	}

	public String getGqyybh() {
		return gqyybh;
	}

	public void setGqyybh(String gqyybh) {
		this.gqyybh = gqyybh;
	}

	public String getGqyxsm() {
		return gqyxsm;
	}

	public void setGqyxsm(String gqyxsm) {
		this.gqyxsm = gqyxsm;
	}

	public String getSqlx() {
		return sqlx;
	}

	public void setSqlx(String sqlx) {
		this.sqlx = sqlx;
	}

	public String getQcgqrq() {
		return qcgqrq;
	}

	public void setQcgqrq(String qcgqrq) {
		this.qcgqrq = qcgqrq;
	}

	public String getHcgqrq() {
		return hcgqrq;
	}

	public void setHcgqrq(String hcgqrq) {
		this.hcgqrq = hcgqrq;
	}

	public String getGqbz() {
		return gqbz;
	}

	public void setGqbz(String gqbz) {
		this.gqbz = gqbz;
	}

	public List<FlightChangeTicketBean> getGqhdjh() {
		return gqhdjh;
	}

	public void setGqhdjh(List<FlightChangeTicketBean> gqhdjh) {
		this.gqhdjh = gqhdjh;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public List<FlightBookTicketContactInsuranceInfo> getInsuranceList() {
		return insuranceList;
	}

	public void setInsuranceList(
			List<FlightBookTicketContactInsuranceInfo> insuranceList) {
		this.insuranceList = insuranceList;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("gqhddx", FlightChangeTicketBean.class);
		// Both list item types need an alias; a list left null is skipped entirely rather than
		// written as an empty element.
		xStream.alias("insurance", FlightBookTicketContactInsuranceInfo.class);
		return xStream.toXML(this);
	}
}

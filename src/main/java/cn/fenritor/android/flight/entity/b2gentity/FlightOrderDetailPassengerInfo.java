/*
 * Passenger record holding identity and cost strings, ticket and grant lists, the double pj, a
 * list of coupon members, and level and mileage strings. Only cjrxm and grantInfoJh have setters;
 * everything else is read-only and arrives through deserialization or reflection. changeToContact
 * turns the identity part into a new Contact.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.entity.FlightTicketNumberInfo;
import cn.fenritor.android.index.entity.GrantInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data item used by AnchorView, Dhc_Vip_Cabin_popwg, FlightB2COrderDetailPassengerResInfo and others.
 */
public class FlightOrderDetailPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cjrxm;
	private String cjrid;
	private String cjrlx;
	private String zjlx;
	private String zjhm;
	private String cjrsj;
	private String wbsxdm;
	private String wbsxsm;
	private String cbzxdm;
	private String cbzxmc;
	/**
	 * Declared as ArrayList rather than List; the getter returns this concrete list itself, and no
	 * copy is made.
	 */
	private ArrayList<FlightTicketNumberInfo> ticketXxJh;
	/**
	 * A primitive double defaults to 0.0 when the data omits it, so getPj cannot tell a missing
	 * value from a real zero.
	 */
	private double pj;
	private String csrq;
	private String ph;
	private ArrayList<GrantInfo> grantInfoJh;
	private List<MemberBean> ticketCoupon;
	private String levelName;
	private String extraMileage;
	private String level;
	private String mileage;
	private String segment;

	public String getCjrxm() {
		return cjrxm;
	}

	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}

	public String getCjrid() {
		return cjrid;
	}

	public String getCjrlx() {
		return cjrlx;
	}

	public String getZjlx() {
		return zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public String getCjrsj() {
		return cjrsj;
	}

	public String getWbsxdm() {
		return wbsxdm;
	}

	public String getWbsxsm() {
		return wbsxsm;
	}

	public String getCbzxdm() {
		return cbzxdm;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public ArrayList<FlightTicketNumberInfo> getTicketXxJh() {
		return ticketXxJh;
	}

	public double getPj() {
		return pj;
	}

	public String getCsrq() {
		return csrq;
	}

	public String getPh() {
		return ph;
	}

	public ArrayList<GrantInfo> getGrantInfoJh() {
		return grantInfoJh;
	}

	/**
	 * The only list here that can be replaced after loading, and the new list is stored by
	 * reference.
	 */
	public void setGrantInfoJh(ArrayList<GrantInfo> grantInfoJh) {
		this.grantInfoJh = grantInfoJh;
	}

	public List<MemberBean> getTicketCoupon() {
		return ticketCoupon;
	}

	public String getLevelName() {
		return levelName;
	}

	public String getExtraMileage() {
		return extraMileage;
	}

	public String getLevel() {
		return level;
	}

	public String getMileage() {
		return mileage;
	}

	public String getSegment() {
		return segment;
	}

	/** The passenger as a contact, for booking again or picking passengers. */
	public Contact changeToContact() {
		// As in FlightChangeOrderPassengerInfo, only the six identity fields are copied. csrq, ph,
		// pj and the lists stay behind, and nulls pass through unchanged.
		Contact contact = new Contact();
		contact.setName(cjrxm);
		contact.setEmpId(cjrid);
		contact.setPassengertype(cjrlx);
		contact.setCertType(zjlx);
		contact.setCertNo(zjhm);
		contact.setPhone(cjrsj);
		return contact;
	}
}

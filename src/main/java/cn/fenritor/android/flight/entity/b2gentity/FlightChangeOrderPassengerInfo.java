/*
 * Holds one passenger's values for an order change: identity and cost strings, six coupon lists,
 * and yph and xph. Nothing here has a setter, so every value is put in by deserialization or
 * reflection and the class only hands values out. changeToContact copies the identity part into a
 * fresh Contact for code that works with contacts.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by EndoreOrderActCouponFragment, EndorseAddCoupon, FlightChangeCouponFragment and others.
 */
public class FlightChangeOrderPassengerInfo implements Serializable {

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
	private String bxdj;
	private String bxfs;
	/**
	 * The coupon lists come in pairs, a plain list and a tgq-prefixed one for each of three bean
	 * types. None has an initializer, so a list the data omits is null, and each getter returns
	 * the stored list itself rather than a copy.
	 */
	private List<CouponChangeBean> couponList;
	private List<CouponChangeBean> tgqCouponList;
	private List<ActiveCouponBaseBean> activeCouponList;
	private List<DirectDetailBaseBean> directCouponList;
	private List<ActiveCouponBaseBean> tgqActiveCouponList;
	private List<DirectDetailBaseBean> tgqDirectCouponList;
	private String yph;
	private String xph;

	public String getCjrxm() {
		return cjrxm;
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

	public String getBxdj() {
		return bxdj;
	}

	public String getBxfs() {
		return bxfs;
	}

	public List<CouponChangeBean> getCouponList() {
		return couponList;
	}

	public List<CouponChangeBean> getTgqCouponList() {
		return tgqCouponList;
	}

	public List<ActiveCouponBaseBean> getActiveCouponList() {
		return activeCouponList;
	}

	public List<DirectDetailBaseBean> getDirectCouponList() {
		return directCouponList;
	}

	public List<ActiveCouponBaseBean> getTgqActiveCouponList() {
		return tgqActiveCouponList;
	}

	public List<DirectDetailBaseBean> getTgqDirectCouponList() {
		return tgqDirectCouponList;
	}

	public String getYph() {
		return yph;
	}

	public String getXph() {
		return xph;
	}

	/** The passenger as a contact, for booking again or picking passengers. */
	public Contact changeToContact() {
		// Only six fields are copied (cjrxm, cjrid, cjrlx, zjlx, zjhm, cjrsj); the cost fields,
		// coupon lists, yph and xph are dropped, and a null field is passed to its Contact setter
		// as null.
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

/*
 * Passenger record with selection state: identity strings, the hdjh list of
 * FlightOrderIsEndorseLegChangeFliBean, four coupon lists and two flags. The data values are
 * read-only except csrq. ischecked and iscanchecked can be set, so callers can mark passengers and
 * rule some out on the same object.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by CacheFlightCommonData, EndoreOrderActCouponFragment, EndorseAddCoupon and others.
 */
public class FlightOrderIsEndorseLegPassengerBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ph;
	private String csrq;
	/**
	 * Elements are the leg records. The getter returns this list itself, and it is null if the
	 * data left it out.
	 */
	private List<FlightOrderIsEndorseLegChangeFliBean> hdjh;
	/**
	 * Both flags start false and are independent. setIschecked(true) works even when iscanchecked
	 * is false, so callers must test iscanchecked() before checking a passenger.
	 */
	private boolean ischecked;
	private boolean iscanchecked;
	private String cjrxm;
	private String zjlx;
	private String zjhm;
	private List<CouponChangeBean> couponList;
	private List<CouponChangeBean> tgqCouponList;
	private List<ActiveCouponBaseBean> activeCouponList;
	private List<DirectDetailBaseBean> directCouponList;
	private String cjrid;
	private String cjrlx;

	public String getPh() {
		return ph;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public List<FlightOrderIsEndorseLegChangeFliBean> getHdjh() {
		return hdjh;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public void setIscanchecked(boolean iscanchecked) {
		this.iscanchecked = iscanchecked;
	}

	public String getCjrxm() {
		return cjrxm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public String getZjhm() {
		return zjhm;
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

	public String getCjrid() {
		return cjrid;
	}

	public String getCjrlx() {
		return cjrlx;
	}

	public boolean iscanchecked() {
		return iscanchecked;
	}
}

/*
 * Read-only passenger record: ten identity and cost strings, three coupon lists and ph. There are
 * no setters, so values come in only by deserialization or reflection, and each getter returns its
 * field directly, including the list objects.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by EndoreOrderActCouponFragment, FlightB2CGetRefundDetailPassengerInfoResponse, FlightGetNoResponse and others.
 */
public class FlightGetRefundDetailPassengerInfoResponse implements Serializable {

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
	 * Unlike FlightChangeOrderPassengerInfo, coupons come as one couponList of
	 * CouponOrderRuturnBean with no tgq counterparts, and the active list's getter is
	 * getActiveCoupon. All three lists are null when the data lacks them.
	 */
	private List<CouponOrderRuturnBean> couponList;
	private List<ActiveCouponBaseBean> activeCoupon;
	private List<DirectDetailBaseBean> directCouponList;
	private String ph;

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

	public List<CouponOrderRuturnBean> getCouponList() {
		return couponList;
	}

	public List<ActiveCouponBaseBean> getActiveCoupon() {
		return activeCoupon;
	}

	public List<DirectDetailBaseBean> getDirectCouponList() {
		return directCouponList;
	}

	public String getPh() {
		return ph;
	}
}

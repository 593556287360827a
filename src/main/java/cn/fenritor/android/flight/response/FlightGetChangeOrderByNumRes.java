/*
 * Holds a change order's full answer: jbxx base info, fppsxx delivery and invoice info, clxx
 * travel info, the cjrjh passenger list, the zfxxjh payment list and two
 * FlightRefundNewAndOldHbInfo lists, xhcjh and yhcjh. Everything is read through getters; orn is
 * the only field with a setter, so it alone can be replaced after the object is filled.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for EndoreOrderActCouponFragment, EndorseAddCoupon, FlightChangeCouponFragment and others.
 */
public class FlightGetChangeOrderByNumRes extends BaseResponse {

	private FlightGetChangeOrderBaseInfo jbxx;
	private FlightOrderDeliveryAndInvoiceInfo fppsxx;
	private FlightOrderDetailTravelInfo clxx;
	private List<FlightChangeOrderPassengerInfo> cjrjh;
	private String orn;
	/**
	 * xhcjh and yhcjh share one element type; only the field name tells them apart, so pick the
	 * matching getter with care.
	 */
	private List<FlightRefundNewAndOldHbInfo> xhcjh;
	private List<FlightOrderPayInfo> zfxxjh;
	private List<FlightRefundNewAndOldHbInfo> yhcjh;

	public FlightGetChangeOrderBaseInfo getJbxx() {
		return jbxx;
	}

	public FlightOrderDeliveryAndInvoiceInfo getFppsxx() {
		return fppsxx;
	}

	public FlightOrderDetailTravelInfo getClxx() {
		return clxx;
	}

	public List<FlightChangeOrderPassengerInfo> getCjrjh() {
		return cjrjh;
	}

	public String getOrn() {
		return orn;
	}

	public List<FlightRefundNewAndOldHbInfo> getXhcjh() {
		return xhcjh;
	}

	public List<FlightOrderPayInfo> getZfxxjh() {
		return zfxxjh;
	}

	public List<FlightRefundNewAndOldHbInfo> getYhcjh() {
		return yhcjh;
	}

	public void setOrn(String orn) {
		this.orn = orn;
	}
}

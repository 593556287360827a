/*
 * Pairs one FlightRefundFlightHbBean with its list of FlightRefundLegPassengerBean entries and two
 * flags; ischecked has a setter, iscanchecked does not.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightOrderRefundChooseActivity, FlightOrderRefundChooseHbInfoFragment.
 */
public class FlightRefundChoose implements Serializable {

	private static final long serialVersionUID = 1L;

	private FlightRefundFlightHbBean refundFlight;
	private boolean ischecked;
	/**
	 * Null until setRefundpassengers runs; the getter returns that same list object, not a copy.
	 */
	private List<FlightRefundLegPassengerBean> refundpassengers;
	/**
	 * Starts true and no method here changes it, so a new instance always reports true.
	 */
	private boolean iscanchecked = true;

	public FlightRefundFlightHbBean getRefundFlight() {
		return refundFlight;
	}

	public void setRefundFlight(FlightRefundFlightHbBean refundFlight) {
		this.refundFlight = refundFlight;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public List<FlightRefundLegPassengerBean> getRefundpassengers() {
		return refundpassengers;
	}

	public boolean iscanchecked() {
		return iscanchecked;
	}

	public void setRefundpassengers(List<FlightRefundLegPassengerBean> refundpassengers) {
		this.refundpassengers = refundpassengers;
	}
}

package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderRefundChooseActivity, FlightOrderRefundChooseHbInfoFragment, FlightRefundLegPassengerBean.
 */
public class FlightRefundFlightHbBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdid;

	public String getHdid() {
		return hdid;
	}
}

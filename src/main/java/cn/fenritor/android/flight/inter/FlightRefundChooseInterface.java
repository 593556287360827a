/*
 * Callback that delivers the list of FlightRefundLegPassengerBean chosen so far in a single call.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import java.util.List;

/**
 * Callback interface used by FlightOrderRefundChooseActivity, FlightOrderRefundChooseHbInfoFragment, FlightOrderRefundChoosePassengerInfoFragment.
 */
public interface FlightRefundChooseInterface {
	void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> passengers);
}

package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import java.util.List;

/**
 * Callback that FlightOrderRefundChooseActivity, FlightOrderRefundChooseHbInfoFragment, FlightOrderRefundChoosePassengerInfoFragment implement.
 */
public interface FlightRefundChooseInterface {
	void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> passengers);
}

/*
 * Callback that delivers a whole list of FlightOrderIsEndorseLegPassengerBean in one call, not a
 * single changed passenger.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import java.util.List;

/**
 * Callback interface used by FlightOrderEndorseChooseActivity, FlightOrderEndorseChooseHbInfoFragment, FlightOrderEndorseChoosePassengerInfoFragment.
 */
public interface FlightEndorseChooseInterface {
	void refreshEndorseChoosePassenger(List<FlightOrderIsEndorseLegPassengerBean> allpassenger);
}

/*
 * Bundles one FlightOrderIsEndorseLegChangeFliBean with its list of
 * FlightOrderIsEndorseLegPassengerBean entries and two flags: ischecked, which callers toggle, and
 * iscanchecked, which has no setter.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightOrderEndorseChooseActivity, FlightOrderEndorseChooseHbInfoFragment.
 */
public class FlightEndorseChoose implements Serializable {

	private static final long serialVersionUID = 1L;

	private FlightOrderIsEndorseLegChangeFliBean flight;
	/**
	 * Stored by reference: setPassagers keeps the caller's list and getPassagers returns that same
	 * list, so edits made through either side are shared.
	 */
	private List<FlightOrderIsEndorseLegPassengerBean> passagers;
	private boolean ischecked;
	/**
	 * Starts true and no method here changes it, so an instance created with new reports true; a
	 * deserialized copy takes whatever the serialized form held.
	 */
	private boolean iscanchecked = true;

	public FlightOrderIsEndorseLegChangeFliBean getFlight() {
		return flight;
	}

	public void setFlight(FlightOrderIsEndorseLegChangeFliBean flight) {
		this.flight = flight;
	}

	public List<FlightOrderIsEndorseLegPassengerBean> getPassagers() {
		return passagers;
	}

	public void setPassagers(List<FlightOrderIsEndorseLegPassengerBean> passagers) {
		this.passagers = passagers;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public boolean iscanchecked() {
		return iscanchecked;
	}
}

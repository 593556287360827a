/*
 * Callback delivering all three passenger counts in one call, in adult, children, baby order.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightPassengerCountChooseFragment, FlightPassengerCountChoosePickerView, GpFlightPassengerCountChooseFragment.
 */
public interface PassengerCountChooseaInterface {
	void refreshPassengerCountChoose(int adultcount, int childrencount, int babycount);
}

package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightPassengerCountChooseFragment, FlightPassengerCountChoosePickerView, GpFlightPassengerCountChooseFragment implement.
 */
public interface PassengerCountChooseaInterface {
	void refreshPassengerCountChoose(int adultcount, int childrencount, int babycount);
}

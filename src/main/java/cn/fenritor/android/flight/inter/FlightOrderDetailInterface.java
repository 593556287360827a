/*
 * Callback reporting the index of the button that was checked.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightOrderDetaiInfoSwitchFragment.
 */
public interface FlightOrderDetailInterface {

	void checkedButton(int index);
}

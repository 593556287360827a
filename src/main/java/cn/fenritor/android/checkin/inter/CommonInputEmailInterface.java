/*
 * Two callbacks: confirm receives the entered text; cancle takes no argument.
 */
package cn.fenritor.android.checkin.inter;

/**
 * Callback interface used by FlightCheckInListAdapter, FlightCheckInSeatPickingActivity.
 */
public interface CommonInputEmailInterface {
	void confirm(String emailText);
	void cancle();
}

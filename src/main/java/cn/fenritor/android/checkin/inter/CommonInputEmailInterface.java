package cn.fenritor.android.checkin.inter;

/**
 * Callback that FlightCheckInListAdapter, FlightCheckInSeatPickingActivity implement.
 */
public interface CommonInputEmailInterface {
	void confirm(String emailText);
	void cancle();
}

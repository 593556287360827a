package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightCheckInListAdapter, FlightCheckInNoCanChooseHbActivity, FlightCheckInSeatPickingActivity implement.
 */
public interface SubmitBtnListener {
	void comfirm(String code);
	void retrieveVerificationCode();
}

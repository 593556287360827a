package cn.fenritor.android.checkin.inter;

/**
 * Callback that FlightCheckInListActivity, FlightCheckInListAdapter implement.
 */
public interface FlightCheckInListInterface {
	void doCancleCheckInResponseSuccess();
	void doCancleCheckInResponseFail(String errcup, String contentyyy);
}

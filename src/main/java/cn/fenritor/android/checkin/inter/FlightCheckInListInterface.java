/*
 * Two callbacks named for a cancel-check-in result; the fail one passes two strings, errcup and
 * contentyyy.
 */
package cn.fenritor.android.checkin.inter;

/**
 * Callback interface used by FlightCheckInListActivity, FlightCheckInListAdapter.
 */
public interface FlightCheckInListInterface {
	void doCancleCheckInResponseSuccess();
	void doCancleCheckInResponseFail(String errcup, String contentyyy);
}

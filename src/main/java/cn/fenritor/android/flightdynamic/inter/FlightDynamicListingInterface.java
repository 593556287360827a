package cn.fenritor.android.flightdynamic.inter;

/**
 * Callback that FlightDynamiAdapter, FlightDynamicListingActivity implement.
 */
public interface FlightDynamicListingInterface {
	void refreshTitleCount(int count);
}

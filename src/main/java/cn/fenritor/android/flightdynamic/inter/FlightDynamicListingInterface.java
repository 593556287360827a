/*
 * A single callback through which implementers receive a count via refreshTitleCount.
 */
package cn.fenritor.android.flightdynamic.inter;

/**
 * Callback interface used by FlightDynamiAdapter, FlightDynamicListingActivity.
 */
public interface FlightDynamicListingInterface {
	void refreshTitleCount(int count);
}

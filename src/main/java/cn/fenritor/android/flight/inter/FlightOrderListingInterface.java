/*
 * Two index-keyed notifications: a new count for one pager, and a request to restore the screen
 * view at a position.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightEndorseOrderListPager, FlightNormalOrderListPager, FlightOrderListBasePagerFactory and others.
 */
public interface FlightOrderListingInterface {
	void refreshPagerCount(int index, int count);
	void restoreScreenViewShow(int position);
}

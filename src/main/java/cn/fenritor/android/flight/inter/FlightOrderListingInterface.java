package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightEndorseOrderListPager, FlightNormalOrderListPager, FlightOrderListBasePagerFactory and others implement.
 */
public interface FlightOrderListingInterface {
	void refreshPagerCount(int index, int count);
	void restoreScreenViewShow(int position);
}

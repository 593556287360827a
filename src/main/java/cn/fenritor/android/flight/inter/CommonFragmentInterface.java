package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;

/**
 * Callback that AirportServiceSearchActivity, DHCGpVipTravelFragment, DHCVipTravelFragment and others implement.
 */
public interface CommonFragmentInterface {
	void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo);
	void refreshTravelType(int travelType);
	void againGetTravelStandPrice();
}

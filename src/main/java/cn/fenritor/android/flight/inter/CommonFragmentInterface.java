/*
 * Three notifications to the receiver: a new TravelXckzInfo, a new int travel type, and a request
 * to fetch the travel standard price again.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;

/**
 * Callback interface used by AirportServiceSearchActivity, DHCGpVipTravelFragment, DHCVipTravelFragment and others.
 */
public interface CommonFragmentInterface {
	void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo);
	void refreshTravelType(int travelType);
	void againGetTravelStandPrice();
}

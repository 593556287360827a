/*
 * One-method callback delivering a single FilghtTicketListingInfo to its receiver.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
/**
 * Callback interface used by FlightYudingCommonLogic.
 */
public interface FlightTicketGetLowHbDataInterface {

	void refreshData(FilghtTicketListingInfo info);
}

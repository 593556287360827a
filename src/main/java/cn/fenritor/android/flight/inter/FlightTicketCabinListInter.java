package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

/**
 * Callback that Dhc_Vip_Cabin_popwg, FlightCabinListExpandAdapter, FlightNewCabinListBaseFragment and others implement.
 */
public interface FlightTicketCabinListInter {
	void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo ticketresinfo, int index);
}

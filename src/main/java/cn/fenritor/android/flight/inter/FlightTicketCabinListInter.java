/*
 * Callback passing one FlightTicketDetailResInfo together with an int index; the international
 * variant passes only the cabin.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

/**
 * Callback interface used by Dhc_Vip_Cabin_popwg, FlightCabinListExpandAdapter, FlightNewCabinListBaseFragment and others.
 */
public interface FlightTicketCabinListInter {
	void setSaveOnclickFlightTicketDetail(FlightTicketDetailResInfo ticketresinfo, int index);
}

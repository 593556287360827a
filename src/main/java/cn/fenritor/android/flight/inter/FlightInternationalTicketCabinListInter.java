/*
 * Callback passing one FlightTicketInternationalCabinInfo to its receiver; unlike
 * FlightTicketCabinListInter, it carries no index.
 */
package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

/**
 * Callback interface used by FlightInternationalCabinListExpandAdapter, FlightTicketInternationalCabinListActivity.
 */
public interface FlightInternationalTicketCabinListInter {
	void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo);
}

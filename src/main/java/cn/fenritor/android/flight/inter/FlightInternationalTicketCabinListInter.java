package cn.fenritor.android.flight.inter;

import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;

/**
 * Callback that FlightInternationalCabinListExpandAdapter, FlightTicketInternationalCabinListActivity implement.
 */
public interface FlightInternationalTicketCabinListInter {
	void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo);
}

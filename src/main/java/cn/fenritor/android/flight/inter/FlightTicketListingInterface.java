/*
 * Receiver of FlightCommonLogic's screening: refreshFlightCabinData gets the screened copy,
 * domestic or international, as an Object, then refreshTitleHbCount gets how many flights were
 * kept.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightB2CListingTicketInfoFragment, FlightB2CTickLisAdapter, FlightB2GListingTicketSortFragment and others.
 */
public interface FlightTicketListingInterface {
	void changeSearchFlightDate();
	void refreshFlightCabinData(Object object);
	void refreshTitleHbCount(int count);
}

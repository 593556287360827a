package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightB2CListingTicketInfoFragment, FlightB2CTickLisAdapter, FlightB2GListingTicketSortFragment and others implement.
 */
public interface FlightTicketListingInterface {
	void changeSearchFlightDate();
	void refreshFlightCabinData(Object object);
	void refreshTitleHbCount(int count);
}

/*
 * Callback reporting an insurance price and a count together, so both arrive in one call.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by CommonOrderEditTravelinfoFragment, FlightOrderEditHbareaFragment, FlightOrderEditInsuranceinfoFragment.
 */
public interface FlightTicketOrderEditInterface {

	void refreshInsurancePriceAndCount(double price, int count);
}

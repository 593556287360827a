package cn.fenritor.android.flight.inter;

/**
 * Callback that CommonOrderEditTravelinfoFragment, FlightOrderEditHbareaFragment, FlightOrderEditInsuranceinfoFragment implement.
 */
public interface FlightTicketOrderEditInterface {
}

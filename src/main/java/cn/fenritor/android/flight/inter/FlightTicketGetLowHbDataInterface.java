package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightYudingCommonLogic implements.
 */
public interface FlightTicketGetLowHbDataInterface {
}

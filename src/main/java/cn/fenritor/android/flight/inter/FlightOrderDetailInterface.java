package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightOrderDetaiInfoSwitchFragment implements.
 */
public interface FlightOrderDetailInterface {
}

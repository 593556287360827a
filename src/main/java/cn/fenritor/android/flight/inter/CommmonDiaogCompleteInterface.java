package cn.fenritor.android.flight.inter;

/**
 * Callback that FlightCabinListExpandAdapter, FlightInternationalCabinListExpandAdapter, FlightNewCabinListExpandAdapter and others implement.
 */
public interface CommmonDiaogCompleteInterface {
	void complete(boolean bool);
}

package cn.fenritor.android.flight.inter;

/**
 * Callback that DHCGpVipTravelFragment, DHCVipTravelFragment, FlightCabinListExpandAdapter and others implement.
 */
public interface FlightNoticeDialogInterface {
	void confirm();
	void cancel();
}

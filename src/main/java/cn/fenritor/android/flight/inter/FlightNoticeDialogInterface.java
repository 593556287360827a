/*
 * Outcomes of FlightCommonLogic's notice dialogs: confirm for the right button, cancel for the
 * left, each after the dialog is dismissed.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by DHCGpVipTravelFragment, DHCVipTravelFragment, FlightCabinListExpandAdapter and others.
 */
public interface FlightNoticeDialogInterface {
	void confirm();
	void cancel();
}

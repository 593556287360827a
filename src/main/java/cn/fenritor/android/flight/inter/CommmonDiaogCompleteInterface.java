/*
 * One-method callback that FlightCommonLogic's rule dialogs call with true: the domestic one on
 * dismissal, the international one right after showing.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightCabinListExpandAdapter, FlightInternationalCabinListExpandAdapter, FlightNewCabinListExpandAdapter and others.
 */
public interface CommmonDiaogCompleteInterface {
	void complete(boolean bool);
}

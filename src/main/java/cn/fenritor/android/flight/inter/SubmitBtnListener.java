/*
 * Used by FlightCommonLogic.showImgCodeDialog: comfirm receives the trimmed typed code on confirm,
 * and retrieveVerificationCode fires when the picture is tapped.
 */
package cn.fenritor.android.flight.inter;

/**
 * Callback interface used by FlightCheckInListAdapter, FlightCheckInNoCanChooseHbActivity, FlightCheckInSeatPickingActivity.
 */
public interface SubmitBtnListener {
	void comfirm(String code);
	void retrieveVerificationCode();
}

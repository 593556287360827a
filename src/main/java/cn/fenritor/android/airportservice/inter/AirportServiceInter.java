/*
 * Groups callback types. SimpleDialogCallBack receives the CustomDialog itself, so the handler can
 * act on it before it closes.
 */
package cn.fenritor.android.airportservice.inter;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;

/**
 * Callbacks of the airport service screens.
 */
public interface AirportServiceInter {

	/**
	 * Called when the right button of a simple confirm dialog is pressed, before the dialog is
	 * dismissed.
	 */
	interface SimpleDialogCallBack {
		void execut(CustomDialog dialog);
	}
}

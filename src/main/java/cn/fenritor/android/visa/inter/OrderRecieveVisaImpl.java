/*
 * A callback that takes a single flag for the outcome of that confirmation.
 */
package cn.fenritor.android.visa.inter;

/**
 * Told whether receiving a visa was confirmed.
 */
public interface OrderRecieveVisaImpl {
	void isSuccess(boolean isSuccess);
}

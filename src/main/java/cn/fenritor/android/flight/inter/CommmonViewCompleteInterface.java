/*
 * Hands a view back to the caller; initTgqRequestDataReturnView calls it with a TextView before
 * returning.
 */
package cn.fenritor.android.flight.inter;

import android.view.View;

/**
 * Callback interface used by YdxzSmActivity.
 */
public interface CommmonViewCompleteInterface {
	void completeview(View view);
}

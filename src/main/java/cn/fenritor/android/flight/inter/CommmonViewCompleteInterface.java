package cn.fenritor.android.flight.inter;

import android.view.View;

/**
 * Callback that YdxzSmActivity implements.
 */
public interface CommmonViewCompleteInterface {
	void completeview(View view);
}

/*
 * Hosts the browsing-history screen by placing a single history list fragment into its container
 * in one transaction.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelBrowseHistoryDataFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_browse_history_activity)
public class TravelBrowseHistoryActivity extends BaseActivity{
	@ViewInject(R.id.travel_browse_history_topview)
	TopView topView;
	FragmentManager fragmentManager;
	@ViewInject(R.id.travel_browse_history_data_lly)
	LinearLayout history_data_lly;
	TravelBrowseHistoryDataFragment historyDataFragment = new TravelBrowseHistoryDataFragment();
	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fragment is attached only if it is not already added, and any views left in the
		// container are cleared first.
		if (!historyDataFragment.isAdded()) {
			if (history_data_lly.getChildCount() > 0) {
				history_data_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_browse_history_data_lly, historyDataFragment);
		}
		transaction.commit();
	}
}

/*
 * Hosts the comment list screen: a score summary fragment above a comment data fragment, both
 * placed in one transaction. The public methods let other code update the score, change the title,
 * or hide the score area.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelCommentListDataFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_comment_list_activity)
public class TravelCommentListActivity extends BaseActivity {
	@ViewInject(R.id.travel_comment_list_topview)
	TopView topView;
	private FragmentManager fragmentManager;
	@ViewInject(R.id.travel_comment_list_sorce_lly)
	LinearLayout sorce_linearl;
	@ViewInject(R.id.travel_comment_list_data_lly)
	LinearLayout data_linearl;
	TravelScoreFragment scoreFragment = new TravelScoreFragment(1);
	TravelCommentListDataFragment dataFragment = new TravelCommentListDataFragment();

	@Override
	public void initWidget() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Each fragment is added only if it is not attached yet, after clearing any views already
		// in its container.
		if (!scoreFragment.isAdded()) {
			if (sorce_linearl.getChildCount() > 0) {
				sorce_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_comment_list_sorce_lly, scoreFragment);
		}
		if (!dataFragment.isAdded()) {
			if (data_linearl.getChildCount() > 0) {
				data_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_comment_list_data_lly, dataFragment);
		}
		transaction.commit();
	}

	/**
	 * Passes the three strings unchanged to the score fragment's refreshView.
	 */
	public void refreshScoreData(String avg, String zps, String hpls) {
		scoreFragment.refreshView(avg, zps, hpls);
	}

	public void refreshTopView(String title) {
		topView.setTitle(title);
	}

	/**
	 * Hides or shows the score container rather than removing the fragment, so the fragment stays
	 * attached and can be shown again later.
	 */
	public void setScoreViewVisible(boolean visiableOrGone) {
		SetViewUtils.setVisible(sorce_linearl, visiableOrGone);
	}
}

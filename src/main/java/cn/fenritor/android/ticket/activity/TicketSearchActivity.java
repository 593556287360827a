/*
 * Builds the search screen from three fragments, one for search, one for history and one for
 * scenic spots, which initWidget places into their containers with a single transaction. The
 * public methods setSearchVisiable and setHistoryVisiable let callers outside this class show or
 * hide the scenic and history containers.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.SeachHistoryFragment;
import cn.fenritor.android.ticket.fragment.SeachScenicFragment;
import cn.fenritor.android.ticket.fragment.TicketSearchFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索
 */
@ContentView(R.layout.act_ticke_search)
public class TicketSearchActivity extends BaseActivity {

	@ViewInject(R.id.ll_search)
	LinearLayout ll_search;
	@ViewInject(R.id.ll_history_search)
	LinearLayout ll_history_search;
	@ViewInject(R.id.ll_scenic)
	LinearLayout ll_scenic;
	@ViewInject(R.id.ticket_search_topview)
	TopView ticket_search_topview;
	/**
	 * Holds the transaction started in initWidget and committed there; a committed transaction
	 * cannot be committed again.
	 */
	public  FragmentTransaction beginTransaction;
	public TicketSearchFragment ticketSearchFragment;
	public SeachHistoryFragment seachHistoryFragment;
	public SeachScenicFragment seachScenicFragment;
	
	@Override
	public void initWidget() {
		ticket_search_topview.setTitle("搜索");
		 beginTransaction = getSupportFragmentManager().beginTransaction();

		ticketSearchFragment = new TicketSearchFragment();
		// A new fragment is never added yet, so this branch always runs; stale child views are
		// cleared first.
		if (!ticketSearchFragment.isAdded()) {
			if (ll_search.getChildCount() > 0) {
				ll_search.removeAllViews();
			}
			beginTransaction.replace(R.id.ll_search, ticketSearchFragment);
		}
		
		seachHistoryFragment = new SeachHistoryFragment();
		if (!seachHistoryFragment.isAdded()) {
			if (ll_history_search.getChildCount() > 0) {
				ll_history_search.removeAllViews();
			}
			beginTransaction.replace(R.id.ll_history_search, seachHistoryFragment);
		}
		seachScenicFragment = new SeachScenicFragment();
		if (!seachScenicFragment.isAdded()) {
			if (ll_scenic.getChildCount() > 0) {
				ll_scenic.removeAllViews();
			}
			beginTransaction.replace(R.id.ll_scenic, seachScenicFragment);
		}
		// All three fragments attach with this one commit.
		beginTransaction.commit();
	}

	/**
	 * Toggles the ll_scenic container; ll_search is not touched here.
	 */
	public void setSearchVisiable(boolean visiable){
		 SetViewUtils.setVisible(ll_scenic,visiable); 
	}
	/**
	 * Toggles only the history container.
	 */
	public void setHistoryVisiable(boolean visiable){
		 SetViewUtils.setVisible(ll_history_search,visiable); 
	}

	
}

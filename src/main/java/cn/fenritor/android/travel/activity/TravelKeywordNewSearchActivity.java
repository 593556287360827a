/*
 * Lets the user pick destinations, keeping the current selection in the list on the shared
 * TravelCache singleton. initWidget clears any earlier selection and passes the CITYS extra to a
 * city fragment as arguments. It then adds that fragment and a bottom bar fragment. Each resume
 * rewrites the bottom bar with the selection count, and the top-right button empties the selection
 * and reloads hot destinations. implementConfirmEvent returns the selection with result code 100
 * and closes the screen.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.fragment.MemberCentMyOrderBottomFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.travel.fragment.TravelKeywordNewSearchCityFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 目的地搜索
 */
@ContentView(R.layout.travel_keyword_newsearch_layout)
public class TravelKeywordNewSearchActivity extends BaseActivity {

	public TravelKeywordNewSearchCityFragment cityFragment;
	
	@ViewInject(R.id.travel_keyword_newserach_topview)
	TopView topView;

	@ViewInject(R.id.travel_keyword_newsearch_lly)
	LinearLayout newsearch_lly;
	
    public ArrayList<TravelKeywordHotCityinfos> citys;

	ArrayList<TravelSearchHistory> list;
	MemberCentMyOrderBottomFragment bottomFragment;
	
	@ViewInject(R.id.travel_keyword_bottom_lly)
	LinearLayout bottom_lly;
	
	boolean isFirst = true;

	/**
	 * 初始化组件
	 */
	@Override
	public void initWidget() {
		// The selection list lives in a singleton, so it is emptied here to start each visit with
		// nothing selected.
		if (null != TravelCache.getInstance().list && !TravelCache.getInstance().list.isEmpty()) {
			TravelCache.getInstance().list.clear();
		}
		// Null if the extra is absent; the fragment then receives a null CITYS argument.
		citys = (ArrayList<TravelKeywordHotCityinfos>) getIntent().getSerializableExtra("CITYS");
		list = new ArrayList<>();
		cityFragment = new TravelKeywordNewSearchCityFragment();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("CITYS", citys);
		cityFragment.setArguments(bundle);
		bottomFragment = new MemberCentMyOrderBottomFragment(2);
		// Both fragments go in one commit; refreshBottom depends on bottomFragment having been
		// created here.
		getSupportFragmentManager().beginTransaction().add(R.id.travel_keyword_newsearch_lly, cityFragment).add(R.id.travel_keyword_bottom_lly, bottomFragment).commit();
		initTopView();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// The first resume skips clearing; later resumes clear the cache field of the last search
		// type.
		if (isFirst == true) {
			isFirst = false;
		} else {
			cleanLastSearchHistory();
		}
		if (null != TravelCache.getInstance().list) {
            // For example, with three selections the count passed as the second argument is "3",
            // and the same number appears in the text.
            refreshBottom("已选目的地" + TravelCache.getInstance().list.size() + "个", "" + TravelCache.getInstance().list.size());
        }
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	private void initTopView() {
		String title = getIntent().getStringExtra("TOPVIEW_TITLE");
		if (StringUtils.isNotBlank(title)) {
			topView.setTitle(title);
		}
		topView.setRighttext("重置");
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Reset does nothing when the list is null; otherwise it empties it, sets the bar
				// to a count of 0 and reloads hot destinations.
				if (null != TravelCache.getInstance().list) {
				    TravelCache.getInstance().list.clear();
				    refreshBottom("已选目的地" + TravelCache.getInstance().list.size() + "个", "" + TravelCache.getInstance().list.size());
					cityFragment.getHotDestination(0, "1");
				}
			}
		});
	}
	
	public void refreshBottom(String num, String code) {
		bottomFragment.refreshView(num, code);
	}

	public void implementConfirmEvent() {
		Intent intent = new Intent();
		// The extra is only added when something is selected; an empty selection still returns
		// result code 100, but with no extra.
		if (null != TravelCache.getInstance().list && !TravelCache.getInstance().list.isEmpty()) {
			intent.putExtra("TravelKeywordHotCityinfos", TravelCache.getInstance().list);
		}
		setResult(100, intent);
		finish();
	}

	private void refreshHistoryDataShow() {
	}

	private void cleanLastSearchHistory() {
		// Type 1 (destination search) clears mdbh, 2 clears xllx, 3 (keyword search) clears gjz;
		// any other type clears only tittle.
		int type = TravelCache.getInstance().searchType;
		if (1 == type) {
			TravelCache.getInstance().mdbh = "";
		} else if (2 == type) {
			TravelCache.getInstance().xllx = "";
		} else if (3 == type) {
			TravelCache.getInstance().gjz = "";
		}
		TravelCache.getInstance().tittle = "";
	}

	public void getHistory() {
		// Loads every TravelSearchHistory row into list, with the second orderBy argument asking
		// for descending createDate.
		DbManager dbManager = VeApplication.getXDbManager(2);
		ArrayList<TravelSearchHistory> temp = new ArrayList<TravelSearchHistory>();
		try {
			Selector selector = dbManager.selector(TravelSearchHistory.class);
			selector.orderBy("createDate", true);
			// findAll runs twice. list is only replaced on a non-null result, and a DbException is
			// printed and swallowed, leaving list as it was.
			if (null != selector.findAll()) {
				temp.addAll(selector.findAll());
				list.clear();
				list.addAll(temp);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}

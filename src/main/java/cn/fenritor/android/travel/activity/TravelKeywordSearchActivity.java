/*
 * Keyword search screen with a key-search fragment and a keyword fragment stacked in two layouts.
 * Typing hides the first panel, shows the second and sends it the trimmed text; emptying the field
 * reverses this. Each resume reloads search history from the database into a flow layout of
 * clickable tags. A tap sets the search fields in TravelCache, saves a fresh history entry and
 * opens TravelProductListActivity. Resumes after the first also clear the cache field of the last
 * search type and the title.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.adapter.TravelHorizontalListViewAdapter;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.travel.fragment.TravelKeySearchFragment;
import cn.fenritor.android.travel.fragment.TravelKeywordFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 目的地搜索
 */
@ContentView(R.layout.travel_keyword_search_activity)
public class TravelKeywordSearchActivity extends BaseActivity {
	/**
	 * Public; refreshView forwards its arguments to this fragment.
	 */
	public TravelKeySearchFragment keySearchFragment;
	TravelKeywordFragment keywordFragment;

	@ViewInject(R.id.travel_keyword_search_editview)
	ClearEditText editText;

	@ViewInject(R.id.travel_keyword_search_lly)
	LinearLayout linearLayout;

	@ViewInject(R.id.travel_keyword_lly)
	LinearLayout layout;

	@ViewInject(R.id.travel_keyword_serach_hlv)
	HorizontalListView horizontalListView;
	TravelHorizontalListViewAdapter listViewAdapter;
	
	@ViewInject(R.id.travel_keyword_serach_flowlayout)
    FlowLayout flowLayout;

	@ViewInject(R.id.travel_keyword_search_topview)
	TopView topView;

	ArrayList<TravelSearchHistory> list;
	boolean isFirst = true;

	/**
	 * 初始化组件
	 */
	@Override
	public void initWidget() {
		keySearchFragment = new TravelKeySearchFragment();
		keywordFragment = new TravelKeywordFragment();
		list = new ArrayList<>();
		// Both fragments are added before the text watcher is attached, so keywordFragment exists
		// by the first edit.
		getSupportFragmentManager().beginTransaction().add(R.id.travel_keyword_search_lly, keySearchFragment).add(R.id.travel_keyword_lly, keywordFragment).commit();

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Length is tested before trimming, so an input of only spaces still shows the
				// keyword panel and sends the empty key "".
				if (editText.getText().length() > 0) {
					linearLayout.setVisibility(View.GONE);
					layout.setVisibility(View.VISIBLE);
					String key = editText.getText().toString().trim();
					keywordFragment.getRequestData(key);
					keywordFragment.refreshKeyWordShow(key);
				} else {
					layout.setVisibility(View.GONE);
					linearLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public TravelKeywordSearchActivity() {
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// History reloads on every resume, including the first, before the cache fields are
		// cleared.
		getHistory();
		if (isFirst == true) {
			isFirst = false;
		} else {
			cleanLastSearchHistory();
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	private void refreshHistoryDataShow() {
		// Old tags are removed first, so repeated resumes do not duplicate them.
		if (flowLayout.getChildCount() > 0) {
			flowLayout.removeAllViews();
        }
		for (int i = 0; i < list.size(); i++) {
			final TravelSearchHistory item = list.get(i);
			TextView textView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.travel_history_city_name_text_style, flowLayout, false);
			SetViewUtils.setView(textView, item.getName());
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TravelKeywordSearchActivity.class);
					Intent intent = new Intent(TravelKeywordSearchActivity.this, TravelProductListActivity.class);
					// The new entry copies name and mdbh with the current date; sfjq is copied
					// only when it is "1".
					TravelSearchHistory newItem = new TravelSearchHistory(item.getName(), item.getMdbh(), VeDate.getStringDate());
					// For example, an item with sfjq "1" and name X sets gjz to X and searchType
					// to 3; any other item sets mdbh and searchType 1.
					if ("1".equals(item.getSfjq())) {
						TravelCache.getInstance().gjz = item.getName();
						TravelCache.getInstance().searchType = 3;// 3=关键字搜索
						newItem.setSfjq("1");
					} else {
						TravelCache.getInstance().mdbh = item.getMdbh();
						TravelCache.getInstance().searchType = 1;// 1=目的地搜索
					}
					// Set on both branches; cleanLastSearchHistory empties it on the next resume.
					TravelCache.getInstance().tittle = item.getName();
					// The entry is saved before the product list opens, so it appears on the next
					// history reload.
					VeDbUtils.saveTravelSearchHistory(newItem);
					startActivity(intent);
					// Click tracking runs after startActivity, inside the enter/end pair opened at
					// the top of onClick.
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			flowLayout.addView(textView);
		}
	}

	private void cleanLastSearchHistory() {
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
		DbManager dbManager = VeApplication.getXDbManager(2);
		ArrayList<TravelSearchHistory> temp = new ArrayList<TravelSearchHistory>();
		try {
			Selector selector = dbManager.selector(TravelSearchHistory.class);
			selector.orderBy("createDate", true);
			// list is only replaced on a non-null result; a DbException is printed and swallowed.
			if (null != selector.findAll()) {
				temp.addAll(selector.findAll());
				list.clear();
				list.addAll(temp);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The tag area is hidden when no history rows exist.
		if (null != list && 0 != list.size()) {
			flowLayout.setVisibility(View.VISIBLE);
			refreshHistoryDataShow();
		} else {
		    flowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the raw text, without the trimming used by the watcher.
	 */
	public String getViewText() {
		return editText.getText().toString();
	}

	public void refreshView(boolean isShowEditView, int location) {
		keySearchFragment.refreshView(isShowEditView, location);
	}
}

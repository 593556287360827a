/*
 * Builds the flight filter panel: an ExpandableListView of filter groups whose child options the
 * user ticks, backed by FlightHbListScreenAdapter. onViewCreated reads the group list from the
 * host ScreenActivity's intent. initData then preselects domestic cabin choices from
 * CacheFlightCommonData, or uses a cached list for the current direction when one exists. The host
 * calls restoreDefaults to reset the ticks, or getScreenData to read them. getScreenData also
 * writes the list and summary strings back into CacheFlightCommonData, which is how the next panel
 * for the same direction (outbound when getSearchTravle() is 1, otherwise return) gets its state.
 * Both public methods need onViewCreated to have run first.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightHbListScreenAdapter;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightHbListScreenFragment extends BaseFragment {
	public int type;
	@ViewInject(R.id.flighthblistscreenfragment_expandlistview)
	ExpandableListView expandlistview;
	/**
	 * Groups shown in the list, in display order; initData and getScreenData both give index 1
	 * special meaning, and getScreenData also treats index 0 apart for domestic flights.
	 */
	private ArrayList<SCreenGroupItem> creenData;
	private FlightHbListScreenAdapter listScreenAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a ScreenActivity, otherwise this cast throws.
		apptraveltype = ((ScreenActivity) getActivity()).apptraveltype;
		View view = inflater.inflate(R.layout.flighthblistscreenfragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		type = ((ScreenActivity) getActivity()).type;
		// Starts from the intent's group list; initData may replace it with cached data.
		creenData = (ArrayList<SCreenGroupItem>) getActivity().getIntent().getSerializableExtra("screenGroupJh");
		initData();
		expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		super.onViewCreated(view, savedInstanceState);
	}

	private void initData() {
		
		// Only domestic flights get this preselection: each chosen ScreenInfo whose name equals a
		// child's show value in group 1 is ticked, and child 0 is unticked; several chosen cabins
		// leave several children ticked.
		if (!CacheFlightCommonData.flightisinternational) {//判断是不是国际航班
			List<ScreenInfo> screenCabinList = CacheFlightCommonData.screenCabinList;
			if (null != screenCabinList && null != creenData) {
				for (int i = 0; i < screenCabinList.size(); i++) {
					ScreenInfo screenInfo = screenCabinList.get(i);
					if (screenInfo.isIschoosed()) {
						/**
						 * getChildata() 该返回值里面有国内的头等舱/公务舱/经济舱/不限
						 * 遍历筛选得到子数据中所被选的值
						 */
						ArrayList<ScreenChildBase> childata = creenData.get(1).getChildata();
						for (int j = 0; j < childata.size(); j++) {
							ScreenChildBase screenChildBase = childata.get(j);
							// Group 1 must exist in the intent data here, since get(1) runs for
							// every chosen cabin.
							if (screenInfo.getName().equals(screenChildBase.getShowValue())) {
								childata.get(0).setChoose(false);// 去掉默认“不限”
								screenChildBase.setChoose(true);
							}
						}
					}
				}
			}

		}

		
		// When the direction's cache holds groups, creenData is rebuilt from getnewGroupItem() of
		// each cached group, so the cabin preselection above is dropped in that case; a null or
		// empty cache keeps the intent list.
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			// 去程出发
			if (CacheFlightCommonData.screenData != null && CacheFlightCommonData.screenData.size() > 0) {
				ArrayList<SCreenGroupItem> goscreenData = CacheFlightCommonData.screenData;
				creenData = new ArrayList<SCreenGroupItem>();
				for (int j = 0; j < goscreenData.size(); j++) {
					SCreenGroupItem cScreenGroupItem = goscreenData.get(j);
					SCreenGroupItem ccItem = cScreenGroupItem.getnewGroupItem();
					creenData.add(ccItem);
				}
			}
		} else {
			// 返回程 backscreenData
			if (CacheFlightCommonData.backscreenData != null && CacheFlightCommonData.backscreenData.size() > 0) {
				ArrayList<SCreenGroupItem> backscreenData = CacheFlightCommonData.backscreenData;
				creenData = new ArrayList<SCreenGroupItem>();
				for (int j = 0; j < backscreenData.size(); j++) {
					SCreenGroupItem cScreenGroupItem = backscreenData.get(j);
					SCreenGroupItem ccItem = cScreenGroupItem.getnewGroupItem();
					creenData.add(ccItem);
				}
			}
		}
		// Falls back to an empty list so the adapter, restoreDefaults and getScreenData loop over
		// nothing instead of failing on null.
		if (creenData == null) {
			creenData = new ArrayList<SCreenGroupItem>();
		}
		listScreenAdapter = new FlightHbListScreenAdapter(type, creenData, getActivity());
		expandlistview.setAdapter(listScreenAdapter);
	}

	/**
	 * Keeps one group open after each expand: expanding group 2 of 4 collapses groups 0, 1 and 3.
	 * expandlistview is read when the callback runs, so it is injected by then.
	 */
	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {	// ExpandableListView 的分组只能够展开一个 
		@Override
		public void onGroupExpand(int groupPosition) {
			int allcount = expandlistview.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < allcount; i++) {
				if (groupPosition != i) {
					expandlistview.collapseGroup(i);
				}
			}
		}
	};

	/**
	 * Resets every group to its first child only, e.g. flags [false, true, true] become [true,
	 * false, false], then redraws; groups with no children stay as they are.
	 */
	public void restoreDefaults() {
		for (int i = 0; i < creenData.size(); i++) {
			ArrayList<ScreenChildBase> childata = creenData.get(i).getChildata();
			for (int j = 0; j < childata.size(); j++) {
				ScreenChildBase screenChildBase = childata.get(j);
				if (j == 0) {
					screenChildBase.setChoose(true);
				} else {
					screenChildBase.setChoose(false);
				}
			}
		}
		listScreenAdapter.notifyDataSetChanged();
	}

	/**
	 * 返回当前选中的信息，并缓存筛选结果与状态
	 */
	public List<String> getScreenData() {
		// Summary of the initially chosen cabins' codes; stays empty when none are chosen.
		String trim = "";
		List<String> list = new ArrayList<String>();
		// Builds one string per group, in group order, from the ticked children of
		// getChooseData(): international flights use each code, domestic flights use the show
		// value for group 0 and the code for later groups; empty values are skipped.
		for (int i = 0; i < creenData.size(); i++) {
			SCreenGroupItem screenGroupItem = creenData.get(i);
			ArrayList<ScreenChildBase> chooseData = screenGroupItem.getChooseData();
			StringBuffer buffer = new StringBuffer();
			for (int j = 0; j < chooseData.size(); j++) {
				ScreenChildBase screenChildBase = chooseData.get(j);
				if (screenChildBase.isChoose()) {
					String showValue = screenChildBase.getShowValue();
					String code = screenChildBase.getCode();
					//flightisinternational 是否国际航班 
					if (CacheFlightCommonData.flightisinternational) {
						if (!TextUtils.isEmpty(code)) {
							buffer.append(code);
							buffer.append(",");
						}
					} else {// 国内
						if (i == 0) {	//i 是SCreenGroupItem的下标
							if (!TextUtils.isEmpty(showValue)) {
								buffer.append(showValue);
								buffer.append(",");
							}
						} else {
							if (!TextUtils.isEmpty(code)) {
								buffer.append(code);
								buffer.append(",");
							}
						}
					}
				}
			}
			// Drops the trailing comma, e.g. "F,C," becomes "F,C"; a non-empty buffer always ends
			// in a value plus a comma, so a group with nothing ticked adds "".
			if (buffer.length() > 1) {
				list.add(buffer.substring(0, buffer.length() - 1));
			} else {
				StringBuffer buffer1 = buffer.append("");
				list.add(buffer1.toString());
			}
		}
		StringBuffer buffer = new StringBuffer();
		// Joins the codes of chosen entries in initscreenCabinList the same way, e.g. chosen codes
		// Y and C give "Y,C".
		for (int i = 0; i < CacheFlightCommonData.initscreenCabinList.size(); i++) {
			ScreenInfo screenInfo = CacheFlightCommonData.initscreenCabinList.get(i);
			if (screenInfo.isIschoosed()) {
				buffer.append(screenInfo.getCode());
				buffer.append(",");
			}
		}
		String trim2 = buffer.toString();
		if (trim2.length() > 1) {
			trim = trim2.substring(0, trim2.length() - 1);
		}
		// Moves the old "now" value to "last" and stores group 1 as the new "now". list.get(1)
		// needs at least two groups, so this step is skipped when there are fewer.
		if (list.size() > 1) {
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			// 去程出发 ,判断是缓存到lastScreenResaultList 还是nowScreenResaultList
			if (CacheFlightCommonData.golastScreenResaultList == null) {
				// First call for this direction: the "last" value is seeded from the initial cabin
				// codes in trim rather than from an earlier "now" value.
				CacheFlightCommonData.golastScreenResaultList = trim;
				CacheFlightCommonData.gonowScreenResaultList = list.get(1);
			} else {
				CacheFlightCommonData.golastScreenResaultList = CacheFlightCommonData.gonowScreenResaultList;
				CacheFlightCommonData.gonowScreenResaultList = list.get(1);
			}
		} else {
			// 返回程 backlastScreenResaultList
			if (CacheFlightCommonData.backlastScreenResaultList == null) {
				CacheFlightCommonData.backlastScreenResaultList = trim;
				CacheFlightCommonData.backnowScreenResaultList = list.get(1);
			} else {
				CacheFlightCommonData.backlastScreenResaultList = CacheFlightCommonData.backnowScreenResaultList;
				CacheFlightCommonData.backnowScreenResaultList = list.get(1);
			}
		}
		}
		// 赋值， 为了保存状态
		if (CacheFlightCommonData.getSearchTravle() == 1) {
			// 去程
			CacheFlightCommonData.screenData = creenData;
		} else {
			// 返程
			CacheFlightCommonData.backscreenData = creenData;
		}
		// The list has one entry per group; the cache now holds this same creenData object, so the
		// next initData for this direction starts from these ticks.
		return list;
	}
}

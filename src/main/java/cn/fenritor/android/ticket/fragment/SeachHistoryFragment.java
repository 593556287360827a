/*
 * Shows saved ticket search history from the local database and lets the user clear it. The view
 * inflated in onCreateView is kept so that onActivityCreated can bind the delete row, the title
 * and the list, and then run initData before initEvent. getHistoryData rebuilds the shared list
 * field on every load, pushes it into the adapter, and shows the title and delete row only when
 * there are rows. Confirming the clear dialog deletes one record per loaded row and then reloads
 * through the same method.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.adapter.TicketSearchHistoryAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class SeachHistoryFragment extends BaseFragment{
	ArrayList<TicketSearchHistory> list ;
	TicketSearchHistoryAdapter adapter ;
	ListViewForScrollView listView;
	LinearLayout delete_layout ;
	View view ;
	TextView title_tv ;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Stored in a field because onActivityCreated looks up its children later.
		view = inflater.inflate(R.layout.fragment_search_history, null);
		return view ;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		delete_layout = (LinearLayout) view.findViewById(R.id.fragment_search_history_delete_layout);
		listView = (ListViewForScrollView) view.findViewById(R.id.fragment_search_history_horizontal_list_view);
		title_tv = (TextView) view.findViewById(R.id.fragment_search_histor_title_tv);
		// initData must run first, because it creates the adapter that getHistoryData refreshes.
		initData();
		initEvent();
	}

	private void initData() {
		adapter = new TicketSearchHistoryAdapter(getActivity());
		listView.setAdapter(adapter);
		getHistoryData();
	}
	private void initEvent() {
		delete_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SeachHistoryFragment.class);
				TrainLogic.TextDialog(getActivity(), "", "是否清空历史记录？", new DialogInterface() {
					
					@Override
					public void execute() {
						// list holds the rows from the last load, so the loop issues one delete
						// per row shown; with nothing loaded the dialog does nothing.
						if(list != null && !list.isEmpty()){
							for (int i = 0; i < list.size(); i++) {
								VeDbUtils.deleteCityHisory(TicketSearchHistory.class,0);
							}
							// Reloading empties the adapter and hides the title and delete row
							// once the table is empty.
							getHistoryData();
						}
					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/** 获取历史搜索数据 */
	private void getHistoryData() {
		DbManager dbutils = VeApplication.getXDbManager(2);
		// A new list on each call keeps rows from an earlier load from piling up in the adapter.
		list = new ArrayList<TicketSearchHistory>();
		try {
			Selector selector = dbutils.selector(TicketSearchHistory.class);
			// With true the rows are sorted by createDate descending, so the newest search comes
			// first.
			selector.orderBy("createDate", true);
			if(selector.findAll() != null){
				list.addAll(selector.findAll());
			}
		} catch (DbException e) {
			
			// On failure the list stays empty, so the title and delete row are hidden and the
			// adapter gets no rows.
			e.printStackTrace();
		}
		// For example, three loaded rows make both views visible, and zero rows hides both.
		SetViewUtils.setVisible(delete_layout, !list.isEmpty());
		SetViewUtils.setVisible(title_tv, !list.isEmpty());
		adapter.refreshAdapter(list);
	}
}

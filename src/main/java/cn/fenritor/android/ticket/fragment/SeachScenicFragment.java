/*
 * Shows scenic search results in a list whose header row offers every spot matching the typed
 * text. initData builds the list, the header and the ScenicAdapter when the activity is created. A
 * host calls refreshView(content) to show the header. Tapping the header opens
 * TicketNearSceneryActivity for that text, records it as a search history entry and closes the
 * current activity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.ScenicAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SeachScenicFragment extends BaseFragment{
	public ListViewForScrollView lv_scenic ;
	public ScenicAdapter sAdapter ;
	private View view;
	RelativeLayout footView ;
	TextView query_province_tv ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_scenics, container, false) ;
		return view ;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		lv_scenic=(ListViewForScrollView) view.findViewById(R.id.lv_scenic);
		// The footView layout is added as a header, not a footer.
		footView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_province, null);
		query_province_tv = (TextView) footView.findViewById(R.id.fragment_search_province_query_province_tv);
		// Added before setAdapter, because ListView on older platform versions rejects headers
		// added after an adapter is set.
		lv_scenic.addHeaderView(footView);
		sAdapter = new ScenicAdapter(getActivity());
		lv_scenic.setAdapter(sAdapter);
	}


	/**
	 * Call this only after onActivityCreated, since footView and query_province_tv are created
	 * there. Each call replaces the click listener, so the most recent content is the one used.
	 */
	public void refreshView(final String content){
		SetViewUtils.setVisible(footView, true);
		// With content "West Lake" the header reads "West Lake" in quotes, followed by the suffix
		// meaning all scenic spots.
		SetViewUtils.setView(query_province_tv,"\""+content+"\"的全部景点");
		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SeachScenicFragment.class);
				Intent intent = new Intent(getActivity(),TicketNearSceneryActivity.class);
				intent.putExtra("Title", content);
				intent.putExtra("type", 4);
				intent.putExtra("Content", content);
				getActivity().startActivity(intent);
				// This is the same entity that SeachHistoryFragment loads ordered by createDate,
				// so the entry shows at the top of the history.
				TicketSearchHistory sh = new TicketSearchHistory();
				sh.setName(content);
				sh.setType("0");
				sh.setCreateDate(System.currentTimeMillis()+"");
				VeDbUtils.saveTicketSearchHistory(sh);
				// Finishing after startActivity leaves the new scenery screen on top and removes
				// the search screen from the back stack.
				getActivity().finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

}

/*
 * Shows the destination city's districts as an always-expanded grouped list. onCreateView fills
 * the adapter from the district list in HotelCache when it is non-empty. Otherwise it calls
 * refreshView, which requests the districts for the cached search's destination city and stores a
 * non-empty result back into HotelCache, so later creations skip the request. The error layout
 * switches between loading, content and failure states.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.adapter.HotelSearchAdminisFragmentAdapter;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.android.hotel.response.DistrictResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HotelSearchAdministrationFragment extends BaseFragment {
	private ContentErrorLayout contenterrorlayout;
	private PullToRefreshExpandableListView listView;
	private HotelSearchAdminisFragmentAdapter adapter;

	public HotelSearchAdministrationFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_administration_fragment_layout, container, false);
		contenterrorlayout=(ContentErrorLayout) view.findViewById(R.id.hotel_search_administration_fragment_contenterrorlayout);
		listView=(PullToRefreshExpandableListView) view.findViewById(R.id.hotel_search_administration_fragment_listview);
		// Created with no data; updateData fills it, either from the cache below or from the
		// request's callback.
		adapter=new HotelSearchAdminisFragmentAdapter(getActivity(), null, listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setDivider(null);
		// Binds the error layout to the list so the loading, success and failure calls below
		// control what is shown.
		contenterrorlayout.init(listView,1);
		ArrayList<BaseDataKeyWord> districtData=HotelCache.getInstance().getDistrictData();
		if(districtData!=null&&!districtData.isEmpty()){
			adapter.updateData(districtData);
			lockExpendList();
		}else{
			refreshView();
		}
		return view;
	}
	
	/**
	 * Expands every group and installs a click listener that returns true, which consumes group
	 * clicks so groups cannot be collapsed. It must run after updateData, because getGroupCount
	 * only counts groups that are already loaded.
	 */
	private void lockExpendList() {
		int groupCount=listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			listView.getRefreshableView().expandGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(final ExpandableListView parent,
					View v,int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
				return true;
			}
		});
	}
	
	public void refreshView(){
		// The loading image stays up until the callback replaces it.
		contenterrorlayout.showGif(R.mipmap.icon_req);
		HotelKeyWordLogic.getDistrictData(getActivity(), HotelCache.getInstance().getCacheSearch().getDesCityId(), 
				new DataCallBack() {
					@Override
					public void execute(String string) {
						contenterrorlayout.setSuccessViewShow();
						// On success with districts, the list is cached and shown, and the groups
						// are locked open. On success with an empty list, "暂无数据!" is shown. On
						// failure, the response's getRtp text is shown instead.
						DistrictResponse	districtResponse=PraseUtils.parseJson(string,DistrictResponse.class);
						if(districtResponse.isSuccess()){
							ArrayList<BaseDataKeyWord> allDatas=districtResponse.getAllDatas();
							if(!allDatas.isEmpty()){
								HotelCache.getInstance().setDistrictData(allDatas);
								contenterrorlayout.setSuccessViewShow();
								adapter.updateData(allDatas);
								lockExpendList();
							}else{
								contenterrorlayout.setFailViewShow("暂无数据!");
							}
						}else{
							contenterrorlayout.setFailViewShow(districtResponse.getRtp());
						}
					}
				});
	};
}

/*
 * Three-page recommendation pager, one RecommendGridView per page, with a ToolButton tab bar kept
 * in step with the pager. Each time a page is selected, the shared request is given a type derived
 * from the page position and sent. On success the product list goes to the grid of that position.
 * The departure city starts as the cached current city and can be changed with
 * updateRequestCityId, which refetches the last requested page. onCreateView starts the first
 * fetch, adds the tabs and then builds the pager.
 */
package cn.fenritor.android.travel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class TravelRecommendFragment extends BaseFragment {


ViewPagerForScrollView viewPager;
RecommendGridView recommendGridView1;
RecommendGridView recommendGridView2;
RecommendGridView recommendGridView3;
ToolButton button;
/**
 * List order defines page order, and onSuccess relies on it to map positions 0 to 2 onto the three
 * grids.
 */
ArrayList<Fragment> list;
CommonFragmentAdapter adapter;
GetSpecialTripProductListRequest request;
String csid;
	public String getCsid() {
		return csid;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	/**
	 * Last requested page, reused by updateRequestCityId.
	 */
	int curruntPosition;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_recommend_fragment, container,false);
		viewPager = (ViewPagerForScrollView) view.findViewById(R.id.travel_recommend_view_pager);
		button = (ToolButton)view.findViewById(R.id.travel_recommend_tool_button);
		// A single request object is shared by all fetches; each call overwrites its type, and
		// city changes overwrite cfcs.
		request = new GetSpecialTripProductListRequest();
		//默认传入当前城市
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		// The first fetch starts before initView creates the grids; the success callback reads
		// recommendGridView1 only when the response arrives.
		getSecialTripData(0);
		// Tabs are added before initView so button.setCurrentItem(0) has a tab to select.
		getTitle();
		initView();
		return view;
	}

	private void initView() {

		list = new ArrayList<>();
		recommendGridView1 = new RecommendGridView(1, viewPager);
		recommendGridView2 = new RecommendGridView(2, viewPager);
		recommendGridView3 = new RecommendGridView(3, viewPager);
		list.add(recommendGridView1);
		list.add(recommendGridView2);
		list.add(recommendGridView3);
		adapter = new CommonFragmentAdapter(getChildFragmentManager(), list);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		button.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The pager height is recalculated on every scroll frame for the page being
				// scrolled.
				viewPager.resetHeight(position);
			}

			@Override
			public void onPageSelected(int position) {
				MethodInfo.onPageSelectedEnter(position, TravelRecommendFragment.class);
				// Keeps the tab highlight in sync, then fetches again, so revisiting a page
				// downloads its list anew.
				button.setCurrentItem(position);
				getSecialTripData(position);
				MethodInfo.onPageSelectedEnd();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelRecommendFragment.class);
				// Moving the pager from a tab tap leads to onPageSelected whenever the page
				// changes, which does the fetch.
				viewPager.setCurrentItem(button.getCurrentPosition());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	private void getTitle() {
		// The three tab overloads set different colors and flags for the first and last tabs.
		button.addTextTab("限时甩卖", false, Color.parseColor("#FF9444"));
		button.addTextTab("特价");
		button.addTextTab("热门推荐", R.color.white,false);
	}
	/**
	 * Changes the departure city and reloads only the page last requested.
	 */
	public void updateRequestCityId(String cityId) {
		request.setCfcs(cityId);
		getSecialTripData(curruntPosition);
	}
	private void getSecialTripData(final int position){
			// Example: position 0 gives "200201", and position 2 gives "200203".
			request.setTjlx("20020"+(position+1));
			curruntPosition = position;
		// The request is sent as XML through a progress-dialog helper, and the reply is handled on
		// the callback below.
		new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				Log.i("json",result);
				GetSpecialTripProductListResponse response = PraseUtils.parseJson(result, GetSpecialTripProductListResponse.class);
				// Data is applied only when the response reports success; positions outside 0 to 2
				// are ignored.
				if (response.isSuccess()){
					if(position == 0){
						recommendGridView1.refreshData(response.getCpjh());
					}else if(1 == position){
						recommendGridView2.refreshData(response.getCpjh());
					}else if(2 == position){
						recommendGridView3.refreshData(response.getCpjh());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String s, ProgressDialog dialog) {

			}
		});
	}
}

/*
 * Lets the user choose a hotel-search keyword, either by browsing a grouped district list or by
 * searching nearby places. The district list comes from HotelCache when it is already filled;
 * otherwise it is fetched over the network and then written to the cache. Typing in the title
 * search box calls refreshShow, which switches between the district list and the place list and
 * sends the near-place query. That query reuses one shared poiSearchRequest whose fields are
 * overwritten on each call. Pressing submit returns the trimmed text under SEARCH_KEY with result
 * code 100 and finishes the activity.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.android.hotel.adapter.HotelSearchAdminisFragmentAdapter;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.DistrictResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_word_layout)
public class HotelKeyWordActivity extends BaseActivity {
	@ViewInject(R.id.hotel_key_word_topview)
	private TopView topview;
	
	@ViewInject(R.id.hotel_key_word_data_layout)
	private RelativeLayout data_layout;
	@ViewInject(R.id.hotel_key_word_contenterror_layout)
	private ContentErrorLayout contenterror_layout;
	@ViewInject(R.id.hotel_key_word_district_listview)
	private PullToRefreshExpandableListView district_listview;
	@ViewInject(R.id.hotel_key_word_poi_listview)
	private ListView poi_listview;
	
	private HotelSearchAdminisFragmentAdapter adapter;
	private HotelPOIAdapter poiAdapter;
	ClearEditText poiSearch;
	/**
	 * A single request object is reused for every search: initTopView sets it up, and the text
	 * watcher and refreshShow update its fields before each query.
	 */
	private GetNearPlaceRequest poiSearchRequest=new GetNearPlaceRequest();
	
	@Override
	public void initWidget() {
		// Must run first because it assigns poiSearch, which refreshSearchDrawable and refreshShow
		// use without a null check.
		initTopView();
		// The adapter starts with no data; refreshView or the network callback fills it later
		// through updateData.
		adapter = new HotelSearchAdminisFragmentAdapter(this, null, district_listview);
		district_listview.getRefreshableView().setAdapter(adapter);

		district_listview.getRefreshableView().setGroupIndicator(null);
		district_listview.getRefreshableView().setDivider(null);
		// Ties the loading and error overlay to data_layout, so its success and fail states can be
		// shown over the list area.
		contenterror_layout.init(data_layout, 1);
		
		poiAdapter=new HotelPOIAdapter(this);
		poi_listview.setAdapter(poiAdapter);
		
		refreshView();
	}
	
	private void refreshView() {
		// Any non-empty cached list skips the network entirely; a null or empty cache triggers
		// getDistrictData.
		ArrayList<BaseDataKeyWord> datas=HotelCache.getInstance().getDistrictData();
		if (null!=datas&&!datas.isEmpty()) {
			adapter.updateData(datas);
		}else {
			getDistrictData();
		}
	}
	
	
	
	private void initTopView() {
		// The city id comes from the cached search; refreshShow sets it again before every query,
		// so a later change in the cache is picked up.
		poiSearchRequest.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		Log.e("---setCsbh--",poiSearchRequest.getCsbh()+"---");
		poiSearchRequest.setYwlx("3");
		View webtopview = View.inflate(this, R.layout.key_word_top_search, null);
		poiSearch = (ClearEditText) webtopview.findViewById(R.id.key_word_search_et);
		TextView submit = (TextView) webtopview.findViewById(R.id.key_word_search_submit);
		topview.addTitleView(webtopview);
		
		poiSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Two or more characters start a search and one character does nothing. For
				// example, "a" leaves the current list shown, while "ab" sets Gjz to "ab" and runs
				// refreshShow(2). Clearing the box returns to the district list.
				if (s.length()>1) {
					poiSearchRequest.setGjz(s.toString());
					refreshShow(2);
				}else if (s.length()==0) {
					contenterror_layout.setSuccessViewShow();
					refreshShow(1);
				}
			}
		});
		
		// Gives poiSearch a left compound drawable before any search runs; refreshShow later
		// replaces it with the animation.
		refreshSearchDrawable(R.mipmap.icon_search);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelKeyWordActivity.class);
				Intent intent=new Intent();
				// The trimmed text may be empty; it is returned as it is.
				intent.putExtra("SEARCH_KEY", poiSearch.getTextTrim());
				// The caller must check for result code 100 to read SEARCH_KEY.
				setResult(100, intent);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	private void getDistrictData() {
		// Shows a small loading image while the district request is in flight.
		contenterror_layout.showRequestimg(R.mipmap.requestlittleimg,30,30, true);
		HotelKeyWordLogic.getDistrictData(this, HotelCache.getInstance().getCacheSearch().getDesCityId(), new DataCallBack() {
			
			@Override
			public void execute(String json) {
				// Restores the data view before parsing, so the fail messages below replace it
				// only on the no-data or error paths.
				contenterror_layout.setSuccessViewShow();
				DistrictResponse response=PraseUtils.parseJson(json, DistrictResponse.class);
				if (response.isSuccess()) {
					ArrayList<BaseDataKeyWord> datas=response.getAllDatas();
					// An empty result is not cached, so the next time the activity opens it
					// fetches again.
					if (!datas.isEmpty()) {
						HotelCache.getInstance().setDistrictData(datas);
						adapter.updateData(datas);
					}else {
						contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据!");
					}
				}else {
					contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
				}
			}
		});
	}
	
	/**
	 * 刷开关
	 */
	public void refreshShow(int type) {
		// Type 1 shows only the district list and type 2 only the place list; any other value
		// hides both.
		SetViewUtils.setVisible(district_listview,1 == type);
		SetViewUtils.setVisible(poi_listview,2 == type);
		poiSearchRequest.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		Log.e("---setCsbh--",poiSearchRequest.getCsbh()+"---");
		if (2 == type) {
			// The animated drawable must be installed first, because the cast on the next line
			// relies on index 0 (the left drawable) being that AnimationDrawable.
			refreshSearchDrawable(R.drawable.search_loading_anim);
			final AnimationDrawable searchAnimatedDrawable=(AnimationDrawable) poiSearch.getCompoundDrawables()[0];
			searchAnimatedDrawable.start();
			contenterror_layout.setSuccessViewShow();
			HotelLogic.getNearPlace(this, poiSearchRequest, new HotelInter.LocationCallBack() {
				
				@Override
				public void requestSuccess(BaseResponse response) {
					searchAnimatedDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					// A response of any other type only stops the spinner and leaves the list
					// unchanged.
					if (response instanceof GetNearPlaceResponse) {
						GetNearPlaceResponse nearPlace=(GetNearPlaceResponse) response;
						if (nearPlace.getDzjh() != null && !nearPlace.getDzjh().isEmpty()) {
							// The trimmed query goes to the adapter together with the formatted
							// results.
							poiAdapter.refresh(nearPlace.formatData(),poiSearch.getTextTrim());
						}else {
							// Old results are cleared before the not-found message, which echoes
							// the Gjz value that was searched.
							poiAdapter.refresh(new ArrayList());
							contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, "很抱歉未找到您输入的地标["+poiSearchRequest.getGjz()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
						}
					}
				}
				
				@Override
				public void requestFail() {
					searchAnimatedDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror));
				}
				
				@Override
				public void loading() {
					
				}
			});
		}
	}
	
	private void refreshSearchDrawable(int resId) {
		// Bounds are set from the minimum size because setCompoundDrawables draws using the
		// drawable's existing bounds rather than computing them.
		Drawable searchDrawable = getResources().getDrawable(resId);
		searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
		poiSearch.setCompoundDrawables(searchDrawable, null, null, null);
	}
}

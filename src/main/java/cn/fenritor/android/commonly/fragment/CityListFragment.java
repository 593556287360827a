/*
 * Shows a city picker built around an expandable list, with optional header rows for hot cities,
 * past picks and a located city, plus a search box that lays a filtered list on top. The int model
 * picks the data source: 0 uses the flight city tables, 1 the train tables, 2 the hotel cache, and
 * 3 filters the list passed in the launching intent. Location flows from VeApplication.doLocation
 * to getLocaCity, which maps the returned code to a cached city and then shows it or the fail
 * state. Picking any city sets result code 100 with the CityContent under "cityContent" and
 * finishes the activity.
 */
package cn.fenritor.android.commonly.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.CityListAdapter;
import cn.fenritor.android.commonly.adapter.CitySearchListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.LocationCityCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CityListFragment extends BaseFragment {

	private SubmitButton	city_list_start_location;
	/**
	 * Static, so every instance shares this spinner view and the animator below; each
	 * initLocationCity call replaces them.
	 */
	private static ImageView city_list_location_load;
	/**
	 * Each starts false and is flipped by a click on its header; false shows the shrink_up icon
	 * and hides the matching body.
	 */
	private boolean locationcityexpand,hotisexpand,historyexpand;
	private static ObjectAnimator locationLoadAnimator;
	private TextView city_list_current_cityName;
	private CityContent currentCity;
	private ArrayList<CityContent> mCityList;
	public ClearEditText search_edit;
	private CitySearchListAdapter searchAdapter;
	private ListView search_listview;
	private ExpandableListView listview;
	private List<CityContent> hottrainlist;
	/**
	 * Name to city maps filled by factoryHotData, so a grid cell can map its label back to a
	 * CityContent; a duplicate name keeps the later entry.
	 */
	Map<String,CityContent> hotCityDataMap = new HashMap<>();
	Map<String,CityContent> historyCityDataMap = new HashMap<>();
	/**
	 * Paired by index with zddmStrs, 20 entries each; onCreateView joins them into hottrainlist,
	 * the fallback hot list for train mode.
	 */
	private String[] zdmcStrs = new String[]{"上海","天津","汉口","北京","成都","长沙","广州","合肥","苏州","杭州","武昌","厦门","南昌","南京","沈阳","太原","武汉","西安","重庆","郑州"};
	private String[] zddmStrs = new String[]{"SHH","TJP","HKN","BJP","CDW","CSQ","GZQ","HFH","SZH","HZH","WCN","XMS","NCG","NJH","SYT","TYV","WHN","XAY","CQW","ZZF"};
	private int model = 0;
	private View locationView;
	/**
	 * The located city, set by getLocaCity; while non-null, initLocationCity shows it directly
	 * instead of locating again.
	 */
	private CityContent locacity=null;

	/**
	 * Call before the view is created, since initView reads model once, while the search watcher
	 * reads it on every text change.
	 */
	public void setModel(int model) {
		this.model = model;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The launching intent must carry extras, or get is called on null; currentCity may be
		// null, and CHECK_IN_CITY_DATA is only used in model 3.
		currentCity = (CityContent) getActivity().getIntent().getExtras().get("CURRENT_CITY");
		mCityList = (ArrayList<CityContent>) getActivity().getIntent().getExtras().get("CHECK_IN_CITY_DATA");

		View rootView = inflater.inflate(R.layout.city_list_fragment_layout,container, false);
		this.search_edit=(ClearEditText) rootView.findViewById(R.id.city_list_fragment_search_edit);
		listview=(ExpandableListView) rootView.findViewById(R.id.city_list_fragment_listview);
		// Removes the default group arrow; headers draw their own open/shrink icon.
		this.listview.setGroupIndicator(null);
		this.search_listview=(ListView) rootView.findViewById(R.id.city_list_fragment_search_listview);
		// Starts with no rows; refreshView fills it each time the search text changes.
		searchAdapter = new CitySearchListAdapter(getActivity(), this.model, 0,null,0);
		this.search_listview.setAdapter(searchAdapter);
		hottrainlist=new ArrayList<CityContent>();
		for(int i=0;i<zdmcStrs.length;i++){
			CityContent cityContent=new CityContent();
			cityContent.setCityName(zdmcStrs[i]);
			cityContent.setCityCode(zddmStrs[i]);
			hottrainlist.add(cityContent);
		}
		// Runs after search_edit and listview are assigned, because it sets the hint and the list
		// adapter.
		initView();
		this.search_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
				// Blank or whitespace-only text hides the search list, so the expandable list
				// shows again.
				if(StringUtils.isNotBlank(s.toString())){
					if(CityListFragment.this.search_listview.getVisibility()==View.GONE){
						CityListFragment.this.search_listview.setVisibility(View.VISIBLE);
					}
					// Each case runs its own query and passes the typed text to refreshView along
					// with the rows; no case here runs a query for model 2.
					switch (model) {
					case 0:
						List<CityContent> query = VeDbUtils.searchFlightCityBylike(s.toString(),"1");
						searchAdapter.refreshView(query, s.toString());
						break;
					case 1:
						List<CityContent> trainquery = VeDbUtils.searchTrainCityBylike(s.toString());
						searchAdapter.refreshView(trainquery, s.toString());
						break;
					case 3:
						List<CityContent> cityResult = CityListLogic.searchData(mCityList, s.toString());
						searchAdapter.refreshView(cityResult, s.toString());
						break;
					default:
						break;
					}
				}else{
					if(CityListFragment.this.search_listview.getVisibility()==View.VISIBLE){
						CityListFragment.this.search_listview.setVisibility(View.GONE);
					}
				}
			}
		});
		return rootView;
	}

	/**
	 * Only valid after onCreateView, which assigns search_edit.
	 */
	public void changeSearchEditHint(String hint){
		search_edit.setHint(hint);
	}

	/**
	 * Clears the name maps before any header is built, then installs the list adapter. Model 3
	 * gets an adapter over mCityList with no callbacks, so it has no hot, history or location
	 * headers; other models get one from CityListLogic.getCityListData, whose callbacks add those
	 * headers.
	 */
	private void initView() {
		hotCityDataMap.clear();
		historyCityDataMap.clear();
		
		if (model == 1) {
			search_edit.setHint("北京南/北京/bj/beijing");
		}else if (model == 2) {
			search_edit.setHint("北京/bj/beijing");
		}
		CityListAdapter adapter ;
		if (3 == model) {
			adapter = CityListLogic.getCityListAdapter(getActivity(), model, mCityList);
		}else {
			adapter = CityListLogic.getCityListData(model, getActivity(), new CityListLogic.HotCityCallBack() {

				@Override
				public void exectHot(List<CityContent> list) {
					// train mode falls back to the built-in station list when no hot cities are returned
					if (model == 1) {
						if (list == null || list.size() == 0) {
							factoryHotData(hottrainlist, 1);
						}else {
							factoryHotData(list, 1);
						}
					}else {
						// For non-train models the list goes through as is; factoryHotData ignores
						// a null or empty list, so no hot header is added.
						factoryHotData(list, 1);
					}
				}

				@Override
				public void exectHistory(List<CityContent> list) {
					factoryHotData(list, 2);
				}

				@Override
				public void exectLocation() {
					initLocationCity();
				}
			});
		}
		// Lets the adapter mark the city the screen was opened with.
		adapter.setCurrentCity(currentCity);
		listview.setAdapter(adapter);
	}

	/**
	 * Turns a city list into one header grid: type 1 fills hotCityDataMap, type 2 fills
	 * historyCityDataMap. For example, two cities A and B with type 1 give the labels {A, B}, the
	 * map {A, B} and one added header. A null or empty list adds nothing.
	 */
	private void factoryHotData(List<CityContent> hotlist,int type){
		if(hotlist!=null&&hotlist.size()>0){
			String[] group_items=new String[hotlist.size()];
			for(int i=0;i<hotlist.size();i++){
				CityContent cityContent=hotlist.get(i);
				// A blank name is kept out of the map and leaves its label slot null.
				if(StringUtils.isNotBlank(cityContent.getCityName())){
					group_items[i]=cityContent.getCityName();
					if(1==type){
						hotCityDataMap.put(cityContent.getCityName(), cityContent);
					}else if(2==type){
						historyCityDataMap.put(cityContent.getCityName(), cityContent);
					}
				}
			}
			if(group_items.length>0){
				addHotCityView(group_items,type);
			}
		}
	}

	@SuppressLint("CutPasteId")
	private void addHotCityView(final String[] hot_items,final int type) {
		View view=getActivity().getLayoutInflater().inflate(R.layout.city_grid_layout, null);
		LinearLayout city_list_group_lineral=(LinearLayout) view.findViewById(R.id.city_list_group_lineral);
		TextView city_list_group_title=(TextView) view.findViewById(R.id.city_list_group_title);
		final ImageView city_list_group_img_open=(ImageView) view.findViewById(R.id.city_list_group_img_open);
		// The title text depends on type: 1 for hot cities, any other value for history.
		city_list_group_title.setText(1==type?"热门城市":"历史选择");
		final ScrollViewForGridView cityGridView=(ScrollViewForGridView) view.findViewById(R.id.city_gridView);
		SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
		city_list_group_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The analytics enter, track and end calls wrap every click handler in this class;
				// the handler logic sits between them.
				MethodInfo.onClickEventEnter(v, CityListFragment.class);
				// Flips only the flag of this header's type; the block below then shows the grid
				// with the shrink_down icon or hides it with shrink_up.
				if(type==1){
					if(hotisexpand){
						hotisexpand=false;
					}else{
						hotisexpand=true;
					}
				}else{
					if(historyexpand){
						historyexpand=false;
					}else{
						historyexpand=true;
					}
				}
				
				if(type==1){
				if(hotisexpand){
					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
					cityGridView.setVisibility(View.VISIBLE);
				}else{
					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
					cityGridView.setVisibility(View.GONE);
				}
				}else{
					if(historyexpand){
						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
						cityGridView.setVisibility(View.VISIBLE);
					}else{
						SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
						cityGridView.setVisibility(View.GONE);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Resource id 0 is never inflated because getView inflates city_grid_item itself.
		cityGridView.setAdapter(new ArrayAdapter<String>(getActivity(), 0, hot_items) {
	
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView==null){
					convertView=getActivity().getLayoutInflater().inflate(R.layout.city_grid_item, null);
				}
				final TextView tv=(TextView) convertView.findViewById(R.id.city_hot_name);
				tv.setText(hot_items[position]);
				// Marks the cell whose name equals the city the screen was opened with.
				if(currentCity!=null&&currentCity.getCityName().equals(hot_items[position])){
					tv.setBackgroundResource(R.mipmap.icon_city_choosed);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CityListFragment.class);
						CityContent cityContent=null;
						// Looks up the tapped label in the map for this header's type; the result
						// may be null if the label was not mapped, and it is still returned.
						if(1==type){
							cityContent=hotCityDataMap.get(tv.getText().toString());
						}else if(2==type){
							cityContent=historyCityDataMap.get(tv.getText().toString());
						}
						Intent data = new Intent();
						data.putExtra("cityContent",cityContent);
						getActivity().setResult(100, data);
						getActivity().finish();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				return convertView;
			}
		});
		listview.addHeaderView(view);
	}

	/**
	 * Builds the location header, wires its relocate button and collapse toggle, and appends it to
	 * listview. If a city is already located it is shown at once; otherwise automatic locating
	 * starts when a location client exists, else the fail view shows.
	 */
	private void initLocationCity() {
		locationView = LayoutInflater.from(getActivity()).inflate(R.layout.city_list_location_layout,null);
		LinearLayout city_list_group_lineral=(LinearLayout) locationView.findViewById(R.id.city_list_group_lineral);
		TextView city_list_group_title=(TextView) locationView.findViewById(R.id.city_list_group_title);
		final ImageView city_list_group_img_open=(ImageView) locationView.findViewById(R.id.city_list_group_img_open);
		SetViewUtils.setView(city_list_group_title, "定位城市");
		SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
		
		final LinearLayout linearLayout=(LinearLayout) locationView.findViewById(R.id.city_list_location_layout);
		
		city_list_current_cityName=(TextView) locationView.findViewById(R.id.city_list_current_cityName);
		CityListFragment.city_list_location_load=(ImageView) locationView.findViewById(R.id.city_list_location_load);
		city_list_start_location=(SubmitButton) locationView.findViewById(R.id.city_list_start_location);
		city_list_start_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CityListFragment.class);
				// Manual relocation swaps the button for the spinner and restarts the shared
				// animator if one exists.
				city_list_start_location.setVisibility(View.INVISIBLE);
				city_list_location_load.setVisibility(View.VISIBLE);
				city_list_current_cityName.setText("正在定位...");
				if (locationLoadAnimator != null) {
					locationLoadAnimator.start();
				}
				VeApplication.doLocation(new ResultImpl() {
					
					@Override
					public void onResult(boolean result) {
						// Unlike the automatic path, the result flag is not checked here:
						// getLocaCity runs on any result while the activity is alive.
						if (getActivity()!=null && !getActivity().isFinishing()) {
							getLocaCity();
						}
					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		city_list_group_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CityListFragment.class);
				// Same toggle rule as the hot and history headers, but it drives the located-city
				// row.
				if(locationcityexpand){
					locationcityexpand=false;
				}else{
					locationcityexpand=true;
				}
				if(locationcityexpand){
					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_down);
					linearLayout.setVisibility(View.VISIBLE);
				}else{
					SetViewUtils.setImageViewBg(getActivity(), city_list_group_img_open, R.mipmap.icon_shrink_up);
					linearLayout.setVisibility(View.GONE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		listview.addHeaderView(locationView);
		if (locacity==null) {
			// Without a location client there is nothing to run, so the fail view shows at once.
			if (VeApplication.mLocationClient != null) {
				city_list_location_load.setVisibility(View.VISIBLE);
				SetViewUtils.setView(city_list_current_cityName, "正在定位...");
				// One full turn every 500 ms, repeated forever (-1), until locating ends.
				locationLoadAnimator = ObjectAnimator.ofFloat(city_list_location_load, "rotation",0, 360);
				locationLoadAnimator.setRepeatCount(-1);
				locationLoadAnimator.setInterpolator(new LinearInterpolator());
				locationLoadAnimator.setDuration(500);
				locationLoadAnimator.start();
				VeApplication.doLocation(new ResultImpl() {
					
					@Override
					public void onResult(boolean result) {
						// A false automatic result shows the fail view.
						if (result) {
							if (getActivity()!=null && !getActivity().isFinishing()) {
								getLocaCity();
							}
						} else if (getActivity()!=null && !getActivity().isFinishing()) {
							initLocalFailViewShow();
						}
					}
				});
			}else {
				initLocalFailViewShow();
			}
		}else {
			initLoacViewShow(locacity);
		}
	}

	/**
	 * Stops the spinner and brings back the relocate button. With a non-null city and a live
	 * activity it also shows the name and makes the row return that city; with null it only resets
	 * the spinner and button.
	 */
	private void initLoacViewShow(final CityContent locacity) {
		if (locationLoadAnimator != null) {
			locationLoadAnimator.cancel();
		}
		SetViewUtils.setVisible(city_list_location_load, View.GONE);
		SetViewUtils.setVisible(city_list_start_location, View.VISIBLE);
		// Guards against the callback arriving after the activity has finished.
		if (locacity!=null && getActivity()!=null && !getActivity().isFinishing()) {
			city_list_current_cityName.setText(locacity.getCityName());
			locationView.findViewById(R.id.city_list_location_layout).setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, CityListFragment.class);
					Intent data = new Intent();
					data.putExtra("cityContent",locacity);
					getActivity().setResult(100, data);
					getActivity().finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
	}


	/**
	 * Asks CommonlyLogic for the current city, then maps the code that fits model to a cached
	 * city: acd for model 0, tcd for model 1, cid for model 2. An empty code or a false result
	 * shows the fail view.
	 */
	private void getLocaCity() {
		CommonlyLogic.getCurrentCity(getActivity(), new LocationCityCallBack() {
			
			@Override
			public void execut(boolean result, LocateCityResponse response) {
				if (result) {
					if (model == 0) {
						CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
						String acd = response.getAcd();
						if (!TextUtils.isEmpty(acd)) {
							FlightCity flightCity = cityCompose.getFlightCity(acd);
							// If the code has no cache entry, locacity keeps its previous value,
							// and initLoacViewShow with null only resets the spinner and button.
							if (flightCity!=null) {
								locacity = flightCity.changeTo();
							}
							initLoacViewShow(locacity);
						} else {
							initLocalFailViewShow();
						}
					} else if (1 == model) {
						CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
						String tcd = response.getTcd();
						if (!TextUtils.isEmpty(tcd)) {
							TrainCity trainCity = cityCompose.getTrainCity(tcd);
							if (trainCity!=null) {
								locacity = trainCity.changeTo();
							}
							initLoacViewShow(locacity);
						} else {
							initLocalFailViewShow();
						}
					} else if (2 == model) {
						CacheHotelCityCompose compose = new CacheHotelCityCompose();
						String cid = response.getCid();
						if (!TextUtils.isEmpty(cid)) {
							HotelCity cityByCode = compose.getHotelCityByCode(cid);
							if (cityByCode!=null) {
								locacity = cityByCode.changeTo();
							}
							initLoacViewShow(locacity);
						} else {
							initLocalFailViewShow();
						}
					}

				}else {
					initLocalFailViewShow();
				}
			}
		});
	}

	/**
	 * Stops the spinner, shows the fail text and restores the relocate button so the user can try
	 * again.
	 */
	private void initLocalFailViewShow() {
		if (locationLoadAnimator != null) {
			locationLoadAnimator.cancel();
		}
		SetViewUtils.setView(city_list_current_cityName, "定位失败");
		city_list_location_load.setVisibility(View.GONE);
		city_list_start_location.setVisibility(View.VISIBLE);
	}

	/**
	 * The animator repeats without end and is shared across instances, so it is cancelled before
	 * the view goes away.
	 */
	@Override
	public void onDestroyView() {
		if (locationLoadAnimator != null) {
			locationLoadAnimator.cancel();
		}
		super.onDestroyView();
	}

}

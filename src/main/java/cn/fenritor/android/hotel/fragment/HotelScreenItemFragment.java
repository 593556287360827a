/*
 * Shows one group of hotel filter options as a grid of toggleable text cells. An integer mode from
 * 0 to 6 picks the group: price, star rating, three brand lists, facilities or theme. onCreateView
 * inflates the layout, finds the title and grid, then calls setShowModel, which reads the base
 * data response from HotelCache and builds the matching ArrayAdapter. Each adapter's getView binds
 * one entity, colours the cell by its checked flag and installs a click handler that rewrites
 * checked flags and redraws the grid. Selection state therefore lives on the entity objects inside
 * the cached response, not in the fragment.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 酒店筛选条件分组（价格、星级、品牌、设施、主题）
 *
 */
@Instrumented
public class HotelScreenItemFragment extends Fragment {
	/**
	 * Each adapter is created by its init method and stays null until its mode is shown with a
	 * non-empty list. Modes 2, 3 and 4 all reuse brandAdapter.
	 */
	private ArrayAdapter<BaseDataPrice> priceAdapter;
	private ArrayAdapter<BaseDataBrand> brandAdapter;
	
	private ArrayAdapter<BaseDataTheme> themeAdapter;
	private ArrayAdapter<BaseDataFacilitie> facilitiesAdapter;
	private ArrayAdapter<BaseDataStar> strAdapter;
	private TextView title;
	private ScrollViewForGridView gridview;
	
	/**
	 * Mode that onCreateView passes to setShowModel. It stays 0, the price group, when the
	 * no-argument constructor is used.
	 */
	int type;
	
	
	/**
	 * Stores the mode only. Nothing is built until onCreateView runs, because setShowModel needs
	 * the inflated title and grid views and an attached activity.
	 */
	public HotelScreenItemFragment(int showModel) {
		this.type = showModel;
	}

	/**
	 * Leaves type at its default of 0, so this fragment shows the price group.
	 */
	public HotelScreenItemFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		ActivityInfo.startTraceFragment(this.getClass().getName());
		View view = inflater.inflate(R.layout.hotel_screen_item_fragment, container, false);
		// Both views must be assigned before setShowModel runs, since it writes into the title and
		// sets the grid's adapter.
		this.title=(TextView) view.findViewById(R.id.hotel_screen_item_fragment_title);
		this.gridview=(ScrollViewForGridView) view.findViewById(R.id.hotel_screen_item_fragment_gridview);
		setShowModel(type);
		ActivityInfo.endTraceFragment(this.getClass().getName());
		return view;
	}
	
	/**
	 * Rebuilds the title and grid for a mode. The cast requires the host activity to be a
	 * HotelScreenActivity, and its isinternational flag selects which cached base data set is
	 * read. When the cache returns null nothing changes. A mode outside 0 to 6 also falls through
	 * every branch and leaves the views as they were.
	 */
	public void setShowModel(int showModel) {
		boolean isinternational=((HotelScreenActivity)getActivity()).isinternational;
		HotelBaseDataListResponse hBaseDataListResponse=HotelCache.getInstance().getBaseData(isinternational);
		if(hBaseDataListResponse!=null){
		// Mode 0 is the only group whose handler allows just one checked entry.
		if (showModel==0) {
			SetViewUtils.setView(title, "价格");
			initPriceAdapter(showModel, hBaseDataListResponse);
			gridview.setAdapter(priceAdapter);
		} else if (1 == showModel) {
			SetViewUtils.setView(title, "星级");
			initStrAdapter(showModel,hBaseDataListResponse);
			gridview.setAdapter(strAdapter);
		} else if (2 == showModel) {
			SetViewUtils.setView(title, "经济连锁");
			// Modes 2, 3 and 4 all go through initBrandHeighAdapter and share brandAdapter. Only
			// the list passed in differs (getJjppjh, getGjppjh or getHhppjh), and the mode
			// forwarded as type tells the three apart in isCancelAll.
			initBrandHeighAdapter(showModel,hBaseDataListResponse,hBaseDataListResponse.getJjppjh());
			gridview.setAdapter(brandAdapter);
		} else if (3 == showModel) {
			SetViewUtils.setView(title, "高端商务");
			initBrandHeighAdapter(showModel,hBaseDataListResponse,hBaseDataListResponse.getGjppjh());
			gridview.setAdapter(brandAdapter);
		} else if (4 == showModel) {
			SetViewUtils.setView(title, "豪华酒店");
			initBrandHeighAdapter(showModel,hBaseDataListResponse,hBaseDataListResponse.getHhppjh());
			gridview.setAdapter(brandAdapter);
		} else if (5 == showModel) {
			SetViewUtils.setView(title, "设施");
			init_FacilitiesAdapter(showModel,hBaseDataListResponse);
			gridview.setAdapter(facilitiesAdapter);
		} else if (6 == showModel) {
			SetViewUtils.setView(title, "主题");
			init_ThemeAdapter(showModel,hBaseDataListResponse);
			gridview.setAdapter(themeAdapter);
		}
		}
	}
 
	
	/**
	 * 初始化价格Adapter
	 */
	private void initPriceAdapter(final int type,final HotelBaseDataListResponse hPriceResponse) {
		// Builds a single-choice adapter over getJgjh. If the list is null or empty, no adapter is
		// created and priceAdapter keeps whatever value it already had, which setShowModel then
		// hands to the grid.
		final ArrayList<BaseDataPrice> Datas=hPriceResponse.getJgjh();
			if(Datas!=null&&!Datas.isEmpty()){
				priceAdapter = new ArrayAdapter<BaseDataPrice>(getActivity(), R.layout.hotel_screen_item, Datas) {
					@Override
					public View getView(final int position, View convertView,ViewGroup parent) {
						View view;
						// Reuses the recycled cell when the grid supplies one. A new cell gets
						// full width and a height of the dp_40 dimension, truncated to whole
						// pixels. The other four adapters repeat this same pattern.
						if (convertView == null) {
							// 实例化ItemView并且设置Layout
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							view = inflater.inflate(R.layout.hotel_screen_item,null);
							view.setLayoutParams(new AbsListView.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getActivity().getResources().getDimension(R.dimen.dp_40)));
						} else {
							view = convertView;
						}
						final BaseDataPrice hBaseDataPrice=Datas.get(position);
						// A null entry yields a disabled, unfocusable cell and skips the text,
						// colour and listener binding below.
						view.setEnabled(hBaseDataPrice!=null?true:false);
						view.setFocusable(hBaseDataPrice!=null?true:false);
						if (hBaseDataPrice!=null) {
							// The cast relies on the root of hotel_screen_item being a TextView.
							TextView triView = (TextView) view;
							triView.setText(hBaseDataPrice.getQc());
							// Checked cells use the topview_bg text colour on border_blue_rd3.
							// Unchecked ones use text_dark_gray on border_stroke_grey3.
							if (hBaseDataPrice.isChecked()) {
								triView.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
								view.setBackgroundResource(R.drawable.border_blue_rd3);
							}else {
								triView.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
								view.setBackgroundResource(R.drawable.border_stroke_grey3);
							}
							// A new listener is set on every bind so that a recycled cell's
							// handler captures the current position, not the one the cell was
							// first created for.
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelScreenItemFragment.class);
									// Makes the clicked entry the only checked one. For example,
									// with three prices and index 1 clicked, index 1 becomes
									// checked and indices 0 and 2 are cleared. Clicking an entry
									// that is already checked leaves it checked.
									int size=Datas.size();
									for (int i = 0; i <size; i++) {
										if (i==position) {
											if (Datas.get(i)!=null&&!Datas.get(position).isChecked()) {
												Datas.get(position).setChecked(true);
											}
										}else {
											if (Datas.get(i)!=null&&Datas.get(i).isChecked()) {
												Datas.get(i).setChecked(false);
											}
										}
									}
									// isCancelAll is called on every price click with this group's
									// type, after the flags have been updated.
									hPriceResponse.isCancelAll(type);
									// Redraws the cells so that getView repaints each one from its
									// new flag.
									priceAdapter.notifyDataSetChanged();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}
						return view;
					}
				};
				
		}
	}
	
	/**
	 * 初始化星级Adapter
	 */
	private void initStrAdapter(final int type,final HotelBaseDataListResponse hPriceResponse) {
		// Star adapter over getXjjh, in which index 0 excludes the others. Clicking index 0 clears
		// every entry and checks only index 0. Clicking any other index clears index 0 and toggles
		// that entry.
		final ArrayList<BaseDataStar> Datas=hPriceResponse.getXjjh();
			if(Datas!=null&&!Datas.isEmpty()){
				strAdapter = new ArrayAdapter<BaseDataStar>(getActivity(), R.layout.hotel_screen_item, Datas) {
					@Override
					public View getView(final int position, View convertView,ViewGroup parent) {
						View view;
						if (convertView == null) {
							// 实例化ItemView并且设置Layout
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							view = inflater.inflate(R.layout.hotel_screen_item,null);
							view.setLayoutParams(new AbsListView.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getActivity().getResources().getDimension(R.dimen.dp_40)));
						} else {
							view = convertView;
						}
						final BaseDataStar hDatas=Datas.get(position);
						view.setEnabled(hDatas!=null?true:false);
						view.setFocusable(hDatas!=null?true:false);
						if (hDatas!=null) {
							TextView triView = (TextView) view;
							triView.setText(hDatas.getXjmc());
							if (hDatas.isChecked()) {
								triView.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
								view.setBackgroundResource(R.drawable.border_blue_rd3);
							}else {
								triView.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
								view.setBackgroundResource(R.drawable.border_stroke_grey3);
							}
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelScreenItemFragment.class);
									// Example: with entries 0, 1 and 2 where only 1 is checked,
									// tapping 2 leaves {1, 2} checked. Tapping 1 then leaves {2},
									// and tapping 0 leaves only {0}.
									if ( 0 ==position) {
										for (BaseDataStar hBaseDataStars : Datas) {
											if (hBaseDataStars!=null) {
												hBaseDataStars.setChecked(false);
											}
										}
										Datas.get(0).setChecked(true);
									} else {
										Datas.get(0).setChecked(false);
										// isCancelAll is called only when an entry is unchecked,
										// not when one is checked or when index 0 is tapped.
										if (hDatas.isChecked()) {
											hDatas.setChecked(false);
											hPriceResponse.isCancelAll(type);
										}else {
											hDatas.setChecked(true);
										}
									}
									strAdapter.notifyDataSetChanged();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}
						return view;
					}
				};
		}
	}
	
	/**
	 * 初始化Adapter
	 */
	public void initBrandHeighAdapter(final int type,final HotelBaseDataListResponse hPriceResponse,final ArrayList<BaseDataBrand> Datas) {
			// Works like the star adapter, with index 0 excluding the others, but takes its list
			// as an argument so the three brand modes can share it. Each call replaces
			// brandAdapter, so only the most recently shown brand group's adapter is held.
			if(Datas!=null&&!Datas.isEmpty()){
				brandAdapter = new ArrayAdapter<BaseDataBrand>(getActivity(), R.layout.hotel_screen_item, Datas) {
					@Override
					public View getView(final int position, View convertView,ViewGroup parent) {
						View view;
						if (convertView == null) {
							// 实例化ItemView并且设置Layout
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							view = inflater.inflate(R.layout.hotel_screen_item,null);
							view.setLayoutParams(new AbsListView.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getActivity().getResources().getDimension(R.dimen.dp_40)));
						} else {
							view = convertView;
						}
						final BaseDataBrand hDatas=Datas.get(position);
						view.setFocusable(hDatas!=null?true:false);
						view.setEnabled(hDatas!=null?true:false);
						if (hDatas!=null) {
							TextView triView = (TextView) view;
							triView.setText(hDatas.getJc());
							// Reads the flag through the list rather than hDatas; both refer to
							// the same entry at this position.
							if (Datas.get(position).isChecked()) {
								triView.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
								view.setBackgroundResource(R.drawable.border_blue_rd3);
							}else {
								triView.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
								view.setBackgroundResource(R.drawable.border_stroke_grey3);
							}
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelScreenItemFragment.class);
									if ( 0 ==position) {
										for (BaseDataBrand hDB : Datas) {
											if (hDB!=null) {
												hDB.setChecked(false);
											}
										}
										Datas.get(0).setChecked(true);
									} else {
										Datas.get(0).setChecked(false);
										if (hDatas.isChecked()) {
											hDatas.setChecked(false);
											hPriceResponse.isCancelAll(type);
										} else {
											hDatas.setChecked(true);
										}
									}
									brandAdapter.notifyDataSetChanged();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}
						return view;
					}
				};
		}
	}
	
	
	/**
	 * 初始化Adapter
	 */
	public void init_FacilitiesAdapter(final int type,final HotelBaseDataListResponse hPriceResponse) {
			// Facilities adapter over getSsjh. Unlike the star and brand handlers, a tap on index
			// 0 hands the reset to the response's cleanFasChecked and changes no flags here. Other
			// indices clear index 0 and toggle their own entry.
			final ArrayList<BaseDataFacilitie> Datas=hPriceResponse.getSsjh();
			if(Datas!=null&&!Datas.isEmpty()){
				facilitiesAdapter = new ArrayAdapter<BaseDataFacilitie>(getActivity(), R.layout.hotel_screen_item, Datas) {
					@Override
					public View getView(final int position, View convertView,ViewGroup parent) {
						View view;
						if (convertView == null) {
							// 实例化ItemView并且设置Layout
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							view = inflater.inflate(R.layout.hotel_screen_item,null);
							view.setLayoutParams(new AbsListView.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getActivity().getResources().getDimension(R.dimen.dp_40)));
						} else {
							view = convertView;
						}
						final BaseDataFacilitie Data=Datas.get(position);
						view.setFocusable(Data!=null?true:false);
						view.setEnabled(Data!=null?true:false);
						if (Data!=null) {
							TextView triView = (TextView) view;
							triView.setText(Data.getSsjc());
							if (Data.isChecked()) {
								triView.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
								view.setBackgroundResource(R.drawable.border_blue_rd3);
							}else {
								triView.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
								view.setBackgroundResource(R.drawable.border_stroke_grey3);
							}
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelScreenItemFragment.class);
									if ( 0 ==position) {
										// Whatever cleanFasChecked changes becomes visible through
										// the notifyDataSetChanged call that follows.
										hPriceResponse.cleanFasChecked();
									} else {
										if (Datas.get(0).isChecked()) {
											Datas.get(0).setChecked(false);
										}
										// Unchecking an entry calls isCancelAll with this group's
										// type; checking one does not.
										if (Data.isChecked()) {
											Datas.get(position).setChecked(false);
											hPriceResponse.isCancelAll(type);
										}else {
											Data.setChecked(true);
										}
									}
									facilitiesAdapter.notifyDataSetChanged();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}
						return view;
					}
				};
		}
	}
	
	
	/**
	 * 初始化主题Adapter
	 */
	public void init_ThemeAdapter(final int type,final HotelBaseDataListResponse hPriceResponse) {
		// Theme adapter over getZtjh. It follows the same click rules as the facilities adapter,
		// except that a tap on index 0 calls cleanThemeChecked instead.
		final ArrayList<BaseDataTheme> Datas=hPriceResponse.getZtjh();
			if(Datas!=null&&!Datas.isEmpty()){
				themeAdapter = new ArrayAdapter<BaseDataTheme>(getActivity(), R.layout.hotel_screen_item, Datas) {
					@Override
					public View getView(final int position, View convertView,ViewGroup parent) {
						View view;
						if (convertView == null) {
							// 实例化ItemView并且设置Layout
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							view = inflater.inflate(R.layout.hotel_screen_item,null);
							view.setLayoutParams(new AbsListView.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									(int) getActivity().getResources().getDimension(R.dimen.dp_40)));
						} else {
							view = convertView;
						}
						final BaseDataTheme Data=Datas.get(position);
						view.setFocusable(Data!=null?true:false);
						view.setEnabled(Data!=null?true:false);
						if (Data!=null) {
							TextView triView = (TextView) view;
							triView.setText(Data.getZtjc());
							if (Data.isChecked()) {
								triView.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
								view.setBackgroundResource(R.drawable.border_blue_rd3);
							}else {
								triView.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
								view.setBackgroundResource(R.drawable.border_stroke_grey3);
							}
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, HotelScreenItemFragment.class);
									if ( 0 ==position) {
										hPriceResponse.cleanThemeChecked();
									} else {
										if (Datas.get(0).isChecked()) {
											Datas.get(0).setChecked(false);
										}
										if (Data.isChecked()) {
											Datas.get(position).setChecked(false);
											hPriceResponse.isCancelAll(type);
										}else {
											Data.setChecked(true);
										}
									}
									themeAdapter.notifyDataSetChanged();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
						}
						return view;
					}
				};
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Each lifecycle override wraps its superclass call between ActivityInfo start and end
		// calls and adds nothing beyond tracking.
		ActivityInfo.startOnActivityCreated(getActivity(), this.getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), this.getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(), this.getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(), this.getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
		super.onHiddenChanged(hidden);
		// Hidden-state changes are also reported to SensorsDataAutoTrackHelper, after the
		// superclass has handled them.
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
	}

	@Override
	public void onPause() {
		// Unlike the other overrides, the pause report comes before super.onPause and has no
		// matching end call.
		ActivityInfo.pauseFragment(getActivity(), this);
		super.onPause();
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(), this);
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
		ActivityInfo.endOnResumeFragment(getActivity(), this);
	}

	@Override
	public void onStart() {
		ActivityInfo.startOnStartFragment(getActivity(), this);
		super.onStart();
		ActivityInfo.endOnStartFragment(getActivity(), this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// The stop report comes only after super.onStop, through ActivityInfo.stopActivity, with
		// no start call before it.
		ActivityInfo.stopActivity();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), this.getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		// The view, which onCreateView has already bound, is passed on to
		// SensorsDataAutoTrackHelper after the superclass call.
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), this.getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility hint is recorded by the superclass first, then reported to
		// SensorsDataAutoTrackHelper.
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
	}
}

/*
 * Runs the filter bar above a hotel list. It has a sort button that opens a dialog of seven sort
 * rows, and a star-and-price button that opens a dialog with a star grid and a price range bar;
 * the facility-and-theme button is hidden when the view is built. Choices are written into the
 * GetHotelListRequest taken from HotelCache (the sort code through setPxgz, price bounds through
 * the cached HotelCacheSearch), and the host list activity is then asked to reload. onCreateView
 * must run before any click or refresh, since it binds the bar's views and builds the sort dialog
 * and the hintimage list that later calls read. Dialog data comes from the cached base data, which
 * is fetched first when absent, and the dialog's object is put back into the cache only by its
 * confirm button.
 */
package cn.fenritor.android.hotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.adapter.HotelGroupDataTitleAdapter;
import cn.fenritor.android.hotel.adapter.HotelScreenDataAdapter;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.entity.GroupDataTitleBrand;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店国际列表筛选
 */
@Instrumented
public class HotelInternationalListFilterFragment extends Fragment implements OnClickListener {
	/**
	 * Holds the inflated bar; its height is handed to showDialogBottom when either filter dialog
	 * opens.
	 */
	private View rootView; // 缓存Fragment view
	/**
	 * Sort label; initSelecd rewrites its text to the chosen sort's name, and refreshChoose index
	 * 0 colors it.
	 */
	private TextView order;
	/**
	 * refreshChoose index 1 colors this label and index 2 colors xingji, each according to whether
	 * the request reports matching conditions.
	 */
	private TextView sort;//筛选
	private TextView xingji;//星级or价格
	/**
	 * Flag icons that refreshScreen and refreshxjScreen show only while the matching conditions
	 * are set.
	 */
	private ImageView sort_flag;
	private ImageView xingji_flag;
	private CustomDialog sortDialog;
	/**
	 * Tick images of the sort rows, in the same order as the local hintList built in
	 * initDialogview; initSelecd indexes both with one number, so the two lists must keep the same
	 * length and order.
	 */
	private List<ImageView> hintimage;
	/**
	 * Taken once, when the fragment object is built; every sort choice writes its code into this
	 * request and every row highlight reads it back.
	 */
	private GetHotelListRequest request=HotelCache.getInstance().getHotelListRequest();
    /**
     * Star grid adapter; stays null until initStrAdapter sees a non-empty star list.
     */
    private ArrayAdapter<BaseDataStar> strAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ActivityInfo.startTraceFragment(this.getClass().getName());
		rootView = inflater.inflate(R.layout.hotel_internationallist_filter_fragment, container, false);
		order=(TextView)rootView.findViewById(R.id.hotel_list_filter_fragment_order);
		sort=(TextView)rootView.findViewById(R.id.hotel_list_filter_fragment_screen);
		xingji=(TextView)rootView.findViewById(R.id.hotel_list_filter_fragment_xingji);
		sort_flag=(ImageView)rootView.findViewById(R.id.hotel_list_filter_fragment_screen_flag);
		xingji_flag=(ImageView)rootView.findViewById(R.id.hotel_list_filter_fragment_xingji_flag);
		// Only the sort and star-or-price buttons get this listener; the facility-and-theme button
		// is hidden on the next line.
		rootView.findViewById(R.id.hotel_list_filter_fragment_order_layout).setOnClickListener(this);
		rootView.findViewById(R.id.hotel_list_filter_fragment_xingjiorprice_layout).setOnClickListener(this);
		rootView.findViewById(R.id.hotel_list_filter_fragment_screen_layout).setVisibility(View.GONE);
		// Sets the flag icons and label colors from the request's current conditions before the
		// bar is first shown.
		refreshScreen();
		refreshxjScreen();
		// Built once per view creation; its highlighted row is set from the sort code at this
		// moment, and later picks refresh it through refreshChooseShow.
		initSortDialog();
		ActivityInfo.endTraceFragment(this.getClass().getName());
		return rootView;
	}
	/**
	 * Colors one bar label: n 0 is the sort label, 1 the screen label, 2 the star-or-price label;
	 * flag true paints price_color, false paints white, and any other n changes nothing.
	 */
	private void refreshChoose(int n,boolean flag) {
		int colorId=getActivity().getResources().getColor(R.color.price_color);
		int id=getActivity().getResources().getColor(R.color.white);
		if(n==0) {
			order.setTextColor(flag?colorId:id);
		}
		if(n==1) {
			sort.setTextColor(flag?colorId:id);
		}
		if(n==2) {
			xingji.setTextColor(flag?colorId:id);
		}
	}
	/**
	 * onClick only shows this instance, so it must exist before the sort button is tapped.
	 */
	private void initSortDialog() {
		// 排序dialog
		sortDialog = new CustomDialog(getActivity());
		sortDialog.setTitle("排序选择");
		sortDialog.setType(1);
		sortDialog.showCloseIcon();
		View view = sortDialog.setCustomView(R.layout.hotel_list_sort_popwindow);
		initDialogview(view);
	}
	private void initDialogview(View view) {
		// hintList and hintimage are filled in matching order: 0 unlimited, 1 price up, 2 price
		// down, 3 star up, 4 star down, 5 rating up, 6 rating down, which are the indices
		// refreshChooseShow passes to initSelecd.
		final List<TextView> hintList=new ArrayList<TextView>();
		hintimage=new ArrayList<ImageView>();
		RelativeLayout unlimited_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
		TextView unlimited_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
		ImageView unlimited_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint_img);
		// When both request coordinates are present, the first row is relabeled as the distance
		// sort instead of keeping its layout text.
		if(StringUtils.isNotBlank(request.getBdjd())&&StringUtils.isNotBlank(request.getBdwd())) {
			SetViewUtils.setView(unlimited_hint, getString(R.string.hotel_destance));
		}
		hintList.add(unlimited_hint);
		hintimage.add(unlimited_hint_img);
		RelativeLayout price_up_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
		TextView price_up_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
		ImageView price_up_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_price_up_img);
		hintList.add(price_up_hint);
		hintimage.add(price_up_hint_img);
		RelativeLayout price_down_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
		TextView price_down_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
		ImageView price_down_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_price_down_hint_img);
		hintList.add(price_down_hint);
		hintimage.add(price_down_hint_img);
		RelativeLayout star_up_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
		TextView star_up_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
		ImageView star_up_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_star_up_hint_img);
		hintList.add(star_up_hint);
		hintimage.add(star_up_hint_img);
		RelativeLayout star_down_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
		TextView star_down_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
		ImageView star_down_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_star_down_hint_img);
		hintList.add(star_down_hint);
		hintimage.add(star_down_hint_img);
		RelativeLayout pingfen_up_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_pinfen_up_layout);
		TextView pingfen_up_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_pingfen_up_hint);
		ImageView pingfen_up_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_pingfen_up_hint_img);
		hintList.add(pingfen_up_hint);
		hintimage.add(pingfen_up_hint_img);
		// Both rating rows are set visible, so all seven rows can be picked.
		pingfen_up_layout.setVisibility(View.VISIBLE);
		RelativeLayout pingfen_down_layout=(RelativeLayout)view.findViewById(R.id.hotel_list_sort_popwind_pinfen_down_layout);
		TextView pingfen_down_hint=(TextView)view.findViewById(R.id.hotel_list_sort_popwind_pingfen_down_hint);
		ImageView pingfen_down_hint_img=(ImageView)view.findViewById(R.id.hotel_list_sort_popwind_pingfen_down_hint_img);
		hintList.add(pingfen_down_hint);
		hintimage.add(pingfen_down_hint_img);
		pingfen_down_layout.setVisibility(View.VISIBLE);
		// Highlights the row that matches the request's current sort code before the dialog is
		// first shown.
		refreshChooseShow(hintList);
		// One listener serves all seven rows and switches on the row layout's id; each case stores
		// a code and reloads the list through hotelSorting, then refreshes the highlight and
		// closes the dialog.
		OnClickListener clickListener=new OnClickListener(){
            
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, HotelInternationalListFilterFragment.class);
				switch (view.getId()) {
				//不限
				case R.id.hotel_list_sort_popwind_unlimited_layout:
					// With coordinates, the unlimited row sends "+3". Without them it clears the
					// sort code, so refreshChooseShow highlights row 0 as the default sort.
					if(StringUtils.isNotBlank(request.getBdjd())&&StringUtils.isNotBlank(request.getBdwd())) {
						hotelSorting("+3");
					}else {
						hotelSorting(null);
					}
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				// Codes pair a sign with a key: +1/-1 for the price rows, +2/-2 for the star rows,
				// +4/-4 for the rating rows; refreshChooseShow maps each one back to its row.
				case R.id.hotel_list_sort_popwind_price_up_layout:
					hotelSorting("+1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_price_down_layout:
					hotelSorting("-1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_up_layout:
					hotelSorting("+2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_down_layout:
					hotelSorting("-2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				// Here the dialog closes before the highlight refresh; the same row is still
				// marked, because the refresh reads only the request.
				case R.id.hotel_list_sort_popwind_pinfen_up_layout:
					hotelSorting("+4");
					sortDialog.dismiss();
					refreshChooseShow(hintList);
					break;
				case R.id.hotel_list_sort_popwind_pinfen_down_layout:
					hotelSorting("-4");
					sortDialog.dismiss();
					refreshChooseShow(hintList);
					break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		};
		unlimited_layout.setOnClickListener(clickListener);
		price_up_layout.setOnClickListener(clickListener);
		price_down_layout.setOnClickListener(clickListener);
		star_up_layout.setOnClickListener(clickListener);
		star_down_layout.setOnClickListener(clickListener);
		pingfen_up_layout.setOnClickListener(clickListener);
		pingfen_down_layout.setOnClickListener(clickListener);
	}
	/**
	 * Resets every row to black with its tick hidden, then marks row i in topview_bg with its tick
	 * shown and copies str into the bar's sort label. The label is colored active for every row,
	 * the default row included. i must be a valid index into both list and hintimage.
	 */
	private void initSelecd(int i,String str,List<TextView> list) {
		for(TextView view:list) {
			view.setTextColor(Color.BLACK);
		}
		for (int j = 0; j < hintimage.size(); j++) {
			hintimage.get(j).setVisibility(View.INVISIBLE);
		}
		list.get(i).setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
		SetViewUtils.setView(order, str);
		refreshChoose(0,true);
		hintimage.get(i).setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 排序
	 * @param str
	 */
	private void  hotelSorting(String str) {
		// A null code clears the sort, which refreshChooseShow treats as row 0. The request
		// changes for any host, but only the two known list activities are asked to reload, each
		// with refreshView(false,0).
		request.setPxgz(str);
		if(getActivity() instanceof HotelInternationalListActivity) {
			HotelInternationalListActivity activity=(HotelInternationalListActivity)getActivity();
			activity.refreshView(false,0);
		}else if(getActivity() instanceof HotelAgreementListActivity) {
			HotelAgreementListActivity activity=(HotelAgreementListActivity)getActivity();
			activity.refreshView(false,0);
		}
		
	}
	/**
	 * Maps the stored code to a row; for example, "-2" gives row 4 with the star-down label. Any
	 * other value, including null and the "+3" sent by the unlimited row, falls through to row 0.
	 * Row 0 is labeled as the distance sort when the cache's request has both coordinates, and
	 * 推荐排序 otherwise.
	 */
	private void refreshChooseShow(List<TextView> list) {
		if("+1".equals(request.getPxgz())) {
			initSelecd(1,getString(R.string.hotel_price_up),list);
		}else if("-1".equals(request.getPxgz())) {
			initSelecd(2,getString(R.string.hotel_price_down),list);
		}else if("+2".equals(request.getPxgz())) {
			initSelecd(3,getString(R.string.hotel_star_up),list);
		}else if("-2".equals(request.getPxgz())) {
			initSelecd(4,getString(R.string.hotel_star_down),list);
		}else if("+4".equals(request.getPxgz())) {
			initSelecd(5,getString(R.string.hotel_pingfen_up),list);
		}else if("-4".equals(request.getPxgz())) {
			initSelecd(6,getString(R.string.hotel_pingfen_down),list);
		}else {
			if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())&&StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdjd())) {
				initSelecd(0, getString(R.string.hotel_destance), list);
			}else {
				initSelecd(0,"推荐排序",list);
			}
			
		}
	}
	public void refreshScreen() {
		SetViewUtils.setVisible(sort_flag, request.isNoInternationalConditions());
		refreshChoose(1, request.isNoInternationalConditions());
	}
	/**
	 * Public; besides onCreateView, the price dialog's confirm calls it again to resync the
	 * star-or-price flag and color.
	 */
	public void refreshxjScreen() {
		SetViewUtils.setVisible(xingji_flag, request.isxingjiandpriceConditions());
		refreshChoose(2, request.isxingjiandpriceConditions());
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		MethodInfo.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.hotel_list_filter_fragment_order_layout:
			// Reuses the dialog built in onCreateView, whose rows already reflect the last pick.
			sortDialog.showDialogBottom();
			break;
			
			
		case R.id.hotel_list_filter_fragment_xingjiorprice_layout:
			// Reads base data from the cache with flag true, the same flag the confirm buttons use
			// when storing it.
			HotelBaseDataListResponse hotelBaseDataListResponse2=HotelCache.getInstance().getBaseData(true);
			try {
				// With nothing cached, base data is fetched first, and the popup opens from the
				// callback only when it reports true; on false nothing is shown.
				if(hotelBaseDataListResponse2==null){
					HotelLogic.getHotelBaseData(getActivity(), true,new MemberLoginLogic.LoginCallBack() {
							@Override
							public void execut(boolean islogin) {
								if(islogin){
									HotelBaseDataListResponse hotelBaseDataListResponse22=HotelCache.getInstance().getBaseData(true);
									try {
										// The dialog receives the clone() result rather than the
										// cached object; its confirm button puts that object back
										// into the cache.
										showPriceandStarPopwindow(hotelBaseDataListResponse22.clone());
									} catch (CloneNotSupportedException e) {
										e.printStackTrace();
									}
								}
							}
						},true);
				}else{
					showPriceandStarPopwindow( hotelBaseDataListResponse2.clone());
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			
			break;
		// Follows the same fetch-then-show path as above, for the facility-and-theme popup.
		case R.id.hotel_list_filter_fragment_screen_layout:
			HotelBaseDataListResponse hotelBaseDataListResponse=HotelCache.getInstance().getBaseData(true);
			try {
				if(hotelBaseDataListResponse==null){
					HotelLogic.getHotelBaseData(getActivity(), true,new MemberLoginLogic.LoginCallBack() {
							@Override
							public void execut(boolean islogin) {
								if(islogin){
									HotelBaseDataListResponse hotelBaseDataListResponse2=HotelCache.getInstance().getBaseData(true);
									try {
										showScreenPopwindow(hotelBaseDataListResponse2.clone());
									} catch (CloneNotSupportedException e) {
										e.printStackTrace();
									}
								}
							}
						},true);
				}else{
					showScreenPopwindow(hotelBaseDataListResponse.clone());
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}
	
	
	
	/**
	 * 显示筛选展示
	 * @param response
	 */
	private void showScreenPopwindow(final HotelBaseDataListResponse response) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.hotellistshaixuanpopwindow_layout, null);
		final ListView firstListView=(ListView) contentView.findViewById(R.id.hotellistpositionpopwindow_layout_onelv);
		final ListView secondListView=(ListView) contentView.findViewById(R.id.hotellistpositionpopwindow_layout_twolv);
		TextView clean_button=(TextView) contentView.findViewById(R.id.hotellistpriceandstartpopwindow_layout_cleanbutton);
		TextView quedingbutton=(TextView) contentView.findViewById(R.id.hotellistpriceandstartpopwindow_layout_quedingbutton);
		final CustomDialog screendialog = new CustomDialog(getActivity());
		screendialog.setContentView(contentView);
		final List<GroupDataTitleBrand> titlebrands=new ArrayList<GroupDataTitleBrand>();
		ArrayList<BaseDataFacilitie> facilities=response.getSsjh();
		//显示设施服务
		if(facilities!=null&&!facilities.isEmpty()){
			GroupDataTitleBrand titlebrand=new GroupDataTitleBrand();
			titlebrand.setChildtitle("设施服务");
			titlebrand.setSsjh(facilities);
			titlebrand.setFlag(1);
			// Facilities start as the selected group, matching the index 0 that updateDataBrand
			// loads below when facilities exist.
			titlebrand.setIscheck(true);
			titlebrands.add(titlebrand);
		}
		ArrayList<BaseDataTheme> themes=response.getZtjh();
		//显示主题
		if(themes!=null&&!themes.isEmpty()){
			GroupDataTitleBrand titlebrand=new GroupDataTitleBrand();
			titlebrand.setChildtitle("主题");
			titlebrand.setZtjh(themes);
			titlebrand.setFlag(2);
			titlebrands.add(titlebrand);
		}
		final HotelGroupDataTitleAdapter titleAdapter=new HotelGroupDataTitleAdapter(getActivity());
		firstListView.setAdapter(titleAdapter);
		titleAdapter.updateData(titlebrands);
		final HotelScreenDataAdapter screenDataAdapter=new HotelScreenDataAdapter(getActivity(),titleAdapter);
		secondListView.setAdapter(screenDataAdapter);
		screenDataAdapter.updateResponseData(response);
		// Index 0 is read here, so at least one group must exist.
		updateDataBrand(titlebrands, screenDataAdapter, 0);
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, HotelInternationalListFilterFragment.class);
				// Single selection: every group is unchecked before the tapped one is marked, then
				// the right list is reloaded and scrolled back to its top.
				for(int i=0;i<titlebrands.size();i++){
					titlebrands.get(i).setIscheck(false);
				}
				titlebrands.get(position).setIscheck(true);
				titleAdapter.updateData(titlebrands);
				updateDataBrand(titlebrands, screenDataAdapter, position);
				secondListView.setSelection(0);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		clean_button.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListFilterFragment.class);
				// Clears the facility and theme checks on the dialog's response only; the cache
				// stays as it was until confirm.
				response.cleanFasChecked();
				response.cleanThemeChecked();
				titleAdapter.notifyDataSetChanged();
				screenDataAdapter.notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		quedingbutton.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListFilterFragment.class);
				// Stores the edited response as the cache's base data. Only the international host
				// is then told to refresh; the agreement host receives just the cache update.
				HotelCache.getInstance().setBaseData(response, true);
				if(getActivity() instanceof HotelInternationalListActivity){
					((HotelInternationalListActivity)getActivity()).doHotelrefreshScreen();
				}else if(getActivity() instanceof HotelAgreementListActivity){
					//酒店协议列表
				}
				screendialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		screendialog.setType(1);
		screendialog.showDialogBottom(rootView.getHeight());
	}
	
	/**
	 * Loads the right pane for the group at position: flag 1 shows its facilities, flag 2 its
	 * themes, and any other flag its brand list with mode 0. position must be a valid index into
	 * titlebrands.
	 */
	private void updateDataBrand(List<GroupDataTitleBrand> titlebrands,
			 HotelScreenDataAdapter screenDataAdapter,
		     int position) {
		GroupDataTitleBrand groupDataTitleBrand = titlebrands.get(position);
		if(groupDataTitleBrand.getFlag()==1){
			screenDataAdapter.updateDataSheshi(groupDataTitleBrand.getSsjh(),1);
		}else if(groupDataTitleBrand.getFlag()==2){
			screenDataAdapter.updateDataZhuti(groupDataTitleBrand.getZtjh(),2);
		}else{
			screenDataAdapter.updateDataBrand(groupDataTitleBrand.getDajh(),0);
		}
		
	}
	/**
	 * 显示价格等星级的筛选
	 */
	private void showPriceandStarPopwindow(final HotelBaseDataListResponse dataListResponse) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.hotellistpriceandstartpopwindow_layout, null);
		final CustomDialog priceandstarscreendialog = new CustomDialog(getActivity());
		priceandstarscreendialog.setContentView(contentView);
		final ScrollViewForGridView starsgridview=(ScrollViewForGridView) contentView.findViewById(R.id.hotel_screen_item_fragment_startgridview);
		// Type 1 is passed on to isCancelAll when a star cell is unchecked.
		initStrAdapter(1,dataListResponse);
		if(this.strAdapter!=null){
			starsgridview.setAdapter(strAdapter);
		}
		final RangeSeekbar seekbar=(RangeSeekbar) contentView.findViewById(R.id.hotelticket_price_seekbar);
		final TextView leftpricetv=(TextView) contentView.findViewById(R.id.hotel_screen_item_fragment_leftprice);
		final TextView rightpricetv=(TextView) contentView.findViewById(R.id.hotel_screen_item_fragment_rightprice);
		seekbar.setIsShowCursorText(false);
		// The marks are 0, 50, ..., 1000, then 不限 in place of 1050, for 22 entries in all; indices
		// run from 0 to 21, so 300 sits at index 6.
		final List<String> priceids=new ArrayList<String>();
		for(int i=0;i<=1050;i++){
			if(i%50==0){
				if(i==1050){
					priceids.add("不限");
				}else{
					priceids.add(String.valueOf(i));
				}
			}
		}
		// The defaults select the whole range; cached bounds replace them, and a stored upper
		// bound of 9999999 is shown as 不限.
		String jgs="0";
		String jgz="不限";
		GetHotelListRequest hotelListRequest=HotelCache.getInstance().getHotelListRequest();
		String hjgs=hotelListRequest.getJgs();
		String hjgz=hotelListRequest.getJgz();
		if(!TextUtils.isEmpty(hjgs)){
			jgs=hjgs;
		}
		if(!TextUtils.isEmpty(hjgz)){
			if("9999999".equals(hjgz)){
				jgz="不限";
			}else{
				jgz=hjgz;
			}
		}
		String[] values=new String[priceids.size()];
		priceids.toArray(values);
		seekbar.setTextMarks(values);
		// indexOf returns -1 for a bound that is not among the marks, such as 120, and that -1 is
		// what the bar receives.
		seekbar.setLeftSelection(priceids.indexOf(jgs));
		leftpricetv.setText("¥"+jgs);
		// Tags hold the bare value without the ¥ sign; confirm reads the bounds from these tags,
		// not from the bar.
		leftpricetv.setTag(jgs);
		seekbar.setRightSelection(priceids.indexOf(jgz));
		if("不限".equals(jgz)){
			SetViewUtils.setView(rightpricetv, "不限");
			rightpricetv.setTag("不限");
		}else{
			SetViewUtils.setView(rightpricetv, "¥"+jgz);
			rightpricetv.setTag(jgz);
		}
		// Each cursor move updates both the text and the tag, so the tags always match the last
		// shown selection.
		seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
			@Override
			public void onLeftCursorChanged(int pos, String str) {
				SetViewUtils.setView(leftpricetv, "¥"+str);
				leftpricetv.setTag(str);
			}
			@Override
			public void onRightCursorChanged(int pos, String str) {
				if("不限".equals(str)){
					SetViewUtils.setView(rightpricetv, "不限");
					rightpricetv.setTag("不限");
				}else{
					SetViewUtils.setView(rightpricetv, "¥"+str);
					rightpricetv.setTag(str);
				}
			}
		});
		
		
		contentView.findViewById(R.id.hotellistpriceandstartpopwindow_layout_cleanbutton).setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListFilterFragment.class);
				// Resets the range to index 0 through the last index (不限) and clears the price and
				// star checks on the dialog's response; nothing is stored until confirm.
				seekbar.setLeftSelection(0);
				leftpricetv.setText("¥0");
				leftpricetv.setTag("0");
				seekbar.setRightSelection(priceids.size()-1);
				SetViewUtils.setView(rightpricetv, "不限");
				rightpricetv.setTag("不限");
				dataListResponse.cleanPriceChecked();
				dataListResponse.cleanHotelStarChecked();
				if(strAdapter!=null){
					strAdapter.notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		contentView.findViewById(R.id.hotellistpriceandstartpopwindow_layout_quedingbutton).setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListFilterFragment.class);
				if(getActivity() instanceof HotelInternationalListActivity){
					// Price checks are cleared because the range bar now carries the price; the
					// star checks reach the cache along with the response.
					dataListResponse.cleanPriceChecked();
					HotelCache.getInstance().setBaseData(dataListResponse, true);
					String jgs222=(String)leftpricetv.getTag();
					String jgz222=(String)rightpricetv.getTag();
					HotelCacheSearch search=HotelCache.getInstance().getCacheSearch();
					search.setJgs(jgs222);
					// 不限 is stored as 9999999; for example, 200 to 不限 is stored as 200 and
					// 9999999, while the full range 0 to 不限 stores null for both, leaving no price
					// bound.
					if("不限".equals(jgz222)){
						search.setJgz("9999999");
					}else{
						search.setJgz(jgz222);
					}
					//价格不限时，则清空
					if("0".equals(jgs222)&&"不限".equals(jgz222)){
						search.setJgs(null);
						search.setJgz(null);
					}
					// Rebuilds from the cached search with mode 2; refreshxjScreen then rechecks
					// the request's conditions, and the list is reloaded.
					HotelSearchLogic.formatScreenRequest(2,HotelCache.getInstance());
					refreshxjScreen();
					((HotelInternationalListActivity)getActivity()).refreshView(false,0);
				}else if(getActivity() instanceof HotelAgreementListActivity){
				}
				// Every host closes the dialog, but on the agreement host nothing has been stored.
				priceandstarscreendialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		priceandstarscreendialog.setType(1);
		priceandstarscreendialog.showDialogBottom(rootView.getHeight());
	}
	
	
	
	/**
	 * Builds the grid adapter over the response's own star list, so check changes made here apply
	 * to that response. A null or empty list returns early and leaves strAdapter as it was.
	 */
	private void initStrAdapter(final int type,final HotelBaseDataListResponse response) {
		final ArrayList<BaseDataStar> strs = response.getXjjh();
		if(strs==null||strs.isEmpty()){
			return;
		}
		 strAdapter = new ArrayAdapter<BaseDataStar>(getActivity(),R.layout.hotel_screen_item,strs) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// New cells are 40dp-high rows of hotel_screen_item; the inflated root is cast to
				// TextView below, so that layout's root must be a TextView.
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_screen_item, null);
					AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getActivity().getResources().getDimension(R.dimen.dp_40));
					convertView.setLayoutParams(param);

				}
				final BaseDataStar item = strs.get(position);
				// Null entries render as disabled, unfocusable cells, and no text or listener is
				// set on them.
				convertView.setEnabled(item == null ? false : true);
				convertView.setFocusable(item == null ? false : true);
				
				if (item != null) {
					TextView tv = (TextView) convertView;

					tv.setText(item.getXjmc());
					if (item.isChecked()) {
						tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
						convertView.setBackgroundResource(R.drawable.border_blue_rd3);
					} else {
						convertView.setBackgroundResource(R.drawable.border_stroke_grey3);
						tv.setTextColor(getActivity().getResources().getColor(R.color.text_dark_gray));
					}
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, HotelInternationalListFilterFragment.class);
							// Position 0 is exclusive: tapping it unchecks every star and checks
							// only itself. Any other cell unchecks position 0 and toggles itself,
							// and unchecking calls isCancelAll with this adapter's type. For
							// example, tapping position 3 after position 0 leaves only position 3
							// checked.
							if(position == 0) {
								for(BaseDataStar item : strs){
									if(item != null){
										item.setChecked(false);
									}
								}
								strs.get(0).setChecked(  true);
							} else {
								strs.get(0).setChecked(false);
								if(item.isChecked()) {
									item.setChecked(false);
									response.isCancelAll(type);
								} else {
									item.setChecked(true);
								}
							}
							strAdapter.notifyDataSetChanged();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}

					});
				}
				
				return convertView;
			}
		};
	}
	/*==================================fragment生命周期==================================*/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Like the overrides below, this wraps the super call between ActivityInfo start and end
		// hooks.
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
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
	}

	@Override
	public void onPause() {
		// The pause hook runs before super, and no end hook follows.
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
		// Stop calls super first, then the fully qualified stopActivity hook, which takes no
		// fragment argument.
		super.onStop();
		com.welvilio.agent.android.engine.external.ActivityInfo.stopActivity();
	}
	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), this.getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		// SensorsData is told about the new view between the start and end hooks.
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), this.getClass().getName());
	}
	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
	}
	/*==================================fragment生命周期==================================*/
}

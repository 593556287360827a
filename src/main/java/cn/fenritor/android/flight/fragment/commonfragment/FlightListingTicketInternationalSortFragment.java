/*
 * Drives the price-display toggle, the sort dialog and the filter dialog above the international
 * flight list, keeping two results: listingresponse, the full set given through setresponseData,
 * and listingresponsenew1, the filtered set delivered to listingInterface. screenflag picks which
 * of the two sorting and redisplay act on. Confirming the filter dialog, or returning with request
 * code 125, feeds doScreen, which either starts a filtered fetch through FlightCommonLogic, asks
 * the host activity to reload, or restores the full list. The chosen sort entry is remembered so
 * setRefreshViewShow can reapply it whenever a new result arrives. Results reach the host
 * activity's infoFragment by casting getActivity().
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.adapter.FlightTicketListingSortEntityAdapter;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际机票预订列表页 排序 筛选 两个按钮 的 frag
 */

public class FlightListingTicketInternationalSortFragment extends BaseFragment {

	/**
	 * Set by setadapter and stays null until then; most paths call updataFlis on it without a null
	 * check, so it must be supplied before the buttons or callbacks run.
	 */
	private FlightTickInternationalMoreAdapter lisadapter;
	/**
	 * Shown while a filter, or a cwdjsxtj condition on the cached search request, is in effect;
	 * hidden when the list is restored.
	 */
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView sort_screenimg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.flightlistingticketsort_internationalfrgment, container, false);
		// Binds every @ViewInject field; onViewCreated and the click handlers depend on this
		// having run.
		x.view().inject(this, parentView);
		
		return parentView;
	}
	
	private FlightB2GSearchRequest SearchRequest;
	 @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		zdllreal.setVisibility(View.GONE);
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
		screeningrelat.setOnClickListener(realonclick);
		// Each entry pairs a sort key (pxzd) with a direction (pxzl); the labels show that for
		// cfsj and ddsj, 1 means early to late and 2 late to early.
		sortEntities = new ArrayList<FlightTicketListingSortEntity>();
		FlightTicketListingSortEntity entity = new FlightTicketListingSortEntity();
		entity.setPxname("价格优先");
		entity.setPxzd("minPrice");
		entity.setPxzl(1); 
		// Price-first starts checked and is stored as the remembered choice, so setRefreshViewShow
		// sorts by minPrice even before the user opens the sort dialog.
		entity.setIscheckd(true);
		sortEntities.add(entity);
		sortEntityentity=entity;

		entity = new FlightTicketListingSortEntity();
		entity.setPxname("耗时短优先");
		entity.setPxzd("fxsj");
		entity.setPxzl(1);
		sortEntities.add(entity);
		
		entity = new FlightTicketListingSortEntity();
		entity.setPxname("起飞  早 → 晚");
		entity.setPxzd("cfsj");
		entity.setPxzl(1);
		sortEntities.add(entity);

		entity = new FlightTicketListingSortEntity();
		entity.setPxname("起飞  晚 → 早");
		entity.setPxzd("cfsj");
		entity.setPxzl(2);
		sortEntities.add(entity);
		
		
		entity = new FlightTicketListingSortEntity();
		entity.setPxname("到达  早 → 晚");
		entity.setPxzd("ddsj");
		entity.setPxzl(1);
		sortEntities.add(entity);

		entity = new FlightTicketListingSortEntity();
		entity.setPxname("到达  晚 → 早");
		entity.setPxzd("ddsj");
		entity.setPxzl(2);
		sortEntities.add(entity);
		
		 // A cached search carrying a cwdjsxtj condition marks the list as filtered from the
		 // start.
		 initSort_screenimg();
		
		 
	}

	private FlightTicketListingSortEntity sortEntityentity;
	/**
	 * Request code that onActivityResult matches to read filter results.
	 */
	public static final int SCREENREQUESTCODE = 125;

	/**
	 * Activity回调
	 */
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no Intent is dropped entirely, and super is only called when data is
		// present.
		if (data != null) {
			if (requestCode == SCREENREQUESTCODE) {
				screenResaultList = data
						.getStringArrayListExtra("screenresault");
				// A missing extra defaults to false, which sends doScreen down its clearing
				// branch.
				screenresaultisshowsortimg = data.getBooleanExtra("screenresaultisshowsortimg", false);
				doScreen();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	  
	 /**
	  * The screen groups the filter dialog edits. Keeping them in a field lets the row click,
	  * clear and confirm handlers share one list, and edits stay in place after the dialog is
	  * cancelled.
	  */
	 private ArrayList<SCreenGroupItem> screenGroupJh;
	 public List<String> screenResaultList;
	 public boolean screenresaultisshowsortimg;
	/**
	 * Full, unfiltered result. It is replaced only through setresponseData.
	 */
	private FlightTicketListingInternationalResponseInfo listingresponse;

	/**
	 * True as soon as any entry is non-blank after trimming. For example, ["", "  "] gives false,
	 * while ["", ",x"] gives true. A null or empty list gives false.
	 */
	private boolean booleanIsIfFilter(List<String> screenresault) {
		// 操做 1 判断 组 数据
		if (screenresault == null || screenresault.isEmpty()) {
			return false;
		}
		for (int i = 0; i < screenresault.size(); i++) {
			if (!TextUtils.isEmpty(screenresault.get(i).trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the full result again. With no flights it shows a failure view, using the response's
	 * rtp message when present or the default no-data string. It then clears the filtered state.
	 */
	private void restroeScreenData() {
		List<FlightTicketListingInternationalInfo> wfhcjh = listingresponse
				.getWfhcjh();
		if (wfhcjh == null || wfhcjh.isEmpty()) {
			lisadapter.updataFlis(listingresponse);
			String rtp = listingresponse.getRtp();
			if(TextUtils.isEmpty(rtp)){
				((FlightTicketInternationalListingActivity)getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 0);
			}else
			((FlightTicketInternationalListingActivity)getActivity()).infoFragment.contralFailViewShow(rtp, 0);
		} else {
			lisadapter.updataFlis(listingresponse);
			((FlightTicketInternationalListingActivity)getActivity()).infoFragment.contralSuccessViewShow();
		}

		// The flags are cleared first and then re-evaluated, so a cached cwdjsxtj condition turns
		// the icon and screenflag back on.
		screenflag = false;
		sort_screenimg.setVisibility(View.GONE);
		initSort_screenimg();
		
	}

	private List<FlightTicketListingSortEntity> sortEntities;
	
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout screeningrelat;
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout zdllreal;
	
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView pricestyletv;
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView timetyletv;
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView zdlstyletv;
	

	private List<FlightInternationalScreenCsGroup> csgroups;

	/**
	 * Opens a bottom filter dialog with groups on the left and their options on the right. This
	 * happens only when the given response has flights; otherwise a toast is shown.
	 */
	private void toScreenActivity(FlightTicketListingInternationalResponseInfo response1) {
		// 调用筛选页面接口
		Intent intent = new Intent(getActivity(), ScreenActivity.class);
		if(response1!=null&&response1.getWfhcjh()!=null&&!response1.getWfhcjh().isEmpty()){
		
		screenGroupJh = response1.getScreenGroupJh();
		 
			// When cached screen data exists, it replaces the response's groups. The new list is
			// built from getnewGroupItem of each cached item.
			if(CacheFlightCommonData.screenData!=null&&CacheFlightCommonData.screenData.size()>0){
				ArrayList<SCreenGroupItem> oldscreenGroupJh = CacheFlightCommonData.screenData;
				ArrayList<SCreenGroupItem>newgroup=new ArrayList<SCreenGroupItem>();
				for (int i = 0; i < oldscreenGroupJh.size(); i++) {
					SCreenGroupItem nitem = oldscreenGroupJh.get(i).getnewGroupItem();
					newgroup.add(nitem);
				}
				screenGroupJh=newgroup;
			}
		final CustomDialog customDialog = new CustomDialog(getActivity());
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View rootView = inflater.inflate(
				R.layout.flightinternationalscreen_layout, null);
		TextView canclebutton = (TextView) rootView
				.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
		final TextView cleanscreenbutton = (TextView) rootView
				.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
		TextView quedingbutton = (TextView) rootView
				.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
		final ListView grouplv = (ListView) rootView
				.findViewById(R.id.flightinternationalscreen_layout_grouplv);
		LinearLayout childlineral = (LinearLayout) rootView
				.findViewById(R.id.flightinternationalscreen_layout_childlineral);
		final ListView childlv = (ListView) rootView
				.findViewById(R.id.flightinternationalscreen_layout_childlv);
		canclebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		quedingbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Collects the chosen values from the edited groups and hands them to doScreen,
				// exactly as a returned screen activity result would.
				List<String> screenResualtData = FlightYudingCommonLogic
						.getInstance().getScreenData(screenGroupJh);
				// The icon flag comes from the chosen values. It is forced true when the cached
				// search request has a cwdjsxtj condition.
				boolean ishowsortimg = false;
				ishowsortimg = FlightYudingCommonLogic.getInstance().ishowSortScreenImg(screenResualtData);
				//是否显示图标
				if(!TextUtils.isEmpty(CacheFlightCommonData.goSearchRequest.getCwdjsxtj()))
					ishowsortimg=true;
				screenResaultList=screenResualtData;
				screenresaultisshowsortimg = ishowsortimg;
				doScreen();
				customDialog.dismiss();
			}

		});

		final FlightScreenDialogGroupAdapter groupAdapter = new FlightScreenDialogGroupAdapter(
				getActivity());
		grouplv.setAdapter(groupAdapter);
		// Group 0 starts selected, matching the child list filled from group 0 further down.
		groupAdapter.updateData(screenGroupJh, 0);

		final FlightScreenDialogChildAdapter childAdapter = new FlightScreenDialogChildAdapter(
				getActivity());
		childlv.setAdapter(childAdapter);
		// 1 求grouplv 的 总行高度
		int lvgrouptotalHeight = 0;
		// Sums the measured height of every group row so the child list can be made exactly as
		// tall as the group list. For example, 4 rows of 100px with a 2px divider give 400 + 2 × 3
		// = 406px.
		for (int i = 0; i < groupAdapter.getCount(); i++) {
			View view = groupAdapter.getView(i, null, grouplv);
			view.measure(0, 0);
			lvgrouptotalHeight += view.getMeasuredHeight();
		}
		// 加上分隔符高度
		lvgrouptotalHeight += (grouplv.getDividerHeight()*(groupAdapter.getCount()-1));
		// The cast requires the child list's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) childlv.getLayoutParams();
		layoutparams.height=lvgrouptotalHeight;
		childlv.setLayoutParams(layoutparams);
		
		  grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Selecting a group highlights it and shows that group's options on the right.
					SCreenGroupItem item = screenGroupJh.get(position);
					String screenType = item.getScreenType();
					ArrayList<ScreenChildBase> childata = item.getChildata();
					groupAdapter.updateData(screenGroupJh, position);
					childAdapter.updateData(childata, item);
				}
			});
		  
		  // Assumes at least one screen group exists; an empty list throws here.
		  SCreenGroupItem item = screenGroupJh.get(0);
		  ArrayList<ScreenChildBase> childata2 = item.getChildata();
		  childAdapter.updateData(childata2, item);
		 
		cleanscreenbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Resets the shared groups in place and only redraws. Nothing is applied to the
				// flight list until confirm is pressed.
				FlightYudingCommonLogic.getInstance().restoreDefaults(
						screenGroupJh);
				groupAdapter.notifyDataSetChanged();
				childAdapter.notifyDataSetChanged();

			}
		});
		customDialog.setContentView(rootView);
		customDialog.setType(1);
		customDialog.showDialogBottom();
		}else
		ToastUtils.Toast_default("当前暂无航班数据无法筛选");
	}

	/**
	 * Shared handler for the price, filter and sort buttons, dispatched by view id.
	 */
	View.OnClickListener realonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal:
				// Pressing the price button resets the other two button states to 1.
				tagtime = 1;
				tagzdl = 1;
				pricestyletv.setVisibility(View.VISIBLE);
				pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				// Toggles between 1 (tax-included label) and 2 (tax-excluded label). Both the list
				// adapter and infoFragment's adapter get the new value, and any other value leaves
				// everything unchanged.
				if (tagprice == 1) {
					pricestyletv.setText("不含税价");
					tagprice = 2;
					lisadapter.updatePriceShow(tagprice);
					((FlightTicketInternationalListingActivity)getActivity()).infoFragment.expandlvAdapter.updatePriceShow(tagprice);
					
				} else if (tagprice == 2) {
					pricestyletv.setText("含税价");
					tagprice = 1;
					lisadapter.updatePriceShow(tagprice);
					((FlightTicketInternationalListingActivity)getActivity()).infoFragment.expandlvAdapter.updatePriceShow(tagprice);
				}
				break;
			case R.id.fragment_myairticketlisting_screeninglineal:
				// While filtered, the dialog opens on the filtered result if it has flights;
				// otherwise it falls back to the full result.
				if (screenflag) {
					if(listingresponsenew1!=null&&listingresponsenew1.getWfhcjh()!=null&&!listingresponsenew1.getWfhcjh().isEmpty()){
						toScreenActivity(listingresponsenew1);
					}else
					toScreenActivity(listingresponse);
				} else {
					toScreenActivity(listingresponse);
				}
				
				break;
			case R.id.fragment_myairticketlisting_timeLinal:
				// Pressing the sort button resets the other two button states to 1.
				tagprice = 1;
				tagzdl = 1;
				timetyletv.setVisibility(View.VISIBLE);
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				final CustomDialog customDialog = new CustomDialog(
						getActivity());
				LayoutInflater inflater1 = LayoutInflater
						.from(getActivity());
				View rootView1 = inflater1.inflate(
						R.layout.flight_search_cabinchoose_dialog, null);
				ListView cabinlv = (ListView) rootView1
						.findViewById(R.id.flightsearch_cabinlist_lv);
				RelativeLayout titlereal = (RelativeLayout) rootView1
						.findViewById(R.id.flightsearch_cabinlist_titlereal);
				// The layout is reused from the cabin chooser, so its title bar is hidden.
				titlereal.setVisibility(View.GONE);
				final FlightTicketListingSortEntityAdapter flightTicketListingSortEntityAdapter = new FlightTicketListingSortEntityAdapter(
						getActivity());
				cabinlv.setAdapter(flightTicketListingSortEntityAdapter);
				flightTicketListingSortEntityAdapter.updateData(sortEntities);
				cabinlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Keeps exactly one entry checked, then remembers it for later re-sorts in
						// setRefreshViewShow.
						for (int i = 0; i < sortEntities.size(); i++) {
							sortEntities.get(i).setIscheckd(false);
						}
						FlightTicketListingSortEntity sortEntity = sortEntities
								.get(position);
						sortEntity.setIscheckd(true);
						flightTicketListingSortEntityAdapter
								.updateData(sortEntities);
						sortEntityentity=sortEntity;

						final String pxzd = sortEntity.getPxzd();
						final int pxzl = sortEntity.getPxzl();
						customDialog.dismiss();
						timetyletv.setText(sortEntity.getPxname());
						// The label already shows the new choice even when no sort can run yet.
						if(!booleanListingCanSort()){
							return;
						}
						// Sorts the current list (filtered or full, by screenflag) in place, then
						// redisplays it.
						SortUtils.sortFlightInternationalDataByTime((screenflag?listingresponsenew1:listingresponse).getWfhcjh(), pxzl, pxzd);
						lisadapter.updataFlis((screenflag?listingresponsenew1:listingresponse));
						//排序同步表单
						if(screenflag&&ishasCsScreen){
							// With a transfer-carrier filter active, the infoFragment table is
							// rebuilt from that filter string; otherwise it is rebuilt from
							// infoFragment.zzjc. Either way it uses the re-sorted list.
							List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult, (screenflag?listingresponsenew1:listingresponse));
							((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
						}else{
							List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity)getActivity()).infoFragment.zzjc, (screenflag?listingresponsenew1:listingresponse));
							((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
						}
						
					}
				});
				customDialog.setContentView(rootView1);
				customDialog.setType(1);
				customDialog.setCanceledOnTouchOutside(true);
				customDialog.showDialogBottom();
				break;
			default:
				break;
			}

		}
	};
	
	/**
	 * Applies screenResaultList and screenresaultisshowsortimg, so both must be set before the
	 * call.
	 */
	private void doScreen(){
		if(screenresaultisshowsortimg){
			sort_screenimg.setVisibility(View.VISIBLE);
			screenflag=true;
			// When real values were chosen, the list is emptied while the filtered result is
			// fetched asynchronously. The result comes back through listingInterface.
			if(booleanIsIfFilter(screenResaultList)){
				lisadapter.updataFlis(null);
				try {
					((FlightTicketInternationalListingActivity)getActivity()).infoFragment.expandlvAdapter.updateData(null, null);
				} catch (Exception e) {
				}
				((FlightTicketInternationalListingActivity)getActivity()).infoFragment.contralSuccessViewShow();

				// The first comma field of the first entry is the transfer-carrier filter. For
				// example, ",X" yields "" (none), while "A,B" yields "A" (present).
				zzcsscreenscult = screenResaultList.get(0);
				if(TextUtils.isEmpty(zzcsscreenscult.split(",")[0])){
					//没有 中转承运 筛选
					ishasCsScreen=false;
				}else
					ishasCsScreen=true;
				// Filters listingresponse, with listingInterface receiving the result.
				FlightCommonLogic.getInternationalhblistscreentData(getActivity(), screenResaultList, listingresponse, listingInterface);
			}else{
				//刷新表格
				ishasCsScreen=false;
				// The icon is shown but nothing real was chosen, so the table is refreshed from
				// zzjc and the full list is restored.
				List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity)getActivity()).infoFragment.zzjc, listingresponse);
				((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
				restroeScreenData();
			}
		}else{
			sort_screenimg.setVisibility(View.GONE);
			screenflag=false;
			ishasCsScreen=false;
			// screenflag was cleared just above, so this ternary always resolves to
			// listingresponse.
			List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity)getActivity()).infoFragment.zzjc, (screenflag?listingresponsenew1:listingresponse));
			((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
			// Leftover non-blank values with the icon off make the host activity fetch the data
			// again instead of restoring locally.
			if(booleanIsIfFilter(screenResaultList)){
				((FlightTicketInternationalListingActivity)getActivity()).dorequestData();
			 }else{
				restroeScreenData();
			}
		}
	}
	
	
	 /**
	  * Stores the full result only. The display is not refreshed here.
	  */
	 public void setresponseData(FlightTicketListingInternationalResponseInfo response1){
		 
			listingresponse=response1;
		}
	  
	 
	 public FlightTicketListingInternationalResponseInfo getListingresponse() {
		return listingresponse;
	}
	 
	 /**
	  * Starts true and is set false once a filtered result arrives.
	  */
	 public boolean isfirst=true;//初始化 是 true
		/**
		 * True when listingresponsenew1, not listingresponse, is the list to sort and display.
		 */
		public boolean screenflag;//筛选
		private FlightTicketListingInternationalResponseInfo listingresponsenew1;
	 /**
	  * Redisplays the current list after new data arrives, re-sorting it by the remembered choice
	  * and rebuilding the transfer-carrier table. Any exception, such as a null current list, is
	  * swallowed, so the call simply stops.
	  */
	 public void setRefreshViewShow() {
		 try {
			 // sortEntityentity is assigned in onViewCreated, so this unsorted branch only runs if
			 // the method is called before that.
			 if(sortEntityentity==null){
					
					lisadapter.updataFlis(screenflag?listingresponsenew1:listingresponse);
					//更新表单筛选
					if(screenflag&&ishasCsScreen){
						List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult, (screenflag?listingresponsenew1:listingresponse));
						((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
					}else{
						List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity)getActivity()).infoFragment.zzjc, (screenflag?listingresponsenew1:listingresponse));
						((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
					}
					
					return;
				}
				timetyletv.setVisibility(View.VISIBLE);
				timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
				timetyletv.setText(sortEntityentity.getPxname());
				 final String pxzd = sortEntityentity.getPxzd();
					final int pxzl = sortEntityentity.getPxzl();
					// Reapplies the remembered sort in place, so new or filtered results keep the
					// order the user chose.
					SortUtils.sortFlightInternationalDataByTime((screenflag?listingresponsenew1:listingresponse).getWfhcjh(), pxzl, pxzd);
					lisadapter.updataFlis((screenflag?listingresponsenew1:listingresponse));
					//同步更新筛选表单
					if(screenflag&&ishasCsScreen){
						List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(zzcsscreenscult, (screenflag?listingresponsenew1:listingresponse));
						((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
					}else{
						List<FlightInternationalScreenCsGroup> zzscsreengroup = FlightYudingCommonLogic.getInstance().getZZcsScreenGroupData(((FlightTicketInternationalListingActivity)getActivity()).infoFragment.zzjc, (screenflag?listingresponsenew1:listingresponse));
						((FlightTicketInternationalListingActivity)getActivity()).infoFragment.refreshCsScreenViewShow(zzscsreengroup);
					}
		} catch (Exception e) {
		}
	 
		}

	 @SuppressWarnings({ "unused", "deprecation" })
		private boolean booleanListingCanSort(){
			if(lisadapter==null){
			return false;
			}
			if(screenflag){
				if(listingresponsenew1==null&&true){
					return false;
				}
			}else{
				if(listingresponse==null&&true){
					return false;
				}
			}
			return true;
		}
	 
	 
		/**
		 * Set by doScreen from the first field of the first filter entry. It selects which source
		 * rebuilds the infoFragment table.
		 */
		public boolean ishasCsScreen=false;//判断是否搜有中转承运 筛选 条件
		/**
		 * The first filter entry, used to rebuild the table while a transfer-carrier filter is
		 * active.
		 */
		private String zzcsscreenscult;
	 
		
		/**
		 * All three callbacks do nothing.
		 */
		FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {
			
			@Override
			public void refreshTitleHbCount(int tocount) {
				
			}
			
			@Override
			public void refreshFlightCabinData(Object ob) {
				
			}
			
			@Override
			public void changeSearchFlightDate() {
				
			}
		};
		
		
		/**
		 * Callback given to the filtered fetch in doScreen. Only refreshFlightCabinData acts.
		 */
		public FlightTicketListingInterface listingInterface = new FlightTicketListingInterface() {
			
			@Override
			public void refreshTitleHbCount(int tocount) {
				
			}
			@Override
			public void refreshFlightCabinData(Object ob) {
				 // The Object is cast to the international response type, so the fetch must
				 // deliver that type.
				 listingresponsenew1 = (FlightTicketListingInternationalResponseInfo) ob;
				 lisadapter.updataFlis(listingresponsenew1);
				 screenflag=true;
				 isfirst=false;
				 // Re-sorts the new filtered result by the remembered choice and refreshes the
				 // table.
				 setRefreshViewShow();
			} 

			@Override
			public void changeSearchFlightDate() {
				
			}
			
		};
		
		 
		/**
		 * 1 is the tax-included price state and 2 the tax-excluded one, toggled by the price
		 * button. tagtime and tagzdl are only ever reset to 1 here.
		 */
		public int tagprice=1;
		public int tagtime=1;
		public int tagzdl=1;
		public void setadapter(FlightTickInternationalMoreAdapter lisadapter) {
			this.lisadapter = lisadapter;
		}
		
		//筛选标识图标
		private void initSort_screenimg() {
			// Reads the shared cached search request. A non-empty cwdjsxtj counts as a filter, but
			// an empty one never clears flags already set.
			FlightB2GSearchRequest cometrequest = CacheFlightCommonData.goSearchRequest;
			if(cometrequest!=null&&!TextUtils.isEmpty(cometrequest.getCwdjsxtj())){
				sort_screenimg.setVisibility(View.VISIBLE);
				screenflag=true;
			}
		}
		
		public void setRefreshSearchRequest(FlightB2GSearchRequest searchRequest){
			this.SearchRequest=searchRequest;
		}
		
		private int flightinternationalsearchtype;
		/**
		 * The type is always stored and is forwarded to the adapter only once setadapter has run.
		 */
		public void refreshSearchType(int changflightinternationalsearchtype) {
			this.flightinternationalsearchtype=changflightinternationalsearchtype;
			if(lisadapter!=null){
				lisadapter.updateFlightInternationalSearchType(changflightinternationalsearchtype);
			}
		}
}

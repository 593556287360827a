/*
 * Drives the filter bar above a hotel list, which has a sort button that opens a bottom dialog, a
 * filter button that launches HotelScreenActivity, and a map button. Picking a sort row writes a
 * sort code into the cached hotel list request and asks the host activity, HotelListActivity or
 * HotelAgreementListActivity, to reload. The dialog then re-reads that code to mark the matching
 * row and relabel the sort button. The request, the two top buttons and the list of row icons are
 * shared state across these methods. Every lifecycle override wraps its super call in tracing
 * calls, and several also call analytics hooks.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class HotelListFilterFragment extends Fragment implements View.OnClickListener {
	private TextView order, sort;
	private ImageView sort_flag;
	private CustomDialog sortDialog;
	/**
	 * Check icons of the five sort rows. initDialogview fills this list in the same order as its
	 * local text list, so index 0 is the default row, 1 price up, 2 price down, 3 star up and 4
	 * star down. initSelecd depends on this order.
	 */
	private List<ImageView> hintimage;
	/**
	 * Taken from HotelCache once, when the fragment is constructed. Sort codes are written into
	 * this object, and the host activity reloads after each write.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ActivityInfo.startTraceFragment(getClass().getName());
		View view = inflater.inflate(R.layout.hotel_list_filter_fragment, container, false);
		order = (TextView) view.findViewById(R.id.hotel_list_filter_fragment_order);//排序按钮
		sort = (TextView) view.findViewById(R.id.hotel_list_filter_fragment_screen);//筛选按钮
		sort_flag = (ImageView) view.findViewById(R.id.hotel_list_filter_fragment_screen_flag);//筛选按钮上的标示
		view.findViewById(R.id.hotel_list_filter_fragment_order_layout).setOnClickListener(this);
		view.findViewById(R.id.hotel_list_filter_fragment_screen_layout).setOnClickListener(this);
		view.findViewById(R.id.hotel_list_filter_fragment_map_layout).setOnClickListener(this);
		refreshScreen();//刷新筛选
		// Must run after order is bound, because it ends in initSelecd, which writes the order
		// label and calls refreshChoose(0). After creation the order button is therefore
		// highlighted, whatever refreshScreen chose just before.
		initSortDialog();//初始化排序窗口
		ActivityInfo.endTraceFragment(getClass().getName());
		return view;
	}
	/**
	 * 顶部按钮选中状态
	 */
	private void refreshChoose(int code){
		int selectColor = getActivity().getResources().getColor(R.color.price_color);
		int nomalColor = getActivity().getResources().getColor(R.color.white);
		// Code 0 highlights the sort-order button and 1 highlights the filter button; any other
		// value leaves both white.
		order.setTextColor(0 == code ? selectColor : nomalColor );
		sort.setTextColor(1 == code ? selectColor : nomalColor );
	}
	
	/**
	 * 初始化排序视图
	 */
	private void initSortDialog(){
		sortDialog = new CustomDialog(getActivity());
		sortDialog.setTitle("排序选择");
		sortDialog.setType(1);
		sortDialog.showCloseIcon();
		View view  = sortDialog.setCustomView(R.layout.hotel_list_sort_popwindow);
		initDialogview(view);
	}
	/**
	 * 排序弹窗
	 */
	private void initDialogview(View v){
		final List<TextView> hintList = new ArrayList<TextView>();
		hintimage = new ArrayList<ImageView>();
		RelativeLayout unlimitedLayout = (RelativeLayout) v.findViewById(R.id.hotel_list_sort_popwind_unlimited_layout);
		TextView unlimitedHint =  (TextView) v.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint);
		ImageView unlimitedHintImg = (ImageView) v.findViewById(R.id.hotel_list_sort_popwind_unlimited_hint_img);
		// When both coordinate fields are filled, the default row is relabelled as distance
		// sorting; otherwise it keeps its layout text.
		if(StringUtils.isNotBlank(request.getBdjd()) && StringUtils.isNotBlank(request.getBdwd())){
				SetViewUtils.setView(unlimitedHint, getString(R.string.hotel_destance));
		}
		// Each row adds its text and its icon at the same index in both lists, and that index is
		// the row number initSelecd and refreshChooseShow use.
		hintList.add(unlimitedHint);
		hintimage.add(unlimitedHintImg);
		
		RelativeLayout priceUpLayout = (RelativeLayout) v.findViewById(R.id.hotel_list_sort_popwind_price_up_layout);
		TextView priceUpHint = (TextView) v.findViewById(R.id.hotel_list_sort_popwind_price_up_hint);
		ImageView priceUpImg = (ImageView) v.findViewById(R.id.hotel_list_sort_popwind_price_up_img);
		hintList.add(priceUpHint);
		hintimage.add(priceUpImg);
		
		RelativeLayout priceDownLayout = (RelativeLayout) v.findViewById(R.id.hotel_list_sort_popwind_price_down_layout);
		TextView priceDownHint = (TextView) v.findViewById(R.id.hotel_list_sort_popwind_price_down_hint);
		ImageView priceDownHintImg = (ImageView) v.findViewById(R.id.hotel_list_sort_popwind_price_down_hint_img);
		hintList.add(priceDownHint);
		hintimage.add(priceDownHintImg);
		
		RelativeLayout starUpLayout = (RelativeLayout) v.findViewById(R.id.hotel_list_sort_popwind_star_up_layout);
		TextView starUpHint = (TextView) v.findViewById(R.id.hotel_list_sort_popwind_star_up_hint);
		ImageView starUpHintImg = (ImageView) v.findViewById(R.id.hotel_list_sort_popwind_star_up_hint_img);
		hintList.add(starUpHint);
		hintimage.add(starUpHintImg);
		
		RelativeLayout starDownLayout = (RelativeLayout) v.findViewById(R.id.hotel_list_sort_popwind_star_down_layout);
		TextView starDownHint = (TextView) v.findViewById(R.id.hotel_list_sort_popwind_star_down_hint);
		ImageView starDownHintImg = (ImageView) v.findViewById(R.id.hotel_list_sort_popwind_star_down_hint_img);
		hintList.add(starDownHint);
		hintimage.add(starDownHintImg);
		
		// Marks the row that matches the request's current code before any tap, so the dialog
		// opens showing the earlier choice.
		refreshChooseShow(hintList);
		// One listener serves all five rows and dispatches on the tapped view's id; each case
		// writes a code, refreshes the marks and closes the dialog.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelListFilterFragment.class);
				switch(v.getId()){
				case R.id.hotel_list_sort_popwind_unlimited_layout:
					// 有定位坐标时按距离排序，否则按推荐排序
					if(StringUtils.isNotBlank(request.getBdjd()) && StringUtils.isNotBlank(request.getBdwd())){
						hotelSorting("+3");
					}else{
						hotelSorting("+4");
					}
					// The highlighted row and the button label are derived from the code just
					// stored in the request, not from which row was tapped.
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_price_down_layout:
					hotelSorting("-1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_price_up_layout:
					hotelSorting("+1");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_down_layout:
					hotelSorting("-2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				case R.id.hotel_list_sort_popwind_star_up_layout:
					hotelSorting("+2");
					refreshChooseShow(hintList);
					sortDialog.dismiss();
					break;
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		};
		unlimitedLayout.setOnClickListener(listener);
		priceUpLayout.setOnClickListener(listener);
		priceDownLayout.setOnClickListener(listener);
		starUpLayout.setOnClickListener(listener);
		starDownLayout.setOnClickListener(listener);
	}

	/**
	 * Resets every row to black text and a hidden icon, then marks only the row at type with the
	 * topview colour and a visible icon, and puts t on the order button. type must be 0 to 4, or
	 * get throws IndexOutOfBoundsException.
	 */
	private void initSelecd(int type,String t,List<TextView> hintList){
		for(TextView view : hintList){
			view.setTextColor(Color.BLACK);
		}
		for(int i = 0;i<hintimage.size();i++){
			hintimage.get(i).setVisibility(View.INVISIBLE);
		}
		hintList.get(type).setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
		SetViewUtils.setView(order, t);
		refreshChoose(0);
		hintimage.get(type).setVisibility(View.VISIBLE);
	}
	
	private void hotelSorting(String type){
		request.setPxgz(type);
		// Only the two known host activities are asked to reload with refreshView(false, 0); under
		// any other host the code is stored but nothing reloads.
		if(getActivity() instanceof HotelListActivity){
			((HotelListActivity) getActivity()).refreshView(false, 0);
		}else if(getActivity() instanceof HotelAgreementListActivity){
			((HotelAgreementListActivity) getActivity()).refreshView(false, 0);
		}
	}
	
	/**
	 * Maps the stored code to a row: "+1" to row 1, "-1" to row 2, "+2" to row 3 and "-2" to row
	 * 4. Any other code, including "+3", "+4" and null, falls to row 0, labelled as distance when
	 * the cache's current request has both coordinates and as recommended sorting otherwise.
	 */
	private void refreshChooseShow(List<TextView> hintList){
		if("+1".equals(request.getPxgz())){
			initSelecd(1, getString(R.string.hotel_price_up), hintList);
		}else if("-1".equals(request.getPxgz())){
			initSelecd(2, getString(R.string.hotel_price_down), hintList);
		}else if("+2".equals(request.getPxgz())){
			initSelecd(3, getString(R.string.hotel_star_up), hintList);
		}else if("-2".equals(request.getPxgz())){
			initSelecd(4, getString(R.string.hotel_star_down), hintList);
		}else if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd()) && StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdjd())){
			initSelecd(0, getString(R.string.hotel_destance), hintList);
		}else{
			initSelecd(0, "推荐排序", hintList);
		}
	}
	/**
	 * 刷新筛选状态
	 */
	public void refreshScreen(){
		// When isNoConditions() returns true, the flag on the filter button is shown and that
		// button is highlighted; otherwise the flag is hidden and the order button is highlighted.
		// It reads only the request, so it can be run again whenever the request's conditions
		// change.
		SetViewUtils.setVisible(sort_flag, request.isNoConditions());
		refreshChoose(request.isNoConditions()?1:0);
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.hotel_list_filter_fragment_order_layout://排序
				// The dialog is built once in onCreateView, so between openings it keeps the row
				// it last marked.
				sortDialog.showDialogBottom();
				break;
			case R.id.hotel_list_filter_fragment_screen_layout://筛选
				Intent intent = new Intent(getActivity(), HotelScreenActivity.class);
				intent.putExtra("MODEL", 2);
				// Started through the activity rather than the fragment, so request code 200 comes
				// back to the activity's onActivityResult; under any other host nothing opens.
				if(getActivity() instanceof HotelListActivity){
					getActivity().startActivityForResult(intent, 200);
				}else if(getActivity() instanceof HotelAgreementListActivity){
					getActivity().startActivityForResult(intent, 200);
				}
			
				break;
			case R.id.hotel_list_filter_fragment_map_layout://地图
				// Map handling belongs to the host activity; under any other host the tap does
				// nothing.
				if(getActivity() instanceof HotelListActivity){
					((HotelListActivity) getActivity()).jumpToMap();
				}else if(getActivity() instanceof HotelAgreementListActivity){
					((HotelAgreementListActivity) getActivity()).jumpToMap();
				}
				
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Like most lifecycle overrides below, this one brackets the super call with start and end
		// trace calls, so the traced span covers the framework's own work.
		ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(), getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
		super.onHiddenChanged(hidden);
		// The analytics hook runs after the framework has applied the new hidden state and before
		// the trace span closes.
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
	}

	@Override
	public void onPause() {
		// Only a single trace call is made here, and it comes before super, with no matching end
		// call.
		ActivityInfo.pauseFragment(getActivity(), this);
		super.onPause();
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(), this);
		super.onResume();
		// Resume is reported to analytics between the framework resume and the end of the trace
		// span.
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
		// Unlike the other overrides, super runs first and a single stop call follows, with no
		// start call.
		super.onStop();
		ActivityInfo.stopActivity();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		// The analytics hook receives the created view and saved state after super returns.
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility change is reported to analytics after the framework stores the new hint.
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
	}

}

/*
 * Keeps the ordered list of legs for a multi-city international flight search, and redraws one row
 * per leg inside a linear layout each time that list changes. On the first resume it builds two
 * legs from the host search activity's departure city and start date. A tap on a row's city or
 * date stores that row in index and the kind of pick in flag. It then opens either a restricted
 * city dialog or a picker activity, and onActivityResult writes the result back into that leg
 * before redrawing. The host activity calls checkChooseHcData before searching, and may push in
 * travel-policy limits, a maximum date or a new list.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 国际多程选择航程的时间布局
 *
 */
public class FlightInternationalMoreHcChooseFragment extends BaseFragment{

	/**
	 * Container that refreshViewShow empties and refills with one inflated row per leg.
	 */
	@ViewInject(R.id.flightinternationalmorehcchoosefragment_layout_addlineral)
	LinearLayout layout_addlineral;
	/**
	 * Guards onResume so the two starting legs are built only once, and not rebuilt on every
	 * return from a picker activity.
	 */
	private boolean isfirst=true;
	/**
	 * Zero-based position of the leg whose row was tapped last. onActivityResult and
	 * checkChooseHcRq read it instead of the request code.
	 */
	private int index;
	/**
	 * Which field the pending pick belongs to: 0 is the departure city, 1 is the arrival city and
	 * 2 is the departure date.
	 */
	private int flag;
	private List<InternationalMoreHcChooseInfo> chooseInfos;
	/**
	 * Upper limit on the number of legs; the add button is hidden once the last row reaches
	 * position maxHc-1.
	 */
	private int maxHc=6;
	/**
	 * Optional upper bound passed to the calendar as maxDate; set by the host through setMaxDate.
	 */
	private String canChooseMaxDate;
	/**
	 * Travel-policy limits from the host. When present they can narrow city choices and the date
	 * range, and setTravelXckzInfo corrects existing legs to fit them.
	 */
	private TravelXckzInfo xckzInfo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {		
		View view=inflater.inflate(R.layout.dhc_flightinternationalmorehcchoosefragment_layout, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onResume() {
		// Building the legs here rather than in onCreateView means the host activity's city and
		// date fragments are read only once this fragment is resumed.
		if (isfirst) {
			initInternationalChooseCityData();
			isfirst=false;
		}
		super.onResume();
	}
	/**
	 * 初始化状态的两程
	 */
	private void initInternationalChooseCityData() {
		chooseInfos=new ArrayList<>();
		// The cast requires this fragment to be hosted by FlightTicketSearchActivity. Leg 1 copies
		// that activity's departure city and start date, and leg 2 is left with no cities.
		CityContent startCityContent=((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent();
		String startdate=((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getStartData();
		InternationalMoreHcChooseInfo info1=new InternationalMoreHcChooseInfo();
		info1.setCfcs(startCityContent);
		info1.setCfrq(startdate);
		chooseInfos.add(info1);
		InternationalMoreHcChooseInfo info2=new InternationalMoreHcChooseInfo();
		info2.setCfrq(VeDate.getNextDay(startdate,"3"));//第二程的出发日期为第一程的后三天
		chooseInfos.add(info2);
		refreshViewShow();
	}
	/**
	 * 刷新整个布局展示
	 */
	private void refreshViewShow() {
		// The whole list is redrawn from chooseInfos on every change, so row views hold no state
		// that outlives a refresh.
		layout_addlineral.removeAllViews();
		if (chooseInfos==null||chooseInfos.isEmpty()) {
			return;
		}
		// Resetting noChange on every leg means each swap button starts from the unswapped branch
		// after a redraw.
		for (int i = 0; i < chooseInfos.size(); i++) {
			chooseInfos.get(i).setNoChange(true);
		}
		for(int i=0;i<chooseInfos.size();i++){
			View view=LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flightinternationalmorehcchoose_view, null);
			TextView flagTv=(TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_flag);
			TextView startcitytv=(TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_startcitytv);
			if (startcitytv.getText().toString().equals("")) {
				startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}else {
				startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			ImageView changecityimg=(ImageView) view.findViewById(R.id.flightinternationalmorehcchoose_view_changecityimg);
			TextView arrivelcitytv=(TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv);
			arrivelcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			TextView startdatetv=(TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_startdate);//出发日期
			TextView startdateweektv=(TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_startdate_week);//出发日期星期
			ImageView deleteimg=(ImageView) view.findViewById(R.id.flightinternationalmorehcchoose_view_deleteimg);//删除
			LinearLayout addlineral=(LinearLayout) view.findViewById(R.id.flightinternationalmorehcchoose_view_addmore_lineral);
			final InternationalMoreHcChooseInfo internationalMoreHcChooseInfo=chooseInfos.get(i);
			final CityContent cfcs=internationalMoreHcChooseInfo.getCfcs();
			final CityContent ddcs=internationalMoreHcChooseInfo.getDdcs();
			String cfrq=internationalMoreHcChooseInfo.getCfrq();
			//一、二程不能被删除
			if (i==0||i==1) {
				deleteimg.setVisibility(View.GONE);
			} else if(i==chooseInfos.size()-1) {
				deleteimg.setVisibility(View.VISIBLE);
			}else {
				deleteimg.setVisibility(View.GONE);
			}
			//只有最后一程且未达到最大程数时才能添加
			if (i==chooseInfos.size()-1&&i<maxHc-1) {
				// Example with maxHc 6: a list of five legs shows the add button on row index 4,
				// because 4 < 5. With six legs, the last index is 5 and the button is hidden.
				addlineral.setVisibility(View.VISIBLE);
			}else {
				addlineral.setVisibility(View.GONE);
			}
			deleteimg.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Removes this row's leg object from the list, then rebuilds every row so the
					// numbering and buttons are recomputed.
					chooseInfos.remove(internationalMoreHcChooseInfo);
					refreshViewShow();
				}	
			});
			final int finalI=i;
			//开始城市
			startcitytv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					index=finalI;
					flag=0;
					// The restricted dialog is used only for B2G travel when the policy limits
					// destination cities, gives a departure list and is not flagged by istssqd.
					// Otherwise the full city list activity opens.
					if ("B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&xckzInfo.iskzxc()&&xckzInfo.isKzdz()&&!TextUtils.isEmpty(xckzInfo.getCfcs())&&!xckzInfo.istssqd()) {
						String cityCode=cfcs!=null?cfcs.getCityCode():null;
						VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), 0, cityCode, new QueryCityDialogInter() {
							@Override
							public void ChooseCityContent(CityContent cityContent) {
								chooseInfos.get(index).setCfcs(cityContent);
								refreshViewShow();
							}
						});
					}else{
						Intent _it = new Intent(v.getContext(), CityListActivity.class);
						Bundle _bundle = new Bundle();
						_bundle.putInt("MODEL", 0);
						_bundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getCfcs());
						_it.putExtras(_bundle);
						// The row position is passed as the request code, but onActivityResult
						// relies on the index and flag fields instead.
						startActivityForResult(_it, index);
					}
				}
			});
			//到达城市
			arrivelcitytv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					index=finalI;
					flag=1;
					// Same rule as for the departure city, but checked against the policy's
					// arrival city list, and the result is stored as ddcs.
					if ("B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&xckzInfo.iskzxc()&&xckzInfo.isKzdz()&&!TextUtils.isEmpty(xckzInfo.getDdcs())&&!xckzInfo.istssqd()) {
						String cityCode=ddcs!=null?ddcs.getCityCode():null;
						VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), 0, cityCode, new QueryCityDialogInter() {
							@Override
							public void ChooseCityContent(CityContent cityContent) {
								chooseInfos.get(index).setDdcs(cityContent);
								refreshViewShow();
							}
						});
					}else{
						Intent _it = new Intent(v.getContext(), CityListActivity.class);
						Bundle _bundle = new Bundle();
						_bundle.putInt("MODEL", 0);
						_bundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getDdcs());
						_it.putExtras(_bundle);
						startActivityForResult(_it, index);
					}
				}
			});
			//日期
			startdatetv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					index=finalI;
					flag=2;
					Intent _it = new Intent(v.getContext(), CalendarActivity.class);
					Bundle _bundle = new Bundle();
					_bundle.putString("DATE", internationalMoreHcChooseInfo.getCfrq());
					_bundle.putString("TITEL_VALUE", "出发日期");
					// The previous leg's date becomes the earliest selectable day, so legs cannot
					// be picked out of date order through the calendar; the first leg has no such
					// minimum.
					if ((index-1)>=0) {
						_bundle.putString("minDate", chooseInfos.get(index-1).getCfrq());	
					}
					if (!TextUtils.isEmpty(canChooseMaxDate)) {
						_bundle.putString("maxDate", canChooseMaxDate);
					}
					// When the B2G date limits apply, the policy's range replaces both the
					// previous-leg minimum and canChooseMaxDate.
					if ("B2G".equals(apptraveltype)&&xckzInfo!=null&&xckzInfo.isKzrq()&&xckzInfo.isKzrq()&&!xckzInfo.istssqd()) {
						_bundle.putString("minDate", xckzInfo.getRqs());
						_bundle.putString("maxDate", xckzInfo.getRqz());
					}
					_it.putExtras(_bundle);
					startActivityForResult(_it, index);
				}
			});
			addlineral.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Before a new leg is added, every existing leg must have both cities. The
					// first gap found is reported with its one-based leg number.
					for (int i = 0; i < chooseInfos.size(); i++) {
						InternationalMoreHcChooseInfo chooseInfo=chooseInfos.get(i);
						CityContent cfcs=chooseInfo.getCfcs();
						CityContent ddcs=chooseInfo.getDdcs();
						if (cfcs==null) {
							ToastUtils.Toast_default("请完善第"+(i+1)+"程的出发城市");
							return;
						}
						if (ddcs==null) {
							ToastUtils.Toast_default("请完善第"+(i+1)+"程的到达城市!");
							return;
						}
					}
					// This listener exists only on the last row, so the new leg always follows the
					// current final leg.
					addHcChooseInfo(internationalMoreHcChooseInfo);
				}
			});
			//设置展示内容
			SetViewUtils.setView(flagTv, ""+(i+1));
			if (cfcs!=null) {
				SetViewUtils.setView(startcitytv, cfcs.getCityName());
				startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			if (ddcs!=null) {
				arrivelcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				SetViewUtils.setView(arrivelcitytv, ddcs.getCityName());
			}
			if (!TextUtils.isEmpty(cfrq)) {
				String dateFormatStr=VeDate.getHotelDate(cfrq,false);
				// The first six characters of the formatted date go to the date label and the rest
				// to the weekday label, so the formatted string must be at least six characters
				// long.
				SetViewUtils.setView(startdatetv, dateFormatStr.substring(0,6));
				SetViewUtils.setView(startdateweektv, dateFormatStr.substring(6));
			}
			
			//起点目的地切换按钮
			changecityimg.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// cfcs and ddcs were captured when the row was drawn. The first tap swaps them
					// into the leg. A second tap before the redraw, when noChange is already
					// false, puts the original pair back.
					if (internationalMoreHcChooseInfo.isNoChange()) {
						internationalMoreHcChooseInfo.setCfcs(ddcs);
						internationalMoreHcChooseInfo.setDdcs(cfcs);
					}else {
						internationalMoreHcChooseInfo.setCfcs(cfcs);
						internationalMoreHcChooseInfo.setDdcs(ddcs);
					}
					// Animates the two labels into each other's place; the redraw that follows
					// shows the swapped names.
					change_person(startcitytv,arrivelcitytv,internationalMoreHcChooseInfo);
				}
			});
			layout_addlineral.addView(view);
		}
	}
	/**
	 * 添加一程
	 */
	private void addHcChooseInfo(InternationalMoreHcChooseInfo chooseInfo) {
		if (chooseInfos==null||chooseInfos.isEmpty()||chooseInfo==null) {
			return;
		}
		InternationalMoreHcChooseInfo info=new InternationalMoreHcChooseInfo();
		info.setCfcs(chooseInfo.getDdcs());
		info.setCfrq(VeDate.getNextDay(chooseInfo.getCfrq(),"3"));//新一程的出发日期为上一程的后三天
		chooseInfos.add(info);
		refreshViewShow();
	}
	private void change_person(final TextView fromtv,final TextView totv,final InternationalMoreHcChooseInfo chooseInfo) {
		// 得到屏幕的宽度
		int displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		
		// Both labels are measured with unspecified specs to get their natural text widths,
		// whatever their current layout bounds are.
		fromtv.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
						0, View.MeasureSpec.UNSPECIFIED));
		int fromTvWidth = fromtv.getMeasuredWidth();
		totv.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
						0, View.MeasureSpec.UNSPECIFIED));
		int toTvWidth = totv.getMeasuredWidth();  
		
		// Travel distance is the screen width minus the label's own width minus 70dp. For example,
		// a 1080px screen with a 200px label and a 210px margin gives 670px.
		int fromEndX = displayWidth - fromTvWidth - DensityUtil.dip2px(70); 
		int toEndX = displayWidth - toTvWidth - DensityUtil.dip2px(70); 
		if (chooseInfo.isNoChange()) {
			// Both animations run for 500ms. Only the arrival label's finish callback redraws the
			// list, which avoids a double refresh.
			AnimatorUtils.translateXCity(fromtv, true, fromEndX ,new AnimatorUtils.OnFinshListener() {
				@Override
				public void isFinish(boolean isfinish) {

				}
			},500);
			AnimatorUtils.translateXCity(totv, false, toEndX ,new AnimatorUtils.OnFinshListener() {
				@Override
				public void isFinish(boolean isfinish) {
					refreshViewShow();
				}
			},500);
		}else {
			AnimatorUtils.translateXCity2(fromtv, false, fromEndX ,new AnimatorUtils.OnFinshListener() {
				@Override
				public void isFinish(boolean isfinish) {

				}
			},500);
			AnimatorUtils.translateXCity2(totv, true, toEndX ,new AnimatorUtils.OnFinshListener() {
				@Override
				public void isFinish(boolean isfinish) {
					refreshViewShow();
				}
			},500);
		}
		// The flag flips immediately and does not wait for the animation to end. The redraw
		// afterwards resets it to true.
		if (chooseInfo.isNoChange()) {
			chooseInfo.setNoChange(false);
		} else {
			chooseInfo.setNoChange(true);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null result is applied; the result code is not checked.
		if (data!=null) {
			//返回出发地
			if (flag==0) {
				CityContent cityContent=(CityContent)data.getSerializableExtra("cityContent");
				chooseInfos.get(index).setCfcs(cityContent);
				refreshViewShow();
			}else if (flag==1) {//返回目的地
				CityContent cityContent=(CityContent)data.getSerializableExtra("cityContent");
				chooseInfos.get(index).setDdcs(cityContent);
				// When the arrival city is picked on the last leg, index+1 is out of range and the
				// exception is caught, so only middle legs pass their arrival on as the next
				// departure. An existing next departure is never overwritten.
				try {
					//当选择的到达城市填充到下一程的没有填写的出发城市中
					InternationalMoreHcChooseInfo nextInfo=chooseInfos.get(index+1);
					if (nextInfo.getCfcs()==null) {
						nextInfo.setCfcs(cityContent);
					}
				} catch (Exception e) {
				}
				refreshViewShow();
			}else if (flag==2){ //日期
				String date=data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(date)) {
					chooseInfos.get(index).setCfrq(date);
					// Later legs are shifted before the redraw, so the new date and any cascaded
					// dates appear together.
					checkChooseHcRq();
					refreshViewShow();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 当前程与下一程的日期差大于0时，将其后各程的日期依次设为前一程日期加3天
	 */
	private void checkChooseHcRq() {
		// Reads the leg just changed through the shared index, so it must run right after that
		// leg's date is set.
		String currentDate=chooseInfos.get(index).getCfrq();
		int nextindex=index+1;
		if (nextindex<=chooseInfos.size()-1) {
			String nextDate=chooseInfos.get(nextindex).getCfrq();
			String twoDayCha=VeDate.getTwoDay(currentDate, nextDate);
			if (Integer.parseInt(twoDayCha)>0) {
				// Each later leg becomes the previous leg's date plus three days. For example,
				// with four legs, setting leg 1 to X and getting a positive difference makes leg 2
				// X+3 and leg 3 X+6. Leg 0 is untouched.
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo tmpinfo=chooseInfos.get(i);
					if (i>index) {
						String newdate=chooseInfos.get(i-1).getCfrq();
						newdate=VeDate.getNextDay(newdate, "3");
						tmpinfo.setCfrq(newdate);
					}
				}
				refreshViewShow();
			}
		}
	}
	
	/**
	 * Affects only date pickers opened after this call; existing legs are not checked against it.
	 */
	public void setMaxDate(String date) {
		this.canChooseMaxDate=date;
	}
	/**
	 * 从第一程开始逐程检查：
	 * 	1、出发城市、到达城市和出发日期不能为空，
	 *  2、出发城市与到达城市不能相同，且不能有重复的航程，
	 *  3、至少要有一个国际或港澳台城市，并且至少选择两程，
	 * 发现问题则进行提示
	 * @return 检查通过时返回true
	 */
	public boolean checkChooseHcData(final ResultImpl resultImpl) {
		// Checks stop at the first failing leg, which gets a toast or dialog, and return false.
		// Per leg, the order is: departure city, arrival city, date, same city code at both ends,
		// then duplicates.
		if (chooseInfos==null||chooseInfos.isEmpty()) {
			return false;
		}
		// Set once any departure or arrival city has gngj equal to "0"; the rule treats that value
		// as an international or Hong Kong, Macau or Taiwan city.
		boolean foundGJ=false;
		for (int i = 0; i < chooseInfos.size(); i++) {
			InternationalMoreHcChooseInfo chooseInfo=chooseInfos.get(i);
			CityContent cfcs=chooseInfo.getCfcs();
			CityContent ddcs=chooseInfo.getDdcs();
			String cfrq=chooseInfo.getCfrq();
			if (cfcs==null) {
				ToastUtils.Toast_default("当前您选择的第"+(i+1)+"趟航班出发城市为空,请选择出发城市!");
				return false;
			}else if ("0".equals(cfcs.getGngj())) {
				foundGJ=true;
			}
			if (ddcs==null) {
				ToastUtils.Toast_default("当前您选择的第"+(i+1)+"趟航班到达城市为空,请选择到达城市!");
				return false;
			}else if("0".equals(ddcs.getGngj())){
				foundGJ=true;
			}
			if (TextUtils.isEmpty(cfrq)) {
				ToastUtils.Toast_default("当前您选择的第"+(i+1)+"趟航班出发日期为空,请选择出发日期!");
				return false;
			}
			if (cfcs!=null&&ddcs!=null) {
				// Missing city codes become empty strings, so two cities that both lack a code are
				// reported as the same city.
				String cfcsCode=TextUtils.isEmpty(cfcs.getCityCode())?"":cfcs.getCityCode();
				String ddcsCode=TextUtils.isEmpty(ddcs.getCityCode())?"":ddcs.getCityCode();
				if (cfcsCode.equals(ddcsCode)) {
					ToastUtils.Toast_default("当前您选择的第"+(i+1)+"趟航班出发城市与到达城市相同,请重新选择!");
					return false;
				}
			}
			// At this point both cities of leg i are known to be non-null, which findHasXtHc
			// relies on when it reads the leg's codes.
			if(findHasXtHc(i, chooseInfos)){
				return false;
			}
			//所有航段的出发和到达都是国内城市时，提示不能进行查询
			if(i == chooseInfos.size()-1 && !foundGJ){
				// Checked on the last leg, once every city has been seen. If all cities are
				// domestic, a dialog with a single dismiss button explains that the search is
				// refused.
				final CustomDialog customDialog=new CustomDialog(getActivity());
		   		customDialog.setTitleGone();
				customDialog.setMessage("暂不支持国内多段的查询，请至少输入一个国际城市或者港澳台城市进行查询");
				customDialog.setLeftButton("知道了", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
				customDialog.showDialog();
				return false;
			}
		}
		// The leg count is checked after the per-leg checks, so a single-leg list is refused here
		// only if it passed all of them.
		if (chooseInfos.size()<2) {
			ToastUtils.Toast_default("请至少选择两程航班进行查询!");
			return false;
		}
		return true;
	}
	/**
	 * @param index 正在比较的航段的索引
	 * @param chooseInfos 所有航段
	 * @return 有重复航段时返回true
	 */
	private boolean findHasXtHc(int index,List<InternationalMoreHcChooseInfo> chooseInfos) {
		if (chooseInfos==null||chooseInfos.isEmpty()) {
			return false;
		}
		// Switches to one-based numbering for the toast. The leg itself is read back at index-1.
		index=index+1;
		InternationalMoreHcChooseInfo chooseInfo=chooseInfos.get(index-1);
		CityContent FirstCfcs=chooseInfo.getCfcs();
		CityContent firstDdcs=chooseInfo.getDdcs();
		String firsecfrq=chooseInfo.getCfrq();
		for (int i = 0; i < chooseInfos.size(); i++) {
			InternationalMoreHcChooseInfo tempInfo=chooseInfos.get(i);
			CityContent SecondCfcs=tempInfo.getCfcs();
			CityContent SecondDdcs=tempInfo.getDdcs();
			String SecondCfrq=tempInfo.getCfrq();
			int index2=i+1;
			// 尚未选择城市的航段不参与比较
			if (index!=index2&&SecondCfcs!=null&&SecondDdcs!=null) {
				// Two legs are duplicates only if departure code, arrival code and date string all
				// match. For example, legs 1 and 3 both going A to B on the same day give the
				// toast for the 1st and 3rd flights, raised while checking leg 1.
				if (TextUtils.equals(FirstCfcs.getCityCode(), SecondCfcs.getCityCode())&&TextUtils.equals(firstDdcs.getCityCode(), SecondDdcs.getCityCode())&&firsecfrq.equals(SecondCfrq)) {
					ToastUtils.Toast_default("当前您选择的第"+index+"趟航班与第"+index2+"趟航班重复,请重新选择!");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the live list this fragment edits, not a copy.
	 */
	public List<InternationalMoreHcChooseInfo> getChooseInfos() {
		return chooseInfos;
	}

	/**
	 * Replaces the list without redrawing; refreshHbCityData replaces it and redraws.
	 */
	public void setChooseInfos(List<InternationalMoreHcChooseInfo> chooseInfos) {
		this.chooseInfos = chooseInfos;
	}


	public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
		this.xckzInfo=xckzInfo;
		if (xckzInfo!=null) {
			if (chooseInfos!=null&&!chooseInfos.isEmpty()) {
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo chooseInfo=chooseInfos.get(i);
					String cfrq=chooseInfo.getCfrq();
					// Any leg whose date falls outside the policy range from getRqs to getRqz is
					// moved to the policy's getSqdrq date. Legs with no date are left as they are.
					if (!TextUtils.isEmpty(cfrq)&&!VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), cfrq,1)) {
						chooseInfo.setCfrq(xckzInfo.getSqdrq());
					}
				}
				refreshViewShow();
			}
			if (chooseInfos!=null&&!chooseInfos.isEmpty()) {
				for (int i = 0; i < chooseInfos.size(); i++) {
					final InternationalMoreHcChooseInfo internationalMoreHcChooseInfo=chooseInfos.get(i);
					CityContent cfcs=internationalMoreHcChooseInfo.getCfcs();
					CityContent ddcs=internationalMoreHcChooseInfo.getDdcs();
					String cfcsCode=cfcs!=null?cfcs.getCityCode():null;
					String ddcsCode=ddcs!=null?ddcs.getCityCode():null;
					String xckzCfcsCodes=xckzInfo.getCfcs();
					// For each leg, the departure and arrival codes are checked against the
					// policy's allowed lists (the fifth argument is 0 for departure and 1 for
					// arrival). The callbacks write the returned city into that leg.
					VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), xckzCfcsCodes, 0, cfcsCode,0, new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							internationalMoreHcChooseInfo.setCfcs(cityContent);
						}
					});
					String xckzDdcsCodes=xckzInfo.getDdcs();
					VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), xckzDdcsCodes, 0, ddcsCode,1, new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							internationalMoreHcChooseInfo.setDdcs(cityContent);
						}
					});
				}refreshViewShow();
			}
		}
	}
	
    /**
     * 用传入的多程数据刷新展示
     */
    public void refreshHbCityData(List<InternationalMoreHcChooseInfo> chooseInfos) {
        // The given list becomes the fragment's own, so later edits here change the caller's list
        // too.
        this.chooseInfos = chooseInfos;
        refreshViewShow();
    }
}

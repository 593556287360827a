/*
 * Lets the user build a multi-leg flight search, with each leg holding a departure city, an
 * arrival city and a date, and keeps the legs in the chooseInfos list. On the first onResume it
 * seeds two legs from the host GpFlightTicketSearchActivity. After that, each edit changes
 * chooseInfos and then calls refreshViewShow, which rebuilds every row view from the list. City
 * and date clicks store the row in index and the field kind in flag, then open a rule-limited city
 * dialog or a picker activity; onActivityResult uses those two fields to write the result back.
 * checkChooseHcData validates the legs before a search, and setTravelXckzInfo applies travel-rule
 * limits to legs that already exist.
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
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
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
 * 机票国际多程机票选择
 */
public class GpFlightInternationalMoreHcChooseFragment extends BaseFragment {
	/**
	 * Container that receives one inflated row per leg; xUtils fills it in during onCreateView.
	 */
	@ViewInject(R.id.flightinternationalmorehcchoosefragment_layout_addlineral)
	LinearLayout layout_addlineral;
	/**
	 * Row whose picker was opened last; the picker result and the dialog callbacks read it to know
	 * which leg to update.
	 */
	private int index;
	/**
	 * Which field the pending picker result belongs to: 0 departure city, 1 arrival city, 2 date.
	 */
	private int flag;
	private List<InternationalMoreHcChooseInfo> chooseInfos;
	/**
	 * Lets seeding run on the first resume only, so returning from the city or calendar activity
	 * does not wipe the legs entered so far.
	 */
	private boolean isfirst = true;
	/**
	 * Travel rule set through setTravelXckzInfo; when non-null, it can narrow the allowed cities
	 * and dates.
	 */
	private TravelXckzInfo xckzInfo;
	/**
	 * Leg limit for the add button: the button shows only on a last row whose index is below 5, so
	 * the button can grow the list to at most 6 legs.
	 */
	private int maxHc = 6;
	/**
	 * Upper date bound from setMaxDate, passed to the calendar as maxDate when non-empty.
	 */
	private String canChooseMaxDate;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dhc_flightinternationalmorehcchoosefragment_layout, container, false);
		// Binds the @ViewInject fields to the inflated view; layout_addlineral is null until this
		// runs.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Seeding happens here rather than in onCreateView because it reads the host activity's
		// city and date fragments.
		if (isfirst) {
			initInternationalChooseCityData();
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * 初始化界面数据
	 */
	private void initInternationalChooseCityData() {
		// Replaces any existing list. Leg 1 takes the host's departure city and start date. Leg 2
		// has no cities and a date derived with VeDate.getNextDay(start_date, "3").
		chooseInfos = new ArrayList<>();
		InternationalMoreHcChooseInfo chooseInfo;
		CityContent depatCity = ((GpFlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
		String start_date = ((GpFlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getStartData();
		chooseInfo = new InternationalMoreHcChooseInfo();
		chooseInfo.setCfcs(depatCity);
		chooseInfo.setCfrq(start_date);
		chooseInfos.add(chooseInfo);
		chooseInfo = new InternationalMoreHcChooseInfo();
		start_date = VeDate.getNextDay(start_date, "3");
		chooseInfo.setCfrq(start_date);
		chooseInfos.add(chooseInfo);
		refreshViewShow();
	}

	/**
	 * 刷新界面数据
	 */
	private void refreshViewShow() {
		// Rebuilds everything from chooseInfos, and each listener captures its row's data, so any
		// change to the list must be followed by this call for the screen and the handlers to
		// match it.
		layout_addlineral.removeAllViews();
		if (chooseInfos != null && !chooseInfos.isEmpty()) {
			// 重置切换开关boolean值
			for (int i = 0; i < chooseInfos.size(); i++) {
				// Resets the swap toggle on every leg, so each rebuilt row's swap button starts
				// from the "not swapped" state.
				chooseInfos.get(i).setNoChange(true);
			}
			for (int i = 0; i < chooseInfos.size(); i++) {
				final int index = i;
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_flightinternationalmorehcchoose_view,
						null);
				TextView flagtv = (TextView) view.findViewById(R.id.flightinternationalmorehcchoose_view_flag);
				final TextView startcitytv = (TextView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_startcitytv);
				// The row was just inflated, so this checks the layout's own text; a row that has
				// a city is set to bold further down.
				if(startcitytv.getText().toString().equals("")){
					startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}else
				startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				ImageView changeImg = (ImageView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_changecityimg);
				final TextView arrivelcitytv = (TextView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_arrivelcitytv);
				arrivelcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				TextView startDateTv = (TextView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_startdate);
				TextView startWeekTv = (TextView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_startdate_week);
				ImageView deleteImg = (ImageView) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_deleteimg);
				LinearLayout addMoreLayout = (LinearLayout) view
						.findViewById(R.id.flightinternationalmorehcchoose_view_addmore_lineral);
				final InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(index);
				final CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
				final CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
				String cfrq = internationalMoreHcChooseInfo.getCfrq();
				// 设置删除按钮
				if (index == 0 || index == 1) {
					deleteImg.setVisibility(View.GONE);
				} else {
					if (index == (chooseInfos.size() - 1)) {
						deleteImg.setVisibility(View.VISIBLE);
					} else {
						deleteImg.setVisibility(View.GONE);
					}
				}
				// 设置添加更多航段按钮
				if (index == (chooseInfos.size() - 1) && index < (maxHc - 1)) {
					addMoreLayout.setVisibility(View.VISIBLE);
				} else {
					addMoreLayout.setVisibility(View.GONE);
				}
				// 为删除按钮设置监听事件
				deleteImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes by object reference and redraws; because only the last row can
						// delete, the legs before it keep their numbering.
						chooseInfos.remove(internationalMoreHcChooseInfo);
						refreshViewShow();
					}
				});
				// 为出发城市设置监听事件
				startcitytv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stored in the field because the result arrives later in
						// onActivityResult, which reads this field rather than requestCode.
						GpFlightInternationalMoreHcChooseFragment.this.index = index;
						flag = 0;
						// A restricted choice is used only in B2G mode, with a rule that limits
						// trips and destinations, a non-empty departure city list and istssqd
						// false. The choice is drawn from the rule's own city list, and the
						// callback writes to the row held in the index field.
						if("B2G".equals(VeApplication.getAppTravelType()) && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd()){
	                		String cityCode = null;
	                		if(cfcs!=null){
	                			cityCode= cfcs.getCityCode();
	                		}
		                	//可选城市以当前xckzInfo中所给出的城市列表为准（xckzInfo中可能会出现多个城市，不局限于出发城市）
	                		VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), 0, cityCode, new QueryCityDialogInter() {

								@Override
								public void ChooseCityContent(CityContent cityContent) {
									chooseInfos.get(GpFlightInternationalMoreHcChooseFragment.this.index).setCfcs(cityContent);
									refreshViewShow();
								}
							});
	                		
	                	}else{
		        			// In any other case, the full city list opens with the leg's current
		        			// departure city, and the result comes back through onActivityResult
		        			// with flag 0.
		        			Intent intent = new Intent(v.getContext(), CityListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("MODEL", 0);
							bundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getCfcs());
							intent.putExtras(bundle);
		        			startActivityForResult(intent, GpFlightInternationalMoreHcChooseFragment.this.index);
	                	}
					}
				});
				// 为到达城市设置监听事件
				arrivelcitytv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GpFlightInternationalMoreHcChooseFragment.this.index = index;
						flag = 1;
						// Mirrors the departure handler but uses the rule's arrival city list, and
						// the result lands in the arrival city (flag 1).
						if("B2G".equals(VeApplication.getAppTravelType()) && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzdz() && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd()){
	                		String cityCode = null;
	                		if(ddcs!=null){
	                			cityCode= ddcs.getCityCode();
	                		}
		                	//可选城市以当前xckzInfo中所给出的城市列表为准（xckzInfo中可能会出现多个城市，不局限于出发城市）
	                		VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), 0, cityCode, new QueryCityDialogInter() {
								
								@Override
								public void ChooseCityContent(CityContent cityContent) {
									chooseInfos.get(GpFlightInternationalMoreHcChooseFragment.this.index).setDdcs(cityContent);
									refreshViewShow();
								}
							});
	                		
	                	}else{
		        			Intent intent = new Intent(v.getContext(), CityListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("MODEL", 0);
							bundle.putSerializable("CURRENT_CITY", internationalMoreHcChooseInfo.getDdcs());
							intent.putExtras(bundle);
		        			startActivityForResult(intent, GpFlightInternationalMoreHcChooseFragment.this.index);
	                	}
					}
				});
				// 为开始日期设置监听事件
				startDateTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GpFlightInternationalMoreHcChooseFragment.this.index = index;
						flag = 2;
						Intent intent = new Intent(v.getContext(), CalendarActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("DATE", internationalMoreHcChooseInfo.getCfrq());
						bundle.putString("TITEL_VALUE", "出发日期");
						// Every leg except the first passes the previous leg's date as minDate to
						// the calendar.
						if((index-1)>=0){
							bundle.putString("minDate", chooseInfos.get(index-1).getCfrq());
						}
						if(!TextUtils.isEmpty(canChooseMaxDate)){
							bundle.putString("maxDate", canChooseMaxDate);
						}
						// Reads apptraveltype inherited from BaseFragment. When a date rule
						// applies, the rule's range replaces both the previous-leg minDate and
						// canChooseMaxDate.
						if("B2G".equals(GpFlightInternationalMoreHcChooseFragment.this.apptraveltype) && xckzInfo != null && xckzInfo.isKzrq() && xckzInfo.isKzrq() && !xckzInfo.istssqd() ){
							bundle.putString("minDate", xckzInfo.getRqs());
							bundle.putString("maxDate", xckzInfo.getRqz());
		                	
		                }
						intent.putExtras(bundle);
						startActivityForResult(intent, index);
					}
				});
				// 为添加行程线路设置单击事件
				addMoreLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Adding a leg requires both cities on every leg; the check stops at the
						// first incomplete leg and names it 1-based, for example "第2程".
						for (int i = 0; i < chooseInfos.size(); i++) {
							InternationalMoreHcChooseInfo hcChooseInfo = chooseInfos.get(i);
							CityContent dpartCityContent = hcChooseInfo.getCfcs();
							CityContent aritveCityContent = hcChooseInfo.getDdcs();
							if(dpartCityContent == null){
								ToastUtils.Toast_default("请完善第" + (i + 1) + "程的出发城市");
								return;
							}
							if (aritveCityContent == null) {
								ToastUtils.Toast_default("请完善第" + (i + 1) + "程的到达城市!");
								return;
							}
						}
						// The listener is present only on the last row, so the captured info is
						// the current last leg.
						addHcChooseInfo(internationalMoreHcChooseInfo);
					}
				});
				// Rows are numbered 1-based for display.
				SetViewUtils.setView(flagtv, (index + 1) + "");
				if (cfcs != null) {
					SetViewUtils.setView(startcitytv, cfcs.getCityName());
					startcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}
				if (ddcs != null) {
					arrivelcitytv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					SetViewUtils.setView(arrivelcitytv, ddcs.getCityName());
				}
				if (!TextUtils.isEmpty(cfrq)) {
					// The formatted date is split at character 6: the first six characters go to
					// the date label and the rest go to the weekday label.
					String rqdlal = VeDate.getHotelDate(cfrq, false);
					SetViewUtils.setView(startDateTv, rqdlal.substring(0, 6));
					SetViewUtils.setView(startWeekTv, rqdlal.substring(6));
				}
				// 为切换按钮设置监听事件
				changeImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ddcs and cfcs were captured at rebuild time. When noChange is true, the
						// two cities are swapped; otherwise the captured order is restored.
						// change_person then animates the swap and flips the toggle.
						if (internationalMoreHcChooseInfo.isNoChange()) {
							internationalMoreHcChooseInfo.setCfcs(ddcs);
							internationalMoreHcChooseInfo.setDdcs(cfcs);
						} else {
							internationalMoreHcChooseInfo.setCfcs(cfcs);
							internationalMoreHcChooseInfo.setDdcs(ddcs);
						}
						change_person(startcitytv, arrivelcitytv, internationalMoreHcChooseInfo);
					}
				});
				layout_addlineral.addView(view);
			}
		}
	}

	/**
	 * 添加新航段
	 */
	private void addHcChooseInfo(InternationalMoreHcChooseInfo lastInfo) {
		// The new leg starts from the last leg's arrival city, gets a date derived from that leg's
		// date with getNextDay(date, "3"), and has no arrival city yet.
		if (chooseInfos != null && !chooseInfos.isEmpty() && lastInfo != null) {
			InternationalMoreHcChooseInfo chooseInfo = new InternationalMoreHcChooseInfo();
			CityContent startcontent = lastInfo.getDdcs();
			chooseInfo.setCfcs(startcontent);
			String date = lastInfo.getCfrq();
			chooseInfo.setCfrq(VeDate.getNextDay(date, "3"));
			chooseInfos.add(chooseInfo);
			refreshViewShow();
		}
	}

	/**
	 * 切换交换出发地和目的地
	 */
	private void change_person(TextView startcitytv, TextView arrivelcitytv,
			InternationalMoreHcChooseInfo internationalMoreHcChooseInfo) {
		// Each text view is measured at its unconstrained content width so the slide distance fits
		// the text. Example: screen 1080 px, text 200 px, dip2px(70) = 210 px gives 1080 − 200 −
		// 210 = 670 px.
		int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		startcitytv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int w_startcity = startcitytv.getMeasuredWidth();
		arrivelcitytv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int w_arrivecity = arrivelcitytv.getMeasuredWidth();
		int start = w - w_startcity - DensityUtil.dip2px(70);
		int end = w - w_arrivecity - DensityUtil.dip2px(70);

		if (internationalMoreHcChooseInfo.isNoChange()) {
			AnimatorUtils.translateXCity(startcitytv, true, start, new AnimatorUtils.OnFinshListener() {

				@Override
				public void isFinish(boolean isfinish) {
				}
			}, 500);
			// Only the arrival view's finish callback redraws, once the 500 ms animation ends; the
			// rebuild then draws the already-swapped cities and resets noChange to true.
			AnimatorUtils.translateXCity(arrivelcitytv, false, end, new AnimatorUtils.OnFinshListener() {

				@Override
				public void isFinish(boolean isfinish) {
					refreshViewShow();
				}
			}, 500);

		} else {
			AnimatorUtils.translateXCity2(startcitytv, false, start, new AnimatorUtils.OnFinshListener() {

				@Override
				public void isFinish(boolean isfinish) {
				}
			}, 500);
			AnimatorUtils.translateXCity2(arrivelcitytv, true, end, new AnimatorUtils.OnFinshListener() {

				@Override
				public void isFinish(boolean isfinish) {
					refreshViewShow();
				}
			}, 500);

		}
		// Flips the toggle after the animation starts, so the next click on the same row, before
		// any rebuild, restores the original order.
		if (internationalMoreHcChooseInfo.isNoChange()) {
			internationalMoreHcChooseInfo.setNoChange(false);
		} else {
			internationalMoreHcChooseInfo.setNoChange(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, such as from a back press, leaves the legs unchanged; resultCode is not
		// checked.
		if (data != null) {
			if (flag == 0) {
				CityContent content = (CityContent) data.getSerializableExtra("cityContent");
				chooseInfos.get(index).setCfcs(content);
				refreshViewShow();
			} else if (flag == 1) {
				CityContent content = (CityContent) data.getSerializableExtra("cityContent");
				chooseInfos.get(index).setDdcs(content);
				// Choosing an arrival city also fills the next leg's empty departure city. On the
				// last leg, get(index + 1) throws and the catch ignores it.
				try {
					InternationalMoreHcChooseInfo hcChoose = chooseInfos.get(index + 1);
					if (hcChoose.getCfcs() == null) {
						hcChoose.setCfcs(content);
					}
				} catch (Exception e) {
				}
				refreshViewShow();
			} else if (flag == 2) {
				String cfrq = data.getStringExtra("CHOOSE_DATE");
				// A blank date is ignored. A new date then goes through checkChooseHcRq so that
				// later legs stay after it.
				if (StringUtils.isNotBlank(cfrq)) {
					chooseInfos.get(index).setCfrq(cfrq);
					checkChooseHcRq();
					refreshViewShow();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 对重新选择的航段进行校对
	 */
	private void checkChooseHcRq() {
		// Acts only when a next leg exists and VeDate.getTwoDay(cfrq, nextCfrq) parses to a
		// positive number. The loop then re-derives every later leg's date, in ascending order,
		// from the leg before it, which was already updated.
		String cfrq = chooseInfos.get(index).getCfrq();
		if ((index + 1) <= (chooseInfos.size() - 1)) {
			InternationalMoreHcChooseInfo nextHcChooseInfo = chooseInfos.get(index + 1);
			String nextCfrq = nextHcChooseInfo.getCfrq();
			if (Integer.parseInt(VeDate.getTwoDay(cfrq, nextCfrq)) > 0) {
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo hcChoose = chooseInfos.get(i);
					if (i > index) {
						hcChoose.setCfrq(VeDate.getNextDay(chooseInfos.get(i - 1).getCfrq(), "3"));
					}
				}
				refreshViewShow();
			}
		}
	}
	/**
	 * Affects only calendars opened after this call.
	 */
	public void setMaxDate(String maxDate){
		this.canChooseMaxDate = maxDate;
	}
	/**
	 * 校验航段数据
	 */
	public boolean checkChooseHcData(ResultImpl impl) {
		// Checks each leg in order for a departure city, an arrival city, a date, differing city
		// codes and no duplicate; it stops at the first failure with a toast. Any city whose
		// getGngj() is "0" sets hasgngj_flag.
		if (chooseInfos != null && !chooseInfos.isEmpty()) {
			boolean hasgngj_flag = false;
			for (int i = 0; i < chooseInfos.size(); i++) {
				InternationalMoreHcChooseInfo chooseInfo = chooseInfos.get(i);
				CityContent cfcs = chooseInfo.getCfcs();
				CityContent ddcs = chooseInfo.getDdcs();
				String cfrq = chooseInfo.getCfrq();
				if (cfcs == null) {
					ToastUtils.Toast_default("当前您选择的第" + (i + 1) + "趟航班出发城市为空,请选择出发城市!");
					return false;
				}else{
					if("0".equals(cfcs.getGngj())){
						hasgngj_flag = true;
					}
				}
				if (ddcs == null) {
					ToastUtils.Toast_default("当前您选择的第" + (i + 1) + "趟航班到达城市为空,请选择到达城市!");
					return false;
				}else{
					if("0".equals(ddcs.getGngj())){
						hasgngj_flag = true;
					}
				}
				if (TextUtils.isEmpty(cfrq)) {
					ToastUtils.Toast_default("当前您选择的第" + (i + 1) + "趟航班出发日期为空,请选择出发日期!");
					return false;
				}
				if (cfcs != null && ddcs != null) {
					String enCity = "";
					String arCity = "";
					// Missing or empty codes become "", so two cities without codes count as the
					// same city and fail this check.
					if (!TextUtils.isEmpty(cfcs.getCityCode())) {
						enCity = cfcs.getCityCode();
					}
					if (!TextUtils.isEmpty(ddcs.getCityCode())) {
						arCity = ddcs.getCityCode();
					}
					if (enCity.equals(arCity)) {
						ToastUtils.Toast_default("当前您选择的第" + (i + 1) + "趟航班出发城市与到达城市相同,请重新选择!");
						return false;
					}
				}
				// 判断航段的重复性，只要有重复就提示，不同就能通过
				boolean findHasXtHc = findHasXtHc(i, chooseInfos);
				if (findHasXtHc) {
					return false;
				}
				// The all-domestic check runs only after the last leg passes the other checks.
				// Example: two legs where no city has getGngj() "0" show the dialog and return
				// false.
				if(i == (chooseInfos.size()-1)){
					if(!hasgngj_flag){
						final CustomDialog mCustomDialog = new CustomDialog(getActivity());
						mCustomDialog.setTitleGone();
						mCustomDialog.setMessage("暂不支持国内多段的查询，请至少输入一个国际城市或者港澳台城市进行查询");
						mCustomDialog.setLeftButton("知道了", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								mCustomDialog.dismiss();
							}
						});
						mCustomDialog.showDialog();
						return false;
					}
				}
			}
			// Runs only after every leg has passed; a list of a single valid leg fails here.
			if(chooseInfos.size() < 2){
				ToastUtils.Toast_default("请至少选择两程航班进行查询!");
				return false;
			}
			return true;
		}
		return false;
	}
	/**
	 * true重复
	 */
	private boolean findHasXtHc(int position,List<InternationalMoreHcChooseInfo> listinfos) {
		// A leg is a duplicate when another leg has the same departure code, arrival code and date
		// string. Example: legs 1 and 3 both A→B on the same date produce a message naming 1 and
		// 3. Other legs that lack a city are skipped, because later legs have not yet passed the
		// null checks.
		if (listinfos != null && !listinfos.isEmpty()) {
			InternationalMoreHcChooseInfo hcChooseInfo = listinfos.get(position);
			CityContent depart_citycontent = hcChooseInfo.getCfcs();
			CityContent arrive_citycontent = hcChooseInfo.getDdcs();
			String start_date = hcChooseInfo.getCfrq();
			for (int i = 0; i < listinfos.size(); i++) {
				if (position != i) {// 排除自己
					InternationalMoreHcChooseInfo itemhcChooseInfo = listinfos.get(i);
					CityContent itemdepart_citycontent = itemhcChooseInfo.getCfcs();
					CityContent itemarrive_citycontent = itemhcChooseInfo.getDdcs();
					String itemstart_date = itemhcChooseInfo.getCfrq();
					if(itemdepart_citycontent != null && itemarrive_citycontent != null && TextUtils.equals(depart_citycontent.getCityCode(), itemdepart_citycontent.getCityCode()) && TextUtils.equals(arrive_citycontent.getCityCode(), itemarrive_citycontent.getCityCode()) && start_date.equals(itemstart_date)){
						ToastUtils.Toast_default("当前您选择的第" + (position + 1) + "趟航班与第" + (i + 1) + "趟航班重复,请重新选择!");
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns the list itself, so changes made by the caller change the shown legs at the next
	 * refresh.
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
		this.xckzInfo = xckzInfo;
		// If this runs before the first onResume, chooseInfos is still null, so only the rule is
		// stored; the legs seeded later are not adjusted here.
		if(xckzInfo != null){
			//行程规则
			//出发日期不在可选范围内时，改用申请单日期
	        if(chooseInfos!=null && !chooseInfos.isEmpty()){
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo chooseInfo = chooseInfos.get(i);
					String startDate=chooseInfo.getCfrq();
					if(!TextUtils.isEmpty(startDate)){
						// Any leg whose date falls outside the range from getRqs to getRqz,
						// checked with mode 1, takes the rule's getSqdrq date instead.
						boolean num=VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), startDate, 1);
						if(!num){
							chooseInfo.setCfrq(xckzInfo.getSqdrq());
						}
					}
				}
				refreshViewShow();
			}
	        if(chooseInfos!=null && !chooseInfos.isEmpty()){
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo internationalMoreHcChooseInfo=chooseInfos.get(i);
					final CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
					final CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();
					String startCode=null;
					String ArriveCode=null;
    				if(cfcs!=null){
    					startCode=cfcs.getCityCode();
    				}
    				if(ddcs!=null){
    					ArriveCode=ddcs.getCityCode();
    				}
    				String kzcs = xckzInfo.getCfcs();
    				// Each leg's departure code (type 0) and arrival code (type 1) is checked
    				// against the rule's city lists. The callbacks only replace the city and do
    				// not redraw, so their change appears at a later refreshViewShow.
    				VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), kzcs, 0, startCode, 0, new QueryCityDialogInter() {
						
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							internationalMoreHcChooseInfo.setCfcs(cityContent);
						}
					});
    				 kzcs = xckzInfo.getDdcs();
					 VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), kzcs, 0, ArriveCode, 1, new QueryCityDialogInter() {
							@Override
							public void ChooseCityContent(CityContent cityContent) {
								internationalMoreHcChooseInfo.setDdcs(cityContent);
							}
						});
        		}
    			refreshViewShow();
			}
		}
	}
	public void refreshHbCityData(List<InternationalMoreHcChooseInfo> hbcityLists) {
		// The caller's list is used as is, so later edits made here also change that list.
		this.chooseInfos = hbcityLists;
		refreshViewShow();
	}
}

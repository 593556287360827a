/*
 * Shows a yearly summary of borrow and reimbursement counts and totals, plus a list of entries
 * that can be narrowed to a date range. onResume triggers requestNet once. requestNet posts
 * reimbursementRequest as XML and parses the JSON reply into reimbursementResponse. refreshView
 * then fills the totals and resets startDate, endDate, minDate and maxDate to the whole selected
 * year. Picking a year changes nyear on the shared request and reloads. A date range picked in
 * CalendarActivity only re-filters the last reply's entries, with no new request.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowReimbursementAdapter;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 说明:借还款汇总
 */
@Instrumented
public class TravelAndApprovalBorrowReimbursementFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_list)
	ListViewForScrollView        listViewForScrollView;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_content_layout)
	private LinearLayout         content_layout;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_contenterror_layout)
	private ContentErrorLayout   contenterror_layout;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_year)
	private TextView             year_tv;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout)
	private RelativeLayout       date_layout;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_tv)
	TextView                     date_tv;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_number_tv)
	TextView                     borrow_number_tv;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_price_tv)
	TextView                     borrow_price_tv;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_number_tv)
	TextView                     reimbursement_number_tv;
	@ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_price_tv)
	TextView                     reimbursement_price_tv;
	/**
	 * Last parsed reply, kept so onActivityResult can filter its entries for a new date range
	 * without asking the server again.
	 */
	TravalAndApprovalBorrowReimbursementResponse reimbursementResponse;
	/**
	 * Range shown in date_tv and preselected in the calendar; refreshView resets it to the whole
	 * year, and onActivityResult narrows it.
	 */
	String                                       startDate;
	String                                       endDate;
	/** 显示最小日历*/
	String                                       minDate;
	/** 显示最大日历*/
	String                                       maxDate;
	/**
	 * Request code that onActivityResult compares against to recognise the calendar's result.
	 */
	private int                                  JUMP_TO_CALENDAR = 111;
	/**
	 * Single shared request whose nyear the year picker changes and both refreshView and
	 * requestNet read, so the list, labels and bounds all follow the same year.
	 */
	TravalAndApprovalBorrowReimbursementRequest  reimbursementRequest = new TravalAndApprovalBorrowReimbursementRequest();
	TimePickerView                               yearPicker;
	TravelAndApprovalBorrowReimbursementAdapter adapter;
	/**
	 * Makes onResume load only the first time, so coming back from CalendarActivity does not
	 * reload and wipe a chosen range.
	 */
	private boolean isFirst             = true;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_and_approval_borrow_reimbursement_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hands the list to the error layout, whose success and fail views requestNet switches
		// between.
		contenterror_layout.init(listViewForScrollView, 1);
		year_tv.setOnClickListener(this);
		date_layout.setOnClickListener(this);
		initData();
	}
	private void initData() {
		adapter=new TravelAndApprovalBorrowReimbursementAdapter(getActivity());
		listViewForScrollView.setAdapter(adapter);
	}
	@Override
	public void onResume() {
		super.onResume();
		if(isFirst){
			isFirst=false;
			// The first load runs 200 ms later on a Handler for the current thread instead of
			// inside onResume itself.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					requestNet();
				}
			},200L);
		}
	}
	/**  加载数据到控制*/
	private void refreshView(TravalAndApprovalBorrowReimbursementResponse response) {
		SetViewUtils.setView(borrow_number_tv, response.getJzds() + "笔");
		SetViewUtils.setView(borrow_price_tv, "¥" + response.getJzze());
		SetViewUtils.setView(reimbursement_number_tv, response.getBxds() + "笔");
		SetViewUtils.setView(reimbursement_price_tv, "¥" + response.getBxze());
        if(reimbursementRequest!=null) {
			SetViewUtils.setView(year_tv, reimbursementRequest.getNyear() + "年借支报销汇总");
			// The range restarts at the whole selected year. A past year runs from <year>-01-01 to
			// <year>-12-31; the current year ends at today's date from VeDate.
			startDate = reimbursementRequest.getNyear() + "-01-01";
			minDate = startDate;
			// nyear must be a numeric year string, or Integer.parseInt throws
			// NumberFormatException here.
			if (Integer.parseInt(reimbursementRequest.getNyear()) < Calendar.getInstance().get(Calendar.YEAR)) {
				endDate = reimbursementRequest.getNyear() + "-12-31";
			} else {
				endDate = VeDate.getStringDateShort();
			}
			maxDate = endDate;
			SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
		}
	}

	/**  传入数据请求网络*/
	private void requestNet() {
		ProgressDialog dialog = new ProgressDialog(getActivity(), true);
		// The request body is reimbursementRequest.toXML(), so a year change made before this call
		// is what gets sent.
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bxjztzlb(reimbursementRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// If parsing yields null, none of the views change.
				reimbursementResponse = PraseUtils.parseJson(result, TravalAndApprovalBorrowReimbursementResponse.class);
				// A parsed response is shown; the inner check picks the success or service-error view.
				if (reimbursementResponse != null) {
					contenterror_layout.setSuccessViewShow();
					if (reimbursementResponse.isSuccess()) {
						refreshView(reimbursementResponse);
						// With a missing or empty jzbxjh list, the no-data view is shown instead.
						// The totals were already filled above, and the adapter keeps whatever
						// rows it had.
						if(reimbursementResponse.getJzbxjh()!=null&&!reimbursementResponse.getJzbxjh().isEmpty()){
							adapter.refreshView(reimbursementResponse.getJzbxjh());
						}else{
							contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, getActivity().getResources().getString(R.string.noinfoerror));
						}
					} else {
						// When the reply reports no success, getRtp is passed as the detail text
						// of the service-error view.
						contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), reimbursementResponse.getRtp());
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException exception, String result, ProgressDialog dialog) {
			}
		});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, TravelAndApprovalBorrowReimbursementFragment.class);
		switch (v.getId()) {
			case R.id.travel_and_approval_borrow_reimbursement_fragment_year:
				// The picker is built on the first click and reused after that. Its listener reads
				// reimbursementRequest live, so it always compares against the current year.
				if (yearPicker == null) {
					yearPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR, "选择年份", reimbursementRequest.getNyear(), -10, false, new TimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(String date, String dateStr, String dateShowStr, String dateStrNew, String type) {
							// Choosing the same year does nothing. A new year sets nyear, resets
							// minDate and, only for a past year, maxDate, then reloads;
							// refreshView recomputes both bounds from the reply.
							if (!date.equals(reimbursementRequest.getNyear())) {
								reimbursementRequest.setNyear(date);
								minDate = date + "-01-01";
								if (Integer.parseInt(date) < Calendar.getInstance().get(Calendar.YEAR)) {
									maxDate = date + "-12-31";
								}
								requestNet();
							}
						}
					});
				}
				yearPicker.show();
				break;
			case R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout:
				// Before refreshView has run after a successful reply, there is no range to
				// preselect, so the tap is ignored.
				if (startDate == null || endDate == null) {
					break;
				}
				Intent intent = new Intent(getActivity(), CalendarActivity.class);
				// The two Calendars are the preselected start and end days. minDate and maxDate
				// bound the days that can be picked.
				ArrayList<Calendar> calendars = new ArrayList<>();
				Calendar c1 = Calendar.getInstance();
				c1.setTime(VeDate.strToDate(startDate));
				calendars.add(c1);
				Calendar c2 = Calendar.getInstance();
				c2.setTime(VeDate.strToDate(endDate));
				calendars.add(c2);
				Bundle bundle = new Bundle();
				intent.putExtra("IS_CON_END", true);
				bundle.putSerializable("DATES", calendars);
				intent.putExtra("minDate", minDate);
				intent.putExtra("maxDate", maxDate);
				bundle.putInt("MODEL", 7);
				intent.putExtras(bundle);
				startActivityForResult(intent, JUMP_TO_CALENDAR);
				break;
		}
		// Both tracking calls run for every click, including when the date case breaks early.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a two-day selection is applied: the first day becomes the start and the second the
		// end. The list is re-filtered from the stored reply via fromatScreenData, while the
		// totals keep showing the whole year.
		if (data != null) {
			if (JUMP_TO_CALENDAR == requestCode) {
				ArrayList<DayData> days = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
				if (days != null && days.size() == 2) {
					startDate = VeDate.dateToStr(days.get(0).getDate());
					endDate = VeDate.dateToStr(days.get(1).getDate());
					adapter.refreshView(reimbursementResponse.fromatScreenData(startDate,endDate));
					SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
				}
			}
		}
	}
}

/*
 * A date bar for the international flight listing that reads and writes the departure and return
 * dates held in the static search request in CacheFlightCommonData. onViewCreated loads the
 * bookable date window, works out its span in days, and wires three clickable areas. For one-way
 * trips (flighttravle_type == 1) the side areas move the departure date by one day inside the
 * window, and the middle area opens CalendarActivity. For other trip types every area opens
 * CalendarActivity. Each date that is taken is written to both the request and its leg list, the
 * bar is redrawn, and the listing interface is asked to search again.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketInternationalCalenderFragment extends BaseFragment {

	@ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
	RelativeLayout beforedayreal;
	@ViewInject(R.id.fragment_myairticketlisting_beforedaytv)
	TextView beforedaytv;
	@ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
	TextView timenowdaytv;
	@ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
	RelativeLayout nextdayreal;
	@ViewInject(R.id.fragment_myairticketlisting_nextdaytv)
	TextView nextdaytv;
	@ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
	RelativeLayout claenderviewreal;
	/**
	 * Request codes that let onActivityResult tell which picker returned; SINGLEANDBACK brings
	 * back departure and return together.
	 */
	protected static final int SINGLETICKETTIME = 123;
	protected static final int SINGLEANDBACK = 125;
	protected static final int BACKTICKETTIME = 124;

	/**
	 * Bounds of the bookable window, taken from the cache in onViewCreated; maxdays is the largest
	 * allowed day offset from minDateShort.
	 */
	private String minDateShort;
	private String maxDateShort;
	private int maxdays;

	private FlightTicketListingInterface listingInterface;


	
	/**
	 * Result extra keys read from the intent that CalendarActivity returns: one date string, or a
	 * list of DayData for the two-date picker.
	 */
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	private static final String CHOOSE_DATES = "CHOOSE_DATES";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketcalender_internationalfragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		minDateShort = CacheFlightCommonData.getCanChooseMinDate();
		maxDateShort = CacheFlightCommonData.getCanChooseMaxDate();
		// Later compared with VeDate.getDays(date, minDateShort) offsets, so offset 0 is the first
		// bookable day and offset maxdays is the last.
		maxdays = (int) VeDate.getDays(maxDateShort, minDateShort);
		initView();
	}

	private void initView() {
		beforedayreal.setOnClickListener(viewclicklistener);
		claenderviewreal.setOnClickListener(viewclicklistener);
		nextdayreal.setOnClickListener(viewclicklistener);
		refreshTimeShow();
	}
	
	View.OnClickListener viewclicklistener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_beforedayreal:
				// One-way: step back one day; round trip: pick the departure date
				if(CacheFlightCommonData.flighttravle_type == 1){
					// A day before the departure date; an offset of -1 means it falls before the
					// window, so a toast is shown and the date is kept; the bar is redrawn either
					// way.
					String backdate = VeDate.getNextDay(getgoDepartDate(),"-1");
					if(VeDate.getDays(backdate, minDateShort)<=-1){
						ToastUtils.Toast_default("已经最小时间了!");
					}else{
						setgodepartDate(backdate);
						listingInterface.changeSearchFlightDate();
					}
					refreshTimeShow();
				}else{
					Intent intent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					// Departure picker bounded from the window start up to the current return
					// date, so departure cannot be moved past return.
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("TITEL_VALUE","出发日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", CacheFlightCommonData.goSearchRequest.getFhrq());
					bundle.putBoolean("IS_CON_END", true);
					intent.putExtras(bundle);
					startActivityForResult(intent, SINGLETICKETTIME);
				}
				break;
			case R.id.fragment_myairticketlisting_nextdayreal:
				// One-way: step forward one day; round trip: pick the return date
				if(CacheFlightCommonData.flighttravle_type == 1){
					String backdate = VeDate.getNextDay(getgoDepartDate(),"1");
					// For example, with departure already at offset maxdays, the next day gives
					// maxdays + 1 and is refused.
					if(VeDate.getDays(backdate, minDateShort)>maxdays){
						ToastUtils.Toast_default("超过卖票最大时间啦!");
					}else{
						setgodepartDate(backdate);
						listingInterface.changeSearchFlightDate();
						refreshTimeShow();
					}
				}else{
					Intent intent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getFhrq());
					bundle.putString("TITEL_VALUE","返回日期");
					// Return picker starts at the current departure date, so the return cannot be
					// earlier than departure.
					bundle.putString("minDate", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					intent.putExtras(bundle);
					startActivityForResult(intent, BACKTICKETTIME);
				}
				break; 
			case R.id.fragment_myairticketlisting_claenderviewreal:
				if(CacheFlightCommonData.flighttravle_type == 1){
					Intent intent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
					bundle.putString("TITEL_VALUE","出发日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					intent.putExtras(bundle);
					startActivityForResult(intent, SINGLETICKETTIME);
				}else{
					Intent intent = new Intent(v.getContext(), CalendarActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("TITEL_VALUE","出发返回日期");
					bundle.putString("minDate", minDateShort);
					bundle.putString("maxDate", maxDateShort);
					bundle.putBoolean("IS_CON_END", true);
					// Two-date mode: the current departure and return go in as a two-item Calendar
					// list under DATES, and the answer comes back under CHOOSE_DATES with
					// SINGLEANDBACK.
					bundle.putInt("MODEL", 5);
					ArrayList<Calendar> dates = new ArrayList<Calendar>();
					Calendar startcalendar = Calendar.getInstance();
					Calendar endcalendar = Calendar.getInstance();
					// Without a search request, both Calendars keep the current time.
					if(CacheFlightCommonData.goSearchRequest!=null){						
						startcalendar.setTime(VeDate.strToDate(CacheFlightCommonData.goSearchRequest.getCfrq()));
						endcalendar.setTime(VeDate.strToDate(CacheFlightCommonData.goSearchRequest.getFhrq()));
					}
					dates.add(startcalendar);
					dates.add(endcalendar);
					bundle.putSerializable("DATES", dates);
					intent.putExtras(bundle);
					startActivityForResult(intent, SINGLEANDBACK);
				}
				break; 
			default:
				break;
			}
		}
	};
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, as when the calendar closes without setting a result, leaves the dates
		// and listing untouched.
		if(data != null){
			String date = data.getExtras().getString(CHOOSE_DATE);
			switch (requestCode) {
			case SINGLETICKETTIME:
				setgodepartDate(date);
				break;
			case BACKTICKETTIME:
				setbackdepartDate(date);
				break;
			case SINGLEANDBACK:
				
				// The first returned day is taken as departure and the second as return.
				ArrayList<DayData> dayData = (ArrayList<DayData>) data.getExtras().getSerializable(CHOOSE_DATES);
				
				setgodepartDate(VeDate.dateToStr(dayData.get(0).getDate()));
				setbackdepartDate(VeDate.dateToStr(dayData.get(1).getDate()));
				break;

			default:
				break;
			}
			// Runs for every request code: redraw the bar, then start a new search with the
			// updated dates.
			refreshTimeShow();
			listingInterface.changeSearchFlightDate();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void refreshTimeShow() {
		// One-way: both arrows are reset to white first, so an arrow greyed earlier recovers, then
		// greyed at offset 0 or maxdays. Other types: the middle shows a prompt and the sides show
		// departure and return.
		if(CacheFlightCommonData.flighttravle_type == 1){
			beforedaytv.setTextColor(getResources().getColor(R.color.white));
			nextdaytv.setTextColor(getResources().getColor(R.color.white));
			SetViewUtils.setView(timenowdaytv, VeDate.getCalenderDate(getgoDepartDate(),false));
			long beforedays = VeDate.getDays(getgoDepartDate(), minDateShort);
			if(beforedays==0){
				beforedaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
			}
			if(beforedays==maxdays){
				nextdaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
			}
		}else {
			SetViewUtils.setView(timenowdaytv, "重选日期");
			SetViewUtils.setView(beforedaytv, "去 "+VeDate.getHotelDate(getgoDepartDate(),false,false,false));
			SetViewUtils.setView(nextdaytv, "回 "+VeDate.getHotelDate(getbackDepartDate(),false,false,false));
		}
	}
	
	/**
	 * Dates are read from the leg list, index 0 for departure and index 1 for return, not from the
	 * request-level fields; the setters below keep both in step.
	 */
	private String getgoDepartDate() {
		return CacheFlightCommonData.goSearchRequest.getHcjh().get(0).getCfrq();
	}
	private String getbackDepartDate() {
		return CacheFlightCommonData.goSearchRequest.getHcjh().get(1).getCfrq();
	}
	/**
	 * Writes the request-level departure date and, when a leg exists, the first leg's date; an
	 * empty or null leg list only updates the request.
	 */
	private void setgodepartDate(String chaiDate) {
		CacheFlightCommonData.goSearchRequest.setCfrq(chaiDate);
		List<FlightSearchHdInfo> hcjh = CacheFlightCommonData.goSearchRequest.getHcjh();
		if(hcjh!=null&&!hcjh.isEmpty()){
			hcjh.get(0).setCfrq(chaiDate);
		}
	}
	/**
	 * The return date goes into the second leg's departure date field, and only when at least two
	 * legs exist.
	 */
	private void setbackdepartDate(String backDate) {
		CacheFlightCommonData.goSearchRequest.setFhrq(backDate);
		List<FlightSearchHdInfo> hcjh = CacheFlightCommonData.goSearchRequest.getHcjh();
		if(hcjh!=null&&!hcjh.isEmpty()&&hcjh.size()>1){
			hcjh.get(1).setCfrq(backDate);
		}
	}
	
	/**
	 * The click listener and onActivityResult both call this interface, so it must be set before
	 * the user can pick a date.
	 */
	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
	
}

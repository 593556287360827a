/*
 * Keeps a departure date and a return date for a search form, and shows each as month/day text
 * plus a weekday label produced by formatDate. onViewCreated fills the dates through initDay, from
 * the shared static CacheData or from computed defaults. Tapping either layout opens
 * CalendarActivity with request code 102 or 103, and onActivityResult stores the pick. After every
 * change, upFromAndToDate keeps the return date valid. The setters and setTravelXckzInfo write to
 * the text views, so they need onCreateView to have run first.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.LundarAndSolar;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * 出发到达日期选择控件
 *
 */
@SuppressLint({ "NewApi", "ValidFragment" })
@Instrumented
public class StartorArriveDayFragment extends BaseFragment implements View.OnClickListener{
	
	// The layouts, not the text views, receive clicks; onClick switches on their ids.
	private LinearLayout fromLayout, toLayout;
	private TextView from_date,to_date, from_week, to_week;
	private String startDate;
	private String arriveDate;
	// Empty means the calendar gets no maxDate extra from this field.
	private String MaxDate = "";
	// The day on which defaults were last computed; onResume uses it to detect that the date has
	// rolled over.
	private String initdateshort;
	private ImageView from_date_line,search_to_date_line;
	// Mode 0 shares dates through CacheData, mode 1 limits a cached start by TrainBookLogic
	// bounds, and mode 4 hides the return layout. A fragment recreated through the no-argument
	// constructor gets mode 0.
	private int type;
	private CommonFragmentInterface fragmentinterface;
	private TravelXckzInfo xckzInfo;//国企限仓控制信息
	 public StartorArriveDayFragment() {
	        super();
	    }

	public StartorArriveDayFragment(int mode, CommonFragmentInterface delegate) {
        super();
        type = mode;
        fragmentinterface = delegate;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dhc_flightstartorarrivedayfragment, container,false);
		fromLayout = (LinearLayout) v.findViewById(R.id.from_layout);
		toLayout = (LinearLayout) v.findViewById(R.id.to_layout);
		from_date = (TextView)v.findViewById(R.id.flight_search_from_date);
		to_date = (TextView)v.findViewById(R.id.flight_search_to_date);
		from_week = (TextView)v.findViewById(R.id.flight_search_from_week);
		to_week = (TextView)v.findViewById(R.id.flight_search_to_week);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Recorded before initDay so that the first onResume has a baseline.
		initdateshort = VeDate.getStringDateShort();
		initDay();
		fromLayout.setOnClickListener(this);
		toLayout.setOnClickListener(this);
		// Only mode 4 changes visibility here; refreshControldayshow can show the return layout
		// again later.
		if (type == 4) {
			toLayout.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		String localdate = VeDate.getStringDateShort();
		// Defaults are rebuilt only when CheckDates rejects (today, recorded day) and accepts
		// (start, today).
		if (!DateUtils.CheckDates(localdate, initdateshort)&&DateUtils.CheckDates(startDate, localdate)) {
			initdateshort =localdate;
			initDateData();
			formatDate(from_date, from_week, startDate);
			formatDate(to_date, to_week, arriveDate);
		}
		super.onResume();
	}

	/**
	 * 初始化出发和日期值
	 */
	private void initDay() {
		if (CacheData.startdate != null && type == 0) {
			startDate = CacheData.startdate;
			arriveDate = CacheData.arrivedate;
			// A start date shared by another search (a train query sets only the start) may leave
			// no return date, or one before the start.
			upFromAndToDate(false);
		} else if (CacheData.startdate != null && type == 1) {
			// A positive getTwoDay difference from the cached start to the max choosable date, a
			// non-numeric result or an exception all lead to the min choosable date. arriveDate is
			// not set in this branch.
			try {
				String twoday =VeDate.getTwoDay(CacheData.startdate,TrainBookLogic.getCanChooseMaxDate());
				if (Integer.parseInt(twoday) > 0) {
					startDate = TrainBookLogic.getCanChooseMinDate();
				} else {
					startDate = CacheData.startdate;
				}
			} catch (Exception e) {
				startDate = TrainBookLogic.getCanChooseMinDate();
				e.printStackTrace();
			}
		} else {
			initDateData();
		}
		// formatDate leaves a view unchanged if its date cannot be parsed.
		formatDate(from_date, from_week, startDate);
		formatDate(to_date, to_week, arriveDate);
	}
	/**
	 * 重置出发和返回日期为默认值
	 */
	private void initDateData() {
		// The start is today in mode 4 and tomorrow otherwise. Inside the festival window the
		// return is today+3, so in mode 4 the trip gets three days; outside it the return is
		// start+1.
		if(type == 4) {
			startDate = VeDate.getNextDay(VeDate.getStringDateShort(), "0");
		}else {
			startDate = VeDate.getNextDay(VeDate.getStringDateShort(), "1");
		}
		if(check_data_Spring_Festival()) {
			arriveDate = VeDate.getNextDay(VeDate.getStringDateShort(), "3");
		}else {
			arriveDate = VeDate.getNextDay(startDate, "1");
		}
		// Only mode 0 writes to the shared cache.
		if(type == 0) {
			CacheData.startdate = startDate;
			CacheData.arrivedate = arriveDate ;
		}
	}
	public void refreshControldayshow() {
		// In any other case the return layout becomes visible, even in mode 4.
		if(CacheFlightCommonData.flighttravle_type==1 && (type==0 || type==3)){//单程
			toLayout.setVisibility(View.GONE);
		}else{
			toLayout.setVisibility(View.VISIBLE);
		}
	}
	public void setstartdate(String startDate){
		// Empty strings are ignored; the return date may be moved by upFromAndToDate.
		if(!TextUtils.isEmpty(startDate)){
			this.startDate = startDate;
			formatDate(from_date, from_week, this.startDate);
			upFromAndToDate(false);
		}
	}
	public void setArriveDate(String arriveDate){
		if(!TextUtils.isEmpty(arriveDate)){
			this.arriveDate = arriveDate;
			formatDate(to_date, to_week, this.arriveDate);
			upFromAndToDate(true);
		}
	}
	/**
	 * 检测当前日期是否在今年春节前16天至后24天范围内
	 */
	private boolean check_data_Spring_Festival() {
		String date = VeDate.getStringDateShort();
		String nian = date.split("-")[0];
		// The window runs from 16 days before to 24 days after the solar date of lunar 1/1 in this
		// year, where the year is the text before the first dash.
		String la_data_nian = VeDate.getNextDay(LundarAndSolar.sCalendarLundarToSolar(Integer.parseInt(nian), 1, 1), "-16");
		String ne_data_nian = VeDate.getNextDay(LundarAndSolar.sCalendarLundarToSolar(Integer.parseInt(nian), 1, 1), "24");
		return VeDate.checkDateInScope(la_data_nian, ne_data_nian, date);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent leaves both dates unchanged; resultCode is not checked.
		if(data != null){
			switch (requestCode) {
			case 102:
				String startdate = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(startdate)){
					startDate = startdate;
					formatDate(from_date, from_week, startDate);
					upFromAndToDate(false);
				}

				break;

			case 103:
				String arrivedate = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(arrivedate)){
					arriveDate = arrivedate;
					formatDate(to_date, to_week, arriveDate);
					upFromAndToDate(true);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 检测日期是否有效时
	 */
	public void upFromAndToDate(boolean isSelecteTo){
		// When CheckDates rejects (start, return), the return date becomes start+1. The start date
		// is never changed here.
		if(!DateUtils.CheckDates(startDate, arriveDate)){
			arriveDate = VeDate.getNextDay(startDate, "1");
			formatDate(to_date, to_week, arriveDate);
		}
	}
	/* 增加点击事件，预订时间 返回时间
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, StartorArriveDayFragment.class);
		switch (v.getId()) {
		case R.id.from_layout:
			Intent intentFrom = new Intent(v.getContext(), CalendarActivity.class);
			Bundle bundleFrom = new Bundle();
			bundleFrom.putString("DATE", startDate);
			bundleFrom.putString("TITEL_VALUE", "出发日期");
			bundleFrom.putBoolean("IS_CON_END", true);
			// Mode 4 opens the departure calendar as far back as 30 days before today.
			if(type == 4) {
				bundleFrom.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			}
			if(!TextUtils.isEmpty(MaxDate)){
	        	bundleFrom.putString("maxDate", MaxDate);
			}
			// A qualifying control range overwrites minDate and maxDate that were set above, so
			// this step must come after them.
			if((type == 0 || type == 1)&&"B2G".equals(apptraveltype)){//国企预定飞机的 才受乞点管控
				if(xckzInfo != null &&!xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzrq()){
					bundleFrom.putString("minDate", xckzInfo.getRqs());
					bundleFrom.putString("maxDate", xckzInfo.getRqz());
				}
			}
			intentFrom.putExtras(bundleFrom);
			if (type == 4) {
				// In mode 4 the parent fragment receives the result.
				getParentFragment().startActivityForResult(intentFrom, 102);
			} else {
				startActivityForResult(intentFrom, 102);
			}
			break;
		case R.id.to_layout:
			Intent intentTo = new Intent(v.getContext(), CalendarActivity.class);
			Bundle bundleTo = new Bundle();
			bundleTo.putString("DATE", arriveDate);
			bundleTo.putString("TITEL_VALUE", "返回日期");
			// The return calendar starts at the current departure unless a control range replaces
			// it.
			bundleTo.putString("minDate", startDate);
			bundleTo.putBoolean("IS_CON_END", true);
			if(!TextUtils.isEmpty(MaxDate)){
	        	bundleTo.putString("maxDate", MaxDate);
			}
			if((type == 0 || type == 1)&&"B2G".equals(apptraveltype)){//国企预定飞机的 才受乞点管控
				if(xckzInfo != null &&!xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzrq()){
					bundleTo.putString("minDate", xckzInfo.getRqs());
					bundleTo.putString("maxDate", xckzInfo.getRqz());
				}
			}
			intentTo.putExtras(bundleTo);
			if (type == 4) {
				getParentFragment().startActivityForResult(intentTo, 103);
			} else {
				startActivityForResult(intentTo, 103);
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public String getStartData(){
		return startDate;
	}
	public String getArriveData(){
		return arriveDate;
	}

	public void setMaxDate(String maxDate) {
		MaxDate = maxDate;
	}


	public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
		this.xckzInfo = xckzInfo;
		if(xckzInfo == null){//管控情况没有 日期绑定的情况下
			return;
		}
		// A start outside the control range is replaced by getSqdrq and the return date is checked
		// again. A null control only clears the stored info.
		if(!VeDate.checkDateInScope(xckzInfo.getRqs(),xckzInfo.getRqz(), startDate,1)){
			startDate = xckzInfo.getSqdrq();
			formatDate(from_date, from_week, xckzInfo.getSqdrq());
			upFromAndToDate(false);
		}
	}


	public void refreshInternationalDateViewShow(int refreshtype) {
        // Only code 31 acts. A gap of fewer than 5 days, such as "3", sets the return to start+5.
        // A parse failure is swallowed silently.
        if(refreshtype == 31){
        	String days = VeDate.getTwoDay(arriveDate, startDate);
        	try {
        		if(Integer.parseInt(days)<5){
        			arriveDate = VeDate.getNextDay(startDate, "5");
            	}
            	formatDate(to_date, to_week, arriveDate);
            	upFromAndToDate(true);
			} catch (Exception e) {
			}
        }
    }

	/**
	 * 格式化日期并显示月日和星期，日期无法解析时不做处理
	 */
	private void formatDate(TextView from_date2, TextView from_week2, String date) {
		// Parsing, the weekday and the month/day all use GMT+8, so the shown day does not depend
		// on the device time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

		Date d;
		try {
			// An unparsable or null date returns before either view is touched.
			d = sdf.parse(date);
		} catch (Exception e) {
			return;
		}
		String week = "";
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		cal.setTime(d);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; exactly one branch matches. For
		// example, 2 gives "周一".
		int w = cal.get(Calendar.DAY_OF_WEEK);
		if (w == 1) {
			week += "周日";
		}
		if (w == 2) {
			week += "周一";
		}
		if (w == 3) {
			week += "周二";
		}
		if (w == 4) {
			week += "周三";
		}
		if (w == 5) {
			week += "周四";
		}
		if (w == 6) {
			week += "周五";
		}
		if (w == 7) {
			week += "周六";
		}


		// This formatter uses GMT+8, like the parser above.
		sdf = new SimpleDateFormat("MM月dd日");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// Gives text like "03月05日" for a March 5 date, with the weekday label set beside it.
		from_date2.setText(sdf.format(d));
		from_week2.setText(week);
	}
}

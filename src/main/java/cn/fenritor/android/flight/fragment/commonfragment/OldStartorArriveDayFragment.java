/*
 * Keeps a departure date and a return date for a search form, shows each on a BarButton through
 * VeDate.getHotelDate, and lets the user change them in CalendarActivity. onViewCreated fills the
 * dates through initDay, either from the shared static CacheData or from computed defaults. A tap
 * starts the calendar with request code 102 (departure) or 103 (return), and onActivityResult
 * stores the picked date. After every change to either date, upFromAndToDate runs to keep the
 * return date valid. The public setters and setTravelXckzInfo write to the buttons, so they must
 * be called only after onCreateView has bound the views.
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

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.LundarAndSolar;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 出发到达日期选择控件
 *
 */
@SuppressLint({ "NewApi", "ValidFragment" })
@Instrumented
public class OldStartorArriveDayFragment extends BaseFragment implements View.OnClickListener{
	
	// Bound in onCreateView; the line images are hidden by mode in onViewCreated and
	// refreshControldayshow.
	private BarButton from_date,to_date;
	private ImageView from_date_line,search_to_date_line;
	private String startDate;
	private String arriveDate;
	// Empty means no maxDate extra is sent to the calendar; setMaxDate must be called before a
	// picker opens to take effect.
	private String MaxDate = "";
	// The day on which the dates were last defaulted; onResume compares it with today to notice
	// that the date has rolled over while the screen was kept.
	private String initdateshort;
	// Mode set by the caller: 0 reads and writes CacheData, 1 limits a cached start by
	// TrainBookLogic bounds, 4 shows only the departure button. A fragment recreated through the
	// no-argument constructor gets mode 0.
	private int type;
	private CommonFragmentInterface fragmentinterface;
	// When its flags allow, its range replaces the calendar's minDate and maxDate in modes 0 and
	// 1.
	private TravelXckzInfo xckzInfo;
	 public OldStartorArriveDayFragment() {
	        super();
	    }

	public OldStartorArriveDayFragment(int mode, CommonFragmentInterface delegate) {
        super();
        type = mode;
        fragmentinterface = delegate;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.flightstartorarrivedayfragment, container,false);
		from_date = (BarButton)v.findViewById(R.id.flight_search_from_date);
		to_date = (BarButton)v.findViewById(R.id.flight_search_to_date);
		search_to_date_line = (ImageView)v.findViewById(R.id.flight_search_to_date_line);
		from_date_line = (ImageView)v.findViewById(R.id.flight_search_from_date_line);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Taken before initDay so that onResume has a baseline to compare against.
		initdateshort = VeDate.getStringDateShort();
		initDay();
		from_date.setOnClickListener(this);
		to_date.setOnClickListener(this);
		// Mode 4 hides the return button, both lines and the icons. Mode 1 hides only the lines.
		if (type == 4) {
			to_date.setVisibility(View.GONE);
			search_to_date_line.setVisibility(View.GONE);
			from_date_line.setVisibility(View.GONE);
			from_date.setLeftImage(null);
			to_date.setLeftImage(null);
		}
		else if(1==type) {
			search_to_date_line.setVisibility(View.GONE);
			from_date_line.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		String localdate = VeDate.getStringDateShort();
		// Recompute only when CheckDates rejects the pair (today, recorded day) and accepts
		// (start, today); the defaults are then rebuilt and shown again.
		if (!DateUtils.CheckDates(localdate, initdateshort)&&DateUtils.CheckDates(startDate, localdate)) {
			initdateshort =localdate;
			initDateData();
			from_date.setValue(VeDate.getHotelDate(startDate, false));
			to_date.setValue(VeDate.getHotelDate(arriveDate, false));
		}
		super.onResume();
	}

	/**
	 * 初始化出发和日期值
	 */
	private void initDay() {
		// Mode 0 reuses both cached dates. Mode 1 keeps the cached start unless getTwoDay against
		// the max choosable date is positive, in which case the min date is used. Other modes, or
		// an empty cache, get the defaults.
		if (CacheData.startdate != null && type == 0) {
			startDate = CacheData.startdate;
			arriveDate = CacheData.arrivedate;
		} else if (CacheData.startdate != null && type == 1) {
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
		// Both buttons are refreshed whichever branch ran. In mode 1 arriveDate is not set here.
		from_date.setValue(VeDate.getHotelDate(startDate, false));
		to_date.setValue(VeDate.getHotelDate(arriveDate, false));
	}
	/**
	 * 重置出发和返回日期为默认值
	 */
	private void initDateData() {
		// The start is today in mode 4 and tomorrow otherwise. Inside the festival window the
		// return is today+3 whatever the start is; otherwise it is start+1. For example, mode 0
		// outside the window gives today+1 and today+2.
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
		// Only mode 0 writes back, so other modes never overwrite the shared cache.
		if(type == 0) {
			CacheData. startdate = startDate;
			CacheData. arrivedate = arriveDate ;
		}
	}
	public void refreshControldayshow() {
		// Any other combination makes the return button visible, including in mode 4, which undoes
		// the hiding done in onViewCreated.
		if(CacheFlightCommonData.flighttravle_type==1 && (type==0 || type==3)){//单程
			to_date.setVisibility(View.GONE);
			search_to_date_line.setVisibility(View.GONE);
		}else{
			to_date.setVisibility(View.VISIBLE);
			search_to_date_line.setVisibility(View.VISIBLE);
		}
	}
	public void setstartdate(String startDate){
		// Empty input is ignored; a new start may move the return date forward.
		if(!TextUtils.isEmpty(startDate)){
			this.startDate = startDate;
			from_date.setValue(VeDate.getHotelDate(this.startDate, false));
			upFromAndToDate(false);
		}
	}
	public void setArriveDate(String arriveDate){
		if(!TextUtils.isEmpty(arriveDate)){
			this.arriveDate = arriveDate;
			to_date.setValue(VeDate.getHotelDate(this.arriveDate, false));
			upFromAndToDate(true);
		}
	}
	/**
	 * 检测当前日期是否在今年春节前16天至后24天范围内
	 */
	private boolean check_data_Spring_Festival() {
		String date = VeDate.getStringDateShort();
		String nian = date.split("-")[0];
		// The window runs from 16 days before to 24 days after the solar date of lunar 1/1 in the
		// year read from the text before the first dash of today's date.
		String la_data_nian = VeDate.getNextDay(LundarAndSolar.sCalendarLundarToSolar(Integer.parseInt(nian), 1, 1), "-16");
		String ne_data_nian = VeDate.getNextDay(LundarAndSolar.sCalendarLundarToSolar(Integer.parseInt(nian), 1, 1), "24");
		return VeDate.checkDateInScope(la_data_nian, ne_data_nian, date);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing intent (for example, a cancelled picker) changes nothing; resultCode is not
		// consulted.
		if(data != null){
			switch (requestCode) {
			case 102:
				String startdate = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(startdate)){
					startDate = startdate;
					from_date.setValue(VeDate.getHotelDate(startdate, false));
					upFromAndToDate(false);
				}

				break;

			case 103:
				String arrivedate = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(arrivedate)){
					arriveDate = arrivedate;
					to_date.setValue(VeDate.getHotelDate(arrivedate, false));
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
		// Whenever CheckDates rejects (start, return), the return date becomes start+1 and is
		// shown again. The start date is never changed here.
		if(!DateUtils.CheckDates(startDate, arriveDate)){
			arriveDate = VeDate.getNextDay(startDate, "1");
			to_date.setValue(VeDate.getHotelDate(arriveDate, false));
		}
	}
	/* 增加点击事件，预订时间 返回时间
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, OldStartorArriveDayFragment.class);
		switch (v.getId()) {
		case R.id.flight_search_from_date:
			Intent intentFrom = new Intent(v.getContext(), CalendarActivity.class);
			Bundle bundleFrom = new Bundle();
			bundleFrom.putString("DATE", startDate);
			bundleFrom.putString("TITEL_VALUE", "出发日期");
			bundleFrom.putBoolean("IS_CON_END", true);
			// Mode 4 allows a departure up to 30 days in the past.
			if(type == 4) {
				bundleFrom.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			}
			if(!TextUtils.isEmpty(MaxDate)){
	        	bundleFrom.putString("maxDate", MaxDate);
			}
			// This runs after the mode-4 and MaxDate limits, so a qualifying control range
			// overwrites both of them.
			if((type == 0 || type == 1)&&"B2G".equals(apptraveltype)){//国企预定飞机的 才受乞点管控
				if(xckzInfo != null &&!xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzrq()){
					bundleFrom.putString("minDate", xckzInfo.getRqs());
					bundleFrom.putString("maxDate", xckzInfo.getRqz());
				}
			}
			intentFrom.putExtras(bundleFrom);
			if (type == 4) {
				// The result is delivered to the parent fragment's onActivityResult, not to this
				// one.
				getParentFragment().startActivityForResult(intentFrom, 102);
			} else {
				startActivityForResult(intentFrom, 102);
			}
			break;
		case R.id.flight_search_to_date:
			Intent intentTo = new Intent(v.getContext(), CalendarActivity.class);
			Bundle bundleTo = new Bundle();
			bundleTo.putString("DATE", arriveDate);
			bundleTo.putString("TITEL_VALUE", "返回日期");
			// The return calendar cannot go below the current start unless the control range below
			// replaces this minimum.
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
		// With a null control the stored info is cleared and nothing else changes. A start outside
		// the control range is replaced by getSqdrq, and then the return date is checked again.
		if(!VeDate.checkDateInScope(xckzInfo.getRqs(),xckzInfo.getRqz(), startDate,1)){
			startDate = xckzInfo.getSqdrq();
			from_date.setValue(VeDate.getHotelDate(xckzInfo.getSqdrq(), false));
			upFromAndToDate(false);
		}
	}


	public void refreshInternationalDateViewShow(int refreshtype) {
        // Only code 31 acts. A gap of fewer than 5 days pushes the return to start+5; for example,
        // a gap of "2" gives start+5. A parse failure is swallowed and leaves both dates as they
        // were.
        if(refreshtype == 31){
        	String days = VeDate.getTwoDay(arriveDate, startDate);
        	try {
        		if(Integer.parseInt(days)<5){
        			arriveDate = VeDate.getNextDay(startDate, "5");
            	}
            	to_date.setValue(VeDate.getHotelDate(arriveDate, false));
            	upFromAndToDate(true);
			} catch (Exception e) {
			}
        }
    }
}

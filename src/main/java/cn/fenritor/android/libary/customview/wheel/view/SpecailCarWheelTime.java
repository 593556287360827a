/*
 * Drives a date-and-time picker built from wheel views in a supplied layout. One wheel lists days
 * from DataTool.getDays, a second lists hours and a third lists minutes in five-minute steps,
 * while the hour and min wheels are always hidden. setPicker must run before any other method that
 * touches the wheels, since it looks them up and attaches their adapters and listeners. The shared
 * hours and mins lists are rebuilt by formatDataByTime so that today offers only times from the
 * next ten-minute mark on. The selection listeners rebuild these lists and restore the previous
 * choice whenever the day or hour changes, and getCodeDay and getShowValue read the selection back
 * as text.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.view.View;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DataTool;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.wheel.adapter.ArrayWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SpecailCarWheelTime {
	public static final int DEFULT_START_YEAR = 1990;
	public static final int DEFULT_END_YEAR = 2100;
	private int startYear = DEFULT_START_YEAR;
	private int endYear = DEFULT_END_YEAR;
	private int startMonth;
	private int endMonth;
	private int startDay;
	private int endDay;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;

	private View view;
	private boolean timeRange = false;
	/**
	 * Set by setPicker; getCodeDay uses it to decide whether index 0 of the day wheel is the
	 * "现在用车" entry.
	 */
	private int model = 1;
	/**
	 * When true, model 1 puts a "现在用车" entry first on the day wheel and hides the hour and minute
	 * wheels while it is selected.
	 */
	boolean isNeedNowUse = false;
	public SpecailCarWheelTime(View view,boolean isNeedNowUse) {
		super();
		this.view = view;
		this.isNeedNowUse = isNeedNowUse;
		setView(view);
	}
	public void setPicker(Calendar curen, int intevalsDay,
			int mmodel) {
		setPicker(curen, intevalsDay, mmodel, null);
	}

	/**
	 * Labels shown by wv_day and wv_month, cleared and refilled in place by formatDataByTime.
	 * Readers look values up by the wheels' current positions in these lists, so the lists must be
	 * rebuilt before those positions are set.
	 */
	ArrayList<String> mins = new ArrayList<String>();
	ArrayList<String> hours = new ArrayList<String>();

	/**
	 * 
	 * @Title: formatDataByTime
	 * @Description: 根据选中的时间进行格式化数据内容
	 * @param isCurrentDay
	 *            选中时间是否为当天
	 * @param isCurrentHour
	 *            选中时间是否为当前小时内
	 */
	private void formatDataByTime(boolean isCurrentDay, boolean isCurrentHour,int model) {
		mins.clear();
		hours.clear();
		if (isCurrentDay) {
			Calendar cal = Calendar.getInstance();
			int tempMinute = cal.get(Calendar.MINUTE);
			// Rounds now up to the next ten-minute mark, e.g. 14:13 becomes 14:20 and 14:58
			// becomes 15:00, so the hour list below starts at the rounded hour.
			int space = tempMinute % 10;
			if (space > 0) {
				cal.add(Calendar.MINUTE, 10 - space);
			}
			int indext = 0;
			// Earlier minutes are dropped only within the current hour: minute 20 gives start
			// index 4, so the list runs "20" to "55". In a later hour all twelve steps appear.
			if(isCurrentHour){
				indext = cal.get(Calendar.MINUTE)/5;
			}
			for (int k = indext; k < 12; k++){
				// Only 0 and 5 need a leading zero; every other step is already two digits.
				if (k ==0) {
					mins.add("00");
				} else if (1 == k) {
					mins.add("05");
				} else {
					mins.add(String.valueOf(k * 5));
				}
			}
			for (int i = cal.get(Calendar.HOUR_OF_DAY); i < 24; i++) {
				hours.add(String.valueOf(i));
			}
		} else {
			mins.add("00");
			mins.add("05");
			mins.add("10");
			mins.add("15");
			mins.add("20");
			mins.add("25");
			mins.add("30");
			mins.add("35");
			mins.add("40");
			mins.add("45");
			mins.add("50");
			mins.add("55");
			for (int i = 0; i < 24; i++) {
				hours.add(String.valueOf(i));
			}
		}
	}

	public void setPicker(Calendar curen, int intevalsDay, int mmodel,
			Calendar curren) {
		this.model = mmodel;
		
		Calendar cal = Calendar.getInstance();
		// times is true when no time is given or the given time falls today. The second flag is
		// true when no time is given or its hour equals the current hour, so a null time yields
		// today's trimmed lists.
		boolean times = null==curren?true:curren.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
				&& curren.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
				&& curren.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH);
		formatDataByTime(times, null == curren
				|| curren.get(Calendar.HOUR_OF_DAY) == cal.get(Calendar.HOUR_OF_DAY), mmodel);
		
		wv_year = (WheelView) view.findViewById(R.id.year);
		ArrayList list = DataTool.getDays(curen, intevalsDay);
		// In model 1 with isNeedNowUse, index 0 of the day wheel becomes the "现在用车" entry. This is
		// why setChoose starts its search at 1 and getCodeDay returns "" for index 0.
		if (1 == mmodel) {
			if(isNeedNowUse){
				list.add(0, new DayData(new Date(), "现在用车"));
			}
		}
		ArrayWheelAdapter<DayData> adapter = new ArrayWheelAdapter<DayData>(list);
		wv_year.setAdapter(adapter);// 设置"年"的显示数据
	
		// 月
		wv_month = (WheelView) view.findViewById(R.id.month);
		ArrayWheelAdapter<String> adapters = new ArrayWheelAdapter<String>(hours);
		wv_month.setAdapter(adapters);// 设置"小时"的显示数据
		wv_month.setLabel("时");// 添加文字
		// 日
		wv_day = (WheelView) view.findViewById(R.id.day);
		ArrayWheelAdapter<String> adapterm = new ArrayWheelAdapter<String>(mins);
		wv_day.setAdapter(adapterm);// 设置"分钟"的显示数据
		wv_day.setLabel("分");// 添加文字
		
		// setChoose needs the hour and minute adapters already set, since it selects positions by
		// looking up values in the rebuilt lists.
		int currentDay = setChoose(mmodel, curren,list);
		wv_year.setCurrentItem(currentDay);
		
		// 小时
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		// 分钟
		wv_mins = (WheelView) view.findViewById(R.id.min);
		// 添加"年"监听
		OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(int index) {
				// In model 1 with the extra entry, the hour and minute wheels show only when a
				// real day (index above 0) is picked.
				if(isNeedNowUse){
				if( 1==mmodel){
					SetViewUtils.setVisible(wv_month, index > 0);
					SetViewUtils.setVisible(wv_day, index > 0);
				}
				}else{
					SetViewUtils.setVisible(wv_month, true);
					SetViewUtils.setVisible(wv_day, true);
				}
				Calendar cal = Calendar.getInstance();
				// getCodeDay is read before the adapters are replaced, so cal holds the previously
				// picked time, or now when nothing parseable is picked. setChoose can then
				// reselect the same hour and minute in the new lists.
				if(StringUtils.isNotBlank(getCodeDay())){
					Date date = VeDate.strToDate(getCodeDay(),"yyyy-MM-dd HH:mm");
					if(date!=null){
						cal.setTime(date);
					}
				}
				// The current-hour flag uses the hour wheel's position 0, which on today is the
				// first offered hour.
				formatDataByTime(isCurrentDay(),wv_month.getCurrentItem() == 0 ? true : false,mmodel);
				wv_month.setAdapter(new ArrayWheelAdapter<String>(hours));
				wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));
				
				// The returned day index is not used here; the call only re-selects hour and
				// minute.
				setChoose(mmodel, cal,list);
			}
		};

		// 添加"小时"监听
		OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Calendar cal = Calendar.getInstance();
				if(StringUtils.isNotBlank(getCodeDay())){
					cal.setTime(VeDate.strToDate(getCodeDay(),"yyyy-MM-dd HH:mm"));
				}
				formatDataByTime(isCurrentDay(), wv_month.getCurrentItem() == 0 ? true : false,mmodel);
				wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));
				// Keeps the earlier minute when it is still offered; otherwise formatMinIndex
				// falls back to index 0.
				wv_day.setCurrentItem(formatMinIndex(String.valueOf(cal.get(Calendar.MINUTE))));
			}
		};
		// 添加"分钟"监听
		OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
			}
		};
		wv_year.setOnItemSelectedListener(wheelListener_year);
		wv_month.setOnItemSelectedListener(wheelListener_month);
		wv_day.setOnItemSelectedListener(wheelListener_day);
		
		// Applies the listener's visibility rule to the initial selection: when the "现在用车" entry
		// is selected, hour and minute are hidden.
		if( 1==mmodel && currentDay==0&& isNeedNowUse){
			//定日期一定会要时分，只要现在用车的时候，月的时候  等于 天的时候 要隐藏
			wv_month.setVisibility(View.GONE);
			wv_day.setVisibility(View.GONE);
		}
		wv_hours.setVisibility(View.GONE);
		wv_mins.setVisibility(View.GONE);
		//隐藏年的位置位置
		SetViewUtils.setVisible(wv_year, 3 != mmodel);
		float textsize = 18.0f;
		wv_day.setTextSize(textsize);
		wv_month.setTextSize(textsize);
		wv_year.setTextSize(textsize);
		wv_hours.setTextSize(textsize);
		wv_mins.setTextSize(textsize);
		// In model 2 without a given time, the default is pushed 30 minutes past the first offered
		// minute. "20" becomes 50 and selects "50". "40" becomes 70, which moves the hour wheel
		// one step forward unless it is already on the last hour, refills the full minute list and
		// selects "10".
		if(2==mmodel&&null==curren){
				String minss = (String) wv_day.getAdapter().getItem(wv_day.getCurrentItem());
			int _addMinut = StringUtils.isNotBlank(minss)?Integer.parseInt(minss):0;
			 _addMinut+=30;
			 if(_addMinut>=60){
				 int _indext = hours.size()>wv_month.getCurrentItem() + 1?	wv_month.getCurrentItem() + 1:wv_month.getCurrentItem();
				 wv_month.setCurrentItem(_indext);
				 	formatDataByTime(isCurrentDay(), false ,mmodel);
					wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));
					wv_day.setCurrentItem(formatMinIndex(_addMinut-60+""));
			 }else{
				 wv_day.setCurrentItem(formatMinIndex(_addMinut+""));
			 }
		}
	}

	/**
	 * Returns the day-wheel index whose date formats like the given time's date, or 0 when nothing
	 * matches or the time is null. It also selects hour and minute; with a null time both wheels
	 * go to index 0.
	 */
	private int setChoose(int mmodel,  Calendar curren,ArrayList<DayData> list) {
		
		int returnCurren = 0;
		int hour = 0;
		int min = 0;
		if (curren != null) {
			// 设置选择时间
			int year_num = curren.get(Calendar.YEAR);
			int month_num = curren.get(Calendar.MONTH) + 1;
			int day_num = curren.get(Calendar.DAY_OF_MONTH);
			String what = FormatUtils.formatDate(String.valueOf(year_num),
					String.valueOf(month_num), String.valueOf(day_num));
			for (int k = 1 ==mmodel ? 1:0 ; k < list.size(); k++) {
				DayData daydata = list.get(k);
				if (daydata != null) {
					String dateStr = VeDate.dateToStr(daydata.getDate());
					if (StringUtils.isNotBlank(dateStr)) {
						if (dateStr.equals(what)) {
							returnCurren = k;
							break;
						}
					}
				}
			}
			// Rounds the minute up to a multiple of ten, e.g. 13 becomes 20. A result with no
			// entry in mins, such as 60 from 55, makes formatMinIndex return 0.
			int k = curren.get(Calendar.MINUTE)%10;
		
			int minute = curren.get(Calendar.MINUTE);
			if(k!=0){
				minute=  minute + 10 - k;
				curren.add(Calendar.MINUTE, 10 -minute%10);
				}
		
			hour = formatHourIndex(String.valueOf(curren.get(Calendar.HOUR_OF_DAY)));
			min = formatMinIndex(String.valueOf(minute));
		}
		wv_day.setCurrentItem(min);
		wv_month.setCurrentItem(hour);
		return returnCurren;
	}

	/**
	 * Searches by exact string, and hour labels have no leading zero. A missing value gives index
	 * 0 rather than an error.
	 */
	private int formatHourIndex(String i) {
		int k = 0;
		for (int t = 0; t < hours.size(); t++) {
			if (hours.get(t).equals(i)) {
				k = t;
				break;
			}
		}
		return k;
	}

	private int formatMinIndex(String i) {
		int k = 0;
		for (int t = 0; t < mins.size(); t++) {
			if (mins.get(t).equals(i)) {
				k = t;
				break;
			}
		}
		return k;
	}

	/**
	 * Must follow setPicker, which assigns all five wheels.
	 */
	public void setCyclic(boolean cyclic) {
		wv_year.setCyclic(cyclic);
		wv_month.setCyclic(cyclic);
		wv_day.setCyclic(cyclic);
		wv_hours.setCyclic(cyclic);
		wv_mins.setCyclic(cyclic);
	}

	/**
	 * 获得显示的时间
	 */
	public String getShowValue() {
		// Returns "现在用车" for that entry. Otherwise it takes the day's date plus, for each visible
		// wheel, the zero-padded hour (e.g. "9" becomes "09") and the minute, and hands the result
		// to FormatUtils.formatDateCarShwo.
		Object thisyear = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
		if (thisyear instanceof DayData) {
			DayData daydata = (DayData) thisyear;
			if("现在用车".equals(daydata.getValue())){
				return "现在用车";
			}else{
				StringBuilder sb = new StringBuilder();
				sb.append(VeDate.dateToStr(daydata.getDate()));
				
				if(wv_month.getVisibility() == View.VISIBLE){
					sb.append(" ");
					String thishor= hours.size() > wv_month.getCurrentItem()?hours.get(wv_month
							.getCurrentItem()):"";
					sb.append(StringUtils.isNotBlank(thishor)&&Integer.parseInt(thishor) > 9 ? thishor : "0"+thishor);
					sb.append(":");
				}
				if (wv_day.getVisibility() == View.VISIBLE) {
					sb.append(wv_day.getAdapter().getItem(wv_day.getCurrentItem()));
					sb.append("");
				}
				return FormatUtils.formatDateCarShwo(sb.toString(), false,
						false, true, true);
			}
		} else {
			return "";
		}
	}

	/**
	 * Builds a "yyyy-MM-dd HH:mm" string, the pattern the listeners parse, with month and day
	 * padded (3 becomes "03"). The time parts are appended only while their wheels are visible,
	 * and the "现在用车" entry in model 1 yields "".
	 */
	public String getCodeDay() {
		if(1==model){
			if(isNeedNowUse && 0==wv_year.getCurrentItem()){
				return "";
			}
		}
		StringBuffer sb = new StringBuffer();
		Object thisyear = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
		if (thisyear instanceof DayData) {
			DayData daydata = (DayData) thisyear;
			Calendar cal = Calendar.getInstance();
			cal.setTime(daydata.getDate());
			sb.append(cal.get(Calendar.YEAR));
			sb.append("-");
			sb.append(cal.get(Calendar.MONTH) + 1 > 9 ? String.valueOf((cal
					.get(Calendar.MONTH) + 1)) : "0"
					+ String.valueOf(cal.get(Calendar.MONTH) + 1));
			sb.append("-");
			sb.append(cal.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(cal
					.get(Calendar.DAY_OF_MONTH)) : "0"
					+ cal.get(Calendar.DAY_OF_MONTH));
			if (wv_month.getVisibility() == View.VISIBLE) {
				sb.append(" ");
				String thishor= hours.size() > wv_month.getCurrentItem()?hours.get(wv_month
						.getCurrentItem()):"";
				sb.append(StringUtils.isNotBlank(thishor)&&Integer.parseInt(thishor) > 9 ? thishor : "0"+thishor);
			}
			if (wv_day.getVisibility() == View.VISIBLE) {
				sb.append(":");
				sb.append(wv_day.getAdapter().getItem(wv_day.getCurrentItem()));
			}
		}

		return sb.toString();
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

	/**
	 * 
	 * @param startMonth
	 *            开始月份
	 * @param endMonth
	 *            结束月份
	 * @param startDay
	 *            每个月的最大起始天数
	 * @param endDay
	 *            每个月的最大结束天数
	 */
	public void setTimeRange(int startMonth, int endMonth, int startDay,
			int endDay) {
		timeRange = true;
		this.startMonth = startMonth;
		this.endMonth = endMonth;
		this.startDay = startDay;
		this.endDay = endDay;
	}

	public boolean isCurrentDay() {
		// Compares the selected day's year, month and day with now. The "现在用车" entry is dated with
		// new Date() when built, so it counts as today.
		Object thisyear = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
		if (thisyear instanceof DayData) {
			
			Calendar now = Calendar.getInstance();
			int hour = now.get(Calendar.HOUR_OF_DAY);
			Calendar throw_day =Calendar.getInstance();
			DayData daydata = (DayData) thisyear;
			throw_day.setTime(daydata.getDate());
			return now.get(Calendar.YEAR) == throw_day.get(Calendar.YEAR)
					&& now.get(Calendar.MONTH) == throw_day.get(Calendar.MONTH)
					&& now.get(Calendar.DAY_OF_MONTH) == throw_day.get(Calendar.DAY_OF_MONTH);
		} else {
			return false;
		}

	}

	public void refreshTime(Calendar curen, int intevalsDays, int mmodel,
			Calendar print) {
		// Rebuilds the whole picker, including adapters and listeners, through setPicker.
		setPicker(curen, intevalsDays, mmodel, print);
	}
}

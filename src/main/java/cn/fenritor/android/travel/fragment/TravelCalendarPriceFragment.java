/*
 * Renders one month of a price calendar into a prebuilt grid of WeekView rows and DayView cells,
 * and reports the single selected day through OnPriceChangeListener. The argument constructor
 * builds the MonthData up front. onCreateView inflates the grid and registers the page view with
 * the ViewPagerForScrollView, and onViewCreated draws it with refreshShow.
 * refreshTravelCalendarPriceFragment and refreshPriceData later rebuild or update the month and
 * redraw, while choosedDay keeps the selection across redraws.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.libary.calender.DataTool;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.DayView;
import cn.fenritor.android.libary.calender.MonthData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.calender.WeekData;
import cn.fenritor.android.libary.calender.WeekView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.x;

/**
 *   显示带报价的稍微强大点的日历
 */
@SuppressLint("ValidFragment")
public class TravelCalendarPriceFragment extends BaseFragment{

	/**
	 * Month model drawn by refreshShow. With the no-argument constructor it stays null, and
	 * refreshShow then draws nothing.
	 */
	public MonthData month;
	private Resources resource;
	private LinearLayout month_grid;
	private TextView month_title;
	/**
	 * The selected day, or null. The click handler clears the previous day's flag through it, so
	 * at most one day stays selected.
	 */
	private DayData choosedDay;
	private ViewPagerForScrollView viewPager;
	/**
	 * mode is the page position passed to setObjectForPosition; type is set by
	 * refreshTravelCalendarPriceFragment.
	 */
	private int type,mode;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.calendar_month_view, container,false);
		month_grid = (LinearLayout) view.findViewById(R.id.month_grid);
		month_title = (TextView) view.findViewById(R.id.month_title);
		resource = SkinManager.getInstance().getResourceManager().getResources();
		x.view().inject(this, view);
		// Only the argument constructor sets viewPager, so a fragment built with the empty
		// constructor skips this registration.
		if(viewPager!=null){
			viewPager.setObjectForPosition(view,mode);	
		}
		
		return view;
	}
	
	public TravelCalendarPriceFragment() {
		super();
	}
	
	/**
	 * Moves startdate to the 1st of its month, which changes the caller's Calendar. The last day
	 * is found by adding one month and subtracting one day: from the 1st of a 30-day month, +1
	 * month reaches the next 1st and −1 day gives the 30th.
	 */
	public TravelCalendarPriceFragment(Calendar startdate,ArrayList<Calendar>prices,int mode,ViewPagerForScrollView viewPager){
		this.viewPager = viewPager;
		this.mode = mode;
		startdate.set(Calendar.DATE, 1);
		Calendar lastdate = Calendar.getInstance();
		lastdate.setTime(startdate.getTime());
		lastdate.add(Calendar.MONTH, 1);
		lastdate.add(Calendar.DATE,-1);
		
		// Calendar.MONTH is zero-based, so MonthData receives 0 for January.
		month = new MonthData(startdate.get(Calendar.MONTH),startdate.get(Calendar.YEAR),startdate.getTime());
		List<WeekData> weeks = DataTool.getSimpleMonthCells(month,startdate,lastdate,prices);
		month.setListweek(weeks);
	}
	
	/**
	 * Rebuilds the month the same way as the constructor and redraws at once. The view must
	 * already exist, because refreshShow reads month_grid.
	 */
	public void refreshTravelCalendarPriceFragment(Calendar startdate,ArrayList<Calendar>prices,int type){
		this.type = type;
		startdate.set(Calendar.DATE, 1);
		Calendar lastdate = Calendar.getInstance();
		lastdate.setTime(startdate.getTime());
		lastdate.add(Calendar.MONTH, 1);
		lastdate.add(Calendar.DATE,-1);
		month = new MonthData(startdate.get(Calendar.MONTH),startdate.get(Calendar.YEAR),startdate.getTime());
		List<WeekData> weeks = DataTool.getSimpleMonthCells(month,startdate,lastdate,prices);
		month.setListweek(weeks);
		refreshShow();
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		month_title.setVisibility(View.GONE);
		refreshShow();
		super.onViewCreated(view, savedInstanceState);
	}

	
	public void refreshShow(){
		if(month==null){
			return;
		}
		
		List<WeekData> weeks = month.getListweek();
		if(weeks==null||weeks.isEmpty()){
			return;
		}
		
		// Child 0 of month_grid is a header, and week rows start at index 1. With 7 children and 5
		// weeks, only child 6 is hidden. Rows that are used are set visible again below, so a
		// later month with more weeks shows them.
		if(weeks.size()<month_grid.getChildCount()-1){
			for(int i=weeks.size()+1;i<month_grid.getChildCount();i++){
				month_grid.getChildAt(i).setVisibility(View.GONE);
			}
		}
		
		month_grid.getChildAt(0).setBackgroundResource(R.color.calendar_default_bg);
		for(int i=0;i<weeks.size();i++){
			final WeekView line = (WeekView) month_grid.getChildAt(i+1);
			line.setVisibility(View.VISIBLE);
			List<DayData> days = weeks.get(i).getWeekList();
			if(days==null||days.isEmpty()){
				continue;
			}
			
			for(int j=0;j<days.size();j++){
				final DayData day = days.get(j);
				DayView dayview = (DayView) line.getChildAt(j);
				dayview.setVisibility(View.VISIBLE);
				// Every cell gets the default background, colors and clickability before its day's
				// state is applied, so styles from an earlier draw don't carry over.
				dayview.setDefaultBg();
				dayview.setBackgroundColor(resource.getColor(R.color.calendar_default_bg));
				dayview.setTextColor(resource.getColor(R.color.calendar_text_unchoose_color),resource.getColor(R.color.calendar_text_unchoose_color));
				dayview.setClickable(day.isSelectable());
				if(day.isCurrentMonth()){
					dayview.setTextColor(resource.getColor(R.color.text_pale_black),resource.getColor(R.color.calendar_text_canchoose_subscript_color));
					dayview.setText(day.getValue(),day.showPriceValue());
					if(day.isSelected()){
						dayview.setDayBg(R.mipmap.travel_main_color_circle);
						dayview.setTextColor(resource.getColor(R.color.calendar_text_selected_content_color),0);
					}
					if(day.hasPrice()){
						// Only priced days get a click handler. Clicking the selected day clears
						// the selection and clicking another moves it. The listener then receives
						// choosedDay (null after a clear), and the grid redraws.
						dayview.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(day.isSelected()){
									choosedDay = null;
									day.setSelected(false);
								}else{
									if(choosedDay!=null){
										choosedDay.setSelected(false);
									}
									day.setSelected(true);
									choosedDay = day;
								}
								if(opcl!=null){	
									opcl.choosePriced(choosedDay);
								}
								refreshShow();
							}
						});
						
					}else{
						dayview.setTextColor(resource.getColor(R.color.shendark_bg),0);
					}
				}else{
					// Days outside the displayed month are hidden.
					dayview.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public void refreshPriceData(ArrayList<PriceData> prices){
		DataTool.formatMonthDataPrice(month, prices);
		refreshShow();
	}
	
	private OnPriceChangeListener opcl;
	public void setOnPriceChangeListener(OnPriceChangeListener onPriceListener){
		this.opcl =onPriceListener;
	}
	
	public interface OnPriceChangeListener{
		public void choosePriced(DayData day);
	}

	/**
	 * Clears the flag and choosedDay without notifying the listener or redrawing, so cells keep
	 * their look until the next refreshShow.
	 */
	public void cancelChoose() {
		if(choosedDay!=null){
			this.choosedDay.setSelected(false);
			choosedDay=null;
		}
	}
}

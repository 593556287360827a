/*
 * Shows a date picker whose range, default selection and mode come from the launching Intent, and
 * overlays prices fetched from the server. initJumpData reads the extras into the fields. onStart
 * hands those fields to the picker once and starts the price request. The picker's callbacks write
 * the choice back into the Intent and finish with result code 300: CHOOSE_DATE, CHOOSE_PRICE and
 * CHOOSE_DAYDATA for a single pick, or CHOOSE_DATES for several.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.b2glogic.PriceRequestLogic;
import cn.fenritor.android.libary.calender.CalendarPickerView;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 日历
 * 
 * 选择日期后将结果通过setResult返回，并请求服务器价格显示在日历上
 */
@ContentView(value = R.layout.calendar_layout)
public class CalendarActivity extends BaseActivity {

	// topview
	@ViewInject(R.id.calendar_topview)
	private TopView							topview;
	// 日历控件的view
	@ViewInject(R.id.calendar_picker_view)
	private CalendarPickerView				calendar_picker_view;

	/**
	 * Both bounds start at the current moment. initJumpData pushes maxCal six months ahead unless
	 * a maxDate extra overrides it.
	 */
	private Calendar						minCal					= Calendar.getInstance();// 日历日期范围
	private Calendar						maxCal					= Calendar.getInstance();
	private ArrayList<Calendar>				selected				= new ArrayList<Calendar>();
	/**
	 * Read from MODEL and defaults to 1 when that extra is missing, but stays 0 when the Intent
	 * has no extras at all. It is also sent with the price request.
	 */
	private int								model;									// 初始单程往返
	private boolean							isConEnd				= false;
	private String							unitChecekName;							// 每一项的名字
	/**
	 * Guards onStart so the picker and the price request are set up only on the first start, not
	 * each time the activity returns to the foreground.
	 */
	boolean									isFirst					= true;

	@Override
	public void initWidget() {
		initJumpData();
		topview.setRightButtontext("回到顶部");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				calendar_picker_view.setSelection(0);
			}
		});

	}

	@Override
	protected void onStart() {
		ActivityInfo.onStartTrace(getClass().getName());
		super.onStart();
		if (isFirst) {
			isFirst = false;
			calendar_picker_view.init_data(unitChecekName, isConEnd, minCal, maxCal, selected, model, new CalendarPickerView.CallBackDate() {

				@Override
				public void exceut(String year, String month, String day, String price, DayData dayData) {
					getIntent().putExtra("CHOOSE_DATE", FormatUtils.formatDate(year, month, day));
					getIntent().putExtra("CHOOSE_PRICE", price);
					getIntent().putExtra("CHOOSE_DAYDATA", dayData);
					// The result reuses the launching Intent, so it also carries all of the
					// original extras.
					setResult(300, getIntent());
					finish();
				}

				@Override
				public void exceut(ArrayList<DayData> dates) {
					getIntent().putExtra("CHOOSE_DATES", dates);
					setResult(300, getIntent());
					finish();
				}

				@Override
				public void refreshTopView(String title) {
					if (StringUtils.isNotBlank(title)) {
						topview.setTitle(title);
					}
				}
			});
			PriceRequestLogic.refreshPriceCalendar(this, model, new RequestCallBackForPrice() {

				@Override
				public void callBack(ArrayList<PriceData> priceData) {
					calendar_picker_view.refreshPrice(priceData);
				}
			});
		}
		ActivityInfo.endStartTrace(getClass().getName());
	}

	/**
	 * 初始化年月范围
	 */
	private void initJumpData() {
		// Example: opened on 15 January with no maxDate, the upper bound becomes 15 July at the
		// same time of day.
		maxCal.add(Calendar.MONTH, 6);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isConEnd = bundle.getBoolean("IS_CON_END", false);
			unitChecekName = bundle.getString("UNIT_CHECKD_NAME", "");
			String topText = bundle.getString("TITEL_VALUE");
			if (StringUtils.isNotBlank(topText)) {
				topview.setTitle(topText);
			}
			if (StringUtils.isNotBlank(bundle.getString("minDate"))) {
				minCal.setTime(VeDate.strToDate(bundle.getString("minDate")));
			}
			if (StringUtils.isNotBlank(bundle.getString("maxDate"))) {
				maxCal.setTime(VeDate.strToDate(bundle.getString("maxDate")));
			}
			model = bundle.getInt("MODEL", 1);// 默认单程

			String defultDate = bundle.getString("DATE");
			ArrayList<Calendar> defultDates = (ArrayList<Calendar>) bundle.getSerializable("DATES");
			
			// The default selection prefers the DATES list, then the DATE string, then minCal
			// itself. A DATE that fails to parse still adds a calendar set to now. minCal is added
			// by reference, so the selection and the lower bound are the same object.
			if(defultDates!=null&&!defultDates.isEmpty()){
				selected.addAll(defultDates);
			}else 
			if (StringUtils.isNotBlank(defultDate)) {
				Calendar cal = Calendar.getInstance();
				Date date = VeDate.strToDate( defultDate);
				if(date!=null){
					cal.setTime(date);
				}
				selected.add(cal);
			}else{
				selected.add(minCal);
			}
		}
	}

	/**
	 * 价格日历请求回调
	 */
	public interface RequestCallBackForPrice {
		void callBack(ArrayList<PriceData> priceData);
	}
}

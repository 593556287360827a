/*
 * Lets the user edit a trip search filter (start and end date, departure airport city, passenger
 * name and flight number) that arrives as a TrainInfoRequest under the "bean" extra and goes back
 * under the same key with RESULT_OK. initWidget fills the views from the incoming request. The
 * date pickers, the city list result and the clear button then update chooseStartDay, chooseEndDay
 * and currentCity. sumbitData validates the two dates and copies those fields and the two text
 * boxes into the request before finishing.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import cn.fenritor.android.airportservice.request.TrainInfoRequest;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_airport_service_route)
public class AirportServiceRouteFilterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Request code for CityListActivity; onActivityResult reacts only to this code.
	 */
	private static final int CITY_DEPARTURE = 154;
	@ViewInject(R.id.tv_clear)
	TextView tvClear;
	@ViewInject(R.id.tv_search)
	TextView tvSearch;
	@ViewInject(R.id.tr_airport)
	TableRow trAirport;
	@ViewInject(R.id.tr_start_time)
	TableRow trStartTime;
	@ViewInject(R.id.tr_end_time)
	TableRow trEndTime;
	@ViewInject(R.id.tv_start_time)
	TextView tvStartTime;
	@ViewInject(R.id.tv_airport)
	TextView tvAirport;
	@ViewInject(R.id.tv_end_time)
	TextView tvEndTime;
	@ViewInject(R.id.ed_name)
	EditText edName;
	@ViewInject(R.id.ed_flight_no)
	EditText edFlightNo;
	/**
	 * Each picker is built on its first tap and then kept, so later taps re-show the same instance
	 * instead of building a new one.
	 */
	private TimePickerView dayStartDialog;
	private TimePickerView endStartDialog;
	/**
	 * Dates are held as picker strings joined with hyphens. These fields, not the TextView text,
	 * are what get validated and submitted.
	 */
	private String chooseStartDay;
	private String chooseEndDay;
	TrainInfoRequest request;
	/**
	 * Set only by a city list result. It stays null when the user keeps the incoming city, so
	 * sumbitData then leaves cfcity as the bean had it.
	 */
	CityContent currentCity;

	@Override
	public void initWidget() {
		trStartTime.setOnClickListener(this);
		trEndTime.setOnClickListener(this);
		trAirport.setOnClickListener(this);
		tvClear.setOnClickListener(this);
		tvSearch.setOnClickListener(this);

		// If the extra is missing, request stays null and no view is filled. Each field below is
		// applied only when non-empty, so blank ones keep the layout's defaults.
		request = (TrainInfoRequest) getIntent().getSerializableExtra("bean");
		if (request != null) {
			String start = request.getStarttime();
			String end = request.getEndtime();
			String flightNo = request.getHbh();
			String name = request.getCjr();
			String cfcity = request.getCfcity();
			if (!TextUtils.isEmpty(start)) {
				chooseStartDay = start;
				SetViewUtils.setView(
						tvStartTime,
						FormatUtils.formatDateShwo(chooseStartDay, true, true,
								true));
			}

			if (!TextUtils.isEmpty(end)) {
				chooseEndDay = end;
				SetViewUtils.setView(
						tvEndTime,
						FormatUtils.formatDateShwo(chooseEndDay, true, true,
								true));
			}

			if (!TextUtils.isEmpty(name))
				edName.setText(name);
			if (!TextUtils.isEmpty(flightNo))
				edFlightNo.setText(flightNo);
			// cfcity is a city code looked up in the cached flight city table. The airport name is
			// shown when it is non-blank; otherwise the city name is shown.
			if (!TextUtils.isEmpty(cfcity)) {
				FlightCity city = CacheFlightCityCompose.getInstance()
						.getFlightCity(cfcity);
				SetViewUtils
						.setView(tvAirport, StringUtils.isNotBlank(city
								.getAirportName()) ? city.getAirportName()
								: city.getCityName());
			}
		}
	}

	/**
	 * Shows a toast and fails when VeDate.getDays(start, end) is positive. A zero result, as for
	 * equal dates, passes.
	 */
	public boolean checkDate() {
		long days = VeDate.getDays(chooseStartDay, chooseEndDay);
		if (days > 0) {
			ToastUtils.Toast_default("起始日期不能大于截止日期！");
			return false;
		}
		return true;
	}

	/**
	 * The arguments are swapped compared with checkDate. A result of 31 passes and 32 is rejected
	 * with a toast.
	 */
	public boolean checkAllDate() {
		long days = VeDate.getDays(chooseEndDay, chooseStartDay);
		if (days > 31) {
			ToastUtils.Toast_default("航班日期最多周期一个月！");
			return false;
		}
		return true;
	}

	private void sumbitData() {
		// Short-circuit evaluation means the span check and its toast run only after the order
		// check passes, so at most one toast appears.
		if (!checkDate() || !checkAllDate()) {
			return;
		}
		String flightNo = edFlightNo.getText().toString();
		String name = edName.getText().toString();
		if (request != null) {
			request.setHbh(flightNo);
			request.setCjr(name);
			// Without a newly picked city, cfcity keeps whatever the incoming bean held.
			if(currentCity != null){
				String cfcity = currentCity.getCityCode();
				request.setCfcity(cfcity);
			}
				
			request.setStarttime(chooseStartDay);
			request.setEndtime(chooseEndDay);
		}
		// Reuses the launching intent, so any other extras it carried also go back to the caller
		// with the updated bean.
		Intent intent = getIntent();
		intent.putExtra("bean", request);
		setResult(RESULT_OK, intent);
		AirportServiceRouteFilterActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent, as when the city list is left without a choice, keeps the current city
		// and its display unchanged.
		if (intent == null) {
			return;
		}
		switch (requestCode) {
		case CITY_DEPARTURE:
			currentCity = (CityContent) intent
					.getSerializableExtra("cityContent");
			refreshCurrentCityData();
			break;
		}

	}

	/**
	 * 刷新当前城市数据
	 */
	private void refreshCurrentCityData() {
		// Falls back to a fixed default city when the result carried no cityContent, so the lookup
		// below always has a code to use.
		if (currentCity == null) {
			currentCity = new CityContent();
			currentCity.setCityCode("WUH");
			currentCity.setCityName("武汉");
			currentCity.setCityId("10458");
		}
		FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(
				currentCity.getCityCode());
		SetViewUtils.setView(
				tvAirport,
				StringUtils.isNotBlank(city.getAirportName()) ? city
						.getAirportName() : city.getCityName());
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// MethodInfo enter/end and the Sensors click tracking bracket every path through this
		// handler. Any new early return must keep them paired.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tr_airport:
			Intent intent = new Intent(AirportServiceRouteFilterActivity.this,
					CityListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("MODEL", 0);
			bundle.putString("TOPVIEW_TITLE", "选择机场");
			// Only a city picked on this screen is passed as CURRENT_CITY; a cfcity that came in
			// the bean is not passed.
			if (currentCity != null) {
				bundle.putSerializable("CURRENT_CITY", currentCity);
			}
			intent.putExtras(bundle);
			startActivityForResult(intent, CITY_DEPARTURE);
			break;
		case R.id.tr_start_time:
			if (dayStartDialog == null) {
				// The first tap builds the picker seeded with the current start date, or with an
				// empty string if there is none.
				dayStartDialog = SetViewUtils.showDateChooseRangeDialog(this,
						TimePickerView.Type.YEAR_MONTH_DAY, "起始日期",
						StringUtils.isNotBlank(chooseStartDay) ? chooseStartDay
								: "", 0,
						1, false,
						new TimePickerView.OnTimeSelectListener() {
							@Override
							public void onTimeSelect(String year, String month,
									String date, String hour, String min) {
								// Joins the picker's parts as year-month-day with hyphens, the
								// form the checks and the request use.
								chooseStartDay = year + "-" + month + "-" + date;
								SetViewUtils
										.setView(
												tvStartTime,
												FormatUtils
														.formatDateShwo(chooseStartDay,
																true, true,
																true));

							}
						});
			} else {
				dayStartDialog.show();
			}
			break;
		case R.id.tr_end_time:
			if (endStartDialog == null) {
				endStartDialog = SetViewUtils.showDateChooseRangeDialog(this,
						TimePickerView.Type.YEAR_MONTH_DAY, "终止日期",
						StringUtils.isNotBlank(chooseEndDay) ? chooseEndDay
								: "", 0,
						1, false,
						new TimePickerView.OnTimeSelectListener() {
							@Override
							public void onTimeSelect(String year, String month,
									String date, String hour, String min) {
								// Same pattern as the start picker, but it writes the end date and
								// its TextView.
								chooseEndDay = year + "-" + month + "-" + date;
								SetViewUtils
										.setView(
												tvEndTime,
												FormatUtils
														.formatDateShwo(chooseEndDay,
																true, true,
																true));

							}
						});
			} else {
				endStartDialog.show();
			}
			break;
		case R.id.tv_clear:
			setBackRequest();
			break;
		case R.id.tv_search:
			sumbitData();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Replaces the request with a new one holding only the default window: today (offset "0") to
	 * offset "7" via VeDate.getNextDay. Name, flight number and city are cleared from both the
	 * fields and the views. It does not finish, so the caller sees the reset only after search is
	 * pressed.
	 */
	private void setBackRequest() {
		request = new TrainInfoRequest();
		String start = VeDate.getNextDay(VeDate.getStringDateShort(), "0");
		String end = VeDate.getNextDay(VeDate.getStringDateShort(), "7");
		request.setStarttime(start);
		request.setEndtime(end);
		this.chooseStartDay = start;
		this.chooseEndDay = end;
		// Because currentCity is cleared along with the new request, a later submit sends no
		// cfcity at all.
		this.currentCity = null;
		this.tvAirport.setText("");
		this.edName.setText("");
		SetViewUtils.setView(tvStartTime,
				FormatUtils.formatDateShwo(chooseStartDay, true, true, true));
		SetViewUtils.setView(tvEndTime,
				FormatUtils.formatDateShwo(chooseEndDay, true, true, true));
		this.edFlightNo.setText("");
	}

}

/*
 * Shows a three-month price calendar for a trip route and records which departure day the user
 * picks. onCreateView finds the pager and the month tab bar. initData builds the price request
 * from cached dates and creates the three month pages. getRequest then sends the request, and
 * getRequestData hands the returned departures to every page. Tab taps and page swipes are kept in
 * step both ways. nowPage tells the selection listeners which page is in view, and a pick on that
 * page clears the other two.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.request.TravelGetTripProductPriceDetailRequest;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 日历选择fragment
 */
@SuppressLint("ValidFragment")
public class CalendarSelectionFragment extends BaseFragment {

	ViewPagerForScrollView viewPager;

	ToolButton toolButton;

	ArrayList<Fragment> list;

	CommonFragmentAdapter adapter;

	TravelCalendarPriceFragment calendar1;

	TravelCalendarPriceFragment calendar2;

	TravelCalendarPriceFragment calendar3;

	TravelGetTripProductPriceDetailRequest detailRequest;

	ArrayList<Calendar> cal;

	/**
	 * The selected day on each of the three pages, in page order. A page's listener sets the other
	 * two to null when a pick on it clears them.
	 */
	DayData choData1 = null;

	DayData choData2 = null;

	DayData choData3 = null;

	/**
	 * Index of the page in view. It is refreshed in onPageScrollStateChanged, not in
	 * onPageSelected, and the three price listeners compare against it.
	 */
	int nowPage = 0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.calendar_selection_fragment,
				container, false);
		viewPager = (ViewPagerForScrollView) v
				.findViewById(R.id.calendar_selection_viewpager);
		toolButton = (ToolButton) v
				.findViewById(R.id.calendar_selection_toolbutton);
		// initData must run after the findViewById calls, because it configures viewPager and
		// toolButton. It must also run before getRequest, because it creates detailRequest.
		initData();
		getRequest();
		return v;
	}

	private void initData() {
		detailRequest = new TravelGetTripProductPriceDetailRequest();
		String startData = TravelCache.getInstance().startDate;
		String endData = TravelCache.getInstance().endDate;
		// Missing cached dates default to today for the start and to one month after the start for
		// the end, so the request always carries a range.
		if (StringUtils.isBlank(startData)) {
			startData = VeDate.getStringDateShort();
		}
		if (StringUtils.isBlank(endData)) {
			endData = VeDate.getNextMonthShort(startData,1);
		}
		detailRequest.setKsrq(startData);
		detailRequest.setJsrq(endData);

		detailRequest.setXlbh(TravelCache.getInstance().routeNumber);

		list = new ArrayList<Fragment>();

		// The pages always start from today's month, whatever the cached start date used for the
		// request is; page n shows the month n months ahead.
		String nowData = VeDate.getStringDateShort();

		Calendar nowCalendar = VeDate.parse2Cal(nowData);

		calendar1 = new TravelCalendarPriceFragment(nowCalendar, cal, 0,
				viewPager);
		calendar2 = new TravelCalendarPriceFragment(VeDate.parse2Cal(VeDate.getNextMonthShort(
				nowData, 1)), cal, 1, viewPager);
		calendar3 = new TravelCalendarPriceFragment(VeDate.parse2Cal(VeDate.getNextMonthShort(
				nowData, 2)), cal, 2, viewPager);
		list.add(calendar1);
		list.add(calendar2);
		list.add(calendar3);
		adapter = new CommonFragmentAdapter(getFragmentManager(), list);
		// A limit of 3 covers both neighbours of any of the three pages. All pages therefore stay
		// alive and can be refreshed or cleared while off screen.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		toolButton.setCurrentItem(0);
		// Adds the three month labels as tabs in page order, so a tab's position equals its page
		// index.
		getMonth();

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				nowPage = viewPager.getCurrentItem();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				MethodInfo.onPageSelectedEnter(position, CalendarSelectionFragment.class);
				// Resizes the pager to the selected page's content, then moves the tab highlight
				// to match it.
				viewPager.resetHeight(position);
				toolButton.setCurrentItem(position);
				MethodInfo.onPageSelectedEnd();
			}
		});
		toolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CalendarSelectionFragment.class);
				// A tab tap moves the pager, and the onPageSelected that follows syncs the tab
				// highlight again.
				viewPager.setCurrentItem(toolButton.getCurrentPosition());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		getOnChangeData();
	}

	private void getOnChangeData() {
		calendar1.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
			@Override
			public void choosePriced(DayData data) {
				// Only a non-null pick made while this page is in view clears the other two pages
				// and their stored choices. A null from this page only clears choData1. The other
				// two listeners mirror this for their own pages.
				if (data != null && nowPage == 0) {
					calendar2.cancelChoose();
					calendar2.refreshShow();
					choData2 = null;
					calendar3.cancelChoose();
					calendar3.refreshShow();
					choData3 = null;
				}
				choData1 = data;
			}
		});
		calendar2.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
			@Override
			public void choosePriced(DayData data) {
				if (data != null && 1 == nowPage) {
					calendar1.cancelChoose();
					calendar1.refreshShow();
					choData1 = null;
					calendar3.cancelChoose();
					calendar3.refreshShow();
					choData3 = null;
				}
				choData2 = data;
			}
		});
		calendar3.setOnPriceChangeListener(new TravelCalendarPriceFragment.OnPriceChangeListener() {
			@Override
			public void choosePriced(DayData data) {
				if (data != null && 2 == nowPage) {
					calendar2.cancelChoose();
					calendar2.refreshShow();
					choData2 = null;
					calendar1.cancelChoose();
					calendar1.refreshShow();
					choData1 = null;
				}
				choData3 = data;
			}
		});
	}

	private void getRequestData(TrvaleGetTripProductPriceDetailResponse response) {
		ArrayList<TeamInfo> tdxxjh = response.getTdxxjh();

		cal = new ArrayList<Calendar>();
		ArrayList<PriceData> priceDatas = new ArrayList<PriceData>();
		// Builds one PriceData per departure group, with dfcj as the price, cfsj as the date and
		// tddh as the group number. The parsed cfsj date goes into cal at the same index.
		for (int i = 0; i < tdxxjh.size(); i++) {
			PriceData data = new PriceData();
			data.setXljg(tdxxjh.get(i).getDfcj());
			data.setDate(tdxxjh.get(i).getCfsj());
			data.setTddh(tdxxjh.get(i).getTddh());
			cal.add(VeDate.parse2Cal(tdxxjh.get(i).getCfsj()));
			priceDatas.add(data);
		}
		// Each page receives the full list, not only the entries for its own month.
		calendar1.refreshPriceData(priceDatas);
		calendar2.refreshPriceData(priceDatas);
		calendar3.refreshPriceData(priceDatas);
	}

	// 设置月份显示
	private void getMonth() {
		// Works on the current time: it takes month labels for this month and the next two, each
		// with its own year. Example: if the current month is December, month1 is "12". Adding one
		// month rolls to "01" with year2 one greater, so the second tab gets a year prefix.
		Calendar now = Calendar.getInstance();
		String month1 = getFormatMonth(now.get(Calendar.MONTH) + 1);
		int year1 = now.get(Calendar.YEAR);
		now.add(Calendar.MONTH, 1);
		String month2 = getFormatMonth(now.get(Calendar.MONTH) + 1);
		int year2 = now.get(Calendar.YEAR);
		now.add(Calendar.MONTH, 1);
		String month3 = getFormatMonth(now.get(Calendar.MONTH) + 1);
		int year3 = now.get(Calendar.YEAR);

		// The first tab never shows a year. Later tabs show one only when their year differs from
		// the first month's year.
		toolButton.addTextTab(month1 + "月");
		if (year1 == year2) {
			toolButton.addTextTab(month2 + "月");
		} else {
			// 显示年份
			TextView textView = toolButton
					.addTextTab(year2 + "年" + month2 + "月");
			setChangeColor(month2, year2, textView);
		}

		if (year1 == year3) {
			toolButton.addTextTab(month3 + "月");
		} else {
			// 显示年份
			TextView textView = toolButton
					.addTextTab(year3 + "年" + month3 + "月");
			setChangeColor(month3, year3, textView);
		}
	}

	private void setChangeColor(String month, int year, TextView textView) {
		StringBuilder data = new StringBuilder();
		data.append(year + "年" + month + "月");
		SpannableString spannableString = new SpannableString(data.toString());
		ForegroundColorSpan span = new ForegroundColorSpan(getActivity()
				.getResources().getColor(R.color.text_pale_dark_gray));
		// With the two-character month from getFormatMonth, the string ends in "MM月". Length minus
		// 3 therefore spans the year and 年. For example, a four-digit year gives an
		// eight-character string, and the span colors characters 0 to 4 (end 5 is exclusive),
		// leaving the month in the tab's default color.
		spannableString.setSpan(span, 0, data.length() - 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	private String getFormatMonth(int month) {
		String monthStr;
		// Pads the month to two digits: 3 becomes "03" and 11 stays "11". setChangeColor depends
		// on this width.
		if (month < 10) {
			monthStr = "0" + String.valueOf(month);
		} else {
			monthStr = String.valueOf(month);
		}
		return monthStr;
	}

	/**
	 * 返回选中日历
	 * 
	 * @return
	 */
	public DayData getCalendar() {
		// Checks the pages in month order, so if several pages still hold a choice, the earliest
		// month wins. A null result means nothing is selected.
		if (choData1 != null) {
			return choData1;
		} else if (choData2 != null) {
			return choData2;
		} else if (choData3 != null) {
			return choData3;
		} else {
			return null;
		}
	}

	public void getTicketData() {
	}


	/**请求价格日历*/
	private void getRequest(){
		Log.i("xml", detailRequest.toXML());

		// Sends the XML form of detailRequest through RequestForJson while a progress dialog wraps
		// the network call.
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.getTripProductPriceDetail(detailRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl(
				) {

					@Override
					public String onSuccess(String string) {
						Log.i("json",string);
						// Parses the JSON reply into the response type and fills every calendar
						// page. The returned null is the callback's result.
						TrvaleGetTripProductPriceDetailResponse response = PraseUtils
								.parseJson(string,
										TrvaleGetTripProductPriceDetailResponse.class);
						getRequestData(response);

						return null;
					}

					@Override
					public void onFailure(HttpException e, String s, ProgressDialog p) {
						TrvaleGetTripProductPriceDetailResponse response = PraseUtils.parseJson(
								"{\"res\":{\"xlbh\":\"1612130848574024\",\"xlmc\":\"张家界三日游\",\"tdxxjh\":[{\"tddh\":\"HYCS-GTF2016122401408\",\"cfsj\":\"2016-12-24\",\"bmjz\":\"2016-12-24\",\"kdsl\":\"27\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2016122501507\",\"cfsj\":\"2016-12-25\",\"bmjz\":\"2016-12-25\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2016123101106\",\"cfsj\":\"2016-12-31\",\"bmjz\":\"2016-12-31\",\"kdsl\":\"24\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010101106\",\"cfsj\":\"2017-01-01\",\"bmjz\":\"2017-01-01\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010701705\",\"cfsj\":\"2017-01-07\",\"bmjz\":\"2017-01-07\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"},{\"tddh\":\"HYCS-GTF2017010801805\",\"cfsj\":\"2017-01-08\",\"bmjz\":\"2017-01-08\",\"kdsl\":\"30\",\"dfcj\":\"100.0\"}],\"sts\":1,\"erc\":\"success\",\"emg\":\"1\",\"ser\":\"161219163851035821\",\"tme\":640,\"syst\":1482136731686}}",
								TrvaleGetTripProductPriceDetailResponse.class);
						getRequestData(response);
					}
				}
				);
	}
}

/*
 * Binds a list of months to list rows, each made of a title and a grid of week rows holding day
 * cells, and handles taps on those cells. The constructor first collects the days already marked
 * selected into checkeds and labels them by mode. That count drives every click later on. With one
 * preselected day, a tap reports that date through the callback. With two, taps run a range pick
 * kept in currentChoose, and the callback gets both picks once the second is chosen. After each
 * range step and after refreshPrice merges prices into the months, notifyDataSetChanged redraws
 * the list.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Adapter showing one {@link MonthData} per row; each row fills its
 * {@link WeekView} rows with {@link DayView} cells.
 */
public class MonthAdapter extends BaseAdapter {
	private Context context;
	private List<MonthData> weeklist;
	/**
	 * Selected current-month days found at construction; a size of 1 means single-date reporting,
	 * 2 means range picking, and it is cleared after a single-date report so later taps match
	 * neither branch.
	 */
	private List<DayData> checkeds = new ArrayList<DayData>();
	/**
	 * Days picked in the running range selection, in tap order; index 0 is the start date later
	 * taps are compared with.
	 */
	private ArrayList<DayData> currentChoose = new ArrayList<DayData>();
	private CalendarPickerView.CallBackDate callBackDate;
	private int model = 1;// 模式，默认1；5去程/回程;6入住/离店;7最早/最晚
	/**
	 * Colours come from the skin manager's resources rather than the context, so cells follow the
	 * active skin.
	 */
	private Resources resource;
	/**
	 * Shown on the selected cell only when exactly one day was preselected and this name is not
	 * blank.
	 */
	private String unitChecekName;

	/**
	 *
	 * @param unitChecekName
	 *            　只选择一个单位 校验的名称
	 * @param context
	 *            　上下文
	 * @param weeklist
	 *            　月历数据
	 * @param callBackDate
	 *            　日期改变实现回调
	 * @param model
	 *            　模式（默认1）,5去程/回程;6入住/离店;7最早/最晚
	 */
	public MonthAdapter(String unitChecekName, Context context, List<MonthData> weeklist,
						CalendarPickerView.CallBackDate callBackDate, int model) {
		this.context = context;
		this.unitChecekName = unitChecekName;
		// A null list becomes empty so getCount returns 0 instead of failing.
		this.weeklist = weeklist == null ? new ArrayList<MonthData>() : weeklist;
		this.callBackDate = callBackDate;
		resource = SkinManager.getInstance().getResourceManager()
				.getResources();
		this.model = model;
		// Must run after model is assigned, since the labels it sets depend on the mode.
		formatChooseData();
	}

	@Override
	public int getCount() {
		return weeklist.size();
	}

	@Override
	public MonthData getItem(int position) {
		return weeklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthData monthDescriptor = getItem(position);
		HolderView holderView = null;
		// Inflate only when there is no recycled row; the holder kept in the tag spares repeated
		// view lookups.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calendar_month_view, null);
			holderView.month_title = (TextView) convertView
					.findViewById(R.id.month_title);
			holderView.month_grid = (LinearLayout) convertView
					.findViewById(R.id.month_grid);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		SetViewUtils.setView(holderView.month_title,
				monthDescriptor.getLabel());
		// Every cell's look and listener is set again here because a recycled row still shows the
		// previous month's state.
		init(monthDescriptor, holderView.month_grid);
		return convertView;
	}

	private class HolderView {
		private TextView month_title;
		private LinearLayout month_grid;
	}

	/**
	 * Week i maps to grid child i + 1, so child 0 is never changed here and the grid must have at
	 * least one child more than the month has weeks.
	 */
	private void init(MonthData monthDescriptor, LinearLayout month_grid) {
		List<WeekData> weekdatalist = new ArrayList<WeekData>(
				monthDescriptor.getListweek());
		// Example: a 5-week month in a grid of 7 children gives 5 < 6, so child 6 is hidden and
		// children 1 to 5 are reused.
		if (weekdatalist.size() < month_grid.getChildCount() - 1) {// 隐藏多余的行
			for (int i = weekdatalist.size() + 1; i < month_grid
					.getChildCount(); i++) {
				View view = month_grid.getChildAt(i);
				view.setVisibility(View.GONE);
			}
		}
		for (int i = 0; i < weekdatalist.size(); i++) {
			WeekView gridRow = (WeekView) month_grid.getChildAt(i + 1);
			// Re-shown because an earlier month bound to this recycled row may have hidden it.
			gridRow.setVisibility(View.VISIBLE);// 显示该周行
			WeekData weekData = weekdatalist.get(i);
			List<DayData> dayList = new ArrayList<DayData>(
					weekData.getWeekList());
			for (int j = 0; j < dayList.size(); j++) {
				final DayData day = dayList.get(j);
				DayView dayView = (DayView) gridRow.getChildAt(j);
				dayView.setVisibility(View.VISIBLE);
				// Reset to default colours first so no state from a recycled cell leaks into this
				// day.
				dayView.setBackgroundColor(resource
						.getColor(R.color.calendar_default_bg));// 设置成默认效果
				dayView.setTextColor(
						resource.getColor(R.color.calendar_text_unchoose_color),
						resource.getColor(R.color.calendar_text_unchoose_color));
				dayView.setClickable(day.isSelectable());// 是否可选择
				if (day.isCurrentMonth()) {// 当月日期
					/** 设置日期和农历文字 */
					String lunar = day.getLunar();
					// A non-empty holiday name replaces the day number as the main text.
					if (day.getHoliday() != null
							&& !"".equals(day.getHoliday())) {
						if (!"".equals(day.getHoliday())) {
							dayView.setText(day.getHoliday(), lunar, model);
						} else {
							dayView.setText(day.getValue(), lunar, model);
						}
					} else {
						dayView.setText(day.getValue(), lunar, model);
					}

					dayView.setTopRightShow(day.getDayType());

					dayView.setTopLeftShow(model, day);

					// 设置事件
					if (day.isSelectable()) {
						// Appearance priority is selected, then specially flagged, then the
						// mode-dependent default colours.
						if (day.isSelected()) {
							dayView.setSelectShow();// 已经选中
							if (checkeds.size() == 1 && StringUtils.isNotBlank(unitChecekName)) {
								dayView.setRdayTv(unitChecekName);
							}
						} else if (day.isDayflag()) {// 特殊标记的日期
							dayView.setTextColor(
									resource.getColor(R.color.calendar_text_special_flag_color),
									resource.getColor(R.color.calendar_text_special_flag_color));
						} else {
							if (2 == model || 3 == model || 4 == model) {// 模式2、3、4下标使用特殊颜色
								dayView.setTextColor(
										resource.getColor(R.color.topview_bg),
										resource.getColor(R.color.calendar_text_special_flag_color));
							} else {
								dayView.setTextColor(
										resource.getColor(R.color.topview_bg),
										resource.getColor(R.color.calendar_text_canchoose_subscript_color));
							}
						}
						dayView.setOnClickListener(new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, MonthAdapter.class);
								// Calendar months are 0-based, so January reaches the callback as
								// "1".
								Calendar data = Calendar.getInstance();
								data.setTime(day.getDate());// 用你的日期初始化
								if (checkeds.size() == 1) {
									callBackDate.exceut(data.get(Calendar.YEAR) + "",
											(data.get(Calendar.MONTH) + 1) + "",
											data.get(Calendar.DAY_OF_MONTH) + "",
											day.getPrice(), day);
									checkeds.clear();
								}else if(checkeds.size() == 2 && day.isSelectable()){
									// The first tap of a new range clears the two preselected days
									// so only the new picks stay highlighted.
									if (currentChoose.size() == 0) {
										for (DayData checked : checkeds) {
											if (checked.isSelected()) {
												checked.setSelected(false);// 移除选中的checked
											}
										}
									}
									// A tap earlier than the start drops the start, so the tapped
									// day becomes the new start; for example, a start on the 10th
									// and a tap on the 8th leaves only the 8th, which gets the
									// first label.
									if (currentChoose.size() == 1){
										DayData start = currentChoose.get(0);
										Date startDate = start.getDate();
										long starttime = startDate.getTime();
										Date endDate = day.getDate();
										long enddatetime = endDate.getTime();
										if (starttime > enddatetime) {
											start.setSelected(false);
											currentChoose.remove(start);
										} else if (starttime == enddatetime) {
											// Each early return repeats the tracking end calls so
											// every enter call stays paired with an end.
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
											return;// 选同一天，直接返回
										} else if(6 == model){ // 入住和离店模式,最多只能入住15天
											// If the day gap cannot be computed or parsed, the
											// exception is only printed and the pick goes ahead.
											try {
												String sdate2 = VeDate.dateToStr(day.getDate());
												String sdate1 = VeDate.dateToStr(start.getDate());
												String str = VeDate.getTwoDay(sdate2, sdate1);
												if(Integer.parseInt(str) > 15){
													ToastUtils.Toast_default("最多入住15天");
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
													return;
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
									// The label set below depends on currentChoose's size after
									// this add: 1 gives the first label, 2 the second.
									day.setSelected(true);
									currentChoose.add(day);

									if (5 == model) {
										if (currentChoose.size() == 1) {
											day.setLeftTopValue("去程");
										} else if (currentChoose.size() == 2) {
											day.setLeftTopValue("回程");
										}
									} else if (6 == model) {
										if (currentChoose.size() == 1) {
											day.setLeftTopValue("入住");
											callBackDate.refreshTopView("请选择离店日期");
											ToastUtils.Toast_default("请选择离店日期");
										} else if (currentChoose.size() == 2) {
											day.setLeftTopValue("离店");
										}
									} else if (7 == model) {
										if (currentChoose.size() == 1) {
											day.setLeftTopValue("最早");
										} else if (currentChoose.size() == 2) {
											day.setLeftTopValue("最晚");
										}
									}
									// The range callback fires only when both ends are chosen.
									if (currentChoose.size() == 2) {
										callBackDate.exceut(currentChoose);
									}
									// Redraws every month so selection changes that fall in other
									// months also show.
									notifyDataSetChanged();
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
					} else {
						dayView.setTextColor(
								resource.getColor(R.color.calendar_text_unchoose_color),
								resource.getColor(R.color.calendar_text_unchoose_color));
					}
				} else {
					// Days outside this month are hidden instead of drawn greyed.
					dayView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * *刷新每日价格
	 * 
	 * @param priceDataList
	 *            ：每日价格
	 */
	public void refreshPrice(ArrayList<PriceData> priceDataList) {
		// A null price list is ignored; otherwise each non-null month is updated through DataTool
		// before one redraw.
		if (priceDataList == null) {
			return;
		}
		if (weeklist == null) {
			return;
		}
		for (MonthData md : weeklist) {
			if (md != null) {
				DataTool.formatMonthDataPrice(md, priceDataList); // 格式化月价格
			}
		}
		notifyDataSetChanged();
	}

	// 遍历获取选中的
	private void formatChooseData() {
		if (weeklist == null) {
			return;
		}
		for (MonthData md : weeklist) {
			if (md != null) {
				List<WeekData> weeklistt = md.getListweek();
				if(weeklistt != null){
					for (WeekData weekData : weeklistt) {
						if(weekData != null){
							List<DayData> weekList = weekData.getWeekList();
							if(weekList != null){
								for (DayData day : weekList) {
									if (day != null && day.isCurrentMonth()) {
										if (day.isSelected()) {
											checkeds.add(day);
											if (5 == model) {
												if (checkeds.size() == 1) {
													day.setLeftTopValue("去程");
												} else if (checkeds.size() == 2) {
													day.setLeftTopValue("回程");
												}
											} else if (6 == model) {
												if (checkeds.size() == 1) {
													day.setLeftTopValue("入住");
												} else if (checkeds.size() == 2) {
													day.setLeftTopValue("离店");
												}
											} else if (7 == model) {
												if (checkeds.size() == 1) {
													day.setLeftTopValue("最早");
												} else if (checkeds.size() == 2) {
													day.setLeftTopValue("最晚");
												}
											}
										}
									}
								}
							}

						}
					}
				}

			}
		}
	}

}

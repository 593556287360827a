/*
 * Shows the user's stored flight searches as a row of tappable buttons and replays a chosen one
 * into the host search screen. loadData reads the stored history, trims it and inflates one button
 * per entry, rebuilding the row on view creation, on resume and after a clear. Tapping an entry
 * runs zuzhuangRequestInfo, which first asks booleanisCompleteTravelContral whether the trip
 * passes the rules in xckzInfo. It then writes cities, dates and trip type into child fragments of
 * the host FlightTicketSearchActivity; multi-segment trips go through getInternnationalHcjh, which
 * rebuilds the segments and moves past dates. Clearing, from an entry flagged as the clean button
 * or from tvClearAll, deletes every stored history row after a confirmation dialog.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightBtnSearchHistoryFragment extends BaseFragment implements OnClickListener {

	/**
	 * Filled by x.view().inject in onCreateView; loadData clears and refills it, so loadData can
	 * only run after that injection.
	 */
	@ViewInject(R.id.flight_horizontalscrollview_lineral)
	LinearLayout horizontalscrollview_lineral;

	private View allview;
	/**
	 * The entries currently rendered; when null or empty, the whole fragment view is hidden.
	 */
	private ArrayList<FlightBtnSearchHistory> flightBtnSearchHistoryData;

	private TextView tvClearAll;
	
	// 行程控制信息
	private TravelXckzInfo xckzInfo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.dhc_flightbtnsearchhistoryfragment_layout, container, false);
		// Injection must come before any use of the annotated fields, including loadData in
		// onViewCreated.
		x.view().inject(this, allview);
		tvClearAll = (TextView) allview.findViewById(R.id.tv_clearall);
		tvClearAll.setOnClickListener(this);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// 对按钮layout进行赋值。
		loadData();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Replays one history entry. Types 1 and 2 fill the start and arrival city and date pickers
	 * directly, and any other type is treated as multi-segment. Every step runs inside a
	 * catch-all, so a malformed entry or a host that is not FlightTicketSearchActivity makes the
	 * tap do nothing.
	 */
	private void zuzhuangRequestInfo(final FlightBtnSearchHistory history) {
		int rangeType = history.getFlighttraveltype();
		if(booleanisCompleteTravelContral(history)) {
			try {
				// rangeType - 1 is passed to rangetypefragment as a zero-based index, so type 1
				// selects 0 and type 2 selects 1.
				if (rangeType == 1 || rangeType == 2) {
					// The entry's stored fields are copied into a fresh CityContent: the code, the
					// city-code flag, the gngj flag, the name and the id.
					String a_cf = history.getCfcscode();
					CityContent cf = new CityContent();
					cf.setCityCode(a_cf);
					cf.setIscitycode(history.getCfcsiscitycode());
					cf.setGngj(history.getCfcsgngj());
					cf.setCityName(history.getCfcsname());
					cf.setCityId(history.getCfcsid());
					((FlightTicketSearchActivity) getActivity()).cityFragment.setStartCity(cf);

					String a_dd = history.getDdcscode();
					CityContent dd = new CityContent();
					dd.setCityCode(a_dd);
					dd.setIscitycode(history.getDdcsiscitycode());
					dd.setGngj(history.getDdcsgngj());
					dd.setCityName(history.getDdcsname());
					dd.setCityId(history.getDdcsid());
					((FlightTicketSearchActivity) getActivity()).cityFragment.setArriveCity(dd);

					if (StringUtils.isNotEmpty(history.getCfsj())) {
						// A comma marks two dates, so "d1,d2" sets start d1 and return d2. For
						// "d1," split drops the empty tail, splto[1] throws, and the outer catch
						// ends the replay after the cities are already set.
						if (history.getCfsj().contains(",")) {// 往返
							String[] splto = history.getCfsj().split(",");
							((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.setstartdate(splto[0] != null ? splto[0] : "");
							((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.setArriveDate(splto[1] != null ? splto[1] : "");
						} else {
							((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.setstartdate(history.getCfsj());
						}
					}
					((FlightTicketSearchActivity) getActivity()).rangetypefragment.setCurrentHistoryItem(rangeType - 1);
					((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolhistorybuttononclick(rangeType - 1);

				} else {
					// Past dates in the returned segments are already moved. Each city code is
					// resolved through CacheFlightCityCompose, and a segment whose lookup throws
					// is dropped without notice.
					List<FlightSearchHdInfo> hdInfos = getInternnationalHcjh(history);
					List<InternationalMoreHcChooseInfo> a_array = new ArrayList<InternationalMoreHcChooseInfo>();
					for (int i = 0; i < hdInfos.size(); i++) {
						FlightSearchHdInfo hdInfo = hdInfos.get(i);
						InternationalMoreHcChooseInfo m_info = new InternationalMoreHcChooseInfo();
						String a_cfcs = hdInfo.getCfcs();
						String a_ddcs = hdInfo.getDdcs();
						try {
							CityContent cfcity = CacheFlightCityCompose.getInstance().getFlightCity(a_cfcs).changeTo();
							CityContent ddcity = CacheFlightCityCompose.getInstance().getFlightCity(a_ddcs).changeTo();
							m_info.setCfcs(cfcity);
							m_info.setDdcs(ddcity);
							m_info.setCfrq(hdInfo.getCfrq());
							a_array.add(m_info);
						} catch (Exception e) {

						}
					}
					// The segments are applied only if at least two of them resolved; otherwise
					// the form stays unchanged and no message is shown.
					if (a_array.size() >= 2) {
						((FlightTicketSearchActivity) getActivity()).hcChooseFragment.refreshHbCityData(a_array);
						((FlightTicketSearchActivity) getActivity()).rangetypefragment.setCurrentHistoryItem(rangeType - 1);
						((FlightTicketSearchActivity) getActivity()).rangetypefragment.toolhistorybuttononclick(rangeType - 1);
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 判断是否违反行程控制规则
	 * @param history
	 */
	private boolean booleanisCompleteTravelContral(FlightBtnSearchHistory history) {
		// Starts out permissive. The checks apply only in the B2G app with CacheB2GData.searchType
		// 1 and a non-null xckzInfo whose istssqd is false and whose iskzxc and isKzdz are both
		// true.
		boolean isOpen = true;
		if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
			if(xckzInfo != null) {
				if (!xckzInfo.istssqd()) {
					if (xckzInfo.iskzxc() && xckzInfo.isKzdz()) {// 校验始发地
						if (!TextUtils.isEmpty(xckzInfo.getCfcs())) {
							String a_str = xckzInfo.getCfcs();
							// Each comma-separated departure code must occur as a substring of the
							// allowed string. For example, allowed "PEK,SHA" passes "SHA" but
							// rejects "PEK,CAN" at CAN, which shows a toast and returns false at
							// the first miss.
							String[] temp = history.getCfcscode().split(",");
							for (int i = 0; i < temp.length; i++) {
								if (a_str.indexOf(temp[i]) != -1) {
									isOpen = true;
								}
								else {
									isOpen = false;
									ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
									return isOpen;
								}
							}
						}
						if (!TextUtils.isEmpty(xckzInfo.getDdcs())) {
							String a_str = xckzInfo.getDdcs();
							// Arrival codes follow the same rule and are reached only after every
							// departure code has passed.
							String[] temp = history.getDdcscode().split(",");
							for (int i = 0; i < temp.length; i++) {
								if (a_str.indexOf(temp[i]) != -1) {
									isOpen = true;
								}
								else {
									isOpen = false;
									ToastUtils.Toast_default("您选择的行程不符合申请单要求，请重新选择！");
									return isOpen;
								}
							}
						}
					}
				}
			}
		}
		return isOpen;
	} 
	
	/**
	 * 根据历史记录拼装航段，已过期的出发日期改为今天，并顺延之后的航段
	 * 
	 * @param history
	 * @return
	 */
	private List<FlightSearchHdInfo> getInternnationalHcjh(FlightBtnSearchHistory history) {
		List<FlightSearchHdInfo> a_list = new ArrayList<FlightSearchHdInfo>();
		// The three comma lists are read in parallel by index, so the arrival and date lists need
		// at least as many entries as the departures. A shorter list throws, and the caller
		// swallows the exception.
		String[] a_cfs = history.getCfcscode().split(",");
		String[] a_dds = history.getDdcscode().split(",");
		String[] a_cfrqs = history.getCfsj().split(",");
		for (int i = 0; i < a_cfs.length; i++) {
			FlightSearchHdInfo flightSearchHdInfo = new FlightSearchHdInfo();
			flightSearchHdInfo.setCfcs(a_cfs[i]);
			flightSearchHdInfo.setDdcs(a_dds[i]);
			flightSearchHdInfo.setCfrq(a_cfrqs[i]);
			a_list.add(flightSearchHdInfo);
		}

		// For type 2 a return leg is appended that runs from the first arrival back to the first
		// departure and uses the second date, so the date list then needs two entries.
		if (history.getFlighttraveltype() == 2) {
			FlightSearchHdInfo flightSearchHdInfo = new FlightSearchHdInfo();
			flightSearchHdInfo.setCfcs(a_dds[0]);
			flightSearchHdInfo.setDdcs(a_cfs[0]);
			flightSearchHdInfo.setCfrq(a_cfrqs[1]);
			a_list.add(flightSearchHdInfo);
		}

		// Following this method's rule, a negative getTwoDay(segment date, today) marks a past
		// date. Only the first such segment is moved to today, and its index is kept in pastdays,
		// with -1 meaning none was found.
		int pastdays = -1;
		for (int i = 0; i < a_list.size(); i++) {
			FlightSearchHdInfo js_info = a_list.get(i);
			if (Integer.parseInt(VeDate.getTwoDay(js_info.getCfrq(), VeDate.getStringDateShort())) < 0) {
				pastdays = i;
				js_info.setCfrq(VeDate.getStringDateShort());
				break;
			}
		}
		if (pastdays != -1) {
			// 有出发日期大于i的日期
			if (pastdays + 1 <= a_list.size() - 1) {
				if( Integer.parseInt(VeDate.getTwoDay(a_list.get(pastdays).getCfrq(), a_list.get(pastdays + 1).getCfrq())) > 0){
					for (int i = 0; i < a_list.size(); i++) {
						FlightSearchHdInfo js_info = a_list.get(i);
						if (i > pastdays) {
							js_info.setCfrq(VeDate.getNextDay(a_list.get(i - 1).getCfrq(), "3"));
						}
					}
				}

			}
		}

		return a_list;
	}

	/**
	 * 判断是否有国际航段
	 * 
	 * @param history
	 * @return
	 */
	private boolean booleanisInternational(FlightBtnSearchHistory history) {
		// Returns true as soon as any comma-separated flag on either side equals "0"; for example,
		// departures "1,0" return true without the arrivals being read. A null flag string throws.
		String cfcsgngj = history.getCfcsgngj();
		String ddcsgngj = history.getDdcsgngj();

		String[] a_cfs = cfcsgngj.split(",");
		for (int i = 0; i < a_cfs.length; i++) {
			String a_str = a_cfs[i];
			if ("0".equals(a_str)) {
				return true;
			}
		}

		String[] a_dds = ddcsgngj.split(",");
		for (int i = 0; i < a_dds.length; i++) {
			String a_str = a_dds[i];
			if ("0".equals(a_str)) {
				return true;
			}
		}
		return false;
	}

	private void loadData() {
		flightBtnSearchHistoryData = VeDbUtils.getFlightBtnSearchHistoryData();
		VeDate.getStringDateShort();
		if (flightBtnSearchHistoryData != null && !flightBtnSearchHistoryData.isEmpty()) {
			// Copies entries 0 through 5, so at most six are kept. The render loop below stops
			// after index 4, so at most five buttons are added.
			ArrayList<FlightBtnSearchHistory> temp = new ArrayList<FlightBtnSearchHistory>();
			for (int i = 0; i < flightBtnSearchHistoryData.size(); i++) {
				temp.add(flightBtnSearchHistoryData.get(i));
				if (i == 5) {
					break;
				}
			}
			flightBtnSearchHistoryData = temp;
		}
		if (flightBtnSearchHistoryData == null || flightBtnSearchHistoryData.isEmpty()) {
			allview.setVisibility(View.GONE);
		} else {
			// Cleared first because loadData runs on every resume and after a clear; without this,
			// buttons would pile up.
			horizontalscrollview_lineral.removeAllViews();
			for (int j = 0; j < flightBtnSearchHistoryData.size(); j++) {
				if (j > 4) {
					return;
				}
				final FlightBtnSearchHistory history = flightBtnSearchHistoryData.get(j);
				View a_view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_historycity_list_item, null);
				TextView a_showname = (TextView) a_view.findViewById(R.id.flight_historycity_list_item_nm);
				// An entry flagged as the clean button shows the clear-all label and opens the
				// confirmation dialog instead of replaying a search.
				final boolean cleanButton = history.isCleanButton();
				if (cleanButton) {
					SetViewUtils.setView(a_showname, "全部清除");
				} else {
					SetViewUtils.setView(a_showname, getShowString(history, j));
				}
				a_view.setOnClickListener(new OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Each handler wraps its work in MethodInfo enter and end calls and calls
						// trackViewOnClick just before the end call; new handlers should keep this
						// order.
						MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
						if (cleanButton) {
							final CustomDialog customDialog = new CustomDialog(getActivity());
							customDialog.setTitle("提示");
							customDialog.setMessage("是否清空历史记录?");
							customDialog.setLeftButton("取消", new OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
									customDialog.dismiss();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							customDialog.setRightButton("确定", new OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
									try {
										// Deletes every FlightBtnSearchHistory row through
										// database manager 2 and then reloads, which hides the
										// fragment once nothing is left. If the delete throws,
										// dismiss is skipped and the dialog stays open.
										VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
										loadData();
										customDialog.dismiss();
									} catch (Exception e) {

									}
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							customDialog.showDialog();
						} else {
							zuzhuangRequestInfo(history);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				horizontalscrollview_lineral.addView(a_view);
			}
			allview.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Uses the same confirmation and delete as the clean-button entry in loadData, and is reached
	 * from tvClearAll.
	 */
	private void doClearHistory() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		customDialog.setTitle("提示");
		customDialog.setMessage("是否清空历史记录?");
		customDialog.setLeftButton("取消", new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
				customDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.setRightButton("确定", new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
				try {
					VeApplication.getXDbManager(2).delete(FlightBtnSearchHistory.class);
					loadData();
					customDialog.dismiss();
				} catch (Exception e) {

				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.showDialog();
	}

	@Override
	public void onResume() {
		loadData();
		super.onResume();
	}

	private String getShowString(FlightBtnSearchHistory history, int position) {
		// For example, position 1, type 2 and names "X" and "Y" give "|    往返 X-Y ". Position 0
		// gets no separator, and types outside 1–3 get no label.
		StringBuffer coordinate = new StringBuffer();
		if (position == 0) {
			coordinate.append("");
		} else {
			coordinate.append("|    ");
		}
		if (history.getFlighttraveltype() == 1) {
			coordinate.append("单程 ");
		} else if (history.getFlighttraveltype() == 2) {
			coordinate.append("往返 ");
		} else if (history.getFlighttraveltype() == 3) {
			coordinate.append("多程 ");
		}

		// Names are paired by index, so the arrival name list must be at least as long as the
		// departure list.
		String[] a_cfcs = history.getCfcsname().split(",");
		String[] a_ddcs = history.getDdcsname().split(",");
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < a_cfcs.length; i++) {
			buffer.append(a_cfcs[i] + "-" + a_ddcs[i] + " ");
		}
		coordinate.append(buffer.toString());

		return coordinate.toString();
	}
	
	/**
	 * 设置行程控制信息，赋值
	 * @param xckzInfo
	 */
	public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
		// Read on each later tap; passing null turns the travel-control check off.
		this.xckzInfo = xckzInfo;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightBtnSearchHistoryFragment.class);
		// Only tvClearAll is registered to this listener; history buttons use their own anonymous
		// listeners.
		int id = v.getId();
		if(id == R.id.tv_clearall) {
			doClearHistory();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}

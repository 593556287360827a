/*
 * Shows a hotel's header details (name, address, facility grid, an agreement block and the stay
 * dates), with values read from HotelCache. onCreateView binds the views and calls initViewShow,
 * which fills them from the hotel captured when the fragment object was created and then calls
 * refreshDate. onClick opens a detail screen, a map screen, or a calendar that is started for a
 * result through the host activity, which must be a HotelRoomListActivity. refreshService and
 * refreshDate are public so the host can repaint the facility grid and the dates, and refreshDate
 * rereads the cache on every call.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelRoomListLogic;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * 房间列表头部信息
 *
 *
 */
@Instrumented
public class HotelRoomListHotelInofFragment extends BaseFragment implements
		View.OnClickListener {
	private RelativeLayout address_layuot, name_layout;
	private TextView name, address, agreement, agreement_discount, checkin,
			checkout, checkin_time, checkin_value, checkout_value;
	private LinearLayout agreement_layout, date_layout;
	/**
	 * This is read once, when the fragment object is constructed, so later changes to the cached
	 * chosen hotel are not seen here; initViewShow skips hotel fields when it is null, and the
	 * detail intent falls back to an empty id and name.
	 */
	private Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
	private ScrollViewForGridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.hotel_room_list_hotelinfo_fragment_layout, container,
				false);
		name_layout = (RelativeLayout) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout);
		name = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name);
		gridView = (ScrollViewForGridView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_service_gride);
		agreement_layout = (LinearLayout) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement_layout);
		agreement = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement);
		agreement_discount = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_agreement_discount);
		address_layuot = (RelativeLayout) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_address_layuot);
		address = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_introduce_address);
		date_layout = (LinearLayout) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_date_layout);
		checkin = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin);
		checkout = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout);
		checkin_time = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_night);
		checkin_value = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin_value);
		checkout_value = (TextView) contentView
				.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout_value);
		// Only the name and address rows are wired here; the date row gets its listener in
		// initViewShow, depending on the mode.
		name_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		initViewShow();
		return contentView;
	}

	private void initViewShow() {
		Intent intent = getActivity().getIntent();
		// A missing MODLE extra defaults to 1, which leaves the date row clickable; 3 is the only
		// value that disables it.
		int model = intent.getIntExtra("MODLE", 1);
		// With no cached hotel, the name, address, agreement block and date-row listener are all
		// skipped, but refreshDate still fills the dates.
		if (hotel != null) {
			SetViewUtils.setView(name, hotel.getJdzwmc());
			SetViewUtils.setView(address, hotel.getJddz());
			// 搜索类型 1、2 显示协议信息
			if (1 == HotelCache.getInstance()
					.getHotelSearchType()
					|| 2 == HotelCache.getInstance()
							.getHotelSearchType()) {
				SetViewUtils.setVisible(agreement_layout, true);
				SetViewUtils.setView(agreement, hotel.getXyh());
				// A non-blank getXyzk must parse as a double or parseDouble throws; for example
				// "0.85" times 10 gives 8.5, which formatdingDanTalPrice formats before it is
				// wrapped as "(...折)".
				if (StringUtils.isNotBlank(hotel.getXyzk())) {
					SetViewUtils.setView(agreement_discount, "("
							+ FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(hotel.getXyzk()), 10)) + "折)");
				}
				// Search type 2 keeps the agreement block visible but hides the whole date row.
				if (2 == HotelCache.getInstance()
						.getHotelSearchType()) {
					SetViewUtils.setVisible(date_layout, false);
				}
			} else {
				SetViewUtils.setVisible(agreement_layout, false);
			}
			// 模式 3 下日期置灰且不可点击
			if (3 == model) {
				checkin_value.setTextColor(getResources().getColor(
						R.color.order_state_gray));
				checkout_value.setTextColor(getResources().getColor(
						R.color.order_state_gray));
			} else {
				date_layout.setOnClickListener(this);
			}
		}
		refreshDate();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The analytics enter and end hooks bracket the switch, and every case ends in break, so
		// the end calls run after whichever case completes.
		MethodInfo.onClickEventEnter(v, HotelRoomListHotelInofFragment.class);
		switch (v.getId()) {
		case R.id.hotel_room_list_hotelinfo_fragment_name_layout:
			Intent intent = new Intent(getActivity(),
					HotelDetailInfoAcitivity.class);
			// A null hotel sends an empty id and name, and HOTEL is still put as null.
			intent.putExtra("HID", hotel != null ? hotel.getJdid() : "");
			intent.putExtra("HNAME", hotel != null ? hotel.getJdzwmc() : "");
			intent.putExtra("HOTEL", hotel);
			startActivity(intent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_address_layuot:
			Intent map_intent = new Intent(getActivity(), HotelMapActivity.class);
			Bundle map_extras = new Bundle();
			map_extras.putInt("TYPE", 2);
			map_extras.putSerializable("HOTEL", hotel);
			map_intent.putExtras(map_extras);
			// This is started from the host activity, and no result is requested.
			getActivity().startActivity(map_intent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_date_layout:

			Intent date_intent = new Intent(getActivity(),
					CalendarActivity.class);
			ArrayList<Calendar> calendars = new ArrayList<Calendar>();
			// The cached check-in and check-out strings are parsed by VeDate.strToDate and sent as
			// DATES in that order.
			Calendar checkin = Calendar.getInstance();
			checkin.setTime(VeDate.strToDate(HotelCache.getInstance()
					.getCheckInDay()));
			calendars.add(checkin);
			Calendar checkout = Calendar.getInstance();
			checkout.setTime(VeDate.strToDate(HotelCache.getInstance()
					.getCheckOutDay()));
			calendars.add(checkout);
			Bundle extras = new Bundle();
			extras.putSerializable("DATES", calendars);
			extras.putInt("MODEL", 6);
			extras.putString("TITEL_VALUE", "请选择入住日期");
			TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
			// With a non-null kzxcInfo, bounds are set only when isKzrq is true and both getRqs
			// and getRqz are non-blank; otherwise no minDate, no maxDate and no morning adjustment
			// are sent.
			if (null != kzxcInfo) {
				if (kzxcInfo.isKzrq()
						&& StringUtils.isNotBlank(kzxcInfo.getRqs())
						&& StringUtils.isNotBlank(kzxcInfo.getRqz())) {
					String minDate = kzxcInfo.getRqs();
					// If getTwoDay of getRqs and today parses to a negative number, today's date
					// replaces getRqs as the lower bound; maxDate stays getRqz.
					if (Integer.parseInt(VeDate.getTwoDay(minDate,
							VeDate.getStringDateShort())) < 0) {
						minDate = VeDate.getStringDateShort();
					}
					// When HotelLogic.isMorning is true, the lower bound is passed through
					// getNextDay with an offset string of "-1".
					if (HotelLogic.isMorning())
						minDate = VeDate.getNextDay(minDate, "-" + 1);
					extras.putBoolean("IS_CON_END", true);
					extras.putString("minDate", minDate);
					extras.putString("maxDate", kzxcInfo.getRqz());
				}
			} else {
				// Without kzxcInfo, only the morning rule sets a minDate, starting from today's
				// date, and no maxDate is sent.
				if (HotelLogic.isMorning()) {
					String minDate = VeDate.getStringDateShort();
					minDate = VeDate.getNextDay(minDate, "-" + 1);
					extras.putString("minDate", minDate);
				}
			}
			date_intent.putExtras(extras);
			// The cast throws ClassCastException under any other host; request code 100 lets that
			// activity's onActivityResult recognize this calendar's result.
			HotelRoomListActivity activity = (HotelRoomListActivity) getActivity();
			activity.startActivityForResult(date_intent, 100);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public void refreshService(ArrayList<BaseDataFacilitie> ba) {
		// The adapter is rebuilt from ba on each call; gridView is bound only in onCreateView, so
		// this must not run before it.
		gridView.setAdapter(HotelRoomListLogic.getServiceAdapter(
				getActivity(), ba));
	}

	public void refreshDate() {
		// Each call rereads the check-in day, check-out day and night count from HotelCache, so a
		// cache update followed by this call repaints the row; for example, a night count of 2
		// shows "住2晚".
		SetViewUtils.setView(
				checkin,
				VeDate.getHotelDate(
						HotelCache.getInstance().getCheckInDay(), false, true,
						true));
		SetViewUtils.setView(
				checkout,
				VeDate.getHotelDate(HotelCache.getInstance().getCheckOutDay(),
						false, true, true));
		SetViewUtils.setView(checkin_time, "住" + HotelCache.getInstance().getNightCount()
				+ "晚");
	}

}

/*
 * Lists the rooms of the chosen hotel under a header image fragment and a hotel info fragment,
 * plus a room data fragment that loads rooms with the shared RoomListRequest unless the search
 * type is 2. initWidget may replace the cached check-in day with the intent's date for one night,
 * then copies HotelCache into the request before building the fragments. On the first onResume it
 * fetches hotel images and swaps them into the header when any come back. A JUMP_IN_DATE result
 * holding two days updates the request and cache and refreshes both the data and info fragments.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomListHotelInofFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelRoomListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code matched in onActivityResult; the new dates are applied only for results
	 * returned under this code.
	 */
	public final int JUMP_IN_DATE = 100;
	@ViewInject(R.id.hotel_room_list_scrollview)
	public ScrollViewForStretchingView scrollview;
	@ViewInject(R.id.hotel_room_list_agreement_layout)
	private LinearLayout agreement_layout;
	@ViewInject(R.id.hotel_room_list_agreement_hotel_phone)
	private TextView hotel_phone;
	@ViewInject(R.id.hotel_room_list_agreement_service_phone)
	private TextView service_phone;

	/**
	 * Shared state: refreshData passes it to the data fragment, and onActivityResult rewrites its
	 * dates.
	 */
	public RoomListRequest request = new RoomListRequest();
	private HotelCache chacheData = HotelCache.getInstance();
	@ViewInject(R.id.hotel_room_list_topview)
	private TopView hotel_room_list_topview;
	public HotelRoomListHotelInofFragment hotelInfoFragment = new HotelRoomListHotelInofFragment();
	private HotelRoomListDataFragment dataFragment;
	private AdvFragment advFragment;
	int model;
	HqfxtpRequest hqfxtpRequest = new HqfxtpRequest();
	boolean isFirst = true;

	@Override
	public void initWidget() {
		model = getIntent().getIntExtra("MODLE", 1);

		// A non-empty date extra becomes the check-in day with a one-night stay; this must run
		// before initeReuqestData copies the cached dates into the request. The next-day value is
		// only logged.
		String date = getIntent().getStringExtra("date");
		if (!TextUtils.isEmpty(date)) {
			Log.e("--date--", "" + date);
			Log.e("--newDay--", "" + VeDate.getNextDay(date, "1"));
			chacheData.setCheckInDay(date);
			chacheData.setNightCount(1);
		}
		initeReuqestData();
		ArrayList<String> imgUrl = new ArrayList<String>();
		// The header starts with the hotel's jdzy image alone, when present, until the onResume
		// fetch replaces it.
		if (chacheData.getChooseHotelCache() != null && StringUtils.isNotBlank(chacheData.getChooseHotelCache().getJdzy())) {
			imgUrl.add(chacheData.getChooseHotelCache().getJdzy());
		}
		advFragment = new AdvFragment(2, imgUrl);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.hotel_room_list_image_layout, advFragment).replace(R.id.hotel_room_list_info_layout, hotelInfoFragment);
		// Search type 2 shows the agreement layout with both phone buttons and creates no data
		// fragment, so dataFragment stays null and refreshData does nothing.
		if (2 == HotelCache.getInstance().getHotelSearchType()) {
			SetViewUtils.setVisible(agreement_layout, true);
			hotel_phone.setOnClickListener(this);
			service_phone.setOnClickListener(this);
		} else {
			dataFragment = new HotelRoomListDataFragment();
			SetViewUtils.setVisible(agreement_layout, false);
			beginTransaction.replace(R.id.hotel_room_list_data_layout, dataFragment);
		}
		// A single commit adds all the fragments together.
		beginTransaction.commit();
	}

	private void initeReuqestData() {
		request.setRzrq(chacheData.getCheckInDay());
		request.setLdrq(chacheData.getCheckOutDay());

		Hotel chooseHotelCache = chacheData.getChooseHotelCache();
		if (chooseHotelCache != null) {
			request.setJdid(chooseHotelCache.getJdid());
			if (StringUtils.isNotBlank(chooseHotelCache.getXyid())) {
				request.setXyid(chooseHotelCache.getXyid());
			}
			hqfxtpRequest.setJdid(chooseHotelCache.getJdid());
			// The image request for this screen sets only jdid and tpcc "1".
			hqfxtpRequest.setTpcc("1");
		}
		// B2G only: adds the search type and the employee ids of the cached contacts.
		if ("B2G".equals(apptraveltype)) {
			request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
			// Each non-blank empId is prefixed with a comma, and the leading comma is cut off
			// afterwards. For example, ids 7 and 9 build ",7,9", which becomes "7,9". When no
			// contact has an id the value is "". ygzj is set only when the contact list isn't
			// empty.
			StringBuilder stringBuilder = new StringBuilder();
			if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
				for (int i = 0; i < CacheData.Contacts.size(); i++) {
					Contact contact = CacheData.Contacts.get(i);
					if (contact != null && StringUtils.isNotBlank(contact.getEmpId())) {
						stringBuilder.append(",").append(contact.getEmpId());
					}
				}
				request.setYgzj(stringBuilder.toString().length() > 1 ? stringBuilder.toString().substring(1) : "");
			}
		}
	}

	/**
	 * Does nothing in search type 2, where dataFragment is null.
	 */
	public void refreshData() {
		if (dataFragment != null)
			dataFragment.refreshData(request);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if (isFirst) {
			isFirst = false;
			// Runs once per instance; a failed request, or a null or empty URL list, keeps the
			// current header images.
			new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public void onFailure(HttpException error, String originalString, ProgressDialog progressDialog) {
				}

				@Override
				public String onSuccess(String result) {
					HqfxtpResponse parseJson = PraseUtils.parseJson(result, HqfxtpResponse.class);
					if (parseJson.isSuccess()) {
						ArrayList<String> formatUrl = parseJson.formatUrl();
						if (formatUrl != null && !formatUrl.isEmpty()) {
							refreshAdv(formatUrl);
						}
					}
					return null;
				}

			});
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	public void refreshAdv(ArrayList<String> imgUrl) {
		advFragment.initImgView(2, imgUrl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that come back without an Intent are ignored.
		if (data != null) {
			switch (requestCode) {
			case JUMP_IN_DATE:
				// Applied only when exactly two days come back: the first is check-in and the
				// second check-out. The night count is VeDate.getTwoDay of the two dates, parsed
				// as an int.
				ArrayList<DayData> days = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
				if (days != null && days.size() == 2) {
					request.setRzrq(VeDate.dateToStr(days.get(0).getDate()));
					request.setLdrq(VeDate.dateToStr(days.get(1).getDate()));
					// The request and the shared cache both take the new dates before the data and
					// info fragments are refreshed.
					HotelCache.getInstance().setCheckInDay(request.getRzrq());
					HotelCache.getInstance().setNightCount(Integer.parseInt(VeDate.getTwoDay(request.getLdrq(), request.getRzrq())));
					refreshData();
					hotelInfoFragment.refreshDate();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.hotel_room_list_agreement_hotel_phone:// 酒店电话
			// These listeners are set only in search type 2. The hotel number is the cached
			// hotel's jddh, and the service number is the value stored under the SharedPreferences
			// key PHONE.
			HotelLogic.callPhone(HotelRoomListActivity.this, HotelCache.getInstance().getChooseHotelCache().getJddh());
			break;
		case R.id.hotel_room_list_agreement_service_phone:// 客服电话
			HotelLogic.callPhone(HotelRoomListActivity.this, SharedPreferencesUtils.get("PHONE"));
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();

	}
}

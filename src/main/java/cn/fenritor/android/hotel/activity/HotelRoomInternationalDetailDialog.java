/*
 * Shows the first chosen room of the cached chosen hotel in a full-screen activity and sends the
 * user on to the international order-edit screen. initWidget reads the hotel and room from
 * HotelCache into hqfxtpRequest and hotelRoom. It then installs an AdvFragment with the urls list,
 * fills the text views and the ydxzlineral rows, and wires the dismiss row. On the first onResume
 * only, refreshRoomImgs sends hqfxtpRequest and loads the returned URLs, or the nopage image when
 * none come back, into that fragment. The submit handler branches on the app travel type, B2C or
 * B2G.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_room_internationalinfo_dialog)
public class HotelRoomInternationalDetailDialog extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.hotel_room_internationalinfo_dialog_dismisslineral)
	LinearLayout dismisslineral;
	@ViewInject(R.id.hotel_room_internationalinfo_dialog_ydxzlineral)
	LinearLayout ydxzlineral;
	/**
	 * Handed to the AdvFragment when it is created; nothing in this class adds to it, so the
	 * fragment starts empty until refreshRoomImgs loads images.
	 */
	ArrayList<String> urls = new ArrayList<String>();
	private AdvFragment imageFragment;
	/**
	 * Filled by initJumpData before refreshRoomImgs sends it; when no hotel is cached it goes out
	 * with none of these fields set.
	 */
	HqfxtpRequest hqfxtpRequest = new HqfxtpRequest();
	/**
	 * First entry of the cached hotel's chosen rooms; stays null when no hotel is cached, and then
	 * initShowValue fills no views and gives the submit button no click handler.
	 */
	private HotelRoom hotelRoom;
	/**
	 * Keeps the image request to one run per activity instance, on the first onResume, instead of
	 * one on every return to the foreground.
	 */
	boolean isFirstFlag = true;

	@Override
	public void initWidget() {
		// Makes the window fill the screen in both width and height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Must run before initShowValue, which reads the hotelRoom set here.
		initJumpData();
		imageFragment = new AdvFragment(5, urls);
		// Placed right away so the image callback has a target; that callback skips the update
		// only when imageFragment is null.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_info_image_layout, imageFragment).commit();
		initShowValue();
		dismisslineral.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if (isFirstFlag) {
			isFirstFlag = false;
			refreshRoomImgs();
		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	private void initJumpData() {
		Hotel chooseHotelCache = HotelCache.getInstance().getChooseHotelCache();
		if (chooseHotelCache != null) {
			hqfxtpRequest.setJdid(chooseHotelCache.getJdid());
			// Only the first chosen room is used.
			hotelRoom = chooseHotelCache.getChooseRms().get(0);
			if (hotelRoom != null) {
				hqfxtpRequest.setFxid(hotelRoom.getFxid());
				// Fixed values, set only when a room exists, together with the room's fxid.
				hqfxtpRequest.setTplx("1");
				hqfxtpRequest.setTpcc("2");
			}
		}

	}

	private void refreshRoomImgs() {
		// The ProgressDialog sends the XML form of hqfxtpRequest for the current travel type and
		// hands the raw result string to the callback below.
		new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String originalString, ProgressDialog progressDialog) {

			}

			@Override
			public String onSuccess(String result) {
				HqfxtpResponse response = PraseUtils.parseJson(result, HqfxtpResponse.class);
				if (response.isSuccess() && imageFragment != null) {
					ArrayList<String> formatUrl = response.formatUrl();
					// An empty URL list replaces the images with the nopage placeholder; otherwise
					// the fragment reloads with the returned URLs.
					if (formatUrl.isEmpty()) {
						imageFragment.initDefaultImgResView(R.mipmap.nopage);
					} else {
						imageFragment.initImgView(5, formatUrl);
					}
				}
				return null;
			}
		});
	}

	private void initShowValue() {
		TextView submit = (TextView) findViewById(R.id.hotel_room_info_room_submit);
		if (hotelRoom != null) {
			// Cleared first so that calling this again doesn't stack duplicate rows.
			ydxzlineral.removeAllViews();
			if (StringUtils.isNotBlank(hotelRoom.getMj())) {
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_area), hotelRoom.getMj());
			}
			StringBuilder builder = new StringBuilder();
			if (StringUtils.isNotBlank(hotelRoom.getCxms())) {
				builder.append(hotelRoom.getCxms());
			}
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_bed), hotelRoom.getCx());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_broadband), hotelRoom.getNet());
			SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_floor), hotelRoom.getLc());
			ArrayList<RoomRatePlan> rps = hotelRoom.getChoosedRp();
			// Only the first chosen rate plan drives the pay type, price, name, rule rows and
			// submit button; with no rate plan the submit button is left without a handler.
			if (rps != null && !rps.isEmpty()) {
				final RoomRatePlan roomRatePlan = rps.get(0);
				// Submit is hidden when the plan's srft is "2" and shown for any other value, null
				// included.
				SetViewUtils.setVisible(submit, !"2".equals(roomRatePlan.getSrft()));
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_room_type), HotelLogic.getHotelPayType(roomRatePlan.getZflx()));
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_room_price), FormatUtils.formatPrice(roomRatePlan.getSrxsj()));
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_name), roomRatePlan.getJhmc());
				// The rule text may contain HTML; Html.fromHtml strips the markup, and the row is
				// added only when the text isn't blank.
				if (StringUtils.isNotBlank(roomRatePlan.getDbgzms())) {
					addChildydxzView("担保规则", Html.fromHtml(roomRatePlan.getDbgzms()).toString());
				}
				if (StringUtils.isNotBlank(roomRatePlan.getQxgz())) {
					addChildydxzView("取消规则", Html.fromHtml(roomRatePlan.getQxgz()).toString());
				}
				addChildydxzView("限时特惠", "显示特惠");
				addChildydxzView("早餐说明", "早餐说明");
				addChildydxzView("价格计划说明", "价格计划 说明");
				// roomRatePlan is final so this listener can read it when the click happens.
				submit.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, HotelRoomInternationalDetailDialog.class);
						// B2C: a logged-in member whose zt is "0" gets the login dialog with the
						// order-edit and search targets. Other logged-in members open order
						// editing directly. Without a login, B2GEntryActivity opens with type 1
						// and the B2C and B2G jump classes as extras.
						if ("B2C".equals(VeApplication.getAppTravelType())) {
							if (CacheLoginMemberInfo.isLogin()) {// 登陆
								if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
									MemberLoginLogic.showLoginDialog(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class, HotelSearchAcitivity.class,
											HotelInternationalOrderEditActivity.class);
								} else {
									startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));
								}
							} else {
								Intent intent = new Intent(HotelRoomInternationalDetailDialog.this, B2GEntryActivity.class);
								intent.putExtra("type", 1);
								intent.putExtra("B2C_JUMP", HotelInternationalOrderEditActivity.class);
								intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
								startActivity(intent);
							}
						} else if ("B2G".equals(VeApplication.getAppTravelType())) {
							// B2G: a plan flagged by booleanIsWeibei first shows its wbms text in
							// a notice dialog, and order editing opens only on confirm, while
							// cancel does nothing. Travel types other than B2C and B2G only run
							// the tracking calls.
							if (roomRatePlan.booleanIsWeibei()) {
								List<FlightDialogNoticeInfo> wbms = new ArrayList<FlightDialogNoticeInfo>();
								FlightDialogNoticeInfo dialogInfo = new FlightDialogNoticeInfo();
								dialogInfo.setTitle("违背事项:");
								dialogInfo.setContent(roomRatePlan.getWbms());
								wbms.add(dialogInfo);
								FlightCommonLogic.showCabinlistNoticeInfoDialog(HotelRoomInternationalDetailDialog.this, wbms, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));
									}

									@Override
									public void cancel() {

									}
								});
							} else {
								startActivity(new Intent(HotelRoomInternationalDetailDialog.this, HotelInternationalOrderEditActivity.class));
							}
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		}
	}

	/**
	 * Inflates one title/value row with no parent, so it takes its layout params from ydxzlineral
	 * when added; rows appear in call order.
	 */
	private void addChildydxzView(String title, String val) {
		View view = LayoutInflater.from(this).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
		TextView titletv = (TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
		TextView valtv = (TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
		SetViewUtils.setView(titletv, title);
		SetViewUtils.setView(valtv, val);
		ydxzlineral.addView(view);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		// Only the dismiss row is handled here, and it closes the activity.
		switch (v.getId()) {
		case R.id.hotel_room_internationalinfo_dialog_dismisslineral:
			// 取消
			finish();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

}

/*
 * Shows details of the room currently chosen in the hotel cache and its first selected rate plan,
 * and leads on to order editing. initWidget reads the cached hotel, builds an image fragment over
 * an initially empty URL list and fills the text views. The first onResume requests the room
 * images and feeds them into that fragment. The submit button's visibility depends on the app's
 * hotel code and the plan's srft value. Its click routes by travel type: B2C checks login and
 * member state, and B2G shows the plan's violation notice before continuing.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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

@ContentView(R.layout.hotel_room_info_dialog)
public class HotelRoomDetailDialog extends BaseActivity {

	private AdvFragment imageFragment;
	private HotelRoom hotelRoom;
	/**
	 * Empty at construction, so the image fragment starts with no URLs; fetched images are pushed
	 * to it later through initImgView.
	 */
	ArrayList<String> urls = new ArrayList<String>();
	HqfxtpRequest hqfxtpRequest = new HqfxtpRequest();
	/**
	 * Cleared on the first resume so the image request is sent once per activity instance, not on
	 * every return to this screen.
	 */
	boolean isFirstFlag = true;
	
	@Override
	public void initWidget() {
		initJumpData();
		// initJumpData runs first so hqfxtpRequest and hotelRoom are set before the fragment is
		// built and initShowValue reads them.
		imageFragment = new AdvFragment(3,urls);
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_info_image_layout, imageFragment).commit();
		initShowValue();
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
		Hotel chooseHotel = HotelCache.getInstance().getChooseHotelCache();
		if(chooseHotel!=null){
			// The hotel id is set whenever a hotel is cached, even if the room lookup below yields
			// null.
			hqfxtpRequest.setJdid(chooseHotel.getJdid());
			// The first entry of the chosen-room list is the room displayed and requested here.
			hotelRoom = chooseHotel.getChooseRms().get(0);
			if(hotelRoom != null){
				hqfxtpRequest.setFxid(hotelRoom.getFxid());
				hqfxtpRequest.setTplx("1");
				hqfxtpRequest.setTpcc("2");
			}
		}
	}
	private void refreshRoomImgs() {
		ProgressDialog pd = new ProgressDialog(this,false);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				HqfxtpResponse parseJson = PraseUtils.parseJson(result, HqfxtpResponse.class);
				// Images are applied only on a successful response and while the fragment
				// reference is still set; otherwise nothing changes.
				if(parseJson.isSuccess()&&imageFragment!=null){
					ArrayList<String> urls = parseJson.formatUrl();
					// A successful response with no URLs shows the nopage placeholder instead of
					// an empty gallery.
					if(urls.isEmpty()){
						imageFragment.initDefaultImgResView(R.mipmap.nopage);
					}else {
						imageFragment.initImgView(2, urls);
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String result, ProgressDialog pd) {
				
			}
		});
	}
	/**
	 * 显示房型信息及所选价格计划
	 */
	private void initShowValue() {
		// Declared final because the click listener below captures it.
		final TextView room_submit = (TextView) findViewById(R.id.hotel_room_info_room_submit);
		if(hotelRoom!=null){
			if(StringUtils.isNotBlank(hotelRoom.getMj())){
				TextView area = (TextView) findViewById(R.id.hotel_room_info_area);
				SetViewUtils.setView(area, hotelRoom.getMj());
			}
			// Holds only cxms, so the bed field shows that text or an empty string when cxms is
			// blank.
			StringBuilder bed = new StringBuilder();
			if(StringUtils.isNotBlank(hotelRoom.getCxms())){
				bed.append(hotelRoom.getCxms());
			}
			TextView bed_str = (TextView) findViewById(R.id.hotel_room_info_bed);
			SetViewUtils.setView(bed_str,bed.toString());

			TextView broadband = (TextView) findViewById(R.id.hotel_room_info_broadband);
			SetViewUtils.setView(broadband, hotelRoom.getNet());
			TextView floor = (TextView) findViewById(R.id.hotel_room_info_floor);
			SetViewUtils.setView(floor, hotelRoom.getLc());
			TextView description = (TextView) findViewById(R.id.hotel_room_info_description);
			SetViewUtils.setView(description, hotelRoom.getFxms());
			// With no room description, the whole description block is hidden rather than left
			// showing an empty field.
			if(TextUtils.isEmpty(hotelRoom.getFxms())){
				findViewById(R.id.hotel_room_info_description_layout).setVisibility(View.GONE);
			}
			ArrayList<RoomRatePlan> rps = hotelRoom.getChoosedRp();
			// Without a chosen rate plan, the price, policy and submit-listener setup below is
			// skipped entirely.
			if(rps!=null&&!rps.isEmpty()){
				final RoomRatePlan ratePlan = rps.get(0);
				// Hotel code 0 hides submit when srft is "2"; any other code hides it when srft is
				// "3". For example, code 0 with srft "3" keeps it visible.
				if(VeApplication.getInstance().getHotelCode()==0){
					SetViewUtils.setVisible(room_submit,!"2".equals(ratePlan.getSrft()));	
				}else{
					SetViewUtils.setVisible(room_submit,!"3".equals(ratePlan.getSrft()));	
				}
				TextView payType = (TextView) findViewById(R.id.hotel_room_info_room_type);
				SetViewUtils.setView(payType, HotelLogic.getHotelPayType(ratePlan.getZflx()));
				TextView rp_xsj =(TextView) findViewById(R.id.hotel_room_info_room_price);
				SetViewUtils.setView(rp_xsj, "¥"+FormatUtils.formatPrice(ratePlan.getSrxsj()));
				SetViewUtils.setView((TextView) findViewById(R.id.hotel_room_info_name), ratePlan.getJhmc());
				View collateral_layout = findViewById(R.id.hotel_room_info_collateral_layout);
				// The guarantee and cancel sections are shown only when their text is not blank,
				// and the same checks guard the HTML rendering below.
				SetViewUtils.setVisible(collateral_layout, StringUtils.isNotBlank(ratePlan.getDbgzms()));
				View collateral_cancel = findViewById(R.id.hotel_room_info_cancel_layout);
				SetViewUtils.setVisible(collateral_cancel, StringUtils.isNotBlank(ratePlan.getQxgz()));

				if(StringUtils.isNotBlank(ratePlan.getDbgzms())){
					TextView collateral = (TextView) findViewById(R.id.hotel_room_info_collateral);
					collateral.setText(Html.fromHtml(ratePlan.getDbgzms()));
				}
				if(StringUtils.isNotBlank(ratePlan.getQxgz())){
					TextView cancel = (TextView) findViewById(R.id.hotel_room_info_cancel);
					cancel.setText(Html.fromHtml(ratePlan.getQxgz()));
				}
				room_submit.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View clickedView) {
						MethodInfo.onClickEventEnter(clickedView, HotelRoomDetailDialog.class);
						// B2C: a logged-in member with zt "0" gets the login dialog, other
						// logged-in members go straight to order editing, and guests go to the
						// entry screen with type 1 and both jump targets.
						if("B2C".equals(VeApplication.getAppTravelType())){
							if(CacheLoginMemberInfo.isLogin()){
								if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
									MemberLoginLogic.showLoginDialog(HotelRoomDetailDialog.this, HotelOrderEditActivity.class, HotelSearchAcitivity.class, HotelOrderEditActivity.class);
								}else {
									startActivity(new Intent(HotelRoomDetailDialog.this,HotelOrderEditActivity.class));	
								}
							}else {
                                Intent intent=new Intent(HotelRoomDetailDialog.this, B2GEntryActivity.class);
                                intent.putExtra("type",1);
                                intent.putExtra("B2C_JUMP",HotelOrderEditActivity.class);
                                intent.putExtra("B2G_JUMP",HotelSearchAcitivity.class);
								startActivity(intent);
							}
						}else if("B2G".equals(VeApplication.getAppTravelType())){
                            // B2G: a plan flagged as violating policy shows its wbms text first,
                            // and only confirm proceeds to order editing; cancel stays here.
                            if (ratePlan.booleanIsWeibei()) {
                                List<FlightDialogNoticeInfo> list = new ArrayList<FlightDialogNoticeInfo>();
                                FlightDialogNoticeInfo notice = new FlightDialogNoticeInfo();
                                notice.setTitle("违背事项:");
                                notice.setContent(ratePlan.getWbms());
                                list.add(notice);
                                FlightCommonLogic.showCabinlistNoticeInfoDialog(HotelRoomDetailDialog.this, list, new FlightNoticeDialogInterface() {

                                    @Override
                                    public void confirm() {
                                        startActivity(new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class));
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            } else {
                                startActivity(new Intent(HotelRoomDetailDialog.this, HotelOrderEditActivity.class));
                            }
						}
						// Analytics hooks run after the routing decision, whichever branch was
						// taken.
						SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		}
	}
}

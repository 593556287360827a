/*
 * Shows the detail page of one hotel. initWidget reads the intent extras, fills the shared
 * HotelInfoRequest with the hotel id and the gngj flag, and calls refreshData. refreshData sends
 * the request as XML through a ProgressDialog; on success the parsed HotelInfoResponse is kept in
 * the response field and handed to refreshView, which fills the text views and shows or hides each
 * section. onClick opens the map or dials the phone, and reads response, which stays null until
 * the network call returns.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_detail_info_layout)
public class HotelDetailInfoAcitivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Reassigned on every refreshView call to the RatingBar inside whichever layout was inflated
	 * last.
	 */
	private RatingBar ratingBar;
	/**
	 * Null until onSuccess parses a reply; the address click builds a map Hotel from it when no
	 * HOTEL extra was passed.
	 */
	HotelInfoResponse response;
	private HotelInfoRequest request = new HotelInfoRequest();
	@ViewInject(R.id.hotel_detail_info_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_detail_info_fragment_xj)
	private TextView xj;
	@ViewInject(R.id.hotel_detail_info_fragment_ratingbar)
	private RatingBar xj_ratingbar;
	@ViewInject(R.id.hotel_detail_info_fragment_jddh)
	private TextView jddh;
	@ViewInject(R.id.hotel_detail_info_fragment_jdjs)
	private TextView jdjs;
	@ViewInject(R.id.hotel_detail_info_fragment_jddj)
	private TextView jddj;
	@ViewInject(R.id.hotel_detail_info_fragment_jdfw)
	private TextView jdfwtv;
	@ViewInject(R.id.hotel_detail_info_fragment_xxss)
	private TextView xxss;
	@ViewInject(R.id.hotel_detail_info_fragment_hyss)
	private TextView hyss;
	@ViewInject(R.id.hotel_detail_info_fragment_zbjt)
	private TextView zbjt;
	@ViewInject(R.id.hotel_detail_info_fragment_etzc)
	private TextView fragment_etzc;
	@ViewInject(R.id.hotel_detail_info_fragment_tbts)
	private TextView fragment_tbts;
	// 设施服务
	@ViewInject(R.id.hotel_detail_info_fragment_xxss_layout)
	private LinearLayout xxss_layout;
	// 会议室设施 会议服务
	@ViewInject(R.id.hotel_detail_info_fragment_hyss_layout)
	private LinearLayout hyss_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_etzc_layout)
	private LinearLayout etzc_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_tbts_layout)
	private LinearLayout tbts_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_zbjt_layout)
	private LinearLayout zbjt_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_address_layout)
	private LinearLayout jddz_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_jdfw_layout)
	private LinearLayout jdfw_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_phone_layout)
	private LinearLayout phone_layout;

	//判断国内国际区分信息提示
	private boolean isinternational;
	/**
	 * When non-null, the address click forwards this object unchanged instead of building one from
	 * response.
	 */
	private Hotel jumphotel;
	@ViewInject(R.id.hotel_detail_info_fragment_phonelineral)
	RelativeLayout phonelineral;
	@ViewInject(R.id.ll_content)
	LinearLayout llContent;
	@Override
	public void initWidget() {
		String hid = getIntent().getStringExtra("HID");
		jumphotel = (Hotel)getIntent().getSerializableExtra("HOTEL");
		topview.setTitle(getIntent().getStringExtra("HNAME"));
		isinternational = getIntent().getBooleanExtra("ISINTERNATIONAL", false);
		request.setJdid(hid);
		phone_layout.setOnClickListener(this);
		jddz_layout.setOnClickListener(this);
		// gngj is "0" for international and "1" otherwise; because a missing extra defaults to
		// false, it gives "1".
		if(isinternational){
			request.setGngj("0");
		}else{
			request.setGngj("1");
		}
		refreshData(request);
	}


	/**
	 * Fills the views from a successful response. The star area is one of two forms: the plain
	 * xj_ratingbar, or a bar inflated into llContent.
	 */
	private void refreshView(HotelInfoResponse model){
		//设置酒店星级
		SetViewUtils.setView(xj, model.getXjmc());
		xj_ratingbar.setRating(HotelLogic.getHotelStarF(model.getXj()));
		// 是否推荐星级从缓存中已选酒店获取
		float starf = HotelLogic.getHotelStarF(model.getXj());
		// Hotel code 0 shows the plain bar; any other code swaps in an inflated bar whose layout
		// depends on istjxj of the hotel chosen in HotelCache.
		if(VeApplication.getInstance().getHotelCode() == 0){
			xj_ratingbar.setVisibility(View.VISIBLE);
			llContent.setVisibility(View.GONE);
		}else{
			// istjxj falls back to "" when there is no cached hotel or its value is empty, which
			// selects the else branch below.
			String istjxj = "";
			Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
			if (hotel != null) {
				String ww = hotel.getIstjxj();
				if (!TextUtils.isEmpty(ww)) {
					istjxj = ww;
				}else {
					istjxj = "";
				}
			}else{
				istjxj = "";
			}
			xj_ratingbar.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
			// 先移除view
			llContent.removeAllViews();
			if ("0".equals(istjxj)) {//判断是否为推荐水晶
				View viewFirst = LayoutInflater.from(this).inflate(R.layout.tuijianratingbar_layout, null);
				ratingBar = (RatingBar) viewFirst.findViewById(R.id.hotel_ratingbar);
				llContent.addView(viewFirst);
				// The cast truncates, so a starf of 4.5 gives 4 stars.
				ratingBar.setNumStars((int)starf);
				ratingBar.setRating(starf);
			} else {
				View viewFirst = LayoutInflater.from(this).inflate(R.layout.tuijianratingbar_new_layout, null);
				ratingBar = (RatingBar) viewFirst.findViewById(R.id.hotel_ratingbar);
				llContent.addView(viewFirst);
				ratingBar.setNumStars((int)starf);
				ratingBar.setRating(starf);
			}
		}

		SetViewUtils.setView(jddh, model.getJddh());
		SetViewUtils.setView(jddj, model.getJddz());
		// isNotBlank treats null, empty and whitespace-only text as absent, so that section is
		// hidden.
		if(StringUtils.isNotBlank(model.getJdjj())){
			SetViewUtils.setVisible(jdjs, true);
			SetViewUtils.setView(jdjs, model.getJdjj());
		}else{
			SetViewUtils.setVisible(jdjs, false);
		}
		if(StringUtils.isNotBlank(model.getXxss())){
			SetViewUtils.setVisible(xxss_layout, true);
			// Each comma becomes four spaces, e.g. "a,b" is shown as "a    b".
			SetViewUtils.setView(xxss, model.getXxss().replaceAll(",", "    "));
		}else{
			SetViewUtils.setVisible(xxss_layout, false);
		}

		if(StringUtils.isNotBlank(model.getHyss())){
			SetViewUtils.setView(hyss,model.getHyss().replaceAll(",", "    "));
			SetViewUtils.setVisible(hyss_layout, true);
		}else{
			SetViewUtils.setVisible(hyss_layout, false);
		}
		if(StringUtils.isNotBlank(model.getZbjt())){
			// The value is rendered as HTML markup rather than plain text.
			zbjt.setText(Html.fromHtml(model.getZbjt()));
			SetViewUtils.setVisible(zbjt_layout, true);
		}else{
			SetViewUtils.setVisible(zbjt_layout, false);
		}

		// These three sections are set only for international hotels; for domestic ones they keep
		// their layout-defined visibility.
		if(isinternational){
			if(StringUtils.isNotBlank(model.getFwlb())){
				jdfwtv.setText(model.getFwlb());
				SetViewUtils.setVisible(jdfw_layout, true);
			}else{
				SetViewUtils.setVisible(jdfw_layout, false);
			}
			if(StringUtils.isNotBlank(model.getEtzczw())){
				fragment_etzc.setText(model.getEtzczw());
				SetViewUtils.setVisible(etzc_layout, true);
			}else{
				SetViewUtils.setVisible(etzc_layout, false);
			}
			if(StringUtils.isNotBlank(model.getTbts())){
				fragment_tbts.setText(model.getTbts());
				SetViewUtils.setVisible(tbts_layout, true);
			}else{
				SetViewUtils.setVisible(tbts_layout, false);
			}
		}

		if(TextUtils.isEmpty(jddh.getText().toString())){
			SetViewUtils.setVisible(phonelineral, false);
		}else{
			SetViewUtils.setVisible(phonelineral, true);
		}

		// Replaces the listener set in initWidget; both dial the number currently shown in jddh.
		phone_layout.setOnClickListener(new View.OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelDetailInfoAcitivity.class);
				AppInfoUtils.call(jddh.getText().toString(),HotelDetailInfoAcitivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
            }
		});
	}

	/**
	 * Failures leave the screen as laid out, since onFailure does nothing. A reply whose isSuccess
	 * is false is still stored but not shown.
	 */
	private void refreshData(HotelInfoRequest request) {
		ProgressDialog pd = new ProgressDialog(this, true,true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				// Stored before the success check, so onClick can use it even when the reply was
				// not shown.
				HotelDetailInfoAcitivity.this.response = PraseUtils.parseJson(response, HotelInfoResponse.class);
				if(HotelDetailInfoAcitivity.this.response.isSuccess()){
					refreshView(HotelDetailInfoAcitivity.this.response);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {

			}
		});
	}



	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
			// Opens HotelMapActivity with TYPE 2 in both branches; only the HOTEL extra differs.
			case R.id.hotel_detail_info_fragment_address_layout:
				Intent intent = new Intent(this, HotelMapActivity.class);
				if(jumphotel!=null){
					Bundle bundle = new Bundle();
					bundle.putInt("TYPE", 2);
					bundle.putSerializable("HOTEL", jumphotel);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					Bundle bundle = new Bundle();
					bundle.putInt("TYPE", 2);
					Hotel hotel = new Hotel();
					// With no response yet, an empty Hotel is sent.
					if(response!=null){
						// If either coordinate fails to convert, both are reset to 0.0 so the map
						// never gets just one of them.
						try {
							hotel.setBdjd(Double.valueOf(response.getBdjd()));
							hotel.setBdwd(Double.valueOf(response.getBdwd()));
						} catch (Exception e) {
							hotel.setBdjd(0.00);
							hotel.setBdwd(0.00);
							e.printStackTrace();
						}
						hotel.setJdzwmc(response.getJdmc());
						hotel.setXjmc(response.getXjmc());
						hotel.setJddz(response.getJddz());
						hotel.setXjmc(response.getJdpp()+"分");
					}
					bundle.putSerializable("HOTEL", hotel);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			case R.id.hotel_detail_info_fragment_phone_layout:
				//用系统拨号器拨号
				AppInfoUtils.call(jddh.getText().toString(),this);
				break;
			default:
				break;
		}
        // Click tracking runs for every view id, including the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
    }
}

/*
 * Shows the details of a flight chosen on another screen and lets the user follow or unfollow it.
 * The launching Intent's "type" extra picks the mode and supplies the Hbh and Qfrq that fill
 * scheduleRequest. initWidget then loads the flight list with that request, draws one row per
 * returned FlightData and hands the whole response to FlightDynamicOrderCarFragment. The bottom
 * button either asks for a phone number and sends a follow request built from the first returned
 * entry, or asks for confirmation and sends an unfollow request built from the entry passed in.
 * When the server reports success, either action broadcasts doConcerdAgainRequestBroadcast and
 * closes the screen.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.entity.FlightDatas;
import cn.fenritor.android.flightdynamic.fragment.FlightDynamicOrderCarFragment;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.CancelB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.CustomB2GFlightSchedule;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_flight_dynamic_info)
public class FlightDynamicDetailInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent action sent after a follow or unfollow succeeds, so that any registered receiver can
	 * reload its data; the Intent carries no extras.
	 */
	public static final String doConcerdAgainRequestBroadcast="android.intent.action.doConcerdAgainRequest";
	/**详细 航班结构体对象*/
	private FlightDatas flightfollow;
	/**非点击 航班结构体对象*/
	private FlightData flightData;
	/**点击 航班信息结构体对象*/
	private FlightData responseflightData;

	/**
	 * Mode from the "type" extra: 1 means the screen was opened from the followed list and the
	 * button unfollows. Any other value, including the default 0 when the extra is missing, means
	 * the button follows.
	 */
	private int type;
	@ViewInject(R.id.flighdynamiInfo_topview)
	TopView info_topview;
	@ViewInject(R.id.ll_flight_dynamic)
	LinearLayout ll_flight_dynamic;
	@ViewInject(R.id.sub_info)
	SubmitButton sub_info;
	@ViewInject(R.id.dynamic_info_contenterror_layout)
	ContentErrorLayout contenterror_layout;
	@ViewInject(R.id.dynamic_info_successview)
	LinearLayout successview;
	/**
	 * Filled once in initJumpData and reused by every load, including retries from the error
	 * layout. If the expected serializable extra is null, it is sent without any values set here.
	 */
	private GetB2GFlightScheduleRequest scheduleRequest=new GetB2GFlightScheduleRequest();
	/**
	 * Last parsed load result. It is kept so initBindFragment can pass it to the fragment after a
	 * successful load.
	 */
	GetB2GFlightScheduleResponse response;
	FlightDynamicOrderCarFragment orderCarFragment;

	/**
	 * The order matters: initJumpData must fill scheduleRequest and initView must set up
	 * contenterror_layout before the first request uses both.
	 */
	@Override
	public void initWidget() {//初始化控件
		initJumpData();
		initView();
		doFlightDynamicDetailInfoRequest();
	}

	private void initJumpData() {//初始化跳转型面跳转过来的数据

		type = getIntent().getIntExtra("type", 0);

		// In this mode flightfollow is the only source for the request and, later, for
		// doCancleConcerFlightReqest.
		if(type==1){//关注 点击取消关注
			sub_info.setText("取消关注");
			flightfollow=(FlightDatas)getIntent().getSerializableExtra("flightfollow");
			if(flightfollow!=null){
				scheduleRequest.setHbh(flightfollow.getHbh());
				scheduleRequest.setQfrq(flightfollow.getQfrq());
				// Cfcs and Ddcs are sent as empty strings in both modes, so the request is keyed
				// only by Hbh and Qfrq.
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		}else{//不关注 点击关注该航班
			sub_info.setText("关注该航班");
			flightData=(FlightData)getIntent().getSerializableExtra("flightData");
			if(flightData!=null){
				scheduleRequest.setHbh(flightData.getHbh());
				scheduleRequest.setQfrq(flightData.getQfrq());
				scheduleRequest.setCfcs("");
				scheduleRequest.setDdcs("");
			}
		}
		sub_info.setOnClickListener(this);
	}

	private void initView() {//初始化界面控件
		// This placeholder title is replaced with "origin city-destination city" once data loads.
		info_topview.setTitle("航班动态详情");
		info_topview.setRightButtonBg(R.mipmap.travel_share);
		info_topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				SharedUtils.shareimgwithCurrentImage(FlightDynamicDetailInfoActivity.this);
			}
		});
		// The error layout's left button reruns the same request, because scheduleRequest is
		// unchanged; its right button closes the screen.
		contenterror_layout.init(successview,1);
		contenterror_layout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				doFlightDynamicDetailInfoRequest();
			}
		});
		contenterror_layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch(v.getId()){
		case R.id.sub_info:
			// Unfollow needs no login check here. Follow needs a member login.
			if(type==1){//关注列表点击过来取消关注
				cancleConcerdFlight();
			}else{//飞机点击过来后点击关注该航班
				if(CacheLoginMemberInfo.getLogin_status()==CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN){
					concerdFlight();
				}else{//未登录 先跳转型登录页面
					// A user who is not logged in is only sent to B2GEntryActivity with type 0.
					// The follow dialog is not reopened afterwards, so the user has to tap the
					// button again.
					startActivity(new Intent(this, B2GEntryActivity.class).putExtra("type", 0));
				}	
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void cancleConcerdFlight(){//提示 是否确认取消关注该航班

		// A confirmation dialog. Only its right button ("确定") sends the unfollow request; the left
		// button just dismisses it.
		final CustomDialog cancledialog=new CustomDialog(this);
		cancledialog.setTitle("提示");
		cancledialog.setMessage("确认取消关注改航班？");
		cancledialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightDynamicDetailInfoActivity.class);
				cancledialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		cancledialog.setRightButton("确定", new View.OnClickListener() {//确认取消关注 并返回请求数据

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightDynamicDetailInfoActivity.class);
				cancledialog.dismiss();
				doCancleConcerFlightReqest();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		cancledialog.show();
	}

	private void doFlightDynamicDetailInfoRequest(){//请求网络数据

		// Switching to the success view first makes a retry leave the error view before the new
		// request runs.
		contenterror_layout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getFlightList(scheduleRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				response = PraseUtils
						.parseJson(
								json,
								GetB2GFlightScheduleResponse.class);
				// The button is first shown when Hbjh is non-empty. initFlightDynamicsInfoShow
				// then decides its final visibility with booleanisCanconcerdFlight.
				if (response.isSuccess()) {
					if(response.getHbjh()!=null&&!response.getHbjh().isEmpty()){
						sub_info.setVisibility(View.VISIBLE);
					}
					initFlightDynamicsInfoShow(response);

					// The fragment is bound only after rendering, and only for a successful
					// response.
					initBindFragment();
				}else{
					sub_info.setVisibility(View.GONE);
					// A server-side failure shows the response's Rtp text. A transport failure
					// shows the flight_interneterror string instead.
					contenterror_layout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pro) {
				contenterror_layout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
				sub_info.setVisibility(View.GONE);
			}
		});
	}

	private void initBindFragment() {

		// replace, not add, keeps a single fragment in the container when a retry loads the data
		// again.
		orderCarFragment = new FlightDynamicOrderCarFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("GetB2GFlightScheduleResponse", response);
		orderCarFragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction().replace(R.id.flighdynamiInfo_order_car_layout, orderCarFragment).commit();

	}

	private void initFlightDynamicsInfoShow(GetB2GFlightScheduleResponse response){
		if(response!=null&&response.isSuccess()){

			List<FlightData> flight=response.getHbjh();
			if(flight!=null&&!flight.isEmpty()){

				// The first entry feeds both the title and, later, doConcerdFlightRequest. It
				// stays null until a non-empty list arrives, which makes following impossible
				// before that.
				responseflightData=flight.get(0);
				if(responseflightData!=null){
					info_topview.setTitle(CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getCfjc()).getCityName()+"-"+CacheFlightCityCompose.getInstance().getFlightCity(responseflightData.getDdjc()).getCityName());
				}

				// Clearing the container first stops a reload from stacking a second set of rows.
				ll_flight_dynamic.removeAllViews();
				for(int i=0;i<flight.size();i++){

					// Each entry gets its own inflated row; no parent is given, and the row is
					// attached by addView at the end of the loop.
					View infoview=LayoutInflater.from(this).inflate(R.layout.item_flight_dynamicinfo, null);
					ImageView iv_icon_info=(ImageView) infoview.findViewById(R.id.iv_icon_info);
					TextView tv_airline_company_info=(TextView) infoview.findViewById(R.id.tv_airline_company_info);
					TextView tv_flight_number_info=(TextView) infoview.findViewById(R.id.tv_flight_number_info);
					TextView tv_data_info=(TextView) infoview.findViewById(R.id.tv_data_info);
					TextView to_airport_info=(TextView) infoview.findViewById(R.id.to_airport_info);
					TextView fo_airport_info=(TextView) infoview.findViewById(R.id.fo_airport_info);
					TextView punctuality_rate_info=(TextView) infoview.findViewById(R.id.punctuality_rate_info);
					TextView flight_status_info=(TextView) infoview.findViewById(R.id.flight_status_info);
					TextView actual_time_info=(TextView) infoview.findViewById(R.id.actual_time_info);
					TextView estimate_time_info=(TextView) infoview.findViewById(R.id.estimate_time_info);
					TextView plan_time_info=(TextView) infoview.findViewById(R.id.plan_time_info);
					TextView time_arrive_info=(TextView) infoview.findViewById(R.id.time_arrive_info);
					TextView to_weather_info=(TextView) infoview.findViewById(R.id.to_weather_info);
					TextView of_weather_info=(TextView) infoview.findViewById(R.id.of_weather_info);
					ImageView tocityimage=(ImageView)infoview.findViewById(R.id.tocityimage);
					ImageView focityimage=(ImageView)infoview.findViewById(R.id.focityimage);
					TextView to_city=(TextView)infoview.findViewById(R.id.to_city);
					TextView fo_city=(TextView)infoview.findViewById(R.id.fo_city);

					// The first two characters of Hbh are used to look up the company name, so Hbh
					// must have at least two characters. For example "AB1234" gives "AB".
					String hbh=response.getHbjh().get(i).getHbh().substring(0, 2);
					SetViewUtils.set_img_icon_flight(this, iv_icon_info, "air_line_"+response.getHbjh().get(i).getHbh());
					SetViewUtils.setView(tv_airline_company_info, CacheFlightCityCompose.getInstance().getAirComp(hbh));
					SetViewUtils.setView(tv_flight_number_info, response.getHbjh().get(i).getHbh());
					SetViewUtils.setView(tv_data_info, VeDate.getHotelDate(response.getHbjh().get(i).getQfrq(), false));

					String scity = CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getCfjc()).getAirportName();
					String ecity = CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getDdjc()).getCityName();
					// The terminal text is appended with no separator. For example, name "X" and
					// Cfhzl "T2" show "XT2"; a blank Cfhzl shows just "X".
					if(StringUtils.isNotBlank(response.getHbjh().get(i).getCfhzl())){//起飞航站楼
						SetViewUtils.setView(to_airport_info, scity+response.getHbjh().get(i).getCfhzl());
					}else{
						SetViewUtils.setView(to_airport_info, scity);
					}
					if(StringUtils.isNotBlank(response.getHbjh().get(i).getDdhzl())){//到达航站楼
						SetViewUtils.setView(fo_airport_info, ecity+response.getHbjh().get(i).getDdhzl());
					}else{
						SetViewUtils.setView(fo_airport_info, ecity);
					}


					// An empty Ywzt shows "(正常)". Otherwise "0" shows "(准点)" and "1" shows "(延误)".
					// When neither matches, Hbzt "4" shows "(取消)". Any other combination leaves
					// the text from the inflated layout unchanged.
					if(StringUtils.isEmpty(response.getHbjh().get(i).getYwzt())){
						punctuality_rate_info.setText("(正常)");
					}else{
						if("0".equals(response.getHbjh().get(i).getYwzt())){
							punctuality_rate_info.setText("(准点)");
						}else if("1".equals(response.getHbjh().get(i).getYwzt())){
							punctuality_rate_info.setText("(延误)");
						}else if("4".equals(response.getHbjh().get(i).getHbzt())){
							punctuality_rate_info.setText("(取消)");
						}
					}

					//航班状态
					String flightstatus=FlightDynamicsUtils.FlightStatus(response.getHbjh().get(i).getHbzt());
					flight_status_info.setText(flightstatus);


					// 实际起飞
					actual_time_info.setText(StringUtils.isEmpty(response.getHbjh().get(i).getSjcf())?"--:--":response.getHbjh().get(i).getSjcf());
					// 预计到达
					estimate_time_info.setText(StringUtils.isEmpty(response.getHbjh().get(i).getJhdd())?"--:--":response.getHbjh().get(i).getJhdd());

					//计划起飞时间
					plan_time_info.setText(StringUtils.isEmpty(response.getHbjh().get(i).getJhcf())?"--:--":response.getHbjh().get(i).getJhcf());
					time_arrive_info.setText(StringUtils.isEmpty(response.getHbjh().get(i).getSjdd())?"--:--":response.getHbjh().get(i).getSjdd());
					String FromCity=CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getCfjc()).getCityName();
					String ToCity=CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getDdjc()).getCityName();

					SetViewUtils.setView(to_city, FromCity);
					SetViewUtils.setView(fo_city, ToCity);
					//获取目的地天气
					foWeather(CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getDdjc()).getCityName(), of_weather_info,focityimage,CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getDdjc()).getCityName());
					//获取出发地天气
					toWeather(CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getCfjc()).getCityName(), to_weather_info,tocityimage,CacheFlightCityCompose.getInstance().getFlightCity(response.getHbjh().get(i).getCfjc()).getCityName());

					ll_flight_dynamic.addView(infoview);

				}
				//是否可以关注该航班
				if(FlightDynamicsUtils.booleanisCanconcerdFlight(flight)){
					sub_info.setVisibility(View.VISIBLE);
				}else{
					sub_info.setVisibility(View.GONE);
				}
			}
		}
	}  


	/**
	 * Fills the origin weather label as "name:temperature" and binds the day icon. Names
	 * containing "北京" or "上海" are reduced to those two characters before the lookup, so "北京市" is
	 * queried as "北京".
	 */
	private void toWeather(String data, final TextView of_weather_to,final ImageView toimage,final String defaultdata){
		if (data.contains("北京")){
			data="北京";
		}else if (data.contains("上海")) {
			data="上海";
		}
		BaiduWeatherUtils.getWeather(data, new BaiduWeatherUtils.WeatherRequestCallBack() {
			@Override
			public void onSuccess(BaiduWeatherResponse result) {
				String temperature="";
				String dayPictureUrl="";
				// A null results list gives size 0. The label then reads "name:" with an empty
				// temperature, and the image is bound to an empty URL.
				int size=result.getResults()==null?0:result.getResults().size();
				// Each pass overwrites temperature and dayPictureUrl, so only the values from the
				// last index are shown.
				for(int i=0;i<size;i++){
					// 第i个结果取其第i条天气数据
					temperature=result.getResults().get(i).getWeather_data().get(i).getTemperature();
					dayPictureUrl=result.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				of_weather_to.setText(defaultdata+":"+temperature);
				x.image().bind(toimage, dayPictureUrl);
			}

		});
	}
	/**
	 * Same logic as toWeather; initFlightDynamicsInfoShow calls it for the destination row views.
	 */
	private void foWeather(String data, final TextView of_weather_to,final ImageView toimage,final String defaultdata){
		if (data.contains("北京")){
			data="北京";
		}else if (data.contains("上海")) {
			data="上海";
		}
		BaiduWeatherUtils.getWeather(data, new BaiduWeatherUtils.WeatherRequestCallBack() {
			@Override
			public void onSuccess(BaiduWeatherResponse result) {
				String temperature="";
				String dayPictureUrl="";
				int size=result.getResults()==null?0:result.getResults().size();
				for(int i=0;i<size;i++){
					// 第i个结果取其第i条天气数据
					temperature=result.getResults().get(i).getWeather_data().get(i).getTemperature();
					dayPictureUrl=result.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				of_weather_to.setText(defaultdata+":"+temperature);
				x.image().bind(toimage, dayPictureUrl);
			}

		});
	}
	private void concerdFlight(){//确认信息 关注该航班

		View view= LayoutInflater.from(this).inflate(R.layout.alertfilghtdynamicinfo, null);
		final ClearEditText et=(ClearEditText)view.findViewById(R.id.et_phoneNumber);
		RelativeLayout rl_name=(RelativeLayout)view.findViewById(R.id.rrname);
		RelativeLayout rl_codenumber=(RelativeLayout)view.findViewById(R.id.rrcodenumber);
		VerificationView getcode=(VerificationView)view.findViewById(R.id.getcode);
		// The name and code rows, and binding getcode to the phone field, only apply when the user
		// is not a member login.
		if (CacheLoginMemberInfo.getLogin_status() != CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
			SetViewUtils.setVisible(rl_name, true);
			SetViewUtils.setVisible(rl_codenumber, true);
			getcode.setPhoneView(et, null,"COMM-0064");
		}
		// The phone field is pre-filled with the phone of the cached VIP contact at index 0, when
		// one exists; the user can still edit it.
		Contact VipContact = CacheData.getVipContact(0);
		if (VipContact!=null) {
			et.setText(VipContact.getPhone());
		}

		final CustomDialog customdialog=new CustomDialog(this);
		customdialog.setTitle("信息确认");
		customdialog.setCustomView(view);
		customdialog.setLeftButton(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View mview) {
				MethodInfo.onClickEventEnter(mview, FlightDynamicDetailInfoActivity.class);
				customdialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(mview);
				MethodInfo.onClickEventEnd();
			}
		});
		customdialog.setRightButton(new View.OnClickListener() {//确认关注 返回关注成功提示

			@Override
			@SensorsDataInstrumented
			public void onClick(View mview) {
				MethodInfo.onClickEventEnter(mview, FlightDynamicDetailInfoActivity.class);
				// The dialog stays open on an invalid number and shows a toast. It is dismissed
				// only once CheckColumn.checkPhone accepts the trimmed text.
				String pnumber=et.getTextTrim();
				if(CheckColumn.checkPhone(pnumber)){
					customdialog.dismiss();
					doConcerdFlightRequest(pnumber);
				}else{
					ToastUtils.Toast_default("请输入正确的手机号码");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(mview);
				MethodInfo.onClickEventEnd();
			}
		});
		customdialog.show();
	}

	private void doConcerdFlightRequest(String pnumber){//接口请求

		// Does nothing until a load has set responseflightData.
		if(responseflightData!=null){
			CustomB2GFlightSchedule mscheduleRequest=new CustomB2GFlightSchedule();
			mscheduleRequest.setHbh(responseflightData.getHbh());
			mscheduleRequest.setQfrq(responseflightData.getQfrq());
			// Hc is the two codes joined with no separator; for example Cfjc "AAA" and Ddjc "BBB"
			// give "AAABBB".
			mscheduleRequest.setHc(responseflightData.getCfjc()+responseflightData.getDdjc());
			mscheduleRequest.setLxdh(pnumber);
			new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_concernFlight(mscheduleRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {

					BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
					// On success, other screens are notified and this one closes. On failure the
					// server's Rtp text is shown as a toast and the screen stays open.
					if(response.isSuccess()){
						ToastUtils.Toast_default("关注成功");
						Intent intent=new Intent(doConcerdAgainRequestBroadcast);
						sendBroadcast(intent);
						finish();
					}else{
						ToastUtils.Toast_default(response.getRtp());
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog pro) {

				}
			});
		}
	}

	/**
	 * Relies on flightfollow, which only initJumpData sets, and only when type is 1; onClick
	 * reaches this method only in that mode.
	 */
	private void doCancleConcerFlightReqest(){//取消关注该航班接口请求

		CancelB2GFlightSchedule mscheduleRequest=new CancelB2GFlightSchedule();
		mscheduleRequest.setHbh(flightfollow.getHbh());
		mscheduleRequest.setQfrq(flightfollow.getQfrq());

		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_cancelConcernFlight(mscheduleRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				BaseResponse response=PraseUtils.parseJson(json, BaseResponse.class);
				// Same outcome handling as the follow request: a toast and broadcast, then
				// finish() on success, or the Rtp toast on failure.
				if(response.isSuccess()){
					ToastUtils.Toast_default("取消关注成功");
					Intent intent=new Intent(doConcerdAgainRequestBroadcast);
					sendBroadcast(intent);
					finish();
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pro) {

			}
		});
	}
}

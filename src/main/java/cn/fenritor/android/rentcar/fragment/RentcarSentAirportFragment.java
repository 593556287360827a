/*
 * Lets the user book a car to an airport and then hands the search off to the model list. Pickup
 * point, airport and terminal start out from the cached location record in SpecialCache. A rounded
 * pickup time is set up, and passenger details are shown in an embedded RentCarSZRelateFragment.
 * Clicks open a time picker or pickers for pickup place and airport, and their results come back
 * through onActivityResult into depDzdx and hzlBen. On submit, formatRequest copies this state
 * into the shared SearchCarProductListRequest in SpecialCache, which is read back for a distance
 * check of at most 300 before the next screen opens.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class RentcarSentAirportFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.rentcar_sent_airport_departrue_tv)
	TextView departrue_tv;
	@ViewInject(R.id.rentcar_sent_airport_arrive_tv)
	TextView arrive_tv;
	@ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
	TextView selecttime_tv;
	@ViewInject(R.id.rentcar_meetsent_sirport_btn)
	Button button;
	@ViewInject(R.id.relate_layout)
	LinearLayout relate_layout;
	
	@ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
	LinearLayout selecttime_layout;
	
	/**
	 * depDzdx is the pickup point that formatRequest reads; arrDzdx is rebuilt from each airport
	 * chosen in onActivityResult.
	 */
	Dzdx depDzdx,arrDzdx;//出发点
	/**
	 * Holds the place last returned by the pickup picker; it is cleared when the chosen airport's
	 * city changes.
	 */
	private HotelPoi arrivePoi;
	/**
	 * Destination airport and terminal; it starts out empty, so its city code is blank until a
	 * cached location or a picked airport fills it.
	 */
	private HzlBen hzlBen = new HzlBen();
	private Dzdx locationResponse;

	public static final int NOW_DAY = 543;
	public static final int JUMP_CHOOSE_PERSON = 400;
	/**
	 * Request code for the pickup place picker, handled in onActivityResult.
	 */
	public static final int ADDRESS_NUM = 513;
	private static final int LOGIN_CHOOSE_PERSON = 18;
	/**
	 * Request code for the airport and terminal picker, handled in onActivityResult.
	 */
	public static final int AIRPORT_GROUND = 111;
	CommonTravelInfo travelInfo = null;
	SpecialCache cache = SpecialCache.getInstance();
	RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();
	
	/**
	 * Passenger contact, read once when the fragment is constructed; submission is refused while
	 * it is null.
	 */
	Contact item = CacheData.getVipContact(0);
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_sent_airport_fragment, container,false);
		// Binds every @ViewInject field to the inflated view; onViewCreated relies on these fields
		// already being set.
		x.view().inject(this, view);
		return view;
	}
	
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	private String choosehour;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		arrive_tv.setHint("请选择到达机场");
		initJump();
		// Rounds the default time up to a whole ten minutes, then adds an hour. For example, 14:23
		// has last digit 3, so 7 minutes are added to reach 14:30 and then 15:30; at 14:20 the
		// result is 15:20.
		String nowminute = VeDate.getTimeHourMin();
		choosehour = VeDate.getStringDateShort()+" "+VeDate.getTimeHourMin();
		if(!nowminute.endsWith("0")){
			int weishu = Integer.parseInt(nowminute.substring(nowminute.length()-1, nowminute.length()));
			choosehour = VeDate.getPreTime(choosehour,10-weishu);
		}
		choosehour = VeDate.getPreTime(choosehour,60);
		
		refreshchoosedateviewShow();
		// The current passenger goes to the child fragment as the "item" argument before it is
		// placed into relate_layout.
		Bundle arg = new Bundle();
		arg.putSerializable("item", item);
		relateFragment.setArguments(arg);
		getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();
		selecttime_layout.setOnClickListener(this);
		departrue_tv.setOnClickListener(this);
		arrive_tv.setOnClickListener(this);
		relate_layout.setOnClickListener(this);
		button.setOnClickListener(this);
	}
	private void refreshchoosedateviewShow() {
		SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour,"yyyy-MM-dd HH:mm",false,true,true,true));
	}
	/**
	 * Pickup falls back to an empty Dzdx when no cached location exists, so depDzdx is not null
	 * afterwards. The same cached record also supplies the default airport.
	 */
	private void initJump() {
		locationResponse = SpecialCache.getInstance().getLoactionResponse();
		if (locationResponse != null) {
			depDzdx = locationResponse;
		} else {
			depDzdx = new Dzdx();
		}
		refreshArriveAirportBySite(locationResponse);
		refreshNearbySite(locationResponse);
	}
	public void refreshNearbySite(Dzdx resp) {
		if (resp != null) {
			SetViewUtils.setView(departrue_tv, resp.getDbm());
		}
	}
	
	/**
	 * 根据当前的站点城市，定义到达机场和航站楼
	 */
	public void refreshArriveAirportBySite(Dzdx resp) {
		// Copies the airport (Jc*) fields of the location record into hzlBen and shows the airport
		// name plus the terminal name when that is not blank.
		if (resp != null ) {
			hzlBen.setZdgdjd(resp.getJcgdjd());
			hzlBen.setZdgdwd(resp.getJcgdwd());
			hzlBen.setZdid(resp.getJczdid());
			hzlBen.setCsbh(resp.getCsbh());
			hzlBen.setZdbh(resp.getJcbm());
			hzlBen.setCkdh(resp.getJcckdh());
			hzlBen.setZdmc(resp.getJcmc());
			hzlBen.setCkmc(resp.getJcckmc());
			hzlBen.setZdcs(resp.getCsmc());
			SetViewUtils.setView(arrive_tv, resp.getJcmc()+(StringUtils.isNotBlank(resp.getJcckmc())?resp.getJcckmc():""));
		}
	}
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, RentcarSentAirportFragment.class);
		switch (v.getId()) {
		case R.id.rentcar_sent_airport_selecttime_layout: 
			// The picker is built once and kept; later opens only refresh it to the current
			// choosehour with the same 180 and 2 arguments.
			if(pickerView == null){
			pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(),"用车时间选择", 180, 2,"愿等30分钟,更容易被接单", false,new SpecailCarTimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(String startDate, String endDate) {
					// Only endDate becomes the pickup time; startDate is ignored.
					choosehour = endDate;
					refreshchoosedateviewShow();
					}
				});
			pickerView.show();
			}else{
				pickerView.refreshChooseTime(180, 2, choosehour);
				pickerView.show();
			}
			break;
		
		case R.id.rentcar_sent_airport_departrue_tv:
			// Sends the current pickup point so the picker can start there; the result arrives as
			// ADDRESS_NUM.
			Intent depintent = new Intent(getActivity(),RentCarSelectPlaceActivity.class);  
			depintent.putExtra("title", "选择上车地点");
			depintent.putExtra("NearLocationResponse", depDzdx);
			startActivityForResult(depintent, ADDRESS_NUM);
			break;
		case R.id.rentcar_sent_airport_arrive_tv:
			// The chosen terminal comes back as a HzlBen under "hzldx" with request code
			// AIRPORT_GROUND.
			Intent jump = new Intent(getActivity(), CityHzlListViewActivity.class);
			jump.putExtra("type", "1");
			jump.putExtra("model",2);
			jump.putExtra("tittle", "到达航站楼");
			startActivityForResult(jump, AIRPORT_GROUND);
			break;
		case R.id.rentcar_meetsent_sirport_btn:
			// In B2G mode the child fragment must report complete travel info, otherwise
			// submission stops silently. The cached travel info is then used by formatRequest for
			// setClsx.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if (!relateFragment.booleanTravelInfoIsComplete()) {
					break;
				}else {
					travelInfo = CacheB2GData.getCurrenttravelinfo();
				}
			}
			// Checks the displayed text rather than depDzdx, so clearing this text after a change
			// of airport city forces a new pickup choice.
			if (!StringUtils.isNotBlank(departrue_tv.getText().toString())) {
				ToastUtils.Toast_default("请选择在哪儿上车");
				break;
			}
			if (!StringUtils.isNotBlank(arrive_tv.getText().toString())) {
				ToastUtils.Toast_default("请选择到达机场");
				break;
			}
			if (item != null) {
				if (CacheLoginMemberInfo.isLogin()) {
					// A logged-in member whose status is "0" gets the login dialog instead of a
					// search.
					if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						MemberLoginLogic.showLoginDialog(getActivity(),null,null,null);
						break;
					}
				}
				// formatRequest must run first because it fills the coordinates that the distance
				// check parses from the shared request.
				formatRequest();
				SearchCarProductListRequest cz = cache.getSearchCarProductListRequest();
				double distance = RentCarLogic.getDistance(Double.parseDouble(cz.getCfjd()), Double.parseDouble(cz.getCfwd()), Double.parseDouble(cz.getMdjd()), Double.parseDouble(cz.getMdwd()));
				if (distance <= 300) {
					cache.setFlg(2);
					// Inside the host activity, B2G with search type 1 goes through a trip
					// standard check with the same "100002" type that formatRequest sets as jslx.
					if (getActivity() instanceof RentCarMeetSentAirportActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
						((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2,"100002");
					}else {
						startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
					}
				}else {
					ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
				}
			}else {
				ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
			}
			break;
		default:
			break;
		}
		// Runs after every click, including the cases that leave the switch early by break.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	private void formatRequest() {
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
		// The request is a shared cached object, so it is reset before being refilled for this
		// search.
		request.cleanData();
		if(travelInfo != null)request.setClsx(travelInfo.getTravelitems());
		request.setJslx("100002");
		request.setYcsj(choosehour);
		if (depDzdx != null) {
			// Pickup uses the gdlon/gdlat pair. The destination uses the airport's Zdgdjd/Zdgdwd
			// pair, which onActivityResult treats as GCJ-02, so both ends are in the same system.
			request.setCfjd(depDzdx.getGdlon());
			request.setCfwd(depDzdx.getGdlat());
			request.setCfcs(depDzdx.getCsbh());
			request.setQyid(depDzdx.getQybm());
			request.setJsfwsfd(depDzdx.getDbm());
			request.setCfxxdz(depDzdx.getDz());
		}
		if (hzlBen != null) {
			// Destination label is the airport name plus the terminal name, with an empty string
			// when the terminal is null.
			request.setJsfwmdd(hzlBen.getZdmc()+(hzlBen.getCkmc()==null?"":hzlBen.getCkmc()));
			request.setMdcs(hzlBen.getCsbh());
			request.setMdjd(hzlBen.getZdgdjd());
			request.setMdwd(hzlBen.getZdgdwd());
			request.setZddh(hzlBen.getZdbh());
			request.setCzkdh(hzlBen.getCkdh());
			request.setDdxxdz(hzlBen.getZdmc()+(hzlBen.getCkmc()==null?"":hzlBen.getCkmc()));
		}
		request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
		// Search type is sent as text, for example 1 becomes "1".
		request.setCllx(CacheB2GData.getSearchType()+"");
	}
	private SpecailCarTimePickerView pickerView;

	/**
	 * Keeps the new passenger for the submit check and passes it on so the child fragment shows
	 * it.
	 */
	public void refreshChoosePerson(Contact item) {
		this.item = item;
		relateFragment.refreshChoosePerson(item);
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data, such as a cancelled picker, are ignored; resultCode is not
		// checked.
		if (data != null) {
			switch (requestCode) {
			case AIRPORT_GROUND:
				HzlBen response = (HzlBen) data.getSerializableExtra("hzldx");
				if (response != null) {
					// If the old airport had no city code, or the new one is in another city, the
					// pickup text and arrivePoi are cleared. This applies on the first pick when
					// no cached location filled hzlBen.
					if (StringUtils.isBlank(hzlBen.getCsbh()) || !response.getCsbh().equals(hzlBen.getCsbh())) {
						SetViewUtils.setView(departrue_tv, "");
						arrivePoi = null;
					}
					hzlBen = response;
					if (arrDzdx == null) {
						arrDzdx = new Dzdx();
					}
					arrDzdx.setGdlon(hzlBen.getZdgdjd());
					arrDzdx.setGdlat(hzlBen.getZdgdwd());
					if (StringUtils.isNotBlank(hzlBen.getZdgdjd()) && StringUtils.isNotBlank(hzlBen.getZdgdwd())) {
						// Converts the GCJ-02 airport point to BD-09 and keeps it only when
						// exactly a lon/lat pair comes back.
						Double[] data2 = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzlBen.getZdgdjd()), Double.parseDouble(hzlBen.getZdgdwd()));
						if (data2 != null && data2.length == 2) {
							arrDzdx.setLon(String.valueOf(data2[0]));
							arrDzdx.setLat(String.valueOf(data2[1]));
						}
					}
					arrDzdx.setCsbh(hzlBen.getCsbh());
					arrDzdx.setCsmc(hzlBen.getZdcs());
					SetViewUtils.setView(arrive_tv, hzlBen.getZdmc()+(StringUtils.isNotBlank(hzlBen.getCkmc())?hzlBen.getCkmc():""));
				}
				break;
				case ADDRESS_NUM:
					// The pickup place comes back as a HotelPoi, is converted to a Dzdx, and is
					// labelled as cnm and pnm joined by a space.
					arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
					if (arrivePoi != null) {
						depDzdx = arrivePoi.changeToDzdx();
						SetViewUtils.setView(departrue_tv, arrivePoi.getCnm() + " " +arrivePoi.getPnm());
					}
				}
			}
		// Passed to the superclass for every request code, including results this fragment has
		// already handled.
		super.onActivityResult(requestCode, resultCode, data);
	}
}

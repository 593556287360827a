/*
 * Validates a flight search form that sibling fragments of the host activity hold. It then builds
 * the outbound request, plus a return request or a list of segments where the trip needs them, and
 * publishes them through static CacheFlightCommonData fields. It also records an analytics event
 * and search history, then opens the domestic or international listing screen. A click on the
 * submit button, or a successful voice result, calls doSearchFlight. That first runs
 * checkSearchTicketRequest, which copies cities, dates, travel type and the international flag
 * into fields, and then zuZhuangRequestInfo, which reads those fields. The TYPE argument and
 * CacheFlightCommonData.isEndorse decide which host activity class getActivity() is cast to, so
 * the fragment only works inside those activities.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 按钮搜索
 */
@SuppressLint("ValidFragment")
@Instrumented
public class FlightB2GBtnSearchFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Filled by checkSearchTicketRequest on every search and read by zuZhuangRequestInfo, so
	 * validation must run before assembly; return legs and round-trip segments swap these two
	 * cities.
	 */
	private CityContent departCityContent;
	private CityContent arriveCityContent;
	/**
	 * Date strings in yyyy-MM-dd form, because the analytics step parses them with that pattern;
	 * arriveData is the return date.
	 */
	private String startData;
	private String arriveData;
	private String backHbNo;//回程航班号
	private String goHbNo;//去程航班号
	/**
	 * Read from the TYPE fragment argument; any value other than 0 makes validation cast the host
	 * to FlightOrderEndorseSearchActivity.
	 */
	private int type;//0机票预定 1改签
	/**
	 * Cabin class code used as a filter on both legs when not endorsing; blank means no filter and
	 * is reported to analytics as 不限.
	 */
	public String cabincodescreen;
	@ViewInject(R.id.flightsearch_submit)
	Button flightsearch_submit; 
	@ViewInject(R.id.flight_search_voice)
	LinearLayout flight_search_voice;
	/**
	 * Taken from the travel fragment, or from CacheB2GData.searchType when endorsing; with the B2G
	 * app type, a value of 1 adds traveller validation and traveller lists to the requests.
	 */
	private int travelType;
	/**
	 * Only refreshed on the booking path (type 0), from countchooseFragment.isshow; the endorse
	 * path keeps its previous value, false on a fresh fragment.
	 */
	private boolean isinternational;//是否国际机票
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View main = inflater.inflate(R.layout.dhc_flightbtnsearchfragment, container, false);
		// Binds the @ViewInject fields to the inflated view; onViewCreated registers listeners on
		// them and needs this to have run.
		x.view().inject(this,main);
		return main;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing arguments leave type at 0, the booking path.
			type = bundle.getInt("TYPE");
		}
		flightsearch_submit.setOnClickListener(this);	
		flight_search_voice.setOnClickListener(this);
		// Voice search is hidden for endorsement and for the B2G app type; refreshViewShow can
		// change this visibility later.
		if (type==1||"B2G".equals(apptraveltype)) {
			flight_search_voice.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, FlightB2GBtnSearchFragment.class);
		switch (v.getId()) {
		case R.id.flightsearch_submit:
			// Resets the shared Config reason fields to null and an empty list before each search.
			Config.reason = null;
			Config.reasonlist = new ArrayList<>();
			doSearchFlight();
			break;
		case R.id.flight_search_voice:
			// The listener handles success only and uses just the first recognised result; an
			// empty result list does nothing.
			VoiceDialog voiceDialog = new VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {
				@Override
				public void onSuccess(VoiceResult voiceResult) {
					ArrayList<VoiceData> voiceDatas = voiceResult.getVoiceDatas();
					if(null != voiceDatas && voiceDatas.size() > 0){
						VoiceData voiceData = voiceDatas.get(0);
						String depName = voiceData.getDepName();
						String depCode = voiceData.getDepCode();
						String arrName = voiceData.getArrName();
						String arrCode = voiceData.getArrCode();
						String date = voiceData.getDate();
						CityContent departCityContent = new CityContent();
						departCityContent.setCityName(depName);
						departCityContent.setCityCode(depCode);
						CityContent arriveCityContent = new CityContent();
						arriveCityContent.setCityName(arrName);
						arriveCityContent.setCityCode(arrCode);
						// All five voice fields must be non-empty. The date and cities are pushed
						// into the host's fragments first, because doSearchFlight rereads the form
						// from those fragments rather than using these local objects.
						if(!TextUtils.isEmpty(depName)&&!TextUtils.isEmpty(depCode)
								&&!TextUtils.isEmpty(arrName)&&!TextUtils.isEmpty(arrCode)
								&&!TextUtils.isEmpty(date)
								){
							//补充回显
							((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(date);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(departCityContent);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(arriveCityContent);
							
							FlightB2GBtnSearchFragment.this.doSearchFlight();
						}
						else{
							ToastUtils.Toast_default("语音信息有误,请重新输入!");
						}
					}
				}
			});
			voiceDialog.showVoiceDialog();
			break;
		default:
			break;
		}
		// The analytics hooks run after either branch, even when validation rejects the search.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * 发起搜索航班请求
	 */
	private void doSearchFlight() {
		// checkSearchTicketRequest fills the fields that zuZhuangRequestInfo reads; in the
		// multi-leg case the ResultImpl callback it registers also calls zuZhuangRequestInfo.
		if (checkSearchTicketRequest()) {
			zuZhuangRequestInfo();
		}
	}
	/**
	 * 组装航班查询请求并跳转
	 */
	private void zuZhuangRequestInfo() {
		CacheData.isonlygpsearch = false;
		boolean isgwyflight = false;
		// The government-purchase checkbox is read only when not endorsing; when endorsing,
		// isgpsearch keeps its earlier value and isgwyflight stays false.
		if (!CacheFlightCommonData.isEndorse) {
			isgwyflight = ((FlightTicketSearchActivity)getActivity()).gwyChooseFragment.getIsCheckGwy();
			if (isgwyflight) {
				CacheData.isgpsearch = true;
			}else{
				CacheData.isgpsearch = false;
			}
		}
		// The event is built inside try/catch, so a failed date parse or JSON error only drops the
		// event and the search still goes ahead.
		try {
			JSONObject jsonObject = new JSONObject();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			jsonObject.put("start_city", departCityContent.getCityName());
			jsonObject.put("arrive_city", arriveCityContent.getCityName());
			jsonObject.put("inquire_date", sdf.parse(startData));
			if ("B2G".equals(apptraveltype)&&travelType==1) {
				jsonObject.put("trip_type", "因公");
			}else{
				jsonObject.put("trip_type", "因私");
			}
			// Blank cabin code reports 不限; otherwise the code is turned into a cabin name by
			// FlightUtils.
			jsonObject.put("Position_type", StringUtils.isBlank(cabincodescreen)?"不限":FlightUtils.getInstance().getFlightCabinName(cabincodescreen));
			if (isinternational) {
				jsonObject.put("flight_type", "国际航班");
				jsonObject.put("Voyage_tpye", "联程");
			}else{
				// For domestic trips only flighttravle_type 1 is reported as one-way; every other
				// value is reported as a round trip with a parsed return date.
				if (CacheFlightCommonData.flighttravle_type==1) {
					jsonObject.put("flight_type", "国内航班");
					jsonObject.put("Voyage_tpye", "单程");
				}else{
					jsonObject.put("flight_type", "国内航班");
					jsonObject.put("Voyage_tpye", "往返");
					jsonObject.put("Return_date", sdf.parse(arriveData));
				}
			}
			jsonObject.put("is_servants_buy", isgwyflight);
			jsonObject.put("_user_id", CacheData._user_id);
			jsonObject.put("platform_type", "Android");
			jsonObject.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
			jsonObject.put("UNIONID", CacheData.openId);
			jsonObject.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
			
			
			
			SensorsDataAPI.sharedInstance().track("FlightInquire_click", jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Holds the segments for international searches: one for one-way, two for a round trip, or
		// one per chosen leg for multi-trip, which replaces the earlier ones.
		List<FlightSearchHdInfo> hcjh = new ArrayList<FlightSearchHdInfo>();
		FlightB2GSearchRequest goSearchRequest = new FlightB2GSearchRequest();
		goSearchRequest.setCfcs(departCityContent.getCityCode());
		goSearchRequest.setDdcs(arriveCityContent.getCityCode());
		goSearchRequest.setCfrq(startData);
		// The city-code flag is copied only when it equals "1"; otherwise the request field is
		// left unset.
		if ("1".equals(departCityContent.getIscitycode())) {
			goSearchRequest.setCfszmbs("1");
		}
		if ("1".equals(arriveCityContent.getIscitycode())) {
			goSearchRequest.setDdszmbs("1");
		}
        //保存搜索出发地和目的地
        SharedPreferencesUtils.put("DepartCityNAME",departCityContent.getCityName());
        SharedPreferencesUtils.put("ArrivelCityNAME",arriveCityContent.getCityName());

        // Dates are cached globally only for new bookings, so an endorsement search leaves
        // CacheData's dates untouched.
        if (!CacheFlightCommonData.isEndorse) {
			CacheData.startdate=startData;
			CacheData.arrivedate=arriveData;
		}
        // Endorsement searches carry the original cabin, discount and airline from the endorse
        // activity instead of the cabin filter; a non-empty filter sets both cabin fields and sfsx
        // "0".
        if (CacheFlightCommonData.isEndorse) {
			goSearchRequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).gocab);
			goSearchRequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).godis);
			goSearchRequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).gohs);
		}else{
			if (!TextUtils.isEmpty(cabincodescreen)) {	
				goSearchRequest.setCwdjsxtj(cabincodescreen);	
				goSearchRequest.setCwdj(cabincodescreen);
				goSearchRequest.setSfsx("0");
			}
		}
		// cllx is travelType as a string, e.g. 1 gives "1".
		if ("B2G".equals(apptraveltype)) {
			goSearchRequest.setCllx(""+travelType);
		}
		// Only B2G business travel (travelType 1) attaches the traveller list.
		if ("B2G".equals(apptraveltype)&&travelType==1) {
			setTravelInfo(goSearchRequest);
		}
		// International searches go as one request. Passenger counts come from
		// countchooseFragment, crlx is fixed at "ADT", set is "1", and the first segment mirrors
		// the request's cities, date and city-code flags.
		if (isinternational) {
			int adultcount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
			int childrencount  = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
			int babycount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
			goSearchRequest.setSet("1");
			goSearchRequest.setCrsl(adultcount+"");
			goSearchRequest.setEtsl(childrencount+"");
			goSearchRequest.setYesl(babycount+"");
			goSearchRequest.setCrlx("ADT");
			FlightSearchHdInfo hd1 = new FlightSearchHdInfo();//去程行程
			hd1.setCfcs(goSearchRequest.getCfcs());
			hd1.setDdcs(goSearchRequest.getDdcs());
			hd1.setCfrq(goSearchRequest.getCfrq());
			if ("1".equals(departCityContent.getIscitycode())) {
				hd1.setCfszmbs("1");
			}
			if ("1".equals(arriveCityContent.getIscitycode())) {
				hd1.setDdszmbs("1");
			}
			hcjh.add(hd1);
		}else{
			// sfgp is set only on the domestic outbound request here; the domestic return request
			// sets it separately below.
			if (isgwyflight) {
				goSearchRequest.setSfgp("1");
			}
		}
		// The same object is published before the changes below, so the round-trip and multi-leg
		// edits still reach the cached request.
		CacheFlightCommonData.goSearchRequest = goSearchRequest;
		if (CacheFlightCommonData.flighttravle_type==2) {//如果是往返就创建返程行程
			if (isinternational) {
				// set becomes "2" and the second segment swaps the cities, so the flags swap too:
				// a departure city-code flag becomes the arrival flag of the return segment.
				goSearchRequest.setSet("2");
				goSearchRequest.setFhrq(arriveData);
				FlightSearchHdInfo hd2 = new FlightSearchHdInfo();//返程行程
				hd2.setCfcs(goSearchRequest.getDdcs());
				hd2.setDdcs(goSearchRequest.getCfcs());
				hd2.setCfrq(goSearchRequest.getFhrq());
				if ("1".equals(departCityContent.getIscitycode())) {
					hd2.setDdszmbs("1");
				}
				if ("1".equals(arriveCityContent.getIscitycode())) {
					hd2.setCfszmbs("1");
				}
				hcjh.add(hd2);
			}else{
				//判断并装载返程请求对象
				FlightB2GSearchRequest backSearchRequest = new FlightB2GSearchRequest();
				backSearchRequest.setCfcs(arriveCityContent.getCityCode());	
				backSearchRequest.setDdcs(departCityContent.getCityCode());	
				backSearchRequest.setCfrq(arriveData);	
				if ("1".equals(arriveCityContent.getIscitycode())) {
					backSearchRequest.setCfszmbs("1");
				}
				if ("1".equals(departCityContent.getIscitycode())) {
					backSearchRequest.setDdszmbs("1");
				}
				if (CacheFlightCommonData.isEndorse) {
					backSearchRequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).backcab);
					backSearchRequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).backdis);
					backSearchRequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).backhs);
				}else{
					if (!TextUtils.isEmpty(cabincodescreen)) {	
						backSearchRequest.setCwdjsxtj(cabincodescreen);	
						backSearchRequest.setCwdj(cabincodescreen);
						backSearchRequest.setSfsx("0");
					}
				}
				if (isgwyflight) {
					backSearchRequest.setSfgp("1");
				}
				// Unlike the outbound request, cllx is set here whatever the app type.
				backSearchRequest.setCllx(""+travelType);
				if ("B2G".equals(apptraveltype)&&travelType==1) {
					setTravelInfo(backSearchRequest);
				}
				CacheFlightCommonData.backSearchRequest = backSearchRequest;
			}
			
		}
		if (isinternational) {
			// Multi-trip rebuilds hcjh from the chosen legs, applying changeCityContentIsCityCode
			// to each city before its code and flag are read. The outbound request and saved
			// preferences then come from the first leg, so the list needs at least one entry or
			// get(0) throws. set becomes "3".
			if (CacheFlightCommonData.flighttravle_type==3) { //如果是多程就取出多程航程信息
				hcjh.clear();
				List<InternationalMoreHcChooseInfo>chooseInfos = ((FlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo hcChooseInfo = chooseInfos.get(i);
					FlightSearchHdInfo htinfo = new FlightSearchHdInfo();
					CityListLogic.changeCityContentIsCityCode(hcChooseInfo.getCfcs());
					CityListLogic.changeCityContentIsCityCode(hcChooseInfo.getDdcs());
					htinfo.setCfcs(hcChooseInfo.getCfcs().getCityCode());
					htinfo.setDdcs(hcChooseInfo.getDdcs().getCityCode());
					htinfo.setCfrq(hcChooseInfo.getCfrq());
					if ("1".equals(hcChooseInfo.getCfcs().getIscitycode())) {
						htinfo.setCfszmbs("1");
					}
					if ("1".equals(hcChooseInfo.getDdcs().getIscitycode())) {
						htinfo.setDdszmbs("1");
					}
					hcjh.add(htinfo);
				}
				SharedPreferencesUtils.put("DepartCityNAME",chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("ArrivelCityNAME",chooseInfos.get(0).getDdcs().getCityName());
				goSearchRequest.setCfcs(chooseInfos.get(0).getCfcs().getCityCode());
				goSearchRequest.setDdcs(chooseInfos.get(0).getDdcs().getCityCode());
				goSearchRequest.setCfrq(chooseInfos.get(0).getCfrq());
				SharedPreferencesUtils.put("flight_fromCode",chooseInfos.get(0).getCfcs().getCityCode());
				SharedPreferencesUtils.put("flight_fromCity",chooseInfos.get(0).getCfcs().getCityName());
		        SharedPreferencesUtils.put("flight_fromCityflag",chooseInfos.get(0).getCfcs().getGngj());
		        SharedPreferencesUtils.put("flight_toCode",chooseInfos.get(0).getDdcs().getCityCode());
		        SharedPreferencesUtils.put("flight_toCity",chooseInfos.get(0).getDdcs().getCityName());
		        SharedPreferencesUtils.put("flight_toCityflag",chooseInfos.get(0).getDdcs().getGngj());
		        goSearchRequest.setSet("3");
			}
			// Only international requests carry segments; domestic searches rely on the separate
			// outbound and return requests.
			goSearchRequest.setHcjh(hcjh);
		}
		
		
		// History is saved only for new bookings, never for endorsement.
		if (!CacheFlightCommonData.isEndorse) {
			//保存搜索历史记录
			FlightBtnSearchHistory searchhistory = new FlightBtnSearchHistory();
			// One-way and round trips store single values; cfsj holds the start date, or the start
			// and return dates joined by a comma.
			if (CacheFlightCommonData.flighttravle_type==1||CacheFlightCommonData.flighttravle_type==2) {	
				String cfcsid = departCityContent.getCityId();
				String cfcscode = departCityContent.getCityCode();
				String cfcsname = departCityContent.getCityName();
				String cfcsgnjw = departCityContent.getGngj();
				// An empty city-code flag is stored as "0".
				String cfcsiscode = TextUtils.isEmpty(departCityContent.getIscitycode())?"0":departCityContent.getIscitycode();
				
				String ddcsid = arriveCityContent.getCityId();
				String ddcscode = arriveCityContent.getCityCode();
				String ddcsname = arriveCityContent.getCityName();
				String ddcsgnjw = arriveCityContent.getGngj();
				String ddcsiscode = TextUtils.isEmpty(arriveCityContent.getIscitycode())?"0":arriveCityContent.getIscitycode();
				
				searchhistory.setCfcsid(cfcsid);
				searchhistory.setCfcscode(cfcscode);
				searchhistory.setCfcsname(cfcsname);
				searchhistory.setCfcsgngj(cfcsgnjw);
				searchhistory.setCfcsiscitycode(cfcsiscode);
				searchhistory.setDdcsid(ddcsid);
				searchhistory.setDdcscode(ddcscode);
				searchhistory.setDdcsname(ddcsname);
				searchhistory.setDdcsgngj(ddcsgnjw);
				searchhistory.setDdcsiscitycode(ddcsiscode);
				searchhistory.setCreatedate(String.valueOf(System.currentTimeMillis()));
				searchhistory.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
				StringBuffer cfsjsb = new StringBuffer();
				if (CacheFlightCommonData.flighttravle_type == 1) {
					cfsjsb.append(startData);
				}else if (CacheFlightCommonData.flighttravle_type == 2) {
					cfsjsb.append(startData+","+arriveData);
				}
				searchhistory.setCfsj(cfsjsb.toString());
				
			}else{
				// Other trip types store one comma-separated entry per leg in each field, with
				// missing values as "" and a missing city-code flag as "0", so positions line up.
				// For example, legs X→Y on d1 and Y→Z on d2 give cfcscode "X,Y", ddcscode "Y,Z"
				// and cfsj "d1,d2".
				List<InternationalMoreHcChooseInfo> hcChooseInfos = ((FlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				StringBuffer cfcsid = new StringBuffer();
				StringBuffer cfcscode = new StringBuffer();
				StringBuffer cfcsname = new StringBuffer();
				StringBuffer cfcsgnjw = new StringBuffer();
				StringBuffer cfcsiscode = new StringBuffer();
				
				StringBuffer ddcsid = new StringBuffer();
				StringBuffer ddcscode = new StringBuffer();
				StringBuffer ddcsname = new StringBuffer();
				StringBuffer ddcsgnjw = new StringBuffer();
				StringBuffer ddcsiscode = new StringBuffer();
				
				StringBuffer cfsjsb = new StringBuffer();
				// A null or empty leg list leaves every field as an empty string.
				if (hcChooseInfos!=null&&!hcChooseInfos.isEmpty()) {
					for (int i = 0; i < hcChooseInfos.size(); i++) {
						InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = hcChooseInfos.get(i);
						String cfsjstr = TextUtils.isEmpty(internationalMoreHcChooseInfo.getCfrq())?"":internationalMoreHcChooseInfo.getCfrq();
						CityContent coemcity = internationalMoreHcChooseInfo.getCfcs();
						CityContent arrivecity = internationalMoreHcChooseInfo.getDdcs();
						CityListLogic.changeCityContentIsCityCode(coemcity);
						CityListLogic.changeCityContentIsCityCode(arrivecity);
						String Cfcsid = TextUtils.isEmpty(coemcity.getCityId())?"":coemcity.getCityId();
						String Cfcscode = TextUtils.isEmpty(coemcity.getCityCode())?"":coemcity.getCityCode();
						String Cfcsname = TextUtils.isEmpty(coemcity.getCityName())?"":coemcity.getCityName();
						String Cfcsgnjw = TextUtils.isEmpty(coemcity.getGngj())?"":coemcity.getGngj();
						String Cfcsiscode = TextUtils.isEmpty(coemcity.getIscitycode())?"0":coemcity.getIscitycode();
						
						String Ddcsid = TextUtils.isEmpty(arrivecity.getCityId())?"":arrivecity.getCityId();
						String Ddcscode = TextUtils.isEmpty(arrivecity.getCityCode())?"":arrivecity.getCityCode();
						String Ddcsname = TextUtils.isEmpty(arrivecity.getCityName())?"":arrivecity.getCityName();
						String Ddcsgnjw = TextUtils.isEmpty(arrivecity.getGngj())?"":arrivecity.getGngj();
						String Ddcsiscode = TextUtils.isEmpty(arrivecity.getIscitycode())?"0":arrivecity.getIscitycode();
						
						// Every leg but the last gets a trailing comma.
						if (i != hcChooseInfos.size()-1) {
							cfcsid.append(Cfcsid+",");
							cfcsname.append(Cfcsname+",");
							cfcscode.append(Cfcscode+",");
							cfcsgnjw.append(Cfcsgnjw+",");
							cfcsiscode.append(Cfcsiscode+",");
							
							ddcsid.append(Ddcsid+",");
							ddcsname.append(Ddcsname+",");
							ddcscode.append(Ddcscode+",");
							ddcsgnjw.append(Ddcsgnjw+",");
							ddcsiscode.append(Ddcsiscode+",");
							cfsjsb.append(cfsjstr+",");
						}else{
							cfcsid.append(Cfcsid);
							cfcsname.append(Cfcsname);
							cfcscode.append(Cfcscode);
							cfcsgnjw.append(Cfcsgnjw);
							cfcsiscode.append(Cfcsiscode);
							
							ddcsid.append(Ddcsid);
							ddcsname.append(Ddcsname);
							ddcscode.append(Ddcscode);
							ddcsgnjw.append(Ddcsgnjw);
							ddcsiscode.append(Ddcsiscode);
							cfsjsb.append(cfsjstr);
						}
					}
				}
				
				searchhistory.setCfcsid(cfcsid.toString());
				searchhistory.setCfcscode(cfcscode.toString());
				searchhistory.setCfcsname(cfcsname.toString());
				searchhistory.setCfcsgngj(cfcsgnjw.toString());
				searchhistory.setCfcsiscitycode(cfcsiscode.toString());
				searchhistory.setDdcsid(ddcsid.toString());
				searchhistory.setDdcscode(ddcscode.toString());
				searchhistory.setDdcsname(ddcsname.toString());
				searchhistory.setDdcsgngj(ddcsgnjw.toString());
				searchhistory.setDdcsiscitycode(ddcsiscode.toString());
				searchhistory.setCreatedate(String.valueOf(System.currentTimeMillis()));
				searchhistory.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
				searchhistory.setCfsj(cfsjsb.toString());
				
				
			}
			// VeDbUtils decides whether this record is inserted or updates an existing one.
			VeDbUtils.saveOrUpdateFlightSearchCityHistory(searchhistory);
		}
		
		//保存搜索出发和目的地
		if (type==0&&CacheFlightCommonData.flighttravle_type!=3) {
			((FlightTicketSearchActivity)getActivity()).cityFragment.saveCityData();
		}
		//跳转
		if (isinternational) {
			// No extras are put on the Intent; the search state is left in CacheFlightCommonData
			// and CacheData for the listing screen.
			startActivity(new Intent(getActivity(), FlightTicketInternationalListingActivity.class));
		}else{
			startActivity(new Intent(getActivity(), FlightTicketListingActivity.class));
		}
		
	}
	
	
	

	
	/**
	 * 设置查询行程中的出行人信息
	 * @param searchRequest
	 */	
	public void setTravelInfo(FlightB2GSearchRequest searchRequest){
		// A list is always set on the request, empty when the source list is null or empty.
		List<FlightTravelPassengerInfo>travelPassengerInfos = new ArrayList<FlightTravelPassengerInfo>();
		// Endorsement passengers contribute only an id, taken from getCjrid; the traveller type is
		// left unset.
		if (CacheFlightCommonData.isEndorse) {
			List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
			if (endorseChoosedFlightPassengers!=null&&!endorseChoosedFlightPassengers.isEmpty()) {
				for (int i = 0; i < endorseChoosedFlightPassengers.size(); i++) {
					FlightOrderIsEndorseLegPassengerBean flightOrderPassengerInfo = endorseChoosedFlightPassengers.get(i);
					FlightTravelPassengerInfo flightTravelPassengerInfo = new FlightTravelPassengerInfo();
						flightTravelPassengerInfo.setCxrid(flightOrderPassengerInfo.getCjrid());
					travelPassengerInfos.add(flightTravelPassengerInfo);
				}
			}
		}else{
			List<Contact> contacts = CacheData.Contacts;
			if (contacts!=null&&!contacts.isEmpty()) {
				for (int i = 0; i < contacts.size(); i++) {
					Contact contact = contacts.get(i);
					FlightTravelPassengerInfo flightTravelPassengerInfo = new FlightTravelPassengerInfo();
					String contactlx = contact.getLx();
					// Contacts without a type default to "3".
					if (TextUtils.isEmpty(contactlx)) {
						contactlx = "3";
					}
					flightTravelPassengerInfo.setCxrlx(contactlx);
					flightTravelPassengerInfo.setCxrid(contact.getEmpId());
					travelPassengerInfos.add(flightTravelPassengerInfo);
				}
			}
		}
		searchRequest.setCxrjh(travelPassengerInfos);
	}

	/**
	 * 验证条件参数
	 * @return
	 */
	private boolean checkSearchTicketRequest(){
		// The booking path reads every value from the search activity's fragments. The endorse
		// path takes travel type from CacheB2GData and the cities and dates from the endorse
		// activity, and leaves isinternational unchanged.
		if (type == 0) {
			travelType = ((FlightTicketSearchActivity)getActivity()).travelFragment.getTravelType();
			departCityContent = ((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getStartData();
			arriveData = ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getArriveData();
			isinternational = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.isshow; 
		}else{//改签
			travelType = CacheB2GData.searchType;
			departCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getStartData();
			arriveData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getArriveData();
		}
		// Multi-leg booking hands validation to hcChooseFragment, and this method returns false
		// when that check fails. The callback repeats the contact and traveller checks, runs
		// zuZhuangRequestInfo while flighttravle_type is still 3, then switches it to 1 or 2
		// according to isOneWay.
		if(CacheFlightCommonData.flighttravle_type==3&&!CacheFlightCommonData.isEndorse){//多程的情况
			if (!((FlightTicketSearchActivity)getActivity()).hcChooseFragment.checkChooseHcData(new ResultImpl() {
				
				@Override
				public void onResult(boolean isOneWay) {
					if (!CacheFlightCommonData.isEndorse&&"B2G".equals(apptraveltype)) {
						((FlightTicketSearchActivity)getActivity()).travelFragment.getContact();
					}
					
					if ("B2G".equals(apptraveltype)&&travelType==1) {
						//验证必须填写出行人信息
						if(b2gBooleanInfo()){
							// A failed traveller check in the callback stops before assembly, and
							// the trip type stays 3.
							return;
						}
						zuZhuangRequestInfo();
						if (isOneWay) {
							CacheFlightCommonData.setFlighttravle_type(1);
						}else{
							CacheFlightCommonData.setFlighttravle_type(2);
						}
					}else{
						zuZhuangRequestInfo();
						if (isOneWay) {
							CacheFlightCommonData.setFlighttravle_type(1);
						}else{
							CacheFlightCommonData.setFlighttravle_type(2);
						}
					}
				}
			})) {
				return false;
			}
			
		}else{
			// Cities are compared by code; dates are then checked with DateUtils.CheckDates, whose
			// false result is reported as departure after return.
			if (departCityContent.getCityCode().equals(arriveCityContent.getCityCode())) {
				ToastUtils.Toast_default("出发城市和到达城市不能相同");
				return false;
			}
			if (!DateUtils.CheckDates(startData,arriveData)) {
				ToastUtils.Toast_default("出发日期不能大于返回日期");
				return false;
			}
		}
		
		// getContact is called before the count check and b2gBooleanInfo, which then check
		// CacheData.Contacts.
		if (!CacheFlightCommonData.isEndorse&&"B2G".equals(apptraveltype)) {
			((FlightTicketSearchActivity)getActivity()).travelFragment.getContact();
		}
		// The passenger-count check runs only for B2G bookings with contacts chosen, an
		// international flight and CacheB2GData.searchType 1. getCklxCount's array is compared as
		// adult, child, infant in index order, so two adults chosen against a counter of one adult
		// rejects the search.
		if ("B2G".equals(apptraveltype)&&!CacheFlightCommonData.isEndorse&&!CacheData.Contacts.isEmpty()) {
			if (isinternational) {
				if(CacheB2GData.searchType==1){
					int adultcount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
					int childrencount  = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
					int babycount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
					int[] cklxCount = FlightCommonLogic.getCklxCount(CacheData.Contacts);
					if (adultcount!=cklxCount[0]||childrencount!=cklxCount[1]||babycount!=cklxCount[2]) {
						ToastUtils.Toast_default("所选出行人员与乘机人数不相符");
						return false;
					}
				}
			}
		}
		
		// b2gBooleanInfo returns true on failure, so true here cancels the search.
		if ("B2G".equals(apptraveltype)&&travelType==1) {
			//验证必须填写出行人信息
			if(b2gBooleanInfo()){
				return false;
			}
		}
		return true;
	}

	/**
	 * b2g出行人信息验证，未通过时返回true
	 * @return
	 */
	private boolean b2gBooleanInfo() {
		// Endorsement skips every traveller check and returns false.
		if (!CacheFlightCommonData.isEndorse) {
			// The travel fragment's completeness check runs first, and its failure rejects the
			// search without a toast from this method.
			if(!((FlightTicketSearchActivity)getActivity()).travelFragment.booleanTravelInfoIsComplete()){
				return true;
			}
			boolean cxrysfbx = true;
			if (isinternational) {
				// booleanCxrysfbx gets 31 for international and 1 for domestic; its result gates
				// the empty-contacts rejection.
				cxrysfbx = CommonlyLogic.booleanCxrysfbx(31);
			}else{
				cxrysfbx = CommonlyLogic.booleanCxrysfbx(1);
			}
			// The app type here comes from VeApplication rather than the fragment's apptraveltype
			// field; the isEndorse test repeats the outer condition.
			if ("B2G".equals(VeApplication.getAppTravelType())&&1==travelType&&CacheData.Contacts.isEmpty()
					&&!CacheFlightCommonData.isEndorse&&cxrysfbx) {
				ToastUtils.Toast_default("请选择出行人员");
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Voice search is shown only for one-way trips on the B2C app type and hidden otherwise; any
	 * exception, such as the view field still being null before injection, is ignored.
	 */
	public void refreshViewShow(){
		/*
		 * B2C&单程时显示语音搜索
		 * */
		try {
			if (CacheFlightCommonData.flighttravle_type == 1) {
				if ("B2C".equals(apptraveltype)) {
					flight_search_voice.setVisibility(View.VISIBLE);
				}else{
					flight_search_voice.setVisibility(View.GONE);
				}
			}else{
				flight_search_voice.setVisibility(View.GONE);
			}
		} catch (Exception e) {}
	}
	
	
}

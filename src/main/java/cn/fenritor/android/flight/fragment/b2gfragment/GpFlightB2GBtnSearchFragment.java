/*
 * Runs the flight search button of a ticket search screen. When tapped, or after a voice query, it
 * reads the chosen cities, dates, travel type and passengers from the host activity's child
 * fragments and validates them. It then builds one or two FlightB2GSearchRequest objects and opens
 * the domestic or international listing screen. checkSearchTicketRequest fills the snapshot fields
 * and must run before zuZhuangRequestInfo, which reads them. The results travel through shared
 * static state instead of intent extras: requests go into CacheFlightCommonData, dates and flags
 * into CacheData, city names into SharedPreferences, and a history row into the local database.
 * The type argument picks the host: 0 for GpFlightTicketSearchActivity, any other value for the
 * endorse (change) search activity.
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
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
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
 * 国旅全局机票按钮搜索
 *
 */

@SuppressLint("ValidFragment")
@Instrumented
public class GpFlightB2GBtnSearchFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Voice search trigger. Its visibility is set in onViewCreated and may be changed later by
	 * refreshViewShow.
	 */
	@ViewInject(R.id.flight_search_voice)
	LinearLayout flight_search_voice;
	@ViewInject(R.id.flightsearch_submit)
	Button flightsearch_submit;

	/**
	 * Host selector. 0 means GpFlightTicketSearchActivity, and any other value means
	 * FlightOrderEndorseSearchActivity. Voice search is hidden only for the value 1.
	 */
	private int type;
	/**
	 * Set only by checkSearchTicketRequest when type is 0. It decides the request shape (leg list
	 * and passenger counts, or the domestic sfgp flag) and which listing screen opens.
	 */
	private boolean isinternational;

	/**
	 * Cabin filter code set from outside. When blank it is tracked as unrestricted and left off
	 * the requests.
	 */
	public String cabincodescreen;

	/**
	 * Snapshot fields that checkSearchTicketRequest fills and zuZhuangRequestInfo reads. The dates
	 * are strings that the analytics code parses as yyyy-MM-dd.
	 */
	private CityContent departCityContent;
	private CityContent arriveCityContent;
	private String startData;
	private String arriveData;
	private String	goHbNo;
	private String	backHbNo;
	/**
	 * Comes from the travel fragment (type 0) or from CacheB2GData.searchType. The value 1
	 * attaches travellers to the request and turns on the B2G traveller checks.
	 */
	private int travelType;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dhc_gpflightbtnsearchfragment, container, false);
		// xUtils injects the annotated views here, and onViewCreated uses them right after.
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle arg = getArguments();
		if(arg!=null){
			// getInt returns 0 when the key is absent, and type also stays 0 without arguments, so
			// the fragment then treats GpFlightTicketSearchActivity as its host.
			type = arg.getInt("TYPE");
		}
		flightsearch_submit.setOnClickListener(this);
		// Voice search is hidden in the endorse host and in B2G apps.
		if(type == 1){//FlightOrderEndorseSearchActivity
			flight_search_voice.setVisibility(View.GONE);
		}else if("B2G".equals(apptraveltype)){
			flight_search_voice.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Click instrumentation: entry is recorded here and closed after the click is tracked at
		// the end.
		MethodInfo.onClickEventEnter(v, GpFlightB2GBtnSearchFragment.class);
		switch (v.getId()) {
			case R.id.flightsearch_submit:
				// Clears the shared reason state so that a new search does not carry a reason
				// picked for an earlier one.
				Config.reason = null;
				Config.reasonlist =new ArrayList<>();
				doSearchFlight();
				break;
			case R.id.flight_search_voice:
				// Only the first recognised entry is used. Its cities and date are pushed into the
				// host's fragments, then the same validated search as the button runs.
				new VoiceDialog(getActivity(),1, new VoiceDialog.VoiceResultListener<VoiceResult>() {
				@Override
				public void onSuccess(VoiceResult result) {
					ArrayList<VoiceData> voiceDatas = result.getVoiceDatas();
					if(voiceDatas!=null&&voiceDatas.size()>0){
						VoiceData voiceData = voiceDatas.get(0);
						String	goCName		=voiceData.getDepName();
						String	goCCode		=voiceData.getDepCode();
						String	backCName	=voiceData.getArrName();
						String	backCCode	=voiceData.getArrCode();
						String	start		=voiceData.getDate();
						CityContent departCityContent = new CityContent();
						departCityContent.setCityName(goCName);
						departCityContent.setCityCode(goCCode);
						CityContent departArritveCityContent = new CityContent();
						departArritveCityContent.setCityName(backCName);
						departArritveCityContent.setCityCode(backCCode);
						// All five voice fields must be non-empty. If any is empty, a retry toast
						// shows and no search runs.
						if(!TextUtils.isEmpty(goCName)&&!TextUtils.isEmpty(goCCode)&&!TextUtils.isEmpty(backCName)&&!TextUtils.isEmpty(backCCode)&&!TextUtils.isEmpty(start)){
							((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(start);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(departCityContent);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(departArritveCityContent);
							doSearchFlight();
						}else{
							ToastUtils.Toast_default("语音信息有误,请重新输入!");
						}
					}
				}
	
			}).showVoiceDialog();
				break;
			default:
				break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * 机票查询
	 */
	private void doSearchFlight() {
		// Validation must come first because it copies the cities, dates, travel type and
		// international flag from the host into the fields the builder reads.
		if (checkSearchTicketRequest()) {
			zuZhuangRequestInfo();
		}
	}

	/**
	 * 组装 请求参数
	 */

	private void zuZhuangRequestInfo() {
		// Only non-endorse searches count as public-servant purchases. The flag feeds the
		// analytics field and sets sfgp=1 on domestic requests.
		boolean isServantsBuy;
		if(CacheFlightCommonData.isEndorse){
			isServantsBuy  = false;
		}else{
			isServantsBuy = true;
		}
		// Analytics tracking is best effort. Any exception here, such as a date that does not
		// parse as yyyy-MM-dd, is printed and the search still goes on.
		try {
			JSONObject pointJson	= new JSONObject();
			/**机票查询埋点**/
			SimpleDateFormat	sdf = new SimpleDateFormat("yyyy-MM-dd");
			pointJson.put("start_city", departCityContent.getCityName());
			pointJson.put("arrive_city", arriveCityContent.getCityName());
			pointJson.put("inquire_date", sdf.parse(startData));
			pointJson.put("trip_type", "因公");
			pointJson.put("Position_type", StringUtils.isBlank(cabincodescreen)?"不限":FlightUtils.getInstance().getFlightCabinName(cabincodescreen));
			if(isinternational){
				pointJson.put("flight_type", "国际航班");
				pointJson.put("Voyage_tpye", "联程");
			}else{
				// Within the domestic branch, travel type 1 is tracked as one way and any other
				// type as a round trip with a return date.
				if(CacheFlightCommonData.flighttravle_type == 1){
					pointJson.put("flight_type", "国内航班");
					pointJson.put("Voyage_tpye", "单程");
				}else{
					pointJson.put("flight_type", "国内航班");
					pointJson.put("Voyage_tpye", "往返");
					pointJson.put("Return_date", sdf.parse(arriveData));
				}
			}
			pointJson.put("is_servants_buy", isServantsBuy);
			pointJson.put("_user_id", CacheData._user_id);
			pointJson.put("platform_type", "Android");
			pointJson.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
			pointJson.put("UNIONID", CacheData.openId);
			pointJson.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
			SensorsDataAPI.sharedInstance().track("FlightInquire_click", pointJson);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		CacheData.isgpsearch = true;
		CacheData.isonlygpsearch = true;
		// The leg list is attached (as hcjh) only to international requests, with one entry per
		// leg.
		List<FlightSearchHdInfo> records = new ArrayList<FlightSearchHdInfo>();
		FlightB2GSearchRequest gs =new FlightB2GSearchRequest();
		gs.setCfcs(departCityContent.getCityCode());
		gs.setDdcs(arriveCityContent.getCityCode());
		gs.setCfrq(startData);
		// The flag is set to 1 only when the city content marks itself as a city code. Otherwise
		// the field stays unset rather than 0.
		if("1".equals(departCityContent.getIscitycode())){
			gs.setCfszmbs("1");
		}
		if("1".equals(arriveCityContent.getIscitycode()))
		{
			gs.setDdszmbs("1");
		}

		SharedPreferencesUtils.put("DepartCityNAME", departCityContent.getCityName());
		SharedPreferencesUtils.put("ArrivelCityNAME", arriveCityContent.getCityName());

		//改签去到页面后不需要缓存日期
		if(!CacheFlightCommonData.isEndorse){
			CacheData.startdate=startData;
			CacheData.arrivedate=arriveData;
		}
		//查询页面舱位选择

		if(CacheFlightCommonData.isEndorse){
			gs.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).gocab);
			gs.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).godis);
			gs.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).gohs);
		}else if(!TextUtils.isEmpty(cabincodescreen)){
			gs.setCwdjsxtj(cabincodescreen);
			gs.setCwdj(cabincodescreen);
			gs.setSfsx("0");
		}
		// Both B2G blocks apply only in B2G apps, and travelType 1 also attaches the traveller
		// list.
		if("B2G".equals(apptraveltype)){
			gs.setCllx(travelType+"");
		}
		if("B2G".equals(apptraveltype)){
			if(travelType== 1){
				setTravelInfo(gs);
			}
		}
		if(isinternational){
			// International passenger counts come from the host's count fragment. set starts at 1
			// (one way) and is raised below to 2 or 3.
			int	adultcount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
			int	chilcecount =((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
			int	babycount =((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
			gs.setSet("1");//1:单程 2:往返 3:多程
			gs.setCrsl(adultcount+"");
			gs.setEtsl(chilcecount+"");
			gs.setYesl(babycount+"");
			gs.setCrlx("ADT");
			FlightSearchHdInfo	goResult = new FlightSearchHdInfo();
			goResult.setCfcs(gs.getCfcs());
			goResult.setDdcs(gs.getDdcs());
			goResult.setCfrq(gs.getCfrq());
			if("1".equals(departCityContent.getIscitycode())){
				goResult.setCfszmbs("1");
			}
			if("1".equals(arriveCityContent.getIscitycode())){
				goResult.setDdszmbs("1");
			}
			records.add(goResult);
		}else{
			if(isServantsBuy){
				gs.setSfgp("1");
			}
		}
		// The same object is cached before the round-trip and multi-leg changes below, so those
		// later setters still reach the cached request.
		CacheFlightCommonData.goSearchRequest =gs;
		// For a round trip, an international search keeps one request plus a reversed second leg,
		// while a domestic search builds a separate return request.
		if(CacheFlightCommonData.flighttravle_type==2){
			if(isinternational){
				gs.setSet("2");
				gs.setFhrq(arriveData);
				FlightSearchHdInfo backResult = new FlightSearchHdInfo();
				backResult.setCfcs(gs.getDdcs());
				backResult.setDdcs(gs.getCfcs());
				backResult.setCfrq(gs.getFhrq());
				// Because the leg is reversed, each city's flag moves to the opposite end. For
				// example, outbound X to Y with X flagged gives a return leg Y to X with
				// ddszmbs=1.
				if("1".equals(departCityContent.getIscitycode())){
					backResult.setDdszmbs("1");
				}
				if("1".equals(arriveCityContent.getIscitycode())){
					backResult.setCfszmbs("1");
				}
				records.add(backResult);
			}else{
				// The return request mirrors the outbound one with the cities swapped, and it is
				// cached separately as backSearchRequest.
				FlightB2GSearchRequest backSearch =new FlightB2GSearchRequest();
				backSearch.setCfcs(arriveCityContent.getCityCode());
				backSearch.setDdcs(departCityContent.getCityCode());
				backSearch.setCfrq(arriveData);
				if("1".equals(arriveCityContent.getIscitycode())){
					backSearch.setCfszmbs("1");
				}
				if("1".equals(departCityContent.getIscitycode())){
					backSearch.setDdszmbs("1");
				}
				// For endorse, the original return-leg cabin, discount and airline are used
				// instead of the cabin filter.
				if(CacheFlightCommonData.isEndorse){
					backSearch.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).backcab);
					backSearch.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).backdis);
					backSearch.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).backhs);
				}else if(!TextUtils.isEmpty(cabincodescreen)){
					backSearch.setCwdjsxtj(cabincodescreen);
					backSearch.setCwdj(cabincodescreen);
					backSearch.setSfsx("0");
				}

				if(isServantsBuy){
					backSearch.setSfgp("1");
				}
				// Unlike the outbound request, cllx is set here for every app type.
				backSearch.setCllx(travelType+"");
				if("B2G".equals(apptraveltype)){
					if(travelType== 1){
						setTravelInfo(backSearch);
					}
				}

				CacheFlightCommonData.backSearchRequest =backSearch;
			}

		}
		if(isinternational){
			// Multi-leg replaces the single outbound record with one record per chosen leg and
			// copies the first leg into gs and into SharedPreferences. chooseInfos must be
			// non-empty because get(0) is read.
			if(CacheFlightCommonData.flighttravle_type==3){
				records.clear();
				List<InternationalMoreHcChooseInfo>	chooseInfos =((FlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				for(int i=0;i< chooseInfos.size();i++){
					InternationalMoreHcChooseInfo		chooseInfo = chooseInfos.get(i);
					FlightSearchHdInfo	goRecords = new FlightSearchHdInfo();
					// Each city's iscitycode is normalised through CityListLogic before its flag
					// is read.
					CityListLogic.changeCityContentIsCityCode(chooseInfo.getCfcs());
					CityListLogic.changeCityContentIsCityCode(chooseInfo.getDdcs());
					goRecords.setCfcs(chooseInfo.getCfcs().getCityCode());
					goRecords.setDdcs(chooseInfo.getDdcs().getCityCode());
					goRecords.setCfrq(chooseInfo.getCfrq());
					if("1".equals(chooseInfo.getCfcs().getIscitycode())){
						goRecords.setCfszmbs("1");
					}
					if("1".equals(chooseInfo.getDdcs().getIscitycode())){
						goRecords.setDdszmbs("1");
					}
					records.add(goRecords);
				}
				SharedPreferencesUtils.put("DepartCityNAME", chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("ArrivelCityNAME", chooseInfos.get(0).getDdcs().getCityName());
				gs.setCfcs(chooseInfos.get(0).getCfcs().getCityCode());
				gs.setDdcs(chooseInfos.get(0).getDdcs().getCityCode());
				gs.setCfrq(chooseInfos.get(0).getCfrq());

				SharedPreferencesUtils.put("flight_fromCode", chooseInfos.get(0).getCfcs().getCityCode());
				SharedPreferencesUtils.put("flight_fromCity", chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("flight_fromCityflag", chooseInfos.get(0).getCfcs().getGngj());

				SharedPreferencesUtils.put("flight_toCode", chooseInfos.get(0).getDdcs().getCityCode());
				SharedPreferencesUtils.put("flight_toCity", chooseInfos.get(0).getDdcs().getCityName());
				SharedPreferencesUtils.put("flight_toCityflag", chooseInfos.get(0).getDdcs().getGngj());

				gs.setSet("3");
			}
			gs.setHcjh(records);
		}
		//改签不保存历史
		if(!CacheFlightCommonData.isEndorse){
			// One-way and round-trip history stores single city values. Any other travel type
			// stores per-leg values joined by commas in leg order.
			FlightBtnSearchHistory historyBean = new FlightBtnSearchHistory();
			if(CacheFlightCommonData.flighttravle_type==1||CacheFlightCommonData.flighttravle_type==2){
				String	cfcsid		=departCityContent.getCityId();
				String	cfcscode 	=departCityContent.getCityCode();
				String	cfcsname	=departCityContent.getCityName();
				String	cfcsgngj	=departCityContent.getGngj();
				// A missing iscitycode is stored as "0".
				String	Iscitycode	=TextUtils.isEmpty(departCityContent.getIscitycode())?"0":departCityContent.getIscitycode();
				String	ddcsid 		=arriveCityContent.getCityId() ;
				String	ddcscode    =arriveCityContent.getCityCode();
				String	ddcsname 	=arriveCityContent.getCityName() ;
				String	ddcsgngj	=arriveCityContent.getGngj();
				String	ddcsiscitycode =TextUtils.isEmpty(arriveCityContent.getIscitycode())?"0":arriveCityContent.getIscitycode();

				historyBean.setCfcsid(cfcsid);
				historyBean.setCfcscode(cfcscode);
				historyBean.setCfcsname(cfcsname);
				historyBean.setCfcsgngj(cfcsgngj);
				historyBean.setCfcsiscitycode(Iscitycode);

				historyBean.setDdcsid(ddcsid);
				historyBean.setDdcscode(ddcscode);
				historyBean.setDdcsname(ddcsname);
				historyBean.setDdcsgngj(ddcsgngj);
				historyBean.setDdcsiscitycode(ddcsiscitycode);
				historyBean.setCreatedate(String.valueOf(System.currentTimeMillis()));
				historyBean.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);

				StringBuffer cfsjSb = new StringBuffer();
				if(CacheFlightCommonData.flighttravle_type==1){
					cfsjSb.append(startData);
				}else if(CacheFlightCommonData.flighttravle_type==2){
					// A round trip with startData S and arriveData R stores cfsj as "S,R".
					cfsjSb.append(startData+","+arriveData);
				}
				historyBean.setCfsj(cfsjSb.toString());
			}else{
				//多程
				List<InternationalMoreHcChooseInfo>	chooseInfos =((GpFlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				StringBuffer	cfcsidSb		=new StringBuffer();
				StringBuffer	cfcscodeSb 		=new StringBuffer();
				StringBuffer	cfcsnameSb	    =new StringBuffer();
				StringBuffer	cfcsgngjSb 		=new StringBuffer();
				StringBuffer	cfcsiscitycodeSb=new StringBuffer();
				StringBuffer	ddcsidSb 		=new StringBuffer();
				StringBuffer	ddcscodeSb 		=new StringBuffer();
				StringBuffer	ddcsnameSb 		=new StringBuffer();
				StringBuffer	ddcsgngjSb 		=new StringBuffer();
				StringBuffer	ddcsiscitycodeSb=new StringBuffer();
				StringBuffer	cfsjSb 			=new StringBuffer();

				// Each field is joined with commas and has no trailing comma after the last leg.
				// For example, two legs departing from codes A and B give cfcscode "A,B". Empty
				// values become "" (iscitycode becomes "0"), so positions still line up across the
				// fields.
				if(chooseInfos!=null  && !chooseInfos.isEmpty()){
					for(int i=0;i<chooseInfos.size();i++){
						InternationalMoreHcChooseInfo chooseInfo = chooseInfos.get(i);
						String	cfsj = TextUtils.isEmpty(chooseInfo.getCfrq())?"":chooseInfo.getCfrq();

						CityContent departCityContent = chooseInfo.getCfcs();
						CityContent ArriveCityContent = chooseInfo.getDdcs();
						CityListLogic.changeCityContentIsCityCode(departCityContent);
						CityListLogic.changeCityContentIsCityCode(ArriveCityContent);

						String	cfcsid			=TextUtils.isEmpty(departCityContent.getCityId())?"":departCityContent.getCityId();
						String	cfcscode 		=TextUtils.isEmpty(departCityContent.getCityCode())?"":departCityContent.getCityCode();
						String	cfcsname		=TextUtils.isEmpty(departCityContent.getCityName())?"":departCityContent.getCityName();
						String	cfcsgngj		=TextUtils.isEmpty(departCityContent.getGngj())?"":departCityContent.getGngj();
						String	cfcsiscitycode	=TextUtils.isEmpty(departCityContent.getIscitycode())?"0":departCityContent.getIscitycode();

						String	ddcsid 		    =TextUtils.isEmpty(ArriveCityContent.getCityId())?"":ArriveCityContent.getCityId();
						String	ddcscode		=TextUtils.isEmpty(ArriveCityContent.getCityCode())?"":ArriveCityContent.getCityCode();
						String	ddcsname 		=TextUtils.isEmpty(ArriveCityContent.getCityName())?"":ArriveCityContent.getCityName();
						String	ddcsgngj		=TextUtils.isEmpty(ArriveCityContent.getGngj())?"":ArriveCityContent.getGngj();
						String	ddcsiscitycode	=TextUtils.isEmpty(ArriveCityContent.getIscitycode())?"0":ArriveCityContent.getIscitycode();

						if(i!=chooseInfos.size()-1){
							cfcsidSb.append(cfcsid+",");
							cfcsnameSb.append(cfcsname+",");
							cfcscodeSb.append(cfcscode+",");
							cfcsgngjSb.append(cfcsgngj+",");
							cfcsiscitycodeSb.append(cfcsiscitycode+",");

							ddcsidSb.append(ddcsid+",");
							ddcsnameSb.append(ddcsname+",");
							ddcscodeSb.append(ddcscode+",");
							ddcsgngjSb.append(ddcsgngj+",");
							ddcsiscitycodeSb.append(ddcsiscitycode+",");
							cfsjSb.append(cfsj+",");
						}else{
							cfcsidSb.append(cfcsid);
							cfcsnameSb.append(cfcsname);
							cfcscodeSb.append(cfcscode);
							cfcsgngjSb.append(cfcsgngj);
							cfcsiscitycodeSb.append(cfcsiscitycode);

							ddcsidSb.append(ddcsid);
							ddcsnameSb.append(ddcsname);
							ddcscodeSb.append(ddcscode);
							ddcsgngjSb.append(ddcsgngj);
							ddcsiscitycodeSb.append(ddcsiscitycode);
							cfsjSb.append(cfsj);
						}
					}
				}
				historyBean.setCfcsid(cfcsidSb.toString());
				historyBean.setCfcscode(cfcscodeSb.toString());
				historyBean.setCfcsname(cfcsnameSb.toString());
				historyBean.setCfcsgngj(cfcsgngjSb.toString());
				historyBean.setCfcsiscitycode(cfcsiscitycodeSb.toString());

				historyBean.setDdcsid(ddcsidSb.toString());
				historyBean.setDdcscode(ddcscodeSb.toString());
				historyBean.setDdcsname(ddcsnameSb.toString());
				historyBean.setDdcsgngj(ddcsgngjSb.toString());
				historyBean.setDdcsiscitycode(ddcsiscitycodeSb.toString());

				historyBean.setCreatedate(String.valueOf(System.currentTimeMillis()));
				historyBean.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
				historyBean.setCfsj(cfsjSb.toString());

			}

			VeDbUtils.saveOrUpdateFlightSearchCityHistory(historyBean);
		}
		// Only the standard search host saves its city selection, and this is skipped for
		// multi-leg searches.
		if(type == 0){
			//不是多程的时候需要保存城市数据
			if(CacheFlightCommonData.flighttravle_type!=3){
				((GpFlightTicketSearchActivity)getActivity()).cityFragment.saveCityData();
			}
		}
		// The listing screen is chosen by isinternational alone. No extras are passed, so the
		// search data travels only through the shared state set above.
		if(isinternational){
			Intent  intent = new Intent(getActivity(),FlightTicketInternationalListingActivity.class);
			startActivity(intent);
		}else{
			Intent  intent = new Intent(getActivity(),FlightTicketListingActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Fills the request's traveller list (cxrjh). Endorse uses the passengers chosen for the
	 * change and maps each cjrid to cxrid. Otherwise each selected contact supplies its empId and
	 * a type lx, which defaults to "3" when empty. An empty list is still set when there are no
	 * passengers.
	 */
	public void setTravelInfo(FlightB2GSearchRequest orderInfo) {
		List<FlightTravelPassengerInfo> entityInfos = new ArrayList<FlightTravelPassengerInfo>();
		if(CacheFlightCommonData.isEndorse){
			List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
			if(choosedPassengers!=null&&!choosedPassengers.isEmpty()){
				for(int i=0;i<choosedPassengers.size();i++){
					FlightOrderIsEndorseLegPassengerBean choosedPassenger = choosedPassengers.get(i);
					FlightTravelPassengerInfo passengerTravelInfo = new FlightTravelPassengerInfo();
					passengerTravelInfo.setCxrid(choosedPassenger.getCjrid());
					entityInfos.add(passengerTravelInfo);
				}
			}
		}else{
			List<Contact> choosedPassengers = CacheData.Contacts;
			if(choosedPassengers!=null&&!choosedPassengers.isEmpty()){
				for(int i=0;i<choosedPassengers.size();i++){
					Contact choosedPassenger = choosedPassengers.get(i);
					FlightTravelPassengerInfo passengerTravelInfo = new FlightTravelPassengerInfo();
					String lx = choosedPassenger.getLx();
					lx = TextUtils.isEmpty(lx)?"3":lx;
					passengerTravelInfo.setCxrlx(lx);
					passengerTravelInfo.setCxrid(choosedPassenger.getEmpId());
					entityInfos.add(passengerTravelInfo);
				}
			}
		}
		orderInfo.setCxrjh(entityInfos);
	}
	/**
	 *校验快捷搜索
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private boolean checkSearchTicketRequest() {
		// Type 0 reads from GpFlightTicketSearchActivity, including the international flag. Other
		// types read from the endorse activity, take travelType from CacheB2GData.searchType and
		// leave isinternational at its previous value, which is false on a new fragment.
		if(type == 0){
			travelType = ((GpFlightTicketSearchActivity)getActivity()).travelFragment.getTravelType();
			departCityContent = ((GpFlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((GpFlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getStartData();
			arriveData = ((GpFlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getArriveData();
			isinternational = ((GpFlightTicketSearchActivity) getActivity()).countchooseFragment.isshow;
		}else{
			travelType = CacheB2GData.searchType;
			departCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getStartData();
			arriveData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getArriveData();
		}
		// A non-endorse multi-leg search (type 3) is checked by the leg chooser instead of the
		// city and date rules below.
		if(CacheFlightCommonData.flighttravle_type==3&&!CacheFlightCommonData.isEndorse){
			// If this callback is invoked, it refreshes contacts for B2G and builds and opens the
			// search, subject to b2gBooleanInfo when travelType is 1. Only after that does it
			// switch flighttravle_type to 1 for one way or 2 otherwise, so the build itself still
			// runs under the previous type.
			boolean checkChooseHcData = ((GpFlightTicketSearchActivity)getActivity()).hcChooseFragment.checkChooseHcData(new ResultImpl() {
				@Override
				public void onResult(boolean isOneWay) {
					if(!CacheFlightCommonData.isEndorse){
						if("B2G".equals(apptraveltype)){
							((GpFlightTicketSearchActivity) getActivity()).travelFragment.getContact();
						}
					}
					if("B2G".equals(apptraveltype)){
						if(travelType== 1){
							if(!b2gBooleanInfo()){//判断根据配置是否必须选择出行人
								zuZhuangRequestInfo();
								if(isOneWay){
									CacheFlightCommonData.setFlighttravle_type(1);
								}else{
									CacheFlightCommonData.setFlighttravle_type(2);
								}
							}
						}else{
							zuZhuangRequestInfo();
							if(isOneWay){
								CacheFlightCommonData.setFlighttravle_type(1);
							}else{
								CacheFlightCommonData.setFlighttravle_type(2);
							}
						}
					}else{
						zuZhuangRequestInfo();
						if(isOneWay){
							CacheFlightCommonData.setFlighttravle_type(1);
						}else{
							CacheFlightCommonData.setFlighttravle_type(2);
						}
					}

				}
			});
			// When the leg check passes, this method falls through to the B2G checks below and may
			// return true; doSearchFlight then builds the request, as checkChooseHcData never
			// calls the callback.
			if(!checkChooseHcData){
				return false;
			}
		}else{
			// Cities are compared by code. For example, the same code on both sides stops the
			// search with a toast.
			if(departCityContent.getCityCode().equals(arriveCityContent.getCityCode())){
				ToastUtils.Toast_default("出发城市和到达城市不能相同");
				return false;
			}
			// A false result from DateUtils.CheckDates blocks the search with the date-order
			// toast.
			if(!DateUtils.CheckDates(startData,arriveData)){
				ToastUtils.Toast_default("出发日期不能大于返回日期");
				return false;
			}
		}
		// Contacts are refreshed from travelFragment before the count check and b2gBooleanInfo
		// read CacheData.Contacts.
		if("B2G".equals(apptraveltype)&& !CacheFlightCommonData.isEndorse){
			 ((GpFlightTicketSearchActivity) getActivity()).travelFragment.getContact();
		}
		//b2g配置了校验乘机人必须和选择费用人数一致才能下一步
		if("B2G".equals(apptraveltype) && !CacheFlightCommonData.isEndorse){
			// The count check runs only for international B2G searches that have contacts and
			// CacheB2GData.searchType 1, not travelType. The selected adult, child and infant
			// counts must match indexes 0, 1 and 2 from getCklxCount. For example, 2 adults chosen
			// with contacts giving [1,0,0] blocks the search.
			if(!CacheData.Contacts.isEmpty()){
				if(isinternational){
					if(CacheB2GData.searchType == 1){
						int	adultcount = ((GpFlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
						int chilcecount =((GpFlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
						int babycount =((GpFlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
						int[] counts = FlightCommonLogic.getCklxCount( CacheData.Contacts);
						if(adultcount != counts[0] ||chilcecount != counts[1] || babycount != counts[2] ){
							ToastUtils.Toast_default("所选出行人员与乘机人数不相符");
							return false;
						}
					}
				}

			}
		}
		// For B2G with travelType 1, a true result from b2gBooleanInfo blocks the search.
		if("B2G".equals(apptraveltype)){
			if(travelType== 1){
				if(b2gBooleanInfo()){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 *  b2g相关参数的判断逻辑
	 */
	private boolean b2gBooleanInfo() {
		// Returns true when the search must stop. Endorse searches are never blocked here.
		if(!CacheFlightCommonData.isEndorse){//非改签
			// Incomplete travel info blocks the search, and this method shows no toast for it.
			boolean	travelInfoIsComplete = ((GpFlightTicketSearchActivity)getActivity()).travelFragment.booleanTravelInfoIsComplete();
			if(!travelInfoIsComplete){
				return true;
			}

			boolean isMustAddCxr;
			// Whether a traveller is required comes from CommonlyLogic.booleanCxrysfbx, queried
			// with 31 for international and 1 for domestic.
			if(isinternational){//境外
				isMustAddCxr =CommonlyLogic.booleanCxrysfbx(31);
			} else{
				isMustAddCxr =CommonlyLogic.booleanCxrysfbx(1);
			}

			// Blocks with a toast only when travellers are required and none are selected. The app
			// type is checked through VeApplication here, not through the fragment's field.
			if("B2G".equals(VeApplication.getAppTravelType()) && 1 == travelType){
				if(CacheData.Contacts.isEmpty() && !CacheFlightCommonData.isEndorse){
					if(isMustAddCxr){
						ToastUtils.Toast_default("请选择出行人员");
						return true;
					}
				}
			}
		}
		return false;
	}
	public void refreshViewShow(){
		// Voice search shows only for one-way B2C searches. Any exception is swallowed, such as
		// the one thrown when this runs before the views are injected.
		try {
			if(CacheFlightCommonData.flighttravle_type == 1){
				if("B2C".equals(apptraveltype)){
					flight_search_voice.setVisibility(View.VISIBLE);
				}else{
					flight_search_voice.setVisibility(View.GONE);
				}
			}else{
				flight_search_voice.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}


	}
}

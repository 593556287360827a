/*
 * Runs the search button and the voice-search button of a flight search screen. On submit,
 * checkSearchTicketRequest copies the cities, dates and international flag from sibling fragments
 * of the host activity into fields and validates them. The host is FlightTicketSearchActivity when
 * the TYPE argument is 0 and FlightOrderEndorseSearchActivity otherwise. zuZhuangRequestInfo then
 * turns those fields into request objects stored in static CacheFlightCommonData fields, writes a
 * history row and preference entries, and opens a domestic or international listing activity. The
 * branches depend on CacheFlightCommonData.flighttravle_type, where 1 is one-way, 2 is round trip
 * and other values take the multi-leg paths. Validation must run before the build, because the
 * build only reads the fields that validation fills.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressLint("ValidFragment")
@Instrumented
public class FlightB2CBtnSearchFragment extends BaseFragment implements View.OnClickListener  {
	/**
	 * Filled by xUtils injection in onCreateView, so the listeners in onViewCreated need that
	 * injection to have run first.
	 */
	@ViewInject(R.id.flightsearch_submit)
	SubmitButton flightsearch_submit;/** 提交按钮*/
	@ViewInject(R.id.flight_search_voice)
	LinearLayout flight_search_voice;/** 语音搜索按钮*/

	/**
	 * Fields 55 to 58 are refreshed from the host activity's fragments on every
	 * checkSearchTicketRequest call and read by zuZhuangRequestInfo; nothing else writes them.
	 */
	private CityContent departCityContent;/** 出发城市*/
	private CityContent arriveCityContent;/** 到达城市*/
	private String startData;/**出发日期*/
	private String arriveData;/**到达日期*/
	/**
	 * Assigned only in the type 0 branch of checkSearchTicketRequest, so while type is not 0 it
	 * keeps its default false and the international paths are never taken.
	 */
	private boolean isinternational;/**是否是国际票*/
	/**
	 * Read from the "TYPE" argument; with no arguments it stays 0, meaning a normal search, and a
	 * value of 1 also hides the voice button.
	 */
	private int type;
	private int travelType;
	/**
	 * Public so the host can set it; when non-empty it is copied into three cabin fields of the
	 * outbound request and, for a domestic round trip, the return request.
	 */
	public String cabincodescreen;//舱位等级筛选
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.flightbtnsearchfragment, container, false);
		x.view().inject(FlightB2CBtnSearchFragment.this, view);
		return view;
	}
	/**
	 * Reads TYPE here rather than in onCreateView so the voice button, already injected, can be
	 * hidden right away.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle ar = getArguments();
		if (ar!= null) {
			type = ar.getInt("TYPE");
		}
		flightsearch_submit.setOnClickListener(FlightB2CBtnSearchFragment.this);
		flight_search_voice.setOnClickListener(FlightB2CBtnSearchFragment.this);
		// Type 1 searches never show voice input; refreshViewShow can later change visibility for
		// other types.
		if(type == 1){
			flight_search_voice.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Opens a bracket closed by MethodInfo.onClickEventEnd at the end of the method; both
		// tracking calls run for every click, whatever the view id.
		MethodInfo.onClickEventEnter(v, FlightB2CBtnSearchFragment.class);
		switch (v.getId()) {
			case R.id.flightsearch_submit:/**搜索*/
				doSearchFlight();
				break;
			case R.id.flight_search_voice:/**语音搜索*/
				// The listener only handles success; a result with a null or empty data list is
				// ignored without any message.
				VoiceDialog voice = new VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {

					@Override
					public void onSuccess(VoiceResult result) {
						ArrayList<VoiceData> voiceDatas = result.getVoiceDatas();
						if(voiceDatas != null && voiceDatas.size() > 0){
							// Only the first recognised entry is used, even when the dialog
							// returns several.
							VoiceData voiceData  = voiceDatas.get(0);
							String depName = voiceData.getDepName();
							String depCode = voiceData.getDepCode();
							String ArrName = voiceData.getArrName();
							String ArrCode = voiceData.getArrCode();
							String date = voiceData.getDate();
							CityContent depCC = new CityContent();
							depCC.setCityName(depName);
							depCC.setCityCode(depCode);
							CityContent ArrCC = new CityContent();
							ArrCC.setCityName(ArrName);
							ArrCC.setCityCode(ArrCode);
							// All five values must be non-empty before anything is written back.
							// The date and both cities are pushed into the sibling fragments
							// first, because doSearchFlight then reads them back from those
							// fragments through checkSearchTicketRequest instead of using these
							// locals.
							if(!TextUtils.isEmpty(depName)&& !TextUtils.isEmpty(depCode)&& !TextUtils.isEmpty(ArrName)&& !TextUtils.isEmpty(ArrCode)&& !TextUtils.isEmpty(date)){
								((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(date);
								((FlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(depCC);
								((FlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(ArrCC);
								doSearchFlight();
							}else{
								ToastUtils.Toast_default("语音信息有误,请重新输入!");
							}
						}
					}

				});
				voice.showVoiceDialog();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * The request is built and the listing opened only when validation returns true; a false
	 * result has already shown a toast or handed control to the multi-leg callback.
	 */
	private void doSearchFlight() {
		if(checkSearchTicketRequest()){//验证请求参数
			zuZhuangRequestInfo();
		}
	}
	/**
	 * 组装请求参数
	 */
	private void zuZhuangRequestInfo() {
		// The business-travel flag lives on FlightTicketSearchActivity's gwyChooseFragment, so it
		// is read only outside endorse mode and stays false otherwise.
		boolean isCheckGwy = false;
		if (!CacheFlightCommonData.isEndorse) {
			isCheckGwy = ((FlightTicketSearchActivity) getActivity()).gwyChooseFragment.getIsCheckGwy();
		}
		List<FlightSearchHdInfo> hcjhlist = new ArrayList<FlightSearchHdInfo>();
		FlightB2GSearchRequest goSearchRequest = new FlightB2GSearchRequest();
		// The outbound request always starts from the selected departure city, arrival city and
		// start date; the multi-leg branch further down overwrites all three.
		goSearchRequest.setCfcs(departCityContent.getCityCode());
		goSearchRequest.setDdcs(arriveCityContent.getCityCode());
		goSearchRequest.setCfrq(startData);

		// A city whose iscitycode is "1" sets the matching flag to "1"; in every other case the
		// flag is left unset, not sent as "0".
		if("1".equals(departCityContent.getIscitycode())){
			goSearchRequest.setCfszmbs("1");
		}
		if("1".equals(arriveCityContent.getIscitycode())){
			goSearchRequest.setDdszmbs("1");
		}

		// These names are overwritten with the first leg's names when the search is multi-leg
		// international.
		SharedPreferencesUtils.put("DepartCityNAME", departCityContent.getCityName());
		SharedPreferencesUtils.put("ArrivelCityNAME", arriveCityContent.getCityName());

		// Shared dates in CacheData are updated only for normal searches, so an endorse search
		// leaves them as they were.
		if(!CacheFlightCommonData.isEndorse){
			CacheData.startdate = startData;
			CacheData.arrivedate = arriveData;
		}
		// In endorse mode the outbound leg carries the cabin, discount and airline taken from the
		// endorse activity, and the cabin-grade filter is skipped.
		if(CacheFlightCommonData.isEndorse){
			//去程航司筛选

			goSearchRequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).gocab);
			goSearchRequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).godis);
			goSearchRequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).gohs);
		
		}else{
			//舱位等级筛选
			if(!TextUtils.isEmpty(cabincodescreen)){
				goSearchRequest.setCwdjsxtj(cabincodescreen);
				goSearchRequest.setCwdj(cabincodescreen);
				goSearchRequest.setSfsx("0");
			}
		}
		// Passenger counts are sent as strings, for example 2 adults, 1 child and 0 infants become
		// "2", "1" and "0". The outbound leg is also added to the leg list that becomes hcjh.
		if(isinternational){
			int adultcount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
			int childrencount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
			int babycount = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;

			goSearchRequest.setSet("1");
			goSearchRequest.setCrsl(adultcount+"");
			goSearchRequest.setEtsl(childrencount+"");
			goSearchRequest.setYesl(babycount+"");
			goSearchRequest.setCrlx("ADT");
			FlightSearchHdInfo hdInfo = new FlightSearchHdInfo();
			hdInfo.setCfcs(goSearchRequest.getCfcs());
			hdInfo.setDdcs(goSearchRequest.getDdcs());
			hdInfo.setCfrq(goSearchRequest.getCfrq());
			hcjhlist.add(hdInfo);
		}else{
			if (isCheckGwy) {//标准、特殊差旅
				goSearchRequest.setSfgp("1");//0和不传为不高拍，1为高拍
			}
		}
		// The same object stays referenced after caching, so the round-trip and multi-leg changes
		// made below still reach the cached request.
		CacheFlightCommonData.goSearchRequest = goSearchRequest;

		// An international round trip reuses the one request: set becomes "2" and a reversed
		// second leg dated arriveData is added. A domestic round trip builds a separate return
		// request instead.
		if (CacheFlightCommonData.flighttravle_type == 2) { // 往返
			if(isinternational){
				goSearchRequest.setSet("2");
				goSearchRequest.setFhrq(arriveData);
				FlightSearchHdInfo hdInfo = new FlightSearchHdInfo();
				hdInfo.setCfcs(goSearchRequest.getDdcs());
				hdInfo.setDdcs(goSearchRequest.getCfcs());
				hdInfo.setCfrq(goSearchRequest.getFhrq());
				hcjhlist.add(hdInfo);
			}else{
				// Mirrors the outbound request with the cities swapped and arriveData as its date.
				FlightB2GSearchRequest backSearchRequest = new FlightB2GSearchRequest();
				backSearchRequest.setCfcs(arriveCityContent.getCityCode());
				backSearchRequest.setDdcs(departCityContent.getCityCode());
				backSearchRequest.setCfrq(arriveData);
				// The return leg departs from the arrival city, so the city-code flags swap ends.
				if("1".equals(arriveCityContent.getIscitycode())){

					backSearchRequest.setCfszmbs("1");
				}
				if("1".equals(departCityContent.getIscitycode())){
					backSearchRequest.setDdszmbs("1");
				}

				if (isCheckGwy) {//标准、特殊差旅
					backSearchRequest.setSfgp("1");
				}
				// The return leg takes the endorse activity's separate back airline, cabin and
				// discount rather than the outbound values.
				if(CacheFlightCommonData.isEndorse){
					backSearchRequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).backhs);
					backSearchRequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).backcab);
					backSearchRequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).backdis);
				}else{
					//舱位等级筛选
					if(!TextUtils.isEmpty(cabincodescreen)){
						backSearchRequest.setCwdjsxtj(cabincodescreen);
						backSearchRequest.setCwdj(cabincodescreen);
						backSearchRequest.setSfsx("0");
					}
				}
				// Written only for a domestic round trip; on other paths this static field keeps
				// whatever an earlier search stored.
				CacheFlightCommonData.backSearchRequest = backSearchRequest;
			}
		}
		if(isinternational){
			// Multi-leg replaces the leg list with one entry per chosen leg in order. The first
			// leg then becomes the main request's route and date, so get(0) needs at least one
			// chosen leg.
			if (CacheFlightCommonData.flighttravle_type == 3) { // 多程
				hcjhlist.clear();
				List<InternationalMoreHcChooseInfo> chooseInfos = ((FlightTicketSearchActivity) getActivity()).hcChooseFragment.getChooseInfos();
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo info = chooseInfos.get(i);
					FlightSearchHdInfo hdInfo = new FlightSearchHdInfo();
					hdInfo.setCfcs(info.getCfcs().getCityCode());
					hdInfo.setDdcs(info.getDdcs().getCityCode());
					hdInfo.setCfrq(info.getCfrq());
					hcjhlist.add(hdInfo);
				}
				SharedPreferencesUtils.put("DepartCityNAME",
						chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("ArrivelCityNAME",
						chooseInfos.get(0).getDdcs().getCityName());
				// 以第一段航程作为主请求
				goSearchRequest.setCfcs(chooseInfos.get(0).getCfcs().getCityCode());
				goSearchRequest.setDdcs(chooseInfos.get(0).getDdcs().getCityCode());
				goSearchRequest.setCfrq(chooseInfos.get(0).getCfrq());

				// The first leg's code, name and gngj value are also stored under the flight_from
				// and flight_to keys.
				SharedPreferencesUtils.put("flight_fromCode",
						chooseInfos.get(0).getCfcs().getCityCode());
				SharedPreferencesUtils.put("flight_fromCity",
						chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("flight_fromCityflag",
						chooseInfos.get(0).getCfcs().getGngj());
				SharedPreferencesUtils.put("flight_toCode",
						chooseInfos.get(0).getDdcs().getCityCode());
				SharedPreferencesUtils.put("flight_toCity",
						chooseInfos.get(0).getDdcs().getCityName());
				SharedPreferencesUtils.put("flight_toCityflag",
						chooseInfos.get(0).getDdcs().getGngj());
			}
			// Only international requests carry the leg list; domestic requests are sent without
			// hcjh.
			goSearchRequest.setHcjh(hcjhlist);
		}

		//存起点城市和终点城市数据
		FlightBtnSearchHistory flightCitySearchHistory = new FlightBtnSearchHistory();
		// One-way and round trip store a single city pair. The cfsj value is the start date alone,
		// or start and return joined by a comma, for example "D1,D2"; an empty iscitycode is
		// stored as "0".
		if (CacheFlightCommonData.flighttravle_type == 1
				|| CacheFlightCommonData.flighttravle_type == 2) {//单程  往返 起点城市 终点城市 以及日期
			String CfcsId = departCityContent.getCityId();
			String CfcsCode = departCityContent.getCityCode();
			String CfcsName = departCityContent.getCityName();
			String gngj = departCityContent.getGngj();
			String iscitycode = TextUtils.isEmpty(departCityContent.getIscitycode()) ? "0" : departCityContent.getIscitycode();

			String DdcsId = arriveCityContent.getCityId();
			String DdcsCode = arriveCityContent.getCityCode();
			String DdcsName = arriveCityContent.getCityName();
			String gngj2 = arriveCityContent.getGngj();
			String iscitycode2 = TextUtils.isEmpty(arriveCityContent.getIscitycode()) ? "0" : arriveCityContent.getIscitycode();
			flightCitySearchHistory.setCfcsid(CfcsId);
			flightCitySearchHistory.setCfcscode(CfcsCode);
			flightCitySearchHistory.setCfcsname(CfcsName);
			flightCitySearchHistory.setCfcsgngj(gngj);
			flightCitySearchHistory.setCfcsiscitycode(iscitycode);
			flightCitySearchHistory.setDdcsid(DdcsId);
			flightCitySearchHistory.setDdcscode(DdcsCode);
			flightCitySearchHistory.setDdcsname(DdcsName);
			flightCitySearchHistory.setDdcsgngj(gngj2);
			flightCitySearchHistory.setDdcsiscitycode(iscitycode2);
			flightCitySearchHistory.setCreatedate(String.valueOf(System.currentTimeMillis()));
			flightCitySearchHistory.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
			StringBuffer cfsj = new StringBuffer();
			if(CacheFlightCommonData.flighttravle_type == 1) {
				cfsj.append(startData);
			}else if(CacheFlightCommonData.flighttravle_type == 2){
				cfsj.append(startData + "," + arriveData);
			}
			flightCitySearchHistory.setCfsj(cfsj.toString());
		}else{
			// Other travel types store each field as comma-joined per-leg values, so that entry i
			// of every list belongs to the same leg. For example, legs A to B and B to C give a
			// departure code of "A,B" and an arrival code of "B,C". Empty values become "" and an
			// empty iscitycode becomes "0", so positions stay aligned.
			List<InternationalMoreHcChooseInfo> chooseInfos = ((FlightTicketSearchActivity) getActivity()).hcChooseFragment.getChooseInfos();
			StringBuffer CfcsId = new StringBuffer();
			StringBuffer CfcsName = new StringBuffer();
			StringBuffer CfcsCode = new StringBuffer();
			StringBuffer CfcsGngj = new StringBuffer();
			StringBuffer CfcsIsCityCode = new StringBuffer();
			StringBuffer DdcsId = new StringBuffer();
			StringBuffer DdcsName = new StringBuffer();
			StringBuffer DdcsCode = new StringBuffer();
			StringBuffer DdcsGngj = new StringBuffer();
			StringBuffer DdcsIsCityCode = new StringBuffer();
			StringBuffer Cfsj = new StringBuffer();
			// A null or empty leg list leaves every joined string empty, and the history row is
			// still saved.
			if (chooseInfos != null && !chooseInfos.isEmpty()){
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo info = chooseInfos.get(i);//日期
					String cfrq = TextUtils.isEmpty(info.getCfrq()) ? "" : info.getCfrq();
					CityContent cfcsContent = info.getCfcs();
					CityContent ddcsContent = info.getDdcs();
					String cfcsId = TextUtils.isEmpty(cfcsContent.getCityId())? "" : cfcsContent.getCityId();
					String cfcsCode = TextUtils.isEmpty(cfcsContent.getCityCode()) ? "" : cfcsContent.getCityCode();
					String cfcsName = TextUtils.isEmpty(cfcsContent.getCityName()) ? "" : cfcsContent.getCityName();
					String cfcsGngj = TextUtils.isEmpty(cfcsContent.getGngj())? "" : cfcsContent.getGngj();
					String cfcsIsCityCode = TextUtils.isEmpty(cfcsContent.getIscitycode()) ? "0" : cfcsContent.getIscitycode();
					String ddcsId = TextUtils.isEmpty(ddcsContent.getCityId()) ? "" : ddcsContent.getCityId();
					String ddcsCode = TextUtils.isEmpty(ddcsContent.getCityCode()) ? "" : ddcsContent.getCityCode();
					String ddcsName = TextUtils.isEmpty(ddcsContent.getCityName()) ? "" : ddcsContent.getCityName();
					String ddcsGngj = TextUtils.isEmpty(ddcsContent.getGngj()) ? "" : ddcsContent.getGngj();
					String ddcsIsCityCode = TextUtils.isEmpty(ddcsContent.getIscitycode()) ? "0" : ddcsContent.getIscitycode();
					// A comma follows every leg except the last, so n legs give n values separated
					// by n minus 1 commas.
					if(i != chooseInfos.size()-1){
						CfcsId.append(cfcsId +"," );
						CfcsName.append(cfcsName +"," );
						CfcsCode.append(cfcsCode +",");
						CfcsGngj.append(cfcsGngj +",");
						CfcsIsCityCode.append(cfcsIsCityCode +",");
						DdcsId.append(ddcsId +"," );
						DdcsName.append(ddcsName +"," );
						DdcsCode.append(ddcsCode +",");
						DdcsGngj.append(ddcsGngj +",");
						DdcsIsCityCode.append(ddcsIsCityCode+",");
						Cfsj.append(cfrq+",");
					}else{
						CfcsId.append(cfcsId);
						CfcsName.append(cfcsName);
						CfcsCode.append(cfcsCode);
						CfcsGngj.append(cfcsGngj);
						CfcsIsCityCode.append(cfcsIsCityCode);
						DdcsId.append(ddcsId);
						DdcsName.append(ddcsName);
						DdcsCode.append(ddcsCode);
						DdcsGngj.append(ddcsGngj);
						DdcsIsCityCode.append(ddcsIsCityCode);
						Cfsj.append(cfrq);
					}
				}
			}
			flightCitySearchHistory.setCfcsid(CfcsId.toString());
			flightCitySearchHistory.setCfcscode(CfcsCode.toString());
			flightCitySearchHistory.setCfcsname(CfcsName.toString());
			flightCitySearchHistory.setCfcsgngj(CfcsGngj.toString());
			flightCitySearchHistory.setCfcsiscitycode(CfcsIsCityCode.toString());
			flightCitySearchHistory.setDdcsid(DdcsId.toString());
			flightCitySearchHistory.setDdcscode(DdcsCode.toString());
			flightCitySearchHistory.setDdcsname(DdcsName.toString());
			flightCitySearchHistory.setDdcsgngj(DdcsGngj.toString());
			flightCitySearchHistory.setDdcsiscitycode(DdcsIsCityCode.toString());
			flightCitySearchHistory.setCreatedate(String.valueOf(System.currentTimeMillis()));
			flightCitySearchHistory.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
			flightCitySearchHistory.setCfsj(Cfsj.toString());
		}
		//保存历史记录
		VeDbUtils.saveOrUpdateFlightSearchCityHistory(flightCitySearchHistory);
		//保存搜索时的搜索城市以及最近城市和联系人
		if(type == 0 && CacheFlightCommonData.flighttravle_type != 3){
			((FlightTicketSearchActivity)getActivity()).cityFragment.saveCityData();
		}
		// No extras go on the Intent; the search parameters travel only through the static
		// CacheFlightCommonData fields set above.
		if (isinternational) {
			Intent intent = new Intent(getActivity(), FlightTicketInternationalListingActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), FlightTicketListingActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 验证搜索参数
	 * @return
	 */
	private boolean checkSearchTicketRequest() {
		// A normal search reads its inputs from FlightTicketSearchActivity; any other type reads
		// from the endorse activity, whose day fragment is named dayfragment and which has no
		// international flag.
		if(type == 0){//普通搜索
			departCityContent = ((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getStartData();
			arriveData = ((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getArriveData();
			isinternational = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.isshow;
		}else{//改签
			departCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getStartData();
			arriveData = ((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getArriveData();
		}
		// One-way and round trip reject equal departure and arrival codes, and reject the date
		// pair when DateUtils.CheckDates returns false. One-way still passes arriveData to that
		// check.
		if (CacheFlightCommonData.flighttravle_type == 1
				|| CacheFlightCommonData.flighttravle_type == 2) {
			if (departCityContent.getCityCode().equals(
					arriveCityContent.getCityCode())) {
				ToastUtils.Toast_default("出发城市和到达城市不能相同");
				return false;
			}
			if (!DateUtils.CheckDates(startData, arriveData)) {
				ToastUtils.Toast_default("出发日期不能大于返回日期");
				return false;
			}
		} else {// 多程
			// Multi-leg validation is delegated to hcChooseFragment. The callback builds the
			// request itself through zuZhuangRequestInfo and only afterwards sets the travel type
			// to 1 or 2 from the flag, so that build runs under the travel type in force before
			// the switch.
			if (!((FlightTicketSearchActivity) getActivity()).hcChooseFragment
					.checkChooseHcData(new ResultImpl() {

						@Override
						public void onResult(boolean isflag) {
							zuZhuangRequestInfo();
							if(isflag){
								CacheFlightCommonData.setFlighttravle_type(1);
							}else{
								CacheFlightCommonData.setFlighttravle_type(2);
							}
						}
					})) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 首页显示语音搜索
	 */
	public void refreshViewShow() {
		// Voice search is shown only for one-way trips and hidden for every other travel type.
		if(CacheFlightCommonData.flighttravle_type == 1){
			flight_search_voice.setVisibility(View.VISIBLE);
		}else{
			flight_search_voice.setVisibility(View.GONE);
		}
	}
}

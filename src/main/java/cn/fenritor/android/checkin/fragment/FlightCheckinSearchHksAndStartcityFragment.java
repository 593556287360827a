/*
 * Lets the user choose an airline and a departure city for a check-in search, and exposes both
 * choices through getSubmitAirInfo and getSubmitCityInfo. If the host activity already carries an
 * airwaysRequest, both choices are prefilled from it; otherwise a spinner runs while getLocalCity
 * looks up the nearest place. The airline list arrives through refreshHkGsData and is shown in a
 * bottom dialog. A tap there updates hkgscurreninfo, and the city row then fetches cities for that
 * airline and opens CityListActivity, whose result comes back in onActivityResult. The airline row
 * needs refreshHkGsData first, and the city row needs an airline chosen first.
 */
package cn.fenritor.android.checkin.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.adapter.FlightGetCheckinAirwaysAdapter;
import cn.fenritor.android.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetCheckinCitysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.FlightGetCheckinCitysResponse;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetCheckinAirwaysResponse;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 航空公司 上机城市选择
 */
@Instrumented
public class FlightCheckinSearchHksAndStartcityFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The view fields below are filled by the annotation injection in onCreateView, so they stay
	 * null until that call has run.
	 */
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral)
	LinearLayout hkgs_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral)
	LinearLayout citys_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv)
	TextView hkgs_tv;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)
	TextView citys_tv;
	/**
	 * This spinner icon rotates while the location lookup runs, and it is hidden once a city is
	 * shown or the lookup fails.
	 */
	@ViewInject(R.id.city_list_location_load)
	ImageView location_load;

	
	/**
	 * Position last tapped in the airline dialog; -1 matches no position, so the first tap always
	 * clears the checked flags.
	 */
	private int hkgscurrentindex = -1;
	
	/**
	 * Created only in the locating branch of onViewCreated, so it is null when prefilled, which is
	 * why every cancel is guarded.
	 */
	private ObjectAnimator ob;
	/**
	 * Matches the CityListActivity result in onActivityResult.
	 */
	private static final int CiTYREQUESTCODE = 114;

    /**
     * Holds the airline list response given to refreshHkGsData; while null, the airline row only
     * shows a toast.
     */
    private FlightGetCheckinAirwaysResponse citysresponse;
	/**
	 * Current departure city, set by prefill, by location or by the city list result; it is
	 * returned by getSubmitCityInfo and sent as CURRENT_CITY.
	 */
	private CityContent flightCheckinCitysDataInfo;
	/**
	 * Current airline; its code keys the city request, so the city row refuses to work while this
	 * is null.
	 */
	private FlightCheckinAirwaysDataInfo hkgscurreninfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.flightcheckinsearchhksandstartcityfragment, container, false);
		// Injection must happen here, before onViewCreated reads the view fields.
		x.view().inject(this, v);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The cast means this fragment only works inside FlightCheckInSearchActivity; any other
		// host throws ClassCastException.
		FlightGetFlightFromAirwaysRequest airwaysRequest=((FlightCheckInSearchActivity)getActivity()).airwaysRequest;
		if (airwaysRequest!=null) {
			// When no cached city matches this code, the code itself is shown as the name.
			FlightCity cachedCity = CacheFlightCityCompose.getInstance().getFlightCity(airwaysRequest.getCfcs());
			String name = cachedCity != null ? cachedCity.getCityName() : airwaysRequest.getCfcs();
			CityContent cityContent = new CityContent();
			cityContent.setCityName(name);
			cityContent.setCityCode(airwaysRequest.getCfcs());
			this.flightCheckinCitysDataInfo = cityContent;
			
			FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo=new FlightCheckinAirwaysDataInfo();
			// The airline name is looked up in the cache by code and paired with the same code
			// below.
			String hkgszw = CacheFlightCityCompose.getInstance().getAirComp(airwaysRequest.getHkgs());
			flightCheckinAirwaysDataInfo.setHkgs(airwaysRequest.getHkgs());
			flightCheckinAirwaysDataInfo.setHkgszw(hkgszw);
			// This prefilled object is not an element of the dialog's list, so clearing flags
			// there never unchecks it.
			flightCheckinAirwaysDataInfo.setIschecked(true);
			this.hkgscurreninfo = flightCheckinAirwaysDataInfo;
			refreHkgsViewShow();
		}else {
			// With no request to prefill from, the spinner runs until refreshCitysViewShow or
			// initLocalFailViewShow cancels it.
			SetViewUtils.setView(citys_tv, "正在定位...");
			ob = ObjectAnimator.ofFloat(location_load, "rotation", 0f, 360f);
			//设置旋转的次数 （-1代表一直旋转）
			ob.setRepeatCount(-1);
			ob.setInterpolator(new LinearInterpolator());
			//设置动画时间
			ob.setDuration(500);
			//动画开始
			ob.start();
			getLocalCity();
		}
		// In the locating branch the city is still null here, so this call leaves the locating
		// text in place.
		refreshCitysViewShow();
		hkgs_lineral.setOnClickListener(this);
		citys_lineral.setOnClickListener(this);
	}

	
	/**
	 * Asks for nearby places and uses only the first entry, mapping its jcbm through the flight
	 * city cache to a CityContent via changeTo.
	 */
	protected void getLocalCity() {
		GetNearPlaceRequest getNearPlaceRequest = new GetNearPlaceRequest();
		getNearPlaceRequest.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), getNearPlaceRequest, new HotelInter.LocationCallBack() {

			@Override
			public void requestSuccess(BaseResponse response) {
				if(response instanceof GetNearPlaceResponse){
					GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse)response;
					List<Dzdx> dzdxs = getNearPlaceResponse.getDzjh();
					if(dzdxs!=null&&!dzdxs.isEmpty()){
						Dzdx dzdx = dzdxs.get(0);
						CacheFlightCityCompose mCacheCityCompose = new CacheFlightCityCompose();
						String jcbm = dzdx.getJcbm();
						// An empty jcbm switches to the failure view; a non-empty code with no
						// cached city leaves the view unchanged.
						if (!TextUtils.isEmpty(jcbm)) {
							FlightCity flightCity = mCacheCityCompose.getFlightCity(jcbm);
							if (flightCity!=null) {
								flightCheckinCitysDataInfo = flightCity.changeTo();
								refreshCitysViewShow();
							}
						}else {
							initLocalFailViewShow();
						}
					}
				}
			}

			@Override
			public void requestFail() {
				initLocalFailViewShow();
			}

			@Override
			public void loading() {
				
			}
		});
	}
	
	/**
	 * Stops the spinner if one was started and shows the failure text; the city stays null, so
	 * getSubmitCityInfo returns null.
	 */
	protected void initLocalFailViewShow() {
		if (ob!=null) {
			ob.cancel();
		}
		location_load.setVisibility(View.GONE);
		SetViewUtils.setView(citys_tv, "定位失败!");
	}

	
	public void refreshHkGsData(FlightGetCheckinAirwaysResponse res){
		citysresponse = res;
	}
	
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The tracking enter and end calls bracket the whole switch, so every path, including
		// default, reaches both of them.
		MethodInfo.onClickEventEnter(v, FlightCheckinSearchHksAndStartcityFragment.class);
		switch (v.getId()) {
		case R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral:		
			if(citysresponse==null){
				ToastUtils.Toast_default("航空公司数据接收失败!");
			}else{
				showHkgsPopWindow();
			}
			break;
		case R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral:
			if(hkgscurreninfo!=null){
				getRequestCityData();
			}else{
				ToastUtils.Toast_default("请先选择航空公司!");	
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * Sends the request XML through a progress dialog; on success the JSON is parsed, and only a
	 * response whose isSuccess is true opens the city list.
	 */
	private void getRequestCityData() {
		FlightGetCheckinCitysRequest request = new FlightGetCheckinCitysRequest();
		request.setHkgs(hkgscurreninfo.getHkgs());
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true);
		progressDialog.startNetWork(new RequestForJson(apptraveltype).getCheckinCitys(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String s) {
						FlightGetCheckinCitysResponse checkinCitysResponse = PraseUtils
								.parseJson(s, FlightGetCheckinCitysResponse.class);
						if (checkinCitysResponse.isSuccess()) {
							jumpToCityActivity(checkinCitysResponse);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException e, String arg1, ProgressDialog arg2) {

					}
				});
	}

	/**
	 * Turns each returned entry into a CityContent, replacing null strings with "". An empty or
	 * null list opens nothing.
	 */
	private void jumpToCityActivity(FlightGetCheckinCitysResponse checkinCitysResponse) {
		List<FlightCheckinCitysDataInfo> csjh = checkinCitysResponse.getCsjh();
		if (csjh != null && csjh.size() > 0) {
			Intent intent = new Intent(getActivity(), CityListActivity.class);
			ArrayList<CityContent> list = new ArrayList<>();
			for (int i = 0; i < csjh.size(); i++) {
				FlightCheckinCitysDataInfo flightCheckinCitysDataInfo = csjh.get(i);
				CityContent cityContent = new CityContent();
				String csmc = flightCheckinCitysDataInfo.getCsmc();
				if (csmc == null)
					csmc = "";
				cityContent.setCityName(csmc);
				String jcjp = flightCheckinCitysDataInfo.getJcjp();
				if (jcjp == null)
					jcjp = "";
				cityContent.setCityJanpin(jcjp);
				String jcyw = flightCheckinCitysDataInfo.getJcyw();
				if ((jcyw == null))
					jcyw = "";
				cityContent.setCityEName(jcyw);
				// The first letter comes from jcjp when it is non-empty, so "BJ" gives "B";
				// otherwise it is the first character of PinYinUtil's result for csmc.
				String firstletter = TextUtils.isEmpty(jcjp) ? "" : jcjp.substring(0, 1);
				if (!TextUtils.isEmpty(firstletter)) {
					if (firstletter == null)
						firstletter = "";
					cityContent.setFirstLetter(firstletter);
				} else {
					String pinYin = PinYinUtil.getPinYin(flightCheckinCitysDataInfo.getCsmc());
					firstletter = (pinYin.substring(0, 1));
					if (firstletter == null)
						firstletter = "";
					cityContent.setFirstLetter(firstletter);
				}
				String jcbm = flightCheckinCitysDataInfo.getJcbm();
				if (jcbm == null)
					jcbm = "";
				cityContent.setCityCode(jcbm);
				// gngj is set to "" for every entry.
				cityContent.setGngj("");
				cityContent.setAirport(flightCheckinCitysDataInfo.getJczw());
				list.add(cityContent);
			}
			// The bundle carries the current city, which may be null, along with the converted
			// list.
			Bundle bundle = new Bundle();
			bundle.putInt("MODEL", 3);
			bundle.putSerializable("CURRENT_CITY", flightCheckinCitysDataInfo);
			bundle.putSerializable("CHECK_IN_CITY_DATA", list);
			intent.putExtras(bundle);
			startActivityForResult(intent, CiTYREQUESTCODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null result for CiTYREQUESTCODE is used; the chosen city replaces the current
		// one, is stored in SharedPreferences under a fixed key, and is shown.
		if (data != null) {
			if (requestCode == CiTYREQUESTCODE) {
				flightCheckinCitysDataInfo = (CityContent) data.getSerializableExtra("cityContent");
				SharedPreferencesUtils.putObject("flightCheckinCitysDataInfo", flightCheckinCitysDataInfo);
				refreshCitysViewShow();
				
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Showing any city also ends the locating state, whether that city came from prefill, location
	 * or the list.
	 */
	private void refreshCitysViewShow(){
		if (flightCheckinCitysDataInfo!=null) {
			SetViewUtils.setView(citys_tv, flightCheckinCitysDataInfo.getCityName());
			if (ob!=null) {
				ob.cancel();
			}
			location_load.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The adapter wraps the same list object as airs, so changes to the checked flags here show up
	 * after notifyDataSetChanged.
	 */
	private void showHkgsPopWindow() {
		final List<FlightCheckinAirwaysDataInfo> airs = citysresponse.getHkgsjh();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(R.layout.flightcheckinsearchairwaysdata_pop, null);
		ListView lv = (ListView) view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv);
		final FlightGetCheckinAirwaysAdapter citysAdapter = new FlightGetCheckinAirwaysAdapter(getActivity(), airs);
		lv.setAdapter(citysAdapter);
		final CustomDialog customDialog = new CustomDialog(getActivity());
		customDialog.setContentView(view);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				MethodInfo.onItemClickEnter(view,position,FlightCheckinSearchHksAndStartcityFragment.class);
				// Tapping a new position clears every checked flag; tapping the same position
				// again skips the clearing. For example, going from 2 to 5 clears all flags, then
				// item 5 is checked.
				if (hkgscurrentindex != position ) {
					for (int i = 0; i < airs.size(); i++) {
						FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs.get(i);
						if (flightCheckinAirwaysDataInfo.isIschecked()) {
							flightCheckinAirwaysDataInfo.setIschecked(false);
						}
					}
				}
				hkgscurrentindex = position;
				// The list element itself becomes hkgscurreninfo, so its checked flag is shared
				// with the dialog's data.
				FlightCheckinAirwaysDataInfo  flightAirCompanyDataInfo = airs.get(position);
				hkgscurreninfo= flightAirCompanyDataInfo;
				hkgscurreninfo.setIschecked(true);
				citysAdapter.notifyDataSetChanged();
				customDialog.dismiss();
				refreHkgsViewShow();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		customDialog.setType(1);
		customDialog.showDialogBottom();

	}
	
	@SuppressLint("NewApi")
	protected void refreHkgsViewShow() {
		if(this.hkgscurreninfo!=null){
			String hkgs = "";
			if(this.hkgscurreninfo.getHkgs()==null){
				hkgs = "";
			}else{
				hkgs = this.hkgscurreninfo.getHkgs();
			}
			String airStr = "air_line_"+hkgs.toLowerCase();
			Drawable dr;
			try {
				dr = getActivity().getResources().getDrawable(SetViewUtils.getResourceName(airStr));
				dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
				// The padding is given in pixels, which is what setCompoundDrawablePadding takes.
				hkgs_tv.setCompoundDrawablePadding(14);
				hkgs_tv.setCompoundDrawables(dr, null, null, null);
			} catch (Exception e) {
				// 没有对应的航空公司图标时只显示文字
			}
			// The code and the airline name are joined with no separator, so "AB" plus "X" shows
			// "ABX".
			SetViewUtils.setView(hkgs_tv, hkgs+this.hkgscurreninfo.getHkgszw());
		}
	}
	
	/**
	 * Both getters return the current selection as it stands, which can be null if nothing has
	 * been chosen or located.
	 */
	public FlightCheckinAirwaysDataInfo getSubmitAirInfo(){
		return hkgscurreninfo;
	}
	
	public CityContent getSubmitCityInfo(){
		return flightCheckinCitysDataInfo;
	}
}

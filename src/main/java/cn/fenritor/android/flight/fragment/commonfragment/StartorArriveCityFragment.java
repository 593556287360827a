/*
 * Shows a departure and an arrival city label for a search screen and lets the user pick, swap and
 * store them. onCreateView reads the passed-in cities and builds defaults from stored history.
 * onViewCreated wires the clicks, may place the first nearby place as departure, then applies the
 * passed-in cities on top. The int mode chosen at construction decides which storage keys are read
 * and written, which city cache resolves a located code, and whether the arrival side is used.
 * Each label keeps its CityContent as its view tag, while fromModel and toModel hold the choice
 * used for code comparisons. The swap button only animates the labels and flips noChange, so the
 * two getters read the tags crosswise while swapped.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 出发地/到达地城市选择
 */
@SuppressLint({"NewApi", "ValidFragment"})
@Instrumented
public class StartorArriveCityFragment extends BaseFragment implements View.OnClickListener {

	private ImageView change_city;
	private TextView from_city, to_city;
	// Current departure and arrival used for code comparisons and as the preselected code in
	// dialogs. initDefaultCity edits these objects in place, while the pick handlers replace them
	// with the picked object.
	private CityContent fromModel= new CityContent(), toModel = new CityContent();
	// True while the labels sit in their original places; each swap flips it. When false, the
	// getters read the opposite label's tag, and setStartCity and setArriveCity write text and
	// model to the opposite side.
	private boolean noChange = true;
	// Set only by the two-argument constructor; the no-argument constructor leaves it 0, which
	// makes the fragment behave as mode 0.
	private int type;//0表示机票，1表示火车，2表示酒店，3表示不可选择城市，4表示航班动态
	// Pixel gap used by the swap animation, measured on the first swap and kept for later ones; 0
	// means not measured yet.
	private int dpx;
	// Cleared after the first located departure in modes 0 and 1, so the same-city correction on
	// location runs at most once per instance.
	private boolean isfirstsetcs = true;//是否为初始化后第一次定位出发城市
	// Set by initDefaultCity when stored departure history was loaded; onViewCreated then skips
	// location so history wins over the nearby place.
	private boolean ishascfcshistory = false;//历史出发城市是否存在，存在时不再定位
	private StartOrArriveCityFragmentInterface fragmentInterface;
	// Restriction info given through setTravelXckzInfo; when its list and flags pass the checks in
	// onClick, picks go through a dialog of listed cities instead of the list screen.
	private TravelXckzInfo xckzInfo;
	// Departure and arrival passed in the fragment arguments; applied at the end of onViewCreated,
	// so they override both defaults and the located city.
	private CityContent jumpcfcs;
	private CityContent jumpddcs;
	private CommonFragmentInterface commonfragmentinterface;

	// Lets the framework recreate the fragment; type then stays 0 and no price callback is set.
	public StartorArriveCityFragment() {
		super();
	}

	// The callback is kept only for the "B2G" price recalculation after a pick.
	public StartorArriveCityFragment(int type,CommonFragmentInterface commonfragmentinterface) {
		super();
		this.type = type;
		this.commonfragmentinterface = commonfragmentinterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dhc_startorarrivecityfragment, container, false);
		from_city = (TextView) view.findViewById(R.id.flight_search_from_city);
		to_city = (TextView) view.findViewById(R.id.flight_search_to_city);
		change_city = (ImageView) view.findViewById(R.id.flight_search_change_city);
		// Mode 3 shows fixed cities: the swap button is hidden but keeps its space, and onClick
		// also ignores label taps in this mode.
		if (type == 3){
			change_city.setVisibility(View.INVISIBLE);
			from_city.setClickable(false);
			to_city.setClickable(false);
		}
		// Arguments are only read here; they are applied later in onViewCreated, after defaults
		// and location.
		initJumpData();
		// Must run after the views are found, because it writes label text and tags.
		initDefaultCity();
		return view;
	}

	/**
	 * 获取跳转过来的所有参数
	 */
	private void initJumpData() {
		// Either key may be missing, which leaves that field null and that side on its default.
		Bundle bundle = getArguments();
		if(bundle != null){
			jumpcfcs = (CityContent) bundle.getSerializable("choosestartcitycontent");
			jumpddcs = (CityContent) bundle.getSerializable("choosearrivecitycontent");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		from_city.setOnClickListener(this);
		to_city.setOnClickListener(this);
		change_city.setOnClickListener(this);
		initView();
		// Location runs only when CacheFlightCommonData.isEndorse is false and no departure
		// history was loaded.
		if(!CacheFlightCommonData.isEndorse && !ishascfcshistory){
			doLocation();
		}
		// Passed-in cities go through setStartCity and setArriveCity, which neither store them nor
		// notify the listener.
		if(jumpcfcs != null){
			setStartCity(jumpcfcs);
		}
		if(jumpddcs != null){
			setArriveCity(jumpddcs);
		}
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 定位获取城市并赋值
	 */
	private void doLocation() {
		// Only the first entry of the nearby-place list on VeApplication is used; nothing happens
		// when the response, its list or that entry is null or empty.
		if(VeApplication.nearPlaceResponse != null && VeApplication.nearPlaceResponse.getDzjh()  != null && !VeApplication.nearPlaceResponse.getDzjh().isEmpty()){
			if(VeApplication.nearPlaceResponse.getDzjh().get(0) != null){ 
				Dzdx dzdx = VeApplication.nearPlaceResponse.getDzjh().get(0);
				// Each mode reads a different code from the place and resolves it through its own
				// cache: mode 0 getJcbm with the flight cache, 1 getZzbm with the train cache, 2
				// getCsbh with the hotel cache. Modes 3 and 4 do nothing.
				if(type == 0){
					CacheFlightCityCompose flightCityCompose = new CacheFlightCityCompose();
					String fcscode = dzdx.getJcbm();
					if(!TextUtils.isEmpty(fcscode)){
						FlightCity flightCity = flightCityCompose.getFlightCity(fcscode);
						if(flightCity != null){
							// isLocated true lets the first-location same-city correction run; the
							// located city is also stored as departure history by the handler.
							setCfcsCityContentResult(flightCity.changeTo(), true);
						}
					}
				}else if(1 == type){
					CacheTrainCityCompose trainCityCompose = new CacheTrainCityCompose();
					String fcscode = dzdx.getZzbm();
					if(!TextUtils.isEmpty(fcscode)){
						TrainCity trainCity = trainCityCompose.getTrainCity(fcscode);
						if(trainCity != null){
							setCfcsCityContentResult(trainCity.changeTo(), true);
						}
					}
				}else if (2 == type) {
					CacheHotelCityCompose hotelCityCompose = new CacheHotelCityCompose();
					String fcscode = dzdx.getCsbh();
					if(!TextUtils.isEmpty(fcscode)){
						HotelCity hotelCity = hotelCityCompose.getHotelCityByCode(fcscode);
						if(hotelCity != null){
							setCfcsCityContentResult(hotelCity.changeTo(), true);
						}
					}
				}
			}
		}
	}

	private void initView() {
		// Mode 2 only changes the hint of the arrival label; initDefaultCity gives that label no
		// city in this mode.
		if (type == 2) {
			to_city.setHint("出发地");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, as when the list screen finishes without setting a result, leaves both
		// cities unchanged; resultCode is not checked.
		if (data != null) {
			switch (requestCode) {
			// 100 and 101 are the request codes onClick uses for departure and arrival; the picked
			// city comes back in the extra "cityContent".
			case 100:
				CityContent fromCityContent = (CityContent) data.getSerializableExtra("cityContent");
				setCfcsCityContentResult(fromCityContent, false);
				break;
			case 101:
				CityContent toCityContent = (CityContent) data.getSerializableExtra("cityContent");
				setDdcsCityContentResult(toCityContent);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 到达城市回调
	 * @param cityContent
	 */
	private void setDdcsCityContentResult(CityContent cityContent) {
		// 缓存城市数据
		if(cityContent != null && type == 0){
			// Stores the arrival under a key set per mode so initDefaultCity restores it next
			// time; modes 2 and 3 store nothing here.
			SharedPreferencesUtils.put("flight_toCode",cityContent.getCityCode());
			SharedPreferencesUtils.put("flight_toCity",cityContent.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag",cityContent.getGngj());
			SharedPreferencesUtils.put("flight_toCityiscitycode",cityContent.getIscitycode());
		}else if (cityContent != null && type == 1){
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", cityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", cityContent.getCityCode());
		}else if (cityContent != null && type == 4){
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME",cityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE",cityContent.getCityCode());
		}
		// 到达地汉字的赋值
		if (cityContent != null) {
			// Tag, model and text change together; a null pick keeps the previous arrival, but the
			// check and callbacks below still run.
			to_city.setTag(cityContent);
			toModel = cityContent;
			to_city.setText(cityContent.getCityName());
		}
		// The same-code check only shows a toast; the pick is kept and the listener is still
		// notified. Example: departure SHA and picked arrival SHA shows the toast.
		if (toModel.getCityCode().equals(fromModel.getCityCode())) {
			ToastUtils.Toast_default("出发城市不能与到达城市相同");
		}
		if (fragmentInterface != null) {
			// Passes the getters' results, which follow the swap state, not fromModel and toModel
			// directly.
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
		}
		//差标定价时重算
		if("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null){
			// In "B2G" mode each arrival change asks the host to fetch the price again.
			commonfragmentinterface.againGetTravelStandPrice();
		}
	}

	/**
	 * 出发城市回调
	 * @param fromCityContent
	 */
	private void setCfcsCityContentResult(CityContent fromCityContent, boolean isLocated) {
		// 缓存城市数据
		if(fromCityContent != null && type == 0){
			//如果是机票的首次定位，判断是否与到达城市相同
			if(isfirstsetcs && isLocated){
				// On the first located departure in mode 0, a located code equal to the current
				// arrival code moves the arrival away. Example: located BJS or PEK against the
				// same arrival code sets the arrival label to SHA; any other clash sets it to BJS.
				// Only the label text and tag change here; toModel keeps its value.
				String departcode = fromCityContent.getCityCode();
				String arrivecode = toModel.getCityCode();
				if(departcode.equals(arrivecode)){
					if(departcode.equals("PEK")){
						CityContent cityContent = new CityContent();
						cityContent.setCityName("上海");
						cityContent.setCityCode("SHA");
						cityContent.setGngj("1");
						cityContent.setIscitycode("1");
						to_city.setText("上海");
						to_city.setTag(cityContent);
					}else if(departcode.equals("BJS")){
						CityContent cityContent = new CityContent();
						cityContent.setCityName("上海");
						cityContent.setCityCode("SHA");
						cityContent.setGngj("1");
						cityContent.setIscitycode("1");
						to_city.setText("上海");
						to_city.setTag(cityContent);
					}else{
						CityContent cityContent = new CityContent();
						cityContent.setCityName("北京");
						cityContent.setCityCode("BJS");
						cityContent.setGngj("1");
						cityContent.setIscitycode("1");
						to_city.setText("北京");
						to_city.setTag(cityContent);
					}
				}
				// Cleared even when the codes differ, so later located results in this instance
				// skip the correction.
				isfirstsetcs = false;
			}
			// Stored for both located and user-picked departures.
			SharedPreferencesUtils.put("flight_fromCode",fromCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity",fromCityContent.getCityName());
			SharedPreferencesUtils.put("flight_fromCityflag",fromCityContent.getGngj());
			SharedPreferencesUtils.put("flight_fromCityiscitycode",fromCityContent.getIscitycode());
		}else if(fromCityContent != null && type == 1){
			// Train version of the same correction: a clash on BJP moves the arrival to SHH, any
			// other clash to BJP; Iscitycode is not set here.
			if(isfirstsetcs && isLocated){
				String departcode = fromCityContent.getCityCode();
				String arrivecode = toModel.getCityCode();
				if(departcode.equals(arrivecode)){
					if(departcode.equals("BJP")){
						CityContent cityContent = new CityContent();
						cityContent.setCityName("上海");
						cityContent.setCityCode("SHH");
						cityContent.setGngj("1");
						to_city.setText("上海");
						to_city.setTag(cityContent);
					}else{
						CityContent cityContent = new CityContent();
						cityContent.setCityName("北京");
						cityContent.setCityCode("BJP");
						cityContent.setGngj("1");
						to_city.setText("北京");
						to_city.setTag(cityContent);
					}
				}
				isfirstsetcs = false;
			}
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", fromCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", fromCityContent.getCityCode());
		}else if(fromCityContent != null && type == 2){
			// Mode 2 stores its single city. Mode 4 stores the departure under the TO keys, which
			// setFlightDynamicHistoryCity reads back as the departure.
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", fromCityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", fromCityContent.getCityCode());
		}else if(fromCityContent != null && type == 4){
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME",fromCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE",fromCityContent.getCityCode());
		}

		// 出发地汉字的赋值
		if (fromCityContent != null) {
			// Tag, model and text change together; a null pick leaves the previous departure in
			// place.
			from_city.setTag(fromCityContent);
			fromModel = fromCityContent;
			from_city.setText(fromCityContent.getCityName());
		}
		// Same notification and "B2G" price refresh as for the arrival.
		if (fragmentInterface != null) {
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
		}
		//差标定价时重算
		if("B2G".equals(VeApplication.getAppTravelType()) && commonfragmentinterface != null){
			commonfragmentinterface.againGetTravelStandPrice();
		}
	}

	/**
	 * 出发地赋值
	 * @param startCity
	 */
	public void setStartCity(CityContent startCity) {
		// Null is ignored. The tag always goes to from_city, while text and model go to the
		// opposite side when swapped. Nothing is stored, and the listener is not notified.
		if(startCity != null){
			from_city.setTag(startCity);
			if (noChange) {
				from_city.setText(startCity.getCityName());
				fromModel = startCity;
			} else {
				to_city.setText(startCity.getCityName());
				toModel = startCity;
			}
			// With the international flag set, the host is cast to FlightTicketSearchActivity, so
			// this fragment must sit in that activity in that case.
			if(CacheFlightCommonData.flightisinternational){
				if("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))){
					((FlightTicketSearchActivity) getActivity()).ygsz();
				}
				FlightTicketSearchActivity flightTicketSearchActivity = (FlightTicketSearchActivity) getActivity();
				if(flightTicketSearchActivity != null){
					flightTicketSearchActivity.ygsz();
				}
			}
		}
	}
	
	/**
	 * 到达地赋值（跳转过来的）
	 * @param arriveCity
	 */
	public void setArriveCity(CityContent arriveCity){
		// Mirror of setStartCity: the tag always goes to to_city, and text and model follow the
		// swap state.
		if(arriveCity != null){
			to_city.setTag(arriveCity);
			if (noChange) {
				to_city.setText(arriveCity.getCityName());
				toModel = arriveCity;
			} else {
				from_city.setText(arriveCity.getCityName());
				fromModel = arriveCity;
			}
			if(CacheFlightCommonData.flightisinternational){
				if("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))){
					((FlightTicketSearchActivity) getActivity()).ygsz();
				}
				FlightTicketSearchActivity flightTicketSearchActivity = (FlightTicketSearchActivity) getActivity();
				if(flightTicketSearchActivity != null){
					flightTicketSearchActivity.ygsz();
				}
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The instrumentation enter call here and the end call at the bottom bracket every path
		// through the switch.
		MethodInfo.onClickEventEnter(v, StartorArriveCityFragment.class);
		switch (v.getId()) {
		case R.id.flight_search_from_city://出发地
			if (type != 3) {
				// In "B2G" flight mode, when the restriction info has a departure list and its
				// flags pass, the user picks only from that list in a dialog with the current
				// departure code preselected.
				if(type == 0 && "B2G".equals(VeApplication.getAppTravelType())
						&& xckzInfo!=null && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzdz()){
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getCfcs(), type, fromModel.getCityCode(),
							new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							setCfcsCityContentResult(cityContent, false);
						}
					});
				}else if(1 == type && "B2G".equals(VeApplication.getAppTravelType())
						&& xckzInfo!=null && !TextUtils.isEmpty(xckzInfo.getCfcs()) && !xckzInfo.istssqd() && xckzInfo.iskzxc() && xckzInfo.isKzdz()){
					// Train version: the same list text is grouped by TrainLogic.formatCity into a
					// map for a dialog, and a null pick is ignored.
					Map<String, List<CityContent>> mListMap = TrainLogic.formatCity(xckzInfo.getCfcs());
					CommonlyLogic.ShowCityDialog(getActivity(), "选择出发站点", mListMap, fromModel.getCityCode(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							if (cityContent != null) {
								setCfcsCityContentResult(cityContent, false);
							}
						}
					});
				}else{
					// Otherwise the general list screen opens with the mode, flag 0 for departure
					// and the current from_city tag; its result comes back with request code 100.
					Intent it = new Intent(v.getContext(), CityListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("MODEL", type);
					bundle.putInt("flag", 0);
					bundle.putSerializable("CURRENT_CITY", (CityContent) from_city.getTag());
					it.putExtras(bundle);
					// In mode 4 the parent fragment starts the request, so the parent fragment
					// receives the result instead of this one.
					if(type==4){
						getParentFragment().startActivityForResult(it, 100);
					}else{
						startActivityForResult(it, 100);
					}

				}
			}
			break;
		case R.id.flight_search_to_city://到达地
			if (type != 3) {
				// Arrival side of the same choice, using the arrival list and the current arrival
				// code.
				if (type == 0 && "B2G".equals(VeApplication.getAppTravelType())
						&& xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd() &
						xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), xckzInfo.getDdcs(), type, toModel.getCityCode(),
							new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							setDdcsCityContentResult(cityContent);
						}
					});
				}else if (1 == type && "B2G".equals(VeApplication.getAppTravelType())
						&& xckzInfo != null && !TextUtils.isEmpty(xckzInfo.getDdcs()) && !xckzInfo.istssqd() &
						xckzInfo.iskzxc() && xckzInfo.isKzdz()) {
					// Grouped arrival list for the train dialog; a null pick is ignored.
					Map<String, List<CityContent>> mListMap = TrainLogic.formatCity(xckzInfo.getDdcs());
					CommonlyLogic.ShowCityDialog(getActivity(), "选择到达站点", mListMap, toModel.getCityCode(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							if (cityContent != null) {
								setDdcsCityContentResult(cityContent);
							}
						}
					});
				} else {
					// Flag 1 marks an arrival pick; the departure tag is also sent as CF_CITY. The
					// result comes back with request code 101.
					Intent it = new Intent(v.getContext(), CityListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("MODEL", type);
					bundle.putInt("flag", 1);
					bundle.putSerializable("CURRENT_CITY", (CityContent) to_city.getTag());
					bundle.putSerializable("CF_CITY", (CityContent) from_city.getTag());
					it.putExtras(bundle);
					if(type==4){
						getParentFragment().startActivityForResult(it, 101);
					}else{
						startActivityForResult(it, 101);
					}
				}
			}
			break;
		case R.id.flight_search_change_city://切换按钮
			// Swaps only the on-screen positions; the tags stay on their labels.
			change_person(from_city, to_city);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}


	// Animates the labels past each other and flips noChange; the getters then do the logical
	// swap. dpx is measured once: with to_city right edge 900, from_city right edge 400 and
	// to_city width 300, dpx = 900 - 400 - 300 = 200, and each label moves by its width plus 200.
	private void change_person(TextView depaitcity, TextView arrivecity) {
		if (dpx == 0){
			dpx = to_city.getRight() - from_city.getRight() - to_city.getWidth();
		}
		// The branch depends on the current state, so a second swap uses the other animation pair
		// and reverses the first.
		if (noChange)
		{
			from_city.setGravity(Gravity.RIGHT);
			to_city.setGravity(Gravity.LEFT);
			AnimatorUtils.translateXCity(depaitcity, true, depaitcity.getWidth()+dpx);
			AnimatorUtils.translateXCity(arrivecity, false, arrivecity.getWidth()+dpx);
		}
		else{
			from_city.setGravity(Gravity.LEFT);
			to_city.setGravity(Gravity.RIGHT);
			AnimatorUtils.translateXCity2(depaitcity, false, depaitcity.getWidth()+dpx);
			AnimatorUtils.translateXCity2(arrivecity, true, arrivecity.getWidth()+dpx);
		}
		noChange = !noChange;
	}

	// Converts dp to pixels with rounding: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据城市类型初始化出发地和到达地的默认城市
	 */
	private void initDefaultCity() {
		// Flight mode applies the fixed pair first, then overwrites each side that has stored
		// history.
		if (type == 0) {// 机票
			setFlightDefaultCity();
			setFlightHistoryCity();
			// If defaults and history leave equal codes, the arrival moves away: BJS or PEK gives
			// SHA, any other code gives BJS. Here toModel is edited in place, and the tags built
			// below pick up the change.
			if (fromModel.getCityCode().equals(toModel.getCityCode())) {
				if (fromModel.getCityCode().equals("BJS")) {
					to_city.setText("上海");
					toModel.setCityName("上海");
					toModel.setCityCode("SHA");
					toModel.setGngj("1");
					toModel.setIscitycode("1");
				}else if (fromModel.getCityCode().equals("PEK")) {
					to_city.setText("上海");
					toModel.setCityName("上海");
					toModel.setCityCode("SHA");
					toModel.setGngj("1");
					toModel.setIscitycode("1");
				} else {
					to_city.setText("北京");
					toModel.setCityName("北京");
					toModel.setCityCode("BJS");
					toModel.setGngj("1");
					toModel.setIscitycode("1");
				}
			}
		} else if (type == 1) {// 火车
			// 出发地默认城市
			String startCityName = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYNAME");
			String startCityCode = SharedPreferencesUtils.get("TRAIN_HISTORY_CITYCODE");
			if (StringUtils.isNotBlank(startCityName) && StringUtils.isNotBlank(startCityCode)) {
				from_city.setText(startCityName);
				fromModel.setCityCode(startCityCode);
				fromModel.setCityName(startCityName);
				ishascfcshistory = true;
			}else{
				String startcitynamedefaultname = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYNAME");
				String startcitynamedefaultcode = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE");
				if(StringUtils.isNotBlank(startcitynamedefaultname) && StringUtils.isNotBlank(startcitynamedefaultcode)){
					from_city.setText(startcitynamedefaultname);
					fromModel.setCityCode(startcitynamedefaultcode);
					fromModel.setCityName(startcitynamedefaultname);
				}else{
					from_city.setText("北京");
					fromModel.setCityCode("BJP");
					fromModel.setCityName("北京");
				}
			}
			// 到达地默认城市
			String arriveCityName = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYNAME");
			String arriveCityCode = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYCODE");
			if (StringUtils.isNotBlank(arriveCityName) && StringUtils.isNotBlank(arriveCityCode)) {
				to_city.setText(arriveCityName);
				toModel.setCityCode(arriveCityCode);
				toModel.setCityName(arriveCityName);
			} else {
				to_city.setText("上海");
				toModel.setCityCode("SHH");
				toModel.setCityName("上海");
			}
			// 判断出发地和到达地不相同
			if (fromModel.getCityCode().equals(toModel.getCityCode())) {
				if (fromModel.getCityCode().equals("BJP")) {
					to_city.setText("上海");
					toModel.setCityCode("SHH");
					toModel.setCityName("上海");
					toModel.setGngj("1");
				} else {
					to_city.setText("北京");
					toModel.setCityCode("BJP");
					toModel.setCityName("北京");
					toModel.setGngj("1");
				}
			}
		} else if (type == 2) {// 酒店
			// 出发地城市
			String startCityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
			String startCityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
			if (StringUtils.isNotBlank(startCityName) && StringUtils.isNotBlank(startCityCode)) {
				from_city.setText(startCityName);
				fromModel.setCityCode(startCityCode);
				fromModel.setCityName(startCityName);
				ishascfcshistory = true;
			} else {
				String defaultcityname = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
				String defaultcitycode = SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
				if(StringUtils.isNotBlank(defaultcityname) && StringUtils.isNotBlank(defaultcitycode)) {
					from_city.setText(defaultcityname);
					fromModel.setCityCode(defaultcitycode);
					fromModel.setCityName(defaultcityname);
				}else{
					from_city.setText("上海");
					fromModel.setCityCode("10621");
					fromModel.setCityName("上海");
				}
			}
		}else if (type == 4){
			// Mode 4 starts from the flight defaults, then overlays the stored dynamic-flight
			// cities. It never sets ishascfcshistory, and doLocation has no branch for this mode.
			setFlightDefaultCity();
			setFlightDynamicHistoryCity();
		}

		// 出发地标签
		CityContent cityContent1 = new CityContent();
		cityContent1.setCityName(fromModel.getCityName());
		cityContent1.setCityCode(fromModel.getCityCode());
		cityContent1.setGngj(fromModel.getGngj());
		cityContent1.setIscitycode(fromModel.getIscitycode());
		from_city.setTag(cityContent1);

		// In mode 2 the arrival tag is not set here, so getArriveCityContent returns null until a
		// city is picked or passed in.
		if (type != 2) {// 有到达地
			// 到达地标签
			CityContent cityContent2 = new CityContent();
			cityContent2.setCityName(toModel.getCityName());
			cityContent2.setCityCode(toModel.getCityCode());
			cityContent2.setGngj(toModel.getGngj());
			cityContent2.setIscitycode(toModel.getIscitycode());
			to_city.setTag(cityContent2);
		}

		// If the listener is registered only after onCreateView, this first refresh reaches no
		// one.
		if (fragmentInterface != null) {
			fragmentInterface.refreshCityContent(getDepartCityContent(), getArriveCityContent());
		}
	}

	/**
	 * 机票默认城市（北京到上海）
	 */
	private void setFlightDefaultCity() {
		// Departure comes from the DEFAULT_CITY keys when both are non-blank, else BJS. A stored
		// default sets only name and code, leaving Gngj and Iscitycode as they were. The arrival
		// is always reset to SHA.
		String startcitydefaultname = SharedPreferencesUtils.get("DEFAULT_CITYNAME");
		String startcitydefaultcode = SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		if(StringUtils.isNotBlank(startcitydefaultname) && StringUtils.isNotBlank(startcitydefaultcode)){
			from_city.setText(startcitydefaultname);
			fromModel.setCityCode(startcitydefaultcode);
			fromModel.setCityName(startcitydefaultname);
		}else{
			from_city.setText("北京");
			fromModel.setCityCode("BJS");
			fromModel.setCityName("北京");
			fromModel.setGngj("1");
			fromModel.setIscitycode("1");
		}
		to_city.setText("上海");
		toModel.setCityCode("SHA");
		toModel.setCityName("上海");
		toModel.setGngj("1");
		toModel.setIscitycode("1");
	}

	/**
	 * 读取机票历史城市并赋值
	 */
	public void setFlightHistoryCity() {
		// Each side is overwritten only when its stored name and code are both non-empty; a stored
		// departure sets ishascfcshistory so location is skipped.
		String startcity_one = SharedPreferencesUtils.get("flight_fromCity");
		String startcode_one = SharedPreferencesUtils.get("flight_fromCode");

		if (!TextUtils.isEmpty(startcity_one) && !TextUtils.isEmpty(startcode_one)) {// 出发地历史城市
			from_city.setText(SharedPreferencesUtils.get("flight_fromCity"));
			fromModel.setCityCode(SharedPreferencesUtils.get("flight_fromCode"));
			fromModel.setCityName(SharedPreferencesUtils.get("flight_fromCity"));
			fromModel.setGngj(SharedPreferencesUtils.get("flight_fromCityflag"));
			fromModel.setIscitycode(SharedPreferencesUtils.get("flight_fromCityiscitycode"));
			ishascfcshistory = true;
		}
		String arrivecity_one = SharedPreferencesUtils.get("flight_toCity");
		String arrivecode_one = SharedPreferencesUtils.get("flight_toCode");
		// The flag and iscitycode values are copied as stored, even if empty.
		if (!TextUtils.isEmpty(arrivecity_one) && !TextUtils.isEmpty(arrivecode_one)) {// 到达地历史城市
			to_city.setText(SharedPreferencesUtils.get("flight_toCity"));
			toModel.setCityCode(SharedPreferencesUtils.get("flight_toCode"));
			toModel.setCityName(SharedPreferencesUtils.get("flight_toCity"));
			toModel.setGngj(SharedPreferencesUtils.get("flight_toCityflag"));
			toModel.setIscitycode(SharedPreferencesUtils.get("flight_toCityiscitycode"));
		}
	}
	/**
	 * 动态航班历史城市及赋值
	 */
	private void setFlightDynamicHistoryCity(){
		// Departure is read from the TO keys and arrival from the FO keys, matching how
		// setCfcsCityContentResult, setDdcsCityContentResult and saveCityData write them in mode
		// 4.
		String fromcitycode=SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		String fromcityname=SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME");
		if(!TextUtils.isEmpty(fromcitycode)&&!TextUtils.isEmpty(fromcityname)){
			from_city.setText(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME"));
			fromModel.setCityCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE"));
			fromModel.setCityName(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME"));
		}
		String arrivecode_one=SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		String arrivecity_one=SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME");
		if (!TextUtils.isEmpty(arrivecode_one) && !TextUtils.isEmpty(arrivecity_one)) {// 到达地历史城市
			to_city.setText(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME"));
			toModel.setCityCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE"));
			toModel.setCityName(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME"));
		}
	}

	/**
	 * 获取出发地
	 * @return
	 */
	public CityContent getDepartCityContent(){
		// While swapped, the departure is the to_city tag.
		CityContent cityContent = (CityContent) from_city.getTag();
		if(!noChange){
			cityContent = (CityContent) to_city.getTag();
		}
		if(cityContent != null){
			if(type == 0){
				// In mode 0 the tag object itself is passed to
				// CityListLogic.changeCityContentIsCityCode, so any change it makes stays on the
				// label's tag.
				CityListLogic.changeCityContentIsCityCode(cityContent);
			}
		}
		// For international flights a getter call can also trigger ygsz on the host, so each
		// refresh that calls the getters has this side effect.
		if(CacheFlightCommonData.flightisinternational){
			if("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200" ))){
				FlightTicketSearchActivity flightTicketSearchActivity = (FlightTicketSearchActivity) getActivity();
				if(flightTicketSearchActivity != null){
					flightTicketSearchActivity.ygsz();
				}
			}
		}
		return cityContent;
	}

	/**
	 * 获取到达地
	 * @return
	 */
	public CityContent getArriveCityContent(){
		// While swapped, the arrival is the from_city tag; the rest matches getDepartCityContent.
		CityContent cityContent = (CityContent) to_city.getTag();
		if(!noChange){
			cityContent = (CityContent) from_city.getTag();
		}
		if(cityContent != null){
			if(type == 0){
				CityListLogic.changeCityContentIsCityCode(cityContent);
			}
		}
		if(CacheFlightCommonData.flightisinternational){
			if("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200" ))){
				FlightTicketSearchActivity flightTicketSearchActivity = (FlightTicketSearchActivity) getActivity();
				if(flightTicketSearchActivity != null){
					flightTicketSearchActivity.ygsz();
				}
			}
		}
		return cityContent;
	}

	// Writes the current logical pair, after any swap, to the same keys the pick handlers use.
	// Mode 3 writes nothing. Modes 0, 1 and 4 need both getters to return non-null, and mode 2
	// needs the departure.
	public void saveCityData(){
		CityContent departCityContent = getDepartCityContent();
		CityContent arriveCityContent = null;
		// The arrival is read for every mode except 2.
		if(type != 2){
			arriveCityContent = getArriveCityContent();
		}
		if(type == 0){
			SharedPreferencesUtils.put("flight_fromCode",departCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity",departCityContent.getCityName());
			SharedPreferencesUtils.put("flight_fromCityflag",departCityContent.getGngj());
			SharedPreferencesUtils.put("flight_fromCityiscitycode",departCityContent.getIscitycode());
			SharedPreferencesUtils.put("flight_toCode",arriveCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_toCity",arriveCityContent.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag",arriveCityContent.getGngj());
			SharedPreferencesUtils.put("flight_toCityiscitycode",arriveCityContent.getIscitycode());
		}else if (type == 1){
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", departCityContent.getCityCode());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", arriveCityContent.getCityCode());
		}else if (type ==2){
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", departCityContent.getCityCode());
		}else if (type == 4){
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME",departCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE",departCityContent.getCityCode());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME",arriveCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE",arriveCityContent.getCityCode());
		}
	}

	/**
	 * 设置FragmentInterface
	 *
	 * @param fragmentInterface
	 */
	public void setStartOrArriveCityFragmentInterface(StartOrArriveCityFragmentInterface fragmentInterface) {
		// Used by every refresh; until it is set, refreshes are skipped.
		this.fragmentInterface = fragmentInterface;
	}

	/**
	 * 设置差旅相关控制信息
	 * @param xckzInfo  相关控制信息实体类
	 */
	public void setTravelXckzInfo(TravelXckzInfo xckzInfo){
		// Stored for onClick, then both current codes are checked against the allowed lists. The
		// departure check passes 0 and feeds setCfcsCityContentResult, and the arrival check
		// passes 1 and feeds setDdcsCityContentResult. It reads fromModel, toModel and
		// getActivity, so it depends on initDefaultCity having run.
		this.xckzInfo=xckzInfo;
		if(xckzInfo != null){
			String cfcs = xckzInfo.getCfcs();
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), cfcs, type,
					fromModel.getCityCode(), 0, new QueryCityDialogInter() {
				@Override
				public void ChooseCityContent(CityContent cityContent) {
					setCfcsCityContentResult(cityContent,false);
				}
			});
			String ddcs = xckzInfo.getDdcs();
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), ddcs, type,
					toModel.getCityCode(), 1, new QueryCityDialogInter() {
				@Override
				public void ChooseCityContent(CityContent cityContent) {
					setDdcsCityContentResult(cityContent);
				}
			});
		}
	}

	// Receives the logical departure and arrival after each pick and after the defaults load; the
	// arrival can be null in mode 2.
	public interface StartOrArriveCityFragmentInterface {
		/**
		 * 刷新CityContent
		 */
		void refreshCityContent(CityContent departCityContent, CityContent arriveCityContent);
	}

}

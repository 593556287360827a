/*
 * A hotel search form that keeps a current destination city, an optional keyword or POI and, on
 * the "B2G" travel type, traveller and approval data, then writes them into the shared HotelCache
 * search object before starting a hotel list activity. onCreateView builds the widgets, picks the
 * start city and pushes it into the cache and the city bar. Picker activities are started from
 * onClick, and their results return through onActivityResult, which updates the keyword display,
 * the POI and the city. Changes that concern the whole screen, such as night count or traveller
 * sync, are forwarded to the hosting HotelSearchAcitivity, which calls back into the public
 * refresh methods. The city, keyword and international flag end up in the same cache object that
 * HotelSearchLogic.fromatHotelListSearchRequest reads.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordNewActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.android.hotel.bean.HotelBean;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.IsOpenJLHotelRequest;
import cn.fenritor.android.hotel.response.OpenJLHotelResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class HotelSearchDestinationFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Created with the fragment and placed into the child container at the end of initWidget;
	 * refresh and clear calls are forwarded to it.
	 */
	public HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();	

	private BarButton keyWord_bar;
	private ImageView clean_icon;
	private BarButton city_bar;
	private boolean isSpecialApporOrder;
	private View agreement_layout;
	private TextView agreement_submitbtn;	
	public CityContent currentCity;
	private VipTravelFragment travelFragment;	
	private boolean isinternational = false;
	private HotelCache dataCatch = HotelCache.getInstance();
	/**
	 * Taken from the singleton once, when the fragment is constructed; other code fetches
	 * getCacheSearch() again through dataCatch.
	 */
	private HotelCacheSearch cache = HotelCache.getInstance().getCacheSearch(); 	
	private LinearLayout llSearch;

	/**
	 * initWidget must run before refreshCityShow, because refreshCityShow writes to city_bar and,
	 * through refreshGngjViewShow, to screenFragment and the keyword bar. An intent extra
	 * "choosecitycontent" takes priority over the default city from HotelSearchLogic.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_destination_fragment, container,false);
		initWidget(view);
		CityContent content = (CityContent) getActivity().getIntent().getSerializableExtra("choosecitycontent");
		if(content!=null){
			currentCity = content;
		}else{
			currentCity = HotelSearchLogic.getCurrentCity();
		}
		refreshCityShow();
		
		return view;
	}

	private View keyword_line;
	/**d第二个搜索*/
	private TextView tvSelfOperated;
	/**
	 * Finds the views, wires the click listeners, starts the direct-connect check and mounts the
	 * VIP travel and screen child fragments.
	 */
	private void initWidget(View view) {
		city_bar = (BarButton) view.findViewById(R.id.hotel_search_destination_city_layout);
		keyWord_bar = (BarButton) view.findViewById(R.id.hotel_search_destination_keyword_layout);
		keyword_line = view.findViewById(R.id.hotel_search_destination_keyword_line);
		clean_icon = keyWord_bar.getArrow();
		keyWord_bar.getTextView().setHint("位置/酒店名称");
		agreement_layout = view.findViewById(R.id.hotel_search_destination_fragment_agreement_layout);
		agreement_submitbtn = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_agreement_submitbtn);
		llSearch = view.findViewById(R.id.ll_search);
		tvSelfOperated = view.findViewById(R.id.tv_search_selfoperated);
		tvSelfOperated.setOnClickListener(this);
		Bundle bundle = getArguments();
		// An argument "type" of 1 hides the whole ll_search block; a missing bundle or any other
		// value leaves it visible.
		if (bundle != null) {
			int type = bundle.getInt("type",0);
			if (type == 1 && llSearch!=null){
				SetViewUtils.setVisible(llSearch,false);
			}
		}
		isOpenJLHotel();
		city_bar.setOnClickListener(this);
		keyWord_bar.setOnClickListener(this);
		view.findViewById(R.id.hotel_search_destination_fragment_submitbtn).setOnClickListener(this);
		clean_icon.setOnClickListener(this);
		agreement_submitbtn.setOnClickListener(this);
		
		// setOnClickListener replaces the listener set a few lines above, so taps on the clear
		// icon run this handler instead of the fragment's onClick. The handler empties the shown
		// text and the cached keyword.
		clean_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelSearchDestinationFragment.class);
				refreshKeyWordShow("");
				dataCatch.getCacheSearch().cleanKeyWord();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The icon is made non-clickable after its listener is attached;
		// HotelSearchLogic.doCleanShwo in refreshKeyWordShow receives it again whenever the
		// keyword changes.
		clean_icon.setClickable(false);
		
		refreshVipView();
		screenFragment.setCallBack(new HotelSearchSysScreenCallBack() {
			
			@Override
			public void sysScreen() {
			}
			@Override
			public void sysNight() {
				((HotelSearchAcitivity)getActivity()).sysNightScreen();
			}
		});
		
		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_destination_screen_layout, screenFragment).commit();
	}
	
	/**
	 * Resets the keyword text, the screen fragment's choices and the cached keyword together, so
	 * the display and the cache stay in step.
	 */
	public void clearData(){
		refreshKeyWordShow("");
		screenFragment.clearData();
		HotelCacheSearch cache = dataCatch.getCacheSearch();
		if(cache!=null){
			cache.cleanKeyWord();
		}
	}
	
	/**
	 * Asks the server whether the hotel supplier is direct-connect. Only a successful response
	 * whose returnStatus is exactly "0" hides the second-search button. Any other status, an empty
	 * status or a failed request leaves the button as it is.
	 */
	private void isOpenJLHotel() {
		IsOpenJLHotelRequest request = new IsOpenJLHotelRequest();
		ProgressDialog pd = new ProgressDialog(getActivity(), false, true, true);
		pd.startNetWork(new RequestForJson(apptraveltype).isOpenJLHotel(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {


            @Override
            public String onSuccess(String result) {
                OpenJLHotelResponse response = PraseUtils.parseJson(result, OpenJLHotelResponse.class);
                if (response.isSuccess()){
                    String returnStatus = response.getReturnStatus();
                    //0酒店供应公司配置直连 1酒店供应公司配置非直连酒店
                    if (!TextUtils.isEmpty(returnStatus)){
                        if (returnStatus.equals("0")){
                            if (tvSelfOperated != null){
                                tvSelfOperated.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {

			}
		});

	}

	/**
	 * On "B2G", shows the agreement area, keeps its submit button hidden and mounts a new
	 * VipTravelFragment with TYPE 2, the cached contacts when there are any, and the host's travel
	 * info. On other travel types, both agreement views are hidden and travelFragment is not
	 * created, so code that dereferences it must run only on "B2G".
	 */
	public void refreshVipView() {
        if("B2G".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(agreement_layout, true);
            SetViewUtils.setVisible(agreement_submitbtn, false);
            travelFragment = new VipTravelFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 2);
            ArrayList<Contact> contacts = CacheData.Contacts;
            if (contacts != null && !contacts.isEmpty()) {
                arguments.putSerializable("Contact", contacts);
            }
            try {
                if (((HotelSearchAcitivity) getActivity()).travelInfo != null) {
                    arguments.putSerializable("jumptravelinfo", ((HotelSearchAcitivity) getActivity()).travelInfo);
                }

            } catch (Exception e) {
            }
            travelFragment.setArguments(arguments);
            travelFragment.setFragmentinterface(commonFragmentInterface);
            getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_destination_travel_layout, travelFragment).commitAllowingStateLoss();
            RentCarTravelInfo info = CacheData.travelInfo;
            if (info != null) {
                travelFragment.setTravelitemsText(info.getClsx());
            }
        } else {
			SetViewUtils.setVisible(agreement_layout, false);
			SetViewUtils.setVisible(agreement_submitbtn, false);
		}

	}

	/**
	 * Returns early while the activity is missing or finishing, because the screen refresh further
	 * down needs a live host.
	 */
	private void refreshCityShow() {
		if(getActivity()==null||getActivity().isFinishing()){
			return;
		}
		cache.setDesCityId(currentCity.getCityId());
		city_bar.setValue(currentCity.getCityName());
		refreshGngjViewShow();
		
	}
	
	/**
	 * A gngj of "0" marks an international city. That case shows the people-count chooser and
	 * hides the keyword bar and its divider line. Any other value, including null, is treated as
	 * domestic.
	 */
	public void refreshGngjViewShow() {
		if("0".equals(currentCity.getGngj())){
			isinternational = true;
			screenFragment.refreshPeopleChooseCountisShow(true);
			refreshScreen();
			SetViewUtils.setVisible(keyWord_bar, false);
			SetViewUtils.setVisible(keyword_line, false);
		}else{
			isinternational = false;
			screenFragment.refreshPeopleChooseCountisShow(false);
			refreshScreen();
			SetViewUtils.setVisible(keyWord_bar, true);
			SetViewUtils.setVisible(keyword_line, true);
		}
		
	}
	

	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();

	}
	/**
	 * The same host guard as refreshCityShow, so calls arriving while the activity is closing do
	 * nothing.
	 */
	public void refreshScreen() {
		if(getActivity()==null||getActivity().isFinishing()){
			return;
		}
		screenFragment.refreshScreenShow();
	}

	/**
	 * Calls setTravel only when the requested state differs from the current one, with travelType
	 * 1 counting as travel. For example, isTravel=true with type 1 does nothing, while
	 * isTravel=true with type 0 switches it.
	 */
	public void refreshTravel(boolean isTravel) {
		if(travelFragment!=null && isTravel!= (travelFragment.getTravelType()==1?true:false))
		travelFragment.setTravel(isTravel);
	}
	public void refreshTravelItems(String items){
		if(travelFragment!=null)
		travelFragment.setTravelitemsText(items);
	}

	public void refreshTravelPerson() {
		if("B2G".equals(VeApplication.getAppTravelType())){
			travelFragment.refreshPersonShow(true);
		}
	}

	/**
	 * Set only from refreshTravelXckzInfo, and only when the approval both restricts travel and
	 * restricts the destination; otherwise it is emptied. It decides which city picker opens.
	 */
	private String apporOrderCity;
	@SensorsDataInstrumented
    @Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, HotelSearchDestinationFragment.class);
		switch (v.getId()) {
		case R.id.hotel_search_destination_city_layout:
			
			// In search type 1, a non-special approval with a restricted destination limits the
			// choice to apporOrderCity through a dialog. In every other case the full city list
			// opens, and its result returns under request code 200.
			if(1 == CacheB2GData.getSearchType() && !isSpecialApporOrder && StringUtils.isNotBlank(apporOrderCity)){
		        VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), apporOrderCity, 2, currentCity.getCityId(), new QueryCityDialogInter() {
		            @Override
					public void ChooseCityContent(CityContent cityContent) {
		                refreshCityShow(cityContent);
		            }
		        });
		        
			} else {
				Intent intent = new Intent(getActivity(), CityListActivity.class);
				Bundle bundle = new Bundle();
        		bundle.putInt("MODEL", 2);
        		bundle.putSerializable("CURRENT_CITY", currentCity);
        		intent.putExtras(bundle);
        		startActivityForResult(intent, 200);
			}
			
			break;

		case R.id.hotel_search_destination_keyword_layout:
			// A hotel code of 0 selects the older keyword screen. Any other code first swaps
			// desCityId for the id found by city name in the hotel city list, leaving it unchanged
			// when no name matches. Both screens reply under request code 400.
			if (VeApplication.getInstance().getHotelCode() == 0){
				Intent intent = new Intent(getActivity(), HotelKeyWordActivity.class);
            	startActivityForResult(intent, 400);
			}else {
				String undateCityCode = undateCityCode(currentCity);
				if (!TextUtils.isEmpty(undateCityCode)){
					dataCatch.getCacheSearch().setDesCityId(undateCityCode);
					Log.e("--dataCatch-000-","" + dataCatch.getCacheSearch().getDesCityId());
				}
				Intent intent = new Intent(getActivity(), HotelKeyWordNewActivity.class);
            	startActivityForResult(intent, 400);
			}
			break;
		// On "B2G" with travel type 1 and the check for argument 2 passing, there must be at least
		// one contact and complete travel info. Each break here leaves the switch, so the search
		// is skipped, but the click tracking after the switch still runs.
		case R.id.hotel_search_destination_fragment_agreement_submitbtn: {
				if ("B2G".equals(VeApplication.getAppTravelType())
						&& 1 == travelFragment.getTravelType()
						&& CommonlyLogic.booleanCxrysfbx(2)) {
					if (CacheData.Contacts.size() < 1) {
						ToastUtils.Toast_default("请选择出行人员");
						break;
					} else {
						if (!travelFragment.booleanTravelInfoIsComplete()) {
							break;
						}
					}
				} 
				
			HotelSearchLogic.fromatHotelListSearchRequest(1, dataCatch);
			getActivity().startActivityForResult(new Intent(getActivity(),HotelAgreementListActivity.class), 500);
			break;
	    }
		// Validates the traveller data the same way as the agreement button, but getContact is
		// called first, and the info check runs for travel type 1 even when contacts are not
		// required.
		case R.id.hotel_search_destination_fragment_submitbtn:
			Intent intent;
				if("B2G".equals(VeApplication.getAppTravelType())){
					travelFragment.getContact();
					if (1 == travelFragment.getTravelType()) {
						if (CommonlyLogic.booleanCxrysfbx(2)) {
							if (CacheData.Contacts.size() < 1) {
								ToastUtils.Toast_default("请选择出行人员");
								break;
							}
						}
						if (!travelFragment.booleanTravelInfoIsComplete()) {
							break;
						}
					}
			}
			Log.e("--getHotelCode--","" + VeApplication.getInstance().getHotelCode());
			// For hotel code 1, the destination is the id matched by city name, and the cached id
			// stays as it was if no name matches. For any other code, the city's own id is used.
			if (VeApplication.getInstance().getHotelCode() == 1){
				String undateCityCode = undateCityCode(currentCity);
				if (!TextUtils.isEmpty(undateCityCode)){
					dataCatch.getCacheSearch().setDesCityId(undateCityCode);
					Log.e("--dataCatch-111-","" + dataCatch.getCacheSearch().getDesCityId());
				}
			}else {
				dataCatch.getCacheSearch().setDesCityId(currentCity.getCityId());
				Log.e("--dataCatch-222-","" + dataCatch.getCacheSearch().getDesCityId());
			}
			// The flag is stored before the request is formatted, and it is read back from the
			// cache to choose between the international and domestic list activities.
			HotelCache.getInstance().getCacheSearch().setIsinternationa(isinternational);
			HotelSearchLogic.fromatHotelListSearchRequest(1, dataCatch);
			if(HotelCache.getInstance().getCacheSearch().isinternationa()){
				intent = new Intent(getActivity(), HotelInternationalListActivity.class);
			}else{
				intent = new Intent(getActivity(), HotelListActivity.class);
			}
			// Saves the chosen city as search history. A missing gngj is stored as "1", which
			// refreshGngjViewShow treats as domestic.
			SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", currentCity.getCityName()); 
			SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", currentCity.getCityId()); 
			SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_GNGJ", TextUtils.isEmpty(currentCity.getGngj())?"1":currentCity.getGngj()); 
			// A city named "Beijing" gives the title "Beijing酒店"; an empty name falls back to the
			// fixed list title.
			intent.putExtra("TOPVIEW_TITLE", TextUtils.isEmpty(currentCity.getCityName())?"酒店列表":(currentCity.getCityName()+"酒店")); 
			getActivity().startActivityForResult(intent, 500);
			break;
		// Hides the first search block and tells the listener to show its button. The hint changes
		// only when a listener has been set.
		case R.id.tv_search_selfoperated:
			//第二种搜索
			if (llSearch != null){
				llSearch.setVisibility(View.GONE);
			}
			if (btnShowListener != null){
				btnShowListener.setShow(true);
				keyWord_bar.getTextView().setHint("地标/酒店名称");
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 按城市名称在酒店城市列表中查找对应的id,找不到时返回空串
	 * */
	private String undateCityCode(CityContent content){
		String cityName = content.getCityName();
		List<HotelBean> hotelList = VeApplication.getInstance().getHotelList();
		if (hotelList != null){
			// Linear scan by exact name, so the first matching entry wins. A null list or no match
			// gives the empty string, which callers treat as "keep the current id".
			for (HotelBean bean : hotelList){
				if (bean.getHotelname().equals(cityName)){
					return bean.getHotelid();
				}
			}
		}
		return "";
	}

	/**
	 * Results that come back without data are only logged. Each request code updates the cache and
	 * then asks the host to resync the part of the screen it affects.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data !=null){
			if(100 == requestCode){
				String stringExtra = data.getStringExtra("CHOOSE_DATE");
				if(StringUtils.isNotBlank(stringExtra)){
					dataCatch.setCheckInDay(stringExtra);
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
				}
			}else if(200 == requestCode){
				CityContent content = (CityContent) data.getSerializableExtra("cityContent");
				refreshCityShow(content);
			}else if(300 == requestCode){
				((HotelSearchAcitivity)getActivity()).sysScreen();
			}else if(400 == requestCode){
				// With hotel code 0, the priority is POI, then KeyWord, then a raw SEARCH_KEY.
				// Choosing a KeyWord clears the stored POI, while a raw search key is saved
				// without touching the POI. A blank key changes nothing.
				if (VeApplication.getInstance().getHotelCode() == 0){
					HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
					KeyWord keyWord = (KeyWord) data.getSerializableExtra("KeyWord");
					if(poi != null){
						refreshKeyWordShow(poi.getPnm());
						cache.setPoi(poi);
					}else if (keyWord != null){
						refreshKeyWordShow(keyWord.getShowValue());
						cache.setPoi(null);
					}else {
						String hotelName = data.getStringExtra("SEARCH_KEY");
						Log.e("--hotelName--",""+hotelName);
						if (StringUtils.isNotBlank(hotelName)){
							HotelCache.getInstance().getCacheSearch().setSearchKey(hotelName);
							refreshKeyWordShow(hotelName);
						}
					}
				}else {
					// Same priority for the newer keyword screen, with a district bean in place of
					// KeyWord; its syqmc becomes the shown text and the POI is cleared.
					HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
					DistrictBaseBean districtBaseBean = (DistrictBaseBean) data.getSerializableExtra("bean");
					if(poi != null){
						refreshKeyWordShow(poi.getPnm());
						cache.setPoi(poi);
					}else if (districtBaseBean != null){
						refreshKeyWordShow(districtBaseBean.getSyqmc());
						cache.setPoi(null);
					}else {
						String hotelName = data.getStringExtra("SEARCH_KEY");
						Log.e("--hotelName--",""+hotelName);
						if (StringUtils.isNotBlank(hotelName)){
							HotelCache.getInstance().getCacheSearch().setSearchKey(hotelName);
							refreshKeyWordShow(hotelName);
						}
					}
				}
			}else if(104 == requestCode){//点击出行人员结果
				// The traveller result is passed to the child travel fragment before the host
				// resyncs the traveller display.
				travelFragment.onActivityResult(requestCode, resultCode, data);
				((HotelSearchAcitivity)getActivity()).sysTravelPerson();
			}else if(700 == requestCode){
				// The people-count model may be null if the extra is missing; it is stored as it
				// comes.
				HotelChooseRzrCountModel bean = (HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
				HotelCache.getInstance().getCacheSearch().setRzrscountmodel(bean);
				((HotelSearchAcitivity)getActivity()).sysCountChoose();
			}
		}else{
			Log.e("---data--","---null--");
		}
	}

	
	/**
	 * Ignores a null city or one with an empty name. City codes are only logged: whether the
	 * keyword is cleared depends on a change of city name, so picking the same city keeps the
	 * keyword.
	 */
	private void refreshCityShow(CityContent cityContent) {
		if(cityContent == null)return;
		String ctNm = cityContent.getCityName();
		if(TextUtils.isEmpty(ctNm)){
			return;
		}else{
			String cityCode = currentCity.getCityCode();
			String newCityCode = cityContent.getCityCode();
			Log.e("--cityCode--000-",""+cityCode);
			Log.e("--cityCode--111-",""+newCityCode);
			if(!ctNm.equals(currentCity.getCityName())){
				cache.cleanKeyWord();
				refreshKeyWordShow("");
			}
		}
		
		// The new city is assigned before the no-argument refreshCityShow, which writes it into
		// the cache and the city bar.
		currentCity = cityContent;
		refreshCityShow();
		
		// In search type 1, a city change triggers a new travel-standard price query, and the
		// cached district data is always dropped.
		if(1 == CacheB2GData.getSearchType()){
			commonFragmentInterface.againGetTravelStandPrice();
		}
		dataCatch.setDistrictData(null);
	}

	/**
	 * Callback given to the VipTravelFragment. Every method acts only on "B2G", so travelFragment
	 * has been created by refreshVipView whenever they run.
	 */
	private CommonFragmentInterface commonFragmentInterface = new CommonFragmentInterface() {

		@Override
		public void refreshTravelType(int travelType) {
			if("B2G".equals(VeApplication.getAppTravelType())){
				((HotelSearchAcitivity)getActivity()).sysTravel(2, 1==travelType?true:false);
			}
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {
			if("B2G".equals(apptraveltype)){
				travelFragment.setTravelXckzInfo(xckzInfo);
				if(xckzInfo!=null){
					isSpecialApporOrder = xckzInfo.istssqd();
					((HotelSearchAcitivity)getActivity()).sysTravelDate(xckzInfo.getRqs(), xckzInfo.getRqz());
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
					// For a special approval, the dates from the approval are synced first and
					// then cleared again on the host.
					if(isSpecialApporOrder){
						((HotelSearchAcitivity)getActivity()).sysTravelDate("", "");
					}
					// Checks the current city against the approval's destination list and switches
					// city only when a CityContent comes back.
					VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), xckzInfo.getDdcs(), 2, currentCity.getCityId(), 0, new QueryCityDialogInter() {
						
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							if(cityContent!=null){
								refreshCityShow(cityContent);
							}
						}
					});
					// apporOrderCity is filled only when both flags are true, which switches the
					// city bar to the restricted dialog in onClick.
					if(xckzInfo.iskzxc()&&xckzInfo.isKzdz()){
						apporOrderCity = xckzInfo.getDdcs();
					} else {
						apporOrderCity = "";
					} 
					
				}else{
					((HotelSearchAcitivity)getActivity()).sysTravelDate("", "");
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
				}
				
			}
		}
		@Override
		public void againGetTravelStandPrice() {
			if("B2G".equals(VeApplication.getAppTravelType())){
				travelFragment.getQueryTravelStandardsData();
			}
		}

	};

	/**
	 * Clears Fragment's private mChildFragmentManager through reflection after detaching. A
	 * missing field or refused access is rethrown as a RuntimeException.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The clear icon is handled as visible only for a non-blank keyword that is not the literal
	 * "不限", so that placeholder value never offers clearing.
	 */
	public void refreshKeyWordShow(String keyWord){
		SetViewUtils.setView(keyWord_bar.getTextView(), keyWord);
		HotelSearchLogic.doCleanShwo(clean_icon, StringUtils.isNotBlank(keyWord)&&!"不限".equals(keyWord));
	}
	
	public void refreshTravelApporDate(String rqs,String rqz){
		screenFragment.refreshApproveData(rqs,rqz);
	}

	/**
	 * Supplied by the host; null means the self-operated search button only hides the first search
	 * block.
	 */
	SetSearchBtnShowListener btnShowListener;

	public SetSearchBtnShowListener getBtnShowListener() {
		return btnShowListener;
	}

	public void setBtnShowListener(SetSearchBtnShowListener btnShowListener) {
		this.btnShowListener = btnShowListener;
	}

	/**
	 * Implemented by the host to show or hide its search button when the self-operated search is
	 * chosen.
	 */
	public interface SetSearchBtnShowListener{
		public void setShow(boolean isShow);
	}
}

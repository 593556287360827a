/*
 * Runs the nearby-hotel search screen: it turns the device coordinates into a nearby place with
 * HotelLogic.getNearPlace, shows that address and stores its city id and a seek-bar range in the
 * shared HotelCache search, then builds the list request and opens a hotel list activity.
 * locaCityStatu stops a second lookup while one is running, and localTime makes a search started
 * more than 60 s after the last fix locate again first. In B2G travel mode a child
 * VipTravelFragment adds traveller checks and may limit searches to approved cities through
 * apporOrderCity. The host must be HotelSearchAcitivity, since several callbacks cast
 * getActivity() to it.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class HotelSearchSurroundFragment extends BaseFragment implements View.OnClickListener{
	public CityContent currentcity;
	/**
	 * Created with the fragment, so refreshChooseCountViewShow and the refresh methods can call it
	 * without a null check; onCreateView attaches it to the layout.
	 */
	public HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();
	private TextView agreement_submitbtn;
	private View agreement_layout;
	private TextView rang;
	private TextView location_address;
	private SeekBar seekbar;
	/**
	 * Passed with the progress to HotelLogic, which derives both the cached range and the label
	 * text from the pair.
	 */
	private final int SEEK_SIZE = 500;
	/**
	 * One request object is reused for every near-place lookup. onCreateView sets ywlx once, and
	 * refreshLocaCity refreshes the coordinates before each call.
	 */
	GetNearPlaceRequest localRequest = new GetNearPlaceRequest();
	/**
	 * Time of the last successful place lookup. It starts at construction time, so a search within
	 * 60 s of creation skips relocation.
	 */
	private long localTime = System.currentTimeMillis();
	// 1: locating, 2: located, 3: location failed
	private int locaCityStatu;
	private HotelCache cacheData = HotelCache.getInstance();
	/**
	 * Does nothing before onCreateView has assigned the button.
	 */
	public void setSumbitShow(boolean isShow) {
		if (agreement_submitbtn != null) {
			if (isShow) {
				agreement_submitbtn.setVisibility(View.VISIBLE);
			} else {
				agreement_submitbtn.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Set by refreshChooseCountViewShow and copied into the cache by doSearch, which uses it to
	 * choose between the international and domestic list screens.
	 */
	private boolean isinternational;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_surround_fragment_layout, container,false);
		BarButton barbutton = (BarButton) view.findViewById(R.id.hotel_search_surround_fragment_icon_load_layout);
		ImageView arrow = barbutton.getArrow();
		location_address = barbutton.getTextView();
		rang = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_rang);
		seekbar = (SeekBar) view.findViewById(R.id.hotel_search_surround_fragment_seekbar);
		SubmitButton submit = (SubmitButton) view.findViewById(R.id.hotel_search_surround_fragment_submitbtn);
		agreement_layout = view.findViewById(R.id.hotel_search_surround_fragment_agreement_layout);
		agreement_submitbtn = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_agreement_submitbtn);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A type of 1 hides the agreement button. In B2G mode, refreshVipView runs later in
			// this method and makes the button visible again.
			int type = bundle.getInt("type", -1);
			if (type == 1) {
				agreement_submitbtn.setVisibility(View.GONE);
			}
		}

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onStopTrackingTouch(SeekBar bar) {
				SensorsDataAutoTrackHelper.trackViewOnClick(bar);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar bar, int newproess, boolean fromUser) {
				// Progress 0 is raised to 1 and written back, so the smallest stored range is the
				// one for 1. The write-back fires this listener again with 1, which then changes
				// nothing.
				if(newproess<=1){
					newproess=1;
				}
				seekbar.setProgress(newproess);
				refreshRangeShow(newproess);
			}
		});

		// The host only needs to re-sync nights from this screen, so sysScreen is left empty.
		screenFragment.setCallBack(new HotelSearchSysScreenCallBack() {

			@Override
			public void sysScreen() {

			}

			@Override
			public void sysNight() {
				((HotelSearchAcitivity) getActivity()).sysNightScreen();
			}
		});

		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_screen_layout, screenFragment).commit();

		submit.setOnClickListener(this);
		agreement_submitbtn.setOnClickListener(this);
		// Tapping the arrow retries the location lookup. refreshLocaCity ignores the tap while a
		// lookup is in progress.
		arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View clicked) {
				MethodInfo.onClickEventEnter(clicked, HotelSearchSurroundFragment.class);
				refreshLocaCity();
				SensorsDataAutoTrackHelper.trackViewOnClick(clicked);
				MethodInfo.onClickEventEnd();
			}
		});
		refreshVipView();
		
		// The listener is already set, so moving from the default 0 to 2 stores an initial range
		// in the cache before the user touches the bar.
		seekbar.setProgress(2);
		localRequest.setYwlx("1");
		localRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localRequest.setWd(String.valueOf(VeApplication.mlatitude));

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Looks up the place again on every resume, unless a lookup is still marked as running.
		refreshLocaCity();
	}

	private VipTravelFragment travelFragment;
	/**
	 * Receives callbacks from the VipTravelFragment created in refreshVipView.
	 */
	CommonFragmentInterface commonfragmentinterface = new CommonFragmentInterface() {

		@Override
		public void refreshTravelType(int index) {
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				((HotelSearchAcitivity) getActivity()).sysTravel(1, 1 == index);
			}
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo xckzinfo) {
			// When dates are controlled (kzrq), the approved dates go to the host and are then
			// cleared again if istssqd is set. When addresses are controlled (kzdz), getDdcs
			// becomes the allowed-city string. Otherwise that string is empty, which doSumitSearch
			// treats as no restriction. A null info clears the dates.
			if("B2G".equals(apptraveltype)){
				travelFragment.setTravelXckzInfo(xckzinfo);
				if(xckzinfo!=null){
					boolean kzrq = xckzinfo.isKzrq();
					isSpecialApporOrder = xckzinfo.istssqd();
					if(kzrq){
						((HotelSearchAcitivity) getActivity()).sysTravelDate(xckzinfo.getRqs(),xckzinfo.getRqz());
						((HotelSearchAcitivity) getActivity()).sysNightScreen( );
						if(isSpecialApporOrder){
							((HotelSearchAcitivity) getActivity()).sysTravelDate("","");
						}
					}else{
						((HotelSearchAcitivity) getActivity()).sysTravelDate("","");
						((HotelSearchAcitivity) getActivity()).sysNightScreen( );
					}
					boolean kzdz = xckzinfo.isKzdz();
					if(kzdz){
						apporOrderCity = xckzinfo.getDdcs();
					}else{
						apporOrderCity = "";
					}
				}else{
					((HotelSearchAcitivity) getActivity()).sysTravelDate("","");
					((HotelSearchAcitivity) getActivity()).sysNightScreen( );
				}
			}
		}

		@Override
		public void againGetTravelStandPrice() {
			
		}
	};
	private String apporOrderCity;
	private boolean isSpecialApporOrder;
	/**
	 * Each B2G call creates a new VipTravelFragment with TYPE 2, any cached contacts and the
	 * host's travelInfo. commitAllowingStateLoss lets the replace run even after state has been
	 * saved. Outside B2G, travelFragment stays null unless an earlier call created it.
	 */
	public void refreshVipView() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(agreement_layout, true);
			SetViewUtils.setVisible(agreement_submitbtn, true);
			travelFragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 2);

			ArrayList<Contact> choosePolice = CacheData.Contacts;
			if (choosePolice != null && !choosePolice.isEmpty()) {
				bundle.putSerializable("Contact", choosePolice);
			}

			// If the cast to the host activity fails, the exception is swallowed and the fragment
			// starts without jumptravelinfo.
			try {
				if (((HotelSearchAcitivity) getActivity()).travelInfo != null) {
					bundle.putSerializable("jumptravelinfo", ((HotelSearchAcitivity) getActivity()).travelInfo);
				}
			} catch (Exception e) {
			}

			travelFragment.setArguments(bundle);
			travelFragment.setFragmentinterface(commonfragmentinterface);
			getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_travel_layout, travelFragment).commitAllowingStateLoss();

		} else {
			SetViewUtils.setVisible(agreement_layout, false);
			SetViewUtils.setVisible(agreement_submitbtn, false);
		}
	}

	private void refreshRangeShow(int newproess) {
		// The range stored here is what HotelSearchLogic later reads from the cache to build the
		// search request.
		cacheData.getCacheSearch().setRange(HotelLogic.formatSeek(newproess, SEEK_SIZE));
		SetViewUtils.setView(rang, HotelLogic.formtaSeekbarShow(newproess, SEEK_SIZE));
	}

	private void refreshLocaCity() {
		// State 1 means a lookup is already in flight, so a duplicate request is not sent.
		if (1 == locaCityStatu)
			return;
		localRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localRequest.setWd(String.valueOf(VeApplication.mlatitude));

		HotelLogic.getNearPlace(getActivity(), localRequest, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				if (baseResponse instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse localResponse = (GetNearPlaceResponse) baseResponse;
					formatLocalShow(localResponse);
				}
			}

			@Override
			public void requestFail() {
				locaCityStatu = 3;
				SetViewUtils.setView(location_address, "定位失败,请重试!");
			}

			@Override
			public void loading() {
				// The locating state is set only when the logic layer reports loading. Until then,
				// a second call can still start its own lookup.
				locaCityStatu = 1;
				SetViewUtils.setView(location_address, "定位中...");
			}
		});
	}

	private void formatLocalShow(GetNearPlaceResponse localResponse) {
		// A null response or an empty address list counts as a failed location, the same as
		// requestFail.
		if (localResponse == null || localResponse.getDzjh() == null || localResponse.getDzjh().isEmpty()) {
			locaCityStatu = 3;
			SetViewUtils.setView(location_address, "定位失败,请重试!");
			return;
		}
		// Updated only on a usable response, so failed lookups leave the 60 s check in onClick
		// measuring from the last good fix.
		localTime = System.currentTimeMillis();
		// Only the first address in the list is used.
		Dzdx currentAddress = localResponse.getDzjh().get(0);
		if (currentAddress != null) {
			String name = currentAddress.getDbm();
			name = name + "(" + currentAddress.getDz() + ")";
			// This city id is what doSumitSearch checks against the approved-city list.
			cacheData.getCacheSearch().setSruCityId(currentAddress.getCsbh());
			locaCityStatu = 2;
			// The nearby place's city code is mapped to a cached hotel city. That city then
			// decides whether the search is international.
			CityContent hotel = CacheHotelCityCompose.getInstance().getHotelCityByCode(currentAddress.getCsbh()).changeTo();
			currentcity = hotel;
			refreshChooseCountViewShow(currentcity);
			SetViewUtils.setView(location_address, name);

		}

	}
	public void refreshChooseCountViewShow(CityContent bean) {
		if(bean!=null){
			// A city whose getGngj() is "0" makes the search international. Any other value, or no
			// city at all, makes it domestic. Every branch refreshes the screen fragment.
			if("0".equals(bean.getGngj())){
				isinternational = true;
				screenFragment.refreshPeopleChooseCountisShow(true);
				screenFragment.refreshScreenShow();
			}else{
				isinternational=false;
				screenFragment.refreshPeopleChooseCountisShow(false);
				screenFragment.refreshScreenShow();
			}
		}else{
			isinternational=false;
			screenFragment.refreshPeopleChooseCountisShow(false);
			screenFragment.refreshScreenShow();
		}
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, HotelSearchSurroundFragment.class);
		switch (v.getId()) {
		case R.id.hotel_search_surround_fragment_submitbtn:
			// If the last fix is more than 60000 ms old, for example 70 s, the device locates
			// again before searching. Otherwise the search runs at once.
			if (System.currentTimeMillis() - localTime > 60000) {
				if (1 == locaCityStatu) {
					break;
				}
				locaCityStatu = 1;
				SetViewUtils.setView(location_address, "定位中...");
				VeApplication.doLocation(new ResultImpl() {
					@Override
					public void onResult(boolean result) {
						// The state becomes located whatever the outcome, so a failed fix does not
						// leave the screen stuck on locating.
						locaCityStatu = 2;
						if (result) {
							doSumitSearch();
						} else {
							ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
						}
					}
				}, new ResultImpl() {
					@Override
					public void onResult(boolean result) {
						if (result) {
							// The second callback only refreshes the shown address and city from
							// the application's latest near-place response.
							formatLocalShow(VeApplication.nearPlaceResponse);
						}
					}
				});
			} else {
				doSumitSearch();
			}
			break;
		case R.id.hotel_search_surround_fragment_agreement_submitbtn:
			// The agreement list opens only after a successful place lookup. It does not check
			// location age or approved cities the way the main submit button does.
			if(2 == locaCityStatu){
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					// When travelType is 1 and CommonlyLogic requires travellers for this mode, at
					// least one cached contact is needed.
					if(1 == travelFragment.getTravelType()){
						if(CommonlyLogic.booleanCxrysfbx(2)){
							if(CacheData.Contacts.size()<1){
								ToastUtils.Toast_default("请选择出行人员");
								break;
							}
						}
					}
				}
				HotelSearchLogic.fromatHotelListSearchRequest(2, cacheData);
				// Started on the host activity, so request code 600 returns to the activity, not
				// to this fragment.
				getActivity().startActivityForResult(new Intent(getActivity(), HotelAgreementListActivity.class), 600);
			}else{
				ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
			}
			
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void doSumitSearch() {
		// The allowed-city check is a substring test. With apporOrderCity "A1,B2", a city id "A1"
		// passes and "C3" is refused. A null city id is always refused.
		if (!TextUtils.isEmpty(apporOrderCity)) {
			String sruCityId = cacheData.getCacheSearch().getSruCityId();
			if (sruCityId != null && apporOrderCity.contains(sruCityId)) {
				doSearch();
			} else {
				ToastUtils.Toast_default("当前定位的城市不在当前审批单控制城市之内,不允许预定!");
			}

		} else {
			doSearch();
		}
	}

	private void doSearch() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			// The travel fragment refreshes its contacts before the count check, and the
			// travel-info completeness check runs only for travel type 1.
			travelFragment.getContact();
			if(1 == travelFragment.getTravelType()){
				if(CommonlyLogic.booleanCxrysfbx(2)){
					if(CacheData.Contacts.size()<1){
						ToastUtils.Toast_default("请选择出行人员");
						return;
					}
				}
				if(!travelFragment.booleanTravelInfoIsComplete()){
					return ;
				}
			}
		}
		// The international flag is written before the request is formatted, so both the request
		// and the activity choice see it.
		HotelCache.getInstance().getCacheSearch().setIsinternationa(isinternational);
		HotelSearchLogic.fromatHotelListSearchRequest(2, cacheData);
		if (getActivity() != null) {
			Intent listintent = null;
			if(HotelCache.getInstance().getCacheSearch().isinternationa()){
				listintent = new Intent(getActivity(), HotelInternationalListActivity.class);
			}else{
				listintent = new Intent(getActivity(), HotelListActivity.class);
			}
			listintent.putExtra("TOPVIEW_TITLE", "周边酒店");
			getActivity().startActivityForResult(listintent, 600);
		}
	}

	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();
	}

	public void refreshScreen() {
		screenFragment.refreshScreenShow();
	}

	public void refreshTravel(boolean travel) {
		if (travelFragment != null) {
			// setTravel is called only when the requested mode differs from the travel fragment's
			// current type, which avoids redundant updates.
			if (travel != (1 == travelFragment.getTravelType() ? true : false)) {
				travelFragment.setTravel(travel);
			}
		}
	}

	public void refreshTravelItems(String travelitemstext) {
		if (travelFragment != null) {
			travelFragment.setTravelitemsText(travelitemstext);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored for every request code.
		if (data != null) {
			if (100 == requestCode) {
				String result = data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(result)) {
					cacheData.setCheckInDay(result);
					((HotelSearchAcitivity) getActivity()).sysNightScreen();
				}
			} else if (300 == requestCode) {
				((HotelSearchAcitivity) getActivity()).sysScreen();
			} else if (104 == requestCode) {
				// Requires that refreshVipView has created the travel fragment, which happens only
				// in B2G mode.
				travelFragment.onActivityResult(requestCode, resultCode, data);
				((HotelSearchAcitivity) getActivity()).sysTravelPerson();
			} else if (700 == requestCode) {
				// The chosen guest-count model is stored in the shared search cache before the
				// host re-syncs the count display.
				HotelChooseRzrCountModel chooseCountmodel = (HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
				HotelCache.getInstance().getCacheSearch().setRzrscountmodel(chooseCountmodel);
				((HotelSearchAcitivity) getActivity()).sysCountChoose();
			}
		}
	}

	public void refreshTravelPerson() {
		// Like the 104 result path, this assumes the B2G travel fragment exists.
		travelFragment.refreshPersonShow(true);
	}

	public void refreshTravelApporDate(String rq_start,String rq_end){
	  screenFragment.refreshApproveData(rq_start, rq_end);
	}
}

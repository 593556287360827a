/*
 * Lets the user book a car from a train station: they pick a departure station, a drop-off place
 * and a pickup time, and the code fills the shared search request in SpecialCache before opening
 * the car model list. onViewCreated seeds the station from the cached location and sets a default
 * time. onClick opens the pickers with startActivityForResult, and onActivityResult writes their
 * results back into the fragment's state. That state is hzlBen for the station, arrDzdx for the
 * drop-off, choosehour and the passenger item. The search button checks these, builds the request
 * with formatRequstData, checks the distance and then moves to the next screen.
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
public class RentcarMeetTrainFragment extends BaseFragment implements View.OnClickListener {

	/** 表示高德选点 */
	public static final int ADDRESS_NUM = 0x201;
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	public static final int JUMP_CHOOSE_PERSON = 400;
	private static final int LOGIN_CHOOSE_PERSON = 18;
	/** 定位获得 */
	private Dzdx locationResponse;
	@ViewInject(R.id.rentcar_sent_airport_departrue_tv)
	TextView departrue_tv;
	@ViewInject(R.id.rentcar_sent_airport_arrive_tv)
	TextView arrive_tv;
	/**
	 * Drop-off place. It starts as the cached location object itself, or as an empty Dzdx.
	 * onActivityResult replaces it when a place is picked, or reseeds it with the station's
	 * coordinates when a new station is chosen. Its gdlon/gdlat become mdjd/mdwd in the request.
	 */
	Dzdx arrDzdx;
	/**
	 * Departure station. Its zdgdjd/zdgdwd values become cfjd/cfwd in the request, so the distance
	 * check depends on them being numeric strings.
	 */
	private HzlBen hzlBen = new HzlBen();
	@ViewInject(R.id.rentcar_meetsent_sirport_btn)
	Button button;
	/**
	 * Set only in B2G mode when the search button passes the travel-info check; formatRequstData
	 * copies its travel items into clsx when it is non-null.
	 */
	CommonTravelInfo travelInfo = null;
	/**
	 * The SearchCarProductListRequest held here is filled by formatRequstData and then read back
	 * in onClick for the distance check.
	 */
	SpecialCache cache = SpecialCache.getInstance();
	/**
	 * Child fragment placed in relate_layout. In B2G mode its booleanTravelInfoIsComplete result
	 * can stop the search before any other check runs.
	 */
	RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();

	@ViewInject(R.id.relate_layout)
	LinearLayout relate_layout;
	/**
	 * The passenger is read when the fragment object is created and updated by refreshChoosePerson. If it is null, the search
	 * button only shows the "passenger required" toast.
	 */
	Contact item = CacheData.getVipContact(0);

	@ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
	TextView selecttime_tv;
	@ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
	LinearLayout selecttime_layout;
	/**
	 * Pickup time as "yyyy-MM-dd HH:mm". It is shown through refreshchoosedateviewShow, used to
	 * seed the reused time picker, and sent as ycsj.
	 */
	private String choosehour;
	
	/**
	 * Request code for the station list; its result carries a HzlBen under "hzldx".
	 */
	private static final int TRAIN_GROUND = 212;
	/** 地面交通 */
	public static final int AIRPORT_GROUND = 0X6F;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rentcar_meet_train_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		departrue_tv.setHint("请选择出发火车站");
		initJump();
		String stringnowhours=VeDate.getTimeHourMin();
		choosehour=VeDate.getStringDateShort()+" "+VeDate.getTimeHourMin();
		// 先补齐到整10分钟，再往后推一小时
		if(!stringnowhours.endsWith("0")){
			// Example: at 14:23 the last digit is 3, so 7 minutes are passed to reach 14:30, and
			// the next line passes 60 more for 15:30. At 14:20 this step is skipped and the result
			// is 15:20.
			int endint=Integer.parseInt(stringnowhours.substring(stringnowhours.length()-1, stringnowhours.length()));
			choosehour=VeDate.getPreTime(choosehour, 10-endint);
		}
		choosehour=VeDate.getPreTime(choosehour, 60);
		refreshchoosedateviewShow();
		// The passenger is handed to the child fragment as the "item" argument before the
		// transaction commits, so it is in place when the child starts.
		Bundle bt = new Bundle();
		bt.putSerializable("item", item);
		relateFragment.setArguments(bt);
		getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();
		selecttime_layout.setOnClickListener(this);
		departrue_tv.setOnClickListener(this);
		arrive_tv.setOnClickListener(this);
		relate_layout.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	private void initJump() {
		// When a location exists, the same object serves as the station source and as arrDzdx.
		// onActivityResult relies on this identity to tell whether arrDzdx is still that shared
		// object.
		locationResponse = SpecialCache.getInstance().getLoactionResponse();
		if (locationResponse != null) {
			arrDzdx = locationResponse;
		} else {
			arrDzdx = new Dzdx();
		}
		refreshArriveAirportBySite(locationResponse);
	}

	/**
	 * 根据位置设置出发站
	 * 
	 * @param locationResponse
	 */
	public void refreshArriveAirportBySite(Dzdx locationResponse) {
		// With a null location nothing is copied, so hzlBen stays empty and departrue_tv keeps its
		// hint until a station is picked.
		if (locationResponse != null) {
			hzlBen.setZdgdjd(locationResponse.getJcgdjd());
			hzlBen.setZdgdwd(locationResponse.getJcgdwd());
			hzlBen.setZdid(locationResponse.getJczdid());
			hzlBen.setCsbh(locationResponse.getCsbh());
			hzlBen.setZdbh(locationResponse.getJcbm());
			hzlBen.setCkdh(locationResponse.getJcckdh());
			hzlBen.setZdmc(locationResponse.getJcmc());
			hzlBen.setCkmc(locationResponse.getJcckmc());
			hzlBen.setZdcs(locationResponse.getCsmc());
			// The label is the station name followed directly by the exit name, with no separator,
			// when the exit name is present.
			SetViewUtils.setView(departrue_tv, locationResponse.getJcmc()
					+ (StringUtils.isNotBlank(locationResponse.getJcckmc()) ? locationResponse.getJcckmc() : ""));
		}
	}

	private void refreshchoosedateviewShow() {
		SetViewUtils.setView(selecttime_tv,
				FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
	}

	private SpecailCarTimePickerView pickerView;
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		// Every path out of onClick must reach onClickEventEnd and trackViewOnClick, which is why
		// the early B2G return calls both itself.
		MethodInfo.onClickEventEnter(v, RentcarMeetTrainFragment.class);
		switch (v.getId()) {
			case R.id.rentcar_sent_airport_selecttime_layout:
				// The picker is built once and kept. Later opens call refreshChooseTime with the
				// same arguments and the current choosehour, so it reopens on the last selection.
				if (pickerView == null) {
					pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "愿等30分钟,更容易被接单", false,
							new SpecailCarTimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(String oritiem, String time2) {
							choosehour=time2;
							refreshchoosedateviewShow();
						}
					});
					pickerView.show();
				} 
				else {	
						pickerView.refreshChooseTime(180,2,choosehour);
					pickerView.show();
				}
				break;
			case R.id.rentcar_sent_airport_departrue_tv:
				startActivityForResult(
						new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "2")
								.putExtra("model", 2).putExtra("tittle", "出发车站"),
						TRAIN_GROUND);
				break;
			case R.id.rentcar_sent_airport_arrive_tv:
				// arrDzdx is passed so the place picker can open near the current drop-off or
				// station. The chosen place comes back as a HotelPoi under ADDRESS_NUM.
				Intent intent2 = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
				intent2.putExtra("title", "选择下车地点");
				intent2.putExtra("NearLocationResponse", arrDzdx);
				startActivityForResult(intent2, ADDRESS_NUM);
				break;
			case R.id.rentcar_meetsent_sirport_btn:
				// The checks run in order: B2G travel info, departure text, drop-off text,
				// passenger, then member status. Only the first failure is reported. The text
				// checks read the TextViews, not hzlBen or arrDzdx.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					if (!relateFragment.booleanTravelInfoIsComplete()) {
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
						return;
					}
					travelInfo = CacheB2GData.getCurrenttravelinfo();
				}
				if (StringUtils.isNotBlank(departrue_tv.getText().toString())) {
					if (StringUtils.isNotBlank(arrive_tv.getText().toString())) {
						if (item != null) {
							// A logged-in member whose zt is "0" gets the login dialog instead of
							// a search.
							if (CacheLoginMemberInfo.isLogin()
									&& "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
								MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
							} else {
								formatRequstData();
								// Double.parseDouble throws if any of these four strings is empty
								// or not numeric. So formatRequstData must have filled all four
								// from hzlBen and arrDzdx.
								double distance = RentCarLogic.getDistance(
										Double.parseDouble(cache.getSearchCarProductListRequest().getCfjd()),
										Double.parseDouble(cache.getSearchCarProductListRequest().getCfwd()),
										Double.parseDouble(cache.getSearchCarProductListRequest().getMdjd()),
										Double.parseDouble(cache.getSearchCarProductListRequest().getMdwd()));
								// The result of getDistance is compared against 300. A larger
								// distance only shows a toast, leaving the filled request in the
								// cache.
								if (distance <= 300) {
									cache.setFlg(2);
									if (getActivity() instanceof RentCarMeetSentAirportActivity) {
										if ("B2G".equals(VeApplication.getAppTravelType())) {
											// In B2G mode with search type 1, the activity's
											// getTripStandard is called with the same "100003"
											// code that formatRequstData sets as jslx, instead of
											// opening the model list directly.
											if (CacheB2GData.getSearchType() == 1) {
												((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2, "100003");
											} else {
												startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
											}
										} else {
											startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
										}
									} else {
										startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
									}
								} else {
									ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
								}
							}
						} else {
							ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
						}
					} else {
						ToastUtils.Toast_default("请输入去哪里");
					}
				} else {
					ToastUtils.Toast_default("请输入出发火车站");
				}

			default:
				break;
		}
		// Reached by every case except the early B2G return, including the search case, which runs
		// on into default.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void formatRequstData() {
		SearchCarProductListRequest searchCarProductListRequest = cache.getSearchCarProductListRequest();
		// The request object is shared through the cache, so cleanData drops values from an
		// earlier search before this one refills it.
		searchCarProductListRequest.cleanData();
		if (travelInfo != null) {
			searchCarProductListRequest.setClsx(travelInfo.getTravelitems());
		}
		searchCarProductListRequest.setJslx("100003");
		searchCarProductListRequest.setYcsj(choosehour);
		if (hzlBen != null) {
			searchCarProductListRequest.setCfjd(hzlBen.getZdgdjd());
			searchCarProductListRequest.setCfwd(hzlBen.getZdgdwd());
			searchCarProductListRequest.setCfcs(hzlBen.getCsbh());
			searchCarProductListRequest.setZddh(hzlBen.getZdid());
			searchCarProductListRequest.setCzkdh(hzlBen.getCkdh());
			// The station name gets "火车站" appended unless it already contains it. For example,
			// "北京南" becomes "北京南火车站". The same text is reused as cfxxdz.
			if (hzlBen.getZdmc().contains("火车站")){
				searchCarProductListRequest.setJsfwsfd(hzlBen.getZdmc());
			}else {
				searchCarProductListRequest.setJsfwsfd(hzlBen.getZdmc() + "火车站");
			}
			searchCarProductListRequest.setCfxxdz(searchCarProductListRequest.getJsfwsfd());
		}
		if (arrDzdx != null) {
			searchCarProductListRequest.setJsfwmdd(arrDzdx.getDbm());
			searchCarProductListRequest.setDdxxdz(arrDzdx.getDz());
			searchCarProductListRequest.setMdcs(arrDzdx.getCsbh());
			searchCarProductListRequest.setQyid(arrDzdx.getQybm());
			searchCarProductListRequest.setMdjd(arrDzdx.getGdlon());
			searchCarProductListRequest.setMdwd(arrDzdx.getGdlat());
		}

		// cllx is the B2G search type as a string, for example 1 gives "1". ckid comes from the
		// logged-in member.
		searchCarProductListRequest.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
		searchCarProductListRequest.setCllx(CacheB2GData.getSearchType() + "");
	}

	private HotelPoi arrivePoi;

	public void refreshChoosePerson(Contact contact) {
		// Both the local passenger and the child fragment are updated, so the search check and the
		// child's display stay in step.
		item = contact;
		relateFragment.refreshChoosePerson(contact);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent skips all handling, but super.onActivityResult still runs.
		if (data != null) {
			switch (requestCode) {
			// 高德地图选点
				case ADDRESS_NUM:
					arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
					if (arrivePoi != null) {
						// The converted place replaces arrDzdx entirely. The label shows getCnm
						// and getPnm separated by a space.
						arrDzdx = arrivePoi.changeToDzdx();
						SetViewUtils.setView(arrive_tv, arrivePoi.getCnm() + " " + arrivePoi.getPnm());
					}
					break;
				case TRAIN_GROUND:
					HzlBen tmpzzz = (HzlBen) data.getSerializableExtra("hzldx");
					if (tmpzzz != null) {
						// If the old station had no city code, or the new station is in a
						// different city, the drop-off text and arrivePoi are cleared. This
						// prevents a drop-off chosen in another city from surviving the change.
						if (StringUtils.isBlank(hzlBen.getCsbh()) || !tmpzzz.getCsbh().equals(hzlBen.getCsbh())) {
							SetViewUtils.setView(arrive_tv, "");
							arrivePoi = null;
						}
						hzlBen = tmpzzz;
						// If arrDzdx is still the cached location object, it is swapped for a new
						// Dzdx. Otherwise the coordinate writes below would change the cached
						// location that initJump read.
						if (arrDzdx == null || arrDzdx == locationResponse
								|| arrDzdx == SpecialCache.getInstance().getLoactionResponse()) {
							arrDzdx = new Dzdx();
						}
						// While no drop-off is chosen, the gd fields keep the station's raw coordinates. lon/lat receive the
						// BD-09 values converted from GCJ-02. arrDzdx is passed as
						// NearLocationResponse, which centres the drop-off picker near the
						// station.
						if (arrivePoi == null) {
						arrDzdx.setGdlon(hzlBen.getZdgdjd());
						arrDzdx.setGdlat(hzlBen.getZdgdwd());
						if (StringUtils.isNotBlank(hzlBen.getZdgdjd()) && StringUtils.isNotBlank(hzlBen.getZdgdwd())) {
							Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzlBen.getZdgdjd()),
									Double.parseDouble(hzlBen.getZdgdwd()));
							if (doubles != null && doubles.length == 2) {
								arrDzdx.setLon(String.valueOf(doubles[0]));
								arrDzdx.setLat(String.valueOf(doubles[1]));
							}
						}
						arrDzdx.setCsbh(hzlBen.getCsbh());
						arrDzdx.setCsmc(hzlBen.getZdcs());
						}

						// The departure label uses the same name-plus-exit format as
						// refreshArriveAirportBySite.
						SetViewUtils.setView(departrue_tv, hzlBen.getZdmc()
								+ (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}

/*
 * Collects a ride to a train station (a start point, a destination station, a passenger and a use
 * time), validates them, and fills the shared search request before opening the car model list.
 * The start point is held in loactionResponse and can come from intent extras, location callbacks
 * from the host activity, or the map picker result. The station is held in cchzl and comes from
 * the station list result or the nearby-station callback. A child UseCarTimeFragment supplies the
 * time, and in "B2G" mode a child VipTravelFragment gates the query and reports travel type
 * changes to the host. onCreateView injects the views, so it must run before onViewCreated and
 * before any of the refresh methods.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class SendTrainFargment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.send_train_address)
	BarButton send_train_address_lly;
	@ViewInject(R.id.send_train_where_go)
	BarButton send_train_where_go_lly;
	@ViewInject(R.id.send_train_query)
	SubmitButton send_train_query_btn;
	private FragmentTransaction beginTransaction;
	VipTravelFragment fragment;
	TextView send_train_select_tv, send_train_area_select_tv;
	/**
	 * Request code for the map picker; onActivityResult reads a HotelPoi from its "POI" extra.
	 */
	private static final int ADDRESS = 643;
	CommonTravelInfo travelInfo = null;
	private CacheTrainCityCompose compose = new CacheTrainCityCompose();
	SpecialCache cache = SpecialCache.getInstance();

	@ViewInject(R.id.send_train_use_car_time)
	private LinearLayout send_train_use_car_time_lly;
	/**
	 * Starts as the cached location when the fragment is built. It is later replaced by an intent
	 * POI, a nearby site, a map result or a station-built Dzdx, and formatRequstData copies it
	 * into the request's start fields.
	 */
	Dzdx loactionResponse = cache.getLoactionResponse();
	// 出发地信息

	@ViewInject(R.id.send_train_query_person)
	private TextView send_train_query_person;
	/**
	 * Login and contact request codes; LOGIN_CHOOSE_PERSON is handled after the data switch, so it
	 * runs even when the login screen returns no Intent.
	 */
	private static final int LOGIN_CHOOSE_PERSON = 0xa6;
	private static final int JUMP_CHOOSE_PERSON = 400;
	private static final int TRAIN_GROUND = 18;
	/**
	 * Destination station; formatRequstData turns it into the request's destination fields.
	 */
	private HzlBen cchzl;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
	TextView travel_starand_tv;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
	LinearLayout travel_starand_lly;
	/**
	 * Once set, refreshNearbySite stops overwriting the start point with located sites.
	 */
	private HotelPoi goPoi;
	@ViewInject(R.id.send_train_tip)
	TextView send_train_tip_tv;
	@ViewInject(R.id.send_train_vip_layout)
	LinearLayout send_train_vip_layout;
	@ViewInject(R.id.send_train_query_person_layout)
	private RelativeLayout send_train_query_person_layout;
	@ViewInject(R.id.send_train_query_person_icon)
	ImageView send_train_query_person_icon;

	private CacheTrainCityCompose cacheTrainCity = new CacheTrainCityCompose();
	private ViewPagerForScrollView viewPagerForScrollView;
	private int pos;
	/**
	 * Read from the "JUMP_TO" extra with default 2; the value 5 loads a preset "DATE" and makes
	 * both location callbacks do nothing.
	 */
	int jump;
	String chooseTime;
	/**
	 * Handed to VipTravelFragment; only travel type changes are forwarded, and only when the host
	 * is RentCarSpecialCarSearchActivity.
	 */
	CommonFragmentInterface cfi = new CommonFragmentInterface() {

		@Override
		public void refreshTravelType(int type) {
			if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
				((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(type);
			}
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo info) {

		}

		@Override
		public void againGetTravelStandPrice() {

		}

	};

	@SuppressLint("ValidFragment")
	public SendTrainFargment(ViewPagerForScrollView mViewPagerForScrollView,
			int position) {
		// The pager and position are kept so onCreateView can register the inflated view with the
		// pager at this index.
		this.viewPagerForScrollView=mViewPagerForScrollView;
		this.pos=position;
	}
	/**
	 * Leaves the pager null, so onCreateView skips the pager registration.
	 */
	public SendTrainFargment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.send_train_fargment, container, false);
		x.view().inject(this, view);
		// The preset date is read only in mode 5 and passed on to the time fragment through its
		// arguments.
		jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
		if (5 == jump) {
			chooseTime = getActivity().getIntent().getStringExtra("DATE");
		}
		// The child manager is used here and in refreshVipView. Both target the same
		// container id.
		beginTransaction = getChildFragmentManager()
				.beginTransaction();
		// Its current field is read later by formatRequstData as the use time, so it must stay the
		// same instance that was committed here.
		useCarTimeFragment = new UseCarTimeFragment(2);
		Bundle b = new Bundle();
		b.putInt("jump", jump);
		b.putString("DATE", chooseTime);
		useCarTimeFragment.setArguments(b);
		if (!useCarTimeFragment.isAdded()) {
			// Clears any views already in the container so only the replaced fragment's view is
			// shown there.
			if (send_train_use_car_time_lly.getChildCount() > 0) {
				send_train_use_car_time_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.send_train_use_car_time,
					useCarTimeFragment);
		}
		// Outside "B2G" mode fragment stays null, which is why refreshTravleType and
		// refreshTravleItems check it first.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			fragment = new VipTravelFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE", 23);
			fragment.setArguments(arguments);
			fragment.setFragmentinterface(cfi);
			beginTransaction.replace(R.id.send_train_vip_layout, fragment);
		}
		// One commit applies both replacements together.
		beginTransaction.commit();
		initControl();
		if(viewPagerForScrollView!=null){
			viewPagerForScrollView.setObjectForPosition(view, pos);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The BarButton text views are only fetched here, after injection; refresh methods that
		// write labels rely on them being set.
		send_train_select_tv = send_train_address_lly.getTextView();
		send_train_select_tv.setHint("在哪儿上车");
		send_train_area_select_tv = send_train_where_go_lly.getTextView();
		send_train_area_select_tv.setHint("请选择到达火车站");
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(send_train_vip_layout,true);
		} else {
			SetViewUtils.setVisible(send_train_vip_layout,false);
		}
		// TYPE 3 reads the POI from "SendTrainPoi", any other value from "HotelPoi"; a non-null
		// POI fixes the start point and its label.
		int type = getActivity().getIntent().getIntExtra("TYPE", 1);
		if (3 == type) {
			goPoi = (HotelPoi)getActivity().getIntent().getSerializableExtra("SendTrainPoi");
		}else{
			goPoi = (HotelPoi)getActivity().getIntent().getSerializableExtra("HotelPoi");
		}
		if (goPoi != null) {
			loactionResponse = goPoi.changeToDzdx();
			SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
		}

	}

    /**
     * Hides the chooser icon and removes the click listener, so tapping the passenger row no
     * longer opens the picker.
     */
    public void setChooseImgGone(){
		SetViewUtils.setVisible(send_train_query_person_icon,false);
		send_train_query_person_layout.setOnClickListener(null);
	}

	/**
	 * 更新公务员组件
	 */
	public void refreshVipView() {
		// Builds a fresh VipTravelFragment each time, replacing the old one;
		// commitAllowingStateLoss lets this run even after the host's state was saved.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(send_train_vip_layout,true);
			fragment = new VipTravelFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE", 23);
			fragment.setArguments(arguments);
			fragment.setFragmentinterface(cfi);
			FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
			beginTransaction.replace(R.id.send_train_vip_layout, fragment)
					.commitAllowingStateLoss();
		} else {
			SetViewUtils.setVisible(send_train_vip_layout,false);
		}
	}

	/**
	 * 更新公务员组件
	 */
	public void refreshTravleType(int type) {
		// Only pushes a change: with type 1 the fragment gets setTravel(true), and with any other
		// value it gets false, unless its current type already matches.
		if (fragment != null) {
			if (fragment.getTravelType() != type) {
				fragment.setTravel(1 == type);
			}
		}
	}

	public void refreshTravleItems(String items) {
		if (fragment != null) {
			fragment.setTravelitemsText(items);
		}
	}

	public void refreshNearbySite(Dzdx dzdxb) {
		// Located sites are ignored once the user or the intent picked a POI, or in mode 5; a
		// clone is stored rather than the caller's object.
		if (dzdxb != null && goPoi == null && 5 != jump) {
			loactionResponse = dzdxb.clone();
			SetViewUtils.setView(send_train_select_tv, dzdxb.getDbm());
		}
	}

	/**
	 * @param dzdx
	 *            ：根据经纬度定位到的地址
	 */
	public void refreshNearTrainbySite(Dzdx dzdx) {
		// Builds or updates the station from the located address, copying both coordinate pairs,
		// ids and city, then shows the station name.
		if (dzdx != null && 5 != jump) {
			if (cchzl == null) {
				cchzl = new HzlBen();
			}
			cchzl.setZdgdjd(dzdx.getCzgdjd());
			cchzl.setZdgdwd(dzdx.getCzgdwd());
			cchzl.setZdjd(dzdx.getCzjd());
			cchzl.setZdwd(dzdx.getCzwd());
			cchzl.setZdid(dzdx.getCzzdid());
			cchzl.setCsbh(dzdx.getCsbh());
			cchzl.setZdbh(dzdx.getZzbm());
			cchzl.setZdmc(dzdx.getZzmc());
			cchzl.setZdcs(dzdx.getCsmc());
			refreshTrainInfo(dzdx.getZzmc());
		}
	}

	public void refreshTrainInfo(String zzmc) {
		// Adds the station suffix only when missing, so "北京南" becomes "北京南火车站" and "北京南火车站" stays
		// unchanged.
		if (!zzmc.contains("火车站")) {
			zzmc += "火车站";
		}
		SetViewUtils.setView(send_train_area_select_tv, zzmc);
	}

	// 到达火车站信息
	public void refreshArriveTrainData(HzlBen cchzl) {
		// Picking a station in another city (a different csbh) clears the start label, since the
		// old start point no longer fits. The start point is then a new one at the station, with
		// its GCJ-02 coordinates and the Baidu ones converted from them when both are present, so
		// the place picker opens in the station's city. A start point in the station's city is
		// kept as it is.
		if (cchzl != null) {
			this.cchzl = cchzl;
			if (loactionResponse == null) {
				loactionResponse = new Dzdx();
			}
			if (loactionResponse != null
					&& !this.cchzl.getCsbh()
							.equals(loactionResponse.getCsbh())) {
				SetViewUtils.setView(send_train_select_tv, "");
				loactionResponse = new Dzdx();
				loactionResponse.setGdlon(this.cchzl.getZdgdjd());
				loactionResponse.setGdlat(this.cchzl.getZdgdwd());
				if (StringUtils.isNotBlank(this.cchzl.getZdgdjd())
						&& StringUtils.isNotBlank(this.cchzl.getZdgdwd())) {
					// The coordinates are strings; the converted pair is used only when exactly
					// two values come back, otherwise only the GCJ-02 ones are set.
					Double[] d = Coordtransform.GCJ02ToBD09(
							Double.parseDouble(this.cchzl.getZdgdjd()),
							Double.parseDouble(this.cchzl.getZdgdwd()));
					if (d != null && d.length == 2) {
						loactionResponse.setLon(String.valueOf(d[0]));
						loactionResponse.setLat(String.valueOf(d[1]));
					}
				}
				loactionResponse.setCsbh(this.cchzl.getCsbh());
				loactionResponse.setCsmc(this.cchzl.getZdcs());
			}
			// The station label is refreshed whether or not the start point was rebuilt.
			refreshTrainInfo(this.cchzl.getZdmc());
		}
	}

	/**
	 * Wires all four clickable rows to onClick; it is called from onCreateView right after
	 * injection.
	 */
	public void initControl() {
		send_train_address_lly.setOnClickListener(this);
		send_train_where_go_lly.setOnClickListener(this);
		send_train_query_btn.setOnClickListener(this);
		send_train_query_person_layout.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, SendTrainFargment.class);
		// Every case leaves through break, so the tracking calls after the switch run for each
		// click, including clicks that fail validation.
		switch (v.getId()) {
		case R.id.send_train_address:
			Intent intent = new Intent(getActivity(),
					RentCarSpecialCarMapActivity.class);
			intent.putExtra("NearLocationResponse", loactionResponse);
			startActivityForResult(intent, ADDRESS);
			break;
		case R.id.send_train_where_go:
			startActivityForResult(new Intent(getActivity(),
					CityHzlListViewActivity.class).putExtra("type", "2")
					.putExtra("cplx", "100004")
					.putExtra("model", 2).putExtra("tittle", "到达车站"),
					TRAIN_GROUND);
			break;
		case R.id.send_train_query:
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				// In "B2G" mode the query stops while the travel info is incomplete; getContact
				// runs before the travel info is read from CacheB2GData, which formatRequstData
				// then uses for the travel items.
				if(!fragment.booleanTravelInfoIsComplete()){
					break;
				}
				fragment.getContact();
				travelInfo = CacheB2GData.getCurrenttravelinfo();
			}
			// Checks run in this order, and the first failure shows a toast and stops: start
			// label, station label, passenger, member status, name, phone, time, distance.
			if (!StringUtils.isNotBlank(send_train_select_tv.getText()
					.toString())) {
				ToastUtils.Toast_default("请选择出发地点");
				break;
			}
			if (!StringUtils.isNotBlank(send_train_area_select_tv.getText()
					.toString())) {
				ToastUtils.Toast_default("请选择到达车站");
				break;
			}
			// item is set only by refreshChoosePerson, but the name and phone checks below read
			// the first contact from SpecialCache instead.
			if (item == null) {
				ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
				break;
			}
			// A logged-in member whose zt is "0" gets the login dialog instead of a search.
			if (CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
				MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
				break;
			}
			// checkOrderEditName gives a blank string for a valid name; otherwise its text is
			// shown after "乘车人" and the phone is not checked.
			String checkUseName = CheckColumn
					.checkOrderEditName(SpecialCache.getInstance()
							.getChoosesContact().get(0).getName());
			if (StringUtils.isBlank(checkUseName)) {
				if (!CheckColumn.checkPhone(SpecialCache.getInstance()
						.getChoosesContact().get(0).getPhone())) {
					ToastUtils.Toast_default("乘车人手机号码格式有误");
					break;
				}
			} else {
				ToastUtils.Toast_default("乘车人" + checkUseName);
				break;
			}
			// The request must be filled first, because checkTime and the distance check read from
			// it.
			formatRequstData();
			SearchCarProductListRequest searchCarProductListRequest = cache
					.getSearchCarProductListRequest();
			boolean checkTime = searchCarProductListRequest.checkTime();
			if (!checkTime) {
				break;
			}
			double distance = RentCarLogic.getDistance(
					Double.parseDouble(searchCarProductListRequest.getCfjd()),
					Double.parseDouble(searchCarProductListRequest.getCfwd()),
					Double.parseDouble(searchCarProductListRequest.getMdjd()),
					Double.parseDouble(searchCarProductListRequest.getMdwd()));
			// Both points' GCJ-02 coordinates are parsed from the request; a result above 300
			// stops the search.
			if (distance > 300) {
				ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
				break;
			}

			// The result arrives in a callback; with an unpaid order nothing more happens here.
			// Otherwise, for a "B2G" host with search type 1, the host fetches the trip standard
			// instead of opening the model list.
			RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {
				@Override
				public void callback(boolean hasNoPayOrder) {
					if(!hasNoPayOrder) {
						cache.setFlg(2);
						if (getActivity() instanceof RentCarSpecialCarSearchActivity
								&& "B2G".equals(VeApplication.getAppTravelType())
								&& 1 == CacheB2GData.getSearchType()) {
							((RentCarSpecialCarSearchActivity) getActivity())
									.getTripStandard(2,
											"100004");
							return;
						}
						startActivity(new Intent(getActivity(),RentCarModelListActivity.class));
					}
				}
			});
			break;
		case R.id.send_train_query_person_layout:
			// Any login state other than NO_LOGIN opens the contact picker, limited to one contact
			// and seeded with the current list; not logged in opens the login screen.
			if(!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
				if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
					MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
					break;
				}
				Intent intent_select_contact=new Intent(v.getContext(),SelectCommonContactsActivity.class);
				intent_select_contact.putExtra("MODEL", 23);
				intent_select_contact.putExtra("MAXCOUNT", 1);//最大1
				intent_select_contact.putExtra("contacts", (Serializable)SpecialCache.getInstance().getChoosesContact());
				startActivityForResult(intent_select_contact,
						JUMP_CHOOSE_PERSON);
			}else {
				startActivityForResult(new Intent(v.getContext(),
						VeApplication.getInitLoginClass()), LOGIN_CHOOSE_PERSON);
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent skips every result case, but the login follow-up below still runs.
		if (null != data) {
			switch (requestCode) {
			case ADDRESS:
				HotelPoi hotelPoi = (HotelPoi) data.getSerializableExtra("POI");
				if (hotelPoi != null) {
					goPoi = hotelPoi;
					loactionResponse = goPoi.changeToDzdx();
					SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
				}
				break;
			case TRAIN_GROUND:
				// When both city codes are present and differ, both labels get a city prefix, for
				// example "上海-虹桥火车站". The unconditional refreshTrainInfo at the end then rewrites
				// the station label with the bare name, so only the start label keeps its prefix.
				cchzl = (HzlBen) data.getSerializableExtra("hzldx");
				if (loactionResponse != null
						&& StringUtils.isNotBlank(loactionResponse.getCsbh())
						&& StringUtils.isNotBlank(cchzl.getCsbh())) {
					if (!cchzl.getCsbh().equals(loactionResponse.getCsbh())) {
						refreshTrainInfo(cchzl.getZdcs() + "-"
								+ cchzl.getZdmc());
						SetViewUtils.setView(send_train_select_tv, loactionResponse.getCsmc() + "-"
								+ loactionResponse.getDz());
					} else {
						refreshTrainInfo(cchzl.getZdmc());
						if (loactionResponse != null
								&& StringUtils.isNotBlank(loactionResponse.getCsbh())) {
							SetViewUtils.setView(send_train_select_tv, loactionResponse.getDz());
						}
					}

				} else {
					refreshTrainInfo(cchzl.getZdmc());
					if (loactionResponse != null
							&& StringUtils.isNotBlank(loactionResponse.getCsbh())) {
						SetViewUtils.setView(send_train_select_tv, loactionResponse.getDz());
					}
				}
				refreshTrainInfo(cchzl.getZdmc());
				break;
			case JUMP_CHOOSE_PERSON:
				// The picked list replaces the cached contacts, then the host is told so it can
				// redraw the passenger.
				List<Contact> list = (List<Contact>) data.getSerializableExtra("contacts");
				if (list != null) {
					SpecialCache.getInstance().setChoosesContact(list);
					if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
						((RentCarSpecialCarSearchActivity) getActivity())
								.sysChoosePerson();
					}
				}
				break;
			}
		}
		// Runs for any result code and casts the host directly, so this path assumes
		// RentCarSpecialCarSearchActivity.
		if(LOGIN_CHOOSE_PERSON==requestCode){
			((RentCarSpecialCarSearchActivity)getActivity()).loginedRequ();
		}
	}

	private boolean isFirst = true;
	private UseCarTimeFragment useCarTimeFragment;

	/**
	 * Shows the tip text.
	 */
	public void loadData() {
		send_train_tip_tv.setVisibility(View.VISIBLE);
	}


	private void formatRequstData() {
		SearchCarProductListRequest searchCarProductListRequest = cache
				.getSearchCarProductListRequest();
		// Clearing first keeps fields from an earlier search out of this one; start fields are
		// written only with a start point, and destination fields only with a station.
		searchCarProductListRequest.cleanData();
		if (travelInfo != null) {
			searchCarProductListRequest.setClsx(travelInfo.getTravelitems());
		}
		searchCarProductListRequest.setJslx("100004");
		if (loactionResponse != null) {
			searchCarProductListRequest.setCfjd(loactionResponse.getGdlon());
			searchCarProductListRequest.setCfwd(loactionResponse.getGdlat());
			searchCarProductListRequest.setCfcs(loactionResponse.getCsbh());
			searchCarProductListRequest.setQyid(loactionResponse.getQybm());
			searchCarProductListRequest.setJsfwsfd(loactionResponse.getDbm());
			searchCarProductListRequest.setCfxxdz(loactionResponse.getDz());
			// The start Baidu longitude and latitude are set here.
			searchCarProductListRequest.setCfd_bd_x(loactionResponse.getLon());
			searchCarProductListRequest.setCfd_bd_y(loactionResponse.getLat());
		}
		if (cchzl != null) {
			// The same suffix rule as refreshTrainInfo: "虹桥" becomes "虹桥火车站". The destination
			// address then copies this value.
			if (cchzl.getZdmc().contains("火车站")) {
				searchCarProductListRequest.setJsfwmdd(cchzl.getZdmc());
			} else {
				searchCarProductListRequest.setJsfwmdd(cchzl.getZdmc() + "火车站");
			}
			searchCarProductListRequest.setMdcs(cchzl.getCsbh());
			searchCarProductListRequest.setMdjd(cchzl.getZdgdjd());
			searchCarProductListRequest.setMdwd(cchzl.getZdgdwd());
			searchCarProductListRequest.setZddh(cchzl.getZdid());
			searchCarProductListRequest.setCzkdh(cchzl.getCkdh());
			searchCarProductListRequest.setDdxxdz(searchCarProductListRequest.getJsfwmdd());
			searchCarProductListRequest.setMdd_bd_x(cchzl.getZdjd());
			searchCarProductListRequest.setMdd_bd_y(cchzl.getZdwd());
		}
		// The first cached contact supplies the passenger id, so the list must not be empty when
		// the query runs.
		Contact contact = SpecialCache.getInstance().getChoosesContact().get(0);
		searchCarProductListRequest.setCkid(contact.getEmpId());
		// The use time comes straight from the child time fragment's current value.
		searchCarProductListRequest.setYcsj(useCarTimeFragment.current);
	}
	Contact item = null;
	/**
	 * 刷新乘客
	 * 
	 * @param item
	 */
	public void refreshChoosePerson(Contact item) {
		// A null contact leaves the previous passenger in place; otherwise the name is shown, plus
		// two spaces and the phone as formatted by CommonlyLogic when a phone exists.
		if (item != null) {
			this.item=item;
			StringBuilder builder = new StringBuilder();
			builder.append(item.getName());
			if (StringUtils.isNotBlank(item.getPhone())) {
				builder.append("  "+CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
			}
			SetViewUtils.setView(send_train_query_person, builder.toString());
		}
	}

	public void refreshTripStandardshow() {
		// Shows the first gkjh entry's travel standard when a cached response exists; without one
		// the row keeps its current visibility.
		if (CacheB2GData.tripStandardResponse != null) {
			SetViewUtils.setVisible(travel_starand_lly,true);
			SetViewUtils.setView(
					travel_starand_tv,
					CacheB2GData.tripStandardResponse.getGkjh().get(
							0).getClbz());
		}
	}

}

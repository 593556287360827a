/*
 * Collects a train-station pickup car booking: a departure station, a destination, a use time and
 * one passenger. It checks these and writes them into the shared SearchCarProductListRequest held
 * by SpecialCache before opening the model list. The chosen station lives in hzldx, the
 * destination in arrivePoi or arrDzdx, the time string in chooseday and the passenger in item.
 * Picker activities hand results back through onActivityResult by request code, and the host
 * activity pushes location, station and passenger in through the public refresh methods. When the
 * app travel type is "B2G", a child VipTravelFragment sits in meet_train_car_vip_layout and must
 * report complete travel info before any search goes ahead.
 */
package cn.fenritor.android.rentcar.fragment;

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
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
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

/**
 * 火车接站
 *
 */
@Instrumented
public class MeetTrainFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.meet_train_car_time_hh_mm)
	BarButton car_time_hh_mm;// 用车时间
	@ViewInject(R.id.meet_train_address)
	BarButton meet_train_address_lly;// 出发火车站
	@ViewInject(R.id.meet_train_where_go)
	BarButton meet_train_where_go_tv;// 到达地点
	@ViewInject(R.id.meet_train_query)
	SubmitButton meet_train_query_tv;// 搜索
	@ViewInject(R.id.meet_train_tip)
	TextView meet_train_tip_tv;// 提示信息

	/**
	 * These are the inner text views of the BarButtons, taken in onViewCreated; they stay null
	 * until then, and the search click checks their text.
	 */
	TextView meet_train_rental_time_select_hh_mm, meet_train_select_tv, meet_train_area_select_tv;

	private FragmentTransaction beginTransaction;
	/**
	 * Sent unchanged through setYcsj, and shown by refreshchoosedateviewShow, which formats it
	 * with the pattern "yyyy-MM-dd HH:mm".
	 */
	private String chooseday;
	/**
	 * Built on the first tap of the time row and reused on later taps, which only refresh its
	 * range and selection.
	 */
	private SpecailCarTimePickerView pickerView;

	/**
	 * Set only on the "B2G" search path; when it stays null, formatRequstData leaves clsx unset.
	 */
	CommonTravelInfo travelInfo = null;
	SpecialCache cache = SpecialCache.getInstance();

	/**
	 * Read from the intent's "JUMP_TO" extra with default 2; initView takes the "DATE" extra only
	 * when the value is 4.
	 */
	int jump;// 进入来源

	/**
	 * locationResponse starts as an empty Dzdx, so the destination picker always has a fallback
	 * extra; arrDzdx stays null until a station or host-supplied place arrives.
	 */
	Dzdx locationResponse = new Dzdx(), arrDzdx;
	/**
	 * Starts empty, so its blank csbh makes the first TRAIN_GROUND result clear any preset
	 * destination.
	 */
	private HzlBen hzldx = new HzlBen();// fragment里面火车站
	private HotelPoi arrivePoi;// fragment里面酒店
	private CacheTrainCityCompose cacheTrainCity = new CacheTrainCityCompose();

	/**
	 * Request codes; onActivityResult tells the results apart by these values, so each one must
	 * stay distinct.
	 */
	private static final int TRAIN_GROUND = 212;
	private static final int ADDRESS = 678;// 到达地点
	private static final int LOGIN_CHOOSE_PERSON = 119;
	// 平台跳过来进行选人
	private static final int JUMP_CHOOSE_PERSON = 400;
	@ViewInject(R.id.meet_train_car_vip_layout)
	private LinearLayout meet_train_car_vip_layout;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
	LinearLayout travel_starand_lly;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
	TextView travel_starand_tv;
	/**
	 * Assigned only in "B2G" mode, so the refresh methods below guard against null.
	 */
	VipTravelFragment fragment;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.meet_train_fragment, container, false);
		// Fills every @ViewInject field from the inflated view; this must run before any of those
		// fields is touched.
		x.view().inject(this, view);
		// This transaction comes from the child fragment manager and is committed only in B2G
		// mode. refreshVipView uses the same child manager.
		beginTransaction = getChildFragmentManager().beginTransaction();
		//在B2G的版本下，添加B2G差标的元素进来
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			// Child fragment gets TYPE 23 and the cfi callback, so its travel-type changes reach
			// the host activity.
			fragment = new VipTravelFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE",23);
			fragment.setArguments(arguments);
			fragment.setFragmentinterface(cfi);
			beginTransaction.replace(R.id.meet_train_car_vip_layout, fragment);
			beginTransaction.commit();
		}
		// Only the two-argument constructor sets the pager; a fragment made with the no-argument
		// constructor skips this registration.
		if (viewPagerForScrollView != null) {
			viewPagerForScrollView.setObjectForPosition(view, pos);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		meet_train_rental_time_select_hh_mm = car_time_hh_mm.getTextView();
		meet_train_select_tv = meet_train_address_lly.getTextView();
		meet_train_select_tv.setHint("请选择出发火车站");
		meet_train_area_select_tv = meet_train_where_go_tv.getTextView();
		meet_train_area_select_tv.setHint("您要去哪儿");

		//添加差标元素
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_train_car_vip_layout, true);
		} else {
			SetViewUtils.setVisible(meet_train_car_vip_layout, false);
		}

		jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
		// 是否有传进来的目的地位置
		if (3 == getActivity().getIntent().getIntExtra("TYPE", 1)) {
			arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("MeetTrainPoi");
		} else {
			arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
		}
		if (arrivePoi != null) {
			SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());
		}

		// initView reads jump, so jump must be set first.
		initView();
		initControl();
	}

	/**
	 * B2G 刷新差标元素
	 */
	public void refreshVipView() {
		// Each call builds a new VipTravelFragment that replaces the previous one in the
		// container; commitAllowingStateLoss lets the call succeed even after the fragment's state
		// has been saved.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_train_car_vip_layout, true);
			fragment = new VipTravelFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE",23);
			fragment.setArguments(arguments);
			fragment.setFragmentinterface(cfi);
			FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
			beginTransaction.replace(R.id.meet_train_car_vip_layout, fragment).commitAllowingStateLoss();
		} else {
			SetViewUtils.setVisible(meet_train_car_vip_layout, false);
		}
	}


	public void refreshTravleType(int travelType) {
		if (null !=fragment){
			// Forwards only when the value differs; a travelType of 1 maps to true and any other
			// value to false.
			if (fragment.getTravelType() != travelType){
				fragment.setTravel(1 == travelType);
			}
		}
	}


	public void refreshTravleItems(String travelItems) {
		if (null != fragment) {
			fragment.setTravelitemsText(travelItems);
		}
	}

	@ViewInject(R.id.meet_train_query_person)
	private TextView meet_train_query_person;// 乘车人
	@ViewInject(R.id.meet_train_query_person_icon)
	ImageView meet_train_query_person_icon;
	@ViewInject(R.id.meet_train_query_person_layout)
	private RelativeLayout meet_train_query_person_layout;// 乘车人选择监听

	/**
	 * 隐藏选人图标并取消选人点击
	 */
	public void setChooseImgGone() {
		// After this call the passenger can only change through refreshChoosePerson, since the row
		// no longer answers taps.
		SetViewUtils.setVisible(meet_train_query_person_icon, false);
		meet_train_query_person_layout.setOnClickListener(null);
	}
	/**
	 * A non-blank DATE extra (read only when jump is 4) becomes the use time as given; otherwise a
	 * default is derived from the current time.
	 */
	private void initView() {
		String ydrq = "";
		if (4 == jump) {
			ydrq = getActivity().getIntent().getStringExtra("DATE");
		}
		if (StringUtils.isNotBlank(ydrq)) {
			chooseday = ydrq;
		} else {

			// 默认用车时间：当前时间取整到10分钟后再顺延60分钟
			String time = VeDate.getTimeHourMin();
			chooseday = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();

			// Only the last digit of the minutes is read. For "14:23" minu is 3, so 7 is passed
			// and then 60; for "14:20" the first shift is skipped and only 60 is passed.
			if (!time.endsWith("0")) {
				int minu = Integer.parseInt(time.substring(time.length() - 1, time.length()));

				chooseday = VeDate.getPreTime(chooseday, 10 - minu);
			}
			chooseday = VeDate.getPreTime(chooseday, 60);
		}

		refreshchoosedateviewShow();
	}

	// 刷新当前定位的地点
	public void refreshNearbySite(Dzdx mDzdx) {
		// Copies the located position field by field into hzldx, so the current position becomes
		// the default departure station; a null argument changes nothing.
		if (mDzdx != null) {
			locationResponse = mDzdx;
			hzldx.setZdgdjd(locationResponse.getCzgdjd());
			hzldx.setZdgdwd(locationResponse.getCzgdwd());
			hzldx.setZdjd(locationResponse.getCzjd());
			hzldx.setZdwd(locationResponse.getCzwd());
			hzldx.setZdid(locationResponse.getCzzdid());
			hzldx.setCsbh(locationResponse.getCsbh());
			hzldx.setZdbh(locationResponse.getZzbm());
			hzldx.setZdmc(locationResponse.getZzmc());
			hzldx.setZdcs(locationResponse.getCsmc());
			refreshTrainInfo(mDzdx.getZzmc());
		}

	}

	// 刷新到达的地点 对应租车搜索
	public void refreshArrivePlace(Dzdx dzdx) {
		if (dzdx != null) {
			// Acts only while no destination exists, so a place given by the intent or picked by
			// the user is never overwritten by the host.
			if (arrivePoi == null) {
				arrDzdx = dzdx.clone();
				arrivePoi = arrDzdx.changeTo();
				SetViewUtils.setView(meet_train_area_select_tv, dzdx.getDbm());
			}
		}

	}

	// fragment选择的火车地点
	public void refreshTrainInfo(String place) {
		// Appends "火车站" unless the name already contains it, so a name never ends up with the
		// suffix twice.
		if (!place.contains("火车站")) {
			place = place + "火车站";
		}
		SetViewUtils.setView(meet_train_select_tv, place);
	}

	/**
	 * Does the same work as the TRAIN_GROUND result, but never clears a destination that belongs
	 * to another city.
	 */
	public void refreshDepartTrainData(HzlBen mhzldx) {
		if (mhzldx != null) {
			hzldx = mhzldx;
			if (arrDzdx == null) {
				arrDzdx = new Dzdx();
			}
			// Raw coordinates are copied as given; the converted pair is set only when both are
			// non-blank and the conversion returns exactly two values.
			arrDzdx.setGdlon(hzldx.getZdgdjd());
			arrDzdx.setGdlat(hzldx.getZdgdwd());
			if (StringUtils.isNotBlank(hzldx.getZdgdjd()) && StringUtils.isNotBlank(hzldx.getZdgdwd())) {
				Double[] latlong = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzldx.getZdgdjd()), Double.parseDouble(hzldx.getZdgdwd()));
				if (latlong != null && latlong.length == 2) {
					arrDzdx.setLon(String.valueOf(latlong[0]));
					arrDzdx.setLat(String.valueOf(latlong[1]));
				}
			}
			arrDzdx.setCsbh(hzldx.getCsbh());
			arrDzdx.setCsmc(hzldx.getZdcs());
			// 更新出发地为新地址
			refreshTrainInfo(hzldx.getZdmc());

		}

	}

	private void refreshchoosedateviewShow() {
		SetViewUtils.setView(meet_train_rental_time_select_hh_mm, FormatUtils.formatDateShwo(chooseday, "yyyy-MM-dd HH:mm", false, true, true, true));
	}

	/**
	 * Only refreshTravelType does any work, forwarding the type when the host is
	 * RentCarSpecialCarSearchActivity; the other two callbacks do nothing.
	 */
	CommonFragmentInterface cfi = new CommonFragmentInterface() {
		@Override
		public void refreshTravelType(int type) {
			if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
				((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(type);
			}
		}

		@Override
		public void againGetTravelStandPrice() {

		}

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

        }
    };

	private ViewPagerForScrollView viewPagerForScrollView;
	private int pos;

	/**
	 * Used when the fragment lives in a ViewPagerForScrollView page; pos is the index passed back
	 * to the pager in onCreateView.
	 */
	public MeetTrainFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
		super();
		this.viewPagerForScrollView = viewPagerForScrollView;
		this.pos = pos;
	}

	public MeetTrainFragment() {
		super();
	}

	/**
	 * setChooseImgGone may later remove the passenger row's listener that is set here.
	 */
	public void initControl() {
		car_time_hh_mm.setOnClickListener(this);
		meet_train_address_lly.setOnClickListener(this);
		meet_train_where_go_tv.setOnClickListener(this);
		meet_train_query_tv.setOnClickListener(this);
		meet_train_query_person_layout.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Opens the click trace; every exit, including the early return in the search branch,
		// closes it with onClickEventEnd.
		MethodInfo.onClickEventEnter(v, MeetTrainFragment.class);
		switch (v.getId()) {

		case R.id.meet_train_address:// 出发的火车站
			// The "100003" code passed here is the same one used for setJslx and getTripStandard;
			// the result comes back under TRAIN_GROUND.
			startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "2").putExtra("cplx", "100003") // 获取车站接口参数
					.putExtra("model", 2).putExtra("tittle", "出发车站"), TRAIN_GROUND);
			break;
		case R.id.meet_train_car_time_hh_mm:
			// 用车时间
			if (pickerView == null) {
				// The picker's range comes from TrainLogic.getYdrq parsed as an int, so a
				// non-numeric value would throw here; the selection callback replaces chooseday
				// and redraws the row.
				pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", Integer.parseInt(TrainLogic.getYdrq()), 2, "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String date, String time) {
						chooseday = time;
						refreshchoosedateviewShow();
					}
				});
				pickerView.show();
			} else {
				pickerView.refreshChooseTime(Integer.parseInt(TrainLogic.getYdrq()), 2, chooseday);
				pickerView.show();
			}
			break;
		// 地址选择
		case R.id.meet_train_where_go: {
			// ZDDX prefers arrivePoi, then arrDzdx, then locationResponse; cfddx prefers arrDzdx,
			// then locationResponse.
			Intent intent = new Intent(getActivity(), RentCarSearchActivity.class);
			if (arrivePoi != null) {
				intent.putExtra("ZDDX", arrivePoi.changeToDzdx());
			} else if (arrDzdx != null) {
				intent.putExtra("ZDDX", arrDzdx);
			} else {
				intent.putExtra("ZDDX", locationResponse);
			}
			if (arrDzdx != null) {
				intent.putExtra("cfddx", arrDzdx);
			} else {
				intent.putExtra("cfddx", locationResponse);
			}
			startActivityForResult(intent, ADDRESS);
			break;
		}
		case R.id.meet_train_query:// 搜索车型

			// In "B2G" mode, nothing further happens until the child fragment reports complete
			// travel info; its current travel info is then read from CacheB2GData.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if (!fragment.booleanTravelInfoIsComplete()) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
					return;
				}
				fragment.getContact();
				travelInfo = CacheB2GData.getCurrenttravelinfo();
			}

			// 校验出发车站
			if (StringUtils.isNotBlank(meet_train_select_tv.getText().toString())) {
				if (StringUtils.isNotBlank(meet_train_area_select_tv.getText().toString())) {
					// 判断是否选有人
					if (null != item) {
						// A logged-in member whose VipMember zt is "0" gets the login dialog
						// instead of a search.
						if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
							MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
						} else {
							// Checks the first contact in SpecialCache rather than item, so that
							// list must not be empty here; a blank result means the name passed,
							// and any other text is shown after "乘车人".
							String checkOrderEditName = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());
							if (StringUtils.isBlank(checkOrderEditName)) {
								// 校验手机号码
								if (CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone())) {
									// Must run before checkTime and the distance check, because
									// both read the shared request that it rebuilds.
									formatRequstData();
									SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
									if (request.checkTime()) {
										// Measures from the station's raw coordinates (cfjd, cfwd)
										// to the destination's lon and lat (mdjd, mdwd); a result
										// above 300 stops the search with a toast.
										double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()),
												Double.parseDouble(request.getMdwd()));
										if (distance <= 300) {
											// 查询是否有未支付订单
											RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {

												@Override
												public void callback(boolean noPay) {
													// Goes on only when noPay is false. In "B2G" mode
													// with a search type of 1 and this host, the host's
													// trip-standard query runs; otherwise the model list
													// opens.
													if (!noPay) {
														cache.setFlg(2);
														// B2G 查询差标
														if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType())
																&& 1 == CacheB2GData.getSearchType()) {
															((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(2,"100003");
														} else {
															startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
														}
													}
												}
											});
										} else {
											ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
										}
									}

								} else {
									ToastUtils.Toast_default("乘车人手机号码格式有误");
								}
							} else {
								ToastUtils.Toast_default("乘车人" + checkOrderEditName);
							}
						}
					} else {
						ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
					}
				} else {
					ToastUtils.Toast_default("请选择到达地点");
				}

			} else {
				ToastUtils.Toast_default("请选择出发车站");
			}
			break;
		case R.id.meet_train_query_person_layout:
			// 判断是否登陆
			if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
					MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);

				} else {
					Intent intent = new Intent(v.getContext(), SelectCommonContactsActivity.class);
					// MODEL 23 and MAXCOUNT 1 allow one passenger, and the current list is passed
					// so it can be preselected.
					intent.putExtra("MODEL", 23);
					intent.putExtra("MAXCOUNT", 1);
					intent.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
					startActivityForResult(intent, JUMP_CHOOSE_PERSON);
				}
			} else {
				// The result comes back under LOGIN_CHOOSE_PERSON and reaches the host's
				// loginedRequ even when the intent is null.
				Intent intent = new Intent(v.getContext(), VeApplication.getInitLoginClass());
				startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
			}
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent skips these cases, but the login check after the switch still runs.
		if (null != data) {
			switch (requestCode) {
			case TRAIN_GROUND:
				// 获取出发车站信息
				HzlBen mHzldx = (HzlBen) data.getSerializableExtra("hzldx");
				if (null != mHzldx) {
					// Example: if the old station had city code A and the new one has B, or the
					// old code is blank, the destination text and arrivePoi are cleared; arrDzdx
					// is kept and overwritten below.
					if (StringUtils.isBlank(hzldx.getCsbh()) || !hzldx.getCsbh().equals(mHzldx.getCsbh())) {
						SetViewUtils.setView(meet_train_area_select_tv, "");
						arrivePoi = null;
					}
					hzldx = mHzldx;
					if (arrDzdx == null) {
						arrDzdx = new Dzdx();
					}
					arrDzdx.setGdlon(hzldx.getZdgdjd());
					arrDzdx.setGdlat(hzldx.getZdgdwd());
					if (StringUtils.isNotBlank(hzldx.getZdgdjd()) && StringUtils.isNotBlank(hzldx.getZdgdwd())) {
						Double[] latlong = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzldx.getZdgdjd()), Double.parseDouble(hzldx.getZdgdwd()));
						if (latlong != null && latlong.length == 2) {
							arrDzdx.setLon(String.valueOf(latlong[0]));
							arrDzdx.setLat(String.valueOf(latlong[1]));
						}
					}
					arrDzdx.setCsbh(hzldx.getCsbh());
					arrDzdx.setCsmc(hzldx.getZdcs());
					// 更新出发地为新地址
					refreshTrainInfo(hzldx.getZdmc());
				}
				break;
			case ADDRESS:// 到达地点
				HotelPoi selectPoi = (HotelPoi) data.getSerializableExtra("POI");

				if (selectPoi != null) {
					arrivePoi = selectPoi;
					// When both city codes are set and differ, the station row shows the city name
					// before the station name.
					if (hzldx != null && StringUtils.isNotBlank(hzldx.getCsbh()) && StringUtils.isNotBlank(arrivePoi.getCsbh()) && !arrivePoi.getCsbh().equals(hzldx.getCsbh())) {
						SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getCnm() + "-" + arrivePoi.getPnm());
						refreshTrainInfo(hzldx.getZdcs() + "-" + hzldx.getZdmc());
					} else {
						SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());
						if (hzldx != null && StringUtils.isNotBlank(hzldx.getCsbh())) {
							refreshTrainInfo(hzldx.getZdmc());
						}
					}

					SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());

				}
				break;
			// 平台跳转选人
			case JUMP_CHOOSE_PERSON:
				// Only the shared contact list and the host are updated here; item changes only
				// when refreshChoosePerson is called.
				List<Contact> contacts = (List<Contact>) data.getSerializableExtra("contacts");
				if (contacts != null) {
					SpecialCache.getInstance().setChoosesContact(contacts);
					if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
						((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
					}
				}
				break;
			}
		}

		// 登陆
		if (LOGIN_CHOOSE_PERSON == requestCode) {
			((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
		}
	}

	public void loadData() {
		// Shows the tip text view; nothing else in this class changes its visibility.
		meet_train_tip_tv.setVisibility(View.VISIBLE);
	}

	private void formatRequstData() {
		// Clears the shared request before filling it, so no field from an earlier search survives
		// unless it is set again below.
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
		request.cleanData();
		if (null != travelInfo) {
			request.setClsx(travelInfo.getTravelitems());
		}
		request.setJslx("100003");

		request.setYcsj(chooseday);

		// 设置上送地址信息
		if (null != hzldx) {
			request.setCfjd(hzldx.getZdgdjd());
			request.setCfwd(hzldx.getZdgdwd());
			request.setCfd_bd_x(hzldx.getZdjd());
			request.setCfd_bd_y(hzldx.getZdwd());
			request.setCfcs(hzldx.getCsbh());// 上送城市
			request.setZddh(hzldx.getZdid());// 站点代码
			request.setCzkdh(hzldx.getCkdh());//出站口代码
			// Applies the same "火车站" suffix rule as refreshTrainInfo; the result also becomes the
			// departure address through setCfxxdz.
			if (hzldx.getZdmc().contains("火车站")) {
				request.setJsfwsfd(hzldx.getZdmc());
			} else {
				request.setJsfwsfd(hzldx.getZdmc() + "火车站");
			}
			request.setCfxxdz(request.getJsfwsfd());
		}

		if (null != arrivePoi) {
			// 目的地
			request.setJsfwmdd(arrivePoi.getPnm());
			request.setDdxxdz(arrivePoi.getDz());
			request.setMdcs(arrivePoi.getCsbh());
			request.setQyid(arrivePoi.getQybm());

			// The destination's lon and lat go into mdjd and mdwd, which the distance check in
			// onClick reads.
			request.setMdjd(arrivePoi.getLon());
			request.setMdwd(arrivePoi.getLat());
			request.setMdd_bd_x(arrivePoi.getBdjd());
			request.setMdd_bd_y(arrivePoi.getBdwd());
		}

		// Needs a non-empty contact list in SpecialCache; the first contact's employee id becomes
		// the rider id.
		request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
	}

	/**
	 * The search click requires this to be non-null; only refreshChoosePerson sets it.
	 */
	Contact item = null;

	public void refreshChoosePerson(Contact contacts) {
		// A null contact leaves the previous passenger and label untouched; otherwise the label
		// shows the name, plus the phone passed through CommonlyLogic.formatPhonejiamiShow after
		// two spaces when a phone is present.
		if (null != contacts) {
			item = contacts;
			StringBuilder buffer = new StringBuilder();
			buffer.append(contacts.getName());
			if (StringUtils.isNotBlank(contacts.getPhone())) {
				buffer.append("  " + CommonlyLogic.formatPhonejiamiShow(contacts.getPhone()));
			}
			SetViewUtils.setView(meet_train_query_person, buffer.toString());
		}
	}


	/**
	 * 刷新出行标准
	 */
	public void refreshTripStandardshow() {
		// Shows the clbz of the first gkjh entry; when no response is cached, the layout keeps
		// whatever visibility it had.
		if (null != CacheB2GData.tripStandardResponse) {
			SetViewUtils.setVisible(travel_starand_lly, true);
			SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		}
	}
}

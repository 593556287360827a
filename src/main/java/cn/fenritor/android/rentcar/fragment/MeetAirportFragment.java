/*
 * Drives the airport pickup form: the user picks a departure airport and terminal, a destination
 * place, a date and time, an optional flight number and one contact, and the query button turns
 * these into the shared SearchCarProductListRequest held by SpecialCache. Data comes in from the
 * host activity's intent extras, from the public refresh methods the host calls (location,
 * station, contact, trip standard) and from onActivityResult after the pickers it starts. A flight
 * lookup (accurateFlightNum) can overwrite the airport, date and time. The fields cchzl,
 * arrivePoi, arrDzdx, chooseday, choosehour and the flight-number state are shared by all these
 * paths, and formatRequstData reads them last.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.CarCouponsActivity;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.CarPassengerActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.CarPassengerInfo;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//接送机
@Instrumented
public class MeetAirportFragment extends BaseFragment implements OnClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult dispatches on them, so each must
	 * stay distinct from NOW_DAY, ADDRESS_NUM and JUMP_CHOOSE_PERSON below.
	 */
	public static final int AIRPORT_GROUND = 111;// 机场楼标识号
	private static final int MEETCODE = 11;// 乘车人结果返回码
	private static final int CARTYPE = 10;// 优惠券结果返回码
	private static final int LOGIN_CHOOSE_PERSON = 18;// 重新登录标识
	/**
	 * Matches the literal extra key that the NOW_DAY branch of onActivityResult reads back from
	 * the calendar result.
	 */
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	@ViewInject(R.id.meet_coupon)
	private BarButton meet_coupon;// 优惠券
	@ViewInject(R.id.meet_man)
	private BarButton meet_man;// 乘车人

	@ViewInject(R.id.meet_airport_car_time)
	private BarButton meet_airport_car_time_rly;// 用车日期
	@ViewInject(R.id.meet_airport_car_time_hh_mm)
	private BarButton car_time_hh_mm;// 用车时间
	@ViewInject(R.id.meet_airport_car_vip_layout)
	private LinearLayout meet_airport_car_vip_layout;

	@ViewInject(R.id.meet_airport_rental_search_time_tv)
	private TextView search_time_tv;// 以时间搜索
	@ViewInject(R.id.meet_airport_rental_search_time_box)
	private CheckBox search_time_box;// 以时间搜索box
	@ViewInject(R.id.meet_airport_rental_search_time_layout)
	private LinearLayout search_time_layout;// 以时间搜索布局
	@ViewInject(R.id.meet_airport_rental_search_flightno_tv)
	private TextView search_flightno_tv;// 以航班号字体
	@ViewInject(R.id.meet_airport_rental_search_flightno_box)
	private CheckBox search_flightno_box;// 以航班号
	@ViewInject(R.id.meet_airport_rental_search_flightno_layout)
	private LinearLayout search_flightno_layout;// 以航班号布局
	// 航班号线
	@ViewInject(R.id.meet_airport_flightno_xian)
	private View meet_airport_flightno_xian;
	// 用车日期线
	@ViewInject(R.id.meet_airport_car_time_xian)
	private View meet_airport_car_time_xian;

	@ViewInject(R.id.plane_ground_rly)
	private BarButton plane_ground_rly;// 航站楼
	@ViewInject(R.id.plane_num_rly)
	private BarButton plane_num_rly;// 航班号
	@ViewInject(R.id.plane_num_clear)
	ImageView plane_num_clear;
	@ViewInject(R.id.meet_plane_query)
	SubmitButton meet_plane_query_btn;// 查询
	@ViewInject(R.id.meet_plane_where_you_go)
	BarButton meet_plane_where_you_go_lly;// 去哪儿

	TextView meet_plane_select_tv;// 出发航站楼
	TextView meet_plane_area_select_tv;// 目的地
	private TextView meet_airport_rental_time_select_tv;// 用车日期
	TextView tv_meet_plane_select_num;// 航班号
	@ViewInject(R.id.meet_plane_query_person)
	private TextView meet_plane_query_person;// 接送人
	TextView tvCoupon;// 优惠券显示
	TextView tvMan;// 乘车人显示
	@ViewInject(R.id.meet_plane_query_person_icon)
	ImageView meet_plane_query_person_icon;
	@ViewInject(R.id.meet_plane_query_person_layout)
	private RelativeLayout meet_plane_query_person_layout;// 接送人
	/**
	 * More request codes; NOW_DAY is the calendar, ADDRESS_NUM is the destination search and
	 * JUMP_CHOOSE_PERSON is the contact selector.
	 */
	public final static int NOW_DAY = 543;
	public final static int ADDRESS_NUM = 513;
	public final static int JUMP_CHOOSE_PERSON = 400;// 返回码

	private CityContent cc;
	/**
	 * Process-wide singleton. The query button writes the product-list request and flag into it,
	 * and the contact picker stores the chosen contacts there.
	 */
	SpecialCache cache = SpecialCache.getInstance();
	/**
	 * Departure airport and terminal state. It is rebuilt by location, station lookups, the
	 * terminal picker and flight lookups. It is never null because it starts as an empty bean and
	 * is only replaced with non-null values.
	 */
	private HzlBen cchzl = new HzlBen();// 出发航站楼
	/**
	 * Date part, as "yyyy-MM-dd", matching the pattern refreshchoosedateviewShow passes to the
	 * formatter.
	 */
	private String chooseday = VeDate.getStringDateShort();// 选择的天
	/**
	 * Full "yyyy-MM-dd HH:mm" value sent as ycsj. Code that changes the date keeps the time part
	 * by splitting on the single space.
	 */
	private String choosehour;// 选择的小时
	private String returnDate;
	private HotelPoi arrivePoi;// 接机到达地点

	/**
	 * True only after the user types a flight number in the dialog. Flight lookups and the failure
	 * path reset it. When true, the typed text wins over the looked-up flight and is
	 * format-checked before querying.
	 */
	boolean isManualInput = false;// 判断是否是手动输入
	/**
	 * Set from a successful lookup. It is nulled on lookup failure and replaced with an empty bean
	 * when the date changes.
	 */
	DynamicQuickBen dynamic;// 快速查询的实体
	DynamicQuickBen dynamicBen;// 首页带过来的实体
	Dzdx arrDzdx;// 接机到达地点
	int type;
	int jump;

	CarPassengerInfo manInfo;
	MemberBean bean;

	ImageView imgCoupon;
	ImageView imgMan;

	/**
	 * The framework recreates fragments through this no-argument constructor. In that case the
	 * pager is null and pos is 0, which onCreateView tolerates.
	 */
	public MeetAirportFragment() {
		super();
	}

	private boolean isShowGround = true;// 判断航站楼显示隐藏
	private boolean isShowNum = false;// 判断航班号显示隐藏

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.meet_airport_fragment, container, false);
		x.view().inject(this, inflate);
		if (viewPagerForScrollView != null) {
			viewPagerForScrollView.setObjectForPosition(inflate, pos);
		}

		FragmentManager childFragmentManager = getChildFragmentManager();

		FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			fragment = new VipTravelFragment();
			Bundle b = new Bundle();
			b.putInt("TYPE", 23);
			fragment.setArguments(b);
			fragment.setFragmentinterface(cfi);
			beginTransaction.replace(R.id.meet_airport_car_vip_layout, fragment);
			beginTransaction.commit();

		}
		return inflate;
	}

	/**
	 * 刷新差旅信息视图
	 */
	public void refreshVipView() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
			fragment = new VipTravelFragment();
			Bundle b = new Bundle();
			b.putInt("TYPE", 23);
			fragment.setArguments(b);
			fragment.setFragmentinterface(cfi);
			// commitAllowingStateLoss lets this refresh run even after the host has saved its
			// state, where a plain commit would throw.
			getChildFragmentManager().beginTransaction().replace(R.id.meet_airport_car_vip_layout, fragment).commitAllowingStateLoss();
		} else {
			SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
		}
	}

	private ViewPagerForScrollView viewPagerForScrollView;
	private int pos;

	/**
	 * Keeps the pager and page index so onCreateView can register the inflated page with it.
	 */
	@SuppressLint("ValidFragment")
	public MeetAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
		this.viewPagerForScrollView = viewPagerForScrollView;
		this.pos = pos;
	}

	/**
	 * Wires the BarButton text views and arrow icons, then reads the host intent. TYPE defaults to
	 * 1 and JUMP_TO to 2. A home-page DynamicQuickBen triggers a flight lookup. initView and
	 * initControl run last, once every text view field is assigned.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvCoupon = meet_coupon.getTextView();
		tvCoupon.setHint("请选择优惠券");
		imgCoupon = meet_coupon.getArrow();
		imgMan = meet_man.getArrow();
		meet_man.setVisibility(View.GONE);
		// The coupon arrow acts as a clear button once doCleanShwo has made it clickable. Clearing
		// drops the coupon bean, hides the passenger row, restores the three form rows and turns
		// the arrow back into a plain, non-clickable one.
		imgCoupon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bean = null;
				tvCoupon.setText("");
				meet_man.setVisibility(View.GONE);
				showManView(true);
				doCleanShwo(imgCoupon, false);
			}
		});
		// Clearing the passenger hides the same three rows that showManView(true) shows, the
		// reverse of the coupon clear.
		imgMan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				manInfo = null;
				tvMan.setText("");
				showManView(false);
				doCleanShwo(imgMan, false);
			}
		});
		tvMan = meet_man.getTextView();
		tvMan.setHint("请选择出行人");
		time_img_hh_mml = car_time_hh_mm.getTextView();
		meet_plane_select_tv = plane_ground_rly.getTextView();
		meet_plane_select_tv.setHint("请选择出发机场");
		meet_plane_area_select_tv = meet_plane_where_you_go_lly.getTextView();
		meet_plane_area_select_tv.setHint("您要去哪儿");
		meet_plane_area_select_tv.setLines(2);
		meet_plane_area_select_tv.setGravity(Gravity.CENTER_VERTICAL);
		meet_airport_rental_time_select_tv = meet_airport_car_time_rly.getTextView();
		tv_meet_plane_select_num = plane_num_rly.getTextView();
		tv_meet_plane_select_num.setHint("请输入航班号");
		// Type 3 reads the destination from the "MeetAirportPoi" extra, every other type from
		// "HotelPoi". The type is also checked again in refreshDepartAirportData and
		// accurateFlightNum.
		type = getActivity().getIntent().getIntExtra("TYPE", 1);
		if (3 == type) {
			arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("MeetAirportPoi");
		} else {
			arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
		}
		jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
		if (arrivePoi != null) {
			SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());
		}

		// When this bean is present, the refresh methods below hold back location and
		// default-destination updates, so the home-page flight data is not overwritten.
		dynamicBen = (DynamicQuickBen) getActivity().getIntent().getSerializableExtra("DynamicQuickBen");// 首页带过来的实例
		if (dynamicBen != null) {
			accurateFlightNum(dynamicBen);
		}

		initView();
		initControl();
	}

	/**
	 * Shows or hides the departure, destination and time rows together. It is toggled by the
	 * coupon and passenger results and their clear icons.
	 */
	private void showManView(boolean b) {
		plane_ground_rly.setVisibility(b ? View.VISIBLE : View.GONE);
		meet_plane_where_you_go_lly.setVisibility(b ? View.VISIBLE : View.GONE);
		car_time_hh_mm.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * The icon is clickable only while it shows the delete image. With isShow false it returns to
	 * the arrow image and stops taking clicks.
	 */
	public static void doCleanShwo(ImageView icon, boolean isShow) {
		icon.setClickable(isShow);
		if (isShow) {
			icon.setImageResource(R.drawable.icon_del);
		} else {
			icon.setImageResource(R.mipmap.arrow_more);
		}
	}

	/**
	 * Removes the click listener as well as the icon, so the contact row no longer opens the
	 * selector.
	 */
	public void setChooseImgGone() {
		SetViewUtils.setVisible(meet_plane_query_person_icon, false);
		meet_plane_query_person_layout.setOnClickListener(null);
	}

	/**
	 * A home-page time is used only when JUMP_TO is 2. Otherwise the default starts from today's
	 * date and current HH:mm. Example: for a current time ending in minute digit 3, n = 10 − 3 = 7
	 * is passed to VeDate.getPreTime, so the first offset is the distance up to the next multiple
	 * of ten; a second call then applies 60.
	 */
	private void initView() {
		String ycsj = "";
		if (2 == jump && dynamicBen != null) {
			ycsj = dynamicBen.getYcsj();
		}
		if (StringUtils.isNotBlank(ycsj)) {
			choosehour = ycsj;

		} else {
			chooseday = VeDate.getStringDateShort();
			String timeHourMin = VeDate.getTimeHourMin();
			choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
			// A minute value already ending in 0 skips the first step and only gets the 60 offset.
			if (!timeHourMin.endsWith("0")) {
				String s = timeHourMin.substring(timeHourMin.length() - 1, timeHourMin.length());
				int i = Integer.parseInt(s);
				int n = 10 - i;
				choosehour = VeDate.getPreTime(choosehour, n);
			}
			choosehour = VeDate.getPreTime(choosehour, 60);
		}

		refreshchoosedateviewShow();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
		} else {
			SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
		}
	}

	/**
	 * Starts as an empty Dzdx rather than null, so the destination intent always gets a ZDDX and
	 * cfddx value even before any location arrives.
	 */
	Dzdx locationResponse = new Dzdx();// 定位

	// 更新附近位置数据
	public void refreshNearbySite(Dzdx response) {
		// Location is ignored only when a home-page bean exists and JUMP_TO is 2. In every other
		// case the located airport's fields are copied into cchzl, which replaces the departure.
		if (response != null && (null == dynamicBen || 2 != jump)) {
			this.locationResponse = response;
			cchzl.setZdgdjd(response.getJcgdjd());
			cchzl.setZdgdwd(response.getJcgdwd());
			cchzl.setZdjd(response.getJcjd());
			cchzl.setZdwd(response.getJcwd());
			cchzl.setZdid(response.getJczdid());
			cchzl.setCsbh(response.getCsbh());
			cchzl.setZdbh(response.getJcbm());
			cchzl.setCkdh(response.getJcckdh());
			cchzl.setZdmc(response.getJcmc());
			cchzl.setCkmc(response.getJcckmc());
			cchzl.setZdcs(response.getCsmc());
			// The label is the airport name plus the terminal name, with the terminal part left
			// out when blank.
			SetViewUtils.setView(meet_plane_select_tv, response.getJcmc() + (StringUtils.isNotBlank(response.getJcckmc()) ? response.getJcckmc() : ""));
		}
	}

	// 设置到达地点数据刷新
	public void refreshArrivePlace(Dzdx response) {
		// Fills the destination only when nothing else has set it: no home-page bean and no
		// destination POI yet. It clones the response before converting it, so later edits to
		// arrDzdx leave the caller's object unchanged.
		if (response != null && null == dynamicBen && null == arrivePoi) {
			arrDzdx = response.clone();
			arrivePoi = arrDzdx.changeTo();
			SetViewUtils.setView(meet_plane_area_select_tv, response.getDbm());
		}
	}

	// 刷新出发航站楼数据
	public void refreshDepartAirportData(HzlBen hzlben) {
		if (hzlben != null) {
			// Parsed as (same non-blank city code) || type 3. In either case the chosen
			// destination is kept; otherwise the destination label and arrivePoi are cleared,
			// because the new airport is in another city.
			if (StringUtils.isNotBlank(cchzl.getCsbh()) && hzlben.getCsbh().equals(cchzl.getCsbh()) || 3 == type) {

			} else {
				SetViewUtils.setView(meet_plane_area_select_tv, "");
				arrivePoi = null;// 将到达目的地 置为空
			}
			// arrDzdx keeps the raw pair in Gdlon/Gdlat and the GCJ-02 to BD-09 converted pair in
			// Lon/Lat. The conversion runs only when both raw values are non-blank and the result
			// has two entries.
			cchzl = hzlben;
			if (arrDzdx == null) {
				arrDzdx = new Dzdx();
			}
			arrDzdx.setGdlon(cchzl.getZdgdjd());
			arrDzdx.setGdlat(cchzl.getZdgdwd());
			if (StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())) {
				Double[] newLanLat = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
				if (newLanLat != null && newLanLat.length == 2) {
					arrDzdx.setLon(String.valueOf(newLanLat[0]));
					arrDzdx.setLat(String.valueOf(newLanLat[1]));
				}
			}
			arrDzdx.setCsbh(hzlben.getCsbh());
			arrDzdx.setCsmc(cchzl.getZdcs());
			SetViewUtils.setView(meet_plane_select_tv,
					(StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
		}
	}

	// 用车时间显示
	private TextView time_img_hh_mml;

	/**
	 * Renders chooseday on the date row and choosehour on the time row. Each string must match the
	 * pattern passed here: "yyyy-MM-dd" for the day and "yyyy-MM-dd HH:mm" for the hour.
	 */
	private void refreshchoosedateviewShow() {
		String chooseHourShow = FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true);
		SetViewUtils.setView(meet_airport_rental_time_select_tv, chooseHourShow);// 用车日期
		String formatDateShwo = FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true);
		SetViewUtils.setView(time_img_hh_mml, formatDateShwo);// 用车时间
	};

	// 刷新航班与车型的选择
	public void refreshTravleType(int flag) {
		// Calls setTravel only when the embedded fragment's current type differs from flag; flag 1
		// maps to true. Nothing happens outside B2G, where fragment stays null.
		if (fragment != null) {
			if (fragment.getTravelType() != flag) {
				fragment.setTravel(1 == flag);
			}
		}
	}

	public void refreshTravleItems(String showdata) {
		if (fragment != null) {
			fragment.setTravelitemsText(showdata);
		}
	}

	/**
	 * The clear icon is visible only while the flight number text is non-blank, so every path that
	 * sets or clears that text calls this afterwards.
	 */
	private void setClearImgShow() {

		SetViewUtils.setVisible(plane_num_clear, StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()));
	}

	CommonTravelInfo travelInfo = null;
	VipTravelFragment fragment;
	/**
	 * Callback handed to the embedded VipTravelFragment. Only refreshTravelType does anything, and
	 * only when the host is RentCarSpecialCarSearchActivity; the other two callbacks do nothing.
	 */
	CommonFragmentInterface cfi = new CommonFragmentInterface() {

		@Override
		public void refreshTravelType(int flag) {
			if (getActivity() instanceof RentCarSpecialCarSearchActivity)
				((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(flag);
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo tripStandard) {

		}

		@Override
		public void againGetTravelStandPrice() {
		}
	};

	/**
	 *
	 * 初始化控件
	 *
	 */
	private void initControl() {
		meet_man.setOnClickListener(this);
		meet_coupon.setOnClickListener(this);
		meet_airport_car_time_rly.setOnClickListener(this);
		car_time_hh_mm.setOnClickListener(this);
		plane_ground_rly.setOnClickListener(this);
		plane_num_rly.setOnClickListener(this);
		meet_plane_query_btn.setOnClickListener(this);
		meet_plane_where_you_go_lly.setOnClickListener(this);
		meet_plane_query_person_layout.setOnClickListener(this);
		plane_num_clear.setOnClickListener(this);
		// Sets the clear icon to match the flight number text as it is right after startup.
		setClearImgShow();
	}

	/**
	 * 精准的航班的查询请求
	 *
	 */
	private void accurateFlightNum(final DynamicQuickBen ben) {
		// Looks up a flight by number, sending the bean's flight number as gjz together with its
		// two airport codes. The departure date falls back to chooseday when the bean has none. A
		// hit either goes to the host's saf fragment (type 2, jump 3) or overwrites the flight,
		// the date and time and the departure airport here. A miss falls back to
		// refreshHbhDataShow or refreshHbhFailedDataShow.
		DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
		request.setGjz(ben.getHbh());
		request.setJqcz("1");
		request.setCfjc(ben.getCfjc());
		request.setDdjc(ben.getDdjc());
		if (StringUtils.isNotBlank(ben.getQfrq())) {
			request.setQfrq(ben.getQfrq());
		} else {
			request.setQfrq(chooseday);
		}
		ProgressDialog pd = new ProgressDialog(getActivity());
		RequestForJson factory = new RequestForJson(VeApplication.getAppTravelType());
		pd.startNetWork(factory.DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				DynamicQuickSearchResponse parseJson = PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
				// An unsuccessful response, an empty list and a null first entry all take the same
				// fallback. The branch depends on whether the flight came from the home page.
				if (parseJson.isSuccess()) {
					List<DynamicQuickBen> hbjh = parseJson.getHbjh();
					if (hbjh != null && hbjh.size() > 0) {
						DynamicQuickBen dynamicQuickBen = hbjh.get(0);
						if (dynamicQuickBen != null) {
							isManualInput = false;
							// This cast assumes the host is RentCarSpecialCarSearchActivity
							// whenever type is 2 and jump is 3.
							if (2 == type && 3 == jump) {
								RentCarSpecialCarSearchActivity activity = (RentCarSpecialCarSearchActivity) getActivity();
								activity.transferServiceFragment.saf.refreshArriveSite(dynamicQuickBen);
							} else {
								// The label highlights the planned arrival time inside "FLIGHT
								// 预计HH:mm到达". The date and time then take the arrival date and
								// time, and checkFlightArriveTime replaces a time already in the
								// past.
								dynamic = dynamicQuickBen;
								// 航班号到达时间
								formatShow(dynamicQuickBen.getHbh().toUpperCase() + "    预计" + dynamicQuickBen.getJhdd() + "到达", tv_meet_plane_select_num,
										dynamicQuickBen.getJhdd(), ContextCompat.getColor(getActivity(), R.color.price_color));
								setClearImgShow();
								// 刷新查询到的日期
								chooseday = dynamicQuickBen.getDdrq();
								// 刷新查询到的时间
								choosehour = dynamicQuickBen.getDdrq() + " " + dynamicQuickBen.getJhdd();
								// 判断时间是否在规定时间范围内
								checkFlightArriveTime();
								// 刷新日期时间控件
								refreshchoosedateviewShow();
								// 刷新到达地点
								if (StringUtils.isNotBlank(cchzl.getCsbh()) && cchzl.getCsbh().equals(dynamicQuickBen.getDdcsbh())) {

								} else {
									// A different arrival city makes the chosen destination
									// invalid, so it is cleared before cchzl switches to the
									// arrival airport.
									SetViewUtils.setView(meet_plane_area_select_tv, "");
									arrivePoi = null;// 将到达目的地 置为空
								}
								// The arrival airport becomes the departure point. The terminal
								// name gets the 航站楼 suffix only when a terminal is present.
								cchzl.setZdgdjd(dynamicQuickBen.getDdgdjd());
								cchzl.setZdgdwd(dynamicQuickBen.getDdgdwd());
								cchzl.setZdmc(dynamicQuickBen.getDdzw());
								cchzl.setCkmc(StringUtils.isNotBlank(dynamicQuickBen.getDdhzl()) ? dynamicQuickBen.getDdhzl() + "航站楼" : "");
								cchzl.setZdid(dynamicQuickBen.getDdjcid());
								cchzl.setCsbh(dynamicQuickBen.getDdcsbh());
								if (StringUtils.isNotBlank(dynamicQuickBen.getDdcsmc())) {
									cchzl.setZdcs(dynamicQuickBen.getDdcsmc());
								} else {
									// With no city name in the result, the name comes from the
									// hotel city cache, looked up by the arrival city code.
									HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(cchzl.getCsbh());
									cchzl.setZdcs(hotelCityByCode.getHotelName());
								}
								cchzl.setZdbh(dynamicQuickBen.getDdjc());
								if (arrDzdx == null) {
									arrDzdx = new Dzdx();
								}
								arrDzdx.setGdlon(dynamicQuickBen.getDdgdjd());
								arrDzdx.setGdlat(dynamicQuickBen.getDdgdwd());
								// The converted BD-09 pair goes both into cchzl's zdjd/zdwd and
								// into arrDzdx, and formatRequstData later sends it as cfd_bd_x/y.
								if (StringUtils.isNotBlank(dynamicQuickBen.getDdgdjd()) && StringUtils.isNotBlank(dynamicQuickBen.getDdgdwd())) {
									Double[] newLanLat = Coordtransform.GCJ02ToBD09(Double.parseDouble(dynamicQuickBen.getDdgdjd()),
											Double.parseDouble(dynamicQuickBen.getDdgdwd()));
									if (newLanLat != null && newLanLat.length == 2) {
										cchzl.setZdjd(String.valueOf(newLanLat[0]));
										cchzl.setZdwd(String.valueOf(newLanLat[1]));
										arrDzdx.setLon(String.valueOf(newLanLat[0]));
										arrDzdx.setLat(String.valueOf(newLanLat[1]));
									}
								}
								arrDzdx.setCsbh(dynamicQuickBen.getDdcsbh());
								arrDzdx.setCsmc(cchzl.getZdcs());

								SetViewUtils.setView(meet_plane_select_tv,
										(StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "")
												+ (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
							}
						} else {
							if (dynamicBen != null) {// 只有首页航班号带进来时才改变,不是的话，直接按照查到的数据展示
								refreshHbhDataShow();
							} else {
								refreshHbhFailedDataShow(ben);
							}
						}
					} else {
						if (dynamicBen != null) {// 只有首页航班号带进来时才改变,不是的话，直接按照查到的数据展示
							refreshHbhDataShow();
						} else {
							refreshHbhFailedDataShow(ben);
						}
					}
				} else {
					if (dynamicBen != null) {// 只有首页航班号带进来时才改变,不是的话，直接按照查到的数据展示
						refreshHbhDataShow();
					} else {
						refreshHbhFailedDataShow(ben);
					}
				}
				return null;

			}

			// A network failure leaves the form as it was; this callback does nothing.
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {

			}
		});
	}

	// 刷新行程航班号带值状态
	private void refreshHbhDataShow() {
		// Used when a home-page flight was not found. It asks the host's transferServiceFragment
		// for the station, keyed by the arrival airport code (jump 2) or departure airport code
		// (jump 3). A jump of any other value leaves the key unset.
		HzlRequest request = new HzlRequest();
		if (2 == jump) {
			request.setKey(dynamicBen.getDdjc());
		} else if (3 == jump) {
			request.setKey(dynamicBen.getCfjc());
		}

		request.setType("1");
		RentCarSpecialCarSearchActivity activity = (RentCarSpecialCarSearchActivity) getActivity();
		activity.transferServiceFragment.reqeustData(request);
		// With a home-page time, the part after the space is highlighted as the arrival time.
		// choosehour takes the full time and chooseday the departure date, but only the date row
		// is redrawn here.
		if (2 == jump && StringUtils.isNotBlank(dynamicBen.getYcsj())) {
			String[] split = dynamicBen.getYcsj().split(" ");
			isManualInput = false;
			formatShow(dynamicBen.getHbh().toUpperCase() + "    预计" + split[1] + "到达", tv_meet_plane_select_num, split[1],
					ContextCompat.getColor(getActivity(), R.color.price_color));
			setClearImgShow();
			choosehour = dynamicBen.getYcsj();
			chooseday = dynamicBen.getQfrq();
			String chooseHourShow = FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true);
			SetViewUtils.setView(meet_airport_rental_time_select_tv, chooseHourShow);// 用车日期
		}
	}

	// 判断日期否在规定时间内
	public void checkFlightArriveTime() {
		// Compares choosehour with the current minute through VeDate.getTwoMin. A negative result
		// means it is treated as past. It is then replaced by the current minute run through the
		// same two getPreTime offsets as initView; a non-negative result leaves it unchanged.
		String stringDateMinute = VeDate.getStringDateMinute();
		String twoMin = VeDate.getTwoMin(choosehour, stringDateMinute);
		int twoSecond = Integer.parseInt(twoMin);
		if (twoSecond < 0) {
			if (!stringDateMinute.endsWith("0")) {
				String s = stringDateMinute.substring(stringDateMinute.length() - 1, stringDateMinute.length());
				int i = Integer.parseInt(s);
				int n = 10 - i;
				stringDateMinute = VeDate.getPreTime(stringDateMinute, n);
			}
			stringDateMinute = VeDate.getPreTime(stringDateMinute, 60);
			choosehour = stringDateMinute;
		}
	}

	/**
	 * 刷新航班数据查询失败
	 *
	 */
	private void refreshHbhFailedDataShow(DynamicQuickBen ben) {
		// 航班号默认的到达时间
		isManualInput = false;
		// Clearing dynamic makes formatRequstData fall back to flightno for the flight number.
		dynamic = null;
		flightno = ben.getHbh().toUpperCase();
		formatShow(ben.getHbh().toUpperCase() + "    预计" + ben.getJhdd() + "到达", tv_meet_plane_select_num, ben.getJhdd(), ContextCompat.getColor(getActivity(), R.color.price_color));
		setClearImgShow();
		// With no arrival date on the bean, the flight's arrival time is attached to the currently
		// chosen day.
		if (StringUtils.isNotBlank(ben.getDdrq())) {
			chooseday = ben.getDdrq();
			choosehour = ben.getDdrq() + " " + ben.getJhdd();
		} else {
			choosehour = chooseday + " " + ben.getJhdd();
		}
		checkFlightArriveTime();
		refreshchoosedateviewShow();
		// Resolves the arrival airport code to a station; the first match goes through
		// refreshDepartAirportData and becomes the departure.
		HzlRequest request = new HzlRequest();
		request.setKey(ben.getDdjc());
		request.setType("1");
		reqeustData(request);
	}

	/**
	 * Only a successful response with a non-empty list changes anything, and only its first entry
	 * is used.
	 */
	public void reqeustData(HzlRequest request) {
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		RequestForJson factory = new RequestForJson(VeApplication.getAppTravelType());
		pd.startNetWork(factory.CAR_B2C_getStation(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				HzlResponse response = PraseUtils.parseJson(result, HzlResponse.class);
				if (response.isSuccess()) {
					ArrayList<HzlBen> list = response.getHzljh();
					if (list != null && !list.isEmpty()) {
						HzlBen hzlBen = list.get(0);
						refreshDepartAirportData(hzlBen);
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
	 * Colours the first occurrence of needShow in showContent. Example: in "XY1    预计10:30到达" with
	 * needShow "10:30", the span covers from indexOf("10:30") to that index plus 5. Text that does
	 * not contain needShow is shown uncoloured; a null view or blank content leaves the view
	 * untouched.
	 */
	public void formatShow(String showContent, TextView tv, String needShow, int color) {
		if (tv != null && StringUtils.isNotBlank(showContent)) {

			SpannableString spanStr = new SpannableString(showContent);
			if (StringUtils.isNotBlank(needShow)) {
				int start = showContent.indexOf(needShow);
				if (start != -1) {
					int end = start + needShow.length();
					spanStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spanStr);
		}
	}

	/**
	 * Dispatches every registered row click by view id. Pickers are started for a result, and
	 * onActivityResult applies what they return. The query case runs the validation chain before
	 * the shared request is built.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.meet_airport_car_time_hh_mm:
				// The time picker is created once and reused; later opens pass the current
				// choosehour back into it with the same 180 and 2 arguments.
				if (pickerView == null) {
					pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
						@Override
						public void onTimeSelect(String chooseDay, String chooseTime) {
							choosehour = chooseTime;
							refreshchoosedateviewShow();
						}
					});
					pickerView.show();
				} else {
					pickerView.refreshChooseTime(180, 2, choosehour);
					pickerView.show();
				}
				break;
			case R.id.meet_airport_car_time:
				// Today plus "0" and today plus "180" bound the calendar. They are passed both
				// inside the ATT bean and as minDate/maxDate extras, and the picked day comes back
				// under NOW_DAY.
				CalendarAtt ca = new CalendarAtt();
				ca.setTitel_value("选择日历");
				ca.setDate(VeDate.getStringDateShort());
				ca.setFrom("");
				ca.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				ca.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
				ca.setObj("");

				Intent intent = new Intent(getActivity(), CalendarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("DATE", chooseday);
				bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
				bundle.putSerializable("ATT", ca);
				intent.putExtras(bundle);
				startActivityForResult(intent, NOW_DAY);
				break;
			case R.id.meet_airport_rental_search_flightno_layout:
				// Acts only when the box is unchecked, so tapping the active mode again changes
				// nothing. Flight-number mode shows the date row, flight row and their separators
				// and hides the time row; time mode does the reverse.
				if (!search_flightno_box.isChecked()) {
					search_flightno_box.setChecked(true);
					search_time_box.setChecked(false);
					SetViewUtils.setVisible(car_time_hh_mm, false);
					search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
					search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));

					SetViewUtils.setVisible(meet_airport_car_time_rly, true);
					SetViewUtils.setVisible(plane_num_rly, true);
					SetViewUtils.setVisible(meet_airport_flightno_xian, true);
					SetViewUtils.setVisible(meet_airport_car_time_xian, true);

				}
				break;
			case R.id.meet_airport_rental_search_time_layout:
				if (!search_time_box.isChecked()) {
					search_flightno_box.setChecked(false);
					search_time_box.setChecked(true);
					SetViewUtils.setVisible(car_time_hh_mm, true);
					search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
					search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));
					SetViewUtils.setVisible(meet_airport_car_time_rly, false);
					SetViewUtils.setVisible(plane_num_rly, false);
					SetViewUtils.setVisible(meet_airport_flightno_xian, false);
					SetViewUtils.setVisible(meet_airport_car_time_xian, false);
				}
				break;
			case R.id.meet_coupon:
				startActivityForResult(new Intent(getActivity(), CarCouponsActivity.class), CARTYPE);
				break;
			case R.id.meet_man:
				startActivityForResult(new Intent(getActivity(), CarPassengerActivity.class), MEETCODE);
				break;
			case R.id.plane_ground_rly:
				Intent sfdd_intent = new Intent(getActivity(), CityHzlListViewActivity.class);
				sfdd_intent.putExtra("type", "1");
				sfdd_intent.putExtra("model", 2);
				sfdd_intent.putExtra("cplx", "100001");
				sfdd_intent.putExtra("tittle", "出发航站楼");
				startActivityForResult(sfdd_intent, AIRPORT_GROUND);
				break;
			case R.id.plane_num_clear:
				SetViewUtils.setView(tv_meet_plane_select_num, "");
				setClearImgShow();
				break;
			case R.id.plane_num_rly:
				// The dialog opens pre-filled with the typed text in manual mode, otherwise with
				// the looked-up flight's number, or empty.
				String s = "";
				if (isManualInput) {
					s = tv_meet_plane_select_num.getText().toString();
				} else {
					if (dynamic != null) {
						s = dynamic.getHbh();
					}
				}
				final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getContext(), chooseday, s);
				// Picking a suggestion runs a full flight lookup, which resets manual mode.
				// Confirming typed text instead sets it as the label and turns manual mode on.
				dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
					@Override
					public void chooseBack(DynamicQuickBen dynamicQuickBen) {
						if (dynamicQuickBen != null) {
							accurateFlightNum(dynamicQuickBen);
						}
					}
				});
				dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {
					@Override
					public void doButton(String flightNum) {
						SetViewUtils.setView(tv_meet_plane_select_num, flightNum);
						setClearImgShow();
						// 标示位设为true
						isManualInput = true;
					}
				});
				dialog.showDialog();
				// Runs on a Timer thread after a short delay in milliseconds, so the keyboard is
				// requested once the dialog has been shown.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						dialog.showKeyboard();
					}
				}, 0x12c);
				break;
			case R.id.meet_plane_query:
				// In B2G mode the embedded fragment must report complete travel info first; the
				// current travel info is then cached for formatRequstData.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					if (!fragment.booleanTravelInfoIsComplete()) {
						return;
					}
					fragment.getContact();
					travelInfo = CacheB2GData.getCurrenttravelinfo();
				}
				// Checks run in order: flight format, departure text, destination text, contact,
				// frozen member, name, phone. Each failure shows its own toast and stops.
				if (checkInUseCarTime()) {
					if (StringUtils.isNotBlank(meet_plane_select_tv.getText().toString())) {
						if (StringUtils.isNotBlank(meet_plane_area_select_tv.getText().toString())) {
							if (item != null) {
								if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {// 会员冻结
									MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
									return;
								}
								// The name and phone are taken from the first contact in
								// SpecialCache, not from item.
								String nameErrorMessage = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());
								if (StringUtils.isBlank(nameErrorMessage)) {
									boolean phone = CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone());
									if (phone) {
										formatRequstData();
										SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
										// The request is built before its own time check. Missing
										// coordinates show the same distance toast as a distance
										// over 300 from RentCarLogic.getDistance.
										if (request.checkTime()) {
											if (StringUtils.isNotBlank(request.getCfjd()) && StringUtils.isNotBlank(request.getCfwd()) && StringUtils.isNotBlank(request.getMdjd())
														&& StringUtils.isNotBlank(request.getMdwd())) {
												double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()),
														Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
												if (distance <= 300) {
													RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {
														@Override
														public void callback(boolean isPayOrder) {
															// Only when the unpaid-order check returns false
															// does the flow continue. B2G pickup searches from
															// the tab host fetch the trip standard first; every
															// other case opens the model list directly.
															if (!isPayOrder) {
																//确认订单传值2
																cache.setFlg(2);
																if (getActivity() instanceof RentCarSpecialCarSearchActivity // 集合Tab
																			&& "B2G".equals(VeApplication.getAppTravelType())
																			&& CacheB2GData.getSearchType() == 1) {//接送机
																	((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(2, "100001");
																} else {
																	startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
																}
															}
														}
													});
												} else {
													ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
												}
											} else {
												ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
											}
										}
									} else {
										ToastUtils.Toast_default("乘车人手机号码格式有误");
									}
								} else {
									ToastUtils.Toast_default("乘车人" + nameErrorMessage);
								}
							} else {
								ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
								return;
							}
						} else {
							ToastUtils.Toast_default("请选择到达地点");
						}
					} else {
						ToastUtils.Toast_default("请选择出发机场");
					}
				}
				break;
			case R.id.meet_plane_where_you_go:
				Intent intent1 = new Intent(getActivity(), RentCarSearchActivity.class);
				// The ZDDX extra prefers the chosen destination, then falls back to the location
				// when no arrDzdx exists, and otherwise uses arrDzdx. cfddx uses arrDzdx or the
				// location.
				if (arrivePoi != null) {
					intent1.putExtra("ZDDX", arrivePoi.changeToDzdx());
				} else if (arrDzdx == null) {
					intent1.putExtra("ZDDX", locationResponse);
				} else {
					intent1.putExtra("ZDDX", arrDzdx);
				}
				if (arrDzdx == null) {
					intent1.putExtra("cfddx", locationResponse);
				} else {
					intent1.putExtra("cfddx", arrDzdx);
				}
				startActivityForResult(intent1, ADDRESS_NUM);
				break;
			case R.id.meet_plane_query_person_layout:
				// Logged-in members with status "0" get the login dialog instead of the selector.
				// Logged-out users go to login, and its result calls loginedRequ on the host.
				if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
					if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
						return;
					}
					Intent contactsIntent = new Intent(v.getContext(), SelectCommonContactsActivity.class);
					contactsIntent.putExtra("MODEL", 23);
					contactsIntent.putExtra("MAXCOUNT", 1);
					contactsIntent.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
					startActivityForResult(contactsIntent, JUMP_CHOOSE_PERSON);
				} else {
					startActivityForResult(new Intent(v.getContext(), VeApplication.getInitLoginClass()), LOGIN_CHOOSE_PERSON);
				}
				break;
		}
	}

	/**
	 * Validates only a typed, non-blank flight number; any other case passes. After removing "*",
	 * it needs at least 5 characters, a non-blank airline entry for the first two and digits for
	 * the rest. Example: "XY1234" checks "XY" in the cache and "1234" for digits, while "XY12"
	 * fails on length.
	 */
	private boolean checkInUseCarTime() {
		if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()) && isManualInput) {
			String numberCode = tv_meet_plane_select_num.getText().toString();
			if (numberCode.contains("*")) {
				numberCode = numberCode.replace("*", "");
			}
			if (numberCode.length() < 5) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
			String substring = numberCode.substring(0, 2);
			if (StringUtils.isBlank(CacheFlightCityCompose.getInstance().getAirComp(substring))) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
			String substring2 = numberCode.substring(2, numberCode.length());
			boolean digit = CheckColumn.isDigit(substring2);
			if (!digit) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
		}

		return true;

	}

	/**
	 * Created lazily on the first time-row click and kept for reuse.
	 */
	private SpecailCarTimePickerView pickerView;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored, except the login result below, which is handled even
		// when data is null.
		if (data != null) {
			switch (requestCode) {
				case CARTYPE:// 优惠券
					// A chosen coupon shows the passenger row, hides the three form rows and turns
					// the coupon arrow into a clear button.
					bean = (MemberBean) data.getExtras().get("bean");
					if (bean != null) {
						String car_name = bean.getCoupon_name();
						meet_man.setVisibility(View.VISIBLE);//与乘车人同步
						tvCoupon.setText(car_name + "");
						showManView(false);
						doCleanShwo(imgCoupon, true);
					}
					break;
				case MEETCODE://乘车人
					manInfo = (CarPassengerInfo) data.getExtras().getSerializable("manInfo");
					if (manInfo != null) {
						showManView(true);
						tvMan.setText(manInfo.getJp_cjr() + " " + manInfo.getTkno());
					}
					break;
				case AIRPORT_GROUND:// 出发航站楼
					HzlBen hzldx = (HzlBen) data.getSerializableExtra("hzldx");
					if (hzldx != null) {
						// Same rule as refreshDepartAirportData but without the type 3 exception:
						// a new city clears the destination before cchzl is replaced.
						if (StringUtils.isNotBlank(cchzl.getCsbh()) && hzldx.getCsbh().equals(cchzl.getCsbh())) {

						} else {
							SetViewUtils.setView(meet_plane_area_select_tv, "");
							arrivePoi = null;// 将到达目的地 置为空
						}
						cchzl = hzldx;
						if (arrDzdx == null) {
							arrDzdx = new Dzdx();
						}
						arrDzdx.setGdlon(cchzl.getZdgdjd());
						arrDzdx.setGdlat(cchzl.getZdgdwd());
						if (StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())) {
							Double[] newLanLat = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
							if (newLanLat != null && newLanLat.length == 2) {
								arrDzdx.setLon(String.valueOf(newLanLat[0]));
								arrDzdx.setLat(String.valueOf(newLanLat[1]));
							}
						}
						arrDzdx.setCsbh(cchzl.getCsbh());
						arrDzdx.setCsmc(cchzl.getZdcs());

						SetViewUtils.setView(meet_plane_select_tv, cchzl.getZdmc()
									+ (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
					}
					break;
				case NOW_DAY:// 用车日期
					String stringExtra = data.getStringExtra("CHOOSE_DATE");
					// A changed day keeps the HH:mm after the space and takes the new date; for
					// example "D1 10:30" becomes "D2 10:30". The flight label is cleared and
					// dynamic becomes an empty bean, since the earlier flight no longer matches
					// the day.
					if (!chooseday.equals(stringExtra)) {// 日期改变，将航班号置为默认
						chooseday = stringExtra;
						if (StringUtils.isNotBlank(choosehour)) {// 更新选择航班时间
							String[] split = choosehour.split(" ");
							choosehour = chooseday + " " + split[1];
						}
						dynamic = new DynamicQuickBen();
						SetViewUtils.setView(tv_meet_plane_select_num, "");
					}
					refreshchoosedateviewShow();
					break;
				case ADDRESS_NUM:
					// 接机
					HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
					// The POI is also stored in SpecialCache. When both city codes are known and
					// differ, the city names are put in front of both labels.
					if (poi != null) {
						arrivePoi = poi;
						cache.setHotelPoi(poi);
						if (cchzl != null && StringUtils.isNotBlank(cchzl.getCsbh()) && StringUtils.isNotBlank(arrivePoi.getCsbh()) && !arrivePoi.getCsbh().equals(cchzl.getCsbh())) {
							SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getCnm() + "-" + arrivePoi.getPnm());
							// 出发地将市名放在前面
							SetViewUtils.setView(meet_plane_select_tv,
									cchzl.getZdcs() + "-" + (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "")
												+ (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
						} else {
							SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());

							if (cchzl != null && StringUtils.isNotBlank(cchzl.getCsbh())) {
								SetViewUtils.setView(meet_plane_select_tv,
										(StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "")
													+ (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
							}
						}
					}
					break;
				case JUMP_CHOOSE_PERSON:
					// Stores the selected contacts in SpecialCache, and tells the host activity to
					// sync when it is RentCarSpecialCarSearchActivity.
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
		if (requestCode == LOGIN_CHOOSE_PERSON) {
			((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	String flightno;

	/**
	 * Wipes the shared request with cleanData before filling it, so no value from an earlier
	 * search remains. The flight number comes from the typed text in manual mode, else from
	 * dynamic, else from flightno. The ckid is the first chosen contact's employee id.
	 */
	private void formatRequstData() {
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
		request.cleanData();
		if (travelInfo != null) {// 出行标准信息
			request.setClsx(travelInfo.getTravelitems());
		}
		request.setJslx("100001");// 接机
		if (cchzl != null) {
			request.setCfjd(cchzl.getZdgdjd());
			request.setCfwd(cchzl.getZdgdwd());
			request.setCfcs(cchzl.getCsbh());
			request.setZddh(cchzl.getZdbh());
			request.setCzkdh(cchzl.getCkdh());
			request.setCfxxdz(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
			request.setJsfwsfd((StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
			request.setCfd_bd_x(cchzl.getZdjd());
			request.setCfd_bd_y(cchzl.getZdwd());
		}
		if (arrivePoi != null) {
			request.setJsfwmdd(arrivePoi.getPnm());
			request.setDdxxdz(arrivePoi.getDz());
			request.setMdcs(arrivePoi.getCsbh());
			request.setQyid(arrivePoi.getQybm());
			request.setMdjd(arrivePoi.getLon());
			request.setMdwd(arrivePoi.getLat());
			request.setMdd_bd_x(arrivePoi.getBdjd());
			request.setMdd_bd_y(arrivePoi.getBdwd());
		}
		// Only a non-blank flight label sets hbcch at all.
		if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString())) {// 航班号
			if (isManualInput) {
				request.setHbcch(tv_meet_plane_select_num.getText().toString());
			} else {
				if (dynamic != null) {
					request.setHbcch(dynamic.getHbh());
				} else {
					if (StringUtils.isNotBlank(flightno)) {
						request.setHbcch(flightno);
					}
				}
			}
		}
		request.setYcsj(choosehour);// 用车日期
		request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
	}

	// 更新接送人
	public void refreshChoosePerson(Contact item) {
		// A null contact changes nothing. The label shows the name and, when present, the phone
		// run through CommonlyLogic.formatPhonejiamiShow; item is what the query button requires
		// to be non-null.
		if (item != null) {
			this.item = item;
			StringBuilder contactPersonSB = new StringBuilder();
			contactPersonSB.append(item.getName());
			if (StringUtils.isNotBlank(item.getPhone())) {
				contactPersonSB.append("  " + CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
			}
			SetViewUtils.setView(meet_plane_query_person, contactPersonSB.toString());
		}
	}


	Contact item = null;

	private void setShowManOtherView() {

	}

	@ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
	LinearLayout travel_starand_lly;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
	TextView travel_starand_tv;

	/**
	 * Shows the first gkjh entry's clbz, and only when a trip standard response is cached.
	 */
	public void refreshTripStandardshow() {
		if (CacheB2GData.tripStandardResponse != null) {
			SetViewUtils.setVisible(travel_starand_lly, true);
			SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		}
	}
}

/*
 * Entry screen for check-in search: it hosts one fragment for airline and departure city and one
 * for passenger details. On the first resume it loads the airline list and hands it to the airline
 * fragment. The search button checks both fragments' inputs in a fixed order, builds a
 * FlightGetFlightFromAirwaysRequest and starts FlightCheckInNoCanChooseHbActivity with it and
 * flag. The top-right button opens FlightCheckInListActivity.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.checkin.fragment.FlightCheckinSearchHksAndStartcityFragment;
import cn.fenritor.android.checkin.fragment.FlightCheckinSearchPassengersInfoFragment;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetCheckInAirwaysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetCheckinAirwaysResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckinsearchactivity_layout)
public class FlightCheckInSearchActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Both fragments are created with the activity. Validation and the search step both read their
	 * getters.
	 */
	FlightCheckinSearchHksAndStartcityFragment searchHksAndStartcityFragment = new FlightCheckinSearchHksAndStartcityFragment();
	FlightCheckinSearchPassengersInfoFragment passengersinfoFragment = new FlightCheckinSearchPassengersInfoFragment();
	private FragmentManager fragmentManager;
	@ViewInject(R.id.flightcheckinsearch_hksandstartcity_lineral)
	LinearLayout hksandstartcity_lineral;
	@ViewInject(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral)
	LinearLayout idnumber_phonenum_lineral;
	@ViewInject(R.id.flightcheckinsearch_search_button)
	SubmitButton search_button;
	@ViewInject(R.id.flightcheckinsearch_noticeexplain)
	LinearLayout noticeexplain_lineral;
	@ViewInject(R.id.flightcheckinsearch_example_png)
	LinearLayout example_png;
	@ViewInject(R.id.flightcheckinsearch_topview)
	TopView topview;
	public FlightGetFlightFromAirwaysRequest airwaysRequest;
	private boolean isfirst = true;
	public Contact haschoosedcontact;
	/**
	 * Defaults to "1" and is replaced only by a non-empty "flag" extra. It is then forwarded to
	 * the list screen.
	 */
	String flag = "1";

	@Override
	public void initWidget() {
		initView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Each fragment is replaced into its container only if not yet added. Existing child views
		// are removed first so they do not stay beside the fragment's view.
		if (!searchHksAndStartcityFragment.isAdded()) {
			// 先清空布局
			if (hksandstartcity_lineral.getChildCount() > 0) {
				hksandstartcity_lineral.removeAllViews();
			}
			fragmentTransaction.replace(R.id.flightcheckinsearch_hksandstartcity_lineral,searchHksAndStartcityFragment);
		}
		if (!passengersinfoFragment.isAdded()) {
			// 先清空布局
			if (idnumber_phonenum_lineral.getChildCount() > 0) {
				idnumber_phonenum_lineral.removeAllViews();
			}
			fragmentTransaction.replace(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral,passengersinfoFragment);
		}
		// A single commit applies both replacements together.
		fragmentTransaction.commit();

	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		// The airline list is fetched only on the first resume, not again when the user comes back
		// from later screens.
		if (isfirst) {
			getAirwaysDataRequest();
			isfirst = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	// 获取支持值机的航空公司数据
	private void getAirwaysDataRequest() {
		// Sent with a freshly built request. A failed reply shows getRtp() as a toast, and a
		// successful one is handed whole to the airline fragment.
		FlightGetCheckInAirwaysRequest request = new FlightGetCheckInAirwaysRequest();
		new ProgressDialog(this, true, true)
				.startNetWork(
						new RequestForJson(apptraveltype)
								.getCheckInAirways(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								if (FlightCheckInSearchActivity.this == null
										|| isFinishing()) {
									return null;
								}
								FlightGetCheckinAirwaysResponse response = PraseUtils
										.parseJson(
												result,
												FlightGetCheckinAirwaysResponse.class);
								if (!response.isSuccess()) {
									ToastUtils.Toast_default(response.getRtp());
								} else {
									searchHksAndStartcityFragment
											.refreshHkGsData(response);

								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog progressDialog) {

							}
						});
	}

	private void initView() {
		topview.setTitle("在线值机");
		topview.setRightButtontext("值机记录");
		topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent intent = new Intent(FlightCheckInSearchActivity.this,
						FlightCheckInListActivity.class);
				startActivity(intent);
			}
		});
		search_button.setOnClickListener(this);
		noticeexplain_lineral.setOnClickListener(this);
		example_png.setOnClickListener(this);
		// A missing or empty extra keeps the default "1".
		String intentflag = getIntent().getStringExtra("flag");
		if (!TextUtils.isEmpty(intentflag)) {
			flag = intentflag;
		}
		airwaysRequest = (FlightGetFlightFromAirwaysRequest) getIntent()
				.getSerializableExtra("airwaysRequest");
		haschoosedcontact = (Contact) getIntent().getSerializableExtra(
				"contact");
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.flightcheckinsearch_search_button:
			// 校验
			// 查询
			if (checkFlightFromAirwaysRequest()) {
				FlightGetFlightFromAirwaysRequest request = new FlightGetFlightFromAirwaysRequest();
				FlightCheckinAirwaysDataInfo airwaysDataInfo = searchHksAndStartcityFragment
						.getSubmitAirInfo();
				CityContent cityContent = searchHksAndStartcityFragment
						.getSubmitCityInfo();
				CardTypeInfo cardTypeInfo = passengersinfoFragment
						.getIDCardTypeInfo();
				String passengerName = passengersinfoFragment
						.getPassengerName();
				String phoneNumber = passengersinfoFragment.getPhoneNumber();
				// The passenger name is kept in the CheckInCache singleton before navigation, so
				// other screens can read it.
				CheckInCache.getInstance().passengerName = passengerName;
				request.setHkgs(airwaysDataInfo.getHkgs());
				request.setCkmc(passengerName);
				// Zjlx comes from the card type's getItp() and Zjhm from getIno(); Cfcs is the
				// city code and Lxsj the phone number.
				request.setZjlx(cardTypeInfo.getItp());
				request.setZjhm(cardTypeInfo.getIno());
				request.setCfcs(cityContent.getCityCode());
				request.setLxsj(phoneNumber);
				Intent intent = new Intent(this,
						FlightCheckInNoCanChooseHbActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("airwaysRequest", request);
				startActivity(intent);
			}
			break;
		// Tapping the example image hides it; tapping the notice row shows it again.
		case R.id.flightcheckinsearch_example_png:
			example_png.setVisibility(View.GONE);
			break;
		case R.id.flightcheckinsearch_noticeexplain:// 点击查看示例图片
			example_png.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Checks run in order: airline, city, name, card info, ID number, ID format, phone. The first
	 * failure shows its toast and returns false, so later checks are skipped; for example, an
	 * empty name stops before the card info is read. Only type "NI" runs checkSFZ, which returns
	 * "" when the number passes and otherwise the message to show.
	 */
	private boolean checkFlightFromAirwaysRequest() {
		FlightCheckinAirwaysDataInfo airwaysDataInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
		if (airwaysDataInfo == null) {
			ToastUtils.Toast_default("请选择航空公司");
			return false;
		}
		CityContent cityContent = searchHksAndStartcityFragment.getSubmitCityInfo();
		if (cityContent == null) {
			ToastUtils.Toast_default("请选择城市!");
			return false;
		}
		String passengerName = passengersinfoFragment.getPassengerName();
		if(TextUtils.isEmpty(passengerName)){
			ToastUtils.Toast_default("请填写乘机人姓名");
			return false;
		}
		CardTypeInfo cardTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
		if (cardTypeInfo == null) {
			ToastUtils.Toast_default("请选择正确的证件类型!");
			return false;
		}
		String itp = cardTypeInfo.getItp();
		String ino = cardTypeInfo.getIno();
		if(TextUtils.isEmpty(ino)){
			ToastUtils.Toast_default("证件号码不能为空!");
			return false;
		}
		if ("NI".equals(itp)) {
			String checkSFZ = CheckColumn.checkSFZ(ino);
			if (!"".equals(checkSFZ)) {
				ToastUtils.Toast_default(checkSFZ);
				return false;
			}
		}
		String phoneNumber = passengersinfoFragment.getPhoneNumber();
		if (!CheckColumn.checkPhone(phoneNumber)) {
			ToastUtils.Toast_default("请填写正确的手机号码!");
			return false;
		}
		return true;
	}

}

/*
 * Builds the visa home screen. A custom top bar holds a country-search title view plus back and
 * menu buttons. Five fragments (banner, progress search, hot visas, monthly deals and visa flow)
 * go into their containers in a single transaction. Scrolling makes the bar transparent only at
 * the very top, and coupon dialog data is fetched unless the intent turns this off. The first
 * onResume starts the monthly-deals request and sets the default banner image, which relies on
 * initWidget having already created advFragment. The menu button opens a small popup whose three
 * entries are handled by onClick.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.visa.fragment.HotVisaFragment;
import cn.fenritor.android.visa.fragment.VisaFlowFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.android.visa.fragment.VisadegreeFragment;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 签证首页
 */
@ContentView(R.layout.visa_main_layout)
public class VisaMainActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.visa_main_scroll_view)
	DefineScrollView scrollView;
	@ViewInject(R.id.visa_main_countrysearch_topview)
	TopView topview;
	@ViewInject(R.id.visa_main_advertise_layout)
	LinearLayout advertise;
	@ViewInject(R.id.visa_main_degreesearch_layout)
	LinearLayout degreeSearch;
	@ViewInject(R.id.visa_main_hotvisa_layout)
	LinearLayout hotVisa;
	@ViewInject(R.id.visa_main_monthtreat_layout)
	LinearLayout monthtreat;
	@ViewInject(R.id.visa_main_visaflow_layout)
	LinearLayout visaFlow;
	AdvFragment advFragment;
	/**
	 * Starts empty and is handed to the banner fragment when it is created.
	 */
	ArrayList<String> advlist = new ArrayList<>();
	VisadegreeFragment visadegreeFragment = new VisadegreeFragment();
	HotVisaFragment hotVisaFragment = new HotVisaFragment();
	VisaMainMonthTreatFragment visaMainMonthTreatFragment = new VisaMainMonthTreatFragment();
	VisaFlowFragment visaFlowFragment = new VisaFlowFragment();

	VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
	/**
	 * Makes the onResume block run once per activity instance, not on every return to the screen.
	 */
	boolean isFirst = true;

	@Override
	public void initWidget() {

		initTopView();
		// Created here rather than at field declaration, so onResume must not run before
		// initWidget.
		advFragment = new AdvFragment(1, advlist);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Each fragment is added only if it is not yet attached. Any views already in its
		// container are cleared first so the fragment's view is the container's only content.
		if (!advFragment.isAdded()) {
			if (advertise.getChildCount() > 0) {
				advertise.removeAllViews();
			}
			ft.add(R.id.visa_main_advertise_layout, advFragment);
		}
		if (!visadegreeFragment.isAdded()) {
			if (degreeSearch.getChildCount() > 0) {
				degreeSearch.removeAllViews();
			}
			ft.add(R.id.visa_main_degreesearch_layout, visadegreeFragment);
		}
		if (!hotVisaFragment.isAdded()) {
			if (hotVisa.getChildCount() > 0) {
				hotVisa.removeAllViews();
			}
			ft.add(R.id.visa_main_hotvisa_layout, hotVisaFragment);
		}
		if (!visaMainMonthTreatFragment.isAdded()) {
			if (monthtreat.getChildCount() > 0) {
				monthtreat.removeAllViews();
			}
			ft.add(R.id.visa_main_monthtreat_layout, visaMainMonthTreatFragment);
		}
		if (!visaFlowFragment.isAdded()) {
			if (visaFlow.getChildCount() > 0) {
				visaFlow.removeAllViews();
			}
			ft.add(R.id.visa_main_visaflow_layout, visaFlowFragment);
		}
		// One commit applies all five additions together.
		ft.commit();
		scrollView.setScrollViewListener(new ScrollViewListener() {

			@Override
			public void onScrollChanged(View scrollView, int l, int t,
					int oldl, int oldt) {
				// The parameter shadows the field, but both are the scrolled view. Any offset
				// other than 0 makes the bar opaque.
				if (scrollView.getScrollY() == 0) {
					topview.setBackgroundTransparent(true);
				} else {
					topview.setBackgroundTransparent(false);
				}
			}
		});

		// Defaults to true, so the coupon data is fetched when the launching intent has no such
		// extra.
		if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {

			CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0900", "2", null);

		}
	}

	@Override
	protected void onResume() {
		// This call and endResumeTrace bracket the resume work for the tracing agent.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
		if (isFirst) {
			isFirst = false;
			visaMainMonthTreatFragment.doRequest();
			// Sets the banner's placeholder image, since the banner list is empty when the screen
			// is first built.
			advFragment.initDefaultImgResView(R.mipmap.visa_banner);

		}
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	/**
	 * 初始化signbar
	 */
	private void initTopView() {
		// Inflated with no parent, because TopView itself attaches it as the title content.
		View countrySearchView = View.inflate(this,
				R.layout.visa_main_countrysearch_fragment, null);
		topview.setBackgroundTransparent(true);
		topview.addTitleView(countrySearchView);
		// Tapping the title area opens country selection.
		topview.setDoTitleButton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// 跳转到国家搜索
				Intent intent = new Intent(VisaMainActivity.this,
						VisaNewSelectCountryActivity.class);
				startActivity(intent);
			}
		});
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onBackPressed();
			}
		});
		// The right-hand icon opens the menu popup through the Dobutton set below.
		topview.setRightButton(R.mipmap.ico_fj);
		topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				showPopwindow();
			}
		});
	}

	/***
	 * 右上角按钮弹出的popupwindow
	 */
	private void showPopwindow() {
		View popConvertView = View.inflate(VisaMainActivity.this,
				R.layout.visa_main_showpopwindow_layout, null);
		// A fixed size of 120 by 140 dp, converted to pixels for the current screen density.
		final PopupWindow popupWindow = new PopupWindow(popConvertView,
				ScreenUtils.dip2px(VisaMainActivity.this, 120),
				ScreenUtils.dip2px(VisaMainActivity.this, 140));

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// A background is set alongside outside-touchable so that touches outside the window reach
		// the interceptor below.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 设置点击窗口外边窗口消失
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					// 退出popupWindow并且消耗掉该事件
					return true;
				}
				return false;
			}
		});
		// 获取屏幕的宽和高
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;

		// 获取自定义布局的宽
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		popConvertView.measure(w, h);
		int measureWidth = popConvertView.getMeasuredWidth();
		// If the screen is 1080 px wide and the popup measures 360 px, then xOff is 720. When the
		// bar starts at x 0, this puts the popup flush against the right edge.
		int xOff = screenWidth - measureWidth; // xoff是相对于锚点的偏移,负左正右

		int titleWidthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int titleHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		topview.measure(titleWidthSpec, titleHeightSpec);
		int titlemeasureHeight = topview.getMeasuredHeight();
		// A quarter of the bar's height. A 160 px bar gives 40, so the popup is raised 40 px and
		// overlaps the bar's bottom edge.
		titlemeasureHeight = titlemeasureHeight / 4;
		popupWindow.showAsDropDown(topview, xOff, -titlemeasureHeight);

		// 控件初始化
		LinearLayout myfavorate = (LinearLayout) popConvertView
				.findViewById(R.id.visamain_popwindow_myfavorate_layout);
		LinearLayout askphone = (LinearLayout) popConvertView
				.findViewById(R.id.visamain_popwindow_askphone_layout);
		LinearLayout degree = (LinearLayout) popConvertView
				.findViewById(R.id.visamain_popwindow_degree_layout);
		// The three entries are wired after showing, and all of them go to this activity's
		// onClick.
		myfavorate.setOnClickListener(this);
		askphone.setOnClickListener(this);
		degree.setOnClickListener(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// onClickEventEnter here and onClickEventEnd at the end bracket each click for the
		// monitoring agent, whichever branch runs.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.visamain_popwindow_myfavorate_layout:
				Intent intent = new Intent(this,
						MemberCentMyFavorateActivity.class);
				startActivity(intent);
				break;
			case R.id.visamain_popwindow_askphone_layout:
				// The hotline number is read from shared preferences under the PHONE key and
				// passed to the dialer helper.
				String phoneNum = SharedPreferencesUtils.get(
						PropertiesUtil.PHONE);
				AppInfoUtils.call(phoneNum, this);
				break;
			case R.id.visamain_popwindow_degree_layout:
				// 跳转到进度查询界面
				Intent intent4 = new Intent(this, VisaOrderListActivity.class);
				// Opens the order list with tag 0 to show progress queries.
				intent4.putExtra("tag", 0);
				startActivity(intent4);
				break;
			default:
				break;
		}

		// Reports the click to the analytics SDK after the click has been handled.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

}

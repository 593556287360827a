/*
 * A filter screen for travel routes that runs in one of two modes, chosen by the "interfaceType"
 * intent extra. Mode 0 is an advanced search that opens the product list, and mode 1 is route
 * filtering that returns a result code to the caller. initWidget reads the mode, hides the
 * sections that mode does not use, places the child fragments, sets up the title bar and click
 * listeners, then fills the traffic summary from TravelCache. Header rows toggle their content
 * panels. Submit asks the fragments to write their selections through their cache methods before
 * finishing, so the choices leave this screen that way rather than as intent extras.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.fragment.DepartureAndDateFragment;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.android.travel.fragment.TravelProgressBarFragment;
import cn.fenritor.android.travel.fragment.TravelTrafficWayFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_route_screen)
public class TravelRouteScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.activity_travel_route_screen_topview)
	TopView mTopView;
	@ViewInject(R.id.activity_travel_route_screen_traffic_lineral)
	LinearLayout trafficLinear;

	@ViewInject(R.id.activity_travel_route_screen_price_lineral)
	LinearLayout priceLinear;

	@ViewInject(R.id.activity_travel_route_screen_submit)
	SubmitButton submitButton;

	@ViewInject(R.id.activity_travel_route_screen_num_day_lineral)
	LinearLayout numDayLinear;

	@ViewInject(R.id.activity_travel_route_screen_traffic_content_linear)
	LinearLayout trafficContentLinear;

	@ViewInject(R.id.activity_travel_route_screen_price_content_linear)
	LinearLayout priceContentLinear;

	@ViewInject(R.id.activity_travel_route_screen_num_day_content_linear)
	LinearLayout numDayContentLinear;
	@ViewInject(R.id.activity_travel_route_screen_traffic_content_group_title)
	public TextView trafficContent;

	@ViewInject(R.id.activity_travel_route_screen_price_content_group_title)
	public TextView priceContent;

	@ViewInject(R.id.activity_travel_route_screen_num_day_content_group_title)
	public TextView numDayContent;
	@ViewInject(R.id.advanced_search_activity_choose_date_lly)
	LinearLayout choose_date_lly;
	@ViewInject(R.id.activity_travel_senior_search_theme_linear)
	LinearLayout theme_linear;
	@ViewInject(R.id.activity_travel_senior_search_theme_line)
	View line;

	TravelTrafficWayFragment travelTrafficWayFragment;
	TravelProgressBarFragment travelBudgetFragment, travelNumDayFragment;
	TravelAllThemeFragment travelAllThemeFragment;
	DepartureAndDateFragment departureAndDateFragment;

	CityContent cityOut;
	/**
	 * Result code passed to setResult in mode 1, so a caller that started this screen for a result
	 * receives 30 after a confirmed filter.
	 */
	private final int SCREEN_BACK = 30;


	/**
	 * Each flag is true while its panel counts as closed. A tap on the header shows the panel and
	 * clears the flag, and the next tap hides it and sets the flag again. Because they start true,
	 * the first tap on each header always makes its panel visible.
	 */
	private boolean trafficChoose = true, priceChoose = true, numDayChoose = true;
	/**
	 * Set once in initWidget. Values other than 0 and 1 leave the title, visibility and labels
	 * untouched, and submit then only finishes the screen.
	 */
	private int interfaceType;

	@Override
	public void initWidget() {
		// A missing extra yields 0, so the screen falls back to advanced-search mode.
		interfaceType = getIntent().getIntExtra("interfaceType", 0);
		differentInterfaceViewShow();
		// This creates the fragment fields that the reset button and the submit branch call, so it
		// must run before any click can be handled.
		initView();
		initTopView();
		trafficLinear.setOnClickListener(this);
		priceLinear.setOnClickListener(this);
		numDayLinear.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// At start-up the traffic summary text comes from the cached category list, not from the
		// fragments.
		refreshWidget(TravelCache.getInstance().travelRouteScreenCacheData.getList());
	}

	private void initTopView() {
		if (interfaceType == 0) {
			mTopView.setTitle("高级搜索");
		} else if (1 == interfaceType) {
			mTopView.setTitle("路线筛选");
			mTopView.setRightButtontext("恢复默认");
			mTopView.setRigthTextSize(12);
			// The reset button restores defaults only on the traffic, budget and day-count
			// fragments; the date and theme fragments keep their state.
			mTopView.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					travelTrafficWayFragment.defaultView();
					travelBudgetFragment.defaultView();
					travelNumDayFragment.defaultView();
				}
			});
		}
	}

	private void initView() {
		// One transaction places all five fragments. The commit only schedules the work, so the
		// fragments' views may not exist yet when initWidget returns.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		departureAndDateFragment = new DepartureAndDateFragment();
		fragmentTransaction.replace(R.id.advanced_search_activity_choose_date_lly, departureAndDateFragment);
		travelTrafficWayFragment = new TravelTrafficWayFragment();
		fragmentTransaction.replace(R.id.activity_travel_route_screen_traffic_content_linear, travelTrafficWayFragment);
		travelBudgetFragment = new TravelProgressBarFragment();
		Bundle bundleBudget = new Bundle();
		// The budget instance receives the screen's own mode and FragmentType 0. The day-count
		// instance below always receives InterfaceType 1 with FragmentType 1, whatever the
		// screen's mode.
		bundleBudget.putInt("InterfaceType", interfaceType);
		bundleBudget.putInt("FragmentType", 0);
		travelBudgetFragment.setArguments(bundleBudget);

		fragmentTransaction.replace(R.id.activity_travel_route_screen_price_content_linear, travelBudgetFragment);
		travelNumDayFragment = new TravelProgressBarFragment();
		Bundle bundleNumDay = new Bundle();
		bundleNumDay.putInt("InterfaceType", 1);
		bundleNumDay.putInt("FragmentType", 1);
		travelNumDayFragment.setArguments(bundleNumDay);

		fragmentTransaction.replace(R.id.activity_travel_route_screen_num_day_content_linear, travelNumDayFragment);
		travelAllThemeFragment = new TravelAllThemeFragment();
		fragmentTransaction.replace(R.id.activity_travel_senior_search_theme_linear, travelAllThemeFragment);
		fragmentTransaction.commit();
	}


	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.activity_travel_route_screen_traffic_lineral:
				if (trafficChoose) {
					trafficContentLinear.setVisibility(View.VISIBLE);
					trafficChoose = false;
				} else {
					trafficContentLinear.setVisibility(View.GONE);
					trafficChoose = true;
				}
				break;
			case R.id.activity_travel_route_screen_price_lineral:
				if (priceChoose){
					priceContentLinear.setVisibility(View.VISIBLE);
					priceChoose = false;
				}else {
					priceContentLinear.setVisibility(View.GONE);
					priceChoose = true;
				}
				break;
			case R.id.activity_travel_route_screen_num_day_lineral:
				if (numDayChoose) {
					numDayContentLinear.setVisibility(View.VISIBLE);
					numDayChoose = false;
				}
				else {
					numDayContentLinear.setVisibility(View.GONE);
					numDayChoose = true;
				}
				break;
			case R.id.activity_travel_route_screen_submit:
				// Mode 0 caches budget, days and theme, then opens the product list. Mode 1 caches
				// budget, days and the traffic way through the adapter, then sets SCREEN_BACK.
				// Traffic is not cached in mode 0, matching the traffic row that mode hides. Both
				// modes then finish, so this screen does not stay under the next one.
				if (interfaceType == 0) {
					travelBudgetFragment.cacheProgressData();
					travelNumDayFragment.cacheProgressData();
					travelAllThemeFragment.cacheThemeNumber();
					startActivity(new Intent(this, TravelProductListActivity.class));
				} else if (1 == interfaceType) {
					travelBudgetFragment.cacheProgressData();
					travelNumDayFragment.cacheProgressData();
					travelTrafficWayFragment.adapter.CacheTrafficWayData();
					setResult(SCREEN_BACK);
				}
				finish();
				break;
			default:
				Log.i("Log", "TravelRouteScreenActivity  监听有问题");
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public void refreshWidget(ArrayList<Category> list) {
		String groupContent;
		// With no cached travelRouteScreenResponse, the fixed fallback text is shown. Otherwise
		// the text is whatever chickedList builds from the given list. Only the traffic summary
		// view is updated here.
		groupContent = null != TravelCache.getInstance().travelRouteScreenResponse ? TravelCache.getInstance().travelRouteScreenResponse.chickedList(list) : "不限";
		SetViewUtils.setView(trafficContent, groupContent);

	}

	/**
	 * Mode 0 hides the traffic row. Mode 1 hides the date chooser, the theme section and the
	 * divider line between them. The submit label is chosen per mode.
	 */
	private void differentInterfaceViewShow() {
		if (interfaceType == 0) {
			trafficLinear.setVisibility(View.GONE);
			submitButton.setText("搜索");
		} else if (1 == interfaceType) {
			choose_date_lly.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			theme_linear.setVisibility(View.GONE);
			submitButton.setText("确定");
		}
	}
}

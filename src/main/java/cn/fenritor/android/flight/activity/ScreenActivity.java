/*
 * Hosts one of two filter fragments, chosen by the "type" intent extra (0 for the flight list, 1
 * for flight status), and returns the user's choices to the caller. initWidget reads the type,
 * wires the buttons, then places the chosen fragment in the container. The reset text asks that
 * same fragment to restore its defaults. The confirm button collects the fragment's strings,
 * decides whether the caller should show the filter mark, and finishes with result code 300.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.commonfragment.FlightHbListScreenFragment;
import cn.fenritor.android.flightdynamic.fragment.FlightHbDynamicListScreenFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 筛选页面(航班列表筛选、航班动态筛选)
 * */
@ContentView(R.layout.flight_ticklistingscreen_layout)
public class ScreenActivity extends BaseActivity {
	public int type;// 类型 0:航班列表 1:航班动态

	/**
	 * Both fragments are created along with the activity, but only the one matching type is
	 * placed.
	 */
	public FlightHbListScreenFragment hbListScreenFragment = new FlightHbListScreenFragment();
	public FlightHbDynamicListScreenFragment hbdynamicScreenFragment = new FlightHbDynamicListScreenFragment();
	private FragmentManager supportFragmentManager;

	@ViewInject(R.id.flight_ticketlistingscreen_screenlineral)
	LinearLayout screenlineral;

	@ViewInject(R.id.flight_ticketlistingscreen_topview)
	TopView screen_topview;

	@ViewInject(R.id.flight_ticketlistingscreen_restoredefaults)
	TextView restoredefaults;

	@Override
	public void initWidget() {
		// initData must run first, because the choice of fragment below depends on type.
		initData();
		initView();
		supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmenttran = supportFragmentManager.beginTransaction();
		if (type == 0) {
			if (!hbListScreenFragment.isAdded()) {
				if (screenlineral.getChildCount() > 0) {
					screenlineral.removeAllViews();
				}
				fragmenttran.replace(R.id.flight_ticketlistingscreen_screenlineral, hbListScreenFragment);
			}
		} else if (type == 1) {
			if (!hbdynamicScreenFragment.isAdded()) {
				if (screenlineral.getChildCount() > 0) {
					screenlineral.removeAllViews();
				}
				fragmenttran.replace(R.id.flight_ticketlistingscreen_screenlineral, hbdynamicScreenFragment);
			}
		}
		// The transaction is committed even when nothing was replaced, for example when type is
		// neither 0 nor 1.
		fragmenttran.commit();

	}

	/**
	 * 初始化页面
	 * */
	private void initView() {
		restoredefaults.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ScreenActivity.class);
				if (type == 0) {
					hbListScreenFragment.restoreDefaults();
				} else if (type == 1) {
					hbdynamicScreenFragment.restoreDefaults();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		screen_topview.setRightButtontext("确定");
		screen_topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				List<String> screendatas = null;
				if (type == 0) {
					screendatas = hbListScreenFragment.getScreenData();
				} else if (type == 1) {
					screendatas = hbdynamicScreenFragment.getScreenData();
				}
				// The mark is shown if any entry is non-empty. Otherwise it is shown only for
				// international searches whose cached go-search request has a non-empty
				// getCwdjsxtj value.
				boolean isshowsortimg = ishowSortScreenImg(screendatas);
				Intent intent = new Intent();
				if (isshowsortimg) {
					intent.putExtra("screenresaultisshowsortimg", true);
				} else {
					if (CacheFlightCommonData.flightisinternational) {
						if (!TextUtils.isEmpty(CacheFlightCommonData.goSearchRequest.getCwdjsxtj())) {
							intent.putExtra("screenresaultisshowsortimg", true);
						} else {
							intent.putExtra("screenresaultisshowsortimg", false);
						}
					} else {
						intent.putExtra("screenresaultisshowsortimg", false);
					}
				}
				intent.putStringArrayListExtra("screenresault", (ArrayList<String>) screendatas);
				setResult(300, intent);
				finish();
			}
		});
	}

	/**
	 * 初始化数据
	 * */
	private void initData() {
		// A missing extra defaults to 0, the flight-list filter; the title is the same for both
		// types.
		type = getIntent().getIntExtra("type", 0);
		screen_topview.setTitle("航班筛选");
	}

	/**
	 * 根据筛选条件判断是否显示筛选图标
	 * 
	 * @return true:有非空筛选条件，显示筛选图标；false:不显示筛选图标
	 * */
	public boolean ishowSortScreenImg(List<String> screendata) {
		// Example: ["", null, "A"] returns true at the third entry, while ["", ""], an empty list
		// or null return false.
		if (screendata != null && !screendata.isEmpty()) {
			for (int i = 0; i < screendata.size(); i++) {
				if (!TextUtils.isEmpty(screendata.get(i))) {
					return true;
				}
			}
		}

		return false;
	}
}

/*
 * Screen for filtering the flight order list. It shows the B2G or the B2C filter fragment
 * according to the inherited apptraveltype value. The restore-defaults control closes the screen
 * and returns result code 301 to the caller.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.b2cfragment.FlightB2COrderListScreenFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GOrderListScreenFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机票订单列表筛选页面
 * 
 */
@ContentView(R.layout.flight_orderlist_search_layout)
public class FlightOrderLisScreeningActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.flight_orderlist_search_topview)
	TopView search_topview;
	@ViewInject(R.id.plane_orderlistingscreen_restoredefaults_lineral)
	LinearLayout restoredefaults_lineral;
	@ViewInject(R.id.plane_orderlistingscreen_restoredefaults)
	TextView restoredefaults;

	private final static String CHOOSE_DATE = "CHOOSE_DATE";
	private final static int ENDTIMEREQUEST = 120;
	private final static int STARTTIMEREQUEST = 121;
	FlightB2GOrderListScreenFragment b2gorderscreenFragment = new FlightB2GOrderListScreenFragment();
	FlightB2COrderListScreenFragment b2corderscreenFragment = new FlightB2COrderListScreenFragment();

	@Override
	public void initWidget() {
		search_topview.setTitle("订单筛选");
		restoredefaults.setOnClickListener(this);
		FragmentTransaction add = getSupportFragmentManager().beginTransaction();

		// Comparing from the constant side means a null apptraveltype gives false rather than an
		// exception; any value other than "B2G" or "B2C" adds no fragment and leaves the container
		// empty.
		if ("B2G".equals(apptraveltype)) {
			add.replace(R.id.plane_orderlistingscreen_restoredefaults_lineral, b2gorderscreenFragment).commit();
		} else if ("B2C".equals(apptraveltype)) {
			add.replace(R.id.plane_orderlistingscreen_restoredefaults_lineral, b2corderscreenFragment).commit();
		}
	}


	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The tracking enter call and the two end calls surround the switch, and there is no early
		// return, so a click reaches both end calls unless an exception is thrown.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.plane_orderlistingscreen_restoredefaults:
			// The empty Intent carries no extras; the caller learns that the defaults were
			// restored only from result code 301.
			setResult(301, new Intent());
			finish();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}

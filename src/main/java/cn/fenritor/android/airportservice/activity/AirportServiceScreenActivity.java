/*
 * Hosts AirportServiceScreenFragment as a product type filter and returns its request to the
 * caller. The top bar's right button clears the chosen types. The submit button writes the chosen
 * types into the request's cplx and finishes with result code 144, with the request under
 * "GetAirSerProductRequest". Both handlers reach into the fragment's request and adapter, so they
 * rely on the fragment having been added in initWidget.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.fragment.AirportServiceScreenFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_screen_activity)
public class AirportServiceScreenActivity extends BaseActivity implements View.OnClickListener{

	
	@ViewInject(R.id.airport_service_screen_activity_topview)
	 TopView topView;
	@ViewInject(R.id.airport_service_screen_activity_submitbutton)
	 SubmitButton submitButton;
	@ViewInject(R.id.airport_service_screen_activity_screen_layout)
    LinearLayout screen_layout;
	 /**
	  * Created with the activity and added once in initWidget; every handler uses this one
	  * instance.
	  */
	 AirportServiceScreenFragment screenFragment = new AirportServiceScreenFragment();
	
	@Override
	public void initWidget() {
		topView.setTitle("机场服务筛选");
		topView.setRightButtontext("恢复默认");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Clears cplx, then the adapter's selection, then refreshes the display, so the
				// request, the list state and what is shown stay in step.
				screenFragment.getRequest().setCplx("");
				screenFragment.adapter.resetScreenCondition();
				screenFragment.refreshProductTypeDataShow();
			}
		});
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.airport_service_screen_activity_screen_layout, screenFragment).commit();
		
		submitButton.setOnClickListener(this);
		
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.airport_service_screen_activity_submitbutton:
			Intent intent = new Intent();
			// cplx is written only here on submit, from the adapter's selection with argument 1,
			// so picks that are never submitted never reach the request.
			screenFragment.getRequest().setCplx(screenFragment.adapter.getChooseServiceTypes(1));
			intent.putExtra("GetAirSerProductRequest", screenFragment.getRequest());
			setResult(144,intent)	;
			AirportServiceScreenActivity.this.finish();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * Lets other code redraw the product types through the activity without holding the fragment.
	 */
	public void refreshProductTypeDataShow() {
		screenFragment.refreshProductTypeDataShow();
	}
	
}

/*
 * Confirmation screen shown after the company apply request succeeds: it sets its title and makes
 * the submit button close the screen. The form activity finishes itself when it opens this one, so
 * closing here returns to whatever was below the form.
 */
package cn.fenritor.android.member.activity;

import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.establishmentregistrationsuccessactivity_layout)
public class EstablishmentRegistrationSuccessActivity extends BaseActivity{

	@ViewInject(R.id.establishmentregistrationsuccessactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.establishmentregistrationsuccessactivity_layout_submitbutton)
	SubmitButton layout_submitbutton;
	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {
		layout_topview.setTitle(getResources().getString(R.string.establishmentregistrationsuccessactivity_layout_title));
		layout_submitbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// The instrumentation calls bracket the handler. finish only schedules the close,
				// so the tracking calls after it still run.
				MethodInfo.onClickEventEnter(view, EstablishmentRegistrationSuccessActivity.class);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
	}

}

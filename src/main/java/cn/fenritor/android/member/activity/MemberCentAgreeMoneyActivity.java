/*
 * Sets up a screen of three amounts with two tappable rows. initWidget configures the title bar,
 * fills the three amount views and registers this activity as the click listener of the orders and
 * summaries rows. The title bar's right-hand text opens MemberCentDebetListActivity. onClick
 * dispatches on view id between the analytics enter, track and end calls.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_agree_money_layout)
public class MemberCentAgreeMoneyActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.membercent_agree_topview)
	TopView topView;
	@ViewInject(R.id.membercent_agree_money_tv)
	TextView money_tv;
	@ViewInject(R.id.membercent_agree_maxmoney_tv)
	TextView maxmoney_tv;
	@ViewInject(R.id.membercent_agree_canuse_money_tv)
	TextView canuse_money_tv;
	@ViewInject(R.id.membercent_agree_orders_layout)
	LinearLayout orders_layout;
	@ViewInject(R.id.membercent_agree_summarys_layout)
	LinearLayout summarys_layout;
	@Override
	public void initWidget() {
		initTopView();
		// Each amount is set here to the fixed text "0.0".
		SetViewUtils.setView(money_tv, "0.0");
		SetViewUtils.setView(maxmoney_tv, "0.0");
		SetViewUtils.setView(canuse_money_tv, "0.0");
		
		orders_layout.setOnClickListener(this);
		summarys_layout.setOnClickListener(this);
		
	}
	private void initTopView() {
		topView.setTitle("协议欠款");
		topView.setRighttext("明细");
		// The callback's execute launches the list screen each time the right-hand text is used.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				startActivity(new Intent(MemberCentAgreeMoneyActivity.this, MemberCentDebetListActivity.class));
			}
		});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// onClickEventEnter must pair with onClickEventEnd below. The switch covers the two row
		// ids registered in initWidget, and any other id falls to default.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.membercent_agree_orders_layout:
			break;
		case R.id.membercent_agree_summarys_layout:
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
}

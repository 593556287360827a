/*
 * Shows the logged-in member's balance and offers two ways on: the top view's right action opens
 * the detail list, and the recharge row opens the pre-deposit page. Before it opens that page, the
 * recharge click sends an analytics event. On back, the balance text is returned to the caller
 * under "money" with result code 101. initWidget wires the top view, fills the balance and
 * registers this activity as the click listener for the recharge row.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_mymoneybag_layout)
public class MemberCentMyMoneybagActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.member_cent_mymoneybag_topview)
	TopView topView;

	@ViewInject(R.id.member_cent_mymoneybag_price_tv)
	TextView price_tv;

	@ViewInject(R.id.member_cent_mymoneybag_recharge)
	RelativeLayout recharge;

	@Override
	public void initWidget() {
		initTopview();
		// A null balance is shown as "0", so the result sent back on exit is never the text
		// "null".
		SetViewUtils.setView(price_tv,
				CacheLoginMemberInfo.getVipMember().getYck() == null ? "0"
						: CacheLoginMemberInfo.getVipMember().getYck());
		recharge.setOnClickListener(this);

	}

	private void initTopview() {
		topView.setTitle("账户余额");
		topView.setRighttext("明细");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				startActivity(new Intent(MemberCentMyMoneybagActivity.this,
						MemberCentWalletListActivity.class));
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed(), which finishes the activity and hands
		// the caller the result set by then.
		Intent intent = new Intent();
		// Reads the value back from the TextView, so the caller gets exactly what was displayed,
		// with no fresh lookup.
		intent.putExtra("money", price_tv.getText().toString());
		setResult(101, intent);
		super.onBackPressed();
		finish();

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// MethodInfo enter and end wrap the whole handler, and together with the auto-track call
		// they run for every click, not only recharge.
		MethodInfo.onClickEventEnter(v, this);
		if (v.getId() == R.id.member_cent_mymoneybag_recharge) {
			// 神策埋点
			try {
				JSONObject properties = new JSONObject();
				properties.put("referrer_title", "我的钱包页");
				properties.put("_user_id", CacheData._user_id);
				properties.put("platform_type", "Android");
				properties.put("Version_number",
						CommonUtils.getCurrentVersion(this));
				properties.put("UNIONID", CacheData.openId);
				properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
				SensorsDataAPI.sharedInstance().track("load_recharge_page",
						properties);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The extra "YYCJ" is set to 2 for the pre-deposit page to read.
			startActivity(new Intent(MemberCentMyMoneybagActivity.this,
					MemberCentPreDepositActivity.class).putExtra(
					"YYCJ", 2));
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

}

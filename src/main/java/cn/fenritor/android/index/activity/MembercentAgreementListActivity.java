/*
 * Shows agreement products in three tabs, "机票", "酒店" and "其他". Each tab is a
 * MembercentAgreementFragment built with its own code string. The fragments and labels are handed
 * together to a tool-button pager, and a click listener records the id of the clicked view.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentAgreementFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_agreement_layout)
public class MembercentAgreementListActivity extends BaseActivity {
	/**
	 * The fragment list and the label list in initToolButton are built in this same order, so tab
	 * i shows the fragment at index i.
	 */
	MembercentAgreementFragment planFragment = new MembercentAgreementFragment("0100");
	MembercentAgreementFragment hotelFragment = new MembercentAgreementFragment("0300");
	MembercentAgreementFragment otherFragment = new MembercentAgreementFragment("0000");
	boolean isFirst = true;
	int currentPager;
	@ViewInject(R.id.membercent_agreement_toolbutton)
	HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.membercent_agreement_topview)
	TopView topView;
	@Override
	public void initWidget() {
		topView.setTitle("协议产品");
		initToolButton();
	}
	
	private void initToolButton() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(planFragment);
		fragments.add(hotelFragment);
		fragments.add(otherFragment);
		ArrayList<String> types = new ArrayList<String>();
		types.add("机票");
		types.add("酒店");
		types.add("其他");
		// The listener stores the clicked view's id in currentPager, between the MethodInfo enter
		// and end tracing calls.
		toolbutton.setNoScrollAdapger(types, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0, new View.OnClickListener(){
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MembercentAgreementListActivity.class);
				currentPager = v.getId();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	@Override
	public void onResume() {
		// The ActivityInfo resume trace wraps super.onResume, with the end call placed last.
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if(isFirst){
		}
		ActivityInfo.endResumeTrace(this.getClass().getName()); 
	}
}

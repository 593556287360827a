/*
 * Hosts two pages, travel info and send itinerary, in a ViewPager that is kept in step with a
 * two-tab ToolButton. Swiping a page moves the tab, and tapping a tab moves the page.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.SendTravelItineraryFragment;
import cn.fenritor.android.member.fragment.TravelInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_my_travel_info)
public class MytravelInfoActivity extends BaseActivity  implements View.OnClickListener{

	@ViewInject(R.id.my_travel_info_topview)
	TopView my_travel_info_topview;
	@ViewInject(R.id.my_travel_info_toolbutton)
	ToolButton my_travel_info_toolbutton;
	@ViewInject(R.id.my_travel_viewpage)
	ViewPager my_travel_viewpage;
	private ArrayList<Fragment> list = new ArrayList<Fragment>();
	private SendTravelItineraryFragment sendTravelItineraryFragment;
	private TravelInfoFragment travelInfoFragment;
	@Override
	public void initWidget() {
		my_travel_info_topview.setTitle("我的差旅信息");
		// Tab order must match the fragment order in initView: tab 0 is travel info and tab 1 is
		// send itinerary.
		my_travel_info_toolbutton.addTextTabImageIndi("差旅信息", R.mipmap.ic_current);
		my_travel_info_toolbutton.addTextTabImageIndi("发送行程", R.mipmap.ic_current);
		my_travel_info_toolbutton.setCurrentItem(0);
		initView();
	}
	private void initView() {
		sendTravelItineraryFragment = new SendTravelItineraryFragment();
		travelInfoFragment = new TravelInfoFragment();
		list.add(travelInfoFragment);
		list.add(sendTravelItineraryFragment);
		my_travel_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),list));
		// With only two pages, a limit of 1 keeps both fragments alive while switching.
		my_travel_viewpage.setOffscreenPageLimit(1);
		my_travel_viewpage.setCurrentItem(0);
		my_travel_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, MytravelInfoActivity.class);
                my_travel_info_toolbutton.setCurrentItem(position);
                MethodInfo.onPageSelectedEnd();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Tab taps move the pager to the ToolButton's current position, and onPageSelected moves
		// the tab back; both sides use the same indices.
		my_travel_info_toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MytravelInfoActivity.class);
                my_travel_viewpage.setCurrentItem(my_travel_info_toolbutton.getCurrentPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
			}
		});
	}
	/**
	 * Only records the click for analytics; the tab and pager listeners are set separately in
	 * initView.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, MytravelInfoActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
	}
}

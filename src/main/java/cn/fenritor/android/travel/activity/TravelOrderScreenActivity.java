/*
 * Hosts TravelOrderScreenFragment under a top bar titled 订单筛选, whose right button, labelled 恢复默认,
 * asks the fragment to restore its default conditions.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelOrderScreenFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游订单筛选
 */
@ContentView(R.layout.activity_travel_order_screen)
public class TravelOrderScreenActivity extends BaseActivity {
	
	@ViewInject(R.id.travel_order_screen_activity_topview)
	TopView topView;
	TravelOrderScreenFragment travelOrderScreenFragment;
	@Override
	public void initWidget() {
		topView.setTitle("订单筛选");
		topView.setRightButtonBg(R.color.topview_right_bg_color);
		topView.setRightButtontext("恢复默认");
		topView.setRigthTextSize(12.0F);
		// The callback reads travelOrderScreenFragment at click time, so it can be registered
		// before initView creates the fragment; the field is null only until initView runs.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				travelOrderScreenFragment.recoverDefault();
			}
		});
		initView();
	}
	private void initView() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		travelOrderScreenFragment = new TravelOrderScreenFragment();
		// replace puts a newly created fragment into the content layout, and commit applies the
		// transaction asynchronously.
		ft.replace(R.id.travel_order_screen_activity_screen_content_layout, travelOrderScreenFragment);
		ft.commit();
	}
}

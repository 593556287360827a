/*
 * Hosts the car-use screen, where a two-tab ToolButton labelled 专车服务 and 接送服务 sits above a pager
 * that holds RendSpecialSendFragment and TransferServiceFragment in that order. initWidget builds
 * the tabs, the fragment list and the adapter. A click on the ToolButton moves the pager to the
 * tab's current position.
 */
package cn.fenritor.android.rentcar.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RendSpecialSendFragment;
import cn.fenritor.android.rentcar.fragment.TransferServiceFragment;
import cn.fenritor.android.rentcar.logic.NoScrollViewPager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.car_rental_search_activity)
public class RentCarUseActivity extends BaseActivity {
	@ViewInject(R.id.go_selsect_car_viewpage)
	NoScrollViewPager go_selsect_car_viewpage;
	@ViewInject(R.id.use_car_topview)
	TopView use_car_topview;
	private ArrayList<Fragment> activityList;
	@ViewInject(R.id.toggle_button_toolbutton)
	ToolButton toggle_button_toolbutton;


	public RendSpecialSendFragment specialSendFragment;
	public TransferServiceFragment transferServiceFragment;
	private int type;

	@Override
	public void initWidget() {
		use_car_topview.setTitle("用车");
		toggle_button_toolbutton.addTextTabImageIndi("专车服务", R.mipmap.line_bule);
		toggle_button_toolbutton.addTextTabImageIndi("接送服务", R.mipmap.line_bule);
		// Tab 0 and pager page 0 both start selected, so the highlighted tab matches the fragment
		// on show.
		toggle_button_toolbutton.setCurrentItem(0);
		//创建fragment的集合
		activityList = new ArrayList<Fragment>();

		specialSendFragment = new RendSpecialSendFragment();
		// List order is tab order: index 0 is the special-car fragment and index 1 the transfer
		// fragment, and reordering either side breaks the match.
		activityList.add(specialSendFragment);

		transferServiceFragment = new TransferServiceFragment();
		activityList.add(transferServiceFragment);

		go_selsect_car_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), activityList));
		go_selsect_car_viewpage.setCurrentItem(0);//设置当前显示的页面


		toggle_button_toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, RentCarUseActivity.class);
				// The pager follows the ToolButton position read at click time; the MethodInfo and
				// Sensors calls around this line only record the click.
				go_selsect_car_viewpage.setCurrentItem(toggle_button_toolbutton.getCurrentPosition());
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
	}


}

/*
 * Shows the repeated orders passed in by the caller. initWidget sets the title, reads the
 * "flightNormalOrderListInfos" serializable extra as a raw ArrayList, and hands it with a null
 * third argument to a FlightNormalOrderChildListAdapter bound to the list view.
 */
package cn.fenritor.android.flight.activity;

import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightNormalOrderChildListAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 重复订单列表
 *
 */
@ContentView(R.layout.planerepeateorderlistactivity_layout)
public class PlaneRepeateOrderListActivity extends BaseActivity {

	@ViewInject(R.id.planerepeateorderlistactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.planerepeateorderlistactivity_layout_lv)
	ListView listactivity_layout_lv;

	@Override
	public void initWidget() {
		layout_topview.setTitle("重复订单");
		// The cast is unchecked, so the extra must hold an ArrayList or be absent.
		ArrayList flightNormalOrderListInfos = (ArrayList) getIntent().getSerializableExtra("flightNormalOrderListInfos");
		FlightNormalOrderChildListAdapter normalListAdapter = new FlightNormalOrderChildListAdapter(PlaneRepeateOrderListActivity.this, flightNormalOrderListInfos, null);
		listactivity_layout_lv.setAdapter(normalListAdapter);
	}

}

/*
 * Shows the detailed itinerary of a travel product. initWidget sets the title, reads a list of
 * TravelInfo from the intent, and places a TravelDetailsFragment built from that list into the
 * layout container.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.fragment.TravelDetailsFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游产品行程详细
 */
@ContentView(R.layout.activity_travel_journey_info)
public class TravelJourneyInfoActivity extends BaseActivity {
	@ViewInject(R.id.travel_journey_info_activity_topview)
	TopView mTopView;
	ArrayList<TravelInfo> list;
	@Override
	public void initWidget() {
		mTopView.setTitle("行程详情");
		// Unchecked cast; if the intent has no "Travel" bundle, getBundleExtra returns null and
		// this line throws NullPointerException.
		list = (ArrayList<TravelInfo>) getIntent().getBundleExtra("Travel")
				.getSerializable("TravelInfo");
		TravelDetailsFragment detailsFragment = new TravelDetailsFragment(list);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.travel_journey_info_activity_layout, detailsFragment);
		transaction.commit();
	}
}

/*
 * Collects input for an airport service search and opens AirportServiceListActivity with it. A
 * query info fragment always supplies the chosen date and city. In B2G travel mode a
 * VipTravelFragment is also added, and its completeness check, contacts, travel type and the
 * cached B2G travel info become extras. On a valid submit the chosen city also goes into the
 * shared AirportServiceCache, and the query fragment caches its date and service place.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.fragment.AirportServiceQueryInfoFragment;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_search_activity)
public class AirportServiceSearchActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.airport_service_search_travel_vip_layout)
	LinearLayout travel_vip_layout;
	@ViewInject(R.id.airport_service_search_query_info_layout)
	LinearLayout query_info_layout;
	@ViewInject(R.id.airport_service_search_submit_button)
	SubmitButton submitButton;
	AirportServiceQueryInfoFragment queryInfoFragment = new AirportServiceQueryInfoFragment();
	// B2G
	private VipTravelFragment fragment;

	@Override
	public void initWidget() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			fragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 27);
			fragment.setArguments(bundle);
			// The callbacks are left empty, so this screen does not react to travel info, travel
			// type or price changes that the fragment reports.
			fragment.setFragmentinterface(new CommonFragmentInterface() {
				@Override
				public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
				}

				@Override
				public void refreshTravelType(int travelType) {
				}

				@Override
				public void againGetTravelStandPrice() {
				}
			});
			SetViewUtils.setVisible(travel_vip_layout, true);
			transaction.add(R.id.airport_service_search_travel_vip_layout,
			        fragment);

		}
		// Both adds go out in this single commit, so in B2G mode the travel fragment appears
		// together with the query fragment.
		transaction.add(R.id.airport_service_search_query_info_layout,
		        queryInfoFragment).commit();

		submitButton.setOnClickListener(this);

		Intent intent = getIntent();
		// Coupon dialog data is fetched unless the launcher passes isShowCouponsDialog as false; a
		// missing extra counts as true.
		if (intent.getBooleanExtra("isShowCouponsDialog", true)) {
			CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0500",
			        "2", null);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.airport_service_search_submit_button:
			Intent intent = new Intent(this, AirportServiceListActivity.class);
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				// B2G行程信息校验
				if (!fragment.booleanTravelInfoIsComplete()) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
					return;
				}
				// The B2G extras are put before the query check. If that check fails, the intent
				// is dropped and nothing is started.
				List<Contact> contacts = fragment.getContact();
				intent.putExtra("CommonTravelInfo",
				        CacheB2GData.getCurrenttravelinfo());
				intent.putExtra("contacts", (Serializable) contacts);
				intent.putExtra("CLLX", String.valueOf(fragment.getTravelType()));
			}
			// Validates the query fragment's input; on false the list screen is not opened and
			// nothing is cached.
			if (queryInfoFragment.checkInQueryData(true)) {

				intent.putExtra("CHOOSE_DATE",
				        queryInfoFragment.getChooseDate());
				intent.putExtra("CHOOSE_CITY",
				        queryInfoFragment.getCurrentCity());
				// Stored in the singleton cache as well as in the extra, so other code can read
				// the city without the intent.
				AirportServiceCache.getInstance().cityContent = queryInfoFragment
				        .getCurrentCity();

				// 缓存机票机场接送时间
				queryInfoFragment.cacheChooseDate();
				queryInfoFragment.cacheChooseProductServicePlace();

				startActivity(intent);
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

}

/*
 * Shows one centred text, built in code rather than inflated, that starts
 * RentCarSpecialCarSearchActivity when tapped. The container and the saved state are not used.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;

/**
 * "Book a car" entry under a flight's status: opens the car search screen.
 */
public class FlightDynamicOrderCarFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView button = new TextView(getActivity());
		// 12dp in pixels, truncated rather than rounded.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		button.setPadding(pad, pad, pad, pad);
		button.setGravity(Gravity.CENTER);
		button.setText("预约接送机");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent carries no extras, so the car search opens without any flight details
				// from this screen.
				startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class));
			}
		});
		return button;
	}
}

/*
 * Builds a single centered, padded TextView in code; a click on it starts
 * TravelRouteScreenActivity.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;

/**
 * "高级搜索" entry of the travel search screens: opens the route filter screen as a search
 * (interfaceType 0), which then lists the matching products.
 */
public class TravelSeniorSearchFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // Converts 10 dp to pixels, truncated by the cast: 30 px at density 3.0, 15 px at 1.5.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText("高级搜索");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TravelRouteScreenActivity.class);
                // Sent as an int under the key "interfaceType", so the receiving screen has to
                // read it with the same key and an int getter.
                intent.putExtra("interfaceType", 0);
                startActivity(intent);
            }
        });
        return textView;
    }
}

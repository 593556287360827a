/*
 * Builds a single centered TextView in code, with its text depending on the optional "promot_text"
 * argument.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;

import org.apache.commons.lang.StringUtils;

/**
 * Head of the booking-success screen: says the order was placed, followed by the notice given in
 * the argument "promot_text" when there is one.
 */
public class TravelBookSuccessFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // Converts 15 dp to pixels, and the cast truncates the fraction: at density 2.0 this gives
        // 30 px, and at 1.33 it gives (int) 19.95 = 19 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // Checks for a fragment created without arguments, where calling getString on null
        // arguments would throw.
        String promot = getArguments() == null ? null : getArguments().getString("promot_text");
        // isBlank treats null, empty and whitespace-only text alike, so each of them shows only
        // 预订成功, with no trailing line break.
        textView.setText(StringUtils.isBlank(promot) ? "预订成功" : "预订成功\n" + promot);
        return textView;
    }
}

/*
 * Builds a ScrollView holding one padded TextView whose text joins ydzc and wxts from the static
 * SceneryDetailsCacheUtils.response, read once when the view is created.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;

import org.apache.commons.lang.StringUtils;

/**
 * The booking notes of the scenic spot held in SceneryDetailsCacheUtils: the booking policy (ydzc)
 * followed by the tips (wxts).
 */
public class TicketDetailsOrderInfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        TextView content = new TextView(getActivity());
        // 12 dp converted to pixels and truncated, so density 1.5 gives 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // With no cached response the TextView stays empty; a response whose two parts are both
        // blank also gives empty text.
        if (SceneryDetailsCacheUtils.response != null) {
            StringBuilder text = new StringBuilder();
            if (StringUtils.isNotBlank(SceneryDetailsCacheUtils.response.getYdzc())) {
                text.append(SceneryDetailsCacheUtils.response.getYdzc());
            }
            if (StringUtils.isNotBlank(SceneryDetailsCacheUtils.response.getWxts())) {
                // The blank line is added only when ydzc already put text in, so wxts on its own
                // shows without a leading gap; with both parts the text is ydzc, "\n\n", then
                // wxts.
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(SceneryDetailsCacheUtils.response.getWxts());
            }
            content.setText(text.toString());
        }
        scrollView.addView(content);
        return scrollView;
    }
}

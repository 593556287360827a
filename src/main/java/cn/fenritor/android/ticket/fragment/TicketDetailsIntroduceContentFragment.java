/*
 * Builds its view in code: a ScrollView wrapping one padded TextView that shows jqjj from the
 * static SceneryDetailsCacheUtils.response. That response is read only once, here, so it must be
 * set before the view is created, and later changes show only when the view is rebuilt.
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

/**
 * The introduction (jqjj) of the scenic spot held in SceneryDetailsCacheUtils.
 */
public class TicketDetailsIntroduceContentFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        TextView content = new TextView(getActivity());
        // 12 dp converted to pixels and truncated, so at density 2.0 the padding is 24 px on each
        // side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        if (SceneryDetailsCacheUtils.response != null && SceneryDetailsCacheUtils.response.getJqjj() != null) {
            content.setText(SceneryDetailsCacheUtils.response.getJqjj());
        }
        scrollView.addView(content);
        return scrollView;
    }
}

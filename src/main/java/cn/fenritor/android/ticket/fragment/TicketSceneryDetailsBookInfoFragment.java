/*
 * Shows the booking notes for a scenic spot: a tips text and a booking policy block, both taken
 * from the shared SceneryDetailsCacheUtils.response. xUtils injection binds the fields in
 * onCreateView. onViewCreated then makes the policy row open TicketDetailsOrderInfoActivity and
 * fills the texts from the cached response if one is present. refreshView can be called again
 * later with new strings.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketDetailsOrderInfoActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票Fragment
 */
public class TicketSceneryDetailsBookInfoFragment extends BaseFragment {

    /**
     * These fields are filled by x.view().inject in onCreateView and stay null before that, so
     * refreshView must not run earlier.
     */
    @ViewInject(R.id.details_preferential_policies_layout)
    RelativeLayout policies_layout;
    @ViewInject(R.id.details_preferential_policies)
    LinearLayout details_preferential_policies;
    @ViewInject(R.id.details_preferential_policies_content_tv)
    TextView policies_content_tv;
    @ViewInject(R.id.details_good_tip_content_tv)
    TextView details_good_tip_content_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_book_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        policies_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketSceneryDetailsBookInfoFragment.class);
                // Opens the order info screen with an intent carrying no extras; the tracking
                // calls wrap the click.
                Intent intent = new Intent(getActivity(), TicketDetailsOrderInfoActivity.class);
                getActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // If the response is not loaded yet, the views keep their layout defaults until
        // refreshView is called from outside.
        if (SceneryDetailsCacheUtils.response != null) {
            refreshView(SceneryDetailsCacheUtils.response.getWxts(), SceneryDetailsCacheUtils.response.getYdzc());
        }
    }

    public void refreshView(String wxts, String ydzc) {
        // The two visibility calls are complementary. A non-blank policy shows the policy block
        // and hides the tip text, while a blank one (null, empty or only spaces, e.g. "   ") shows
        // the tip instead.
        SetViewUtils.setVisible(details_preferential_policies, StringUtils.isNotBlank(ydzc));
        SetViewUtils.setVisible(details_good_tip_content_tv, StringUtils.isBlank(ydzc));
        // A blank value leaves the previous text in place rather than clearing it.
        if (StringUtils.isNotBlank(wxts)) {
            SetViewUtils.setView(details_good_tip_content_tv, wxts);
        }
        if (StringUtils.isNotBlank(ydzc)) {
            SetViewUtils.setView(policies_content_tv, ydzc);
        }
    }

}

/*
 * Fragment that shows the ticket part of an order detail page: onCreateView inflates the layout,
 * binds the annotated views with xUtils injection, then reads the "TYPE" argument to pick which
 * serialized response to unpack and passes its fields to refreshView. onViewCreated then adds a
 * click listener that expands or collapses the tip text and swaps the arrow icon. The isVisible
 * flag is the only state shared between the clicks. The views must be injected before refreshView
 * or the listener touch them.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情-票信息的fragment
 */
public class TicketOrderDeailsTicketInfoFragment extends BaseFragment {

    /**
     * These view fields stay null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.ticket_order_detail_ticket_name_tv)
    TextView ticket_name_tv;
    @ViewInject(R.id.ticket_order_detail_use_date_content_tv)
    TextView use_date_content_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_content_tv)
    TextView buy_number_content_tv;
    @ViewInject(R.id.ticket_order_detail_come_way_content_layout)
    LinearLayout come_way_content_layout;
    @ViewInject(R.id.ticket_order_detail_come_way_content_tv)
    TextView come_way_content_tv;
    @ViewInject(R.id.ticket_order_deails_address_and_time_fragment_tip_tv)
    TextView tip_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_tv)
    TextView buy_number_tv;
    @ViewInject(R.id.ticket_order_detail_retire_num_tv)
    TextView retire_num_tv;
    @ViewInject(R.id.ticket_order_detail_up_down_layout)
    LinearLayout up_down_layout;
    @ViewInject(R.id.ticket_order_detail_up_down_img)
    ImageView up_down_img;
    /**
     * Records whether the tip is expanded. It starts false, so the first click shows arrow_top and
     * expands the tip.
     */
    boolean isVisible = false;
    /**
     * Holds the "TYPE" argument: 0 reads a TicketOrderDeailsResponse and 1 reads an
     * EditTicketResponse.
     */
    int type;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the injected views used here are already bound.
        up_down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TicketOrderDeailsTicketInfoFragment.class);
                if (isVisible) {
                    SetViewUtils.setImageViewBg(getActivity(), up_down_img, R.mipmap.arrow_down);
                    isVisible = false;
                } else {
                    SetViewUtils.setImageViewBg(getActivity(), up_down_img, R.mipmap.arrow_top);
                    isVisible = true;
                }
                // The tip is made visible before the animation is called, and isVisible already
                // holds the new state when it is passed.
                tip_tv.setVisibility(View.VISIBLE);
                AnimatorUtils.animateForVisableOrGone(tip_tv, isVisible, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_deails_ticket_info_fragment, container, false);
        // Injection has to follow inflation and come before refreshView, which writes into the
        // injected fields.
        x.view().inject(this, view);
        if (getArguments() != null) {
            // A missing "TYPE" defaults to 0. Any value other than 0 or 1 skips refreshView, so
            // the views keep their layout defaults.
            type = getArguments().getInt("TYPE", 0);
            if (type == 0) {
                TicketOrderDeailsResponse EditTicketResponse = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
                if (EditTicketResponse != null) {
                    // The count text joins price and quantity; for example dddj 50 and mpsl 2 give
                    // "¥50x2张".
                    refreshView(0, EditTicketResponse.getCpmc(), EditTicketResponse.getLyrq(), "¥" + EditTicketResponse.getDddj() + "x" + EditTicketResponse.getMpsl() + "张", EditTicketResponse.getRyfs(), EditTicketResponse.getTgsm(), EditTicketResponse.getYtpsl(), EditTicketResponse.getTpzsl());
                }
            } else if (1 == type) {
                EditTicketResponse EditTicketResponse = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
                if (EditTicketResponse != null) {
                    // This path passes 0 for both refund counts, so refreshView hides
                    // retire_num_tv. The quantity comes from getTpsl.
                    refreshView(1, EditTicketResponse.getCpmc(), EditTicketResponse.getLyqr(), "¥" + EditTicketResponse.getDddj() + "x" + EditTicketResponse.getTpsl() + "张", EditTicketResponse.getRyfs(), EditTicketResponse.getTgsm(), 0, 0);
                }
            }
        }
        return view;
    }

    /*
    * 根据票信息刷新页面，type为1时显示退票张数
    * */
    public void refreshView(int type, String name, String time, String num, String ryfs, String tgsm, int ytpsl, int tpzsl) {
        // When type is 1 the label reads "退票张数" (tickets refunded); otherwise it reads "购买张数"
        // (tickets bought).
        if (1 == type) {
            SetViewUtils.setView(buy_number_tv, "退票张数");
        } else {
            SetViewUtils.setView(buy_number_tv, "购买张数");
        }
        SetViewUtils.setView(ticket_name_tv, name);
        SetViewUtils.setView(use_date_content_tv, time);
        SetViewUtils.setView(buy_number_content_tv, num);
        // The arrival-method row is hidden when ryfs is null, empty or only whitespace.
        SetViewUtils.setVisible(come_way_content_layout, StringUtils.isNotBlank(ryfs));
        SetViewUtils.setView(come_way_content_tv, ryfs);
        // A blank tip falls back to "无" (none), so the expandable tip never shows empty.
        if (StringUtils.isBlank(tgsm)) {
            SetViewUtils.setView(tip_tv, "无");
        } else {
            SetViewUtils.setView(tip_tv, tgsm);
        }
        // The counts line appears only when at least one count is positive. For example, ytpsl 1
        // and tpzsl 2 give "(1人已退票,2人退票中)"; tpzsl 0 alone leaves "(1人已退票)".
        if (ytpsl > 0 || tpzsl > 0) {
            SetViewUtils.setVisible(retire_num_tv, true);
            StringBuilder sb = new StringBuilder();
            if (ytpsl > 0 && tpzsl > 0) {
                sb.append("(" + ytpsl + "人已退票," + tpzsl + "人退票中)");
            } else if (tpzsl > 0) {
                sb.append("(" + tpzsl + "人退票中)");
            } else if (ytpsl > 0) {
                sb.append("(" + ytpsl + "人已退票)");
            }
            SetViewUtils.setView(retire_num_tv, sb.toString());
        } else {
            SetViewUtils.setVisible(retire_num_tv, false);
        }
    }
}

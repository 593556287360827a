/*
 * Shows a refund order's details from an EditTicketResponse passed in the arguments under
 * "EditTicketResponse". The details are split across four child fragments (order state, ticket
 * info, ticket holders, payment/refund info), each placed into its own container. On first setup
 * with a successful response, each child gets its data through an arguments Bundle. Otherwise the
 * response goes to refreshFragment, which shows the error view or pushes values straight into the
 * children. Pull-to-refresh asks the host activity, which must be a
 * TicketOrderRefundDetailActivity because of the casts, to reload; refreshFragment is public so a
 * new response can be pushed in, and it ends the refresh animation.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退款订单详情
 */
public class TicketOrderRefundDetailFragment extends BaseFragment {

    @ViewInject(R.id.ticket_order_refund_deails_activity_state_lly)
    LinearLayout order_deails_state_lly;
    @ViewInject(R.id.ticket_order_refund_deails_activity_ticket_message_lly)
    LinearLayout deails_man_ticket_message_lly;
    @ViewInject(R.id.ticket_order_refund_deails_activity_holder_message_lly)
    LinearLayout order_deails_ticket_holder_message_lly;
    @ViewInject(R.id.ticket_order_refund_deails_activity_pay_info_lly)
    LinearLayout order_deails_pay_info_lly;

    private TicketOrderDeailsStateFragment deailsStateFragment = new TicketOrderDeailsStateFragment();
    private TicketOrderDeailsTicketInfoFragment ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
    private TicketOrderDeailsHolderMessageFragment holderMessageFragment = new TicketOrderDeailsHolderMessageFragment();
    private CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();
    @ViewInject(R.id.ticket_order_refund_deails_activity_slv)
    PullToRefreshScrollView scrollView;
    EditTicketResponse editResponse;
    ContentErrorLayout contentErrorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout for this cast to succeed; it is both the
        // returned view and the host for the success and failure views.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.ticket_order_refund_deails_activity, container, false);
        // Fills the @ViewInject fields from the inflated tree; initView, run from onViewCreated,
        // depends on them being set.
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化
     */
    public void initView() {
        // Must run before refreshFragment switches between the success and failure views.
        contentErrorLayout.init(scrollView, 1);
        if (getArguments() != null) {
            editResponse = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
        }

        // On this first-load path the children get their data as arguments instead of through
        // setValue or refreshView calls.
        if (editResponse != null && editResponse.isSuccess()) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("TYPE", 1);
            bundle1.putSerializable("EditTicketResponse", editResponse);
            deailsStateFragment.setArguments(bundle1);

            Bundle bundle2 = new Bundle();
            bundle2.putInt("TYPE", 1);
            bundle2.putSerializable("EditTicketResponse", editResponse);
            ticketMessageFragment.setArguments(bundle2);

            Bundle bundle3 = new Bundle();
            bundle3.putInt("TYPE", 1);
            // The holder fragment receives only the holder list and the Sfxyzj flag, not the whole
            // response.
            bundle3.putSerializable("OrderDetailsTicketHolders", editResponse.getQprjh());
            bundle3.putString("SFXYZJ", editResponse.getSfxyzj());
            holderMessageFragment.setArguments(bundle3);
            // The refund section is shown only when Sfytk is "1" and Tkxxjh is non-empty; for
            // example, Sfytk "1" with an empty list hides it. refreshFragment applies the same
            // test, so the two must be kept in step.
            if ("1".equals(editResponse.getSfytk()) && null != editResponse.getTkxxjh() && !editResponse.getTkxxjh().isEmpty()) {
                SetViewUtils.setVisible(order_deails_pay_info_lly, true);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("TYPE", 1);
                bundle4.putSerializable("CommonOrderDetailPayInfos", editResponse.formatRefundInfo());
                paymentInformationFragment.setArguments(bundle4);
            } else {
                SetViewUtils.setVisible(order_deails_pay_info_lly, false);
            }
            ((TicketOrderRefundDetailActivity) getActivity()).refreshBottomPrice(editResponse);
        } else {
            // A null response makes refreshFragment return at once, leaving the children without
            // data; a failed one shows the error view.
            refreshFragment(editResponse);

        }
        // All four children are attached on every path, including a failed or null response, and
        // the payment fragment is attached even when its container is hidden.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.ticket_order_refund_deails_activity_state_lly, deailsStateFragment)
                .replace(R.id.ticket_order_refund_deails_activity_ticket_message_lly, ticketMessageFragment)
                .replace(R.id.ticket_order_refund_deails_activity_holder_message_lly, holderMessageFragment)
                .replace(R.id.ticket_order_refund_deails_activity_pay_info_lly, paymentInformationFragment).commit();
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Formats the current time with DateUtils flags for the "last loaded" label.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), 524305);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                ((TicketOrderRefundDetailActivity) getActivity()).loadRetireData();
            }
        });
    }

    /**
     * Applies a loaded response: it ignores null, stops the pull-to-refresh, and on failure shows
     * the error view and returns before touching the children. On success it updates each child
     * and the host's bottom price.
     */
    public void refreshFragment(EditTicketResponse editResponse) {
        if (editResponse == null) {
            return;
        }
        // 完成刷新
        scrollView.onRefreshComplete();
        if (editResponse.isSuccess()) {
            this.contentErrorLayout.setSuccessViewShow();
        } else {
            // The failure message reads its code from the editResponse passed in.
            this.contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), editResponse.getRtp());
            return;
        }
        deailsStateFragment.setValue(1, editResponse.getTpdh(), editResponse.getSqrq(), editResponse.getDdztmc(), editResponse.getCllx(), editResponse.getSpztmc());

        // The price line is built as "¥" + unit price + "x" + count + "张"; for example, Dddj "50"
        // and Tpsl "2" give "¥50x2张".
        ticketMessageFragment.refreshView(1, editResponse.getCpmc(), editResponse.getLyqr(), "¥" + editResponse.getDddj() + "x" + editResponse.getTpsl() + "张", editResponse.getRyfs(), editResponse.getTgsm(), 0, 0);
        holderMessageFragment.resrefhView(1, editResponse.getQprjh(), editResponse.getSfxyzj());
        if ("1".equals(editResponse.getSfytk()) && null != editResponse.getTkxxjh() && !editResponse.getTkxxjh().isEmpty()) {
            SetViewUtils.setVisible(order_deails_pay_info_lly, true);
            paymentInformationFragment.refreshView(1, editResponse.formatRefundInfo());
        } else {
            SetViewUtils.setVisible(order_deails_pay_info_lly, false);
        }
        ((TicketOrderRefundDetailActivity) getActivity()).refreshBottomPrice(editResponse);
    }
}

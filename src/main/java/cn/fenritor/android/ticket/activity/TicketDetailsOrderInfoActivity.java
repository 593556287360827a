/*
 * Shows the ticket booking-notes screen. It sets the title and puts a new
 * TicketDetailsOrderInfoFragment into the order-info container in a single committed transaction,
 * the same steps the introduction screen uses.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsOrderInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_order_info)
public class TicketDetailsOrderInfoActivity extends BaseActivity {

    @ViewInject(R.id.act_ticket_details_order_info_top_view)
    TopView top_view;//标题栏
    @ViewInject(R.id.act_ticket_details_order_info_order_info)
    LinearLayout order_info;//订购信息

    /**
     * Replaced by a fresh instance on every initWidget call.
     */
    TicketDetailsOrderInfoFragment orderInfoFragment;

    @Override
    public void initWidget() {
        top_view.setTitle("门票预订说明");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        orderInfoFragment = new TicketDetailsOrderInfoFragment();
        // The fragment was just constructed, so isAdded is false and the replace always happens.
        if (!orderInfoFragment.isAdded()) {
            if (order_info.getChildCount() > 0) {
                // Removing stale child views first leaves the container holding only the
                // fragment's view.
                order_info.removeAllViews();
            }
            beginTransaction.replace(R.id.act_ticket_details_order_info_order_info, orderInfoFragment);
        }
        beginTransaction.commit();
    }
}

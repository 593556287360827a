/*
 * Shows refund orders in a BaseAdapter-backed list, one row per TicketOrderRedundList entry.
 * refreshOrderRefundTicketListAdapter delivers pages of entries and either replaces or extends the
 * held list. getView fills each row with the name, a date, the state and the amount, reading the
 * date mode from the hosting TicketOrderListActivity. Tapping a row opens
 * TicketOrderRefundDetailActivity for that entry.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.entity.TicketOrderRedundList;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderRefundTicketListAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and afterwards only cleared or appended to, never replaced.
     */
    ArrayList<TicketOrderRedundList> data;

    Context context;

    public OrderRefundTicketListAdapter(Context context) {
        data = new ArrayList<TicketOrderRedundList>();
        this.context = context;
    }

    /**
     * With isAddMore false the old rows are dropped first. A first page of 10 followed by a second
     * page of 10 with isAddMore true gives 20 rows, while a null or empty page with isAddMore
     * false leaves no rows.
     */
    public void refreshOrderRefundTicketListAdapter(ArrayList<TicketOrderRedundList> data, boolean isAddMore) {
        if (!isAddMore) {
            this.data.clear();
        }
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final HolderView holdView = new HolderView();

        // A fresh row view is inflated for every position
        view = View.inflate(context, R.layout.ticket_order_list_item, null);
        holdView.ticket_name_tv = (TextView) view.findViewById(R.id.ticket_name_tv);
        holdView.ticket_use_date_tv = (TextView) view.findViewById(R.id.ticket_use_date);
        holdView.ticket_order_state_tv = (TextView) view.findViewById(R.id.ticket_order_state_tv);
        holdView.dorder_list_add_tv = (TextView) view.findViewById(R.id.dorder_list_add_tv);
        view.setTag(holdView);


        final TicketOrderRedundList item = (TicketOrderRedundList) getItem(position);

        SetViewUtils.setView(holdView.ticket_name_tv, item.getCpmc());

         // Context must be a TicketOrderListActivity, or this cast throws; the date type of its
         // request decides which date the row shows.
         String dateType = ((TicketOrderListActivity)context).ortlf.getRequest().getDateType();
        // A date type of "1" shows the getLyrq date followed by "  使用"; any other value, including
        // null, shows the getSqrq date followed by "  申请".
        if (StringUtils.isNotBlank(dateType)&&"1".equals(dateType)) {
            SetViewUtils.setView(holdView.ticket_use_date_tv, item.getLyrq() + "  使用");
        } else {
            SetViewUtils.setView(holdView.ticket_use_date_tv, item.getSqrq() + "  申请");
        }
        SetViewUtils.setView(holdView.ticket_order_state_tv, item.getDdztmc());
        // TicketLogic chooses the state text color from the state name set just above.
        TicketLogic.setOrderListStateColor(holdView.ticket_order_state_tv, item.getDdztmc());
        SetViewUtils.setView(holdView.dorder_list_add_tv, "¥" + item.getYtje());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderRefundTicketListAdapter.class);
                Intent intent = new Intent(context, TicketOrderRefundDetailActivity.class);
                // The detail screen receives getTpdh under the "RetireId" key.
                intent.putExtra("RetireId", item.getTpdh());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay tied to an entry when the list
        // changes.
        return position;
    }

    /**
     * Holds the four text views of a row; getView tags each newly inflated row with one.
     */
    public static class HolderView {
        TextView ticket_name_tv;
        TextView ticket_use_date_tv;
        TextView ticket_order_state_tv;
        TextView dorder_list_add_tv;
    }

}

/*
 * Groups refund orders for a list whose rows each hold a nested ListView of one or more orders.
 * updateData clears each order's found flag, then groups orders that share a non-empty getGlbj
 * value and gives an order with an empty value its own group. getView hands each group's orders to
 * a FlightRefundChildOrderListAdapter and sizes the inner list to show all of its rows at once.
 * getCount counts groups, while getRealilyCount counts the orders last passed to updateData.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.entity.FlightRefundOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightRefundOrderListAdapter extends BaseAdapter {

    private Context context;

    /**
     * One entry per displayed row. It stays null until updateData runs, so getCount reports 0
     * before then.
     */
    private List<FlightRefundOrderListGroupInfo> groupinfos;

    /**
     * The ungrouped orders last passed to updateData. They are kept only so getRealilyCount can
     * report the order total.
     */
    private List<FlightQueryTicketReturnOrderInfo>  ods;


    public FlightRefundOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return groupinfos == null ? 0 : groupinfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inner ListView sits inside an outer row, so it can't scroll by itself. Every child
        // row is measured with unspecified specs (0, 0), and the heights are summed with a divider
        // between each pair of rows. For example, three 100px rows with a 2px divider give 300 + 2
        // * 2 = 304px.
        List<FlightQueryTicketReturnOrderInfo> orderListInfos = groupinfos.get(position).getOrderListInfos();
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightnormalorderlistadapter_groupitem);
        ListView groupitem_lv = cvh.getView(R.id.flightnormalorderlistadapter_groupitem_lv,
                ListView.class);
        FlightRefundChildOrderListAdapter childadapter = new FlightRefundChildOrderListAdapter(context, orderListInfos);
        groupitem_lv.setAdapter(childadapter);

        int realtotalheight = 0;
        for (int i = 0, len = childadapter.getCount(); i < len; i++) {
            View childView = childadapter.getView(i, null, groupitem_lv);
            childView.measure(0, 0);
            realtotalheight += childView.getMeasuredHeight();
        }
        int count = childadapter.getCount();
        ViewGroup.LayoutParams params = groupitem_lv.getLayoutParams();
        params.height = realtotalheight + (groupitem_lv.getDividerHeight() * (count - 1));
        groupitem_lv.setLayoutParams(params);

        return cvh.convertView;
    }


    public void updateData(List<FlightQueryTicketReturnOrderInfo> ods) {
        this.ods  = ods;

        // Built locally and assigned only at the end, so getView never sees a half-built list.
        List<FlightRefundOrderListGroupInfo> groupinfos = new ArrayList<>();
        if (ods !=null && !ods.isEmpty()) {
            for (int i = 0; i < ods.size(); i++) {
                // The found flags are reset first because orders marked in an earlier call would
                // otherwise be skipped as already grouped.
                ods.get(i).setIsfindgldd(false);
            }
            // Working copy: orders already placed in a group are removed from it, so later orders
            // can't match them again.
            List<FlightQueryTicketReturnOrderInfo> copyods = new ArrayList<>();
            copyods.addAll(ods);

                for (int position = 0;position <ods.size();position ++) {
                    FlightQueryTicketReturnOrderInfo od = ods.get(position);
                    FlightRefundOrderListGroupInfo groupinfo = new FlightRefundOrderListGroupInfo();
                    String glbj =  od.getGlbj();
                    groupinfo.setGlbj(glbj);
                    String ddbh = od.getDdbh();
                    if (!TextUtils.isEmpty(ddbh)) {
                        ddbh = od.getDdbh();
                    }
                    List<FlightQueryTicketReturnOrderInfo> oodds = new ArrayList<>();
                    if (TextUtils.isEmpty(glbj)) {
                        oodds.add(od);
                    } else {
                        // The scan runs backwards over the shrinking copy. After a removal, the
                        // index can point past the end; the catch skips that step and the loop
                        // goes on to lower indices. Take A, B, C and D, where A, C and D share a
                        // value and B has none. For A: D matches first, giving [A, D]. Then C is
                        // inserted before the last item, giving [A, C, D]. B has no partner.
                        for (int i = copyods.size() - 1; i >= 0; i--) {
                            try {
                                FlightQueryTicketReturnOrderInfo odss = copyods.get(i);
                                String glbjs = odss.getGlbj();

                                if (glbj.equals(glbjs)) {
                                    // An order never pairs with itself. Without this check, every
                                    // order with a value would form a group of two copies of
                                    // itself.
                                    if (od == odss) {
                                        continue;
                                    }

                                    if (oodds.isEmpty()) {
                                        oodds.add(od);
                                        oodds.add(odss);
                                        od.setIsfindgldd(true);
                                        odss.setIsfindgldd(true);
                                        copyods.remove(od);
                                        copyods.remove(odss);
                                    } else {
                                        oodds.add(oodds.size() - 1, odss);
                                        odss.setIsfindgldd(true);
                                        copyods.remove(odss);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (!oodds.isEmpty()) {
                        groupinfo.setOrderListInfos(oodds);
                        groupinfos.add(groupinfo);
                    } else {
                        // No partner was found. If an earlier order already claimed this one, it
                        // is dropped. Otherwise it forms a group of one. In the example, C and D
                        // are dropped here, so the result is two groups: [A, C, D] and [B].
                        if (!od.isfindgldd()) {
                            oodds.add(od);
                            groupinfo.setOrderListInfos(oodds);
                            groupinfos.add(groupinfo);
                        }
                    }
                }

        }

        this.groupinfos = groupinfos;

        notifyDataSetChanged();
    }

    public int getRealilyCount() {
        return ods ==null? 0 : ods.size();
    }
}

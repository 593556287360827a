/*
 * Shows the orders associated with a flight order, treating the first entry as the main order and
 * the rest as extras the user can tick. getView binds the order number, price, itinerary and
 * passenger text, forces the main order's check flag on and toggles the others on click.
 * getChoosedOrderInfos then reads those flags back and turns the payment entries of every checked
 * order into OrderInfo objects. The check state is kept only in the ischeck flags of the list
 * items.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightGetAssociateOrderInfoAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Supplied once by the constructor; getCount tolerates null, but getView and
     * getChoosedOrderInfos expect a non-null list.
     */
    private final List<FlightGetAssociateOrderInfo> glddjh;

    public FlightGetAssociateOrderInfoAdapter(Context context, List<FlightGetAssociateOrderInfo> glddjh) {
        this.context = context;
        this.glddjh = glddjh;
    }

    @Override
    public int getCount() {
        return glddjh == null ? 0:glddjh.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.flightgetassociateorderinfoadapter_item);

        final FlightGetAssociateOrderInfo flightGetAssociateOrderInfo = glddjh.get(position);

        TextView zhuview = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_zhuview, TextView.class);
        ImageView checkimg = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_checkimg, ImageView.class);

        TextView ddbhtv = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_ddbh, TextView.class);
        TextView pricetv = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_price, TextView.class);
        TextView hcxxtv = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_hcxx, TextView.class);
        TextView hccjrtv = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_hccjr, TextView.class);

        // Position 0 is the main order: it shows the main marker, hides the checkbox and is marked
        // checked every time it is bound, so it cannot be deselected.
        if(position == 0){
            zhuview.setVisibility(View.VISIBLE);
            checkimg.setVisibility(View.GONE);
            flightGetAssociateOrderInfo.setIscheck(true);
        }else {
            zhuview.setVisibility(View.GONE);
            checkimg.setVisibility(View.VISIBLE);
            // Captured at bind time. The click flips this value, and notifyDataSetChanged rebinds
            // the row so the next click sees the new state.
            final boolean ischeck = flightGetAssociateOrderInfo.ischeck();
            if(ischeck){
                checkimg.setImageResource(R.mipmap.ic_checkedbox);
            }else {
                checkimg.setImageResource(R.mipmap.ic_unchecked);
            }
            checkimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flightGetAssociateOrderInfo.setIscheck(!ischeck);
                    notifyDataSetChanged();
                }
            });
        }

        SetViewUtils.setView(ddbhtv,flightGetAssociateOrderInfo.getDdbh());

        // The amount from FormatUtils.formatPrice is prefixed with the yuan sign.
        SetViewUtils.setView(pricetv,"¥"+ FormatUtils.formatPrice(flightGetAssociateOrderInfo.getYfje()));

        SetViewUtils.setView(hcxxtv,flightGetAssociateOrderInfo.getHdxx());

        SetViewUtils.setView(hccjrtv,flightGetAssociateOrderInfo.getCjrxmn());

        return cvh.convertView;
    }

    /**
     * Walks all orders in list order and, for each checked one, converts every FlightPayInfo in
     * its jgzcjh list with changeToOrderInfo, so an order with three payment entries adds three
     * OrderInfo items. A checked order with a null or empty list adds nothing. The main order
     * counts only if its flag is set, which getView does when row 0 is bound.
     */
    public ArrayList<OrderInfo> getChoosedOrderInfos(){
        ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
        for(int i = 0;i<glddjh.size();i++){
            FlightGetAssociateOrderInfo flightGetAssociateOrderInfo = glddjh.get(i);
            boolean ischeck = flightGetAssociateOrderInfo.ischeck();
            if(ischeck){
                List<FlightPayInfo> jgzcjh = flightGetAssociateOrderInfo.getJgzcjh();
                if(jgzcjh == null || jgzcjh.isEmpty()){
                    continue;
                }else {
                    for(int j = 0;j<jgzcjh.size();j++){
                        FlightPayInfo flightPayInfo = jgzcjh.get(j);
                        OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
                        orderInfoList.add(orderInfo);
                    }
                }
            }
        }
        return orderInfoList;
    }
}

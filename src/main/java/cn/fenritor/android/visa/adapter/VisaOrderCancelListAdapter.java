/*
 * Feeds a ListView of visa cancellation and refund records. It reuses the order list's row layout
 * but fills it with its own fields and fixed labels. getView fills a HolderView cached in the row
 * tag from the item at the position. updataFlis replaces the backing list with the one in a
 * VisaOrderCancelListResponse and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class VisaOrderCancelListAdapter extends BaseAdapter {
    private ArrayList<VisaOrderListCancelInfos> cancelInfoses;
    private Context context;
    private VisaOrderCancelListResponse cancelListResponse;
    /**
     * Set to the item of the most recent getView call, which follows the order in which rows are
     * drawn, not any user selection.
     */
    public VisaOrderListCancelInfos item;
    public VisaOrderCancelListAdapter(Context context,ArrayList<VisaOrderListCancelInfos> cancelInfoses){
        this.context = context;
        this.cancelInfoses = cancelInfoses;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return cancelInfoses==null?0:cancelInfoses.size();
    }

    @Override
    public VisaOrderListCancelInfos getItem(int position) {
        // There is no bounds check, so position must lie within 0 to getCount()-1.
        return cancelInfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A row is inflated and its views cached in the tag only when there is no view to recycle;
        // a recycled row's holder is read back from its tag.
        if (convertView==null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.visa_order_listview_item, null);
            holderView.title_tv = (TextView)convertView.findViewById(R.id.visa_order_list_title);
            holderView.people_tv = (TextView)convertView.findViewById(R.id.visa_order_list_people);
            holderView.date_tv = (TextView)convertView.findViewById(R.id.banli_renshu_title);
            holderView.state_tv = (TextView)convertView.findViewById(R.id.jiage_title);
            holderView.price_tv = (TextView)convertView.findViewById(R.id.visa_order_list_price);
            holderView.renshu_title = (TextView)convertView.findViewById(R.id.visa_order_list_state);
            holderView.date_title = (TextView)convertView.findViewById(R.id.visa_orderlist_datetype_title_tv);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        item = getItem(position);
        holderView.title_tv.setText(item.getQzmc());
        // The count qxrs gets the suffix "人", and the refund amount tkje is formatted by
        // FormatUtils.formatPrice and prefixed with "¥".
        holderView.people_tv.setText(item.getQxrs()+"人");
        holderView.date_tv.setText(item.getSqsj());
        holderView.state_tv.setText(item.getTpmc());
        holderView.price_tv.setText("¥"+FormatUtils.formatPrice(item.getTkje()));
        // Both labels are written on every bind because VisaOrderListAdapter writes different
        // labels into the same views of the shared layout.
        holderView.renshu_title.setText("退款");
        holderView.date_title.setText("申请");
        return convertView;
    }

    public void updataFlis(VisaOrderCancelListResponse cancelListResponse){
        this.cancelListResponse = cancelListResponse;
        // The response must be non-null, and the cast requires getTpxxjh to return an ArrayList at
        // runtime or it throws ClassCastException.
        cancelInfoses = (ArrayList<VisaOrderListCancelInfos>) cancelListResponse.getTpxxjh();
        notifyDataSetChanged();
    }
    private class HolderView{
        TextView title_tv;
        TextView people_tv;
        TextView date_tv;
        TextView state_tv;
        TextView price_tv;
        TextView renshu_title;
        TextView date_title;
    }
}

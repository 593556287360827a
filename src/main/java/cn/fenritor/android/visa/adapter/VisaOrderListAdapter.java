/*
 * Feeds a ListView of visa orders, each row showing title, applicant count, travel date, status
 * name and order amount. getView fills a HolderView cached in the row tag from the item at the
 * position. updataFlis swaps in the list from a VisaOrderListResponse and redraws. The row layout
 * is the one VisaOrderCancelListAdapter also uses, with different data and labels.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class VisaOrderListAdapter extends BaseAdapter {
    private ArrayList<VisaOrderListInfo> listInfos;
    private  VisaOrderListResponse responses;
    private Context context;
    /**
     * Set to the item of the most recent getView call, which follows drawing order rather than any
     * selection.
     */
    public VisaOrderListInfo item;
    public VisaOrderListAdapter(Context context,ArrayList<VisaOrderListInfo> listInfos){
        this.context = context;
        this.listInfos = listInfos;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return listInfos==null?0:listInfos.size();
    }

    @Override
    public VisaOrderListInfo getItem(int position) {
        return listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A new row is inflated and its views cached in the tag only when convertView is null;
        // otherwise the cached holder is reused.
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
        // qzrs gets the suffix "人", so 2 becomes "2人"; the amount ddje goes through
        // FormatUtils.formatPrice with a "¥" prefix.
        holderView.people_tv.setText(item.getQzrs()+"人");
        holderView.date_tv.setText(item.getCfrq());
        holderView.state_tv.setText(item.getZtmc());
        holderView.price_tv.setText("¥"+ FormatUtils.formatPrice(item.getDdje()));
        // These labels are set on every bind because the cancel list writes its own labels into
        // the same views of the shared layout.
        holderView.renshu_title.setText("办理");
        holderView.date_title.setText("旅行");

        return convertView;
    }

    public void updataFlis(VisaOrderListResponse responses){
        this.responses = responses;
        // The response must be non-null; the list it returns replaces the current one by
        // reference.
        listInfos = responses.getDdxxjh();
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

/*
 * Binds a list of Contact passengers to numbered rows for an order detail screen, showing each
 * one's name, a cost-centre value and, when present, the getWbsxmc text in a layout that is
 * otherwise hidden. The constructor replaces a null list, and refreshView ignores one, so datas
 * always holds a list. getView reuses rows through a HolderView kept as the view tag and fills
 * them from getItem.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 差旅乘机人
 */
public class OrderDetailTravelPassagerAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<Contact> datas;

    public OrderDetailTravelPassagerAdapter(Context context, ArrayList<Contact> datas) {
        this.context = context;
        // A null list becomes an empty one, so the adapter starts with zero rows instead of
        // failing in getCount or getItem.
        this.datas = datas == null ? new ArrayList<Contact>() : datas;
    }

    @Override
    public int getCount() {
        return null != datas ? datas.size() : 0;
    }

    @Override
    public Contact getItem(int position) {
        // Positions at or past the end return null instead of throwing, and getView then returns
        // the row without binding anything.
        if (getCount() > position) {
            return datas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // A new row is inflated and its child views are looked up once; the holder is stored as
        // the tag so a recycled row skips findViewById.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.order_detail_travel_fragment_list_item, null);
            holderView.order_detail_travel_fragment_listview_item_name = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_name);
            holderView.order_detail_travel_fragment_listview_item_violation_layout = (LinearLayout) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation_layout);
            holderView.order_detail_travel_fragment_listview_item_violation = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation);
            holderView.order_detail_travel_fragment_listview_item_costcentre = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_costcentre);
            holderView.order_detail_travel_fragment_listview_item_number = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_number);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        Contact model = getItem(position);
        if (model != null) {
            // Rows are numbered from 1: position 0 shows "1" and position 4 shows "5".
            SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_number, (position + 1) + "");
            SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_name, model.getName());
            // A blank cost-centre value shows the fallback text 无 instead of an empty field.
            SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_costcentre, StringUtils.isNotBlank(model.getCmc()) ? model.getCmc() : "无");
            // The layout is shown only for a non-blank getWbsxmc value and hidden otherwise, so a
            // recycled row never keeps the previous passenger's text visible.
            if (StringUtils.isNotBlank(model.getWbsxmc())) {
                SetViewUtils.setVisible(holderView.order_detail_travel_fragment_listview_item_violation_layout, true);
                SetViewUtils.setView(holderView.order_detail_travel_fragment_listview_item_violation, model.getWbsxmc());
            } else {
                SetViewUtils.setVisible(holderView.order_detail_travel_fragment_listview_item_violation_layout, false);
            }
        }
        return convertView;
    }

    private static class HolderView {
        private TextView order_detail_travel_fragment_listview_item_name, order_detail_travel_fragment_listview_item_costcentre, order_detail_travel_fragment_listview_item_number,
                order_detail_travel_fragment_listview_item_violation;
        private LinearLayout order_detail_travel_fragment_listview_item_violation_layout;
    }

    /**
     * A null list is ignored and the current rows stay; any other list replaces the held reference
     * as is and triggers a redraw.
     */
    public void refreshView(ArrayList<Contact> datas) {
        if (null != datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }
}

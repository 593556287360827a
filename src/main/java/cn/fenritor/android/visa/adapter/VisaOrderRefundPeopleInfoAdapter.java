/*
 * Fills one app layout row per refund applicant, showing the lkxm name and leaving the state field
 * blank. updateData swaps in a new list and redraws. A null list gives no rows.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * The applicants of a visa refund order, in the row of the order's applicant list.
 */
public class VisaOrderRefundPeopleInfoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VisaOrderRefundDetails> list;

    public VisaOrderRefundPeopleInfoAdapter(Context context, ArrayList<VisaOrderRefundDetails> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(ArrayList<VisaOrderRefundDetails> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderRefundDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only this layout is ever inflated here, so both id lookups below find their
            // TextViews in a reused row too.
            convertView = View.inflate(context, R.layout.visa_order_detail_custominfo_item, null);
        }
        TextView name_tv = (TextView) convertView.findViewById(R.id.visa_order_detail_people_name);
        TextView state_tv = (TextView) convertView.findViewById(R.id.visa_order_detail_state);
        name_tv.setText(getItem(position).getLkxm());
        // Cleared on every bind so a recycled row never shows text left over from an earlier use.
        state_tv.setText("");
        return convertView;
    }
}

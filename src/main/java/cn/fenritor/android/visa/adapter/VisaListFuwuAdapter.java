/*
 * Shows the packages of one visa list entry as plain text rows built in code, one tcflmc value per
 * row. A null list shows nothing.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaListTaocanInfos;

import java.util.List;

/**
 * The packages of a visa list row, one name per row.
 */
public class VisaListFuwuAdapter extends BaseAdapter {

    private Context context;
    private List<VisaListTaocanInfos> list;

    public VisaListFuwuAdapter(Context context, List<VisaListTaocanInfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaListTaocanInfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
            // The padding is 8 dp in pixels. At a density of 3.0 that is 24 px at the sides and 12
            // px at the top and bottom.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
        } else {
            // Only views this adapter created come back here as convertView, which is why the cast
            // to TextView holds.
            textView = (TextView) convertView;
        }
        textView.setText(getItem(position).getTcflmc());
        return textView;
    }
}

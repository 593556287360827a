/*
 * Lists the delivery options for a visa order, one row each, showing name and price with a
 * single-choice check mark. The check comes from each item's own flag. This adapter only reads
 * that flag, so the choice is made by changing the items and refreshing the list.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;

import java.util.List;

/**
 * The ways of delivery of a new visa order: name and price, the chosen one checked.
 */
public class Dispatch_info_adapter extends BaseAdapter {

    private Context context;
    private List<VisaDispatchInfo> list;

    public Dispatch_info_adapter(Context context, List<VisaDispatchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaDispatchInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and every bind sets both the text and the check state. A recycled row
        // therefore never keeps the previous item's mark.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
        }
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        VisaDispatchInfo info = getItem(position);
        // Name and price are joined with two spaces and a yuan sign. How the price is formatted is
        // up to FormatUtils.
        textView.setText(info.getName() + "  ¥" + FormatUtils.formatPrice(info.getPrice()));
        textView.setChecked(info.isSelect());
        return convertView;
    }
}

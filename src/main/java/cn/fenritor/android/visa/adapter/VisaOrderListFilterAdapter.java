/*
 * Lists the options of an order list filter with a single-choice mark taken from each option's
 * ischoosed flag. Choosing happens outside this adapter, by changing the flags and then calling
 * updateData with the list.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.fenritor.android.visa.entity.VisaOrderListFilter;

import java.util.ArrayList;

/**
 * The options of an order list filter dialog, the chosen ones checked.
 */
public class VisaOrderListFilterAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VisaOrderListFilter> list;

    public VisaOrderListFilterAdapter(Context context, ArrayList<VisaOrderListFilter> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws. A null list gives zero rows, since getCount checks
     * for it.
     */
    public void updateData(ArrayList<VisaOrderListFilter> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderListFilter getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform single-choice layout holds a CheckedTextView as text1, which the cast
            // below relies on.
            convertView = View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
        }
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        VisaOrderListFilter filter = getItem(position);
        textView.setText(filter.getName());
        // Set on every bind, including unchecked, so a reused row cannot keep the previous
        // option's mark.
        textView.setChecked(filter.ischoosed());
        return convertView;
    }
}

/*
 * Feeds the rows of an add dialog. Each row is the platform's one-line text item, with the
 * choice's icon drawn at its left and its name as the text.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.AddTypeDialogListinos;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an "add" dialog: each choice's icon followed by its name.
 */
public class AddTypeDialogAdapter extends BaseAdapter {

    private Context context;
    private List<AddTypeDialogListinos> list;

    public AddTypeDialogAdapter(Context context, List<AddTypeDialogListinos> list) {
        this.context = context;
        // Null becomes an empty list, so getCount returns 0 instead of throwing. A non-null list
        // is kept by reference, so later changes to it show after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<AddTypeDialogListinos>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddTypeDialogListinos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        TextView textView = (TextView) convertView;
        AddTypeDialogListinos item = getItem(position);
        textView.setText(item.getName());
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getImg(), 0, 0, 0);
        // Sets a 10dp gap between icon and text, converted to pixels and truncated by the int
        // cast; at density 1.5 it is 15 px.
        textView.setCompoundDrawablePadding((int) (10 * context.getResources().getDisplayMetrics().density));
        return convertView;
    }
}

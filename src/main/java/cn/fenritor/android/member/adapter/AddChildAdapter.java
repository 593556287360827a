/*
 * Feeds a list of Contact items to a list widget, showing each item's name in the platform's
 * one-line row and reusing recycled rows where it can.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text per item, in the platform's simple list row.
 */
public class AddChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor overwrites this initial list, so a null passed in stays null, and getCount
     * has to guard against it.
     */
    private List<Contact> list = new ArrayList<Contact>();

    public AddChildAdapter(Context context, List<Contact> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check, so position must stay below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id shifts when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; false keeps the new row unattached,
        // because the list attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Contact item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        return convertView;
    }
}

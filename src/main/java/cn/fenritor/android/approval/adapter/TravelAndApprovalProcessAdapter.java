/*
 * Lists plain step texts, one per row, each prefixed with its position counted from 1.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a process (borrowing, reimbursement), shown in order and numbered from 1.
 */
public class TravelAndApprovalProcessAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public TravelAndApprovalProcessAdapter(Context context, List<String> list) {
        this.context = context;
        // A null list becomes an empty one, so the list simply shows no rows.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions start at 0, so position + 1 is the shown number: the step at position 2 reads
        // "3. " before its text. The cast relies on simple_list_item_1 having a TextView root.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((position + 1) + ". " + getItem(position));
        return convertView;
    }
}

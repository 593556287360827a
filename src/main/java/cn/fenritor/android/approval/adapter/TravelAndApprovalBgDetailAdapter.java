/*
 * Shows change items in the platform's two-line row, with the item's bgsxmc on the top line and
 * its bgsm beneath. refreshAdapter swaps in a new list and redraws, and a null list in either the
 * constructor or refreshAdapter is treated as empty.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a change request (变更事项): each item's name with its explanation below.
 */
public class TravelAndApprovalBgDetailAdapter extends BaseAdapter {

    private Context context;
    private List<TravelAndApprovalBgHistoryinfo> list;

    public TravelAndApprovalBgDetailAdapter(Context context, List<TravelAndApprovalBgHistoryinfo> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<TravelAndApprovalBgHistoryinfo>() : list;
    }

    /**
     * Keeps the given list by reference rather than copying it, then notifies so the attached list
     * view asks getCount and getView again.
     */
    public void refreshAdapter(List<TravelAndApprovalBgHistoryinfo> list) {
        this.list = list == null ? new ArrayList<TravelAndApprovalBgHistoryinfo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TravelAndApprovalBgHistoryinfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 holds two TextViews with the ids text1 and text2, which are
            // filled below. Rows are recycled, so both lines are set on every call and no stale
            // text remains.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TravelAndApprovalBgHistoryinfo item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getBgsxmc());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getBgsm());
        return convertView;
    }
}

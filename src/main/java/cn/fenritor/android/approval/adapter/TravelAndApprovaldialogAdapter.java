/*
 * Lists named choices in single-choice rows, each ticked from its own choosed flag. The adapter
 * sets no click handling, so whoever changes the flags must call refreshAdapter or
 * notifyDataSetChanged to update the ticks.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of a base-data dialog (such as the travel types): each name, ticked when chosen.
 */
public class TravelAndApprovaldialogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so the dialog can be drawn before refreshAdapter supplies choices.
     */
    private List<TravelAndApprovalShijianinfos> list = new ArrayList<>();

    public TravelAndApprovaldialogAdapter(Context context) {
        this.context = context;
    }

    public void refreshAdapter(List<TravelAndApprovalShijianinfos> list) {
        this.list = list == null ? new ArrayList<TravelAndApprovalShijianinfos>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TravelAndApprovalShijianinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below relies on simple_list_item_single_choice having a CheckedTextView
            // root.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView textView = (CheckedTextView) convertView;
        textView.setText(getItem(position).getSjmc());
        // Set on every call because a recycled row would otherwise keep the tick of the item it
        // showed before.
        textView.setChecked(getItem(position).isChoosed());
        return convertView;
    }
}

/*
 * Backs an AdapterView with a list of strings, each drawn in the platform's simple_list_item_1
 * row, and reuses convertView when one is given. Data arrives through the constructor or through
 * refresh. Both put an empty list in place of null, so the count becomes zero rather than failing.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Words shown side by side in the horizontal list of the keyword search, one per cell.
 */
public class TravelHorizontalListViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public TravelHorizontalListViewAdapter(Context context, List<String> list) {
        this.context = context;
        // The list is kept by reference, so a caller's edits appear once the view next redraws.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    public void refresh(List<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}

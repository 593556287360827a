/*
 * Flattens a map of date to trips into two index-aligned lists and draws each row as an optional
 * date header above the row the inner adapter builds for the same position. fill refills both
 * lists in place. notifyDataSetChanged is overridden so every refresh also reaches the inner
 * adapter.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's trips grouped by travel date: one row per trip, in date order, with the date shown
 * above the first trip of each day. A row is drawn by TravelAndApprovalMytravelAdapter, so the
 * context must be the TravelAndApprovalMyTravelActivity that adapter calls back. getCount() is the
 * number of trips, which the screen uses as its paging offset.
 */
public class TravelAndApprovalTravelDateAdapter extends BaseAdapter {

    private Context context;
    /**
     * items and dates always have the same length: dates.get(i) is the key under which
     * items.get(i) arrived.
     */
    private List<TravelAndApprovalGetReimburseListinfos> items = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private TravelAndApprovalMytravelAdapter itemAdapter;

    public TravelAndApprovalTravelDateAdapter(Context context, HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        this.context = context;
        // The inner adapter is built before fill with the same items object that fill clears and
        // refills but never reassigns.
        itemAdapter = new TravelAndApprovalMytravelAdapter(context, items);
        fill(map);
    }

    public void update(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        fill(map);
        notifyDataSetChanged();
    }

    /**
     * Drops the check of the given trip, dropped from the selection elsewhere, where it is shown.
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos item) {
        for (TravelAndApprovalGetReimburseListinfos shown : items) {
            // Matches a trip by identity or by an equal non-null mxid, and clears every match, not
            // only the first. item must not be null when a shown trip has an mxid.
            if (shown == item || (shown.getMxid() != null && shown.getMxid().equals(item.getMxid()))) {
                shown.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    private void fill(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
        items.clear();
        dates.clear();
        if (map == null) {
            return;
        }
        // The TreeMap copy sorts keys in natural String order and throws NullPointerException on a
        // null key. Keys B with two trips and A with one give items A1, B1, B2 and dates A, B, B.
        for (Map.Entry<String, List<TravelAndApprovalGetReimburseListinfos>> entry
                : new TreeMap<String, List<TravelAndApprovalGetReimburseListinfos>>(map).entrySet()) {
            // A date whose list is null adds no rows.
            if (entry.getValue() == null) {
                continue;
            }
            for (TravelAndApprovalGetReimburseListinfos item : entry.getValue()) {
                items.add(item);
                dates.add(entry.getKey());
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // A header is added only where the date differs from the row above: with dates A, B, B,
        // positions 0 and 1 get one and position 2 does not.
        if (position == 0 || !dates.get(position).equals(dates.get(position - 1))) {
            TextView dateView = new TextView(context);
            // At density 2.0 this is 20 px of padding, with 10 px at the bottom.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            dateView.setPadding(padding, padding, padding, padding / 2);
            dateView.setText(dates.get(position));
            row.addView(dateView);
        }
        // Passes null as convertView, since the outer row is new on every call and has no view to
        // recycle.
        row.addView(itemAdapter.getView(position, null, row));
        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
    }
}

/*
 * Lists search history entries as plain TextViews and turns a tap into a new screen.
 * refreshAdapter copies the given entries into the adapter's own list and redraws. getView reuses
 * or builds a padded TextView and binds a click handler to it, which starts the chosen Activity
 * and then closes the host if the host is an Activity.
 */
package cn.fenritor.android.ticket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;

import java.util.ArrayList;

/**
 * The ticket search history. A scenic spot (type "1") opens its details; a keyword (type "0")
 * searches it again, as the search screen does.
 */
public class TicketSearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TicketSearchHistory> list = new ArrayList<TicketSearchHistory>();

    public TicketSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared before copying, so a null argument empties it; later changes to the
     * caller's list do not show until the next refresh.
     */
    public void refreshAdapter(ArrayList<TicketSearchHistory> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TicketSearchHistory getItem(int position) {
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
            // This converts 12dp to pixels, truncated: density 1.5 gives 18, and density 1.33
            // gives 15 (15.96 cut). Padding is set only on new views; reused ones keep what they
            // already have.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        } else {
            textView = (TextView) convertView;
        }
        final TicketSearchHistory item = getItem(position);
        textView.setText(item.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Putting the constant first keeps a null type from throwing; null or any value
                // other than "1" takes the keyword branch.
                if ("1".equals(item.getType())) {
                    intent = new Intent(context, TicketSceneryDetailsActivity.class);
                    intent.putExtra("scenerId", item.getSceneryId());
                } else {
                    intent = new Intent(context, TicketNearSceneryActivity.class);
                    intent.putExtra("Title", item.getName());
                    intent.putExtra("type", 4);
                    intent.putExtra("Content", item.getName());
                }
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return textView;
    }
}

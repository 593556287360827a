/*
 * Builds one text cell per history entry, created in code and reused on scroll. Tapping a cell
 * opens the visa list for that country, records the pick with the current time, and closes the
 * hosting Activity.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaCountryHistory;

import java.util.List;

/**
 * The countries chosen before, as short name cells; a tap opens that country's visa list and saves
 * the entry again with a new time, as the vertical history list does.
 */
public class VisaCountryHistoryHorizontalAdapter extends BaseAdapter {

    private Context context;
    private List<VisaCountryHistory> list;

    public VisaCountryHistoryHorizontalAdapter(Context context, List<VisaCountryHistory> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the attached view to redraw.
     */
    public void update(List<VisaCountryHistory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaCountryHistory getItem(int position) {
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
            // The padding is 10 dp turned into pixels. At a density of 2.0 that gives 20 px at the
            // sides and 10 px at the top and bottom.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        } else {
            textView = (TextView) convertView;
        }
        // Final so the click listener can capture it. The listener is replaced on every bind, so a
        // reused cell always opens the entry it currently shows.
        final VisaCountryHistory history = getItem(position);
        textView.setText(history.getCountry());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target reads the country id, country name and a style of 0 from these
                // extras.
                Intent intent = new Intent(context, VisaListActivity.class);
                intent.putExtra("arriveCountryId", history.getCountryId());
                intent.putExtra("arriveCountryName", history.getCountry());
                intent.putExtra("style", 0);
                context.startActivity(intent);
                // A fresh record is built instead of changing the shown one, so the list behind
                // this adapter keeps its old time. Only country, id and island are carried over.
                VisaCountryHistory again = new VisaCountryHistory();
                again.setCountry(history.getCountry());
                again.setCountryId(history.getCountryId());
                again.setCreateDate(String.valueOf(System.currentTimeMillis()));
                again.setIsland(history.getIsland());
                VeDbUtils.saveVisaCountrySearchHistory(again);
                // Only an Activity host is closed; with any other kind of context the screen stays
                // open.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return textView;
    }
}

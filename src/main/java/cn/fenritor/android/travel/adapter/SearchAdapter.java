/*
 * Shows a list of Search items, one row each, from the platform's simple_list_item_1 layout, and
 * reuses convertView when one is given. refreshData swaps in the caller's list, or an empty one
 * for null, and redraws. A tap writes to the shared TravelCache singleton and opens
 * TravelProductListActivity with no intent extras, so that screen depends on the cache being set
 * first.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.Search;

import java.util.ArrayList;

/**
 * Route types found by the keyword search, one name per cell. Tapping one lists its products:
 * the route type (lxbh) and title go through TravelCache, which the product list reads.
 */
public class SearchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Search> list = new ArrayList<>();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(ArrayList<Search> list) {
        this.list = list == null ? new ArrayList<Search>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Search getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below relies on simple_list_item_1 having a TextView as its root view.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final Search item = getItem(position);
        ((TextView) convertView).setText(item.getLxmc());
        // A new listener is set on every bind and replaces the one left on a recycled row, so a
        // tap always acts on the item now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cache fields are set before the activity starts and stay set afterwards,
                // until the next tap overwrites them.
                TravelCache.getInstance().xllx = item.getLxbh();
                TravelCache.getInstance().tittle = item.getLxmc();
                context.startActivity(new Intent(context, TravelProductListActivity.class));
            }
        });
        return convertView;
    }
}

/*
 * Shows each HzlBen's getZdmc text in the platform's one-line row, and makes a tapped row close
 * the hosting activity with that item. The list is held as passed, not copied, so the owner and
 * the adapter see the same items.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;

import java.util.ArrayList;

/**
 * Grid of the airports (type "1") or train stations near the current location; picking one
 * returns it to CityHzlListViewActivity's caller as the "hzldx" extra with result code 101.
 */
public class LocationCityTrainStationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Object> list;
    private String type;

    public LocationCityTrainStationAdapter(Context context, ArrayList<Object> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; a recycled row is reused
            // and refilled below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Items must be HzlBen even though the list is typed Object; any other element throws
        // ClassCastException here.
        final HzlBen hzlBen = (HzlBen) list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(hzlBen.getZdmc());
        // A new listener is set on every bind, so a recycled row reports the item at its current
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a CityHzlListViewActivity, or the casts below fail on click.
                // The result is set before finish so it is delivered when the activity closes.
                Intent i = new Intent();
                i.putExtra("hzldx", hzlBen);
                ((CityHzlListViewActivity) context).setResult(101, i);
                ((CityHzlListViewActivity) context).finish();
            }
        });
        return convertView;
    }
}

/*
 * Shows ServiceType items in rows inflated from R.layout.dialog_list_item, with lxmc as the text
 * and the check image tied to choose. The adapter keeps the very list it is given, so flipping
 * choose on its items and calling notifyDataSetChanged redraws the marks.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * Rows of a dialog list of service types: the name, with the check mark on the chosen ones.
 */
public class AirportServiceSearchServiceTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ServiceType> list;

    public AirportServiceSearchServiceTypeAdapter(Context context, ArrayList<ServiceType> list) {
        this.context = context;
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        this.list = list != null ? list : new ArrayList<ServiceType>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ServiceType getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_list_item, null);
        }
        ServiceType item = getItem(position);
        ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setText(item.getLxmc());
        SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_check_img), item.isChoose());
        // Every row but the last shows dialog_list_item_lins: with three items, positions 0 and 1
        // show it and position 2 hides it.
        SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < list.size() - 1);
        return convertView;
    }
}

/*
 * Renders a trip itinerary as a list of stops, one TravelInfo per row. Each row shows the stop
 * number, the arrival city, the three meals, the lodging and a description, followed by a nested
 * list of the stop's entries from TravelChannelCityAdapter. The list is held by reference, both
 * from the constructor and from refreshData, so the caller's list is the one displayed.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelDetailsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TravelInfo> listDatas;

    /**
     * The list may be null, and getCount then reports zero rows.
     */
    public TravelDetailsAdapter(Context context, ArrayList<TravelInfo> listDatas) {
        this.context = context;
        this.listDatas = listDatas;
    }

    /**
     * Replaces the reference instead of copying it, then redraws. Changing the passed list later
     * and calling notifyDataSetChanged is enough to update the view.
     */
    public void refreshData(ArrayList<TravelInfo> listDatas) {
        this.listDatas = listDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public TravelInfo getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_details_adapter, null);
            holderView.daynumber = (TextView) convertView.findViewById(R.id.travel_details_daynumber_tv);
            holderView.destination = (TextView) convertView.findViewById(R.id.travel_details_destination_tv);
            holderView.breakfast = (TextView) convertView.findViewById(R.id.travel_details_breakfast_tv);
            holderView.lunch = (TextView) convertView.findViewById(R.id.travel_details_lunch_tv);
            holderView.dinner = (TextView) convertView.findViewById(R.id.travel_details_dinner_tv);
            holderView.accommodation = (TextView) convertView.findViewById(R.id.travel_details_accommodation_tv);
            holderView.introduce = (TextView) convertView.findViewById(R.id.travel_details_introduce_tv);
            holderView.listView = (ListView) convertView.findViewById(R.id.travel_channel_city_listview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        TravelInfo item = listDatas.get(position);
        // The stop label puts getSxh between 第 and 站; for example, sxh 3 gives 第3站.
        SetViewUtils.setView(holderView.daynumber, "第" + item.getSxh() + "站");
        // Cleared when the city name is blank, so a recycled row does not keep the previous
        // item's arrival text.
        if (StringUtils.isNotBlank(item.getCfcsmc())) {
            SetViewUtils.setView(holderView.destination, "抵达" + item.getCfcsmc());
        } else {
            holderView.destination.setText("");
        }
        SetViewUtils.setView(holderView.breakfast, item.getZcsm());
        SetViewUtils.setView(holderView.lunch, item.getZhcsm());
        SetViewUtils.setView(holderView.dinner, item.getWcsm());
        SetViewUtils.setView(holderView.accommodation, item.getJdsm());
        SetViewUtils.setView(holderView.introduce, item.getXcms());
        // A new nested adapter is built on every bind from the stop's getXcmxjh, so a recycled
        // row's inner ListView shows the current stop's entries.
        TravelChannelCityAdapter adapter = new TravelChannelCityAdapter(context, item.getXcmxjh());
        holderView.listView.setAdapter(adapter);
        return convertView;
    }

    /**
     * Row view cache kept in the tag. The ListView field holds the nested list for each stop.
     */
    private static class HolderView {
        TextView daynumber;//天数
        TextView destination;//目的地
        TextView breakfast;//早餐
        TextView lunch;//中餐
        TextView dinner;//晚餐
        TextView accommodation;//酒店住宿
        TextView introduce;//详情介绍
        ListView listView;
    }
}

/*
 * Feeds a sectioned list for picking a station, where each section is a CityContentGroupData with
 * a letter header and its entries. A section whose letter contains "当前位置" is drawn as a single row
 * that holds a grid of all its entries, and tapping its header asks the host to look up nearby
 * places. Every other section shows one row per HzlBen, formatted for airports when type is "1"
 * and for trains otherwise. Tapping such a row returns that HzlBen to the host
 * CityHzlListViewActivity as result 101 and closes it, so the adapter must be created with that
 * activity as its context.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.rentcar.adapter.LocationCityTrainStationAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CityHzlAdapter extends SectionedBaseAdapter {
    /**
     * Set by resreshData, which keeps the caller's list itself; while it is null the section count
     * is 0.
     */
    List<CityContentGroupData> cityContentGroupDatas;
    private Context context;
    private CacheFlightCityCompose cityCompose;
    private CacheTrainCityCompose trainCity;
    /**
     * "1" selects airport text and anything else selects train text; the constructor calls equals
     * on it, so it must not be null.
     */
    private String type;
    public CityHzlAdapter(Context context,String type) {
        this.type=type;
        this.context = context;
        // Only the cache for the chosen mode is created, and the other field stays null.
        if(type.equals("1")){
            cityCompose=new CacheFlightCityCompose();
        }else{
            trainCity=new CacheTrainCityCompose();
        }

    }

    public void resreshData(List<CityContentGroupData> cityContentGroupDatas) {
        this.cityContentGroupDatas = cityContentGroupDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return cityContentGroupDatas == null ? 0 : cityContentGroupDatas.size();
    }

    @Override
    public int getCountForSection(int section) {
        // The location section counts as one row, whatever its number of entries, because
        // getItemView puts all of those entries into one grid.
        if (cityContentGroupDatas.get(section).getLetter().contains("当前位置")) {
            return 1;
        } else {
            return cityContentGroupDatas.get(section).getItemEntityList().size();
        }
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public View getItemView(int section, final int position, View convertView, ViewGroup parent) {
        HoldeView viewHolder;
        // The same letter test as getCountForSection decides between the grid row and a plain row.
        boolean isLocationBar = cityContentGroupDatas.get(section).getLetter().contains("当前位置");

        if (convertView == null) {
            viewHolder = new HoldeView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.cityinfolistgroup_childview,
                    null);
            viewHolder.childviewtext = (TextView) convertView
                    .findViewById(R.id.childviewtext);
            viewHolder.childviewtextone = (TextView) convertView
                    .findViewById(R.id.childviewtextone);
            viewHolder.gridView = (ScrollViewForGridView) convertView
                    .findViewById(R.id.location_city_train_gridview);
            viewHolder.childviewissupport=(TextView) convertView.findViewById(R.id.childviewissupport);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HoldeView) convertView.getTag();
        }
        // Entries are plain Objects: location entries go to the grid adapter as a whole, and other
        // entries are cast to HzlBen.
        List<Object> li = cityContentGroupDatas.get(section).getItemEntityList();

        if (isLocationBar) {
            // A new grid adapter is made on each bind, and the cast requires the entry list to be
            // an ArrayList.
            LocationCityTrainStationAdapter adapter = new LocationCityTrainStationAdapter(context, (ArrayList<Object>) li, type);
            viewHolder.gridView.setAdapter(adapter);
            SetViewUtils.setVisible(viewHolder.gridView, true);
            SetViewUtils.setVisible(viewHolder.childviewtext, false);
            SetViewUtils.setVisible(viewHolder.childviewtextone, false);
            SetViewUtils.setVisible(viewHolder.childviewissupport,false);
            // A recycled view may still carry the listener of a plain row, so it is cleared here;
            // otherwise tapping the grid row would return a stale station.
            convertView.setOnClickListener(null);
        } else {
            SetViewUtils.setVisible(viewHolder.gridView, false);
            SetViewUtils.setVisible(viewHolder.childviewtext, true);
            SetViewUtils.setVisible(viewHolder.childviewtextone, true);

            final HzlBen hzlBen = (HzlBen) li.get(position);
            if(type.equals("1")){//机场
                // Airport rows show zdcs as the title, and below it zdmc followed directly by ckmc
                // with no separator, skipping blank parts; for example "A" and "B" give "AB".
                SetViewUtils.setView(viewHolder.childviewtext, hzlBen.getZdcs());
                StringBuffer buffer = new StringBuffer();
                if (StringUtils.isNotBlank(hzlBen.getZdmc())) {
                    buffer.append(hzlBen.getZdmc());
                }
                if (StringUtils.isNotBlank(hzlBen.getCkmc())) {
                    buffer.append(hzlBen.getCkmc());
                }
                SetViewUtils.setView(viewHolder.childviewtextone, buffer.toString());

            }else{//火车
                // Train rows show zdmc as the title, and below it "sfmc,zdcs": sfmc "P" and zdcs
                // "Q" give "P,Q", and a blank sfmc drops the comma, leaving "Q".
                SetViewUtils.setView(viewHolder.childviewtext, hzlBen.getZdmc());
                StringBuffer buffer = new StringBuffer();
                if (StringUtils.isNotBlank(hzlBen.getSfmc())) {
                    buffer.append(hzlBen.getSfmc());
                    buffer.append(",");
                }
                if (StringUtils.isNotBlank(hzlBen.getZdcs())) {
                    buffer.append(hzlBen.getZdcs());
                }
                SetViewUtils.setView(viewHolder.childviewtextone, buffer.toString());

                viewHolder.childviewtextone.setTextColor(Color.parseColor("#999999"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CityHzlAdapter.class);
                    // The tapped bean is sent back under the key "hzldx" with result code 101, and
                    // the picker closes; the casts need the context to be a
                    // CityHzlListViewActivity.
                    Intent i = new Intent();
                    i.putExtra("hzldx", hzlBen);
                    ((CityHzlListViewActivity) context).setResult(101, i);
                    ((CityHzlListViewActivity) context).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        CityContentGroupData cityContentGroupData = cityContentGroupDatas.get(section);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgroup_headview);
        TextView headText = cvh.getView(R.id.headviewtext, TextView.class);
        LinearLayout headLocationLayout = cvh.getView(R.id.head_view_location_lly, LinearLayout.class);

        // Only the location header shows the location layout, and tapping it calls
        // getNearPlace(true) on the host activity.
        if (cityContentGroupData.getLetter().contains("当前位置")) {
            SetViewUtils.setVisible(headLocationLayout, true);
            cvh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CityHzlAdapter.class);
                    ((CityHzlListViewActivity) context).getNearPlace(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            SetViewUtils.setVisible(headLocationLayout, false);
        }
        // The header shows the letter text itself, so the location header shows its "当前位置" label.
        headText.setText(cityContentGroupData.getLetter());
        return cvh.convertView;
    }

    /**
     * Caches the views of a plain or grid row; getItemView shows either the grid or the two text
     * views, depending on the kind of section.
     */
    class HoldeView {
        TextView childviewtext;
        TextView childviewtextone;
        ScrollViewForGridView gridView;
        LinearLayout head_view_location_lly;
        TextView  childviewissupport;
    }
}

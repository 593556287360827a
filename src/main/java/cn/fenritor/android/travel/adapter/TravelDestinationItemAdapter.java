/*
 * Shows hot destination cities as selectable tiles and keeps the user's picks in the shared
 * TravelCache list. refreshData loads the cities, and getView paints each tile selected or
 * unselected from the entity's own check flag. A tap toggles that flag, adds the entity to
 * TravelCache or removes it, caps the selection at 20, and reports the new count to the hosting
 * search activity. The flag lives on the entity and the picks live in the cache, so a selection is
 * still shown when a new adapter is built over the same entities.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelDestinationItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TravelKeywordHotCityinfos> list;

    public TravelDestinationItemAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * The old list is cleared, then replaced by a fresh list holding the given entries when those
     * are non-null. With null the adapter ends up empty.
     */
    public void refreshData(ArrayList<TravelKeywordHotCityinfos> list) {
        this.list.clear();
        if (list != null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelKeywordHotCityinfos getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_independent_destination_adapter, null);
            holderView.layout = (LinearLayout) convertView.findViewById(R.id.travel_independent_destination_layout);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travel_independent_destination_name_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_independent_destination_choose_img);
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final TravelKeywordHotCityinfos item = list.get(position);
        SetViewUtils.setView(holderView.name_tv, item.getRmmc());

        // Selected tiles get the blue background, the tick image and the theme colour. Unselected
        // tiles get the grey background, no tick and #333333 text. Both branches set all three, so
        // a recycled tile never keeps the other state.
        if (item.isCheck()) {
            holderView.layout.setBackgroundResource(R.drawable.check_blue_bg);
            SetViewUtils.setVisible(holderView.choose_img, true);
            holderView.name_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else {
            holderView.layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            SetViewUtils.setVisible(holderView.choose_img, false);
            holderView.name_tv.setTextColor(Color.parseColor("#333333"));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The context given at construction must be a TravelKeywordNewSearchActivity:
                // after every tap it is cast to one and handed the label and count of selected
                // destinations.
                MethodInfo.onClickEventEnter(v, TravelDestinationItemAdapter.class);
                // TravelCache's list is created here on first need, because a tap may arrive
                // before anything else has set it.
                if (TravelCache.getInstance().list == null) {
                    TravelCache.getInstance().list = new ArrayList<>();
                }
                // Deselecting clears the flag and removes the entity from the cache by equality.
                if (item.isCheck()) {
                    item.setCheck(false);
                    TravelCache.getInstance().list.remove(item);
                } else {
                    // The check is size > 19, so a new pick is accepted only while fewer than 20
                    // are held. With 19 selected a tap makes 20; with 20 selected it shows the
                    // limit toast and leaves the flag false.
                    if (TravelCache.getInstance().list.size() > 19) {
                        ToastUtils.Toast_default("目的地最多只能选择20个");
                    } else {
                        item.setCheck(true);
                        TravelCache.getInstance().list.add(item);
                    }

                }
                ((TravelKeywordNewSearchActivity) context).refreshBottom("已选目的地" + TravelCache.getInstance().list.size() + "个", "" + TravelCache.getInstance().list.size());
                // Redraws this grid so the changed flag is shown on the tile.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    private static class HolderView {
        LinearLayout layout;
        TextView name_tv;
        ImageView choose_img;
    }
}

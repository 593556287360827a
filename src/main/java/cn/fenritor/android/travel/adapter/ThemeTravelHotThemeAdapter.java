/*
 * Hot-theme grid for the theme-tour screen: one cell per theme plus a trailing "查看全部" cell.
 * refreshData copies the given themes into the adapter's own list. Tapping a theme stores its
 * number and name in TravelCache and opens the product list, and tapping the trailing cell opens
 * the all-themes screen.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelAllThemeActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ThemeTravelHotThemeAdapter extends BaseAdapter {
    Context context;
    ArrayList<HotTheme> list;

    public ThemeTravelHotThemeAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; refreshData clears it and copies items in, so it is never
        // null and the caller's list is not kept.
        list = new ArrayList<HotTheme>();
    }

    @Override
    public int getCount() {
        // One extra cell for "查看全部": with 5 themes the count is 6, positions 0 to 4 show themes
        // and position 5 is the all-themes cell, and an empty list still shows that one cell.
        return list == null ? 0 : list.size() + 1;
    }

    /**
     * Valid only for positions below list.size(); the trailing cell has no backing item.
     */
    @Override
    public HotTheme getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.theme_travel_hot_theme_adapter, null);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.theme_travel_hot_theme_name_tv);
            holderView.img = (ImageView) convertView.findViewById(R.id.theme_travel_hot_theme_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // getCount() - 1 equals list.size(), so this separates theme cells from the trailing cell.
        if (position < getCount() - 1) {
            HotTheme theme = list.get(position);
            SetViewUtils.setView(holderView.name_tv, theme.getZtmc());
            // Fallback image options use a fixed 47 by 47 size instead of the view's measured
            // size.
            ImageOptions imageOptions = TravelLogic.getThemeFailedImage(47, 47);
            x.image().bind(holderView.img, theme.getZttp(), imageOptions);
        } else {
            SetViewUtils.setView(holderView.name_tv, "查看全部");
            holderView.img.setImageResource(R.mipmap.travel_all_theme);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ThemeTravelHotThemeAdapter.class);
                // The same position test as in getView decides between a theme search and the
                // all-themes screen.
                if (position < getCount() - 1) {
                    Intent intent = new Intent(context, TravelProductListActivity.class);
                    // The theme number and name are stored in TravelCache before startActivity,
                    // because the intent carries no extras.
                    TravelCache.getInstance().ztbh = list.get(position).getZtbh();
                    TravelCache.getInstance().tittle = list.get(position).getZtmc();// 主题游主题查询
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TravelAllThemeActivity.class);
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    public void refreshData(ArrayList<HotTheme> list) {
        this.list.clear();
        // A null or empty input leaves only the trailing "查看全部" cell after the redraw.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static class HolderView {
        TextView name_tv;
        ImageView img;
    }

}

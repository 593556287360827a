/*
 * Keyword-search result list: each row shows a scenic spot name, with the part matching the
 * current search text coloured. Tapping a row saves the spot to the search history, writes
 * keyword, title and search type 3 into TravelCache, and opens the product list with the spot
 * passed as a Serializable extra. The host context must be a TravelKeywordSearchActivity, because
 * getView casts to it to read the typed text.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ScenicSpot;
import cn.fenritor.android.travel.entity.Search;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {
    /**
     * Starts as an empty list; refresh replaces it by reference and may set it to null, which
     * getCount turns into zero rows.
     */
    ArrayList<ScenicSpot> list = new ArrayList<ScenicSpot>();
    Search last;
    Context context;

    public ListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the caller's list and redraws; the adapter keeps that reference, so later changes
     * to the list show up on the next redraw.
     */
    public void refresh(ArrayList<ScenicSpot> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ScenicSpot getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_keyword_lisview_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.travel_keyword_listview_tv);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        final ScenicSpot scenicSpot = getItem(position);
        if (scenicSpot != null) {
            String name = scenicSpot.getJqmc();
            // Plain text is set first, so a recycled row never keeps the highlight from an earlier
            // spot when the current name has no match.
            SetViewUtils.setView(hodler.name, name);
            // Casts the context to TravelKeywordSearchActivity to get the live search text; any
            // other host context throws ClassCastException.
            String word = ((TravelKeywordSearchActivity)context).getViewText();
            SpannableString spannableString = new SpannableString(name);
            // Only the first occurrence is coloured: for name "West Lake Park" and word "Lake",
            // indexOf gives 5 and the span covers characters 5 to 9.
            if (!TextUtils.isEmpty(word) && name.indexOf(word) > -1) {
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),name.indexOf(word), name.indexOf(word)+word.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hodler.name.setText(spannableString);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ListViewAdapter.class);
                Intent intent = new Intent(context, TravelProductListActivity.class);
                Bundle data = new Bundle();
                // TYPE 7 together with the ScenicSpot extra tells TravelProductListActivity to
                // query the products for this spot.
                data.putInt("TYPE", 7);
                //点击景区 直接查询产品列表 传景区对应的id
                data.putSerializable("ScenicSpot", scenicSpot);
                intent.putExtras(data);
                //记录选中景区到历史记录列表
                TravelSearchHistory history = new TravelSearchHistory(scenicSpot.getJqmc(), scenicSpot.getJqbh(), VeDate.getStringDate());
                history.setSfjq("1");
                VeDbUtils.saveTravelSearchHistory(history);
                // TravelCache is filled before startActivity so the opened screen can read the
                // keyword, title and search type 3.
                TravelCache.getInstance().gjz = scenicSpot.getJqmc();
                TravelCache.getInstance().tittle = scenicSpot.getJqmc();
                TravelCache.getInstance().searchType = 3;
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    private static class Hodler {
        TextView name;
    }
}

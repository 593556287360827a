/*
 * Fills a grid of city names from a list of strings, one text cell each. Tapping a cell opens the
 * travel product list, passing the city name and a type code of 5 in the intent extras. It also
 * saves a search history entry that holds the name and the current time, then finishes the hosting
 * keyword search activity. The caller's list is kept by reference and there is no method to
 * replace it.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelSearchCityGvAdapter extends BaseAdapter{

    /**
     * This is the same list object the caller passed, so outside changes appear after the next
     * notifyDataSetChanged.
     */
    ArrayList<String> list;
    Context context;
    public TravelSearchCityGvAdapter(ArrayList<String> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private class Hodler{
        TextView textView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler  = null ;
        // A cell is inflated only when no recycled view is offered; otherwise its holder is read
        // back from the tag.
        if(convertView==null){
            hodler = new Hodler();
            convertView = View.inflate(context, R.layout.service_advantage_dialog_item, null);
            hodler.textView = (TextView)convertView.findViewById(R.id.service_advantage_dialog);
            convertView.setTag(hodler);
        }else{
            hodler = (Hodler) convertView.getTag();
        }
        // The city name is captured by the listener, and a new listener is set on every bind, so a
        // recycled cell always opens the city it currently shows.
        final String item = (String) getItem(position);
        SetViewUtils.setView(hodler.textView, item);
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelSearchCityGvAdapter.class);
                Intent intent = new Intent(context, TravelProductListActivity.class);
                Bundle bundle = new Bundle();
                // TYPE 5 and CITY are the extras handed to the product list; the seasonal adapter
                // sends type 4 under the same keys.
                bundle.putInt("TYPE", 5);
                bundle.putString("CITY", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
                
                TravelSearchHistory entity = new TravelSearchHistory();
                entity.setName(item);
                // The creation date is the string form of System.currentTimeMillis, i.e. epoch
                // milliseconds as text.
                entity.setCreateDate(String.valueOf(System.currentTimeMillis()));
                // The history entry is saved before the cast and finish. If the context is not a
                // TravelKeywordSearchActivity, the cast throws after the new screen has been
                // started and the history written.
                VeDbUtils.saveTravelSearchHistory(entity);
                ((TravelKeywordSearchActivity)context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
   
}

/*
 * Shows a grid of image cells, each loaded from a string in the list through xUtils image binding.
 * Every cell carries the same fixed label. Any tap opens the travel product list with type 4 and
 * that fixed label as the city, then finishes the hosting keyword search activity, so the cell's
 * own string never reaches the next screen. refresh swaps in a new list object and redraws.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.x;

public class TravelSeasonHotAdapter extends BaseAdapter{

    ArrayList<String> list;
    Context context;
    public TravelSeasonHotAdapter(ArrayList<String> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, including one passed to refresh, gives zero cells.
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
        ImageView img;
        TextView layout;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler  = null ;
        // The holder keeps both the image and label views, so recycled cells skip the lookups.
        if(convertView==null){
            hodler = new Hodler();
            convertView = View.inflate(context, R.layout.season_hot_item, null);
            hodler.img = (ImageView)convertView.findViewById(R.id.season_hot_img);
            hodler.layout = (TextView)convertView.findViewById(R.id.season_hot_tv);
            convertView.setTag(hodler);
        }else{
            hodler = (Hodler) convertView.getTag();
        }
        // The item is used only as the image source; neither the label nor the click target
        // depends on it.
        final String item = (String) getItem(position);
        SetViewUtils.setView(hodler.layout, "意大利");
        // Each bind points the reused ImageView at the string for the current position.
        x.image().bind(hodler.img, item);
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelSeasonHotAdapter.class);
                Intent intent = new Intent(context, TravelProductListActivity.class);
                Bundle bundle = new Bundle();
                // TYPE 4 with the fixed CITY value; the city grid adapter sends 5 with the tapped
                // name.
                bundle.putInt("TYPE", 4);
                bundle.putString("CITY", "意大利");
                intent.putExtras(bundle);
                // The context must be a TravelKeywordSearchActivity, or the cast after
                // startActivity throws.
                context.startActivity(intent);
                ((TravelKeywordSearchActivity)context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
    public void refresh(ArrayList<String> list) {
        // The reference is replaced, not copied, so later changes to the passed list show on the
        // next redraw.
        this.list = list;
        notifyDataSetChanged();
    }
}

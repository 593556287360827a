/*
 * Lets the user pick transport categories on TravelRouteScreenActivity. Row 0 is handled as a
 * reset, and the other rows toggle. The categories are the response's own jtgjjh list. The chosen
 * categories are tracked in a separate chooses list, which starts as a copy of the cached screen
 * data. Each tap updates the Category flags and chooses, passes both lists to the response, calls
 * the activity's refreshWidget with chooses and redraws the list. CacheTrafficWayData stores
 * chooses back in the cache, and clearCacheTrafficWayData empties it.
 */
package cn.fenritor.android.travel.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelTrafficWayAdapter extends BaseAdapter{
    ArrayList<Category> list;
    /**
     * Drives whether a row is drawn as checked: getView tests membership in this list, not the
     * Category's own flag.
     */
    ArrayList<Category> chooses;
    TravelGetTripBasicDataResponse response;
    FragmentActivity context;
    /**
     * Returns the live list, so callers see every later tap.
     */
    public ArrayList<Category> getChooses() {
        return chooses;
    }
    public TravelTrafficWayAdapter(TravelGetTripBasicDataResponse response,FragmentActivity context){
        this.response=response;
        this.context=context;
        // Holds the response's own list, so the setChoose calls in the click handler change the
        // Category objects inside the response.
        list=response.getJtgjjh();
        if(chooses==null){
            chooses=new ArrayList<>();
        }
        // Copies the cached entries into this adapter's own list, so taps do not touch the cached
        // list until CacheTrafficWayData stores chooses back.
        if(TravelCache.getInstance().travelRouteScreenCacheData.getList()!=null) {
            chooses.clear();
            chooses.addAll(TravelCache.getInstance().travelRouteScreenCacheData.getList());
        }
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only the layout is reused; the CheckBox is looked up again on every bind because no
        // holder is kept.
        if(view==null){
            view=View.inflate(context, R.layout.travel_traffic_way_fragment_adapter,null);
        }
        CheckBox tv=(CheckBox)view.findViewById(R.id.travel_traffic_fragment_adapter_tv);
        final Category content=list.get(position);
        SetViewUtils.setView(tv,content.getJtmc());
        // Both the colour and the checked state are set in each branch, so a recycled row does not
        // keep the state of the category it showed before.
        if(chooses.contains(content)){
            tv.setTextColor(Color.parseColor("#3399ff"));
            tv.setChecked(true);
        }else{
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setChecked(false);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelTrafficWayAdapter.class);
                // Tapping row 0 clears every category's flag and empties chooses, then sets the
                // flag on row 0 only. Row 0 itself is not added to chooses. For example, with two
                // categories chosen, chooses ends up empty and only row 0 has its flag set.
                if(position==0){
                    for (Category category:list) {
                        category.setChoose(false);
                        chooses.clear();
                    }
                    list.get(0).setChoose(true);
                }else{
                    // Any other row clears row 0's flag first, then toggles the tapped category by
                    // its own flag. It is removed from chooses and passed to
                    // response.isNotChooseAll, or added and passed to response.isChooseAll.
                    list.get(0).setChoose(false);
                    if(content.isChoose()){
                        content.setChoose(false);
                        chooses.remove(content);
                        response.isNotChooseAll(list,chooses);
                    }else{
                        content.setChoose(true);
                        chooses.add(content);
                        //判断是否全选
                        response.isChooseAll(list,chooses);
                    }
                }
                ((TravelRouteScreenActivity)context).refreshWidget(chooses);
                // Redraws all rows so the checked state follows chooses after the activity has
                // been given the same list.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    /**
     * Stores the adapter's own list object rather than a copy. After this, later taps or
     * clearCacheTrafficWayData also change the list held in the cache.
     */
    public void CacheTrafficWayData(){
        TravelCache.getInstance().travelRouteScreenCacheData.setList(chooses);
    }

    /**
     * Empties chooses in place. Because the cache may hold this same list after
     * CacheTrafficWayData, the cached selection can be emptied too.
     */
    public void clearCacheTrafficWayData(){
        if(chooses!=null) {
            chooses.clear();
        }
    }

}

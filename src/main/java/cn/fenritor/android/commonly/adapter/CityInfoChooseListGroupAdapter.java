/*
 * Shows the cities already chosen as a tappable list of names; tapping a row removes that city
 * from the backing list and redraws. The adapter keeps the caller's list by reference, so removals
 * made here also change the list the caller passed in. updateCityContents swaps in a whole new
 * list. The model and type values are stored but not read by any code here.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class CityInfoChooseListGroupAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; may be null, in which case getCount reports zero rows.
     */
    private ArrayList<CityContent> choosedCityList;
    private final Context context;

    private final int model;
    private final int type;

    public CityInfoChooseListGroupAdapter(Context context, ArrayList<CityContent> choosedCity, int model, int type) {
        this.context = context;
        this.choosedCityList = choosedCity;
        this.model = model;
        this.type = type;
    }

    @Override
    public int getCount() {
        return choosedCityList == null ? 0 : choosedCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfochooselistgroupadapter_iltem);
        LinearLayout lineLayout = (LinearLayout) cvh.getView(R.id.cityinfochooselistgroupadapter_iltem_lineral);
        TextView cityNameView = (TextView) cvh.getView(R.id.cityinfochooselistgroupadapter_iltem_cityname);

        // position comes from the list view and lies in 0..getCount()-1, so the list is non-null
        // whenever a row is drawn.
        final CityContent cityContent = choosedCityList.get(position);
        SetViewUtils.setView(cityNameView, cityContent.getCityName());

        // 点击后从已选城市中移除
        lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CityInfoChooseListGroupAdapter.class);
                // remove(Object) drops the first element equal to this city, and
                // notifyDataSetChanged then redraws so the row disappears; the caller's list
                // shrinks too.
                choosedCityList.remove(cityContent);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

    /**
     * Replaces the list reference rather than merging into it; passing null empties the view,
     * since getCount then returns zero.
     */
    public void updateCityContents(ArrayList<CityContent> ts) {
        this.choosedCityList = ts;
        notifyDataSetChanged();
    }
}

/*
 * Shows airport and train station entries as a flat list, each row giving the station's city and
 * name, with a check mark on the entry whose id matches the one chosen earlier. The list is
 * supplied through refreshAdapterData. Tapping a row hands that entry back to the hosting Activity
 * as result code 100 under the extra key "RecentCarAirportandTrainStationinfo", then finishes it,
 * so the context passed in must be an Activity.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 机场车站平铺适配器
 */
public class AirportandTrainstationAdapter extends BaseAdapter {

    /**
     * Stays null until refreshAdapterData is called; getCount then reports 0, so getView is not
     * reached with a null list.
     */
    List<RecentCarAirportandTrainStationinfo> czjh;
    private Context context;
    /**
     * Entry picked on an earlier visit, or null when there is none; it is fixed for the adapter's
     * lifetime and only its id is read.
     */
    private RecentCarAirportandTrainStationinfo chooseinfo;

    public AirportandTrainstationAdapter(Context context, RecentCarAirportandTrainStationinfo chooseinfo) {
        this.context = context;
        this.chooseinfo = chooseinfo;
    }

    @Override
    public int getCount() {
        return czjh == null ? 0 : czjh.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final RecentCarAirportandTrainStationinfo recentCarAirportandTrainStationinfo = czjh.get(i);
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.airportandtrainstation_lvitem);
        ImageView img_check = (ImageView) cvh.getView(R.id.airportandtrainstation_checkimg);
        TextView cityname = (TextView) cvh.getView(R.id.airportandtrainstation_cityname);
        TextView stationname = (TextView) cvh.getView(R.id.airportandtrainstation_stationname);
        SetViewUtils.setView(cityname, recentCarAirportandTrainStationinfo.getZdcs());
        SetViewUtils.setView(stationname, recentCarAirportandTrainStationinfo.getZdmc());
        //曾经有选择过
        if (chooseinfo != null) {
            String zdid = chooseinfo.getZdid();
            if (!TextUtils.isEmpty(zdid)) {
                //对比ID，选择状态
                if (zdid.equals(recentCarAirportandTrainStationinfo.getZdid())) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }
        } else {
            img_check.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so the captured entry matches the row currently
        // shown, even after the view is recycled.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, AirportandTrainstationAdapter.class);
                Intent intent = new Intent();
                intent.putExtra("RecentCarAirportandTrainStationinfo", recentCarAirportandTrainStationinfo);
                ((Activity) context).setResult(100, intent);
                ((Activity) context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void refreshAdapterData(List<RecentCarAirportandTrainStationinfo> datas) {
        this.czjh = datas;
    }
}

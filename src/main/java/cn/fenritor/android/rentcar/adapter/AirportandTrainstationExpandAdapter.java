/*
 * Backs an expandable list of stations grouped by first letter. getGroupView draws a heading with
 * the group's letter and an arrow icon chosen by expansion state, and getChildView draws a station
 * row taken from that group's child list. Child rows use the same check-mark and click handling as
 * the flat adapter: the entry whose id matches the earlier choice is marked, and a tapped entry
 * goes back to the hosting Activity with result code 100 before it finishes. Groups come from
 * refreshExpandadapterData, which replaces the reference without notifying the list.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationGroupinfo;
import cn.fenritor.android.rentcar.entity.RecentCarAirportandTrainStationinfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AirportandTrainstationExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Earlier choice, possibly null; because the field is final, showing a different choice needs
     * a new adapter.
     */
    private final RecentCarAirportandTrainStationinfo chooseinfo;
    /**
     * Null until refreshExpandadapterData runs; while it is null, getGroupCount reports 0.
     */
    private List<RecentCarAirportandTrainStationGroupinfo> expandlvStationData;

    public AirportandTrainstationExpandAdapter(Context context, RecentCarAirportandTrainStationinfo chooseinfo) {
        this.context = context;
        this.chooseinfo = chooseinfo;
    }

    @Override
    public int getGroupCount() {
        return expandlvStationData == null ? 0 : expandlvStationData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as unstable, which matches the constant 0 returned by getGroupId and
        // getChildId.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        RecentCarAirportandTrainStationGroupinfo recentCarAirportandTrainStationGroupinfo = expandlvStationData.get(groupPosition);
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.airportandtrainstationexpandadapter_groupitem);
        ImageView img = cvh.getView(R.id.airportandtrainstationexpandadapter_groupitem_img, ImageView.class);
        // An expanded group shows icon_shrink_down and a collapsed one shows icon_shrink_up; both
        // branches set the image, so a recycled heading does not keep the previous arrow.
        if (isExpanded) {
            img.setImageResource(R.mipmap.icon_shrink_down);
        } else {
            img.setImageResource(R.mipmap.icon_shrink_up);
        }
        TextView groupstr = cvh.getView(R.id.airportandtrainstationexpandadapter_groupitem_tv, TextView.class);
        SetViewUtils.setView(groupstr, recentCarAirportandTrainStationGroupinfo.getFirstLetter());
        return cvh.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // The entry is found by indexing the group list and then that group's child list, so both
        // positions must be in range.
        final RecentCarAirportandTrainStationinfo recentCarAirportandTrainStationinfo = expandlvStationData.get(groupPosition).getChildinfos().get(childPosition);
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.airportandtrainstationexpandadapter_childitem);
        ImageView checkimg = cvh.getView(R.id.airportandtrainstationexpandadapter_childitem_img, ImageView.class);
        TextView cityname = cvh.getView(R.id.airportandtrainstationexpandadapter_childitem_tvleft, TextView.class);
        TextView stationname = cvh.getView(R.id.airportandtrainstationexpandadapter_childitem_tvright, TextView.class);
        SetViewUtils.setView(cityname, recentCarAirportandTrainStationinfo.getZdcs());
        SetViewUtils.setView(stationname, recentCarAirportandTrainStationinfo.getZdmc());
        //曾经有选择过
        if (chooseinfo != null) {
            String zdid = chooseinfo.getZdid();
            if (!TextUtils.isEmpty(zdid)) {
                //对比ID，选择状态
                if (zdid.equals(recentCarAirportandTrainStationinfo.getZdid())) {
                    checkimg.setVisibility(View.VISIBLE);
                } else {
                    checkimg.setVisibility(View.GONE);
                }
            } else {
                checkimg.setVisibility(View.GONE);
            }
        } else {
            checkimg.setVisibility(View.GONE);
        }

        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportandTrainstationExpandAdapter.class);
                Intent intent = new Intent();
                // The tapped entry uses the same extra key as the flat adapter, so the receiving
                // screen can read a result from either list the same way.
                intent.putExtra("RecentCarAirportandTrainStationinfo", recentCarAirportandTrainStationinfo);
                ((Activity) context).setResult(100, intent);
                ((Activity) context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children report as not selectable, so taps are handled by the click listener attached to
        // each child's root view in getChildView.
        return false;
    }

    public void refreshExpandadapterData(List<RecentCarAirportandTrainStationGroupinfo> datas) {
        this.expandlvStationData = datas;
    }
}

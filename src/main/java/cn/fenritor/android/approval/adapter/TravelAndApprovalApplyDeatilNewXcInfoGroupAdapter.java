/*
 * Shows one row per trip segment in xcjh, each with its getRcrq date and a nested list of display
 * items filled by a child adapter. updataData sets the list and the type passed down to the
 * children; until it is called, getCount is 0.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        return xcjh == null ? 0 : xcjh.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are never looked up through getItem or getItemId; getView reads xcjh directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    private final Context context;
    private int type;

    public TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelAndApprovalAddApplyTravelinfos travelinfos = xcjh.get(position);
        List<TravelAndApprovalTravelDisplayInfos> displayXcjh = travelinfos.getDisplayXcjh();
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapprovalapplydeatilnewxcinfogroupadapter_item);
        ListViewForScrollView airLy = (ListViewForScrollView) cvh.getView(R.id.travelandapprovalapplydeatilnewxcinfogroupadapter_item_jt);
        TextView time = (TextView) cvh.getView(R.id.travelandapprovalapplydeatilnewbaseinfofragment_layout_xcinfo_item_time);

        // A new child adapter is built on every call. It receives the type, the whole segment list
        // and this adapter, and is then given only this segment's display items.
        TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter xcinfoadapter = new TravelAndApprovalApplyDeatilNewXcInfoTraveAdapter(context, this.type, this.xcjh, this);
        airLy.setAdapter(xcinfoadapter);

        xcinfoadapter.updataData(displayXcjh);
        SetViewUtils.setView(time, travelinfos.getRcrq());

        return cvh.convertView;
    }

    /**
     * Stores the list by reference and redraws; the type applies to every child adapter created
     * afterwards.
     */
    public void updataData(List<TravelAndApprovalAddApplyTravelinfos> xcjh, int type) {
        this.xcjh = xcjh;
        this.type = type;
        notifyDataSetChanged();
    }
}

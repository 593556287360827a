/*
 * Drives an ExpandableListView of membership rights. Each group row shows a right's name, its
 * remarks and an icon loaded with Glide. Only the final group also shows a link that opens a fixed
 * PDF in JSPdfActivity. Each group reports one child when the list is non-empty, but getChildView
 * returns a blank View, so expanding a group adds nothing visible. update swaps in a new list and
 * calls notifyDataSetChanged so the view re-reads counts and rows. setDialogDismiss hides the
 * dialog field, which nothing in this class shows.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.member.entity.VipRights;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VipInfoAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    List<VipRights> list;
    /**
     * Must be an Activity: it is used both as the Glide scope and to start JSPdfActivity.
     */
    Activity context;
    private String type;
    private String apptraveltype;
    Dialog dialog;
    private String message;

    public VipInfoAdapter(List<VipRights> list, Activity context, String type, String apptraveltype) {
        super();
        this.list = list;
        this.context = context;
        this.type = type;
        this.apptraveltype = apptraveltype;
    }

    /**
     * Replaces only the backing list; the other assignments keep the values given to the
     * constructor. notifyDataSetChanged then rebuilds every group row.
     */
    public void update(List<VipRights> list) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.apptraveltype = apptraveltype;
        VipInfoAdapter.this.notifyDataSetChanged();
    }

    /**
     * Does nothing when no dialog is set or when it is already hidden.
     */
    public void setDialogDismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives one placeholder child to each group whenever there is data. With a null or empty
        // list there are no groups to ask about.
        return list == null || list.isEmpty() ? 0 : 1;
    }

    @Override
    public VipRights getGroup(int groupPosition) {
        // A position at or past the end returns null instead of throwing.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public VipRights getChild(int groupPosition, int childPosition) {
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the list changes. hasStableIds reports
        // false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the holder behind convertView, or inflates item_vipinfo when there is none.
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_vipinfo);

        VipRights vipRights = list.get(groupPosition);
        RelativeLayout rl_info = (RelativeLayout) cvh.getView(R.id.info);
        TextView tv_vip_text_1 = (TextView) cvh.getView(R.id.tv_vip_text_1);
        TextView tv_vip_text_2 = (TextView) cvh.getView(R.id.tv_vip_text_2);
        ImageView vip_info_img = (ImageView) cvh.getView(R.id.vip_info_img);
        TextView vip_row_sc = (TextView) cvh.getView(R.id.vip_row_sc);
        LinearLayout text = (LinearLayout) cvh.getView(R.id.text);
        tv_vip_text_1.setText(vipRights.getName());
        tv_vip_text_2.setText(vipRights.getRemarks());
        // Glide loads the icon asynchronously into the recycled ImageView. FIT_XY stretches the
        // image to the view's bounds.
        Glide.with(context).load(vipRights.getIcon()).into(vip_info_img);
        vip_info_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // Hidden first because a recycled row may come from the last group, where the link was
        // visible.
        text.setVisibility(View.GONE);
        // Only the last group shows the link to the member handbook
        if (groupPosition == list.size() - 1) {
            text.setVisibility(View.VISIBLE);
            // A fresh listener is attached only on the last group's row. Other rows may keep an
            // old listener, but their link container is hidden.
            vip_row_sc.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, VipInfoAdapter.class);
                    Intent intent = new Intent(context, JSPdfActivity.class);
                    intent.putExtra("url", "http://tmc.airline.example/static/demo/provision/fhzy_vip_book.pdf");
                    intent.putExtra("name", "会员手册");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return cvh.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Returns a new empty View for each child, so nothing is recycled and nothing is drawn.
        return new View(context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}

/*
 * Drives an ExpandableListView of membership rights, where each group row shows only a right's
 * name and remarks from item_vipqyinfo. Each group reports one child when data exists, yet
 * getChildView returns an empty View, so expanding shows nothing. update replaces the list and
 * calls notifyDataSetChanged so counts and rows are re-read. setDialogDismiss hides the dialog
 * field if it is set and showing; nothing in this class creates that dialog.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.member.entity.VipRights;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class VipQyInfoAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {

    List<VipRights> list;
    Activity context;
    private String type;
    private String apptraveltype;
    Dialog dialog;
    private String message;

    public VipQyInfoAdapter(List<VipRights> list, Activity context, String type, String apptraveltype) {
        super();
        this.list = list;
        this.context = context;
        this.type = type;
        this.apptraveltype = apptraveltype;
    }

    /**
     * Only the list changes; the other assignments keep their constructor values.
     */
    public void update(List<VipRights> list) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.apptraveltype = apptraveltype;
        VipQyInfoAdapter.this.notifyDataSetChanged();
    }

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
        // Gives one placeholder child to each group whenever there is data, and none for a null or
        // empty list.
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
        // Ids are positions, so they change with the list. hasStableIds reports false to match.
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
        // Reuses the holder behind convertView, or inflates item_vipqyinfo when there is none.
        // Both texts are set on every bind, so no stale values survive recycling.
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_vipqyinfo);

        VipRights vipRights = list.get(groupPosition);
        TextView tv_vip_text_1 = (TextView) cvh.getView(R.id.tv_vip_text_1);
        TextView tv_vip_text_2 = (TextView) cvh.getView(R.id.tv_vip_text_2);
        tv_vip_text_1.setText(vipRights.getName());
        tv_vip_text_2.setText(vipRights.getRemarks());
        return cvh.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // Returns a new empty View for each child, so nothing is recycled or shown.
        return new View(context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}

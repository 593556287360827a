/*
 * Feeds an expandable list of approval steps in which each group is a list of OrderApprovalInfo
 * entries. The group row shows a group's first entry, and the child rows show the entries after
 * it. getChildrenCount returns one less than the group size, and getChildView reads childPosition
 * + 1, so these two must change together. refreshView brings in new group data along with a second
 * list, temp, which is only passed to TaveAndapprovalBaseDataLogic.getApprovalDialog when the
 * department text on the last group row is tapped. Both row types inflate the same layout; group
 * rows show the step marker and child rows hide it.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 商旅审批-审批详情适配器
 *
 */
public class ApprovalBorrowApprovalAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Outer list is groups, inner list is one group's entries; index 0 of each inner list is the
     * group header.
     */
    private ArrayList<ArrayList<OrderApprovalInfo>> datas;
    /**
     * Not read for display; it is only handed to the approval dialog.
     */
    private ArrayList<ArrayList<OrderApprovalInfo>> temp;

    public ApprovalBorrowApprovalAdapter(Context context) {
        this.context = context;
        // The field is still null at this point, so this always starts with an empty list and
        // getGroupCount returns 0 until refreshView is called.
        datas = datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>() : datas;
    }

    public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas, ArrayList<ArrayList<OrderApprovalInfo>> temp) {
        // A null list is ignored, which keeps the previous data and temp and skips the redraw.
        if (null != datas) {
            this.datas = datas;
            this.temp = temp;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group of three entries gives two children; a group of one entry gives none.
        // An out-of-range group also gives 0.
        if (getGroupCount() > groupPosition) {
            if (datas.get(groupPosition).size() > 1) {
                return datas.get(groupPosition).size() - 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
        // Returns null past the end instead of throwing; getChild and getGroupView rely on that
        // null.
        if (datas.size() > groupPosition) {
            return datas.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
        if (getGroup(groupPosition) != null) {
            if (getGroup(groupPosition).size() > childPosition) {
                return getGroup(groupPosition).get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come from positions, and hasStableIds reports false, so the list does not rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHold hold = null;
        if (convertView == null) {
            hold = new GroupViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.approval_borrowapproval_item, null);
            hold.timeline_list_item_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
            hold.approval_borrowapproval_item_dep_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_dep_tv);
            hold.approval_borrowapproval_item_name_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_name_tv);
            hold.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
            hold.approval_borrowapproval_item_state_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_state_tv);

            convertView.setTag(hold);
        } else {
            hold = (GroupViewHold) convertView.getTag();
        }
        ArrayList<OrderApprovalInfo> info = getGroup(groupPosition);
        //现在显示
        SetViewUtils.setVisible(hold.timeline_list_item_step, true);
        // The last group first gets the "查看审批信息" link text in blue with a click handler. The block
        // below overwrites that text and sets the colour to grey when the group has a non-null
        // first entry, so the link text stays only for an empty last group or a null first entry.
        if (groupPosition == getGroupCount() - 1) {
            SetViewUtils.setView(hold.approval_borrowapproval_item_dep_tv, "查看审批信息");
            SetViewUtils.setView(hold.approval_borrowapproval_item_name_tv, "");
            hold.approval_borrowapproval_item_dep_tv.setTextColor(Color.parseColor("#3399ff"));
            hold.approval_borrowapproval_item_dep_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ApprovalBorrowApprovalAdapter.class);
                    // Opens the dialog with temp, the list passed to refreshView, not with the
                    // rows shown here.
                    TaveAndapprovalBaseDataLogic.getApprovalDialog(context, temp);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        if (info != null && !info.isEmpty()) {
            OrderApprovalInfo bean = info.get(0);
            if (bean != null) {
                // Each field is set on every bind because convertView may be a recycled row that
                // still shows another group's text and colour.
                SetViewUtils.setView(hold.approval_borrowapproval_item_dep_tv, bean.getSprbmmc() + "/");
                SetViewUtils.setView(hold.approval_borrowapproval_item_name_tv, bean.getYgxm());
                // Group rows show getZtmc while child rows show getZt.
                SetViewUtils.setView(hold.approval_borrowapproval_item_state_tv, bean.getZtmc());
                hold.approval_borrowapproval_item_dep_tv.setTextColor(Color.parseColor("#666666"));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHold hold = null;
        if (convertView == null) {
            hold = new ChildViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.approval_borrowapproval_item, null);
            hold.timeline_list_item_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
            hold.approval_borrowapproval_item_dep_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_dep_tv);
            hold.approval_borrowapproval_item_name_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_name_tv);
            hold.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
            hold.approval_borrowapproval_item_state_tv = (TextView) convertView.findViewById(R.id.approval_borrowapproval_item_state_tv);
            convertView.setTag(hold);
        } else {
            hold = (ChildViewHold) convertView.getTag();
        }
        // 每组第一条显示在组头里，子项从第二条开始
        OrderApprovalInfo info = getChild(groupPosition, childPosition + 1);
        if (info != null) {
            // INVISIBLE rather than GONE keeps the marker's space, so child text lines up with the
            // group row text.
            hold.timeline_list_item_step.setVisibility(View.INVISIBLE);
            SetViewUtils.setView(hold.approval_borrowapproval_item_dep_tv, info.getSprbmmc() + "/");
            SetViewUtils.setView(hold.approval_borrowapproval_item_name_tv, info.getYgxm());
            // A null entry leaves whatever a recycled row held before, since no field is cleared
            // here.
            SetViewUtils.setView(hold.approval_borrowapproval_item_state_tv, info.getZt());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take selection; the only tap handler is the one on the last group row.
        return false;
    }

    private static class GroupViewHold {
        private LinearLayout timeline_list_item_layout;
        private TextView approval_borrowapproval_item_dep_tv;
        private TextView approval_borrowapproval_item_name_tv;
        private TextView approval_borrowapproval_item_state_tv;
        private TextView timeline_list_item_step;
    }

    private static class ChildViewHold {
        private LinearLayout timeline_list_item_layout;
        private TextView approval_borrowapproval_item_dep_tv;
        private TextView approval_borrowapproval_item_name_tv;
        private TextView approval_borrowapproval_item_state_tv;
        private TextView timeline_list_item_step;
    }

}

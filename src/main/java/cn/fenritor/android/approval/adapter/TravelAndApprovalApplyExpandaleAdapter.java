/*
 * Feeds an expandable, pull-to-refresh list where each group is one reimbursement-list entry and
 * its children are the entries in that group's getSqddjh() list, with a check flag kept on both
 * levels. The adapter holds the displayed list and seleceList, the groups currently selected.
 * getGroupView, getChildView and refreshSelect keep group and child check flags consistent, while
 * refreshList clears the flags of a given entry from outside. After each selection change, the
 * context is cast to TravelAndApprovalNewReimbursementApplyListActivity and gets
 * refreshPrice(seleceList) and setBottom(), and then notifyDataSetChanged() rebinds every row.
 * Expansion follows each group's isShow flag during binding rather than the list view's own state.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalApplyExpandaleAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    Context context;
    /**
     * The constructor stores the caller's reference without copying it, and update() mutates that
     * same instance with clear and addAll, so the list passed in must be mutable.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * Groups the user has selected; it is public, and update() replaces it wholesale, so a
     * reference taken earlier stops reflecting later clicks.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;
    /**
     * Kept so rows can expand and collapse their own group directly while they are being bound.
     */
    PullToRefreshExpandableListView listView;

    public TravelAndApprovalApplyExpandaleAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list, PullToRefreshExpandableListView listView) {

        this.context = context;
        this.list = list;
        this.listView = listView;
        seleceList = new ArrayList<>();
    }

    /**
     * With isupdate false the rows are replaced, otherwise appended: 10 shown rows plus 5 new ones
     * leave 5 or 15 rows. Null or empty data still triggers a refresh, so isupdate false with no
     * data empties the list.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> selectlist, List<TravelAndApprovalGetReimburseListinfos> data, boolean isupdate) {

        seleceList = selectlist;
        if (!isupdate) {
            list.clear();
        }
        if (null != data && !data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    //Group相关
    @Override
    public int getGroupCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The empty check returns 0 before list.get is reached; otherwise the count is the size of
        // that group's getSqddjh() list.
        return (null == list || list.isEmpty()) ? 0 : list.get(groupPosition).getSqddjh().size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getGroup(int groupPosition) {
        // Returns null when groupPosition is at or past the end, for example position 3 when there
        // are 3 groups.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getChild(int groupPosition, int childPosition) {
        // Same bound rule as getGroup, applied to the group's child list.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getSqddjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds() reports false, so the list view does not
        // carry them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows come from CommonViewHolder with the group layout, and holder.convertView is
        // what this method returns.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursement_applylist_item);
        LinearLayout itemLayout = holder.getView(R.id.travelandapproval_item_layout);
        ImageView checkImg = holder.getView(R.id.travelandapproval_check_img);
        TextView travelPeopleTv = holder.getView(R.id.travelandapproval_travelpeople_tv);
        TextView traveldateTv = holder.getView(R.id.travelandapproval_traveldate_tv);
        TextView traveltheme_tv = holder.getView(R.id.travelandapproval_traveltheme_tv);
        TextView supply_price_tv = holder.getView(R.id.travelandapproval_supply_price_tv);
        TextView subsidy_price_tv = holder.getView(R.id.travelandapproval_subsidy_price_tv);
        TextView budget_price_tv = holder.getView(R.id.travelandapproval_budget_price_tv);
        TextView hasreimbursement_price_tv = holder.getView(R.id.travelandapproval_hasreimbursement_price_tv);
        RelativeLayout hasdetail_layout = holder.getView(R.id.travelandapproval_hasreimbursement_detail_layout);
        ImageView detail_arrow_img = holder.getView(R.id.travelandapproval_hasreimbursement_detail_arrow_img);
        TextView hasreimburse_tv = holder.getView(R.id.member_cent_applylist_hasreimburse_tv);

        final TravelAndApprovalGetReimburseListinfos item = getGroup(groupPosition);
        travelPeopleTv.setText(item.getCcry());
        // Drops the first five characters of each date string, so both values need at least five
        // characters or substring throws.
        traveldateTv.setText(item.getCxrq().substring(5) + "至" + item.getCcrqz().substring(5));
        traveltheme_tv.setText(item.getCcsy());
        // Each amount goes through FormatUtils.formatPrice and is prefixed with a yuan sign.
        budget_price_tv.setText("¥" + FormatUtils.formatPrice(item.getFyys()));
        supply_price_tv.setText("¥" + FormatUtils.formatPrice(item.getJzje()));
        subsidy_price_tv.setText("¥" + FormatUtils.formatPrice(item.getCcbz()));
        hasreimbursement_price_tv.setText("¥" + FormatUtils.formatPrice(item.getYbxje()));
        //获取size
        int size = 0;
        // Counts the children whose getBxzt() equals the reimbursed-status literal and writes the
        // running count onto the group; setSize is called only when such a child exists.
        for (TravelAndApprovalDetailOrderinfos temp : item.getSqddjh()) {
            if ("已报销".equals(temp.getBxzt())) {
                size = size + 1;
                item.setSize(size);
            }
        }
        // When every child is reimbursed, the row shows the reimbursed label and hides its check
        // box, because nothing is left to select; INVISIBLE keeps the box's space in the layout.
        if (item.getSize() == item.getSqddjh().size()) {
            SetViewUtils.setVisible(hasreimburse_tv, true);
            checkImg.setVisibility(View.INVISIBLE);
        } else {
            SetViewUtils.setVisible(hasreimburse_tv, false);
            checkImg.setVisibility(View.VISIBLE);
        }

        if (item.isCheck()) {
            checkImg.setImageResource(R.mipmap.mytravel_check);
            //自动展开listview
            listView.getRefreshableView().expandGroup(groupPosition);

            //设置子的选中未选中
            for (int i = 0; i < item.getSqddjh().size(); i++) {
                // A checked group re-checks each child that is not yet reimbursed on every bind,
                // so child flags follow the group, while reimbursed children keep their own flag.
                if (!"已报销".equals(item.getSqddjh().get(i).getBxzt())) {
                    item.getSqddjh().get(i).setCheck(true);
                }
            }
        } else {
            checkImg.setImageResource(R.mipmap.mytravel_uncheck);

        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyExpandaleAdapter.class);
                // With everything reimbursed, a tap only toggles expansion and leaves selection
                // and seleceList untouched.
                if (item.getSize() == item.getSqddjh().size()) {
                    if (item.isShow()) {
                        item.setShow(false);
                    } else {
                        item.setShow(true);
                    }
                    notifyDataSetChanged();

                } else {
                    if (item.isCheck()) {
                        item.setCheck(false);
                        //设置子的选中未选中
                        for (int i = 0; i < item.getSqddjh().size(); i++) {
                            item.getSqddjh().get(i).setCheck(false);
                        }
                        // Unchecking clears every child, reimbursed ones included, and drops the
                        // group from seleceList before the total is recomputed.
                        seleceList.remove(item);
                        ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(seleceList);
                    } else {
                        item.setCheck(true);
                        // Setting isShow makes the rebind below expand the group, so the newly
                        // checked children become visible.
                        item.setShow(true);
                        //设置子的选中未选中
                        for (int i = 0; i < item.getSqddjh().size(); i++) {
                            if (!"已报销".equals(item.getSqddjh().get(i).getBxzt())) {
                                item.getSqddjh().get(i).setCheck(true);
                            }
                        }
                        seleceList.add(item);
                        //刷新页面底部价格
                        ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(seleceList);
                    }
                    //刷新按钮
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).setBottom();
                    // Rebinding every row applies the new check images and expansion state.
                    notifyDataSetChanged();
                }
                // The tracking end calls run after both branches, so each enter call stays paired.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        //显示箭头
        if (item.isShow()) {
            // This block runs after the check block above, so isShow decides the final state: a
            // checked group whose isShow is false is expanded there and then collapsed here.
            detail_arrow_img.setImageResource(R.mipmap.arrow_top);
            listView.getRefreshableView().expandGroup(groupPosition);
        } else {
            detail_arrow_img.setImageResource(R.mipmap.arrow_down);
            listView.getRefreshableView().collapseGroup(groupPosition);
        }
        // The detail strip only toggles isShow; selection stays as it is.
        hasdetail_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyExpandaleAdapter.class);
                if (item.isShow()) {
                    item.setShow(false);
                } else {
                    item.setShow(true);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return holder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_item);
        ImageView childCheckImg = holder.getView(R.id.travelandapproval_remiburse_check_img);
        TextView childPriceTv = holder.getView(R.id.travelandapproval_remiburse_price_tv);
        TextView childDateTypeTv = holder.getView(R.id.travelandapproval_remiburse_date_type_tv);
        TextView childDateTv = holder.getView(R.id.travelandapproval_remiburse_date_tv);
        TextView childreadly_tv = holder.getView(R.id.member_cent_applydetail_hasreimburse_tv);

        final TravelAndApprovalDetailOrderinfos item = getChild(groupPosition, childPosition);
        // Reimbursed children show a label and hide their check box, matching the group row logic.
        if ("已报销".equals(item.getBxzt())) {
            SetViewUtils.setVisible(childreadly_tv, true);
            childCheckImg.setVisibility(View.INVISIBLE);
        } else {
            SetViewUtils.setVisible(childreadly_tv, false);
            childCheckImg.setVisibility(View.VISIBLE);
        }

        if (item.isCheck()) {
            childCheckImg.setImageResource(R.mipmap.mytravel_check);
        } else {
            childCheckImg.setImageResource(R.mipmap.mytravel_uncheck);
        }
        childPriceTv.setText("¥" + FormatUtils.formatPrice(item.getFyje()));

        // Values longer than ten characters are cut to their first ten, for example a 19-character
        // value becomes 10, before VeDate.getHotelDate formats them.
        String cxrq = item.getCxrq().length() > 10 ? item.getCxrq().substring(0, 10) : item.getCxrq();
        SetViewUtils.setView(childDateTv, VeDate.getHotelDate(cxrq, false, false, false));
        // Maps the getYwlx() code to a display label, and any code not listed falls back to the
        // last label; equals is called on getYwlx(), so it must not be null.
        if (item.getYwlx().equals("01001"))
            childDateTypeTv.setText("飞机票");
        else if (item.getYwlx().equals("03001"))
            childDateTypeTv.setText("酒店");
        else if (item.getYwlx().equals("06001"))
            childDateTypeTv.setText("火车票");
        else if (item.getYwlx().equals("07001"))
            childDateTypeTv.setText("旅游");
        else if (item.getYwlx().equals("08001"))
            childDateTypeTv.setText("门票");
        else if (item.getYwlx().equals("09001"))
            childDateTypeTv.setText("签证");
        else if (item.getYwlx().equals("10001"))
            childDateTypeTv.setText("用车");
        else if (item.getYwlx().equals("05001"))
            childDateTypeTv.setText("机场服务");
        else
            childDateTypeTv.setText("其他");
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyExpandaleAdapter.class);
                // Reimbursed children ignore taps, but the tracking end calls still run before the
                // early return.
                if ("已报销".equals(item.getBxzt())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (item.isCheck()) {
                    item.setCheck(false);
                    // Unchecking any child unchecks its group at once; checking leaves the group
                    // to refreshSelect, which checks it only if every other child is checked or
                    // reimbursed.
                    getGroup(groupPosition).setCheck(false);
                } else {
                    item.setCheck(true);
                }
                refreshSelect(groupPosition);
                // Syncs seleceList with the recomputed group flag, and the contains check keeps a
                // group that is already present from being added twice.
                TravelAndApprovalGetReimburseListinfos group = getGroup(groupPosition);
                if (group.isCheck()) {
                    if (!seleceList.contains(group)) {
                        seleceList.add(group);
                    }
                } else {
                    seleceList.remove(group);
                }
                ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(seleceList);
                //刷新按钮
                ((TravelAndApprovalNewReimbursementApplyListActivity) context).setBottom();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return holder.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable through the list view; taps are handled by the listener
        // set on each child row instead.
        return false;
    }

    /**
     * The group is checked only when all of its children are checked or already reimbursed; a
     * group with no children counts as complete because 0 equals 0.
     */
    private void refreshSelect(int groupPosition) {
        // For example, three children with one reimbursed, one checked and one unchecked give a
        // count of 2 of 3, so the group is unchecked; checking the last child makes it 3 of 3.
        int childSize = 0;
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            if (list.get(groupPosition).getSqddjh().get(i).isCheck() || "已报销".equals(list.get(groupPosition).getSqddjh().get(i).getBxzt())) {
                childSize++;
            }
        }
        if (childSize == getChildrenCount(groupPosition)) {
            getGroup(groupPosition).setCheck(true);
        } else {
            getGroup(groupPosition).setCheck(false);
        }
    }

    /**
     * Unchecks every entry equal to selectItem, then unchecks each of its children that equals any
     * child of selectItem. A null selectItem changes nothing but still refreshes, and seleceList
     * is not modified here.
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos selectItem) {
for(int j=0;j<list.size();j++){
    if (selectItem != null && selectItem.equals(list.get(j))) {
        list.get(j).setCheck(false);
        for (int i = 0; i < list.get(j).getSqddjh().size(); i++) {
            //已选中-》取消,保持未选中
            if (selectItem.getSqddjh() != null && !selectItem.getSqddjh().isEmpty()) {
                // Each child of the list entry is compared with each child of selectItem, so the
                // work grows with the product of the two child counts.
                for (int k = 0; k < selectItem.getSqddjh().size(); k++) {
                    if (selectItem.getSqddjh().get(k).equals(list.get(j).getSqddjh().get(i))) {
                        list.get(j).getSqddjh().get(i).setCheck(false);
                    }
                }
            }
        }
    }
}
        // The refresh runs once, after every matching entry has been processed.
        notifyDataSetChanged();
    }
}

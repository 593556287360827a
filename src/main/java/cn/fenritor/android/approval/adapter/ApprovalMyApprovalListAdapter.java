/*
 * Backs an expandable approval list in which each group holds a list of order rows. update
 * replaces or extends the group list and pulls every urgent row out of the ordinary groups into
 * one group kept at index 0. It then drops groups left with no rows and stamps each remaining
 * group with its row count and an urgent title. The group and child views render from that
 * prepared list: the group row shows a count with either a date or the urgent label, and the child
 * row turns an order-type code into a coloured badge, a title, up to four detail lines and a
 * formatted price. The tag field switches on saving to preferences and the pass/reject stamp, and
 * tapping a row forwards the type code, order number and approval id to CommonlyLogic.jumpTo.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的审批数据
 */
public class ApprovalMyApprovalListAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Holds the groups in display order and is shared by every method here. After update finishes,
     * each group in it has a non-empty row list, which getChildrenCount and getChild rely on.
     */
    List<ApprovalMyApprovalListinfo> list = new ArrayList<ApprovalMyApprovalListinfo>();
    Context context;
    /**
     * Read in only two places: update saves the list to preferences only when it is 1, and
     * getChildView shows the approval-status stamp only when it is 1.
     */
    private final int tag;//0： 待审批，1:审批记录

    /**
     * Only stores the context used to inflate rows and launch screens, and the mode tag. No data
     * is loaded until update is called.
     */
    public ApprovalMyApprovalListAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }


    /**
     * Passing isResh as false replaces the current groups, and true appends the new groups after
     * the existing ones, so paging keeps the earlier pages and the urgent group already at index
     * 0. After merging, urgent rows are regrouped, empty groups are dropped, each group's count
     * and title are recomputed, and the view is refreshed.
     */
    public void update(List<ApprovalMyApprovalListinfo> infos, boolean isResh) {
        if (!isResh) {
            list.clear();
        }
        // A null or empty batch adds nothing and saves nothing, but the regrouping, pruning and
        // refresh below still run on whatever is already in the list.
        if (infos != null && !infos.isEmpty()) {
            list.addAll(infos);
            // The merged list is saved at this point, before the urgent regrouping and the
            // empty-group removal below have run on it.
            if (tag == 1) {
                SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST", list);
            }
        }

        // Must run before the counting loop, because it moves rows between groups and can insert a
        // new group at index 0, both of which change the counts and which groups end up empty.
        zzMyApprovaljjListinfoData();

        // Walks backwards so that removing a group shifts only entries that have already been
        // visited. For example, with groups [U, A(empty), B], index 2 keeps B, index 1 removes A,
        // and index 0 then still finds U.
        for (int i = list.size() - 1; i >= 0; i--) {
            ApprovalMyApprovalListinfo infoOne = list.get(i);
            List<TravelAndApprovalWaitApprovalinfos> sflist = infoOne.getDdjh();
            if (sflist != null && !sflist.isEmpty()) {
                // Stores the count as text because the group view appends it straight to a string.
                // For example, three rows give "3".
                infoOne.setSize("" + sflist.size());
                for (int j = 0; j < sflist.size(); j++) {
                    // Only the first urgent row is needed to mark the group, so the scan stops
                    // there. After the regrouping above, only the synthetic urgent group can still
                    // hold such rows.
                    if ("1".equals(sflist.get(j).getSfjjsp())) {
                        infoOne.setTitle("紧急");
                        break;
                    }
                }
            } else {
                // The title and size are reset before removal, but the group leaves the list
                // immediately afterwards, so it is never rendered. This removal is what keeps
                // getChildrenCount from reading a null or empty row list.
                infoOne.setTitle("");
                infoOne.setSize("" + (sflist == null ? 0 : sflist.size()));
                list.remove(infoOne);
            }
        }

        // Runs on every call, including calls that added nothing, so the view always reflects the
        // pruned list.
        notifyDataSetChanged();
    }

    //处理紧急待审批数据
    private void zzMyApprovaljjListinfoData() {
        // Guards the list.get(0) call further down, which would throw on an empty list.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Collects the urgent rows taken from all ordinary groups during this pass.
        List<TravelAndApprovalWaitApprovalinfos> zddlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ApprovalMyApprovalListinfo zddinfo = list.get(i);
            // Groups marked as created are the synthetic urgent group from an earlier call. They
            // are skipped so that their rows are not pulled out and re-added to themselves.
            if (zddinfo.iscreated()) {
                continue;
            } else {
                List<TravelAndApprovalWaitApprovalinfos> childlist = zddinfo.getDdjh();
                if (childlist != null && !childlist.isEmpty()) {
                    // Iterating backwards lets rows be removed without skipping the next one.
                    // Prepending each hit keeps a group's urgent rows in their original order, but
                    // a later group's rows end up in front of an earlier group's. For example,
                    // group A with urgent a1, a2 followed by group B with urgent b1 yields [b1,
                    // a1, a2].
                    for (int j = childlist.size() - 1; j >= 0; j--) {
                        TravelAndApprovalWaitApprovalinfos infoOne = childlist.get(j);
                        if ("1".equals(infoOne.getSfjjsp())) {
                            zddlist.add(0, infoOne);
                            childlist.remove(infoOne);
                        }
                    }
                }
            }
        }
        // Index 0 is checked because this method only ever inserts the urgent group at index 0,
        // and appends from update go to the end of the list.
        ApprovalMyApprovalListinfo linfo = list.get(0);
        if (linfo.iscreated()) { //紧急数据
            List<TravelAndApprovalWaitApprovalinfos> llist = linfo.getDdjh();
            // A fresh list is used when the existing urgent group has none, so the addAll below
            // does not throw.
            if (llist == null) {
                llist = new ArrayList<>();
            }
            // On an append, newly found urgent rows go after the ones the urgent group already
            // holds.
            llist.addAll(zddlist);
        } else { //创建紧急分组
            List<TravelAndApprovalWaitApprovalinfos> ll = new ArrayList<>();
            ll.addAll(zddlist);

            // The new group is created even when no urgent rows were found. In that case it is
            // empty, and update's pruning loop removes it again.
            ApprovalMyApprovalListinfo infocreate = new ApprovalMyApprovalListinfo();
            infocreate.setDdjh(ll);
            infocreate.setIscreated(true);
            list.add(0, infocreate);
        }

    }

    @Override
    public int getGroupCount() {
        // Counts the groups that survived pruning in update. After cleanData the count is zero.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This dereferences the group's row list without a null check, so it depends on update
        // having removed every group whose row list is null or empty.
        return list == null || list.isEmpty() ? 0 : list.get(groupPosition).getDdjh().size();
    }

    @Override
    public ApprovalMyApprovalListinfo getGroup(int groupPosition) {
        // Returns null when the position is past the end rather than throwing. getGroupView uses
        // the result without checking it, so callers must pass an in-range position.
        return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalWaitApprovalinfos getChild(int groupPosition, int childPosition) {
        // Bounds-checks against the group's row count and returns null when the child is out of
        // range. getChildView dereferences the result, so it too expects valid positions.
        return getChildrenCount(groupPosition) > childPosition ? list.get(groupPosition).getDdjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the position as the id. Because hasStableIds returns false, these ids are not
        // treated as stable when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the child position is used, which is
        // acceptable only while ids are not reported as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The list is rebuilt and reordered on each update, so positions cannot serve as stable
        // identities.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // CommonViewHolder reuses convertView when one is supplied, so every field below is set on
        // each call to overwrite what a recycled row showed.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapprovallist_groupitem);
        ImageView image = (ImageView) cvh.getView(R.id.approval_myapprovallist_groupitem_img);
        TextView tv1 = (TextView) cvh.getView(R.id.approval_myapprovallist_groupitem_date_tv);
        TextView tv2 = (TextView) cvh.getView(R.id.approval_myapprovallist_groupitem_size_tv);
        ApprovalMyApprovalListinfo infoOne = getGroup(groupPosition);
        // Appends the count unit to the size string computed in update, for example "3" becomes
        // "3条".
        SetViewUtils.setView(tv2, infoOne.getSize() + "条");
        // Only the urgent group carries this title after update, so it alone shows the icon and
        // the fixed label. Every other group shows its sstime value instead.
        if ("紧急".equals(infoOne.getTitle())) {
            SetViewUtils.setVisible(image, true);
            SetViewUtils.setView(tv1, "紧急");
        } else {
            SetViewUtils.setVisible(image, false);
            SetViewUtils.setView(tv1, infoOne.getSstime());
        }
        // The listener only runs the two tracking hooks between MethodInfo's enter and end calls.
        // It performs no other action.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApprovalMyApprovalListAdapter.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Child rows are recycled in the same way, so the badge background, badge text, title, the
        // visibility of all four detail lines and the stamp are reset on every path below.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.approval_myapprovallist_childitem);
        final TextView ptype = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_type_tv);
        TextView title = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_title_tv);

        TextView time = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_price_tv);
        TextView pricename = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_pricename_tv);
        TextView tv1 = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_one_tv);
        TextView tv2 = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_two_tv);
        TextView tv3 = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_three_tv);
        TextView tv4 = (TextView) cvh.getView(R.id.approval_myapprovallist_childitem_four_tv);
        ImageView spimg = (ImageView) cvh.getView(R.id.approval_myapprovallist_childitem_spimg);//审批状态

        // Declared final so that the click listener at the end can capture it.
        final TravelAndApprovalWaitApprovalinfos infoOne = getChild(
                groupPosition, childPosition);
        // The type code selects the badge and title in this first chain, and it selects the detail
        // lines again in the second chain further down. The two chains do not cover the same
        // codes.
        String spType = infoOne.getDdlx();
        String typeName = "";
        // Each code sets the badge background and text, then a title made from getSsr plus a fixed
        // suffix. For example, code "01002" gives a green badge reading "机票" and a title ending in
        // "的国内机票退废单".
        if ("01001".equals(spType)) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国内机票正常单");
        } else if (infoOne.getDdlx().equals("01002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国内机票退废单");
        } else if (infoOne.getDdlx().equals("01003")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国内机票改签单");
        } else if (infoOne.getDdlx().equals("02001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国际机票正常单");
        } else if (infoOne.getDdlx().equals("02002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国际机票退废单");
        } else if (infoOne.getDdlx().equals("02003")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            typeName = "机票";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的国际机票改签单");
        } else if (infoOne.getDdlx().equals("03001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_redbg);
            typeName = "酒店";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的酒店正常单");
        } else if (infoOne.getDdlx().equals("03002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_redbg);
            typeName = "酒店";
            SetViewUtils.setView(ptype, typeName);
            SetViewUtils.setView(title, infoOne.getSsr() + "的酒店退房单");
        } else if (infoOne.getDdlx().equals("04001") || infoOne.getDdlx().equals("04002")) {
            // 04001、04002 不显示类型和标题
            ptype.setBackgroundResource(0);
            // For these two codes the badge is emptied and its background is cleared with resource
            // 0. The detail chain has no branch for them, so they end up in its final else: the
            // amount is shown and all four lines are hidden.
            SetViewUtils.setView(ptype, "");
            SetViewUtils.setView(title, "");
        } else if (infoOne.getDdlx().equals("05001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "机场服务");
            SetViewUtils.setView(title, infoOne.getSsr() + "的机场服务订单");
        } else if (infoOne.getDdlx().equals("05002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "机场服务");
            SetViewUtils.setView(title, infoOne.getSsr() + "的机场服务退单");
        } else if (infoOne.getDdlx().equals("06001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(ptype, "火车票");
            SetViewUtils.setView(title, infoOne.getSsr() + "的火车票订单");
        } else if (infoOne.getDdlx().equals("06002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(ptype, "火车票");
            SetViewUtils.setView(title, infoOne.getSsr() + "的火车票退单");
        } else if (infoOne.getDdlx().equals("06003")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(ptype, "火车票");
            SetViewUtils.setView(title, infoOne.getSsr() + "的火车票改签单");
        } else if (infoOne.getDdlx().equals("07001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "旅游");
            SetViewUtils.setView(title, infoOne.getSsr() + "的旅游订单");
        } else if (infoOne.getDdlx().equals("07002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "旅游");
            SetViewUtils.setView(title, infoOne.getSsr() + "的旅游退单");
        } else if (infoOne.getDdlx().equals("08001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "门票");
            SetViewUtils.setView(title, infoOne.getSsr() + "的门票订单");
        } else if (infoOne.getDdlx().equals("08002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "门票");
            SetViewUtils.setView(title, infoOne.getSsr() + "的门票退单");
        } else if (infoOne.getDdlx().equals("09001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "签证");
            SetViewUtils.setView(title, infoOne.getSsr() + "的签证订单");
        } else if (infoOne.getDdlx().equals("09002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "签证");
            SetViewUtils.setView(title, infoOne.getSsr() + "的签证退单");
        } else if (infoOne.getDdlx().equals("10001")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(ptype, "用车");
            SetViewUtils.setView(title, infoOne.getSsr() + "的用车订单");
        } else if (infoOne.getDdlx().equals("10002")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_greenbg);
            SetViewUtils.setView(ptype, "用车");
            SetViewUtils.setView(title, infoOne.getSsr() + "的用车退单");
        } else if (infoOne.getDdlx().equals("00002")) {///结算
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "结算");
            SetViewUtils.setView(title, infoOne.getSsr() + "的结算单");
        } else if (infoOne.getDdlx().equals("99001")) {///出差申请
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "出差");
            SetViewUtils.setView(title, infoOne.getSsr() + "的出差申请单");
        } else if (infoOne.getDdlx().equals("99002")) {/// 出差变更
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "变更");
            SetViewUtils.setView(title, infoOne.getSsr() + "的出差申请变更单");
        } else if (infoOne.getDdlx().equals("99003")) {//差旅费用借款
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "借款");
            SetViewUtils.setView(title, infoOne.getSsr() + "的差旅费用借款单");
        } else if (infoOne.getDdlx().equals("99004")) {//差旅费用报销
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "报销");
            SetViewUtils.setView(title, infoOne.getSsr() + "的差旅费用报销单");
        } else if (infoOne.getDdlx().equals("99005")) {//日常费用借支
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "借款");
            SetViewUtils.setView(title, infoOne.getSsr() + "的日常费用借支单");
        } else if (infoOne.getDdlx().equals("99006")) {//日常费用报销
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "报销");
            SetViewUtils.setView(title, infoOne.getSsr() + "的日常费用报销单");
        } else if (infoOne.getDdlx().equals("99007")) {//费用补录
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "补录");
            SetViewUtils.setView(title, infoOne.getSsr() + "费用补录单");
        } else if (infoOne.getDdlx().equals("07003")) {
            ptype.setBackgroundResource(R.drawable.approval_circle_purplebg);
            SetViewUtils.setView(ptype, "旅游");
            SetViewUtils.setView(title, infoOne.getSsr() + "的旅游订单");
        } else if (infoOne.getDdlx().equals("00003")) {//收付款
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "收付款");
            SetViewUtils.setView(title, infoOne.getSsr() + "的收付款订单");
        } else if (infoOne.getDdlx().equals("00004")) {//充值
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "充值");
            SetViewUtils.setView(title, infoOne.getSsr() + "的充值订单");
        } else {
            // Any unlisted code gets a blue "其他" badge and a generic title, which means a new type
            // code still renders instead of keeping a recycled row's badge.
            ptype.setBackgroundResource(R.drawable.approval_circle_bluebg);
            SetViewUtils.setView(ptype, "其他");
            SetViewUtils.setView(title, infoOne.getSsr() + "的其他订单");
        }

        // All four detail lines are made visible first because each branch below only hides lines.
        // Without this reset, a recycled row would keep lines hidden by the previous item.
        SetViewUtils.setVisible(tv1, true);
        SetViewUtils.setVisible(tv2, true);
        SetViewUtils.setVisible(tv3, true);
        SetViewUtils.setVisible(tv4, true);

        // Each field is normalised so that null becomes "", which stops "null" from appearing in
        // the concatenations below. The isEmpty checks further down treat null and "" alike either
        // way.
        String hbh = TextUtils.isEmpty(infoOne.getHbh()) ? "" : infoOne.getHbh();
        String cw = TextUtils.isEmpty(infoOne.getCw()) ? "" : infoOne.getCw();
        String ccr = TextUtils.isEmpty(infoOne.getCcr()) ? "" : infoOne.getCcr();
        String cfd = TextUtils.isEmpty(infoOne.getCfd()) ? "" : infoOne.getCfd();
        String mdd = TextUtils.isEmpty(infoOne.getMdd()) ? "" : infoOne.getMdd();
        String ccrq = TextUtils.isEmpty(infoOne.getCcrq()) ? "" : infoOne.getCcrq();
        String ccrqz = TextUtils.isEmpty(infoOne.getCcrqz()) ? "" : infoOne.getCcrqz();
        String ccsy = TextUtils.isEmpty(infoOne.getCcsy()) ? "" : infoOne.getCcsy();
        String js = TextUtils.isEmpty(infoOne.getJs()) ? "" : infoOne.getJs();
        // Covers the six flight codes, domestic and international. The second digit group picks
        // the person label and the price label: 001 gives 出行人 with 费用, 002 gives 退票人 with 应退, and
        // 003 gives 改签人 with 费用.
        if (spType.equals("01001") || spType.equals("01002")
                || spType.equals("01003") || spType.equals("02001")
                || spType.equals("02002") || spType.equals("02003")) {
            SetViewUtils.setView(time, infoOne.getJe());
            // Hidden just below only when both the flight number and the cabin are empty. With
            // only one of them present, the line still shows, for example "航班号|舱位:|Y".
            SetViewUtils.setView(tv1, "航班号|舱位:" + hbh + "|" + cw);
            if (spType.equals("01001") || spType.equals("02001")) {
                SetViewUtils.setView(tv2, "出行人:" + ccr);
                SetViewUtils.setView(pricename, "费用:");
            } else if (spType.equals("01002") || spType.equals("02002")) {
                SetViewUtils.setView(tv2, "退票人:" + ccr);
                SetViewUtils.setView(pricename, "应退:");
            } else if (spType.equals("01003") || spType.equals("02003")) {
                SetViewUtils.setView(tv2, "改签人:" + ccr);
                SetViewUtils.setView(pricename, "费用:");
            }
            SetViewUtils.setView(tv3, "行程:" + cfd + "-" + mdd);
            SetViewUtils.setView(tv4, "时间:" + ccrq);
            if (TextUtils.isEmpty(hbh) && TextUtils.isEmpty(cw)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(tv3, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(tv4, false);
            }
        } else if (spType.equals("03001") || spType.equals("03002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(tv1, ccsy);
            if (spType.equals("03001")) {
                SetViewUtils.setView(pricename, "费用:");
                SetViewUtils.setView(tv4, "入住人:" + ccr);
            } else if (spType.equals("03002")) {
                SetViewUtils.setView(pricename, "应退:");
                SetViewUtils.setView(tv4, "退房人:" + ccr);
            }
            SetViewUtils.setView(tv2, "入住时间:" + ccrq);
            SetViewUtils.setView(tv3, "房型:" + cw);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(cw)) {
                SetViewUtils.setVisible(tv3, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(tv4, false);
            }
        } else if (spType.equals("05001") || spType.equals("05002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("05001")) {
                SetViewUtils.setView(pricename, "费用:");
            } else if (spType.equals("05002")) {
                SetViewUtils.setView(pricename, "应退:");
            }
            SetViewUtils.setView(tv1, ccsy);


            SetViewUtils.setView(tv2, "使用日期:" + ccrq);
            SetViewUtils.setView(tv3, "站点名称:" + hbh);

            SetViewUtils.setVisible(tv4, false);


            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(tv3, false);
            }

        } else if (spType.equals("06001") || spType.equals("06002") || spType.equals("06003")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("06001")) {
                SetViewUtils.setView(pricename, "费用:");
            } else if (spType.equals("06002")) {
                SetViewUtils.setView(pricename, "费用:");
            } else if (spType.equals("06003")) {
                SetViewUtils.setView(pricename, "费用:");
            }
            SetViewUtils.setView(tv1, "出行人:" + ccr);
            // The route line joins the origin, the destination and hbh in brackets. It is hidden
            // only when all three are empty, so a route with only a train number still shows as
            // "行程:-(hbh)".
            SetViewUtils.setView(tv2, "行程:" + cfd + "-" + mdd + "(" + hbh + ")");
            SetViewUtils.setView(tv3, "时间:" + ccrq);
            SetViewUtils.setVisible(tv4, false);
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd) && TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(tv3, false);
            }
        } else if (spType.equals("07001") || spType.equals("07002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("07001")) {
                SetViewUtils.setView(pricename, "费用:");
            } else if (spType.equals("07002")) {
                SetViewUtils.setView(pricename, "应退:");
            }
            SetViewUtils.setView(tv1, "出行人:" + ccsy);
            SetViewUtils.setView(tv2, "人数:" + js + "人");
            SetViewUtils.setView(tv3, "时间:" + ccrq);
            SetViewUtils.setVisible(tv4, false);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(ccrq)) {
                SetViewUtils.setVisible(tv3, false);
            }
        } else if (spType.equals("08001") || spType.equals("08002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("08001")) {
                SetViewUtils.setView(pricename, "费用:");
                SetViewUtils.setView(tv3, "数量:" + js + "张");
            } else if (spType.equals("08002")) {
                SetViewUtils.setView(pricename, "应退:");
                SetViewUtils.setView(tv3, "退票数量:" + js + "张");
            }
            SetViewUtils.setView(tv1, "产品名称:" + ccsy);
            SetViewUtils.setView(tv2, "景区名称:" + hbh);
            SetViewUtils.setView(tv4, "所属城市:" + cfd);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }

            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(tv2, false);
            }

            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(tv3, false);
            }

            if (TextUtils.isEmpty(cfd)) {
                SetViewUtils.setVisible(tv4, false);
            }

        } else if (spType.equals("09001") || spType.equals("09002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("09001")) {
                SetViewUtils.setView(pricename, "费用:");
                SetViewUtils.setView(tv3, "数量:" + js + "人");
            } else if (spType.equals("09002")) {
                SetViewUtils.setView(pricename, "应退:");
                SetViewUtils.setView(tv3, "退单数量:" + js + "张");
            }
            SetViewUtils.setView(tv1, "签证名称:" + ccsy);
            SetViewUtils.setView(tv2, "签证类型:" + hbh);
            SetViewUtils.setView(tv4, "签证国家:" + cfd);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(hbh)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(js)) {
                SetViewUtils.setVisible(tv3, false);
            }
            if (TextUtils.isEmpty(cfd)) {
                SetViewUtils.setVisible(tv4, false);
            }

        } else if (spType.equals("10001") || spType.equals("10002")) {
            SetViewUtils.setView(time, infoOne.getJe());
            if (spType.equals("10001")) {
                SetViewUtils.setView(pricename, "费用:");

            } else if (spType.equals("10002")) {
                SetViewUtils.setView(pricename, "应退:");
            }
            SetViewUtils.setView(tv1, "产品名称:" + ccsy);
            SetViewUtils.setView(tv2, "乘客姓名:" + ccr);
            SetViewUtils.setView(tv3, "服务地址:" + cfd + "-" + mdd);

            SetViewUtils.setVisible(tv4, false);
            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(tv3, false);
            }
        } else if (spType.equals("00002")) {
            // 结算单不填写明细行
            SetViewUtils.setVisible(tv1, false);
            // None of the four lines are filled for this code. The price label is not set here
            // either, so it keeps whatever text the row held before.
            SetViewUtils.setVisible(tv2, false);
            SetViewUtils.setVisible(tv3, false);
            SetViewUtils.setVisible(tv4, false);
        } else if (spType.equals("99001") || spType.equals("99002")) {//差旅申请
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(pricename, "预算:");
            SetViewUtils.setView(tv1, ccsy);
            SetViewUtils.setView(tv2, "出差人员:" + ccr);
            // Joins the start and end dates with 至. With only a start date of 2024-01-05 this
            // gives "出差日期:2024-01-05至".
            SetViewUtils.setView(tv3, "出差日期:" + ccrq + "至" + ccrqz);
            SetViewUtils.setView(tv4, "出差城市:" + cfd + "到" + mdd);

            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }
            if (TextUtils.isEmpty(ccr)) {
                SetViewUtils.setVisible(tv2, false);
            }
            if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                SetViewUtils.setVisible(tv3, false);
            }
            if (TextUtils.isEmpty(cfd) && TextUtils.isEmpty(mdd)) {
                SetViewUtils.setVisible(tv4, false);
            }
        } else if (spType.equals("99003") || spType.equals("99005")) {
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(pricename, "借款:");
            SetViewUtils.setView(tv1, ccsy);


            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }

            SetViewUtils.setVisible(tv2, false);
            SetViewUtils.setVisible(tv3, false);
            SetViewUtils.setVisible(tv4, false);
        } else if (spType.equals("99004") || spType.equals("99006")) {//差旅报销
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(pricename, "报销:");
            SetViewUtils.setView(tv1, ccsy);


            if (TextUtils.isEmpty(ccsy)) {
                SetViewUtils.setVisible(tv1, false);
            }

            SetViewUtils.setVisible(tv2, false);
            SetViewUtils.setVisible(tv3, false);
            SetViewUtils.setVisible(tv4, false);
        } else if (spType.equals("99007")) {//费用补录
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(pricename, "金额:");
            // Mode "1" always shows the fixed fee-type line, shows the date and consumption lines
            // only when present, and hides the fourth line.
            if ("1".equals(hbh)) {
                SetViewUtils.setView(tv1, "费用类型:补录费用");
                SetViewUtils.setView(tv2, "费用日期:" + ccrq);
                SetViewUtils.setView(tv3, "消费类型:" + ccsy);

                SetViewUtils.setVisible(tv4, false);

                if (TextUtils.isEmpty(ccrq)) {
                    SetViewUtils.setVisible(tv2, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(tv3, false);
                }
            } else if ("2".equals(hbh)) {
                SetViewUtils.setView(tv1, "费用类型:仅补录行程");
                SetViewUtils.setView(tv2, "行程日期:" + ccrq + "至" + ccrqz);
                SetViewUtils.setView(tv3, "目的地:" + mdd);
                SetViewUtils.setView(tv4, "消费类型:" + ccsy);

                if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                    SetViewUtils.setVisible(tv2, false);
                }
                if (TextUtils.isEmpty(mdd)) {
                    SetViewUtils.setVisible(tv3, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(tv4, false);
                }

            } else {
                SetViewUtils.setView(tv1, "费用类型:仅补录费用和行程");
                SetViewUtils.setView(tv2, "行程日期:" + ccrq + "至" + ccrqz);
                SetViewUtils.setView(tv3, "目的地:" + mdd);
                SetViewUtils.setView(tv4, "消费类型:" + ccsy);

                if (TextUtils.isEmpty(ccrq) && TextUtils.isEmpty(ccrqz)) {
                    SetViewUtils.setVisible(tv2, false);
                }
                if (TextUtils.isEmpty(mdd)) {
                    SetViewUtils.setVisible(tv3, false);
                }
                if (TextUtils.isEmpty(ccsy)) {
                    SetViewUtils.setVisible(tv4, false);
                }
            }


        } else if (spType.equals("00003") || spType.equals("00004")) {
            // 收付款、充值不填写明细行
            SetViewUtils.setVisible(tv1, false);
            // As with the settlement code, the detail lines are hidden and the price label is left
            // unchanged.
            SetViewUtils.setVisible(tv2, false);
            SetViewUtils.setVisible(tv3, false);
            SetViewUtils.setVisible(tv4, false);
        } else {
            // This covers unknown codes and also 04001, 04002 and 07003. Such rows show only the
            // amount under 金额.
            SetViewUtils.setView(time, infoOne.getJe());
            SetViewUtils.setView(pricename, "金额:");

            SetViewUtils.setVisible(tv1, false);
            SetViewUtils.setVisible(tv2, false);
            SetViewUtils.setVisible(tv3, false);
            SetViewUtils.setVisible(tv4, false);
        }

        // This replaces every per-branch call that put the raw amount into the price view, so each
        // row shows "¥" followed by FormatUtils.formatPrice of getJe, including the rows whose
        // branch never set it.
        SetViewUtils.setView(time, "¥" + FormatUtils.formatPrice(infoOne.getJe()));

        // In record mode every row gets a stamp: the pass image when getSpzt is "1", and the
        // reject image for any other value, null included.
        if (tag == 1) {//审批记录
            if ("1".equals(infoOne.getSpzt())) {
                spimg.setVisibility(View.VISIBLE);
                spimg.setImageResource(R.mipmap.tongguo);
            } else {
                spimg.setVisibility(View.VISIBLE);
                spimg.setImageResource(R.mipmap.jujue);
            }
        } else {
            // Pending mode hides the stamp explicitly, so a recycled view cannot carry a stamp
            // into this list.
            spimg.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApprovalMyApprovalListAdapter.class);
                // The shared static field gets the "的出差申请单" suffix whatever the row's type. It is
                // written before jumpTo runs and keeps its previous value when getSsr is empty.
                if (!TextUtils.isEmpty(infoOne.getSsr())) {
                    TaveAndapprovalBaseDataLogic.applydeatil = infoOne.getSsr() + "的出差申请单";
                }
                // Passes the raw type code, the order number, the approval id and a boolean that
                // is true only when getSfkzz equals "1", along with fixed values for the remaining
                // arguments.
                CommonlyLogic.jumpTo(context, "1", infoOne.getDdlx(), infoOne.getDdbh(), 2, infoOne.getBpmsprid(), "1".equals(infoOne.getSfkzz()), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child-selection handling off, so the row's own
        // click listener does the work.
        return false;
    }

    /**
     * Empties the groups and refreshes the view. Unlike update, it does not write anything to
     * preferences.
     */
    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

}

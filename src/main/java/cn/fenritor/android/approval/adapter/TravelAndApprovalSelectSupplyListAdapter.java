/*
 * Shows the reimbursement items a user has picked, each with a title, a price, a third text line
 * and a delete icon. Each bind reads tag from the host activity. With tag 0, the item's ddlx code
 * decides which fields go into those three views; otherwise cxms and the formatted pj are shown.
 * Deleting removes the item from datas and redraws. Then, depending on the host's class, the item
 * is unchecked in the host's other adapter and the host recomputes its price total; for
 * TravelAndApprovalMyTravelActivity the item is also dropped from ApprovalCache's reimburse list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TravelAndApprovalSelectSupplyListAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until update is called; held by reference, so deletions change the caller's list too.
     */
    List<TravelAndApprovalGetReimburseListinfos> datas;
    /**
     * Overwritten on each bind from the host activity; for any other host, including
     * TravelAndApprovalSupplyListActivity, it keeps its default 0.
     */
    int tag;

    public TravelAndApprovalSelectSupplyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Assumes datas is non-null, which holds whenever getCount has reported rows.
     */
    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return datas.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.travelandapproval_selectsupplylist_item);
        ImageView delete_img = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
        TextView title_tv = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
        TextView price_tv = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);
        TextView flightnum_tv = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_flightnum_tv);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        // Read on every bind rather than once, so a change to the host's tag takes effect on the
        // next redraw.
        if (context instanceof TravelAndApprovalSpendListActivity) {
            tag = ((TravelAndApprovalSpendListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalNewReimbursementApplyListActivity) {
            tag = ((TravelAndApprovalNewReimbursementApplyListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalMyTravelActivity) {
            tag = ((TravelAndApprovalMyTravelActivity) context).tag;
        }
        // Cleared first because the row view may be recycled, and several cases below (99001,
        // 07001, 08001 and the non-zero tag case) never set it.
        flightnum_tv.setText("");
        if (tag == 0) {
            // fields shown depend on the order type code
            if (item.getDdlx().equals("00001")) {
                SetViewUtils.setView(title_tv, item.getDdzd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxrq());
            } else if (item.getDdlx().equals("99001")) {
                SetViewUtils.setView(title_tv, item.getCcsy());
                SetViewUtils.setView(price_tv, item.getFyys());
            } else if (item.getDdlx().equals("01001")) {
                // 01001 and 06001 render alike: the cfd-ddd route as title and cxms below.
                SetViewUtils.setView(title_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxms());
            } else if (item.getDdlx().equals("06001")) {
                SetViewUtils.setView(title_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxms());
            } else if (item.getDdlx().equals("03001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxrq());
            } else if (item.getDdlx().equals("07001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            } else if (item.getDdlx().equals("08001")) {
                SetViewUtils.setView(title_tv, item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            } else if (item.getDdlx().equals("09001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxrq());
            } else if (item.getDdlx().equals("10001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(flightnum_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            } else if (item.getDdlx().equals("05001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCfd());
            } else if (item.getDdlx().equals("99004") || item.getDdlx().equals("99006")) {
                SetViewUtils.setView(title_tv, item.getDdzd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxrq());
            } else if (item.getDdlx().equals("99003") || item.getDdlx().equals("99005")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(flightnum_tv, item.getCxrq());
            }
        } else {
            // Any non-zero tag ignores ddlx and shows only cxms and the price.
            SetViewUtils.setView(title_tv, item.getCxms());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
        }
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSelectSupplyListAdapter.class);
                // Uses the position captured at bind time. Removal happens before the host is
                // told, so each refreshPrice(datas) call below receives the shortened list.
                datas.remove(position);
                notifyDataSetChanged();
                // Each host keeps another adapter listing the same items, and refreshList there
                // unchecks the deleted item, matched by equals.
                if (context instanceof TravelAndApprovalSupplyListActivity) {
                    ((TravelAndApprovalSupplyListActivity) context).selectedListAdapter.refreshList(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(datas);
                } else if (context instanceof TravelAndApprovalSpendListActivity) {
                    ((TravelAndApprovalSpendListActivity) context).adapter.refreshList(item);
                    ((TravelAndApprovalSpendListActivity) context).refreshPrice(datas);
                } else if (context instanceof TravelAndApprovalMyTravelActivity) {
                    // The item is removed from ApprovalCache's reimburse list, matched by equals,
                    // before the argument-less refreshPrice runs.
                    ApprovalCache.getInstance().getReimburseList().remove(item);
                    ((TravelAndApprovalMyTravelActivity) context).refreshPrice();
                    ((TravelAndApprovalMyTravelActivity) context).dateAdapter.refreshList(item);
                } else if (context instanceof TravelAndApprovalNewReimbursementApplyListActivity) {
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(datas);
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).adapter.refreshList(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return commonViewHolder.convertView;
    }

    /**
     * Replaces the list reference and redraws; passing null empties the view.
     */
    public void update(List<TravelAndApprovalGetReimburseListinfos> list) {
        datas = list;
        notifyDataSetChanged();
    }

}

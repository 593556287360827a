/*
 * Lists reimbursable items with a check box and tracks the checked ones in selectlistinfos.
 * Tapping the check box flips the item's check flag and adds it to or removes it from that list.
 * The selection then goes to TravelAndApprovalSupplyListActivity.refreshPrice. Tapping the row
 * body opens TravelAndApprovalNewSupplyDetailActivity for the item's ddbh. update either replaces
 * or appends rows, and refreshList clears the check flag of an item deleted elsewhere, as
 * TravelAndApprovalSelectSupplyListAdapter does when its host is
 * TravelAndApprovalSupplyListActivity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSelectedListAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalGetReimburseListinfos> listinfos;
    /**
     * Items the user checked here; starts empty. While changes go through the check box, each
     * item's check flag mirrors its membership.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlistinfos;

    public TravelAndApprovalSelectedListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> listinfos) {
        this.context = context;
        this.listinfos = listinfos;
        selectlistinfos = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    }

    /**
     * Returns the live list, so callers see later toggles.
     */
    public List<TravelAndApprovalGetReimburseListinfos> getSelectlistinfos() {
        return selectlistinfos;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return listinfos == null ? 0 : listinfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return listinfos.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.travelandapproval_supplylist_item);
        TextView title_tv = commonViewHolder.getView(R.id.travelandapproval_supplylist_title_tv);
        TextView hasreimburse_tv = commonViewHolder.getView(R.id.travelandapproval_supplylist_hasreimburse_tv);
        TextView servicename_tv = commonViewHolder.getView(R.id.travelandapproval_supplylist_servicename_tv);
        TextView price_tv = commonViewHolder.getView(R.id.travelandapproval_supplylist_price_tv);
        TextView date_tv = commonViewHolder.getView(R.id.travelandapproval_supplylist_date_tv);
        final ImageView check_img = commonViewHolder.getView(R.id.travelandapproval_supplylist_check_img);
        RelativeLayout content_layout = commonViewHolder.getView(R.id.travelandapproval_supplylist_content_layout);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        SetViewUtils.setView(title_tv, item.getDdzd());
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
        SetViewUtils.setView(date_tv, item.getCxrq());
        // A null cfzd shows the 暂无 placeholder instead.
        if (item.getCfzd() != null) {
            SetViewUtils.setView(servicename_tv, item.getCfzd());
        } else {
            SetViewUtils.setView(servicename_tv, "暂无");
        }
        // bxzt must not be null here. Items already reimbursed hide the check box but keep their
        // space; on other rows hasreimburse_tv is hidden.
        if (item.getBxzt().equals("已报销")) {
            hasreimburse_tv.setVisibility(View.VISIBLE);
            check_img.setVisibility(View.INVISIBLE);
        } else {
            hasreimburse_tv.setVisibility(View.GONE);
            check_img.setVisibility(View.VISIBLE);
        }
        // The checked image comes from the item's own flag, not the view, so it stays correct when
        // rows are recycled.
        if (item.isCheck()) {
            check_img.setImageResource(R.mipmap.approval_checked);
        } else {
            check_img.setImageResource(R.mipmap.approval_uncheck);
        }
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSelectedListAdapter.class);
                // The host must be TravelAndApprovalSupplyListActivity, as both branches cast to
                // it. remove matches by equals.
                if (item.isCheck()) {
                    item.setCheck(false);
                    selectlistinfos.remove(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(selectlistinfos);
                } else {
                    item.setCheck(true);
                    selectlistinfos.add(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(selectlistinfos);
                }
                // Redraws so the check image reflects the flipped flag.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSelectedListAdapter.class);
                Intent intent = new Intent(context, TravelAndApprovalNewSupplyDetailActivity.class);
                // The item's ddbh is sent under the fybldh key.
                intent.putExtra("fybldh", item.getDdbh());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return commonViewHolder.convertView;
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> selectlist, List<TravelAndApprovalGetReimburseListinfos> list, boolean tag) {
        // A null selection becomes a new empty list; otherwise the caller's list is adopted by
        // reference. Item check flags are not touched here.
        selectlistinfos = selectlist == null ? new ArrayList<TravelAndApprovalGetReimburseListinfos>() : selectlist;
        // tag false replaces the rows and true appends them: with 10 rows shown and 5 passed in,
        // false leaves 5 and true leaves 15. listinfos must be non-null for clear and addAll.
        if (tag == false) {
            listinfos.clear();
        }
        // Null or empty input adds nothing.
        if (list == null || list.isEmpty())
            ;
        else {
            listinfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the check flag on every row equal to item and redraws; selectlistinfos is left
     * unchanged. A null item only triggers the redraw.
     */
    public void refreshList(TravelAndApprovalGetReimburseListinfos item) {
        for (int i = 0; i < listinfos.size(); i++) {
            if (item != null && item.equals(listinfos.get(i))) {
                listinfos.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}

/*
 * Backs the member wallet's list of withdrawal records. Each row shows the record's date as
 * month-day, its status text from formatZt, its amount, and its sbyy text. Tapping a row opens
 * MemberCentPerdpostiOrderDetailActivity with the record attached. After construction, refreshData
 * is the only way to change the rows: it replaces or appends to the shared list and then notifies
 * the list view, so getCount and getView read the new contents. Inflated rows are recycled through
 * a HolderView kept in each row's tag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 会员中心-钱包-提现单
 */
public class MemberCentCashRegisterListAdapter extends BaseAdapter {

    /**
     * Never null, because the constructor substitutes an empty list. The caller's list is stored
     * by reference, so the clear and addAll calls in refreshData also change the caller's list.
     */
    private ArrayList<TXDX> withdrawRecords;
    private Context context;

    public MemberCentCashRegisterListAdapter(Context context, ArrayList<TXDX> withdrawRecords) {
        this.context = context;
        this.withdrawRecords = withdrawRecords == null ? new ArrayList<TXDX>() : withdrawRecords;
    }

    /**
     * When isLoadMore is false, the existing rows are cleared first, so the new list becomes the
     * whole page. When it is true, the new rows are appended after the current ones. A null
     * argument returns before clearing or notifying, so the old rows stay on screen.
     */
    public void refreshData(ArrayList<TXDX> withdrawRecords, boolean isLoadMore) {
        if (withdrawRecords == null)
            return;
        if (!isLoadMore) {
            this.withdrawRecords.clear();
        }
        this.withdrawRecords.addAll(withdrawRecords);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return withdrawRecords.size();
    }

    @Override
    public TXDX getItem(int position) {
        // Positions at or past the end return null, which getView checks before binding. Negative
        // positions are not checked here.
        if (getCount() > position) {
            return withdrawRecords.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HolderView holderView;
        // On first inflation each TextView is looked up once and cached in a holder stored as the
        // row's tag. A recycled view reads the holder back from its tag instead of searching
        // again.
        if (view == null) {
            holderView = new HolderView();
            view = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
            holderView.member_cent_wallet_list_item_date = (TextView) view.findViewById(R.id.member_cent_wallet_list_item_date);
            holderView.member_cent_wallet_list_item_balance = (TextView) view.findViewById(R.id.member_cent_wallet_list_item_balance);
            holderView.member_cent_wallet_list_item_staue = (TextView) view.findViewById(R.id.member_cent_wallet_list_item_staue);
            holderView.member_cent_wallet_list_item_price = (TextView) view.findViewById(R.id.member_cent_wallet_list_item_price);
            holderView.member_cent_wallet_list_item_describe = (TextView) view.findViewById(R.id.member_cent_wallet_list_item_describe);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        final TXDX record = getItem(position);
        if (record != null) {
            if (StringUtils.isNotBlank(record.getTxsj())) {
                // VeDate.getFormatDate is given the "MM-dd" pattern, so only the month and day of
                // txsj are shown.
                SetViewUtils.setView(holderView.member_cent_wallet_list_item_date, VeDate.getFormatDate("MM-dd", record.getTxsj()));
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue,record.formatZt());

            // The builder starts empty, so a blank txje binds an empty string to the amount view.
            StringBuilder builder = new StringBuilder();
            if (StringUtils.isNotBlank(record.getTxje())) {
                builder.append(record.getTxje());
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, builder.toString());
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe, record.getSbyy());

            // The listener is reattached on every bind so it captures this position's record
            // rather than one from a previously bound row. Putting the record in an Intent extra
            // requires TXDX to be Serializable or Parcelable.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The enter hook runs first and the end hook runs last, bracketing the
                    // navigation and the auto-track call.
                    MethodInfo.onClickEventEnter(v, MemberCentCashRegisterListAdapter.class);
                    Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
                    intent.putExtra("YYCJ", 4);
                    intent.putExtra("TXDX", record);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return view;
    }
    /**
     * Static, so it holds no reference to the adapter. There is one instance per inflated row.
     */
    private static class HolderView {

        private TextView member_cent_wallet_list_item_date;     // 时间
        private TextView member_cent_wallet_list_item_balance;     // 钱包余额
        private TextView member_cent_wallet_list_item_staue;     // 提现状态
        private TextView member_cent_wallet_list_item_price;     // 金额
        private TextView member_cent_wallet_list_item_describe;     // 描述
    }
}

/*
 * Lists the order entries (sqddjh) of one reimbursement record as selectable rows, each showing
 * its amount, a date cut to 10 characters, a type label chosen from the ywlx code and a check
 * image. The record's isCheck flag works as select-all: while it is true, every bind marks each
 * entry checked. Tapping a checked entry unchecks it and clears the record flag, so the next bind
 * does not re-check everything. After each tap the hosting
 * TravelAndApprovalReimbursementApplyListActivity's setBottom runs and the list redraws.
 * refreshReimburse marks every entry as reimbursed.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementApplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class TravelAndApprovalReimburseDateDetailAdapter extends BaseAdapter {
    Context context;
    TravelAndApprovalGetReimburseListinfos getReimburseListinfos;
    List<TravelAndApprovalDetailOrderinfos> list;
    int upPosition;

    public TravelAndApprovalReimburseDateDetailAdapter(Context context, TravelAndApprovalGetReimburseListinfos getReimburseListinfos, int upPosition) {
        this.context = context;
        this.getReimburseListinfos = getReimburseListinfos;
        this.upPosition = upPosition;
        // list may be null; getCount then reports 0 rows.
        list = getReimburseListinfos.getSqddjh();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // CommonViewHolder.getCVH supplies the row view, which may be a recycled one, so each
        // branch below sets every view state it changes.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimbursedate_item);

        ImageView checkImg = (ImageView) cvh.getView(R.id.travelandapproval_remiburse_check_img);
        TextView priceTv = (TextView) cvh.getView(R.id.travelandapproval_remiburse_price_tv);
        TextView dateTypeTv = (TextView) cvh.getView(R.id.travelandapproval_remiburse_date_type_tv);
        TextView dateTv = (TextView) cvh.getView(R.id.travelandapproval_remiburse_date_tv);
        TextView hasReimburseTv = (TextView) cvh.getView(R.id.member_cent_applydetail_hasreimburse_tv);

        final TravelAndApprovalDetailOrderinfos item = getItem(position);
        // Entries marked 已报销 hide the check box and cannot be checked by a tap. The else branch
        // resets both views, so a recycled row does not keep these settings for an entry that is
        // not reimbursed.
        if ("已报销".equals(item.getBxzt())) {
            SetViewUtils.setVisible(hasReimburseTv, true);
            checkImg.setVisibility(View.INVISIBLE);
        } else {
            SetViewUtils.setVisible(hasReimburseTv, false);
            checkImg.setVisibility(View.VISIBLE);
        }

        // This runs on every bind, so while the record flag stays true, unchecking an entry
        // elsewhere is undone at the next redraw.
        if (getReimburseListinfos.isCheck()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(true);
            }
        }
        if (item.isCheck()) {
            checkImg.setImageResource(R.mipmap.mytravel_check);
        } else {
            checkImg.setImageResource(R.mipmap.mytravel_uncheck);
        }
        priceTv.setText("¥" + FormatUtils.formatPrice(item.getFyje()));
        // Only the first 10 characters of cxrq are formatted: a 16-character value keeps 10, and a
        // value of 10 or fewer passes unchanged. A null cxrq throws NullPointerException.
        SetViewUtils.setView(dateTv, VeDate.getHotelDate(item.getCxrq().length() > 10 ? item.getCxrq().substring(0, 10) : item.getCxrq(), false, false, false));
        // Codes other than the eight listed, including new ones, show the fallback label; a null
        // ywlx throws NullPointerException.
        if (item.getYwlx().equals("01001")) {
            dateTypeTv.setText("飞机票");
        } else if (item.getYwlx().equals("03001")) {
            dateTypeTv.setText("酒店");
        } else if (item.getYwlx().equals("06001")) {
            dateTypeTv.setText("火车票");
        } else if (item.getYwlx().equals("07001")) {
            dateTypeTv.setText("旅游");
        } else if (item.getYwlx().equals("08001")) {
            dateTypeTv.setText("门票");
        } else if (item.getYwlx().equals("09001")) {
            dateTypeTv.setText("签证");
        } else if (item.getYwlx().equals("10001")) {
            dateTypeTv.setText("用车");
        } else if (item.getYwlx().equals("05001")) {
            dateTypeTv.setText("机场服务");
        } else {
            dateTypeTv.setText("其他");
        }
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking is allowed for any entry, but checking only for entries not marked
                // 已报销. Clearing the record flag here keeps the select-all loop from re-checking
                // this entry.
                if (item.isCheck()) {
                    item.setCheck(false);
                    getReimburseListinfos.setCheck(false);
                } else if (!"已报销".equals(item.getBxzt())) {
                    item.setCheck(true);
                }
                ((TravelAndApprovalReimbursementApplyListActivity) context).setBottom();
                notifyDataSetChanged();
            }
        });

        return cvh.convertView;
    }

    public void refreshReimburse() {
        // Requires a non-null list, unlike getCount; the redraw then hides every check box and
        // shows the reimbursed label.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setBxzt("已报销");
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds a list of MemberCentDebetListinfos records to rows of membercent_debet_list_item through
 * BaseAdapter. Callers supply data with refreshAdapter, which either replaces or appends to the
 * adapter's own list and then notifies the view. getView reads items by position from that same
 * list and writes each field into a text view. When a field is null it shows empty text or a bare
 * label instead. Elements are copied into the internal list, so the caller's list object is not
 * kept.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class MemberCentDebetListAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty and is never reassigned, because only refreshAdapter changes it through clear
     * and addAll. For that reason the null check in getCount never fires.
     */
    private List<MemberCentDebetListinfos> list = new ArrayList<>();

    public MemberCentDebetListAdapter(Context context){
        this.context = context;
    }

    // isLoadMore 为 false 时先清空已有数据
    public void refreshAdapter(List<MemberCentDebetListinfos> list, boolean isLoadMore){
        if(!isLoadMore){
            this.list.clear();
        }
        // A null or empty page appends nothing, but notifyDataSetChanged still runs. With
        // isLoadMore false the list has just been cleared, so no rows show; with true the rows
        // stay as they were.
        if(list != null && !list.isEmpty()){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberCentDebetListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View mView, ViewGroup arg2) {
        // Every bind looks up all eight text views and rewrites each one, so no field keeps text
        // from the item a recycled row showed before.
        CommonViewHolder cvh = CommonViewHolder.getCVH(mView,context, R.layout.membercent_debet_list_item);
        TextView orderDate_tv = (TextView) cvh.getView(R.id.membercent_debet_item_orderdate_tv);
        TextView orderState_tv = (TextView) cvh.getView(R.id.membercent_debet_item_orderstate_tv);
        TextView name_tv = (TextView) cvh.getView(R.id.membercent_debet_item_name_tv);
        TextView productType_tv = (TextView) cvh.getView(R.id.membercent_debet_item_producttype_tv);
        TextView startCity_tv = (TextView) cvh.getView(R.id.membercent_debet_item_startcity_tv);
        TextView price_tv = (TextView) cvh.getView(R.id.membercent_debet_item_price_tv);
        TextView outdate_tv = (TextView) cvh.getView(R.id.membercent_debet_item_outdate_tv);
        TextView lastdate_tv = (TextView) cvh.getView(R.id.membercent_debet_item_lastdate_tv);
        MemberCentDebetListinfos httpModel = getItem(position);
        // A null value leaves only the label. For example, a null booking time shows just "预订时间：",
        // while a value X shows "预订时间：X".
        SetViewUtils.setView(orderDate_tv,httpModel.getYdsj() == null ? "预订时间：" : "预订时间："+httpModel.getYdsj());
        // Whenever getQkzt is non-null, the state text comes from codeTranseZw, which returns
        // "待还款" whatever argument it gets.
        SetViewUtils.setView(orderState_tv,httpModel.getQkzt() == null ? "" : codeTranseZw(httpModel.getYdsj()));
        SetViewUtils.setView(name_tv,httpModel.getCjr() == null ? "" : httpModel.getCjr());
        // The product code is turned into display text by CommonlyLogic.getDdlxZWByCode, and only
        // when getCpbh is non-null.
        SetViewUtils.setView(productType_tv,httpModel.getCpbh() == null ? "" : CommonlyLogic.getDdlxZWByCode(httpModel.getCpbh()));
        SetViewUtils.setView(startCity_tv,httpModel.getHcmc() == null ? "" : httpModel.getHcmc());
        SetViewUtils.setView(price_tv,httpModel.getQkje() == null ? "" : httpModel.getQkje());
        // This is shown only when getCpmx is non-null, and the text shown is getCpmx.
        SetViewUtils.setView(outdate_tv,httpModel.getCpmx() == null ? "" : httpModel.getCpmx());
        SetViewUtils.setView(lastdate_tv,httpModel.getZhhkr() == null ? "最后还款日：" : "最后还款日："+httpModel.getZhhkr());
        return cvh.convertView;
    }

    /**
     * Ignores its argument and returns the same fixed label on every call.
     */
    private String codeTranseZw(String productType) {
        return "待还款";
    }
}

/*
 * Lists per-city price entries. Each title is the span from the entry's first to its last sjrqjh
 * date plus the city name, and each price gets a ¥ prefix. The delete icon removes that entry from
 * the shared list. The host TravelAndApprovalReimburseDetailActivity then recomputes its footer
 * through setBottom and unchecks the same entry in its other adapter through refreshList, and the
 * list redraws. The host context must be that activity, since both calls cast to it.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TravelAndApprovalSelectPriceDetailAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalDetailCityinfos> list;

    public TravelAndApprovalSelectPriceDetailAdapter(Context context, List<TravelAndApprovalDetailCityinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TravelAndApprovalDetailCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.travelandapproval_selectsupplylist_item);

        ImageView delete_img = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
        TextView title_tv = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
        TextView price_tv = commonViewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);

        // getSjrqjh must hold at least one entry, and the last cxrq must have at least five
        // characters; substring(5) keeps everything after the fifth character, so a ten-character
        // value yields its last five.
        final TravelAndApprovalDetailCityinfos item = getItem(position);
        // first date formatted, last date without the year part
        String departtime = VeDate.format(item.getSjrqjh().get(0).getCxrq()) + " 至 "
                + item.getSjrqjh().get(item.getSjrqjh().size() - 1).getCxrq().substring(5);
        title_tv.setText(departtime + " " + item.getCitymc());
        price_tv.setText("¥" + FormatUtils.formatPrice(item.getSelectprice()));
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalSelectPriceDetailAdapter.class);
                // Removes from the very list the caller passed in, so the caller sees the removal;
                // it happens before setBottom so the footer is computed from the shortened list.
                list.remove(position);
                ((TravelAndApprovalReimburseDetailActivity) context).setBottom(list);
                ((TravelAndApprovalReimburseDetailActivity) context).adapter.refreshList(item);
                // Rebinds rows so each shows the entry now at its index.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return commonViewHolder.convertView;
    }


    /**
     * Adopts the list by reference, so later deletions change the caller's list.
     */
    public void update(List<TravelAndApprovalDetailCityinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

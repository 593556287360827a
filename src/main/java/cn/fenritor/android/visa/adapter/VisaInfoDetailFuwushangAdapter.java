/*
 * Lists visa service providers. Each row shows the provider name, a yen-prefixed sale price and a
 * collapsible panel holding a nested list of that provider's packages. The expanded state lives in
 * each VisaInfoDetailFuwuInfos through isShow and setShow, so it survives view recycling; tapping
 * the header flips it and redraws the whole list. Row views are reused through the HolderView tag
 * pattern, and a new VisaInfoDetailTaocanAdapter is built on every bind.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 这是服务商Adapter
 */
public class VisaInfoDetailFuwushangAdapter extends BaseAdapter {
    private Context context;
    List<VisaInfoDetailFuwuInfos> list;
    /**
     * Overwritten on every getView call, so it holds the package adapter of whichever row was
     * bound last, not of any particular provider.
     */
    public VisaInfoDetailTaocanAdapter adapter;

    public VisaInfoDetailFuwushangAdapter(Context context, List<VisaInfoDetailFuwuInfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaInfoDetailFuwuInfos getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView vh;
        View rowView = convertView;
        // A new row is inflated and its views are looked up once; recycled rows get them back from
        // the tag set here.
        if (null == rowView) {
            vh = new HolderView();
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.visa_infodetail_fuwushang_item, null);
            vh.fuwus_layout = (RelativeLayout) rowView.findViewById(R.id.visa_infodetail_fuwushashang_layout);
            vh.fuwushang = (TextView) rowView.findViewById(R.id.visa_infodetail_fuwushashang_tv);
            vh.price = (TextView) rowView.findViewById(R.id.visa_detailinfo_price);
            vh.arrow = (ImageView) rowView.findViewById(R.id.visa_infodetail_fuwushashang_arrow);

            vh.pull_layout = (LinearLayout) rowView.findViewById(R.id.visa_infodetail_pull_layout);

            vh.listView = (ListViewForScrollView) rowView.findViewById(R.id.visa_infodetail_listview);

            rowView.setTag(vh);
        }else {
            vh = (HolderView) rowView.getTag();
        }

        final VisaInfoDetailFuwuInfos item = getItem(position);

        // The yen sign is added here, in front of whatever FormatUtils.formatPrice returns for
        // xsj.
        vh.price.setText("¥"+ FormatUtils.formatPrice(item.getXsj()));
        vh.fuwushang.setText(item.getGymc());

        // A new package adapter is made on each bind so the nested list matches this row's
        // provider, even when the row view was recycled from another provider.
        adapter = new VisaInfoDetailTaocanAdapter(context, item.getTcjh(), item);
        vh.listView.setAdapter(adapter);

        // Both branches set the arrow and the panel, since a recycled row may carry the other
        // state.
        if (item.isShow()) {
            vh.arrow.setBackgroundResource(R.mipmap.arrow_top);
            vh.pull_layout.setVisibility(View.VISIBLE);
        } else {
            vh.arrow.setBackgroundResource(R.mipmap.arrow_down);
            vh.pull_layout.setVisibility(View.GONE);
        }

        //点击布局
        vh.fuwus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaInfoDetailFuwushangAdapter.class);
                // Flips the flag stored in the item rather than in the view, then redraws; getView
                // then applies the matching arrow and panel visibility.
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
        return rowView;
    }

    public void update(List<VisaInfoDetailFuwuInfos> lists){
        // The isShow flags in the new list decide which providers start expanded.
        this.list = lists;
        notifyDataSetChanged();
    }

    /**
     * Keeps a row's views in its tag so findViewById runs only when a row is first inflated.
     */
    class HolderView {
        TextView fuwushang;
        TextView price;
        ImageView arrow;
        RelativeLayout fuwus_layout;

        LinearLayout pull_layout;
        ListViewForScrollView listView;
    }

}

/*
 * Fills a list with one card per coupon combination, and each card opens that combination's H5
 * page. Every row is bound through CommonViewHolder from a fixed layout and gets a white rounded
 * background. Tapping the centre image starts WebActivity with the combination's packageH5Url
 * under the extra "url". The list, context and flight detail are kept as given to the constructor.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponCombinationInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.view.AutoLineFeedLayoutManager;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class DhcLvVoucherNewDetailAdater extends BaseAdapter {
    List<CouponCombinationInfo> list;
    Context context;
    FlightTicketDetailResInfo groupinfo;
    private LayoutInflater inflater;

    public DhcLvVoucherNewDetailAdater(List<CouponCombinationInfo> list, Context context, FlightTicketDetailResInfo groupinfo) {
        this.list = list;
        this.context = context;
        this.groupinfo = groupinfo;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The row comes from CommonViewHolder, given the recycled view and the layout id, and its
        // convertView is the view returned to the list.
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.lv_item_voucher_detail_new);
        ImageView ivContent = (ImageView) cvh.getView(R.id.iv_content);//中间内容
        LinearLayout llBody = (LinearLayout) cvh.getView(R.id.voucher_body);
        // The background is set on every bind, so a recycled row always gets the white shape
        // again.
        llBody.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_white_flight));

        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is looked up when the user taps, using the captured position, so it
                // reflects the list's contents at that moment.
                String packageH5Url = list.get(position).getPackageH5Url();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", packageH5Url);
                context.startActivity(intent);


            }
        });


        list.get(position).getCouponList();
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);

        return cvh.convertView;
    }


}

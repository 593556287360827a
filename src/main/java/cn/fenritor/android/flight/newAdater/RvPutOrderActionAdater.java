/*
 * Lists coupon entries as rows inflated from item_flight_act_ver, each showing the coupon name, a
 * quantity suffix and an icon loaded through Glide. Tapping a row starts WebActivity with the
 * entry's detail H5 URL in the "url" extra and a fixed page title in "name".
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.DensityUtil;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvPutOrderActionAdater extends RecyclerView.Adapter<RvPutOrderActionAdater.MyHoldel> {

    Context content;
    List<ActiceCouponInfosBean> list;
    /**
     * Default of 100, replaced only by a positive constructor argument; 0 or a negative value
     * keeps 100.
     */
    int width=100;
    public RvPutOrderActionAdater(Context content, List<ActiceCouponInfosBean> list, int width) {
        this.content = content;
        this.list = list;
        if(width>0){
            this.width=width;
        }
    }
    @Override
    public MyHoldel onCreateViewHolder(ViewGroup parent, int position) {
        View view= LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver,parent,false);
        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel holder, final int position) {
        ActiceCouponInfosBean bean = list.get(position);
        String activeName=bean.getCouponName();
        String activeCont=bean.getActiveIcon();
        String couponNum=bean.getCouponNum();
        // A count other than "1" is appended, e.g. name "Ticket" and count "3" give "Ticketx3张"; a
        // null or empty count, or "1", shows the name alone.
        if(!TextUtils.isEmpty(couponNum)&&!couponNum.equals("1")){
            holder.tvName.setText(activeName+"x"+couponNum+"张");
        }else{
            holder.tvName.setText(""+activeName);
        }
        Glide.with(content).load(activeCont).asBitmap().into(holder.iv);
        int dp15 = DensityUtil.dip2px(content, 15);
        // The first row is padded by dip2px(15) on both sides and the rest only on the right, so
        // the strip starts with that margin and every gap between rows is the same size.
        if(position==0){
            holder.llitem.setPadding(dp15,0,dp15,0);
        }else{
            holder.llitem.setPadding(0,0,dp15,0);
        }
        // Captured per bind, and the listener is replaced on every bind, so a recycled holder
        // opens the URL of the item it currently shows.
        final String url=bean.getDetailH5Url();
        holder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(content, WebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("name","卡券详情");
                content.startActivity(intent);
            }
        });
    }

    private String setNullText(String text) {
        String newtext = "";
        if (!TextUtils.isEmpty(text)) {
            newtext = text;
        }
        return newtext;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public static class MyHoldel extends RecyclerView.ViewHolder{
        @ViewInject(R.id.tv_name)
        TextView tvName;
        @ViewInject(R.id.iv_content)
        ImageView iv;
        @ViewInject(R.id.ll_item)
        LinearLayout llitem;
        public MyHoldel(View itemView) {
            super(itemView);
            x.view().inject(MyHoldel.this, itemView);
        }
    }
}

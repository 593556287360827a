/*
 * Same row presentation as the action adapter, but for the CouponListBean entries of a coupon
 * combination: the name with a quantity suffix, an icon via Glide with icon_zj_qian as the error
 * image, and a tap that opens WebActivity on the entry's detail page. Views are bound through
 * xUtils injection in the holder.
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
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.vip.ui.shgm.R;

import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvPutOrderCouponAdater extends RecyclerView.Adapter<RvPutOrderCouponAdater.MyHoldel> {

    Context content;
    List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list;
    View view;
    /**
     * Stays 100 unless the three-argument constructor receives a positive width; the two-argument
     * constructor leaves it at 100.
     */
    int width=100;
    public RvPutOrderCouponAdater(Context content, List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list) {
        this.content = content;
        this.list = list;
    }
    public RvPutOrderCouponAdater(Context content, List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list, int width) {
        this.content = content;
        this.list = list;
        if(width>0){
            this.width=width;
        }

    }
    @Override
    public MyHoldel onCreateViewHolder(ViewGroup parent, int position) {
        // Also kept in the view field, which therefore refers to the most recently inflated row.
        view= LayoutInflater.from(content).inflate(R.layout.item_flight_act_ver,parent,false);

        return new MyHoldel(view);
    }

    @Override
    public void onBindViewHolder(MyHoldel holder, final int position) {
        CouponInfoBean.CouponCombinationListBean.CouponListBean bean = list.get(position);
        String couponName=bean.getCouponName();
        final String url=bean.getDetailH5Url();
        String imgurl=bean.getActiveIcon();
        // When the icon fails to load, Glide shows icon_zj_qian instead.
        Glide.with(content).load(imgurl).error(R.drawable.icon_zj_qian).into(holder.iv);
        int dp5 = DensityUtil.dip2px(content, 5);
        // Every row gets the same dip2px(5) padding on both sides, unlike the action adapter,
        // which pads its first row differently.
        holder.llitem.setPadding(dp5,0,dp5,0);
        String couponNum=bean.getCouponNum();
        // E.g. name "Pass" and count "2" show "Passx2张"; a null, empty or "1" count shows the name
        // alone.
        if(!TextUtils.isEmpty(couponNum)&&!couponNum.equals("1")){
            holder.tvName.setText(couponName+"x"+couponNum+"张");
        }else{
            holder.tvName.setText(""+couponName);
        }
        holder.llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(content, WebActivity.class);

                intent.putExtra("url",url);
                intent.putExtra("name","卡券详情");
                content.startActivity(intent);
            }
        });
        view.setTag(holder);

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
        // A null list yields no rows.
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

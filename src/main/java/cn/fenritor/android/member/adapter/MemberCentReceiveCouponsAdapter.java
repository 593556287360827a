/*
 * Shows coupon lots in a RecyclerView in one of two modes chosen by type: 1 is the coupon center,
 * and any other value is the personal center. refreshView takes the caller's list, getItemCount
 * decides how many rows appear, and onBindViewHolder styles each row by claimed state and by mode.
 * In mode 1 a details tap opens a CustomDialog with the rule text; in the other mode it expands or
 * collapses the rule text inline and swaps the arrow drawable held in a field. Claim taps are
 * passed, with the row position and item, to the OnItemClickLitener set through
 * setOnItemClickLitener.
 */
package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.CouponLot;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MemberCentReceiveCouponsAdapter extends RecyclerView.Adapter<MemberCentReceiveCouponsAdapter.VHItem> {

    Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Holds the caller's list by reference, not a copy. It stays null until refreshView receives a
     * non-empty list, and until then getItemCount returns 0.
     */
    ArrayList<CouponLot> list;
    int type;
    /**
     * One arrow icon shared by every personal-center row. The constructor loads the down arrow
     * only when type is 2 and context is non-null, and the details tap handler replaces it with
     * the up or down arrow.
     */
    Drawable drawable;

    public MemberCentReceiveCouponsAdapter(Context context, int type){
        this.context = context;
        this.type = type;
        if(2==type) {
            if (context != null) {
                drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
            }
        }
    }

    //刷新适配器
    public void refreshView(ArrayList<CouponLot> list){
        // A null or empty list is ignored, so the earlier coupons stay on screen; a refresh with
        // an empty result cannot clear the rows.
        if(list != null && !list.isEmpty()){
            this.list = list;
        }
        notifyDataSetChanged();
    }

    //点击事件回调接口
    public interface OnItemClickLitener{
        void onItemClick(View view, int position, CouponLot item);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public VHItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed here is null, the layout_ attributes on the item layout's root
        // are not applied by the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.member_cent_receive_coupons_adapter,null);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(final VHItem holder, final int position) {
        final CouponLot item ;

        item = list.get(position);
        SetViewUtils.setView(holder.name_tv,item.getMc());
        // The prefix "省¥" is two characters long, so the amount starts at index 2. For getJe 20
        // the text is "省¥20", and the 1.8x span covers "20".
        String moneyString = "省¥"+item.getJe();
        SpannableString spannableString = new SpannableString(moneyString);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f); // 设置文字大小为原来的1.8倍
        //从下标2开始到字符串末尾放大金额数字
        spannableString.setSpan(sizeSpan, 2, moneyString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.price_tv.setText(spannableString);

        //未领取
        if(!item.isZt()){
            if(1 == type) {
                holder.content_layout.setBackgroundResource(R.mipmap.not_received_bg1);//领券中心
            }else {
                holder.content_layout.setBackgroundResource(R.mipmap.not_received_bg2);//个人中心
            }

            holder.state_tv.setText("立即领取");
            holder.state_tv.setBackgroundResource(R.drawable.border_stroke_wither_rd8);
        }else{
            if(1 == type) {
                holder.content_layout.setBackgroundResource(R.mipmap.received_bg1);//领券中心
            }else {
                holder.content_layout.setBackgroundResource(R.mipmap.received_bg2);//个人中心
            }
            holder.state_tv.setText("");
            holder.state_tv.setBackgroundResource(R.mipmap.icon_received);
        }

        //1：领券中心，其他都是个人中心
        if(1 != type) {
            SetViewUtils.setView(holder.details_content_tv, item.getSygz());
            SetViewUtils.setView(holder.details_tv, "详情");
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.details_tv.setCompoundDrawables(null, null, drawable, null);
        }

        //点击详情
        holder.details_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MemberCentReceiveCouponsAdapter.class);
                // The mode is read from the type field when the tap happens; type is set only in
                // the constructor.
                if(1 == type) {
                    makeDialog(item.getSygz());//领券中心弹框显示
                }else {
                    // Each tap toggles the rule text and switches the arrow between down and up.
                    if (holder.details_content_tv.getVisibility() == View.VISIBLE) {
                        SetViewUtils.setVisible(holder.details_content_tv, false);
                        drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
                    } else {
                        drawable = context.getResources().getDrawable(R.mipmap.upward);
                        SetViewUtils.setVisible(holder.details_content_tv, true);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.details_tv.setCompoundDrawables(null, null, drawable, null);
                    // The rule text is rewritten from the captured item on every tap, whether the
                    // row expands or collapses.
                    SetViewUtils.setView(holder.details_content_tv, item.getSygz());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        // The claim listener is attached only to unclaimed rows; claimed rows have it cleared so
        // a recycled row does not keep an old one.
        if(!item.isZt()) {
            holder.state_tv.setOnClickListener(new View.OnClickListener() {//点击立即领取
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MemberCentReceiveCouponsAdapter.class);
                    if (mOnItemClickLitener != null)
                        mOnItemClickLitener.onItemClick(v, position, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            holder.state_tv.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Coupon-center mode shows at most two rows: a list of 5 gives 2, and a list of 1 gives 1.
        // The other mode shows the whole list.
        if(1 == type){//1：领券中心，其他都是个人中心
            return list != null ? (list.size() > 2 ? 2 : list.size()) : 0;
        }else{
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Keeps the container and the five text views found once in the inflated item layout, so
     * binding does not search the view tree again.
     */
    class VHItem extends RecyclerView.ViewHolder {
        LinearLayout content_layout;
        TextView name_tv, details_tv, price_tv, state_tv, details_content_tv;

        public VHItem(View v) {
            super(v);
            content_layout = (LinearLayout) v.findViewById(R.id.member_cent_receive_coupons_adapter_content_layout);
            name_tv = (TextView) v.findViewById(R.id.member_cent_receive_coupons_adapter_name_tv);
            details_tv = (TextView) v.findViewById(R.id.member_cent_receive_coupons_adapter_details_tv);
            price_tv = (TextView) v.findViewById(R.id.member_cent_receive_coupons_adapter_price_tv);
            state_tv = (TextView) v.findViewById(R.id.member_cent_receive_coupons_adapter_state_tv);
            details_content_tv = (TextView) v.findViewById(R.id.member_cent_receive_coupons_adapter_details_content_tv);
        }
    }

    /**
     * Builds a dialog with no title and a single right button that dismisses it. A new dialog is
     * created on every tap.
     */
    private void makeDialog(String message){
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleGone();
        dialog.setMessage(message);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MemberCentReceiveCouponsAdapter.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.showDialog();
    }

}

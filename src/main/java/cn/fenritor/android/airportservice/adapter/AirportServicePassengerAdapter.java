/*
 * Shows each passenger of an airport-service order as a RecyclerView row and lets the user tick
 * passengers to receive coupons. onBindViewHolder fills a row from one PassengerBean: a
 * change/refund label, a passenger-type icon, a masked phone and certificate number, and, only for
 * passengers with sftg 0 and cjrlx 1, the checkbox and a detail button. The selection lives in
 * each bean's selected flag. A tick counts selected beans with getCheckNum against couponNum,
 * which callers set through setCouponNum, and reports the count to the listener. The detail button
 * opens AirportServicePassengerActivity for a result, with the row index and bean.
 */
package cn.fenritor.android.airportservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fenritor.android.airportservice.activity.AirportServicePassengerActivity;
import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoNewFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 机场服务乘机人
 */
public class AirportServicePassengerAdapter extends RecyclerView.Adapter<AirportServicePassengerAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference, so the selected flags it sets on the beans
     * are seen by whoever owns the list.
     */
    List<PassengerBean> list;
    /**
     * Needs to be an Activity because the detail button calls startActivityForResult, which sends
     * the result back to this activity.
     */
    Activity context;

    /**
     * listener may be null; each callback checks it before reporting the selected count.
     */
    public AirportServicePassengerAdapter(List<PassengerBean> list, Activity context,TravelOrderEditVisitorInfoNewFragment.OnChoiceLisenter listener) {
        this.list = list;
        this.context = context;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_airport_service_passenger, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PassengerBean bean = list.get(position);
        String name = bean.getCjrXm();
        // Appending an empty string turns a null name into the text null instead of failing.
        holder.tvName.setText(name + "");
        //是否改签退票
        String sftg = bean.getSftg();
        String cjrlx = bean.getCjrlx();
        // sftg 0 hides the label, 1 shows the rebooked label, and any other non-empty value shows
        // the refunded label. An empty or null sftg leaves the label's text and visibility as they
        // were on this view.
        if (!TextUtils.isEmpty(sftg)) {
            if (sftg.equals("0")) {
                holder.tvSftg.setText("未退改");
                holder.tvSftg.setVisibility(View.GONE);
            } else if (sftg.equals("1")) {
                holder.tvSftg.setVisibility(View.VISIBLE);
                holder.tvSftg.setText("已改签");
            } else {
                holder.tvSftg.setVisibility(View.VISIBLE);
                holder.tvSftg.setText("已退票");
            }
        }
        // cjrlx 1, 2 and 3 pick the adult_img, child_img and babyimg icons; null or any other
        // value falls back to adult_img.
        if ("1".equals(cjrlx)) {
            holder.ivMantype.setBackgroundResource(R.mipmap.adult_img);
        } else if ("2".equals(cjrlx)) {
            holder.ivMantype.setBackgroundResource(R.mipmap.child_img);
        } else if ("3".equals(cjrlx)) {
            holder.ivMantype.setBackgroundResource(R.mipmap.babyimg);
        } else {
            holder.ivMantype.setBackgroundResource(R.mipmap.adult_img);
        }
        boolean isSelect = bean.isSelected();
        // The listener is removed before setChecked. Otherwise, restoring a recycled row's box
        // would fire the listener of the bean it showed before and change that bean's flag and the
        // count.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(isSelect);
        String phone = bean.getSjhm();
        SetViewUtils.setView(holder.tvPhone, CommonlyLogic.formatPhonejiamiShow(phone));
        String card = bean.getZjlx();
        holder.tvCard.setText(card + "");
        // Stays empty unless the label below matches.
        String zjlx = "";
        // A null certificate type gets no type code. Only the ID-card label maps to a type code; any
        // other label passes an empty code to the masking helper.
        if ("身份证".equals(card)) {
            zjlx = "1003401";
        }
        String cardNo = bean.getZjhm();
        cardNo = CommonlyLogic.formatIDjiamiShow(zjlx, cardNo);
        SetViewUtils.setView(holder.tvCardNo, cardNo);
        // Only a passenger with sftg 0 and cjrlx 1 gets the checkbox and detail button, and the
        // safeguard label is shown only when isSafeguard is also 1. Every other passenger has all
        // three hidden, so the user cannot tick them.
        if (!TextUtils.isEmpty(sftg) && sftg.equals("0") && !TextUtils.isEmpty(cjrlx) && cjrlx.equals("1")) {
            String isSafeguard=bean.getIsSafeguard();
            if (!TextUtils.isEmpty(isSafeguard) && isSafeguard.equals("1")){
                holder.tvSafe.setVisibility(View.VISIBLE);
                holder.tvSafe.setText("(已保障)");
            }else {
                holder.tvSafe.setVisibility(View.GONE);
            }
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.ivMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvSafe.setVisibility(View.GONE);
            holder.cbSelect.setVisibility(View.GONE);
            holder.ivMore.setVisibility(View.GONE);
        }
        // The limit text is hidden only for cjrlx 1; it shows for every other type, including null
        // or empty.
        if (!TextUtils.isEmpty(cjrlx) && cjrlx.equals("1")) {
            holder.limitText.setVisibility(View.GONE);
        }else {
            holder.limitText.setVisibility(View.VISIBLE);
        }
        // Attached after setChecked, so it reacts only to the user's taps. Example with couponNum
        // 2 and two beans already selected: ticking a third sets its flag and getCheckNum returns
        // 3, which exceeds 2. The flag is reverted, the list redraws so the box is unticked, a
        // toast says no coupon is left, and the listener is not told.
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                bean.setSelected(isChecked);
                if (isChecked){
                    int num = getCheckNum();
                    if (num > couponNum) {
                        bean.setSelected(false);
                        notifyDataSetChanged();
                        ToastUtils.Toast_default("已无可用的优惠券");
                    }else {
                        if (listener!=null){
                            // Reports the total number of selected beans in the list, not the
                            // change, after both a tick and an untick.
                            int couponNum = getCheckNum();
                            listener.getNum(couponNum);
                        }
                    }

                }else {
                    if (listener!=null){
                        int couponNum = getCheckNum();
                        listener.getNum(couponNum);
                    }
                }

                Log.e("--bean----",bean.isSelected()+"");
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

        // position and bean are captured from this bind. The activity gets them as index and bean,
        // and its result comes back to context's onActivityResult with request code 300.
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportServicePassengerAdapter.class);
                Intent intent = new Intent(context, AirportServicePassengerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                context.startActivityForResult(intent, 300);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Counts beans whose selected flag is set, including flags set before any binding; a null list
     * counts as 0. The whole list is scanned on every checkbox change.
     */
    private int getCheckNum(){
        int num=0;
        if (list!=null){
            for (PassengerBean bean:list){
                if (bean.isSelected()){
                    num+=1;
                }
            }
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Upper limit on selected passengers, checked on each tick. It starts at 0, so until
     * setCouponNum is called, every tick is reverted: the first tick gives a count of 1, which is
     * greater than 0.
     */
    private int couponNum=0;

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_card)
        TextView tvCard;
        @Bind(R.id.tv_card_no)
        TextView tvCardNo;
        @Bind(R.id.tv_sftg)
        TextView tvSftg;
        @Bind(R.id.iv_man_type)
        ImageView ivMantype;
        @Bind(R.id.tv_limit_text)
        TextView limitText;
        @Bind(R.id.tv_limit_safe)
        TextView tvSafe;
        @Bind(R.id.iv_more)
        ImageView ivMore;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the selected-passenger count through getNum; it is assigned in the constructor.
     */
    TravelOrderEditVisitorInfoNewFragment.OnChoiceLisenter listener;
}

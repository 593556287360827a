/*
 * Shows the outcome of an order submission: booking success or failure, order number, status,
 * time, and guarantee and pay-type icons. onCreateView looks the views up by id and, when
 * arguments exist, reads ORDER_RESULT, ORDER_NUMBER and ORDER_TYPE. The headline comes from the
 * result, and the detail message is picked from a success or a failure list using ORDER_TYPE as
 * the index. The two refreshOrderStaue overloads let the host later overwrite the status alone or
 * every field.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 订单创建成功后的展示
 */
public class CommonOrderSuccessPromotFragment extends BaseFragment {

    //	提示信息；预订成功/预订失败；订单状态；下单时间
    TextView promot_tv,promot_staue,order_staue,order_time;
    //	确认单；付款方式
    ImageView order_guarantee,pay_type;

    /**
     * Filled only in onCreateView; both hold twelve messages in the same order, so one ORDER_TYPE
     * index means the same order kind in either list.
     */
    private ArrayList<String> successMsg=new ArrayList<String>();
    private ArrayList<String> failMsg=new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.common_order_success_promot_fragment, container, false);
        // promot_img stays unused locally, and order_number is only filled from the arguments.
        ImageView promot_img=(ImageView) view.findViewById(R.id.base_order_common_promot_img);
        promot_staue=(TextView) view.findViewById(R.id.base_order_common_promot_staue);
        promot_tv=(TextView) view.findViewById(R.id.base_order_common_promot_tv);
        TextView order_number=(TextView) view.findViewById(R.id.base_order_common_promot_order_number);
        order_staue=(TextView) view.findViewById(R.id.base_order_common_promot_order_staue);
        order_guarantee=(ImageView) view.findViewById(R.id.base_order_common_promot_order_guarantee);
        pay_type=(ImageView) view.findViewById(R.id.base_order_common_promot_pay_type);
        order_time=(TextView) view.findViewById(R.id.base_order_common_promot_order_time);
        if(getArguments()!=null){
            // Bundle.getBoolean returns false for a missing key, so an absent ORDER_RESULT takes
            // the failure branch.
            boolean result=getArguments().getBoolean("ORDER_RESULT");
            String order_number_str=getArguments().getString("ORDER_NUMBER");
            // Missing ORDER_TYPE defaults to index 0, the first message in each list.
            int typefrom=getArguments().getInt("ORDER_TYPE", 0);
            SetViewUtils.setView(order_number, order_number_str);
            SetViewUtils.setView(promot_staue, result?"预订成功":"预订失败");
            if(!result){
                initFailPromot();
                // The size check keeps large indexes in range: with twelve entries, ORDER_TYPE 3
                // gives the fourth failure message, while 12 or more gives an empty text.
                SetViewUtils.setView(promot_tv, failMsg.size()>typefrom?failMsg.get(typefrom):"");
            }else {
                // Each onCreateView appends another twelve entries, so a rebuilt view grows the
                // list; indexes 0 to 11 still return the same texts.
                initSuccessPormot();
                SetViewUtils.setView(promot_tv, successMsg.size()>typefrom?successMsg.get(typefrom):"");
            }
        }

        return view;
    }
    /**
     * 成功返回文本
     */
    private void initSuccessPormot() {
        // Order here defines the ORDER_TYPE mapping and must stay aligned with initFailPromot.
        successMsg.add("机票预订成功");
        successMsg.add("酒店预订成功,您的订单已提交了,请您尽快付款！否则系统将会自动取消您的订单，预订成功之后我们会马上短信通知您确认");
        successMsg.add("火车票预订成功");
        successMsg.add("机票改签预订成功");
        successMsg.add("火车票改签预订成功");
        successMsg.add("机票退票成功");
        successMsg.add("酒店退房成功");
        successMsg.add("火车票退票成功");
        successMsg.add("旅游预订成功");
        successMsg.add("门票预订成功");
        successMsg.add("签证预订成功");
        successMsg.add("用车预订成功");
    }

    /**
     * 失败返回文本
     */
    private void initFailPromot() {
        failMsg.add("机票预订失败");
        failMsg.add("酒店预订失败");
        failMsg.add("火车票预订失败");
        failMsg.add("机票改签预订失败");
        failMsg.add("火车票改签预订失败");
        failMsg.add("机票退票失败");
        failMsg.add("酒店退房失败");
        failMsg.add("火车票退票失败");
        failMsg.add("旅游预订失败");
        failMsg.add("门票预订失败");
        failMsg.add("签证预订失败");
        failMsg.add("用车预订失败");
    }
    /**
     * Updates only the status line and leaves the headline, detail and icons as they are.
     */
    public void refreshOrderStaue(String order_status) {
        SetViewUtils.setView(order_staue, order_status);
    }
    /**
     *  order_guarantee:""担保保留政策
     *  order_status:""订单状态
     *  promot_status:""订单信息标题
     *  promot_detail:""订单信息详情
     *  order_time:""下单时间
     *  pay_type:"",付款方式
     */
    public void refreshOrderStaue(boolean order_guarantee,String order_status,String promot_status,String promot_detail,String order_time,String pay_type) {
        // Overwrites the headline and detail that onCreateView set from the arguments.
        SetViewUtils.setView(order_staue, order_status);
        SetViewUtils.setView(promot_staue, promot_status);
        SetViewUtils.setView(promot_tv, promot_detail);
        // "this." is required because the parameters shadow the view fields of the same names.
        SetViewUtils.setView(this.order_time, order_time);
        SetViewUtils.setVisible(this.order_guarantee, order_guarantee);
        // The pay-type icon is always shown; its image changes only for "0" or "1", and any other
        // value, null included, keeps the image it already had.
        SetViewUtils.setVisible(this.pay_type, true);
        if("0".equals(pay_type)){//线下付款
            this.pay_type.setImageResource(R.mipmap.underline_pay);
        }else if("1".equals(pay_type)){//线上支付
            this.pay_type.setImageResource(R.mipmap.online_pay);
        }
    }
}

/*
 * Shows the result of an international order: the order number, a success or failure title, and a
 * message chosen by order type. The values come from the ORDER_RESULT, ORDER_NUMBER and ORDER_TYPE
 * arguments when the view is created. refreshOrderStaue can later overwrite the title, message and
 * time on the views kept from onCreateView.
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
 * 描述：国际订单提交结果展示fragment
 */
public class CommonInternationalOrderSuccessPromotFragment extends BaseFragment{
    /**
     * Kept as fields because refreshOrderStaue writes to them after creation; it must not be
     * called before onCreateView.
     */
    TextView promot_tv,promot_staue,order_time;
    /**
     * Each list is filled only on its own branch, and ORDER_TYPE is the index into it.
     */
    private ArrayList<String> successMsg = new ArrayList<>();
    private ArrayList<String> failMsg=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_order_success_internationalpromot_fragment,container,false);
        ImageView promot_img = (ImageView) view.findViewById(R.id.base_order_common_promot_img);
        promot_staue = (TextView) view.findViewById(R.id.base_order_common_promot_staue);
        promot_tv = (TextView) view.findViewById(R.id.base_order_common_promot_tv);
        TextView order_number = (TextView) view.findViewById(R.id.base_order_common_promot_order_number);
        order_time = (TextView) view.findViewById(R.id.base_order_common_promot_order_time);
        // Without arguments the views keep whatever the layout shows.
        if(getArguments()!=null){
            boolean isSuccess = getArguments().getBoolean("ORDER_RESULT");
            String orderId = getArguments().getString("ORDER_NUMBER");
            // Defaults to 0, which selects the first message in the list.
            int type = getArguments().getInt("ORDER_TYPE", 0);
            SetViewUtils.setView(order_number, orderId);
            SetViewUtils.setView(promot_staue, isSuccess ? "预订成功" : "预订失败");
            if(isSuccess){
                initSuccessPormot();
                // The size check turns an index of 12 or more into empty text; for example type 2
                // on success shows the third entry.
                SetViewUtils.setView(promot_tv, successMsg.size() > type ? successMsg.get(type) : "");
            }else{
                initFailPromot();
                SetViewUtils.setView(promot_tv, failMsg.size() > type ? failMsg.get(type) : "");
            }
        }
        return view;
    }
    /**
     * The order of these entries fixes the meaning of ORDER_TYPE. Running onCreateView again
     * appends the list a second time, but indexes 0 to 11 still point at the same text.
     */
    private void initSuccessPormot() {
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
     * Uses the same order as the success list, so a given type maps to the matching failure text.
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

    public void refreshOrderStaue(String orderId) {

    }



    /**
     * Writes the title, message and time straight into the views found in onCreateView, replacing
     * the text chosen there.
     */
    public void refreshOrderStaue( boolean success,String orderID, String orderTitle, String orderPromot, String orderTime, String promotTextColor) {
        SetViewUtils.setView(promot_staue,orderTitle);
        SetViewUtils.setView(promot_tv,orderPromot);
        SetViewUtils.setView(order_time,orderTime);

    }
}

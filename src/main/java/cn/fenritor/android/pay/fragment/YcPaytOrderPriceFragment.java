/*
 * Renders the price summary of a payment page and, for some scene types, a car order detail panel.
 * onCreateView reads the arguments bundle: a serialized car order response, optional flight and
 * associated-order JSON strings parsed with Gson, a ticket flag and a scene type. It then binds
 * the layout's views, picks which panel to show, and calls refreshPrice to fill them. The
 * constructor with arguments supplies the two prices and the message before the view exists.
 * refreshCurrentPayPrice and refreshBootomPriceViewShow write into bound views, so they work only
 * after onCreateView has run.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Lint's ValidFragment check is suppressed because of the constructor with arguments; values
 * passed through it are fields, not arguments, so a fragment re-created by the system through the
 * empty constructor starts with both prices at 0.
 */
@SuppressLint("ValidFragment")
public class YcPaytOrderPriceFragment extends BaseFragment {
    private TextView msgae_tv;
    private TextView price_tv;
    private TextView pay_price;
    private String msg;
    /**
     * Total shown in the summary and detail panel; refreshCurrentPayPrice overwrites it, and
     * refreshBootomPriceViewShow subtracts from it.
     */
    private double totalPrice;
    private double payPrice;
    private RelativeLayout edit_layout;
    private RelativeLayout orderpayshow;
    private TextView current_price;
    /**
     * When null, refreshPrice blanks the detail panel; the next-button handler reads it without a
     * null check for scene types "12" and "23".
     */
    private CAR_B2C_getOrderDetailResponse ycresponse;
    /**
     * This and the next two fields stay null when their JSON argument is missing or empty.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    private FlightGetOrderInfoByNoResponse backresponse;
    private FlightGetAssociateOrderInfo glinfo;
    private TextView hdc_order_pay_time;
    private TextView hdc_order_pay_texttop;
    private TextView hdc_order_pay_text;
    private TextView hdc_order_pay_state;
    private TextView hdc_order_pay_sh;
    private TextView hdc_order_pay_current_price;
    private TextView hdc_order_pay_no;
    private TextView hdc_order_pay_type;
    private TextView hdc_order_pay_wf;
    private TextView hdc_order_pay_qc;
    private TextView hdc_order_pay_fc;
    private ArrayList<OrderInfo> orderList;
    /**
     * Chooses both the visible panel and the detail activity the next button opens.
     */
    private String sceneType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle is dereferenced directly, so the fragment must be given arguments
        // before its view is created.
        Bundle b = this.getArguments();
        ycresponse = (CAR_B2C_getOrderDetailResponse) b.getSerializable("ycresponse");
        String responseString = b.getString("goresponse");
        // A missing or empty string skips Gson and leaves the field null.
        if (responseString == null || responseString.equals("")) {
            goresponse = null;
        }else {
            goresponse = new Gson().fromJson(responseString,FlightGetOrderInfoByNoResponse.class);
        }
        String responseString1 = b.getString("backresponse");
        if (responseString1 == null || responseString1.equals("")) {
            backresponse = null;
        }else {
            backresponse = new Gson().fromJson(responseString1,FlightGetOrderInfoByNoResponse.class);
        }
        String responseString2 = b.getString("glinfo");
        if (responseString2 == null || responseString2.equals("")) {
            glinfo = null;
        }else {
            glinfo = new Gson().fromJson(responseString2,FlightGetAssociateOrderInfo.class);
        }
        String ticket = b.getString("gbTicketPay");
        orderList = (ArrayList<OrderInfo>) b.getSerializable("OrderInfos");
        sceneType = b.getString("SceneType");

        // attachToRoot is false because the fragment's host adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.yc_pay_order_price_fragment, container, false);
        msgae_tv = (TextView) v.findViewById(R.id.pay_order_price_fragment_msg);
        price_tv = (TextView) v.findViewById(R.id.pay_order_price_fragment_price);
        pay_price = (TextView) v.findViewById(R.id.pay_order_price_fragment_pay_price);
        edit_layout = (RelativeLayout) v.findViewById(R.id.pay_order_price_fragment_current_edit_layout);
        orderpayshow= (RelativeLayout) v.findViewById(R.id.hdc_order_pay_show);
        current_price = (TextView) v.findViewById(R.id.pay_order_price_fragment_current_price);
        hdc_order_pay_time = (TextView) v.findViewById(R.id.hdc_order_pay_time);
        hdc_order_pay_texttop = (TextView) v.findViewById(R.id.hdc_order_pay_texttop);
        hdc_order_pay_text = (TextView) v.findViewById(R.id.hdc_order_pay_text);
        hdc_order_pay_state = (TextView) v.findViewById(R.id.hdc_order_pay_state);
        hdc_order_pay_sh = (TextView) v.findViewById(R.id.hdc_order_pay_sh);
        hdc_order_pay_current_price = (TextView) v.findViewById(R.id.hdc_order_pay_current_price);
        hdc_order_pay_no = (TextView) v.findViewById(R.id.hdc_order_pay_no);
        hdc_order_pay_type = (TextView) v.findViewById(R.id.hdc_order_pay_type);
        hdc_order_pay_wf = (TextView) v.findViewById(R.id.hdc_order_pay_wf);
        hdc_order_pay_qc = (TextView) v.findViewById(R.id.hdc_order_pay_qc);
        hdc_order_pay_fc = (TextView) v.findViewById(R.id.hdc_order_pay_fc);
        ImageView next= (ImageView) v.findViewById(R.id.tv_next);
        // Scene "12" opens the rental order detail screen and "23" the meet-and-send detail
        // screen, both keyed by the order's getDdbh value; other scene types open nothing, though
        // the click is still tracked.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is bracketed by tracking calls, an enter call first and an end call
                // last, around the navigation.
                MethodInfo.onClickEventEnter(v, YcPaytOrderPriceFragment.class);
                if("12".equals(sceneType)){
                    Intent intent=new Intent(getContext(),RentCarOrderDetailActivity.class);
                    intent.putExtra("OrderId",ycresponse.getDdxx().getDdbh());
                    startActivity(intent);
                }else if("23".equals(sceneType)){
                    Intent intent=new Intent(getContext(),RentCarMeetSendOrderDetailActivity.class);
                    intent.putExtra("OrderId",ycresponse.getDdxx().getDdbh());
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Ticket flag "2" only replaces the hint text; any other value keeps the layout's text.
        if("2".equals(ticket)){
            hdc_order_pay_text.setText("前完成审批，以免耽误出行");
        }
        // A blank scene type changes neither panel's visibility, so both keep their layout
        // defaults.
        if (StringUtils.isNotBlank(sceneType)) {
            // For example, "4" shows the detail panel and hides the edit layout, while "7" does
            // the opposite.
            if("1".equals(sceneType)||"4".equals(sceneType)||"23".equals(sceneType)||"12".equals(sceneType)){
                orderpayshow.setVisibility(View.VISIBLE);
                edit_layout.setVisibility(View.GONE);
            }else {
                orderpayshow.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
            }
        }
        // Must follow the view lookups above, because refreshPrice writes into those views.
        refreshPrice();
        return v;
    }

    /**
     * Empty constructor the system uses to re-create the fragment; totalPrice and payPrice then
     * stay 0.
     */
    public YcPaytOrderPriceFragment() {

    }

    public YcPaytOrderPriceFragment(double totalPrice, double payPrice, String msg) {
        this.msg = msg;
        this.totalPrice = totalPrice;
        this.payPrice = payPrice;
    }

    /**
     * Fills the price labels with a "¥" prefix, then either fills the detail panel from ycresponse
     * or clears every field of it.
     */
    private void refreshPrice() {
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
        SetViewUtils.setView(pay_price, "¥" + FormatUtils.formatPrice(payPrice));
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("MM月dd日");
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (ycresponse != null) {
            // Any exception, such as a null getDdxx(), is caught and printed, so fields set before
            // the failure keep their new text and the rest keep their old text.
            try {
                SetViewUtils.setView( hdc_order_pay_state, ycresponse.getDdxx().getDdztzw());
                // Unlike price_tv, this label gets the formatted total without the "¥" prefix.
                SetViewUtils.setView( hdc_order_pay_current_price, FormatUtils.formatPrice( totalPrice));
                SetViewUtils.setView( hdc_order_pay_no, ycresponse.getDdxx().getDdbh());
                // Only a getCllx value of "1" gives "因公"; any other value, null included, gives
                // "因私".
                if("1".equals(ycresponse.getDdxx().getCllx())){
                    SetViewUtils.setView( hdc_order_pay_type, "因公");
                }else {
                    SetViewUtils.setView( hdc_order_pay_type, "因私");
                }

                SetViewUtils.setView( hdc_order_pay_qc, ycresponse.getDdxx().getCfxxdz());
                SetViewUtils.setView( hdc_order_pay_fc, ycresponse.getDdxx().getDdxxdz());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            hdc_order_pay_time.setText("");
            hdc_order_pay_state.setText("");
            hdc_order_pay_sh.setText("");
            hdc_order_pay_current_price.setText("");
            hdc_order_pay_no.setText("");
            hdc_order_pay_type.setText("");
            hdc_order_pay_wf.setText("");
            hdc_order_pay_qc.setText("");
            hdc_order_pay_fc.setText("");
        }
    }


    /**
     * 刷新当前支付金额的显示
     **/
    public void refreshCurrentPayPrice(double currentPrice) {
        // Storing the new value means a later refreshBootomPriceViewShow subtracts from it rather
        // than from the constructor's total.
        this.totalPrice = currentPrice;
        SetViewUtils.setView( hdc_order_pay_current_price, FormatUtils.formatPrice( this.totalPrice));
    }

    /**
     * 调整底部价格栏的显示
     */
    public void refreshBootomPriceViewShow(double payPriceBy) {
        // For example, totalPrice 300 and payPriceBy 120 show "¥" plus formatPrice(180.0); a
        // payPriceBy above the total gives a negative amount.
        SetViewUtils.setView(current_price, "¥" + FormatUtils.formatPrice(totalPrice - payPriceBy));
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to "周日" through "周六"; the
     * checks exclude each other, so at most one label is appended, and a null date fails in
     * setTime.
     */
    private String dateToWeek(Date datetime) {
        String weekDate="";
        Calendar c = Calendar.getInstance();
        c.setTime(datetime);
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        if (weekday == 1) {
            weekDate = weekDate+"周日";
        }
        if (weekday == 2) {
            weekDate = weekDate+"周一";
        }
        if (weekday == 3) {
            weekDate = weekDate+"周二";
        }
        if (weekday == 4) {
            weekDate = weekDate+"周三";
        }
        if (weekday == 5) {
            weekDate = weekDate+"周四";
        }
        if (weekday == 6) {
            weekDate = weekDate+"周五";
        }
        if (weekday == 7) {
            weekDate = weekDate+"周六";
        }
        return weekDate;
    }
}

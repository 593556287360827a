/*
 * Lets the user pick a reason for cancelling or refunding a car order, then submits the
 * cancellation. initWidget reads the launching intent, loads the reason list into a
 * CommonReasonFragment, and wires an error layout whose left button retries the load and whose
 * right button closes the screen. On submit, the fragment fills the serialized cancel request,
 * which is then posted. Depending on model, ffgz and type, the response ends the screen with
 * result 100, sends a positive fee to WXPayEntryActivity, opens a refund or search screen, or asks
 * the user to accept a fee and resends with force set.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.RentCatSelectRespon;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择取消/退款原因
 *
 */
@ContentView(value = R.layout.act_rent_cat_select_reason)
public class RentCarSelectReasonActivity extends BaseActivity {

    @ViewInject(value=R.id.selectreasontopview)
    TopView selectreasontopview;
    @ViewInject(value=R.id.rentcar_select_reason_submit)
    private SubmitButton reason_submit;
    @ViewInject(value=R.id.rentcar_select_reason_reasonlayout)
    private LinearLayout reasonlayout;
    @ViewInject(value = R.id.cl_error)
    ContentErrorLayout cl_error;
    /**
     * One instance is used for the whole screen: request() refreshes it with loaded reasons, and
     * cancelrequestHttpOrder() reads the user's choice from it.
     */
    public CommonReasonFragment reasonFragment=new CommonReasonFragment();
    /**
     * Supplied by the caller as a serializable extra; the fragment fills it before each send, and
     * the fee dialog sets force and sxfid on it, so those values carry into the resend.
     */
    CARB2CCancelSpecialOrderRequest cancelOrderRequest;
    /**
     * Overwritten in initJumpData; 2 gives the cancel title, 1 and 3 the refund title, and 4 sets
     * no title here; 2 and 4 end with a result, while 1 and 3 may go to payment.
     */
    int model = 1;
    /**
     * Read only on the model-1 path: 1 opens the special car search, 2 returns a result or opens
     * the refund detail, and other values just finish.
     */
    int type = 2;
    int count=1;
    /**
     * Only "0" allows the payment path when the fee is positive; any other value, null included,
     * goes to the refund detail screen or the refund dialog.
     */
    String ffgz;
    /**
     * Forwarded as CLLX to the payment screen, and only when the app travel type is "B2G".
     */
    String cllx;
    @Override
    public void initWidget() {
        // Must run before the title check below, since model comes from the intent.
        initJumpData();
        request();
        if(2==model) {
            selectreasontopview.setTitle("选择取消原因");
        }else if(1==model||3==model){
            selectreasontopview.setTitle("选择退款原因");
        }
        // Ties the error layout to the reason container, so the success and fail calls in
        // request() switch between the reason list and the error view.
        cl_error.init(reasonlayout, 1);
        cl_error.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }

        });
        cl_error.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                request();
            }
        });
        // Arguments are set before the commit below attaches the fragment; what JUST_SHOW_REASON
        // changes is decided inside CommonReasonFragment.
        Bundle bundle= new Bundle();
        bundle.putBoolean("JUST_SHOW_REASON",true);
        reasonFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_select_reason_reasonlayout,reasonFragment).commit();
        reason_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no reason chosen, a toast is shown; a chosen reason that fails checkInput
                // sends nothing and shows nothing here.
                if(reasonFragment.isChooseReason()){
                    if(reasonFragment.checkInput()){
                        cancelrequestHttpOrder();
                    }
                }else{
                    ToastUtils.Toast_default("请选择取消原因");
                }

            }
        });
    }

    /**
     * Defaults when extras are absent: MODEL 1, TYPE 2, and null for the request, ffgz and cllx.
     */
    private void initJumpData() {
        cancelOrderRequest= (CARB2CCancelSpecialOrderRequest) getIntent().getSerializableExtra("CARB2CCancelSpecialOrderRequest");
        model = getIntent().getIntExtra("MODEL", 1);
        type = getIntent().getIntExtra("TYPE", 2);
        ffgz=getIntent().getStringExtra("ffgz");
        cllx=getIntent().getStringExtra("cllx");
    }

    /**
     * Runs at startup and from the retry button; a fresh progress dialog is created for each call.
     */
    private void request() {
        BaseRequest request = new BaseRequest();
        ProgressDialog mprogressDialog=new ProgressDialog(this, true, true);
        RequestParams params=new RequestForJson(apptraveltype).CAR_B2C_cancelReasonList(request.toXML());
        mprogressDialog.startNetWork(params,new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                RentCatSelectRespon response = PraseUtils.parseJson(result, RentCatSelectRespon.class);
                // A parsed but unsuccessful reply shows the server's rtp text, while a network
                // failure shows the errorLog string resource.
                if (response.isSuccess()) {
                    cl_error.setSuccessViewShow();
                    reasonFragment.refreshView(response.formatDatas(), null);
                } else {
                    cl_error.setFailViewShow(response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mprogressDialog) {
                cl_error.setFailViewShow(getResources().getString(R.string.errorLog));
            }
        });
    }
    /**
     * Also called again from the fee dialog after force and sxfid are set, so the second reply
     * goes through the same handling below; nothing is sent when RequestForJson returns null
     * params.
     */
    public void cancelrequestHttpOrder() {
        reasonFragment.fromatRequestData(cancelOrderRequest);
        RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).cancelUsecarOrder(cancelOrderRequest.toXML());
        if(params!=null) {
            ProgressDialog progressDialog = new ProgressDialog(this, true);
            progressDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String result) {
                    final CARB2CCancelSpecialOrderResponse cancelOrderResponse = PraseUtils.parseJson(result, CARB2CCancelSpecialOrderResponse.class);
                    if (cancelOrderResponse.isSuccess()) {
                        // Only the exact text "true" counts as an accepted cancellation; null or
                        // any other value leads to the fee confirmation branch.
                        if ("true".equals(cancelOrderResponse.getSfqx())) {
                            // The caller receives result code 100 with CANCEL_RESULT true.
                            if (2 == model || 4 == model) {
                                Intent intent = new Intent();
                                intent.putExtra("CANCEL_RESULT", true);
                                setResult(100, intent);
                                finish();
                            } else if (3 == model) {
                                if("0".equals(ffgz)){
                                    // Once sxf is not blank it must be numeric text, because
                                    // parseDouble is applied to it; for example "15.5" is above 0
                                    // and goes to payment, while "0" or a blank value returns
                                    // result 100.
                                    if (StringUtils.isNotBlank(cancelOrderResponse.getSxf())&&Double.parseDouble(cancelOrderResponse.getSxf())>0) {
                                        // Stores ffgz in the shared PayCache singleton for the
                                        // payment flow started next.
                                        PayCache.getInstance().ffgz=ffgz;
                                        Intent intent = new Intent();
                                        List<OrderInfo> orderInfos = new ArrayList<>();
                                        OrderInfo orderInfo = new OrderInfo();
                                        // The fee becomes a single OrderInfo whose amount is sxf
                                        // and whose order number is the cancelled order's ddbh;
                                        // the fixed codes are passed as they stand.
                                        orderInfo.setCpbh("1000");
                                        orderInfo.setDdbh(cancelOrderRequest.getDdbh());
                                        orderInfo.setDdlx("10001");
                                        orderInfo.setDdje(cancelOrderResponse.getSxf());
                                        orderInfos.add(orderInfo);
                                        Bundle bundle = new Bundle();
                                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                                            bundle.putString("CLLX", cllx);
                                        }
                                        bundle.putSerializable("OrderInfos", (Serializable) orderInfos);
                                        intent.setClass(RentCarSelectReasonActivity.this, WXPayEntryActivity.class);
                                        // This model-3 path sends SceneType "23", while the
                                        // otherwise identical model-1 path sends "12".
                                        bundle.putString("SceneType","23");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                        VeApplication.clean_acitivitysFromStack(RentCarSelectReasonActivity.class);
                                    }else{
                                        Intent intent = new Intent();
                                        intent.putExtra("CANCEL_RESULT", true);
                                        setResult(100, intent);
                                        finish();

                                    }
                                }else {
                                    // For model 3 with ffgz other than "0", the refund number tgdh
                                    // goes to a dialog whose button opens the refund detail
                                    // screen.
                                    showcancledialog2(cancelOrderResponse.getTgdh());
                                }
                            } else if (1 == model) {
                                if("0".equals(ffgz)){
                                    if (StringUtils.isNotBlank(cancelOrderResponse.getSxf())&&Double.parseDouble(cancelOrderResponse.getSxf())>0) {
                                        PayCache.getInstance().ffgz=ffgz;
                                        Intent intent = new Intent();
                                        List<OrderInfo> orderInfos = new ArrayList<>();
                                        OrderInfo orderInfo = new OrderInfo();
                                        orderInfo.setCpbh("1000");
                                        orderInfo.setDdbh(cancelOrderRequest.getDdbh());
                                        orderInfo.setDdlx("10001");
                                        orderInfo.setDdje(cancelOrderResponse.getSxf());
                                        orderInfos.add(orderInfo);
                                        Bundle bundle = new Bundle();
                                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                                            bundle.putString("CLLX", cllx);
                                        }
                                        bundle.putSerializable("OrderInfos", (Serializable) orderInfos);
                                        intent.setClass(RentCarSelectReasonActivity.this, WXPayEntryActivity.class);
                                        bundle.putString("SceneType","12");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                        VeApplication.clean_acitivitysFromStack(RentCarSelectReasonActivity.class);
                                    }else{
                                        // With no fee to pay, type decides the next step: 1 opens
                                        // the search screen, 2 returns result 100, and any other
                                        // value simply finishes.
                                        if (1 == type) {
                                            startActivity(new Intent(RentCarSelectReasonActivity.this, RentCarSpecialCarSearchActivity.class));
                                        } else if (2 == type) {
                                            Intent intent = new Intent();
                                            intent.putExtra("CANCEL_RESULT", true);
                                            setResult(100, intent);
                                        }
                                        finish();
                                    }
                                }else {
                                    // When ffgz is not "0", type 2 opens the refund detail screen
                                    // with the refund number tgdh instead of returning a result.
                                    if (1 == type) {
                                        startActivity(new Intent(RentCarSelectReasonActivity.this, RentCarSpecialCarSearchActivity.class));
                                    } else if (2 == type) {
                                        Intent intent = new Intent(RentCarSelectReasonActivity.this, RentCarRefundOrderDetailActivity.class);
                                        intent.putExtra("tgorder", cancelOrderResponse.getTgdh());
                                        startActivity(intent);
                                    }
                                }
                                // Runs after each model-1 branch above, including the payment
                                // branch that has already called finish.
                                VeApplication.clean_acitivitys(RentCarRefundOrderDetailActivity.class);
                                finish();
                            }
                        } else {
                            // For example, kfsm "Note" and sxf "20" give the message
                            // "…¥20.0\nNote\n…", because the double prints with one decimal place;
                            // a blank sxf shows 0.0.
                            String kfsm = "";
                            if (StringUtils.isNotBlank(cancelOrderResponse.getKfsm())) {
                                kfsm = cancelOrderResponse.getKfsm() + "\n";
                            }

                            double sxf = 0.0;
                            if (StringUtils.isNotBlank(cancelOrderResponse.getSxf())) {
                                sxf = Double.parseDouble(cancelOrderResponse.getSxf());
                            }
                            HotelLogic.callSimplePormoDialog(RentCarSelectReasonActivity.this, "申请退款将会扣除费用:¥" + sxf + "\n" + kfsm + "确认继续取消吗？", "确定", new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    // Confirming marks the shared request as forced and attaches
                                    // the fee id from this reply, then resubmits the same object.
                                    cancelOrderRequest.setForce("true");
                                    cancelOrderRequest.setSxfid(cancelOrderResponse.getSxfid());
                                    cancelrequestHttpOrder();
                                }
                            });
                        }

                    } else {
                        // A failed reply shows the server's rtp text, or "取消失败" when rtp is blank.
                        ToastUtils.Toast_default(StringUtils.isNotBlank(cancelOrderResponse.getRtp()) ? cancelOrderResponse.getRtp() : "取消失败");
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog mprogressDialog) {

                }
            });
        }
    }
    /**
     * Modal refund notice: touching outside does not close it, and its button opens the meet/send
     * refund detail screen with MODEL 2 and the refund number, then finishes this screen.
     */
    public void showcancledialog2(final String tgbh) {
        final CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setType(0);
        dialog.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        Button submitbtn = (Button) view.findViewById(R.id.orderdetail_dialog_submit_btn);
        TextView textView= (TextView) view.findViewById(R.id.textView);
        // The help line shows the stored phone number only when it is not blank; otherwise the
        // layout's own text stays.
        if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
            SetViewUtils.setView(textView,"如有疑问请拨打:"+SharedPreferencesUtils.get(PropertiesUtil.PHONE));
        }
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(RentCarSelectReasonActivity.this, RentCarMeetSendRefundOrderDetailActivity.class);
                intent.putExtra("MODEL",2);
                intent.putExtra("tgorder", tgbh);
                startActivity(intent);
                VeApplication.clean_acitivitys(RentCarMeetSendRefundOrderDetailActivity.class);
                finish();

            }
        });
        dialog.showDialog();
    }
}

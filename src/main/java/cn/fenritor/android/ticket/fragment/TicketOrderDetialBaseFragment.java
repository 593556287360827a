/*
 * Shows a ticket order's details and runs its cancel and refund actions. The hosting
 * TicketOrderDeailsActivity passes a TicketOrderDeailsResponse in the arguments. initView hands
 * parts of it to five child fragments placed in injected containers, and refreshChildFragment
 * later picks the success or fail view and pushes a new response into those same child instances.
 * Pull-to-refresh, a successful cancel and a successful refund all call the activity's loadData.
 * Refunds go through one of two dialogs, selectPersonNum or selectPerson, which fill the shared
 * reason, num and editOrderRequest fields before editOrderData sends them, while getPrice
 * estimates the amount shown in each dialog.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderSelectPersonDialogAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.request.TicketCancelOrderRequest;
import cn.fenritor.android.ticket.response.EditTicketOrderReqonse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderDetialBaseFragment extends BaseFragment {
    /**
     * Fields marked with ViewInject are filled by x.view().inject in onCreateView and stay null
     * until that call returns.
     */
    @ViewInject(R.id.ticket_order_deails_slv)
    PullToRefreshScrollView scrollView;
    @ViewInject(R.id.order_deails_state_lly)
    LinearLayout order_deails_state_lly;
    @ViewInject(R.id.deails_man_ticket_message_lly)
    LinearLayout deails_man_ticket_message_lly;
    @ViewInject(R.id.deails_user_date_nums_lly)
    LinearLayout deails_user_date_nums_lly;
    @ViewInject(R.id.order_deails_ticket_holder_message_lly)
    LinearLayout order_deails_ticket_holder_message_lly;
    @ViewInject(R.id.order_deails_pay_info_lly)
    LinearLayout order_deails_pay_info_lly;
    /**
     * Root view returned by onCreateView; refreshChildFragment switches it between its success
     * view and a fail view with a message.
     */
    ContentErrorLayout ticket_order_deails_error;
    /**
     * Set only in initView from the arguments. refreshFragment and refreshChildFragment read their
     * own parameter and leave this field unchanged, so cancelOrder, editOrderData and getPrice
     * read the response the fragment was created with.
     */
    TicketOrderDeailsResponse response;
    /**
     * Each dialog is created on first use and then reused; every call to its show method sets its
     * title, view or buttons again.
     */
    CustomDialog selectPersonDialog,selectPersonNumDialog,isCancleDialog;
    CommonOrderSelectPersonDialogAdapter ticketOrderSelectPersonDialogAdapter;
    /**
     * num is the refund count sent by editOrderData: the picker value in selectPersonNum or the
     * number of chosen holders in selectPerson. totalCount is the picker's upper bound.
     */
    int totalCount,num;
    /**
     * Latest refund reason typed in either dialog; it is read only after a non-blank check.
     */
    String reason;
    /**
     * Bound by selectPersonNum and selectPerson respectively. refreshNotRealNamePrice and
     * refreshRealNamePrice write into them, so the matching dialog must have bound them first.
     */
    TextView needReturnMoney,return_money;
    /**
     * Created once and reused, so a ticket holder list set by one dialog stays in the request
     * until a later dialog sets it again.
     */
    EditTicketOrderRequest editOrderRequest;
    EditTicketOrderReqonse editOrderReqonse;
    private TicketOrderDeailsStateFragment deailsStateFragment;
    private TicketOrderDeailsTicketInfoFragment ticketMessageFragment;
    private TicketOrderDeailsAddressAndTimeFragment deailsUserDateNumsFragment;
    private TicketOrderDeailsHolderMessageFragment holderMessageFragment;
    private CommonPaymentInformationFragment paymentInformationFragment;

    /**
     * The child fragments are built once here, so initView can give them arguments and
     * refreshFragment can later update the same instances.
     */
    public TicketOrderDetialBaseFragment(){
        deailsStateFragment = new TicketOrderDeailsStateFragment();
        ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
        deailsUserDateNumsFragment = new TicketOrderDeailsAddressAndTimeFragment();
        holderMessageFragment =  new TicketOrderDeailsHolderMessageFragment();
        paymentInformationFragment = new CommonPaymentInformationFragment();
        editOrderRequest = new EditTicketOrderRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is cast to ContentErrorLayout; inflating with attachToRoot false
        // leaves adding it to the container to the framework.
        ticket_order_deails_error = (ContentErrorLayout) inflater.inflate(R.layout.ticket_order_detial_base_fragment,container,false);
        // Injection has to run before initView, which uses scrollView and the injected containers.
        x.view().inject(this,ticket_order_deails_error);
        initView();
        return ticket_order_deails_error;
    }

    public void initView(){
        // Runs before refreshChildFragment can call setSuccessViewShow or setFailViewShowMesage on
        // this layout.
        ticket_order_deails_error.init(scrollView, 1);
        if(getArguments()!=null){
            // The key "TicketOrderDeailsResponse" is also used below for the state, ticket and
            // address children.
            response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
        }
        // Without a usable response the child fragments get no arguments. refreshChildFragment
        // then shows the fail view.
        if(response==null || !response.isSuccess()){
            refreshChildFragment(response);
        }else {
            // TYPE 0 goes to the state, ticket, holder and payment children; refreshFragment
            // passes the same 0 to their refresh methods.
            Bundle stateBundle = new Bundle();
            stateBundle.putInt("TYPE",0);
            stateBundle.putSerializable("TicketOrderDeailsResponse",response);
            deailsStateFragment.setArguments(stateBundle);
            Bundle ticketBundle = new Bundle();
            ticketBundle.putInt("TYPE",0);
            ticketBundle.putSerializable("TicketOrderDeailsResponse",response);
            ticketMessageFragment.setArguments(ticketBundle);
            Bundle nameBundle = new Bundle();
            nameBundle.putSerializable("TicketOrderDeailsResponse",response);
            deailsUserDateNumsFragment.setArguments(nameBundle);
            Bundle holderBundle = new Bundle();
            holderBundle.putInt("TYPE",0);
            // The holder child gets only the getQprjh list and the getSfxyzj value, not the whole
            // response.
            holderBundle.putSerializable("OrderDetailsTicketHolders",response.getQprjh());
            holderBundle.putString("SFXYZJ",response.getSfxyzj());
            holderMessageFragment.setArguments(holderBundle);
            // The payment section shows only when getSfzf is "1" and getSyxxjh is a non-empty
            // list. refreshFragment repeats this check, so the two must change together.
            if("1".equals(response.getSfzf())&&response.getSyxxjh()!=null&&!response.getSyxxjh().isEmpty()){
                SetViewUtils.setVisible(order_deails_pay_info_lly,true);
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE",0);
                payBundle.putSerializable("CommonOrderDetailPayInfos", response.formatPayInfo());
                paymentInformationFragment.setArguments(payBundle);
            }else {
                SetViewUtils.setVisible(order_deails_pay_info_lly,false);
            }
            ((TicketOrderDeailsActivity)getActivity()).refreshBottomView(response);
        }
        // Runs on both branches, so all five children are attached even when they got no
        // arguments. It uses the activity's fragment manager with container ids from this
        // fragment's view, and commit only schedules the transaction.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_deails_state_lly,deailsStateFragment)
                .replace(R.id.deails_man_ticket_message_lly,ticketMessageFragment)
                .replace(R.id.deails_user_date_nums_lly,deailsUserDateNumsFragment)
                .replace(R.id.order_deails_ticket_holder_message_lly,holderMessageFragment)
                .replace(R.id.order_deails_pay_info_lly,paymentInformationFragment)
                .commit();
        // Pulling down stamps the current date and time on the header and asks the activity to
        // reload. The pull state ends only when refreshFragment later calls onRefreshComplete.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 更新显示的label
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // DateUtils builds the label from the current time with abbreviated date and time
                // fields.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                ((TicketOrderDeailsActivity)getActivity()).loadData();
            }
        });
    }

    /**
     * Pushes a response into the existing child fragments without recreating them. A null response
     * returns before onRefreshComplete, so a running pull-to-refresh stays open.
     */
    public void refreshFragment(TicketOrderDeailsResponse response){
        if(response==null){
            return;
        }
        scrollView.onRefreshComplete();
        // Stays null when getSpdx is null, and the state child then receives null as its last
        // argument.
        String flightStatrsMsg  = null;
        if(response.getSpdx()!=null){
            flightStatrsMsg = response.getSpdx().getSpztmc();
        }
        deailsStateFragment.setValue(0,response.getDdbh(),response.getCj_datetime(),
                response.getDdztmc(),response.getCllx(),flightStatrsMsg);
        // The price text joins the unit price and count as plain strings: getDddj "50" and getMpsl
        // "2" give "¥50x2张".
        ticketMessageFragment.refreshView(0,response.getCpmc(),response.getLyrq(),
                "¥"+response.getDddj() + "x"+ response.getMpsl()+"张",response.getRyfs(),response.getTgsm(),response.getYtpsl(),response.getTpzsl());
        holderMessageFragment.resrefhView(0,response.getQprjh(),response.getSfxyzj());
        deailsUserDateNumsFragment.refreshview(response);
        // Mirrors the check in initView; when it fails the container is hidden and the payment
        // child is not updated.
        if("1".equals(response.getSfzf())&&response.getSyxxjh()!=null&&!response.getSyxxjh().isEmpty()){
            SetViewUtils.setVisible(order_deails_pay_info_lly,true);
            paymentInformationFragment.refreshView(0,response.formatPayInfo());
        }else {
            SetViewUtils.setVisible(order_deails_pay_info_lly,false);
        }
    }

    /**
     * A null response shows the fail view. On failure the server's getRtp message is shown in
     * the fail view.
     */
    public void refreshChildFragment(TicketOrderDeailsResponse response){
        // On success the success view is shown first, then the children are filled, then the
        // activity's bottom view is updated with the same response.
        if(response!=null && response.isSuccess()){
            ticket_order_deails_error.setSuccessViewShow();
            refreshFragment(response);
            ((TicketOrderDeailsActivity)getActivity()).refreshBottomView(response);
        }else {
            // The fail view always uses the system_wrong image and the serviceerror string; the
            // extra message is getRtp, or null when there is no response.
            ticket_order_deails_error.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response==null?null:response.getRtp());
        }
    }

    /**
     * Cancels the order named by the field response's getDdbh and getVersion. A success reloads
     * through the activity, which refreshes this fragment with the new state.
     */
    private void cancelOrder(){
        TicketCancelOrderRequest request = new TicketCancelOrderRequest();
        request.setDdbh(response.getDdbh());
        request.setVersion(response.getVersion());
        ProgressDialog dialog = new ProgressDialog(getActivity(),true,true);
        RequestForJson httpUtils = new RequestForJson(VeApplication.getAppTravelType());
        ProgressDialog.HpptRequestCallBackImpl cancelCallBack = new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String result) {
                BaseResponse   baseResponse = PraseUtils.parseJson(result,BaseResponse.class);
                // A success reloads the order; otherwise the raw JSON result text is shown in a
                // toast, not a parsed message.
                if(baseResponse.isSuccess()){
                    ((TicketOrderDeailsActivity)getActivity()).loadData();
                }else {
                    ToastUtils.Toast_default(result);
                }
                return null;
            }
            @Override
            public void onFailure(HttpException exception, String message, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(message);
            }
        };
        // The request is serialized with toXML and passed to the cancel call builder; the progress
        // dialog runs the call and reports back to cancelCallBack.
        dialog.startNetWork(httpUtils.SCENERY_B2C_cancelOrder(request.toXML()), cancelCallBack);
    }

    /**
     * Sends the refund request built from the latest reason and num. The dialogs must set both
     * first, and each dialog also sets the ticket holder list.
     */
    public void editOrderData(){
        editOrderRequest.setTpyy(reason);//退票原因
        // The count is sent as text, so num 2 becomes "2".
        editOrderRequest.setTpsl(String.valueOf(num));//退票数量
        editOrderRequest.setDdbh(response.getDdbh());
        editOrderRequest.setVersion(response.getVersion());
        ProgressDialog dialog = new ProgressDialog(getActivity(),true,true);
        RequestForJson httpUtils = new RequestForJson(VeApplication.getAppTravelType());
        ProgressDialog.HpptRequestCallBackImpl baseHomeDataCallBack = new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String result) {
                // The raw result is shown and logged before parsing; on failure the same text is
                // shown again.
                ToastUtils.Toast_default(result);
                Log.e("response",result);
                editOrderReqonse = PraseUtils.parseJson(result, EditTicketOrderReqonse.class);
                if(editOrderReqonse.isSuccess()){
                    ((TicketOrderDeailsActivity)getActivity()).loadData();
                   // The reminder dialog opens right after the reload is requested, without
                   // waiting for the reload to finish.
                   reminderTicket();
                }else {
                    ToastUtils.Toast_default(result);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String message, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(message);
            }
        };
        dialog.startNetWork(httpUtils.SCENERY_B2C_applyRefund(editOrderRequest.toXML()), baseHomeDataCallBack);

    }
    //判断是否取消订单
    public void isCancleDialog(){
        // The dialog is reused across calls; its title, message and both buttons are set again
        // each time.
        if (isCancleDialog==null){
            isCancleDialog = new CustomDialog(getActivity());
        }
        isCancleDialog.setTitle("提示");
        isCancleDialog.setMessage("您确定取消该订单？");
        isCancleDialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                        isCancleDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
            }
        });
        // The confirm button starts the cancel call before dismissing, so the progress dialog from
        // cancelOrder opens while this dialog closes.
        isCancleDialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                cancelOrder();
                isCancleDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Touching outside closes the dialog without cancelling, the same as the left button.
        isCancleDialog.setCanceledOnTouchOutside(true);
        isCancleDialog.show();
    }

    /**
     * Refund dialog that counts tickets without choosing holders. The picker sets num and the
     * shown estimate, and confirming with a non-blank reason sends the whole holder list together
     * with that count.
     */
    public void selectPersonNum() {
        if (selectPersonNumDialog ==null){
             selectPersonNumDialog  = new CustomDialog(this.getActivity());
        }
        selectPersonNumDialog.setTitleGone();
        View layout = selectPersonNumDialog.setCustomView(R.layout.ticket_order_select_person_num_dialog);
        //退改规则
        TextView return_rule = (TextView) layout.findViewById(R.id.ticket_order_select_person_num_dialog_return_rule);
        //退票原因输入框
        final EditText cancle_ticket_reason_et = (EditText) layout.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_ticket_reason);
        //数量选择器
        final AddAndReduceLinearLayout buy_num_data_add_btn = (AddAndReduceLinearLayout) layout.findViewById(R.id.ticket_order_select_person_num_dialog_buy_num_data_add_btn);
        //预计返还金额
        needReturnMoney = (TextView)layout.findViewById(R.id.ticket_order_select_person_num_dialog_return_money);
        //取消
        Button cancle_btn = (Button)layout.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_btn);
        //确定
        Button sure_btn = (Button)layout.findViewById(R.id.ticket_order_select_person_num_dialog_sure_btn);
        SetViewUtils.setView(return_rule,"退改规则:"+response.getTgsm());
        // The picker allows 1 to totalCount.
        buy_num_data_add_btn.setMaxNumber(totalCount);
        buy_num_data_add_btn.setMinNumber(1);
        // num is seeded from the picker's starting value so an estimate shows before any button is
        // pressed.
        num = buy_num_data_add_btn.getCurrentNumber();
        refreshNotRealNamePrice(num);
        buy_num_data_add_btn.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {


            @Override
            public void execute(int number) {
                num = number;
                refreshNotRealNamePrice(num);
            }
        });
        buy_num_data_add_btn.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int number) {
                num = number;
                refreshNotRealNamePrice(num);

            }
        });
        // Listeners are attached after show but in the same main-thread call, before any tap can
        // be handled.
        selectPersonNumDialog.show();
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                selectPersonNumDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                   //取消原因
                    reason = cancle_ticket_reason_et.getText().toString();
                //判断退票原因是否为空，为空提示
                if(StringUtils.isNotBlank(reason)){
                    // Every holder from getQprjh goes into the request, while the count sent is
                    // num from the picker.
                    editOrderRequest.setTpjh(response.getQprjh());
                    editOrderData();
                    selectPersonNumDialog.dismiss();
                }else {
                    ToastUtils.Toast_default("请输入退票原因");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

   /**
    * Writes getPrice's result into needReturnMoney with a "¥" prefix, e.g. "¥90.0".
    */
   public void refreshNotRealNamePrice(int num){
       String price = getPrice(num);
       SetViewUtils.setView(needReturnMoney,"¥"+price);
   }

    /**
     * Refund dialog where the user picks holders from a grid. The count sent is the number picked
     * and the holder list is built from the picks.
     */
    public void selectPerson() {
        if (selectPersonDialog ==null){
            selectPersonDialog  = new CustomDialog(this.getActivity());
        }
        selectPersonDialog.setTitleGone();
        View layout = selectPersonDialog.setCustomView(R.layout.ticket_order_select_person_dialog);
        //选择退票人格子
        GridView returnTicketPerson = (GridView) layout.findViewById(R.id.return_ticket_person);
        //退改规则
        TextView return_rule = (TextView) layout.findViewById(R.id.return_ticket_person_return_rule);
        //退票原因输入框
        final EditText cancle_ticket_reason_et = (EditText) layout.findViewById(R.id.cancle_ticket_reason2);
        //预计返还金额
        return_money = (TextView)layout.findViewById(R.id.return_ticket_person_return_money);
        //取消
        Button cancle_btn = (Button)layout.findViewById(R.id.return_ticket_person_cancle_btn);
        //确定
        Button sure_btn = (Button)layout.findViewById(R.id.return_ticket_person_sure_btn);
        // A new adapter is made on every call, so picks from an earlier opening are not carried
        // over.
        ticketOrderSelectPersonDialogAdapter = new CommonOrderSelectPersonDialogAdapter(getActivity());
        returnTicketPerson.setAdapter(ticketOrderSelectPersonDialogAdapter);
        selectPersonDialog.show();
        return_rule.setText("退改规则："+response.getTgsm());
        // Starts the estimate at "¥0.0", since refreshRealNamePrice skips getPrice when num is 0.
        refreshRealNamePrice(0);
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                selectPersonDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketOrderDetialBaseFragment.class);
                //取消原因
                reason = cancle_ticket_reason_et.getText().toString();
                //判断退票原因是否为空，为空提示
                if(StringUtils.isNotBlank(reason)){
                    ticketOrderSelectPersonDialogAdapter.notifyDataSetChanged();
                    //判断是否选中退票人，没有选中提醒
                    if(ticketOrderSelectPersonDialogAdapter.getAllChooseData().size()!=0){
                        // Both the count and the holder list come from the same getAllChooseData
                        // result, so they match.
                        num = ticketOrderSelectPersonDialogAdapter.getAllChooseData().size();
                        editOrderRequest.setTpjh(ApplyRefundReasonLogic.formatCommonToTicket(ticketOrderSelectPersonDialogAdapter.getAllChooseData()));
                        editOrderData();
                        selectPersonDialog.dismiss();
                    }else {
                        ToastUtils.Toast_default("请选择退票人");
                    }
                }else {
                    ToastUtils.Toast_default("请输入退票原因");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }

   /**
    * Zero yields "0.0" without calling getPrice; any other count goes through getPrice.
    */
   public void refreshRealNamePrice(int num){
       String price ;
       if(num==0){
           price = "0.0";
       }else {
           price = getPrice(num);
       }
       SetViewUtils.setView(return_money,"¥"+price);
   }
    /**
     * Estimates the refund for num tickets from getSxflx. Cases "1" to "3" parse getDddj, getSxf
     * and, for "3", getDdjgjh as doubles. Cases "4", "5" and any unlisted value leave 0, so the
     * result is "0.0".
     */
    private String getPrice(int num){
        double getMoney = 0;
        switch (response.getSxflx()){
            //每张固定
            case "1":
                // Per ticket it takes getSxf off getDddj: "50" and "5" give 45, and num 2 gives
                // 90.0, rounded half-up to 3 places.
                double perMoney  = Double.parseDouble(response.getDddj())-Double.parseDouble(response.getSxf());
                String getMoneyStr = Double.toString(num*perMoney);
                BigDecimal bigGetMoney = new BigDecimal(getMoneyStr).setScale(3, BigDecimal.ROUND_HALF_UP);
                getMoney =  bigGetMoney.doubleValue();
                break;
            //统一固定
            case "2":
                double goodsnum = num;
                double goodsPrice = Double.parseDouble(response.getDddj());
                double sxf = Double.parseDouble(response.getSxf());
                // getSxf is taken once from the whole amount: num 2, getDddj "50" and getSxf "5"
                // give 100 - 5 = 95.0, rounded half-up to 2 places.
                double total= goodsnum*goodsPrice - sxf ;
                BigDecimal bd = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
                getMoney = bd.doubleValue();
                break;
            /*
            每张按价格百分比
            退还金额 = (单价 - ddjgjh*手续费)*num;
             */
            case "3":
                double price = Double.parseDouble(response.getDddj());
                double returnRate = Double.parseDouble(response.getDdjgjh());
                double sxf1 = Double.parseDouble(response.getSxf());
                // getDdjgjh scales getSxf before it is taken from each ticket: getDddj "50",
                // getDdjgjh "0.1" and getSxf "20" give 50 - 2 = 48, and num 2 gives 96.0.
                double per = price - returnRate*sxf1;
                double total3 = num * per;
                BigDecimal bb = new BigDecimal(total3).setScale(2, BigDecimal.ROUND_HALF_UP);
                getMoney = bb.doubleValue();
                break;
            //不计算退还金额
            case "4":
                // These types skip the calculation and keep getMoney at 0.
                break;
            case "5":
                break;
        }
        // String.valueOf(double) always keeps a decimal point, so whole amounts show as "95.0".
        return String.valueOf(getMoney);
    }

    /**
     * Shown after a successful refund request. A new dialog is built on each call, unlike the
     * reused dialogs above, and its only button just closes it.
     */
    public void reminderTicket(){
        CustomDialog reminderTicket = new CustomDialog(getActivity());
        View reminderTicketView = reminderTicket.setCustomView(R.layout.reminder_ticket_dialog);
        reminderTicket.setTitleGone();
        reminderTicket.show();
        Button sure = (Button)reminderTicketView.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
          sure.setOnClickListener(new View.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(View view) {
                  MethodInfo.onClickEventEnter(view, TicketOrderDetialBaseFragment.class);
                  reminderTicket.dismiss();
                  SensorsDataAutoTrackHelper.trackViewOnClick(view);
                  MethodInfo.onClickEventEnd();
              }
          });


    }
}

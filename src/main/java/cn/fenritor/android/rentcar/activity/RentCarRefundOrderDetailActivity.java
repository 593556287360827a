/*
 * Shows a car-rental refund order fetched by the refund order number from the launching intent.
 * initWidget reads the intent extras, wires refresh and back handling, and puts one fragment in
 * each layout slot. onStart sends the first doRequest only once through isFirst; pull-to-refresh
 * and a successful approval send it again. doRequest picks one of two request methods by model and
 * parses the reply into the matching response type. The overloaded refreshView fills the
 * fragments, toggles the optional sections and ends by building the bottom price panel in
 * initcommitlayout; only the model-1 panel can carry pass/reject buttons, which lead to
 * checkApprove.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailCarManFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailDriverFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailInsuranceFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailRuleFragment;
import cn.fenritor.android.rentcar.fragment.RentCarOrderDetailstateFragmnt;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_orderdetail_layout)
public class RentCarRefundOrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    private ContentErrorLayout contentLayout;// 出错页面
    @ViewInject(R.id.pulltorefresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_contact_layout)
    LinearLayout contact_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    LinearLayout insurance_layout;
    @ViewInject(R.id.rentcar_orderdetail_refund_info_layout)
    LinearLayout refund_info_layout;
    @ViewInject(R.id.rentcar_orderdetail_sure_layout)
    LinearLayout sure_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    LinearLayout cancle_reason_lly;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    TextView cancle_reason_tv;


    /**
     * The fragments are created with the activity and placed in initWidget; the refreshView
     * methods call them directly once a response arrives.
     */
    RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt=new RentCarOrderDetailstateFragmnt(2);// 状态
    RentCarBriefInfoFragment briefInfoFragment=new RentCarBriefInfoFragment();// 简要信息
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment =new RentCarOrderDetailRuleFragment();
    RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment=new RentCarOrderDetailCarManFragment();
    /**
     * A second instance of the car-man fragment class fills the contact slot, fed with only the
     * contact name and phone.
     */
    RentCarOrderDetailCarManFragment contactInfoFragment=new RentCarOrderDetailCarManFragment();
    RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment=new RentCarOrderDetailDriverFragment();
    RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment=new RentCarOrderDetailInsuranceFragment();
    CommonPaymentInformationFragment refundInfoFragment=new CommonPaymentInformationFragment();
    CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();
    /**
     * One instance is reused across refreshes; each initcommitlayout overwrites its title, price
     * and flags before handing it to the bottom fragment.
     */
    BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();

    /**
     * Sent as tgdh in the detail request and passed to approveOrder as the order to approve.
     */
    private String tgorder;//退改订单号
    /**
     * Must be 1 or 2; it picks both the endpoint in doRequest and the response class parsed in
     * onSuccess, so the two choices stay paired.
     */
    private int model=1;//1.b端 2.c端
    int type = 0;// 0:我的订单 2：审批订单
    /**
     * Cleared after a successful approval so the next refresh builds the bottom panel without the
     * pass/reject buttons.
     */
    private boolean isShowSp = true;
    /**
     * Rebuilt by setBottomBUttons on every model-1 price refresh; stays empty unless this is an
     * approval order still awaiting action.
     */
    ArrayList<GroupButton.ButtonConfig> buttons;
    /**
     * Read from the intent only when type is 2, otherwise null; it is only used by checkApprove,
     * which the buttons reach only when type is 2.
     */
    String bpmId;

    @Override
    public void initWidget() {

        topView.setTitle("退款详情");
        // Missing extras fall back to model 1 and type 0.
        tgorder=getIntent().getStringExtra("tgorder");
        model=getIntent().getIntExtra("MODEL",1);
        type=getIntent().getIntExtra("TYPE",0);


        if (2 == type) {
            bpmId = getIntent().getStringExtra("BPMID");
        }

        // Ties the error layout to the scroll view before any request can switch between the
        // success and fail views.
        contentLayout.init(pullToRefreshScrollView,1);
        // The top-bar back button goes through onFinish, the same path as the hardware back key.
        topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});

        // A pull re-runs the whole request; both callbacks call onRefreshComplete so the refresh
        // indicator always stops.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
              doRequest();
            }
        });


        // The brief-info fragment always gets MODEL 2 here, whatever model this activity was
        // started with.
        Bundle bundle=new Bundle();
        bundle.putInt("MODEL",2);
        briefInfoFragment.setArguments(bundle);
        // Each container gets exactly one fragment; the commit does not pass any data, which
        // arrives later through refreshView.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)     //state
                .replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)            //brife_info
                .replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment) //ruleinfo
                .replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)  //carman_info
                .replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFragment)          //contact_info
                .replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)//driver_info
                .replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment)//insurance_info
                .replace(R.id.rentcar_orderdetail_refund_info_layout, refundInfoFragment)//refund_info
                .replace(R.id.rentcar_orderdetail_sure_layout, commonBottomPriceFragment)//sure_layout
                .commit();
    }
    /**
     * Builds the request from tgorder, serialises it to XML and wraps it for the endpoint chosen
     * by model; any model other than 1 or 2 leaves params null, so nothing is sent and a pending
     * refresh is never completed.
     */
    private void doRequest() {
        RequestParams params=null;
        RentCarOrderDetailRequest request=new RentCarOrderDetailRequest();
        request.setTgdh(tgorder);
        if(model==1){//1.b端 2.c端
            params=new RequestForJson(VeApplication.getAppTravelType()).car_getRefundOrderDetail(request.toXML());
        }else if(model==2){
            params=new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getRefundOrderDetail(request.toXML());
        }
        if (params!=null){
            // The callback runs the model branch again, so the response class always matches the
            // endpoint chosen above.
            new ProgressDialog(this,true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    // The refresh indicator is stopped before parsing, so it also stops when the
                    // business result is a failure.
                    pullToRefreshScrollView.onRefreshComplete();
                    if(model==1){
                        CARB2CgetSpecialOrderDetailResponse response= PraseUtils.parseJson(json, CARB2CgetSpecialOrderDetailResponse.class);
                        if(response.isSuccess()){
                            contentLayout.setSuccessViewShow();
                            refreshView(response);
                        }else {
                            // For model 1 a business failure hides the error layout's buttons and
                            // shows a service-error image and text with the server's rtp message;
                            // model 2 uses the plain fail view with rtp.
                            contentLayout.setButtonsVisible(false);
                            contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
                        }

                    }else if(model==2){
                        RentCarRefundOrderDetailResponse response= PraseUtils.parseJson(json, RentCarRefundOrderDetailResponse.class);
                        if(response.isSuccess()){
                            contentLayout.setSuccessViewShow();
                            refreshView(response);
                        }else {
                            contentLayout.setFailViewShow(response.getRtp());
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    pullToRefreshScrollView.onRefreshComplete();
                    // A transport failure is split by connectivity: with a network it shows the
                    // exception image with a refresh hint, without one it adds a "去设置" (go to
                    // settings) button that calls CommonlyLogic.jumpActivity.
                    if(CommonlyLogic.isNetworkConnected(RentCarRefundOrderDetailActivity.this)){
                        contentLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
                    }else{
                        contentLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                        contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(RentCarRefundOrderDetailActivity.this);

                            }
                        });
                    }
                }
            });

        }
    }

    // c端退款订单的数据填充
    private void refreshView(RentCarRefundOrderDetailResponse response) {
        // The cancel-reason row appears only when qxyy is non-blank; otherwise it is hidden, so a
        // refresh that drops the reason also hides the row.
        if (StringUtils.isNotBlank(response.getDdxx().getQxyy())) {
            SetViewUtils.setVisible(cancle_reason_lly,true);
            SetViewUtils.setView(cancle_reason_tv, response.getDdxx().getQxyy());
        } else {
            SetViewUtils.setVisible(cancle_reason_lly,false);
        }
        //state
        rentCarOrderDetailstateFragmnt.refreshRefundView(response.getDdxx());
        //brief_info
        briefInfoFragment.refreshView(response);
        //ruleinfo
        SetViewUtils.setVisible(ruleinfo_layout,true);
        // This path forces the rule section visible, while the model-1 path hides it.
        rentCarOrderDetailRuleFragment.refreshRefundView(response.getYcxx());
        //carman_info
        rentCarOrderDetailCarManFragment.refreshRefundView(response.getCkxx());
        //contact_info
        contactInfoFragment.refreshView(response.getCkxx().getLxr(), response.getCkxx().getLxrsj());
        //driver_info
        if (response.getSjxx()!=null&&StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
            setDrivelInfoViewShow(true);
            rentCarOrderDetailDriverFragment.refreshRefundView(response.getSjxx());
        } else {
            setDrivelInfoViewShow(false);
        }

        //bxxx_info
        if (response.getBxxx()!=null){
            rentCarOrderDetailInsuranceFragment.refreshRefundView(response.getBxxx());
        }
        // refund_info
        if ("203".equals(response.getDdxx().getDdzt())) {
            SetViewUtils.setVisible(refund_info_layout,true);
            refundInfoFragment.refreshView(1,response.getZfxx().getZffs(),response.getZfxx().getZfje(),response.getZfxx().getZfzh(),response.getZfxx().getZfsj());
        } else {
            SetViewUtils.setVisible(refund_info_layout,false);
        }
        //sure_layout
        initcommitlayout(response);

    }

    /**
     * Toggles the container, not the fragment, so the driver fragment keeps its last data while
     * hidden.
     */
    public void setDrivelInfoViewShow(boolean isShow) {
        SetViewUtils.setVisible(driver_layout,isShow);
    }

    // b端退款订单的数据填充
    private void refreshView(CARB2CgetSpecialOrderDetailResponse response) {

        // A null response leaves every section as it was.
        if(response!=null){
            if (StringUtils.isNotBlank(response.getQxyy())) {
                SetViewUtils.setVisible(cancle_reason_lly,true);
                SetViewUtils.setView(cancle_reason_tv, response.getQxyy());
            } else {
                SetViewUtils.setVisible(cancle_reason_lly,false);
            }
            //state
            rentCarOrderDetailstateFragmnt.refreshView(response.getXdsj(), response.getDdztzw(), response.getTgdh(), response.getCllx());
           //brife_info
            briefInfoFragment.refreshView(response);
            // Model-1 replies have no rule section, so its container is hidden.
            SetViewUtils.setVisible(ruleinfo_layout,false);
            //carman_info
            rentCarOrderDetailCarManFragment.refreshView(response.getCkxm(), response.getCksj(), response.getCbzxmc());
            //contact_info
            contactInfoFragment.refreshView(response.getLxr(), response.getLxrsj());
            //driver_info
            if (StringUtils.isNotBlank(response.getSjxm())) {
                setDrivelInfoViewShow(true);
                rentCarOrderDetailDriverFragment.refreshView(response.getSjxm(), response.getSjsj(), response.getCph(),response.getCxms());
            } else {
                setDrivelInfoViewShow(false);
            }
            // refund_info
            if ("203".equals(response.getDdzt())) {
                SetViewUtils.setVisible(refund_info_layout,true);
                // The refunded amount comes from ytje and the refund time from tksj.
                refundInfoFragment.refreshView(1,response.getZffszw(),response.getYtje(),response.getZfzh(),response.getTksj());
            } else {
                SetViewUtils.setVisible(refund_info_layout,false);
            }
            //sure_layout
            initcommitlayout(response);
        }

    }



    @Override
    protected void onStart() {
    	// The trace calls bracket the whole start, including the first request dispatch.
    	ActivityInfo.onStartTrace(getClass().getName());
    	super.onStart();
    	// Only the first start fetches, so returning from another screen keeps the shown data;
    	// later fetches come from pull-to-refresh or checkApprove.
    	if(isFirst){
    		doRequest();
    		isFirst=false;
    	}
    	ActivityInfo.endStartTrace(getClass().getName());
    }
    /**
     * Adds "通过" (pass) and "不通过" (reject) only for an approval order (type 2) not yet handled;
     * otherwise the list is empty and no buttons show.
     */
    private void setBottomBUttons() {
        buttons = new ArrayList<GroupButton.ButtonConfig>();
        if(2==type && isShowSp){
            buttons.add(new GroupButton.ButtonConfig("通过"));
            buttons.add(new GroupButton.ButtonConfig("不通过"));
        }

    }
    /**
     * Dispatches by button title, so these strings must match the ones added in setBottomBUttons
     * exactly; any other title does nothing.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig bc) {
            if("通过".equals(bc.getTitle())){
                checkApprove(true);
            }else if("不通过".equals(bc.getTitle())){
                checkApprove(false);
            }
        }
    };
    /**
     * Starts true and is cleared after the first request in onStart.
     */
    boolean isFirst = true;
    /**
     * Calls approveOrder with "2", the refund order number and bpmId. On a true result the buttons
     * are dropped and the detail is fetched again; on false nothing changes.
     */
    protected void checkApprove(boolean isPass) {
        TravelLogic.approveOrder(this, isPass, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if(result){
                    isShowSp =false;
                    doRequest();
                }
            }
        }, "2", tgorder, bpmId);
    }

    /**
     * Unless the intent carried Interface_type 1 or this is an approval order (type 2), the order
     * list is opened before finishing. For example, type 0 with no Interface_type opens the list,
     * while type 2 just finishes.
     */
    private void onFinish() {
        if (1 != getIntent().getIntExtra("Interface_type", 0) && 2 != type) {
            Intent intent = new Intent(RentCarRefundOrderDetailActivity.this, RentCarOrderListActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Model-2 panel. The title follows status: "201" or "202" give "应退金额:" (amount due), "203"
     * gives "已退金额:", and anything else leaves it empty.
     */
    public void initcommitlayout(RentCarRefundOrderDetailResponse response) {
        String title="";
        if ("201".equals(response.getDdxx().getDdzt()) || "202".equals(response.getDdxx().getDdzt())) {
            title = "应退金额:";
        } else if ("203".equals(response.getDdxx().getDdzt())) {
            title = "已退金额:";
        }
        bottomPriceInfo.setTitle(title);
        PriceInfo priceInfo;
        // A blank zjg counts as 0; the total is shown as its absolute value, so "-120.5" displays
        // as "120.5". Non-numeric text makes parseDouble throw NumberFormatException.
        double totalPrice = StringUtils.isNotBlank(response.getJgxx().getZjg()) ? Double.parseDouble(response.getJgxx().getZjg()) : 0;
        bottomPriceInfo.setPrice(String.valueOf(Math.abs(totalPrice)));
        ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
        // 订单金额
        if (StringUtils.isNotBlank(response.getJgxx().getDdje())) {
            priceInfo = new PriceInfo();
            // The order-amount row is named "实付金额" when ycxx.sfykj is "1", otherwise "支付金额", and
            // shows the absolute value of ddje.
            if ("1".equals(response.getYcxx().getSfykj())) {
                priceInfo.setName("实付金额");
            } else {
                priceInfo.setName("支付金额");
            }
            priceInfo.setTotoalPrice(Math.abs(Double.parseDouble(response.getJgxx().getDdje())));
            priceInfos.add(priceInfo);
        }
        // 手续费
        if (StringUtils.isNotBlank(response.getJgxx().getSxf())) {
            priceInfo = new PriceInfo();
            priceInfo.setName("退款手续费");
            // The fee is stored negated with priceAbs set, so sxf "10" becomes -10.0 for the
            // bottom fragment to render.
            priceInfo.setTotoalPrice(-Double.parseDouble(response.getJgxx().getSxf()));
            priceInfo.setPriceAbs(true);
            priceInfos.add(priceInfo);
        }
        // 保险费
        if (StringUtils.isNotBlank(response.getJgxx().getBxf())) {
            priceInfo = new PriceInfo();
            priceInfo.setName("应退保险费");
            priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getBxf()));
            priceInfos.add(priceInfo);
        }
        // 服务费
        if (StringUtils.isNotBlank(response.getJgxx().getFwf())) {
            priceInfo = new PriceInfo();
            priceInfo.setName("应退服务费");
            priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
            priceInfos.add(priceInfo);
        }

        // The rows go to the fragment before the summary; this path never sets buttons or a click
        // listener on bottomPriceInfo.
        commonBottomPriceFragment.refreshPriceData(priceInfos,title);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Model-1 panel. It uses the same status-to-title rule, but the total comes from ytje and the
     * amounts sit as PriceItem entries nested under a single PriceInfo row.
     */
    public void initcommitlayout(CARB2CgetSpecialOrderDetailResponse response) {
        String title="";
        if ("201".equals(response.getDdzt()) || "202".equals(response.getDdzt())) {
            title = "应退金额:";
        } else if ("203".equals(response.getDdzt())) {
            title = "已退金额:";
        }
        bottomPriceInfo.setTitle(title);
        double totalPrice= StringUtils.isNotBlank(response.getYtje())?Double.parseDouble(response.getYtje()):0;
        bottomPriceInfo.setPrice(String.valueOf(Math.abs(totalPrice)));
        ArrayList<PriceInfo> priceInfos=new ArrayList<PriceInfo>();
        //订单金额
        if (StringUtils.isNotBlank(response.getSfje())) {
            PriceInfo  priceInfo = new PriceInfo();//订单金额
            if("1".equals(response.getSfykj())){
                priceInfo.setName("实付金额");
            }else{
                priceInfo.setName("支付金额");
            }
            priceInfo.setName("应退金额");
            priceInfo.setTotoalPrice(Math.abs(Double.parseDouble(response.getSfje())));
            ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
            PriceItem priceItem = new PriceItem();
            priceItem.setName("实付金额");
            // The paid amount is shown as text with a "¥" prefix, e.g. sfje "300" becomes "¥300",
            // not as a parsed number.
            priceItem.setUnitPrice("¥" + response.getSfje());
            priceItem.setPriceAbs(true);
            priceItem.setExplain("999");
            fjjh.add(priceItem);
            // 手续费
            if (StringUtils.isNotBlank(response.getYtje())) {
                priceItem = new PriceItem();
                priceItem.setName("退款手续费");
                priceItem.setUnitPrice(response.getKkje());
                priceItem.setPriceAbs(true);
                fjjh.add(priceItem);
            }
            // 保险费
            if (StringUtils.isNotBlank(response.getBxf())) {
                priceItem = new PriceItem();
                priceItem.setName("应退保险费");
                priceItem.setUnitPrice(response.getBxf());
                fjjh.add(priceItem);
            }
            // 服务费
            if (StringUtils.isNotBlank(response.getFwf())) {
                priceItem = new PriceItem();
                priceItem.setName("应退服务费");
                priceItem.setUnitPrice(response.getFwf());
                fjjh.add(priceItem);
            }
            priceInfo.setFjjh(fjjh);
            priceInfos.add(priceInfo);
        }
        //应退优惠券
        if(response.getYhqxx()!=null&&response.getYhqxx().getYhqList()!=null&&response.getYhqxx().getYhqList().size()>0){
            PriceInfo  priceInfo = new PriceInfo();
            priceInfo.setName("应退优惠券");
            ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
            for(CouponInfo couponInfo:response.getYhqxx().getYhqList()){
                PriceItem priceItem = new PriceItem();
                priceItem.setName(couponInfo.getCouponName());
                // The price text is sfth followed by "X1", e.g. sfth "20" gives "20X1"; thyy goes
                // with it on the item.
                priceItem.setUnitPrice(couponInfo.getSfth() + "X1");
                priceItem.setExplain("999");
                priceItem.setThyy(couponInfo.getThyy());
                fjjh.add(priceItem);
            }
            priceInfo.setFjjh(fjjh);
            priceInfos.add(priceInfo);
        }
        commonBottomPriceFragment.refreshPriceData(priceInfos,title);
        // The button list is rebuilt from the current type and isShowSp on every refresh, so a
        // completed approval removes the buttons on the next fetch.
        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only leaves through onFinish, which keeps the order-list
        // navigation rule in one place. Other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 处理Back键
            onFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

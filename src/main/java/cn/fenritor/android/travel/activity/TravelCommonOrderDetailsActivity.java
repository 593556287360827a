/*
 * Shows the details of one travel order, whose number comes from the "ddbh" intent extra, on top
 * of the shared OrderDetailActivity screen. initWidget reads the launch extras and builds the
 * detail request, and onResume calls refreshView until a first successful response arrives. The
 * first success builds the page around baseInfoFragment; later successes only refresh that
 * fragment. refreshBootomPriceView turns the stored response and the insurance list (bxjh) into
 * price rows and bottom buttons. Button clicks are routed by title to cancel, modify,
 * send-for-approval, payment, refund or approval actions, and most of them call refreshView again
 * when they succeed.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelCancelTripOrderRequest;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.request.TravelUpdateTripOrderRequest;
import cn.fenritor.android.travel.response.TravelCancelTripOrderResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TravelUpdateTripOrderResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelCommonOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Order number from the "ddbh" extra; it is reused by the cancel, update, approval and
	 * next-order calls.
	 */
	public String IDNum;
    /**
     * Built once in initWidget with the order number and reused by every refreshView call.
     */
    TravelGetTripOrdersDetailRequest request;
    /**
     * Latest insurance list delivered by the base class callback registered in initWidget.
     */
    ArrayList<OrderDetailInsurance> bxjh;
    public TravelGetTripOrdersDetailResponse response;
    /**
     * Stays true until the first successful detail response. It decides both whether onResume
     * fetches and whether the page is built or only refreshed.
     */
    boolean isFirst = true;
    PriceDetailedLayout priceDetailedLayout;
    /**
     * Price rows rebuilt by refreshBootomPriceView; refreshInsurancePriceView appends the
     * insurance row to the current list.
     */
    ArrayList<PriceInfo> dataList;
    /**
     * Cleared by the insurance callback, so refreshBootomPriceView re-adds the insurance row only
     * after real data has arrived.
     */
    boolean isFirstRequestInsurances = true;
    /**
     * From the "MODEL" extra; the value 2 switches the screen to approval mode (extra extras and a
     * different button set).
     */
    int model = 0;
    /**
     * Defaults to true, but in model 2 it is overwritten by "IS_PEND" (default false). It is
     * cleared after a successful approve or reject.
     */
    private boolean isShowSp = true;
    public TravelOrderDetailsBaseInfoFragment baseInfoFragment = new TravelOrderDetailsBaseInfoFragment();
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    PriceDetailedBen priceDetailedBen;
    BottomPriceInfo bottomPriceInfo;
    ArrayList<ButtonConfig> buttons;
    /**
     * From the "CZLX" extra; in model 2 the value 1 adds the next-order button.
     */
    int czlx;
    String bpmId;
    private boolean isShowZz;

    @Override
    public void initWidget() {
        // All extras are read here, before onResume, because refreshView needs the request to
        // already carry the order number.
        czlx = getIntent().getIntExtra("CZLX", 0);
        request = new TravelGetTripOrdersDetailRequest();
        IDNum = getIntent().getStringExtra("ddbh");
        model = getIntent().getIntExtra("MODEL", 0);
        // The approval extras are read only in model 2, because setBottomBUttons consults them
        // only in that mode.
        if (2 == model) {
            bpmId = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
            isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        }
        request.setDdbh(IDNum);
        // Stores the list and marks insurance as received before drawing, so later price rebuilds
        // include the insurance row as well.
        setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {

            @Override
            public void refreshInsuranceData(ArrayList<OrderDetailInsurance> bxjh) {
                TravelCommonOrderDetailsActivity.this.bxjh = bxjh;
                isFirstRequestInsurances = false;
                refreshInsurancePriceView(bxjh);
            }
        });
        setTitleValue("订单详情");
    }

    @Override
    public String getDDBH() {
        // Reads the extra again instead of using IDNum; both hold the same "ddbh" value.
        return getIntent().getStringExtra("ddbh");
    }

    @Override
    public String getDDLX() {
        // Fixed order type code, also used as the related-order type in goArrroval and passed to
        // the approval calls.
        return "07001";
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        // Fetches only while no successful response exists yet. After that, refreshes come from
        // actions and onActivityResult, not from resuming.
        if (isFirst) {
            refreshView();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    public void refreshView() {
        // The request XML goes through RequestForJson, chosen by the app's travel type, while a
        // progress dialog is shown.
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),
                new HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String info) {
                        // The parse is skipped when the activity is already finishing.
                        if (TravelCommonOrderDetailsActivity.this != null && !TravelCommonOrderDetailsActivity.this.isFinishing()) {
                            response = PraseUtils.parseJson(info, TravelGetTripOrdersDetailResponse.class);
                            if (response.isSuccess()) {
                                contralSuccessViewShow();
                                // Puts the response into the TravelCache singleton as well as the
                                // response field.
                                TravelCache.getInstance().travelOrdersDetailResponse = response;
                                // On the first success the response is handed to the fragment as
                                // an argument and initView builds the page. The second flag is
                                // true when getJgzcjh has more than one entry; the last flag is
                                // true when getClxx is "1" and getSpzt is not "4".
                                if (isFirst) {
                                    isFirst = false;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                                    baseInfoFragment.setArguments(bundle);
                                    initView(baseInfoFragment, (response.getJgzcjh() != null
                                            && response.getJgzcjh().size() > 1), response.formateFpxx(), response.formateTravelInfo(), "1".equals(response.getClxx())&&!"4".equals(response.getSpzt()));
                                } else {
                                    // On later successes the existing fragment is updated in
                                    // place.
                                    baseInfoFragment.refreshView(response);
                                }
                            } else {
                                // For a server-side failure, the error layout shows the rtp
                                // message, and its button retries the same fetch.
                                contralFailViewShow(response.getRtp(),2,new ContentErrorLayoutInterface() {
                                    
                                    @Override
                                    public void doButtonOnclick() {
                                        refreshView();
                                    }
                                });
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                    	// A network failure shows the message with no retry handler.
                    	contralFailViewShow(msg, 0, null);
                    }

                });
    }

    /**
     * Needs response to be non-null. It rebuilds dataList, buttons and the bottom bar from
     * scratch, with rows added in this order: base tour fee, delivery fee, then insurance.
     */
    public void refreshBootomPriceView() {
        bottomPriceInfo = new BottomPriceInfo();
        priceDetailedBen = new PriceDetailedBen();
        buttons = new ArrayList<ButtonConfig>();
        // A blank delivery fee counts as 0, so no delivery row is added.
        double psf = StringUtils.isNotBlank(response.getPsf()) ? Double.parseDouble(response.getPsf()) : 0;
        dataList = new ArrayList<PriceInfo>();
        PriceInfo jtBean = new PriceInfo();
        jtBean.setName("基本团费");
        // Sum of unit price times headcount over all visitor types. For example, types at 100×2
        // and 50×1 give 250.
        double ticketVerage = 0.0;
        if (response.getLkjgjh() != null && !response.getLkjgjh().isEmpty()) {
            ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
            for (int i = 0; i < response.getLkjgjh().size(); i++) {
                TravelVisitorType data = response.getLkjgjh().get(i);
                if (data != null) {
                    PriceItem item = new PriceItem();
                    item.setName(data.getLxmc());
                    item.setUnitPrice(data.getLkjg());
                    // A visitor type is still listed when its count or price is blank, but it adds
                    // to the total only when both are present.
                    if (StringUtils.isNotBlank(data.getLkrs())) {
                        item.setNumber(Integer.parseInt(data.getLkrs()));
                        if (StringUtils.isNotBlank(data.getLkjg())) {
                            ticketVerage = Arith.add(ticketVerage, Arith.mul(Double.parseDouble(data.getLkjg()), Integer.parseInt(data.getLkrs())));
                        }
                    }
                    priceItems.add(item);
                }
            }
            jtBean.setFjjh(priceItems);
        }
        // The base-fee row is added only for a positive total, so its sub-items are dropped when
        // every price is zero.
        if (ticketVerage > 0) {
            jtBean.setTotoalPrice(ticketVerage);
            dataList.add(jtBean);
        }
        if (psf > 0) {
            PriceInfo psfBean = new PriceInfo();
            psfBean.setName("配送费");
            psfBean.setTotoalPrice(psf);
            dataList.add(psfBean);
        }
        // Before the insurance callback has fired, this is skipped; the callback itself adds the
        // row when the data arrives.
        if (bxjh != null && !isFirstRequestInsurances) {
            refreshInsurancePriceView(bxjh);
        }
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // The bottom total is the formatted ysje from the server, not the sum of the rows above.
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);
        // Two overloads: one pushes the detail rows, the other pushes the bottom bar with price
        // and buttons.
        refreshBootomPriceViewShow(dataList);
        refreshBootomPriceViewShow(bottomPriceInfo);

    }

    /**
     * dataList must already have been created by refreshBootomPriceView. Each call appends one
     * insurance row and redraws the rows; an empty or null list changes nothing.
     */
    public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> insuranceInfos) {
        if (insuranceInfos != null && !insuranceInfos.isEmpty()) {
            PriceInfo bxfBean = new PriceInfo();
            bxfBean.setName("保险费");
            ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
            double price = 0;
            for (int i = 0; i < insuranceInfos.size(); i++) {
                OrderDetailInsurance data = insuranceInfos.get(i);
                // The first insured person's price and share count are used for every insured
                // person in that plan.
                OrderDetailInsuranceBBRinfos bShijh = data.getBbrjh().get(0);
                PriceItem bxfItem = new PriceItem();
                bxfItem.setUnitPrice(bShijh.getBxjg());
                // The share count is parsed as a double and truncated to an int for display.
                bxfItem.setNumber((int) Double.parseDouble(bShijh.getBxfs()));
                bxfItem.setName(data.getBxmc());
                bxfItem.setPersionNum(data.getBbrjh().size());
                priceItems.add(bxfItem);
                // Plan cost is price × shares × insured count. For example, 20 × 1 × 3 people
                // gives 60.
                price = Arith.add(price, Double.parseDouble(bShijh.getBxjg()) * Double.parseDouble(bShijh.getBxfs()) * data.getBbrjh().size());
            }
            bxfBean.setFjjh(priceItems);
            bxfBean.setTotoalPrice(price);
            dataList.add(bxfBean);
            refreshBootomPriceViewShow(dataList);
        }
    }

    /**
     * Appends to the list created in refreshBootomPriceView, in the order the buttons are shown.
     */
    private void setBottomBUttons() {
        // In approval mode, reject and approve appear only when the order is pending, stop appears
        // only when "IS_KZZ" is set, and next-order appears only when czlx is 1.
        if (2 == model) {
            if (isShowSp) {
                buttons.add(new ButtonConfig("不通过"));
                buttons.add(new ButtonConfig("通过"));
            }
            if (isShowZz) {
                buttons.add(new ButtonConfig("终止审批"));
            }
            if (czlx == 1) {
                buttons.add(new ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
            }
        } else {
            // Outside approval mode, each action appears only when its response flag equals "1".
            if ("1".equals(response.getKqx())) {
                ButtonConfig quxiaoBtn = new ButtonConfig("取消");
                buttons.add(quxiaoBtn);
            }
            if ("1".equals(response.getKxg())) {
                ButtonConfig btSubmit = new ButtonConfig("修改");
                buttons.add(btSubmit);
            }
            if ("1".equals(response.getSfxyss())) {
                ButtonConfig shenBtn = new ButtonConfig("送审");
                buttons.add(shenBtn);
            }
            if ("1".equals(response.getKzf())) {
                ButtonConfig payBtn = new ButtonConfig("支付");
                buttons.add(payBtn);
            }
            if ("1".equals(response.getKtt())) {
                ButtonConfig tuiBtn = new ButtonConfig("退团");
                buttons.add(tuiBtn);
            }
        }

    }

    /**
     * Dispatches by button title, so these strings must match the titles used in setBottomBUttons
     * and the string resource.
     */
    GroupButton.OnItemsClickListener oscl = new OnItemsClickListener() {

        @Override
        public void onClick(View v, ButtonConfig btc) {
            if ("取消".equals(btc.getTitle())) {
                showCustomDialog(0);
            } else if ("修改".equals(btc.getTitle())) {
                showCustomDialog(1);
            } else if ("送审".equals(btc.getTitle())) {
                goArrroval();
            } else if ("支付".equals(btc.getTitle())) {
                // Payment passes scene type "9", the CLLX value only for B2G builds, and the order
                // list converted from getJgzcjh.
                Intent it = new Intent(TravelCommonOrderDetailsActivity.this, WXPayEntryActivity.class);
                Bundle b = new Bundle();
                b.putString("SceneType", "9");
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    b.putString("CLLX", response.getCllx());
                }

                // Raw list of converted order infos; it stays empty when getJgzcjh is null.
                ArrayList orders = new ArrayList();
                ArrayList<TravelOrderInfo> info = response.getJgzcjh();
                if (info != null) {
                    for (int i = 0; i < info.size(); i++) {
                        orders.add(info.get(i).changeToOrderInfo());
                    }
                }
                b.putSerializable("OrderInfos", orders);
                it.putExtras(b);
                startActivity(it);
            } else if ("退团".equals(btc.getTitle())) {
                // The whole detail response is passed to the refund screen as an extra.
                Intent intent = new Intent(TravelCommonOrderDetailsActivity.this, TravelApplyRefundActivity.class);
                intent.putExtra("TravelGetTripOrdersDetailResponse", response);
                startActivity(intent);
            } else if ("通过".equals(btc.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(btc.getTitle())) {
                checkApprove(false);
            } else if (btc.getTitle().equals("终止审批")) {
                // When stopping approval succeeds, the screen refetches and clears isShowZz, so
                // the next button rebuild leaves the stop button out.
                TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TravelCommonOrderDetailsActivity.this, new ResultImpl() {

                    @Override
                    public void onResult(boolean isTrue) {
                        if (isTrue) {
                            refreshView();
                            isShowZz = false;
                        }
                    }
                });
            } else if (btc.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                TravelLogic.toNextApproveOrder(TravelCommonOrderDetailsActivity.this, IDNum);

            }
        }
    };

    /**
     * sfty is true for approve and false for reject. On success the approve and reject buttons are
     * hidden and the detail is fetched again.
     */
    protected void checkApprove(boolean sfty) {
        TravelLogic.approveOrder(TravelCommonOrderDetailsActivity.this, sfty, new ResultImpl() {

            @Override
            public void onResult(boolean isTrue) {
                if (isTrue) {
                    isShowSp = false;
                    refreshView();
                }
            }
        }, getDDLX(), IDNum,bpmId);
    }

    /**
     * Starts send-for-approval. The related-order list holds this one order (type code, number and
     * amount) once a response is loaded; otherwise it is empty.
     */
    public void goArrroval() {
        List<RelatedOrderInfo> list = new ArrayList<RelatedOrderInfo>();
        if (response != null) {
            RelatedOrderInfo order = new RelatedOrderInfo();
            order.setOtp("07001");
            order.setOno(response.getDdbh());
            order.setPri(response.getYsje());
            list.add(order);
        }
        CommonlyLogic.showApprovalViewShow(this, "9", "1", false, list, null, null, new OrderDetailInterface() {

            // Called back after the approval flow so the detail is fetched again.
            @Override
            public void refreshViewRequest() {
                refreshView();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
                chooseapprovepeopleinterface = csai;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 171 or result code 115 only triggers a fresh fetch.
        if (171 == requestCode || 115 == resultCode) {
            refreshView();
        } else if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // Picked contacts come back as a serializable list, which is converted to
                // approvers and forwarded only when the result is non-empty.
                ArrayList contacts = (ArrayList) extras.getSerializable("contacts");
                List<ApproverPeopleInfo> infos = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                if (infos != null && !infos.isEmpty()) {
                    refreshSendApproveChoosePeople(infos);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            goArrroval();
        }
    }

    /**
     * Does nothing until goArrroval has received the interface.
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> infos) {
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(infos);
        }
    }

    /**
     * type 0 asks to cancel and type 1 asks to modify. The left button only closes the dialog; the
     * right one closes it and then runs the chosen action.
     */
    private void showCustomDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(this);
        if (type == 0) {
            dialog.setMessage("您确定要取消该订单吗");
        } else if (1 == type) {
            dialog.setMessage("您确定要修改该订单吗");
        }
        dialog.setLeftButton("取消", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The instrumentation calls wrap the handler body, with the enter call first and
                // the end call last.
                MethodInfo.onClickEventEnter(v, TravelCommonOrderDetailsActivity.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setRightButton("确定", new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelCommonOrderDetailsActivity.class);
                dialog.dismiss();
                if (type == 0) {
                    cancleTripOrder();
                } else if (1 == type) {
                    updateTripOrder();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.showDialog();
    }

    /**
     * Sends the cancel request for IDNum and refetches the detail when the server reports success;
     * otherwise the screen stays as it is.
     */
    private void cancleTripOrder() {
        TravelCancelTripOrderRequest cancelTripOrderRequest = new TravelCancelTripOrderRequest();
        cancelTripOrderRequest.setDdbh(IDNum);
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelTripOrder(cancelTripOrderRequest.toXML()),
                new HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String info) {
                        Log.i("json", info);
                        // This local response shadows the field, so the field keeps the detail
                        // response.
                        TravelCancelTripOrderResponse response = PraseUtils.parseJson(info, TravelCancelTripOrderResponse.class);
                        if (response.isSuccess()) {
                            refreshView();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {

                    }
                });
    }

    TravelUpdateTripOrderRequest updateTripOrderRequest;

    /**
     * Sends the order number with the passenger list currently held by the visitor fragment, then
     * refetches on success.
     */
    private void updateTripOrder() {
        updateTripOrderRequest = new TravelUpdateTripOrderRequest();
        updateTripOrderRequest.setDdbh(IDNum);
        // Uses the travel package's TravelLogic, not the imported b2g one, to convert the
        // fragment's contacts in mode 2.
        ArrayList<PassengerInfo> lkxxjh = cn.fenritor.android.travel.logic.TravelLogic.changeToPassengerInfos(baseInfoFragment.visitorInfoFragment.getContacts(),2);
        updateTripOrderRequest.setLkxxjh(lkxxjh);
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).updateTripOrder(updateTripOrderRequest.toXML()),
                new HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String info) {
                        TravelUpdateTripOrderResponse res = PraseUtils.parseJson(info, TravelUpdateTripOrderResponse.class);
                        if(res.isSuccess()){
                            refreshView();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // Only network failures show a toast; a server reply that is not a success
                        // changes nothing.
                        ToastUtils.Toast_default("网络异常,请重试!");
                    }

                });
    }

}

/*
 * Shows the details of a travel refund order and, in approval mode, lets the user approve or
 * reject it. initWidget reads the order number and mode from the intent, builds the detail request
 * and registers a callback for insurance data. onResume loads details only until the first
 * success. refreshView parses the response, builds the page through initView with the base-info
 * fragment the first time, and only refreshes that fragment afterwards. refreshBootomPriceView
 * assembles price rows: per-traveller base fee, delivery fee, insurance, handling fee, and the
 * refund total. It also adds approval buttons whose results go through checkApprove, which reloads
 * the details on success.
 */
package cn.fenritor.android.travel.activity;

import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelRefundOrderBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelRefundOrderDetailsActivity extends OrderDetailActivity {

    //保险加价
    ArrayList<OrderDetailInsurance>    bxjh;
    TravelGetTripOrdersDetailRequest   request;
    TravelGetTripOrdersDetailResponse  response;
    /**
     * Created eagerly so that the same fragment instance receives the first response through
     * arguments and later responses through refreshView.
     */
    TravelRefundOrderBaseInfoFragment  baseInfoFragment = new TravelRefundOrderBaseInfoFragment();
    /**
     * Mode 2 is the only mode in which BPMID and IS_PEND are read and the approve/reject buttons
     * can appear.
     */
    int model = 0;
    /**
     * Defaults to true, but in mode 2 it is taken from IS_PEND, which defaults to false. After a
     * successful approval it is set to false, so setBottomBUttons adds no buttons the next time it
     * runs.
     */
    private boolean isShowSp = true;
    String                             bpmId;
    /**
     * Stays true until the insurance callback fires. This stops refreshBootomPriceView from adding
     * an insurance row before any insurance data exists.
     */
    boolean                            isFirstRequestInsurances = true;
    PriceDetailedLayout                priceDetailedLayout;
    /**
     * True until the first successful response. It decides both whether onResume fetches and
     * whether refreshView calls initView or only refreshes the fragment.
     */
    boolean isFirst = true;
    BottomPriceInfo bottomPriceInfo;
    PriceDetailedBen priceDetailedBen;
    ArrayList<PriceInfo> dataList;
    ArrayList<GroupButton.ButtonConfig> buttons;
    String IDNum;

    @Override
    public String getDDBH() {
        return getIntent().getStringExtra("ddbh");
    }

    @Override
    public void initWidget() {
        // Missing MODEL means mode 0, which shows no approval buttons.
        model = getIntent().getIntExtra("MODEL", 0);
        if (2 == model) {
            bpmId = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        }
        request = new TravelGetTripOrdersDetailRequest();

        // The same ddbh extra that getDDBH reads. It is kept here as the key for both the detail
        // request and approveOrder.
        IDNum = getIntent().getStringExtra("ddbh");

        request.setDdbh(IDNum);
        setTitleValue("退团详情");
        // Each insurance delivery stores the list, marks insurance as received and appends an
        // insurance row at once.
        setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {

            @Override
            public void refreshInsuranceData(ArrayList<OrderDetailInsurance> bxjh) {
                TravelRefundOrderDetailsActivity.this.bxjh = bxjh;
                isFirstRequestInsurances = false;
                refreshInsurancePriceView(bxjh);
            }
        });
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        // Fetches only until a load succeeds. A failed first load is retried on the next resume,
        // but after success resuming does not reload.
        if (isFirst) {
            refreshView();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    public void refreshView() {
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripRefundOrdersDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // A result that arrives after the activity has started finishing is ignored.
                if (TravelRefundOrderDetailsActivity.this == null || isFinishing()) {
                    return null;
                }
                response = PraseUtils.parseJson(result, TravelGetTripOrdersDetailResponse.class);
                if (response.isSuccess()) {
                    contralSuccessViewShow();
                    // The parsed response is also published to TravelCache.
                    TravelCache.getInstance().travelOrdersDetailResponse = response;
                    if (isFirst) {
                        isFirst = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                        baseInfoFragment.setArguments(bundle);
                        // The insurance flag is true when sfybx is "1". The last flag is true only
                        // when clxx is "1" and spzt is not "4".
                        initView(baseInfoFragment, "1".equals(response.getSfybx()), response.formateFpxx(), response.formateTravelInfo(), "1".equals(response.getClxx())
                                && !"4".equals(response.getSpzt()));
                    } else {
                        baseInfoFragment.refreshView(response);
                    }

                } else {
                    // A server-side failure shows the error layout with its rtp message and a
                    // button that calls refreshView again.
                    contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            refreshView();
                        }
                    });
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String msg, ProgressDialog pd) {
                // A network failure shows the message with type 0 and no retry callback.
                contralFailViewShow(msg, 0, null);
            }
        });
    }

    @Override
    public String getDDLX() {
        // Fixed order-type code returned to the parent screen.
        return "07002";
    }


    public void refreshBootomPriceView() {
        bottomPriceInfo = new BottomPriceInfo();
        priceDetailedBen = new PriceDetailedBen();
        buttons = new ArrayList<>();
        // A blank psf leaves the delivery fee at 0, so no delivery row is added.
        double psf = 0;
        if (StringUtils.isNotBlank(response.getPsf())) {
            psf = Double.parseDouble(response.getPsf());
        }
        //初始化数据
        dataList = new ArrayList<PriceInfo>();

        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setName("基本团费");

        //成人儿童特殊处理
        double totalPrice = 0;
        // Base fee is the sum over traveller types of lkjg times lkrs. For example, 2 at 1500 plus
        // 1 at 800 gives 3800. A type with a blank lkrs is still listed but adds nothing to the
        // total.
        if (response.getLkjgjh() != null && !response.getLkjgjh().isEmpty()) {
            ArrayList<PriceItem> priceItems = new ArrayList<>();
            for (int i = 0; i < response.getLkjgjh().size(); i++) {
                TravelVisitorType travelVisitorType = response.getLkjgjh().get(i);
                if (travelVisitorType != null) {
                    PriceItem priceItem = new PriceItem();
                    priceItem.setName(travelVisitorType.getLxmc());
                    priceItem.setUnitPrice(travelVisitorType.getLkjg());
                    if (StringUtils.isNotBlank(travelVisitorType.getLkrs())) {
                        priceItem.setNumber(Integer.parseInt(travelVisitorType.getLkrs()));
                        if (StringUtils.isNotBlank(travelVisitorType.getLkjg())) {
                            totalPrice = Arith.add(totalPrice, Arith.mul(Double.parseDouble(travelVisitorType.getLkjg()), Integer.parseInt(travelVisitorType.getLkrs())));
                        }
                    }
                    priceItems.add(priceItem);
                }
            }
            priceInfo.setFjjh(priceItems);
        }

        // The base-fee row is shown only when the total is positive.
        if (totalPrice > 0) {
            priceInfo.setTotoalPrice(totalPrice);
            dataList.add(priceInfo);
        }

        if (psf > 0) {
            PriceInfo priceInfoPs = new PriceInfo();
            priceInfoPs.setName("配送费");
            priceInfoPs.setTotoalPrice(psf);
            dataList.add(priceInfoPs);
        }

        // Insurance is added only after the callback has delivered it, so a rebuild keeps the
        // insurance row.
        if (bxjh != null && !isFirstRequestInsurances) {
            refreshInsurancePriceView(bxjh);
        }

        //加价-手续费数据填充
        PriceInfo priceInfoSx = new PriceInfo();
        priceInfoSx.setName("手续费");
        // ttf is parsed without a blank check, so it must be numeric. It is stored negated and
        // marked with setPriceAbs as a deduction.
        priceInfoSx.setTotoalPrice(-Double.parseDouble(response.getTtf()));
        priceInfoSx.setPriceAbs(true);
        dataList.add(priceInfoSx);

        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // The bottom summary shows the refund amount ytje, not a sum of the rows above it.
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYtje()));

        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);

        //刷新底部详情
        refreshBootomPriceViewShow(dataList, "应退金额:");
        //刷新底部汇总
        refreshBootomPriceViewShow(bottomPriceInfo);
    }


    /**
     * Appends one insurance row to the dataList that refreshBootomPriceView builds. Each insurance
     * must have at least one insured person, because unit price and count come from the first one.
     * The subtotal is bxjg times bxfs times the number of insured persons; for example, 30 × 1 × 3
     * = 90.
     */
    public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> bxjh) {
        if (bxjh != null && !bxjh.isEmpty()) {
            PriceInfo basePriceInfo = new PriceInfo();
            basePriceInfo.setName("保险费");
            ArrayList<PriceItem> priceItems = new ArrayList<>();
            double price = 0;
            for (int i = 0; i < bxjh.size(); i++) {
                OrderDetailInsurance item = bxjh.get(i);
                OrderDetailInsuranceBBRinfos bbr = item.getBbrjh().get(0);
                //保险加价
                PriceItem priceItem = new PriceItem();
                priceItem.setUnitPrice(bbr.getBxjg());
                // The count is truncated to an int for display; for example, "2.0" becomes 2.
                priceItem.setNumber((int) Double.parseDouble(bbr.getBxfs()));
                priceItem.setName(item.getBxmc());
                priceItem.setPersionNum(item.getBbrjh().size());
                priceItems.add(priceItem);
                double tmpPrice = Double.parseDouble(bbr.getBxjg()) * Double.parseDouble(bbr.getBxfs());
                price = Arith.add(price, tmpPrice * item.getBbrjh().size());
            }
            //保险加价
            basePriceInfo.setFjjh(priceItems);
            basePriceInfo.setTotoalPrice(price);//小计
            dataList.add(basePriceInfo);

            refreshBootomPriceViewShow(dataList);
        }
    }

    private void setBottomBUttons() {
        buttons = new ArrayList<>();
        // Reject and approve buttons appear only in mode 2 while isShowSp is true.
        if (2 == model && isShowSp) {
            buttons.add(new GroupButton.ButtonConfig("不通过"));
            buttons.add(new GroupButton.ButtonConfig("通过"));
        }

    }

    /**
     * Buttons are matched by their title text, so these strings must stay the same as those in
     * setBottomBUttons.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            if ("通过".equals(config.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(config.getTitle())) {
                checkApprove(false);
            }
        }
    };

    protected void checkApprove(boolean islattern) {
        // Passes true for approve or false for reject, along with the type "2", the order number
        // and bpmId. On success, isShowSp is cleared and the details reload; by then isFirst is
        // false, so only the fragment refreshes.
        TravelLogic.approveOrder(this, islattern, new ResultImpl() {

            @Override
            public void onResult(boolean objs) {
                if (objs) {
                    isShowSp = false;
                    refreshView();
                }
            }
        }, "2", IDNum, bpmId);
    }


}

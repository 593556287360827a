/*
 * Shows the refund detail of a car-rental order: it loads the order from the server by its refund
 * number and fills a fragment and a bottom price bar. initWidget reads the intent extras and calls
 * doRequest. The first successful response builds the fragment through initView, and later
 * responses update it through refreshView; both paths end in initcommitlayout, which rebuilds the
 * price breakdown and the bottom buttons. When opened with TYPE 2, the bar offers pass and fail
 * buttons, and a successful approval hides them and reloads. Both the title-bar back action and
 * the hardware back key go through onFinish.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendRefundBasicFragment;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class RentCarMeetSendRefundOrderDetailActivity extends OrderDetailActivity {
    private String tgorder; // 退订单号
    /**
     * One instance is reused across reloads; each initcommitlayout call overwrites its title,
     * price, buttons and listener.
     */
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Read from the "TYPE" extra. Only the value 2 makes initWidget read bpmId, makes
     * setBottomBUttons add the approval buttons, and makes onFinish just close the screen.
     */
    int type = 0;// 2 待审批
    /**
     * Starts true and is set false only after approveOrder reports success, so later rebuilds of
     * the button list leave it empty.
     */
    private boolean isShowSp = true;//是否显示审批按钮
    RentCarMeetSendRefundBasicFragment basicFragment = new RentCarMeetSendRefundBasicFragment();
    /**
     * Decides whether a successful response builds the fragment or only refreshes its existing
     * views. It is cleared only on a successful response, so a retry after a failure still does
     * the full build.
     */
    boolean isFirstRequest = true;
    boolean isFirst = true;
    String bpmId;
    /**
     * Replaced with a new list by every setBottomBUttons call.
     */
    ArrayList<GroupButton.ButtonConfig> buttons;//底部菜单

    @Override
    public String getDDBH() {
        // Returns the same "tgorder" extra that initWidget stores in tgorder.
        return getIntent().getStringExtra("tgorder");
    }

    @Override
    public String getDDLX() {
        return "10002";
    }

    @Override
    public void initWidget() {
        // The extras must be read before doRequest, because the request uses tgorder and the
        // buttons depend on type.
        type = getIntent().getIntExtra("TYPE", 0);
        tgorder = getIntent().getStringExtra("tgorder");
        if (2 == type) {
            // The only path to approveOrder is through the buttons added in this mode, so outside
            // it bpmId stays null and is never passed.
            bpmId = getIntent().getStringExtra("BPMID");
        }
        setTitle("退款详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                onFinish();
            }
        });
        doRequest();
    }

    public void doRequest() {
        RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
        request.setTgdh(tgorder);
        // The refund number is wrapped in a request object and serialized to XML. If no params
        // come back, nothing is sent and the screen is left as it is.
        RequestParams params = new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getRefundOrderDetail(request.toXML());
        if (params != null) {
            ProgressDialog dialog = new ProgressDialog(this, true);
            dialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    // Called first in both callbacks, so the fragment's refresh state ends
                    // whatever the outcome.
                    basicFragment.onRefreshComplete();
                    RentCarRefundOrderDetailResponse response = PraseUtils.parseJson(result, RentCarRefundOrderDetailResponse.class);
                    isFirst = false;
                    if (response.isSuccess()) {
                        contralSuccessViewShow();
                        if (isFirstRequest) {
                            isFirstRequest = false;
                            OrderDetailTravel detailtravel = null;
                            // A travel block is built only when cllx equals "1". It holds a single
                            // contact made from the ckxx name and phone, plus clsx, xmmc and sqdh,
                            // which is stored as qysph. Otherwise initView receives null.
                            if ("1".equals(response.getDdxx().getCllx())) {
                                detailtravel = new OrderDetailTravel();
                                ArrayList<Contact> datas = new ArrayList<>();
                                Contact contact = new Contact();
                                contact.setName(response.getCkxx().getCkxm());
                                contact.setPhone(response.getCkxx().getCksj());
                                datas.add(contact);
                                detailtravel.setDatas(datas);
                                detailtravel.setClsx(response.getDdxx().getClsx());
                                detailtravel.setXmmc(response.getDdxx().getXmmc());
                                detailtravel.setQysph(response.getDdxx().getSqdh());
                            }
                            Bundle bundle = new Bundle();
                            // The whole response reaches the fragment through its arguments.
                            // Android requires these to be set before the fragment is attached,
                            // which is why this comes before initView.
                            bundle.putSerializable("RentCarRefundOrderDetailResponse", response);
                            bundle.putSerializable("isSuccess", response.isSuccess());
                            basicFragment.setArguments(bundle);
                            // The last argument is true only when sfxyss equals "1".
                            initView(basicFragment, false, null, detailtravel, "1".equals(response.getDdxx().getSfxyss()));
                            // Called directly here because refreshView, which ends with the same
                            // call, runs only on later loads.
                            initcommitlayout(response);
                        } else {
                            refreshView(response);
                        }
                    } else {
                        // A parsed response that reports no success shows its rtp message with a
                        // button that runs doRequest again.
                        contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                doRequest();
                            }
                        });
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    basicFragment.onRefreshComplete();
                    // A transport failure shows the callback's message in mode 0, with no retry
                    // handler.
                    contralFailViewShow(msg, 0, null);
                }
            });
        }
    }

    /**
     * Picks the failure layout by connectivity. When connected, it shows the system-exception
     * image with the refresh text. When offline, it shows the no-network image and a "去设置" button
     * that calls CommonlyLogic.jumpActivity.
     */
    private void setFailShow(String result) {
        if (CommonlyLogic.isNetworkConnected(this)) {
            basicFragment.contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, result);
        } else {
            basicFragment.contentLayout.setFailViewShowMesage(R.mipmap.no_net, result);
            basicFragment.contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    CommonlyLogic.jumpActivity(RentCarMeetSendRefundOrderDetailActivity.this);
                }
            });
        }
    }

    /**
     * Updates the subviews of the fragment in place, so it relies on the fragment views that the
     * first successful load created.
     */
    private void refreshView(RentCarRefundOrderDetailResponse response) {
        if (StringUtils.isNotBlank(response.getDdxx().getQxyy())) {//取消的原因
            SetViewUtils.setVisible(basicFragment.cancle_reason_lly, true);
            SetViewUtils.setView(basicFragment.cancle_reason_tv, response.getDdxx().getQxyy());
        } else {
            SetViewUtils.setVisible(basicFragment.cancle_reason_lly, false);
        }
        basicFragment.rentCarOrderDetailstateFragmnt.refreshRefundView(response.getDdxx());
        //行程信息
        basicFragment.briefInfoFragment.refreshView(response);
        //规则信息
        SetViewUtils.setVisible(basicFragment.ruleinfo_layout, true);
        basicFragment.rentCarOrderDetailRuleFragment.refreshRefundView(response.getYcxx());
        //用车人信息
        basicFragment.rentCarOrderDetailCarManFragment.refreshRefundView(response.getCkxx());
        //联系人信息
        basicFragment.contactInfoFragment.refreshView(response.getCkxx().getLxr(), response.getCkxx().getLxrsj());
        //司机信息
        if (response.getSjxx() != null && StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
            basicFragment.setDrivelInfoViewShow(true);
            basicFragment.rentCarOrderDetailDriverFragment.refreshRefundView(response.getSjxx());
        } else {
            basicFragment.setDrivelInfoViewShow(false);
        }

        // When bxxx is null, the insurance view is not touched and keeps whatever it showed
        // before.
        if (response.getBxxx() != null) {
            basicFragment.rentCarOrderDetailInsuranceFragment.refreshRefundView(response.getBxxx());
        }
        //退款信息
        if ("203".equals(response.getDdxx().getDdzt())) {
            SetViewUtils.setVisible(basicFragment.refund_info_layout, true);
            basicFragment.refundInfoFragment.refreshView(1, response.getZfxx().getZffs(), response.getZfxx().getZfje(), response.getZfxx().getZfzh(), response.getZfxx().getZfsj());
        } else {
            SetViewUtils.setVisible(basicFragment.refund_info_layout, false);
        }
        initcommitlayout(response);
    }

    public void initcommitlayout(RentCarRefundOrderDetailResponse detailResponse) {
        String title = "";
        // The title is chosen from ddzt: "201" and "202" give 应退金额, "203" gives 已退金额, and any
        // other value leaves an empty title.
        if ("201".equals(detailResponse.getDdxx().getDdzt())) {
            title = "应退金额:";
        } else if ("202".equals(detailResponse.getDdxx().getDdzt())) {
            title = "应退金额:";
        } else if ("203".equals(detailResponse.getDdxx().getDdzt())) {
            title = "已退金额:";
        }
        bottomPriceInfo.setTitle(title);
        // A blank zjg leaves 0. A non-numeric zjg makes Double.parseDouble throw
        // NumberFormatException.
        double dd = 0;
        if (StringUtils.isNotBlank(detailResponse.getJgxx().getZjg())) {
            dd = Double.parseDouble(detailResponse.getJgxx().getZjg());
        }

        // Only the displayed price loses its sign, while setTotoalPrice below gets the signed
        // value. For example, zjg "-120.5" gives dd -120.5 and a bottom price of "120.5".
        bottomPriceInfo.setPrice(String.valueOf(Math.abs(dd)));
        ArrayList<PriceInfo> pricelist = new ArrayList<>();
        // The amount group is added only when ddje is not blank. Its first item is the paid
        // amount, prefixed with "¥". Each fee item follows only when its own string is not blank.
        if (StringUtils.isNotBlank(detailResponse.getJgxx().getDdje())) {//已支付金额
            PriceInfo info = new PriceInfo();
            if ("1".equals(detailResponse.getYcxx().getSfykj())) {
                info.setName("实付金额");
            } else {
                info.setName("支付金额");
            }
            info.setName("应退金额");
            info.setTotoalPrice(dd);
            ArrayList<PriceItem> fjjh = new ArrayList<>();
            PriceItem priceItem = new PriceItem();
            priceItem.setName("实付金额");
            priceItem.setUnitPrice("¥" + detailResponse.getJgxx().getDdje());
            priceItem.setPriceAbs(true);
            priceItem.setExplain("999");
            fjjh.add(priceItem);
            // The handling fee is marked priceAbs like the paid amount; the insurance and service
            // items below are not.
            if (StringUtils.isNotBlank(detailResponse.getJgxx().getSxf())) {//手续费
                PriceItem sxf = new PriceItem();
                sxf.setName("退款手续费");
                sxf.setUnitPrice(detailResponse.getJgxx().getSxf());
                sxf.setPriceAbs(true);
                fjjh.add(sxf);
            }
            if (StringUtils.isNotBlank(detailResponse.getJgxx().getBxf())) {//保险费
                PriceItem bxf = new PriceItem();
                bxf.setName("应退保险费");
                bxf.setUnitPrice(detailResponse.getJgxx().getBxf());
                fjjh.add(bxf);
            }
            if (StringUtils.isNotBlank(detailResponse.getJgxx().getFwf())) {//服务费
                PriceItem bxf = new PriceItem();
                bxf.setName("应退服务费");
                bxf.setUnitPrice(detailResponse.getJgxx().getFwf());
                fjjh.add(bxf);
            }
            info.setFjjh(fjjh);
            pricelist.add(info);
        }
        // The coupon group is added only for a non-null, non-empty list. Each coupon becomes one
        // item whose unit price is sfth followed by "X1", so sfth "A" shows as "AX1".
        if (detailResponse.getYhqxx() != null && detailResponse.getYhqxx().getYhqList() != null && detailResponse.getYhqxx().getYhqList().size() > 0) {
            PriceInfo info = new PriceInfo();
            info.setName("应退优惠券");
            ArrayList<PriceItem> fjjh = new ArrayList<>();
            for (CouponInfo couponInfo : detailResponse.getYhqxx().getYhqList()) {
                PriceItem sxf = new PriceItem();
                sxf.setName(couponInfo.getCouponName());
                sxf.setUnitPrice(couponInfo.getSfth() + "X1");
                sxf.setExplain("999");
                sxf.setThyy(couponInfo.getThyy());
                fjjh.add(sxf);
            }
            info.setFjjh(fjjh);
            pricelist.add(info);
        }

        // The bottom view is refreshed twice: first with the breakdown and title, then with
        // bottomPriceInfo once the buttons and listener are attached.
        refreshBootomPriceViewShow(pricelist, title);
        //底部按钮

        //审批
        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(bottomPriceInfo);

    }


    /**
     * 列表按钮设置 根据记录类型
     */
    private void setBottomBUttons() {
        // A fresh list on every call keeps buttons from piling up across reloads. Outside approval
        // mode the list stays empty.
        buttons = new ArrayList<>();
        if (2 == type) {//待审批
            if (isShowSp) {//审批未完成
                buttons.add(new GroupButton.ButtonConfig("通过"));
                buttons.add(new GroupButton.ButtonConfig("不通过"));
            }
        }
    }

    /**
     * Buttons are matched by their title text, so these strings must equal the ones added in
     * setBottomBUttons.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig currentconfig) {
            if ("通过".equals(currentconfig.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(currentconfig.getTitle())) {
                checkApprove(false);
            }
        }
    };

    protected void checkApprove(final boolean isok) {
        // The order is submitted with "2", tgorder and bpmId. Only a true result hides the
        // approval buttons and reloads the order; false changes nothing here.
        TravelLogic.approveOrder(this, isok, new ResultImpl() {

            @Override
            public void onResult(boolean result) {
                if (result) {
                    isShowSp = false;
                    doRequest();
                }
            }
        }, "2", tgorder, bpmId);
    }

    private void onFinish() {
        // When the "Interface_type" extra is 1 or the screen is in approval mode, it only closes.
        // Otherwise it opens RentCarOrderListActivity first and then closes.
        if (1 == getIntent().getIntExtra("Interface_type", 0) || 2 == type) {
            finish();
        } else {
            startActivity(new Intent(RentCarMeetSendRefundOrderDetailActivity.this, RentCarOrderListActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { // ---拦截退回按钮---
            onFinish();
            return true;
        }
        // Back is consumed and routed through onFinish instead of the default finish. Other keys
        // get the base activity's handling.
        return super.onKeyDown(keyCode, event);
    }
}

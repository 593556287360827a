/*
 * Runs a refund screen for one order: the order detail comes in through the launching Intent, and
 * one fragment picks a reason while another shows the price bar. initWidget binds both fragments,
 * reads the order and then asks the server for the refund price. Only a successful price reply
 * calls refreshPrice, so the price rows and the confirm button appear after that reply. Pressing
 * confirm opens a dialog, and agreeing to it sends the refund request; success opens the refund
 * details screen and closes this one. The order and the price reply are kept in fields that the
 * later steps read.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.fragment.AirportServiceChooseReasonFragment;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.ApplyRefundOrderRequest;
import cn.fenritor.android.airportservice.request.QueryRefundPriceRequest;
import cn.fenritor.android.airportservice.response.ApplyRefundOrderResponse;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.airportservice.response.QueryRefundPriceResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_choose_reason_activity)
public class AirportServiceChooseReasonActivity extends BaseActivity {

    @ViewInject(R.id.airport_service_choose_reason_activity_topview)
    TopView topView;
    @ViewInject(R.id.airport_service_choose_reason_activity_reason_lly)
    LinearLayout reason_lly;
    @ViewInject(R.id.airport_service_choose_reason_activity_bottom_price_lly)
    LinearLayout bottom_price_lly;

    @ViewInject(R.id.airport_service_choose_reason_activity_service_address)
    TextView service_address;
    @ViewInject(R.id.airport_service_choose_reason_activity_rule_tv)
    TextView rule_tv;

    /**
     * Public so that requestReturn, and any other holder of this activity, can read the reason the
     * user picked; it stays in place for the life of the activity.
     */
    public AirportServiceChooseReasonFragment chooseReasonFragment = new AirportServiceChooseReasonFragment();
    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * Order detail taken from the Intent extra; it stays null when the extra is missing, and every
     * reader checks for that.
     */
    GetOrderDetailResponse response;
    /**
     * Refund price reply, set only inside getRefundPrice's success callback; until then it is
     * null.
     */
    QueryRefundPriceResponse returnPriceResponse;


    @Override
    public void initWidget() {
        // Fragments are bound before the price request starts, because that request's callback
        // fills commonBottomPriceFragment.
        topView.setTitle("申请退款");
        initBindFragment();
        initJumpData();
        getRefundPrice();
    }

    private void initJumpData() {
        response = (GetOrderDetailResponse) getIntent().getSerializableExtra("GetOrderDetailResponse");
        if (response != null) {
            refreshJumpData();
        }
    }

    private void initBindFragment() {
        // Both fragments are placed in their containers in a single transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.airport_service_choose_reason_activity_reason_lly, chooseReasonFragment)
                .replace(R.id.airport_service_choose_reason_activity_bottom_price_lly, commonBottomPriceFragment)
                .commit();
    }

    /**
     * Joins the non-blank parts with "--". For example, "A", "B" and "C" give "A--B--C", and a
     * blank last part gives "A--B--".
     */
    private void refreshJumpData() {
        OrderDetailsProductInfo cpdx = response.getCpdx();
        if (cpdx != null) {
            StringBuffer stringBuffer = new StringBuffer();
            if (StringUtils.isNotBlank(cpdx.getCsmc())) {
                stringBuffer.append(cpdx.getCsmc());
                stringBuffer.append("--");
            }
            if (StringUtils.isNotBlank(cpdx.getZdmc())) {
                stringBuffer.append(cpdx.getZdmc());
                stringBuffer.append("--");
            }
            if (StringUtils.isNotBlank(cpdx.getCpmc())) {
                stringBuffer.append(cpdx.getCpmc());
            }
            SetViewUtils.setView(service_address, stringBuffer.toString());
        }
        // The rule line is hidden, not left empty, when there is no order part or its rule text is
        // blank.
        if (cpdx != null && StringUtils.isNotBlank(cpdx.getQxgz())){
            SetViewUtils.setVisible(rule_tv,true);
            SetViewUtils.setView(rule_tv,"取消规则:"+cpdx.getQxgz());
        }else {
            SetViewUtils.setVisible(rule_tv,false);
        }
    }

    /**
     * Builds the bottom bar from formatPriceData plus the reply's amount; without a reply no price
     * is set on priceInfo. The oscl listener is attached here, so the confirm button works only
     * after this runs.
     */
    public void refreshPrice() {
        BottomPriceInfo priceInfo = new BottomPriceInfo();
        ArrayList<PriceInfo> prices = formatPriceData();
        commonBottomPriceFragment.refreshPriceData(prices, "应退金额:");
        if (returnPriceResponse != null) {
            // A blank amount is passed to FormatUtils.formatPrice as "--" rather than as a number.
            priceInfo.setPrice(FormatUtils.formatPrice(StringUtils.isNotBlank(returnPriceResponse.getYtje()) ? returnPriceResponse.getYtje() : "--"));
        }
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        buttons.add(new GroupButton.ButtonConfig("确定"));
        priceInfo.setTitle("应退金额:");
        priceInfo.setButtons(buttons);
        priceInfo.setOscl(oscl);
        priceInfo.setIsviewheightmatch_parent(true);
        commonBottomPriceFragment.refreshBootomPriceViewShow(priceInfo);

    }

    /**
     * Returns the rows for the price bar. When refreshPrice runs from getRefundPrice,
     * returnPriceResponse is already set, so only the second block adds rows.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        ArrayList<PriceInfo> list = new ArrayList<>();
        // Double.parseDouble throws on a non-numeric string, so the amount must be numeric once it
        // is not blank; zero or negative amounts add no base row.
        if (response != null && StringUtils.isNotBlank(response.getZfdx().getYfje()) && Double.parseDouble(response.getZfdx().getYfje()) > 0) {
            if (returnPriceResponse == null) {
                PriceInfo info = new PriceInfo();
                info.setName("基本费用");
                info.setTotoalPrice(Double.parseDouble(response.getZfdx().getYfje()));
                if (response.getYhqxx() != null && response.getYhqxx().getYhqList() != null && response.getYhqxx().getYhqList().size() > 0) {
                    ArrayList<PriceItem> fjjh = new ArrayList<>();
                    for (CouponInfo couponInfo : response.getYhqxx().getYhqList()) {
                        PriceItem item = new PriceItem();
                        item.setName(couponInfo.getCouponName());
                        item.setUnitPrice("- ¥" + couponInfo.getOffset_amount_str());
                        item.setExplain("999");
                        fjjh.add(item);
                    }
                    if (fjjh.size() > 0 && (returnPriceResponse == null || StringUtils.isBlank(returnPriceResponse.getTksxf()))) {
                        info.setFjjh(fjjh);
                    }

                }
                list.add(info);
            }
        }

        // For example, getYtje "100" with getYfje "120.00" gives a row totalling -100.0, marked
        // with setPriceAbs, and one sub-item reading "¥120.00".
        if (returnPriceResponse != null && StringUtils.isNotBlank(returnPriceResponse.getYtje())) {
            PriceInfo info_return = new PriceInfo();
            info_return.setName("应退金额");
            info_return.setTotoalPrice(-Double.parseDouble(returnPriceResponse.getYtje()));
            info_return.setPriceAbs(true);
            ArrayList<PriceItem> fjjh = new ArrayList<>();
            if (response != null) {
                PriceItem info_return_pay = new PriceItem();
                info_return_pay.setName("支付金额");
                info_return_pay.setUnitPrice("¥" + response.getZfdx().getYfje());
                fjjh.add(info_return_pay);
            }
            info_return.setFjjh(fjjh);
            list.add(info_return);
            // The coupon row is added only when the reply lists at least one coupon, with one item
            // per coupon.
            if (returnPriceResponse.getYhqxx() != null && returnPriceResponse.getYhqxx().getYhqList() != null && returnPriceResponse.getYhqxx().getYhqList().size() > 0) {
                PriceInfo price_coupon = new PriceInfo();
                price_coupon.setName("应退优惠券");
                ArrayList<PriceItem> fj = new ArrayList<>();
                for (CouponInfo couponInfo : returnPriceResponse.getYhqxx().getYhqList()) {
                    PriceItem item = new PriceItem();
                    item.setName(couponInfo.getCouponName());
                    // The unit text is the coupon's getSfth value followed by "X1".
                    item.setUnitPrice(couponInfo.getSfth()+"X1");
                    item.setExplain("999");
                    item.setThyy(couponInfo.getThyy());
                    fj.add(item);
                }
                price_coupon.setFjjh(fj);
                list.add(price_coupon);
            }
        }
        return list;
    }

    // Confirm button in the bottom price bar starts the refund flow
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View view, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("确定")) {
                commonBottomPriceFragment.dissPopWindow();
                requestReturn();
            }

        }
    };

    /**
     * Nothing is sent until the user agrees in the dialog. Each request field is left unset when
     * its source (chosen reason, order, price reply) is null, so the request can go out partly
     * empty.
     */
    private void requestReturn() {
        AirportServiceLogic.callSimplePormoEditDialog(AirportServiceChooseReasonActivity.this, "您即将执行退款操作？", "取消", "确定",
                new AirportServiceInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        ApplyRefundOrderRequest request = new ApplyRefundOrderRequest();
                        if (chooseReasonFragment.getChooseReason() != null) {
                            request.setTdyy(chooseReasonFragment.getChooseReason().getQxyymc());
                        }
                        if (response != null && response.getDdbh() != null) {
                            request.setDdbh(response.getDdbh());
                        }
                        if (returnPriceResponse != null) {
                            // getHcid comes from the price reply and links this refund to the
                            // quoted price.
                            request.setHcid(returnPriceResponse.getHcid());
                        }
                        applyRefundOrder(request);
                    }
                });
    }

    /**
     * On success it opens the details screen with the refund number under "OrderNumber", calls
     * VeApplication.clean_acitivitys for this class, and finishes this activity; otherwise it
     * shows the reply's getRtp message in a toast.
     */
    public void applyRefundOrder(ApplyRefundOrderRequest request) {
        final ProgressDialog progressDialog = new ProgressDialog(AirportServiceChooseReasonActivity.this, true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .airserApplyRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                ApplyRefundOrderResponse response = PraseUtils.parseJson(responseInfo, ApplyRefundOrderResponse.class);
                // PraseUtils.parseJson's result is used without a null check here, unlike in
                // getRefundPrice.
                if (response.isSuccess()) {
                    Intent intent = new Intent(AirportServiceChooseReasonActivity.this, AirportServiceReturnOrderDetailsActivity.class);
                    intent.putExtra("OrderNumber",response.getTkdh());
                    startActivity(intent);
                    VeApplication.clean_acitivitys(AirportServiceChooseReasonActivity.class);
                    AirportServiceChooseReasonActivity.this.finish();
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Sends the order number, plus getTkrs as the count of getSyrjh entries as text (3 entries
     * give "3"). With no order from the Intent the request goes out with neither field.
     */
    public void getRefundPrice() {
        QueryRefundPriceRequest request = new QueryRefundPriceRequest();
        if (response != null) {
            request.setDdbh(response.getDdbh());
            if (response.getSyrjh() != null) {
                request.setTkrs(String.valueOf(response.getSyrjh().size()));
            }
        }
        final ProgressDialog progressDialog = new ProgressDialog(AirportServiceChooseReasonActivity.this);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .queryRefundPrice(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                returnPriceResponse = PraseUtils.parseJson(responseInfo, QueryRefundPriceResponse.class);
                // A null parse result shows nothing; a reply that is not a success shows its
                // getRtp message, and the price bar stays unfilled.
                if (returnPriceResponse != null && returnPriceResponse.isSuccess()) {
                    refreshPrice();
                } else if (returnPriceResponse != null) {
                    ToastUtils.Toast_default(returnPriceResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }
}

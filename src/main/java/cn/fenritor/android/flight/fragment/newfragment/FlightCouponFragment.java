/*
 * Drives the coupon row for a flight order (goresponse), a car order (ycresponse) or an order held
 * in jfresponse. Each setter stores its response, sets isFirst, fetches the usable coupon count
 * into the hint and shows coupons already bound to the order. Tapping the text, or the icon while
 * isClean is false, opens FlightCouponActicity under request code CODE. onActivityResult reads the
 * chosen MemberBean list back, sums its offsets into the text and turns the icon into a clear
 * button. Tapping that button drops the list, posts a clear-coupon request and restores the arrow,
 * and the optional listener hears of it.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.CouponInfo;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.inter.OnChoiceCouponListener;
import cn.fenritor.android.flight.request.FlightClearCouponRequest;
import cn.fenritor.android.flight.request.FlightCouponNumRequest;
import cn.fenritor.android.flight.response.FlightCouponNumResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.activity.FlightCouponActicity;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.CarYhqxx;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightCouponFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection binds the @ViewInject fields to this layout. Until it runs, tvContent and
        // ivMore are null, which is why the network callbacks check tvContent before writing to
        // it.
        View inflate = inflater.inflate(R.layout.dhc_fragment_flight_coupon, container, false);
        x.view().inject(this, inflate);
        return inflate;
    }

    @ViewInject(R.id.tv_content)
    TextView tvContent;
    @ViewInject(R.id.iv_more)
    ImageView ivMore;
    /**
     * Request code given to every startActivityForResult call here; onActivityResult ignores
     * results that carry any other code.
     */
    public static int CODE = 134;
    private FlightGetOrderInfoByNoResponse goresponse;
    private GetOrderDetailResponse jfresponse;
    private CAR_B2C_getOrderDetailResponse ycresponse;
    private String cplx = "4";
    /**
     * Coupons currently applied. It is sent to the picker as the "bean" extra through a
     * Serializable cast, so the list object must be serializable; the lists built in this class
     * are ArrayList.
     */
    List<MemberBean> beanList;
    OnChoiceCouponListener listener;
    /**
     * Set by any setter that receives a non-null response; until then onResume skips the count
     * refresh.
     */
    boolean isFirst = false;
    /**
     * Mirrors the icon state kept by doCleanShwo: true makes an icon tap clear the selection,
     * false makes it open the picker.
     */
    boolean isClean = false;

    /**
     * Keeps isClean and the icon in step. The selection paths call this last, so that the next
     * icon tap does the action that matches the icon shown.
     */
    public void doCleanShwo(ImageView ivMore, boolean isClean) {
        this.isClean = isClean;
        if (isClean) {
            //显示清除的图标
            ivMore.setImageResource(R.drawable.icon_del);
        } else {
            ivMore.setImageResource(R.mipmap.arrow_more);
            //显示箭头
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three checks are independent, so each non-null response launches its own picker.
        // Each passes the order number as "ddbh", and car and jf orders add a "type" of "23" or
        // "25".
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponFragment.class);
                if (goresponse != null) {
                    Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                    intent.putExtra("ddbh", goresponse.getOrn());
                    if (beanList != null) {
                        intent.putExtra("bean", (Serializable) beanList);
                    }
                    startActivityForResult(intent, CODE);
                }
                if (ycresponse != null) {
                    Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                    intent.putExtra("ddbh", ycresponse.getDdxx().getDdbh());
                    intent.putExtra("type", "23");
                    startActivityForResult(intent, CODE);
                }
                if (jfresponse != null) {
                    Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                    intent.putExtra("ddbh", jfresponse.getDdbh());
                    intent.putExtra("type", "25");
                    // cplxtype forwards the product type from the jf order's cpdx, the same value
                    // that getJfCouponNum maps to its query.
                    intent.putExtra("cplxtype", jfresponse.getCpdx().getCplx());
                    if (beanList != null) {
                        intent.putExtra("bean", (Serializable) beanList);
                    }
                    startActivityForResult(intent, CODE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightCouponFragment.class);
                // Clear mode. The list is dropped before the listener is called, so the listener
                // receives null; the text and icon then return to the empty state.
                if (isClean) {
                    beanList = null;
                    clearBean();
                    if (listener != null) {
                        listener.choice(beanList, false);
                    }
                    tvContent.setText("");
                    ivMore.setContentDescription("SCYHQ");
                    doCleanShwo(ivMore, false);

                } else {
                    ivMore.setContentDescription("YHQ");

                    if (goresponse != null) {
                        Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                        intent.putExtra("ddbh", goresponse.getOrn());
                        if (beanList != null) {
                            intent.putExtra("bean", (Serializable) beanList);
                        }
                        startActivityForResult(intent, CODE);
                    }
                    if (ycresponse != null) {
                        Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                        intent.putExtra("ddbh", ycresponse.getDdxx().getDdbh());
                        intent.putExtra("type", "23");
                        startActivityForResult(intent, CODE);
                    }
                    if (jfresponse != null) {
                        Intent intent = new Intent(getActivity(), FlightCouponActicity.class);
                        intent.putExtra("ddbh", jfresponse.getDdbh());
                        intent.putExtra("type", "25");
                        intent.putExtra("cplxtype", jfresponse.getCpdx().getCplx());

                        startActivityForResult(intent, CODE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Builds one clear-coupon request from whichever response is set. If several are set, later
     * checks overwrite ddbh and cpbh, so the jf order wins over the car order, and the car order
     * over the flight order.
     */
    private void clearBean() {
        FlightClearCouponRequest request = new FlightClearCouponRequest();
        if (goresponse != null) {
            request.setDdbh(goresponse.getOrn());
            request.setCpbh("0100");
        }
        if (ycresponse != null) {
            request.setDdbh(ycresponse.getDdxx().getDdbh());
            request.setCpbh("1000");
        }
        if (jfresponse != null) {
            request.setDdbh(jfresponse.getDdbh());
            request.setCpbh("0501");
        }
        // On success the hint is refreshed through getCouponNum, which sends nothing unless a
        // flight order is set. On failure the row stays as the caller already reset it.
        new ProgressDialog(getActivity(), false, false).startNetWork(new RequestForJson(apptraveltype).flightClearCoupon(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                getCouponNum();
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count on return from the picker or any other screen, but only after a
        // setter has run.
        if (isFirst) {
            getCouponNum();
        }
    }


    /**
     * Writes the usable count into the hint rather than the text, so the count shows only while no
     * coupon amount is displayed.
     */
    private void getCouponNum() {
        if (goresponse != null) {
            FlightCouponNumRequest request = new FlightCouponNumRequest();
            if (goresponse != null) {
                request.setDdbh(goresponse.getOrn());
            }
            new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).getCouponNum(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    FlightCouponNumResponse response = PraseUtils.parseJson(result, FlightCouponNumResponse.class);
                    if (response.isSuccess()) {
                        String totalCount = response.getTotalCount();
                        // An empty count or "0" gives the no-coupon hint; any other value, for
                        // example "3", gives 可用3张优惠券.
                        if (!TextUtils.isEmpty(totalCount) && !totalCount.equals("0")) {
                            if (tvContent != null)
                                tvContent.setHint("可用" + totalCount + "张优惠券");
                        } else {
                            if (tvContent != null)
                                tvContent.setHint("当前无可用优惠券");
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }
    }


    /**
     * Same count display as getCouponNum, but through the member coupon query: count 20 from start
     * 0, cplx "8", and the car order number when the order details are present. Only getTotalCount
     * is read from the reply.
     */
    private void getYcCouponNum() {
        MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
        request.setCount(20);
        request.setStart(0);
        request.setKjlx("999");
        request.setZt("0");

        request.setCplx("8");

        if (ycresponse != null && ycresponse.getDdxx() != null) {
            request.setDdbh(ycresponse.getDdxx().getDdbh());
        }

        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                if (response.isSuccess()) {
                    String totalCount = response.getTotalCount();
                    if (!TextUtils.isEmpty(totalCount) && !totalCount.equals("0")) {
                        if (tvContent != null)
                            tvContent.setHint("可用" + totalCount + "张优惠券");
                    } else {
                        if (tvContent != null)
                            tvContent.setHint("当前无可用优惠券");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    private void getJfCouponNum() {
        MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();

        request.setCount(20);
        request.setStart(0);
        request.setKjlx("999");
        request.setZt("0");
        // Maps the jf product type to cplx: "05000101" sends "5", "05000701" sends "10", and
        // anything else, a null type included, sends "9".
        if ("05000101".equals(jfresponse.getCpdx().getCplx())) {
            request.setCplx("5");
        } else if ("05000701".equals(jfresponse.getCpdx().getCplx())) {
            request.setCplx("10");
        } else {
            request.setCplx("9");
        }
        if (jfresponse != null) {
            request.setDdbh(jfresponse.getDdbh());
        }

        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                if (response.isSuccess()) {
                    String totalCount = response.getTotalCount();
                    if (!TextUtils.isEmpty(totalCount) && !totalCount.equals("0")) {
                        if (tvContent != null)
                            tvContent.setHint("可用" + totalCount + "张优惠券");
                    } else {
                        if (tvContent != null)
                            tvContent.setHint("当前无可用优惠券");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    public FlightGetOrderInfoByNoResponse getGoresponse() {
        return goresponse;
    }

    /**
     * Stores the flight order. A non-null value also loads the count and any coupons already bound
     * to its passengers; null only clears the field.
     */
    public void setGoresponse(FlightGetOrderInfoByNoResponse goresponse) {
        this.goresponse = goresponse;
        if (goresponse != null) {
            isFirst = true;
            getCouponNum();
            getBindBean();
        }
    }

    /**
     * Car-order counterpart of setGoresponse, loading the member-query count and the bound car
     * coupons.
     */
    public void setycresponse(CAR_B2C_getOrderDetailResponse goresponse) {
        this.ycresponse = goresponse;
        if (goresponse != null) {
            isFirst = true;
            getYcCouponNum();
            getycBindBean();
        }
    }

    /**
     * Counterpart of setGoresponse for jfresponse, loading the mapped-type count and the bound
     * coupons.
     */
    public void setjfresponse(GetOrderDetailResponse goresponse) {
        this.jfresponse = goresponse;
        if (goresponse != null) {
            isFirst = true;
            getJfCouponNum();
            getjfBindBean();
        }
    }

    /**
     * Flattens every passenger's ticketCoupon list into one, skipping null lists; if nothing is
     * found, beanList and the row stay untouched. Found coupons go to the listener with true, the
     * only call that passes true, and their amounts are summed into the text.
     */
    private void getBindBean() {
        List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
        List<MemberBean> memberBeans = new ArrayList<>();
        if (cjrjh != null && cjrjh.size() > 0) {

            for (FlightOrderDetailPassengerInfo bean : cjrjh) {
                List<MemberBean> ticketCoupon = bean.getTicketCoupon();
                if (ticketCoupon != null)
                    memberBeans.addAll(ticketCoupon);
            }
            if (memberBeans.size() > 0) {
                beanList = memberBeans;
                if (listener != null) {
                    listener.choice(beanList, true);
                }
                if (beanList != null) {
                    double amount = 0;
                    for (MemberBean couponno : beanList) {
                        // A null or empty amount throws here. For example, amounts "20" and "30"
                        // show 抵扣 50元, and "20.5" and "30" show 抵扣 50.5元.
                        amount += Double.valueOf(couponno.getOffset_amount());
                    }
                    tvContent.setText("抵扣 " + FormatUtils.formatPrice(amount) + "元");
                    ivMore.setContentDescription("SCYHQ");
                    doCleanShwo(ivMore, true);
                }
            }
        }
    }

    /**
     * Shows the name of the first bound car coupon and switches to clear mode. beanList is not set
     * here, and no car branch sends a "bean" extra.
     */
    private void getycBindBean() {
        CarYhqxx yhqxx = ycresponse.getYhqxx();
        if (yhqxx != null && yhqxx.getYhqList() != null && yhqxx.getYhqList().size() > 0) {
            List<CouponInfo> yhqList1 = yhqxx.getYhqList();
            for (CouponInfo bean : yhqList1) {
                Double.valueOf(bean.getOffset_amount_str());
            }
            tvContent.setText(yhqList1.get(0).getCouponName());
            ivMore.setContentDescription("SCYHQ");
            doCleanShwo(ivMore, true);

        }
    }

    /**
     * Turns each bound coupon into a MemberBean that carries only its coupon number, so the picker
     * receives just the numbers, then shows the first coupon's name in clear mode. The listener is
     * not called here.
     */
    private void getjfBindBean() {
        CarYhqxx yhqxx = jfresponse.getYhqxx();
        if (yhqxx != null && yhqxx.getYhqList() != null && yhqxx.getYhqList().size() > 0) {
            List<CouponInfo> yhqList1 = yhqxx.getYhqList();
            List<MemberBean> memberBeans = new ArrayList<>();
            for (CouponInfo bean : yhqList1) {
                Double.valueOf(bean.getOffset_amount_str());
                MemberBean obean = new MemberBean();
                obean.setCoupon_no(bean.getCouponNo());
                memberBeans.add(obean);
            }
            if (memberBeans.size() > 0) {
                beanList = memberBeans;
            }
            tvContent.setText(yhqList1.get(0).getCouponName());
            ivMore.setContentDescription("SCYHQ");
            doCleanShwo(ivMore, true);

        }
    }

    public void setListenter(OnChoiceCouponListener listenter) {
        this.listener = listenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CODE with RESULT_OK and non-null data are handled, so a cancelled
        // picker leaves the selection as it was.
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned list replaces the selection outright, even when the extra is absent
                // and this yields null. The listener gets it with false.
                beanList = (List<MemberBean>) data.getSerializableExtra("bean");
                if (listener != null) {
                    listener.choice(beanList, false);
                }
                // A non-empty list is summed as in getBindBean; for example, offsets 10 and 15
                // give 25 for formatPrice. An empty or null list also clears the coupon on the
                // server and restores the arrow.
                if (beanList != null && beanList.size() > 0) {
                    double amount = 0;
                    for (MemberBean couponno : beanList) {
                        amount += Double.valueOf(couponno.getOffset_amount());
                    }
                    tvContent.setText("抵扣 " + FormatUtils.formatPrice(amount) + "元");
                    ivMore.setContentDescription("SCYHQ");
                    doCleanShwo(ivMore, true);
                } else {
                    ivMore.setContentDescription("YHQ");
                    clearBean();
                    tvContent.setText("");

                    doCleanShwo(ivMore, false);
                }

            }

        }
    }
}

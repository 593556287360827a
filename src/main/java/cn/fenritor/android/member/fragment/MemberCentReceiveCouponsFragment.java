/*
 * Loads the coupon lots available for a QueryUsableCouponsRequest and shows them in a two-column
 * grid. The user claims one by tapping it there or in a bottom dialog opened by the more button.
 * doRequest stores the parsed result in the response field, which both adapters display and
 * receiveSelectedCoupon indexes by the tapped position, so a claim depends on an earlier
 * successful load. Loading happens only for B2C, or for B2G when CacheB2GData.searchType is not 1;
 * onResume does this once, and refreshTravelType and resetRequest let the host reload later.
 */
package cn.fenritor.android.member.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentReceiveCouponsAdapter;
import cn.fenritor.android.member.entity.CouponLot;
import cn.fenritor.android.member.entity.CreateOrderCouponLotResponse;
import cn.fenritor.android.member.entity.ReceiveSelectedCouponRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentReceiveCouponsFragment extends BaseFragment {

    @ViewInject(R.id.member_cent_receive_coupons_fragment)
    LinearLayout coupons_fragment;
    @ViewInject(R.id.member_cent_receive_coupons_fragment_recyle_view)
    RecyclerView recyclerView;
    @ViewInject(R.id.member_cent_receive_coupons_fragment_more_tv)
    TextView more_tv;

    MemberCentReceiveCouponsAdapter couponsAdapter;
    /**
     * Set only when the more dialog is opened; doRequest refreshes it as well, so an open dialog
     * follows new results.
     */
    MemberCentReceiveCouponsAdapter couponsAdapterDialog;

    /**
     * Starts as an empty request so doRequest can run without arguments; it is replaced from the
     * arguments or by resetRequest.
     */
    QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
    /**
     * Holds the last parsed load result. Before the first load it is a freshly constructed
     * response, so callers go through the getYhjjh null and empty checks.
     */
    CreateOrderCouponLotResponse response = new CreateOrderCouponLotResponse();
    /**
     * Limits onResume to one load, so returning to the screen does not reload.
     */
    boolean isFirst = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_receive_coupons_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist, the request is read from the "QueryUsableCouponsRequest" key,
            // replacing the default.
            request = (QueryUsableCouponsRequest) getArguments().getSerializable("QueryUsableCouponsRequest");
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same gate as in refreshTravelType and resetRequest: B2C always passes, B2G only when the
        // cached search type is not 1. isFirst is cleared only when the gate passes, so a later
        // qualifying resume still performs the first load.
        if (apptraveltype.equals("B2C") || (apptraveltype.equals("B2G") && (1 != CacheB2GData.searchType))) {
            if (isFirst) {
                isFirst = false;
                doRequest();
            }
        }
    }

    public void refreshTravelType(int searchType) {
        if (apptraveltype.equals("B2G")) {
            // Visibility follows the passed searchType, while whether to reload follows the cached
            // CacheB2GData.searchType. For example, B2G with argument 2 shows the section, but it
            // reloads only if the cached value is also not 1.
            SetViewUtils.setVisible(coupons_fragment, (1 != searchType));
        } else {
            SetViewUtils.setVisible(coupons_fragment, true);
        }
        if (apptraveltype.equals("B2C") || (apptraveltype.equals("B2G") && (1 != CacheB2GData.searchType))) {
            doRequest();
        }
    }

    public void resetRequest(QueryUsableCouponsRequest queryUsableCouponsRequest) {
        if (apptraveltype.equals("B2C") || (apptraveltype.equals("B2G") && (1 != CacheB2GData.searchType))) {
            // A null request is ignored, keeping the current one without a reload.
            if (queryUsableCouponsRequest != null) {
                request = queryUsableCouponsRequest;
                doRequest();
            }
        }
    }


    private void initData() {
        couponsAdapter = new MemberCentReceiveCouponsAdapter(getActivity(), 1);
        // Two columns for the inline grid; the dialog shows the same lots as a single vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickLitener(new MemberCentReceiveCouponsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, CouponLot couponLot) {
                // Grid and dialog positions both index response's lot list, which holds because
                // both adapters were filled from that list.
                receiveSelectedCoupon(position);
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MemberCentReceiveCouponsFragment.class);
                if (response != null && response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
                    moreDialog(getActivity(), response.getYhjjh());
                } else {
                    ToastUtils.Toast_default("暂无更多优惠券");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }


    public void receiveSelectedCoupon(final int position) {
        ReceiveSelectedCouponRequest receiveSelectedCouponRequest = new ReceiveSelectedCouponRequest();
        receiveSelectedCouponRequest.setYycj("2");
        // Only the id of the tapped coupon of the last response is sent; if there are none
        // the list is left unset.
        if (response != null && response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
            List<CouponLot> couponLots = new ArrayList<>();
            CouponLot couponLot = new CouponLot();
            // position must index the current response list, which is what the adapters were last
            // filled with.
            couponLot.setCpgzid(response.getYhjjh().get(position).getCpgzid());
            couponLots.add(couponLot);
            receiveSelectedCouponRequest.setKqjh(couponLots);
        }

        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).receiveSelectedCoupon(receiveSelectedCouponRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                if (PraseUtils.parseJson(s, BaseResponse.class).isSuccess()) {
                    // On success the tapped lot's Zt is set true in the shared list, and only the
                    // grid adapter is rebuilt from it.
                    response.getYhjjh().get(position).setZt(true);
                    couponsAdapter.refreshView(response.getYhjjh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // Failure only shows the error text and leaves the list unchanged.
                ToastUtils.Toast_default(s);
            }
        });
    }

    public void doRequest() {
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).createOrderCouponLot(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                // response is replaced even when the result is unsuccessful, so later taps and the
                // more button see this result.
                response = PraseUtils.parseJson(s, CreateOrderCouponLotResponse.class);
                if (response.isSuccess()) {
                    if (response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
                        // For B2G with search type 1 the section is hidden, but the adapters below
                        // are still refreshed.
                        if (apptraveltype.equals("B2G") && (1 == CacheB2GData.searchType)) {
                            SetViewUtils.setVisible(coupons_fragment, false);
                        } else {
                            // The more button appears only beyond two lots: with 3 it shows, with
                            // 2 it is hidden.
                            if (response.getYhjjh().size() > 2) {
                                SetViewUtils.setVisible(more_tv, true);
                            } else {
                                SetViewUtils.setVisible(more_tv, false);
                            }
                            SetViewUtils.setVisible(coupons_fragment, true);
                        }
                        couponsAdapter.refreshView(response.getYhjjh());
                        if(couponsAdapterDialog != null) {
                            couponsAdapterDialog.refreshView(response.getYhjjh());
                        }
                    } else {
                        // An empty or missing list, an unsuccessful response and a failed request
                        // all end with the section hidden.
                        SetViewUtils.setVisible(coupons_fragment, false);
                    }
                } else {
                    SetViewUtils.setVisible(coupons_fragment, false);
                }

                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                SetViewUtils.setVisible(coupons_fragment, false);
            }
        });
    }

    private void moreDialog(Context context, final ArrayList<CouponLot> dailyUsages) {
        CustomDialog customDialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.member_cent_receive_coupons_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.member_cent_receive_coupons_dialog_recyle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each opening builds a new dialog adapter and keeps it in the field, replacing any
        // earlier one.
        couponsAdapterDialog = new MemberCentReceiveCouponsAdapter(context, 2);
        recyclerView.setAdapter(couponsAdapterDialog);
        couponsAdapterDialog.refreshView(dailyUsages);
        couponsAdapterDialog.setOnItemClickLitener(new MemberCentReceiveCouponsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, CouponLot couponLot) {
                receiveSelectedCoupon(position);
            }
        });
        customDialog.setTitleGone();
        customDialog.setType(1);
        // The dialog is shown before its custom view is set, and back or a touch outside dismisses
        // it.
        customDialog.showDialogBottom();
        customDialog.setCustomView(view);
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
    }


    private ArrayList<CouponLot> getResponseData() {
        ArrayList<CouponLot> couponLots = new ArrayList<>();
        // Builds three fixed CouponLot entries. Index 0 takes the final branch, so the amounts
        // come out in the order 50, 500, 100.
        for (int i = 0; i < 3; i++) {
            CouponLot couponLot = new CouponLot();
            if(i == 1) {
                couponLot.setMc("天降红包");
                couponLot.setJe("500");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("满1000减500");
                couponLot.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
            }else if(i == 2) {
                couponLot.setMc("天降红包");
                couponLot.setJe("100");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("任意使用");
                couponLot.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }else {
                couponLot.setMc("天降红包");
                couponLot.setJe("50");
                couponLot.setYxq("2017-11-30");
                couponLot.setYhsm("满100减50");
                couponLot.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }
            couponLots.add(couponLot);
        }
        return couponLots;
    }
}

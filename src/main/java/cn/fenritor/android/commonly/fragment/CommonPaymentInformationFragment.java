/*
 * Displays payment, refund or guarantee details as labelled rows under a matching heading.
 * onViewCreated picks one data source from the arguments in priority order: a rental-car order
 * response, a rental-car refund response, then a generic path that takes a detail list, a
 * ready-made row list or loose strings. refreshView(int) sets the heading and stores the type, and
 * formatData turns loose strings into rows whose labels depend on that type. refreshView(List)
 * binds rows to the single-record list. The detail-list overload shows one record through that
 * single list and several records through the other list, keeping only one of them visible.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderDetailPayInfoAdapter;
import cn.fenritor.android.commonly.adapter.CommonOrderDetailSinglePayInfoAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonPaymentInformationFragment extends BaseFragment {
    private View allview;
    @ViewInject(R.id.common_payment_information_fragment_type_lv)
    ListViewForScrollView                                         fragment_type_lv;
    @ViewInject(R.id.common_payment_information_fragment_type_lineral)
    ListViewForScrollView                                         listViewForScrollView;
    @ViewInject(R.id.common_payment_information_fragment_type_name_tv)
    TextView                                                      type_name_tv;
    /**
     * Filled from the arguments; a non-null order response wins over every other source.
     */
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;

    /**
     * Any value other than 0, 1 or 2 leaves the heading text unchanged and leaves formatData row
     * names unset.
     */
    int                                                           type;                            //0,支付。1，退款。2，担保，保留

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.common_payment_information_fragment, container, false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable(
                    CAR_B2C_getOrderDetailResponse.class.getSimpleName());
            refundResponse=(RentCarRefundOrderDetailResponse) getArguments().getSerializable(
                    RentCarRefundOrderDetailResponse.class.getSimpleName());
            if(response!=null){
                refreshView(0);
                // Resolves to the detail-list overload, so one record or several pick the list as
                // that overload describes.
                refreshView(0, response.formatPayInfo());
                return;
            }else if(refundResponse != null) {
                // A refund response is always shown as type 1 through the five-argument overload,
                // which passes a null serial number, so no serial row appears.
                refreshView(1, refundResponse.getZfxx().getZffs(), refundResponse.getZfxx().getZfje(), refundResponse.getZfxx().getZfzh(), refundResponse.getZfxx().getZfsj());
            }else {
                // MODEL is read here as an int and below as a String; Bundle returns the default
                // (0 or null) for whichever type the stored value is not, so only one of the two
                // reads gets a value.
                model = getArguments().getInt("MODEL");
                // Defaults to 0, the payment heading and labels.
                type = getArguments().getInt("TYPE", 0);
                ArrayList<CommonOrderDetailPayInfo> detailPayInfos = (ArrayList<CommonOrderDetailPayInfo>) getArguments().getSerializable(
                        "CommonOrderDetailPayInfos");
                result = (ArrayList<CommonOrderPayInfo>) getArguments().getSerializable("CommonOrderPayInfo");
                // A detail list takes priority over a row list, and loose strings are the last
                // resort.
                if (detailPayInfos != null) {
                    refreshView(type, detailPayInfos);
                } else if (result != null) {
                    refreshView(type);
                    refreshView(result);
                } else {
                    String account = getArguments().getString("MODEL");
                    String price = getArguments().getString("PRICE");
                    String pay_account = getArguments().getString("ACCOUNT");
                    String pay_time = getArguments().getString("TIME");
                    // Passes an empty serial number, which formatData skips as blank.
                    refreshView(type, account, price, pay_account, pay_time, "");
                }
            }
        }
    }

    int                                                           model;
    ArrayList<CommonOrderPayInfo>                                 result;

    public void refreshView(int type, String account, String price, String pay_account, String pay_time) {
        refreshView(type, account, price, pay_account, pay_time, null);
    }

    /**
     * Sets the heading before building rows so the rows use this type's labels; formatData always
     * returns a list, possibly empty, which then clears the displayed rows.
     */
    public void refreshView(int type, String account, String price, String pay_account, String pay_time, String jylsh) {
        refreshView(type);
        result = formatData(type, account, price, pay_account, pay_time, jylsh);
        if (result != null) {
            refreshView(result);
        }
    }

    public void refreshView(List<CommonOrderPayInfo> result) {
        // A fresh adapter is set before the empty check, so a null or empty input clears any rows
        // shown before.
        CommonOrderDetailSinglePayInfoAdapter adapter = new CommonOrderDetailSinglePayInfoAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
        if (result == null || result.isEmpty()) {
            return;
        }
        adapter.refreshView(result);
    }

    public void refreshView(int type) {
        this.type = type;
        if (type == 0) {
            SetViewUtils.setView(type_name_tv, "支付信息");
        } else if (1 == type) {
            SetViewUtils.setView(type_name_tv, "退款信息");
        } else if (2 == type) {
            SetViewUtils.setView(type_name_tv, "担保信息");
        }
    }

    /**
     * The root is made visible first and hidden again when there are no details, so a later
     * non-empty call shows it again.
     */
    public void refreshView(int type, List<CommonOrderDetailPayInfo> details) {
        refreshView(type);
        allview.setVisibility(View.VISIBLE);
        if (details == null || details.isEmpty()) {
            listViewForScrollView.setVisibility(View.GONE);
            fragment_type_lv.setVisibility(View.GONE);
            allview.setVisibility(View.GONE);
            return;
        }
        // A single record is flattened into rows, e.g. pay way "card" and price "-120.5" become a
        // method row and an amount row "¥120.5" in the single list.
        if (details.size() == 1) {
            listViewForScrollView.setVisibility(View.VISIBLE);
            fragment_type_lv.setVisibility(View.GONE);
            CommonOrderDetailPayInfo payinfo = details.get(0);
            refreshView(type, payinfo.getPayWay(), payinfo.getPayPrice(), payinfo.getPayAccount(), payinfo.getPayTime(), payinfo.getJylsh());
        } else {
            // The multi-record path shows fragment_type_lv and hides the single-record list.
            listViewForScrollView.setVisibility(View.GONE);
            fragment_type_lv.setVisibility(View.VISIBLE);
            // Several records go to a per-record adapter built with the current type, and the
            // single-record list stays hidden.
            CommonOrderDetailPayInfoAdapter adapter = new CommonOrderDetailPayInfoAdapter(getActivity(), type);
            fragment_type_lv.setAdapter(adapter);
            adapter.updatePayInfoAdapter(details);
        }
    }

    /**
     * Builds one row for each non-blank field in the fixed order method, amount, account, time,
     * serial number; null or blank fields add nothing, so all blank input gives an empty list.
     */
    public ArrayList<CommonOrderPayInfo> formatData(int type, String account, String price, String pay_account, String pay_time, String jylsh) {
        ArrayList<CommonOrderPayInfo> results = new ArrayList<CommonOrderPayInfo>();
        if (StringUtils.isNotBlank(account)) {
            CommonOrderPayInfo model = new CommonOrderPayInfo();
            if (type == 0 || 2 == type) {
                model.setName("支付方式");
            } else if (1 == type) {
                model.setName("退款方式");
            }
            model.setContent(account);
            results.add(model);
        }
        if (StringUtils.isNotBlank(price)) {
            CommonOrderPayInfo price_model = new CommonOrderPayInfo();
            if (type == 0 || 2 == type) {
                price_model.setName("支付金额");
            } else if (1 == type) {
                price_model.setName("退款金额");
            }
            // The amount row alone carries a highlight colour.
            price_model.setCorlorid("#FD7E15");
            // Math.abs lets a negative refund amount read as positive, e.g. "-88" becomes "¥88.0";
            // a non-numeric price throws NumberFormatException.
            price_model.setContent("¥" + Math.abs(Double.parseDouble(price)));
            results.add(price_model);
        }
        if (StringUtils.isNotBlank(pay_account)) {
            CommonOrderPayInfo account_model = new CommonOrderPayInfo();
            if (type == 0 || 2 == type) {
                account_model.setName("支付账号");
            } else if (1 == type) {
                account_model.setName("退款账号");
            }
            // The account is shown in the form CommonlyLogic.formatPayNumjiamiShow returns rather
            // than as passed in.
            account_model.setContent(CommonlyLogic.formatPayNumjiamiShow(pay_account));
            results.add(account_model);
        }
        if (StringUtils.isNotBlank(pay_time)) {
            CommonOrderPayInfo time_model = new CommonOrderPayInfo();
            if (type == 0 || 2 == type) {
                time_model.setName("支付时间");
            } else if (1 == type) {
                time_model.setName("退款时间");
            }
            time_model.setContent(pay_time);
            results.add(time_model);
        }
        if (StringUtils.isNotBlank(jylsh)) {
            CommonOrderPayInfo model = new CommonOrderPayInfo();
            // The serial-number label is the same for every type; only type 1 can add extra
            // content to it.
            model.setName("交易流水号");
            model.setContent(jylsh);
            if (1 == type) {
                if(!(getActivity() instanceof HotelRetreatOrderDetailAcitivity)){
                    model.setOtherContent("退");
                }  //非酒店退房详情页时显示‘退’字
            }
            results.add(model);
        }
        return results;
    }
}

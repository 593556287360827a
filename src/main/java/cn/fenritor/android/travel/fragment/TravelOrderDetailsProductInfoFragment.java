/*
 * Shows the product part of a travel order: route name, departure date and place, one row per
 * visitor type with its count and price, and a refund-rule link that opens a dialog. onViewCreated
 * reads the serialized order response from the arguments, fills the views through refreshView and
 * makes the route-name row open the H5 query activity with getCrdj(), MODEL 1 and getXlbn().
 * refreshView is public so the parent can call it again with a new response; it resets the
 * refund-rule click, overwrites the texts it has values for and rebuilds the visitor rows.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderDetailsProductInfoFragment extends BaseFragment {


    @ViewInject(R.id.travel_order_details_product_info_route_name_rly)
    RelativeLayout route_name_rly;
    @ViewInject(R.id.travel_order_details_product_info_route_name_tv)
    TextView route_name_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_date)
    TextView go_date_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_city)
    TextView go_week_tv;
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_tv)
    TextView travel_number_tv;
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_price_tv)
    TextView adultnum_peice_tv;
    @ViewInject(R.id.travel_order_details_product_info_childnum_tv)
    TextView childnum_tv;
    @ViewInject(R.id.travel_order_details_product_info_childnum_price_tv)
    TextView childnum_price_tv;
    @ViewInject(R.id.travel_order_details_product_info_refundrule_tv)
    TextView refund_rule_tv;
    @ViewInject(R.id.travel_order_details_product_info_refund_rule_lly)
    LinearLayout refund_rule_lly;
    @ViewInject(R.id.travel_order_details_product_info_child_layout)
    LinearLayout child_layout;
    @ViewInject(R.id.travel_order_details_product_info_visitor_layout)
    LinearLayout visitor_layout;



    private String routeId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_product_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The response is final so the route-name listener can capture it; that listener keeps
            // this first response even when refreshView later receives a new one.
            final TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (response != null) {
                refreshView(response);
                route_name_rly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The enter and end calls wrap the whole handler, with the click tracked
                        // just before the end call; new logic belongs between them.
                        MethodInfo.onClickEventEnter(v, TravelOrderDetailsProductInfoFragment.class);
                        Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                        intent.putExtra("ZDJG", response.getCrdj());
                        // MODEL is 1 here, while the service fragment sends 2 and 3 to the same
                        // activity.
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("XLBH", response.getXlbn());
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

        }
    }

    public void refreshView(final TravelGetTripOrdersDetailResponse response) {
        routeId = response.getXlbn();
        // The listener is set again on every refresh so the dialog shows the rule of the latest
        // response; a blank rule gives an empty message.
        refund_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelOrderDetailsProductInfoFragment.class);
                new PromotDialog(getActivity()).showDialog("退团规则", StringUtils.isNotBlank(response.getTtgz())?response.getTtgz():"");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The route name passes through TravelLogic.formatRouteName before display.
        SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));
        // A blank date or city leaves the view untouched, so a value from an earlier refresh stays
        // shown.
        if (StringUtils.isNotBlank(response.getCyrq())) {
            SetViewUtils.setView(go_date_tv, response.getCyrq());
        }
        if (StringUtils.isNotBlank(response.getCfmc())) {

            SetViewUtils.setView(go_week_tv, response.getCfmc()+" 出发");
        }

        ArrayList<TravelVisitorType> types = response.getLkjgjh();
        // A null or empty list skips the rebuild, keeping any rows already shown.
        if (types!=null&&!types.isEmpty()){
            refreshVisitorType(types);
        }


    }

    private void refreshVisitorType(ArrayList<TravelVisitorType> list) {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        visitor_layout.removeAllViews();
        for (TravelVisitorType type
                :
                list) {
            // Inflating with a null parent drops the root's layout attributes from the XML;
            // addView then applies default LinearLayout params.
            View typeView = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_details_visitor_type_layout, null);
            TextView peopleNum = (TextView) typeView.findViewById(R.id.travel_order_details_visitor_type_adlutnum_tv);
            TextView priceNum = (TextView) typeView.findViewById(R.id.travel_order_details_visitor_type_adlutnum_price_tv);
            // A blank count prints as 0: a type named A with count "" shows "A 0 人", and with "3"
            // shows "A 3 人".
            SetViewUtils.setView(peopleNum,type.getLxmc()+" "+(StringUtils.isBlank(type.getLkrs())?0:type.getLkrs()) +" 人");
            // The price goes through FormatUtils.formatPrice and is prefixed with "¥ ".
            SetViewUtils.setView(priceNum,"¥ "+ FormatUtils.formatPrice(type.getLkjg()));
            visitor_layout.addView(typeView);
        }
    }
}

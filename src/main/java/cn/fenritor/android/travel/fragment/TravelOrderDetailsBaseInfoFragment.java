/*
 * Builds the basic-info page of a travel order by placing six child fragments into container
 * layouts inside a pull-to-refresh scroll view. After the view is created, initView copies the
 * serialized order response from this fragment's arguments into each child's arguments. It also
 * shows the payment container only when getZfzt() is "1", and commits one transaction that places
 * every child not already added. A pull gesture stamps a last-loaded label and asks the host
 * activity, either the common or the refund order-details screen, to reload. The public
 * refreshView takes a reloaded response, ends the pull animation and pushes the new data into the
 * attached children.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情--基本信息界面
 */
public class TravelOrderDetailsBaseInfoFragment extends BaseFragment {

    /**
     * Filled by x.view().inject in onCreateView, so this and every container below are null until
     * the view exists.
     */
    @ViewInject(R.id.travel_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.travel_order_details_order_info_lly)
    LinearLayout order_info_lly;
    @ViewInject(R.id.travel_order_details_product_info_lly)
    LinearLayout product_info_lly;
    @ViewInject(R.id.travel_order_details_service_info_lly)
    LinearLayout service_info_lly;
    @ViewInject(R.id.travel_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    @ViewInject(R.id.travel_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    /**
     * Public container whose visibility follows the payment state in both initView and
     * refreshView.
     */
    @ViewInject(R.id.travel_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;

    /**
     * Children are created once with this fragment, so initView only sets their arguments and
     * places those not yet added, and refreshView later talks to these same instances.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    public TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();
    TravelOrderDetailsServiceFragment serviceFragment = new TravelOrderDetailsServiceFragment();
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_base_info_fragment, container, false);
        // Injection must happen here, before onViewCreated runs initView and touches the injected
        // fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {

        // The transaction uses the activity's fragment manager, so the children attach to the
        // activity while their container ids live in this fragment's layout. If arguments exist
        // but hold no response, the early return below skips the commit and the refresh listener,
        // leaving every container empty.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getArguments() != null) {

            TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (response==null){
                return;
            }
            // Each child gets its own bundle holding the same response object under the same key
            // this fragment read it from.
            Bundle order_bdl = new Bundle();
            order_bdl.putSerializable("TravelGetTripOrdersDetailResponse", response);
            // TYPE 0 matches the 0 that refreshView passes to orderNumInfoFragment.refreshView.
            order_bdl.putInt("TYPE", 0);
            orderNumInfoFragment.setArguments(order_bdl);

            Bundle product_bdl = new Bundle();
            product_bdl.putSerializable("TravelGetTripOrdersDetailResponse", response);
            productInfoFragment.setArguments(product_bdl);

            Bundle visitor_bdl = new Bundle();
            visitor_bdl.putSerializable("TravelGetTripOrdersDetailResponse", response);
            visitorInfoFragment.setArguments(visitor_bdl);

            Bundle contact_bdl = new Bundle();
            contact_bdl.putSerializable("TravelGetTripOrdersDetailResponse", response);
            contactInfoFrament.setArguments(contact_bdl);
            Bundle bundle = new Bundle();
            bundle.putString("LXR_XM", response.getLxr());
            bundle.putString("LXR_DH", response.getLxdh());
            bundle.putString("LXR_YX", response.getDzyx());
            contactInfoFrament.setArguments(bundle);
            // Payment arguments are set only when getZfzt() is "1"; in the other case
            // payInfoFragment is still placed below, but its container is hidden.
            if ("1".equals(response.getZfzt())) {//已付款
                Bundle pay_bdl = new Bundle();
                pay_bdl.putInt("TYPE", 0);
                pay_bdl.putSerializable("CommonOrderDetailPayInfos",response.formatPayInfo());
                payInfoFragment.setArguments(pay_bdl);
                SetViewUtils.setVisible(pay_info_lly,true);
            }else {
                SetViewUtils.setVisible(pay_info_lly,false);
            }

            // Only the two known host activities get their bottom price view refreshed; any other
            // host gets no call.
            if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }else if (getActivity() instanceof TravelRefundOrderDetailsActivity){
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }

        // Each block places a child only when it is not already added, because adding an attached
        // instance again throws; any views left in the container are removed before replace.
        if (!orderNumInfoFragment.isAdded()) {
            if (order_info_lly.getChildCount() > 0) {
                order_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_order_info_lly, orderNumInfoFragment);
        }

        if (!productInfoFragment.isAdded()) {
            if (product_info_lly.getChildCount() > 0) {
                product_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_product_info_lly, productInfoFragment);
        }

        if (!serviceFragment.isAdded()) {
            if (service_info_lly.getChildCount() > 0) {
                service_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_service_info_lly, serviceFragment);
        }

        if (!visitorInfoFragment.isAdded()) {
            if (tourist_info_lly.getChildCount() > 0) {
                tourist_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_tourist_info_lly, visitorInfoFragment);
        }

        if (!contactInfoFrament.isAdded()) {
            if (contact_info_lly.getChildCount() > 0) {
                contact_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_contact_info_lly, contactInfoFrament);
        }
        if (!payInfoFragment.isAdded()) {
            if (pay_info_lly.getChildCount() > 0) {
                pay_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_pay_info_lly, payInfoFragment);
        }


        // commit only schedules the transaction, so the children's views are created after
        // initView returns.
        transaction.commit();

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // The label shows the current date and time in abbreviated form and is set as the
                // last-loaded text on the pull header.
                String lable = DateUtils.formatDateTime(getActivity()
                        .getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后加载时间:" + lable);

                // Reloading is handed to the host activity; nothing here ends the refresh, which
                // happens in refreshView on a successful response.
                if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                    ((TravelCommonOrderDetailsActivity) getActivity()).refreshView();
                }else if (getActivity() instanceof TravelRefundOrderDetailsActivity){
                    ((TravelRefundOrderDetailsActivity) getActivity()).refreshView();
                }

            }
        });

    }

    /**
     * 刷新界面信息
     */

    public void refreshView(TravelGetTripOrdersDetailResponse response) {
        // Null or unsuccessful responses change nothing, including the pull-to-refresh state,
        // which is only completed on success.
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            pullToRefreshScrollView.onRefreshComplete();
            orderNumInfoFragment.refreshView(response, 0);
            orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
            productInfoFragment.refreshView(response);
            visitorInfoFragment.changeToContacts(response.getLkxxjh());
            // The visitor child gets true only when getKxg() equals "1"; null or any other value
            // gives false.
            visitorInfoFragment.refreshView("1".equals(response.getKxg()));
            contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getLxdh(), response.getDzyx());
            // Visibility is re-evaluated on each refresh, so a change in payment state between
            // loads shows or hides the section; the attached child is updated through its
            // refreshView rather than new arguments.
            if ("1".equals(response.getZfzt())) {//已付款
                SetViewUtils.setVisible(pay_info_lly,true);
                payInfoFragment.refreshView(0,response.formatPayInfo());
            }else {
                SetViewUtils.setVisible(pay_info_lly,false);
            }
            if (getActivity() instanceof TravelCommonOrderDetailsActivity) {
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }else if (getActivity() instanceof TravelRefundOrderDetailsActivity){
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }
    }
}

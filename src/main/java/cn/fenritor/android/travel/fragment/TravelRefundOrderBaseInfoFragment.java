/*
 * Shows a travel refund order's details split into five sections: order number, product, visitors,
 * contact and payment. The parent activity passes a TravelGetTripOrdersDetailResponse in the
 * arguments, and initView copies it into each child fragment's arguments. initView then attaches
 * any child that is not yet added, in a single transaction. Later data arrives through
 * refreshView, which calls each child directly. Pull-to-refresh hands the reload to the activity,
 * and the activity also receives calls to update its bottom price bar and title.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows one refund order's details by hosting five child fragments, one per section, inside this
 * fragment's child fragment manager. It must be attached to a TravelRefundOrderDetailsActivity, since
 * the activity is cast to that type without a check.
 */
public class TravelRefundOrderBaseInfoFragment extends BaseFragment {

    @ViewInject(R.id.travel_refund_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;

    @ViewInject(R.id.travel_refund_order_details_order_info_lly)
    LinearLayout order_info_lly;
    @ViewInject(R.id.travel_refund_order_details_product_info_lly)
    LinearLayout product_info_lly;
    @ViewInject(R.id.travel_refund_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    @ViewInject(R.id.travel_refund_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    @ViewInject(R.id.travel_refund_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;

    /**
     * The child fragments are created when this fragment is constructed, so refreshView can reach
     * them before initView has run. They are public so outside code can use them.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment =  new TravelOrderNumInfoFragment();
    public TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(R.layout.travel_refund_order_details_base_info_fragment,container,false);
        // The annotated fields are bound here, so no @ViewInject field can be used before
        // onCreateView has returned.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every injected container exists when the child transaction
        // targets it.
        initView();
    }

    private void initView(){
        // One transaction is opened at the start and committed once after all five replacements,
        // so the sections are attached together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Bundle arguments = getArguments();
        if(arguments != null) {
            TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) arguments.getSerializable("TravelGetTripOrdersDetailResponse");
            if (response == null) {
                // Returning here leaves the transaction uncommitted. No child is attached, and
                // neither the refresh listener nor the title is set.
                return;
            }
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TravelGetTripOrdersDetailResponse",response);
                // TYPE 1 matches the type value 1 that refreshView later passes to
                // orderNumInfoFragment.refreshView.
                bundle.putInt("TYPE", 1);
                orderNumInfoFragment.setArguments(bundle);
            }
            { //产品
                Bundle bundle = new Bundle();
                bundle.putSerializable("TravelGetTripOrdersDetailResponse",response);
                productInfoFragment.setArguments(bundle);
            }
            { //游客
                Bundle bundle = new Bundle();
                bundle.putSerializable("TravelGetTripOrdersDetailResponse",response);
                visitorInfoFragment.setArguments(bundle);
            }
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                contactInfoFrament.setArguments(bundle);

                {
                    // This second setArguments call replaces the bundle set just above. The
                    // contact child therefore receives only the name, phone and email keys, not
                    // the serialized response.
                    bundle = new Bundle();
                    bundle.putString("LXR_XM", response.getLxr());
                    bundle.putString("LXR_DH", response.getLxdh());
                    bundle.putString("LXR_YX", response.getDzyx());
                    contactInfoFrament.setArguments(bundle);
                }
            }
            //支付
            if ("1".equals(response.getZfzt())) {
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);

                bundle.putSerializable("CommonOrderDetailPayInfos",response.formatPayInfo());
                payInfoFragment.setArguments(bundle);
                SetViewUtils.setVisible(pay_info_lly,true);
            }else {
                SetViewUtils.setVisible(pay_info_lly,false);
            }

            ((TravelRefundOrderDetailsActivity)getActivity()).refreshBootomPriceView();
        }

        // The isAdded checks stop a second initView call from adding the same instance again.
        // Leftover views in a container are cleared before replace puts the child's view into it.
        if (!orderNumInfoFragment.isAdded()){
            if (order_info_lly.getChildCount() > 0){
                order_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_refund_order_details_order_info_lly,orderNumInfoFragment);
        }
        if (!productInfoFragment.isAdded()){
            if (product_info_lly.getChildCount() > 0){
                product_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_refund_order_details_product_info_lly,productInfoFragment);
        }
        if (!visitorInfoFragment.isAdded()){
            if (tourist_info_lly.getChildCount() > 0){
                tourist_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_refund_order_details_tourist_info_lly,visitorInfoFragment);
        }
        if (!contactInfoFrament.isAdded()){
            if (contact_info_lly.getChildCount() > 0){
                contact_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_refund_order_details_contact_info_lly,contactInfoFrament);
        }
        if (!payInfoFragment.isAdded()){
            if (pay_info_lly.getChildCount() > 0){
                pay_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_refund_order_details_pay_info_lly,payInfoFragment);
        }

        transaction.commit();

        // A pull reloads nothing here. It stamps the current time, shown as an abbreviated date
        // and time, into the header label and asks the activity to refresh.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getActivity().getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"+label);
                ((TravelRefundOrderDetailsActivity)getActivity()).refreshView();
            }
        });
        ((TravelRefundOrderDetailsActivity)getActivity()).setTitleValue("退团详情");
    }

    /**
     * Pushes fresh order data into the already attached children. A null or unsuccessful response
     * is ignored, and in that case the pull-to-refresh spinner is not completed here.
     */
    public void refreshView(TravelGetTripOrdersDetailResponse detailResponse){

        if (detailResponse == null) {
            return;
        }
        if (detailResponse.isSuccess()) {
            pullToRefreshScrollView.onRefreshComplete();
            orderNumInfoFragment.refreshView(detailResponse, 1);
            orderNumInfoFragment.refreshTravelState(detailResponse.getCllx(),detailResponse.getSpztmc());
            productInfoFragment.refreshView(detailResponse);
            visitorInfoFragment.changeToContacts(detailResponse.getLkxxjh());
            // An editable flag of "1" from getKxg enables the visitor section's edit mode; any
            // other value disables it.
            visitorInfoFragment.refreshView("1".equals(detailResponse.getKxg()));

            contactInfoFrament.refreshContactInfoFragmentData(detailResponse.getLxr(), detailResponse.getLxdh(), detailResponse.getDzyx());
            // Uses the same "1" rule as initView to show or hide the payment section. The payment
            // child is updated only when the section is shown.
            if ("1".equals(detailResponse.getZfzt())) {
                SetViewUtils.setVisible(pay_info_lly,true);
                payInfoFragment.refreshView(1,detailResponse.formatPayInfo());
            }else {
                SetViewUtils.setVisible(pay_info_lly,false);
            }
            ((TravelRefundOrderDetailsActivity)getActivity()).refreshBootomPriceView();
        }
    }


}

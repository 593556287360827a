/*
 * Shows a refund order's detail by placing child fragments into the container layouts of one
 * scrolling page. The data comes from a response passed in the arguments, and a flag in those
 * arguments picks between building the page and showing the fail view. The retry button and the
 * pull-to-refresh gesture both call doRequest on the host activity, so the host must be
 * RentCarMeetSendRefundOrderDetailActivity. The public onRefreshComplete lets a caller close the
 * pull indicator once a request ends.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarMeetSendRefundBasicFragment extends BaseFragment {
    /**
     * One child fragment per container, created with this fragment; each gets its arguments in
     * onViewCreated before the transaction adds it.
     */
    public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(2);
    public RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
    public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
    /**
     * A second instance of the car-man class, told apart from the one above only by the isContact
     * flag in its own bundle.
     */
    public RentCarOrderDetailCarManFragment contactInfoFragment = new RentCarOrderDetailCarManFragment();
    public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
    public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment = new RentCarOrderDetailInsuranceFragment();
    public CommonPaymentInformationFragment refundInfoFragment = new CommonPaymentInformationFragment();


    /**
     * Injected fields stay null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.pulltorefresh_scrollview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    public ContentErrorLayout contentLayout;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    public LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    public LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_contact_layout)
    public LinearLayout contact_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    public LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    public LinearLayout insurance_layout;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    public LinearLayout cancle_reason_lly;
    @ViewInject(R.id.rentcar_orderdetail_refund_info_layout)
    public LinearLayout refund_info_layout;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    public TextView cancle_reason_tv;

    /**
     * Read from the arguments in onViewCreated; stays null when there are no arguments.
     */
    RentCarRefundOrderDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
        // Injection has to happen here, before onViewCreated touches any injected field.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SetViewUtils.setVisible(topView, false);
        contentLayout.init(pullToRefreshScrollView, 1);
        // The cast requires the host to be RentCarMeetSendRefundOrderDetailActivity; any other
        // host throws ClassCastException on tap.
        contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((RentCarMeetSendRefundOrderDetailActivity) getActivity()).doRequest();
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((RentCarMeetSendRefundOrderDetailActivity) getActivity()).doRequest();
            }
        });
        // Without arguments the content layout is left as init set it and no child fragment is
        // added.
        if (null != getArguments()) {
            response = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (getArguments().getBoolean("isSuccess")) {
                // One bundle object is given to six fragments; TYPE 1 is put into it after those
                // calls and before the refund info fragment's call.
                Bundle bundle = new Bundle();
                bundle.putInt("MODEL", 2);
                bundle.putSerializable("RentCarRefundOrderDetailResponse", response);
                rentCarOrderDetailstateFragmnt.setArguments(bundle);
                briefInfoFragment.setArguments(bundle);
                rentCarOrderDetailRuleFragment.setArguments(bundle);
                rentCarOrderDetailCarManFragment.setArguments(bundle);
                rentCarOrderDetailDriverFragment.setArguments(bundle);
                rentCarOrderDetailInsuranceFragment.setArguments(bundle);
                bundle.putInt("TYPE", 1);
                refundInfoFragment.setArguments(bundle);

                // A separate bundle keeps isContact out of the car-man fragment, which has the
                // same class as the contact fragment.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("MODEL", 2);
                bundle2.putSerializable("RentCarRefundOrderDetailResponse", response);
                bundle2.putBoolean("isContact", true);
                contactInfoFragment.setArguments(bundle2);

                // Uses the child fragment manager, so these fragments are tied to this fragment
                // and its view.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
                        .replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
                        .replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment)
                        .replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)
                        .replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFragment)
                        .replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
                        .replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment)
                        .replace(R.id.rentcar_orderdetail_refund_info_layout, refundInfoFragment)
                        .commit();
                // The driver section shows only when getSjxx is non-null and its getSjxm is not
                // blank; isNotBlank is false for null, empty and whitespace-only text.
                if (response.getSjxx() != null && StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
                    setDrivelInfoViewShow(true);
                } else {
                    setDrivelInfoViewShow(false);
                }
                // Putting the literal first keeps a null getDdzt from throwing, but getDdxx must
                // not be null.
                if ("203".equals(response.getDdxx().getDdzt())) {
                    SetViewUtils.setVisible(refund_info_layout, true);
                } else {
                    SetViewUtils.setVisible(refund_info_layout, false);
                }
                contentLayout.setSuccessViewShow();
            } else {
                // On the fail path getRtp is read from the response, so the arguments must still
                // hold a non-null response.
                contentLayout.setFailViewShow(response.getRtp());
            }
        }
    }

    /**
     * Public, so the driver container can also be toggled from outside this fragment.
     */
    public void setDrivelInfoViewShow(boolean isShow) {
        SetViewUtils.setVisible(driver_layout, isShow);
    }

    /**
     * The null check covers a call made before onCreateView has injected the view.
     */
    public void onRefreshComplete() {
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }
}

/*
 * Hosts the basic order-detail screen for a meet-and-send rent-car order by splitting one
 * serialized `CAR_B2C_getOrderDetailResponse` across a set of child fragments. The host activity
 * passes the response and an `isSuccess` flag in the arguments. On success each child gets a
 * bundle carrying the response and is placed into its own container in a single transaction.
 * Section visibility then follows fields of the response. Pull-to-refresh and the error view's
 * retry button both call the host activity's `refreshOrderDetail`, and the public methods let the
 * caller switch between success and failure views and end the refresh animation.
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
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarMeetSendOrderDetailBasicFragment extends BaseFragment{

    /**
     * The public views are filled by injection in onCreateView, so they are null before that runs.
     */
    @ViewInject(R.id.pulltorefresh_scrollview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    public ContentErrorLayout content_layout;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    public LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    public LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
    public LinearLayout payinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_contact_layout)
    public LinearLayout contact_layout;
    @org.xutils.view.annotation.ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    public LinearLayout insurance_layout;
    CAR_B2C_getOrderDetailResponse response;
    /**
     * Each child is created once with this parent and reused for its container. The state fragment
     * takes a constructor argument of 1.
     */
    public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(1);
    public RentCarBriefInfoFragment briefInfoFragment=new RentCarBriefInfoFragment();
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment=new RentCarOrderDetailRuleFragment();
    public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment=new RentCarOrderDetailCarManFragment();
    /**
     * Same class as the car-man fragment, told apart only by the `isContact` flag in its own
     * bundle.
     */
    public RentCarOrderDetailCarManFragment contactInfoFragment=new RentCarOrderDetailCarManFragment();
    public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment=new RentCarOrderDetailDriverFragment();
    public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment=new RentCarOrderDetailInsuranceFragment();
    public CommonPaymentInformationFragment payInfoFragment=new CommonPaymentInformationFragment();

    // 特殊需要
    @ViewInject(R.id.rent_car_order_details_special_need_lly)
    public LinearLayout special_need_lly;
    @ViewInject(R.id.rent_car_order_details_special_need_tv)
    public TextView special_need_tv;

    // 取消理由
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    public LinearLayout cancle_reason_lly;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    public TextView cancle_reason_tv;

    //促销金额
    @ViewInject(R.id.act_rent_car_special_order_details_price_promot_tv)
    public TextView price_promot_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
        x.view().inject(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SetViewUtils.setVisible(topView,false);
        // Ties the error layout to the scroll view so that success and failure views can be
        // switched over the content.
        content_layout.init(pullToRefreshScrollView, 1);
        content_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((RentCarMeetSendOrderDetailActivity)getActivity()).refreshOrderDetail();
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((RentCarMeetSendOrderDetailActivity)getActivity()).refreshOrderDetail();
            }
        });
        // With no arguments nothing is filled in, and the content layout keeps its initial state.
        if (getArguments()!=null) {
            response= (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
        	if(getArguments().getBoolean("isSuccess")){
                Bundle bundle=new Bundle();
                // MODEL 2 and `isShowService` true are shared by every child. The contact fragment
                // gets the same values through a separate bundle.
                bundle.putInt("MODEL",2);
                bundle.putBoolean("isShowService",true);
                bundle.putSerializable("CAR_B2C_getOrderDetailResponse",response);
                rentCarOrderDetailstateFragmnt.setArguments(bundle);
                briefInfoFragment.setArguments(bundle);
                rentCarOrderDetailRuleFragment.setArguments(bundle);
                rentCarOrderDetailCarManFragment.setArguments(bundle);
                rentCarOrderDetailDriverFragment.setArguments(bundle);
                rentCarOrderDetailInsuranceFragment.setArguments(bundle);
                // `TYPE` is put in only after the other six children have been given the bundle,
                // just before it goes to the payment fragment.
                bundle.putInt("TYPE",0);
                payInfoFragment.setArguments(bundle);

                Bundle bundle2=new Bundle();
                bundle2.putInt("MODEL",2);
                bundle2.putBoolean("isShowService",true);
                bundle2.putSerializable("CAR_B2C_getOrderDetailResponse",response);
                bundle2.putBoolean("isContact",true);
                contactInfoFragment.setArguments(bundle2);
                // One commit replaces all eight containers together, so a refresh that runs this
                // code again swaps in the same child instances rather than stacking new ones.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.rentcar_orderdetail_state_layout,rentCarOrderDetailstateFragmnt)
                        .replace(R.id.rentcar_orderdetail_address_layout,briefInfoFragment)
                        .replace(R.id.rentcar_orderdetail_carandruleinfo_layout,rentCarOrderDetailRuleFragment)
                        .replace(R.id.rentcar_orderdetail_carman_layout,rentCarOrderDetailCarManFragment)
                        .replace(R.id.rentcar_orderdetail_contact_layout,contactInfoFragment)
                        .replace(R.id.rentcar_orderdetail_driver_layout,rentCarOrderDetailDriverFragment)
                        .replace(R.id.rentcar_orderdetail_insurance_layout,rentCarOrderDetailInsuranceFragment)
                        .replace(R.id.rentcar_orderdetail_payinfo_layout,payInfoFragment)
                        .commit();
                // The driver section is shown only when `sjxx` exists and `sjxm` is not blank. For
                // example, an `sjxx` with an empty `sjxm` hides it.
                if (response.getSjxx()!=null&&StringUtils.isNotBlank(response.getSjxx().getSjxm())){
                    setDrivelInfoViewShow(true);
                }else {
                    setDrivelInfoViewShow(false);
                }

                // The payment section is shown only when `ddxx.zfzt` equals "1". A null `ddxx` or
                // any other value hides it.
                if (response.getDdxx()!=null&&"1".equals(response.getDdxx().getZfzt())){
                    SetViewUtils.setVisible(payinfo_layout,true);
                }else {
                    SetViewUtils.setVisible(payinfo_layout,false);
                }
                content_layout.setSuccessViewShow();
            }else {
                // On failure the response's `rtp` text becomes the message on the error view.
                content_layout.setFailViewShow(response.getRtp());

            }


            //特殊需要
            MeetSendOrderInfo order = response.getDdxx();
            if(null != order) {
                // `tsxq` and `qxyy` each control their own section, shown with the text when it is
                // non-blank and hidden otherwise.
                if (StringUtils.isNotBlank(order.getTsxq())) {
                    SetViewUtils.setVisible(special_need_lly, true);
                    SetViewUtils.setView(special_need_tv, order.getTsxq());
                } else {
                    SetViewUtils.setVisible(special_need_lly, false);
                }
                //取消理由
                if (StringUtils.isNotBlank(order.getQxyy())){
                    SetViewUtils.setVisible(cancle_reason_lly, true);
                    SetViewUtils.setView(cancle_reason_tv, order.getQxyy());
                } else {
                    SetViewUtils.setVisible(cancle_reason_lly, false);
                }

                //会员优惠额度
                MeetSendCar meetSendCar = response.getYcxx();
                if(null != meetSendCar) {
                    // The promotion amount is hidden when `ycxx.sfykj` is "1" or the order's
                    // `ddzt` is "105" or "106". For example, `sfykj` "0" with `ddzt` "105" still
                    // hides it. With no `ycxx` its visibility is left unchanged.
                    if("1".equals(meetSendCar.getSfykj())||"105".equals(order.getDdzt())||"106".equals(order.getDdzt())) {
                        SetViewUtils.setVisible(price_promot_tv, false);
                    } else {
                        SetViewUtils.setVisible(price_promot_tv, true);
                    }
                }
            }
        }
    }

    /**
     * Public so a caller can toggle the driver section outside the argument-driven setup.
     */
    public void setDrivelInfoViewShow(boolean ifshow){
        SetViewUtils.setVisible(driver_layout,ifshow);
    }

    public void setSuccessViewShow(){
        content_layout.setSuccessViewShow();
    }

    public void setFailViewShow(String message){
        content_layout.setFailViewShow(message);
    }

    public void onRefreshComplete(){
        // The null check covers calls made before injection or after the view is gone, when the
        // field has not been set.
        if (pullToRefreshScrollView!=null){
            pullToRefreshScrollView.onRefreshComplete();
        }
    }
}

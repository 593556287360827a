/*
 * Lays out a refund order's detail page from five child fragments: order and flight info,
 * passengers, contact info, a coupon or favorable section, and payment info. All five are placed
 * into their containers by one transaction in onCreateView. Pulling down asks the host activity to
 * call doRefundOrderInfoRequest. refreshBaseFragmentViewShow then distributes a
 * FlightGetRefundInfoByNoResponse to each child. The payment section is hidden when the response
 * has no tkxx entries.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderRefundDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderRefundDetailPassengerFragment;
import cn.fenritor.android.flight.fragment.newfragment.EndoreOrderActCouponFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundDetailBaseInfoFragment extends BaseFragment{

    /**
     * Public, so this view can be reached from outside this fragment.
     */
    @ViewInject(R.id.orderrefunddetail_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscroolview;
     // 订单状态，乘机人,联系人
    @ViewInject(R.id.flightorderrefunddetailactivity_orderandhblineral)
    LinearLayout rderandhblineral;

    @ViewInject(R.id.flightorderrefunddetailactivity_passengerlineral)
    LinearLayout passengerlineral;

    @ViewInject(R.id.flightorderrefunddetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;


    @ViewInject(R.id.flightorderrefunddetailactivity_payinfolineral)
    LinearLayout payinfolineral;

    /**
     * Container that receives actFragment.
     */
    @ViewInject(R.id.ll_favorable)
    LinearLayout llFavorable;


    /**
     * All five children are created when this fragment is constructed, so
     * refreshBaseFragmentViewShow always updates the same instances the transaction added.
     */
    FlightOrderRefundDetailOrderAndHbFragment orderAndHbFragment = new FlightOrderRefundDetailOrderAndHbFragment();
    FlightOrderRefundDetailPassengerFragment passengerFragment = new FlightOrderRefundDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFragment = new OrderDetailContactInfoFrament();
    EndoreOrderActCouponFragment actFragment = new EndoreOrderActCouponFragment();
    CommonPaymentInformationFragment informationson = new CommonPaymentInformationFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  fragmentview = inflater.inflate(R.layout.flightorderrefunddetailbaseinfofragment_layout, container, false);

        x.view().inject(this,fragmentview);

        // The child manager keeps these fragments scoped to this fragment's lifecycle.
        FragmentManager manager = getChildFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        // Every container id used here must exist in the refund layout inflated above.
        transaction.replace(R.id.flightorderrefunddetailactivity_orderandhblineral,orderAndHbFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_passengerlineral,passengerFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_contactinfolineral,contactInfoFragment);
        transaction.replace(R.id.ll_favorable,actFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_payinfolineral,informationson);
        // commit is asynchronous, so the children are attached after this method returns.
        transaction.commit();
        return fragmentview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The cast requires the host to be FlightOrderRefundDetailActivity; any other host throws
        // a ClassCastException on pull.
        pulltorefreshscroolview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Updates every child from one response; the response itself must not be null.
     */
    public void refreshBaseFragmentViewShow(FlightGetRefundInfoByNoResponse response) {
        orderAndHbFragment.refreshFragmentData(response);
        passengerFragment.refreshFragment(response);

        // cjrjh is passed to the coupon child as returned, with no null or empty check here.
        List<FlightGetRefundDetailPassengerInfoResponse> passengerinfo = response.getCjrjh();
        actFragment.payBackDetailData(passengerinfo);
        FlightGetRefundBaseInfo baseinfo = response.getJbxx();
        // With no jbxx, the contact child is left unchanged.
        if (baseinfo != null) {
            contactInfoFragment.refreshContactInfoFragmentData(baseinfo.getLxrxm(), baseinfo.getLxrdh(), baseinfo.getLxryx());
        }

        List<FlightGetRefundPayInfo> list = response.getTkxxjh();
        // Each tkxx entry becomes one CommonOrderDetailPayInfo, converted in order.
        if(list!=null&&!list.isEmpty()){
            List<CommonOrderDetailPayInfo> paylist = new ArrayList<>();
            for(int i = 0;i<list.size();i++){
                paylist.add(list.get(i).changeToCommonOrderDetailPayInfo());
            }
            // Mode 1 is passed here, while the endorsement screen passes 0 for its payment
            // entries.
            informationson.refreshView(1,paylist);
        }else {
            // No code here sets the container back to VISIBLE, so a later response that does have
            // entries stays hidden.
            payinfolineral.setVisibility(View.GONE);
        }

    }
}

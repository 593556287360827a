/*
 * Lays out an endorsement order's detail page from four child fragments: order and flight info,
 * passengers, contact info and payment info. Each child is placed into its own container by a
 * single transaction in onCreateView. Pulling the scroll view down asks the host activity to call
 * doendorseRequest. refreshBaseFragmentViewShow receives a FlightGetChangeOrderByNumRes and passes
 * parts of it to each child. The payment section is hidden when the response carries no payment
 * entries.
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
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEndorseDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEndorseDetailPassengerFragment;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseDetailBaseInfoFragment extends BaseFragment{

    /**
     * Public, so this view can be reached from outside this fragment.
     */
    @ViewInject(R.id.flightorderendorsedetailactivity_pulltorefreshscrollview)
    public PullToRefreshScrollView refreshScrollView;

    // 订单状态，乘机人,联系人
    @ViewInject(R.id.flightorderendorsedetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_passengerlineral)
    LinearLayout passengerlineral;
    @ViewInject(R.id.flightorderendorsedetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;


    /**
     * The child fragments are created once per instance, when the fragment is constructed. The
     * instances added in onCreateView are the same ones that refreshBaseFragmentViewShow later
     * updates.
     */
    FlightOrderEndorseDetailOrderAndHbFragment orderandhbfragment = new FlightOrderEndorseDetailOrderAndHbFragment();
    FlightOrderEndorseDetailPassengerFragment passengerfragment = new FlightOrderEndorseDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();

    @ViewInject(R.id.flightorderendorsedetailactivity_payinfolineral)
    LinearLayout payinfolineral;
    CommonPaymentInformationFragment payinformationson = new CommonPaymentInformationFragment();

    LinearLayout llFavorable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View  fragmentview = inflater.inflate(R.layout.flightorderendorsedetailbaseinfofragment_layout, container, false);
        x.view().inject(this,fragmentview);

        // The child manager ties the four children to this fragment's lifecycle instead of the
        // activity's.
        FragmentManager manager = getChildFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        // Each replace targets a container id that must exist in the layout inflated above.
        transaction.replace(R.id.flightorderendorsedetailactivity_orderandhblineral,orderandhbfragment);
        transaction.replace(R.id.flightorderendorsedetailactivity_passengerlineral,passengerfragment);
        transaction.replace(R.id.flightorderendorsedetailactivity_contactinfolineral,contactInfoFrament);
        transaction.replace(R.id.flightorderendorsedetailactivity_payinfolineral,payinformationson);
        // commit only schedules the transaction, so the children are attached after onCreateView
        // returns rather than during it.
        transaction.commit();
        return fragmentview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The cast requires the host to be FlightOrderEndorseDetailActivity; any other host throws
        // a ClassCastException when the user pulls to refresh.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Pushes a response into all four children. The caller must pass a non-null response, because
     * getJbxx and getZfxxjh are called on it directly.
     */
    public  void  refreshBaseFragmentViewShow(FlightGetChangeOrderByNumRes response){

        orderandhbfragment.refreshFragmentData(response);
        passengerfragment.refreshFragmentData(response);
        FlightGetChangeOrderBaseInfo baseInfo = response.getJbxx();
        // When jbxx is missing, the contact child keeps whatever data it showed before.
        if (baseInfo != null) {
            contactInfoFrament.refreshContactInfoFragmentData(baseInfo.getLxrxm(), baseInfo.getLxrdh(), baseInfo.getLxryx());
        }

        List<FlightOrderPayInfo> list = response.getZfxxjh();
        // Each payment entry is converted one-for-one: two entries in zfxxjh give two
        // CommonOrderDetailPayInfo items.
        if(list!=null&&!list.isEmpty()){
            List<CommonOrderDetailPayInfo> paylist = new ArrayList<>();
            for(int i = 0;i<list.size();i++){
                paylist.add(list.get(i).changeToPayInfo());
            }
            // The payment fragment is called with mode 0; the refund screen passes 1 for its
            // refund entries.
            payinformationson.refreshView(0,paylist);
        }else {
            // Nothing in this class sets the container back to VISIBLE, so once hidden it stays
            // hidden on later refreshes.
            payinfolineral.setVisibility(View.GONE);
        }



    }
}

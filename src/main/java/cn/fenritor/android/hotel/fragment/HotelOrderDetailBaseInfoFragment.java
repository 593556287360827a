/*
 * Builds the hotel order detail screen as a pull-to-refresh scroll view filled with child
 * fragments. onCreateView creates the children and, when a HotelOrderInfoResponse argument is
 * present, passes each one its slice of the order and places them in one transaction. refreshView
 * later pushes a fresh response into the same child instances, so it depends on onCreateView
 * having created them first.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: HotelOrderDetailBaseInfoFragment
 * @Description:订单详情基础布局
 * @any:
 */
public class HotelOrderDetailBaseInfoFragment extends BaseFragment {

    /**
     * This is the inflated root. It is kept so refreshView can end the pull-to-refresh animation.
     */
    PullToRefreshScrollView scrollView;
    HotelOrderDetailBaseOrderStaueFragment orderStaueFragment;
    HotelOrderDetailHotelInfoFragment orderInfoFragment;
    HotelOrderDetailInternationalHotelInfoFragment internationalorderInfoFragment;
    HotelOrderRoomFragment roomFragment;
    HotelArraveTimeFragment arraveTimeFragment;
    HotelOrderDetailRoomDataFragment personDataFragment;
    CommonPaymentInformationFragment paymentInformationFragment;
    OrderDetailContactInfoFrament contactFragment;
    private TextView promot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a PullToRefreshScrollView, or this cast fails.
        scrollView = (PullToRefreshScrollView) inflater.inflate(R.layout.hotel_order_detail_base_info_fragment, container, false);
        promot = (TextView) scrollView.findViewById(R.id.hotel_order_detail_base_info_promot);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull only asks the host for new data when it is HotelOrderDetailActivity.
                // Under any other host, nothing reloads the data.
                if (getActivity() instanceof HotelOrderDetailActivity) {
                    ((HotelOrderDetailActivity) getActivity()).refreshView();
                }
            }
        });

        // New child instances are created on every onCreateView, and refreshView acts on whichever
        // ones were created last.
        orderStaueFragment = new HotelOrderDetailBaseOrderStaueFragment();
        orderInfoFragment = new HotelOrderDetailHotelInfoFragment();
        internationalorderInfoFragment = new HotelOrderDetailInternationalHotelInfoFragment();
        roomFragment = new HotelOrderRoomFragment();
        arraveTimeFragment = new HotelArraveTimeFragment();
        personDataFragment = new HotelOrderDetailRoomDataFragment();
        contactFragment = new OrderDetailContactInfoFrament();
        paymentInformationFragment = new CommonPaymentInformationFragment();

        // Without arguments or a response, no children are placed and only the scroll view is
        // shown.
        if (getArguments() != null) {
            HotelOrderInfoResponse orderInfoResponse = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if (orderInfoResponse != null) {
                // The transaction uses the activity's support fragment manager, with container ids
                // from this fragment's layout.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putSerializable("HotelOrderInfoResponse", orderInfoResponse);
                orderStaueFragment.setArguments(bundle);
                //设置提示信息
                if (StringUtils.isNotBlank(orderInfoResponse.getDbgz())) {
                    SetViewUtils.setView(promot, orderInfoResponse.getDbgz());
                } else if (StringUtils.isNotBlank(orderInfoResponse.getQxgz())) {
                    SetViewUtils.setView(promot, orderInfoResponse.getQxgz());
                }
                transaction.replace(R.id.hotel_order_detail_order_statu_layout, orderStaueFragment);

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("HotelOrderInfoResponse", orderInfoResponse);
                bundle1.putInt("MODEL", 2);
                orderInfoFragment.setArguments(bundle1);
                //国内国际统一
                internationalorderInfoFragment.setArguments(bundle1);
                // gngj "0" places the international info fragment and any other value places the
                // domestic one. Both receive the same bundle, so either can be shown.
                if("0".equals(orderInfoResponse.getGngj())){
                    transaction.replace(R.id.hotel_order_detail_hotelinfo_layout, internationalorderInfoFragment);
                }else{
                    transaction.replace(R.id.hotel_order_detail_hotelinfo_layout, orderInfoFragment);
                }


                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("HotelOrderInfoResponse", orderInfoResponse);
                roomFragment.setArguments(bundle2);
                transaction.replace(R.id.hotel_order_detail_roominfo_layout, roomFragment);

                Bundle bundle3 = new Bundle();
                bundle3.putInt("MODEL", 2);
                // Arrival text comes from getDdsjms, while refreshView later uses getArriveTime
                // instead.
                bundle3.putString("TIME", getArriveTime(orderInfoResponse));
                arraveTimeFragment.setArguments(bundle3);
                transaction.replace(R.id.hotel_order_detail_base_info_arrivetiem_layout, arraveTimeFragment);

                //入住人列表
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("HotelOrderInfoResponse", orderInfoResponse);
                personDataFragment.setArguments(bundle4);
                transaction.replace(R.id.hotel_order_detail_base_info_checkin_layout, personDataFragment);

                //联系人
                Bundle bundle5 = new Bundle();
                // Contact name, phone and mail are passed as separate strings, matching the three
                // arguments refreshView sends later.
                bundle5.putString("LXR_XM", orderInfoResponse.getLxr());
                bundle5.putString("LXR_DH", orderInfoResponse.getSj());
                bundle5.putString("LXR_YX", orderInfoResponse.getMail());
                contactFragment.setArguments(bundle5);
                transaction.replace(R.id.hotel_order_detail_base_info_contact_layout, contactFragment);
                //支付
                Bundle bundle6 = new Bundle();
                // TYPE is 2 when sfdb is "1", otherwise 0. refreshView later applies the same
                // rule.
                bundle6.putInt("TYPE", "1".equals(orderInfoResponse.getSfdb()) ? 2 : 0);
                bundle6.putSerializable("CommonOrderDetailPayInfos", orderInfoResponse.getPayInfos());
                paymentInformationFragment.setArguments(bundle6);
                transaction.replace(R.id.hotel_order_detail_base_info_pay_layout, paymentInformationFragment);
                // One commit places all seven child fragments together.
                transaction.commit();
            }
        }
        return scrollView;
    }

    public String getArriveTime(HotelOrderInfoResponse order) {
        // Concatenating with "" turns any value into text. A null becomes the string "null".
        return order.getDdsjms() + "";
    }


    /**
     * @Description:更新设置信息
     * @any:
     */
    public void refreshView(HotelOrderInfoResponse orderInfoResponse) {
        // The refresh indicator is stopped before validation, so a failed or null response still
        // ends the pull animation.
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }
        if (orderInfoResponse == null || !orderInfoResponse.isSuccess()) {
            return;
        }
        // Children get the new data in place, with no new transaction. The same gngj rule picks
        // which info fragment to update.
        orderStaueFragment.refreshShow(orderInfoResponse);
        if("0".equals(orderInfoResponse.getGngj())){
            internationalorderInfoFragment.refreshView(orderInfoResponse);
        }else{
            orderInfoFragment.refreshView(orderInfoResponse);
        }
        roomFragment.refreshView(orderInfoResponse);
        personDataFragment.refreshShow(orderInfoResponse);
        arraveTimeFragment.refreshOrderDetailShow(orderInfoResponse.getArriveTime());
        contactFragment.refreshContactInfoFragmentData(orderInfoResponse.getLxr(), orderInfoResponse.getSj(), orderInfoResponse.getMail());
        paymentInformationFragment.refreshView("1".equals(orderInfoResponse.getSfdb()) ? 2 : 0, orderInfoResponse.getPayInfos());

    }

}

/*
 * Shows a menu of eight product order rows; tapping a row opens that product's order list activity
 * once it passes two checks in turn. The first check asks CacheData.isOpenCurrentProduct with a
 * product code, and a failure shows a toast. The second asks MemberLoginLogic.checkLoginAndJump,
 * and only a true result goes on. The type field picks the top bar title and also gates the final
 * step, since a list activity opens only when type is 0. mShowBack decides whether the top bar
 * gets a back action that finishes the host activity or has its left image hidden.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class MemberCentAllOrderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code handed to the login check on every row.
     */
    private int JUMP_TO_LOGIN = 111;
    TopView topView;
    /**
     * The eight clickable rows; each is routed to onClick by its view id.
     */
    RelativeLayout flight_layout, hotel_layout, train_layout, travel_layout, ticket_layout,visa_layout, rentcar_layout, airport_layout;
    /**
     * 0, 1 and 2 each select a title; any other value leaves the layout's own title. Only 0 lets a
     * row open its list.
     */
    int type;
    boolean mShowBack = true;

    /**
     * No-argument form leaves type at 0 and the back button shown.
     */
    public MemberCentAllOrderFragment(){}
    public MemberCentAllOrderFragment(int type,boolean showBack){
        this.type = type;
        this.mShowBack = showBack;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An arguments bundle overrides the constructor's type; a bundle without "TYPE" resets it
        // to 0, e.g. new MemberCentAllOrderFragment(2, true) with an empty bundle shows the type-0
        // title.
        if(getArguments() != null){
            type = getArguments().getInt("TYPE",0);
        }
        View view = inflater.inflate(R.layout.member_cent_allorders_fragment,container,false);
        this.topView = (TopView) view.findViewById(R.id.member_cent_allorders_topview);
        this.flight_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flight_layout);
        this.hotel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_hotel_layout);
        this.train_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_train_layout);
        this.travel_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_travel_layout);
        this.ticket_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_ticket_layout);
        this.visa_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_visa_layout);
        this.rentcar_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_rentcar_layout);
        this.airport_layout = (RelativeLayout) view.findViewById(R.id.member_cent_allorders_flightservice_layout);
        // One listener serves all rows; onClick tells them apart by id.
        flight_layout.setOnClickListener(this);
        hotel_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        travel_layout.setOnClickListener(this);
        ticket_layout.setOnClickListener(this);
        visa_layout.setOnClickListener(this);
        rentcar_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        // Runs after topView is looked up, since initTopView dereferences it.
        initTopView();
        return view;
    }

    private void initTopView() {
        if (type == 0) {
            topView.setTitle("全部订单");
        } else if (type == 1) {
            topView.setTitle("待付款订单");
        } else if (type == 2) {
            topView.setTitle("未出行订单");
        }
        if(mShowBack){
            // Back finishes the whole host activity rather than just removing this fragment.
            topView.setGoBackbutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    getActivity().finish();
                }
            });
        }else{
            topView.setTiltleLeftImgGone();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Enter here and end at the bottom bracket the whole handler, and Sensors tracking runs
        // after the switch, so both run for every view, including the default branch.
        MethodInfo.onClickEventEnter(view, MemberCentAllOrderFragment.class);
        // Every case follows one pattern: product code check, then login check, then the type-0
        // test, then startActivity.
        switch (view.getId()) {
            case R.id.member_cent_allorders_flight_layout:
                if (CacheData.isOpenCurrentProduct("0100") || CacheData.isOpenCurrentProduct("0100")) {
                    // Gets the host activity, IndexActivity.class and JUMP_TO_LOGIN; when it
                    // returns false nothing further happens in this handler.
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        // For a fragment built with type 1 or 2, a tap that passes both checks
                        // still opens nothing.
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), PlaneOrderListActivity.class));
                        }
                    }
                } else {
                    // Shown only when the product code check fails; the login check is not
                    // reached.
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_hotel_layout:
                if (CacheData.isOpenCurrentProduct("0300")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), HotelOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;

            case R.id.member_cent_allorders_train_layout:
                if (CacheData.isOpenCurrentProduct("0600")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TrainOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_travel_layout:
                if (CacheData.isOpenCurrentProduct("0700")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TravelOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_ticket_layout:
                if (CacheData.isOpenCurrentProduct("0800")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), TicketOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_visa_layout:
                if (CacheData.isOpenCurrentProduct("0900")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            // Only the visa row adds an extra, "tag" set to 1, to its intent.
                            startActivity(new Intent(getActivity(), VisaOrderListActivity.class).putExtra("tag", 1));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_rentcar_layout:
                if (CacheData.isOpenCurrentProduct("1000")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), RentCarOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            case R.id.member_cent_allorders_flightservice_layout:
                // The row whose id is the flight-service layout opens the airport service order
                // list under product code 0500.
                if (CacheData.isOpenCurrentProduct("0500")) {
                    if (MemberLoginLogic.checkLoginAndJump(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
                        if (type == 0) {
                            startActivity(new Intent(getActivity(), AirportServiceOrderListActivity.class));
                        }
                    }
                } else {
                    ToastUtils.Toast_default("该产品尚未开通，请联系客服！！！");
                }
                break;
            default:
                break;
        }
        // Reports the click to Sensors analytics after the row's own handling has finished.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
}

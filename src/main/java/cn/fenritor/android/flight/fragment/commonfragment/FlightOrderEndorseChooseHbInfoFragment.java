/*
 * Shows the flight legs of an order as a list of selectable rows and reports which passengers
 * belong to the current leg selection. A caller passes in the legs and a listener through
 * refreshHbFragmentData. That call stores both, works out the shared passengers when there are
 * several legs, rebuilds the rows and pushes a first passenger list. Each row click flips the
 * checked flag on the leg object itself and pushes the passenger list again, so the legs list and
 * the boxes list are the shared state every method reads. getChoosedHbs later reads those same
 * flags to collect the checked legs' flight beans.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightEndorseChoose;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能: 订单退票改签选航班Fragment
 */

public class FlightOrderEndorseChooseHbInfoFragment extends BaseFragment {
    /**
     * Container that receives one inflated row per leg; it is emptied before each rebuild.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;

    @ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
    TextView hbdetaillineraltitle;

    /**
     * Legs supplied by the caller, held by reference, so checked flags set here are visible to
     * anyone else holding the same objects.
     */
    private List<FlightEndorseChoose> refundchooselist;
    private FlightEndorseChooseInterface refundChooseInterface;

    /**
     * Passengers of the first leg who also appear on a later leg. It is filled only when there are
     * two or more legs, and is sent to the listener only when every leg is checked.
     */
    private List<FlightOrderIsEndorseLegPassengerBean> wfpassengers;
    /**
     * One checkbox per leg, added in the same order as refundchooselist, so index j of one matches
     * index j of the other; the single-select loop in the click handler depends on that.
     */
    private List<CheckBox> boxes = new ArrayList<CheckBox>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Binds the annotated view fields; they stay null until this has run, so
        // refreshHbFragmentData must only be called once the view exists.
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderendorsechoose_hbtitleinfo));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新航段数据
     */
    public void refreshHbFragmentData(List<FlightEndorseChoose> refundchooselist, FlightEndorseChooseInterface refundChooseInterface) {
        this.refundChooseInterface = refundChooseInterface;
        this.refundchooselist = refundchooselist;

        // Expects a non-null list. With one leg or none, the shared list is skipped because
        // refresh_passengerData only reads it when there are two or more legs.
        if (refundchooselist.size() > 1) {
            getGoAndBackpassengers();
        }
        refreshHbFragmentViewShow();
        refresh_passengerData();
    }

    /**
     * 获取首段与后续航段共有的乘机人
     */
    private void getGoAndBackpassengers() {
        // Rebuilt from scratch on each call so passengers from an earlier set of legs do not
        // linger.
        wfpassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
        List<FlightOrderIsEndorseLegPassengerBean> firstpassengers = refundchooselist.get(0).getPassagers();
        for (int i = 0; i < firstpassengers.size(); i++) {
            FlightOrderIsEndorseLegPassengerBean firstsinglepassenger = firstpassengers.get(i);
            for (int j = 1; j < refundchooselist.size(); j++) {
                List<FlightOrderIsEndorseLegPassengerBean> afterpassengers = refundchooselist.get(j).getPassagers();
                for (int k = 0; k < afterpassengers.size(); k++) {
                    FlightOrderIsEndorseLegPassengerBean afterpassengerbean = afterpassengers.get(k);
                    boolean isExistPassager = booleanIsContainThisPassenger(wfpassengers, afterpassengerbean);
                    // A first-leg passenger is kept when its cjrid matches any passenger on any
                    // later leg, not necessarily all of them; e.g. first leg [A,B], second [B],
                    // third [A] gives [A,B]. The contains check on the already collected list
                    // stops a passenger being added twice when it appears on several later legs.
                    // getCjrid is called directly on each first-leg passenger, so those ids are
                    // expected to be non-null.
                    if (firstsinglepassenger.getCjrid().equals(afterpassengerbean.getCjrid()) && !isExistPassager) {
                        wfpassengers.add(firstsinglepassenger);
                    }
                }
            }
        }
    }

    /**
     * 过滤（首个元素到第N元素），相同的乘机人
     *
     * @param rePassagers   列表
     * @param singlepassage Bean
     */
    private boolean booleanIsContainThisPassenger(List<FlightOrderIsEndorseLegPassengerBean> rePassagers, FlightOrderIsEndorseLegPassengerBean singlepassage) {
        // A null or empty list, or a null passenger, counts as not contained. A stored passenger
        // with a null or empty id is compared as an empty string, so it never matches a probe
        // whose id is null.
        if (rePassagers == null || rePassagers.isEmpty() || singlepassage == null) return false;
        for (int i = 0; i < rePassagers.size(); i++) {
            FlightOrderIsEndorseLegPassengerBean passagerbean = rePassagers.get(i);
            String cjrid = TextUtils.isEmpty(passagerbean.getCjrid()) ? "" : passagerbean.getCjrid();
            if (cjrid.equals(singlepassage.getCjrid())) return true;
        }
        return false;
    }

    /**
     * 刷新航段数据显示
     */
    @SuppressLint("NewApi")
    private void refreshHbFragmentViewShow() {
        // Old rows and their checkboxes are cleared together so boxes stays index-aligned with the
        // legs list after a refresh.
        if (hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
            boxes.clear();
        }
        for (int i = 0; i < refundchooselist.size(); i++) {
            final FlightEndorseChoose flightdata = refundchooselist.get(i);
            final View flight_voyage_item_detail = LayoutInflater.from(getActivity()).
                    inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
            final CheckBox flight_voyage_sharing_choose_box = (CheckBox) flight_voyage_item_detail.findViewById(R.id.flight_info_sharing_choose_box_one);

            RelativeLayout flight_info_sharing_depart_timelineral = (RelativeLayout) flight_voyage_item_detail.
                    findViewById(R.id.flight_info_sharing_depart_timelineral);
            ImageView flight_info_sharing_choose_box_one_cannotcheckimg = (ImageView) flight_voyage_item_detail.findViewById(R.id.flight_info_sharing_choose_box_one_cannotcheckimg);
            flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
            // The box itself ignores taps; selection goes through the departure-time row's click
            // listener below, which keeps the box and the leg's flag in step.
            flight_voyage_sharing_choose_box.setClickable(false);
            boxes.add(flight_voyage_sharing_choose_box);
            // Only checkable legs get a click handler. Other legs show the can't-check image and
            // keep whatever checked flag the data already carries, and that flag still counts in
            // the all/none checks and in getChoosedHbs.
            if (flightdata.iscanchecked()) {
                flight_voyage_sharing_choose_box.setChecked(flightdata.isIschecked());
                flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
                flight_info_sharing_choose_box_one_cannotcheckimg.setVisibility(View.INVISIBLE);
                flight_info_sharing_depart_timelineral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, FlightOrderEndorseChooseHbInfoFragment.class);
                        // Tapping a checked leg unchecks it; tapping an unchecked one checks it.
                        if (flightdata.isIschecked()) {
                            flight_voyage_sharing_choose_box.setChecked(false);
                            flightdata.setIschecked(false);
                        } else {
                            // 该行程类型下只允许单选，先清除其他可选航段的勾选
                            if (CacheFlightCommonData.flighttravle_type == 3) {
                                // Clears every checkable leg by index through boxes and the legs
                                // list, and then the tapped leg is checked below, so at most one
                                // checkable leg stays selected; non-checkable legs keep their
                                // flags.
                                for (int j = 0; j < boxes.size(); j++) {
                                    FlightEndorseChoose refundChoose = refundchooselist.get(j);
                                    boolean iscanchecked = refundChoose.iscanchecked();
                                    if (iscanchecked) {
                                        boxes.get(j).setChecked(false);
                                        refundchooselist.get(j).setIschecked(false);
                                    }
                                }
                            }
                            flight_voyage_sharing_choose_box.setChecked(true);
                            flightdata.setIschecked(true);
                        }
                        // Re-sends the passenger list after each toggle so the listener sees the
                        // new selection.
                        refresh_passengerData();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                flight_voyage_sharing_choose_box.setVisibility(View.INVISIBLE);
                flight_info_sharing_choose_box_one_cannotcheckimg.setVisibility(View.VISIBLE);
            }

            // Fills in the row's flight details from the leg's flight bean before the row is
            // attached.
            FlightCommonLogic.flight_info_view(flight_voyage_item_detail, getActivity(), false, false, false, false, flightdata.getFlight());
            hbdetaillineral.addView(flight_voyage_item_detail);
        }

    }

    /**
     * 控制乘机人的显示
     */
    protected void refresh_passengerData() {
        // Outcomes: no leg checked gives null; every leg checked with a single leg gives that
        // leg's passengers; every leg checked with several legs gives wfpassengers; some but not
        // all checked goes through oneRefundChoosed. An empty legs list counts as none checked.
        // refundChooseInterface must already be set, so this only works after
        // refreshHbFragmentData.
        if (checkAllUnselected()) {
            refundChooseInterface.refreshEndorseChoosePassenger(null);//所有航段都没勾选，则刷新乘机人列表为null
        } else {
            if (checkAllIsSelected()) { //所有航段都勾选了
                if (refundchooselist.size() == 1) {//只有一个航段，显示该航段的所有乘机人
                    oneRefundChoosed();
                } else if (refundchooselist.size() > 1) {//多个航段
                    refundChooseInterface.refreshEndorseChoosePassenger(wfpassengers);
                }
            } else {
                    oneRefundChoosed();
            }
        }
    }

    /**
     * Calls the listener once per checked leg in list order, so with legs 1 and 3 of 3 checked it
     * receives leg 1's passengers and then leg 3's; with none checked it makes no call.
     */
    private void oneRefundChoosed() {
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightEndorseChoose choosed = refundchooselist.get(i);
            boolean ischecked = choosed.isIschecked();
            if (ischecked) {
                List<FlightOrderIsEndorseLegPassengerBean> passagers = choosed.getPassagers();
                refundChooseInterface.refreshEndorseChoosePassenger(passagers);
            }
        }
    }

    /**
     * 判断所有航段是否都没有勾选
     */
    private boolean checkAllUnselected() {
        // Also returns true for an empty list.
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightEndorseChoose choosed = refundchooselist.get(i);
            boolean ischecked = choosed.isIschecked();
            if (ischecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所有航段是否都勾选
     */
    private boolean checkAllIsSelected() {
        // Also true for an empty list, but refresh_passengerData tests the all-unchecked case
        // first, so an empty list never reaches here from that path.
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightEndorseChoose choosed = refundchooselist.get(i);
            boolean ischecked = choosed.isIschecked();
            if (!ischecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return 获取选择的航段
     */
    public List<FlightOrderIsEndorseLegChangeFliBean> getChoosedHbs() {
        // Returns null when no legs were set or the list is empty, and an empty list when legs
        // exist but none is checked, so callers have to handle both.
        List<FlightOrderIsEndorseLegChangeFliBean> flights = null;
        if (refundchooselist != null && refundchooselist.size() > 0) {
            flights = new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();
            for (int i = 0; i < refundchooselist.size(); i++) {
                FlightEndorseChoose flightdata = refundchooselist.get(i);
                if (flightdata.isIschecked()) {
                    flights.add(flightdata.getFlight());
                }
            }
        }
        return flights;
    }
}

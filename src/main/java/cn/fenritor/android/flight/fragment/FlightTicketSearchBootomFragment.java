/*
 * Shows the row of shortcut tiles under the flight search screen and sends each tap to a screen.
 * onCreateView inflates the layout and injects the five tiles through xUtils, onViewCreated makes
 * this fragment their one click listener, and onClick picks the action by view id. The pickup and
 * drop-off tiles copy the global contact cache into the host activity's travel fragment list and
 * set a flag, and onResume later writes that list back and refreshes the shown persons. The low
 * price tile first asks the server and chooses the next screen from the reply. The host activity
 * must be a FlightTicketSearchActivity, since several branches cast getActivity() to it.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机票搜索页下面的fragment
 */
@Instrumented
public class FlightTicketSearchBootomFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The five tile fields stay null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.flightticketsearchbootoom_lowprice_layout)
    RelativeLayout lowprice_layout;
    @ViewInject(R.id.flightticketsearchbootoom_flightjieji_layout)
    RelativeLayout flightjieji_layout;
    @ViewInject(R.id.flightticketsearchbootoom_flightsongji_layout)
    RelativeLayout flightsongji_layout;
    @ViewInject(R.id.flightticketsearchbootoom_flightdynamic_layout)
    RelativeLayout dynamicrelativeLayout;//航班动态
    @ViewInject(R.id.flightticketsearchbootoom_flightcheckin_layout)
    RelativeLayout checkinrelativeLayout;//网上值机

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_flightticketsearchbootomfragment, container,false);
        // Injection has to happen here, before onViewCreated calls setOnClickListener on the tile
        // fields, or those calls would hit null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every tile shares this fragment as listener, so onClick must tell them apart by view id.
        dynamicrelativeLayout.setOnClickListener(this);
        checkinrelativeLayout.setOnClickListener(this);
        flightjieji_layout.setOnClickListener(this);
        flightsongji_layout.setOnClickListener(this);
        lowprice_layout.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Set when leaving for the pickup or drop-off screen and cleared in onResume, so contacts are
     * written back at most once per trip.
     */
    private boolean needrefreshVipTravelfragmentperson = false;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and end tracking calls wrap the whole switch; no case returns early, so the
        // end call runs for every tile.
        MethodInfo.onClickEventEnter(v, FlightTicketSearchBootomFragment.class);
        switch (v.getId()) {
            case R.id.flightticketsearchbootoom_flightdynamic_layout: {
                Intent intent = new Intent(getActivity(), FlightDynamicSearchActivity.class).putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.flightticketsearchbootoom_flightcheckin_layout: {
                startActivity(new Intent(getActivity(), FlightCheckInSearchActivity.class));
                break;
            }
            case R.id.flightticketsearchbootoom_flightjieji_layout: {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                // JUMP_TO 2 is the pickup case and drop-off sends 3. Before leaving, the host's
                // travelFragment.lscontactlist is replaced with the current CacheData.Contacts,
                // giving a snapshot that onResume copies back into the cache.
                intent.putExtra("JUMP_TO", 2);
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.clear();
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.addAll(CacheData.Contacts);
                needrefreshVipTravelfragmentperson = true;
                startActivity(intent);
                break;
            }
            case R.id.flightticketsearchbootoom_flightsongji_layout: {
                Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                // Same steps as pickup, only with JUMP_TO 3.
                intent.putExtra("JUMP_TO", 3);
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.clear();
                ((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist.addAll(CacheData.Contacts);
                needrefreshVipTravelfragmentperson = true;
                startActivity(intent);
                break;
            }
            case R.id.flightticketsearchbootoom_lowprice_layout: {
                // The request is built from an empty BaseRequest's XML and runs inside a progress
                // dialog. Navigation happens only in onSuccess, so the break below runs before any
                // reply arrives.
                new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
                    }
                    @Override
                    public String onSuccess(String result) {
                        // The answer may arrive after the fragment was detached, when getActivity() is null.
                        if (getActivity() == null) {
                            return null;
                        }
                        // When isSuccess is false, the server text from getRtp is shown as a toast
                        // and no screen opens.
                        MembercentMyorderListResponse response = PraseUtils.parseJson(result, MembercentMyorderListResponse.class);
                        if (response.isSuccess()) {
                            // A non-empty Dyjh list opens the list screen. Null or empty opens
                            // MemberCentMyOrderActivity with type "0100", isedit 0 and request
                            // code 100, and that result comes back to this fragment because it
                            // calls the fragment's startActivityForResult.
                            if (response.getDyjh() != null && !response.getDyjh().isEmpty()) {
                                getActivity().startActivity(new Intent(getActivity(), MembercentMyorderListActivity.class));
                            } else {
                                Intent intent = new Intent(getActivity(), MemberCentMyOrderActivity.class);
                                intent.putExtra("type", "0100");
                                intent.putExtra("isedit",0);
                                startActivityForResult(intent, 100);
                            }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }
                });
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onResume() {
        // Acts only after a pickup or drop-off tap, and only when the travel type is "B2G" and
        // CacheB2GData.searchType is 1. Until a resume meets all three conditions, the flag stays
        // set.
        if (needrefreshVipTravelfragmentperson && "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {//B2G 处理
            needrefreshVipTravelfragmentperson= false;
            // Clear then addAll overwrites the global cache with the snapshot taken before
            // leaving, so contact changes made meanwhile are replaced. refreshPersonShow(true)
            // then redraws the persons.
            CacheData.Contacts.clear();
            CacheData.Contacts.addAll(((FlightTicketSearchActivity) getActivity()).travelFragment.lscontactlist);
            ((FlightTicketSearchActivity) getActivity()).travelFragment.refreshPersonShow(true);
        }
        super.onResume();
    }
}

/*
 * Lets the user pick departure and arrival cities and a date, then starts
 * FlightDynamicListingActivity with a GetB2GFlightScheduleRequest built from them. Three child
 * fragments fill the view: a date selector, a city selector and one more panel. Input comes either
 * from the selectors or from a voice dialog, which writes into the selectors and then submits
 * straight away. Both submit paths run checkBaseInfo, which copies the date and cities into fields
 * that dosubmitOrderSearch then reads, so the check must come first. Results returned to this
 * fragment are routed to whichever child owns the request code.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightDepartArriveCityQueryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are filled by the xUtils injection in onCreateView and are null until it has
     * run.
     */
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_startorarrivecity_lineral)
    LinearLayout         startorarrivecity_lineral;
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral)
    LinearLayout         startdate_lineral;

    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_search_voice)
    LinearLayout         search_voice;

    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_submit)
    SubmitButton         submitButton;

    /*
     * 通用接口
     * */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

                                                  // All three callbacks handed to the child fragments
                                                  // are empty, so this screen ignores every event the
                                                  // children report through this interface.
                                                  @Override
                                                  public void refreshTravelXckzInfo(TravelXckzInfo txi) {

                                                  }

                                                  @Override
                                                  public void againGetTravelStandPrice() {

                                                  }

                                                  @Override
                                                  public void refreshTravelType(int travelType) {

                                                  }
                                              };
    /**
     * Both children are created in onViewCreated, so onClick, onActivityResult and checkBaseInfo
     * need the view to exist first, or these references are null.
     */
    public StartorArriveCityFragment cityFragment;
    public StartorArriveDayFragment  startorarrivedayfragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // The inject call must run before onViewCreated uses the annotated fields.
        View mview = inflater.inflate(R.layout.flightdepartarrivecityqueryfragment_layout, container, false);
        x.view().inject(this, mview);
        return mview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // 出发时间
        startorarrivedayfragment = new StartorArriveDayFragment(4, fragmentinterface);
        // 出发到达城市
        cityFragment = new StartorArriveCityFragment(4, fragmentinterface);

        // Both children are built with the mode value 4 and placed with replace in one
        // transaction, so creating the view again swaps out the old children instead of stacking
        // new ones over them.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral, startorarrivedayfragment)
                .replace(R.id.flightdepartarrivecityqueryfragment_layout_startorarrivecity_lineral,
                        cityFragment).commit();
        submitButton.setOnClickListener(this);
        search_voice.setOnClickListener(this);
        // The latest selectable date is the string VeDate.getStringDateShort returns, moved
        // forward by getNextDay with the offset "30".
        String datem = VeDate.getNextDay(VeDate.getStringDateShort(), "30");
        startorarrivedayfragment.setMaxDate(datem);
        // Like the other two, the car-booking fragment goes through the child fragment manager,
        // so it follows this fragment's view.
        initBindFragment();
        // The superclass hook runs only after the children, listeners and date limit are set up.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A new instance is created every time initBindFragment runs, which happens once per view
     * creation.
     */
    FlightDynamicOrderCarFragment orderCarFragment;

    private void initBindFragment() {
        orderCarFragment = new FlightDynamicOrderCarFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flightdepartarrivecityqueryfragment_layout_order_car_layout, orderCarFragment).commit();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo enter/end pair wraps the whole handler, and trackViewOnClick runs after
        // the switch, so each click is reported whatever the view id.
        MethodInfo.onClickEventEnter(v, FlightDepartArriveCityQueryFragment.class);
        switch (v.getId()) {
            case R.id.flightdepartarrivecityqueryfragment_layout_submit:
                dosubmitOrderSearch();
                break;
            case R.id.flightdepartarrivecityqueryfragment_layout_search_voice:
                /*
                 * 语音输入出发到达城市和日期
                 * */
                new VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult voiceResult) {
                        // Only the first recognised entry is used. A null or empty result returns
                        // silently, with no toast.
                        ArrayList<VoiceData> voicedata = voiceResult.getVoiceDatas();
                        if (voicedata == null || voicedata.size() <= 0) return;
                        VoiceData vd = voicedata.get(0);
                        String dpname = vd.getDepName();
                        String dpcode = vd.getDepCode();
                        String arrname = vd.getArrName();
                        String arrcode = vd.getArrCode();
                        String flydate = vd.getDate();
                        // Both CityContent objects are built before the check but are used only
                        // when all five values are non-empty.
                        CityContent cc = new CityContent();
                        cc.setCityName(dpname);
                        cc.setCityCode(dpcode);
                        CityContent cc1 = new CityContent();
                        cc1.setCityName(arrname);
                        cc1.setCityCode(arrcode);
                        if (!TextUtils.isEmpty(dpname) && !TextUtils.isEmpty(dpcode) && !TextUtils.isEmpty(arrname) &&
                                !TextUtils.isEmpty(arrcode) && !TextUtils.isEmpty(flydate)) {
                            // The values are pushed into the children first because checkBaseInfo
                            // reads the date and cities back from the children, not from these
                            // locals.
                            startorarrivedayfragment.setstartdate(flydate);
                            cityFragment.setStartCity(cc);
                            cityFragment.setArriveCity(cc1);
                            dosubmitOrderSearch();
                        } else {
                            // If any value is missing, a toast is shown and the current selections
                            // are left as they were.
                            ToastUtils.Toast_default("语音信息有误,请重新输入!");
                        }
                    }
                }).showVoiceDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /*
    * 提交搜索请求
    * */
    private String startData;

    /**
     * Stops without navigating when checkBaseInfo fails, since that method has already shown the
     * toast. The request carries the date and city codes, while the names travel as separate
     * extras. Putting the request into the Intent requires GetB2GFlightScheduleRequest to be
     * Serializable or Parcelable.
     */
    private void dosubmitOrderSearch() {
        if (!checkBaseInfo()) return;
        GetB2GFlightScheduleRequest flightdynamiclistingrequest = new GetB2GFlightScheduleRequest();
        flightdynamiclistingrequest.setQfrq(startData);
        flightdynamiclistingrequest.setCfcs(startcityCode);
        flightdynamiclistingrequest.setDdcs(arrivecityCode);
        Intent intent = new Intent(getActivity(), FlightDynamicListingActivity.class);
        intent.putExtra("startcityName", startcityName);
        intent.putExtra("arrivecityName", arrivecityName);
        intent.putExtra("flightdynamiclistingrequest", flightdynamiclistingrequest);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data Intent are dropped entirely. Codes 100 and 101 go to the city child
        // and 102 and 103 to the date child. Any other code reaches only the superclass.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    cityFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 101:
                    cityFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 102:
                    startorarrivedayfragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 103:
                    startorarrivedayfragment.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set by checkBaseInfo and kept between submissions. When a child returns a null CityContent,
     * the values from the previous check remain and are validated again.
     */
    private String     startcityName;
    private String     arrivecityName;
    private String     startcityCode;
    private String     arrivecityCode;

    /*
    * 判断基本信息是否填写完整
    * */
    private boolean checkBaseInfo() {
        // The date is stored without any emptiness check, unlike the cities, so whatever the date
        // child returns goes into the request.
        startData = startorarrivedayfragment.getStartData();
        CityContent startcitycontent = cityFragment.getDepartCityContent();
        CityContent arrivecitycontent = cityFragment.getArriveCityContent();
        if (startcitycontent != null) {
            startcityName = startcitycontent.getCityName();
            startcityCode = startcitycontent.getCityCode();
        }

        if (TextUtils.isEmpty(startcityName) || TextUtils.isEmpty(startcityCode)) {
            ToastUtils.Toast_default("出发城市信息有误,请重新选择");
            return false;
        }
        if (arrivecitycontent != null) {
            arrivecityName = arrivecitycontent.getCityName();
            arrivecityCode = arrivecitycontent.getCityCode();
        }
        if (TextUtils.isEmpty(arrivecityName) || TextUtils.isEmpty(arrivecityCode)) {
            ToastUtils.Toast_default("到达城市信息有误,请重新选择");
            return false;
        }
        // Sameness is decided by city code, not name. startcityCode is already known to be
        // non-empty here, so calling equals on it cannot throw.
        if (startcityCode.equals(arrivecityCode)) {
            ToastUtils.Toast_default("出发城市到达城市不能相同!");
            return false;
        }
        return true;
    }
}

/*
 * Lets the user choose a departure city, an arrival city and a date for a flight-status lookup,
 * then sends a schedule request and opens a listing screen with the returned flights. The chosen
 * city codes and query date are kept in fields. The city pickers, the calendar screen, a voice
 * dialog and the swap animation each update some of these fields, and the search tap reads them.
 * onCreateView must run first, because it binds the views, sets today's date and loads the default
 * cities before any click can arrive. After a successful response, the codes and date used are
 * saved to shared preferences. The remaining lifecycle overrides only wrap the superclass call in
 * tracing and analytics hooks.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;

/**
 * Registered as the click listener for every tappable view it binds, so onClick dispatches on the
 * view id.
 */
@Instrumented
public class FlightFilDownFragment extends Fragment implements View.OnClickListener {

    /**
     * Vertical slides for the swap button: the departure label moves down by half the parent's
     * height and the arrival label moves up by the same amount, each over one second.
     */
    private TranslateAnimation arrivecityanimation, startcityanimation;
    private TextView tvDepartureData, tv_flight_arrivalCity, tv_fight_departureCity, tv_flight_search;
    private ImageView cityFightChange;
    private ImageView iv_voice;
    private RelativeLayout rrFlightendCity, rrFlightDepartCity;

    /**
     * 日历选择
     */
    public static final String CHOOSE_DATE = "CHOOSE_DATE";

    /**
     * Used only to launch the listing activity after a successful search; onClick declares its own
     * local intent for the calendar.
     */
    private Intent intent;

    /**
     * 请求到达城市的code
     */
    private static final int ARRIVAL_CITY_REQ_CODE = 100;

    /**
     * 请求出发城市的code
     */
    private static final int DEPARTURE_CITY_REQ_CODE = 101;
    /**
     * 选择日期请求码
     */
    public static final int NOW_DATA = 134;

    /**
     * Replaced by the cityContent extra of every non-null activity result, including calendar
     * results, although only the city cases read it.
     */
    private CityContent mCityContent = new CityContent();
    /**
     * 用于接收城市对象的数据
     */
    private String cityCode,//城市三字码
            cityName,//城市名字，
            asfDepartureCityCode,//出发城市Code
            asfArrivalCityCode;//到达城市Code

    /**
     * Raw date string sent as the query date; set to today in onCreateView and replaced by the
     * calendar or voice result, while the label may show a formatted form of it.
     */
    private String returnDate;
    /**
     * 交换出发城市和到达城市时暂存的城市code
     */
    private String departureCityCode, arrivalCityCode;
    /**
     * 用于接收数据
     */
    private List<FlightData> ftds;
    /**
     * Formats the calendar's returned date for the label only.
     */
    private FlightUtils flightutilsinstance = new FlightUtils();//格式日期
    private String format = "yyyy-MM-dd";//格式日期
    /**
     * First entry of the most recent voice recognition result.
     */
    private VoiceData voicedata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        View view = inflater.inflate(R.layout.act_flight_fil_down, null);
        final RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.ll_flight_data);
        tv_fight_departureCity = (TextView) view.findViewById(R.id.tv_fight_departureCity);
        tv_flight_arrivalCity = (TextView) view.findViewById(R.id.tv_flight_arrivalCity);
        ll.setOnClickListener(this);
        cityFightChange = (ImageView) view.findViewById(R.id.city_fight_change);
        cityFightChange.setOnClickListener(this);
        rrFlightDepartCity = (RelativeLayout) view.findViewById(R.id.rr_flight_departCity);
        rrFlightDepartCity.setOnClickListener(this);
        rrFlightendCity = (RelativeLayout) view.findViewById(R.id.rr_flightend_city);
        rrFlightendCity.setOnClickListener(this);
        tv_flight_search = (TextView) view.findViewById(R.id.tv_flight_search);
        tv_flight_search.setOnClickListener(this);
        tvDepartureData = (TextView) view.findViewById(R.id.tv_departure_data);
        iv_voice = (ImageView) view.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);

        // Must follow the findViewById calls, because getAsseetsFileDefault writes into the city
        // labels and would otherwise meet null views.
        returnDate = VeDate.getStringDateShort();
        tvDepartureData.setText(returnDate);
        getAsseetsFileDefault();
        innitAnimation();
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view,this);
        switch (view.getId()) {
            // Only starts the two slides; labels and codes are exchanged in the departure slide's
            // end listener, so they change once the one-second slide finishes.
            case R.id.city_fight_change:
                //添加动画
                tv_fight_departureCity.startAnimation(startcityanimation);
                tv_flight_arrivalCity.startAnimation(arrivecityanimation);
                break;
            case R.id.ll_flight_data:
                // The calendar range is 30 days either side of today, passed both inside the
                // CalendarAtt and as plain bundle strings.
                CalendarAtt att = new CalendarAtt();
                att.setTitel_value("选择日历");
                att.setDate(VeDate.getStringDateShort());
                att.setFrom("");
                att.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
                att.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
                att.setObj("");

                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", VeDate.getStringDateShort());
                bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
                bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
                bundle.putSerializable("ATT", att);
                intent.putExtras(bundle);
                // The picked date returns in onActivityResult under the NOW_DATA request code.
                startActivityForResult(intent, NOW_DATA);
                break;
            case R.id.rr_flight_departCity://出发城市
                Intent intent1 = new Intent(getActivity(), CityListActivity.class);
                // Both city pickers start the same activity with type 0, so only the request code
                // tells onActivityResult which side to update.
                intent1.putExtra("type", 0);
                startActivityForResult(intent1, DEPARTURE_CITY_REQ_CODE);
                ToastUtils.Toast_default("出发城市");
                break;
            case R.id.rr_flightend_city://到达城市
                Intent intent2 = new Intent(getActivity(), CityListActivity.class);
                intent2.putExtra("type", 0);
                startActivityForResult(intent2, ARRIVAL_CITY_REQ_CODE);
                ToastUtils.Toast_default("到达城市");
                break;
            case R.id.tv_flight_search://搜索内容
                // Reads the code fields rather than the label text; the labels reach the listing
                // screen only as display strings.
                getB2CFlightSchedule(asfDepartureCityCode, returnDate, asfArrivalCityCode);
                break;
            case R.id.iv_voice://语音识别
                // Only the first recognized entry is used, and it starts a search straight away
                // without a separate tap; a null or empty result leaves the form untouched.
                final VoiceDialog vd = new VoiceDialog(getActivity(), 5, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult voiceResult) {
                        if (voiceResult != null) {
                            List<VoiceData> vds = voiceResult.getVoiceDatas();
                            if (vds != null && !vds.isEmpty()) {
                                voicedata = vds.get(0);
                                // A voice search updates the stored codes and date, so a later
                                // tap on search or swap uses what is displayed.
                                returnDate = voicedata.getDate();
                                asfDepartureCityCode = voicedata.getDepCode();
                                asfArrivalCityCode = voicedata.getArrCode();
                                //接收语音识别数据 设置数据
                                tv_fight_departureCity.setText(voicedata.getDepName());
                                tv_flight_arrivalCity.setText(voicedata.getArrName());
                                tvDepartureData.setText(voicedata.getDate());
                                getB2CFlightSchedule(asfDepartureCityCode, returnDate, asfArrivalCityCode);
                            }
                        }
                    }
                });
                vd.showVoiceDialog();
                break;
        }
        // The closing analytics and tracing hooks run after every branch, including ids not
        // handled in the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A null data intent, as when a picker is closed without a choice, leaves every field and
        // label unchanged.
        if (data != null) {
            mCityContent = (CityContent) data.getSerializableExtra("cityContent");
            switch (reqCode) {
                case ARRIVAL_CITY_REQ_CODE://到达城市
                    cityCode = mCityContent.getCityCode();
                    cityName = mCityContent.getCityName();
                    // A city is taken only when both its code and its name are non-empty, so the
                    // code field and its label are replaced together or not at all.
                    if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
                        asfArrivalCityCode = cityCode;
                        tv_flight_arrivalCity.setText(cityName);
                    }
                    break;
                case DEPARTURE_CITY_REQ_CODE://出发城市
                    cityCode = mCityContent.getCityCode();
                    cityName = mCityContent.getCityName();
                    if (!StringUtils.isEmpty(cityCode) && !StringUtils.isEmpty(cityName)) {
                        asfDepartureCityCode = cityCode;
                        tv_fight_departureCity.setText(cityName);
                    }
                    break;
                case NOW_DATA://日历数据的返回
                    // returnDate keeps the string exactly as returned, for use in requests; only
                    // the label gets the version formatted with the yyyy-MM-dd pattern.
                    returnDate = data.getExtras().getString(CHOOSE_DATE);
                    String strtype = flightutilsinstance.formatDateShwo(returnDate, format, true, true, false);
                    tvDepartureData.setText(strtype);
                    break;
            }
        }
    }

    /**
     * 初始化动画
     */
    private void innitAnimation() {

        // Deltas are fractions of the parent: no horizontal movement, vertical from 0 to 0.5 here
        // and from 0 to -0.5 for the arrival slide.
        startcityanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        startcityanimation.setDuration(1000);
        arrivecityanimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.5f);
        arrivecityanimation.setDuration(1000);

        // Only the departure slide has an end listener, so each tap swaps once; the two slides
        // start together and share one duration.
        startcityanimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override

            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // No fill-after is set, so both labels jump back into place when the slide ends,
                // and exchanging their texts at that moment makes the cities appear to have traded
                // places.
                CharSequence cityname = tv_fight_departureCity.getText();
                CharSequence arrivecityname = tv_flight_arrivalCity.getText();
                tv_fight_departureCity.setText(arrivecityname);
                tv_flight_arrivalCity.setText(cityname);
                // The two fields act as temporaries: with departure code X and arrival code Y,
                // arrivalCityCode becomes Y and departureCityCode becomes X, then the arrival code
                // becomes X and the departure code becomes Y.
                arrivalCityCode = asfArrivalCityCode;
                departureCityCode = asfDepartureCityCode;
                asfArrivalCityCode = departureCityCode;
                asfDepartureCityCode = arrivalCityCode;
            }
        });
    }

    /**
     * 获取本地数据
     */
    public void getAsseetsFileDefault() {
        // Default codes come from FlightDynamicsUtils and their display names from the flight city
        // cache; the label shows the cached name while the field holds the code.
        asfDepartureCityCode = FlightDynamicsUtils.defaultToCityCode();
        FlightCity cd = CacheFlightCityCompose.getInstance().getFlightCity(asfDepartureCityCode);

        tv_fight_departureCity.setText(cd.getCityName());
        asfArrivalCityCode = FlightDynamicsUtils.defaultFoCityCode();
        FlightCity cc = CacheFlightCityCompose.getInstance().getFlightCity(asfArrivalCityCode);
        tv_flight_arrivalCity.setText(cc.getCityName());
    }

    /**
     * 请求b2g数据
     *
     * @param asfDepartureCityCode 出发code
     * @param returnDate           日期
     * @param asfArrivalCityCode   到达code
     */
    private void getB2CFlightSchedule(final String asfDepartureCityCode, final String returnDate, final String asfArrivalCityCode) {
        GetB2GFlightScheduleRequest request = new GetB2GFlightScheduleRequest();
        request.setQfrq(returnDate);
        // The two codes are joined with no separator, so codes "AAA" and "BBB" give "AAABBB".
        request.setHbh(asfDepartureCityCode + asfArrivalCityCode);

        // The parameters are compared rather than the fields; when they match, a toast is shown
        // and no network call is made.
        if (asfDepartureCityCode.equals(asfArrivalCityCode)) {
            ToastUtils.Toast_default("出发城市和到达城市不能相同");
            return;
        }


        // The XML form of the request goes to the progress dialog, which runs it and hands the
        // result string to onSuccess, where it is parsed as JSON.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getB2GFlightSchedule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                GetB2GFlightScheduleResponse response = PraseUtils.parseJson(result, GetB2GFlightScheduleResponse.class);
                if (response.isSuccess()) {
                    ftds = response.getHbjh();
                    // The listing extras take the city names and date from the labels, so they
                    // carry display text, not codes.
                    intent = new Intent(getActivity(), FlightDynamicListingActivity.class);
                    intent.putExtra("ftds", (Serializable) ftds);
                    intent.putExtra("tocity", tv_fight_departureCity.getText().toString());
                    intent.putExtra("focity", tv_flight_arrivalCity.getText().toString());
                    intent.putExtra("datatime", tvDepartureData.getText().toString());
                    startActivity(intent);
                    // The codes and date are stored only after a successful response, so a failed
                    // search leaves the stored values as they were.
                    SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", asfDepartureCityCode);
                    SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", asfArrivalCityCode);
                    SharedPreferencesUtils.put("FLIGHT_NAMIC_DATE", returnDate);
                } else {
                    // On an unsuccessful response, the text from getRtp is shown as a toast,
                    // nothing is stored and no screen opens.
                    ToastUtils.Toast_default(response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Like most of the lifecycle overrides below, this only brackets the superclass call with
     * tracing start and end hooks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ActivityInfo.startOnActivityCreated(getActivity(),getClass().getName());
        super.onActivityCreated(savedInstanceState);
        ActivityInfo.endOnActivityCreated(getActivity(),getClass().getName());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(),this);
        super.onCreate(savedInstanceState);
        ActivityInfo.endCreateFragment(getActivity(),this);
    }


    @Override
    public void onDestroyView() {
        ActivityInfo.startOnDestroyView(getActivity(),getClass().getName());
        super.onDestroyView();
        ActivityInfo.endOnDestroyView(getActivity(),getClass().getName());
    }


    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(),this,hidden);
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(),this,hidden);
    }


    /**
     * onPause and onStop each make a single tracing call instead of a start and end pair.
     */
    @Override
    public void onPause() {
        ActivityInfo.pauseFragment(getActivity(),this);
        super.onPause();
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(),this);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        ActivityInfo.endOnResumeFragment(getActivity(),this);
    }


    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(),this);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(),this);
    }


    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityInfo.startOnViewCreated(getActivity(),getClass().getName());
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
        ActivityInfo.endOnViewCreated(getActivity(),getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(),this,isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(),this,isVisibleToUser);
    }
}

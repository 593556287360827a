/*
 * Runs the car-search form. The user picks "now" or "appointment" mode, a use time, a departure
 * and an arrival, or opens the airport or train pickup screen. Every click goes through onClick.
 * Place choices start other activities for a result, and onActivityResult stores the returned Dzdx
 * in depart or arrive and updates their labels. Whether depart is set decides the flow: with no
 * departure, the user picks a city first (request 102) and then a place (DEPART_JUMP). The raw
 * time picked, timeCode, is reused to preset the picker and is sent to the arrival picker.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarSZSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class RentCarSZCarTypeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * All view fields below are filled by x.view().inject in onCreateView and are null until then.
     */
    @ViewInject(R.id.rent_car_sz_car_type_back_to_location)
    ImageView back_to_location;
    @ViewInject(R.id.rent_car_sz_car_type_now_layout)
    RelativeLayout now_layout;
    @ViewInject(R.id.rent_car_sz_car_type_usetime_layout)
    LinearLayout usetime_layout;
    @ViewInject(R.id.rent_car_sz_car_type_depart_layout)
    LinearLayout depart_layout;
    @ViewInject(R.id.rent_car_sz_car_type_now_img)
    ImageView now_img;
    @ViewInject(R.id.rent_car_sz_car_type_now_tv)
    TextView now_tv;
    @ViewInject(R.id.rent_car_sz_car_type_appointment_layout)
    RelativeLayout appointment_layout;
    @ViewInject(R.id.rent_car_sz_car_type_appointment_img)
    ImageView appointment_img;
    @ViewInject(R.id.rent_car_sz_car_type_appointment_tv)
    TextView appointment_tv;
    @ViewInject(R.id.rent_car_sz_car_type_usetime_tv)
    TextView usetime_tv;
    @ViewInject(R.id.rent_car_sz_car_type_depart_tv)
    TextView depart_tv;
    @ViewInject(R.id.rent_car_sz_car_type_airport_layout)
    TextView airport_layout;
    @ViewInject(R.id.rent_car_sz_car_type_train_layout)
    TextView train_layout;

    @ViewInject(R.id.rent_car_sz_car_type_arrive_layout)
    LinearLayout arrive_layout;
    @ViewInject(R.id.rent_car_sz_car_type_arrive_tv)
    TextView arrive_tv;

    /**
     * Raw time string from the picker; it stays null until a time is chosen.
     */
    private String timeCode;
    /**
     * Null until a departure place is returned or set through refreshDepartText(String, Dzdx).
     * While it is null, the departure and arrival taps take their result-driven paths.
     */
    private Dzdx depart;
    /**
     * Reset to null when a newly picked departure is in a different city.
     */
    private Dzdx arrive;
    /**
     * Created on the first use-time tap and reused after that.
     */
    private SpecailCarTimePickerView pickerView;
    /**
     * Request codes for onActivityResult; 102 (city list) is passed as a literal, and its case
     * opens the departure picker in the chosen city.
     */
    private final int DEPART_JUMP = 101;
    private final int ARRIVE_JUMP = 103;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_sz_car_type_fragment,container,false);
        // Injection has to happen here, because onViewCreated registers listeners on the injected
        // fields.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_to_location.setOnClickListener(this);
        now_layout.setOnClickListener(this);
        appointment_layout.setOnClickListener(this);
        airport_layout.setOnClickListener(this);
        train_layout.setOnClickListener(this);
        usetime_layout.setOnClickListener(this);
        depart_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        // Starts in "now" mode, and the use-time label shows its placeholder text.
        doButton(1);
        refreshUseTimeText("");
    }

    /**
     * Changes only the label. Any stored depart is kept, so the next departure tap still uses it.
     */
    public void refreshDepartText(String depart_text) {
        SetViewUtils.setView(depart_tv,depart_text);
    }
    public void refreshDepartText(String depart_text,Dzdx depart) {
        this.depart = depart;
        SetViewUtils.setView(depart_tv,depart_text);
    }
    /**
     * A null, empty or whitespace-only time shows the placeholder. Otherwise the time is formatted
     * for display.
     */
    public void refreshUseTimeText(String time) {
        if (StringUtils.isNotBlank(time)) {
            SetViewUtils.setView(usetime_tv,FormatUtils.formatDateShwo(time,"yyyy-MM-dd HH:mm",false,true,true,true));
        } else {
            SetViewUtils.setView(usetime_tv,"现在用车");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rent_car_sz_car_type_now_layout:
                doButton(1);
                break;
            case R.id.rent_car_sz_car_type_appointment_layout:
                doButton(2);
                break;
            case R.id.rent_car_sz_car_type_airport_layout:
                doButton(3);
                break;
            case R.id.rent_car_sz_car_type_train_layout:
                doButton(4);
                break;
            // Casts the host activity, so this fragment only works inside RentCarSZSearchActivity;
            // any other host throws ClassCastException.
            case R.id.rent_car_sz_car_type_back_to_location:
                ((RentCarSZSearchActivity)getActivity()).backToLocation();
                break;
            case R.id.rent_car_sz_car_type_depart_layout:
                // With no departure, the user first picks a city with MODEL 2 and request code
                // 102. That result then opens the place picker in onActivityResult.
                if (depart==null) {
                    intent = new Intent(getActivity(), CityListActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("MODEL", 2);
                    bundle.putString("TOPVIEW_TITLE", "选择城市");
                    intent.putExtras(bundle);
                    startActivityForResult(intent,102);
                } else {
                    intent = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                    intent.putExtra("title",0);
                    intent.putExtra("NearLocationResponse",depart);
                    startActivityForResult(intent,DEPART_JUMP);
                }
                break;
            case R.id.rent_car_sz_car_type_arrive_layout:
                // The arrival picker gets the departure, the current arrival and timeCode, any of
                // which may be null.
                intent = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                intent.putExtra("title",1);
                intent.putExtra("NearLocationResponse",depart);
                intent.putExtra("NearLocationResponse2",arrive);
                intent.putExtra("time",timeCode);
                // The result is awaited only when there is no departure. With a departure set, the
                // picker starts without a result, so arrive and arrive_tv are not updated by this
                // fragment.
                if (depart==null) {
                    startActivityForResult(intent,ARRIVE_JUMP);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.rent_car_sz_car_type_usetime_layout:
                // The first tap builds the dialog with arguments 3 and 1 and a listener. Later
                // taps call refreshChooseTime with the same arguments and the last picked timeCode
                // before showing it again.
                if (pickerView==null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(true, getActivity(), "用车时间选择", 3, 1, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String showText, String time) {
                            // Keeps the raw time for later presets and the arrival intent, then
                            // shows the formatted form.
                            timeCode = time;
                            refreshUseTimeText(time);
                        }
                    });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(3,1,timeCode);
                    pickerView.show();
                }
                break;
        }
    }

    /**
     * Values 1 and 2 act as a two-way toggle. The chosen option shows its image and dark text, and
     * the other is hidden and gray. Values 3 and 4 open RentCarMeetSentAirportActivity with tag 0
     * or 1 and leave the toggle as it was. Any other value does nothing.
     */
    private void doButton(int index){
        Intent intent;
        if(1 == index || 2 == index)
        {
            SetViewUtils.setVisible(now_img,1 == index);
            SetViewUtils.setVisible(appointment_img,2 == index);
            now_tv.setTextColor(ContextCompat.getColor(getActivity(),1 == index?R.color.text_pale_black:R.color.text_pale_dark_gray));
            appointment_tv.setTextColor(ContextCompat.getColor(getActivity(),2 == index?R.color.text_pale_black:R.color.text_pale_dark_gray));
            return;
        }

        if(3 == index || 4 == index)
        {
            intent = new Intent(getActivity(), RentCarMeetSentAirportActivity.class);
            if(3 == index){ intent.putExtra("tag", 0); }
            else{ intent.putExtra("tag", 1); }
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored. resultCode is never checked, so any returned extras are used.
        if(data!=null) {
            switch (requestCode) {
                case DEPART_JUMP:
                    HotelPoi poi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    // A result with no "HotelPoi" extra leaves the departure unchanged.
                    if (poi!=null) {
                        // A departure in a different city (by getCsbh) clears the arrival label,
                        // since that arrival no longer matches. A first departure, picked after
                        // a city, has no earlier one to compare with.
                        if (depart != null && !poi.getCsbh().equals(depart.getCsbh())) {
                            SetViewUtils.setView(arrive_tv,"");
                            arrive = null;
                        }
                        depart = poi.changeToDzdx();
                        // The label shows the place name from getPnm, not the city.
                        SetViewUtils.setView(depart_tv,poi.getPnm());
                    }
                    break;
                // The Dzdx built here holds only the city id and name. Its place choice comes back
                // as DEPART_JUMP while depart is still null, so the arrival is not cleared on that
                // first pick.
                case 102:
                    CityContent city = (CityContent) data.getSerializableExtra("cityContent");
                    if (city != null) {
                        Dzdx inCity = new Dzdx();
                        inCity.setCsbh(city.getCityId());
                        inCity.setCsmc(city.getCityName());
                        Intent intent = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                        intent.putExtra("title",0);
                        intent.putExtra("NearLocationResponse",inCity);
                        startActivityForResult(intent,DEPART_JUMP);
                    }
                    break;
                case ARRIVE_JUMP:
                    HotelPoi tapoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    if (tapoi!=null) {
                        // The arrival is stored without being checked against the departure city.
                        arrive = tapoi.changeToDzdx();
                        SetViewUtils.setView(arrive_tv,tapoi.getPnm());
                    }
                    break;
            }
        }
    }

}

/*
 * Shows the chosen vehicle's picture, type, seat count and baggage count, plus up to three rule
 * texts in a panel that the header toggles open and shut. Widgets are looked up in
 * onActivityCreated from the view kept in onCreateView, so the host must call refreshVehicleInfo
 * and refreshRuleInfo only after that point. Tapping the header flips isClicked, swaps the arrow
 * icon and animates the rule panel.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

@Instrumented
public class RentCarVehicleInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Filled by findViewById in initWidget; all are null before onActivityCreated runs.
     */
    RelativeLayout vehicle_info_layout;
    ImageView picture_img;
    TextView car_type_tv;
    TextView car_site_number_tv;
    TextView baggage_number_tv;
    ImageView arrow_direction_img;
    LinearLayout rule_layout;
    TextView appointment_rule_tv;
    TextView wait_rule_tv;
    TextView cancel_rule_tv;
    TextView appointment_rule;
    TextView wait_rule;
    TextView cancel_rule;
    LinearLayout appointment_rule_lly;
    LinearLayout wait_rule_lly;
    LinearLayout cancel_rule_lly;

    private View view;
    /**
     * Starts false and flips on every header tap, recording which arrow icon is showing.
     */
    private boolean isClicked;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, as the fragment manager attaches the
        // returned view.
        view = inflater.inflate(R.layout.rent_car_vehicle_info_fragment,container,false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWidget runs here, reading the view stored by onCreateView.
        initWidget();
    }

    private void initWidget(){
        vehicle_info_layout = (RelativeLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_layout);
        picture_img = (ImageView) view.findViewById(R.id.rent_car_vehicle_info_fragment_picture_img);
        car_type_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_car_type_tv);
        car_site_number_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_car_site_number_tv);
        baggage_number_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_baggage_number_tv);
        arrow_direction_img = (ImageView) view.findViewById(R.id.rent_car_vehicle_info_fragment_arrow_direction_img);
        rule_layout = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_rule_layout);
        appointment_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule_tv);
        wait_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule_tv);
        cancel_rule_tv = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule_tv);
        appointment_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule);
        wait_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule);
        cancel_rule = (TextView) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule);
        appointment_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_appointment_rule_lly);
        wait_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_wait_rule_lly);
        cancel_rule_lly = (LinearLayout) view.findViewById(R.id.rent_car_vehicle_info_fragment_cancel_rule_lly);

        vehicle_info_layout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RentCarVehicleInfoFragment.class);
        // Only the header layout is registered with this listener, so other ids fall through to
        // the tracking calls.
        if(v.getId() == R.id.rent_car_vehicle_info_fragment_layout){
            if(isClicked){
                arrow_direction_img.setBackgroundResource(R.mipmap.arrow_top);
                isClicked = false;
            }else{
                arrow_direction_img.setBackgroundResource(R.mipmap.arrow_down);
                isClicked = true;
            }
            // The panel is made visible before each animation; trace from start: first tap sets
            // arrow_down, isClicked true and passes false to the animator, the second sets
            // arrow_top, isClicked false and passes true.
            rule_layout.setVisibility(View.VISIBLE);
            AnimatorUtils.animateForVisableOrGone(rule_layout,!isClicked,null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    public void refreshVehicleInfo(String pictureUrl,String carType,String carSiteNum,String baggageNum){
        // If the picture URL fails to load, icon_car is shown in its place.
        ImageOptions options = TravelLogic.getFailedImage(0,0,R.mipmap.icon_car);
        x.image().bind(picture_img,pictureUrl,options);
        SetViewUtils.setView(car_type_tv,carType);
        SetViewUtils.setView(car_site_number_tv,carSiteNum);
        SetViewUtils.setView(baggage_number_tv,baggageNum);
    }

    /**
     * The String parameters shadow the TextView fields of the same names, so inside this method
     * those names mean the passed text; each rule row is shown only for text that is not null,
     * empty or whitespace.
     */
    public void refreshRuleInfo(String appointment_rule,String wait_rule,String cancel_rule){
        if(StringUtils.isNotBlank(appointment_rule)){
            SetViewUtils.setVisible(appointment_rule_lly,true);
            SetViewUtils.setView(appointment_rule_tv,appointment_rule);
        }else{
            SetViewUtils.setVisible(appointment_rule_lly,false);
        }
        if(StringUtils.isNotBlank(wait_rule)){
            SetViewUtils.setVisible(wait_rule_lly,true);
            SetViewUtils.setView(wait_rule_tv,wait_rule);
        }else{
            SetViewUtils.setVisible(wait_rule_lly,false);
        }
        if(StringUtils.isNotBlank(cancel_rule)){
            SetViewUtils.setVisible(cancel_rule_lly,true);
            SetViewUtils.setView(cancel_rule_tv,cancel_rule);
        }else{
            SetViewUtils.setVisible(cancel_rule_lly,false);
        }
    }

}

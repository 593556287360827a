/*
 * Shows the driver and order card for a special-car order and routes its buttons. After
 * onCreateView, the host fills it in through resreshViewData, refreshTophintText and
 * refreshShowOrderType. resreshViewData also keeps the response that the message and phone buttons
 * read, so it must run before those are tapped. One onClick dispatches the buttons: driver SMS and
 * call, order view and cancel forwarded to a RentCarReservedAvtivity host, screen sharing, and a
 * customer-service call. Each lifecycle override is wrapped in ActivityInfo hooks, and each click
 * handler in MethodInfo enter and end calls, with SensorsDataAutoTrackHelper tracking alongside.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class RemntCatOwnerInfomactionFrangment extends Fragment implements View.OnClickListener {

    private ImageView id_iamge;

    private TextView tv_owner_name;
    private TextView tv_license_plate;
    private TextView tv_models;
    private TextView tophint;
    /**
     * Starts true; the open image's listener flips it and shows or hides driver_layout to match.
     */
    boolean isOpen = true;//车主信息是否展示
    private TextView order_jump;
    private TextView order_cancel;
    private LinearLayout price_lly;
    private TextView price_tv;

    /**
     * Null until resreshViewData runs.
     */
    private CARB2CgetSpecialOrderDetailResponse response;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with endTraceFragment just before the return, so all inflation and binding falls
        // inside the trace.
        ActivityInfo.startTraceFragment(getClass().getName());
        View inflate = inflater.inflate(R.layout.fragment_owner_infomaction,container,false);
        id_iamge = inflate.findViewById(R.id.owner_information_fragment_portrait);
        tv_owner_name = inflate.findViewById(R.id.owner_information_fragment_driver_name);
        tv_license_plate = inflate.findViewById(R.id.owner_information_fragment_driver_plate);
        tv_models = inflate.findViewById(R.id.owner_information_fragment_car_models);
        tophint = inflate.findViewById(R.id.owner_information_fragment_promot);
        // Default portrait; nothing in this class replaces it.
        id_iamge.setImageResource(R.mipmap.icon_driver);

        order_jump = inflate.findViewById(R.id.owner_information_fragment_order_jump);
        order_cancel = inflate.findViewById(R.id.owner_information_fragment_order_cancel);
        price_lly = inflate.findViewById(R.id.owner_information_fragment_price_lly);
        price_tv = inflate.findViewById(R.id.owner_information_fragment_price_tv);

        // All seven views below share this fragment as listener, and onClick tells them apart by
        // id; more_layout matches no case, so a tap on it is only tracked.
        inflate.findViewById(R.id.owner_information_fragment_more_layout).setOnClickListener(this);
        inflate.findViewById(R.id.owner_information_fragment_phone).setOnClickListener(this);
        inflate.findViewById(R.id.owner_information_fragment_message).setOnClickListener(this);
        order_jump.setOnClickListener(this);
        order_cancel.setOnClickListener(this);
        inflate.findViewById(R.id.owner_information_fragment_share).setOnClickListener(this);
        inflate.findViewById(R.id.owner_information_fragment_service).setOnClickListener(this);

        ImageView openImage = inflate.findViewById(R.id.owner_information_fragment_open_img);
        // Final so that the anonymous listener can capture it.
        final LinearLayout driver_layout = inflate.findViewById(R.id.owner_information_fragment_driver_layout);
        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RemntCatOwnerInfomactionFrangment.class);
                // Each tap inverts isOpen, so successive taps alternate hide, show, hide.
                if (isOpen){
                    isOpen=false;
                    SetViewUtils.setVisible(driver_layout,false);
                }else {
                    isOpen=true;
                    SetViewUtils.setVisible(driver_layout,true);
                }
                // Tracking runs after the toggle on every tap.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        ActivityInfo.endTraceFragment(getClass().getName());
        return inflate;
    }

    /**
     * Stores the response for onClick, then writes name, plate and model. A null driver name
     * becomes an empty string before the fixed rating text is appended.
     */
    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response){
        this.response=response;
        SetViewUtils.setView(tv_owner_name,(response.getSjxm()==null?"":response.getSjxm()) +"      4.9好评      543单");
        SetViewUtils.setView(tv_license_plate,response.getCph());
        StringBuffer models=new StringBuffer();

        // A blank or null model description leaves models empty, so an empty string is written
        // rather than null.
        if (StringUtils.isNotBlank(response.getCxms())){
            models.append(response.getCxms());
        }
        SetViewUtils.setView(tv_models,models.toString());
        // Only status "105" shows the price row; other statuses leave the visibility of price_lly
        // as it was.
        if ("105".equals(response.getDdzt())){
            refreshPriceLayoutShow(response);
        }

    }

    /**
     * Makes the price row visible and fills it with the sfje amount.
     */
    private void refreshPriceLayoutShow(CARB2CgetSpecialOrderDetailResponse response){
        SetViewUtils.setVisible(price_lly,true);
        SetViewUtils.setView(price_tv,response.getSfje());

    }

    /**
     * A blank or null hint hides the banner instead of showing empty text; the text is set only
     * when the banner is shown.
     */
    public void refreshTophintText(String hintText){
        if (StringUtils.isNotBlank(hintText)){
            SetViewUtils.setVisible(tophint,true);
            SetViewUtils.setView(tophint,hintText);
        }else {
            SetViewUtils.setVisible(tophint,false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.owner_information_fragment_message://短信
                // The driver number comes from getSjsj; a blank number ignores the tap.
                if (StringUtils.isNotBlank(response.getSjsj())){
                    HotelLogic.callMessage(getActivity(),response.getSjsj(),"");
                }

                break;
            case R.id.owner_information_fragment_phone://电话
                if (StringUtils.isNotBlank(response.getSjsj())){
                    HotelLogic.callPhone(getActivity(),response.getSjsj());
                }
                break;
            case R.id.owner_information_fragment_order_jump://联系司机，查看订单
                // Only a RentCarReservedAvtivity host handles this; under any other host the tap
                // does nothing but tracking.
                if (getActivity() instanceof RentCarReservedAvtivity){
                    ((RentCarReservedAvtivity)getActivity()).LookOrder(v);
                }

                break;
            case R.id.owner_information_fragment_order_cancel://取消订单
                if (getActivity() instanceof RentCarReservedAvtivity){
                    ((RentCarReservedAvtivity)getActivity()).cancelOrder();
                }


                break;
            case R.id.owner_information_fragment_share://分享
                SharedUtils.shareimgwithCurrentImage(getActivity());

                break;
            case R.id.owner_information_fragment_service://客服
                // The customer-service number is read from SharedPreferences under the key PHONE;
                // if it is blank, no call is placed.
                String phone = SharedPreferencesUtils.get("PHONE");
                if (StringUtils.isNotBlank(phone)){
                    HotelLogic.callPhone(getActivity(),phone);
                }

                break;
        }
        // Runs after the switch, so each tap is tracked whichever case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Shows exactly one of the two buttons. "105" or "107" shows order_jump and hides
     * order_cancel; any other value, null included (for example "106"), shows order_cancel and
     * hides order_jump.
     */
    public void refreshShowOrderType(String orderType){

        SetViewUtils.setVisible(order_jump,"107".equals(orderType)||"105".equals(orderType));
        SetViewUtils.setVisible(order_cancel,!("107".equals(orderType))&&!("105".equals(orderType)));


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each lifecycle override below calls super between its ActivityInfo start and end hooks,
        // so the framework's own work falls inside the measured span.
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

    @Override
    public void onPause() {
        // Only a single hook runs before super here, with no matching end call.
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
        // Unlike the other callbacks, super runs first and the generic stopActivity hook follows.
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

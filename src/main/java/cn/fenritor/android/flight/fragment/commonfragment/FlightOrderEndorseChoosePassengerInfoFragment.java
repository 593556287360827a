/*
 * Lists the passengers handed in by a caller, one row each with name, certificate type, formatted
 * id number and, when present, ticket number. refreshChoosedPassengerData stores the list and the
 * listener, clears the old rows and rebuilds them. Checkable passengers get a checkbox whose
 * changes set the checked flag on the passenger object itself and then send the listener the
 * current checked subset. getChoosedPassengers builds that subset from the same flags, so the
 * flags on the passenger objects are the only selection state.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightEndorseChooseInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能: 订单退票改签选乘机人Fragment
 */

public class FlightOrderEndorseChoosePassengerInfoFragment extends BaseFragment {

    @ViewInject(R.id.passengerlineral_titlename)
    TextView titlename;

    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;
    /**
     * Held by reference, so checked flags written here are visible to any other holder of the same
     * passenger objects.
     */
    private List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers;//所有乘机人
    private FlightEndorseChooseInterface passengercabinchooseInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout flightorderdetailrefundchooseorendorsepassengerfragment = (LinearLayout) inflater.inflate(R.layout.flightorderdetailrefundchooseorendorsepassengerfragment, container, false);
        x.view().inject(this, flightorderdetailrefundchooseorendorsepassengerfragment);
        return flightorderdetailrefundchooseorendorsepassengerfragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SetViewUtils.setView(titlename, getResources().getString(R.string.flight_orderendorsechoose_passengertitleinfo));
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshChoosedPassengerData(List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers, FlightEndorseChooseInterface passengercabinchooseInterface) {
        this.choosedpassengers = choosedpassengers;
        this.passengercabinchooseInterface = passengercabinchooseInterface;

        // Old rows are removed first, so a null or empty list leaves the area blank instead of
        // showing the previous passengers; the injected views must exist before this is called.
        if (linealview.getChildCount() > 0) {
            linealview.removeAllViews();
        }
        if (choosedpassengers != null && choosedpassengers.size() > 0) {
            refreshViewShow();
        }
    }

    private void refreshViewShow() {
        for (int i = 0; i < choosedpassengers.size(); i++) {
            // Final so the checkbox listener created in this iteration captures this row's
            // passenger.
            final FlightOrderIsEndorseLegPassengerBean FlightOrderIsEndorseLegPassengerBean = choosedpassengers.get(i);
            View passenger_detail_item;
            passenger_detail_item = LayoutInflater.from(getActivity())
                    .inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
            TextView flight_ticket_passenger_detail_item_name = (TextView) passenger_detail_item.findViewById(R.id.flight_ticket_addpassenger_item_name);//姓名
            TextView flight_ticket_passenger_detail_item_idnumber = (TextView) passenger_detail_item.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);//证件号码
            CheckBox flight_ticket_passenger_checkbox = (CheckBox) passenger_detail_item.findViewById(R.id.flight_ticket_addpassenger_checkbox);
            ImageView flight_ticket_addpassenger_cannotcheckimg = (ImageView) passenger_detail_item.findViewById(R.id.flight_ticket_addpassenger_cannotcheckimg);

            // The certificate type label is set only when the code maps to a non-empty name;
            // otherwise the view keeps its layout text.
            String TicketCertName = OrderLogic.getflightCardNameByCode(FlightOrderIsEndorseLegPassengerBean.getZjlx());
            TextView flight_ticket_addpassenger_item_idtype = (TextView) passenger_detail_item.findViewById(R.id.flight_ticket_addpassenger_item_idtype);
            if (!TextUtils.isEmpty(TicketCertName)){//证件类型
                SetViewUtils.setView(flight_ticket_addpassenger_item_idtype,TicketCertName);
            }

            SetViewUtils.setView(flight_ticket_passenger_detail_item_name, FlightOrderIsEndorseLegPassengerBean.getCjrxm());

            // The id number is shown through a formatting helper that takes the certificate type
            // along with the number, not as raw text.
            String str = CommonlyLogic.formatIDjiamiShow(FlightOrderIsEndorseLegPassengerBean.getZjlx(), FlightOrderIsEndorseLegPassengerBean.getZjhm());
            SetViewUtils.setView(flight_ticket_passenger_detail_item_idnumber, str);

            if (FlightOrderIsEndorseLegPassengerBean.iscanchecked()) {//勾选
                flight_ticket_passenger_checkbox.setVisibility(View.VISIBLE);
                flight_ticket_addpassenger_cannotcheckimg.setVisibility(View.INVISIBLE);
                // The initial state is set before the listener is attached, so restoring a checked
                // flag does not fire the callback or re-send the list.
                flight_ticket_passenger_checkbox.setChecked(FlightOrderIsEndorseLegPassengerBean.isIschecked());

                flight_ticket_passenger_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag is written back to the bean first because getChoosedPassengers
                        // reads it to build the list sent next. The listener is called on every
                        // toggle, including when the last box is cleared, in which case it
                        // receives an empty list.
                        FlightOrderIsEndorseLegPassengerBean.setIschecked(isChecked);
                        passengercabinchooseInterface.refreshEndorseChoosePassenger(getChoosedPassengers());//刷新选择的乘机人列表
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
            } else {
                // Non-checkable passengers get no listener and keep their existing checked flag,
                // so getChoosedPassengers still includes them if that flag is true.
                flight_ticket_passenger_checkbox.setVisibility(View.INVISIBLE);
                flight_ticket_addpassenger_cannotcheckimg.setVisibility(View.VISIBLE);
            }

            LinearLayout passengers_ticket_number_lineral = (LinearLayout) passenger_detail_item.findViewById(R.id.passengers_ticket_number_lineral);//票号行
            TextView passengers_ticket_number = (TextView) passenger_detail_item.findViewById(R.id.passengers_ticket_number);

            String ph = FlightOrderIsEndorseLegPassengerBean.getPh();
            // The ticket-number row is made visible only when a ticket number exists; otherwise it
            // keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(ph)) {
                passengers_ticket_number_lineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(passengers_ticket_number, ph);
            }

            linealview.addView(passenger_detail_item);
        }
    }

    /**
     * 获取选中的乘机人
     */
    public List<FlightOrderIsEndorseLegPassengerBean> getChoosedPassengers() {
        // Returns null when no passengers were set or the list is empty, and an empty list when
        // passengers exist but none is checked; the order follows the input list.
        List<FlightOrderIsEndorseLegPassengerBean> ritempassengers = null;
        if (choosedpassengers != null && choosedpassengers.size() > 0) {
            ritempassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
            for (int i = 0; i < choosedpassengers.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean singlepassenger = choosedpassengers.get(i);
                if (singlepassenger.isIschecked()) { //选中|勾选乘机人
                    ritempassengers.add(singlepassenger);
                }
            }
        }
        return ritempassengers;
    }
}

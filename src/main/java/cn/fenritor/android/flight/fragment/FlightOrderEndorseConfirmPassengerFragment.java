/*
 * Builds one read-only row per passenger in the shared cache list
 * CacheFlightCommonData.endorseChoosedFlightPassengers and adds each row to a single container
 * once the view exists. onCreateView inflates the layout and binds the container. onViewCreated
 * then loops over the list and hands each row to initPassengerViewShow. When a passenger has no
 * csrq value, that row's birthday line opens a date picker. The picker and its owning TextView are
 * held in two fields shared by every row, and a picked date is written both to the row's text and
 * back into the cached bean.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseConfirmPassengerFragment extends BaseFragment {

    /**
     * Holds one inflated row per passenger; it is filled only in onViewCreated.
     */
    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root element to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);

        // Binds the @ViewInject fields to views inside this layout; linealview is null until this
        // runs, so it must come before onViewCreated reads it.
        x.view().inject(this,view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Clears any existing children so rows are never appended on top of earlier ones.
        if (linealview.getChildCount() > 0)
            linealview.removeAllViews();
        // The list holds the cached bean objects themselves, so the setCsrq call in the picker
        // callback changes the same beans that any other reader of this cache sees.
        List<FlightOrderIsEndorseLegPassengerBean> addPassengerList = CacheFlightCommonData.endorseChoosedFlightPassengers;
        // A null or empty list leaves the container with no rows.
        if (addPassengerList!= null && addPassengerList.size() > 0) {

            for (int i = 0; i < addPassengerList.size(); i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = addPassengerList.get(i);
                // Inflated with a null parent, so layout_* attributes on the row's root are not
                // applied until addView gives it default parameters.
                View passengerView = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout, null);
                // The displayed number is 1-based: with three passengers the rows show 1, 2 and 3.
                initPassengerViewShow(passengerView, flightOrderIsEndorseLegPassengerBean, i + 1);
                linealview.addView(passengerView);
            }

        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The single date picker shared by all rows; it stays null until the first birthday click.
     */
    private TimePickerView timePicker;

    /**
     * The birthday TextView that the current picker writes to; it is compared by reference to
     * detect a click on a different row.
     */
    private TextView timePickerOwner;

    private void initPassengerViewShow(View passengerView,
                                       final FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean, int position) {
        TextView passengers_count = (TextView) passengerView
                .findViewById(R.id.passengers_count);
        TextView passengers_name = (TextView) passengerView
                .findViewById(R.id.passengers_name);
        TextView passengers_idcardtype = (TextView) passengerView
                .findViewById(R.id.passengers_idcardtype);
        TextView passengers_idcardnumber = (TextView) passengerView
                .findViewById(R.id.passengers_idcardnumber);


        // Concatenating with an empty string turns the int position into text.
        SetViewUtils.setView(passengers_count, position + "");
        SetViewUtils.setView(passengers_name, flightOrderIsEndorseLegPassengerBean.getCjrxm());
        SetViewUtils.setView(passengers_idcardtype, OrderLogic.getflightCardNameByCode(flightOrderIsEndorseLegPassengerBean.getZjlx()));
        // The ID number is passed through CommonlyLogic.formatIDjiamiShow together with the type
        // code before display, so the row does not show getZjhm() as stored.
        SetViewUtils.setView(passengers_idcardnumber, CommonlyLogic.formatIDjiamiShow(flightOrderIsEndorseLegPassengerBean.getZjlx(), flightOrderIsEndorseLegPassengerBean.getZjhm()));

        LinearLayout ph_ll = (LinearLayout) passengerView
                .findViewById(R.id.passengers_ticket_number_lineral);
        TextView passengers_ticket_number = (TextView) passengerView
                .findViewById(R.id.passengers_ticket_number);
        String ph = flightOrderIsEndorseLegPassengerBean.getPh();
        // The ticket-number line is made visible only when ph is non-empty; otherwise its
        // visibility is left as the layout defines it.
        if (!TextUtils.isEmpty(ph)) {
            ph_ll.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_number, ph);
        }

        LinearLayout birthday_layout = (LinearLayout) passengerView
                .findViewById(R.id.passengers_ticket_number_linear_birthday);
        final TextView ticket_number_birthday = (TextView) passengerView
                .findViewById(R.id.passengers_ticket_number_birthday);
        // The birthday line is always shown, whether or not a value exists.
        birthday_layout.setVisibility(View.VISIBLE);
        String csrq = flightOrderIsEndorseLegPassengerBean.getCsrq();
        // When csrq already has a value, it is shown and no click listener is attached, so that
        // row's birthday cannot be edited here.
        if(csrq!=null&&!"".equals(csrq)){
            SetViewUtils.setView(ticket_number_birthday, csrq);
        }else{
            SetViewUtils.setView(ticket_number_birthday, "请先选择出生日期");
            birthday_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The enter and end tracking calls wrap the whole handler body, so every
                    // return path must pass through onClickEventEnd.
                    MethodInfo.onClickEventEnter(v, FlightOrderEndorseConfirmPassengerFragment.class);
                    // One picker is shared by the whole fragment; it is rebuilt when a different
                    // passenger's row is clicked, so its callback writes to the clicked row.
                    if (timePicker == null || timePickerOwner != ticket_number_birthday) {
                        timePickerOwner = ticket_number_birthday;
                        String currentDate;
                        // A date already chosen for this passenger is the start date; otherwise
                        // the 30-years-back default is used.
                        if (StringUtils.isNotBlank(flightOrderIsEndorseLegPassengerBean.getCsrq())) {
                            // After a pick, the row's text and csrq both hold the same
                            // year-month-day string, so reading the text reopens the picker at the
                            // chosen date.
                            currentDate = ticket_number_birthday.getText().toString();
                        } else {
                            currentDate = VeDate.getDayForPreYear(VeDate.getStringDateShort(), -30);
                        }
                        timePicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "出生日期选择", currentDate, -100, false, new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String min) {
                                // For example, year "1990", month "05" and day "07" produce
                                // "1990-05-07", which is both shown and stored on the bean.
                                SetViewUtils.setView(ticket_number_birthday, year + "-" + month + "-" + day);
                                flightOrderIsEndorseLegPassengerBean.setCsrq(year + "-" + month + "-" + day);

                            }
                        });
                    } else {
                        // The same row was clicked again and a picker exists, so it is reopened as
                        // it is instead of being rebuilt.
                        timePicker.show();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

    }

}

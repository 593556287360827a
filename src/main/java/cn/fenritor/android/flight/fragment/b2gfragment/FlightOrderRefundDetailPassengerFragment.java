/*
 * Lists the passengers of a refund order as one row each. After onCreateView has injected the
 * container, refreshFragment clears it and inflates a row for every entry of getCjrjh(), and
 * initPassengerView fills that row with a 1-based number, name, card type, formatted ID and phone
 * number, passenger type and, when present, ticket number.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundDetailPassengerFragment extends BaseFragment {
    /**
     * Injected in onCreateView; refreshFragment must not run before that.
     */
    @ViewInject(R.id.passenger_lineral)
    LinearLayout passenger_lineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears old rows first so repeated refreshes replace rather than append; a null or empty
     * passenger list leaves the list empty.
     */
    public void refreshFragment(FlightGetRefundInfoByNoResponse response) {
        if (passenger_lineral.getChildCount() > 0){
            passenger_lineral.removeAllViews();
        }
        List<FlightGetRefundDetailPassengerInfoResponse> passengerlist = response.getCjrjh();
        if (passengerlist != null && passengerlist.size() > 0) {
            for (int i = 0; i < passengerlist.size(); i++) {
                FlightGetRefundDetailPassengerInfoResponse passengerinfo = passengerlist.get(i);
                View passengerview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
                initPassengerView(passengerinfo, passengerview, i);
                passenger_lineral.addView(passengerview);
            }
        }
    }

    private void initPassengerView(FlightGetRefundDetailPassengerInfoResponse passengerInfo, View view, int num) {
        TextView passengers_countview = (TextView) view.findViewById(R.id.passengers_count);
        TextView passengers_nameview = (TextView) view.findViewById(R.id.passengers_name);
        TextView passengers_idcardtypeview = (TextView) view.findViewById(R.id.passengers_idcardtype);
        TextView passengers_idcardnumberview = (TextView) view.findViewById(R.id.passengers_idcardnumber);
        TextView passengers_passengertypeview = (TextView) view.findViewById(R.id.passengers_passengertype);
        TextView passengers_passengerphoneview = (TextView) view.findViewById(R.id.passengers_passengerphone);
        TextView passengers_birthdaynumberview = (TextView) view.findViewById(R.id.passengers_birthdaynumber);
        TextView passengers_ticket_numberview = (TextView) view.findViewById(R.id.passengers_ticket_number);
        TextView passengers_ticket_number_tvview = (TextView) view.findViewById(R.id.passengers_ticket_number_tv);
        LinearLayout passengers_ticket_number_lineralview = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
        LinearLayout passengers_birthday_lineralview = (LinearLayout) view.findViewById(R.id.passengers_birthday_lineral);
        LinearLayout passengers_xdz_lineralview = (LinearLayout) view.findViewById(R.id.passengers_xdz_lineral);

        // The list index is zero-based, so the first passenger is shown as "1".
        SetViewUtils.setView(passengers_countview, (num + 1) + "");
        SetViewUtils.setView(passengers_nameview, passengerInfo.getCjrxm());
        SetViewUtils.setView(passengers_idcardtypeview, OrderLogic.getflightCardNameByCode(passengerInfo.getZjlx()));
        // The card type code is passed along so CommonlyLogic.formatIDjiamiShow can format the
        // number for that card type.
        SetViewUtils.setView(passengers_idcardnumberview, CommonlyLogic.formatIDjiamiShow(passengerInfo.getZjlx(), passengerInfo.getZjhm()));
        String cjrlx = passengerInfo.getCjrlx();
        // Codes "1", "2" and "3" map to 成人, 儿童 and 婴儿; any other code is shown as the raw text.
        if ("1".equals(cjrlx)) {//成人
            passengers_passengertypeview.setText("成人");
        } else if ("2".equals(cjrlx)) {//儿童
            passengers_passengertypeview.setText("儿童");
        } else if ("3".equals(cjrlx)) {//婴儿
            passengers_passengertypeview.setText("婴儿");
        } else {
            SetViewUtils.setView(passengers_passengertypeview,cjrlx);
        }
        // Runs after the mapping, so a null or empty code hides the type field regardless of what
        // was set above.
        if (TextUtils.isEmpty(cjrlx)){
            passengers_passengertypeview.setVisibility(View.GONE);
        }else {
            passengers_passengertypeview.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(passengers_passengerphoneview,CommonlyLogic.formatPhonejiamiShow(passengerInfo.getCjrsj()));


        // The ticket-number row is shown only when getPh() is non-empty; otherwise it keeps the
        // layout's own visibility.
        if (!TextUtils.isEmpty(passengerInfo.getPh())) {
            passengers_ticket_number_tvview.setText("票号");
            passengers_ticket_number_lineralview.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_numberview, passengerInfo.getPh());
        }
    }

}

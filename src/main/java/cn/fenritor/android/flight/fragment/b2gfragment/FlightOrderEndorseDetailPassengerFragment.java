/*
 * Lists the passengers of a flight change order, one inflated row for each entry of getCjrjh,
 * numbered from 1. The owning screen passes the order response to refreshFragmentData, which
 * clears the old rows and then builds new ones through initPassengerViewShow. Each row shows name,
 * ID type and masked number, passenger type, masked phone, and the old and new ticket numbers when
 * present.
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
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseDetailPassengerFragment extends BaseFragment {
    /**
     * The row container, bound by the xUtils inject in onCreateView, so refreshFragmentData must
     * come after the view is created.
     */
    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
        x.view().inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshFragmentData(FlightGetChangeOrderByNumRes endorseorderJson) {
        // Clearing first means repeated refreshes replace the rows instead of adding duplicates.
        if (linealview.getChildCount() > 0)
            linealview.removeAllViews();
        List<FlightChangeOrderPassengerInfo> passengers = endorseorderJson.getCjrjh();
        // A null or empty passenger list leaves the container empty.
        if (passengers != null && !passengers.isEmpty())
            for (int index = 0; index < passengers.size(); index++) {
                FlightChangeOrderPassengerInfo p = passengers.get(index);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout_new, null);
                // Passes index + 1 so the first passenger is shown as 1, not 0.
                initPassengerViewShow(view, p, index + 1);
                linealview.addView(view);
            }
    }

    /**
     * Fills one passenger row; index is the 1-based position shown in the count field.
     */
    private void initPassengerViewShow(View view, final FlightChangeOrderPassengerInfo p, int index) {
        TextView count_tv = (TextView) view.findViewById(R.id.passengers_count);
        TextView name_tv = (TextView) view.findViewById(R.id.passengers_name);
        TextView idcardtype_tv = (TextView) view.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber_tv = (TextView) view.findViewById(R.id.passengers_idcardnumber);
        TextView passengertype_tv = (TextView) view.findViewById(R.id.passengers_passengertype);
        TextView grshow_tv = (TextView) view.findViewById(R.id.passengers_passengerphone);

        TextView birthdaynumber = (TextView) view.findViewById(R.id.passengers_birthdaynumber);
        TextView ticket_number_tv = (TextView) view.findViewById(R.id.passengers_ticket_number_tv);
        LinearLayout birthdaylienral = (LinearLayout) view.findViewById(R.id.passengers_birthday_lineral);
        LinearLayout xdzlienral = (LinearLayout) view.findViewById(R.id.passengers_xdz_lineral);
        LinearLayout ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
        TextView ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
        LinearLayout new_ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_newlineral);
        TextView newticket_number = (TextView) view.findViewById(R.id.passengers_ticket_newnumber);

        SetViewUtils.setView(count_tv, "" + index);
        SetViewUtils.setView(name_tv, p.getCjrxm());
        // The ID type code gives the type name, and the same code is passed with the number to
        // formatIDjiamiShow for display.
        SetViewUtils.setView(idcardtype_tv, OrderLogic.getflightCardNameByCode(p.getZjlx()));
        SetViewUtils.setView(idcardnumber_tv, CommonlyLogic.formatIDjiamiShow(p.getZjlx(), p.getZjhm()));
        String cjrlx = p.getCjrlx();
        // cjrlx "1" shows 成人, "2" shows 儿童 and "3" shows 婴儿; any other value is shown as it is, so
        // "4" displays "4".
        if ("1".equals(cjrlx))
            passengertype_tv.setText("成人");
        else if ("2".equals(cjrlx))
            passengertype_tv.setText("儿童");
        else if ("3".equals(cjrlx))
            passengertype_tv.setText("婴儿");
        else
            SetViewUtils.setView(passengertype_tv, cjrlx);
        // A null or empty cjrlx hides the type field so no blank label is left.
        if (TextUtils.isEmpty(cjrlx))
            passengertype_tv.setVisibility(View.GONE);
        else
            passengertype_tv.setVisibility(View.VISIBLE);
        SetViewUtils.setView(grshow_tv, CommonlyLogic.formatPhonejiamiShow(p.getCjrsj()));
        String yph = p.getYph();
        // The old ticket row is made visible only when yph is non-empty; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(yph)) {
            ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(ticket_number, yph);
        }
        String xph = p.getXph();
        // With a non-empty xph, the new ticket row is shown; otherwise ticket_number_tv is set to
        // the label 票号.
        if (!TextUtils.isEmpty(xph)) {
            new_ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(newticket_number, xph);
        } else {
            SetViewUtils.setView(ticket_number_tv, "票号");

        }

    }

}

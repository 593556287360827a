/*
 * Shows the passengers of a refund record in a section that can be expanded and collapsed. isshow
 * selects the form: expanded shows one detail row per passenger with the "收起" label, and collapsed
 * shows a single line of joined names with the "展开" label. refreshFragment rebuilds the detail
 * rows from the response and fills the names line, calling initPassengerView for each row. The
 * click handler on cjrxx flips isshow and applies the matching form.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GpFlightOrderRefundDetailPassengerFragment extends BaseFragment {
    @ViewInject(R.id.cjrxx)
    RelativeLayout cjrxx;
    @ViewInject(R.id.passengerlineral_img)
    ImageView passengerlineral_img;
    @ViewInject(R.id.passengerlineral_imgtext)
    TextView passengerlineral_imgtext;
    @ViewInject(R.id.passenger)
    LinearLayout passenger;
    @ViewInject(R.id.passenger_lineral)
    LinearLayout passenger_lineral;
    @ViewInject(R.id.passenger_lineral_text)
    LinearLayout passenger_lineral_text;
    @ViewInject(R.id.passenger_lineral_nametext)
    TextView passenger_lineral_nametext;
    private View allview;
    private boolean isshow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gpflightorderdetailpassengerfragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Applies the current isshow before the listener is attached. The field belongs to the
        // fragment, so a value set earlier by refreshFragment or a click carries into a recreated
        // view.
        if (isshow == true) {
            passengerlineral_imgtext.setText("收起");
            passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
            passenger_lineral.setVisibility(View.VISIBLE);
            passenger_lineral_text.setVisibility(View.GONE);
        } else {
            passengerlineral_imgtext.setText("展开");
            passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
            passenger_lineral.setVisibility(View.GONE);
            passenger_lineral_text.setVisibility(View.VISIBLE);
        }
        cjrxx.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view,GpFlightOrderRefundDetailPassengerFragment.class);
                // The state is flipped first and the form for the new value is drawn after, so
                // each click alternates between expanded and collapsed.
                isshow = !isshow;
                if (isshow == true) {
                    passengerlineral_imgtext.setText("收起");
                    passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
                    passenger_lineral.setVisibility(View.VISIBLE);
                    passenger_lineral_text.setVisibility(View.GONE);
                } else {
                    passengerlineral_imgtext.setText("展开");
                    passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
                    passenger_lineral.setVisibility(View.GONE);
                    passenger_lineral_text.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 刷新订单乘机人详情信息
     */
    public void refreshFragment(FlightGetRefundInfoByNoResponse response) {
        // Old rows are removed first, so calling refresh again replaces the rows instead of adding
        // to them.
        if (passenger_lineral.getChildCount() > 0) {
            passenger_lineral.removeAllViews();
        }
        List<FlightGetRefundDetailPassengerInfoResponse> passengerList = response.getCjrjh();
        String passengerallname = "";
        // A null or empty passenger list leaves no rows and keeps the previous names line.
        if (passengerList != null && passengerList.size() > 0) {
            // With exactly one passenger the section is forced open: state, icon and visibility
            // switch to the expanded form, but the text label is not changed here.
            if (passengerList.size() == 1) {
                isshow = true;
                passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
                passenger_lineral.setVisibility(View.VISIBLE);
                passenger_lineral_text.setVisibility(View.GONE);
            }
            for (int i = 0; i < passengerList.size(); i++) {
                FlightGetRefundDetailPassengerInfoResponse responseone = passengerList.get(i);
                // Names are joined with three spaces, so A and B give "A   B". While the joined
                // text is still blank, the next name replaces it instead of being appended.
                if (StringUtils.isBlank(passengerallname)) {
                    passengerallname = responseone.getCjrxm();
                } else {
                    passengerallname += "   " + responseone.getCjrxm();
                }
                // Each row is inflated without a parent and then added to the expanded container.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gpflightorderdetail_passenger_layout_new, null);
                initPassengerView(responseone, view, i);
                passenger_lineral.addView(view);
            }
            passenger_lineral_nametext.setText(passengerallname);

        }
    }

    /**
     * Fills one passenger row. The Cbzxmc row appears only when that value is not blank, and the
     * gwy block is always hidden.
     */
    private void initPassengerView(FlightGetRefundDetailPassengerInfoResponse passengerinfo, View view, int position) {
        TextView passengers_count = (TextView) view.findViewById(R.id.passengers_count);
        TextView passengers_name = (TextView) view.findViewById(R.id.passengers_name);
        TextView passengers_idcardtype = (TextView) view.findViewById(R.id.passengers_idcardtype);
        TextView passengers_idcardnumber = (TextView) view.findViewById(R.id.passengers_idcardnumber);
        TextView passengers_passengertype = (TextView) view.findViewById(R.id.passengers_passengertype);
        TextView passengers_passengerphone = (TextView) view.findViewById(R.id.passengers_passengerphone);
        TextView passengers_birthdaynumber = (TextView) view.findViewById(R.id.passengers_birthdaynumber);
        TextView passengers_ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
        TextView passengers_ticket_number_tv = (TextView) view.findViewById(R.id.passengers_ticket_number_tv);
        LinearLayout passengers_ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
        LinearLayout passengers_birthday_lineral = (LinearLayout) view.findViewById(R.id.passengers_birthday_lineral);
        LinearLayout passengers_xdz_lineral = (LinearLayout) view.findViewById(R.id.passengers_xdz_lineral);
        RelativeLayout gwy = (RelativeLayout) view.findViewById(R.id.gwy);
        LinearLayout passengers_cbzx = (LinearLayout) view.findViewById(R.id.passengers_cbzx);
        TextView passengers_cbzx_text = (TextView) view.findViewById(R.id.passengers_cbzx_text);
        if (StringUtils.isNotBlank(passengerinfo.getCbzxmc())) {
            passengers_cbzx.setVisibility(View.VISIBLE);
            passengers_cbzx_text.setText(passengerinfo.getCbzxmc());
        } else {
            passengers_cbzx.setVisibility(View.GONE);
        }
        gwy.setVisibility(View.GONE);
        // The position is zero-based, so the first passenger is shown as 1.
        SetViewUtils.setView(passengers_count, (position + 1) + "");
        SetViewUtils.setView(passengers_name, passengerinfo.getCjrxm());
        SetViewUtils.setView(passengers_idcardtype,  OrderLogic.getflightCardNameByCode(passengerinfo.getZjlx()));
        SetViewUtils.setView(passengers_idcardnumber, CommonlyLogic.formatIDjiamiShow(passengerinfo.getZjlx(), passengerinfo.getZjhm()));
        String type = passengerinfo.getCjrlx();
        // Codes "1", "2" and "3" map to adult, child and infant labels. Any other non-empty value
        // is shown as it is, and an empty value hides the field.
        if ("1".equals(type)) {
            passengers_passengertype.setText("成人");
        } else if ("2".equals(type)) {
            passengers_passengertype.setText("儿童");
        } else if ("3".equals(type)) {
            passengers_passengertype.setText("婴儿");
        } else {
            SetViewUtils.setView(passengers_passengertype, type);
        }

        if (TextUtils.isEmpty(type)) {
            passengers_passengertype.setVisibility(View.GONE);
        } else {
            passengers_passengertype.setVisibility(View.VISIBLE);
        }
        SetViewUtils.setView(passengers_passengerphone, CommonlyLogic.formatPhonejiamiShow(passengerinfo.getCjrsj()));
        String ph = passengerinfo.getPh();
        // The ticket number row is shown only when getPh returns text; otherwise its visibility
        // stays as the layout sets it.
        if (!TextUtils.isEmpty(ph)){
            passengers_ticket_number_tv.setText("票号");
            passengers_ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_number,ph);
        }
    }
}

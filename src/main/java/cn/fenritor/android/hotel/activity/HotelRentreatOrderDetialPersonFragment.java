/*
 * Shows the person-side details of a hotel refund order: onCreateView inflates the layout, binds
 * four text views and a list adapter that starts with no data, then fills them from a response
 * read from the arguments under the key "HoteRefundOrderInfoResponse". refreshPerosnView can be
 * called again later with a newer response. It sets the room type, the first-night price, a night
 * count and an optional rule link that opens a dialog, and it hands the response's list to the
 * adapter.
 */
package cn.fenritor.android.hotel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.HotelRentreatOrderDetailPersonAdapter;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class HotelRentreatOrderDetialPersonFragment extends BaseFragment {
    private TextView roomtype, price, night, rule;
    HotelRentreatOrderDetailPersonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_retrent_order_detail_person_fragment, container, false);
        roomtype = (TextView) view.findViewById(R.id.hotel_retrent_order_detail_person_fragment_roomtype);
        price = (TextView) view.findViewById(R.id.hotel_retrent_order_detail_person_fragment_price);
        night = (TextView) view.findViewById(R.id.hotel_retrent_order_detail_person_fragment_night);
        rule = (TextView) view.findViewById(R.id.hotel_retrent_order_detail_person_fragment_rule);
        ListViewForScrollView listView = (ListViewForScrollView) view.findViewById(R.id.hotel_retrent_order_detail_person_fragment_listview);
        // The adapter starts with null data and only gets rows when refreshPerosnView passes the
        // response's list.
        adapter = new HotelRentreatOrderDetailPersonAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        if (getArguments() != null) {
            final HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
            if (response != null) {
                refreshPerosnView(response);
            }
        }
        return view;
    }

    /**
     * The views and adapter are assigned in onCreateView, so this must only run after that has
     * happened; a null response is ignored.
     */
    public void refreshPerosnView(final HoteRefundOrderInfoResponse response) {
        if (response != null) {

            SetViewUtils.setView(roomtype, response.getFxmc());
            // Only the room type is set when the list is null; the price, night count, rule link
            // and list rows then keep their earlier state.
            if (response.getTfxxjh() != null) {
                // The price is updated only when the list is non-empty, its first element is
                // non-null and that element's first-night price is not blank; otherwise the price
                // view keeps its previous text.
                if(!response.getTfxxjh().isEmpty() && response.getTfxxjh().get(0) != null && StringUtils.isNotBlank(response.getTfxxjh().get(0).getFirstNightPrice())){
                    SetViewUtils.setView(price, "¥" + response.getTfxxjh().get(0).getFirstNightPrice() );
                }
                // For example, a getTjys value of 2 produces the text "(2间夜)".
                SetViewUtils.setView(night, "(" + response.getTjys() + "间夜)");
                if(StringUtils.isNotBlank(response.getQxgz())){
                    SetViewUtils.setVisible(rule, true);
                    // Each refresh replaces the listener; the dialog title is the rule view's
                    // current text and its body is the rule string of the response captured when
                    // the listener was set.
                    rule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, HotelRentreatOrderDetialPersonFragment.class);
                            new PromotDialog(getActivity()).showDialog(rule.getText().toString(), response.getQxgz());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }else{
                    SetViewUtils.setVisible(rule, false);
                }
                adapter.refreshAdapter( response.getTfxxjh());
            }
        }
    }
}

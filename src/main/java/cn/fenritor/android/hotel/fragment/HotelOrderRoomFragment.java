/*
 * Shows a hotel order's room details. onCreateView inflates the layout, caches the widgets in
 * fields, applies the MODEL argument to the header visibility and, when a HotelOrderInfoResponse
 * comes in the arguments, fills the widgets through refreshView. refreshView can also be called
 * later with a new response, but only after onCreateView has set the fields. It writes dates, room
 * text, price and counts, and picks one of three labels for the rule link. The link's click
 * listener opens a PromotDialog showing either the notice infos or the rule text collected in a
 * StringBuilder.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单房间信息
 */
public class HotelOrderRoomFragment extends BaseFragment {
    /**
     * Widget references, assigned once in onCreateView; refreshView dereferences them, so it must
     * not run before the view exists.
     */
    private TextView hotelName, details, name, meals, price, checkin, checkout, night, rule;
    private LinearLayout price_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_room_info_fragment, container, false);
        hotelName = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_hotel);
        details = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_details);
        name = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_name);
        meals = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_meals);
        price_layout = (LinearLayout) view.findViewById(R.id.hotel_order_roominfo_fragment_price_layout);
        price = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_price);
        checkin = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkout);
        night = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_night);
        rule = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_rule);
        // Without arguments nothing is filled and the layout keeps its default texts and
        // visibility.
        if (getArguments() != null) {
            // MODEL defaults to 2 when the key is absent, which hides the header; any value other
            // than 1 or 2 leaves the header and details visibility as the layout defines it.
            int MODEL = getArguments().getInt("MODEL", 2);
            if (1 == MODEL) {
                SetViewUtils.setVisible(hotelName, true);
                SetViewUtils.setVisible(details, false);
            } else if (2 == MODEL) {
                SetViewUtils.setVisible(hotelName, false);
                SetViewUtils.setVisible(details, false);
            }
            // The response is read back as a Serializable under the same key the caller used; a
            // missing key yields null and skips refreshView.
            HotelOrderInfoResponse info = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if (info != null) {
                refreshView(info);
            }

        }
        return view;
    }

    /**
     * Rule label selection, traced: getGngj "0" gives "销售说明"; otherwise getZflx "0" with getSfdb
     * "1" gives "担保规则", and getZflx "1" gives "取消规则", both only when getQxgz is not blank. Any
     * other combination hides the link. When a branch matches but getQxgz is blank, the link's
     * visibility is left unchanged.
     */
    public void refreshView(final HotelOrderInfoResponse response) {
        if (response != null) {
            SetViewUtils.setView(hotelName, response.getJdmc());
            SetViewUtils.setView(checkin, response.getRzrq());
            SetViewUtils.setView(checkout, response.getLdrq());
            SetViewUtils.setView(name, response.getFxmc());
            // Filled before the listener is attached and captured by it, so the dialog shows
            // whatever rule text the branch below appended; it stays empty for the "0" case.
            final StringBuilder builder = new StringBuilder();
            final String gngj = response.getGngj();
            if ("0".equals(gngj)) {
                SetViewUtils.setVisible(rule, true);
                SetViewUtils.setView(rule, "销售说明");
            } else {
                if ("0".equals(response.getZflx()) && "1".equals(response.getSfdb())) {
                    if (StringUtils.isNotBlank(response.getQxgz())) {
                        SetViewUtils.setVisible(rule, true);
                        SetViewUtils.setView(rule, "担保规则");
                        builder.append(response.getQxgz());
                    }

                } else if ("1".equals(response.getZflx())) {
                    if (StringUtils.isNotBlank(response.getQxgz())) {
                        SetViewUtils.setVisible(rule, true);
                        SetViewUtils.setView(rule, "取消规则");
                        builder.append(response.getQxgz());
                    }
                } else {
                    SetViewUtils.setVisible(rule, false);
                }
            }

            // The listener is set on every call, even when the link is hidden, and replaces any
            // listener set by an earlier refreshView.
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // onClickEventEnter and onClickEventEnd bracket the handler body, and the
                    // Sensors tracking call sits just before the end, so every new exit path must
                    // keep both calls.
                    MethodInfo.onClickEventEnter(v, HotelOrderRoomFragment.class);
                    if ("0".equals(gngj)) {
                        PromotDialog dialog = new PromotDialog(getActivity());
                        // The dialog title is the link's current text, so it always matches the
                        // label chosen in refreshView.
                        dialog.showDialog(rule.getText().toString(), response.getYdxzNoticeInfos());
                    } else {
                        PromotDialog dialog = new PromotDialog(getActivity());
                        dialog.showDialog(rule.getText().toString(), builder.toString());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // Only the first rate entry is shown; with a null or empty list the price view keeps
            // its previous text.
            if (response.getMrjgjh() != null && !response.getMrjgjh().isEmpty()) {
                RatePrice ratePrice = response.getMrjgjh().get(0);
                if (ratePrice != null) {
                    SetViewUtils.setView(price, "¥" + ratePrice.getXsj());
                }
            }
            // For example, 2 rooms and 3 room-nights render as "2间房/3间夜".
            SetViewUtils.setView(night, response.getFjsl() + "间房/" + response.getJys() + "间夜");
            SetViewUtils.setView(meals, response.getSfhz());
        }

    }
}

/*
 * Shows a hotel order's room details, with a separate layout for each of the two values of
 * getGngj. onCreateView binds the widgets, applies MODEL to the header visibility and passes the
 * serialized HotelOrderInfoResponse to refreshView. For "0", refreshView shows the guest-count row
 * and takes a notice string from the host activity. For any other value, it shows the room name,
 * payment mode, order status, an optional image and the arrival time. Both branches then share the
 * guarantee notice, header, dates, counts, meals and adult and child counts. The shared part is
 * written after the branch, so it overrides anything the branch set on those widgets.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderSuccessActivity;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * 国际订单房间信息
 */
public class HotelOrderRoomInternationalFragment extends BaseFragment {
    /**
     * All widget fields are bound in onCreateView; refreshView relies on every one of them being
     * non-null.
     */
    private TextView hotelName, meals, checkin, checkout;
    private TextView adultcount, childrencount, nightcount, roomcount, rzldnoticetv;
    private LinearLayout meals_lineral;
    private LinearLayout rzrslineral, gninfolineral;
    private TextView fxmctv;
    private TextView danbaonoticetv, yforxftv, orderstatustv;
    private ImageView ygysimg;
    private LinearLayout gnddsjlineral;
    private TextView gnddsjtv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_room_info_internationalfragment, container, false);
        hotelName = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_hotel);//酒店名称
        gninfolineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gninfolineral);  //国内酒店显示
        meals_lineral = (LinearLayout) view.findViewById(R.id.hotel_order_roominfo_fragment_meals_lineral);  //包含早餐
        meals = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_meals);       //包含早餐 为空的时候不显示
        danbaonoticetv = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_danbaonoticetv);  //担保提示
        yforxftv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_yforxftv);  //国内酒店支付方式
        orderstatustv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_orderstatus);  //订单状态
        ygysimg = (ImageView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_ygysimg); //员工预订  与  预算显示
        gnddsjlineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gnddsjlineral); //国内酒店到店时间
        gnddsjtv = (TextView) view.findViewById(R.id.hotel_order_room_info_internationalfragment_gnddsjtv);//国内酒店到店时间
        fxmctv = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_fxmc);  //房型信息显示名称
        checkin = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkin);  //入住时间
        checkout = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_checkout); //离店时间
        rzrslineral = (LinearLayout) view.findViewById(R.id.hotel_order_room_info_internationalfragment_rzrslineral);  //国际酒店显示（入住人显示）

        adultcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_adultcount);  //成人人数
        childrencount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name_childrencount);  //儿童人数
        nightcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount); //几间夜
        roomcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roomcount);  //间数
        rzldnoticetv = (TextView) view.findViewById(R.id.hotel_order_roominfo_fragment_rzldnotice); //国际酒店提示

        if (getArguments() != null) {
            // MODEL defaults to 2 when absent. 1 shows the header and 2 hides it; other values
            // keep the layout's visibility.
            int MODEL = getArguments().getInt("MODEL", 2);
            if (1 == MODEL) {
                SetViewUtils.setVisible(hotelName, true);
            } else if (2 == MODEL) {
                SetViewUtils.setVisible(hotelName, false);
            }
            // refreshView runs only when a response was stored under this key, so a fragment
            // created without it shows the bare layout.
            final HotelOrderInfoResponse info = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
            if (info != null) {
                refreshView(info);
            }

        }
        return view;
    }

    /**
     * 刷新视图信息
     */
    public void refreshView(final HotelOrderInfoResponse response) {
        // Every comparison is against literal strings, so a null value simply falls into the else
        // branch.
        String gngj = response.getGngj();//0 国际 1 国内
        if ("0".equals(gngj)) {  //国际
            fxmctv.setVisibility(View.GONE);
            rzrslineral.setVisibility(View.VISIBLE);
            // The notice is read from a field of the host activity. Any exception, such as a host
            // of a different activity type, leaves the notice view unchanged.
            try {
                String rzldnotice = ((HotelInternationalOrderSuccessActivity) getActivity()).rzldnotice;
                if (!TextUtils.isEmpty(rzldnotice)) {
                    SetViewUtils.setView(rzldnoticetv, rzldnotice);
                }
            } catch (Exception e) {

            }
            // For this branch the domestic-only blocks are hidden, so a response that switches
            // type on a later refresh does not leave stale rows visible.
            gninfolineral.setVisibility(View.GONE);
            gnddsjlineral.setVisibility(View.GONE);
        } else { //国内
            rzrslineral.setVisibility(View.GONE);
            fxmctv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(fxmctv, response.getFxmc());
            rzldnoticetv.setVisibility(View.GONE);
            gninfolineral.setVisibility(View.VISIBLE);
            // Any value other than "0", including null, is shown as online payment.
            if ("0".equals(response.getZflx())) {//到店付
                SetViewUtils.setView(yforxftv, "到店付  到酒店前台支付。");
            } else {
                SetViewUtils.setView(yforxftv, "在线付  在线支付，支付后为您保留房间使用权。");
            }

            // For example, status "A" with a VIP status "B" renders as "A|B"; a blank VIP status
            // renders just "A".
            StringBuilder ddstring = new StringBuilder();
            ddstring.append(response.getZtmc());
            if (StringUtils.isNotBlank(response.getVipztmc())) {
                ddstring.append("|").append(response.getVipztmc());
            }
            SetViewUtils.setView(orderstatustv, ddstring.toString());

            // The image is shown only for the "B2G" travel type. For getCllx values other than "1"
            // or "2" it stays visible but keeps its previous image.
            if ("B2G".equals(apptraveltype)) {
                String cllx = response.getCllx();//1.预订2.预算
                if ("1".equals(cllx)) {
                    ygysimg.setImageResource(R.mipmap.yg);
                } else if ("2".equals(cllx)) {
                    ygysimg.setImageResource(R.mipmap.ys);
                }
                ygysimg.setVisibility(View.VISIBLE);

            } else {
                ygysimg.setVisibility(View.GONE);
            }
            gnddsjlineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(gnddsjtv, response.getArriveTime());
        }


        // The guarantee notice is shown only for the exact value "1", in both branches.
        if ("1".equals(response.getSfdb())) {  //是否担保
            danbaonoticetv.setVisibility(View.VISIBLE);
        } else {
            danbaonoticetv.setVisibility(View.GONE);
        }

        if (response != null) {
            // 国际酒店显示房型名称，国内酒店显示酒店名称
            if ("0".equals(gngj)) {
                // The same header view shows getFxmc for "0" and getJdmc otherwise, matching the
                // room-name row that the "0" branch hides.
                SetViewUtils.setView(hotelName, response.getFxmc());
            } else {
                SetViewUtils.setView(hotelName, response.getJdmc());
            }


            SetViewUtils.setView(checkin, response.getRzrq());
            SetViewUtils.setView(checkout, response.getLdrq());

            // The builder is filled under the same getZflx and getSfdb conditions as the rule link
            // in HotelOrderRoomFragment.
            StringBuilder builder = new StringBuilder();
            if ("0".equals(response.getZflx()) && "1".equals(response.getSfdb())) {
                if (StringUtils.isNotBlank(response.getQxgz())) {
                    builder.append(response.getQxgz());
                }

            } else if ("1".equals(response.getZflx())) {
                if (StringUtils.isNotBlank(response.getQxgz())) {
                    builder.append(response.getQxgz());
                }
            }

            if (response.getMrjgjh() != null && !response.getMrjgjh().isEmpty()) {
                RatePrice ratePrice = response.getMrjgjh().get(0);
            }
            /**
             * 几间夜、房间数、入住人
             */
            SetViewUtils.setView(nightcount, response.getJys());
            // Room and night counts are written unformatted here, unlike the combined text in
            // HotelOrderRoomFragment.
            SetViewUtils.setView(roomcount, response.getFjsl());

            // The whole meals row is hidden when getSfhz is null or empty, rather than showing an
            // empty label.
            if (TextUtils.isEmpty(response.getSfhz())) {
                SetViewUtils.setVisible(meals_lineral, false);
            } else {
                SetViewUtils.setVisible(meals_lineral, true);
                SetViewUtils.setView(meals, response.getSfhz());
            }


            // An empty or null adult count falls back to "0", rendering "成人0人"; a value of "2"
            // renders "成人2人".
            String adultstring = TextUtils.isEmpty(response.getAdult()) ? "0" : response.getAdult();
            SetViewUtils.setView(adultcount, "成人" + adultstring + "人");//成人

            // The children count uses the same fallback, so a missing value reads "儿童0人".
            String childrenstring = TextUtils.isEmpty(response.getChild()) ? "0" : response.getChild();
            SetViewUtils.setView(childrencount, "儿童" + childrenstring + "人");//儿童


        }
    }
}

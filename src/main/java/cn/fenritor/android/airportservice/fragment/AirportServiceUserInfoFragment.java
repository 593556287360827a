/*
 * Lists the people on an order, one inflated row each, inside item_layout. The rows come either
 * from the "OrderDetailUserInfo" argument in onViewCreated or from a later refreshView call.
 * addViews clears the layout and then adds a row for each entry. Each row shows the name, a masked
 * phone number, a card type label, a masked card number, a marker driven by bzFlg, and a service
 * code styled by khzt.
 */
package cn.fenritor.android.airportservice.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceUserInfoFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_user_info_fragment_item_layout)
    LinearLayout item_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_user_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // An unchecked cast of the serialized list. A missing key yields null, which
            // refreshView ignores.
            refreshView((ArrayList) getArguments().getSerializable("OrderDetailUserInfo"));
        }

    }

    public void refreshView(ArrayList<OrderDetailUserInfo> data) {
        // A null or empty list leaves the rows already shown, because only addViews clears
        // item_layout.
        if (data != null && !data.isEmpty()) {
            addViews(data);
        }
    }

    public void addViews(List<OrderDetailUserInfo> datas) {
        // An empty list returns before removeAllViews, so old rows stay; any non-empty list
        // replaces all rows.
        if (datas.isEmpty()) {
            return;
        }
        item_layout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            OrderDetailUserInfo monitorsLogs = datas.get(i);
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.airport_service_user_info_fragment_item, null);
            // The tag holds the row's index in datas.
            view.setTag(i);

            LinearLayout service_num_layout = (LinearLayout) view.findViewById(R.id.airport_service_user_info_fragment_service_num_layout);
            TextView name = (TextView) view.findViewById(R.id.airport_service_user_info_fragment_name);
            TextView tv_card_type = (TextView) view.findViewById(R.id.tv_card_type);
            TextView card_number = (TextView) view.findViewById(R.id.airport_service_user_info_fragment_card_number);
            TextView phone = (TextView) view.findViewById(R.id.airport_service_user_info_fragment_phone);
            TextView service_num = (TextView) view.findViewById(R.id.airport_service_user_info_fragment_service_num);
            TextView tv_bzFlg = (TextView) view.findViewById(R.id.tv_bzFlg);

            String sj = monitorsLogs.getSjh();
            String zjlx = monitorsLogs.getZjlx();
            SetViewUtils.setView(name, monitorsLogs.getXm());
            // The phone is passed through CommonlyLogic.formatPhonejiamiShow before display, and
            // the card number is formatted together with its zjlx just below.
            SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(sj));
            // The label is changed only for this zjlx; for every other value the row keeps the
            // label text from its layout.
            if (!TextUtils.isEmpty(monitorsLogs.getZjlx()) && monitorsLogs.getZjlx().equals("1003401")) {//1003401(身份证)
                tv_card_type.setText("身份证：");
            }
            SetViewUtils.setView(card_number, CommonlyLogic.formatIDjiamiShow(zjlx, monitorsLogs.getZjhm()));

            String bzFlg = monitorsLogs.getBzFlg();
            // The marker is visible only when bzFlg is exactly "1"; null, empty or any other value
            // hides it.
            if (!TextUtils.isEmpty(bzFlg) && bzFlg.equals("1")) {
                tv_bzFlg.setVisibility(View.VISIBLE);
            } else {
                tv_bzFlg.setVisibility(View.GONE);
            }

            // A blank fwyym hides the whole service code layout. When a code is present, khzt "1"
            // greys it and strikes it through, "2" only greys it, and any other value keeps the
            // layout's own colour.
            if (StringUtils.isNotBlank(monitorsLogs.getFwyym())) {
                SetViewUtils.setVisible(service_num_layout, true);
                SetViewUtils.setView(service_num, monitorsLogs.getFwyym());
                if ("1".equals(monitorsLogs.getKhzt())) {
                    service_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                    // setFlags sets the paint's flags to exactly STRIKE_THRU_TEXT_FLAG; it does
                    // not add it to the flags already set.
                    service_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else if ("2".equals(monitorsLogs.getKhzt())) {
                    service_num.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_pale_dark_gray));
                }
            } else {
                SetViewUtils.setVisible(service_num_layout, false);
            }

            item_layout.addView(view);
        }
    }
}

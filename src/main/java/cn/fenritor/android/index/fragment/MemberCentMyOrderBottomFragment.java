/*
 * Shows a bottom bar with a confirm button and a summary line in which the price part is drawn in
 * the price colour. xUtils injects the two views in onCreateView, and onViewCreated then wires the
 * button. A click is forwarded to a host activity picked by type: 1 goes to
 * MemberCentAllThemeActivity, 2 goes to TravelKeywordNewSearchActivity, and any other value only
 * runs the click-tracking hooks. Hosts push new text through refreshView whenever the selection
 * changes.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description  底部价格
 */

public class MemberCentMyOrderBottomFragment extends BaseFragment {
    @ViewInject(R.id.bottom_btn_confirm_btn)
    Button confirm_btn;
    @ViewInject(R.id.bottom_btn_choose_number_tv)
    TextView choose_number_tv;
    /**
     * Chooses which host activity gets the confirm event. The no-argument constructor leaves it at
     * 0, and Android uses that constructor when it recreates a fragment, so a recreated instance
     * forwards no clicks.
     */
    int type;
    public MemberCentMyOrderBottomFragment(int type) {
        this.type = type;
    }
    public MemberCentMyOrderBottomFragment(){
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_my_order_bottom_fragment, container, false);
        // Fills the @ViewInject fields from the inflated view; onViewCreated relies on confirm_btn
        // being set here.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the tracking bracket that onClickEventEnd closes below, so both calls must
                // stay around the forwarded event.
                MethodInfo.onClickEventEnter(v, MemberCentMyOrderBottomFragment.class);
                // The cast assumes the host matches type; a fragment created with type 1 inside
                // any activity other than MemberCentAllThemeActivity throws ClassCastException on
                // click.
                if(1 == type){
                    ((MemberCentAllThemeActivity)getActivity()).implementConfirmEvent();
                }else if(2 == type){
                    ((TravelKeywordNewSearchActivity)getActivity()).implementConfirmEvent();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }
    public void refreshView(String choose_number, String choose_price){
        // choose_number is the whole line and choose_price is the part to colour; the colour is
        // resolved from the current activity.
        formatShow(choose_number, choose_number_tv, choose_price, ContextCompat.getColor(getActivity(),R.color.price_color));
    }
    /**
     * Colours only the first occurrence of price. For example, all_price "2 items 30.00" with
     * price "30.00" gives indexOf 8, so the span covers 8 to 13. A blank all_price or a null view
     * leaves the text as it was. A blank or absent price shows the text uncoloured.
     */
    public void formatShow(String all_price, TextView all_price_number_tv, String price, int price_color){
        if(all_price_number_tv != null && StringUtils.isNotBlank(all_price)){
            SpannableString span = new SpannableString(all_price);
            if(StringUtils.isNotBlank(price)) {
                int number_mark = all_price.indexOf(price);
                if (number_mark != -1) {
                    span.setSpan(new ForegroundColorSpan(price_color), number_mark, number_mark + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            all_price_number_tv.setText(span);
        }
    }
}

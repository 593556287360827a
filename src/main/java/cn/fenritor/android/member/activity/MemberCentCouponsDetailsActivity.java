/*
 * Shows one coupon card passed in through the launching Intent and lets the user buy it.
 * initWidget reads the MemberCentTicketListinfo extra into a field, refreshView copies its values
 * into the injected views, and onClick uses the same field to build a one-order payment request
 * for WXPayEntryActivity. When the extra is missing, the field stays null, the views keep their
 * layout content and the buy button does nothing.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_coupons_details_activity)
public class MemberCentCouponsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_coupons_details_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_coupons_details_layout)
    LinearLayout layout;
    @ViewInject(R.id.member_cent_coupons_details_productname_tv)
    TextView productname_tv;
    @ViewInject(R.id.member_cent_coupons_details_cardprice_tv)
    TextView cardprice_tv;
    @ViewInject(R.id.member_cent_coupons_details_date_tv)
    TextView date_tv;
    @ViewInject(R.id.member_cent_coupons_details_details_tv)
    TextView details_tv;
    @ViewInject(R.id.member_cent_coupons_details_submitbutton)
    SubmitButton submitbutton;
    @ViewInject(R.id.member_cent_coupons_details_ticketnum_tv)
    TextView ticketnum_tv;

    /**
     * Set only in initWidget from the Intent extra and read by both refreshView and the click
     * handler, so refreshView is only called once this is non-null.
     */
    MemberCentTicketListinfo memberCentTicketListinfo;

    @Override
    public void initWidget() {
        topView.setTitle("卡券详情");
        submitbutton.setOnClickListener(this);
        memberCentTicketListinfo = (MemberCentTicketListinfo) getIntent().getSerializableExtra("MemberCentTicketListinfo");
        if (null != memberCentTicketListinfo) {
            refreshView();
        }
    }

    public void refreshView() {
        SetViewUtils.setView(productname_tv, memberCentTicketListinfo.getMc());
        SetViewUtils.setView(cardprice_tv, memberCentTicketListinfo.getJe());
        SetViewUtils.setView(date_tv, FormatUtils.formatCouponsDate(memberCentTicketListinfo.getYxq()));
        SetViewUtils.setView(details_tv, memberCentTicketListinfo.getSygz());
        // The count line is written only for a non-blank getZhs, so a value of "3" shows "含3张券"
        // and a blank value leaves the view as laid out.
        if (StringUtils.isNotBlank(memberCentTicketListinfo.getZhs())) {
            SetViewUtils.setView(ticketnum_tv, "含" + memberCentTicketListinfo.getZhs() + "张券");
        }
        // Only getKjlx values "2" and "3" pick a background; any other value keeps the layout's
        // own background.
        if ("2".equals(memberCentTicketListinfo.getKjlx())) {
            layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
        }
        if ("3".equals(memberCentTicketListinfo.getKjlx())) {
            layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
        }
        // The price is joined as text, so a getGmje of "99" gives the button label "99元购买".
        SetViewUtils.setView(submitbutton, memberCentTicketListinfo.getGmje() + "元购买");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking hooks bracket the whole handler: the enter call runs first, and the track
        // and end calls run after the switch whichever branch is taken.
        MethodInfo.onClickEventEnter(v, this);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.member_cent_coupons_details_submitbutton:
                if (null != memberCentTicketListinfo) {
                    intent = new Intent(this, WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", "80");
                    // Concatenating with an empty string stores the text form of whatever
                    // getSearchType returns.
                    bundle.putString("CLLX", "" + CacheB2GData.getSearchType());
                    // The payment screen receives a list holding exactly one order, whose number
                    // is the ticket's getBh and whose amount is getGmje, while its product and
                    // order type codes are fixed.
                    List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                    OrderInfo order = new OrderInfo();
                    order.setDdbh(memberCentTicketListinfo.getBh());
                    order.setCpbh("0000");
                    order.setDdlx("00008");
                    order.setDdje(memberCentTicketListinfo.getGmje());
                    orderInfos.add(order);
                    // The cast is needed because putSerializable takes a Serializable and the List
                    // interface does not declare it; the runtime ArrayList does implement it.
                    bundle.putSerializable("OrderInfos", (Serializable) orderInfos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}

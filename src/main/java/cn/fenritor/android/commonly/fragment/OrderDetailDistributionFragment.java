/*
 * Shows an order's invoice, recipient and shipping details, plus two optional courier sections.
 * onCreateView binds every view and, when the arguments carry an OrderDetailDistribution, fills
 * the invoice and recipient fields through refreshView; callers can call refreshView again later
 * with new data. setEditVisibleOrGone and setBackVisibleOrGone switch the outgoing and return
 * courier sections and fill them only when showing them, while setInvoiceVisibleOrGone only
 * switches the invoice block. These public methods use view fields assigned in onCreateView, so
 * they must run after the view is created.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailDistributionFragment extends BaseFragment
{
    private TextView rise;//发票抬头
    private TextView type;//发票类型
    private TextView info;//发票明细
    private TextView identification;//识别号
    private TextView recipients;//收件人
    private TextView address;//收货地址
    private TextView phone;//手机号码
    private TextView distribution_model;//配送方式
    private TextView price;//运费
    private TextView company_address;//寄件地址
    private TextView company;//快递公司
    private TextView company_number;//快递单号
    private TextView company_tel;//快递电话
    /**
     * These are the container rows whose visibility refreshView and the public setters switch. The
     * first_* rows wrap the invoice title and type lines, and first_split_view is the divider
     * between them.
     */
    private LinearLayout invoice_layout,ps_layout,back_layout,first_lly,first_distribution_lly,first_type_lly;
    private View first_split_view;
    private TextView backCompany_tv,backNum_tv,backAddress_tv,backTel_tv;
    boolean isEdit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View allView = inflater.inflate(R.layout.order_detail_distribution_fragment, container,false);
        rise= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_rise);
        type= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_type);
        info= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_info);
        identification= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_identification);
        recipients= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_recipients);
        address= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_address);
        phone= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_phone);
        distribution_model= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_model);
        price= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_price);
        invoice_layout=(LinearLayout) allView.findViewById(R.id.order_detail_distribution_invoice_layout);
        company_address= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_send_address_tv);
        company= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_send_company_tv);
        company_number= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_send_companynum_tv);
        company_tel= (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_send_tel_tv);
        ps_layout = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_pf);
        backCompany_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_company_tv);
        backNum_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_num_tv);
        backAddress_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_drress_tv);
        backTel_tv = (TextView) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_back_tel_tv);
        back_layout = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_distribution_goback_layout);
        first_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_lly);
        first_split_view = allView.findViewById(R.id.order_detail_distribution_fragment_first_split_view);
        first_distribution_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_distribution_lly);
        first_type_lly = (LinearLayout) allView.findViewById(R.id.order_detail_distribution_fragment_first_type_lly);
        // Arguments are optional. Without them the fields keep their layout defaults until a
        // caller invokes refreshView.
        if(getArguments()!=null){
            refreshView((OrderDetailDistribution)getArguments().getSerializable("OrderDetailDistribution"));
        }
        return allView;
    }

    /**
     * A null distribution leaves every view untouched. The freight line is set only when a freight
     * value is present, so otherwise any earlier price text stays on screen.
     */
    public void refreshView(OrderDetailDistribution distribution) {
        if(distribution!=null){
            SetViewUtils.setVisible(first_distribution_lly, StringUtils.isNotBlank(distribution.getFptt()));

            SetViewUtils.setView(rise, distribution.getFptt());
            // The type code is mapped as follows: "1" shows 公司 (company) and "2" shows 个人
            // (individual). Any other non-blank value is shown as it is, and a blank value gives
            // an empty string, which hides the type row below.
            StringBuilder fplx = new StringBuilder();
            if("1".equals(distribution.getFplx())){
                fplx.append("公司");
            }else if("2".equals(distribution.getFplx())){
                fplx.append("个人");
            }else {
                fplx.append(StringUtils.isNotBlank(distribution.getFplx())?distribution.getFplx():"");
            }
            SetViewUtils.setVisible(first_type_lly, StringUtils.isNotBlank(fplx.toString()));

            // The divider appears only when both title and type are present, while the outer row
            // appears when either one is. For example, title "X" with a blank type makes
            // first_distribution_lly and first_lly visible and hides first_type_lly and the
            // divider.
            SetViewUtils.setVisible(first_split_view, StringUtils.isNotBlank(distribution.getFptt()) && StringUtils.isNotBlank(fplx.toString()));
            SetViewUtils.setVisible(first_lly, StringUtils.isNotBlank(distribution.getFptt()) || StringUtils.isNotBlank(fplx.toString()));

            SetViewUtils.setView(type, fplx.toString());
            SetViewUtils.setView(info,distribution.getFpmx());
            SetViewUtils.setView(identification,distribution.getNsrsbh());
            SetViewUtils.setView(recipients, distribution.getSjr());
            SetViewUtils.setView(address,distribution.getSjdz());
            // The phone number goes through CommonlyLogic.formatPhonejiamiShow before display
            // instead of being shown raw.
            SetViewUtils.setView(phone, CommonlyLogic.formatPhonejiamiShow(distribution.getSjrdh()));
            SetViewUtils.setView(distribution_model,distribution.getPsfs());
            if (StringUtils.isNotBlank(distribution.getYjpsf())){
                // The freight value gets a ¥ prefix, so "20" becomes "¥20".
                SetViewUtils.setView(price, "¥"+ distribution.getYjpsf());
            }
        }
    }

    /**
     * Shows or hides the outgoing courier section. The three strings are applied only when showing
     * it; hiding leaves the earlier texts in place.
     */
    public void setEditVisibleOrGone(boolean istrue, String company_tv, String company_nums_tv, String companyinfo) {
        if(istrue){
            ps_layout.setVisibility(View.VISIBLE);
            refreshSendDistrbution(company_tv , company_nums_tv , companyinfo);
        }else{
            ps_layout.setVisibility(View.GONE);
        }
    }
    /**
     * 签证 配送信息界面
     *
     */
    public void setBackVisibleOrGone(boolean istrue, VisaOrderDetailpsinfos psinfos , String zt910OrderZt) {
        // The return section is filled only when it is made visible. psinfos is read without a
        // null check, so it must be non-null whenever istrue is true.
        if(istrue){
            back_layout.setVisibility(View.VISIBLE);
            refreshBackDistrbution(psinfos, zt910OrderZt);
        }else{
            back_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发票界面是否显示
     *
     */
    public void setInvoiceVisibleOrGone(boolean istrue){
        if(istrue){
            invoice_layout.setVisibility(View.VISIBLE);
        }else{
            invoice_layout.setVisibility(View.GONE);
        }
    }
    /**
     * 签证 回寄快递界面
     *
     */
    private void refreshBackDistrbution(VisaOrderDetailpsinfos psinfos, String zt910OrderZt) {
        SetViewUtils.setView(backCompany_tv, psinfos.getPsfs());
        // When no tracking number exists yet, the number field gets a hint that depends on the
        // status instead of text. "912", "911" and "910" each have their own message, "907" to
        // "909" share one, and any other status, null included, falls to the last one.
        if(psinfos.getPsdh()==null){
            if("912".equals(zt910OrderZt)){
                backNum_tv.setHint("订单已取消");
            }else if("911".equals(zt910OrderZt)){
                backNum_tv.setHint("已经收到签证");
            }else if("910".equals(zt910OrderZt)){
                backNum_tv.setHint("签证寄送中");
            }else if("907".equals(zt910OrderZt) || "908".equals(zt910OrderZt) || "909".equals(zt910OrderZt)){
                backNum_tv.setHint("签证待寄回");
            }else{
                backNum_tv.setHint("签证还在办理中");
            }
        }else{
            SetViewUtils.setView(backNum_tv, psinfos.getPsdh());
        }
        SetViewUtils.setView(backAddress_tv, psinfos.getPsdz());
        // The contact name and the formatted phone share one line, separated by two spaces.
        SetViewUtils.setView(backTel_tv, psinfos.getLxr()+"  "+CommonlyLogic.formatPhonejiamiShow(psinfos.getLxdh()));
    }
    /**
     * 寄件快递信息
     *
     */
    private void refreshSendDistrbution(String company_tv, String company_nums_tv, String companyinfo) {
        // A null company name is replaced by an empty string, while the tracking number is passed
        // straight through.
        SetViewUtils.setView(company, company_tv==null?"":company_tv);
        SetViewUtils.setView(company_number, company_nums_tv);
        if(companyinfo!=null) {
            // companyinfo must hold at least four "--"-separated parts: two address parts, then a
            // contact name and a phone. For example, "A--B--C--D" shows "A  B" as the address and
            // "C  " followed by D run through formatPhonejiamiShow as the contact.
            String[] array = companyinfo.split("--");
            SetViewUtils.setView(company_address, array[0] + "  " + array[1]);
            SetViewUtils.setView(company_tel, array[2] + "  " + CommonlyLogic.formatPhonejiamiShow(array[3]));
        }
    }
}

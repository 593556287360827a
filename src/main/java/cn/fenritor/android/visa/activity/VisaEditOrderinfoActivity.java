/*
 * Runs the visa order form. It reads the chosen visa product from VisaYudingLogic, mounts child
 * fragments for date and head count, applicants, dispatch, invoice and coupons, and in B2G mode
 * also travel type, travel info and service fee. It keeps a bottom price bar in sync with those
 * fragments. Fragments report changes through callbacks that update shared fields (couponPrice,
 * the invoice part of request, travelType, finalfwf) and then call setBottom, which recomputes
 * every total from those fields and rebinds the submit button. On submit, hasedit validates the
 * form, a budget-control check may run, and then dorequest copies fragment state into the shared
 * request and opens the success screen with the returned order number.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.visa.entity.VisaCostCentreInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;
import cn.fenritor.android.visa.fragment.FillInfoApplyFragment;
import cn.fenritor.android.visa.fragment.FillInfoDispatchFragment;
import cn.fenritor.android.visa.fragment.FillInfodateandNumFragment;
import cn.fenritor.android.visa.fragment.VisaFillinfoNameruleFragment;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.logic.VisaYudingLogic;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_fill_info_layout)
public class VisaEditOrderinfoActivity extends BaseActivity {
    @ViewInject(R.id.visa_fillinfo_topview)
    TopView topView;
    VisaInfoDetailResponse detailResponse;
    public VisaListProductinfos infochecked;
    /**
     * Per-person visa price parsed from scj; stays 0 when both sources are null or leave scj
     * blank.
     */
    public double price;
    String qzId;
    public String qzmc;
    public String taocan;
    public String fuwushang;
    public String gysid;
    public String fwxm;
    public String qxgz;
    public String sfxsgys;
    public  String yxrqz;
    /**
     * ygfwf and ysfwf are per-person service fees for travel types 1 and 2; refreshFwf copies one
     * of them into finalfwf.
     */
    public double ygfwf;
    public double ysfwf;
    /**
     * Total service fee, finalfwf times number, or -1 when finalfwf is -1; -1 is the sentinel that
     * hides the fee line and leaves it out of totalPrice.
     */
    double totalfwf;
    /**
     * Starts at 0, so until refreshFwf runs the fee line is still listed with a total of 0 rather
     * than hidden.
     */
    public double finalfwf;
    @ViewInject(R.id.visa_fill_info_dateandnum_layout)
    LinearLayout dateandnum;
    /**
     * The five values below are cached by setBottom so that formatPriceData and the budget request
     * read the figures from the latest recompute.
     */
    double dis_price;
    double invoicePrice;
    double totaldiapach;
    double visaPrice;
    double totalPrice;
    @ViewInject(R.id.visa_fill_info_dispatch_layout)
    LinearLayout dispatch;
    @ViewInject(R.id.visa_fill_info_apply_layout)
    LinearLayout apply;
    @ViewInject(R.id.visa_fillinfo_nameandrule_layout)
    LinearLayout nameandrule_layout;
    @ViewInject(R.id.visa_fillinfo_commond_edit)
    EditText commond_edit;
    @ViewInject(R.id.visa_fill_info_cuopons_list_layout)
    LinearLayout cuopons_list_layout;
    @ViewInject(R.id.visa_fill_info_cuoponsinfo_layout)
    LinearLayout cuoponsinfo_layout;
    @ViewInject(R.id.visa_fill_info_order_layout)
    LinearLayout orderinfo;

    VisaFillinfoNameruleFragment nameruleFragment = new VisaFillinfoNameruleFragment();//姓名和申请要求条款
    public FillInfodateandNumFragment fillInfodateandNumFragment = new FillInfodateandNumFragment();//出行时间和人数选择model
    VipTravelFragment vipTravelFragment = new VipTravelFragment();//出行方式选择
    public FillInfoApplyFragment fillInfoApplyFragment = new FillInfoApplyFragment();//申请人，
    FillInfoDispatchFragment fillInfoDispatchFragment = new FillInfoDispatchFragment();//配送

    /**
     * Coupon discount reported by centCouponsFragment; subtracted from totalPrice in setBottom.
     */
    double couponPrice = 0;

    public CommonOrderEditServiceInfoFragment serviceInfoFragment = new CommonOrderEditServiceInfoFragment();//服务费
    CommonOrderEditDistributionInfoFragment invoiceFragment = new CommonOrderEditDistributionInfoFragment();//发票配送
    CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();//出行信息
    //优惠券列表
    public MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
    //已有优惠券列表
    public MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
    /**
     * Coupon line built by the coupon fragment and appended unchanged as the last price entry.
     */
    PriceInfo couponPriceinfo;
    /**
     * Filled in initFragment and handed to both coupon fragments in the same Bundle.
     */
    public QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();

    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    @ViewInject(R.id.visa_fillinfo_traveltype_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.visa_fillinfo_travelinfo_layout)
    LinearLayout travelinfo_layout;
    @ViewInject(R.id.visa_fillinfo_service_layout)
    LinearLayout service_layout;
    int type;
    @ViewInject(R.id.visa_fillinfo_invoice_layout)
    LinearLayout invoice_layout;

    /**
     * One request object per screen: the invoice callback writes sfxyfp and fpdx, the submit click
     * writes the travel fields, and dorequest writes the rest just before sending.
     */
    VisaCreatOrderRequest request = new VisaCreatOrderRequest();

    /**
     * Assigned from VisaCache only when the submit button is clicked; dorequest and
     * onActivityResult rely on that assignment.
     */
    List<Contact> contacts;
    /**
     * Defaults to 1 and is replaced by the vipTravelFragment callback; value 1 enables the budget
     * check and adds per-traveller cost-centre data.
     */
    int travelType = 1;
    /**
     * Created lazily by sureFinish and reused afterwards; the back handlers use it to decide
     * whether to dismiss or to ask.
     */
    CustomDialog dialog;
    /**
     * Head count copied from fillInfodateandNumFragment.num on every setBottom; refreshFwf uses
     * whatever value was copied last.
     */
    int number;
    private String tcid;

    @Override
    public void initWidget() {
        // VisaCache is a shared singleton, so its contact list is emptied so that this form starts
        // with no applicants.
        VisaCache.getInstance().getContacts().clear();
        topView.setTitle("订单填写");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Back handling checks in order: close the price popup, then close an open dialog,
                // and only otherwise ask before leaving. onKeyDown uses the same order.
                if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
                    commonBottomPriceFragment.dissPopWindow();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    sureFinish();
                }
            }
        });
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topView, this, null);
        // Must run before initFragment, because the coupon query built there reads tcid.
        initJumpData();
        initFragment();
    }

    private void initJumpData() {
        // The product can come from the list screen, the detail screen, or both. The
        // detailResponse block runs second, so its values overwrite the list values when both are
        // present.
        infochecked = VisaYudingLogic.getVisaListProductinfos();
        detailResponse = VisaYudingLogic.getVisaInfoDetailResponse();
        if (infochecked != null) {
            if (StringUtils.isNotBlank(infochecked.getScj())) {
                // Double.parseDouble throws NumberFormatException for non-numeric text, so scj
                // must be blank or numeric.
                price = Double.parseDouble(infochecked.getScj());
            }
            qzId = infochecked.getQzid();
            qzmc = infochecked.getQzmc();
            gysid = infochecked.getGy_shbh();
            fuwushang = infochecked.getGymc();
            fwxm = infochecked.getBhxm();
            qxgz = infochecked.getQxgz();
            taocan = infochecked.getTcflmc();
            tcid = infochecked.getTcfl();
            // Service fees are parsed only in B2G mode; otherwise ygfwf and ysfwf stay 0.
            if ("B2G".equals(apptraveltype)) {
                if (StringUtils.isNotBlank(infochecked.getYgfwf())) {
                    ygfwf = Double.parseDouble(infochecked.getYgfwf());
                }
                if (StringUtils.isNotBlank(infochecked.getYsfwf())) {
                    ysfwf = Double.parseDouble(infochecked.getYsfwf());
                }
            }
            yxrqz = infochecked.getYxqz();
            sfxsgys = infochecked.getSfxsgys();
        }
        if (detailResponse != null) {
            if (StringUtils.isNotBlank(detailResponse.getScj())) {
                price = Double.parseDouble(detailResponse.getScj());
            }
            qzId = detailResponse.getQzid();
            qzmc = detailResponse.getQzmc();
            gysid = detailResponse.getGy_shbh();
            fuwushang = detailResponse.getGymc();
            fwxm = detailResponse.getBhxm();
            qxgz = detailResponse.getQxgz();
            taocan = detailResponse.getTcflmc();
            tcid = detailResponse.getTcfl();
            if ("B2G".equals(apptraveltype)) {
                if (StringUtils.isNotBlank(detailResponse.getYgfwf())) {
                    ygfwf = Double.parseDouble(detailResponse.getYgfwf());
                }
                if (StringUtils.isNotBlank(detailResponse.getYsfwf())) {
                    ysfwf = Double.parseDouble(detailResponse.getYsfwf());
                }
            }
            yxrqz = detailResponse.getYxqz();
            sfxsgys = detailResponse.getSfxsgys();
        }

    }

    /**
     * Type 1 selects ygfwf and type 2 selects ysfwf; any other type leaves finalfwf unchanged. It
     * then redraws the service text for the current head count and recomputes the bottom bar.
     */
    private void refreshFwf(int type) {
        if (type == 1) {
            finalfwf = ygfwf;
        } else if (type == 2) {
            finalfwf = ysfwf;
        }
        refreshService(number);
        setBottom();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Recomputes on every resume so that changes made in fragments or child screens show in
        // the totals when the user returns.
        setBottom();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Rebuilds the whole price state from scratch: visa price times head count, dispatch plus
     * optional invoice fee, optional service fee, minus the coupon. It then pushes the breakdown
     * and the submit button to commonBottomPriceFragment. It is called from onResume and from
     * every fragment callback.
     */
    public void setBottom() {

        GroupButton.ButtonConfig last = new GroupButton.ButtonConfig();
        last.setTitle("提交订单");
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        buttons.add(last);
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);//显示bottompopview

        //签证费用
        number = fillInfodateandNumFragment.num;
        // Arith.mul multiplies the unit price by the head count, and the formatted result is then
        // cut to at most two decimals by string slicing.
        visaPrice = Arith.mul(price, number);
        String price_str_temp = FormatUtils.formatPrice(visaPrice).toString();
        // Example: a formatted "1234.567" splits into "1234" and "567". The fraction is longer
        // than 2, so ".56" is kept and visaPrice becomes 1234.56, which is a truncation, not
        // rounding. "1234.5" or "1234" is parsed as it is.
        if (price_str_temp.contains(".")) {
            String int_price_str = price_str_temp.substring(0, price_str_temp.indexOf("."));
            String smail_price_str = price_str_temp.substring(price_str_temp.indexOf(".") + 1);
            if (smail_price_str.length() > 2) {
                String resultsmail_price_str = price_str_temp.substring(price_str_temp.indexOf("."), price_str_temp.indexOf(".") + 3);
                String result = int_price_str + resultsmail_price_str;
                double p = Double.parseDouble(result);
                visaPrice = p;
            } else {
                visaPrice = Double.parseDouble(price_str_temp);
            }
        } else {
            visaPrice = Double.parseDouble(price_str_temp);
        }

        //快递费
        dis_price = fillInfoDispatchFragment.disprice;
        // The invoice delivery fee is added only after the invoice callback has set sfxyfp to "1".
        if (request.getSfxyfp() != null && request.getSfxyfp().equals("1")) {
            VisaFillinfoInvoiceInfos fpdx = request.getFpdx();
            if (fpdx != null && !StringUtils.isBlank(fpdx.getFppsf())) {
                invoicePrice = Double.parseDouble(fpdx.getFppsf());
            } else {
                fpdx.setFppsf("0");
            }
            totaldiapach = Arith.add(invoicePrice, dis_price);
        } else {
            totaldiapach = dis_price;
        }
        //服务费
        if (finalfwf != -1) {
            totalfwf = Arith.mul(finalfwf, number);
        } else {
            totalfwf = -1;
        }
        if(finalfwf != -1) {
            // Adding through BigDecimal built from strings avoids binary double error: 0.1 + 0.2
            // as doubles is 0.30000000000000004, but as string-based BigDecimal it is 0.3.
            totalPrice = new BigDecimal(String.valueOf(visaPrice)).add(new BigDecimal(String.valueOf(totaldiapach)).add(new BigDecimal(String.valueOf(totalfwf)))).doubleValue();
        }else {
            totalPrice = new BigDecimal(String.valueOf(visaPrice)).add(new BigDecimal(String.valueOf(totaldiapach))).doubleValue();
        }
        // A coupon larger than the total is floored at zero, e.g. total 500 with coupon 600 gives
        // -100, so the bar shows 0.
        double priceresults = new BigDecimal(String.valueOf(totalPrice)).subtract(new BigDecimal(String.valueOf(couponPrice))).doubleValue();
        if (priceresults < 0) {
            bottomPriceInfo.setPrice(String.valueOf(0));
        } else {
            bottomPriceInfo.setPrice(String.valueOf(priceresults));
        }

        // The listener is recreated on each setBottom, and the anonymous class reads fields when
        // clicked, so it always submits the latest state.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig data) {
                // The button is matched by its title text, so this string must stay identical to
                // the title set above.
                if (data.getTitle().equals("提交订单")) {
                    contacts = VisaCache.getInstance().getContacts();
                    if (hasedit()) {
                        // The budget check runs only for B2G orders with travelType 1; every other
                        // case submits straight away.
                        if ("B2G".equals(apptraveltype) && travelType == 1) {
                            // Computed before the asynchronous budget call; a non-null result
                            // means travel data is still incomplete, and in that case dorequest is
                            // skipped even after approval.
                            final BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(11, VisaCache.getInstance().getContacts(),
                                    TravelCache.getInstance().cllx, travelinfoFragment.getCurrentTravelInfo(), VisaEditOrderinfoActivity.this, false);
                            // Copies the project, its name, travel items and approval number into
                            // the order request before the local variable below hides the field
                            // name.
                            CommonTravelInfo currentTravelInfo = travelinfoFragment.getCurrentTravelInfo();
                            if (currentTravelInfo != null) {
                                request.setCcxm(currentTravelInfo.getPid());
                                if (currentTravelInfo.getCurrentProjectMx() != null) {
                                    request.setCcxmmc(currentTravelInfo.getCurrentProjectMx().getMc());
                                }
                                request.setCcsx(currentTravelInfo.getTravelitems());
                                request.setSpdh(currentTravelInfo.getApn());
                            }
                            // This local hides the request field, so inside the callback the order
                            // request has to be reached as VisaEditOrderinfoActivity.this.request.
                            CommonBudgetControlRequest request = new CommonBudgetControlRequest();
                            request.setCcsqdh(currentTravelInfo == null ? null : currentTravelInfo.getApn());//出差申请单号
                            request.setCpbh("0900");//产品编号
                            request.setCzly("1");//操作来源
                            request.setDdlb("2");//订单类别
                            request.setDdlx("09001");//订单类型
                            request.setXmid(currentTravelInfo == null ? null : currentTravelInfo.getPid());//项目id
                            // The estimate sent for budget control is totalPrice before the coupon
                            // discount.
                            request.setYsje(String.valueOf(totalPrice));//预估金额

                            if (CacheLoginMemberInfo.getVipMember() != null) {
                                request.setYdrdeptid(CacheLoginMemberInfo.getVipMember().getBmbh());
                                request.setYdrid(CacheLoginMemberInfo.getVipMember().getGrid());
                            }
                            // One control entry per applicant with cost centre, department,
                            // employee id and name; the list is empty when there are no contacts.
                            List<CommonBudgetControlinfo> controlInfos = new ArrayList<CommonBudgetControlinfo>();
                            if (contacts != null && !contacts.isEmpty()) {
                                for (Contact contact : contacts) {
                                    CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
                                    controlinfo.setCbzxid(contact.getCct());//成本中心代号
                                    controlinfo.setClkdeptid(contact.getDpm());//部门代号
                                    controlinfo.setClkid(contact.getEmpId());//雇员id
                                    controlinfo.setXm(contact.getName());//姓名
                                    controlInfos.add(controlinfo);
                                }
                            }
                            request.setRylist(controlInfos);
                            //提交预算控制的数据
                            CommonlyLogic.budgetControl(VisaEditOrderinfoActivity.this, request, new CommonBudgetControlInter() {
                                @Override
                                public void controlResult(boolean falg, boolean isVip) {
                                    // Submission happens only when the check passes; an isVip
                                    // answer also adds the Vip_tssp marker to the order request.
                                    if (falg) {
                                        if (resault == null) {
                                            if (isVip) {
                                                VisaEditOrderinfoActivity.this.request.setVip_tssp("31205001");
                                            }
                                            dorequest();
                                        }
                                    }
                                }
                            });
                        } else {
                            dorequest();
                        }
                    }
                }
            }
        });


        // The content is refreshed before the button configuration, and both use the values
        // computed above in this call.
        commonBottomPriceFragment.setIsshowtotalfuzero(false);
        //内容刷新
        commonBottomPriceFragment.refreshPriceData(formatPriceData());
        //BottomPopView 显示按钮
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds the breakdown in a fixed order: visa fee, then the service fee if any, the delivery
     * fees, and the coupon line last. All amounts come from fields set by the latest setBottom.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        ArrayList<PriceInfo> list = new ArrayList<>();

        PriceInfo info = new PriceInfo();
        info.setName("签证费");
        info.setTotoalPrice(visaPrice);

        ArrayList<PriceItem> list1 = new ArrayList<>();
        PriceItem item1 = new PriceItem();
        item1.setName(qzmc);
        item1.setUnitPrice(FormatUtils.formatPrice(price));
        item1.setNumber(number);
        list1.add(item1);
        info.setFjjh(list1);

        list.add(info);

        // Hidden only when totalfwf is the -1 sentinel; a zero fee is still listed.
        if (totalfwf != -1) {
            PriceInfo info2 = new PriceInfo();
            info2.setName("服务费");
            info2.setExplain("¥" + finalfwf + "每人");
            info2.setTotoalPrice(totalfwf);
            list.add(info2);
        }
        // Both sub-items are always added under the delivery line, so the invoice delivery item
        // shows invoicePrice even when no invoice is requested.
        if (totaldiapach != -1) {
            PriceInfo info3 = new PriceInfo();
            info3.setName("配送费");
            info3.setTotoalPrice(totaldiapach);
            ArrayList<PriceItem> list2 = new ArrayList<>();
            PriceItem item2 = new PriceItem();
            item2.setName("签证配送费");
            item2.setUnitPrice(FormatUtils.formatPrice(dis_price));
            list2.add(item2);
            PriceItem item3 = new PriceItem();
            item3.setName("发票配送费");
            item3.setUnitPrice(FormatUtils.formatPrice(invoicePrice));
            list2.add(item3);
            info3.setFjjh(list2);
            list.add(info3);
        }
        if (couponPriceinfo != null) {
            list.add(couponPriceinfo);
        }
        return list;
    }

    /**
     * Copies the form into the shared request and sends it. contacts must already be assigned,
     * which the submit click does before calling here.
     */
    private void dorequest() {
        request.setQzid(qzId);//qzid
        request.setGy_shbh(gysid);
        request.setCfrq(fillInfodateandNumFragment.travel_date);
        request.setQzrs(String.valueOf(fillInfodateandNumFragment.num));
        request.setLxr(fillInfoDispatchFragment.sjr);
        request.setLxdh(fillInfoDispatchFragment.tel);
        // The special-requirement field is written only when the remark box has text.
        if (!commond_edit.getText().toString().equals("")) {
            request.setTsyq(commond_edit.getText().toString());
        }

        List<VisaTravelerInfo> zws = new ArrayList<>();
        for (Contact contact : contacts) {
            VisaTravelerInfo info = new VisaTravelerInfo();
            info.setQzrxm(contact.getName());
            if (StringUtils.isNotBlank(contact.getPhone())) {
                info.setSjh(contact.getPhone().replace(" ", ""));
            }

            if (contact.getZjjh() != null && !contact.getZjjh().isEmpty()) {
                if (contact.getZjjh() != null && !contact.getZjjh().isEmpty()) {
                    // Scans the applicant's documents for the one with the fixed type code. If
                    // several match, the last one wins, and the number is set only when it is not
                    // blank.
                    for (int i = 0; i < contact.getZjjh().size(); i++) {
                        if (StringUtils.isNotBlank(contact.getZjjh().get(i).getZjlx())) {
                            if (contact.getZjjh().get(i).getZjlx().equals("1003401")) {
                                info.setZjlx(contact.getZjjh().get(i).getZjlx());
                                if (StringUtils.isNotBlank(contact.getZjjh().get(i).getZjhm())) {
                                    info.setZjhm(contact.getZjjh().get(i).getZjhm());
                                }
                            }
                        }
                    }
                }
            }
            // The vehicle type is written once per contact, with the same value each time.
            if ("B2G".equals(apptraveltype)) {
                request.setCllx(String.valueOf(travelType));
                // Cost centre and employee id are attached to each traveller only for travelType
                // 1.
                if (travelType == 1) {
                    VisaCostCentreInfos cbzxdx = new VisaCostCentreInfos();
                    cbzxdx.setCbzxdh(contact.getCct());
                    cbzxdx.setCbzxmc(contact.getCmc());
                    info.setCbzxdx(cbzxdx);
                    info.setClkid(contact.getEmpId());
                }
            }
            zws.add(info);
        }
        request.setQzrjh(zws);
        VisaFillinfoDistributionInfos psdx = new VisaFillinfoDistributionInfos();
        psdx.setPsdz(fillInfoDispatchFragment.address_tv.getText().toString());
        // The selected dispatch option sets the method and fee. If several are selected the last
        // one wins, and if none is selected both stay unset.
        for (int i = 0; i < fillInfoDispatchFragment.disinfo_list.size(); i++) {
            if (fillInfoDispatchFragment.disinfo_list.get(i).isSelect()) {
                psdx.setPsfs(fillInfoDispatchFragment.disinfo_list.get(i).getDm());
                psdx.setPsf(String.valueOf(fillInfoDispatchFragment.disinfo_list.get(i).getPrice()));
            }
        }
        psdx.setLxdh(fillInfoDispatchFragment.tel);
        psdx.setLxr(fillInfoDispatchFragment.sjr);
        request.setPsdx(psdx);

        // On success, opens the success screen with the order number and the GYSH flag, finishes
        // this screen, and clears other instances of it through VeApplication.
        VisaYudingLogic.doCreatOrderRequest(this, request, new OrdernumImpl() {
            @Override
            public void getDdbh(String ddbh) {
                Intent intent = new Intent(VisaEditOrderinfoActivity.this, VisaReserveSuccessActivity.class);
                intent.putExtra("ddbh", ddbh);
                intent.putExtra("GYSH", sfxsgys);
                startActivity(intent);
                finish();
                VeApplication.clean_acitivitys(VisaEditOrderinfoActivity.class);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: applicants, then dispatch input, then,
     * for B2G with search type 1 only, travel completeness through yzclxx.
     */
    public boolean hasedit() {
        if (!fillInfoApplyFragment.checkEdit()) {
            return false;
        }
        if (!fillInfoDispatchFragment.checkInput(true)) {
            return false;
        }
        if ("B2G".equals(apptraveltype)) {
            if (1 == travelinfoFragment.getSearchType()) {
                if (yzclxx()) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when booking data is complete. Otherwise it opens the screen that can fix the
     * first gap and returns false, so the user must submit again after returning.
     */
    public boolean yzclxx() {
        BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(11, contacts, travelinfoFragment.getSearchType(), travelinfoFragment.getCurrentTravelInfo(), this, false);
        if (resault != null) { // 为不完整 无法提交
            // Type 0 means the travel information itself is incomplete; any other type points at a
            // contact whose details are missing.
            if (resault.getType() == 0) { //差旅类型跳转完善
                travelinfoFragment.toTravelInfoSupplementActivity();

            } else {//其他信息不完善跳转
                Contact contact = resault.getContact();
                if (contact != null && CommonlyLogic.iscaneditThisContact(contact, true)) {
                    Intent intent = new Intent(this, RegularPassengerEditActivity.class);
                    intent.putExtra("YYCJ", 11);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                    intent.putExtra("Contact", contact);
                    intent.putExtra("MODEL", 1);
                    // Request code 110 is handled in onActivityResult, which puts the edited
                    // contact back into the list.
                    startActivityForResult(intent, 110);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Adds each fragment to its container once, clearing any leftover child views first, and
     * applies everything in one commit at the end. B2G-only fragments are added only in B2G mode.
     */
    private void initFragment() {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();


        if (!nameruleFragment.isAdded()) {
            if (nameandrule_layout.getChildCount() > 0) {
                nameandrule_layout.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fillinfo_nameandrule_layout, nameruleFragment);
        }
        if (!fillInfodateandNumFragment.isAdded()) {
            if (dateandnum.getChildCount() > 0) {
                dateandnum.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fill_info_dateandnum_layout, fillInfodateandNumFragment);
        }
        if (!fillInfoApplyFragment.isAdded()) {
            if (apply.getChildCount() > 0) {
                apply.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fill_info_apply_layout, fillInfoApplyFragment);
        }

        // The coupon query carries the product code, the travel date and the visa parameters from
        // VisaCache, plus tcid from initJumpData.
        usableCouponsRequest.setCpbh("0900");
        usableCouponsRequest.setCxrq(VisaCache.getInstance().visaDate);
        usableCouponsRequest.setCs1(VisaCache.getInstance().gjdm);
        usableCouponsRequest.setCs2(VisaCache.getInstance().lqhf);
        usableCouponsRequest.setCs3(VisaCache.getInstance().qzlx);
        usableCouponsRequest.setCs4(tcid);

        Bundle bundle = new Bundle();
        bundle.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
        // The contact count is 0 when contacts is null or empty.
        bundle.putInt("CONTACTS", contacts == null || contacts.isEmpty() ? 0 : contacts.size());
        receiveCouponsFragment.setArguments(bundle);
        centCouponsFragment.setArguments(bundle);
        // When coupons change, the discount and the coupon line are stored and the bar is
        // recomputed.
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> list, double coupon_price, final PriceInfo info) {
                couponPrice = coupon_price;
                couponPriceinfo = info;
                setBottom();
            }
        });
        // Unlike the other fragments, both coupon fragments are replaced without an isAdded check.
        mTransaction.replace(R.id.visa_fill_info_cuopons_list_layout, receiveCouponsFragment);
        mTransaction.replace(R.id.visa_fill_info_cuoponsinfo_layout, centCouponsFragment);

        if (!fillInfoDispatchFragment.isAdded()) {
            if (dispatch.getChildCount() > 0) {
                dispatch.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fill_info_dispatch_layout, fillInfoDispatchFragment);
        }

        Bundle invoiceBundle = new Bundle();
        invoiceBundle.putInt("TYPE", 5);
        invoiceBundle.putInt("SCENARIOS", 2);
        invoiceBundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
        // When an invoice is shown, its data and delivery fee are copied into request.fpdx and
        // sfxyfp is set to "1"; otherwise sfxyfp becomes "0". In both cases the totals are
        // recomputed.
        invoiceFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
            @Override
            public void refreshJourneyPrice(double price, boolean isshow, CommonDeliveryTypeInfo deliveryTypeInfo) {
                if (isshow) {
                    CommonInvoiceInfo invoiceinfo = deliveryTypeInfo.getInvoiceinfo();
                    VisaFillinfoInvoiceInfos fpdx = new VisaFillinfoInvoiceInfos();
                    fpdx.setFplx(invoiceinfo.getFplx());
                    fpdx.setFptt(invoiceinfo.getFptt());
                    fpdx.setFpmx(deliveryTypeInfo.getDistrRemark());
                    fpdx.setNsrsbh(invoiceinfo.getNsrsbh());
                    fpdx.setSjrxm(deliveryTypeInfo.getRecipient());
                    fpdx.setSjrdh(deliveryTypeInfo.getRecipPhone());
                    fpdx.setSjrdz(deliveryTypeInfo.getDeliveryAddress());
                    fpdx.setFppsfs(deliveryTypeInfo.getDeliveryType());
                    fpdx.setKdgs(deliveryTypeInfo.getExpCompany());
                    // The fee is stored as a string and parsed back into invoicePrice by
                    // setBottom.
                    fpdx.setFppsf(String.valueOf(deliveryTypeInfo.getPostPrice()));
                    request.setSfxyfp("1");
                    request.setFpdx(fpdx);
                } else {
                    request.setSfxyfp("0");
                }
                setBottom();
            }
        });
        invoiceFragment.setArguments(invoiceBundle);
        if (!invoiceFragment.isAdded()) {
            if (invoice_layout.getChildCount() > 0) {
                invoice_layout.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fillinfo_invoice_layout, invoiceFragment);
        }
        if (!commonBottomPriceFragment.isAdded()) {
            if (orderinfo.getChildCount() > 0) {
                orderinfo.removeAllViews();
            }
            mTransaction.replace(R.id.visa_fill_info_order_layout, commonBottomPriceFragment);
        }


        // In B2G mode the travel-type, travel-info and service containers are shown and filled;
        // otherwise they are hidden and those fragments are never added.
        if ("B2G".equals(apptraveltype)) {
            SetViewUtils.setVisible(travel_layout, true);
            SetViewUtils.setVisible(travelinfo_layout, true);
            SetViewUtils.setVisible(service_layout, true);

            Bundle bundle1 = new Bundle();
            bundle1.putInt("TYPE", 11);
            vipTravelFragment.setArguments(bundle1);
            // A travel-type change is pushed to every dependent fragment and saved in travelType.
            vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelType(int freshTravelType) {
                    travelinfoFragment.setSearchType(freshTravelType);
                    travelinfoFragment.refreshViewShow();
                    fillInfoApplyFragment.setType(freshTravelType);
                    receiveCouponsFragment.refreshTravelType(freshTravelType);
                    centCouponsFragment.refreshTravelType(freshTravelType);
                    invoiceFragment.setSearchtype(freshTravelType);
                    travelType = freshTravelType;
                    setBottom();
                    // setBottom above still uses the old fee, and this call sets finalfwf and
                    // recomputes again, so the final totals use the new fee.
                    refreshFwf(freshTravelType);
                }

                @Override
                public void againGetTravelStandPrice() {

                }

                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

                }
            });
            if (!vipTravelFragment.isAdded()) {
                if (travel_layout.getChildCount() > 0) {
                    travel_layout.removeAllViews();
                }
                mTransaction.replace(R.id.visa_fillinfo_traveltype_layout, vipTravelFragment);
            }
            if (!serviceInfoFragment.isAdded()) {
                if (service_layout.getChildCount() > 0) {
                    service_layout.removeAllViews();
                }
                mTransaction.replace(R.id.visa_fillinfo_service_layout, serviceInfoFragment);
            }


            Bundle bundle2 = new Bundle();
            bundle2.putInt("TYPE", 5);
            bundle2.putInt("SEARCHTYPE", CacheB2GData.searchType);
            bundle2.putBoolean("ISWEIBEI", false);
            travelinfoFragment.setArguments(bundle2);
            if (!travelinfoFragment.isAdded()) {
                if (travelinfo_layout.getChildCount() > 0) {
                    travelinfo_layout.removeAllViews();
                }
                mTransaction.replace(R.id.visa_fillinfo_travelinfo_layout, travelinfoFragment);
            }


        } else {
            SetViewUtils.setVisible(travel_layout, false);
            SetViewUtils.setVisible(travelinfo_layout, false);
            SetViewUtils.setVisible(service_layout, false);
        }

        // A single commit applies all the replacements queued above together.
        mTransaction.commit();
    }

    /**
     * Shows the per-person fee times the head count passed in, e.g. finalfwf 30.0 and 2 people
     * give "¥30.0x2人".
     */
    public void refreshService(int scfwfss) {
        serviceInfoFragment.refreshServiceInfoViewShow("¥" + String.valueOf(finalfwf) + "x" + scfwfss + "人", "服务费收取¥" + String.valueOf(finalfwf) + "每人");
    }

    /**
     * Result 110 carries an edited contact that replaces every list entry with the same name, and
     * the applicant list is then redrawn. Any other result is forwarded to fillInfoApplyFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110) {
            if (data == null) {
                return;
            }
            Contact contact = (Contact) data.getSerializableExtra("Contact");
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getName().equals(contact.getName())) {
                    contacts.set(i, contact);
                }
            }
            fillInfoApplyFragment.adapter.upDate(contacts, travelType);
        } else {
            fillInfoApplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and follows the same order as the top-bar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (commonBottomPriceFragment.booleanPopWindowIsShow()) {
                commonBottomPriceFragment.dissPopWindow();
            } else if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                sureFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a confirm dialog before leaving. Cancel only closes the dialog; confirm clears the
     * cached price calendar and finishes the screen.
     */
    private void sureFinish() {
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The MethodInfo and SensorsDataAutoTrackHelper calls wrap the click for
                    // tracking; the dismiss between them does the actual work.
                    MethodInfo.onClickEventEnter(v, VisaEditOrderinfoActivity.class);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, VisaEditOrderinfoActivity.class);
                    dialog.dismiss();
                    // Clears the price calendar held in TicketDataCache before the screen is
                    // closed.
                    TicketDataCache.cleanPriceCalendar();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();
    }
}

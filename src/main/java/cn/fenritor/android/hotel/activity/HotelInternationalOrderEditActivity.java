/*
 * Runs the hotel order-entry screen. It mounts the hotel, notice, guest, contact, coupon,
 * delivery, service and price fragments, fills a HotelOrderCreateRequest with defaults from the
 * shared HotelCache, and submits that request. Submission follows a fixed chain. The bottom button
 * checks the guest and contact sections and copies their data into the request. doBudgeContral
 * asks for budget approval when the app runs in B2G mode with search type 1. doCGxdqRequest
 * re-checks the room price with the server and asks the user to accept any change. hotelBook then
 * creates the order and opens the success screen. refreshTotoaPrice runs whenever the coupon or
 * delivery choice changes; it rebuilds the price list and the totoalPrice field that the budget
 * and price checks read.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.CGxdqrfxlbJgjhinfo;
import cn.fenritor.android.hotel.entity.CGxdqrfxlbinfo;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.HotelOrderEditTsYqFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalEditPersonFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalInfoFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalNoticeInfoFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.CGxdqrRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.CGxdqrResponse;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_order_internationaledit_layout)
public class HotelInternationalOrderEditActivity extends BaseActivity {
    @ViewInject(R.id.hotel_order_edit_topview)
    private TopView topview;
    /**
     * Created in initBindFragment with mode 1 and a callback that opens the room price breakdown;
     * hotelBook also reads its check-in/check-out notice for the success screen.
     */
    private HotelOrderInternationalInfoFragment hotelInfo;
    /**
     * Checked first when the order is submitted, and used in hotelBook to write the guest list
     * into the request just before the order is created.
     */
    private HotelOrderInternationalEditPersonFragment personFragment;
    /**
     * Shows the price lines and total; refreshTotoaPrice feeds it both the line list and
     * bottomPriceInfo.
     */
    private CommonBottomPriceFragment bottomFragment;
    private HotelOrderInternationalNoticeInfoFragment noticehotelInfo;

    @ViewInject(R.id.hotel_order_edit_service_layout)
    private LinearLayout service_layout;
    @ViewInject(R.id.hotel_order_edit_distribution_layout)
    private LinearLayout distribution_layout;
    @ViewInject(R.id.hotel_order_edit_travel_layout)
    private LinearLayout travel_layout;
    @ViewInject(R.id.hotel_order_edit_hotle_noticeinfo_layout)
    LinearLayout noticeinfo_layout;
    /**
     * Both coupon fragments get the same argument Bundle, built in initBindFragment, so they query
     * with identical product, date, city and hotel values.
     */
    MemberCentReceiveCouponsFragment reveivecouponsFragment = new MemberCentReceiveCouponsFragment();
    /**
     * Reports the coupons the user picks through refreshData, which stores them in youhuiquandata
     * and recomputes the total.
     */
    MemberCentCouponsFragment centcouponsfragment = new MemberCentCouponsFragment();
    /**
     * Created only when the first chosen rate plan has a service fee above zero; it stays null
     * otherwise, and refreshTotoaPrice checks for that.
     */
    private CommonOrderEditServiceFragment serviceFragment;

    private HotelCache cacheData = HotelCache.getInstance();
    /**
     * Mounted only when the first chosen rate plan's zflx is "1"; its listener is the only place
     * that sets or clears invoiceInfo.
     */
    private CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
    private ContactFragment contactFragment = new ContactFragment();
    private HotelYdxzInfoFragment ydxzInfoFragment = new HotelYdxzInfoFragment();
    /**
     * Its text is copied into the request only while its isopen flag is true.
     */
    private HotelOrderEditTsYqFragment tsYqFragment = new HotelOrderEditTsYqFragment();


    /**
     * formatBottomPriceInfo gives this its title, single button and click listener before any
     * fragment is bound; refreshTotoaPrice later sets its price.
     */
    private BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Filled in stages. Cache defaults go in at start, the invoice object comes from the delivery
     * listener, and contact, special request and insurance data are added on submit. vip_tssp is
     * set after budget approval, and guests are added in hotelBook.
     */
    private HotelOrderCreateRequest orderCreateRequest = new HotelOrderCreateRequest();
    /**
     * When non-empty, it adds an insurance price line in refreshTotoaPrice and one insurance entry
     * per covered passenger on submit; null or empty means neither happens.
     */
    private ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos;
    /**
     * Non-null only while the user has delivery selected; it decides whether refreshTotoaPrice
     * adds a "配送费" line with the post price.
     */
    private CommonDeliveryTypeInfo invoiceInfo;
    /**
     * Built lazily on the first price-detail tap and reused afterwards, so its "合计:" title is set
     * once.
     */
    private PriceInfoDialog roomPriceInfoDialog;

    /**
     * Holds the Java default of 0 until refreshTotoaPrice first runs.
     */
    private double totoalPrice;

    /**
     * Read by doCheckAgainTravelStandard; an entry whose gkfs is "2" blocks the booking, and any
     * other entry only triggers a confirmation.
     */
    ArrayList<AgainStandardHotel> againStandardHotels;
    /**
     * Set by getIsWeiBei to the violation description of the first flagged rate plan; it is left
     * unchanged when no plan is flagged.
     */
    private String violation;
    @ViewInject(R.id.hotel_order_edit_promot_tv)
    private TextView promot_tv;
    @ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
    LinearLayout membercentcouponsfragmentlineral;
    @ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
    LinearLayout membercentreceivecouponsfragmentlineral;
    /**
     * Coupons selected in centcouponsfragment; each refreshTotoaPrice passes this list to
     * YouhuiJineLogic to work out the room and insurance discounts.
     */
    public ArrayList<MemberCentTicketListinfo> youhuiquandata;
    @ViewInject(R.id.hotel_order_edit_ydxz)
    LinearLayout edit_ydxzlineral;
    @Override
    public void initWidget() {
        // The bottom bar config and the request defaults are prepared before the fragments exist.
        // The contact name, phone and email written here from the logged-in member are only
        // defaults, replaced on submit by non-blank values from the contact form.
        formatBottomPriceInfo();
        formatOrderRequestByCache();

        initBindFragment();

        Hotel chooseHotelCache = cacheData.getChooseHotelCache();
        if (chooseHotelCache != null) {
            topview.setTitle(chooseHotelCache.getJdzwmc());
        }

        // The title-bar back arrow goes through the same confirmation dialog as the hardware back
        // key in onKeyDown.
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                doBack();
            }

        });
        // With swipe-back off, the back arrow and the back key are the exits handled here, and
        // both route through doBack's confirmation.
        setSwipeBackEnable(false);

    }

    /**
     * All fragments are placed through one FragmentTransaction that is committed only at the end
     * of this method. Which optional sections appear (service fee, delivery, booking notices) is
     * decided from the first chosen rate plan of the first chosen room.
     */
    private void initBindFragment() {
        // doSubmit opens the room price breakdown produced by HotelOrderEditLogic with its flag
        // set to true; callPhone does nothing on this screen.
        hotelInfo = new HotelOrderInternationalInfoFragment(1, new HotelInter.HotelInflCallBack() {
            @Override
            public void doSubmit() {
                if (roomPriceInfoDialog == null) {
                    roomPriceInfoDialog = new PriceInfoDialog(HotelInternationalOrderEditActivity.this);
                    roomPriceInfoDialog.setTotalTitle("合计:");
                }
                roomPriceInfoDialog.showDialog(HotelOrderEditLogic.getOrderEditBootomPriceData(true));
            }

            @Override
            public void callPhone() {

            }
        });
        Bundle bundle = new Bundle();
        // MODEL 1 is passed as a fragment argument as well as through the constructor's first
        // parameter.
        bundle.putInt("MODEL", 1);
        hotelInfo.setArguments(bundle);

        personFragment = new HotelOrderInternationalEditPersonFragment();
        bottomFragment = new CommonBottomPriceFragment();
        bottomFragment.setUserPriceInfoDialog(true);
        bottomFragment.setIsshowtotalfuzero(false);
        noticehotelInfo=new HotelOrderInternationalNoticeInfoFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.hotel_order_edit_hotle_info_layout, hotelInfo);
        transaction.replace(R.id.hotel_order_edit_hotle_noticeinfo_layout, noticehotelInfo);
        transaction.replace(R.id.hotel_order_edit_data_layout, personFragment);
        transaction.replace(R.id.hotel_order_edit_ydxz, ydxzInfoFragment);
        transaction.replace(R.id.hotel_order_edit_tsyq_layout, tsYqFragment);


        // The coupon query uses product code "0300", the same code the budget request sends, plus
        // the check-in date and the destination city id. The values from the chosen hotel (getXj
        // into cs3, getJdid into cs4) are added only when a hotel is cached.
        QueryUsableCouponsRequest request = new QueryUsableCouponsRequest();
        request.setCpbh("0300");
        request.setCxrq(cacheData.getCheckInDay());
        Hotel chooseHotelCache = cacheData.getChooseHotelCache();
        request.setCs1(cacheData.getCacheSearch().getDesCityId());//城市
        if (chooseHotelCache != null) {
            request.setCs3(chooseHotelCache.getXj());
            request.setCs4(chooseHotelCache.getJdid());
        }
        Bundle cbundle = new Bundle();
        cbundle.putSerializable("QueryUsableCouponsRequest", request);
        reveivecouponsFragment.setArguments(cbundle);
        transaction.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral, reveivecouponsFragment);

        centcouponsfragment.setArguments(cbundle);
        transaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);
        // Each coupon change stores the selected list and recomputes the total; the jine and
        // priceItem arguments are not used, because refreshTotoaPrice works the discount out again
        // from the list.
        centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> youhuiquandata, double jine, PriceInfo priceItem) {
                HotelInternationalOrderEditActivity.this.youhuiquandata = youhuiquandata;
                refreshTotoaPrice();
            }
        });


        // Only the first chosen room and its first chosen plan decide the optional sections and
        // the notice texts below.
        Hotel cacheHotel = HotelCache.getInstance().getChooseHotelCache();
        if (cacheHotel != null) {
            ArrayList<HotelRoom> cachechooseRms = cacheHotel.getChooseRms();
            if (cachechooseRms != null && !cachechooseRms.isEmpty()) {
                HotelRoom hotelRoom = cachechooseRms.get(0);
                RoomRatePlan rp = hotelRoom.getChoosedRp().get(0);
                // The service section is shown only when fwfje is non-blank and parses to more
                // than zero; for example "0" or a blank value hides the service layout and leaves
                // serviceFragment null.
                if (rp != null && StringUtils.isNotBlank(rp.getFwfje()) && Double.parseDouble(rp.getFwfje()) > 0) {
                    serviceFragment = new CommonOrderEditServiceFragment();
                    SetViewUtils.setVisible(service_layout, true);
                    transaction.replace(R.id.hotel_order_edit_service_layout, serviceFragment);
                } else {
                    SetViewUtils.setVisible(service_layout, false);
                }
                String Ydmszflx = rp.getZflx();
                // Only payment type "1" mounts the delivery section, with TYPE 2 and SCENARIOS 2,
                // plus SEARCHTYPE in B2G mode; any other value hides the delivery layout.
                if ("1".equals(Ydmszflx)) {
                    Bundle distributionData = new Bundle();
                    distributionData.putInt("TYPE", 2);
                    distributionData.putInt("SCENARIOS", 2);
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        distributionData.putInt("SEARCHTYPE", CacheB2GData.searchType);
                    }

                    distributionInfoFragment.setArguments(distributionData);
                    //配送方式变化监听
                    distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
                        @Override
                        public void refreshJourneyPrice(double price, boolean isdelever, CommonDeliveryTypeInfo deliveryTypeInfo) {
                            // A delivery choice with a non-null type stores it and converts it
                            // into the request's invoice object; a choice with a null type changes
                            // nothing. Turning delivery off clears both. Every change recomputes
                            // the total, so the delivery fee line appears or disappears at once.
                            if (isdelever) {

                                if (deliveryTypeInfo != null) {
                                    HotelInternationalOrderEditActivity.this.invoiceInfo = deliveryTypeInfo;
                                    orderCreateRequest.setFpdx(deliveryTypeInfo.changeToHotel());
                                    refreshTotoaPrice();
                                }
                            } else {
                                invoiceInfo = null;
                                orderCreateRequest.setFpdx(null);
                                refreshTotoaPrice();
                            }
                        }
                    });

                    transaction.replace(R.id.hotel_order_edit_distribution_layout, distributionInfoFragment);
                } else {
                    SetViewUtils.setVisible(distribution_layout, false);
                }
                // The fixed reminder always comes first. It is followed, in this order, by
                // cancellation rules, children policy, occupant notes, breakfast notes and
                // promotion info, each added only when its text is non-empty.
                List<FlightDialogNoticeInfo> templist = new ArrayList<>();
                FlightDialogNoticeInfo tips = new FlightDialogNoticeInfo();
                tips.setTitle("温馨提示");
                tips.setContent("1、请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\n" +
                        "2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\n" +
                        "3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");
                templist.add(tips);
                String qxgz = rp.getQxgz();// 退订信息
                if (!TextUtils.isEmpty(qxgz)) {
                    FlightDialogNoticeInfo tsfx = new FlightDialogNoticeInfo();
                    tsfx.setTitle("取消规则说明");
                    tsfx.setContent(qxgz);
                    templist.add(tsfx);
                }

                HotelInfoResponse hotelinforesonse = cacheHotel.getHotelinforesonse();
                if (hotelinforesonse != null) {
                    String Etzcz = hotelinforesonse.getEtzczw();
                    if (!TextUtils.isEmpty(Etzcz)) {
                        FlightDialogNoticeInfo tsfx = new FlightDialogNoticeInfo();
                        tsfx.setTitle("儿童政策");
                        tsfx.setContent(Etzcz);
                        templist.add(tsfx);
                    }
                }

                String rzr = rp.getRzrssm();// 入住人说明
                if (!TextUtils.isEmpty(rzr)) {
                    FlightDialogNoticeInfo tsfx = new FlightDialogNoticeInfo();
                    tsfx.setTitle("入住人说明");
                    tsfx.setContent(rzr);
                    templist.add(tsfx);
                }
                String zcsm = rp.getZcsm();// 早餐说明
                if (!TextUtils.isEmpty(zcsm)) {
                    FlightDialogNoticeInfo tsfx = new FlightDialogNoticeInfo();
                    tsfx.setTitle("早餐说明");
                    tsfx.setContent(zcsm);
                    templist.add(tsfx);
                }
                String yhxx = rp.getYhxx();// 优惠信息
                if (!TextUtils.isEmpty(yhxx)) {
                    FlightDialogNoticeInfo tsfx = new FlightDialogNoticeInfo();
                    tsfx.setTitle("优惠信息");
                    tsfx.setContent(yhxx);
                    templist.add(tsfx);
                }
                // The booking-notice fragment gets the finished list, so the number of sections it
                // shows equals the number of entries built above.
                ydxzInfoFragment.refreshViewShow(templist);
            } else {
                // No chosen room means no payment type to look at, so the delivery section is
                // hidden.
                SetViewUtils.setVisible(distribution_layout, false);
            }
        } else {
            // With no cached hotel there is no service fee to show.
            SetViewUtils.setVisible(service_layout, false);
        }

        Bundle travelData = new Bundle();
        travelData.putInt("TYPE", 2);//没用
        // The travel section is always hidden on this screen.
        SetViewUtils.setVisible(travel_layout, false);
        transaction.replace(R.id.hotel_order_edit_contact_layout, contactFragment);

        // commit schedules every replace above to run together; none of these fragments is
        // attached before this call.
        transaction.replace(R.id.hotel_order_edit_bottom_layout, bottomFragment).commit();
    }

    /**
     * Builds one insurance entry per passenger per insurance type and skips null types. For
     * example, 2 types covering 3 passengers each give 6 entries, each carrying its type's chosen
     * count as bxfs. The request's bxjh list is replaced as a whole on each call.
     */
    private void formatInsuranceRequest(ArrayList<CommonInsuranceTypeInfo> chooseIns, HotelOrderCreateRequest orderCreateRequest) {
        ArrayList<Hotel_BxInfo> bxInfos = new ArrayList<>();
        for (CommonInsuranceTypeInfo insuranceTypeInfo : chooseIns) {
            if (insuranceTypeInfo == null) {
                continue;
            }
            List<Contact> passengers = insuranceTypeInfo.getContactList();
            for (Contact passenger : passengers) {

                Hotel_BxInfo bxinfo = new Hotel_BxInfo();
                bxinfo.setBxlx(insuranceTypeInfo.getBxbh());//保险编号
                bxinfo.setBxName(insuranceTypeInfo.getBxmc());//保险名称
                bxinfo.setBxfs(String.valueOf(insuranceTypeInfo.getInsurancechooseCount()));//保险份数
                bxinfo.setCjr(passenger.getName());
                bxinfo.setCjrid(passenger.getEmpId());

                bxinfo.setSjrdh(passenger.getPhone());
                bxinfo.setXb(passenger.getSex());
                bxinfo.setCsrq(passenger.getBirthday());

                // OrderLogic chooses which of the passenger's documents to use; when it returns
                // null, the document type and number stay unset for that entry.
                ZJDX dx = OrderLogic.getShowZjdx(passenger.getZjjh());
                if (dx != null) {
                    bxinfo.setZjlx(dx.getZjlx());//证件类型
                    bxinfo.setZjhm(dx.getZjhm());
                }

                bxInfos.add(bxinfo);
            }

        }
        orderCreateRequest.setBxjh(bxInfos);
    }

    /**
     * The bar has one button, and the click handler identifies it by comparing the button title
     * with the same literal.
     */
    private void formatBottomPriceInfo() {
        bottomPriceInfo.setTitle("订单合计");

        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        buttons.add(new GroupButton.ButtonConfig("提交订单"));
        bottomPriceInfo.setButtons(buttons);

        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if ("提交订单".equals(config.getTitle())) {//提交订单
                    // The contact check runs only if the guest check passes, thanks to
                    // short-circuit &&, so only the first invalid section reports an error.
                    boolean checkperson = personFragment.checkInput();
                    boolean checkcontact = checkperson && contactFragment.checkInput(true);

                    if (checkperson && checkcontact) {
                        // Each non-blank contact field overrides the member default from
                        // formatOrderRequestByCache; a blank field keeps the default.
                        LinkInfo linkinfo = contactFragment.getLinkInfo();
                        if (StringUtils.isNotBlank(linkinfo.getLinker())) {
                            orderCreateRequest.setLxrxm(linkinfo.getLinker());//联系人
                        }
                        if (StringUtils.isNotBlank(linkinfo.getLinkTel())) {
                            orderCreateRequest.setSj(linkinfo.getLinkTel());//手机号
                        }
                        if (StringUtils.isNotBlank(linkinfo.getEmail())) {
                            orderCreateRequest.setEmail(linkinfo.getEmail());//邮箱
                        }

                        if (tsYqFragment.isopen) {
                            ClearEditText edittext = tsYqFragment.layout_edittext;
                            orderCreateRequest.setTsyq(edittext.getTextTrim());//特殊要求
                        }
                        // Insurance entries are rebuilt on every submit, so a second tap does not
                        // duplicate them.
                        if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {
                            formatInsuranceRequest(chooseInsuranceinsos, orderCreateRequest);
                        }
                        doBudgeContral();//b2g工程此处进行预算审批 查看是否需要进行
                    }
                }
            }

        });
    }

    /**
     * Only B2G mode with search type 1 goes through budget approval; every other case goes
     * straight to the price re-check. If approval is refused, nothing further happens and the user
     * stays on this screen.
     */
    private void doBudgeContral() {
        if ("B2G".equals(apptraveltype)) {

            if (CacheB2GData.searchType == 1) {

                CommonBudgetControlRequest request = new CommonBudgetControlRequest();
                LoginResponse member = CacheLoginMemberInfo.getVipMember();
                if (member != null) {
                    request.setYdrid(member.getClkid());
                    request.setYdrdeptid(member.getBmbh());
                }

                // The budget amount is the current totoalPrice as String.valueOf renders a double;
                // for example 470 becomes "470.0".
                request.setYsje(String.valueOf(totoalPrice));
                request.setCpbh("0300");
                request.setDdlb("2");
                request.setCzly("1");
                request.setDdlx("03001");

                List<CommonBudgetControlinfo> rylist = new ArrayList<>();
                // The request gets one rylist entry per chosen person, with employee id, name and
                // the person's getCct value.
                ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();

                for (int j = 0; j < allChoosePerson.size(); j++) {
                    Contact passenger = allChoosePerson.get(j);
                    CommonBudgetControlinfo ryinfo = new CommonBudgetControlinfo();
                    ryinfo.setClkid(passenger.getEmpId());
                    ryinfo.setXm(passenger.getName());
                    ryinfo.setCbzxid(passenger.getCct());

                    ZJDX doc = OrderLogic.getShowZjdx(passenger.getZjjh());//展示证件信息
                    if (doc != null) {
                        String zjhm = doc.getZjhm();
                        String zjlx = doc.getZjlx();
                    }

                    rylist.add(ryinfo);
                }
                request.setRylist(rylist);
                CommonlyLogic.budgetControl(HotelInternationalOrderEditActivity.this, request, new CommonBudgetControlInter() {

                    @Override
                    public void controlResult(boolean isagree, boolean isagreeVipTssp) {
                        // Booking continues only on approval; vip_tssp is set to "31205001" when
                        // isagreeVipTssp is true and to an empty string otherwise, so a second
                        // submit does not keep an earlier value.
                        if (isagree) {
                            if (isagreeVipTssp) {
                                orderCreateRequest.setVip_tssp("31205001");
                            } else {
                                orderCreateRequest.setVip_tssp("");
                            }

                            doCGxdqRequest();
                        }
                    }
                });

            } else {
                doCGxdqRequest();
            }
        } else {
            doCGxdqRequest();

        }
    }

    /**
     * Asks the server for the current price of the chosen room and plan before the order is
     * created. It reads the cached hotel without a null check, so a hotel must be cached by the
     * time submit reaches this step.
     */
    private void doCGxdqRequest() {
        Hotel chooseHotelCache = cacheData.getChooseHotelCache();
        CGxdqrRequest reuqest = new CGxdqrRequest();
        reuqest.setJdid(chooseHotelCache.getJdid());
        boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
        // "0" marks an international search and "1" a domestic one, the same mapping
        // formatOrderRequestByCache uses.
        reuqest.setGngj(isinternationa ? "0" : "1");//国内国际
        reuqest.setRzrq(cacheData.getCheckInDay());//入住日期
        reuqest.setLdrq(cacheData.getCheckOutDay());//离店日期
        reuqest.setRzrgj("CN");//入住人国籍
        ArrayList<HotelRoom> chooseRms = cacheData.getChooseHotelCache().getChooseRms();
        // The first room that has a non-empty plan list supplies fxid, and its first plan supplies
        // rpid; the loop stops there, so any later rooms are not sent.
        if (chooseRms != null && !chooseRms.isEmpty()) {
            for (HotelRoom hotelRoom : chooseRms) {
                if (hotelRoom != null) {
                    ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                    if (choosedRp != null && !choosedRp.isEmpty()) {
                        RoomRatePlan roomRatePlan = choosedRp.get(0);
                        reuqest.setFxid(hotelRoom.getFxid());
                        reuqest.setRpid(roomRatePlan.getJhid());
                        break;
                    }

                }
            }
        }

        HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        if (rzrscountmodel != null) {
            int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();//人数
            int roomchooseCount = rzrscountmodel.getRoomchooseCount();//房间数
            int choosecount = rzrscountmodel.getChoosecount();//携带儿童数
            ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();//儿童年龄
            reuqest.setAdult(String.valueOf(peoplechooseCount));
            reuqest.setChild(String.valueOf(choosecount));
            // Child ages are joined with no separator and empty values are skipped; for example
            // the ages "5" and "10" become "510".
            if (choosecount > 0 && childrenChooseAges != null && !childrenChooseAges.isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < childrenChooseAges.size(); i++) {
                    ChildrenChooseAge age = childrenChooseAges.get(i);
                    String value = age.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value);
                    }
                }
                reuqest.setAge(sb.toString());
            }
            reuqest.setFjs(String.valueOf(roomchooseCount));
        }
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        // The request is sent as XML through RequestForJson while a ProgressDialog is shown.
        new ProgressDialog(HotelInternationalOrderEditActivity.this, true, true).startNetWork(requestForJson.HOTEL_B2C_CGxdqr(reuqest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // Only a price mismatch pauses the flow. A failed response, an empty room or plan
                // list and a network failure all continue to hotelBook, so this check never stops
                // a booking by itself.
                CGxdqrResponse cGxdqrResponse = PraseUtils.parseJson(result, CGxdqrResponse.class);
                if (cGxdqrResponse.isSuccess()) {
                    List<CGxdqrfxlbinfo> fxlblist = cGxdqrResponse.getFxlb();
                    if (fxlblist != null && !fxlblist.isEmpty()) {
                        CGxdqrfxlbinfo fxlodinfo = fxlblist.get(0);
                        List<CGxdqrfxlbJgjhinfo> jgjhlb = fxlodinfo.getJgjhlb();
                        if (jgjhlb != null && !jgjhlb.isEmpty()) {
                            CGxdqrfxlbJgjhinfo gxdqrfxlbjgjhinfo = jgjhlb.get(0);
                            Double zfj = Double.valueOf(gxdqrfxlbjgjhinfo.getZfj());
                            // zfj is unboxed, so values are compared, not references. For example,
                            // a re-checked price of 480 against a total of 470 shows the dialog,
                            // while 470 against 470 books at once.
                            if (zfj != totoalPrice) {
                                final CustomDialog dialog = new CustomDialog(HotelInternationalOrderEditActivity.this);
                                dialog.setTitle("提示");
                                StringBuffer message = new StringBuffer();
                                message.append("原订单金额¥").append(totoalPrice).append("发生变化" + ",请确认更新后订单金额 ¥").append(zfj).append(", 您可以继续预定.");
                                dialog.setMessage(message.toString());
                                // Cancel only closes the dialog; no order is created and the user
                                // stays on the form.
                                dialog.setLeftButton("取消", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });
                                // Confirm books at the server's price without updating totoalPrice
                                // or the price bar first.
                                dialog.setRightButton("确定", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                        hotelBook();
                                    }
                                });
                                dialog.showDialog();
                            } else {
                                hotelBook();
                            }
                        } else {
                            hotelBook();
                        }
                    } else {
                        hotelBook();
                    }
                } else {
                    hotelBook();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
                // A network failure during the price check still goes ahead to order creation.
                hotelBook();
            }
        });
    }

    /**
     * Runs once at start and writes the request fields that do not depend on the form. B2G mode
     * records the search type as cllx. Hotel id, dates, xyid and the member's contact defaults are
     * written only when a hotel is cached.
     */
    private void formatOrderRequestByCache() {
        Hotel chooseHotelCache = cacheData.getChooseHotelCache();
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            orderCreateRequest.setCllx(String.valueOf(CacheB2GData.getSearchType()));//差旅类型
        }
        if (chooseHotelCache != null) {

            orderCreateRequest.setJdid(chooseHotelCache.getJdid());
            orderCreateRequest.setRzrq(cacheData.getCheckInDay());//入住日期
            orderCreateRequest.setLdrq(cacheData.getCheckOutDay());//离店日期
            orderCreateRequest.setXyid(chooseHotelCache.getXyid());
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            if (vipMember != null) {
                orderCreateRequest.setLxrxm(vipMember.getXm());
                orderCreateRequest.setSj(vipMember.getSjh());
                orderCreateRequest.setEmail(vipMember.getEmail());
            }
        }
        boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
        // International orders get gngj "0" and nationality "CN" in both setGj and setGJ; domestic
        // orders get "1" and no nationality.
        if (isinternationa) {
            orderCreateRequest.setGngj("0");
            orderCreateRequest.setGj("CN");//默认中国
            orderCreateRequest.setGJ("CN");//默认中国
        } else {
            orderCreateRequest.setGngj("1");
        }
        // Same occupancy logic as in doCGxdqRequest, except that the joined child ages go into
        // childage.
        HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        if (rzrscountmodel != null) {
            int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();//人数
            int roomchooseCount = rzrscountmodel.getRoomchooseCount();//房间数
            int choosecount = rzrscountmodel.getChoosecount();//携带儿童数
            ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();//儿童年龄
            orderCreateRequest.setAdult(String.valueOf(peoplechooseCount));
            orderCreateRequest.setChild(String.valueOf(choosecount));
            if (choosecount > 0 && childrenChooseAges != null && !childrenChooseAges.isEmpty()) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < childrenChooseAges.size(); i++) {
                    ChildrenChooseAge age = childrenChooseAges.get(i);
                    String value = age.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        sb.append(value);
                    }
                }
                orderCreateRequest.setChildage(sb.toString());
            }
        }
    }

    /**
     * Rebuilds the price lines on each call from HotelOrderEditLogic's base list. The room-fee
     * discount uses coupon type "1" and the insurance discount type "2"; both add their detail
     * items to jine_jh, which becomes the breakdown under the coupon line.
     */
    public void refreshTotoaPrice() {
        if (bottomPriceInfo != null) {

            ArrayList<PriceInfo> orderEditBootomPriceData = HotelOrderEditLogic.getOrderEditBootomPriceData();
            ArrayList<PriceItem> jine_jh = new ArrayList<>();

            double youhiujifanxian = 0;
            if (orderEditBootomPriceData != null && !orderEditBootomPriceData.isEmpty()) {
                for (int i = 0; i < orderEditBootomPriceData.size(); i++) {
                    PriceInfo priceInfo = orderEditBootomPriceData.get(i);
                    // Only the first line named "房费" is used for the room discount; if there is no
                    // such line, the room discount stays 0.
                    if ("房费".equals(priceInfo.getName())) {
                        double totoalPrice = priceInfo.getTotoalPrice();
                        YouhuiJineLogic youhuijinelogic = YouhuiJineLogic.getInstance();
                        youhiujifanxian = youhuijinelogic.getYouhuijine(youhuiquandata, totoalPrice, "1", jine_jh);
                        break;
                    }
                }
            }

            double youhiujibaoxian = 0;
            // The insurance line is added only when at least one type has insurance actually
            // chosen; a non-empty list with nothing chosen adds no line and no discount.
            if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {
                boolean hasInsurance = false;
                for (CommonInsuranceTypeInfo info : chooseInsuranceinsos) {
                    if (info != null && info.haseChooseInsurance()) {
                        hasInsurance = true;
                        break;
                    }
                }
                if (hasInsurance) {
                    PriceInfo insurancePriceInfo = HotelOrderEditLogic.getInsurancePriceInfo(chooseInsuranceinsos);
                    orderEditBootomPriceData.add(insurancePriceInfo);

                    YouhuiJineLogic youhuijinelogic = YouhuiJineLogic.getInstance();
                    youhiujibaoxian = youhuijinelogic.getYouhuijine(youhuiquandata, insurancePriceInfo.getTotoalPrice(), "2", jine_jh);
                }
            }


            if (invoiceInfo != null) {
                PriceInfo deliver = new PriceInfo();
                deliver.setName("配送费");
                deliver.setTotoalPrice(invoiceInfo.getPostPrice());
                orderEditBootomPriceData.add(deliver);
            }

            // Arith.add sums the two discounts; for example 30 off the room and 20 off insurance
            // give a "优惠券" line of -50 carrying both detail items.
            double youhuijine = Arith.add(youhiujifanxian, youhiujibaoxian);
            if (youhuijine != 0) {
                PriceInfo priceInfod = new PriceInfo();
                priceInfod.setName("优惠券");
                priceInfod.setTotoalPrice(-youhuijine);

                priceInfod.setFjjh(jine_jh);
                orderEditBootomPriceData.add(priceInfod);
            }

            // The price list, including the coupon line, goes to the bottom fragment before the
            // total is worked out; the total reaches it afterwards through bottomPriceInfo.
            bottomFragment.refreshPriceData(orderEditBootomPriceData);
            bottomPriceInfo.setIsviewheightmatch_parent(true);
            if (serviceFragment != null) {
                serviceFragment.refreshServices();
            }

            // totoalPrice is rebuilt from zero on every refresh. A positive coupon line added
            // above is left out of this sum and applied once below. Example: room 500,
            // delivery 20 and coupon 50 give a line total of 520.
            totoalPrice = 0;
            for (PriceInfo info : orderEditBootomPriceData) {
                if (info != null && !(youhuijine > 0 && "优惠券".equals(info.getName()))) {
                    totoalPrice = Arith.add(totoalPrice, info.getTotoalPrice());
                }
            }
            // A positive coupon amount is then subtracted once and the result floored at
            // zero. With the example above, 520 - 50 = 470. This field is what the budget request
            // and the price re-check both compare against, so any change here changes both.
            if (youhuijine > 0) {
                double reducet = Arith.sub(totoalPrice, youhuijine);
                if (reducet > 0) {
                    totoalPrice = reducet;
                } else {
                    totoalPrice = 0;
                }
            }
            // The total is floored at zero a second time, which also covers a negative sum when no
            // coupon applies.
            if (totoalPrice < 0) {
                totoalPrice = 0;
            }
            // The total shown in the bar is the same value later sent for budget approval and
            // compared in the price re-check.
            bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
            bottomFragment.refreshBootomPriceViewShow(bottomPriceInfo);

        }
    }

    /**
     * Puts the given promotion text into the prompt view.
     */
    public void refreshPromot(String promot) {
        SetViewUtils.setView(promot_tv, promot);
    }

    /**
     * Applies travel-policy violations before booking. In B2G mode with search type 1 and a
     * non-empty violation list, the user is warned or blocked; in every other case booking goes
     * straight to the budget step.
     */
    protected void doCheckAgainTravelStandard() {
        if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType() && againStandardHotels != null && !againStandardHotels.isEmpty()) {
            boolean isshoped = false;
            StringBuilder info = new StringBuilder();//违背点也就是违背项
            StringBuilder person = new StringBuilder();//违背人
            List<AgainStandardHotel> wbhotels = new ArrayList<>();
            for (AgainStandardHotel airport : againStandardHotels) {
                if (airport != null) {
                    if (StringUtils.isNotBlank(airport.getClbz())) {
                        // A policy text is appended only if the text built so far does not already
                        // contain it, so a text that sits inside a longer earlier one is skipped.
                        if (info.toString().indexOf(airport.getClbz()) == -1) {
                            info.append(airport.getClbz());
                        }
                    }
                    // Every named guest is appended with a trailing comma, for example "A,B,", and
                    // the text runs straight into the message that follows.
                    person.append(StringUtils.isNotBlank(airport.getRzrxm()) ? airport.getRzrxm() + "," : "");
                    if ("2".equals(airport.getGkfs())) {//2不允许
                        wbhotels.add(airport);
                    }
                }
            }
            // If no entry blocks, the message ends with a prompt to continue. If any entry has
            // gkfs "2", the name list is rebuilt from the blocking guests only, and a toast is
            // shown instead of the confirm dialog.
            if (wbhotels.isEmpty()) {
                info.append("，请确认是否继续预订！");
            } else {
                isshoped = true;
                person = new StringBuilder();
                info.append(",公司管控制度为违背差旅标准不允许预订，请重新选择房间.");
                for (AgainStandardHotel airport : wbhotels) {
                    person.append(airport.getRzrxm() + ",");
                }
            }
            if (isshoped) {
                ToastUtils.Toast_default(person.toString() + "本次预订违背了" + info.toString());
            } else {
                // Confirming this warning continues to the budget step, and cancelling stops the
                // booking.
                HotelLogic.callSimplePormoDialog(HotelInternationalOrderEditActivity.this, "违背提示", person.toString() + "本次预订违背了" + info.toString(), "取消", "确定", new HotelInter.SimpleDialogCallBack() {

                    @Override
                    public void execut(CustomDialog dialog) {
                        hotelBookB2G();
                        dialog.dismiss();
                    }
                });
            }
        } else {
            hotelBookB2G();
        }
    }

    /**
     * Sends the booking into the same budget, price-check and create chain that the submit button
     * uses.
     */
    private void hotelBookB2G() {
        doBudgeContral();
    }

    /**
     * Passes the number of chosen persons to the coupon fragment, with 0 when the list is null.
     */
    public void refreuInsurancePerson() {
        ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
        if (centcouponsfragment != null) {
            centcouponsfragment.refreshContacts(allChoosePerson == null ? 0 : allChoosePerson.size());
        }
    }

    /**
     * Checks every plan of every chosen room in order. The first plan flagged as a violation stops
     * the scan, records its description in violation and returns true; with no flagged plan it
     * returns false.
     */
    private boolean getIsWeiBei() {
        Hotel cacheHotel = HotelCache.getInstance().getChooseHotelCache();
        if (cacheHotel != null) {
            ArrayList<HotelRoom> rms = cacheHotel.getChooseRms();
            if (rms != null && !rms.isEmpty()) {
                for (int m = 0; m < rms.size(); m++) {
                    HotelRoom hotelRoom = rms.get(m);
                    if (hotelRoom != null) {
                        ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                        if (choosedRp != null && !choosedRp.isEmpty()) {
                            for (int j = 0; j < choosedRp.size(); j++) {
                                RoomRatePlan plan = choosedRp.get(j);
                                if (plan.booleanIsWeibei()) {
                                    violation = plan.getWbms();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Guests are written into the request here, as the last step before the order is created, and
     * they use the current insurance selection.
     */
    private void hotelBook() {
        personFragment.formatPersonRequestData(orderCreateRequest, chooseInsuranceinsos);
        HotelOrderEditLogic.orderCreate(HotelInternationalOrderEditActivity.this, orderCreateRequest, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                HotelOrderCreateResponse baseResponse = PraseUtils.parseJson(result, HotelOrderCreateResponse.class);
                // Success needs all three: a successful response, a non-empty ddjh and a non-blank
                // order number in the first entry. Each other case shows the server's rtp message
                // and keeps the user on this screen.
                if (baseResponse.isSuccess()) {
                    ArrayList<HotelOrderCreateInfo> ddjh = baseResponse.getDdjh();
                    if (ddjh != null && !ddjh.isEmpty()) {
                        HotelOrderCreateInfo hotelOrderCreateInfo = ddjh.get(0);
                        if (StringUtils.isNotBlank(hotelOrderCreateInfo.getDdbh())) {
                            // The success screen receives the order number, a success flag and the
                            // check-in/check-out notice as extras.
                            Intent intent = new Intent(HotelInternationalOrderEditActivity.this, HotelInternationalOrderSuccessActivity.class);
                            intent.putExtra("ORDER_NUMBER", hotelOrderCreateInfo.getDdbh());
                            intent.putExtra("BOOK_SUCCESS", true);
                            intent.putExtra("RZLDNOTICE", hotelInfo.getrzldnotice());
                            startActivity(intent);
                            // 清除缓存
                            HotelCache.getInstance().cleanAllData();
                            VeApplication.clean_acitivitys(HotelInternationalOrderEditActivity.class);
                            HotelInternationalOrderEditActivity.this.finish();
                        } else {
                            ToastUtils.Toast_default(baseResponse.getRtp());
                        }
                    } else {
                        ToastUtils.Toast_default(baseResponse.getRtp());
                    }
                } else {
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled by the leave-confirmation; all other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the screen only when the user confirms. Nothing is cleared from HotelCache on this
     * path, unlike after a successful booking.
     */
    private void doBack() {
        HotelLogic.callSimplePormoDialog(HotelInternationalOrderEditActivity.this, "您的订单尚未完成，是否确定要离开当前页面？", "确定", new HotelInter.SimpleDialogCallBack() {

            @Override
            public void execut(CustomDialog dialog) {
                dialog.dismiss();
                HotelInternationalOrderEditActivity.this.finish();
            }
        });
    }

    public void refreshTravelStandar(boolean isAgree, boolean isShopAgain) {
    }


}

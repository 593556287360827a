/*
 * Binds a two-level list of cabin offers for one flight and runs the booking flow started from a
 * row's button. Group rows show the group cabin from getGroupinfo, and child rows show the cabins
 * from getChildlistinfo. Both kinds of row use one layout and one binding routine, which sets
 * price, discount, seats, insurance, rebate and button state from a FlightTicketDetailResInfo. The
 * special-price request and the pre-booking price check change flags or the price on those cabin
 * objects and then call notifyDataSetChanged, so the next bind shows the new state. A booking
 * click passes through several steps in order: a whitelist notice, a public-mode notice, an
 * optional lower-cabin offer, violation and booking notices, and the price check. The chosen cabin
 * is then stored in the static CacheFlightCommonData and CacheFlightB2GData caches before the flow
 * moves to login, the next leg or the order screen.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CommonWhiteListCheckActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetLowFlightRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetLowFlightResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;

/**
 * The adapter must be built with an Activity as context. Several booking paths cast context to
 * Activity to start screens for a result, finish the screen, check whether it is finishing, or
 * load the airline icon.
 */
public class FlightCabinListExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Each entry supplies one group cabin (getGroupinfo) and its child cabins (getChildlistinfo).
     * The list is held as passed in, here and in updataExpandDetailData, and a null list makes
     * both counts zero.
     */
    private List<FlightDetailParentGroudList> parentgrouplist;
    private FlightTicketDetailRes ticketdetailresponse;
    /**
     * Flight whose cabins are listed. Its sid and hbh go into the low-cabin request and the
     * special-price request. It is also the listing handed to saveFlightDataAndDoNext, and so
     * checked in the price check and stored, unless the user picks the lower cabin offered
     * instead.
     */
    private FilghtTicketListingInfo fightticketinfo;
    /**
     * Receives the chosen cabin and its control value just before the whitelist check screen is
     * started for a result.
     */
    private final FlightTicketCabinListInter cabininter;
    /**
     * Used by the name area of each group row to expand or collapse that group on tap.
     */
    private ExpandableListView ticketdetailexpandlistview;
    /**
     * Guard for the refund-and-change dialog, starting true. Each request sets it false, and only
     * the dialog's complete callback sets it true again. While it is false, taps on the
     * refund-and-change area do nothing, so repeated taps cannot start several requests.
     */
    private boolean isshowdialog = true;
    /**
     * Most recent dialog returned by FlightCommonLogic.initTgqRequestData. If it is still showing
     * when the area is tapped again, it is dismissed before a new one is requested for the tapped
     * cabin.
     */
    private CustomDialog initTgqRequestData;
    /**
     * Read once when the adapter is built. The value "B2C" turns on contact seeding before
     * booking, and the value is also the channel given to RequestForJson for the low-cabin query.
     */
    private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");

    /**
     * Only stores references; nothing is bound until the list asks for group or child views.
     */
    public FlightCabinListExpandAdapter(Context context, List<FlightDetailParentGroudList> parentgrouplist,
                                        ExpandableListView ticketdetailexpandlistview, FilghtTicketListingInfo fightticketinfo,
                                        FlightTicketCabinListInter cabininter) {
        super();
        this.context = context;
        this.cabininter = cabininter;
        this.parentgrouplist = parentgrouplist;
        this.fightticketinfo=fightticketinfo;
        this.ticketdetailexpandlistview = ticketdetailexpandlistview;
    }

    @Override
    public boolean hasStableIds() {
        return true;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its child list; with no group list at all the count
        // is zero.
        return parentgrouplist == null ? 0
                : parentgrouplist.get(groupPosition).getChildlistinfo().size();
    }

    @Override
    public int getGroupCount() {
        return parentgrouplist == null ? 0 : parentgrouplist.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A child row reuses the group layout and binding routine. It differs from a group row
        // only in its background, its divider and its hidden name area.
        FlightDetailParentGroudList parentlist = parentgrouplist.get(groupPosition);
        final FlightTicketDetailResInfo flightTicketDetailResInfo = parentlist.getChildlistinfo().get(childPosition);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_newexpand);
        LinearLayout detail_order_linearl = (LinearLayout) cvh.convertView.findViewById(
                R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        /** 获取布局中的 背景覆盖图片 和 间距网白色网格格子*/
        View bottombackgroupJianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        View bottombackgroupLine = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        // The last child gets the bottom-rounded background and the spacer, which close the card;
        // every other child gets a flat background and a divider line. Both branches set all three
        // views, so a reused row view keeps nothing from its earlier position.
        if (isLastChild) {
            detail_order_linearl
                    .setBackgroundResource(R.drawable.whitebackground_shape_bottom);
            bottombackgroupLine.setVisibility(View.GONE);
            bottombackgroupJianju.setVisibility(View.VISIBLE);
        } else {
            detail_order_linearl
                    .setBackgroundResource(R.drawable.whitebackground);
            bottombackgroupLine.setVisibility(View.VISIBLE);
            bottombackgroupJianju.setVisibility(View.GONE);
        }
        /** 子项隐藏舱位名称区域*/
        RelativeLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal,RelativeLayout.class);
        // INVISIBLE rather than GONE keeps the name area's width, so a child's columns line up
        // under the group row, where that area is shown.
        oneareareal.setVisibility(View.INVISIBLE);
        formatGroupAndChildItemShow(flightTicketDetailResInfo,cvh);
        return cvh.convertView;
    }

    /** 动态设置详情页面显示 */
    private void formatGroupAndChildItemShow(FlightTicketDetailResInfo flightTicketDetailResInfo,CommonViewHolder cvh){

            // Sets every column of one row from one cabin and is used for group rows and child
            // rows alike. Each view is set on every path, so a reused view does not keep text,
            // visibility or listeners from another cabin. Most states hinge on formatPrice, the
            // formatted xsj, and on zws, both compared with "0" below.
            RelativeLayout rl_tgqxyarea = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);/** 退改签点击区域 */
            TextView ticketdetail_discount = cvh.getView(R.id.flight_ticketdetail_discount, TextView.class);/** 折扣显示 */
            TextView ticketdetail_tgrt = cvh.getView(R.id.flight_ticketdetail_tfrt, TextView.class);/** 退改签简称 */
            TextView ticketdetail_coupons = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);/** 价格 */
            TextView ticketdetail_getsurprisebtn = cvh.getView(R.id.flight_ticketdetail_getsurprisebutton, TextView.class);/** 获取特价按钮 */
            TextView ticketdetail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);/** 订按钮 */
            TextView ticketdetail_ticketcount = cvh.getView(R.id.flight_ticketdetail_ticketcount, TextView.class);/** 票数 */
            ImageView ticketdetail_weiimg = cvh.getView(R.id.flight_ticketdetail_whiteimg, ImageView.class);/** 白名单图标 */
            TextView ticketdetail_saletv = cvh.getView(R.id.flight_ticketdetail_saletv, TextView.class);/** 政策类型 */
            TextView ticketdetail_cabin = cvh.getView(R.id.flight_ticketdetail_cabin, TextView.class);/** 舱位 */
            ImageView cabinWeiImg = cvh.getView(R.id.cabinitemlist_weiimg,ImageView.class);/** 违背图片 */
            LinearLayout itemlist_bxbslineral = cvh.getView(R.id.flight_ticketdetail_bxbs_lineral,LinearLayout.class);/** 保险标识布局 */
            TextView itemlist_bxbstv = cvh.getView(R.id.flight_ticketdetail_bxbs,TextView.class);/** 保险标识文字*/
            TextView ticketdetail_bxprice = (TextView) cvh.getView(R.id.flight_ticketdetail_bxtprice);/** 保险价格*/
            /** 返点*/
            LinearLayout flight_ticketdetail_fandianlineral = cvh.getView(R.id.flight_ticketdetail_fandianlineral,LinearLayout.class);
            TextView flight_ticketdetail_fandianprice = cvh.getView(R.id.flight_ticketdetail_fandianprice,TextView.class);
            /** 预定产品自适应*/
            LinearLayout cwlist_yjcplineral = (LinearLayout) cvh.getView(R.id.flight_ticketdetail_shippingspace_group_new_yjcplineral);
            List<LinearLayout> imgs = new ArrayList<LinearLayout>();
            // Only the first child of the product layout is passed to setYjCpshImg, together with
            // cpsmmc.
            imgs.add((LinearLayout) cwlist_yjcplineral.getChildAt(0));

            /** 预定产品共享显示*/
            final String cpsmmc = flightTicketDetailResInfo.getCpsmmc();
            FlightYudingCommonLogic.getInstance().setYjCpshImg(imgs,cpsmmc);
            /** 是否显示返点*/
            double jlje = flightTicketDetailResInfo.getJlje();
            // The rebate block appears only for a positive jlje; a zero or negative amount hides
            // the whole block, label included.
            if(jlje > 0.0){
                flight_ticketdetail_fandianlineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(flight_ticketdetail_fandianprice, "¥"+FormatUtils.formatPrice(jlje));
            }else{
                flight_ticketdetail_fandianlineral.setVisibility(View.GONE);
            }
            /** 是否违背 */
            final boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
            /** 判断是否显示违背信息 */
            if (booleanIsWeiBei && CacheB2GData.booleanIsShowWeiImg()) {
                cabinWeiImg.setVisibility(View.VISIBLE);
            } else {
                cabinWeiImg.setVisibility(View.GONE);
            }
            String cwdm = flightTicketDetailResInfo.getCwdm();
            // A null cabin code becomes an empty string, so the cabin column is cleared rather
            // than left with a reused row's value.
            if (cwdm == null) {
                cwdm = "";
            }
            SetViewUtils.setView(ticketdetail_cabin, cwdm);
            String zclx = flightTicketDetailResInfo.getZclx();
            // An empty zclx hides the policy label but keeps its space. "GP" and "OTA" are
            // replaced by fixed Chinese labels, and any other value is shown as it is.
            if (TextUtils.isEmpty(zclx)) {
                ticketdetail_saletv.setVisibility(View.INVISIBLE);
                SetViewUtils.setView(ticketdetail_saletv, "");
            } else {
                ticketdetail_saletv.setVisibility(View.VISIBLE);
                if ("GP".equals(zclx)) {
                    SetViewUtils.setView(ticketdetail_saletv, "公务员");
                } else if ("OTA".equals(zclx)) {
                    SetViewUtils.setView(ticketdetail_saletv, "旗舰店");
                } else {
                    SetViewUtils.setView(ticketdetail_saletv, zclx);
                }
            }
            // xsj is formatted once here. Later checks compare the formatted text, not the number,
            // with "0" to choose between a price and a placeholder, and between booking and
            // special-price buttons.
            double xsj = Double.valueOf(flightTicketDetailResInfo.getXsj());
            String formatPrice = FlightUtils.formatPrice(xsj);
            // zws is first passed through getSeatNumC, and the result is what every later "0"
            // check tests. The same value also fills the ticket-count view.
            String zws = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getZws());
            FlightCommonLogic.getSeatNum(zws, ticketdetail_ticketcount, false,context);
            String cwxszk = flightTicketDetailResInfo.getCwxszk();
            // No discount text is shown when cwxszk is empty, when the seat value is "0", or when
            // xsj is zero.
            if (TextUtils.isEmpty(cwxszk) || "0".equals(zws) || xsj == 0) {
                SetViewUtils.setView(ticketdetail_discount, "");
            } else {
                try {
                    // cwxszk is parsed and multiplied by 100 with Arith.mul before
                    // controrDiscountShow formats it; for example "0.85" becomes 85.0. If cwxszk
                    // does not parse, the catch clears the discount text.
                    cwxszk = FlightUtils.controrDiscountShow(Arith.mul(Double.valueOf(cwxszk), 100));
                    String cwxsfl = flightTicketDetailResInfo.getCwxsfl();/** 获取舱位类型 */
                    if ("5001".equals(cwxsfl) || "6001".equals(cwxsfl)) {/** 这两类舱位在折扣前显示舱位名称 */
                        SetViewUtils.setView(ticketdetail_discount, "/" + FlightUtils.getInstance().getFlightCabName(cwxsfl) + cwxszk);
                    } else {
                        SetViewUtils.setView(ticketdetail_discount, "/" + cwxszk);
                    }
                } catch (Exception e) {
                    SetViewUtils.setView(ticketdetail_discount, "");
                }
            }
            int bxfs = flightTicketDetailResInfo.getBxfs();
            double bxje = flightTicketDetailResInfo.getBxje();
            String bxlx = flightTicketDetailResInfo.getBxlx();
            String bxcxfs = flightTicketDetailResInfo.getBxcxfs();
            String bbfsFin = FlightUtils.getInstance().formatPrice(bxje);
            // The price column shows "--" when the formatted price is "0" or no seats remain.
            if ("0".equals(formatPrice) || "0".equals(zws)) {
                SetViewUtils.setView(ticketdetail_coupons, "--");
            } else {
                SetViewUtils.setView(ticketdetail_coupons, formatPrice);
            }
            // Insurance is shown only when all of these hold: bxlx is set, seats remain, bxcxfs is
            // "1" or "2", bxfs is non-zero, and bxje times bxfs is non-zero. Every other path
            // hides both the tag layout and the amount.
            if (!TextUtils.isEmpty(bxlx) && !"0".equals(zws)) {
                if (TextUtils.isEmpty(bxcxfs) || bxfs == 0 || "0".equals(bxcxfs)) {
                    ticketdetail_bxprice.setVisibility(View.GONE);
                    itemlist_bxbslineral.setVisibility(View.GONE);
                } else {
                    if ("1".equals(bxcxfs) || "2".equals(bxcxfs)) {
                        // The insured amount is bxje multiplied by bxfs; for example bxje 20 and
                        // bxfs 2 give 40. After formatting it is shown as "+<amount>保" when bxcxfs
                        // is "1" and " 赠<amount>保" when it is "2".
                        double bxbs = Arith.mul(bxje, bxfs);
                        if (bxbs != 0) {
                            itemlist_bxbslineral.setVisibility(View.VISIBLE);
                            ticketdetail_bxprice.setVisibility(View.VISIBLE);
                            String bx = FormatUtils.formatPrice(bxbs);
                            if ("1".equals(bxcxfs)) {
                                SetViewUtils.setView(ticketdetail_bxprice, "+" + bx + "保");
                            } else {
                                SetViewUtils.setView(ticketdetail_bxprice, " 赠" + bx + "保");
                            }
                        } else {
                            itemlist_bxbslineral.setVisibility(View.GONE);
                            ticketdetail_bxprice.setVisibility(View.GONE);
                        }
                    } else {
                        ticketdetail_bxprice.setVisibility(View.GONE);
                        itemlist_bxbslineral.setVisibility(View.GONE);
                    }
                }
            } else {
                ticketdetail_bxprice.setVisibility(View.GONE);
                itemlist_bxbslineral.setVisibility(View.GONE);
            }

        flightTicketDetailResInfo.getCwxsfl();
        CacheFlightCommonData.getControlResponse();
        // The refund-and-change short text from getTgqjc is always written. Only when
        // FlightCommonLogic.isShowFlightTgqXs allows it is the text shown and the area given a
        // working listener.
        boolean isShowFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
        SetViewUtils.setView(ticketdetail_tgrt, flightTicketDetailResInfo.getTgqjc());
        if (isShowFlightTgqXs) {
            ticketdetail_tgrt.setVisibility(View.VISIBLE);
            rl_tgqxyarea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A still-showing dialog with no pending request is dismissed and a fresh one
                    // is requested for this cabin. Otherwise a new one is requested only when
                    // isshowdialog is true. A tap while a request is pending falls through both
                    // branches and does nothing.
                    if (initTgqRequestData != null && initTgqRequestData.isShowing()&& isshowdialog) {
                        initTgqRequestData.dismiss();
                        isshowdialog = false;
                        initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, flightTicketDetailResInfo,fightticketinfo, new CommmonDiaogCompleteInterface() {
                            @Override
                            public void complete(boolean isAction) {
                                isshowdialog = true;
                            }
                        });
                    } else {
                        if (isshowdialog) {
                            isshowdialog = false;
                            initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, flightTicketDetailResInfo,fightticketinfo, new CommmonDiaogCompleteInterface() {
                                @Override
                                public void complete(boolean isAction) {
                                    isshowdialog = true;
                                }
                            });
                        }
                    }
                }
            });
        } else {
            ticketdetail_tgrt.setVisibility(View.INVISIBLE);
            // A no-op listener replaces any listener a reused row view may still hold from a cabin
            // whose dialog was allowed.
            rl_tgqxyarea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

            // zcid is kept for the accurate-sell check. That check decides the control value when
            // the row gets a live "订" button.
            String mudidx = flightTicketDetailResInfo.getZcid();
            String sfdyz = flightTicketDetailResInfo.getBmdyz();/** 获取白名单验证标识 */
            /** 先显示 */
            ticketdetail_weiimg.setVisibility(View.VISIBLE);
            if ("0".equals(sfdyz)) {
                ticketdetail_weiimg.setVisibility(View.INVISIBLE);
            } else if ("1".equals(sfdyz)) {
                ticketdetail_weiimg.setBackgroundResource(R.mipmap.whiteoneimg);
            } else {
                ticketdetail_weiimg.setVisibility(View.INVISIBLE);
            }
            // The special-price button starts hidden; it appears only when the formatted price is
            // "0" and seats remain.
            ticketdetail_getsurprisebtn.setVisibility(View.GONE);
            String ydfs = flightTicketDetailResInfo.getYdfs();
            // The formatted price and zws choose among four button states. A price of "0" with no
            // seats gives an inert "订". A price of "0" with seats gives the special-price button,
            // live when ispatsuccess is set. A real price with no seats, or with a failed price
            // check, gives an inert "订" or "申". A real price that passed the check gives a live
            // button.
            if (formatPrice.equals("0")) {
                if ("0".equals(zws)) {
                    ticketdetail_getsurprisebtn.setVisibility(View.GONE);
                    ticketdetail_order.setVisibility(View.VISIBLE);
                    ticketdetail_order.setText("订");
                    ticketdetail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                    ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                    ticketdetail_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    ticketdetail_getsurprisebtn.setVisibility(View.VISIBLE);
                    ticketdetail_order.setVisibility(View.GONE);
                    // getPatPrice clears ispatsuccess on each failure, so after a failed attempt
                    // the row comes back as "暂无特价" and can no longer be clicked.
                    if (flightTicketDetailResInfo.ispatsuccess()) {
                        ticketdetail_getsurprisebtn.setBackgroundResource(R.drawable.getsurpriseprice_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_green);
                        ticketdetail_getsurprisebtn.setText("获取特价");
                        ticketdetail_getsurprisebtn.setClickable(true);
                        ticketdetail_getsurprisebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success getPatPrice writes the returned price into this cabin
                                // with setXsj and redraws. If that price no longer formats as "0",
                                // the next bind takes the priced branch.
                                getPatPrice(flightTicketDetailResInfo);
                            }
                        });
                    } else {
                        ticketdetail_getsurprisebtn.setBackgroundResource(R.drawable.ungetsurpriseprice_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                        ticketdetail_getsurprisebtn.setText("暂无特价");
                        ticketdetail_getsurprisebtn.setClickable(false);
                    }
                }
            } else {
                ticketdetail_getsurprisebtn.setVisibility(View.GONE);
                ticketdetail_order.setVisibility(View.VISIBLE);
                // doBookVery sets isbookverysuccess to false when the check fails and then
                // redraws, which is how a row that had a price ends up in this greyed branch.
                if ("0".equals(zws)||!flightTicketDetailResInfo.isbookverysuccess()) {// 无票或验价失败的情况
                    if ("2".equals(ydfs)) {
                        ticketdetail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                        ticketdetail_order.setText("申");
                    } else {
                        ticketdetail_order.setText("订");
                        ticketdetail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                    }
                    // A no-op listener clears a booking listener that a reused view may carry from
                    // a bookable cabin.
                    ticketdetail_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    // The control value is 0 by default, 1 for a "申" booking (ydfs "2"), and 2 for
                    // a "订" booking whose zcid is an accurate-sell value. It travels with the
                    // click through the booking steps and is handed to cabininter before the
                    // whitelist screen opens.
                    int isOpenOrderControl = 0;
                    if ("2".equals(ydfs)) {
                        ticketdetail_order.setText("申");
                        ticketdetail_order.setBackgroundResource(R.drawable.shen_order_shape_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
                        isOpenOrderControl = 1;
                    } else {
                        ticketdetail_order.setText("订");
                        ticketdetail_order.setBackgroundResource(R.drawable.book_order_shape_new);
                        ticketdetail_ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
                        boolean checkIsAccurateSell = checkIsAccurateSell(mudidx);
                        if (checkIsAccurateSell) {
                            isOpenOrderControl = 2;
                        }
                    }
                    setDetailOrderOnclick(ticketdetail_order, flightTicketDetailResInfo, isOpenOrderControl);
                }
            }
    }

    /** 检查当前是否为精准营销*/
    private boolean checkIsAccurateSell(String mudidx) {
        // True only for the three listed zcid values; a null zcid gives false.
        return "CPS_JZYX_JG".equals(mudidx) || "CPS_JZYX_FW".equals(mudidx)||"CPS_JZYX_TGQ".equals(mudidx);
    }

    /** 设置订单的点击事件 */
    private void setDetailOrderOnclick(TextView ticketdetail_order,final FlightTicketDetailResInfo flightTicketDetailResInfo, final int isOpenOrderControl) {
        // On each click, B2C mode first makes sure CacheData.Contacts holds a list. Then either
        // the whitelist notice is shown (bmdyz "1") or the flow goes straight to
        // canOrderFlightTicket with this cabin and its control value.
        ticketdetail_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 判断是否进行提醒 */
                final String bmdyz = flightTicketDetailResInfo.getBmdyz();
                /** B2C预订的时候去检测预订的时候联系人是否为空 假如为空了那么最少的情况下需要给一个联系人 */
                if ("B2C".equals(apptraveltype) && (CacheData.Contacts == null || CacheData.Contacts.isEmpty())) {
                    ArrayList<Contact> arrayList = new ArrayList<Contact>();
                    if (CacheLoginMemberInfo.isLogin() && !"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        arrayList.add(CacheData.getVipContact(0));//设置自己默认为自己预订
                    }
                    CacheData.Contacts = arrayList;
                }
                // The first button continues the booking and the second opens the whitelist check
                // screen. The third button only closes the dialog, which ends the flow for this
                // click.
                if ("1".equals(bmdyz)) {//只有bmdyz为1的时候才显示提示信息框
                    final CustomDialog alertdialog = new CustomDialog(context);
                    LayoutInflater inflate = LayoutInflater.from(context);
                    View root = inflate.inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
                    alertdialog.setContentView(root);
                    TextView view = (TextView) root.findViewById(R.id.custom_dialog_root_message);
                    view.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
                    root.findViewById(R.id.custom_dialog_root_buttonone)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertdialog.dismiss();
                                    canOrderFlightTicket(flightTicketDetailResInfo , isOpenOrderControl);
                                }
                            });
                    root.findViewById(R.id.custom_dialog_root_buttontwo)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertdialog.dismiss();
                                    // The cabin, the flight and the current contacts go to the
                                    // whitelist screen as extras. The cabin and control value are
                                    // stored through cabininter before the screen starts with
                                    // request code 300.
                                    Intent intent = new Intent(context,CommonWhiteListCheckActivity.class);
                                    intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
                                    intent.putExtra("fightticketinfo", fightticketinfo);
                                    intent.putExtra("contacts", CacheData.Contacts);
                                    cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, isOpenOrderControl);
                                    ((Activity)context).startActivityForResult(intent, 300);
                                }
                            });
                    root.findViewById(R.id.custom_dialog_root_buttonthree)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertdialog.dismiss();
                                }
                            });
                    alertdialog.showDialog();
                }else {
                    canOrderFlightTicket(flightTicketDetailResInfo , isOpenOrderControl);
                }
            }
        });
    }

    /** 判断是否可以进行下一步的订票*/
    public void canOrderFlightTicket(FlightTicketDetailResInfo flightTicketDetailResInfo, final int isOpenOrderControl) {
        // gkfs "2" together with searchType 1 and the violation switch on stops the booking at a
        // notice dialog. Every other case goes on to checkMemberLoginStatus.
        String gkfs = flightTicketDetailResInfo.getGkfs();/** 公开方式*/
        if ("2".equals(gkfs) && CacheB2GData.searchType == 1 && CacheB2GData.booleanIsShowWeiImg()) {
            /** 弹出提示*/
            FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
        } else {
            checkMemberLoginStatus(flightTicketDetailResInfo , isOpenOrderControl);
        }
    }

    /**
     * 预订前验价
     */
    private void doBookVery(FilghtTicketListingInfo fightticketinfo,final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result) {
        // Posts the flight's sid and hbh with the cabin code and zcid, then tells result whether
        // booking may go on. Error code "DTICK_0330" asks the user, whatever the response state.
        // Any other successful response, and a network failure, continue. Any other failed
        // response shows a toast and stops.
        FlightBookVerifyRequest request = new FlightBookVerifyRequest();
        request.setSid(fightticketinfo.getSid());
        request.setHbh(fightticketinfo.getHbh());
        request.setCwdm(flightTicketDetailResInfo.getCwdm());
        request.setZcid(flightTicketDetailResInfo.getZcid());
        ProgressDialog pr = new ProgressDialog(context, true, true);
        // The request channel comes from VeApplication.getAppTravelType. The progress dialog runs
        // the request and passes the raw JSON to onSuccess.
        pr.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        final FlightBookVerifyResponse response = PraseUtils.parseJson(json, FlightBookVerifyResponse.class);
                        if (response.isSuccess()) {
                            // A successful response with "DTICK_0330" shows rtp in a dialog. 取消
                            // stops the booking, and 预定 continues it.
                            if ("DTICK_0330".equals(response.getErc())) {
                                final CustomDialog custdialog = new CustomDialog(context);
                                custdialog.setTitle("提示");
                                custdialog.setMessage(response.getRtp());
                                custdialog.setLeftButton("取消",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                custdialog.dismiss();
                                                result.onResult(false);
                                            }
                                        });
                                custdialog.setRightButton("预定",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                custdialog.dismiss();
                                                result.onResult(true);// 继续执行
                                            }
                                        });
                                custdialog.showDialog();
                            } else {
                                String shxxzt = response.getZt();
                                // 不管什么情况都继续执行
                                result.onResult(true);// 继续执行
                            }
                        } else {
                            // The same dialog is shown for "DTICK_0330" when the response is not
                            // successful, so that code never stops the booking without asking.
                            if ("DTICK_0330".equals(response.getErc())) {
                                final CustomDialog custdialog = new CustomDialog(context);
                                custdialog.setTitle("提示");
                                custdialog.setMessage(response.getRtp());
                                custdialog.setLeftButton("取消",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                custdialog.dismiss();
                                                result.onResult(false);
                                            }
                                        });
                                custdialog.setRightButton("预定",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                custdialog.dismiss();
                                                result.onResult(true);// 继续执行
                                            }
                                        });
                                custdialog.showDialog();
                            } else {
                                // The toast shows rtp, or a default text when rtp is empty. The
                                // callback is told to stop first, then the cabin is marked as
                                // failing the check and the list redraws, greying this row's
                                // button.
                                ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp()) ? "预订前验价失败!" : response.getRtp());
                                result.onResult(false);// 设置当前舱位不可预订
                                flightTicketDetailResInfo.setIsbookverysuccess(false);
                                notifyDataSetChanged();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog pr) {
                        // A network failure continues the booking as if the check had passed.
                        result.onResult(true);// 继续执行
                    }
                });

    }

    /**
     * A logged-in member with a valid status goes to forward. A member whose zt is "0" gets the
     * login dialog instead. A guest is sent to B2GEntryActivity with type 1, model 0 and the B2C
     * and B2G screens to open after login.
     */
    public void doCheckOpenDialog(final FlightTicketDetailResInfo flightTicketDetailResInfo, int isOpenOrderControl) {
        if (CacheLoginMemberInfo.isLogin()) {// 表示登录...再次校验该用户是否有效..
            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {// 会员无效..请用户重新登录...
                // 调用登录创建dialog
                MemberLoginLogic.showLoginDialog(context, FlightTicketOrderEditActivity.class, FlightTicketSearchActivity.class, FlightTicketOrderEditActivity.class);
            } else {// 会员状态正常继续执行....
                forward();// 直接跳转..
            }
        } else {
            // 表示未登录..需要登行登录
            // 跳转至登录

            Intent intent = new Intent(context, B2GEntryActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("model", 0);
            intent.putExtra("B2C_JUMP", FlightTicketOrderEditActivity.class);
            intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
            ((Activity) context).startActivity(intent);
        }
    }



    /**
     * 校验是否需要推荐低价舱位，然后继续预订
     *
     */
    public void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo, int isOpenOrderControl ) {
        // A lower cabin is requested only when booleanisNeedDoLowFlightRequest accepts getWbsxjh
        // and the violation switch is on. Otherwise the chosen cabin goes on through
        // cancleScheduleLowPrice, as it also does after a failed request or one that returns no
        // flight or cabin.
        List<FlightViolationInfo> wbsxjh = flightTicketDetailResInfo.getWbsxjh();// 是否轉低艙
        if(FlightCommonLogic.booleanisNeedDoLowFlightRequest(wbsxjh) && CacheB2GData.booleanIsShowWeiImg()){//判断是否进行低票请求
            FlightGetLowFlightRequest request = new FlightGetLowFlightRequest();
            request.setSid(fightticketinfo.getSid());
            request.setZcid(flightTicketDetailResInfo.getZcid());
            request.setCw(flightTicketDetailResInfo.getCwdm());
            request.setHbh(fightticketinfo.getHbh());
            ProgressDialog pr = new ProgressDialog(context, true, true);
            // This request uses the channel read at construction, while the price check and
            // special-price request ask VeApplication each time.
            pr.startNetWork(new RequestForJson(apptraveltype).getlowFlight(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    // The response is ignored once the Activity is gone or finishing, so neither
                    // the dialog nor any booking step follows.
                    if (!((Activity) context == null || ((Activity) context).isFinishing())) {
                        final FlightGetLowFlightResponse response = PraseUtils.parseJson(result, FlightGetLowFlightResponse.class);
                        // The dialog needs both the listing from getHbdx and its cabin from
                        // getCwdx; if either is missing, the response is handled like a failed
                        // search.
                        if (response.isSuccess() && response.getHbdx()!=null && response.getHbdx().getCwdx()!=null) {//搜索成功
                            final CustomDialog customDialog = new CustomDialog(context);
                            LayoutInflater mInflater = LayoutInflater.from(context);
                            View lowCabinDialogView = mInflater.inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
                            TextView weiBeiTipTv = (TextView) lowCabinDialogView.findViewById(R.id.lowcabin_dialog_travelexplain);
                            TextView getLowBtn = (TextView) lowCabinDialogView.findViewById(R.id.lowcabin_dialog_getlow_tv);
                            TextView getNoLowBtn = (TextView) lowCabinDialogView.findViewById(R.id.lowcabin_dialog_getnolow_tv);
                            /** 获取违背描述信息*/
                            String weiBeiDesc = " ''" + flightTicketDetailResInfo.getWeiBeiItemsExplain() + " ''";
                            SetViewUtils.setView(weiBeiTipTv, "您当前选择的舱位违背了" + weiBeiDesc + "的差旅标准,推荐您预订以下低价航班舱位");
                            String weiBeiText = "您当前选择的舱位违背了" + weiBeiDesc;
                            SpannableStringBuilder builder = new SpannableStringBuilder(weiBeiTipTv.getText().toString());
                            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            // The red span starts at index 11, the length of the fixed lead-in
                            // 您当前选择的舱位违背了. It ends where weiBeiText ends, so only weiBeiDesc is
                            // red and the closing sentence keeps the default colour.
                            builder.setSpan(redSpan, 11, weiBeiText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            weiBeiTipTv.setText(builder);
                            /** 获取低票信息*/
                            final  FilghtTicketListingInfo newlistinginfo = response.getHbdx();
                            final FlightTicketDetailResInfo newdetailresinfo =  newlistinginfo.getCwdx();
                            //往返不需要显示文本信息
                            TextView itemlist_gotime = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);/** departtime */
                            TextView itemlist_gozc = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);/** 经停*/
                            TextView itemlist_gozhuan = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);/** 转机*/
                            TextView itemlist_goarrivetime = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);/** arrivetime*/
                            TextView itemlist_goarrivetimeadd = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);/** arrivetimeadd*/
                            TextView itemlist_gostartairporttv = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);/** startairport*/
                            TextView itemlist_goarriveairporttv = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);/** arriveairport*/
                            TextView itemlist_gohkgstv = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);/** 航空公司tv  */
                            TextView itemlist_gofxsctv = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);/** 飞行时长tv  */
                            ImageView itemlist_gohkgsimg = (ImageView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);/** 航空公司img */
                            TextView itemlist_goimg = (TextView) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_goimg);/** 往返示图  */
                            LinearLayout flightticketinternationaladapter_item_backitemlineral = (LinearLayout) lowCabinDialogView.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);/** 往返中转总显一个*/
                            TextView flighttickinternationaladapter_item_adultprice = (TextView) lowCabinDialogView.findViewById(R.id.flighttickinternationaladapter_item_adultprice);/** 成人票*/
                            TextView flighttickinternationaladapter_item_childrenprice = (TextView) lowCabinDialogView.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);/** 儿童票*/
                            TextView flighttickinternationaladapter_item_babyprice = (TextView) lowCabinDialogView.findViewById(R.id.flighttickinternationaladapter_item_babyprice);/** 婴儿票 */
                            TextView flighttickinternationaladapter_item_hszjtv = (TextView) lowCabinDialogView.findViewById(R.id.flighttickinternationaladapter_item_hszjtv);/** 含税总价  */
                            ImageView itemlist_weiimg = (ImageView) lowCabinDialogView.findViewById(R.id.itemlist_weiimg); /** 违背图标 */
                            // Views for a second leg, transfer, child and infant prices, tax total
                            // and the trip image are hidden. Only one leg and the adult price are
                            // filled for the offered flight.
                            flightticketinternationaladapter_item_backitemlineral.setVisibility(View.GONE);
                            flighttickinternationaladapter_item_childrenprice.setVisibility(View.INVISIBLE);
                            itemlist_gozhuan.setVisibility(View.GONE);
                            flighttickinternationaladapter_item_babyprice.setVisibility(View.INVISIBLE);
                            flighttickinternationaladapter_item_hszjtv.setVisibility(View.INVISIBLE);
                            itemlist_goimg.setVisibility(View.INVISIBLE);/** 隐藏往返的图*/
                            SetViewUtils.setView(itemlist_gotime, newlistinginfo.getCfsj());
                            SetViewUtils.setView(itemlist_goarrivetime, newlistinginfo.getDdsj());
                            String ddsj = newlistinginfo.getDdsj();
                            // ddsj may carry a day offset after "+". For example, "08:30+1" shows
                            // "08:30" with a "+1" tag. Without "+", the tag text is cleared and
                            // the tag hidden.
                            String[] split = ddsj.split("\\+");
                            if(split.length >1){
                                SetViewUtils.setView(itemlist_goarrivetime, split[0]);
                                SetViewUtils.setView(itemlist_goarrivetimeadd, "+" + split[1]);
                                itemlist_goarrivetimeadd.setVisibility(View.VISIBLE);
                            }else{
                                SetViewUtils.setView(itemlist_goarrivetime, ddsj);
                                SetViewUtils.setView(itemlist_goarrivetimeadd, "");
                                itemlist_goarrivetimeadd.setVisibility(View.INVISIBLE);
                            }
                            String cfjc = newlistinginfo.getCfjc();
                            String departureHall = TextUtils.isEmpty(newlistinginfo.getCfhzl())?"":newlistinginfo.getCfhzl();
                            // An airport that is not found in CacheFlightCityCompose gives an
                            // empty text. A found airport has its hall suffix appended, or nothing
                            // when the hall is missing.
                            SetViewUtils.setView(itemlist_gostartairporttv, CacheFlightCityCompose.getInstance().getAirport(cfjc)==null?"":
                                    CacheFlightCityCompose.getInstance().getAirport(cfjc)+departureHall);
                            String ddjc = newlistinginfo.getDdjc();
                            String arrivalHall = TextUtils.isEmpty(newlistinginfo.getDdhzl())?"":newlistinginfo.getDdhzl();
                            SetViewUtils.setView(itemlist_goarriveairporttv, CacheFlightCityCompose.getInstance().getAirport(ddjc)==null?"":
                                    CacheFlightCityCompose.getInstance().getAirport(ddjc) + arrivalHall);
                            //填充航空公司的图片 出发

                            String hkgs0 = newlistinginfo.getHkgs();
                            // The lower-case hkgs picks the airline icon, while the airline name
                            // is looked up with the original case.
                            String hkgs01 = hkgs0.toLowerCase();/** 切换小写 */
                            SetViewUtils.set_img_icon_flight((Activity) context, itemlist_gohkgsimg,hkgs01);
                            SetViewUtils.setView(itemlist_gohkgstv, CacheFlightCityCompose.getInstance().getAirComp(hkgs0));
                            String hangchengBshijian = TextUtils.isEmpty(newlistinginfo.getFxsj())?"--":newlistinginfo.getFxsj();
                            // fxsj "2:35" becomes 2小时35分钟. Text without a colon, including the
                            // "--" placeholder, throws on split2[1] and is shown as it is.
                            try {
                                String[] split2 = hangchengBshijian.split(":");
                                SetViewUtils.setView(itemlist_gofxsctv, split2[0] + "小时" + split2[1] + "分钟");
                            }catch (Exception ex){
                                SetViewUtils.setView(itemlist_gofxsctv, hangchengBshijian);
                            }
                            // The adult price column shows getMinPrice of the offered listing,
                            // prefixed with ¥.
                            SetViewUtils.setView(flighttickinternationaladapter_item_adultprice, "¥"
                                    + FormatUtils.formatPrice(newlistinginfo.getMinPrice()));
                            /** 判断是否显示违背图标 */
                           if(newlistinginfo.getCwdx().booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
                               itemlist_weiimg.setVisibility(View.VISIBLE);
                           }else{
                               itemlist_weiimg.setVisibility(View.GONE);
                           }
                            String isStop = newlistinginfo.getSfjt();/** 是否经停 */
                            // Only sfjt "1" shows the 经停 label; any other value hides it.
                            if ("1".equals(isStop)) {
                                itemlist_gozc.setText("经停");
                                itemlist_gozc.setVisibility(View.VISIBLE);
                            } else {
                                itemlist_gozc.setVisibility(View.INVISIBLE);
                            }
                            // Choosing the low cabin first shows any violation, booking or special
                            // notes for the offered cabin. Confirming the notes, or having none,
                            // copies the current sid onto the offered listing and books it instead
                            // of the original. Cancelling the notes books nothing.
                            getLowBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<FlightDialogNoticeInfo> notices = new ArrayList<>();
                                    /** 添加当前通知的的信息*/
                                    if(newdetailresinfo.booleanIsWeiBei()){
                                        FlightDialogNoticeInfo noticetitle = new FlightDialogNoticeInfo();
                                        noticetitle.setTitle("违背事项:");
                                        noticetitle.setContent(newdetailresinfo.getWeiBeiItemsExplain());
                                        notices.add(noticetitle);
                                    }
                                    /** 添加预订说明和特殊说明*/
                                    addnoticeinfoData(notices ,1,newdetailresinfo);
                                    if(!notices.isEmpty()){
                                        FlightCommonLogic.showCabinlistNoticeInfoDialog(context, notices, new FlightNoticeDialogInterface() {
                                            @Override
                                            public void confirm() {
                                                newlistinginfo.setSid(fightticketinfo.getSid());
                                                saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                    }else {
                                        newlistinginfo.setSid(fightticketinfo.getSid());
                                        saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);
                                    }
                                    // The low-cabin dialog closes in every case, after the notes
                                    // dialog has been opened or the booking started.
                                    customDialog.dismiss();
                                }
                            });
                            getNoLowBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining keeps the original cabin and its control value and
                                    // goes through the normal notes step.
                                    cancleScheduleLowPrice(flightTicketDetailResInfo , isOpenOrderControl);
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.setContentView(lowCabinDialogView);
                            customDialog.setType(1);
                            customDialog.showDialog();
                        } else {
                            cancleScheduleLowPrice(flightTicketDetailResInfo , isOpenOrderControl);
                        }
                    }
                    return null;
                }
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog pr) {
                    cancleScheduleLowPrice(flightTicketDetailResInfo,isOpenOrderControl);
                }
            });
        }else{
            cancleScheduleLowPrice(flightTicketDetailResInfo,isOpenOrderControl);
        }
    }

    /** 取消低票预定*/
    private void cancleScheduleLowPrice(final FlightTicketDetailResInfo flightTicketDetailResInfo,int isOpenOrderControl) {
        // Collects notes for the chosen cabin: its violation text when it violates and the switch
        // is on, then its booking and special notes. If there is any note, the user must confirm
        // before saveFlightDataAndDoNext, and cancelling ends the flow. With no notes it books at
        // once.
        List<FlightDialogNoticeInfo> notices = new ArrayList<>();
        /** 添加当前通知的的信息*/
        if(flightTicketDetailResInfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
            FlightDialogNoticeInfo noticetitle = new FlightDialogNoticeInfo();
            noticetitle.setTitle("违背事项:");
            noticetitle.setContent(flightTicketDetailResInfo.getWeiBeiItemsExplain());
            notices.add(noticetitle);
        }
        addnoticeinfoData(notices , isOpenOrderControl,  flightTicketDetailResInfo);
        if(!notices.isEmpty()){
            FlightCommonLogic.showCabinlistNoticeInfoDialog(context, notices, new FlightNoticeDialogInterface() {
                @Override
                public void confirm() {
                    saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
                }

                @Override
                public void cancel() {

                }
            });
        }else {
            saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
        }
    }

    /** 添加预订说明和特殊说明提示 */
    private void addnoticeinfoData(List<FlightDialogNoticeInfo> notices , int isOpenOrderControl ,FlightTicketDetailResInfo cwdx) {
        // Appends booking notes (getYdsm) and then special notes (getTssm) to the given list, each
        // only when non-empty, after whatever the caller has already added.
        if (!TextUtils.isEmpty(cwdx.getYdsm())) {/** 预定说明 */
            FlightDialogNoticeInfo noticetitle = new FlightDialogNoticeInfo();
            noticetitle.setTitle("预订说明:");
            noticetitle.setContent(cwdx.getYdsm());
            notices.add(noticetitle);
        }
        if (!TextUtils.isEmpty(cwdx.getTssm())) {/** 特殊说明 */
            FlightDialogNoticeInfo noticetitle = new FlightDialogNoticeInfo();
            noticetitle.setTitle("特殊说明:");
            noticetitle.setContent(cwdx.getTssm());
            notices.add(noticetitle);
        }
    }

    /** 存储当前页面的信息接口 并且跳转针对的下一页面*/
    public void saveFlightDataAndDoNext(final FilghtTicketListingInfo fightticketinfo, final FlightTicketDetailResInfo flightTicketDetailResInfo) {
        // Wraps the listing and cabin in a FlightTicketOrderCache and runs the price check. Only
        // on a go-ahead does it store the cache in travelDataMap and record the leg's violation
        // flag. The fightticketinfo parameter, not the field, is what gets checked and stored, so
        // an offered lower-cabin listing is booked as given.
        final FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
        flightTicketOrderCache.setCachelistinfo(fightticketinfo);
        flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
        final boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
        // flighttravle_type 1 is one-way and 2 is a round trip, per the branch comments. For any
        // other value the method builds the cache but never runs the check.
        if (1 == CacheFlightCommonData.flighttravle_type) {// 单程的情况下
            doBookVery(fightticketinfo, flightTicketDetailResInfo, new ResultImpl() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        // If isAllowSingleFlight rejects the flight, a toast about less than two
                        // hours to departure is shown and nothing is stored.
                        if (FlightCommonLogic.isAllowSingleFlight(fightticketinfo)) {// 检查是否允许预订该航班
                            CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);// 设置选择数据
                            CacheFlightB2GData.goweibei = booleanIsWeiBei;
                            doCheckOpenDialog(flightTicketDetailResInfo  ,0);
                        } else {
                            ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                        }
                    }
                }
            });
        } else if (2 == CacheFlightCommonData.flighttravle_type) {// 往返的情况下
            // While the outbound leg is being chosen, the leg is stored under GO_FLIGHT_DATA and
            // FlightTicketListingActivity is opened. The return branch below is used once
            // getSearchTravle no longer returns 1.
            if (1 == CacheFlightCommonData.getSearchTravle()) {// 当前是出发的情况下
                doBookVery(fightticketinfo, flightTicketDetailResInfo,
                        new ResultImpl() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    if (FlightCommonLogic.isAllowSingleFlight(fightticketinfo)) {// 检查是否允许预订该航班
                                        CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);// 设置选择数据
                                        CacheFlightB2GData.goweibei = booleanIsWeiBei;
                                        // 表示满足
                                        // 进入下一页
                                        Intent intent = new Intent(context, FlightTicketListingActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                                    }
                                }
                            }
                        });
            } else {// 返回的情况下
                doBookVery(fightticketinfo, flightTicketDetailResInfo,
                        new ResultImpl() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    // A return leg is checked with isAllowBackHaulFlight. On
                                    // rejection a toast about less than two hours after the
                                    // earlier leg is shown, and nothing is stored under
                                    // BACK_FLIGHT_DATA.
                                    if (FlightCommonLogic.isAllowBackHaulFlight(fightticketinfo)) {// 检查是否允许预订该返程航班
                                        CacheFlightCommonData.travelDataMap.put("BACK_FLIGHT_DATA",
                                                flightTicketOrderCache);// 设置选择数据
                                        CacheFlightB2GData.backweibei = booleanIsWeiBei;
                                        doCheckOpenDialog(flightTicketDetailResInfo  , 0);
                                    } else {
                                        ToastUtils.Toast_default("当前航班离前一段航班起飞已不足两小时,请不要预订!");
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * In endorsement mode, FlightOrderEndorseConfirmActivity opens. Otherwise flight_type 0 opens
     * the order form. flight_type 1 collects the stored legs, finishes this Activity, calls
     * clean_acitivitys and clears the search caches. Any other flight_type opens nothing.
     */
    private void forward() {
        if (CacheFlightCommonData.isEndorse) {// 改签流程
            Intent intent = new Intent(context, FlightOrderEndorseConfirmActivity.class);
            context.startActivity(intent);
        } else {
            if(CacheFlightCommonData.flight_type==0){
                Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
                context.startActivity(intent);
            }else if(CacheFlightCommonData.flight_type==1){
                ArrayList<FlightTicketOrderCache> list = new ArrayList<FlightTicketOrderCache>();
                // The outbound leg is always added, and the return leg is added only when
                // getSearchTravle is 2.
                list.add(CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA"));//去程数据
                if(CacheFlightCommonData.getSearchTravle()==2){
                    list.add(CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA"));//返程数据
                }
                // The leg list is handed over before clearn_data and clearn_Searchdata run, so the
                // chosen legs are captured before the caches are cleared.
                CacheFlightCommonData.setOrderHbListCaches(list);
                ((Activity)context).finish();// 关闭当前界面
                VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
                CacheFlightCommonData.clearn_data();//清楚缓存
                CacheFlightCommonData.clearn_Searchdata();//清楚缓存
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }


    /**
     * A group row uses the same layout and binding as a child row, then adds the cabin class name,
     * the expand arrow and a badge. A group with no children keeps the closed card shape and no
     * arrow, even when expanded.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        FlightDetailParentGroudList parentlist = parentgrouplist.get(groupPosition);
        final List<FlightTicketDetailResInfo> childlistinfo = parentlist.getChildlistinfo();
        final FlightTicketDetailResInfo groupinfo = parentlist.getGroupinfo();
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_newexpand);
        /** 获取布局中的 背景覆盖图片 和 间距网白色网格格子*/
        LinearLayout detail_order_linearl = (LinearLayout) cvh.convertView.findViewById(
                R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        /** 获取布局中的 背景覆盖图片 和 间距网白色网格格子*/
        View bottombackgroupJianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        View bottombackgroupLine = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        // An expanded group with children gets the top-rounded background and a divider, so its
        // child rows continue the card. Otherwise the row gets the fully rounded shape and the
        // spacer.
        if (isExpanded && childlistinfo.size() > 0) {
            detail_order_linearl.setBackgroundResource(R.drawable.whitebackground_shape_top);
            bottombackgroupLine.setVisibility(View.VISIBLE);
            bottombackgroupJianju.setVisibility(View.GONE);
        } else {
            detail_order_linearl
                    .setBackgroundResource(R.drawable.whitebackground_shape);
            bottombackgroupLine.setVisibility(View.GONE);
            bottombackgroupJianju.setVisibility(View.VISIBLE);
        }
        /** 获取是否是折扣舱还是 特 和 促 * */
        RelativeLayout rl_rl_discountarea = cvh.getView(R.id.flight_ticketdetail_oneareareal,RelativeLayout.class);/** 展开收起点击区域 */
        ImageView ticketdetail_istehui = cvh.getView(R.id.flight_ticketdetail_istehuiimg,ImageView.class);
        ImageView ticketdetail_showOrHiddenImg = cvh.getView(R.id.flight_ticketdetail_sortimg,ImageView.class);
        TextView ticketdetail_shippingspace = cvh.getView(R.id.flight_ticketdetail_shippingspacetv,TextView.class);
        formatGroupAndChildItemShow(groupinfo, cvh);
        String cwxsfl = groupinfo.getCwxsfl();
        // getFlightCabName turns cwxsfl into the cabin name shown in the name area, the area that
        // child rows hide.
        SetViewUtils.setView(ticketdetail_shippingspace, FlightUtils.getInstance().getFlightCabName(cwxsfl));/** 显示当前舱位的中文 */
        // 判断是否需要设置箭头
        if (childlistinfo.size() > 0) {/** 显示箭头  **/
            ticketdetail_showOrHiddenImg.setVisibility(View.VISIBLE);
            ticketdetail_showOrHiddenImg.setBackgroundResource(isExpanded ? R.mipmap.up : R.mipmap.down);/** 设置箭头的显示 */
        } else {
            ticketdetail_showOrHiddenImg.setVisibility(View.INVISIBLE);
        }
        /** 设置特价和促销标识 */
        if("1001".equals(cwxsfl)){
            ticketdetail_istehui.setImageBitmap(null);
            ticketdetail_istehui.setImageResource(R.mipmap.special_offer);
        }else if("2001".equals(cwxsfl)){
            ticketdetail_istehui.setImageBitmap(null);
            ticketdetail_istehui.setImageResource(R.mipmap.special_price);
        }else{
            ticketdetail_istehui.setImageBitmap(null);
        }

        // isExpanded is the state at bind time; the tap collapses a group bound as expanded and
        // expands one bound as closed.
        rl_rl_discountarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ticketdetailexpandlistview.collapseGroup(groupPosition);
                } else {
                    ticketdetailexpandlistview.expandGroup(groupPosition);
                }

            }
        });
        return cvh.convertView;
    }

    /**
     * Sends one voyage (hbh, sid, cabin code, zcid) to get a special price. When a cached outbound
     * search request exists, its cllx and cxrjh are added. Every result that changes the cabin is
     * followed by notifyDataSetChanged, so the row redraws in its new state.
     */
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        FlightTicketPatRequest request = new FlightTicketPatRequest();
        List<FlightVoyage> hcxxjh = new ArrayList<FlightVoyage>();
        FlightVoyage floghtinfo = new FlightVoyage();
        floghtinfo.setHbh(fightticketinfo.getHbh());
        floghtinfo.setSid(fightticketinfo.getSid());
        floghtinfo.setCw(groupinfo.getCwdm());
        floghtinfo.setZcid(groupinfo.getZcid());
        hcxxjh.add(floghtinfo);
        request.setHcxxjh(hcxxjh);
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        // Without a cached outbound search request, the request goes out with only the voyage
        // list.
        if(goSearchRequest != null){
            request.setCllx(goSearchRequest.getCllx());
            request.setCxrjh(goSearchRequest.getCxrjh());
        }
        ProgressDialog pr = new ProgressDialog(context, true, true);
        pr.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        final FlightTicketPatResponse response = PraseUtils.parseJson(result, FlightTicketPatResponse.class);
                        if (response.isSuccess()) {
                            List<FlightTicketPatResponseInfo> jgxxjh = response.getJgxxjh();
                            // A successful response with a null or empty price list counts as a
                            // failure: a toast is shown, ispatsuccess is cleared and the row
                            // redraws as "暂无特价".
                            if (null == jgxxjh || jgxxjh.isEmpty()) {
                                ToastUtils.Toast_default("获取特价失败!");
                                 groupinfo.setIspatsuccess(false);
                                notifyDataSetChanged();
                            } else {
                                FlightTicketPatResponseInfo flightTicketPatResponseInfo = null;
                                for (int i = 0; i < jgxxjh.size(); i++) {//取乘机人类型为1的最后一条结果
                                    FlightTicketPatResponseInfo item = jgxxjh.get(i);
                                    String jklx = item.getCjrlx();
                                    if ("1".equals(jklx)) {
                                        flightTicketPatResponseInfo = item;
                                    }
                                }
                                // With no cjrlx "1" entry the cabin fails the same way as with an
                                // empty list.
                                if (null != flightTicketPatResponseInfo) {
                                    double ypj = flightTicketPatResponseInfo.getPj();
                                    // A non-zero pj becomes the cabin's xsj and ispatsuccess is
                                    // left as it was. A zero pj is treated as a failure.
                                    if (0 != ypj) {
                                        groupinfo.setXsj(ypj);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtils.Toast_default("获取特价失败!");
                                        groupinfo.setIspatsuccess(false);
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtils.Toast_default("获取特价失败!");
                                    groupinfo.setIspatsuccess(false);
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A response that is not successful shows rtp as the toast and leaves
                            // the row in its disabled special-price state.
                            groupinfo.setIspatsuccess(false);
                            ToastUtils.Toast_default(response.getRtp());
                            notifyDataSetChanged();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog pr) {

                    }
                });
    }

    /**
     * Replaces the flight, detail response and group list, then redraws. The list passed in is
     * held as is, so later changes to it show on the next redraw.
     */
    public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo,
                                       FlightTicketDetailRes ticketdetailresponse,
                                       ArrayList<FlightDetailParentGroudList> parentgrouplist
    ) {
        this.ticketdetailresponse=ticketdetailresponse;
        this.parentgrouplist = parentgrouplist;
        this.fightticketinfo=fightticketinfo;
        notifyDataSetChanged();
    }
}

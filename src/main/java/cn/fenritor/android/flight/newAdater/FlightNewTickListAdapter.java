/*
 * Binds flight search results to list rows and starts booking for a chosen flight. The owner
 * registers a callback with updateInterface, then feeds each response through updataFlis or
 * updataSKFlis; both replace the list and redraw. updataFlis can keep only flights with coupons
 * when type is 1, and it reports the shown count. getView builds a fresh row each time from the
 * flight item, its cabin object, the airport and city caches, and the shared member and grant data
 * in CacheData. forward shows a codeshare notice when needed and then calls forwardActivity, which
 * reads the sid of the last stored response.
 */
package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.GpListPopActivity;
import cn.fenritor.android.flight.activity.VipPopActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.newAdater.holder.AirTicketViewHolder;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.utils.Vip_popFlightlist;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.VipRightInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能： 航班机票列表适配器
 */
public class FlightNewTickListAdapter extends BaseAdapter {

    /**
     * Rows shown by the adapter. Each update replaces this list, and a null list makes getCount
     * return 0 so the list view shows nothing.
     */
    private List<FilghtTicketListingInfo> flis = null;
    private Context context = null;
    /**
     * Intent extra key under which forwardActivity hands the selected flight to the cabin list
     * screen.
     */
    public static final String TICKETLISTINGINFO = "ticketListingInfo";
    /**
     * Adapter-owned instance used for airline and airport names, while the city lookups in getView
     * go through the shared getInstance.
     */
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
    /**
     * Last response given to an update method. forwardActivity reads its sid, so an update must
     * have run before forward is used.
     */
    private FilghtTicketListingResponseInfo listingresponse;
    /**
     * Only the value 1 changes behaviour: updataFlis then keeps flights that report coupons, and
     * any other value keeps every flight.
     */
    private int type = -1;//筛选结果 1：有卡券
    /**
     * Must be set through updateInterface before updataFlis runs, because updataFlis calls it on
     * every path to report the row count.
     */
    private FlightTicketListingInterface listingInterface;
    private boolean isDone = false;
    private Vip_popFlightlist vipPop;
    /**
     * The context is later cast to Activity for the airline icon and used to start activities, so
     * an Activity is expected here.
     */
    public FlightNewTickListAdapter(Context context,
                                    List<FilghtTicketListingInfo> flis) {
        this.context = context;
        this.flis = flis;
    }

    /**
     * Stores the flag and asks the list to redraw its rows.
     */
    public void setDone(boolean isDone) {
        this.isDone = isDone;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return flis == null ? 0 : flis.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AirTicketViewHolder holder = new AirTicketViewHolder();
        View inflateView = holder.initView(context, R.layout.flight_new_ticketlisting);

        final FilghtTicketListingInfo listingInfo = flis.get(position);
        FlightTicketDetailResInfo cabinInfo = listingInfo.getCwdx();

        String hbname = listingInfo.getHkgs();
        String qfcode = listingInfo.getCfjc();
        String djcode = listingInfo.getDdjc();

        // Display name for the airline code. It is compared below with the carrier literal to
        // decide whether the tag, coupon, VIP and grant strips apply.
        String hangkongTem = cityCompose.getAirComp(hbname);
        String qifeizhanTem = "";

        // City name for the departure code, used only as a fallback when no airport name is found.
        FlightCity flightCityObj = CacheFlightCityCompose.getInstance().getFlightCity(listingInfo.getCfjc());
        if(flightCityObj!=null)
            qifeizhanTem = flightCityObj.getCityName();

        // Departure label is the airport name when that is non-empty, else the city name, followed
        // by the terminal when one is given. With neither an airport nor a city match, only the
        // terminal text remains.
        String qifeizhan = (cityCompose.getAirportNew(qfcode) != ""?cityCompose.getAirportNew(qfcode):qifeizhanTem) + (StringUtils.isEmpty(listingInfo.getCfhzl())?"":listingInfo.getCfhzl());
        String zhongzhuanTem = "";

        FlightCity fc = CacheFlightCityCompose.getInstance().getFlightCity(
                listingInfo.getDdjc());
        if (fc != null) {
            zhongzhuanTem = fc.getCityName();
        }
        // 到达航站楼
        String zhongzhuan = (cityCompose.getAirportNew(djcode) != ""?cityCompose.getAirportNew(djcode):zhongzhuanTem) + (StringUtils.isEmpty(listingInfo.getDdhzl())?"":listingInfo.getDdhzl());

        String chufatime = listingInfo.getCfsj();
        String arrivetime = listingInfo.getDdsj();
        // Arrival may carry a day offset after a plus sign. For example, "08:30+1" splits into
        // "08:30" and "1", the row shows "08:30", and twotime becomes visible. The plus is escaped
        // because split takes a regex, and a null arrival time throws here.
        String [] strings = arrivetime.split("\\+");
        if (strings.length > 1) {
            arrivetime = strings[0];
        }


        // 座位数
        String zws_ktsl;
        // Seat count comes from the cabin's zws. A blank value becomes 0 and is written back into
        // the cabin object as "0", and "A" becomes 99. Anything else is parsed as an integer and
        // throws if it is not numeric. Without a cabin the count stays 0.
        int ktsl = 0;
        if (cabinInfo != null) {
            if (StringUtils.isBlank(cabinInfo.getZws())) {
                ktsl = 0;
                cabinInfo.setZws(ktsl + "");
            } else if ("A".endsWith(cabinInfo.getZws())) {
                ktsl = 99;
            } else {
                ktsl = Integer.valueOf(cabinInfo.getZws());
            }
        }
        zws_ktsl = holder.resetSeatNumberString(ktsl);

        // The coupon text depends on the seat count, and for the matched carrier the price check
        // below may replace it.
        String zkje = holder.resetCouponsString(listingInfo, ktsl);
        String zkjg = holder.resetPriceString(listingInfo);

        // The cabin-type label is built only when the item has a cabin object; otherwise it stays
        // empty.
        String cwdm = "";
        if (listingInfo != null && listingInfo.getCwdx() != null) {
            cwdm = holder.resetCabinTypeString(listingInfo);
        }

        // A duration such as "2:35" becomes "2h35m". Values without a colon are shown exactly as
        // received.
        String fxsj = listingInfo.getFxsj();
        if (!TextUtils.isEmpty(fxsj) && fxsj.contains(":")) {
            fxsj = fxsj.replace(":", "h");
            if(StringUtils.isNotBlank(fxsj)){
                fxsj = fxsj + "m";
            }
        }


        SpannableString shared = holder.resetShared(listingInfo, hangkongTem);
        String zdl = holder.resetInfoString(listingInfo);

        // The tag label appears only for the matched carrier name.
        int tvZy = "深航".equals(hangkongTem) ? View.VISIBLE : View.GONE;

        // The discount label and the weiimg icon take turns. With no cabin only the label shows;
        // with a cabin, booleanIsWeiBei picks exactly one of them.
        int weiimg = View.GONE,
                llDiscountstate = View.VISIBLE;
        if (cabinInfo != null) {
            weiimg = cabinInfo.booleanIsWeiBei() ? View.VISIBLE : View.GONE;
            llDiscountstate = weiimg == View.VISIBLE ? View.GONE : View.VISIBLE;
        }

        // Shown only when the arrival time carried a plus-sign day offset.
        int twotime = strings.length > 1 ? View.VISIBLE : View.GONE;
        // INVISIBLE rather than GONE keeps the stop label's space, so rows line up whether or not
        // the flight stops.
        int jingting_tv = "1".equals(listingInfo.getSfjt()) ? View.VISIBLE : View.INVISIBLE;
        // The seat row is hidden when the count is 0, which covers a missing cabin as well as a
        // blank zws.
        int llCount = ktsl != 0  ? View.VISIBLE : View.GONE;
        // is_th is never changed below, so the refund label is always hidden.
        int is_th = View.GONE;
        int llHascoupons = View.GONE;

        // Coupon strip only for this carrier. When a reduced price and a reserve price are both
        // set and the reduced price is not "0", the label is always "出行礼包". Economy (Y) hides the
        // strip. Other cabins hide it when sale price plus reduced price exceeds the reserve
        // price, for example 800 + 300 > 1000; otherwise it is shown. Either price that is not
        // numeric makes Double.valueOf throw; a null cabinInfo hides the strip like economy.
        if ("深航".equals(hangkongTem)) {//深航才有卡券
            // Before the price comparison, the strip simply follows whether the holder produced
            // any coupon text.
            if(TextUtils.isEmpty(zkje)){
                llHascoupons = View.GONE;
            }else{
                llHascoupons = View.VISIBLE;
            }

            if(StringUtils.isNotBlank(listingInfo.getYjjg())){
                if (!"0".equals(listingInfo.getYjjg())
                        && (StringUtils.isNotBlank(listingInfo.getYcj()))) {
                    String reservePrice = listingInfo.getYcj();
                    String reducedPrice = listingInfo.getYjjg();
                    if (cabinInfo == null || "Y".equals(cabinInfo.getCwdm())) {//Y是经济舱，不用显示差价
                        zkje = "出行礼包";
                        llHascoupons = View.GONE;
                    } else {//商务、头等有差价
                        if (cabinInfo.getXsj() + Double.valueOf(reducedPrice) > Double
                                .valueOf(reservePrice)) {
                            zkje = "出行礼包";
                            llHascoupons = View.GONE;
                        } else {
                            zkje = "出行礼包";
                            llHascoupons = View.VISIBLE;
                        }
                    }
                }
            }
        }

        // True when at least one cached member has isFhzy "1". It stays false for a null or empty
        // list, which keeps the VIP strip hidden.
        boolean ishyqy = false;
        if(CacheData.memberInfoList!=null && CacheData.memberInfoList.size()>0) {
            for(FhzyMemberInfo memberInfo:CacheData.memberInfoList){
                if ("1".equals(memberInfo.getIsFhzy())){
                    ishyqy = true;
                }
            }
        }
        // The VIP strip needs the matched carrier, member data, that flag, and a flow that is not
        // an endorsement.
        if("深航".equals(hangkongTem)&&(CacheData.memberInfoList!=null || CacheData.memberInfo!=null)&&ishyqy&&!CacheFlightCommonData.isEndorse){
            String vip_level = "";
            if(CacheData.memberInfoList!=null && CacheData.memberInfoList.size()>0) {
                // Each member must be marked highest and have a non-empty benefit list; otherwise
                // the strip is hidden and the loop stops. Passing members set the level and fill
                // up to three benefit slots, and a later member overwrites an earlier one. Indexes
                // 2 and above all go to slot three, which always shows the remark at index 2.
                for (int i = 0; i < CacheData.memberInfoList.size(); i++) {
                    if (!"1".equals(CacheData.memberInfoList.get(i).getIsHighest())
                            || CacheData.memberInfoList.get(i).getBenefitList() == null || CacheData.memberInfoList.get(i).getBenefitList().size() <= 0) {
                        holder.tv_vip_info.setVisibility(View.GONE);
                        break;
                    }
                    vip_level = CacheData.memberInfoList.get(i).getVipInfo().getVipLevelStr();
                    for (int j = 0; j < CacheData.memberInfoList.get(i).getBenefitList().size(); j++) {
                        if (j == 0) {
                            holder.cpb1.setText(CacheData.memberInfoList.get(i).getBenefitList().get(0).getRemarks());
                            holder.cpb2_icon1.setVisibility(View.VISIBLE);
                            holder.cpb1.setVisibility(View.VISIBLE);
                        } else if (j == 1) {
                            holder.cpb2.setText(CacheData.memberInfoList.get(i).getBenefitList().get(1).getRemarks());
                            holder.cpb2_icon2.setVisibility(View.VISIBLE);
                            holder.cpb2.setVisibility(View.VISIBLE);
                        } else {
                            holder.cpb3.setText(CacheData.memberInfoList.get(i).getBenefitList().get(2).getRemarks());
                            holder.cpb2_icon3.setVisibility(View.VISIBLE);
                            holder.cpb3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else if(CacheData.memberInfo!=null&&"1".equals(CacheData.memberInfo.getIsFhzy())){
                vip_level = CacheData.memberInfo.getVipInfo().getVipLevelStr();
                for (VipRightInfo info:CacheData.hyqy){
                    if (StringUtils.equals(info.getVipLevelName(),vip_level)){
                        for (int j = 0; j < info.getVipRightList().size(); j++){
                            if (j == 0) {
                                holder.cpb1.setText(info.getVipRightList().get(0).getName());
                                holder.cpb2_icon1.setVisibility(View.VISIBLE);
                                holder.cpb1.setVisibility(View.VISIBLE);
                            } else if (j == 1) {
                                holder.cpb2.setText(info.getVipRightList().get(1).getName());
                                holder.cpb2_icon2.setVisibility(View.VISIBLE);
                                holder.cpb2.setVisibility(View.VISIBLE);
                            } else {
                                holder.cpb3.setText(info.getVipRightList().get(2).getName());
                                holder.cpb2_icon3.setVisibility(View.VISIBLE);
                                holder.cpb3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }else{
                holder.tv_vip_info.setVisibility(View.GONE);
            }

            // Each check asks whether the card name contains the level string. For example, level
            // "金卡" fails the first two checks and picks the third image. An empty level matches
            // the first check because every string contains "". Only three levels change the strip
            // background, and unmatched levels fall back to the first image.
            if("普卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_pk));
            }else if ("银卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_yk));
            }else if ("金卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_jk));
            }else if ("白金卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_bjk));
                holder.tv_vip_info.setBackground(context.getResources().getDrawable(R.mipmap.backgroud_vip_bjk));
            }else if ("终白卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_zbk));
                holder.tv_vip_info.setBackground(context.getResources().getDrawable(R.mipmap.backgroud_vip_zyzbk));
            }else if ("卓越终白卡".contains(vip_level)){
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_zyzbk));
                holder.tv_vip_info.setBackground(context.getResources().getDrawable(R.mipmap.backgroud_vip_bjk));
            }else{
                holder.yip_text_kname.setImageDrawable(context.getResources().getDrawable(R.mipmap.vip_text_pk));
            }
            // A tap opens VipPopActivity through startActivities with a one-element array.
            holder.tv_vip_info.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewTickListAdapter.class);
                    Intent intent[] = {new Intent(context,VipPopActivity.class)};
                    context.startActivities(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }else{
            holder.tv_vip_info.setVisibility(View.GONE);
        }

        // The grant strip applies only to the matched carrier when isonlygpsearch is set and the
        // grant list is non-empty. It then hides the VIP strip set above and fills at most three
        // titles, and further entries are not shown.
        if("深航".equals(hangkongTem)&&CacheData.isonlygpsearch){
            if(CacheData.grantInfoList!=null&& CacheData.grantInfoList.size()>0){
                holder.tv_vip_info.setVisibility(View.GONE);
                holder.tv_gp_info.setVisibility(View.VISIBLE);
                for (int i=0; i<CacheData.grantInfoList.size();i++){
                    if (i==0) {
                        holder.gpqy1.setText(CacheData.grantInfoList.get(0).getTitle());
                        holder.gpqy_icon1.setVisibility(View.VISIBLE);
                        holder.gpqy1.setVisibility(View.VISIBLE);
                    }
                    if (i==1) {
                        holder.gpqy2.setText(CacheData.grantInfoList.get(1).getTitle());
                        holder.gpqy_icon2.setVisibility(View.VISIBLE);
                        holder.gpqy2.setVisibility(View.VISIBLE);
                    }
                    if (i==2) {
                        holder.gpqy3.setText(CacheData.grantInfoList.get(2).getTitle());
                        holder.gpqy_icon3.setVisibility(View.VISIBLE);
                        holder.gpqy3.setVisibility(View.VISIBLE);
                    }
                }
                // A tap passes the logged-in member's xm to the popup as the "name" extra.
                holder.tv_gp_info.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, FlightNewTickListAdapter.class);
                        Intent intent = new Intent(context,GpListPopActivity.class);
                        intent.putExtra("name",CacheLoginMemberInfo.getVipMember().getXm());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }else{
            holder.tv_gp_info.setVisibility(View.GONE);
        }

        // Price panel: with no cabin the empty view shows. With a cabin, a non-blank cwmc selects
        // the content view instead.
        int price_empty = View.VISIBLE, price_content = View.GONE;
        if (cabinInfo != null) {
            if (StringUtils.isNotBlank(cabinInfo.getCwmc())) {
                price_empty = View.GONE;
                price_content = View.VISIBLE;
            } else {
                price_empty = View.VISIBLE;
                price_content = View.GONE;
            }
        }
        // The seat label is hidden for the "A" seat value, which was mapped to 99 above.
        int ticket_state = ktsl == 99 ? View.GONE : View.VISIBLE;

        // The cast throws unless the context is an Activity. The icon is keyed by the lowercased
        // airline code, so a null code throws.
        SetViewUtils.set_img_icon_flight((Activity) context, holder.img,
                hbname.toLowerCase());

        holder.chufatime.setText(chufatime);
        holder.arrivetime.setText(arrivetime);

        holder.chufahangzhanlou.setText(qifeizhan);
        holder.arrivezhanlou.setText(zhongzhuan);

        holder.tvFxsj.setText(fxsj);

        holder.hangbanname.setText(shared);


        // Punctuality text is hidden when it is null or only whitespace.
        if (zdl == null || zdl.trim().equals("")) {
            holder.zhundianlv.setVisibility(View.GONE);
        } else {
            holder.zhundianlv.setText(zdl);
            holder.zhundianlv.setVisibility(View.VISIBLE);
        }
        holder.ticketprice.setText(zkjg);// 结算
        holder.discountstate.setText(cwdm);
        holder.discountstate.setVisibility(llDiscountstate);

        holder.ticketstate.setText(zws_ktsl);// 可售
        holder.tvActName.setText(zkje);

        // Every visibility computed above is applied here in one place, after all the texts are
        // set.
        holder.tvZy.setVisibility(tvZy);
        holder.weiimg.setVisibility(weiimg);
        holder.twotime.setVisibility(twotime);
        holder.jingting_tv.setVisibility(jingting_tv);
        holder.llCount.setVisibility(llCount);
        holder.ticketrefund.setVisibility(is_th);
        holder.llHascoupons.setVisibility(llHascoupons);
        holder.rightPriceEmptyView.setVisibility(price_empty);
        holder.rightPriceView.setVisibility(price_content);
        holder.ticketstate.setVisibility(ticket_state);

        return inflateView;
    }

    /**
     * A flight number containing "*" is treated as codeshare. The dialog names the carrier flight
     * number, or leaves it empty when none is given, and only the confirm button proceeds. Other
     * flights go straight to the cabin list, and a null flight number throws.
     */
    public void forward(final FilghtTicketListingInfo listingInfo) {
        // 共享航班先提示实际承运航班号，确认后再预订
        String hbh = listingInfo.getHbh();
        String carrierFlightNo = TextUtils.isEmpty(listingInfo.getCyhbh())?"":listingInfo.getCyhbh();
        if(hbh.contains("*")){
            final CustomDialog customDialog = new CustomDialog(context);
            customDialog.setTitle("提示");
            customDialog.setMessage("您预订的是共享航班，实际承运航班号是 "+carrierFlightNo+",请按实际承运航班办理值机！");
            customDialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewTickListAdapter.class);
                    customDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            customDialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewTickListAdapter.class);
                    // Starts the cabin list first, then dismisses the dialog; cancelling only
                    // dismisses it.
                    forwardActivity(listingInfo);
                    customDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            customDialog.show();
        }else{
            forwardActivity(listingInfo);
        }

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list from the response. With type 1, flights reporting coupons are copied into
     * a new list and the response's own list is left as is. For example, 10 flights with 3 having
     * coupons gives 3 rows and a reported count of 3. A null response clears the list and reports
     * 0.
     */
    public void updataFlis(FilghtTicketListingResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
        if (listingresponse != null) {
            this.flis = listingresponse.getHbjh();
            Log.e("--updataFlis-", "----");
            if (type == 1) {
                if (this.flis != null && this.flis.size() > 0) {
                    List<FilghtTicketListingInfo> temList = new ArrayList<FilghtTicketListingInfo>();
                    for (FilghtTicketListingInfo temFlis : this.flis) {
                        if (temFlis.isHasCoupons()) {
                            temList.add(temFlis);
                        }
                    }
                    this.flis = temList;
                }
            }
            listingInterface.refreshTitleHbCount(this.flis != null ? this.flis.size() : 0);
        } else {
            this.flis = null;
            listingInterface.refreshTitleHbCount(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without filtering or reporting a count; a null response throws.
     */
    public void updataSKFlis(FilghtTicketListingResponseInfo listingresponse) {
        this.listingresponse = listingresponse;
        this.flis = listingresponse.getHbjh();

        notifyDataSetChanged();

    }

    public void updateInterface(FlightTicketListingInterface li) {
        this.listingInterface = li;
    }

    /**
     * Copies the last response's sid onto the chosen item before packing it under
     * TICKETLISTINGINFO. It throws if no response has been stored yet.
     */
    private void forwardActivity(FilghtTicketListingInfo listingInfo) {
        Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
        listingInfo.setSid(listingresponse.getSid());
        intent.putExtra(TICKETLISTINGINFO, listingInfo);
        context.startActivity(intent);
    }

    /**
     * Returns the adapter's current list itself. It is filtered if type was 1 at the last
     * updataFlis, and null after a null response.
     */
    public List<FilghtTicketListingInfo> getDatas() {
        return flis;
    }
}

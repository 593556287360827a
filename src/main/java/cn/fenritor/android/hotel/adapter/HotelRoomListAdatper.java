/*
 * Feeds an ExpandableListView of hotel rooms. Each group is a HotelRoom, and each child is one of
 * its RoomRatePlan entries, taken from getJgjhlb() or, when model is 4, from getCanChoosedRp().
 * refreshAdapter replaces the backing list, and getGroupView and getChildView bind room and plan
 * fields into recycled rows through the two holder classes. Tapping a plan's booking icon stores
 * the chosen plan and room in HotelCache's choose cache through formatcacheDtata. Depending on
 * model, travel type and login state it then opens the order screen or a login or entry screen,
 * finishes the host activity, or hands the plan to the callback.
 */
package cn.fenritor.android.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRoomDetailDialog;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.RoundAngleImageView;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelRoomListAdatper extends BaseExpandableListAdapter implements
        ExpandableListAdapter {
    /**
     * Host activity used to inflate rows, load images, build dialogs and start screens; it is also
     * finished when a plan is booked in model 3.
     */
    private Activity context;
    /**
     * Backing list of rooms, filled only by refreshAdapter. addAll copies the element references
     * into this list, so later changes to the caller's list itself do not reach the adapter.
     */
    private ArrayList<HotelRoom> dataList = new ArrayList<HotelRoom>();

    private String hotelId;
    /**
     * Chooses the behaviour. 4 reads children from getCanChoosedRp(), passes a booked plan to
     * callback and sets no row click. 3 caches the choice and closes the screen. 0, 1 and 2 go on
     * to booking. Any other value caches nothing on a booking tap.
     */
    private int model = 0;
    /**
     * One dialog per adapter, reused for every tap on a child's rule label.
     */
    private PromotDialog promotDialog;
    /**
     * Set only by the callback constructor; in model 4 a booking tap with a null callback does
     * nothing at all, not even caching.
     */
    private HotelInter.ChooseRoomCallBack callback;

    /**
     * Use this constructor when the caller wants the chosen plan back through callback; hotelId
     * stays null here.
     */
    public HotelRoomListAdatper(Activity context, int model, HotelInter.ChooseRoomCallBack callback) {
        this.model = model;
        this.callback = callback;
        this.context = context;
        promotDialog = new PromotDialog(context);

    }

    /**
     * This constructor leaves callback null, so in model 4 booking taps are ignored.
     */
    public HotelRoomListAdatper(Activity context, String hotelId, int model) {
        this.model = model;
        this.context = context;
        this.hotelId = hotelId;
        promotDialog = new PromotDialog(context);
    }

    /**
     * Replaces the contents and redraws only when the new list has entries. Null or empty input
     * keeps the previous rooms on screen and sends no change notice, so an emptied result cannot
     * clear the list through this method.
     */
    public void refreshAdapter(ArrayList<HotelRoom> roomList) {
        if (null != roomList && !roomList.isEmpty()) {
            dataList.clear();
            dataList.addAll(roomList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        if (null != dataList) {
            count = dataList.size();
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Outside model 4 the position is bounds-checked and a null room counts as 0, so with 3
        // rooms a groupPosition of 3 gives 0 instead of throwing.
        if (4 != model) {
            if (getGroupCount() > groupPosition) {
                if (null != dataList.get(groupPosition)) {
                    count = dataList.get(groupPosition).getJgjhlb().size();
                }
            }
            return count;
        } else {
            // In model 4 only list emptiness is checked, so groupPosition must be a valid index
            // here.
            if (null != dataList && !dataList.isEmpty()) {
                count = dataList.get(groupPosition).getCanChoosedRp().size();
            }
            return count;
        }
    }

    @Override
    public HotelRoom getGroup(int groupPosition) {
        // An out-of-range position returns null instead of throwing; getGroupView then skips all
        // binding for that row.
        return getGroupCount() > groupPosition ? dataList.get(groupPosition)
                : null;
    }

    @Override
    public RoomRatePlan getChild(int groupPosition, int childPosition) {
        RoomRatePlan room = null;
        // Reads from the same list that getChildrenCount counted for this model, so the bound
        // matches. For example, a room with 2 plans and childPosition 2 returns null.
        if (4 != model) {
            room = getChildrenCount(groupPosition) > childPosition ? dataList
                    .get(groupPosition).getJgjhlb().get(childPosition) : null;
        } else {
            room = getChildrenCount(groupPosition) > childPosition ? dataList
                    .get(groupPosition).getCanChoosedRp().get(childPosition) : null;
        }
        return room;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        HolderGroupView holder;
        View view = convertView;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            holder = new HolderGroupView();
            // Inflated without a parent, so the layout params on the item layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_group_item, null);
            holder.hotel_room_list_group_item_img = (RoundAngleImageView) view
                    .findViewById(R.id.hotel_room_list_group_item_img);
            holder.tvQi = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_price_q);
            holder.hotel_room_list_group_item_name = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_name);
            holder.hotel_room_list_group_item_ins = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_ins);
            holder.hotel_room_list_group_item_price = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_price);
            holder.hotel_room_list_group_item_arrwo = (ImageView) view
                    .findViewById(R.id.hotel_room_list_group_item_arrwo);
            holder.hotel_room_list_group_item_full_flag = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_full_flag);
            holder.hotel_room_list_group_item_service_gride = (LinearLayout) view
                    .findViewById(R.id.hotel_room_list_group_item_service_gride);

            holder.ivSoldout = (ImageView) view.findViewById(R.id.iv_sold_out);
            view.setTag(holder);
        }
        // Read back from the tag on both paths, so the holder always belongs to the row being
        // bound.
        holder = (HolderGroupView) view.getTag();
        HotelRoom group = getGroup(groupPosition);
        if (null != group) {
            SetViewUtils.setVisible(holder.hotel_room_list_group_item_full_flag,
                    group.isFullRoom());

            // Glide loads the room picture only when getFxzt() contains "http" somewhere, falling
            // back to the default image on error. Blank or other values set the default image
            // directly, which also clears a recycled row's old picture.
            if (StringUtils.isNotBlank(group.getFxzt())) {
                if (group.getFxzt().indexOf("http") != -1) {
                    Glide.with(context)
                            .load(group.getFxzt())
                            .error(R.mipmap.hotel_default)
                            .into(holder.hotel_room_list_group_item_img);

                } else {
                    holder.hotel_room_list_group_item_img.setImageResource(R.mipmap.hotel_default);
                }

            } else {
                holder.hotel_room_list_group_item_img
                        .setImageResource(R.mipmap.hotel_default);
            }
            SetViewUtils.setView(holder.hotel_room_list_group_item_name,
                    group.getFxmc());
            // A blank getMj() writes an empty string so a recycled row does not keep the previous
            // room's text.
            if (StringUtils.isNotBlank(group.getMj())) {
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins,
                        group.getMj());
            } else {
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins, "");
            }
            // The price label is "¥" followed by getFxzdj() exactly as given, for example "¥268".
            SetViewUtils.setView(holder.hotel_room_list_group_item_price, "¥"
                    + group.getFxzdj());
            // The start-price label, price and sold-out image are toggled only when the
            // application's hotel code is non-zero. With code 0 they keep whatever visibility the
            // layout or an earlier binding left.
            if (VeApplication.getInstance().getHotelCode() != 0) {
                //如果没价格的显示满房，有价格显示价格
                if (!TextUtils.isEmpty(group.getFxzdj()) && !group.getFxzdj().equals("0") && !group.getFxzdj().equals("0.0") && !group.getFxzdj().equals("0.00")) {
                    // Reached when getFxzdj() is non-empty and is not "0", "0.0" or "0.00". For
                    // example, "199" shows the price, while "0.00" takes the sold-out branch.
                    SetViewUtils.setVisible(holder.tvQi, true);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_price, true);
                    SetViewUtils.setVisible(holder.ivSoldout, false);
                } else {
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_price, false);
                    SetViewUtils.setVisible(holder.tvQi, false);
                    SetViewUtils.setVisible(holder.ivSoldout, true);
                }

            }
            // The arrow icon follows the expansion state passed in by the list on each bind.
            holder.hotel_room_list_group_item_arrwo
                    .setBackgroundResource(isExpanded ? R.mipmap.ic_right
                            : R.mipmap.ic_pull);

        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChileView holder;
        View view = convertView;
        // Same recycling scheme as the group row: inflate and look up views once, then reuse the
        // holder from the tag.
        if (convertView == null) {
            holder = new HolderChileView();
            view = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_chile_item, null);

            holder.hotel_room_list_chile_item_title = (TextView) view
                    .findViewById(R.id.hotel_room_list_chile_item_title);
            holder.hotel_room_list_chile_item_fpsm = (TextView) view
                    .findViewById(R.id.hotel_room_list_chile_item_fpsm);
            holder.hotel_room_list_chile_item_meal = (TextView) view
                    .findViewById(R.id.hotel_room_list_chile_item_meal);
            holder.hotel_room_list_chile_item_price = (TextView) view
                    .findViewById(R.id.hotel_room_list_chile_item_price);
            holder.hotel_room_list_chile_item_agreement = (TextView) view
                    .findViewById(R.id.hotel_room_list_chile_item_agreement);
            holder.hotel_room_list_group_item_number = (TextView) view
                    .findViewById(R.id.hotel_room_list_group_item_number);
            holder.hotel_room_list_group_item_submit_img = (ImageView) view
                    .findViewById(R.id.hotel_room_list_group_item_submit_img);
            holder.isweibeiimg = (ImageView) view.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
            holder.hotel_room_list_group_item_back = (TextView) view.findViewById(R.id.hotel_room_list_group_item_back);
            holder.hotel_room_list_group_item_back_title = (TextView) view.findViewById(R.id.hotel_room_list_group_item_back_title);
            holder.hotel_room_list_group_item_back_layout = (LinearLayout) view.findViewById(R.id.hotel_room_list_group_item_back_layout);
            holder.hotel_room_list_group_item_rule = (TextView) view.findViewById(R.id.hotel_room_list_group_item_rule);
            holder.tv_sure_time = (TextView) view.findViewById(R.id.tv_sure_time);
            holder.tvMember = (TextView) view.findViewById(R.id.tv_member);
            view.setTag(holder);
        }
        holder = (HolderChileView) view.getTag();
        // Both are final because the click listeners below capture them. item is null for an
        // out-of-range child, and then nothing is bound.
        final HotelRoom room = getGroup(groupPosition);
        final RoomRatePlan item = getChild(groupPosition, childPosition);
        if (null != item) {
            // In B2G mode a plan with booleanIsWeibei() true has "0" written into its sfwb when
            // CacheB2GData says the image is not shown. This changes the plan object itself, so
            // the later getSfwb() check in this method sees the new value.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if (item.booleanIsWeibei()) {
                    if (!CacheB2GData.booleanIsShowWeiImg()) {
                        item.setSfwb("0");
                    }
                }
                // The getSfwb() check further down runs for every travel type and sets this
                // image's final visibility, overriding the value set here.
                SetViewUtils.setVisible(holder.isweibeiimg, item.booleanIsWeibei());
            }

            SetViewUtils.setView(holder.hotel_room_list_chile_item_title,
                    item.getJhmc());

            // Hidden first so a recycled row drops the previous plan's invoice label. It shows
            // again only when getFpsm() contains one of the two keywords, and the service-provider
            // keyword is checked first.
            SetViewUtils.setVisible(holder.hotel_room_list_chile_item_fpsm, false);
            if (StringUtils.isNotBlank(item.getFpsm())) {
                if (item.getFpsm().contains("服务商")) {
                    SetViewUtils.setVisible(holder.hotel_room_list_chile_item_fpsm, true);
                    holder.hotel_room_list_chile_item_fpsm.setText("服务商开票");
                } else if (item.getFpsm().contains("酒店")) {
                    SetViewUtils.setVisible(holder.hotel_room_list_chile_item_fpsm, true);
                    holder.hotel_room_list_chile_item_fpsm.setText("酒店开票");

                }


            }


            // The meal text is getSfhz() followed by 早, for example "2早".
            SetViewUtils.setView(holder.hotel_room_list_chile_item_meal,
                    item.getSfhz() + "早");
            // The agreement label shows only when getXyh() is non-blank and the hotel search type
            // is 1 or 2; otherwise it is hidden, which also resets recycled rows.
            if (StringUtils.isNotBlank(item.getXyh())
                    && (1 == HotelCache.getInstance().getHotelSearchType() || 2 == HotelCache
                    .getInstance().getHotelSearchType())) {
                SetViewUtils.setVisible(
                        holder.hotel_room_list_chile_item_agreement, true);
            } else {
                SetViewUtils.setVisible(
                        holder.hotel_room_list_chile_item_agreement, false);
            }
            SetViewUtils.setView(holder.hotel_room_list_chile_item_price, "¥"
                    + item.getSrxsj());

            // A zero getSrxsj() hides the price label; any other value shows it as "¥" plus the
            // value.
            if (item.getSrxsj() == 0) {
                SetViewUtils
                        .setVisible(holder.hotel_room_list_chile_item_price, false);
            } else {
                SetViewUtils
                        .setVisible(holder.hotel_room_list_chile_item_price, true);
            }

            // The status text and its colour both come from HotelLogic, keyed by getSrft().
            SetViewUtils.setView(
                    holder.hotel_room_list_group_item_number,
                    HotelLogic.getRoomStatus(item.getSrft()));
            String color = HotelLogic.getRoomStatusColor(item.getSrft());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // getRoomStatusColor must return a value such as "#RRGGBB".
            holder.hotel_room_list_group_item_number.setTextColor(Color
                    .parseColor(color));
            // A positive getSrjl() shows the amount with a title chosen by getZflx(): "0" gives 已减
            // and any other value gives 已省. Zero or less hides the whole block.
            if (item.getSrjl() > 0) {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout, true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_back, "¥" + item.getSrjl());
                SetViewUtils.setView(holder.hotel_room_list_group_item_back_title, "0".equals(item.getZflx()) ? "已减" : "已省");
            } else {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout, false);
            }
            String text = HotelLogic.getRoomGzShow(item.getSfdb());

            // An empty rule text blanks the label and passes View.INVISIBLE, so the label keeps
            // its space in the row instead of collapsing.
            if (TextUtils.isEmpty(text)) {
                SetViewUtils.setView(holder.hotel_room_list_group_item_rule, "");
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, View.INVISIBLE);
            } else {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_rule, text);
            }
            // Set on every bind, so it replaces the listener of a recycled view and always targets
            // this row's plan. A getZflx() of "1" shows the cancellation rules. Otherwise a
            // getSfdb() of "11" or "12" shows the guarantee rules, and any other tap opens
            // nothing.
            holder.hotel_room_list_group_item_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The MethodInfo enter and end calls and the tracking call bracket every click
                    // handler in this adapter; keep them paired when changing the body.
                    MethodInfo.onClickEventEnter(v, HotelRoomListAdatper.class);
                    //取消规则
                    if ("1".equals(item.getZflx())) {
                        promotDialog.showDialog("取消规则", StringUtils.isNotBlank(item.getQxgz()) ? item.getQxgz() : "");
                    } else if ("11".equals(item.getSfdb()) || "12".equals(item.getSfdb())) {
                        promotDialog.showDialog("担保规则", StringUtils.isNotBlank(item.getDbgzms()) ? item.getDbgzms() : "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            //计算预订图标显示
            if (VeApplication.getInstance().getHotelCode() == 0) {

                // With hotel code 0 a getSrft() of "2" takes precedence over payment type.
                // Otherwise a getZflx() of "0" or "1" picks the icon, and any other value leaves a
                // recycled row's previous icon.
                if ("2".equals(item.getSrft())) {
                    holder.hotel_room_list_group_item_submit_img
                            .setImageResource(R.mipmap.full_house);
                } else if ("0".equals(item.getZflx())) {
                    holder.hotel_room_list_group_item_submit_img
                            .setImageResource(R.mipmap.underline_book);
                } else if ("1".equals(item.getZflx())) {
                    holder.hotel_room_list_group_item_submit_img
                            .setImageResource(R.mipmap.online_book);
                }
            } else {
                // With a non-zero hotel code the confirmation label is used, and a getSrft() of
                // "3" marks the plan unbookable.
                holder.tv_sure_time.setVisibility(View.VISIBLE);
                Log.e("--item.getSrft()--", item.getSrft() + "");
                // Status "2" still books online, but with the one-hour confirmation text.
                if ("2".equals(item.getSrft())) {

                    SetViewUtils
                            .setVisible(holder.hotel_room_list_chile_item_price, true);
                    holder.hotel_room_list_group_item_submit_img
                            .setImageResource(R.mipmap.online_book);
                    holder.tv_sure_time.setText("一小时确认");
                    SetViewUtils.setVisible(holder.tv_sure_time, true);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, true);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_number, true);
                } else if ("3".equals(item.getSrft())) {
                    // Status "3" shows the unavailable icon and hides the price, confirmation
                    // text, rule and status labels; the booking check below also refuses this
                    // status.
                    holder.hotel_room_list_group_item_submit_img
                            .setImageResource(R.drawable.icon_hotel_none);
                    SetViewUtils
                            .setVisible(holder.hotel_room_list_chile_item_price, false);
                    SetViewUtils
                            .setVisible(holder.hotel_room_list_chile_item_price, false);
                    holder.tv_sure_time.setText("");
                    SetViewUtils.setVisible(holder.tv_sure_time, false);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, false);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_number, false);
                } else {
                    // Any other status confirms immediately, and both payment types use the same
                    // online icon.
                    SetViewUtils
                            .setVisible(holder.hotel_room_list_chile_item_price, true);
                    holder.tv_sure_time.setText("立即确认");
                    SetViewUtils.setVisible(holder.tv_sure_time, true);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, true);
                    SetViewUtils.setVisible(holder.hotel_room_list_group_item_number, true);
                    if ("0".equals(item.getZflx())) {
                        holder.hotel_room_list_group_item_submit_img
                                .setImageResource(R.mipmap.online_book);
                    } else if ("1".equals(item.getZflx())) {
                        holder.hotel_room_list_group_item_submit_img
                                .setImageResource(R.mipmap.online_book);
                    }
                }
                // The member label shows only when getIdentity() equals "1"; it is hidden
                // otherwise so recycled rows reset.
                if (!TextUtils.isEmpty(item.getIdentity()) &&
                        item.getIdentity().equals("1")) {
                    holder.tvMember.setVisibility(View.VISIBLE);
                } else {
                    holder.tvMember.setVisibility(View.GONE);
                }
            }

            // Runs for every travel type and sets the final visibility of the flag image from
            // getSfwb() being "1".
            if ("1".equals(item.getSfwb())) {
                SetViewUtils.setVisible(holder.isweibeiimg, true);
            } else {
                SetViewUtils.setVisible(holder.isweibeiimg, false);
            }
            // Replaced on every bind like the rule listener, so a recycled row books its current
            // plan.
            holder.hotel_room_list_group_item_submit_img
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, HotelRoomListAdatper.class);
                            // 满房或不可订时不响应
                            boolean bookable = VeApplication.getInstance().getHotelCode() == 0
                                    ? !"2".equals(item.getSrft())
                                    : !"3".equals(item.getSrft());
                            // Bookability mirrors the icon choice above. With hotel code 0 a
                            // status of "2" blocks booking, and otherwise "3" does. For example, a
                            // non-zero hotel code with status "2" is still bookable.
                            if (bookable) {
                                // Models 0 to 2 cache the choice before navigating, so the order
                                // screen can read it. A travel type other than B2C or B2G caches
                                // and then stops.
                                if (0 == model || 1 == model || 2 == model) {
                                    formatcacheDtata(item, room);
                                    if ("B2C".equals(VeApplication.getAppTravelType())) {
                                        // In B2C mode, a logged-in member whose getZt() is "0"
                                        // gets the login dialog, and any other logged-in member
                                        // goes straight to the order editor. A guest is sent to
                                        // B2GEntryActivity with type 1 and both jump targets.
                                        if (CacheLoginMemberInfo.isLogin()) {
                                            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                                MemberLoginLogic.showLoginDialog(context, HotelOrderEditActivity.class, HotelSearchAcitivity.class, HotelOrderEditActivity.class);
                                            } else {
                                                context.startActivity(new Intent(context,
                                                        HotelOrderEditActivity.class));
                                            }
                                        } else {
                                            Intent intent = new Intent(context,
                                                    B2GEntryActivity.class);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("B2C_JUMP",
                                                    HotelOrderEditActivity.class);
                                            intent.putExtra("B2G_JUMP",
                                                    HotelSearchAcitivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                                        // In B2G mode a plan with booleanIsWeibei() true first
                                        // shows a notice built from getWbms(). Confirm opens the
                                        // order editor, and cancel only closes it, leaving the
                                        // choice cached.
                                        if (item.booleanIsWeibei()) {
                                            // This local list shadows the adapter's dataList
                                            // field; it only carries the single notice for the
                                            // dialog.
                                            List<FlightDialogNoticeInfo> dataList = new ArrayList<FlightDialogNoticeInfo>();
                                            FlightDialogNoticeInfo dio = new FlightDialogNoticeInfo();
                                            dio.setTitle("违背事项:");
                                            dio.setContent("您本次预订违背了" + item.getWbms() + "，请确认是否继续预订！");
                                            dataList.add(dio);
                                            FlightCommonLogic
                                                    .showCabinlistNoticeInfoDialog(
                                                            context,
                                                            dataList,
                                                            new FlightNoticeDialogInterface() {
                                                                @Override
                                                                public void confirm() {
                                                                    context.startActivity(new Intent(context, HotelOrderEditActivity.class));
                                                                }

                                                                @Override
                                                                public void cancel() {

                                                                }
                                                            }, "违背提示");

                                        } else {
                                            context.startActivity(new Intent(context, HotelOrderEditActivity.class));
                                        }
                                    }
                                } else if (3 == model) {
                                    // Model 3 caches the choice, calls
                                    // VeApplication.clean_acitivitys with HotelRoomListActivity
                                    // and then finishes the host activity.
                                    formatcacheDtata(item, room);
                                    VeApplication
                                            .clean_acitivitys(HotelRoomListActivity.class);
                                    context.finish();
                                } else if (4 == model) {
                                    // Model 4 caches the choice and then hands the plan to the
                                    // callback, but only when one was supplied.
                                    if (null != callback) {
                                        formatcacheDtata(item, room);
                                        callback.execute(item);
                                    }

                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });

        }
        // Outside model 4 a tap on the whole row caches the plan and opens the room detail screen;
        // in model 4 rows get no such listener.
        if (model != 4) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HotelRoomListAdatper.class);
                    Log.e("----onClick-----", "----");
                    formatcacheDtata(item, room);
                    context.startActivity(new Intent(context,
                            HotelRoomDetailDialog.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return view;
    }

    /**
     * Clears every earlier choice first, otherwise stale rooms would stay in the cache. It then
     * marks the plan chosen, copies getTjrs() from the room onto the plan and adds the room to the
     * choose list. The plan is not added on its own; since getChild reads it from that room's
     * list, it is reached through the cached room. room must be non-null.
     */
    private void formatcacheDtata(RoomRatePlan item, HotelRoom room) {
        HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
        item.setChoose(true);
        item.setTjrs(room.getTjrs());
        HotelCache.getInstance().getChooseHotelCache().getChooseRms()
                .add(room);

    }

    /**
     * Caches the group row's views in the row tag so findViewById runs only when a row is
     * inflated.
     */
    private static class HolderGroupView {
        RoundAngleImageView hotel_room_list_group_item_img;
        TextView tvQi;
        TextView hotel_room_list_group_item_name;
        TextView hotel_room_list_group_item_ins;
        TextView hotel_room_list_group_item_price;
        ImageView hotel_room_list_group_item_arrwo;
        TextView hotel_room_list_group_item_full_flag;
        LinearLayout hotel_room_list_group_item_service_gride;
        ImageView ivSoldout;
    }

    /**
     * Caches the plan row's views the same way; a recycled child row reuses these references.
     */
    private static class HolderChileView {
        TextView hotel_room_list_chile_item_title;
        TextView hotel_room_list_chile_item_fpsm;
        TextView hotel_room_list_chile_item_meal;
        TextView hotel_room_list_chile_item_price;
        TextView hotel_room_list_chile_item_agreement;
        TextView hotel_room_list_group_item_number;
        ImageView hotel_room_list_group_item_submit_img;
        ImageView isweibeiimg;
        TextView hotel_room_list_group_item_back;
        TextView hotel_room_list_group_item_back_title;
        LinearLayout hotel_room_list_group_item_back_layout;
        TextView hotel_room_list_group_item_rule;
        TextView tv_sure_time;
        TextView tvMember;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false, because refreshAdapter can
     * replace every room.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children report as not selectable; their taps are handled by the listeners set in
     * getChildView instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}

/*
 * Backs an expandable list of hotel rooms. Each group is a HotelRoom, and its children are
 * RoomRatePlan entries: they come from getCanChoosedRp() when model is 4 and from getJgjhlb()
 * otherwise. refreshAdapter fills the rows, getGroupView draws the room header, and getChildView
 * draws each plan and wires its click handlers. Tapping the booking image on a plan whose
 * getSrft() is not "2" records the choice in HotelCache through formatcacheDtata. What happens
 * next depends on model: 0 to 2 open the order-edit screen (after login checks in B2C mode), 3
 * closes this screen, and 4 hands the plan to the callback.
 */
package cn.fenritor.android.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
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
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalOrderEditActivity;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HoteInternationalRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {
    /**
     * The adapter keeps its own list: refreshAdapter copies entries into it instead of keeping the
     * caller's list, so later changes to that list are not seen until the next refresh.
     */
    private ArrayList<HotelRoom> dataList = new ArrayList();
    private Activity context;
    private String hotelId;
    /**
     * Selects where children come from and what a booking tap does. 4 uses getCanChoosedRp() and
     * the callback, 3 finishes the activity after choosing, and 0, 1 and 2 open the order-edit
     * screen. With any other value the plans are shown, but their booking tap does nothing.
     */
    private int model = 0;
    /**
     * One dialog per adapter, reused for the cancellation, guarantee and limited-time-offer texts
     * opened from child rows.
     */
    private PromotDialog promotDialog;
    /**
     * Only the second constructor sets this; when model is 4 and it is null, a booking tap records
     * nothing.
     */
    private HotelInter.ChooseRoomCallBack callback;

    /**
     * Leaves callback null, so with this constructor a model-4 booking tap does nothing.
     */
    public HoteInternationalRoomListAdatper(Activity context, String hotelId, int model) {
        this.model = model;
        this.context = context;
        this.hotelId = hotelId;
        promotDialog = new PromotDialog(context);
    }

    public HoteInternationalRoomListAdatper(Activity context, int model, HotelInter.ChooseRoomCallBack callback) {
        this.model = model;
        this.callback = callback;
        this.context = context;
        promotDialog = new PromotDialog(context);
    }

    /**
     * A null or empty result is ignored and the current rows stay; otherwise the rows are replaced
     * and the list is redrawn. Example: refreshing with 3 rooms after 5 leaves 3 groups.
     */
    public void refreshAdapter(ArrayList<HotelRoom> result) {
        if (result != null && !result.isEmpty()) {
            dataList.clear();
            dataList.addAll(result);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        if (dataList == null) return 0;
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int key) {
        // Model 4 counts the room's getCanChoosedRp() entries, and an empty room list gives 0.
        if (4 == model) {
            if (dataList == null || dataList.isEmpty())
                return 0;
            return dataList.get(key).getCanChoosedRp().size();
        }
        // A key at or past the end gives 0 instead of throwing, and a null room slot also counts
        // as 0.
        if (getGroupCount() <= key) return 0;
        if (null != dataList.get(key)) {
            return dataList.get(key).getJgjhlb().size();
        } else {
            return 0;
        }
    }

    @Override
    public HotelRoom getGroup(int key) {
        // Returns null for a key at or past the end; getGroupView skips binding in that case.
        if (getGroupCount() <= key) return null;
        return dataList.get(key);
    }

    @Override
    public RoomRatePlan getChild(int key, int key2) {
        // Both branches bound key2 by getChildrenCount, so the index is checked against the same
        // list that method counted for the current model.
        if (4 == model) {
            if (getChildrenCount(key) <= key2) return null;
            return dataList.get(key).getCanChoosedRp().get(key2);
        } else {
            if (getChildrenCount(key) <= key2) return null;
            return dataList.get(key).getJgjhlb().get(key2);
        }
    }

    /**
     * Ids are plain positions; because hasStableIds returns false, the list does not expect them
     * to stay the same across a refresh.
     */
    @Override
    public long getGroupId(int key) {
        return key;
    }

    @Override
    public long getChildId(int key, int key2) {
        return key2;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getGroupView(int key, boolean isExpand, View view, ViewGroup parentView) {
        // Holder pattern: a newly inflated row stores its looked-up views in its tag, so a
        // recycled row skips findViewById.
        HolderGroupView holder;
        if (view == null) {
            holder = new HolderGroupView();
            view = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationallist_group_item, null);
            holder.hotel_room_list_group_item_img = (RoundAngleImageView) view.findViewById(R.id.hotel_room_list_group_item_img);
            holder.hotel_room_list_group_item_name = (TextView) view.findViewById(R.id.hotel_room_list_group_item_name);
            holder.hotel_room_list_group_item_ins = (TextView) view.findViewById(R.id.hotel_room_list_group_item_ins);
            holder.hotel_room_list_group_item_price = (TextView) view.findViewById(R.id.hotel_room_list_group_item_price);
            holder.hotel_room_list_group_item_arrwo = (ImageView) view.findViewById(R.id.hotel_room_list_group_item_arrwo);
            view.setTag(holder);
        } else {
            holder = (HolderGroupView) view.getTag();
        }

        HotelRoom hr = getGroup(key);
        if (hr != null) {
            // A blank value leaves whatever image the recycled row last showed. A non-blank value
            // without "http" in it falls back to the default picture.
            if (StringUtils.isNotBlank(hr.getFxzt())) {
                if (hr.getFxzt().indexOf("http") != -1) {
                    x.image().bind(holder.hotel_room_list_group_item_img, hr.getFxzt());
                } else {
                    holder.hotel_room_list_group_item_img.setImageResource(R.mipmap.hotel_default);
                }
            }
            String fxmc = hr.getFxmc();
            // getFxywmc() is appended straight after getFxmc() with no separator, and an empty
            // value adds nothing. Example: "A" and "B" show "AB".
            String hxmc = "";
            if (TextUtils.isEmpty(hr.getFxywmc())) {
                hxmc = "";
            } else {
                hxmc = hr.getFxywmc();
            }
            SetViewUtils.setView(holder.hotel_room_list_group_item_name, fxmc + hxmc);
            if (StringUtils.isNotBlank(hr.getMj())) {
                // Puts a fixed label before getMj(). A blank value clears the text, so a recycled
                // row does not keep an old one.
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins, "房间 " + hr.getMj());
            } else {
                SetViewUtils.setView(holder.hotel_room_list_group_item_ins, "");
            }

            SetViewUtils.setView(holder.hotel_room_list_group_item_price, hr.getFxzdj());
            // The arrow image is set again every time the row is drawn, so it follows the current
            // expanded flag.
            holder.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpand ? R.mipmap.arrow_right : R.mipmap.arrow_down);

        }
        return view;
    }

    @Override
    public View getChildView(final int key, final int key2, boolean isLastChild, View view, ViewGroup parentView) {
        // Same holder reuse as getGroupView, one holder per plan row.
        final HolderChileView holder;
        if (view == null) {
            holder = new HolderChileView();
            view = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationallist_chile_item, null);
            holder.hotel_room_list_chile_item_title = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_title);
            holder.hotel_room_list_chile_item_meal = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_meal);
            holder.hotel_room_list_chile_item_price = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_price);
            holder.hotel_room_list_chile_item_agreement = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_agreement);
            holder.hotel_room_list_group_item_number = (TextView) view.findViewById(R.id.hotel_room_list_group_item_number);
            holder.hotel_room_list_chile_item_chaungtitle = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_chaungtitle);
            holder.hotel_room_list_group_item_submit_img = (ImageView) view.findViewById(R.id.hotel_room_list_group_item_submit_img);
            holder.isweibeiimg = (ImageView) view.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
            holder.hotel_room_list_group_item_back = (TextView) view.findViewById(R.id.hotel_room_list_group_item_back);
            holder.hotel_room_list_group_item_back_title = (TextView) view.findViewById(R.id.hotel_room_list_group_item_back_title);
            holder.hotel_room_list_group_item_back_layout = (LinearLayout) view.findViewById(R.id.hotel_room_list_group_item_back_layout);
            holder.hotel_room_list_group_item_rule = (TextView) view.findViewById(R.id.hotel_room_list_group_item_rule);
            holder.hotel_room_list_chile_item_roomcouldrzcount = (TextView) view.findViewById(R.id.hotel_room_list_chile_item_roomcouldrzcount);
            holder.hotel_room_list_group_item_xianshiyouhui = (TextView) view.findViewById(R.id.hotel_room_list_group_item_xianshiyouhui);
            view.setTag(holder);
        } else {
            holder = (HolderChileView) view.getTag();
        }
        // Both values are read once and captured as finals by the listeners below, so each
        // listener acts on the room and plan this row showed when it was bound.
        final HotelRoom parent = getGroup(key);
        final RoomRatePlan item = getChild(key, key2);
        if (item != null) {
            // In B2G mode, when the cached setting hides that image, setSfwb("0") is called on the
            // plan object itself, so the change stays on that plan for any later reads.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                if (item.booleanIsWeibei() && !CacheB2GData.booleanIsShowWeiImg()) {
                    item.setSfwb("0");
                }
            }
            SetViewUtils.setView(holder.hotel_room_list_chile_item_title, item.getJhmc());
            SetViewUtils.setView(holder.hotel_room_list_chile_item_meal, item.getSfhz());
            // The occupancy count comes from the parent room, and a value of 0 or less hides the
            // line. Example: a getTjrs() of 2 shows the label with 2 in it.
            int tjrs = parent.getTjrs();
            if (tjrs > 0) {
                holder.hotel_room_list_chile_item_roomcouldrzcount.setVisibility(View.VISIBLE);
                SetViewUtils.setView(holder.hotel_room_list_chile_item_roomcouldrzcount, "可住" + tjrs + "人");
            } else {
                holder.hotel_room_list_chile_item_roomcouldrzcount.setVisibility(View.GONE);
            }
            // The agreement badge needs both a non-blank getXyh() and a cached search type of 1 or
            // 2; any other search type hides it.
            if ((StringUtils.isNotBlank(item.getXyh())) && (1 == HotelCache.getInstance().getHotelSearchType() || 2 == HotelCache.getInstance().getHotelSearchType())) {
                SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement, true);
            } else {
                SetViewUtils.setVisible(holder.hotel_room_list_chile_item_agreement, false);
            }
            SetViewUtils.setView(holder.hotel_room_list_chile_item_price, String.valueOf(item.getSrxsj()));

            SetViewUtils.setView(holder.hotel_room_list_group_item_number, HotelLogic.getRoomStatus(item.getSrft()));

            // A positive getSrjl() shows the amount after a ¥ sign. A getZflx() of "0" picks the
            // first label and any other value the second. Example: 30 with "1" shows ¥30 with the
            // second label.
            if (item.getSrjl() > 0) {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout, true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_back, "¥" + item.getSrjl());
                String djvalue = "0".equals(item.getZflx()) ? "已减" : "已省";
                SetViewUtils.setView(holder.hotel_room_list_group_item_back_title, djvalue);
            } else {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_back_layout, false);
            }

            // An empty rule text makes the view INVISIBLE rather than GONE, so it still takes up
            // its space in the row.
            String roomGzShow = HotelLogic.getRoomGzShow(item.getSfdb());
            if (TextUtils.isEmpty(roomGzShow)) {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, View.INVISIBLE);
            } else {
                SetViewUtils.setVisible(holder.hotel_room_list_group_item_rule, true);
                SetViewUtils.setView(holder.hotel_room_list_group_item_rule, roomGzShow);
            }


            SetViewUtils.setView(holder.hotel_room_list_chile_item_chaungtitle, item.getCx());
            // When getZflx() is "1", the tap shows the cancellation text. Otherwise only a
            // getSfdb() of "11" or "12" shows the guarantee text, and other values open nothing.
            // Each handler's body sits between the enter and end tracking calls.
            holder.hotel_room_list_group_item_rule.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HoteInternationalRoomListAdatper.class);
                    if ("1".equals(item.getZflx())) {
                        promotDialog.showDialog("取消规则", StringUtils.isNotBlank(item.getQxgz()) ? item.getQxgz() : "");
                    } else {
                        if ("11".equals(item.getSfdb()) || "12".equals(item.getSfdb())) {
                            promotDialog.showDialog("担保规则", StringUtils.isNotBlank(item.getDbgzms()) ? item.getDbgzms() : "");
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            // A getSrft() of "2" takes priority over getZflx(). If none of the three cases match,
            // the image from the recycled row stays.
            if ("2".equals(item.getSrft())) {
                holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.full_house);
            } else if ("0".equals(item.getZflx())) {
                holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.underline_book);
            } else if ("1".equals(item.getZflx())) {
                holder.hotel_room_list_group_item_submit_img.setImageResource(R.mipmap.online_book);
            }

            String xianshijhzh = item.getYhxx();
            // The badge is visible only when getYhxx() has text, but the listener is attached
            // either way.
            SetViewUtils.setVisible(holder.hotel_room_list_group_item_xianshiyouhui, !TextUtils.isEmpty(xianshijhzh));
            holder.hotel_room_list_group_item_xianshiyouhui.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HoteInternationalRoomListAdatper.class);
                    promotDialog.showDialog("限时优惠", StringUtils.isNotBlank(item.getYhxx()) ? item.getYhxx() : "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.hotel_room_list_group_item_submit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HoteInternationalRoomListAdatper.class);
                    // Taps on plans whose getSrft() is "2" only record tracking.
                    if (!"2".equals(item.getSrft())) {
                        if (model == 0 || 1 == model || 2 == model) {
                            // The choice is recorded in HotelCache before any navigation starts.
                            formatcacheDtata(item, parent);


                            if ("B2C".equals(VeApplication.getAppTravelType())) {
                                // A logged-in member whose getZt() is "0" goes through
                                // MemberLoginLogic's dialog instead of straight to the order
                                // screen. A guest is sent to B2GEntryActivity with type 1 and both
                                // follow-up classes as extras.
                                if (CacheLoginMemberInfo.isLogin()) {

                                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                        MemberLoginLogic.showLoginDialog(context, HotelInternationalOrderEditActivity.class, HotelSearchAcitivity.class, HotelInternationalOrderEditActivity.class);
                                    } else {
                                        context.startActivity(new Intent(context, HotelInternationalOrderEditActivity.class));
                                    }
                                } else {
                                    Intent intent = new Intent(context, B2GEntryActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("B2C_JUMP", HotelInternationalOrderEditActivity.class);
                                    intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
                                    context.startActivity(intent);
                                }
                            } else if ("B2G".equals(VeApplication.getAppTravelType())) {
                                context.startActivity(new Intent(context, HotelInternationalOrderEditActivity.class));
                            }
                        } else if (3 == model) {
                            formatcacheDtata(item, parent);

                            // Passes HotelRoomListActivity.class to VeApplication.clean_acitivitys
                            // and then finishes this activity.
                            VeApplication.clean_acitivitys(HotelRoomListActivity.class);
                            context.finish();
                        } else if (4 == model) {
                            // With no callback, a model-4 tap records no choice.
                            if (null != callback) {
                                formatcacheDtata(item, parent);
                                callback.execute(item);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return view;
    }

    /**
     * Calls cleanAllChoose first, then marks this plan chosen and copies the room's getTjrs onto
     * it. It adds the parent room, not the plan, to getChooseRms.
     */
    private void formatcacheDtata(RoomRatePlan item, HotelRoom parent) {
        HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
        item.setChoose(true);
        item.setTjrs(parent.getTjrs());
        HotelCache.getInstance().getChooseHotelCache().getChooseRms().add(parent);
    }

    /**
     * Children are not selectable; booking goes through the image's own click listener instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * Cached views for one room header row.
     */
    private static class HolderGroupView {
        RoundAngleImageView hotel_room_list_group_item_img;
        TextView hotel_room_list_group_item_name;
        TextView hotel_room_list_group_item_ins;
        TextView hotel_room_list_group_item_price;
        ImageView hotel_room_list_group_item_arrwo;
    }

    /**
     * Cached views for one rate-plan row.
     */
    private static class HolderChileView {
        TextView hotel_room_list_chile_item_title;
        TextView hotel_room_list_chile_item_meal;
        TextView hotel_room_list_chile_item_price;
        TextView hotel_room_list_chile_item_agreement;
        TextView hotel_room_list_group_item_number;
        TextView hotel_room_list_chile_item_chaungtitle;
        ImageView hotel_room_list_group_item_submit_img;
        ImageView isweibeiimg;
        TextView hotel_room_list_group_item_back;
        TextView hotel_room_list_group_item_back_title;
        LinearLayout hotel_room_list_group_item_back_layout;

        TextView hotel_room_list_group_item_rule;
        TextView hotel_room_list_chile_item_roomcouldrzcount;
        TextView hotel_room_list_group_item_xianshiyouhui;
    }
}

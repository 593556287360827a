/*
 * Feeds a list view with one row per seat class of a train, showing seat name, remaining tickets,
 * price and an action button, and hands a button click to TrainBookLogic.executeJump. The
 * constructors build the row list, optionally pre-filtered by screenSeat and then passed through
 * TrainAssembleListData.screenDisplayData, while refreshAdapterData swaps in a list as given.
 * getView sets the button in layered passes, where each later pass overwrites the earlier one:
 * trip mode, then stock, then the service-time check, then the server's cz_btn value. Rows read
 * and write the shared CacheTrainB2GData singleton, both for the endorse and service-time flags
 * and to store the chosen train before jumping.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @类描述：火车车次展开后的座席列表适配器
 */
public class TrainInfoAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to resolve colour resources, and is passed on to executeJump
     * on click.
     */
    private Context context;
    /**
     * Rows in display order; click handling passes this whole list plus the row index to
     * executeJump.
     */
    private List<TrainZwdx> types;
    /**
     * Stays null with the list-only constructor or a null train, in which case a click does not
     * store a train in the cache.
     */
    private TrainCcdx groupItem;
    /**
     * Left null when a blank name is given, so executeJump then receives null.
     */
    String jumpClassName;

    /**
     * Takes seats directly; groupItem and jumpClassName stay null, and a null list gives an empty
     * adapter.
     */
    public TrainInfoAdapter(Context context, List<TrainZwdx> types) {
        this.context = context;
        if (types != null) {
            TrainAssembleListData assembleListData = new TrainAssembleListData();
            this.types = assembleListData.screenDisplayData(types);
        } else {
            this.types = new ArrayList<>();
        }
    }

    /**
     * Uses the train's full seat list from getZwjh with no price or name filtering before
     * screenDisplayData.
     */
    public TrainInfoAdapter(Context context, TrainCcdx groupItem, String jumpClassName) {
        this.context = context;
        if (groupItem != null) {
            this.groupItem = groupItem;
            TrainAssembleListData assembleListData = new TrainAssembleListData();
            this.types = assembleListData.screenDisplayData(groupItem.getZwjh());
        } else {
            this.types = new ArrayList<>();
        }
        if (StringUtils.isNotBlank(jumpClassName)) {
            this.jumpClassName = jumpClassName;
        }
    }

    /**
     * Like the previous constructor, but first narrows the seats with screenSeat by the given seat
     * name, or keeps all priced seats for "全部座席".
     */
    public TrainInfoAdapter(Context context, TrainCcdx groupItem, String position, String jumpClassName) {
        this.context = context;
        if (groupItem != null) {
            this.groupItem = groupItem;
            TrainAssembleListData assembleListData = new TrainAssembleListData();
            this.types = assembleListData.screenDisplayData(screenSeat(groupItem.getZwjh(), position));
        } else {
            this.types = new ArrayList<>();
        }
        if (StringUtils.isNotBlank(jumpClassName)) {
            this.jumpClassName = jumpClassName;
        }
    }

    /**
     * Unlike the constructors, the new list is not passed through screenDisplayData, so callers
     * must supply already-prepared rows.
     */
    public void refreshAdapterData(List<TrainZwdx> types) {
        if (types != null) {
            this.types = types;
        } else {
            this.types = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public long getItemId(int position) {
        // 返回数据在List 中的位置
        return position;
    }

    @Override
    public TrainZwdx getItem(final int position) {
        // 返回指定位置上的 item
        return types.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every branch below must set each property it relies on, or a
        // value from an earlier row shows through.
        ViewHold viewHold;
        // 重用convertView
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflating with a null parent drops the layout_* attributes of the item's root
            // element.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.train_info_item,
                    null);
            viewHold.tvSeatName = convertView.findViewById(R.id.tvSeatName);
            viewHold.tvSeatNum = convertView.findViewById(R.id.tvSeatNum);
            viewHold.tvSeatPrice = convertView.findViewById(R.id.tvSeatPrice);
            viewHold.info_item_submit = convertView.findViewById(R.id.info_item_submit);
            viewHold.traininfo_contrary_to = convertView.findViewById(R.id.traininfo_contrary_to);
            viewHold.split_line_img = convertView.findViewById(R.id.split_line_img);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Only the first row hides its divider.
        if (position == 0) {
            SetViewUtils.setVisible(viewHold.split_line_img, false);
        }

        // Default label by mode: rescheduling an existing ticket, normal booking, or purchase on
        // someone's behalf when isShowOrder is false.
        if (CacheTrainB2GData.getInstance().isEndorse()) {
            SetViewUtils.setView(viewHold.info_item_submit, "改期");
        } else {
            if (TrainBookLogic.isShowOrder()) {
                SetViewUtils.setView(viewHold.info_item_submit, "预订");
            } else {
                SetViewUtils.setView(viewHold.info_item_submit, "代购");
            }
        }
        final TrainZwdx mSeatTypes = getItem(position);
        SetViewUtils.setView(viewHold.tvSeatName, mSeatTypes.getZwmc());
        SetViewUtils.setView(viewHold.tvSeatPrice, "¥" + (StringUtils.isNotBlank(mSeatTypes.getCpjg()) ? mSeatTypes.getCpjg() : ""));

        // Resets the name colour first, so a row whose count fails to parse below still gets the
        // grey name.
        viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
        // Textual stock markers: "*" means sales have not opened, while blank, "无" and "--" mean
        // sold out.
        if (StringUtils.isBlank(mSeatTypes.getYpsl()) || mSeatTypes.getYpsl().equals("无") || "--".equals(mSeatTypes.getYpsl()) || mSeatTypes.getYpsl().equals("*")) {
            if ("*".equals(mSeatTypes.getYpsl())) {
                viewHold.tvSeatNum.setText("未起售");
            } else {
                viewHold.tvSeatNum.setText("已售完");
            }
            // Sold-out standing seats and rescheduling get a grey button with no grab-ticket
            // option; other sold-out seats switch to "抢票".
            if (CacheTrainB2GData.getInstance().isEndorse() || "无座".equals(mSeatTypes.getZwmc())) {
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
            } else {
                SetViewUtils.setView(viewHold.info_item_submit, "抢票");
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
            }
            viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
        } else if (mSeatTypes.getYpsl().equals("有") || "票量充足".equals(mSeatTypes.getYpsl())) {
            viewHold.tvSeatNum.setText("票量充足");
            viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
            viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
            viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
            // Button colour depends on a positive price: "0" or a blank price gives the grey
            // background even when tickets remain.
            if (StringUtils.isNotBlank(mSeatTypes.getCpjg()) && Double.parseDouble(mSeatTypes.getCpjg()) > 0) {
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
            } else {
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
            }
        } else {
            // Numeric counts, e.g. "35" shows 票量充足, "5" shows "5张" in red, "0" is treated like
            // sold out. A non-numeric value is caught and only logged, leaving the labels and
            // colours set so far.
            try {
                int ypsl = Integer.parseInt(mSeatTypes.getYpsl());
                if (ypsl == 0) {
                    viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
                    viewHold.tvSeatNum.setText("已售完");
                    if (CacheTrainB2GData.getInstance().isEndorse() || "无座".equals(mSeatTypes.getZwmc())) {
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
                    } else {
                        SetViewUtils.setView(viewHold.info_item_submit, "抢票");
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
                    }
                    viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
                    viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
                } else if (ypsl > 20) {
                    viewHold.tvSeatNum.setText("票量充足");
                    viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
                    viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    if (StringUtils.isNotBlank(mSeatTypes.getCpjg()) && Double.parseDouble(mSeatTypes.getCpjg()) > 0) {
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
                    } else {
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
                    }
                } else if (ypsl <= 20){
                    viewHold.tvSeatNum.setText(ypsl + "张");
                    viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
                    viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.red));
                    if (StringUtils.isNotBlank(mSeatTypes.getCpjg()) && Double.parseDouble(mSeatTypes.getCpjg()) > 0) {
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
                    } else {
                        viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
                    }
                } else {
                    viewHold.tvSeatNum.setText("");
                    viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
                    viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.white));
                    viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /** 是否可预订 */
        if (!CacheTrainB2GData.getInstance().isEndorse() && !CacheTrainB2GData.getInstance().isServiceTime()) {
            // Outside the booking window (and not rescheduling), every seat except standing
            // becomes a grab-ticket option. This overrides the stock-based colours above, greying
            // all text.
            if (!"无座".equals(mSeatTypes.getZwmc())) {
                SetViewUtils.setView(viewHold.info_item_submit, "抢票");
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
            }
            viewHold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewHold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewHold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
        }
        // The violation marker is shown only in B2G mode for seats flagged isWbTravel. For any
        // other travel type its visibility is left as the recycled view had it.
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(viewHold.traininfo_contrary_to, false);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (mSeatTypes.isWbTravel()) {
                SetViewUtils.setVisible(viewHold.traininfo_contrary_to, true);
            } else {
                SetViewUtils.setVisible(viewHold.traininfo_contrary_to, false);
            }
        }


        // A new listener is set on each bind so it captures this row's seat and position rather
        // than a recycled row's.
        viewHold.info_item_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存需要使用的违标信息
                CacheTrainB2GData.getInstance().setViolate(mSeatTypes.isWbTravel());

                // The train is cached only when one was given, so a list-only adapter leaves any
                // earlier cached train in place.
                if (groupItem != null) {
                    CacheTrainB2GData.getInstance().setTrainCcdx(groupItem);
                }
                TrainBookLogic.executeJump(context, VeApplication.getAppTravelType(), types, position, jumpClassName);
            }
        });

        // Re-enabled here because a recycled view may have been disabled by the "抢票-gray" case
        // below.
        viewHold.info_item_submit.setEnabled(true);
        // The server-supplied button state is applied last, so when present it overrides every
        // label, colour and enabled state set above.
        String cz_btn = mSeatTypes.getCz_btn();
        // "抢票-gray" makes a disabled grey "售罄" button, "预定" makes a "预订" button, and any other
        // non-empty value makes a "抢票" button.
        if (!TextUtils.isEmpty(cz_btn)) {
            /** 抢票-gray  售罄  置灰 */
            if (cz_btn.equals("抢票-gray")) {
                viewHold.info_item_submit.setText("售罄");
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
                viewHold.info_item_submit.setEnabled(false);
                /** 预订 */
            } else if (cz_btn.equals("预定")) {
                viewHold.info_item_submit.setText("预订");
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
                viewHold.info_item_submit.setEnabled(true);
            } else {
                viewHold.info_item_submit.setText("抢票");
                viewHold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.topview_bg));
                viewHold.info_item_submit.setEnabled(true);
            }
        }
        return convertView;
    }

    /**
     * Keeps only seats whose price is non-blank and parses to more than zero, then matches
     * position against the seat name exactly unless it is "全部座席". For example, seats priced "0"
     * and "120.5" with position "二等座" keep only the 120.5 seat if it is named 二等座. Both arguments
     * must be non-null, and a non-numeric price throws from parseDouble.
     */
    public ArrayList<TrainZwdx> screenSeat(List<TrainZwdx> trainZwdxList, String position) {
        ArrayList<TrainZwdx> zwdxArrayList = new ArrayList<>();
        for (int i = 0; i < trainZwdxList.size(); i++) {
            if (StringUtils.isNotBlank(trainZwdxList.get(i).getCpjg()) && Double.parseDouble(trainZwdxList.get(i).getCpjg()) > 0){
                if ("全部座席".equals(position)){
                    zwdxArrayList.add(trainZwdxList.get(i));
                }else {
                    if (position.equals(trainZwdxList.get(i).getZwmc())){
                        zwdxArrayList.add(trainZwdxList.get(i));
                    }
                }
            }
        }
        return zwdxArrayList;
    }

    /**
     * Caches the row's child views in the row view's tag so recycled rows skip findViewById.
     */
    class ViewHold {
        TextView tvSeatName;//车厢座位等级
        TextView tvSeatNum;//可售余票数量
        TextView tvSeatPrice;//票价
        SubmitButton info_item_submit;//预订按钮
        /**
         * Violation marker, toggled by the travel-type check in getView.
         */
        ImageView traininfo_contrary_to;
        /**
         * Row divider, hidden for the first position.
         */
        ImageView split_line_img;
    }

}

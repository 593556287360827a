/*
 * Builds and shows one shared popup with a header filled from Config.flightDetailParentGroudList's
 * group info and a selectable list of combinations read from Config.combinationListzq. Callers get
 * the instance from getInstance, call init to inflate the layout and wire views, then initPop to
 * wrap that layout in a PopupWindow, and only then showPop or disPop, which both use popupWindow.
 * A row click marks that combination as the only checked one. It also writes the row's index to
 * Config.location and its coupon list to Config.CouponList. The list and its check flags live in
 * Config, so other code sees the same selection state.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class Dhc_poplb implements View.OnClickListener {
    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private LayoutInflater inflate;
    private View.OnClickListener cancelClick;
    private View.OnClickListener commitClick;
    private ListView listView;
    private TextView price;
    private TextView otherInfo;
    private TextView gwy;
    private TextView wg;
    private RelativeLayout dhcPoplb;
    private ImageView imgClosemine;
    private List<Object> list;
    private Adapter adapter;
    /**
     * Filled from Config.combinationListzq in init; the adapter and the row click handler read
     * Config directly rather than this field.
     */
    List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
    /**
     * Optional. When null, submit clicks do nothing and row clicks leave the list view's tag at
     * its previous value.
     */
    private SubmitOnClickListener submitOnClickListener;

    /**
     * Receives the zero-based row index stored as the list view's tag.
     */
    public interface SubmitOnClickListener {
        void submit(int id);
    }

    public void setSubmitOnClickListener(SubmitOnClickListener submitOnClickListener) {
        this.submitOnClickListener = submitOnClickListener;
    }

    /**
     * True from init until the first row click. While true, getView rebuilds every row's chips;
     * afterwards a row already built for the same position keeps them.
     */
    boolean isreload = true;

    /**
     * Private so the only instance is the one held by GetPop.
     */
    private Dhc_poplb() {
    }

    /**
     * Returns the same object on every call, so each init replaces the views and listeners of the
     * previous one.
     */
    public static Dhc_poplb getInstance() {
        return GetPop.dhc_popwind;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, Dhc_poplb.class);
        // The close image and the cancel id both dismiss. The submit id passes the tag, which init
        // sets to an Integer, so the cast holds once init has run.
        switch (view.getId()) {
            case R.id.img_closemine:
                disPop();
                break;
            case R.id.btn_cancel:
                disPop();
                break;
            //提交
            case R.id.btn_submit:
                if (submitOnClickListener != null) {
                    submitOnClickListener.submit((Integer) listView.getTag());
                }
                break;
        }
        // Tracking runs after the switch for every id, including ids the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Reads Config.flightDetailParentGroudList's group info with no null checks, so it must be set
     * before this call. isShure and cancel are attached straight to the submit and cancel buttons.
     */
    public void init(Context context, List<CouponInfoBean.CouponCombinationListBean> listzq, View.OnClickListener isShure, View.OnClickListener cancel) {
        // Reset so the first pass of getView builds chips for all rows.
        isreload = true;
        this.context = context;
        this.list = list;
        this.cancelClick = cancel;
        this.commitClick = isShure;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.dhc_poplb, null);
        combinationListzq = Config.combinationListzq;
        price = (TextView) contentView.findViewById(R.id.price);
        otherInfo = (TextView) contentView.findViewById(R.id.other_info);
        gwy = (TextView) contentView.findViewById(R.id.gwy);
        wg = (TextView) contentView.findViewById(R.id.wg);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        imgClosemine = (ImageView) contentView.findViewById(R.id.img_closemine);
        dhcPoplb = contentView.findViewById(R.id.dhc_poplb);

        Button btnCancel = contentView.findViewById(R.id.btn_cancel);
        Button btnSubmit = contentView.findViewById(R.id.btn_submit);
        btnCancel.setOnClickListener(cancel);
        btnSubmit.setOnClickListener(isShure);

        // Appending an empty string turns the formatted price into text whatever type formatPrice
        // returns.
        String xsj = FlightUtils.formatPrice(Config.flightDetailParentGroudList.getGroupinfo().getXsj()) + "";

        price.setText(xsj);

        // With cwmc A and cwdm Y the text is "已选机票 |A | Y/". A non-empty cwxszk then appends its
        // formatted discount and 折; otherwise the text ends at the slash.
        String information = "已选机票 |" + Config.flightDetailParentGroudList.getGroupinfo().getCwmc() + " | " + Config.flightDetailParentGroudList.getGroupinfo().getCwdm() + "/";
        if (StringUtils.isNotEmpty(Config.flightDetailParentGroudList.getGroupinfo().getCwxszk())) {
            information = information + FormatUtils.formatDisCount(Config.flightDetailParentGroudList.getGroupinfo().getCwxszk(), "10") + "折";
        }

        otherInfo.setText(information);
        String zclx = Config.flightDetailParentGroudList.getGroupinfo().getZclx();
        // wg appears only when the group reports booleanIsWeiBei and CacheB2GData also allows it.
        if (Config.flightDetailParentGroudList.getGroupinfo().booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
            wg.setVisibility(View.VISIBLE);
        } else {
            wg.setVisibility(View.GONE);
        }
        // Blank zclx hides gwy. GP and OTA map to fixed labels and any other code is shown as is.
        // The non-blank branch keeps the visibility of the freshly inflated layout.
        if (StringUtils.isBlank(zclx)) {
            gwy.setVisibility(View.GONE);
        } else {
            if ("GP".equals(zclx)) {
                gwy.setText("公务员");
            } else if ("OTA".equals(zclx)) {
                gwy.setText("旗舰店");
            } else {
                gwy.setText(zclx);
            }
        }

        imgClosemine.setOnClickListener(this);
        // Index 0 is the default selection on both the tag and Config.location.
        listView.setTag(0);
        Config.location = 0;
        // The list passed here only decides which entry the constructor checks first; rows are
        // drawn from Config.combinationListzq.
        adapter = new Adapter(context, Config.flightDetailParentGroudList.getGroupinfo().getCouponInfo().getCouponCombinationList());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(view, i, Dhc_poplb.class);
                // Turning this off lets later redraws keep chips on rows still bound to the same
                // position.
                isreload = false;
                if (submitOnClickListener != null) {
                    listView.setTag(i);
                }
                //第几个选项被点击就将所有的选项都先将数据初始化
                for (int j = 0; j < Config.combinationListzq.size(); j++) {
                    Config.combinationListzq.get(j).setCheck(false);
                }

                Config.combinationListzq.get(i).setCheck(true);

                // Publishes the chosen row's coupon list and index through Config for code outside
                // this popup.
                Config.CouponList = Config.combinationListzq.get(i).getCouponList();
                Config.location = i;

                // Redraws the rows so the radio images follow the new flags.
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                MethodInfo.onItemClickEnd();
            }
        });

        // A tap on the root layout dismisses the popup.
        dhcPoplb.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, Dhc_poplb.class);
                disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

    }

    /**
     * Must follow init, because contentView is still null before it.
     */
    public void initPop() {
        /**
         * 创建PopupWindow的对象
         * 第一个参数是该布局文件对应的View
         * 第二个参数是该View的宽度
         * 第三个参数是该View的高度
         */
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //可聚焦
        popupWindow.setFocusable(true);
        //设置背景，作用是支持点击Outside消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击Outside消失
        popupWindow.setOutsideTouchable(true);
        //设置Touch可以点击，否则内控无法获取焦点
        popupWindow.setTouchable(true);

    }

    /**
     * 显示PopupWindow
     */
    public void showPop() {
        // Does nothing while the popup is already showing. popupWindow must exist, so initPop must
        // have run.
        if (!popupWindow.isShowing()) {
            //竖直方向铺满显示，并向上偏移状态栏的高度
            popupWindow.setClippingEnabled(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Example: with a 24 px status bar the y offset is -24. Clipping is off, so the window
            // can extend into that strip.
            popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, -ScreenUtils.getStatusBarHeight(context));
            ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
        }
    }

    /**
     * 隐藏PopupWindow
     */
    public void disPop() {
        // Does nothing when the popup is not showing. popupWindow must already exist.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * The instance is created when the JVM initializes this holder class, which happens once and
     * under the class-init lock.
     */
    public static class GetPop {
        public final static Dhc_poplb dhc_popwind = new Dhc_poplb();
    }

    /**
     * Count, items and row content all come from Config.combinationListzq at call time. A change
     * to that list's size needs notifyDataSetChanged before the next layout.
     */
    private class Adapter extends BaseAdapter {
        private Context context;
        private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;

        public Adapter(Context context, List<CouponInfoBean.CouponCombinationListBean> combinationListzq) {
            this.context = context;
            this.combinationListzq = Config.combinationListzq;
            // Marks the first entry of the passed list as checked when the list is non-empty,
            // giving a fresh popup a default selection.
            if (combinationListzq != null && combinationListzq.size() > 0) {
                combinationListzq.get(0).setCheck(true);
            }
        }

        @Override
        public int getCount() {
            return Config.combinationListzq.size();
        }

        @Override
        public Object getItem(int i) {
            return Config.combinationListzq.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids shift when entries move.
            return i;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            LBViewHolder holder;
            // A recycled row reuses the holder stored in its tag, which saves repeated
            // findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.dhc_list_lb_item1, null);
                holder = new LBViewHolder();
                holder.checkImage = convertView.findViewById(R.id.check_img);
                holder.infoImage = convertView.findViewById(R.id.info_image);
                // The title is found by the support library's title id, so the row layout must use
                // that id.
                holder.title = convertView.findViewById(android.support.v4.R.id.title);
                holder.flowLayout = convertView.findViewById(R.id.flow_layout);

                convertView.setTag(holder);
            } else {
                holder = (LBViewHolder) convertView.getTag();
            }
            // Chooses the radio image from the entry's check flag on every bind, since recycled
            // rows carry the old image.
            if (Config.combinationListzq.get(position).isCheck()) {
                holder.checkImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.dhc_radio_selected));
            } else {
                holder.checkImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
            }
            holder.title.setText(Config.combinationListzq.get(position).getPackageName());
            final List<CouponInfoBean.CouponCombinationListBean.CouponListBean> comboList = Config.combinationListzq.get(position).getCouponList();

            // size() is called directly, so every combination needs a non-null coupon list. An
            // empty list builds no chips.
            final int size = comboList.size();

            // Tags are rebuilt while isreload is true or when the row was last built for another
            // position; after a selection click a row showing the same position keeps its tags,
            // since tags do not depend on selection.
            if (isreload || !Integer.valueOf(position).equals(holder.flowLayout.getTag())) {
                // Clearing first stops chips from a recycled row piling up.
                holder.flowLayout.removeAllViews();
                // Records the position these chips belong to; the check above compares against it.
                holder.flowLayout.setTag(position);
                Config.combinationListzq.size();

                for (int j = 0; j < size; j++) {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.textitem_icon, null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView textView = linearLayout.findViewById(R.id.tv_lbtext);

                    ImageView img_icon = linearLayout.findViewById(R.id.img_tv_icon);
                    textView.setText(comboList.get(j).getCouponName());

                    // The count suffix is added only when the count is non-blank and not "1". Name
                    // A with count 3 shows "A×3"; with count 1 or blank it shows "A".
                    if (StringUtils.isNotBlank(comboList.get(j).getCouponNum()) && !"1".equals(comboList.get(j).getCouponNum())) {
                        textView.setText(comboList.get(j).getCouponName() + "×" + comboList.get(j).getCouponNum());
                    }

                    // Loads the icon as a bitmap and falls back to the info drawable if loading
                    // fails.
                    Glide.with(context)
                            .load(comboList.get(j).getActiveIcon())
                            .asBitmap()
                            .error(context.getResources().getDrawable(R.mipmap.dhc_icon_info))
                            .into(img_icon);

                    holder.flowLayout.addView(linearLayout);
                    linearLayout.setLayoutParams(params);

                }

            }

            // A fresh listener on each bind captures this row's position, so a recycled row opens
            // the right URL.
            holder.infoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, Dhc_poplb.class);
                    String item = Config.combinationListzq.get(position).getPackageH5Url();
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", item);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });

            return convertView;

        }

        private int dpToPx(Context context, float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * Caches a row's child views so a recycled row can be rebound without new lookups.
         */
        private class LBViewHolder {
            ImageView checkImage;
            ImageView infoImage;
            TextView title;
            FlowLayout flowLayout;
        }
    }
}

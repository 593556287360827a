/*
 * Shows a dialog built from one inflated root layout with a title bar, an HTML-capable message, a
 * replaceable content area, a coupon row grid, a button row and a progress bar. Callers set it up
 * through setters, many of which return the dialog for chaining, and then call showDialog or
 * showDialogBottom; these size the window from the screen width and the chosen type. Clicks on the
 * close icon and the left and right buttons all go through one shared listener. That listener
 * calls the caller's listener unless the progress bar is visible, and dismisses when no listener
 * was set. Multi-select lists keep their selection as a comma-joined string in index, which item
 * clicks update and the confirm button hands to a DataCallBack.
 */
package cn.fenritor.android.flight.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceSearchServiceTypeAdapter;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 自定义优惠券弹窗
 */
public class DhcCustomCouponTips extends Dialog {
    /**
     * Values for type, read only when the dialog is shown. TYPE_WRAP makes the window the screen
     * width minus ScreenUtils.dip2px of 50, so a 1080px screen where that gives 150 yields 930px.
     * TYPE_FULL uses the full screen width.
     */
    public static final int TYPE_WRAP = 0;
    public static final int TYPE_FULL = 1;
    public Context context;
    View rootView = null;
    TextView title, left, right, btn_line, message, tit_xian, message2;
    private TextView titlequxiao;
    /**
     * A null listener here means a click on that view simply dismisses the dialog.
     */
    View.OnClickListener cannelListener, rightListener, leftListener;
    /**
     * The content FrameLayout receives the single and multi-select lists, custom views and the
     * progress overlay. Several setters clear it first.
     */
    FrameLayout custom_dialog_root_close_layout, content;//自定义布局
    ScrollView root_scroll_layout;//自定义布局
    ImageView close_dialog, icon;
    ProgressBar progressBar;
    /**
     * Defaults to full width at the bottom. Only showDialog reads gravity; showDialogBottom always
     * forces bottom gravity.
     */
    int type = TYPE_FULL, gravity = Gravity.BOTTOM;
    /**
     * 是否将项目居中显示
     */
    public boolean contentCenter = false;
    /**
     * A blank view created once in viewInit. showProgress adds it to content as an overlay and
     * closeProgerss removes it again.
     */
    TextView content_background;
    /**
     * Told about every dismiss, because the dismiss override notifies it after closing.
     */
    OnDialogChangeListener onDialogChangeListener;
    RelativeLayout title_layout;
    private LayoutInflater inflater;
    private TextView titlequeding;
    /**
     * Selected positions of the multi-select list, joined with commas. It is seeded in
     * returnMoreListView, changed on each item click, and read when the confirm view is clicked.
     */
    private String index;

    /**
     * Every setter dereferences the fields cached here, so both constructors call this before
     * anything else. message2 starts hidden and only setMessage2 shows it.
     */
    private void viewInit() {
        rootView = getLayoutInflater().inflate(R.layout.dhc_custom_tip_root_new_layout, null);
        setContentView(rootView);
        title_layout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);
        custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = (ImageView) rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = (TextView) rootView.findViewById(R.id.custom_dialog_root_message);
        message2 = (TextView) rootView.findViewById(R.id.custom_dialog_root_message2);
        icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);
        left = (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
        right = (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        root_scroll_layout = (ScrollView) rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);
        btn_line = (TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);
        message2.setVisibility(View.GONE);
        content_background = new TextView(getContext());
    }

    /**
     * Hides both the title layout and the tit_xian view under it. A later setTitle or setIcon
     * makes them visible again.
     */
    public void setTitleGone() {
        SetViewUtils.setVisible(title_layout, false);
        SetViewUtils.setVisible(tit_xian, false);
    }

    /**
     * One handler shared by the close icon and the left and right buttons, dispatched by view id.
     * A view only reaches it after a setter has registered it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, DhcCustomCouponTips.class);
            // When a caller listener exists and the progress bar is visible, the click is
            // swallowed and the dialog stays open. When no listener exists, the dialog dismisses
            // even while progress is showing.
            switch (v.getId()) {
                case R.id.custom_dialog_root_close_dialog:
                    if (cannelListener != null) {
                        if (!isProgressVal()) {
                            cannelListener.onClick(v);
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.custom_dialog_root_left://左按钮点击事件
                    if (leftListener != null) {
                        if (!isProgressVal()) {
                            leftListener.onClick(v);
                        }
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.custom_dialog_root_right://右按钮点击事件
                    if (rightListener != null) {
                        if (!isProgressVal()) {
                            rightListener.onClick(v);
                        }
                    } else {
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
            // Tracking runs for every click, including ids that fall into the default branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };

    /**
     * Uses the R.style.CustomDialog theme; the second constructor takes the theme from the caller
     * instead.
     */
    public DhcCustomCouponTips(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewInit();
    }

    public DhcCustomCouponTips(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewInit();
    }

    /**
     * 设置是否将项目居中显示
     *
     */
    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    /**
     * 显示关闭按钮
     *
     */
    public void showCloseIcon() {
        // Shows the close layout and routes the icon through the shared handler. Without a
        // cannelListener from setRightCannel, a tap dismisses the dialog.
        custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
        close_dialog.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题前图标
     *
     */
    public void setIcon(int rid) {
        // Each part of the title bar is made visible only if it is currently GONE, which undoes
        // setTitleGone.
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (icon.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(icon, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        icon.setImageResource(rid);
    }

    /**
     * 设置标题
     *
     */
    public void setTitle(String title) {
        // Like setIcon, this re-shows the title layout, the title view and tit_xian before setting
        // the text.
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (this.title.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(this.title, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        this.title.setText(title);
    }

    /**
     * Overrides Dialog.setTitle, so a framework-style title call lands in the custom title view
     * and not in the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (this.title.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(this.title, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        this.title.setText(title);
    }

    /**
     * 设置标题颜色
     *
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    /**
     * 设置标题行数
     *
     */
    public void setTitleLines(int line) {
        title.setLines(line);
    }

    /**
     * 设置标题字体大小
     *
     */
    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    /**
     * The argument goes to setBackgroundResource, so it must be a resource id, not a packed color
     * int. It also hides the tit_xian view.
     */
    public void setTitleBackgroundColor(int color) {
        title_layout.setBackgroundResource(color);
        SetViewUtils.setVisible(tit_xian, false);
    }

    /**
     * 设置内容部分，支持html
     *
     */
    public DhcCustomCouponTips setMessage(String message) {
        // Html.fromHtml parses tags such as bold or font color; text without tags shows unchanged.
        this.message.setText(Html.fromHtml(message));
        return this;
    }

    /**
     * Fills the second message and makes it visible; viewInit hides it until this is called.
     */
    public DhcCustomCouponTips setMessage2(String message) {
        this.message2.setText(Html.fromHtml(message));
        message2.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * 设置优惠券信息
     *
     */
    public void setCouponInfo(CouponInfoBean couponInfo) {
        // Reads only the first combination's coupon list. A null bean, a null or empty combination
        // list, a null first element or an empty coupon list leaves the rows untouched.
        if (couponInfo != null) {
            if (couponInfo.getCouponCombinationList() != null) {
                if (couponInfo.getCouponCombinationList().size() > 0) {
                    if (couponInfo.getCouponCombinationList().get(0) != null) {
                        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponInfo.getCouponCombinationList().get(0).getCouponList();
                        if (couponList.size() > 0) {
                            RelativeLayout rl_box = (RelativeLayout) this.rootView.findViewById(R.id.rl_sc_box);
                            RelativeLayout rl_box2 = (RelativeLayout) this.rootView.findViewById(R.id.rl_sc_box2);
                            RelativeLayout rl_box3 = (RelativeLayout) this.rootView.findViewById(R.id.rl_sc_box3);
                            rl_box.setVisibility(View.VISIBLE);
                            // Row visibility follows the count. Up to 3 shows only rl_sc_box, 4 to
                            // 6 adds rl_sc_box3, and more than 6 shows all three rows.
                            if (couponList.size() > 6) {
                                rl_box2.setVisibility(View.VISIBLE);
                                rl_box3.setVisibility(View.VISIBLE);
                            } else if (couponList.size() > 3) {
                                rl_box2.setVisibility(View.GONE);
                                rl_box3.setVisibility(View.VISIBLE);
                            } else {
                                rl_box2.setVisibility(View.GONE);
                                rl_box3.setVisibility(View.GONE);
                            }

                            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_xgview);
                            LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_xgview2);
                            LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(R.id.ll_xgview3);
                            // Clearing first stops repeated calls from stacking items from earlier
                            // coupon data.
                            linearLayout.removeAllViews();
                            linearLayout2.removeAllViews();
                            linearLayout3.removeAllViews();
                            for (int k = 0; k < couponList.size(); k++) {
                                View tmp = inflater.inflate(R.layout.rl_goodsitem, null);
                                ImageView img_gift_icon = (ImageView) tmp.findViewById(R.id.img_gift_icon);
                                TextView tv_gift_bag = (TextView) tmp.findViewById(R.id.tv_gift_bag);
                                // Glide loads the icon asynchronously as a bitmap, so the image
                                // may appear after the dialog is already on screen.
                                Glide.with(context).load(couponList.get(k).getActiveIcon()).asBitmap().into(img_gift_icon);
                                tv_gift_bag.setText(couponList.get(k).getCouponName());
                                // Adds a count suffix only when the number is not blank and not
                                // "1". For example, a count of "3" shows the name followed by ×3,
                                // while "1" or blank shows the name alone.
                                if (StringUtils.isNotBlank(couponList.get(k).getCouponNum()) && !"1".equals(couponList.get(k).getCouponNum())) {
                                    tv_gift_bag.setText(couponList.get(k).getCouponName() + "×" + couponList.get(k).getCouponNum());
                                }
                                // 按优惠券总数分配到不同的行
                                if (k < 3) {
                                    // Trace for 5 coupons: items 0–2 go to ll_xgview3 and items
                                    // 3–4 go to ll_xgview. For 8 coupons, 0–2 go to ll_xgview2,
                                    // 3–5 to ll_xgview3 and 6–7 to ll_xgview. For 2 coupons, both
                                    // go to ll_xgview.
                                    if (couponList.size() > 6) {
                                        linearLayout2.addView(tmp);
                                    } else if (couponList.size() > 3) {
                                        linearLayout3.addView(tmp);
                                    } else {
                                        linearLayout.addView(tmp);
                                    }
                                } else if (k < 6) {
                                    if (couponList.size() > 6) {
                                        linearLayout3.addView(tmp);
                                    } else {
                                        linearLayout.addView(tmp);
                                    }
                                } else {
                                    linearLayout.addView(tmp);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 设置内容部分
     *
     */
    public DhcCustomCouponTips setMessageAndColor(String message, int color) {
        // Unlike setMessage(String), this sets plain text with no HTML parsing. The color argument
        // is a color resource id, resolved through ContextCompat.
        this.message.setText(message);
        this.message.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    /**
     * 格式化显示内容
     *
     * @param message 内容
     * @param keyword1 关键字1
     * @param keyword2 关键字2
     * @param color 颜色
     */
    public void formatShow(String message, String keyword1, String keyword2, int color) {

        // A blank message returns without touching the text view. Each keyword colors only its
        // first occurrence, found by indexOf. Example: message "总价100元" with keyword1 "100" gives
        // index 2 and a span over [2, 5).
        if (StringUtils.isNotBlank(message)) {
            SpannableString sp = new SpannableString(message);
            if (StringUtils.isNotBlank(keyword1)) {
                int index = message.indexOf(keyword1);
                if (index != -1) {
                    sp.setSpan(new ForegroundColorSpan(color), index, index + keyword1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (StringUtils.isNotBlank(keyword2)) {
                int index = message.indexOf(keyword2);
                if (index != -1) {
                    sp.setSpan(new ForegroundColorSpan(color), index, index + keyword2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            this.message.setText(sp);
        }
    }


    public DhcCustomCouponTips setMessage(String message, boolean isCenter) {

        // When isCenter is true, the message's layout params are replaced by wrap-content params
        // centered horizontally. When false, its existing params are kept.
        if (isCenter) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.message.setLayoutParams(layoutParams);

        }
        return setMessage(message);
    }

    /**
     * 内容显示SpannableString
     *
     */
    public DhcCustomCouponTips setMessage(SpannableString message) {
        this.message.setText(message);
        return this;
    }

    /**
     * 识别内容中的电话号码为链接
     *
     */
    public DhcCustomCouponTips setMessage(String message, int textMask) {
        // Any mask value other than -1 turns on phone-number linking; the value itself is
        // otherwise ignored. The mask is set before setMessage because the text view applies the
        // auto-link mask when setText runs.
        if (-1 != textMask) {
            this.message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        }
        return setMessage(message);
    }

    public TextView getMessage() {
        return message;
    }

    /**
     * 独立于setCustomerView之外的,在内容部分显示一个列表
     *
     */
    public void setSingleItems(String[] items, int index, final AdapterView.OnItemClickListener onItemClickListener) {
        // Replaces whatever content held, including a custom view or the progress overlay, with a
        // single-choice list.
        content.removeAllViews();//删除已有布局
        content.addView(returnListView(items, index, onItemClickListener));//添加
    }

    public void setSingleItems(String[] items, int index, boolean status, final AdapterView.OnItemClickListener onItemClickListener) {
        content.removeAllViews();//删除已有布局
        content.addView(returnListView(items, index, status, onItemClickListener));//添加
    }

    /**
     * 独立于setCustomerView之外的,在内容部分显示一个多选列表
     *
     */
    public void setMoreItems(String[] items, String index, boolean status, final DataCallBack onItemClickListener) {
        // Shows the titlequxiao and titlequeding views in the title bar. The first only dismisses;
        // the second reports the selection and then dismisses.
        titlequxiao.setVisibility(View.VISIBLE);
        titlequeding.setVisibility(View.VISIBLE);
        titlequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DhcCustomCouponTips.class);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        titlequeding.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DhcCustomCouponTips.class);
                // Reads the field at click time, so the callback receives the selection after all
                // toggles, not the index passed in.
                onItemClickListener.execute(DhcCustomCouponTips.this.index);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        content.removeAllViews();//删除已有布局
        // A null item listener is passed because returnMoreListView installs its own toggle
        // handler.
        content.addView(returnMoreListView(items, index, status, null));//添加
    }

    /**
     * 设置多选
     *
     */
    public ListView returnMoreListView(String[] items, String index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        // Concatenation turns the argument into a String, so a null argument becomes the text
        // "null".
        this.index = index + "";
        ListViewForScrollView listViewForScrollView = new ListViewForScrollView(getContext());
        // A transparent ColorDrawable selector removes the pressed highlight on rows.
        listViewForScrollView.setSelector(new ColorDrawable(0));//去除点击效果
        if (shouldFlipBackground) {
            listViewForScrollView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listViewForScrollView.setDividerHeight(0);
        listViewForScrollView.setCacheColorHint(0);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }

                // The check mark for a row is visible when CustomDialog.hasEntry reports its
                // position string in the current index. It is re-evaluated on every bind.
                if (CustomDialog.hasEntry(DhcCustomCouponTips.this.index, String.valueOf(position))) {
                    ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                }
                // dialog_list_item_lins is hidden on every row, whether or not the view is
                // recycled.
                convertView.findViewById(R.id.dialog_list_item_lins).setVisibility(View.GONE);
                //设置文本
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));//添加文本
                return convertView;
            }
        };
        listViewForScrollView.setAdapter(adapter);
        listViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, DhcCustomCouponTips.class);
                // Position 0 is exclusive: tapping it resets the selection to "0". Other positions
                // first drop "0". If that leaves the value empty, the clicked id alone becomes the
                // selection; otherwise the id is removed when hasEntry reports it present, or
                // appended after a comma. For example, "2" plus a tap on position 4 gives "2,4"
                // when 4 is absent.
                if (position == 0) {
                    DhcCustomCouponTips.this.index = "0";
                } else {
                    DhcCustomCouponTips.this.index = CustomDialog.removeEntry(DhcCustomCouponTips.this.index, "0");
                    String ID = String.valueOf(position);
                    if (TextUtils.isEmpty(DhcCustomCouponTips.this.index)) {
                        DhcCustomCouponTips.this.index = ID;
                    } else {
                        if (CustomDialog.hasEntry(DhcCustomCouponTips.this.index, ID)) {
                            DhcCustomCouponTips.this.index = CustomDialog.removeEntry(DhcCustomCouponTips.this.index, ID);
                        } else {
                            DhcCustomCouponTips.this.index = DhcCustomCouponTips.this.index + "," + ID;
                        }
                    }
                }
                // Rebinds the rows so the check marks match the new index.
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        return listViewForScrollView;
    }

    public void setSingleItems(ArrayList<ServiceType>  items, boolean showIndex, int index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        content.removeAllViews();//删除已有布局
        content.addView(returnListView(items, showIndex, index, shouldFlipBackground, onItemClickListener));//添加
    }

    /**
     * 设置单选列表，可显示选中项
     *
     */
    public void setSingleItems(String[] items, boolean showIndex, int index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        content.removeAllViews();//删除已有布局
        content.addView(returnListView(items, showIndex, index, shouldFlipBackground, onItemClickListener));//添加
    }

    /**
     * Same list without the bottom background.
     */
    public ListView returnListView(String[] items, int index, final AdapterView.OnItemClickListener onItemClickListener) {
        return returnListView(items, index, false, onItemClickListener);
    }

    /**
     * Only the row at index gets a check mark. Titles are centered only when contentCenter is
     * set.
     */
    public ListView returnListView(String[] items, final int index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        // The selected index is captured once, so the check mark does not follow taps; callers
        // rebuild the list to move it. An index of -1 or one past the end marks no row.
        ListViewForScrollView listViewForScrollView = new ListViewForScrollView(getContext());
        listViewForScrollView.setSelector(new ColorDrawable(0));//去除点击效果
        if (shouldFlipBackground) {
            listViewForScrollView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listViewForScrollView.setDividerHeight(0);
        listViewForScrollView.setCacheColorHint(0);
        listViewForScrollView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                //设置勾选
                if (position == index) {
                    ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                }
                convertView.findViewById(R.id.dialog_list_item_lins).setVisibility(View.GONE);
                //设置文本样式
                if (contentCenter) {
                    ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }
                //设置文本
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));//添加文本
                return convertView;
            }
        });
        // With a null listener no item click handler is set, so taps do nothing beyond the list's
        // default behavior.
        if (onItemClickListener != null) {
            listViewForScrollView.setOnItemClickListener(onItemClickListener);
        }
        return listViewForScrollView;
    }

    /**
     * Unlike the overload above, this one ignores contentCenter.
     */
    public ListView returnListView(String[] items, boolean showIndex, final int index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        ListViewForScrollView listViewForScrollView = new ListViewForScrollView(getContext());
        listViewForScrollView.setSelector(new ColorDrawable(0));//去除点击效果
        if (shouldFlipBackground) {
            listViewForScrollView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listViewForScrollView.setDividerHeight(0);
        listViewForScrollView.setCacheColorHint(0);
        listViewForScrollView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                //设置勾选
                if (showIndex) {
                    // When showIndex is false the check image's visibility is never set here, so
                    // it keeps whatever the row layout or a recycled view had.
                    if (position == index) {
                        ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                    }
                }
                convertView.findViewById(R.id.dialog_list_item_lins).setVisibility(View.GONE);
                //设置文本
                ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));//添加文本
                return convertView;
            }
        });
        if (onItemClickListener != null) {
            listViewForScrollView.setOnItemClickListener(onItemClickListener);
        }
        return listViewForScrollView;
    }

    /**
     * Rows are drawn by AirportServiceSearchServiceTypeAdapter over the ServiceType list. Unlike
     * the String overloads, no cache color hint is set.
     */
    public ListView returnListView(ArrayList<ServiceType> datas, boolean showIndex, int index, boolean shouldFlipBackground, final AdapterView.OnItemClickListener onItemClickListener) {
        ListViewForScrollView listViewForScrollView = new ListViewForScrollView(getContext());
        listViewForScrollView.setSelector(new ColorDrawable(0));//去除点击效果
        if (shouldFlipBackground) {
            listViewForScrollView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listViewForScrollView.setDividerHeight(0);
        listViewForScrollView.setAdapter(new AirportServiceSearchServiceTypeAdapter(context,datas));
        if (onItemClickListener != null) {
            listViewForScrollView.setOnItemClickListener(onItemClickListener);
        }
        return listViewForScrollView;
    }


    /**
     * 左按钮
     *
     */
    public DhcCustomCouponTips setLeftButton(String yes, View.OnClickListener listener) {
        // A blank label keeps the button's existing text. The listener is stored even when null,
        // in which case a tap dismisses the dialog.
        leftListener = listener;
        if (StringUtils.isNotBlank(yes)) {
            left.setText(yes);
        }
        left.setOnClickListener(onClickListener);
        left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        return this;

    }

    /**
     * Stores the close-icon listener and shows the icon, which is routed through the shared
     * handler like showCloseIcon does.
     */
    public DhcCustomCouponTips setRightCannel(String yes, View.OnClickListener listener) {
        cannelListener = listener;
        close_dialog.setOnClickListener(onClickListener);
        close_dialog.setVisibility(View.VISIBLE);
        return this;
    }

    public DhcCustomCouponTips setLeftButton(View.OnClickListener listener) {
        return setLeftButton(null, listener);
    }

    /**
     * Shows only the left button with the given label and hides the right button. leftListener is
     * not touched, so a tap runs an earlier listener or, if none was set, dismisses.
     */
    public DhcCustomCouponTips setCancleButton(String Name) {
        left.setText(Name);
        left.setOnClickListener(onClickListener);
        left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        return this;

    }

    /**
     * 右按钮
     *
     */
    public DhcCustomCouponTips setRightButton(String yes, View.OnClickListener listener) {
        // Mirrors setLeftButton: blank text keeps the current label, and the divider btn_line is
        // shown.
        rightListener = listener;
        if (StringUtils.isNotBlank(yes)) {
            right.setText(yes);
        }
        right.setOnClickListener(onClickListener);
        right.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        return this;
    }

    public DhcCustomCouponTips setRightButton(View.OnClickListener listener) {
        return setRightButton(null, listener);
    }


    /**
     * While the bar is visible, isProgressVal is true and the shared handler ignores button taps
     * that have listeners. The blank overlay is added on top of the content.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        content.addView(content_background);
    }

    /**
     * Uses INVISIBLE, not GONE, so the bar keeps its space. isProgressVal returns false because it
     * tests only for VISIBLE.
     */
    public void closeProgerss() {
        progressBar.setVisibility(View.INVISIBLE);
        content.removeView(content_background);
    }

    public boolean isProgressVal() {

        return progressBar.getVisibility() == View.VISIBLE;
    }

    public TextView getLeft() {
        return left;
    }

    public TextView getRight() {
        return right;
    }

    /**
     * 设置自定义布局并返回，方便做后续操作
     *
     */
    public View setCustomView(int rid) {
        // Inflating with a null root means the layout's root layout_* attributes are not applied
        // when it is added to content.
        content.removeAllViews();
        View view = getLayoutInflater().inflate(rid, null);
        content.addView(view);
        return view;
    }

    /**
     * 0:两侧留边 1:全屏,默认
     *
     */
    public void setType(int type) {
        // The value is only read when the dialog is shown, so set it before showDialog or
        // showDialogBottom.
        this.type = type;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTitleGravity(int gravity) {
        this.title.setGravity(gravity);
    }

    /**
     * Unlike setCustomView(int), this hides the message layout and appends to content without
     * clearing it, so repeated calls stack views.
     */
    public void setCustomView(View view) {
        SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout), false);
        content.addView(view);
    }

    public void setRootViewBg(int rid) {
        rootView.setBackgroundResource(rid);
    }

    public void showDialog() {
        // A type other than TYPE_WRAP or TYPE_FULL leaves the window width as it was. cutHeight
        // runs before the attributes are applied and the dialog is shown.
        int screen = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (this.type == TYPE_WRAP) {
            layoutParams.width = screen - ScreenUtils.dip2px(getContext(), 50);//单位像素
        } else if (this.type == TYPE_FULL) {
            layoutParams.width = screen;//单位像素
        }
        layoutParams.gravity = gravity;
        cutHeight();
        getWindow().setAttributes(layoutParams);
        super.show();
    }

    public void showDialogBottom() {
        showDialogBottom(0);
    }

    /**
     * Forces bottom gravity and the dialogWindowAnim animation whatever gravity was set. y is
     * applied as the window's vertical offset.
     */
    public void showDialogBottom(int y) {
        getWindow().setGravity(Gravity.BOTTOM); //底部显示
        getWindow().setWindowAnimations(R.style.dialogWindowAnim); //添加动画
        int until = ScreenUtils.getScreenWidth(context);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (this.type == TYPE_WRAP) {
            layoutParams.width = until - ScreenUtils.dip2px(getContext(), 50);//单位像素
        } else if (this.type == TYPE_FULL) {
            layoutParams.width = until;//单位像素
        }
        // UNSPECIFIED specs measure content at its natural size with no bounds.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, heightSpec);
        // Caps the window height at dip2px(300) once content reaches that height; shorter content
        // keeps the height already in the attributes.
        if (content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(), 300)) {
            layoutParams.height = ScreenUtils.dip2px(getContext(), 300);
        }
        layoutParams.y = y;
        getWindow().setAttributes(layoutParams);
        show();
    }

    /**
     * 裁切高度
     *
     */
    private void cutHeight() {
        // Measures the scroll layout unbounded and limits its height to three quarters of the
        // screen. On a 1920px-tall screen the limit is 1920 * 3 / 4 = 1440px; multiplying before
        // dividing keeps the integer result exact.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root_scroll_layout.measure(widthSpec, heightSpec);
        if (root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext()) * 3 / 4) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
            lp.height = ScreenUtils.getScreenHeight(getContext()) * 3 / 4;
        }
    }

    /**
     * 按屏幕宽度的比例设置高度
     *
     */
    public void setDialogHeight(int heightValue) {
        // The height is the screen width divided by heightValue, so a 1080px width with 2 gives
        // 540px. A heightValue of 0 throws ArithmeticException.
        int widthPixels = ScreenUtils.getScreenWidth(getContext());
        int screenWidth = widthPixels / heightValue;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = screenWidth;
    }

    /**
     * 按屏幕宽度的比例设置高度
     *
     */
    public void setDialogHeight(int tmp, int heightValue) {
        int widthPixels = ScreenUtils.getScreenWidth(getContext());
        // Multiplies before dividing, so 1080px with tmp 3 and heightValue 4 gives 810px instead
        // of losing precision to 1080 / 4 first. A heightValue of 0 throws.
        int screenWidth = widthPixels * tmp / heightValue;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = screenWidth;
    }

    /**
     * The listener is notified after the window closes. This applies to every path that calls
     * dismiss, including the shared handler and the multi-select cancel and confirm views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onDialogChangeListener != null) {
            onDialogChangeListener.onDismiss();
        }

    }

    public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener) {

        this.onDialogChangeListener = onDialogChangeListener;
    }

    /**
     * Package-private, so only classes in this package can implement it for
     * setOnDialogChangeListener.
     */
    interface OnDialogChangeListener {
        void onDismiss();
    }

    /**
     * Both arguments are background resource ids for the left and right buttons, not color ints.
     */
    public void setButnBgColor(int left, int right) {
        this.left.setBackgroundResource(left);
        this.right.setBackgroundResource(right);
    }

    /**
     * Both arguments are color resource ids, resolved through ContextCompat against the dialog's
     * context.
     */
    public void setButnTextColor(int left, int right) {
        this.left.setTextColor(ContextCompat.getColor(context,left));
        this.right.setTextColor(ContextCompat.getColor(context,right));
    }

    /**
     * The first pair are background resource ids; the second pair are text appearance style ids
     * applied with the Context-taking setTextAppearance.
     */
    public void setButnBgColor(int leftColor, int rightColor, int left, int right) {
        this.left.setBackgroundResource(leftColor);
        this.right.setBackgroundResource(rightColor);
        this.left.setTextAppearance(context, left);
        this.right.setTextAppearance(context, right);
    }

    /**
     * Exposes the inflated root so callers can reach views that no setter wraps.
     */
    public View getRootView() {
        return rootView;
    }

}

/*
 * Builds a dialog from one of two inflated layouts, and callers fill its title, message or content
 * area before showing it. Setters write straight into the views found at construction, while
 * setType and setGravity only store values that showDialog or showDialogBottom apply to the window
 * attributes just before showing. List content is built as ListViewForScrollView instances whose
 * ArrayAdapter getView draws each row. The multi-select list keeps its selection in the string
 * field index, which its row click handler rewrites and the header confirm button hands to a
 * DataCallBack. Left, right and close clicks all go through one shared listener.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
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
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 对话框管理
 */
public class CustomDialog extends Dialog {
    /**
     * Kept for ContextCompat color lookups, text appearances and the service type adapter; the
     * views themselves use getContext().
     */
    public Context context;
    View rootView = null;
    TextView title, message, left, right, btn_line, divider, tit_xian;
    RelativeLayout title_layout;
    FrameLayout content, custom_dialog_root_close_layout;
    LinearLayout btn_bg;
    ImageView icon;
    /**
     * Size mode read by showDialog and showDialogBottom; it starts as TYPE_WRAP.
     */
    int type = 0;
    /**
     * Window gravity applied only by showDialog; showDialogBottom always uses Gravity.BOTTOM
     * instead.
     */
    int gravity = Gravity.CENTER;
    public static final int TYPE_WRAP = 0;
    public static final int TYPE_FULL = 1;
    public static final int TYPE_FULL_0 = 2;
    ProgressBar progressBar;
    TextView content_background;
    ImageView close_dialog;
    /**
     * Caller handlers for the two buttons; while either is null, the shared onClickListener
     * dismisses the dialog on that button's click instead.
     */
    View.OnClickListener rightListener, leftListener;
    ScrollView root_scroll_layout;
    /**
     * Read inside returnListView and returnzjListView row drawing, so it must be set before those
     * lists draw their rows.
     */
    public boolean contentCenter = false;//文本是否居中显示对话框

    /**
     * Uses the R.style.CustomDialog theme and the standard root layout.
     */
    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        viewInit();
    }

    /**
     * Same as the one-argument constructor, but with the caller's theme resource.
     */
    public CustomDialog(Context context, int custom) {
        super(context, custom);
        this.context = context;
        viewInit();
    }
    /**
     * Always uses R.style.CustomDialog, and builds from custom_zj_dialog_root_layout through
     * viewInitnew.
     */
    public CustomDialog(Context context, int fromBotton, int custom) {
        super(context, R.style.CustomDialog);
        this.context = context;
        viewInitnew();
    }

    private void viewInit() {
        // 初始化布局
        rootView = this.getLayoutInflater().inflate(R.layout.custom_dialog_root_layout, null);
        // Every later method reads the fields found here, so the layout must contain each of these
        // ids; findViewById returns null for a missing id, and the first call on that field then
        // throws NullPointerException.
        setContentView(rootView);
        title_layout = rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title = rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao = rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding = rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian = rootView.findViewById(R.id.custom_dialog_root_title_xian);
        custom_dialog_root_close_layout = rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = rootView.findViewById(R.id.custom_dialog_root_message);
        icon = rootView.findViewById(R.id.custom_dialog_root_icon);
        left = rootView.findViewById(R.id.custom_dialog_root_left);
        right = rootView.findViewById(R.id.custom_dialog_root_right);
        btn_bg = rootView.findViewById(R.id.btn_bg);
        divider = rootView.findViewById(R.id.divider);
        progressBar = rootView.findViewById(R.id.progressBar);
        root_scroll_layout = rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content = rootView.findViewById(R.id.custom_dialog_root_content);
        btn_line = rootView.findViewById(R.id.custom_dialog_root_btn_line);
        // A translucent white overlay (alpha 0x66) that showProgress lays over the content area;
        // being clickable, it takes taps aimed at the content underneath.
        content_background = new TextView(getContext());
        content_background.setBackgroundColor(0x66FFFFFF);
        content_background.setClickable(true);
        content_background.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        content_background.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * Finds the same ids as viewInit in custom_zj_dialog_root_layout, so that layout must define
     * all of them too.
     */
    private void viewInitnew() {
        // 初始化布局
        rootView = this.getLayoutInflater().inflate(R.layout.custom_zj_dialog_root_layout, null);
        setContentView(rootView);
        title_layout = rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title = rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao = rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding = rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian = rootView.findViewById(R.id.custom_dialog_root_title_xian);
        custom_dialog_root_close_layout = rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = rootView.findViewById(R.id.custom_dialog_root_message);
        icon = rootView.findViewById(R.id.custom_dialog_root_icon);
        left = rootView.findViewById(R.id.custom_dialog_root_left);
        right = rootView.findViewById(R.id.custom_dialog_root_right);
        btn_bg = rootView.findViewById(R.id.btn_bg);
        divider = rootView.findViewById(R.id.divider);
        progressBar = rootView.findViewById(R.id.progressBar);
        root_scroll_layout = rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content = rootView.findViewById(R.id.custom_dialog_root_content);
        btn_line = rootView.findViewById(R.id.custom_dialog_root_btn_line);
        content_background = new TextView(getContext());
        content_background.setBackgroundColor(0x66FFFFFF);
        content_background.setClickable(true);
        content_background.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        content_background.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast assumes the scroll layout sits in a RelativeLayout; the params object is
        // changed in place, so the new height applies at the next layout pass.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
        // A quarter of the screen height, for example 480 on a 1920 pixel tall screen.
        lp.height = ScreenUtils.getScreenHeight(getContext())*1/4;
    }
    /**
     * 隐藏标题
     */
    public void setTitleGone(){
        // A later setTitle or setIcon call makes these views visible again if they are GONE.
        SetViewUtils.setVisible(title_layout,false);
        SetViewUtils.setVisible(tit_xian,false);
    }
    /**
     * 将文字显示在中间
     * @param contentCenter
     */
    public void setContentCenter(boolean contentCenter){
        this.contentCenter=contentCenter;
    }
    /**
     * 显示关闭dialog的图标
     */
    public void showCloseIcon() {
        // Clicks on the icon reach the shared onClickListener, whose close case dismisses the
        // dialog.
        custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
        close_dialog.setOnClickListener(onClickListener);
    }

    /**
     * Each view is shown only if it is GONE at call time, so this also reveals the header when the
     * layout starts with it hidden.
     */
    public void setIcon(int resId) {
        if(title_layout.getVisibility()==View.GONE){
            SetViewUtils.setVisible(title_layout,true);
        }
        if(icon.getVisibility()==View.GONE){
            SetViewUtils.setVisible(icon,true);
        }
        if(tit_xian.getVisibility()==View.GONE){
            SetViewUtils.setVisible(tit_xian,true);
        }
        icon.setImageResource(resId);
    }

    /**
     * Same as the CharSequence override; Java picks this overload for String arguments.
     */
    public void setTitle(String s) {
        if(title_layout.getVisibility()==View.GONE){
            SetViewUtils.setVisible(title_layout,true);
        }
        if(title.getVisibility()==View.GONE){
            SetViewUtils.setVisible(title,true);
        }
        if(tit_xian.getVisibility()==View.GONE){
            SetViewUtils.setVisible(tit_xian,true);
        }
        title.setText(s);
    }

    /**
     * Overrides Dialog.setTitle so the text lands in the custom title view rather than the window
     * title, revealing the title row, the title and tit_xian if they are GONE.
     */
    @Override
    public void setTitle(CharSequence s) {
        if(title_layout.getVisibility()==View.GONE){
            SetViewUtils.setVisible(title_layout,true);
        }
        if(title.getVisibility()==View.GONE){
            SetViewUtils.setVisible(title,true);
        }
        if(tit_xian.getVisibility()==View.GONE){
            SetViewUtils.setVisible(tit_xian,true);
        }
        title.setText(s);
    }

    /**
     * Takes a resolved color value, unlike setMessageAndColor, which takes a color resource id.
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleLines(int lines) {
        title.setLines(lines);
    }

    /**
     * TextView.setTextSize(float) reads the value in sp units.
     */
    public void setTitleSize(float px) {
        title.setTextSize(px);
    }

    /**
     * Hides tit_xian, but a later setTitle or setIcon shows it again if it is GONE.
     */
    public void setTitleBackgroundColor(int color) {
        title_layout.setBackgroundResource(color);
        SetViewUtils.setVisible(tit_xian, false);
    }

    /**
     * 设置显示内容
     *
     * @param s
     */
    public CustomDialog setMessage(String s) {
        // Returns this so calls can be chained with the button setters.
        message.setText(s);
        return this;
    }

    /**
     * 设置显示内容和颜色
     * @param s
     * @param color
     * @return
     */
    public CustomDialog setMessageAndColor(String s,int color) {
        // The color argument is a resource id resolved through ContextCompat.getColor, not a color
        // value.
        message.setText(s);
        message.setTextColor(ContextCompat.getColor(context,color));
        return this;
    }
    /**
     * Colors only the first occurrence of color1 and of color2 in source with the color value red;
     * a blank source leaves the message unchanged, and a blank or absent part is skipped.
     */
    public void formatShow(String source, String color1, String color2, int red) {
        if (StringUtils.isNotBlank(source)){
            SpannableString ss = new SpannableString(source);
            if (StringUtils.isNotBlank(color1)) {
                // Example: source "Pay 50 now" and color1 "50" give index1 4 and len 6, so
                // characters 4 to 5 are colored.
                int index1 = source.indexOf(color1);
                if (index1 != -1) {
                    int len = color1.length() + index1;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the span outside
                    // the color.
                    ss.setSpan(new ForegroundColorSpan(red), index1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (StringUtils.isNotBlank(color2)) {
                int index2 = source.indexOf(color2);
                if (index2 != -1) {
                    int len = color2.length() + index2;
                    ss.setSpan(new ForegroundColorSpan(red), index2, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Set only after both spans are attached, so the message shows both colors at once.
            message.setText(ss);
        }
    }
    /**
     * 设置显示内容
     *
     * @param s
     */
    public CustomDialog setMessage(String s, boolean isCenter) {
        // The new params replace any width, margins or weight the message had from its layout with
        // wrap_content in both directions.
        if (isCenter) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            message.setLayoutParams(mLayoutParams);
        }
        return setMessage(s);
    }

    /**
     * 设置显示内容(富文本)
     *
     * @param s
     */
    public CustomDialog setMessage(SpannableString s) {
        message.setText(s);
        return this;
    }

    /**
     * 设置显示内容(超链接)
     *
     * @param s
     */
    public CustomDialog setMessage(String s, int autoLinkMask) {
        // Any value other than -1 turns on phone number linking only, whatever mask is passed; the
        // mask must be set before the text so links are found in it.
        if (-1 != autoLinkMask)
            message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        return setMessage(s);
    }

    /**
     * Exposes the message view so callers can style it beyond these setters.
     */
    public TextView getMessage() {
        return message;
    }

    /**
     * 设置对话框内容为单选列表
     */

    public void setSingleItems(String[] str, int index, final AdapterView.OnItemClickListener listener) {
        // Clearing first means the content area holds just this list, dropping any custom view or
        // progress overlay added earlier.
        content.removeAllViews();
        content.addView(returnListView(str, index, listener));
    }
    public void setzjSingleItems(String[] str, int index, final AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnzjListView(str, index, listener));
    }

    /**
     * Like the three-argument form, but with isBottom choosing the bottom sheet background and
     * per-row lines.
     */
    public void setSingleItems(String[] str, int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(str, index, isBottom, listener));
    }
    /**
     * The index string uses the comma-separated form read by hasEntry, such as "0" or "1,3"; the
     * listener receives the selection only when the confirm button is tapped.
     */
    public void setMoreItems(String[] str, String index, boolean isBottom, final DataCallBack listener) {
        final DataCallBack onItemClickListener = listener;
        // These header buttons exist in both layouts and are shown only for this multi-select
        // mode.
        titlequxiao.setVisibility(View.VISIBLE);
        titlequeding.setVisibility(View.VISIBLE);
        titlequxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog.this.dismiss();
            }
        });
        // The confirm handler reads the field at click time, so it delivers every toggle made
        // since the list was built.
        titlequeding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Calls back before dismissing, so a dismiss listener runs after the selection has
                // been delivered.
                onItemClickListener.execute(CustomDialog.this.index);
                CustomDialog.this.dismiss();
            }
        });
        // returnMoreListView installs its own row click handler, so the null listener passed here
        // is not needed.
        content.removeAllViews();
        content.addView(returnMoreListView(str, index, isBottom, null));
    }
    /**
     * Current multi-select selection as comma-separated positions; written by returnMoreListView
     * and its click handler, and read by row drawing and the confirm button.
     */
    private String index;

    /** Whether the comma-separated selection list, e.g. "1,3", holds entry as one of its entries. */
    public static boolean hasEntry(String list, String entry) {
        // Wrapping both sides in commas makes partial matches fail: hasEntry("13", "3") checks
        // ",13," for ",3," and is false, while hasEntry("1,3", "3") is true.
        return ("," + list + ",").contains("," + entry + ",");
    }

    /** The comma-separated selection list without the entry equal to entry. */
    public static String removeEntry(String list, String entry) {
        // Example: removeEntry("0,2", "0") turns ",0,2," into ",2," and returns "2".
        String s = ("," + list + ",").replace("," + entry + ",", ",");
        // When the last entry is removed, as in removeEntry("0", "0"), only "," remains, which is
        // shorter than 2, so the result is "".
        return s.length() < 2 ? "" : s.substring(1, s.length() - 1);
    }

    /**
     * Seeds the shared selection field from index, so building the list resets any earlier
     * selection.
     */
    public ListView returnMoreListView(final String[] str, String index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        // String concatenation turns the argument into a string before it is stored.
        String ins = "" + index;
        this.index = ins;
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        // A transparent selector and zero divider height leave row highlighting and separators to
        // the row layout.
        listView.setSelector(new ColorDrawable(0));
        if (isBottom) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // The layout passed to the ArrayAdapter is unused for rows because getView inflates its
        // own; each call also redraws check marks from the latest selection.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, str) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows keep the previous row's state, which is why the check mark is set
                // in both branches below.
                convertView = convertView == null ? getLayoutInflater().inflate(R.layout.dialog_list_item, null) : convertView;
                // A row shows its check mark when the selection string holds the row's position as
                // one of its entries.
                if (hasEntry(CustomDialog.this.index, String.valueOf(position))) {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                } else {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                }
                // In bottom style the row line shows on every row except the last; with three
                // items, rows 0 and 1 show it.
                if (isBottom) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < str.length - 1);
                }
                ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        // Each tap rewrites the selection string and redraws rows, while the dialog stays open
        // until a header button is tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 replaces the whole selection with "0". Any other tap drops "0", then
                // toggles its own entry: from "0", tapping 2 gives "2", tapping 3 gives "2,3", and
                // tapping 2 again gives "3".
                if (position == 0) {
                    CustomDialog.this.index = "0";
                } else {
                    // Removing "0" first makes position 0 exclusive of all other choices.
                    CustomDialog.this.index = removeEntry(CustomDialog.this.index, "0");
                    String string = position + "";
                    if (TextUtils.isEmpty(CustomDialog.this.index)) {
                        CustomDialog.this.index = string;
                    } else {
                        // A second tap on a selected position removes it, the first entry in the
                        // list too.
                        if (hasEntry(CustomDialog.this.index, string)) {
                            CustomDialog.this.index = removeEntry(CustomDialog.this.index, string);
                        } else {
                            CustomDialog.this.index += ("," + string);
                        }
                    }
                }
                // Redraws visible rows so getView refreshes every check mark from the new
                // selection.
                adapter.notifyDataSetChanged();


            }
        });
        return listView;
    }

    /**
     * 设置对话框内容为单选列表
     */

    public void setSingleItems(ArrayList<ServiceType> list, boolean isDefaultChoosed, int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(list, isDefaultChoosed, index, isBottom, listener));
    }

    public void setSingleItems(String[] str, boolean isDefaultChoosed, int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(str, isDefaultChoosed, index, isBottom, listener));
    }


    /**
     * 自定义AlertDialog内容为单选列表ListView，并返回自定义的ListView
     *
     * @return 自定义的ListView视图
     */
    public ListView returnListView(String[] str, int index, final AdapterView.OnItemClickListener listener) {
        return returnListView(str, index, false, listener);
    }

    /**
     * 自定义AlertDialog内容为单选列表ListView，并返回自定义的ListView
     *
     * @return 自定义的ListView视图
     */
    public ListView returnListView(final String[] str, final int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        // Same transparent selector, zero dividers and optional bottom background as the
        // multi-select list; clicks go straight to listener when one is given.
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0));
        if (isBottom) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, str) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = convertView == null ? getLayoutInflater().inflate(R.layout.dialog_list_item, null) : convertView;
                if (position == index) {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                } else {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                }
                // With isBottom set, each row shows its line except the last, as in the other list
                // builders.
                if (isBottom) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < str.length - 1);
                }
                // Gravity is only ever set to CENTER here, so the flag must be true before rows
                // are first drawn.
                if(contentCenter){
                    ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setGravity(Gravity.CENTER);
                }
                ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setText(getItem(position));
                convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        return listView;
    }

    public ListView returnzjListView(String[] str, int index, final AdapterView.OnItemClickListener listener) {
        return returnzjListView(str, index, false, listener);
    }

    /**
     * Rows come from dialog_zj_list_item, and the check mark follows position == index; an index
     * outside the rows shows no check.
     */
    public ListView returnzjListView(final String[] str, final int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0));
        if (isBottom) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, str) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Both layouts must share the ids used below, since this row layout is searched
                // with the same ids.
                convertView = convertView == null ? getLayoutInflater().inflate(R.layout.dialog_zj_list_item, null) : convertView;
                // Both branches set the check visibility because recycled rows carry the previous
                // row's state.
                if (position == index) {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                } else {
                    (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                }
                if (isBottom) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < str.length - 1);
                }
                if(contentCenter){
                    ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setGravity(Gravity.CENTER);
                }
                ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        return listView;
    }

    /**
     * Check marks are drawn only when isDefaultChoosed is true; otherwise the row's check view
     * keeps whatever visibility its layout gives it.
     */
    public ListView returnListView(String[] str, boolean isDefaultChoosed, int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0));
        if (isBottom) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, str) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = convertView == null ? getLayoutInflater().inflate(R.layout.dialog_list_item, null) : convertView;
                // With isDefaultChoosed true, only the row whose position equals index shows its
                // check.
                if (isDefaultChoosed) {
                    if (position == index) {
                        (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.VISIBLE);
                    } else {
                        (convertView.findViewById(R.id.dialog_list_item_check_img)).setVisibility(View.GONE);
                    }
                }
                if (isBottom) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < str.length - 1);
                }
                ((TextView) (convertView.findViewById(R.id.dialog_list_item_title))).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        return listView;

    }

    /**
     * The row views come from AirportServiceSearchServiceTypeAdapter built from the list; item
     * clicks go to listener when it is not null.
     */
    public ListView returnListView(ArrayList<ServiceType> str, boolean isDefaultChoosed, int index, boolean isBottom, final AdapterView.OnItemClickListener listener) {
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0));
        if (isBottom) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setAdapter(new AirportServiceSearchServiceTypeAdapter(context, str));//适配器
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        return listView;

    }

    /**
     * Header buttons shown and wired only by setMoreItems: one dismisses, the other delivers the
     * selection.
     */
    private TextView titlequxiao;
    private TextView titlequeding;

    /**
     * 设置对话框左面按键显示
     *
     * @param left
     */
    public CustomDialog setLeftButton(String left, View.OnClickListener listener) {
        // The listener is stored rather than attached, so the shared onClickListener can check it
        // and hold it back while progress shows; a null listener makes the button dismiss.
        this.leftListener = listener;
        if (StringUtils.isNotBlank(left)) {
            this.left.setText(left);
        }
        // A blank or null label keeps the text the button already has.
        this.left.setOnClickListener(onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        this.left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        // The divider shows only when both buttons are visible; since each setter checks the other
        // button, calling them in either order ends with the divider shown.
        if (this.right.getVisibility() == View.GONE) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setLeftButton(View.OnClickListener listener) {
        return setLeftButton(null, listener);
    }

    /**
     * 设置对话框左面按键显示
     *
     * @param left
     */
    public CustomDialog setCancleButton(String left) {
        // Leaves leftListener untouched, so with none stored, a tap dismisses; it hides the right
        // button and divider even if setRightButton ran earlier.
        this.left.setText(left);
        this.left.setOnClickListener(onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        this.left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置对话框右面按键显示
     *
     * @param right
     */
    public CustomDialog setRightButton(String right, final View.OnClickListener listener) {
        // Mirrors setLeftButton: the stored listener runs through the shared onClickListener, and
        // null means dismiss.
        this.rightListener = listener;
        if (StringUtils.isNotBlank(right)) {
            this.right.setText(right);
        }
        this.right.setOnClickListener(onClickListener);
        this.right.setVisibility(View.VISIBLE);
        btn_bg.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        // Shows the divider only when the left button is already visible.
        if (this.left.getVisibility() == View.GONE) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CustomDialog setRightButton(View.OnClickListener listener) {
        return setRightButton(null, listener);
    }

    /**
     * While the bar is visible, isProgressVal is true and the shared click listener skips the
     * caller's button handlers.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // The overlay view can have only one parent, so call closeProgerss before calling this
        // again; adding it a second time throws IllegalStateException.
        content.addView(content_background);
    }

    /**
     * INVISIBLE keeps the bar's space in the layout; removing the overlay lets the content take
     * taps again.
     */
    public void closeProgerss() {
        progressBar.setVisibility(View.INVISIBLE);
        content.removeView(content_background);
    }

    /**
     * Used by the shared click listener to hold back caller button handlers while loading.
     */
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
     * 自定义AlertDialog提示内容显示布局
     *
     * @return 自定义的视图
     */
    public View setCustomView(int resourceId) {
        // Replaces whatever the content area held and returns the inflated view so callers can
        // find views inside it.
        View view;
        content.removeAllViews();
        view = this.getLayoutInflater().inflate(resourceId, null);
        content.addView(view);
        return view;
    }

    /**
     * 设置Dialog显示尺寸类型
     *
     * @param type
     */
    public void setType(int type) {
        // Takes effect only when showDialog or showDialogBottom runs, so call it before showing;
        // showDialog leaves the width as is for TYPE_FULL_0.
        this.type = type;
    }

    /**
     * Read only by showDialog.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * 设置标题栏文本显示位置
     *
     * @param gravity
     */
    public void setTitleGravity(int gravity) {
        title.setGravity(gravity);
    }

    /**
     * 设置自定义的视图
     *
     * @param view
     */
    public void setCustomView(View view) {
        // Unlike the resource overload, this hides the message area and adds to the content area
        // without clearing it first.
        SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout), false);
        content.addView(view);
    }

    public void setRootViewBg(int resId) {
        rootView.setBackgroundResource(resId);
    }




    /**
     * Width for TYPE_WRAP is the screen width minus the pixels returned by ScreenUtils.dip2px for
     * 50: if that returns 150 on a 1080 wide screen, the width is 930.
     */
    public void showDialog() {
        int deviceWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (type == TYPE_WRAP)
            lp.width = deviceWidth - ScreenUtils.dip2px(getContext(), 50);
        else if (type == TYPE_FULL) {
            lp.width = (deviceWidth);
        }
        // Attributes must be applied before super.show() so the first frame already uses this size
        // and position.
        lp.gravity = gravity;
        // Caps the scroll area before the window is shown.
        cutHeight();
        getWindow().setAttributes(lp);
        super.show();
    }

    public void showDialogBottom() {
        showDialogBottom(0);
    }

    /**
     * Width follows type as in showDialog, except that TYPE_FULL_0 also gets the full screen
     * width; y is the offset from the bottom edge that Gravity.BOTTOM gives it.
     */
    public void showDialogBottom(int y) {
        // Gravity goes through the window first, so the attributes read below already carry
        // BOTTOM.
        getWindow().setGravity(Gravity.BOTTOM); // 设置dialog显示在底部
        getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        int deviceWidth = ScreenUtils.getScreenWidth(context);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (type == TYPE_WRAP)
            lp.width = deviceWidth - ScreenUtils.dip2px(getContext(), 50);
        else if (type == TYPE_FULL) {
            lp.width = (deviceWidth);
        } else if (type == TYPE_FULL_0) {
            lp.width = (deviceWidth);
        }

        // An UNSPECIFIED spec lets the content report its natural height, with no limit from the
        // screen.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(w, h);

        // Content at least 300 dp tall caps the window height at that value; shorter content
        // leaves the height as the attributes already had it.
        if (content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(), 300)) {
            lp.height = ScreenUtils.dip2px(getContext(), 300);
        }
        // TYPE_FULL_0 applies a tighter cap of 220 dp on top of the 300 dp check.
        if (type == TYPE_FULL_0) {
            if (content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(), 220)) {
                lp.height = ScreenUtils.dip2px(getContext(), 220);
            }
        }
        lp.y = y;
        getWindow().setAttributes(lp);
        show();
    }

    /**
     * Called by showDialog; it changes the layout params in place and returns nothing.
     */
    private void cutHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root_scroll_layout.measure(w, h);
        // Example: on a 1920 pixel tall screen, a scroll area measuring 1440 or more is fixed at
        // 1440.
        if (root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext()) * 3 / 4) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
            lp.height = ScreenUtils.getScreenHeight(getContext()) * 3 / 4;
        }
    }

    /**
     * Sets the window height as a fraction of the screen width: numerator/denominator. For
     * example, with a width of 1080, numerator = 2 and denominator = 3, the height is 720. A zero
     * denominator throws ArithmeticException. The value takes effect once the attributes are
     * applied, as in showDialog.
     */
    public void setDialogHeight(int numerator,int denominator){
        int deviceWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = deviceWidth*numerator/denominator;
    }
    /**
     * Fixes the scroll area at a quarter of the screen height, the same value viewInitnew sets.
     */
    public void setHeight(int xxx){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
        lp.height = ScreenUtils.getScreenHeight(getContext())*1/4;
    }
    /**
     * The window height becomes the screen width divided by divisor. A zero value throws.
     */
    public void setDialogHeight(int divisor){
        int deviceWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = deviceWidth/divisor;
    }

    /**
     * 监听
     */
    interface OnDialogChangeListener {
        void onDismiss();
    }

    /**
     * Null unless set; dismiss checks for null before calling it.
     */
    OnDialogChangeListener onDialogChangeListener;

    /**
     * Every dismiss path in this class goes through here, including default button clicks, the
     * close icon and the multi-select header buttons.
     */
    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed.
        super.dismiss();
        if (onDialogChangeListener != null)
            onDialogChangeListener.onDismiss();
    }

    /**
     * The interface is package-private, so only code in this package can supply a listener.
     */
    public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener) {
        this.onDialogChangeListener = onDialogChangeListener;
    }

    /**
     * Both arguments are drawable resource ids for the button backgrounds.
     */
    public void setButnBgColor(int left, int right) {
        this.left.setBackgroundResource(left);
        this.right.setBackgroundResource(right);
    }

    /**
     * Both arguments are color resource ids resolved through ContextCompat.getColor.
     */
    public void setButnTextColor(int leftColor, int rightColor) {
        this.left.setTextColor(ContextCompat.getColor(context, leftColor));
        this.right.setTextColor(ContextCompat.getColor(context,rightColor));
    }

    /**
     * Sets backgrounds as the two-argument form does, then applies text appearance style resources
     * to each button.
     */
    public void setButnBgColor(int left, int right, int bleft, int bright) {
        this.left.setBackgroundResource(left);
        this.right.setBackgroundResource(right);
        this.left.setTextAppearance(context, bleft);
        this.right.setTextAppearance(context, bright);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * One listener shared by the close icon and both buttons, told apart by view id; other ids
     * fall through the switch and do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.custom_dialog_root_close_dialog:
                    dismiss();
                    break;
                case R.id.custom_dialog_root_left:
                    // A set handler runs only while no progress shows, and the dialog stays open
                    // unless that handler dismisses it; with no handler, the tap dismisses.
                    if (leftListener != null) {
                        if (!isProgressVal())
                            leftListener.onClick(v);
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.custom_dialog_root_right:
                    if (rightListener != null) {
                        if (!isProgressVal())
                            rightListener.onClick(v);
                    } else {
                        dismiss();
                    }
                    break;
            }
        }
    };
}

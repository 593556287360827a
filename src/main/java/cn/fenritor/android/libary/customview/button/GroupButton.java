/*
 * Lays out a list of ButtonConfig entries as text buttons in inner layouts of up to three, or as
 * one wide button when the list holds a single entry, and reports each click with its matching
 * config. Callers store the list with setButtonConfigs, then call init or notifyChangeData to
 * rebuild the views; setbutton switches later builds to the alternative drawables and the special
 * cancel styling. During a build the Index counter walks the list, so each created view gets its
 * list position as its id, and the click listener maps that id back through the list. When the
 * single-config field button is set, views and clicks use it instead of the list.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupButton extends LinearLayout {
    private List<ButtonConfig> buttons;//内容按钮list
    private OnItemsClickListener itemsClickListener;//监听
    /**
     * Single-entry config; while non-null, every view built by returnChildView uses it and every
     * click reports it, whatever the list holds.
     */
    private ButtonConfig button=null;
    /**
     * Running list position shared across all inner layouts of one build; init resets it to 0 and
     * returnChildView advances it once per view, so ids follow list order.
     */
    private int Index =0;
    /**
     * Set only by setbutton and never cleared; it selects the alternative drawables and the cancel
     * styling in views built afterwards.
     */
    private boolean isgp=false;

    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);//横向排列
        setGravity(Gravity.RIGHT);//靠右排列
    }

    /**
     * Resetting Index and button first makes ids start at 0 and lets the list, not an earlier
     * single config, drive the build.
     */
    public void init() {
        removeAllViews();
        Index = 0;
        button=null;
        if(buttons!=null&& buttons.size()>0){
            // A single entry takes the wide one-button path; an empty or null list leaves the view
            // empty.
            if(buttons.size()<=1){
                setButtonOne(buttons.get(0).getTitle());
            }else {
                // A full group of three is flushed each time i reaches a multiple of 3, then the
                // remainder at the last index. With 5 entries, i=3 adds positions 0-2 and i=4
                // calls addChildLayout(5), which adds 5%3=2 (positions 3-4). With 4 entries both
                // calls happen at i=3, giving 3 then 1.
                for (int i = 0; i < buttons.size(); i++) {
                    if (i != 0) {
                        if (i % 3 == 0) {
                            addChildLayout(i);
                        }
                    }
                    if(buttons.size()-1==i){
                        addChildLayout(buttons.size());
                    }
                }
            }
        }
    }
    /**
     * Setting button makes returnChildView and the click listener use this config instead of the
     * list until init or setButtonConfigs clears it.
     */
    private void setButtonOne(String s) {
        // The stored config is fresh, built from the title alone, so the click listener reports
        // default view id and colours rather than the list entry's.
        button=new ButtonConfig(s);
        removeAllViews();
        addView(returnoneView(0));
    }
    /**
     * Builds the wide button from list entry i, not from the button field; its minimum width is a
     * third of the screen width read through the application's WindowManager.
     */
    private View returnoneView(int i) {
        ButtonConfig config = buttons.get(i);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = ScreenUtils.dip2px(getContext(), 10);
        TextView button = new TextView(getContext());
        button.setText(config.getTitle());
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(
                buttons.get(i).getTextColor()));
        if(isgp){
            button.setBackgroundResource(config.getGpBackrecouscodetrue());
        }else{
            button.setBackgroundResource(config.getBackrecouscode());
        }
        // With the alternative style on, a title of 取消订单 gets red text and the other alternative
        // drawable, overriding the background chosen just above.
        if("取消订单".equals(config.getTitle())&&isgp) {
            button.setTextColor(Color.parseColor("#EE2934"));
            button.setBackgroundResource(config.getGpBackrecouscode());
        }
        WindowManager wm = VeApplication.getInstance().getWm();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width=metrics.widthPixels;
        button.setMinWidth(width/3);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(18);
        // With the alternative style on, a title of 取消 spans the full screen width and gets 8dp
        // top and bottom margins.
        if("取消".equals(config.getTitle())&&isgp) {
            button.setBackgroundResource(config.getGpBackrecouscodetrue());
            button.setMinWidth(width);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(18);
            params.topMargin= ScreenUtils.dip2px(getContext(), 8);
            params.bottomMargin= ScreenUtils.dip2px(getContext(), 8);
        }
        button.setId(buttons.get(i).getViewId());
        button.setOnClickListener(onClickListener);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * The list is kept by reference and nothing is redrawn until init or notifyChangeData runs;
     * any single config is dropped.
     */
    public void setButtonConfigs(List<ButtonConfig> configs) {
        this.buttons = configs;
        button=null;
    }
    /**
     * Replaces all views with one button for a title not taken from the list; returnChildView sees
     * the button field and gives it view id 0.
     */
    public void setButtonConfig(String configs) {
        button=new ButtonConfig(configs);
        removeAllViews();
        addView(returnChildView(0));
    }
    /**
     * Returns true on the first entry whose title equals the argument; the list must have been
     * set.
     */
    public boolean isExitButton(String title){
        for(int i=0;i<buttons.size();i++){
            if(buttons.get(i).getTitle().equals(title)){
                return true;
            }
        }
        return false;
    }

    public boolean isbuttonnull() {


        if(buttons!=null&&buttons.size()>0){
            return false;
        }else{
            return true;
        }
    }

    public void clearSingleButton(){
        removeAllViews();
    }

    /**
     * Removes only the first entry with that title and leaves the shown views as they are; call
     * notifyChangeData afterwards to rebuild.
     */
    public void removeButton(String name){
        for(int i=0;i<buttons.size();i++){
            if(buttons.get(i).getTitle().equals(name)){
                buttons.remove(i);
                return;
            }
        }
    }

    public void notifyChangeData(){
        init();
    }
    public void setbutton(){
        isgp=true;
    }

    /**
     * Adds one inner layout holding the next s buttons starting at Index: s is 3 when i is a
     * multiple of 3 and i mod 3 otherwise, so i=7 gives 7-6=1.
     */
    public void addChildLayout(int i) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        int s=3;
        if(i%3!=0) {
            s=i-(i/3)*3;
        }
        for (int j = 0; j < s; j++) {
            layout.addView(returnChildView(j));
        }
        addView(layout);
    }

    /**
     * Takes the config at Index, or the button field with Index reset to 0, stamps it with the
     * current Index as view id and advances Index; the click listener later uses that id to find
     * the config in the list.
     */
    public View returnChildView(int j) {
        ButtonConfig config;
        if(button!=null){
            config = button;
            Index=0;
        }else{
            config = buttons.get(Index);
        }
        config.setViewId(Index++);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(getContext(), 38));
        params.weight = 1;
        // j is the position inside the current group, so the right margin is left off only when it
        // equals the last list index; with no list set the margin is always applied.
        if (buttons == null || j != buttons.size() - 1) {
            params.rightMargin = ScreenUtils.dip2px(getContext(), 10);
        }
        TextView button = new TextView(getContext());
        button.setText(config.getTitle());
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(
                config.getTextColor()));
        if(isgp){
            button.setBackgroundResource(config.getGpBackrecouscodetrue());
        }else{
            button.setBackgroundResource(config.getBackrecouscode());

        }
        if("取消订单".equals(config.getTitle())&&isgp) {
            button.setTextColor(Color.parseColor("#EE2934"));
            button.setBackgroundResource(config.getGpBackrecouscode());
        }
        button.setPadding(ScreenUtils.dip2px(
                getContext(), 25),
                ScreenUtils.dip2px(getContext(),5),
                ScreenUtils.dip2px(getContext(), 25),
                ScreenUtils.dip2px(getContext(), 5));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(14);
        button.setId(config.getViewId());
        button.setOnClickListener(onClickListener);
        button.setLayoutParams(params);
        return button;
    }

    public void setOnItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            MethodInfo.onClickEventEnter(v, GroupButton.class);
            // Without a registered listener clicks are only tracked.
            if (itemsClickListener != null){
                // Blocks repeat clicks on this view for 1000 ms; the Handler is created on the
                // thread delivering the click, the UI thread.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                },1000);
                // Reports the button field when set, otherwise the list entry at the view id,
                // which returnChildView set to the list position.
                itemsClickListener.onClick(v, button!=null?button:buttons.get(v.getId()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };

    public interface OnItemsClickListener {
        void onClick(final View b, ButtonConfig buttonConfig);
    }

    /**
     * Per-button settings; defaults are the normal drawable background and the selector text
     * colour, and the alternative backgrounds come from fixed drawables whatever the fields hold.
     */
    public static class ButtonConfig {
        int viewId;
        String title;
        int backrecouscode = R.drawable.dhc_button;//背景色
        int textColor = R.drawable.button_text_select;//button文本色

        public ButtonConfig() {
        }

        public ButtonConfig(String s) {
            title=s;
        }

        public int getBackrecouscode() {
            return backrecouscode;
        }

        public void setBackrecouscode(int backrecouscode) {
            this.backrecouscode = backrecouscode;
        }

        public String getTitle() {
            return title;
        }

        public ButtonConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getViewId() {
            return viewId;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
        public int getGpBackrecouscode() {
            return R.drawable.gp_button;
        }
        public int getGpBackrecouscodetrue() {
            return R.drawable.gp_button2;
        }
    }

}

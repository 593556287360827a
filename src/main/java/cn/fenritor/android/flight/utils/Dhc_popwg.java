/*
 * Builds and shows one shared popup whose messages, button captions and optional flight summary
 * come from a Wgbean, with some flight fields taken from Config. Callers get the instance from
 * getInstance and call init to store the bean and two listeners and to inflate the layout. They
 * then call initPop, which creates the PopupWindow, binds every child view and fills it, and only
 * then showPop or disPop. The two listeners go to the sub and tv_cancel views. The exit image and
 * the root body dismiss the popup themselves.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class Dhc_popwg implements View.OnClickListener {
    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private LayoutInflater inflate;
    private View.OnClickListener cancel;
    private View.OnClickListener isShure;
    private Wgbean wgbean;
    /**
     * These public view fields are assigned only in initPop and stay null before it.
     */
    public TextView tv_conent;
    public TextView tv_conent_one;
    public TextView tv_beginTime;
    public TextView tv_timeend;
    public TextView fyinfo;
    public ImageView imageICON;
    public TextView location_start;
    public TextView locationend;
    public TextView tv_tdmy;
    public TextView tv_jingt;
    public TextView tv_timeed;
    public RelativeLayout flight;
    public View view;
    public RelativeLayout violationsBody;
    public ImageView img_exit;
    public TextView tv_cancel;
    public TextView sub;
    private ImageView imgClosemine;

    /**
     * Private so the only instance is the one held by GetPop.
     */
    private Dhc_popwg() {
    }

    /**
     * Returns the same object on every call; each init overwrites the previous bean and listeners.
     */
    public static Dhc_popwg getInstance() {
        return GetPop.dhc_popwind;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, Dhc_popwg.class);
        // Only the exit image is handled here; any other id is just tracked.
        switch (view.getId()) {
            case R.id.img_exit:
                disPop();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Only stores inputs and inflates the layout. No view is bound until initPop.
     */
    public void init(Context context, Wgbean wgbean, View.OnClickListener cancel, View.OnClickListener isShure) {
        this.context = context;
        this.wgbean = wgbean;
        this.cancel = cancel;
        this.isShure = isShure;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.dhc_violations, null);
    }

    /**
     * Must follow init, because it reads the contentView, wgbean and listeners stored there.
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
        /**
         * 绑定popuwindow中相应view里面的控件id
         */

        tv_conent = (TextView) contentView.findViewById(R.id.hintconnent);
        tv_conent_one = (TextView) contentView.findViewById(R.id.hintconnentOne);
        tv_beginTime = (TextView) contentView.findViewById(R.id.tv_time);
        tv_timeend = (TextView) contentView.findViewById(R.id.tv_timeend);
        location_start = (TextView) contentView.findViewById(R.id.location_start);
        locationend = (TextView) contentView.findViewById(R.id.locationend);
        tv_tdmy = (TextView) contentView.findViewById(R.id.tv_tdmy);
        tv_jingt = (TextView) contentView.findViewById(R.id.tv_jingt);
        tv_timeed = (TextView) contentView.findViewById(R.id.tv_timeed);
        img_exit = (ImageView) contentView.findViewById(R.id.img_exit);
        sub = (TextView) contentView.findViewById(R.id.sub);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        fyinfo = (TextView) contentView.findViewById(R.id.fyinfo);
        imageICON = (ImageView) contentView.findViewById(R.id.fyicon);
        flight = (RelativeLayout) contentView.findViewById(R.id.flight);
        view = contentView.findViewById(R.id.v_0);
        violationsBody = (RelativeLayout) contentView.findViewById(R.id.violations_body);

        img_exit.setOnClickListener(this);
        sub.setOnClickListener(isShure);
        tv_cancel.setOnClickListener(cancel);
        tv_conent.setText(wgbean.getTv_conent());
        // The second message is shown only when present; otherwise it keeps the inflated layout's
        // visibility.
        if (StringUtils.isNotEmpty(wgbean.getTv_conent_one())) {
            tv_conent_one.setVisibility(View.VISIBLE);
            tv_conent_one.setText(wgbean.getTv_conent_one());
        }

        if (!wgbean.isLeftBottomShow()) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }

        // The flight block needs fyinfo and both location fields non-empty. Otherwise the else
        // branch hides it and sets the button captions instead.
        if (StringUtils.isNotEmpty(wgbean.getFyinfo()) && StringUtils.isNotEmpty(wgbean.getLocation_start()) && StringUtils.isNotEmpty(wgbean.getLocationend())) {
            view.setVisibility(View.VISIBLE);
            flight.setVisibility(View.VISIBLE);

            // Falls back to Config.xiaoxie when hkgs is blank. The context is cast to Activity, so
            // init must receive one.
            if (StringUtils.isNotBlank(wgbean.getHkgs())) {
                SetViewUtils.set_img_icon_flight((Activity) context, imageICON, wgbean.getHkgs());
            } else {
                SetViewUtils.set_img_icon_flight((Activity) context, imageICON, Config.xiaoxie);
            }

            tv_beginTime.setText(wgbean.getTv_timeed());

            // A Config value of "va" hides the duration view.
            if ("va".equals(Config.flight_info_sharing_flytime)) {
                tv_timeed.setVisibility(View.GONE);
            } else {
                tv_timeed.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(wgbean.getHcsj())) {
                    // Example: "2:30" becomes "2h30m". The new value is written back into the
                    // bean.
                    wgbean.setHcsj(wgbean.getHcsj().replace(":", "h") + "m");
                }
                tv_timeed.setText(wgbean.getHcsj());

            }


            location_start.setText(wgbean.getLocation_start());
            locationend.setText(wgbean.getLocationend());
            tv_tdmy.setText(FormatUtils.formatPrice(wgbean.getTv_tdmy()));
            // Replaces the bean locations set just above, so the shown airports come from Config.
            location_start.setText(Config.flight_info_sharing_depart_airport);
            locationend.setText(Config.ddhzl);
            // The stop label appears only for the exact value 经停.
            if ("经停".equals(wgbean.getTv_jingt())) {
                tv_jingt.setVisibility(View.VISIBLE);
            } else {
                tv_jingt.setVisibility(View.GONE);
            }
            tv_timeend.setText(wgbean.getTv_timeend());
            fyinfo.setText(wgbean.getFyinfo());

            // The final line joins the first two characters of fyinfo, then hbh, jx and the
            // punctuality, with " | " between parts and null parts replaced by empty text.
            // Example: "AB…", "1234", "X", "90%" gives "AB1234 | X | 90%", which replaces the text
            // set just above.
            String zx = Config.flight_info_sharing_punctuality != null ? Config.flight_info_sharing_punctuality : "";
            String ly = wgbean.getJx() != null ? wgbean.getJx() : "";
            String airno = wgbean.getFyinfo() != null ? wgbean.getFyinfo().substring(0, 2) : "";
            fyinfo.setText(airno + (wgbean.getHbh() != null ? wgbean.getHbh() : "") + " | " + ly + " | " + zx);
        } else {
            view.setVisibility(View.GONE);

            flight.setVisibility(View.GONE);
            // Empty bean captions fall back to 取消 and 继续预定.
            if (StringUtils.isNotEmpty(wgbean.getLeftBottomName())) {
                tv_cancel.setText(wgbean.getLeftBottomName());
            } else {
                tv_cancel.setText("取消");
            }
            if (StringUtils.isNotEmpty(wgbean.getRightBottomName())) {
                sub.setText(wgbean.getRightBottomName());
            } else {
                sub.setText("继续预定");
            }

        }

        // A tap on the body area dismisses the popup.
        violationsBody.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, Dhc_popwg.class);
                disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning false hands each message on to the Handler's own handleMessage.
            int what = message.what;

            return false;
        }
    });

    public void setText(TextView textView, String price) {
        Message message = new Message();
        message.what = 1;
        message.obj = price;
        message.obj = textView;
        handler.sendMessage(message);
    }

    /**
     * 显示PopupWindow
     */
    public void showPop() {
        // Does nothing while already showing. initPop must have run so that popupWindow exists.
        if (!popupWindow.isShowing()) {
            //竖直方向铺满显示，并向上偏移状态栏的高度
            popupWindow.setClippingEnabled(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The negative status-bar height shifts the window up. Clipping is off so it can cover
            // that strip.
            popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, -ScreenUtils.getStatusBarHeight(context));
            ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
        }
    }

    /**
     * 隐藏PopupWindow
     */
    public void disPop() {
        // Does nothing when the popup is not showing. popupWindow must exist.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * The instance is created once, when the JVM first initializes this holder class.
     */
    public static class GetPop {
        public final static Dhc_popwg dhc_popwind = new Dhc_popwg();
    }
}

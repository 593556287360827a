/*
 * Shows a shared bottom popup that lists items through GpQyFlightAdapter in a RecyclerView that
 * does not scroll vertically. init inflates the layout and wires the close icon to dismiss the
 * popup. initPop then creates the window, shows it at the bottom at once, attaches the adapter and
 * sets the content block's top margin to twice the status bar height. showPop shows the window
 * again, filling the height, when it is closed.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.GpPopActivity;
import cn.fenritor.android.flight.adapter.GpQyFlightAdapter;
import cn.fenritor.android.flight.bean.StrSplit;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class Dhc_popgp implements View.OnClickListener {
    /**
     * Log tag taken from GpPopActivity's simple name.
     */
    private String TAG = GpPopActivity.class.getSimpleName()+"";
    private Context context;
    private LayoutInflater inflate;
    private View contentView;
    private ViewPager vpBox;
    private PopupWindow popupWindow;
    private String url = "";
    private String lb = "";
    private ImageView imgClosemine;
    private RelativeLayout standard_contant;
    List<StrSplit>list;
    private List<String> cardList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<View> pagerList;
    private TextView topview;
    private RecyclerView recyview_cjrjh;
    private LinearLayout tv_cjrinfo;
    private RelativeLayout standardContant;
    private GpQyFlightAdapter adapter;
    private ImageView img_exit;

    private Dhc_popgp() {
    }
    /* 获取唯一实例的方法，其中GetPop类是嵌套类 */
    public static Dhc_popgp getInstance() {
        // Returns the one instance from GetPop, so the context, views and window persist between
        // uses until init runs again.
        return Dhc_popgp.GetPop.dhc_popwind;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the img_closemine id, which init registers, dismisses the popup.
        MethodInfo.onClickEventEnter(v, Dhc_popgp.class);
        switch (v.getId()) {
            case R.id.img_closemine:
                disPop();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Must run before initPop: it inflates a new contentView and looks up the views that initPop
     * and initViewPage use.
     */
    public void init(Context context, List<StrSplit> list) {
        this.context = context;
        this.list=list;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.dhc_popgp, null);
        vpBox = (ViewPager) contentView.findViewById(R.id.vp_box);
        imgClosemine = (ImageView) contentView.findViewById(R.id.img_closemine);
        standardContant = (RelativeLayout) contentView.findViewById(R.id.standard_contant);
        recyview_cjrjh = (RecyclerView) contentView.findViewById(R.id.recyview_cjrjh);
        imgClosemine.setOnClickListener(this);
    }

    /**
     * Shows the window at the bottom straight away, so a showPop call made while it is still open
     * does nothing.
     */
    public void initPop() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        initViewPage();
        int statusBarHeight = getStatusBarHeight(context);
        // Twice the status bar height, so 72 px gives a top margin of 144 px.
        int top = statusBarHeight * 2;
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) standardContant.getLayoutParams(); //取standardContant当前的布局参数
        linearParams.setMargins(0, top, 0, 0);
    }

    /**
     * Reads the platform dimen status_bar_height in pixels. If the lookup returns id 0,
     * getDimensionPixelSize throws Resources.NotFoundException rather than returning 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }
    private void initViewPage() {
        // The adapter is created with null data and the current context.
        adapter = new GpQyFlightAdapter(null, context);
        //设置不可滑动（禁止滑动）
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        recyview_cjrjh.setLayoutManager(layoutManager);
        recyview_cjrjh.setVerticalScrollBarEnabled(false);
        recyview_cjrjh.setAdapter(adapter);
        recyview_cjrjh.setFocusable(false);//取消焦点进行滑动
        recyview_cjrjh.setFocusableInTouchMode(false);
    }

    /**
     * Does nothing while the window is showing. Otherwise it shows the window again, filling
     * vertically with clipping off, at offset 0 rather than shifted above the status bar.
     */
    public void showPop() {
        if (!popupWindow.isShowing()) {
            popupWindow.setClippingEnabled(false);
            popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, 0);
            ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
        }
    }

    /**
     * 关闭popwindow
     */
    private void disPop() {
        // Does nothing if the window is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Serves views from pagerList by position. Each page view is its own key, which
     * isViewFromObject compares by identity, and destroyItem removes that view from the pager.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pagerList.get(position));
            return pagerList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    };

    public static class GetPop {
        /**
         * Created once, when GetPop is first initialized by getInstance.
         */
        public final static Dhc_popgp dhc_popwind = new Dhc_popgp();// 创建唯一实例
    }
}

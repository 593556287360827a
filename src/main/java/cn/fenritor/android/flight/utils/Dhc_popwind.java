/*
 * A single shared instance builds a full-width popup whose content is a ViewPager with one page
 * holding a vertical RecyclerView, filled from a list of StrSplit items. Callers must call
 * init(context, list) first, then initPop(), then showPop(). initPop reads the inflater, context
 * and list that init stored, and showPop reads the PopupWindow that initPop created. Because the
 * instance is shared, each init call replaces the views and data of the previous one. Tapping the
 * close image dismisses the popup.
 */
package cn.fenritor.android.flight.utils;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import android.content.Context;
import android.content.res.Resources;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.fenritor.android.flight.bean.StrSplit;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/*
    说明  标准的弹框   有viewpager     RecyclerView 工具类
 */

@Instrumented
public class Dhc_popwind implements View.OnClickListener {

    /**
     * Stored by init and read later by initPop for the status bar height and by initViewPage for
     * the RecyclerView's layout manager.
     */
    private Context context;

    private LayoutInflater inflate;
    private View contentView;
    private RelativeLayout standardContant;
    private PopupWindow popupWindow;
    /**
     * Set by init and handed unchanged to the RecyclerView adapter in initViewPage.
     */
    List<StrSplit> list;
    private ViewPager vpBox;

    /**
     * Pages that pagerAdapter serves; initViewPage fills it before setAdapter, since the adapter
     * callbacks read it.
     */
    private List<View> pagerList;

    private ImageView imgClosemine;

    private Dhc_popwind(){

    }
    /**
     * Returns the same object on every call; the JVM creates it when the holder class GetPop is
     * first initialised.
     */
    public static Dhc_popwind getInstance(){


        return GetPop.dhc_popwind;
    }
    public static class GetPop{
        public static final Dhc_popwind dhc_popwind=new Dhc_popwind();
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, Dhc_popwind.class);
        // Only the close image registers this listener in init, so this is the one click that
        // dismisses the popup.
        if (v.getId()==R.id.img_closemine){

            disPop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 最外层弹框初始化
     * @param context  上下文
     * @param list 填充的string 集合
     */
    public void init(Context context,List<StrSplit> list){
        this.context=context;

        this.list=list ;
        // Kept in a field because initViewPage reuses it to inflate the pager's page.
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
//        父布局
        contentView = inflate.inflate(R.layout.dhc_popwindow,
                null);


       // These ids must exist in dhc_popwindow, or the later setOnClickListener, setAdapter and
       // getLayoutParams calls fail on null.
       vpBox=(ViewPager) contentView.findViewById(R.id.vp_box);
       imgClosemine=(ImageView) contentView.findViewById(R.id.img_closemine);
       standardContant=(RelativeLayout)contentView.findViewById(R.id.standard_contant);
        imgClosemine.setOnClickListener(this);



    }

    /**
     * 初始化弹框popwindow
     */
    public void initPop(){

        // 创建一个PopupWindow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚焦
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Needs inflate, context and list from init, so init must already have run.
        initViewPage();
       // The status bar height becomes the top margin of the content, because showPop lets the
       // window extend over the status bar.
       int statusBarHeight= getStatusBarHeight(context);
        //获取状态栏高度并留出顶部边距

        ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)standardContant.getLayoutParams();

        // Changes the view's own params object in place, so it takes effect at the next layout
        // pass when the popup is shown. The cast requires the parent layout to supply
        // MarginLayoutParams.
        params.setMargins(0, statusBarHeight,  0,0);
    }
    /**
     * 获取状态栏高度(像素)
     */
    public static int getStatusBarHeight(Context context){
        Resources rsc=context.getResources();
        // If the identifier is not found, getIdentifier returns 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        return rsc.getDimensionPixelSize(rsc.getIdentifier("status_bar_height", "dimen", "android"));
    }
    /**
     *  初始化viewpage及其中的列表
     */
    private void initViewPage() {
//        ViewPage 布局文件下有几组
//    填充数据源往viewpage page 里丢
        pagerList = new ArrayList<View>();
        // The only page, so getCount returns 1.
        View view01 = inflate.inflate(R.layout.dhc_popup_item, null);



        pagerList.add(view01);
        // 最后初始化viewpage

        vpBox.setAdapter(pagerAdapter);


        // Looked up inside the page view, not inside contentView.
        RecyclerView recyclerView=(RecyclerView)view01.findViewById(R.id.rec_bz);
        LinearLayoutManager manger=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manger);
        MyRVAdapter2 adapter=new MyRVAdapter2(context,list);
        recyclerView.setAdapter(adapter);

    }

    public void showPop() {
        // Throws on null if initPop has not run, because popupWindow is only created there.
        if (!popupWindow.isShowing()) {
            // With clipping off, the window may be drawn beyond the screen bounds, such as over
            // the status bar.
            popupWindow.setClippingEnabled(false);
            popupWindow.showAtLocation(contentView, Gravity.FILL_VERTICAL, 0, 0);
            ScreenUtils.fitPopupWindowOverStatusBar(popupWindow, true);
        }
    }

    /**
     * Created when the instance is built, but pagerList is only read inside the callbacks, so it
     * just has to be filled before setAdapter.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View objects are added and removed again, so a page must be removed before
            // it is re-added, since a view can have only one parent.
            container.addView(pagerList.get(position));
            return pagerList.get(position);
        }
    };
    private void disPop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();

        }
    }





}

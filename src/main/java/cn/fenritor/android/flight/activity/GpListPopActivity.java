/*
 * A near-full-screen popup with one tab and one page per entry of the shared grant list in
 * CacheData. The tab strip and the ViewPager are built in that order, because building the tabs
 * picks the starting index that the pager then uses. Tapping a tab moves the pager, and a page
 * change updates the tab selection. An underline view a quarter of the screen wide slides under
 * the tabs as the pager scrolls. Building the tabs also rewrites the selection flag of every
 * cached grant entry.
 */
package cn.fenritor.android.flight.activity;

import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.fragment.GpBaseFragment;
import cn.fenritor.android.index.newAdater.GpNavigationAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gp_list_pop)
public class GpListPopActivity extends BaseActivity {
    @ViewInject(R.id.tetletext)
    TextView topview;
    @ViewInject(R.id.img_exit)
    ImageView img_exit;
    @ViewInject(R.id.standard_contant)
    RelativeLayout standard_contant;
    @ViewInject(R.id.line)
    View line;
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop;
    @ViewInject(R.id.vip_row_sc)
    TextView vip_row_sc;
    @ViewInject(R.id.vp)
    ViewPager vp;

    GpNavigationAdapter topAdapter;

    List<NaviBean> topList=new ArrayList<>();
    List<Fragment> fragList=new ArrayList<>();

    int i = 0;
    int chooseitem = 0;
    int width = 0;



    @Override
    public void initWidget() {
        // A permit-all thread policy stops StrictMode from flagging disk or network work done on
        // the main thread in this process.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //获取屏幕尺寸
        Display dm = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window is made taller than the display, for example 2000 px × 1.06 = 2120 px.
        p.height = (int) (dm.getHeight() * 1.06);   //高度设置为屏幕的1.06倍
        p.width = (dm.getWidth()) * 1;
        getWindow().setAttributes(p);
        String title = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(title)) {
            // The "name" extra becomes the heading, followed by a fixed suffix.
            topview.setText(title+"-公务员权益");
        }
        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, GpListPopActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // These two calls must stay in this order: initTopNavitor sets chooseitem, and
        // initFragment uses it for the first page.
        initTopNavitor();
        initFragment();
    }

    private void initTopNavitor() {

        topList.clear();
        String title = getIntent().getStringExtra("title");

        // Each cached entry is marked chosen or not depending on whether its title equals the
        // "title" extra. That flag is then copied into the tab list, so tab i always matches cache
        // entry i.
        if(CacheData.grantInfoList!=null&&CacheData.grantInfoList.size()>0){

            for(int i = 0;i< CacheData.grantInfoList.size();i++){
                if (StringUtils.equals(title, CacheData.grantInfoList.get(i).getTitle())) {
                    CacheData.grantInfoList.get(i).setIschoose(true);
                    chooseitem = i;
                    topList.add(new NaviBean(CacheData.grantInfoList.get(i).getTitle(), CacheData.grantInfoList.get(i).isIschoose()));
                } else {
                    CacheData.grantInfoList.get(i).setIschoose(false);
                    topList.add(new NaviBean(CacheData.grantInfoList.get(i).getTitle(), CacheData.grantInfoList.get(i).isIschoose()));

                }
            }
            // For titles [A, B, C] and extra "B", chooseitem becomes 1 and tab 1 is already
            // selected. When nothing matches, or A matches, chooseitem stays 0 and the first tab
            // is selected here.
            if (chooseitem == 0) {
                topList.get(0).setSelected(true);
            }
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyTop.setLayoutManager(linearLayoutManager);

        topAdapter = new GpNavigationAdapter(topList,getBaseContext());

        recyTop.setAdapter(topAdapter);

        // 点击顶部标签切换到对应页面
        topAdapter.setClickListener(new GpNavigationAdapter.OnClickListener() {
            @Override
            public void click(int i) {

                // Tapping a tab with no matching page is ignored. This can happen only if the tab
                // and page lists differ in size.
                if (fragList.size()>i) {
                    vp.setCurrentItem(i);
                }
            }
        });
    }

    private void initFragment() {
        fragList.clear();
        // One fragment is made per cached entry, in the same order as the tabs, so page i belongs
        // to tab i. An empty or null cache leaves the pager with no pages.
        if(CacheData.grantInfoList!=null&&CacheData.grantInfoList.size()>0){
            for(GrantInfo info:CacheData.grantInfoList){
                //创建fragment
                GpBaseFragment fragment1=new GpBaseFragment();
                fragment1.setisshow();
                fragment1.setCplx(info.getTitle());
                fragList.add(fragment1);
            }
        }

        //创建线
        initLine();
        //初始化viewpager
        VpFragmentAdapter vpFragmentAdapter=new VpFragmentAdapter(getSupportFragmentManager(),fragList);
        vp.setAdapter(vpFragmentAdapter);
        // Up to five pages on each side of the current one are kept alive rather than rebuilt.
        vp.setOffscreenPageLimit(5);
        vp.setCurrentItem(chooseitem);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //根据viewpager的滑动位置改变线的位置
                int scroll =(int) (width *(position+positionOffset));
                // The left margin is the tab width times the fractional position. With width 270,
                // position 1 and offset 0.5, the line sits at 405 px.
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) line.getLayoutParams();
                params.leftMargin=scroll;
                line.setLayoutParams(params);

            }
            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, GpListPopActivity.class);
                // 页面切换时同步顶部标签的选中状态
                if(topAdapter!=null){
                    // Page changes by swipe are mirrored in the tab strip, so tabs and pager stay
                    // in step either way.
                    topAdapter.setCheckAll(position);
                }
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }


     public void refreshView() {

    }


    private void initLine() {
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) line.getLayoutParams();
        // For a 1080 px wide screen, each tab slot and the line are 270 px. Four tabs fit across
        // the screen.
        width = getResources().getDisplayMetrics().widthPixels/4;
        params.width=width;
        line.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

}

/*
 * Shows member-benefit pages in a ViewPager, with a row of six tabs above it. initWidget inflates
 * the layout, binds the views, then runs initData. initData builds one VipQyListBaseFragment for
 * each group in CacheData.hyqy and puts page 0 on screen. onClick moves the pager and recolours
 * the tab labels and indicator strips, so the visible page and the highlight stay in step when a
 * tab is tapped. onActivityResult closes the screen for one request/result pair, and
 * getStatusBarHeight is a static helper that reads the platform status bar dimension.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Vip特权说明
 *
 */
public class VipQyInfoActivity extends BaseActivity {
    public static final String TAG = "VipQyInfoActivity";
    @Bind(R.id.tv_title)
    TopView tv_title;
    /**
     * The six tab labels; the selected one uses colorT3 and the other five use colorT9.
     */
    @Bind(R.id.vip_k_pk)
    TextView vip_k_pk;
    @Bind(R.id.vip_k_yk)
    TextView vip_k_yk;
    @Bind(R.id.vip_k_jk)
    TextView vip_k_jk;
    @Bind(R.id.vip_k_bjk)
    TextView vip_k_bjk;
    @Bind(R.id.vip_k_zybjk)
    TextView vip_k_zybjk;
    @Bind(R.id.vip_k_zbk)
    TextView vip_k_zbk;

    /**
     * One indicator strip per tab, paired by name with the label above; the selected one is
     * painted #EE2934 and the rest white.
     */
    @Bind(R.id.vip_k_pk_1)
    View vip_k_pk_1;
    @Bind(R.id.vip_k_yk_1)
    View vip_k_yk_1;
    @Bind(R.id.vip_k_jk_1)
    View vip_k_jk_1;
    @Bind(R.id.vip_k_bjk_1)
    View vip_k_bjk_1;
    @Bind(R.id.vip_k_zybjk_1)
    View vip_k_zybjk_1;
    @Bind(R.id.vip_k_zbk_1)
    View vip_k_zbk_1;

    @Bind(R.id.viewpager)
    ViewPager vp;
    CabinListFragmentAdater vpAdater;
    /**
     * Filled by initData, one fragment per CacheData.hyqy entry in list order, so page index i
     * shows the benefits of entry i.
     */
    List<Fragment> fragList = new ArrayList<>();
    /**
     * Passed unchanged to every page fragment through setData.
     */
    FlightTicketCabinListInter cabininterface;


    @Override
    public void initWidget() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @Bind id in it, and initData needs the bound fields.
        setContentView(R.layout.activity_vip_qyinfo);
        ButterKnife.bind(this);
        initData();

    }



    /**
     * 会员权益分页
     */
    private void initData() {
        tv_title.setTitle("会员权益");
        tv_title.setTitlecolor("#000000");
        tv_title.setTitleBackcolor("#EE2934");
        tv_title.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img);
        // When CacheData.hyqy is null or empty, no fragments are created and the pager gets an
        // adapter with zero pages.
        if(CacheData.hyqy!=null) {
            for (int i = 0; i < CacheData.hyqy.size(); i++) {
                VipQyListBaseFragment listfragment = new VipQyListBaseFragment();
                // Each fragment receives only the vip-right list of its own group; the third
                // argument is always null here.
                listfragment.setData(CacheData.hyqy.get(i).getVipRightList(), cabininterface, null);
                fragList.add(listfragment);
            }
        }
        // The adapter wraps fragList itself, so the page count is the number of fragments built
        // above.
        vpAdater = new CabinListFragmentAdater(getSupportFragmentManager(), fragList);
        vp.setAdapter(vpAdater);
        vp.setCurrentItem(0);

        // The starting highlight marks the first tab, to match setCurrentItem(0) just above; keep
        // the two in step if the start page changes.
        vip_k_pk.setTextColor(getResources().getColor(R.color.colorT3));
        vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
        vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
        vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
        vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
        vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

        vip_k_pk_1.setBackgroundColor(Color.parseColor("#EE2934"));
        vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
        vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
        vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
        vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
        vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));

        // Each tab slot is one sixth of the screen width in pixels, using integer division; for
        // example 1080 px wide gives 180, and 1000 px gives 166.
        int fuhao = getResources().getDisplayMetrics().widthPixels;
        int width = fuhao / 6;

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        p.width = width;
        // Page changes are reported but the tab colours are not touched here, so swiping leaves
        // the highlight on the last tapped tab.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected page index along with this activity's class, followed by
                // the matching end call.
                MethodInfo.onPageSelectedEnter(position, VipQyInfoActivity.class);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.vip_k_pk, R.id.vip_k_yk, R.id.vip_k_jk, R.id.vip_k_bjk, R.id.vip_k_zybjk, R.id.vip_k_zbk})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tab-to-page order: pk 0, yk 1, jk 2, bjk 3, zbk 4, zybjk 5. The zybjk and zbk cases are
        // listed out of page order.
        switch (v.getId()) {
            case R.id.vip_k_pk:

                vp.setCurrentItem(0);

                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_pk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_yk:

                vp.setCurrentItem(1);
                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_yk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_jk:

                vp.setCurrentItem(2);
                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_jk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_bjk:

                vp.setCurrentItem(3);
                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_bjk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.vip_k_zybjk:

                // The zybjk tab opens page 5, the last of six.
                vp.setCurrentItem(5);
                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT3));

                vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zbk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zybjk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                break;
            case R.id.vip_k_zbk:

                // The zbk tab opens page 4, even though its case comes after zybjk.
                vp.setCurrentItem(4);
                vip_k_pk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_yk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_jk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_bjk.setTextColor(getResources().getColor(R.color.colorT9));
                vip_k_zbk.setTextColor(getResources().getColor(R.color.colorT3));
                vip_k_zybjk.setTextColor(getResources().getColor(R.color.colorT9));

                vip_k_pk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_yk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_jk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_bjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                vip_k_zbk_1.setBackgroundColor(Color.parseColor("#EE2934"));
                vip_k_zybjk_1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
        // Runs after the switch for every bound tab, so each tap is sent to the Sensors Data
        // tracker once, after the UI has been updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair where both requestCode and resultCode are 2000 closes this screen; every
        // other result is left to the base class call above.
        if (requestCode == 2000 && resultCode == 2000) {
            finish();
        }
    }

    /**
     * Static and independent of this activity's state, so callers can pass any Context.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimen by name; if no such resource exists, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}

/*
 * A landing page for themed travel that stacks five fragments into containers inside a scroll
 * view: search, an image list, hot themes, sale-exchange and hot products. initWidget places them
 * in one transaction, makes the title bar transparent at the top of the scroll and opaque below
 * it, then calls initView. initView starts two TravelLogic loads that share one request and are
 * handed the sale-exchange and hot-product fragments.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelHotThemeFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_theme_query_activity)
public class TravelThemeQueryActivity extends BaseActivity {
    @ViewInject(R.id.travel_theme_query_search_lly)
    LinearLayout search_linearl;
    @ViewInject(R.id.travel_theme_query_adv_lly)
    LinearLayout adv_linearl;
    @ViewInject(R.id.travel_theme_query_hot_theme_lly)
    LinearLayout hot_theme_linearl;
    @ViewInject(R.id.travel_theme_query_sale_exchange)
    LinearLayout sale_exchange_linearl;
    @ViewInject(R.id.travel_theme_query_hot_product)
    LinearLayout hot_product_linearl;
    @ViewInject(R.id.travel_theme_query_scrollview)
    DefineScrollView scrollView;
    @ViewInject(R.id.travel_theme_query_topview)
    TopView topView;

    /**
     * These are created along with the activity, so each activity instance holds exactly one of
     * each, and the isAdded checks in initWidget refer to these same objects.
     */
    TravelSearchFragment searchFragment = new TravelSearchFragment();
    TravelHotThemeFragment hotThemeFragment = new TravelHotThemeFragment();
    TravelSaleExchangeFragment saleExchangeFragment = new TravelSaleExchangeFragment();
    TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();
    AdvFragment advFragment;

    private FragmentManager fragmentManager;

    boolean isFirst = true;

    @Override
    public void initWidget() {
        topView.setBackgroundTransparent(true);
        // A fixed list of three image addresses is handed to AdvFragment together with the value
        // 1.
        ArrayList<String> advlist = new ArrayList<>();
        advlist.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        advlist.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        advlist.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        advFragment = new AdvFragment(1, advlist);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each block runs only when its fragment is not attached yet. It clears any views already
        // sitting in the container, then replaces the container's content with the fragment. The
        // same pattern repeats for all five containers.
        if (!searchFragment.isAdded()) {
            if(search_linearl.getChildCount() > 0){
                search_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_theme_query_search_lly, searchFragment);
        }

        if (!advFragment.isAdded()) {
            if(adv_linearl.getChildCount() > 0){
                adv_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_theme_query_adv_lly, advFragment);
        }

        if (!hotThemeFragment.isAdded()) {
            if(hot_theme_linearl.getChildCount() > 0){
                hot_theme_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_theme_query_hot_theme_lly, hotThemeFragment);
        }

        if (!saleExchangeFragment.isAdded()) {
            if(sale_exchange_linearl.getChildCount() > 0){
                sale_exchange_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_theme_query_sale_exchange, saleExchangeFragment);
        }

        if (!hotProductFragment.isAdded()) {
            if(hot_product_linearl.getChildCount() > 0){
                hot_product_linearl.removeAllViews();
            }
            transaction.replace(R.id.travel_theme_query_hot_product, hotProductFragment);
        }

        // Every replace above takes effect through this single commit.
        transaction.commit();
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // This reads the activity's scrollView field rather than the listener's parameter
                // of the same name. Scroll position 0 gives a transparent bar, and any other
                // position gives the regular title-bar colour.
                if (TravelThemeQueryActivity.this.scrollView.getScrollY() == 0)
                    topView.setBackgroundResource(R.color.transparent);
                else
                    topView.setBackgroundResource(R.color.topview_bg);
            }
        });
        initView();
    }

    /**
     * Built in initView and shared by both TravelLogic calls.
     */
    GetSpecialTripProductListRequest request;

    private void initView() {
        request = new GetSpecialTripProductListRequest();
        // The cfcs and sfzty values are fixed here instead of being taken from TravelCache.
        request.setCfcs("10458");
        request.setSfzty("1");
        // Both calls pass the same request and the same two fragments; only the first argument
        // differs, 0 and then 2.
        TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
        TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
    }

    @Override
    protected void onResume() {
        // Tracing calls bracket the base-class resume.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();

        if (isFirst) {
            isFirst = false;
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }
}

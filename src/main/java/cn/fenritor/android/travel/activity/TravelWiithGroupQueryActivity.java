/*
 * Builds the group-tour query screen by placing six fragments into their layout containers and
 * then loading the data those fragments and the hot-theme grid show. initWidget sets up the theme
 * adapter and the ad fragment, queues every fragment not yet added into one transaction and
 * commits it. It then calls initView, which builds the route-product request from TravelCache and
 * starts two TravelLogic loads aimed at the sale-exchange and hot-product fragments. Finally it
 * calls initData, which asks for the first six hot themes and feeds the result to the grid
 * adapter. updateRequestCityId reuses the request built in initView, so initWidget must have run
 * first.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.HotThemeAdapter;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.fragment.TravelSeniorSearchFragment;
import cn.fenritor.android.travel.fragment.TravelWithGroupDestinationFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.request.TravelGetHotThemeRequest;
import cn.fenritor.android.travel.response.TravelGetHotThemeResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 跟团游
 */
@ContentView(R.layout.travel_with_group_query_activity)
public class TravelWiithGroupQueryActivity extends BaseActivity {
    @ViewInject(R.id.travel_with_group_adv)
    LinearLayout adv_linearl;// 广告栏

    @ViewInject(R.id.travel_with_group_search_lly)
    LinearLayout search_linearl;// 搜索框

    @ViewInject(R.id.travel_with_group_senior_search)
    LinearLayout senior_search_linearl;// 高级搜索

    @ViewInject(R.id.travel_with_group_destination)
    LinearLayout destination_linearl;// 热门目的地

    @ViewInject(R.id.travel_with_group_sale_exchange)
    LinearLayout sale_exchange_linearl;// 限时限额

    @ViewInject(R.id.travel_with_group_hot_product)
    LinearLayout hot_product_linearl;// 热门产品

    @ViewInject(R.id.travel_with_group_theme)
    ScrollViewForGridView gridView;// 热门主题

    /**
     * Built in initData with paging start 0 and count 6, then sent by getHotTheme.
     */
    TravelGetHotThemeRequest hotThemeRequest;// 热门主题request
    HotThemeAdapter adapter;// 热门主题adapter

    private FragmentManager fragmentManager;
    private final String[] themes = {"春节", "海岛", "古镇", "蜜月", "亲子", "爸妈游"};
    /**
     * Fragments are created when the field is set, so the isAdded checks in initWidget test the
     * same instances that get placed.
     */
    TravelSearchFragment searchFragment = new TravelSearchFragment();// 搜索fragment
    TravelSeniorSearchFragment seniorSearchFragment = new TravelSeniorSearchFragment();// 高级搜索fragment
    AdvFragment advFragment; // 广告fragment
    TravelWithGroupDestinationFragment destinationFragment = new TravelWithGroupDestinationFragment();// 热门目的地
    TravelSaleExchangeFragment saleExchangeFragment = new TravelSaleExchangeFragment();// 限时限额
    TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();// 热门产品

    /**
     * Null until initView runs; updateRequestCityId dereferences it, so calling that method
     * earlier throws a NullPointerException.
     */
    GetSpecialTripProductListRequest request;

    boolean isFirst = true;

    @Override
    public void initWidget() {
        // The adapter is attached to the grid before any data arrives, so the grid starts empty
        // until the hot-theme callback calls refreshData.
        adapter = new HotThemeAdapter(this);
        gridView.setAdapter(adapter);

        // 广告栏中的数据
        ArrayList<String> imglist = new ArrayList<String>();
        imglist.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        imglist.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        imglist.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        // The ad fragment is built here rather than at the field, because it needs the image list
        // assembled just above.
        advFragment = new AdvFragment(1, imglist);

        // All six placements share one transaction, so they are applied together when commit runs.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionObject = fragmentManager.beginTransaction();

        // Each block checks isAdded so that a fragment already placed is not placed twice, and it
        // removes any views left in the container so replace starts from an empty LinearLayout.
        if (!searchFragment.isAdded()) {
            if (search_linearl.getChildCount() > 0) {
                search_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_search_lly, searchFragment);
        }

        if (!seniorSearchFragment.isAdded()) {
            if (senior_search_linearl.getChildCount() > 0) {
                senior_search_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_senior_search, seniorSearchFragment);
        }

        if (!advFragment.isAdded()) {
            if (adv_linearl.getChildCount() > 0) {
                adv_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_adv, advFragment);
        }

        if (!destinationFragment.isAdded()) {
            if (destination_linearl.getChildCount() > 0) {
                destination_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_destination, destinationFragment);
        }

        if (!saleExchangeFragment.isAdded()) {
            if (sale_exchange_linearl.getChildCount() > 0) {
                sale_exchange_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_sale_exchange, saleExchangeFragment);
        }

        if (!hotProductFragment.isAdded()) {
            if (hot_product_linearl.getChildCount() > 0) {
                hot_product_linearl.removeAllViews();
            }
            fragmentTransactionObject.replace(R.id.travel_with_group_hot_product, hotProductFragment);
        }

        // commit schedules the transaction, and the fragments are attached later on the main
        // thread, after initView and initData have already started their requests.
        fragmentTransactionObject.commit();
        // initView must run before initData here, and also before any call to updateRequestCityId,
        // because it creates the shared request.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // The agent resume trace wraps super.onResume so that the superclass work falls inside the
        // traced span.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 按当前城市重新获取线路数据
     */
    public void updateRequestCityId() {
        // Only the city id (cfcs) is rewritten; the xllx set in initView is kept, and both loads
        // are then repeated with the same fragment targets.
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
        TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
    }

    /** 控件初始化 */
    private void initView() {
        // Reads the current city id and the route type xllx from the TravelCache singleton;
        // MenuGridViewAdapter writes xllx before it opens this screen for the group-tour module.
        request = new GetSpecialTripProductListRequest();
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        request.setXllx(TravelCache.getInstance().xllx);
        TravelLogic.getSecialTripData(0, request, this, saleExchangeFragment, hotProductFragment);
        TravelLogic.getSecialTripData(2, request, this, saleExchangeFragment, hotProductFragment);
    }

    /** 数据初始化 */
    private void initData() {
        hotThemeRequest = new TravelGetHotThemeRequest();
        hotThemeRequest.setStart(0);
        // Start 0 with count 6 asks for the first six themes.
        hotThemeRequest.setCount(6);
        getHotTheme();
    }

    /**获取热门主题*/
    private void getHotTheme() {
        // Serialises the request to XML, posts it through RequestForJson for the app travel type,
        // and runs it with a ProgressDialog.
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotTheme(hotThemeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException httpException, String strMsg, ProgressDialog progressDialog) {
            }

            @Override
            public String onSuccess(String result) {
                TravelGetHotThemeResponse response = PraseUtils.parseJson(result, TravelGetHotThemeResponse.class);
                // The adapter is refreshed only when the parsed response reports success.
                if (response.isSuccess()) {
                    adapter.refreshData(response.getZtjh());
                }
                return null;
            }
        });
    }
}

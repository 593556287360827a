/*
 * Builds the travel search home screen and keeps the shared travel city in TravelCache. initWidget
 * does the setup. It adds a status-bar spacer on newer Android versions and attaches five
 * fragments in one transaction. It loads route-screen data into TravelCache only if it is missing,
 * and wires a scroll listener that switches the top bar between transparent and solid. It also
 * picks the current city and stores the count of comparison-history entries. refreshPlace sends
 * the device's coordinates to HotelLogic.getNearPlace and, on success, writes the first returned
 * place into both TicketDataCache and TravelCache. updateRequestCityId forwards to the recommend
 * fragment, so initWidget must have run before it is called.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelMenuFragment;
import cn.fenritor.android.travel.fragment.TravelRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.fragment.TravelSeniorSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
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

@ContentView(R.layout.travel_first_interface_activity)
public class TravelQuerySearchActivity extends BaseActivity {

    @ViewInject(R.id.travel_first_interface_topview)
    LinearLayout topview_linearl;
    @ViewInject(R.id.travel_first_interface_topview_state)
    LinearLayout topview_state;
    @ViewInject(R.id.travel_first_interface_adv_layout)
    LinearLayout                      adv_linearl;
    @ViewInject(R.id.travel_first_interface_title_arrow)
    ImageView                         title_arrow;
    @ViewInject(R.id.travel_query_scrollview)
    DefineScrollView                  scrollView;
    @ViewInject(R.id.travel_first_interface_senior_search_layout)
    LinearLayout                      senior_search_layout;
    boolean isFirst = true;
    /**
     * Status-bar spacer view. It stays null below KitKat, which is why the scroll listener
     * null-checks it before recolouring.
     */
    View                              staue;
    AdvFragment                       advFragment;
    /**
     * The fragments stay null until initWidget creates and attaches them.
     */
    public TravelSearchFragment       search;
    TravelSeniorSearchFragment        seniorSearchFragment;
    TravelMenuFragment                menu;
    TravelRecommendFragment           recommendFragment;


    @SuppressLint("NewApi")
    @Override
    public void initWidget() {
        // Created here so that refreshPlace can reuse one request object and overwrite its
        // coordinates on each call.
        nearPlaceRequest = new GetNearPlaceRequest();
        // The translucent status-bar view is created and added only on API 19 and above, so the
        // top bar's colour also covers the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            staue = StatusBarUtil.createTranslucentStatusBarView(this, 0);
            topview_state.addView(staue);
        }
        ArrayList<String> list = new ArrayList<String>();
        list.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        list.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        list.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        // The banner fragment gets a fixed list of three image addresses.
        advFragment = new AdvFragment(1, list);
        search = new TravelSearchFragment();
        seniorSearchFragment = new TravelSeniorSearchFragment();
        menu = new TravelMenuFragment();
        recommendFragment = new TravelRecommendFragment();
        // All five fragments go into their own containers in one transaction. The commit is
        // asynchronous, so the fragments are not yet attached when initWidget returns.
        getSupportFragmentManager().beginTransaction().add(R.id.travel_first_interface_search_layout, search).add(R.id.travel_first_interface_senior_search_layout, seniorSearchFragment)
                .add(R.id.travel_first_interface_adv_layout, advFragment).add(R.id.travel_first_interface_menu_layout, menu).add(R.id.travel_first_interface_recommend_layout, recommendFragment).commit();
        // Route-screen data is fetched only when the cache has none, so re-entering the screen
        // does not refetch it.
        if (TravelCache.getInstance().travelRouteScreenResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(this);
        }
        scrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(View scrollView,
                                        int x, int y, int oldx, int oldy) {
                // Reads the activity's scroll view rather than the y argument. Scroll 0 gives a
                // transparent bar; any positive scroll, for example 1, gives the topview_bg
                // colour.
                if (TravelQuerySearchActivity.this.scrollView.getScrollY() <= 0) {
                    topview_linearl.setBackgroundResource(R.color.transparent);
                    if (staue != null) {
                        staue.setBackgroundResource(R.color.transparent);
                    }
                } else {
                    topview_linearl.setBackgroundResource(R.color.topview_bg);
                    if (staue != null) {
                        staue.setBackgroundResource(R.color.topview_bg);
                    }
                }
            }
        });
        // Falls back to a fixed default city with a fixed name and id when currenCity is unset.
        // Either way, the result is then always written to cityContent.
        CityContent cityContent = TravelCache.getInstance().currenCity;
        if (cityContent == null) {
            cityContent = new CityContent();
            cityContent.setCityName("武汉");
            cityContent.setCityId("10458");
            cityContent.setCityCode("10458");
        }

        TravelCache.getInstance().cityContent = cityContent;
        title_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The finish call is bracketed by the MethodInfo enter/end calls and the Sensors
                // click tracking.
                MethodInfo.onClickEventEnter(v, TravelQuerySearchActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        ArrayList<TravelContrastProductHistory> history = TravelLogic.getContrastProductHistory();
        // A null history counts as zero comparison products.
        TravelCache.getInstance().contrastProductNum = history != null ? history.size() : 0;
    }


    @Override
    protected void onResume() {
        // resumeActivity and endResumeTrace bracket the whole onResume body for tracing.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        //消除缓存
        TravelCache.getInstance().cleanCacheRequest();
        if (isFirst) {
            isFirst = false;
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    GetNearPlaceRequest nearPlaceRequest;

    private void refreshPlace() {
        // A fresh CityContent is made for each call and captured by the callback. It is published
        // to the caches only after a successful, non-empty response.
        final CityContent content = new CityContent();
        nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        nearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(TravelQuerySearchActivity.this, nearPlaceRequest, new HotelInter.LocationCallBack() {

            @Override
            public void requestSuccess(BaseResponse response) {
                if (response instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) response;
                    List<Dzdx> list = nearPlaceResponse.getDzjh();
                    // Only the first place is used. A null or empty list leaves both caches
                    // untouched.
                    if (list != null && !list.isEmpty()) {
                        Dzdx c = list.get(0);
                        if (c != null) {
                            content.setCityName(c.getCsmc());
                            content.setCityId(c.getCsbh());
                            content.setCityCode(c.getCsbh());
                            // If the returned name or id is blank, all three fields are replaced
                            // with a fixed fallback city, so the caches never get a partly blank
                            // city.
                            if (StringUtils.isBlank(content.getCityName()) || StringUtils.isBlank(content.getCityId())) {
                                content.setCityName("上海");
                                content.setCityId("10621");
                                content.setCityCode("10621");
                            }
                            // The same object goes to both caches, so a later change through
                            // either cache is seen by the other.
                            TicketDataCache.getInstance().cityContent = content;
                            TravelCache.getInstance().cityContent = content;
                        }
                    }
                }
            }

            // loading and requestFail do nothing, so a failed lookup keeps whatever city was
            // already cached.
            @Override
            public void loading() {

            }

            @Override
            public void requestFail() {

            }
        });
    }

    /**
     * Throws if called before initWidget, because recommendFragment is still null then.
     */
    public void updateRequestCityId(String requestCityId) {
        recommendFragment.updateRequestCityId(requestCityId);
    }
}

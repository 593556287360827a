/*
 * Shows hot visa destinations as a tabbed, swipeable pager with one country page per region,
 * loaded from the server once per fragment instance. onResume calls dorequest only on the first
 * resume. The request callback parses the response, caches the first region's country list in
 * VisaCache, switches between the pager and a failure text, and hands the data to refreshView.
 * refreshView builds the pages, binds the adapter and tab strip, and hooks page scrolling to the
 * pager's height reset. Tapping the more-countries row opens VisaNewSelectCountryActivity.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.android.visa.response.HotVisaCountryResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 热门签证类
 */
@Instrumented
public class HotVisaFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts as an empty response so the field is never null before the first request; onSuccess
     * replaces it with the parsed result.
     */
    HotVisaCountryResponse hotvisaresponse = new HotVisaCountryResponse();
    CutsuomVisaFragmentAdapter fragmentAdapter;
    @ViewInject(R.id.hot_visa_viewpager)
    LinearLayout viewpager_layout;
    @ViewInject(R.id.visa_hotcountry_fail_tv)
    TextView fail_tv;
    @ViewInject(R.id.customadvancedpagerslidingtabstrip)
    CustomPagerSlidingTabStrip customPagerSlidingTabStrip;
    @ViewInject(R.id.hot_visa_hotcity_tv)
    TextView moreCountry;
    String[] arr = new String[]{"亚洲", "欧洲", "美洲", "大洋洲", "非洲"};
    @ViewInject(R.id.test_viewPager)
    ViewPagerForScrollView viewPager;
    /**
     * Makes onResume send the request only once per fragment instance instead of on every return
     * to the screen; the flag is not saved in the Bundle, so a recreated fragment requests again.
     */
    boolean isFirst = true;
    @ViewInject(R.id.hot_visa_more_country_lin)
    LinearLayout moreLinear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_visa_fragment, container, false);
        // Must run before any injected field is touched; the next line already needs moreLinear to
        // be bound.
        x.view().inject(HotVisaFragment.this, view);
        moreLinear.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A view holds a single click listener, so this replaces the fragment-level listener set
        // in onCreateView; taps on this row go through this anonymous listener, which opens the
        // same activity.
        moreLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotVisaFragment.class);
                Intent intent=new Intent(getActivity(),VisaNewSelectCountryActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // isFirst is cleared before the request starts, so a failed request is not retried on
        // later resumes.
        if (isFirst) {
            isFirst = false;
            dorequest();
        }
    }

    private HotVisaCountryResponse getFailData() {
        HotVisaCountryResponse hot = new HotVisaCountryResponse();
        List<HotVisaIsland> islands = new ArrayList();
        for (int i = 0; i < 5; i++) {
            HotVisaIsland island = new HotVisaIsland();
            island.setSszm(arr[i]);
            List<HotVisaCountry> countrys = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                HotVisaCountry country = new HotVisaCountry();
                country.setGjmc("韩国");
                country.setZdjg("180");
                countrys.add(country);
            }
            island.setGjjh(countrys);
            islands.add(island);
        }
        hot.setDzjh(islands);
        return hot;
    }

    /**
     * 刷新热门签证国家界面
     */
    private void refreshView(final HotVisaCountryResponse hotCountryResponse) {
        // A null or empty region list returns early and leaves any earlier adapter in place.
        if (hotCountryResponse == null || hotCountryResponse.getDzjh() == null || hotCountryResponse.getDzjh().isEmpty()) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < hotCountryResponse.getDzjh().size(); i++) {
            // One page per region, in region order, each given the shared pager and its index; a
            // region whose gjjh is null gets no page and shows a toast instead.
            HotVisaCountryFragment countryFragment = new HotVisaCountryFragment(viewPager, i);
            if (hotCountryResponse.getDzjh().get(i).getGjjh() != null) {
                countryFragment.setCountrys(hotCountryResponse.getDzjh().get(i).getGjjh());
                fragments.add(countryFragment);
            } else
                ToastUtils.Toast_default("暂无国家数据，请稍后重试！");
        }
        // The adapter gets both the page list and the full region list, cast to ArrayList.
        fragmentAdapter = new CutsuomVisaFragmentAdapter(getFragmentManager(), fragments, getActivity(), (ArrayList<HotVisaIsland>) hotCountryResponse.getDzjh());
        viewPager.setAdapter(fragmentAdapter);
        // The tab strip is bound after setAdapter, so it is attached to the adapter that was just
        // set.
        customPagerSlidingTabStrip.setViewPager(viewPager);
        // Setting the limit to the region count keeps every page alive. For example, with 5
        // regions the limit is 5, which covers every other page from any position, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(hotCountryResponse.getDzjh().size());
        viewPager.setOnPageChangeListener(pagerchangerlist);
    }

    ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on every scroll step with the index of the leftmost visible page, which is
            // passed to the pager's resetHeight while the user swipes.
            viewPager.resetHeight(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            MethodInfo.onPageSelectedEnter(position, HotVisaFragment.class);
            MethodInfo.onPageSelectedEnd();
        }


    };

    /**
     * Fragment-level handler; only the more-countries id starts an activity, and other ids still
     * pass through the tracking calls.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HotVisaFragment.class);
        switch (v.getId()) {
            case R.id.hot_visa_more_country_lin:
                startActivity(new Intent(getActivity(), VisaNewSelectCountryActivity.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void dorequest() {
        // The request body is an empty BaseRequest serialized to XML, turned into request
        // parameters by RequestForJson for the current app travel type.
        BaseRequest request = new BaseRequest();
        String xml = request.toXML();
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        RequestParams url = rfj.getHotVisaCountry(xml);
        // ProgressDialog runs the network call and reports back through onSuccess or onFailure
        // below.
        new ProgressDialog(getActivity(), true, true).startNetWork(url, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                hotvisaresponse = PraseUtils.parseJson(result, HotVisaCountryResponse.class);
                // A parsed but unsuccessful response shows the no-data text instead of the pager.
                if (hotvisaresponse.isSuccess()) {
                    viewPager.setVisibility(View.VISIBLE);
                    fail_tv.setVisibility(View.GONE);
                    if (hotvisaresponse.getDzjh() != null && !hotvisaresponse.getDzjh().isEmpty()) {
                        // Only the first region's country list is cached for other screens; the
                        // later regions are not stored in VisaCache.
                        VisaCache.getInstance().countries = hotvisaresponse.getDzjh().get(0).getGjjh();
                    }
                    if (hotvisaresponse != null && hotvisaresponse.getDzjh() != null) {
                        refreshView(hotvisaresponse);
                    }
                } else {
                    viewPager.setVisibility(View.GONE);
                    fail_tv.setVisibility(View.VISIBLE);
                    fail_tv.setText("暂无数据");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // A network failure hides the pager and shows the network-error text in the same
                // TextView used for the no-data case.
                viewPager.setVisibility(View.GONE);
                fail_tv.setVisibility(View.VISIBLE);
                fail_tv.setText("网络异常");
            }
        });
    }
}

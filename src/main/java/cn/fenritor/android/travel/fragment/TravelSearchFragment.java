/*
 * Shows the departure-city picker and the keyword search bar on the travel search screens. The
 * selected city is kept both in currentCity and in TravelCache's shared cityContent. onCreateView
 * loads it from the cache, and a tap on the city name opens CityListActivity for a result.
 * onActivityResult stores the returned city back into the cache, tells the hosting query activity
 * to reload, and repaints the label. A tap on the search bar opens TravelKeywordSearchActivity.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.travel.activity.TravelIndependentQueryActivity;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelWiithGroupQueryActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 旅游搜索界面的Fragment
 * */
@Instrumented
public class TravelSearchFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_search_fragment_set_out_city_name_tv)
    private TextView set_out_city_name_tv;//出发城市名称
    @ViewInject(R.id.travel_search_rly)
    private RelativeLayout layout;//搜索框
    /**
     * Public and also exposed through getCurrentCity for host activities; it is null until the
     * cache holds a city.
     */
    public CityContent currentCity;//当前选择的城市
    
    /**
     * Request code that onActivityResult matches to recognise the city picker's reply.
     */
    private final int TRAVEL_CITY_JUMP=101;//跳转城市选择界面的requestCode

    public TravelSearchFragment() {
    }

    public CityContent getCurrentCity() {
        return currentCity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_search_fragment, container, false);
        // Read before injection and refreshCityShow so the cached city is ready to display on
        // first draw.
        currentCity=TravelCache.getInstance().cityContent;
        x.view().inject(this, view);
        // Runs inside onCreateView, where getActivity is already set, so the cached city name
        // appears as soon as the view is shown.
        refreshCityShow();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This fragment listens to both views, and onClick tells them apart by view id.
        set_out_city_name_tv.setOnClickListener(this);
        layout.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelSearchFragment.class);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.travel_search_fragment_set_out_city_name_tv:
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                // The picker receives a mode value, a title and the current city as extras, and
                // its reply arrives in onActivityResult under TRAVEL_CITY_JUMP.
                bundle.putInt("MODEL",2);
                bundle.putString("TOPVIEW_TITLE", "选择出发地");
                bundle.putSerializable("CURRENT_CITY", currentCity);
                intent.putExtras(bundle);
                // Calling startActivityForResult on the fragment rather than its activity routes
                // the reply to this fragment's onActivityResult.
                startActivityForResult(intent, TRAVEL_CITY_JUMP);
                break;
            case R.id.travel_search_rly:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), TravelKeywordSearchActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    private void netTest()
    {
        String url ="http://tingapi.ting.baidu.com/v1/restserver/ting?from=android&version=5.6.5.6&format=json&method=baidu.ting.search.hot";
        new ProgressDialog(getActivity()).startNetWork(new RequestParams(url), new ProgressDialog.HpptRequestCallBackImpl()
        {
            @Override
            public String onSuccess(String result)
            {
                ToastUtils.Toast_default("sucuess");
                Log.i("json",result);
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String error, ProgressDialog pDialog)
            {
               ToastUtils.Toast_default("failed");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the presence of data decides whether to go on; resultCode is not read, and a picker
        // closed without returning data leaves everything unchanged.
        if(intent==null)
        {
            return;
        }
        if(TRAVEL_CITY_JUMP == requestCode)
        {//城市选择界面回传数据
            // The picker returns the chosen city as a Serializable under the key "cityContent".
            CityContent city = (CityContent) intent.getSerializableExtra("cityContent");
            if(city==null)
            {
                return;
            }
            // currentCity may be null when no city is cached yet; a cached city without an id
            // makes the new selection be ignored.
            String old_cityID = currentCity == null ? null : currentCity.getCityId();
            if(currentCity != null && TextUtils.isEmpty(old_cityID))
            {
                return;
            }
            // Writing the cache together with the field means a later onCreateView, here or in
            // another instance, starts from the new city.
            currentCity=city;
            TravelCache.getInstance().cityContent=currentCity;
            // At most one host type is notified, and only the search-query activity also receives
            // the previous city id, which is null when no city was cached before. Under any other
            // host, the cache and label still change but no reload is requested.
            if(getActivity() instanceof TravelQuerySearchActivity)
            {
                TravelQuerySearchActivity activity = (TravelQuerySearchActivity) getActivity();
                activity.updateRequestCityId(old_cityID);
            }else if(getActivity() instanceof TravelWiithGroupQueryActivity)
            {
                TravelWiithGroupQueryActivity activity= (TravelWiithGroupQueryActivity) getActivity();
                activity.updateRequestCityId();
            }else if(getActivity() instanceof TravelIndependentQueryActivity)
            {
                TravelIndependentQueryActivity activity = (TravelIndependentQueryActivity) getActivity();
                activity.updateRequestCityId();
            }
            refreshCityShow();

        }
    }
    private void refreshCityShow()
    {
        // Skips the update while the fragment is detached or its activity is finishing; a null
        // currentCity also leaves the label with the layout's text.
        if(getActivity()==null||getActivity().isFinishing())
        {
            return;
        }
        if(currentCity!=null)
        {
            SetViewUtils.setView(set_out_city_name_tv, currentCity.getCityName());
        }
    }
}

/*
 * Runs a place-search screen for car rental: input of two or more characters queries nearby places
 * in the current city, and shorter input shows the places stored locally for that city. The city
 * is resolved in order from the hosting activity's intent, a cached location, a live location
 * lookup, and finally a fixed fallback city. It is written both into the shared keyword request
 * and into locationResponse, which getCarHistory reads. Result and history entries get a distance
 * when a departure point in the same city is known. A sequence counter discards replies to
 * searches that have since been superseded.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.CityListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@Instrumented
public class RentcarSearchFrameNewFragment extends BaseFragment implements View.OnClickListener  {
    ClearEditText editText;
    /**
     * Shared by every keyword search and mutated in place: initJumpData, the lookup callback,
     * setFallbackCity and onActivityResult set its city fields, and the text watcher sets type and
     * keyword before each query.
     */
    GetNearPlaceRequest request=new GetNearPlaceRequest();
    ContentLayout searchPoiContent;
    /**
     * Both lists use the same adapter class: search results are built with third argument 1 and
     * history with 0.
     */
    RentcarSearchAdapter searchPoiAdapter,rentCarHistoryListAdapger;
    View historyView,searchView;
    /**
     * Only results carrying this request code are accepted in onActivityResult as a city choice.
     */
    private final int RENTCAR_CITY_JUMP = 1111;
    TextView search_city;
    private CityContent currentCity;
    ListViewForScrollView history_listview;
    /**
     * locationResponse holds the current city and, once initJumpData has run, is never null. cfddx
     * is the departure point from the intent extra "cfddx" and is the origin for every distance
     * calculation.
     */
    private Dzdx locationResponse,cfddx;
    /**
     * Defaults to true; initJumpData overwrites it from the intent before onViewCreated reads it.
     */
    boolean isShowCommonAddress = true;
    /**
     * Incremented once per search; each callback keeps its own copy so only the newest reply can
     * change the list.
     */
    private int searchSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view=inflater.inflate(R.layout.rentcar_search_frame_fragment, container,false);
        editText=(ClearEditText)view.findViewById(R.id.rentcar_search_edit_text);
        search_city=(TextView) view.findViewById(R.id.search_city_tv);
        historyView=view.findViewById(R.id.rentcar_list_view_layout);
        searchView=view.findViewById(R.id.rentcar_search_poi_fragment_search_layout);
        search_city.setOnClickListener(this);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidget must run before initJumpData, because city resolution may call getCarHistory,
        // which needs the history adapter and views to exist.
        initWidget();
        initJumpData();
        initCityList();

        // If the city is still being looked up asynchronously, the child fragment receives the
        // empty placeholder Dzdx rather than a resolved location.
        if(isShowCommonAddress){
            RentCarSelectCommonAddressFragment selectCommonAddressFragment=new RentCarSelectCommonAddressFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("DZDX",locationResponse);
            selectCommonAddressFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.rent_car_common_address_layout, selectCommonAddressFragment).commit();
        }
        // Loads history with whatever city code is known now; the async lookup and the fallback
        // path reload it once a city is set.
        getCarHistory();
    }

    private void initCityList() {
        String baseUrl = "http://203.0.113.10:8089/wxminicar/getCityList.shtml";
        CityListRequest cityListRequest=new CityListRequest();
        cityListRequest.setCityName("深圳");
        RequestParams params = new RequestParams(baseUrl);
        Log.e("--url--",baseUrl+"");
        params.addBodyParameter("cityName",cityListRequest.getCityName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("---onSuccess--",result+"");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("---onError--",ex.toString()+"");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initWidget() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The type is reset to "3" on every edit so keyword searches keep that type on the
                // shared request.
                request.setYwlx("3");
                request.setGjz(s.toString());
                // Example: typing "a" keeps the history pane, and typing "ab" switches to results
                // and queries.
                if(s.length()>1){
                    setHistoryViewShow(false);
                    getRequestResult();
                }else{
                    // The list is emptied and showContentView is called so that an earlier "not
                    // found" message does not remain once the user returns to history mode.
                    searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                    searchPoiContent.showContentView();
                    setHistoryViewShow(true);
                }
            }
        });
        // The history list comes from the layout, while the results list is created in code and
        // handed to ContentLayout, which switches between the list and message states.
        history_listview = (ListViewForScrollView)historyView.findViewById(R.id.rentcar_list_view);
        rentCarHistoryListAdapger=new RentcarSearchAdapter(null,getActivity(),0);
        history_listview.setAdapter(rentCarHistoryListAdapger);
        searchPoiContent = (ContentLayout)searchView.findViewById(R.id.rentcar_search_poi_fragment_content);
        ListViewForScrollView listview=new ListViewForScrollView(getActivity());
        searchPoiContent.init(listview);
        searchPoiAdapter=new RentcarSearchAdapter(null,getActivity(),1);
        listview.setAdapter(searchPoiAdapter);
        setHistoryViewShow(true);
    }

    private void getRequestResult() {
        searchPoiContent.showContentView();
        refreshSearchDrawable(R.drawable.search_loading_anim);
        // Index 0 is the left drawable just set above; the cast needs search_loading_anim to be an
        // AnimationDrawable.
        final AnimationDrawable animationDrawable = (AnimationDrawable) editText.getCompoundDrawables()[0];
        animationDrawable.start();
        // Example: "ab" gets seq 1 and "abc" gets seq 2. If the reply for 1 arrives last, it only
        // stops its animation and returns, so the list shows the "abc" results.
        final int seq = ++searchSeq;
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }
            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                // Stopped before the staleness check so that even a discarded reply ends its own
                // animation.
                animationDrawable.stop();
                if (seq != searchSeq) {
                    return;
                }
                refreshSearchDrawable(R.mipmap.icon_search);
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) baseResponse;
                    // A null or empty place list clears the results and shows a message quoting
                    // the keyword that was sent.
                    if(nearPlaceResponse.getDzjh()==null||nearPlaceResponse.getDzjh().isEmpty()){
                        searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                        searchPoiContent.showInfoMessageNoAn("很抱歉未找到您输入的地标["+request.getGjz()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                    }else{
                        // The adapter also receives the current input text along with the results.
                        searchPoiAdapter.refreshHistory(calculateDistance(nearPlaceResponse.changeGet()),editText.getText().toString());
                    }
                }
            }
            @Override
            public void requestFail() {
                // On failure only the animation stops; the list keeps its previous contents.
                animationDrawable.stop();
            }
        });
    }

    /**
     * Mutates and returns the same list, filling jl only for entries in the departure point's city
     * that have non-blank coordinates. Other entries keep their existing jl. With no usable
     * departure point or an empty list, the input is returned untouched. Non-numeric coordinate
     * strings make Double.parseDouble throw NumberFormatException.
     */
    private ArrayList<RentCarSearchHistory> calculateDistance(ArrayList<RentCarSearchHistory> changeGet) {
        if(cfddx==null||StringUtils.isBlank(cfddx.getGdlon())||StringUtils.isBlank(cfddx.getGdlat())||changeGet==null||changeGet.isEmpty()){
            return changeGet;
        }
        for(RentCarSearchHistory history:changeGet){
            if(cfddx.getCsbh()!=null&&cfddx.getCsbh().equals(history.getCsbh())&&StringUtils.isNotBlank(history.getLon())&&StringUtils.isNotBlank(history.getLat())){
                // Latitude comes before longitude for both the departure point and the entry.
                history.setJl(RentCarLogic.getDistance1(Double.parseDouble(cfddx.getGdlat()),Double.parseDouble(cfddx.getGdlon()),Double.parseDouble(history.getLat()),Double.parseDouble(history.getLon())));
            }
        }
        return changeGet ;
    }

    /**
     * Exactly one of the two panes is visible after each call.
     */
    private void setHistoryViewShow(boolean show ){
        if(show){
            SetViewUtils.setVisible(historyView,true);
            SetViewUtils.setVisible(searchView,false);
        }else{
            SetViewUtils.setVisible(searchView,true);
            SetViewUtils.setVisible(historyView,false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the city label id is handled; every click still passes through the enter, track and
        // end hooks.
        MethodInfo.onClickEventEnter(view, RentcarSearchFrameNewFragment.class);
        switch (view.getId()){
            case R.id.search_city_tv:
                showCityDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    private void showCityDialog() {
    }

    private void initJumpData() {
        request.setYwlx("3");
        locationResponse =(Dzdx)getActivity().getIntent().getSerializableExtra("ZDDX");
        cfddx = (Dzdx)getActivity().getIntent().getSerializableExtra("cfddx");
        isShowCommonAddress=getActivity().getIntent().getBooleanExtra("isShowCommonAddress",true);
        // A passed location without a city code counts as missing, so the cached location is tried
        // next.
        if(locationResponse==null|| StringUtils.isBlank(locationResponse.getCsbh())){
            locationResponse= SpecialCache.getInstance().getLoactionResponse();
        }
        // Only a non-blank city code is accepted; otherwise a live lookup starts.
        if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getCsbh())){
            request.setCsbh(locationResponse.getCsbh());
            request.setJd(locationResponse.getLon());
            request.setWd(locationResponse.getLat());
            SetViewUtils.setView(search_city,locationResponse.getCsmc());
        }else{
            // This placeholder lets getCarHistory, onActivityResult and the child fragment
            // dereference locationResponse before the lookup answers.
            locationResponse=new Dzdx();
            GetNearPlaceRequest getNearPlaceRequest=new GetNearPlaceRequest();
            // A separate request with type "1" is used, so the shared keyword request gains only
            // the city fields on success.
            getNearPlaceRequest.setYwlx("1");
            HotelLogic.getNearPlace((BaseActivity) getActivity(),true, getNearPlaceRequest, new HotelInter.LocationCallBack() {
                @Override
                public void loading() {
                }
                @Override
                public void requestSuccess(BaseResponse baseResponse) {
                    if (baseResponse instanceof GetNearPlaceResponse) {
                        GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) baseResponse;
                        if(nearPlaceResponse.getDzjh()!=null&&!nearPlaceResponse.getDzjh().isEmpty()){
                            // The first returned place is taken as the current city.
                            locationResponse=nearPlaceResponse.getDzjh().get(0);
                            request.setCsbh(locationResponse.getCsbh());
                            request.setJd(locationResponse.getLon());
                            request.setWd(locationResponse.getLat());
                            SetViewUtils.setView(search_city,locationResponse.getCsmc());
                            // History is reloaded only when no keyword search is active, meaning
                            // the input is shorter than two characters.
                            if(editText.length()<=1){
                                getCarHistory();
                            }
                        }else{
                            setFallbackCity();
                        }
                    }else{
                        setFallbackCity();
                    }
                }
                @Override
                public void requestFail() {
                    setFallbackCity();
                }
            });
        }
    }

    private void setFallbackCity() {
        // Fallback city when location lookup gives no usable response
        locationResponse=new Dzdx();
        // Only the city code and name are set; no coordinates reach the shared request on this
        // path.
        locationResponse.setCsbh("10458");
        locationResponse.setCsmc("武汉");
        request.setCsbh(locationResponse.getCsbh());
        SetViewUtils.setView(search_city,locationResponse.getCsmc());
        if(editText.length()<=1){
            getCarHistory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or with another request code are ignored; resultCode is not
        // checked.
        if (data!=null&&RENTCAR_CITY_JUMP == requestCode){
            currentCity =(CityContent)data.getSerializableExtra("cityContent");
            if (currentCity!=null){
                request.setCsbh(currentCity.getCityId());
                // The city is copied into locationResponse so later getCarHistory calls query the
                // chosen city.
                locationResponse.setCsbh(currentCity.getCityId());
                locationResponse.setCsmc(currentCity.getCityName());
                SetViewUtils.setView(search_city,currentCity.getCityName());
                // With an active keyword, the search reruns in the new city; otherwise the history
                // pane is shown for it.
                if(editText.length()>1){
                    setHistoryViewShow(false);
                    request.setCsbh(currentCity.getCityId());
                    getRequestResult();
                }else{
                    setHistoryViewShow(true);
                    getCarHistory();
                }
            }
        }
    }

    /**
     * Queries the local store for entries matching the current city code and model "2", adds
     * distances, and hides the history pane when none are found.
     */
    public void getCarHistory(){
        RentCarSearchHistory search = new RentCarSearchHistory();
        search.setCsbh(locationResponse.getCsbh());
        search.setModel("2");
        ArrayList<RentCarSearchHistory> history= VeDbUtils.getCarPoiHistory(search);
        if(history!=null&&!history.isEmpty()){
            rentCarHistoryListAdapger.refreshHistory(calculateDistance(history));
            SetViewUtils.setVisible(historyView,true);
        }else{
            SetViewUtils.setVisible(historyView,false);
        }
    }

    private void refreshSearchDrawable(int resId) {
        Drawable leftDrawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum dimensions first.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        editText.setCompoundDrawables(leftDrawable, null, null, null);

    }

}

/*
 * Lets the user pick a rent-car place by keyword within a city. With fewer than two typed
 * characters it shows history entries from VeDbUtils for the current city; from two characters on
 * it runs a near-place lookup and shows the results in a second list. onViewCreated wires the
 * widgets first, then initJumpData resolves the city from the launching intent, a cache, an
 * asynchronous lookup or a fixed fallback, and each of these paths refreshes the history. The
 * shared request object carries the business type, city and coordinates into every keyword search.
 * The city label opens a city picker whose result comes back through onActivityResult.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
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
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 租车历史记录
 */
@Instrumented
public class RentcarSearchFrameFragment extends BaseFragment implements View.OnClickListener {

    ClearEditText editText;
    /**
     * Reused for every keyword search: initJumpData, setFallbackCity and onActivityResult set its
     * city and coordinates, and afterTextChanged sets its type and keyword.
     */
    GetNearPlaceRequest request = new GetNearPlaceRequest();
    ContentLayout searchPoiContent;
    RentcarSearchAdapter searchPoiAdapter;
    RentcarSearchAdapter rentCarHistoryListAdapger;
    ListViewForScrollView history_listview;
    /**
     * The current city place, passed to the child address fragment and used by getCarHistory as
     * its city filter; initJumpData leaves it non-null, which getCarHistory and onActivityResult
     * depend on.
     */
    private Dzdx locationResponse;
    /**
     * Origin point read from the intent extra cfddx; calculateDistance measures from its
     * gdlat/gdlon.
     */
    private Dzdx cfddx;
    private CityContent currentCity;
    private final int RENTCAR_CITY_JUMP = 1111;
    TextView search_city;
    View historyView;
    View searchView;
    /**
     * Defaults to true; initJumpData replaces it with the intent extra of the same name before
     * onViewCreated checks it.
     */
    boolean isShowCommonAddress = true;
    /**
     * Incremented once per keyword search; a callback whose captured number no longer matches
     * belongs to an outdated keyword.
     */
    private int searchSeq;

    public RentcarSearchFrameFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the city label gets its listener here; the text watcher and both lists are set up
        // later in initWidget, which needs the historyView and searchView found below.
        View view = inflater.inflate(R.layout.rentcar_search_frame_fragment, container, false);
        editText = (ClearEditText) view.findViewById(R.id.rentcar_search_edit_text);
        search_city = (TextView) view.findViewById(R.id.search_city_tv);
        historyView = view.findViewById(R.id.rentcar_list_view_layout);
        searchView = view.findViewById(R.id.rentcar_search_poi_fragment_search_layout);
        search_city.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initWidget must run first because the lookup callbacks in initJumpData
        // touch editText and may call getCarHistory, which uses the history adapter; initJumpData
        // must run before the child fragment is built so that locationResponse is resolved before
        // it goes into the arguments.
        initWidget();
        initJumpData();
        if (isShowCommonAddress) {
            RentCarSelectCommonAddressFragment fragmentTx = new RentCarSelectCommonAddressFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DZDX", locationResponse);
            fragmentTx.setArguments(bundle);

            FragmentManager fragmentManager = getChildFragmentManager();

            // 开启Fragment事务
            fragmentManager.beginTransaction().replace(R.id.rent_car_common_address_layout, fragmentTx).commit();
        }
        // Runs at once with whatever city initJumpData found; when the city comes from the
        // asynchronous lookup, history is loaded again once that lookup answers.
        getCarHistory();
    }

    private void initWidget() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 根据输入提示列表设置适配器
                request.setYwlx("3");
                // The keyword is stored on every change, even when it is too short to search, so
                // getRequestResult and its no-result message always read the latest text.
                request.setGjz(editable.toString());
                // Two or more characters trigger a search: typing "a" keeps the history list, and
                // typing "b" after it to make "ab" switches to the results.
                if (editable.length() > 1) {
                    setHistoryViewShow(false);
                    getRequestResult();
                } else {
                    // 长度小于2时提示消息应该消失
                    searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                    searchPoiContent.showContentView();
                    setHistoryViewShow(true);
                }
            }
        });

        history_listview = (ListViewForScrollView) historyView.findViewById(R.id.rentcar_list_view);
        // Two adapters of the same class: this one feeds the history list, and the one below feeds
        // the search results inside searchPoiContent.
        rentCarHistoryListAdapger = new RentcarSearchAdapter(null, getActivity(), 0);
        history_listview.setAdapter(rentCarHistoryListAdapger);
        searchPoiContent = (ContentLayout) searchView.findViewById(R.id.rentcar_search_poi_fragment_content);
        // The results list is created in code and handed to searchPoiContent, which the code later
        // toggles with showContentView and showInfoMessageNoAn.
        ListViewForScrollView listView = new ListViewForScrollView(getActivity());
        searchPoiContent.init(listView);
        searchPoiAdapter = new RentcarSearchAdapter(null, getActivity(), 1);
        listView.setAdapter(searchPoiAdapter);
        // Starts in history mode, matching the empty edit box.
        setHistoryViewShow(true);
    }

    private void getRequestResult() {
        searchPoiContent.showContentView();
        // Puts an animation in the left compound slot; the next line reads slot 0 and casts it, so
        // these two steps must stay together and in this order.
        refreshSearchDrawable(R.drawable.search_loading_anim);
        final AnimationDrawable animationDrawable = (AnimationDrawable) editText.getCompoundDrawables()[0];
        animationDrawable.start();
        // Each search takes a new number. If the user types "ab" (seq 1) and then "abc" (seq 2)
        // before the first reply arrives, reply 1 finds searchSeq is 2 and returns before touching
        // the list or the icon, so only the results for "abc" are shown.
        final int seq = ++searchSeq;
        HotelLogic.getNearPlace(getActivity(),request, new HotelInter.LocationCallBack() {
            @Override
            public void requestSuccess(BaseResponse response) {
                animationDrawable.stop();
                if (seq != searchSeq) {
                    return;
                }
                refreshSearchDrawable(R.mipmap.icon_search);
                if (response instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) response;
                    // A null or empty dzjh empties the list and shows a message quoting the
                    // keyword stored in request.
                    if (getNearPlaceResponse.getDzjh() == null || getNearPlaceResponse.getDzjh().isEmpty()) {
                        searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                        searchPoiContent.showInfoMessageNoAn("很抱歉未找到您输入的地标[" + request.getGjz() + "]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                    } else {
                        // The adapter also receives the current edit text, read at reply time.
                        searchPoiAdapter.refreshHistory(calculateDistance(getNearPlaceResponse.changeGet()), editText.getText().toString());
                    }
                }
            }

            @Override
            public void requestFail() {
                animationDrawable.stop();
            }

            @Override
            public void loading() {

            }
        });
    }

    /**
     * Fills in jl in place for entries in cfddx's city and returns the same list. Nothing is
     * computed when cfddx is null or lacks coordinates, or when the list is null or empty; entries
     * from another city or without lon/lat keep their existing jl. Coordinates are parsed with
     * Double.parseDouble, so they must be numeric strings.
     */
    private ArrayList<RentCarSearchHistory> calculateDistance(ArrayList<RentCarSearchHistory> list) {
        if (cfddx != null && StringUtils.isNotBlank(cfddx.getGdlon()) && StringUtils.isNotBlank(cfddx.getGdlat())
                && list != null && !list.isEmpty()) {
            for (RentCarSearchHistory rentCarSearchHistory : list) {
                //只有是相同城市计算距离
                if (cfddx.getCsbh() != null && cfddx.getCsbh().equals(rentCarSearchHistory.getCsbh())
                        && StringUtils.isNotBlank(rentCarSearchHistory.getLon()) && StringUtils.isNotBlank(rentCarSearchHistory.getLat())) {
                    rentCarSearchHistory.setJl(RentCarLogic.getDistance1(Double.parseDouble(cfddx.getGdlat()),
                            Double.parseDouble(cfddx.getGdlon()), Double.parseDouble(rentCarSearchHistory.getLat()),
                            Double.parseDouble(rentCarSearchHistory.getLon())));
                }
            }
        }
        return list;
    }

    /**
     * Shows exactly one of the history and results panels.
     */
    private void setHistoryViewShow(boolean isHistory) {
        if (isHistory) {
            SetViewUtils.setVisible(historyView, true);
            SetViewUtils.setVisible(searchView, false);
        } else {
            SetViewUtils.setVisible(searchView, true);
            SetViewUtils.setVisible(historyView, false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click body sits between onClickEventEnter and onClickEventEnd, and trackViewOnClick
        // runs for any clicked view, not only the city label.
        MethodInfo.onClickEventEnter(view, RentcarSearchFrameFragment.class);
        // Opens the city picker with mode 6 and request code RENTCAR_CITY_JUMP, and the choice
        // returns through onActivityResult; currentCity is created empty on first use, so the
        // CURRENT_CITY extra is never null.
        if (view.getId() == R.id.search_city_tv) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), CityListActivity.class);
            bundle.putInt("MODEL", 6);
            bundle.putString("TOPVIEW_TITLE", "选择城市");
            if (currentCity == null) {
                currentCity = new CityContent();
            }
            bundle.putSerializable("CURRENT_CITY", currentCity);
            intent.putExtras(bundle);
            startActivityForResult(intent, RENTCAR_CITY_JUMP);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    private void initJumpData() {
        request.setYwlx("3");
        // City sources, in order: the ZDDX extra; then the SpecialCache location when that extra
        // is missing or has a blank csbh; then the asynchronous lookup below.
        locationResponse = (Dzdx) getActivity().getIntent().getSerializableExtra("ZDDX");
        cfddx = (Dzdx) getActivity().getIntent().getSerializableExtra("cfddx");
        isShowCommonAddress = getActivity().getIntent().getBooleanExtra("isShowCommonAddress", true);
        if(locationResponse == null || StringUtils.isBlank(locationResponse.getCsbh())){
            locationResponse = SpecialCache.getInstance().getLoactionResponse();
        }
        // A usable csbh fixes the search city and coordinates right away.
        if (locationResponse != null && StringUtils.isNotBlank(locationResponse.getCsbh())) {
            request.setCsbh(locationResponse.getCsbh());
            request.setJd(locationResponse.getLon());
            request.setWd(locationResponse.getLat());
            SetViewUtils.setView(search_city, locationResponse.getCsmc());
        } else {
            // An empty Dzdx is assigned first so that later code has a non-null object while the
            // lookup is pending; the getCarHistory call from onViewCreated then filters by its
            // unset csbh.
            locationResponse = new Dzdx();
            GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
            // While the city is unknown the lookup request uses type "1". afterTextChanged sets type "3"
            // again before any keyword search.
            nearPlaceRequest.setYwlx("1");
            HotelLogic.getNearPlace((BaseActivity) getActivity(), true, nearPlaceRequest, new HotelInter.LocationCallBack() {
                @Override
                public void requestSuccess(BaseResponse response) {
                    if (response instanceof GetNearPlaceResponse) {
                        GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) response;
                        if (getNearPlaceResponse.getDzjh() != null && !getNearPlaceResponse.getDzjh().isEmpty()) {
                            // The first place returned becomes the current city.
                            locationResponse = getNearPlaceResponse.getDzjh().get(0);
                            request.setCsbh(locationResponse.getCsbh());
                            request.setJd(locationResponse.getLon());
                            request.setWd(locationResponse.getLat());
                            SetViewUtils.setView(search_city, locationResponse.getCsmc());
                            // History is reloaded only in history mode, because getCarHistory
                            // makes historyView visible when it finds entries, which would cover
                            // the results of an active search.
                            if (editText.length() <= 1) {
                                getCarHistory();
                            }
                        } else {
                            // An empty list, a different response type and a failed request all
                            // end in setFallbackCity.
                            setFallbackCity();
                        }
                    } else {
                        setFallbackCity();
                    }
                }

                @Override
                public void requestFail() {
                    setFallbackCity();
                }

                @Override
                public void loading() {
                }
            });
        }
    }

    /**
     * Sets only the city code and name, so request keeps whatever coordinates it had; the same
     * length check as in the lookup callback guards the history reload.
     */
    private void setFallbackCity() {
        locationResponse = new Dzdx();
        locationResponse.setCsbh("10458");
        locationResponse.setCsmc("武汉");
        request.setCsbh(locationResponse.getCsbh());
        SetViewUtils.setView(search_city, locationResponse.getCsmc());
        if (editText.length() <= 1) {
            getCarHistory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data and the matching request code decide whether the result is used; a
        // missing cityContent extra leaves everything unchanged.
        if (data != null && RENTCAR_CITY_JUMP == requestCode) {
            currentCity = (CityContent) data.getSerializableExtra("cityContent");
            if (currentCity != null) {
                request.setCsbh(currentCity.getCityId());
                // Updating locationResponse as well lets getCarHistory filter history by the new
                // city.
                locationResponse.setCsbh(currentCity.getCityId());
                locationResponse.setCsmc(currentCity.getCityName());
                SetViewUtils.setView(search_city, currentCity.getCityName());
                // 切换城市之后，进行实时搜索
                if (editText.length() > 1) {
                    setHistoryViewShow(false);
                    request.setCsbh(currentCity.getCityId());
                    getRequestResult();
                } else {
                    // With fewer than two characters, history for the new city replaces the old
                    // list.
                    setHistoryViewShow(true);
                    getCarHistory();
                }
            }
        }
    }

    /**
     * Asks VeDbUtils for model "2" history entries of the current csbh, adds distances, and shows
     * historyView only when at least one entry comes back; a null or empty result hides it, even
     * right after setHistoryViewShow(true). Requires locationResponse to be non-null.
     */
    public void getCarHistory() {
        RentCarSearchHistory history = new RentCarSearchHistory();
        history.setCsbh(locationResponse.getCsbh());
        history.setModel("2");
        ArrayList<RentCarSearchHistory> list = VeDbUtils.getCarPoiHistory(history);
        if (list != null && !list.isEmpty()) {
            rentCarHistoryListAdapger.refreshHistory(calculateDistance(list));
            SetViewUtils.setVisible(historyView, true);
        } else {
            SetViewUtils.setVisible(historyView, false);
        }
    }

    /**
     * Loads res into editText's left slot, which getRequestResult reads back as the loading
     * animation.
     */
    private void refreshSearchDrawable(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(drawable, null, null, null);
    }
}

/*
 * Place picker for the rent-car flow, used either for the departure side (tag 0) or the other
 * side. initJump reads the host intent to choose a starting Dzdx, city and hint. From that
 * location's coordinates mapMoveSearch fills the bottom list through HotelLogic.getNearPlace with
 * ywlx "2". Typing more than one character runs a keyword search through
 * SearchLogic.refreshLocaCity with ywlx "3", shown in a separate list. Picking a city (request
 * 103) resets csbh and reruns the matching search, and the collect row opens a bottom dialog of
 * saved places. All paths write into the one shared nearPlaceRequest.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.adapter.RentCarSelectPlaceAdapter;
import cn.fenritor.android.rentcar.adapter.RentcarCollectPlaceDialogAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class RentCarSelectPlaceFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rentcar_select_place_currentcity_tv)
    TextView currentcity_tv;//当前城市
    @ViewInject(R.id.rentcar_selectplace_home_layout)
    LinearLayout home_layout;//家
    @ViewInject(R.id.rentcar_selectplace_company_layout)
    LinearLayout company_layout;//公司
    @ViewInject(R.id.rentcar_selectplace_collect_layout)
    LinearLayout collect_layout;//收藏
    @ViewInject(R.id.rentcar_selectplace_horizon_layout)
    LinearLayout horizon_layout;//图片下横线
    @ViewInject(R.id.rentcar_selectplace_listview)
    ListView listView;//底部listview
    @ViewInject(R.id.rentcar_selectplace_list_search_listview)
    ListView search_listview;//搜索结果列表
    @ViewInject(R.id.rentcar_selectplace_list_noinfo_layout)
    LinearLayout noinfo_layout;//无结果布局
    /**
     * Wraps the bottom nearby list. It is hidden when there is no start location, when a nearby
     * search fails or returns nothing, and while keyword results show.
     */
    @ViewInject(R.id.rentcar_selectplace_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.rentcar_select_place_edit)
    ClearEditText editText;

    /**
     * Both lists use the same adapter class, created with different mode arguments (2 bottom, 1
     * search) and the same tag.
     */
    private RentCarSelectPlaceAdapter bottomPoiAdapter;//底部列表adapter
    private RentCarSelectPlaceAdapter searchAdapter;//搜索结果adapter

    CityContent chooseCity;
    /**
     * Both are read from the host intent in initJump and may be null.
     */
    public Dzdx depart;
    private Dzdx arrive;
    /**
     * Coordinates used for the nearby search. initJump sets it from arrive or depart, and it may
     * be replaced from SpecialCache after a city change.
     */
    private Dzdx locationResponse;

    /**
     * One request object is reused and only overwritten field by field. A keyword typed earlier
     * therefore stays in gjz when mapMoveSearch later sends ywlx "2".
     */
    private GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();

    int tag = 0;
    /**
     * Overwritten in initJump by the intent's "time" extra, which may be null.
     */
    public String time = VeDate.getStringDate();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_selectplace_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initJump, which writes the starting city into it.
        chooseCity = new CityContent();
        initJump();
        // Adapters are built after initJump so they receive the tag read from the intent.
        bottomPoiAdapter = new RentCarSelectPlaceAdapter(null, getActivity(), 2, tag);
        listView.setAdapter(bottomPoiAdapter);
        searchAdapter = new RentCarSelectPlaceAdapter(null, getActivity(), 1, tag);
        search_listview.setAdapter(searchAdapter);
        // The nearby search runs only when both coordinates are non-blank. parseDouble throws if
        // either is non-numeric.
        if (locationResponse != null && StringUtils.isNotBlank(locationResponse.getLat()) && StringUtils.isNotBlank(locationResponse.getLon())) {
            mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));
        }
        home_layout.setOnClickListener(this);
        company_layout.setOnClickListener(this);
        collect_layout.setOnClickListener(this);
        currentcity_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RentCarSelectPlaceFragment.class);
                Intent i = new Intent(getActivity(), CityListActivity.class);
                Bundle args = new Bundle();
                args.putInt("MODEL", 2);
                args.putString("TOPVIEW_TITLE", "选择城市");
                args.putSerializable("CURRENT_CITY", chooseCity);
                // The current city goes both into the extras and into SpecialCache before the
                // picker opens.
                SpecialCache.getInstance().poiCity = chooseCity;
                i.putExtras(args);
                // Request code 103 is matched in onActivityResult.
                startActivityForResult(i, 103);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole field into gjz and sets ywlx "3", even when no
                // search follows.
                nearPlaceRequest.setGjz(editText.getText().toString());
                nearPlaceRequest.setYwlx("3");
                // Two or more characters run the keyword search. Zero or one hides the results and
                // reloads the nearby list. For example "a" reloads nearby and "ab" searches.
                if(s.length() > 1 ){
                    refreshShow();
                }else {
                    search_listview.setVisibility(View.GONE);
                    if (locationResponse != null && StringUtils.isNotBlank(locationResponse.getLat()) && StringUtils.isNotBlank(locationResponse.getLon())) {
                        mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));
                    }
                }
            }
        });
    }

    private void initJump() {
        // Requires the fragment to be attached, since the host's intent is read directly.
        tag = getActivity().getIntent().getIntExtra("title", 0);
        depart = (Dzdx) getActivity().getIntent().getSerializableExtra("NearLocationResponse");
        arrive = (Dzdx) getActivity().getIntent().getSerializableExtra("NearLocationResponse2");
        time = getActivity().getIntent().getStringExtra("time");
        // Tag 0 looks only at depart. Any other tag prefers arrive and falls back to depart. With
        // no usable Dzdx the list is hidden, csbh is left unset and locationResponse stays null,
        // so no nearby search runs.
        if (tag == 0) {
            if (depart == null) {
                SetViewUtils.setVisible(list_layout, false);
                SetViewUtils.setView(currentcity_tv, "请选城市");
            } else {
                locationResponse = depart;
                chooseCity.setCityId(depart.getCsbh());
                chooseCity.setCityName(depart.getCsmc());
                nearPlaceRequest.setCsbh(depart.getCsbh());
                SetViewUtils.setView(currentcity_tv, chooseCity.getCityName());
            }
            editText.setHint("您在哪上车");
        } else {
            editText.setHint("您在哪下车");
            if (arrive != null) {
                locationResponse = arrive;
                chooseCity.setCityId(arrive.getCsbh());
                chooseCity.setCityName(arrive.getCsmc());
                nearPlaceRequest.setCsbh(arrive.getCsbh());
                SetViewUtils.setView(currentcity_tv, chooseCity.getCityName());
            } else if (depart != null) {
                locationResponse = depart;
                chooseCity.setCityId(depart.getCsbh());
                chooseCity.setCityName(depart.getCsmc());
                nearPlaceRequest.setCsbh(depart.getCsbh());
                SetViewUtils.setView(currentcity_tv, chooseCity.getCityName());
            } else {
                SetViewUtils.setVisible(list_layout, false);
                SetViewUtils.setView(currentcity_tv, "请选城市");
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RentCarSelectPlaceFragment.class);
        // Home and company rows also send clicks here but reach default, so only the tracking
        // calls run for them.
        switch (v.getId()) {
            case R.id.rentcar_selectplace_collect_layout:
                showCollectDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any result with data for request 103 is handled.
        if (requestCode == 103 && data != null) {
            chooseCity = (CityContent) data.getSerializableExtra("cityContent");
            // The label and csbh are updated first. If SpecialCache holds no location, nothing is
            // searched again.
            if (chooseCity != null) {
                SetViewUtils.setView(currentcity_tv, chooseCity.getCityName());
                nearPlaceRequest.setCsbh(chooseCity.getCityId());
                Dzdx loactionResponse = SpecialCache.getInstance().getLoactionResponse();
                if (loactionResponse != null) {
                    // The current location is kept when it is in the same city (equal csbh) as the
                    // cached one. Otherwise the cached one replaces it.
                    if(locationResponse == null || !locationResponse.getCsbh().equals(loactionResponse.getCsbh())){
                        locationResponse =  SpecialCache.getInstance().getLoactionResponse();
                    }
                    // Empty text reloads nearby places at the location. Otherwise the current
                    // keyword is searched again in the new city.
                    if (TextUtils.isEmpty(editText.getTextTrim())) {
                        if (StringUtils.isNotBlank(locationResponse.getLat()) && StringUtils.isNotBlank(locationResponse.getLon())) {
                            mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));
                        }
                    } else {
                        nearPlaceRequest.setGjz(editText.getText().toString());
                        nearPlaceRequest.setYwlx("3");
                        refreshShow();
                    }
                }
            }
        }
    }

    private void showCollectDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.rentcar_collect_place_dialog, null);
        dialog.setContentView(view);
        dialog.setType(1);
        // Dialog type and height values go straight to CustomDialog. It is shown before its list
        // is filled below.
        dialog.setDialogHeight(1);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        dialog.showDialogBottom();
        LinearLayout noInfoLayout = (LinearLayout) view.findViewById(R.id.rentcar_collect_place_dialog_noinfo_layout);
        ImageView close = (ImageView) view.findViewById(R.id.rentcar_collect_place_dialog_dismiss_img);
        ListView collectList = (ListView) view.findViewById(R.id.rentcar_collect_place_dialog_listview);
        RentcarCollectPlaceDialogAdapter adapter = new RentcarCollectPlaceDialogAdapter(getActivity());
        collectList.setAdapter(adapter);
        //查询数据并刷新UI

        ArrayList<RentCarSearchHistory> rentcarSave = VeDbUtils.getRentcarSave();
        // A null or empty saved list shows the no-info layout in the dialog in place of the list.
        if (rentcarSave == null || rentcarSave.isEmpty()) {
            SetViewUtils.setVisible(collectList, false);
            SetViewUtils.setVisible(noInfoLayout, true);
        } else {
            SetViewUtils.setVisible(collectList, true);
            SetViewUtils.setVisible(noInfoLayout, false);
            adapter.refreshAdapter(rentcarSave);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RentCarSelectPlaceFragment.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void mapMoveSearch(double lat, double lon) {
        // Doubles become strings by concatenation. Longitude goes to Jd and latitude to Wd, and
        // ywlx "2" overrides the "3" set by the text watcher.
        nearPlaceRequest.setJd(lon + "");
        nearPlaceRequest.setWd(lat + "");
        nearPlaceRequest.setYwlx("2");
        HotelLogic.getNearPlace(getActivity(), nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }

            @Override
            public void requestFail() {
                // On failure all three areas are hidden, including no-info, unlike refreshShow's
                // failure branch.
                noinfo_layout.setVisibility(View.GONE);
                list_layout.setVisibility(View.GONE);
                search_listview.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse instanceof GetNearPlaceResponse) {
                    List<Dzdx> dzjh = ((GetNearPlaceResponse) baseResponse).getDzjh();
                    // A non-empty result shows the bottom list. Each Dzdx is converted with
                    // changeToRent before being handed to the bottom adapter.
                    if (dzjh != null && !dzjh.isEmpty()) {
                        noinfo_layout.setVisibility(View.GONE);
                        list_layout.setVisibility(View.VISIBLE);
                        Dzdx dzdx = dzjh.get(0);
                        StringBuilder builder = new StringBuilder();
                        builder.append(dzdx.getDz());
                        builder.append(dzdx.getDbm());
                        try {
                            Double.parseDouble(dzdx.getGdlat());
                            Double.parseDouble(dzdx.getGdlon());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList<RentCarSearchHistory> searchHistories = new ArrayList<>();
                        if (dzjh.size() > 1) {
                            for (int i = 0; i < dzjh.size(); i++) {
                                RentCarSearchHistory rentCarSearchHistory = dzjh.get(i).changeToRent();
                                searchHistories.add(rentCarSearchHistory);
                            }
                        }
                        bottomPoiAdapter.refreshHistory(searchHistories);
                    } else {
                        // An empty or missing place list hides every result area.
                        noinfo_layout.setVisibility(View.GONE);
                        list_layout.setVisibility(View.GONE);
                        search_listview.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void refreshShow() {
        // The search uses whatever csbh and gjz the shared request currently holds.
        SearchLogic.refreshLocaCity(getActivity(), nearPlaceRequest, true, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }

            @Override
            public void requestFail() {
                // Failure shows the no-info layout and hides both lists.
                noinfo_layout.setVisibility(View.VISIBLE);
                list_layout.setVisibility(View.GONE);
                search_listview.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse instanceof GetNearPlaceResponse) {
                    List<Dzdx> dzjh = ((GetNearPlaceResponse) baseResponse).getDzjh();
                    ArrayList<RentCarSearchHistory> searchHistories = new ArrayList<>();
                    if (dzjh != null && !dzjh.isEmpty()) {
                        // Results replace the nearby list with the search list. The adapter also
                        // gets the keyword used for the request.
                        noinfo_layout.setVisibility(View.GONE);
                        list_layout.setVisibility(View.GONE);
                        search_listview.setVisibility(View.VISIBLE);
                        for (Dzdx dzdx : dzjh) {
                            RentCarSearchHistory rentCarSearchHistory = dzdx.changeToRent();
                            searchHistories.add(rentCarSearchHistory);
                        }
                        searchAdapter.refreshHistory(searchHistories, nearPlaceRequest.getGjz());
                    } else {
                        // No matches show the no-info layout and hide both lists.
                        noinfo_layout.setVisibility(View.VISIBLE);
                        list_layout.setVisibility(View.GONE);
                        search_listview.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}

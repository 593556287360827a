/*
 * Loads and shows a paged list of airport service products for one date and city, with
 * pull-to-refresh and an error layout for empty, failed or offline results. onViewCreated builds
 * one GetAirSerProductRequest from the cached date and the intent extras. Every load goes through
 * getAirSerProduct, which writes the paging window onto that request, sends it as XML and hands
 * the parsed products to the adapter. The request object is shared: the bottom bar reads it
 * through getRequest for the filter screen, and setRequest can replace it.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceListDataAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.airportservice.response.GetAirSerProductResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceListDataFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_list_data_date_tv)
    TextView date_tv;
    @ViewInject(R.id.airport_service_list_data_place_tv)
    TextView place_tv;
    @ViewInject(R.id.airport_service_list_data_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.airport_service_list_data_errorlayout)
    ContentErrorLayout errorLayout;
    String chooseDate;
    CityContent currentCity;
    AirportServiceListDataAdapter adapter;
    /**
     * Page size written into each request.
     */
    int count = 20;
    /**
     * Paging offset. Pull-to-refresh and queryAll reset it to 0, and the retry button reuses its
     * current value.
     */
    int start = 0;
    GetAirSerProductResponse response;
    /**
     * Built once in onViewCreated and changed in place afterwards, so filters, paging and intent
     * data all build up on the same object.
     */
    GetAirSerProductRequest request;

    public GetAirSerProductRequest getRequest() {
        return request;
    }

    public void setRequest(GetAirSerProductRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_list_data_fragment, container, false);
        x.view().inject(AirportServiceListDataFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        errorLayout.init(listView, 1);
        adapter = new AirportServiceListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // The request must exist before initJumpData, because that method writes intent values
        // straight into it.
        request = new GetAirSerProductRequest();
        initJumpData();
        request.setYdsj(chooseDate);
        request.setSzm(currentCity.getCityCode());
        request.setType("2");
        // The retry button reloads with the current offset and replaces the list.
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getAirSerProduct(start, false);
            }
        });
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                getAirSerProduct(start, false);
            }
        });
        // Fills the header before the first load, so date and place show even if the query fails.
        refreshDateAndPlace();
        getAirSerProduct(start, false);
    }

    private void initJumpData() {
        chooseDate = AirportServiceCache.getInstance().chooseDate;
        currentCity = (CityContent) getActivity().getIntent().getSerializableExtra("CHOOSE_CITY");
        String cllx = getActivity().getIntent().getStringExtra("CLLX");
        // CLLX is optional; a blank or missing extra leaves the request's field untouched.
        if (StringUtils.isNotBlank(cllx)) {
            request.setCllx(cllx);
        }
        CommonTravelInfo commonTravelInfo = (CommonTravelInfo) getActivity().getIntent().getSerializableExtra("CommonTravelInfo");
        if (commonTravelInfo != null) {
            request.setClsx(commonTravelInfo.getTravelitems());
            request.setCcsqdh(commonTravelInfo.getApn());
        }
        List<Contact> contacts = (List<Contact>) getActivity().getIntent().getSerializableExtra("contacts");
        StringBuffer stringBuffer = new StringBuffer();
        // Joins employee ids with commas and no trailing separator: ids A, B, C become "A,B,C". A
        // null or empty list leaves ckid unset.
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0; i < contacts.size(); i++) {
                stringBuffer.append(contacts.get(i).getEmpId());
                if (i != contacts.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            request.setCkid(stringBuffer.toString());
        }
    }

    public void refreshDateAndPlace() {
        // Reads chooseDate with the pattern yyyy-MM-dd; the boolean flags are passed to
        // FormatUtils unchanged.
        SetViewUtils.setView(date_tv, FormatUtils.formatDateShwoafterminute(chooseDate, "yyyy-MM-dd", false, true, false, true));
        // With no city in the intent, the place label keeps its layout text.
        if (currentCity != null) {
            SetViewUtils.setView(place_tv, CacheFlightCityCompose.getInstance().getAirport(currentCity.getCityCode()));
        }
    }

    /**
     * isAdd is passed to the adapter to choose between appending and replacing. Every call in this
     * class passes false, so each result replaces the list.
     */
    public void getAirSerProduct(int start, final boolean isAdd) {
        // Shows the success view first to clear any error state left by an earlier load.
        errorLayout.setSuccessViewShow();
        final boolean isNoConditions = StringUtils.isBlank(request.getCplx());
        request.setStart(start);
        request.setCount(count);
        ((AirportServiceListActivity)getActivity()).bottomScreenFragment.setScreenSignIsShow(!isNoConditions);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAirSerProduct(request.toXML()),
            new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String content) {
                    // Stops the refresh spinner before the activity check, so it stops even when
                    // the result is dropped.
                    listView.onRefreshComplete();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return null;
                    }
                    response = PraseUtils.parseJson(content, GetAirSerProductResponse.class);
                    if (response.isSuccess()) {
                        int productCount = response.getCpjh() != null && !response.getCpjh().isEmpty() ? response.getCpjh().size() : 0;
                        if (productCount == 0) {
                            // When filters are applied, the empty result offers a button that runs
                            // queryAll. Otherwise the extra button is cleared, so a button left
                            // from an earlier filtered query does not stay.
                            if (!request.isNoConditions()) {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                                errorLayout.setOtherButtonOnclickListener("查看所有机场服务产品", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        queryAll();
                                    }
                                });
                            }else{
                                errorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                                errorLayout.setOtherButtonOnclickListener("", null);
                            }
                        }
                        // Runs for empty results too, so the old rows are replaced by the empty
                        // list and do not stay on screen.
                        adapter.refreshData(response.getCpjh(), isAdd);
                    } else {
                        // A server-side failure shows the response's rtp text and clears any extra
                        // button.
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                        errorLayout.setOtherButtonOnclickListener("", null);
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    listView.onRefreshComplete();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Online failures show the generic error with the HTTP message. Offline
                        // failures show the no-network image and a button that calls
                        // CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(getActivity())) {
                            errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(getActivity());
                                }
                            });
                        }
                    }
                }
            });
    }
    private void queryAll() {
        // Clearing cplx removes the filter condition; the reload then starts again from the first
        // page.
        request.setCplx("");
        start = 0;
        getAirSerProduct(start, false);
    }

    public ArrayList<AirportServiceProduct> getAirSerProducts() {
        return adapter.getList();
    }

    /**
     * Redraws the rows after the list has been changed elsewhere, such as by the bottom bar's
     * price sort.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows a list of selected travel products for the user's departure city, fetched over the network
 * once a city is known. refreshView() is the entry point: when the product gate is open it reuses
 * the city in TravelCache, or first resolves one through refreshPlace(). refreshPlace() asks for
 * the nearest place from stored coordinates and falls back to the default hotel city.
 * getSecialTripData() then requests the products and hands them to the adapter. When the fragment
 * is built with a pager, errorLayout reports the loading, empty, error and offline states; without
 * a pager, most of those updates are skipped.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelHotProductAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelHotProductFragment extends BaseFragment {
    /**
     * Null after the no-argument constructor; every pager registration and most errorLayout state
     * changes are skipped in that case.
     */
    ViewPagerForScrollView viewPager;

    TravelHotProductAdapter adapter;
    ContentErrorLayout errorLayout;
    RecyclerView listView;

    RelativeLayout net_layout;
    TextView text;
    boolean isFirst = true;

    /**
     * Page number of this fragment inside viewPager, counted from 1 (see onCreateView).
     */
    int modle;

    public TravelHotProductFragment() {

    }

    public TravelHotProductFragment(int modle, ViewPagerForScrollView viewPager) {
        this.modle = modle;
        this.viewPager = viewPager;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_hot_product_fragment,container,false);
        errorLayout = view.findViewById(R.id.travel_hot_product_errorlayout);
        listView = view.findViewById(R.id.travel_hot_product_listview);
        text = (TextView) view.findViewById(R.id.travel_hot_product_text);
        net_layout = view.findViewById(R.id.travel_hot_product_net_layout);

        adapter = new TravelHotProductAdapter(getActivity());

        // Vertical scrolling is switched off so the list never scrolls on its own; together with
        // the hidden scroll bar and the focus settings below, scrolling is left to whatever
        // contains the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //返回false表示不能纵向滚动
                return false;
            }
        };
        listView.setLayoutManager(linearLayoutManager);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);


        // Only a pager-hosted page registers its net_layout at index modle - 1 (modle 1 becomes
        // index 0), hides the text view and sets errorLayout up in front of listView.
        if(viewPager != null) {
            SetViewUtils.setVisible(text, false);
            viewPager.setObjectForPosition(net_layout, modle-1);
            errorLayout.init(listView, 1);
            SetViewUtils.setVisible(errorLayout, true);
        }
        // Keeps the list from taking focus when it is laid out.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);

        return view;
    }

    /**
     * Replaces the adapter's rows with cpjh; the product response handler calls this, and a host
     * that already has a list can call it too.
     */
    public void refreshView( ArrayList<ProductInfo> cpjh) {
        adapter.refresh(cpjh);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Nothing loads until a caller invokes this, because onCreateView starts no request. The
     * product-code gate is checked first, so while it is closed no location or product request is
     * sent.
     */
    public void refreshView() {
        if(CacheData.isOpenCurrentProduct("0700")){
            // A cached city skips the location lookup; refreshPlace() fills this cache before it
            // makes its own call to getSecialTripData().
            if(TravelCache.getInstance().cityContent==null){
                refreshPlace();
            }else{
                getSecialTripData();
            }
        }else{
            if (viewPager != null) {
                errorLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
            }
        }
    }

    /*旅游精选的请求*/
    private void getSecialTripData() {
        // Requires TravelCache.cityContent to be non-null, which both callers guarantee; its city
        // id becomes cfcs, and tjlx is fixed to "200203".
        GetSpecialTripProductListRequest request = new GetSpecialTripProductListRequest();
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        request.setTjlx("200203");
        if (viewPager != null) {
            if (null != errorLayout) {
                // Shows a 30 by 30 loading image in place of the list while the request runs.
                errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
            }
        }
        ProgressDialog dialog = new ProgressDialog(getActivity(),false);
        dialog.startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(
                        request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        GetSpecialTripProductListResponse response = PraseUtils
                                .parseJson(result,
                                        GetSpecialTripProductListResponse.class);
                        // There are three outcomes: products found go to the adapter, an empty or
                        // null cpjh shows the no-result message, and an unsuccessful response
                        // shows the system-error message.
                        if (response.isSuccess()) {

                            if (response.getCpjh() != null && !response.getCpjh().isEmpty()) {

                                refreshView(response.getCpjh());

                                if(viewPager != null) {
                                    errorLayout.setSuccessViewShow();
                                }
                            } else {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_data,
                                        "抱歉，没有查询到结果！");
                            }

                        } else {
                            if(viewPager != null) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // The activity check keeps a late callback from touching the views of a
                        // closed screen. The icon then depends on connectivity: with a network, a
                        // system-exception image plus a refresh label; without one, the no-network
                        // image. Both show msg.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if(viewPager != null) {
                                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,
                                            msg);
                                } else {
                                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                                }
                            }
                        }
                    }
                });
    }

    private void refreshPlace() {
        // A fallback city is built before the lookup: a blank name or id is replaced with the
        // stored default hotel city, whose code serves as both the city id and the city code.
        CityContent citycontent = new CityContent();
        if (StringUtils.isBlank(citycontent.getCityName())
                || StringUtils.isBlank(citycontent.getCityId())) {
            citycontent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME"));
            citycontent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
            citycontent.setCityCode(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
        }
        GetNearPlaceRequest request = new GetNearPlaceRequest();
        // Longitude goes in jd and latitude in wd, taken from the values held by VeApplication;
        // ywlx is fixed to "1".
        request.setJd(String.valueOf(VeApplication.mlontitude));
        request.setWd(String.valueOf(VeApplication.mlatitude));
        request.setYwlx("1");
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {

            @Override
            public void requestSuccess(BaseResponse response) {
                if (response instanceof GetNearPlaceResponse) {
                    List<Dzdx> dzjh = ((GetNearPlaceResponse) response).getDzjh();
                    // Only the first place returned is used. On an empty result nothing is
                    // cached and no product request is made; on a failure the default city is used.
                    if (dzjh != null && !dzjh.isEmpty()) {
                        Dzdx dzdx = dzjh.get(0);
                        if (dzdx != null) {
                            citycontent.setCityName(dzdx.getCsmc());
                            citycontent.setCityId(dzdx.getCsbh());
                            citycontent.setCityCode(dzdx.getCsbh());
                            // Both the ticket and travel caches take the resolved city, so the
                            // next refreshView() goes straight to the product request.
                            TicketDataCache.getInstance().cityContent = citycontent;
                            TravelCache.getInstance().cityContent = citycontent;
                            getSecialTripData();
                        }
                    }
                }
            }

            @Override
            public void loading() {

            }

            @Override
            public void requestFail() {
                // On failure only the travel cache takes the fallback city, and the product
                // request still runs with it.
                TravelCache.getInstance().cityContent = citycontent;
                getSecialTripData();
            }
        });
    }

    /**
     * Empties the list by handing the adapter an empty list; the null check covers calls made
     * before onCreateView has built the adapter.
     */
    public void clanData() {
        if(adapter!= null){
            ArrayList<ProductInfo> cpjh = new ArrayList();
            adapter.refresh(cpjh);
        }
    }
}

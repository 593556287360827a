/*
 * Shows a grid of grant-based product entries loaded from the server. After the view is created it
 * binds an adapter to the injected grid and sends a grants request, filled from the cached
 * logged-in member's first ID document when one exists. A successful parsed response is turned
 * into ProductMenu items (image URL and title only), its grant list is stored in the shared
 * CacheData.grantInfoList, and the adapter is refreshed. refreshAdapterData lets a caller replace
 * the grid contents directly, but only once onViewCreated has created the adapter.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.GPProductMenuAdapter;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.request.GetGpGrantsRequest;
import cn.fenritor.android.index.response.GetGpGrantsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GpProductMenuFragment extends BaseFragment {

    /**
     * Bound by x.view().inject in onCreateView; it is still null before that call.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview)
    ScrollViewForGridView gridView;

    GPProductMenuAdapter adapter;
    GetGpGrantsResponse response;
    ArrayList<ProductMenu> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_index_gp_menu_fragment,container,false);
        // Injection must follow inflation so the @ViewInject fields point into this view before
        // onViewCreated reads gridView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created before the request is sent, because setDefaultBindData calls
        // adapter.refreshData when the response arrives.
        adapter = new GPProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        getAvailableProducts();
    }
    //获取可用产品
    private void getAvailableProducts() {
        GetGpGrantsRequest request = new GetGpGrantsRequest();
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        // Only the first entry of the member's document list is used; when nobody is logged in or
        // the list is empty, the request is sent without zjhm or zjlx.
        if (loginResponse!=null && loginResponse.getZjjh() !=null && loginResponse.getZjjh().size()>0){
            request.setZjhm(loginResponse.getZjjh().get(0).getZjhm());
            request.setZjlx(loginResponse.getZjjh().get(0).getZjlx());
        }
        ProgressDialog pd = new ProgressDialog(getActivity());
        // The request travels as its XML form through RequestForJson for the current app travel
        // type, and the ProgressDialog runs the call and delivers the callback.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getGpGrants(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, GetGpGrantsResponse.class);
                // The grid is rebuilt only when isSuccess is true; any other result leaves its
                // previous contents in place.
                if (response.isSuccess()) {
                    setDefaultBindData();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            }
        });

    }
    //获取可用产品标号拼接成字符串
    private String getOpenProductNumber(ArrayList<OpenProductInfo> openProductInfoArrayList){
        // Joins each product's cpbh with commas and no trailing comma, e.g. products A, B, C give
        // "A,B,C"; an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;i < openProductInfoArrayList.size();i++){
            stringBuffer.append(openProductInfoArrayList.get(i).getCpbh());
            if (i != openProductInfoArrayList.size()-1){
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    private void setDefaultBindData() {
        // A fresh list is built on every call, so a response with no grants refreshes the adapter
        // with an empty list and empties the grid.
        list = new ArrayList<>();
        if(response.getGrantInfoList() != null && response.getGrantInfoList().size() > 0) {
            // The shared cache is overwritten only when grants are present, so an empty response
            // keeps whatever grants were cached before.
            CacheData.grantInfoList = response.getGrantInfoList();
            for (GrantInfo grantInfo:response.getGrantInfoList()) {
                ProductMenu productMenu = new ProductMenu();

                productMenu.setIcon(grantInfo.getImgUrl());
                // Every grant gets an empty cpbh and sfrm "0"; only its image URL and title come
                // from the server.
                productMenu.setCpbh("");
                productMenu.setCpmc(grantInfo.getTitle());
                productMenu.setSfrm("0");
                list.add(productMenu);
            }
        }
        adapter.refreshData(list);
    }
    /**
     * Replaces the grid contents with the caller's list; the adapter exists only after
     * onViewCreated, so this must not be called earlier.
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list) {
        adapter.refreshData(list);
    }
}

/*
 * Fetches grants and shows them as a grid of product entries, using the person layout.
 * onViewCreated attaches an adapter to the injected grid and starts the grants request, passing
 * the first ID document of the cached member when there is one. On a successful response every
 * GrantInfo becomes a ProductMenu built from its image URL and title, the grants are saved into
 * CacheData.grantInfoList for other screens, and the adapter shows the new list. External code can
 * push its own list through refreshAdapterData after the adapter exists.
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

public class GpProductMenuPersonFragment extends BaseFragment {

    /**
     * Null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview)
    ScrollViewForGridView gridView;

    GPProductMenuAdapter adapter;
    GetGpGrantsResponse response;
    ArrayList<ProductMenu> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_index_gp_person_fragment,container,false);
        // Must run right after inflating, otherwise gridView is still null when onViewCreated sets
        // its adapter.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created ahead of getAvailableProducts so the success callback and refreshAdapterData
        // always find an adapter to refresh.
        adapter = new GPProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        getAvailableProducts();
    }
    //获取可用产品
    private void getAvailableProducts() {
        GetGpGrantsRequest request = new GetGpGrantsRequest();
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        // The document number and type are taken from index 0 only; with no member or no documents
        // both fields stay unset and the request still goes out.
        if (loginResponse!=null && loginResponse.getZjjh() !=null && loginResponse.getZjjh().size()>0){
            request.setZjhm(loginResponse.getZjjh().get(0).getZjhm());
            request.setZjlx(loginResponse.getZjjh().get(0).getZjlx());
        }
        ProgressDialog pd = new ProgressDialog(getActivity());
        // Sends the XML form of the request through RequestForJson for the current travel type;
        // the ProgressDialog executes it and invokes the callback below.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getGpGrants(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, GetGpGrantsResponse.class);
                // A response that does not report success causes no change, so the grid keeps what
                // it showed before.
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
        // Builds a comma-separated list of cpbh values without a trailing comma: two products X
        // and Y give "X,Y", none give "".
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
        // Always starts a new list, so when the response carries no grants the adapter receives an
        // empty list and the grid is cleared.
        list = new ArrayList<>();
        if(response.getGrantInfoList() != null && response.getGrantInfoList().size() > 0) {
            // Written only for a non-empty grant list; an empty response leaves previously cached
            // grants untouched.
            CacheData.grantInfoList = response.getGrantInfoList();
            for (GrantInfo grantInfo:response.getGrantInfoList()) {
                ProductMenu productMenu = new ProductMenu();

                productMenu.setIcon(grantInfo.getImgUrl());
                // cpbh is left empty and sfrm fixed at "0" for every entry, since the grant
                // supplies only image and title.
                productMenu.setCpbh("");
                productMenu.setCpmc(grantInfo.getTitle());
                productMenu.setSfrm("0");
                list.add(productMenu);
            }
        }
        adapter.refreshData(list);
    }
    /**
     * Lets a caller swap in its own list; valid only after onViewCreated has created the adapter.
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list) {
        adapter.refreshData(list);
    }
}

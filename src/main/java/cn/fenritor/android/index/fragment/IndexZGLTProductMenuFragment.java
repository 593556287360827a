/*
 * Shows a grid of product entries, each pairing an icon, a code, a label and a flag value. After
 * the view is injected, onViewCreated attaches the adapter and fills the grid with eight fixed
 * entries at a 35dp item height. getAvailableProducts can replace that set: it stores the parsed
 * response in a field, and when the response succeeds with a non-blank code string, setBindData
 * rebuilds the list, keeping the first entry always and each other entry only if its code appears
 * in that string. An unsuccessful response only shows its message in a toast.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexZGLTProductMenuFragment extends BaseFragment {
    /**
     * Filled by the injection call in onCreateView, so it is null until then; the adapter is
     * attached in onViewCreated, which runs afterward.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview)
    ScrollViewForGridView gridView;
    IndexProductMenuAdapter adapter;
    ArrayList<ProductMenu> list;
    /**
     * Written by the request callback and read by setBindData, so setBindData must run only after
     * a successful response with a non-blank code string.
     */
    GetAvailableProductsResponse response;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_product_menu_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new IndexProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        // The grid shows all eight entries before any server data is available.
        setDefaultBindData();
    }

    private void getAvailableProducts() {
        BaseRequest request = new BaseRequest();
        // The request body is the XML form of a BaseRequest with no fields set here.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, GetAvailableProductsResponse.class);
                if (response.isSuccess()) {
                    // A blank code string leaves the current grid untouched, so the default
                    // entries stay.
                    if (StringUtils.isNotBlank(response.getCpbh())) {
                        setBindData();
                    }
                } else {
                    // The grid keeps what it had; only the server message is shown.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * Rebuilds the list from scratch. The first entry is added unconditionally; each later entry
     * is added only when String.contains finds its code anywhere in the response code string, so
     * the order follows this method, not the string. Example: for the code string "0300,0200" the
     * result is the first entry, then the 0200 entry, then the 0300 entry.
     */
    private void setBindData() {
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu.setCpbh("0200");
        productMenu.setCpmc("酒店");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0200")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_train);
        productMenu.setCpbh("0300");
        productMenu.setCpmc("火车票");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0300")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_car);
        productMenu.setCpbh("1000");
        productMenu.setCpmc("用车");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("1000")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu.setCpbh("0700");
        productMenu.setCpmc("度假");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0700")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu.setCpbh("0800");
        productMenu.setCpmc("门票");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0800")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu.setCpbh("0900");
        productMenu.setCpmc("签证");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0900")) {
            list.add(productMenu);
        }
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu.setCpbh("0500");
        productMenu.setCpmc("机场服务");
        productMenu.setSfrm("0");
        if (response.getCpbh().contains("0500")) {
            list.add(productMenu);
        }
        // No item height is passed here, unlike in setDefaultBindData.
        adapter.refreshData(list);
    }

    /**
     * Builds the same eight entries, in the same order as setBindData, without filtering.
     */
    private void setDefaultBindData() {
        list = new ArrayList<>();
        ProductMenu productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_flight);
        productMenu.setCpbh("0100");
        productMenu.setCpmc("机票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_hotel);
        productMenu.setCpbh("0200");
        productMenu.setCpmc("酒店");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_train);
        productMenu.setCpbh("0300");
        productMenu.setCpmc("火车票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_car);
        productMenu.setCpbh("1000");
        productMenu.setCpmc("用车");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_travel);
        productMenu.setCpbh("0700");
        productMenu.setCpmc("度假");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_admissionticket);
        productMenu.setCpbh("0800");
        productMenu.setCpmc("门票");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_visa);
        productMenu.setCpbh("0900");
        productMenu.setCpmc("签证");
        productMenu.setSfrm("0");
        list.add(productMenu);
        productMenu = new ProductMenu();
        productMenu.setResId(R.mipmap.icon_index_zglt_airportservice);
        productMenu.setCpbh("0500");
        productMenu.setCpmc("机场服务");
        productMenu.setSfrm("0");
        list.add(productMenu);
        // Converts the dp_35 dimension to pixels for the screen density; the float result is
        // truncated by the cast, and the call needs the fragment to be attached to an activity.
        int height = (int) getActivity().getResources().getDimension(R.dimen.dp_35);
        adapter.refreshData(list, height);
    }

    /**
     * Lets a caller supply its own list, without an item height; the adapter only exists after
     * onViewCreated.
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list) {
        adapter.refreshData(list);
    }
}

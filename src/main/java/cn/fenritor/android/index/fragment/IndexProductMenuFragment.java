/*
 * Builds the home-screen grid of product entries, each a ProductMenu with an icon, a product code
 * (cpbh), a display name and sfrm set to 0. onCreateView inflates the layout and uses xUtils
 * injection to fill gridView. onViewCreated then creates the adapter and at once shows a fixed
 * default list of eight products. getAvailableProducts asks the server which products are open and
 * stores their codes as one comma-separated string in the static CacheData.cpbh. setBindData
 * builds a list filtered by such a string, and refreshAdapterData lets a caller supply its own
 * list.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexProductMenuFragment extends BaseFragment {
    /**
     * Filled by x.view().inject in onCreateView and null until then.
     */
    @ViewInject(R.id.index_product_menu_fragment_gridview) ScrollViewForGridView gridView;
    IndexProductMenuAdapter adapter;
    /**
     * Replaced by a new list on each bind call and then handed to the adapter.
     */
    ArrayList<ProductMenu> list;
    /**
     * Holds the last parsed available-products response.
     */
    GetAvailableProductsResponse response;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_index_product_menu_fragment, container, false);
        // Injection has to happen here because onViewCreated uses gridView straight away.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new IndexProductMenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        // The default entries appear without waiting for any network call.
        setDefaultBindData();
    }

    private void getAvailableProducts() {
        BaseRequest request = new BaseRequest();
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        // Sends an empty BaseRequest as XML; the ProgressDialog makes the call and reports back
        // through the callback below.
        RequestParams requestParams = requestForJson.getAvailableProducts(request.toXML());
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.startNetWork(requestParams, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, GetAvailableProductsResponse.class);
                // CacheData.cpbh is written only on a successful response; a failed response or
                // onFailure keeps the previous value.
                if (response.isSuccess()) {
                    String num = "";
                    if (response.getCpjh() != null) {
                        num = getOpenProductNumber(response.getCpjh());
                    }
                    // A non-blank cpbh always gets 0100 and 0200 put in front, so 0300,0600
                    // becomes 0100,0200,0300,0600. Otherwise the codes joined from cpjh are used,
                    // or an empty string when cpjh is null.
                    CacheData.cpbh = StringUtils.isNotBlank(response.getCpbh()) ? "0100,0200," + response.getCpbh() : num;
                }
                return null;
            }

            @Override public void onFailure(HttpException httpException, String errorMessage, ProgressDialog dia) {
            }
        });
    }

    /**
     * Joins each entry's cpbh with commas and no trailing comma, so entries 0100, 0300 and 0600
     * give 0100,0300,0600; an empty list gives an empty string.
     */
    private String getOpenProductNumber(ArrayList<OpenProductInfo> cpjh)
    {
        StringBuffer cpbh = new StringBuffer();
        for(int i = 0;i < cpjh.size();i++)
        {
            cpbh.append(cpjh.get(i).getCpbh());
            if(i != cpjh.size() - 1)
            {
                cpbh.append(",");
            }
        }
        return cpbh.toString();
    }

    /**
     * Adds an entry only when its code appears as a substring of product, and the order is fixed
     * below, not taken from product. These entries use icon_index_* icons rather than the dhc_
     * icons of the default list. product must not be null, because contains is called on it.
     */
    private void setBindData(String product) {
        list = new ArrayList<ProductMenu>();
        //初始化机票数据
        ProductMenu airTicket = new ProductMenu();
        airTicket.setResId(R.mipmap.icon_index_plane);
        airTicket.setCpbh("0100");
        airTicket.setCpmc("机票");
        airTicket.setSfrm("0");
        // Flights show when either 0100 or 0200 is present, so the prefix added in
        // getAvailableProducts always brings in the flight entry.
        if(product.contains("0100")||product.contains("0200"))
        {
            list.add(airTicket);
        }
        //初始化酒店数据
        ProductMenu hotel = new ProductMenu();
        hotel.setResId(R.mipmap.icon_index_hotel);
        hotel.setCpbh("0300");
        hotel.setCpmc("酒店");
        hotel.setSfrm("0");
        if(product.contains("0300"))
        {
            list.add(hotel);
        }
        //初始化火车票数据
        ProductMenu trainIicket = new ProductMenu();
        trainIicket.setResId(R.mipmap.icon_index_train);
        trainIicket.setCpbh("0600");
        trainIicket.setCpmc("火车票");
        trainIicket.setSfrm("0");
        if(product.contains("0600"))
        {
            list.add(trainIicket);
        }
        //初始化用车数据
        ProductMenu car = new ProductMenu();
        car.setResId(R.mipmap.icon_index_car);
        car.setCpbh("1000");
        car.setCpmc("用车");
        car.setSfrm("0");
        if(product.contains("1000"))
        {
            list.add(car);
        }
        //初始化度假数据
        ProductMenu trip = new ProductMenu();
        trip.setResId(R.mipmap.icon_index_trip);
        trip.setCpbh("0700");
        trip.setCpmc("度假");
        trip.setSfrm("0");
        if(product.contains("0700"))
        {
            list.add(trip);
        }
        //初始化门票数据
        ProductMenu admissionTicket = new ProductMenu();
        admissionTicket.setResId(R.mipmap.icon_index_admissionticket);
        admissionTicket.setCpbh("0800");
        admissionTicket.setCpmc("门票");
        admissionTicket.setSfrm("0");
        if(product.contains("0800"))
        {
            list.add(admissionTicket);
        }
        //初始化签证数据
        ProductMenu visa = new ProductMenu();
        visa.setResId(R.mipmap.icon_index_visa);
        visa.setCpbh("0900");
        visa.setCpmc("签证");
        visa.setSfrm("0");
        if(product.contains("0900"))
        {
            list.add(visa);
        }
        //初始化机场服务数据
        ProductMenu airport = new ProductMenu();
        airport.setResId(R.mipmap.icon_index_airportservice);
        airport.setCpbh("0500");
        airport.setCpmc("机场服务");
        airport.setSfrm("0");
        if(product.contains("0500"))
        {
            list.add(airport);
        }
        // Replaces the adapter's whole list, so it needs the adapter created in onViewCreated.
        adapter.refreshData(list);
    }

    /**
     * Shows all eight products without filtering, in this order: flight, hotel, train, car, 0500
     * service, trip, admission ticket and visa.
     */
    private void setDefaultBindData() {
        // 默认业务数据
        list = new ArrayList<ProductMenu>();
        //初始化机票数据
        ProductMenu airTicket = new ProductMenu();
        airTicket.setResId(R.mipmap.dhc_icon_index_plane);
        airTicket.setCpbh("0100");
        airTicket.setCpmc("机票");
        airTicket.setSfrm("0");
        list.add(airTicket);
        //初始化酒店数据
        ProductMenu hotel = new ProductMenu();
        hotel.setResId(R.mipmap.dhc_icon_index_hotel);
        hotel.setCpbh("0300");
        hotel.setCpmc("酒店");
        hotel.setSfrm("0");
        list.add(hotel);
        //初始化火车票数据
        ProductMenu trainIicket = new ProductMenu();
        trainIicket.setResId(R.mipmap.dhc_icon_index_train);
        trainIicket.setCpbh("0600");
        trainIicket.setCpmc("火车票");
        trainIicket.setSfrm("0");
        list.add(trainIicket);
        //初始化用车数据
        ProductMenu car = new ProductMenu();
        car.setResId(R.mipmap.dhc_icon_index_car);
        car.setCpbh("1000");
        car.setCpmc("用车");
        car.setSfrm("0");
        list.add(car);

        //初始化机场服务数据
        ProductMenu airport = new ProductMenu();
        airport.setResId(R.mipmap.dhc_icon_index_airportservice);
        airport.setCpbh("0500");
        // Same 0500 code as in setBindData, but under a different display name.
        airport.setCpmc("出行服务");
        airport.setSfrm("0");
        list.add(airport);

        //初始化度假数据
        ProductMenu trip = new ProductMenu();
        trip.setResId(R.mipmap.dhc_icon_index_trip);
        trip.setCpbh("0700");
        trip.setCpmc("旅游");
        trip.setSfrm("0");
        list.add(trip);
        //初始化门票数据
        ProductMenu admissionTicket = new ProductMenu();
        admissionTicket.setResId(R.mipmap.dhc_icon_index_admissionticket);
        admissionTicket.setCpbh("0800");
        admissionTicket.setCpmc("门票");
        admissionTicket.setSfrm("0");
        list.add(admissionTicket);

        //初始化签证数据
        ProductMenu visa = new ProductMenu();
        visa.setResId(R.mipmap.dhc_icon_index_visa);
        visa.setCpbh("0900");
        visa.setCpmc("签证");
        visa.setSfrm("0");
        list.add(visa);

        adapter.refreshData(list);
    }

    /**
     * Lets a caller replace the whole grid; onViewCreated must already have created the adapter.
     */
    public void refreshAdapterData(ArrayList<ProductMenu> list) {
        adapter.refreshData(list);
    }
}

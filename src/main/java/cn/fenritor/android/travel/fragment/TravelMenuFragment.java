/*
 * Shows travel product modules as a paged grid menu with dot indicators. The constructor builds
 * the request, and onCreateView finds the pager and the dot layout before sending it. On success
 * initView prepends the fixed "门票" and "签证" modules through addDefualtData. It then creates one
 * MenuGridViewFragment page and one dot for every eight modules counted by the response's tct, and
 * links the dots to page scrolling.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.travel.request.GetTripProductsRequest;
import cn.fenritor.android.travel.response.GetTripProductsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 旅游产品模块菜单，分页展示
 */
@SuppressLint("ValidFragment")
public class TravelMenuFragment extends BaseFragment {
    /**
     * Names used by setResponseData to build a local default module list.
     */
    private final String[]  modelNames={"门票","签证","跟团游","自由行","主题游","春节游","滑雪","温泉"};
    LinearLayout layout;
    GetTripProductsResponse response;
    GetTripProductsRequest request;
    ViewPagerForScrollView viewpage;
    CommonFragmentAdapter adapter;
    /**
     * Index of the dot currently highlighted; onPageScrolled dims it before highlighting the new
     * position.
     */
    int lastPosition=0;

    public TravelMenuFragment(){
        request=new GetTripProductsRequest();//获取旅游产品请求
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_menu_fragment, container, false);
        viewpage=(ViewPagerForScrollView)view.findViewById(R.id.travel_view_page);
        layout = (LinearLayout) view.findViewById(R.id.travel_menu_lly);
        // The request goes out only after viewpage and layout are found, because initView uses
        // both when the reply arrives.
        requestData();

        return view;
    }

    /**
     * 设置默认数据
     */
    private void setResponseData(){
        response=new GetTripProductsResponse();
        ArrayList<Module> list=new ArrayList<>();
        for(int i=0;i<modelNames.length;i++){
            Module module=new Module();
            module.setMkmc(modelNames[i]);
            // Entries from index 5 on ("春节游", "滑雪", "温泉") get module type "0"; the first five keep
            // their default type.
            if(i>=5){
                module.setMklx("0");
            }
            list.add(module);
        }
        response.setMkjh(list);
        response.setTct(8);
    }

    private void initView(GetTripProductsResponse tResponse){
            ArrayList<Fragment> list =new ArrayList<Fragment>();
            // tct is held as a double so count/8 is not integer division. For example, tct 10
            // gives 1.25, which ceil rounds up to 2 pages, while int division would give 1.
            double count= tResponse.getTct();
            double page_count= Math.ceil(count/8);
            ArrayList<Module> modules = addDefualtData(tResponse.getMkjh());
            // Each pass adds one page, numbered from 1, and one dot; the dot layout is shown only
            // when there is more than one page.
            for(int i = 1; i< page_count +1; i++ ){
                // addDefualtData runs once before the loop, so "门票" and "签证" are inserted only
                // once and every page shares the same list.
                list.add(new MenuGridViewFragment(i,modules,viewpage));
                ImageView view = new ImageView(getActivity());
                view.setBackgroundResource(R.mipmap.travel_light_gray_circle);
                layout.addView(view);
                if(page_count>1){
                    SetViewUtils.setVisible(layout,true);
                }else{
                    SetViewUtils.setVisible(layout,false);
                }
            }
            viewpage.setCurrentItem(0);
            adapter=new CommonFragmentAdapter(getChildFragmentManager(),list);
            viewpage.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page stays alive.
            viewpage.setOffscreenPageLimit(list.size());//防止回收
            viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Runs on every scroll frame: it dims the previously lit dot and lights the
                    // dot at position, so the highlight follows the page under the finger.
                    layout.getChildAt(lastPosition).setBackgroundResource(R.mipmap.travel_light_gray_circle);
                    layout.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
                    lastPosition = position;
                }

                @Override
                public void onPageSelected(int position) {
                    MethodInfo.onPageSelectedEnter(position, TravelMenuFragment.class);
                    // Resets the pager height on every page change.
                    viewpage.resetHeight(0);
                    MethodInfo.onPageSelectedEnd();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
    }

    public void requestData(){
        ProgressDialog dialog=new ProgressDialog(getActivity());
        RequestForJson rfj=new RequestForJson(VeApplication.getAppTravelType());
        dialog.startNetWork(rfj.getTripProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.i("json1",result);
                // The reply is parsed into a local variable, not the response field, and an
                // unsuccessful reply builds no pages.
                GetTripProductsResponse response=PraseUtils.parseJson(result,GetTripProductsResponse.class);
                if(response.isSuccess()){
                    initView(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {

            }
        });
    }

    /**
     * Inserts "门票" at index 0 and "签证" at index 1 of the given list itself and returns that same
     * list, so [A, B] becomes ["门票", "签证", A, B]. A null or empty list is returned unchanged.
     */
    private ArrayList<Module> addDefualtData(ArrayList<Module> list){
        if(list!=null && list.size()>0){
            Module module0=new Module();
            module0.setMkmc("门票");
            list.add(0,module0);

            Module module1=new Module();
            module1.setMkmc("签证");
            list.add(1,module1);
        }
        return list;
    }

}

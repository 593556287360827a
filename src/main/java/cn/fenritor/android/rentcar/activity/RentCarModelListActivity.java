/*
 * Lists car models for the type 2 car-product search, using the request SpecialCache holds when
 * the activity is created. A brief-info fragment, told TYPE 2 through its arguments, sits above a
 * two-tab bar of standard and luxury model fragments. getRequestData posts the request XML, parses
 * the reply, and fills the brief info and both tabs. It drops the luxury tab when that list is
 * empty and otherwise switches the error layout to a no-data, server-error, system-exception or
 * no-network view. The error layout's button and initWidget both call getRequestData, so every
 * retry repeats the full request.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.fragment.CarModelListInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.SearchCarProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_model_list_activity)
public class RentCarModelListActivity extends BaseActivity {
    @ViewInject(R.id.rent_car_model_list_toolbuttom)HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.rent_car_model_list_errorlayout)ContentErrorLayout errorLayout;
    RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    CarModelListInfoFragment standardFragment;
    CarModelListInfoFragment luxuryFragment;
    /**
     * Read once at construction, so later changes to SpecialCache's request are not seen by
     * retries from this screen.
     */
    SearchCarProductListRequest request = SpecialCache.getInstance().getSearchCarProductListRequest();
    @Override
    public void initWidget() {
        Bundle b = new Bundle();
        b.putInt("TYPE", 2);
        briefInfoFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.rent_car_brief_info_lly,briefInfoFragment).commit();
        initBindFragment();
        errorLayout.init(toolButtom,1);
        errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface(){
            @Override
            public void doButtonOnclick() {
                getRequestData();
            }
        });
        getRequestData();
    }

    private void initBindFragment(){
        ArrayList<String> layouts=new ArrayList<>();
        // The constructor argument 1 marks the standard list and 2 marks the luxury list.
        standardFragment = new CarModelListInfoFragment(1);

        luxuryFragment = new CarModelListInfoFragment(2);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(standardFragment);
        fragments.add(luxuryFragment);
        toolButtom.setLineShow(false);
        // Titles are added in the same order as the fragments, so tab 0 is standard service and
        // tab 1 is luxury service.
        layouts.add("标准服务");
        layouts.add("豪华服务");
        CommonFragmentAdapter adapter= new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        toolButtom.setNoScrollAdapger(layouts,adapter);

    }

    public void getRequestData(){
        // Resets to the content view before each attempt so that a retry hides the previous
        // failure view.
        errorLayout.setSuccessViewShow();
        // The parity dialog opened here is dismissed first in both the success and failure
        // callbacks.
        RentCarLogic.showParityDialog(this);
        new ProgressDialog(this,false).startNetWork(new RequestForJson(apptraveltype).catsearchProductList(request.toXML()), 
                new ProgressDialog.HpptRequestCallBackImpl(){
                    @Override
                    public String onSuccess(String t) {
                        RentCarLogic.dismissDialog();
                        SearchCarProductListResponse response = PraseUtils.parseJson(t, SearchCarProductListResponse.class);
                        if (response.isSuccess()) {
                            briefInfoFragment.refreshView(response.getXcsm());
                            // The xcsm text is also stored in SpecialCache so other screens can
                            // read it.
                            SpecialCache.getInstance().xcsm = response.getXcsm();
                            // A null or empty cxlist means no models at all, so the no-data view
                            // is shown. Otherwise the standard tab is always filled.
                            if (response.getCxlist() != null && !response.getCxlist().isEmpty()) {
                                standardFragment.refreshView(response.getStanderdCxlist());
                                // With no luxury models, tab index 1 is removed, the tab bar is
                                // hidden, and the standard fragment is told to hide its
                                // service-type display.
                                if (response.getLuxuryCxlist().size() > 0) {
                                    luxuryFragment.refreshView(response.getLuxuryCxlist());
                                } else {
                                    toolButtom.removeByIndex(1);
                                    toolButtom.setToolButtonIsShow(false);
                                    standardFragment.setServiceTypeIsShow(false);
                                }
                            } else {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(R.string.noinfoerror));
                            }
                        } else {
                            // The response parsed but did not report success, so the server-error
                            // view shows its rtp text.
                            errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        RentCarLogic.dismissDialog();
                        // Picks the message by connectivity. When connected it shows the
                        // system-exception view with the refresh text. When offline it shows the
                        // no-network view plus a button that calls CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(RentCarModelListActivity.this)) {
                            errorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
                        } else {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
                            errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(RentCarModelListActivity.this);
                                }
                            });
                        }
                    }
        });
    }
}

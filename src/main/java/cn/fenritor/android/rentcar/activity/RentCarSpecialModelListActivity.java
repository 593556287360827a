/*
 * Shows the special-car model list by embedding a trip-description fragment and a model-list
 * fragment, then fetching models with a search request read from SpecialCache. initWidget attaches
 * both fragments in one transaction and wires the retry button of content_error_layout, and
 * onResume fires the first fetch. getRequestData posts the request and, depending on the parsed
 * reply, either feeds both fragments or switches content_error_layout to a no-data, service-error
 * or network message. The first fetch and any retry reuse the same request object.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarSpecialListFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 专车服务，车型列表
 */
@ContentView(R.layout.act_rent_car_special_model_list)
public class RentCarSpecialModelListActivity extends BaseActivity {

    //行程说明
    @ViewInject(R.id.act_rent_car_special_model_list_brief_info_lly)
    LinearLayout brief_info_lly;

    /**
     * Created once per activity object; getRequestData later refreshes this same instance, so it
     * must be the one placed in the layout by initWidget.
     */
    RentCarBriefInfoFragment rentCarBriefInfoFragment = new RentCarBriefInfoFragment();
    //车型列表
    @ViewInject(R.id.act_rent_car_special_model_list_success_lly)
    LinearLayout success_lly;
    /**
     * On success it receives the whole parsed response, and like the brief fragment it is the
     * instance attached in initWidget.
     */
    RentCarSpecialListFragment rentCarSpecialListFragment = new RentCarSpecialListFragment();
    @ViewInject(R.id.act_rent_car_special_model_list_content_error_layout)
    ContentErrorLayout content_error_layout;

    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Read once when the activity object is constructed; every fetch, including retries,
     * serialises this same object with toXML.
     */
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
    //首次进入页面时请求数据
    boolean isFirst = true;

    @Override
    public void initWidget() {
        //引入
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is attached only if it is not yet added, so a live fragment is not
        // replaced; any child views left in the container are cleared before the replace.
        if (!rentCarBriefInfoFragment.isAdded()) {
            if (brief_info_lly.getChildCount() > 0)
                brief_info_lly.removeAllViews();
            Bundle bundle = new Bundle();
            // setArguments has to run before the fragment is attached, so the TYPE argument of 1
            // is set inside this not-added branch.
            bundle.putInt("TYPE", 1);
            rentCarBriefInfoFragment.setArguments(bundle);
            ft.replace(R.id.act_rent_car_special_model_list_brief_info_lly, rentCarBriefInfoFragment);
        }

        if (!rentCarSpecialListFragment.isAdded()) {
            if (success_lly.getChildCount() > 0)
                success_lly.removeAllViews();
            ft.replace(R.id.act_rent_car_special_model_list_success_lly, rentCarSpecialListFragment);
        }

        // Both replaces go into a single transaction and are committed together.
        ft.commit();

        // Hands the list container to content_error_layout, which getRequestData then drives with
        // setSuccessViewShow or one of the fail messages.
        content_error_layout.init(success_lly, 1);
        //重新连接
        content_error_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // A retry re-sends the same cached request, and the isFirst flag is not checked
                // here.
                getRequestData();
            }
        });

    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // The fetch runs only on the first resume; coming back to this screen later keeps the
        // current list, and a new fetch then needs the retry button.
        if (isFirst) {
            getRequestData();
            isFirst = false;
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     *  根据缓存的查询条件请求车型列表
     *
     */
    public void getRequestData() {
        // The dialog opened by showParityDialog is closed by RentCarLogic.dismissDialog at the
        // start of both the success and the failure callback.
        RentCarLogic.showParityDialog(this);
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_searchSpecialProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String s) {
                RentCarLogic.dismissDialog();
                RentCarSpecialListResponse response = PraseUtils.parseJson(s, RentCarSpecialListResponse.class);
                if (response.isSuccess()) {
                    // A successful reply whose cxjh is null or empty counts as no data and shows
                    // the no-data view instead of the fragments.
                    if (response.getCxjh() == null || response.getCxjh().isEmpty()) {
                        content_error_layout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
                    } else {
                        content_error_layout.setSuccessViewShow();
                        // Runs only when at least one model is present: xcsm goes to the brief
                        // fragment and the whole response to the list fragment.
                        rentCarBriefInfoFragment.refreshView(response.getXcsm());
                        rentCarSpecialListFragment.refreshView(response);
                    }
                } else {
                    // On a business failure, the server's rtp text is passed along with the
                    // generic service-error message.
                    content_error_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                RentCarLogic.dismissDialog();
                // When the device is connected, a failure shows the system-exception view with a
                // refresh text. When it is not, the no-network view appears with a 去设置 button that
                // opens another screen through CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(RentCarSpecialModelListActivity.this)) {
                    content_error_layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    content_error_layout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    content_error_layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(RentCarSpecialModelListActivity.this);
                        }
                    });
                }
            }
        });
    }
}

/*
 * Lets the user fill in a custom travel demand on one of two pages, personal or company, and
 * submit it as an order. A ToolButton tab bar and a ViewPager are kept in step through the shared
 * currentPosition, which also routes budget and view refreshes to the matching fragment. On
 * submit, a "B2C" user who is not logged in as a member is sent to the login entry screen.
 * Otherwise the current page's fragment validates its input and fills one reused request object.
 * That request gets type "1" or "2" and is posted. A successful post offers a dialog to go back or
 * open the new demand's details.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelCustommadeFragmentAdapter;
import cn.fenritor.android.travel.fragment.TravelCustommadePersonalFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.CreateCustomTravelDemandOrderResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 定制旅行主Activity
 */
@ContentView(R.layout.travel_custommade_layout)
public class TravelCustomMadeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TopView
     */
    @ViewInject(R.id.travel_custommade_topview)
    TopView topView;
    /**
     * ToolButton
     */
    @ViewInject(R.id.travel_custommade_toolbutton)
    ToolButton toolButton;
    /**
     * ViewPager
     */
    @ViewInject(R.id.travel_custommade_viewpager)
    ViewPager viewpager;
    /**
     * SubmitButton
     */
    @ViewInject(R.id.travel_custommade_submitbtn)
    SubmitButton submitButton;
    /**
     * TravelCustommadeFragmentAdapter
     */
    private TravelCustommadeFragmentAdapter fragmentAdapter;
    /**
     * 个人fragment
     */
    TravelCustommadePersonalFragment personalFragment;
    /**
     * 公司fragment
     */
    TravelCustommadePersonalFragment corporateFragment;
    /**
     * Page order matters: index 0 is the personal fragment and index 1 the company fragment,
     * matching the tab order from initToolButton and the values of currentPosition.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * 0表示个人 1表示公司 默认个人
     */
    int currentPosition = 0;

    @Override
    public void initWidget() {
        // addFragment must run before the adapter is built, because the adapter is given the
        // fragments list.
        initTopView();
        addFragment();
        initToolButton();
        // One request object is created here and reused for every submit. Fields from an earlier
        // attempt remain unless the fragment's assemble methods overwrite them.
        request = new CreateCustomTravelDemandOrderRequest();
        fragmentAdapter = new TravelCustommadeFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentAdapter);
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelCustomMadeActivity.class);
                // A tab tap moves the pager to the tab's index. If the page actually changes,
                // onPageSelected runs next and refreshes the shown fragment.
                currentPosition = toolButton.getCurrentPosition();
                viewpager.setCurrentItem(currentPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, TravelCustomMadeActivity.class);
                // Swiping also updates the tab bar, so both controls and currentPosition agree
                // whichever one the user touched.
                toolButton.setCurrentItem(position);
                currentPosition = position;
                //刷新当前Fragment View
                refreshViewShow();
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        //刷新当前Fragment View
        refreshViewShow();
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    private void initToolButton() {
        toolButton.addTextTab("个人定制");
        toolButton.addTextTab("公司定制");

    }

    private void addFragment() {
        personalFragment = new TravelCustommadePersonalFragment();
        // Both pages use the same fragment class. What differs is the position later passed to
        // refreshCorporateNameView, 0 for the personal page and 1 for the company page.
        corporateFragment = new TravelCustommadePersonalFragment();
        fragments.add(personalFragment);
        fragments.add(corporateFragment);
    }

    /**
     * Forwards the budget values only to the fragment of the page now selected. The other page
     * keeps its old display.
     */
    public void refreshBudgetDataShow(String rjyk, int currentPlant) {
        if (this.currentPosition == 0) {
            personalFragment.refreshBudgetDataShow(rjyk, currentPlant);
        } else if (1 == this.currentPosition) {
            corporateFragment.refreshBudgetDataShow(rjyk, currentPlant);
        }
    }

    private void refreshViewShow() {
        if (this.currentPosition == 0) {
            // The fragment gets its own index, which lets one fragment class adapt its layout to
            // the personal or company page.
            personalFragment.refreshCorporateNameView(this.currentPosition);
        } else if (1 == this.currentPosition) {
            corporateFragment.refreshCorporateNameView(this.currentPosition);
        }
    }

    private void initTopView() {
        topView.setTitle("定制旅行");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    /**
     * 请求的参数
     */
    CreateCustomTravelDemandOrderRequest request;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        if (view.getId() == R.id.travel_custommade_submitbtn) {//提交订单
            // Only for travel type "B2C" is login required before submitting. For other types the
            // form is validated directly.
            if ("B2C".equals(apptraveltype) && CacheLoginMemberInfo.getLogin_status() != CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                jumpToWXEntryActivity();
            } else {
                if (this.currentPosition == 0) {//个人
                    // Both checks receive true. Because of &&, checkTravelBasicInfo runs only when
                    // checkInput has passed, and the request is filled and sent only when both
                    // pass.
                    if (personalFragment.checkInput(true) && personalFragment.checkTravelBasicInfo(true)) {//个人定制表单验证
                        personalFragment.assembleRequestParams(request);
                        personalFragment.assembleRequestTravelParams(request);
                        // The order type distinguishes the two pages: "1" for personal here, "2"
                        // for company below. It is set after the fragment fills the request, so
                        // the fragment's values cannot replace it.
                        request.setDdlx("1");
                        createCustomOrder();
                    }
                } else if (1 == this.currentPosition) {//公司
                    if (corporateFragment.checkInput(true) && corporateFragment.checkTravelBasicInfo(true)) {//公司定制表单验证
                        corporateFragment.assembleRequestParams(request);
                        corporateFragment.assembleRequestTravelParams(request);
                        request.setDdlx("2");
                        createCustomOrder();
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 跳转到微信登录
     */
    private void jumpToWXEntryActivity() {
        // Opens B2GEntryActivity with "type" and "model" both set to 0. This activity stays on the
        // back stack beneath it.
        Intent intent = new Intent(this, B2GEntryActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("model", 0);
        startActivity(intent);
    }

    /**
     * 定制旅行  -创建需求单
     */
    private void createCustomOrder() {
        // Posts the shared request as XML through RequestForJson with a progress dialog. The reply
        // is parsed as a CreateCustomTravelDemandOrderResponse.
        new ProgressDialog(TravelCustomMadeActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createCustomTravelDemandOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                final CreateCustomTravelDemandOrderResponse response = PraseUtils.parseJson(result, CreateCustomTravelDemandOrderResponse.class);
                // Only a successful reply gives feedback here. Otherwise the form stays as it was
                // and the user can submit again.
                if (response.isSuccess()) {
                    final CustomDialog customDialog = new CustomDialog(TravelCustomMadeActivity.this);
                    customDialog.setTitle("申请成功");
                    customDialog.setMessage("您的需求单提交成功! 稍后会有客服联系您");
                    customDialog.setLeftButton("返回首页", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, TravelCustomMadeActivity.class);
                            customDialog.dismiss();
                            // "返回首页" closes the dialog and this activity as well.
                            TravelCustomMadeActivity.this.finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    customDialog.setRightButton("查看需求单", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, TravelCustomMadeActivity.class);
                            //跳转订单详情
                            Intent intent = new Intent(TravelCustomMadeActivity.this, TravelCustomMadeOrderDetailsActivity.class);
                            // "查看需求单" opens the detail screen with the new demand's getXqdbh()
                            // value as "xqdbh". This activity stays open underneath.
                            intent.putExtra("xqdbh", response.getXqdbh());
                            startActivity(intent);
                            customDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    customDialog.showDialog();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

            }
        });
    }
}

/*
 * Shows the detail screen for one travel route product and lets the user book it, collect it or
 * add it to a local comparison list. loadData picks the route number from the launching intent or
 * from TravelCache and builds the request that initData sends; initData has to run after it. A
 * successful reply is kept on the activity and in TravelCache, and initUI fills the carousel,
 * introduction, score panel and a four-page pager only when that reply differs from the cached
 * one. Click handling flips collection state through a server call, flips comparison state in
 * local storage, and sends booking through a login screen when needed.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.AttractionDetails;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.android.travel.fragment.AttractionsBriefIntroductionFragment;
import cn.fenritor.android.travel.fragment.AttractionsDetailsDisplayTextFragment;
import cn.fenritor.android.travel.fragment.TravelDetailsFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetTripProductDetailRequest;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_attractions_details_activity)
public class TravelAttractionsDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.attractions_details_content_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.attractions_details_success_rly)
    RelativeLayout success_relativel;


    @ViewInject(R.id.attractions_details_topview)
    TopView topView;
    @ViewInject(R.id.attractions_details_inside_tool_button)
    ToolButton insideToolButton;

    @ViewInject(R.id.attractions_details_viewpager)
    ViewPager viewPager;


    @ViewInject(R.id.attractions_details_start_booking_btn)
    SubmitButton startBooking_btn;

    @ViewInject(R.id.attractions_details_collection_lly)
    LinearLayout collection_linearl;
    @ViewInject(R.id.attractions_details_collection_img)
    ImageView collection_img;

    @ViewInject(R.id.attractions_details_add_contrast_lly)
    LinearLayout add_contrast_linearl;
    @ViewInject(R.id.attractions_details_add_contrast_img)
    ImageView contrast_img;

    @ViewInject(R.id.travel_attractions_details_contrast_layout)
    FrameLayout contrast_btn;
    @ViewInject(R.id.travel_attractions_details_contrast_number)
    TextView contrast_number;


    @ViewInject(R.id.attractions_details_adv_carousel_lly)
    LinearLayout advCarousel_linearl;
    @ViewInject(R.id.attractions_details_brief_introduction_lly)
    LinearLayout briefIntroduction_linearl;

    @ViewInject(R.id.attractions_details_score_lly)
    LinearLayout score_linear;


    /**
     * Launch mode read from the "TYPE" extra; only the value 3 changes behaviour, making the route
     * number come from the "cpbh" extra.
     */
    int type;
    GetTripProductDetailRequest request;
    /**
     * Set from every parsed detail reply, successful or not; it stays null until the first reply
     * arrives, which the comparison click checks for.
     */
    GetTripProductDetailResponse response;

    /**
     * Picture URLs from the last applied reply; the first entry becomes the thumbnail sent with a
     * collect request.
     */
    ArrayList<String> image_list = new ArrayList<>();
    /**
     * Limits onResume to a single automatic fetch; later fetches come only from the error layout's
     * retry button.
     */
    boolean isFirst = true;

    private ArrayList<Fragment> fragmentList;

    /**
     * The three fixed fragments are created with the activity so the isAdded checks in initWidget
     * can see whether they are already attached.
     */
    AdvFragment advFragment = new AdvFragment();
    AttractionsBriefIntroductionFragment briefFragment = new AttractionsBriefIntroductionFragment();
    TravelScoreFragment scoreFragment = new TravelScoreFragment(0);


    FragmentManager fragmentManager;
    /**
     * Route number of the product shown; used as the request key, the comparison delete key and
     * the collect product id or number.
     */
    private String xlbh;
    /**
     * Mirrors the server's "sfsc" flag, where "1" means collected; it changes only after the
     * server confirms a collect or cancel.
     */
    private boolean isCollection = false;
    /**
     * Whether this route is in the local comparison store; recomputed on every resume.
     */
    private boolean isContrast = false;
    /**
     * Rebuilt on each collect click and filled by setCollectProductRequestParams before
     * collectProduct sends it.
     */
    CollectProductRequest collectProductRequest;
    String lowestPrice;

    /**
     * Builds the request, attaches the fixed fragments in one transaction and wires the title bar,
     * error layout, tabs and buttons; the network fetch itself waits for onResume.
     */
    @Override
    public void initWidget() {
        startBooking_btn.setOnClickListener(this);

        // Must run first so request holds the route number before any fetch, including a retry
        // from the error layout.
        loadData();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!advFragment.isAdded()) {
            // Any views already in the container are cleared before the fragment replaces them, so
            // the fragment's view is the only child.
            if (advCarousel_linearl.getChildCount() > 0) {
                advCarousel_linearl.removeAllViews();
            }
            transaction.replace(R.id.attractions_details_adv_carousel_lly,
                    advFragment);
        }

        if (!briefFragment.isAdded()) {
            if (briefIntroduction_linearl.getChildCount() > 0) {
                briefIntroduction_linearl.removeAllViews();
            }
            transaction.replace(
                    R.id.attractions_details_brief_introduction_lly,
                    briefFragment);
        }
        if (!scoreFragment.isAdded()) {
            if (score_linear.getChildCount() > 0) {
                score_linear.removeAllViews();
            }
            transaction
                    .replace(R.id.attractions_details_score_lly, scoreFragment);
        }
        transaction.commit();
        // 设置标题栏初始透明背景
        topView.setBackgroundResource(R.color.transparent);
        topView.setTittleLeftImgBackground(R.mipmap.travel_product_details_arrow_left);
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRightButtonBg(R.mipmap.travel_product_details_right_img);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
            }
        });
        // The success area is handed to the error layout, which then switches between it and the
        // failure view.
        contentErrorLayout.init(success_relativel, 1);
        contentErrorLayout.setLeftButtonOnclickListener(
                null,
                null,
                new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        // Retry repeats the same request, since request is built once and reused.
                        initData();
                    }
                });

        contentErrorLayout.setRightButtonOnclickListener(
                null,
                null,
                new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        finish();
                    }
                });
        // Tabs must exist before initUI wires the pager to them.
        initToolButton(insideToolButton);
        collection_linearl.setOnClickListener(this);
        add_contrast_linearl.setOnClickListener(this);
    }

    /**
     * Shows the comparison shortcut with a count badge when the stored history has entries,
     * otherwise hides it; for example, two saved products show "2", and a null or empty list hides
     * the shortcut.
     */
    private void initContrastLayout() {
        ArrayList<TravelContrastProductHistory> travelContrastProductHistoryList = TravelLogic.getContrastProductHistory();
        if (travelContrastProductHistoryList != null && travelContrastProductHistoryList.size() > 0) {
            contrast_btn.setVisibility(View.VISIBLE);
            SetViewUtils.setView(contrast_number,String.valueOf(travelContrastProductHistoryList.size()));
            contrast_btn.setOnClickListener(this);
        }else {
            contrast_btn.setVisibility(View.GONE);
        }
    }

    private boolean isHasAddContrast(){
      return   VeDbUtils.isHasAddContrast(xlbh);
    }

    /**
     * For example, TYPE 3 with cpbh "R1" sets xlbh to "R1" and stores it in TravelCache; any other
     * TYPE reuses the cached route number and writes it back unchanged.
     */
    private void loadData() {
        request = new GetTripProductDetailRequest();
        Intent intent = getIntent();
        type = intent.getIntExtra("TYPE", 0);
        if(type==3){
            xlbh = intent.getStringExtra("cpbh");
        }else{
            xlbh = TravelCache.getInstance().routeNumber ;
        }
        TravelCache.getInstance().routeNumber = xlbh;
        request.setXlbh(xlbh);
    }

    /**
     * Comparison state and the badge are refreshed on every resume, so changes made while this
     * screen was hidden show when it returns.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if (isFirst) {
            initData();
            isFirst = false;
        }
        initContrastLayout();
        isContrast = isHasAddContrast();
        refreshContrastButton();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Sends the route detail request under a progress dialog; a successful reply shows the content
     * and a transparent title bar, while a server error or a network failure shows the failure
     * view with an opaque title bar.
     */
    private void initData() {
        new ProgressDialog(this).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType())
                        .getTripProductDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {


                    @Override
                    public String onSuccess(String message) {
                        response = PraseUtils.parseJson(message,
                                GetTripProductDetailResponse.class);
                        // The reply is assigned to the field before this check, so a failed reply
                        // still replaces any earlier one.
                        if (response.isSuccess()) {
                            // 与缓存的路线详情相同时不重新布局
                            if (TravelCache.getInstance().response == null || ! TravelCache.getInstance().response.equals(response)) {
                                TravelCache.getInstance().response = response;
                                initUI();
                            }
                            // The content is shown even when initUI was skipped because the reply
                            // matched the cached one.
                            contentErrorLayout.setSuccessViewShow();
                            // 请求成功
                            topView.setBackgroundTransparent(true);
                        } else {
                            // The server's message text is shown on the failure view.
                            contentErrorLayout.setFailViewShow(response
                                    .getRtp());
                            // 请求失败
                            topView.setBackgroundTransparent(false);
                            contentErrorLayout.setOtherButtonOnclickListener("",
                                    null);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog progressDialog) {
                        // 网络失败
                        contentErrorLayout.setFailViewShow("网络异常,请重试!");
                        topView.setBackgroundTransparent(false);
                    }

                });
    }

    /**
     * Fills every section from response; the pager pages are added in the same order as the tabs
     * in initToolButton, because tab index and page index are used interchangeably.
     */
    private void initUI() {
        // 广告轮播
        image_list = TravelLogic.getPictureUrls(response.getPic());
        advFragment.initImgView(1,image_list);
        // 收藏
        isCollection = "1".equals(response.getSfsc()) ? true : false;
        refreshCollectionButton();
        // 简介
        briefFragment.initView(response);

        //评分
        scoreFragment.refreshView(response.getXlzp(), response.getCyrs(),
                response.getHpl());

        fragmentList = new ArrayList<>();

        //预定须知、退改规则、温馨提示
        ArrayList<AttractionDetails> subscritBook = new ArrayList<>();
        // Each text section is included only when its field is not blank, so a page may get an
        // empty list; for example, blank "ydxz" and "wxtx" with a non-blank "ttgz" give the
        // booking page a single 退改规则 entry.
        if (StringUtils.isNotBlank( response.getYdxz())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("预订须知");
            details.setContent(response.getYdxz());
            subscritBook.add(details);
        }
        if (StringUtils.isNotBlank(response.getTtgz())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("退改规则");
            details.setContent(response.getTtgz());
            subscritBook.add(details);
        }
        if (StringUtils.isNotBlank(response.getWxtx())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("温馨提示");
            details.setContent(response.getWxtx());
            subscritBook.add(details);
        }
        AttractionsDetailsDisplayTextFragment bookFragment = new AttractionsDetailsDisplayTextFragment(
                subscritBook);

        // The itinerary list goes to its fragment as returned, with no null or empty check here.
        ArrayList<TravelInfo> legslList = response.getXcxxjh();
        TravelDetailsFragment legsFragment = new TravelDetailsFragment(
                legslList);

        //产品特色
        ArrayList<AttractionDetails> productFeatures = new ArrayList<>();
        if (StringUtils.isNotBlank(response.getXlts())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("线路特色");
            details.setContent(response.getXlts());
            productFeatures.add(details);
        }
        AttractionsDetailsDisplayTextFragment productFragment = new AttractionsDetailsDisplayTextFragment(
                productFeatures);

        //服务项目
        ArrayList<AttractionDetails> serviceItems = new ArrayList<>();
        if (StringUtils.isNotBlank( response.getFwxm())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("服务项目");
            details.setContent(response.getFwxm());
            serviceItems.add(details);
        }
        if (StringUtils.isNotBlank( response.getBhxm())) {
            AttractionDetails details = new AttractionDetails();
            details.setTittle("不含项目");
            details.setContent(response.getBhxm());
            serviceItems.add(details);
        }

        AttractionsDetailsDisplayTextFragment serviceFragment = new AttractionsDetailsDisplayTextFragment(
                serviceItems);

        fragmentList.add(bookFragment);
        fragmentList.add(legsFragment);
        fragmentList.add(productFragment);
        fragmentList.add(serviceFragment);

        // A new adapter replaces the pager's pages each time initUI runs.
        viewPager.setAdapter(new CommonFragmentAdapter(
                getSupportFragmentManager(), fragmentList));
        // 设置不每次都销毁和加载Fragment，每次加载后缓存四个
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // Starts on the first page to match the tab selected in initToolButton.
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, TravelAttractionsDetailsActivity.class);
                // Keeps the tab strip in step when the user swipes between pages.
                insideToolButton.setCurrentItem(position);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Adds the four tabs in pager order and makes a tab click move the pager to that tab's index,
     * the reverse of the page listener in initUI.
     */
    private void initToolButton(final ToolButton toolButton) {
        toolButton.addTextTab("预订须知");
        toolButton.addTextTab("行程详情");
        toolButton.addTextTab("产品特色");
        toolButton.addTextTab("服务项目", false, Color.parseColor("#FF7E13"));
        toolButton.setCurrentItem(0);
        toolButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAttractionsDetailsActivity.class);
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Routes the booking, collect, comparison toggle and comparison list clicks; the analytics
     * calls wrap every branch, including ids with no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // Only the comparison list case uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            // 去填写
            case R.id.attractions_details_start_booking_btn:
                executeJump();
                break;
            // 收藏
            case R.id.attractions_details_collection_lly:
                // B2C needs a logged-in member before collecting, or it opens the login screen;
                // B2G sends the request without a login check; any other type does nothing.
                if ("B2C".equals(apptraveltype)) {
                    if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                        collectProductRequest = new CollectProductRequest();
                        // The current state picks the action: already collected sends type 2
                        // (cancel), otherwise type 1 (add).
                        if (isCollection) {
                            setCollectProductRequestParams(2);
                        } else {
                            setCollectProductRequestParams(1);
                        }
                    } else {
                        jumpToWXEntryActivity();
                    }
                } else if ("B2G".equals(apptraveltype)) {
                    collectProductRequest = new CollectProductRequest();
                    if (isCollection) {
                        setCollectProductRequestParams(2);
                    } else {
                        setCollectProductRequestParams(1);
                    }
                }
                break;
            // 加入对比
            case R.id.attractions_details_add_contrast_lly:
                // Ignored until a reply exists, because the saved record needs the route's name
                // and lowest price.
                if (response != null) {
                    if (!isContrast) {
                        isContrast = true;
                        // The record stores the route's number, name, lowest price and the current
                        // date string, while removal below deletes by xlbh.
                        VeDbUtils.saveOrUpdateTravelContrastProduct(new TravelContrastProductHistory(response.getXlbn(), response.getXlmc(), response.getZdjg(), VeDate.getStringDate()));
                    } else {
                        isContrast = false;
                        VeDbUtils.deleteContrastProduct(xlbh);
                    }
                    // Both the icon and the badge count change at once, so the shortcut appears or
                    // hides as the list grows or empties.
                    refreshContrastButton();
                    initContrastLayout();
                }
                break;
            // 对比页面
            case R.id.travel_attractions_details_contrast_layout:
                intent.setClass(this, TravelProductContrastListActivity.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Fills the shared collect request for type 1 (add, operation "A") or type 2 (cancel,
     * operation "D") and sends it; the product field set depends on the app type, so a type other
     * than B2C or B2G sets neither id nor number.
     */
    private void setCollectProductRequestParams(int type) {
        collectProductRequest.setCplx("0700");
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            collectProductRequest.setCpid(xlbh);
        } else if ("B2G".equals(VeApplication.getAppTravelType())) {
            collectProductRequest.setCpbh(xlbh);
        }
        collectProductRequest.setCpmc(TravelLogic.formatRouteNameParam(response.getXlmc()));
        // Only adding sends the thumbnail and lowest price; the thumbnail is left unset when there
        // are no pictures.
        if (1 == type) {
            collectProductRequest.setCzlx("A");
            if(image_list!=null&&image_list.size()>0){
                collectProductRequest.setTbtp(image_list.get(0));
            }
            collectProductRequest.setZdj(response.getZdjg());
        } else if (2 == type) {
            collectProductRequest.setCzlx("D");
        }
        collectProduct(type);
    }

    /**
     * Sends the collect request and flips isCollection only on a successful reply; a server error
     * shows its message and a network failure shows a retry toast, both leaving the state and icon
     * as they were.
     */
    private void collectProduct(final int type) {
        new ProgressDialog(this, false).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(collectProductRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String message) {
                        // This local reply shadows the activity's response field, which stays the
                        // route detail.
                        BaseResponse response = PraseUtils.parseJson(message, BaseResponse.class);
                        if (response.isSuccess()) {
                            if (1 == type) {
                                ToastUtils.Toast_default("收藏成功");
                                isCollection = true;
                            } else if (2 == type) {
                                ToastUtils.Toast_default("取消收藏");
                                isCollection = false;
                            }
                            refreshCollectionButton();
                        } else {
                            ToastUtils.Toast_default(response.getEmg());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog progressDialog) {
                        ToastUtils.Toast_default("网络异常,请重试!");
                    }
                }
        );
    }

    /**
     * Login route used by collecting; unlike executeJump it passes mode extras of 0 and no
     * B2C_JUMP target.
     */
    private void jumpToWXEntryActivity() {
        Intent intent = new Intent(this, B2GEntryActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("model", 0);
        intent.putExtra("B2G_JUMP", TravelQuerySearchActivity.class);
        startActivity(intent);
    }

    /**
     * 预订跳转
     */
    private void executeJump() {
        // Only B2C books from here: a logged-in user goes straight to the order form, otherwise
        // the login screen gets type 1 and both jump targets.
        if ("B2C".equals(VeApplication.getAppTravelType())) {
            if (CacheLoginMemberInfo.isLogin()) {
                startActivity(new Intent(this, TravelOrderEditActivity.class));
            } else {
                Intent intent = new Intent(this, B2GEntryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("B2C_JUMP", TravelOrderEditActivity.class);
                intent.putExtra("B2G_JUMP", TravelQuerySearchActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the order form directly; used when a returned result asks to skip member binding.
     */
    public void excuteJumpNotVip() {
        startActivity(new Intent(this, TravelOrderEditActivity.class));
    }

    /**
     * Request and result codes are ignored; only a returned intent whose "RESULT" extra is 2 opens
     * the order form, and a missing extra reads as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            int result = intent.getIntExtra("RESULT", 0);
            //未绑定会员跳转
            if (2 == result) {
                excuteJumpNotVip();
            }
        }
    }

    /**
     * Sets the collection icon from isCollection; called after initUI and after a confirmed
     * collect or cancel.
     */
    private void refreshCollectionButton() {
        if (isCollection) {
            collection_img.setImageResource(R.mipmap.travel_has_collection);
        } else {
            collection_img.setImageResource(R.mipmap.travel_collection);
        }
    }

    /**
     * Sets the comparison icon from isContrast; called on resume and after each toggle.
     */
    private void refreshContrastButton() {
        if (isContrast) {
            contrast_img.setImageResource(R.mipmap.contrast_choose);
        } else {
            contrast_img.setImageResource(R.mipmap.travel_add_contrast);
        }
    }


}

/*
 * Shows the details of one scenic spot named by the "scenerId" intent extra. initWidget calls
 * resquestData, and its success callback puts in the two detail fragments, caches the parsed
 * response in SceneryDetailsCacheUtils and calls refreshTitle, which sets the title, the collect
 * icon and the share action. The response field is shared state: the collect and share click
 * handlers read it at click time, and isStored mirrors the collected state shown on the top bar. A
 * guest who taps collect goes to B2GEntryActivity with request code 111, and a result for that
 * code reloads the details. Destroying the screen clears the hotel cache.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.SceneryDetailsFatherPageFragment;
import cn.fenritor.android.ticket.fragment.TicketSceneryDetailsContentFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.request.SceneryDetailsRequest;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 景区详情
 */
@ContentView(R.layout.ticket_scenery_details_layout)
public class TicketSceneryDetailsActivity extends BaseActivity {
    @ViewInject(R.id.scenery_details)
    LinearLayout scenery_details_lly;
    @ViewInject(R.id.scenery_details_topview)
    TopView scenery_details_tp;
    @ViewInject(R.id.scenery_details_content_layout)
    LinearLayout scenery_details_content_layout;
    @ViewInject(R.id.scenery_details_content_info_layout)
    public PullToRefreshScrollView scenery_details_content_info_lly;
    /**
     * Both fragments are created once with the activity, so each successful reload fills the
     * containers with the same instances.
     */
    public TicketSceneryDetailsContentFragment SceneryDetailsContentFragment = new TicketSceneryDetailsContentFragment();
    public SceneryDetailsFatherPageFragment sceneryDetailsFatherPageFragment = new SceneryDetailsFatherPageFragment();
    @ViewInject(R.id.scenery_details_error_deal)
    ContentErrorLayout contentErrorLayout;
    private SceneryDetailsRequest request;
    /**
     * Holds the last parsed detail response. Every success callback sets it, and the collect and
     * share handlers read it later, so they act on whatever was loaded most recently.
     */
    private SceneryDetailsResponse response;
    /**
     * Collected flag for the current member. refreshTitle sets it from the response's sfsc and the
     * collect callback in store sets it too; it drives the store icon.
     */
    boolean isStored;

    @Override
    public void initWidget() {
        scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED); //禁用下拉刷新
        scenery_details_content_info_lly.setVerticalScrollBarEnabled(false);
        resquestData();
        contentErrorLayout.init(scenery_details_content_info_lly, 1);//初始化错误处理界面
        // A retry from the error view repeats the whole load, including putting the fragments back
        // in on success.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                resquestData();
            }
        });
    }

    /**
     * 刷新标题栏
     */
    private void refreshTitle(String title) {
        if (StringUtils.isNotBlank(title))
            scenery_details_tp.setTitle(title);
        else
            scenery_details_tp.setTitle("景点详情");
        // An sfsc of "1" marks the spot collected and "0" marks it uncollected; any other value
        // leaves isStored as it was, for example from an earlier collect callback.
        if ("0".equals(response.getSfsc()))
            isStored = false;
        else if ("1".equals(response.getSfsc()))
            isStored = true;
        refreshStoreView(isStored);
        scenery_details_tp.setStoreButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // isStored being true means the item is already collected, so a click sends "D"
                // to remove it and otherwise sends "A" to add it.
                if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {//已登录
                    if (isStored)// 点击执行取消收藏
                        store("D");
                    else
                        //点击执行收藏
                        store("A");
                } else {//未登录,需先登录
                    // Guests go to the login entry screen. onActivityResult matches request code
                    // 111 and reloads the details, so sfsc then reflects the member who just
                    // logged in.
                    Intent intent = new Intent(TicketSceneryDetailsActivity.this, B2GEntryActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 111);
                }
            }
        });
        scenery_details_tp.setRightButtonBg(R.mipmap.share);
        scenery_details_tp.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The share uses the first image in tplb when there is one, else an empty image
                // address.
                String img = "";
                if (response.getTplb() != null && !response.getTplb().isEmpty()) {
                    img = response.getTplb().get(0).getTpdz();
                }
                // The link joins the server address stored under PropertiesUtil.WXXTFWDZ with the
                // page path and the jqid, ztbh and jdpf values; for jqid 12, ztbh 3 and jdpf 4.5
                // the query reads ?jqid=12&ztbh=3&jqpf=4.5&undefined.
                String url = SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ) + "/webs/mticket/showMore.jsp?jqid=" + response.getJqid()
                        + "&ztbh=" + response.getZtbh() + "&jqpf=" + response.getJdpf() + "&undefined";
                SharedUtils.showShareNomal(TicketSceneryDetailsActivity.this, response.getJqmc(), response.getJqjj(), img, url);
            }
        });
    }

    /**
     * 请求数据
     */
    public void resquestData() {
        // The spot id is read from the launching intent on every call, so retries and post-login
        // reloads query the same spot.
        String jqid = getIntent().getStringExtra("scenerId");
        request = new SceneryDetailsRequest();
        request.setJqid(jqid);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryScenicDetail(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // This overwrites the shared response even when parsing yields nothing or
                        // the server reports an error, which the null checks below allow for.
                        response = PraseUtils.parseJson(result, SceneryDetailsResponse.class);
                        if (response != null && response.isSuccess()) {
                            if (response != null) {
                                contentErrorLayout.setSuccessViewShow();
                                // One transaction fills both containers on each success.
                                getSupportFragmentManager().beginTransaction().replace(R.id.scenery_details, sceneryDetailsFatherPageFragment).replace(R.id.scenery_details_content_layout, SceneryDetailsContentFragment).commit();
                                SceneryDetailsCacheUtils.setSceneryDetailsResponseResponse(response);
                                // refreshTitle runs only here, after a successful parse, so its
                                // reads of response see a loaded value.
                                refreshTitle(response.getJqmc());
                            }
                        } else {
                            // A server-side failure shows the service error view with the server's
                            // rtp message, or an empty message when nothing was parsed.
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response != null ? response.getRtp() : "");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {
                        // Transport failures pick the icon by connectivity: a connected device
                        // gets the system exception view with a refresh hint, otherwise the
                        // no-network view; msg is shown in both cases.
                        if (CommonlyLogic.isNetworkConnected(TicketSceneryDetailsActivity.this)) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        }
                        contentErrorLayout.setOtherButtonOnclickListener("", null);
                    }
                });
    }

    /**
     * 收藏
     */
    private void store(final String czlx) {
        // czlx is "A" to add and "D" to remove, as chosen by the top-bar handler. When response is
        // null the request is still sent, with none of its fields set.
        CollectProductRequest request = new CollectProductRequest();
        if (response != null) {
            // apptraveltype decides which field carries the spot id: cpid for "B2C", cpbh for
            // "B2G", and neither for any other value.
            if ("B2C".equals(apptraveltype)) {
                request.setCpid(response.getJqid());
            } else if ("B2G".equals(apptraveltype)) {
                request.setCpbh(response.getJqid());
            }

            request.setCplx("0800");
            request.setCzlx(czlx);
            request.setCpmc(response.getJqmc());
            request.setZdj(response.getPj_jqxsj());
            // The thumbnail is set only when the first image has a non-blank address.
            if (response.getTplb() != null && !response.getTplb().isEmpty() && StringUtils.isNotBlank(response.getTplb().get(0).getTpdz()))
                request.setTbtp(response.getTplb().get(0).getTpdz());
        }
        // The callback's flag becomes the new collected state and repaints the icon, so isStored
        // and the icon stay in step.
        CommonlyLogic.collectProductNet(this, request, new ResultImpl() {
            @Override
            public void onResult(boolean isStored) {
                TicketSceneryDetailsActivity.this.isStored = isStored;
                refreshStoreView(isStored);
            }
        });
    }

    /**
     * 刷新收藏按钮图标
     */
    private void refreshStoreView(boolean isStored) {
        if (isStored)
            scenery_details_tp.setRightStoreButtonBg(R.mipmap.has_store);
        else
            scenery_details_tp.setRightStoreButtonBg(R.mipmap.store);
    }

    /**
     * 在activity结束返回的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data for request code 111, the login started from the collect
        // button, triggers a reload; a result with no data leaves the page as it is.
        if (data != null && 111 == requestCode) {
            resquestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the whole HotelCache singleton when this screen is destroyed.
        HotelCache.getInstance().cleanAllData();
    }

}

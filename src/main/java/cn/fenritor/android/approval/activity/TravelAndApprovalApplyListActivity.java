/*
 * Activity that shows a paged, pull-to-refresh list of travel application forms and lets the user
 * add a form, switch between the personal and all-forms scopes, and open a filter screen. The
 * request field holds the scope, the filters and the paging window. doRequest either resets to the
 * first page or fetches the next page. On a reset the parsed response is stored, and its form list
 * becomes the one list that later pages are appended to and that the adapter shows. Scope
 * switches, filter results and every onResume all call doRequest(true), so the list is reloaded
 * from the first page.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyListResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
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
 * 出差申请单列表
 */
@ContentView(R.layout.travelandapproval_applylist_layout)
public class TravelAndApprovalApplyListActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;

    TravelAndApprovalApplyListAdapter adapter;

    private List<TravelAndApprovalApplyListinfos> list;
    /**
     * First-page response whose form list grows as more pages load; null means no first page is
     * held, and doRequest(true) clears it before each reload.
     */
    TravelAndApprovalApplyListResponse response;
    /**
     * Carries the scope, paging start and count, and filter conditions; the filter screen can
     * replace this object entirely.
     */
    TravelAndApprovalApplyListRequest request;

    @Override
    public void initWidget() {
        // The scope is set from currentList, whose initializer "1" has already run, so the first
        // load uses the scope of the 个人单据 button.
        request = new TravelAndApprovalApplyListRequest();
        request.setCxfwlx(currentList);

        initTopView();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // The empty-state button opens the add-form screen, the same target as the bottom submit
        // button.
        errorLayout.setCommonLeftButtonLayout("新增出差申请单", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, TravelAndApprovalAddApplyActivity.class);
                startActivity(intent);
            }
        }, null);
        list = new ArrayList<>();
        adapter = new TravelAndApprovalApplyListAdapter(this, list);
        listView.setAdapter(adapter);
        // The 10dp gap between rows is converted to pixels for the current screen density.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10.0F));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no first page saved (its load failed or is still under way) there is
                // nothing to page from, so the pull loads the first page.
                doRequest(response == null);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyListActivity.class);
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, TravelAndApprovalAddApplyActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Reloading on every resume makes the first display load data and refreshes the list after
        // returning from the add-form or filter screens.
        doRequest(true);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * A reset asks for items 0 to 19 and re-enables pulling in both directions. Otherwise paging
     * starts at the number of rows shown and asks for at most 20 more. For example, with sjzts
     * "45" and 40 rows shown, start is 40 and count is 45-40=5. Integer.parseInt throws if sjzts
     * is not numeric.
     */
    private void doRequest(final boolean isClear) {
        if (isClear) {
            response = null;
            request.setStart(0);
            request.setCount(20);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            request.setStart(adapter.getCount());
            int sub = Integer.parseInt(response.getSjzts()) - adapter.getCount();
            if (sub > 20) {
                request.setCount(20);
            } else {
                request.setCount(sub);
            }
        }
        // Switches back to the list view before the call, so an earlier error view does not stay
        // over fresh data.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList2(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // Ends the pull spinner whether or not the server reports success.
                listView.onRefreshComplete();
                TravelAndApprovalApplyListResponse r = PraseUtils.parseJson(result, TravelAndApprovalApplyListResponse.class);
                if (r.isSuccess()) {
                    if (isClear) {
                        // Only a reset stores the whole response. Its sqdjh list is the list that
                        // later pages are added to.
                        response = r;
                        List<TravelAndApprovalApplyListinfos> temp = response.getSqdjh();
                        // An empty first page shows the no-data view together with the add-form
                        // button.
                        if (temp == null || temp.isEmpty()){
                            errorLayout.setButtonsVisible(true);
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                        }
                    } else {
                        List<TravelAndApprovalApplyListinfos> temp = r.getSqdjh();
                        if (temp == null || temp.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        } else {
                            // Later pages are appended to the stored response's list, not kept in
                            // r. Because of this, the adapter always receives the full accumulated
                            // list.
                            response.getSqdjh().addAll(temp);
                        }
                    }
                    adapter.update(response.getSqdjh());
                    // When the rows shown reach the server total, pull-up is turned off. For
                    // example, pages of 20+20+5 against sjzts "45" give 45 rows, so only pull-down
                    // stays active.
                    if (adapter.getCount() == Integer.parseInt(response.getSjzts())) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A server-side failure hides the error-layout buttons. A reset shows the
                    // service-error text plus the server's rtp message, while a failed load-more
                    // shows its own message.
                    errorLayout.setButtonsVisible(false);
                    if (isClear) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), r.getRtp());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "加载更多数据失败！");
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // A transport failure while loading more only ends the spinner, so the rows
                // already shown stay visible.
                if (isClear) {
                    errorLayout.setButtonsVisible(false);
                    // The connectivity check picks the image and text: a refresh prompt when a
                    // network is present, the no-network image when it is not.
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalApplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }
            }
        });
    }

    /**
     * "1" is the scope sent for the 个人单据 button and "" the scope for 全部单据.
     */
    private String currentList = "1";

    private void initTopView() {
        submitButton.setText("新增出差申请单");
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

            @Override
            public void onClick() {
                // Switching scope reloads from the first page. It then refreshes the filter
                // marker, because the filters on request still apply.
                currentList = "1";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

            @Override
            public void onClick() {
                currentList = "";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalApplyListActivity.this, OrderListScreenActivity.class);
                // The current request is passed along so the filter screen starts from the filters
                // already in force. Request code 200 is matched in onActivityResult.
                intent.putExtra("TYPE", 23);
                intent.putExtra("TravelAndApprovalApplyListRequest", request);
                startActivityForResult(intent, 200);
            }

        });
    }

    /**
     * 刷新筛选提示
     */
    public void refreshScreenNotice(boolean isShow) {
        // The marker beside the 筛选 text is shown when the request reports active filter
        // conditions.
        topView.setRighttextNoticeShow(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for code 200 that carry a request object are applied. That object replaces
        // the current request, updates the marker and triggers a first-page reload.
        if (requestCode == 200) {
            if (data != null) {
                TravelAndApprovalApplyListRequest returned = (TravelAndApprovalApplyListRequest) data.getSerializableExtra("TravelAndApprovalApplyListRequest");
                if (returned != null) {
                    request = returned;
                    refreshScreenNotice(request.isScreeningCondition());
                    doRequest(true);
                }
            }
        }
    }
}

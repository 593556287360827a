/*
 * Shows a paged, pull-to-refresh list of borrow documents fetched from the server, with tabs for
 * personal or all documents, a filter screen and an entry to add a new document. initWidget and
 * initTopView wire every trigger (resume, tab switch, pull gestures, return from the add or filter
 * screen) into doRequest. doRequest either restarts paging or asks for the next page. Its callback
 * keeps the accumulated rows inside borrowlistResponse and hands them to the adapter. Two pieces
 * of state are shared by all paths: borrowlistRequest, which carries the scope, paging window and
 * filter conditions, and borrowlistResponse, which holds the total row count and the rows loaded
 * so far.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowListResponse;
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
 * 类描述：借款单列表
 */
@ContentView(R.layout.travelandapproval_applylist_layout)
public class TravelAndApprovalBorrowListActivity extends BaseActivity {

    /*----------------控件---------------*/
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;//top布局

    /**
     * Overlays list_layout, and shows the empty, server-error or network-error view in place of
     * the list.
     */
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;//错误布局

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;//列表

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;

    /*----------------数据实体-----------*/
    TravelAndApprovalBorrowListAdapter adapter;
    /**
     * One request object is reused for every page, and doRequest rewrites its start and count each
     * time. It is replaced as a whole when the filter screen returns.
     */
    TravelAndApprovalBorrowListRequest borrowlistRequest;
    /**
     * Set from the first page of each refresh, and later pages are appended into its list. It is
     * therefore the only source of the rows and of the total sjzts. It is null from the start of a
     * refresh until that refresh succeeds.
     */
    TravelAndApprovalBorrowListResponse borrowlistResponse;

    /*--------数据集合---------*/
    private List<TravelAndApprovalBorrowListinfos> list;

    /*-------- 默认个人、全部 ---------*/
    private String currentList = "1";
    @Override
    public void initWidget() {
        // Created before initTopView because the tab listeners write the scope into this request.
        borrowlistRequest = new TravelAndApprovalBorrowListRequest();
        borrowlistRequest.setCxfwlx(currentList);
        initTopView();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // The empty-state button opens the add screen with request code 100, the same as
        // submitButton, so coming back from either reloads the list.
        errorLayout.setCommonLeftButtonLayout("新增借支单", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent1 = new Intent(TravelAndApprovalBorrowListActivity.this, TravelAndApprovalAddBorrowActivity.class);
                intent1.putExtra("isEdit", false);
                startActivityForResult(intent1, 100);
            }
        }, null);
        // Converts 10dp to pixels for the gap between cards.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
        // OnRefreshListener2 separates the two gestures: pull-down restarts from row 0, and
        // pull-up fetches the page after the rows already shown.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        // Only the initial backing list. After the first success the adapter is given
        // borrowlistResponse's list instead.
        list = new ArrayList<>();
        adapter = new TravelAndApprovalBorrowListAdapter(TravelAndApprovalBorrowListActivity.this, list);
        listView.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalBorrowListActivity.class);
                Intent i = new Intent(TravelAndApprovalBorrowListActivity.this, TravelAndApprovalAddBorrowActivity.class);
                i.putExtra("isEdit", false);
                startActivityForResult(i, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Reloads the first page whenever the screen becomes visible, including after returning
        // from the add or filter screen.
        doRequest(true);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 (add screen) refreshes whatever the result code. Code 200 (filter screen)
        // replaces the request, scope and conditions included, with the edited copy sent back.
        if (requestCode == 100) doRequest(true);
        else if (requestCode == 200 && data != null){//筛选返回
            // Read under the same class-simple-name key used when the request was sent out in
            // initTopView.
            borrowlistRequest = (TravelAndApprovalBorrowListRequest) data.getSerializableExtra(TravelAndApprovalBorrowListRequest.class.getSimpleName());
            if(borrowlistRequest != null) {
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());
                doRequest(true);
            }
        }
    }
    /**
     * 加载列表数据
     * @param isClear false，上拉加载；true，下拉刷新
     */
    private void doRequest(final boolean isClear) {
        // A refresh resets the window to rows 0 to 19 and drops the old response.
        if (isClear) {
            borrowlistRequest.setStart(0);
            borrowlistResponse = null;
            // Turns pull-up back on, because it is switched off once every row has been loaded.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            borrowlistRequest.setCount(20);
        } else {
            // The next page starts after the rows already shown. Example: total "45" with 40 shown
            // gives start 40 and count 45 - 40 = 5. With 20 shown, 25 remain, so count is capped
            // at 20.
            borrowlistRequest.setStart(adapter.getCount());
            int currentCount = Integer.parseInt(borrowlistResponse.getSjzts()) - adapter.getCount();//剩余未加载条数
            if (currentCount > 20) //设置最大值为20
                borrowlistRequest.setCount(20);
            else borrowlistRequest.setCount(currentCount);
        }
        // Hides any earlier empty or error view before the new request runs.
        errorLayout.setSuccessViewShow();
        ProgressDialog pd = new ProgressDialog(TravelAndApprovalBorrowListActivity.this, true, true);
        // The request is serialized to XML and sent under the app's travel type.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestList(borrowlistRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String responseStr) {
                        // Stops the pull spinner before any branch, so it never stays spinning.
                        listView.onRefreshComplete();
                        TravelAndApprovalBorrowListResponse response = PraseUtils.parseJson(responseStr, TravelAndApprovalBorrowListResponse.class);
                        if (response.isSuccess()) {
                            // On a refresh the new response replaces the old one. An empty list
                            // shows the no-data view with its add button visible.
                            if (isClear) {
                                borrowlistResponse = response;
                                List<TravelAndApprovalBorrowListinfos> gcdtzjh = borrowlistResponse.getJzdjh();
                                if (gcdtzjh == null || gcdtzjh.isEmpty()) {
                                    errorLayout.setButtonsVisible(true);
                                    errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                                }
                            } else {
                                // Rows from a later page are appended in place to the stored
                                // response's list, so the adapter update below receives the whole
                                // accumulated list.
                                List<TravelAndApprovalBorrowListinfos> gcdtzjh = response.getJzdjh();//当前请求返回的数据列表
                                if (gcdtzjh == null || gcdtzjh.isEmpty()) ToastUtils.Toast_default("暂无更多数据！");
                                else borrowlistResponse.getJzdjh().addAll(gcdtzjh);
                            }
                            adapter.update(borrowlistResponse.getJzdjh());//刷新列表
                            // When the shown count reaches the total, only pull-down remains.
                            // Example: pages of 20, 20 and 5 rows against a total of 45 end at 45,
                            // and pull-up is disabled.
                            if (adapter.getCount() == Integer.parseInt(borrowlistResponse.getSjzts()))
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置下拉刷新
                        } else {
                            // When the server reports failure, a failed refresh replaces the list
                            // with the error view and the server message rtp. A failed page keeps
                            // the rows and only shows a toast.
                            errorLayout.setButtonsVisible(false);
                            if (isClear) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                            } else {
                                ToastUtils.Toast_default("下拉刷新请求数据失败！");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // A transport failure changes the view only on a refresh. A failed page
                        // leaves the loaded rows with no message. The icon depends on whether a
                        // network connection exists.
                        if (isClear){
                            errorLayout.setButtonsVisible(false);
                            if (CommonlyLogic.isNetworkConnected(TravelAndApprovalBorrowListActivity.this)) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            }
                        }
                    }
                });
    }


    /**
     * 设置top布局的一些东西
     */
    private void initTopView(){
        // Labelled the same as the empty-state button; both open the add screen.
        submitButton.setText("新增借支单");
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                // Scope "1" is the personal tab and "" is the all tab. Both restart paging, and
                // the filter marker is refreshed because the conditions stay in the request across
                // tab switches.
                currentList = "1";
                borrowlistRequest.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());//刷新筛选提示
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                currentList = "";
                borrowlistRequest.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(borrowlistRequest.isScreeningCondition());//刷新筛选提示
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Passes the current request so the filter screen starts from the current
                // conditions. The edited copy comes back through request code 200.
                Intent intent2screen = new Intent(TravelAndApprovalBorrowListActivity.this,
                        OrderListScreenActivity.class);
                intent2screen.putExtra("TYPE", 25);
                intent2screen.putExtra(TravelAndApprovalBorrowListRequest.class.getSimpleName(), borrowlistRequest);
                startActivityForResult(intent2screen, 200);
            }
        });

    }

    /**
     * 刷新topview筛选键的提示
     */
    public void refreshScreenNotice(boolean isShow){
        // Marks the filter button when the request holds filter conditions.
        topView.setRighttextNoticeShow(isShow);
    }
}

/*
 * Shows a paged, pull-to-refresh list of reimbursement forms, fetched with a request object that
 * carries the query scope, the screening filters and the paging window. A full reload goes through
 * doRequest(true), which is triggered by onResume, by the two scope tabs, by a new-form result or
 * by a returned screening request. Pulling up calls doRequest(false), which appends the next page
 * to the list held in the stored full-load response. The adapter is refreshed from that stored
 * list, and the error layout switches between the list, an empty state with create buttons, and
 * failure messages.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimbursementListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementListResponse;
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
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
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

@ContentView(value = R.layout.travelandapproval_reimbursement_list_layout)
public class TravelAndApprovalReimbursementListActivity extends BaseActivity {

    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;

    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    @ViewInject(value = R.id.travelandapproval_bussinesstrip_add_submitbtn)
    SubmitButton add_submitbtn;

    /**
     * Holds the response of the latest successful full load. Page loads append into its list, and
     * its sjzts total drives paging.
     */
    TravelAndApprovalReimbursementListResponse response;

    /**
     * Shared query object whose scope, screening fields and start/count are changed in place
     * before each call. It is replaced as a whole when the screening screen returns one.
     */
    TravelAndApprovalReimbursementListRequest request;

    TravelAndApprovalReimbursementListAdapter adapter;

    @ViewInject(value = R.id.travelandapproval_bussinesstrip_supply_submitbtn)
    SubmitButton supply_submitbtn;
    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;

    @ViewInject(value = R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;

    //个人单据；全部单据
    private String currentList = "1";

    // Counts full loads, so a page load started before the latest full load is dropped.
    private int requestSerial = 0;

    /**
     * Initial backing list for the adapter. After a success, the adapter is updated with the
     * stored response's list.
     */
    List<TravelAndApprovalReimbursementListinfos> reimbursementListinfoses;

    @Override
    public void initWidget() {
        request = new TravelAndApprovalReimbursementListRequest();
        // Scope value "1" selects personal forms. The right tab sets it to an empty string for all
        // forms.
        request.setCxfwlx(currentList);
        initTopView();
        errorLayout.init(list_layout, 1);
        errorLayout.setErrorXianShow(false);
        // These buttons show in the empty state, when a full load returns no rows. The left one
        // opens a new form with result code 100, so the list reloads on return. The right one
        // opens the supplementary list without waiting for a result.
        errorLayout.setCommonLeftButtonLayout("新增报销单", "差旅补录单", new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalNWEAddExpenseActivity.class);
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 100);
            }
        }, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);

            }
        });
        reimbursementListinfoses = new ArrayList<TravelAndApprovalReimbursementListinfos>();
        adapter = new TravelAndApprovalReimbursementListAdapter(this, reimbursementListinfoses);
        // The 10dp divider is converted to pixels so the spacing matches across screen densities.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
        listView.setAdapter(adapter);
        // Pull-down reloads from the first row. Pull-up appends rows and can only happen while the
        // mode is BOTH.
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


        supply_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimbursementListActivity.class);
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        add_submitbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimbursementListActivity.class);
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalNWEAddExpenseActivity.class);
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        refreshScreenNotice(request.isScreeningCondition());
    }

    /**
     * Last chosen position in the type dialog, so the dialog reopens with that item preselected.
     */
    int index = 0;

    private void showTypeDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        final String[] types = new String[]{"99004", "99006"};//(99004差旅费，99006日常费用)
        customDialog.setSingleItems(new String[]{"差旅费用报销单", "日常费用报销单"}, index, true, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, TravelAndApprovalReimbursementListActivity.class);
                index = position;
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalNWEAddExpenseActivity.class);
                intent.putExtra("isEdit", false);
                // The chosen position indexes the parallel types array, so both arrays must keep
                // the same length and order.
                intent.putExtra("TYPE", types[position]);
                startActivityForResult(intent, 100);
                customDialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setType(1);
        customDialog.showDialogBottom();
    }


    @Override
    protected void onResume() {
        // Each resume starts a full reload, so returning from any opened screen refreshes the
        // list. For screens launched for a result, onActivityResult runs first, so a return with
        // request code 100 starts two full loads.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        doRequest(true);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * With isClear true it restarts from row 0 with a 20-row window. With false it asks for the
     * rows after those already shown and reads the server total from the stored response, so it
     * needs an earlier successful full load.
     */
    private void doRequest(final boolean isClear) {
        if (isClear) {
            requestSerial++;
            // Cleared so that only the new full load's response becomes the list that later pages
            // append to.
            response = null;
            request.setStart(0);
            request.setCount(20);
            // Turns pull-up back on, since an earlier load may have disabled it after reaching the
            // total.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            request.setStart(adapter.getCount());
            // The total row count arrives as a string, and a non-numeric value makes parseInt
            // throw.
            int zcount = Integer.parseInt(response.getSjzts());
            int acount = adapter.getCount();
            int ccount = zcount - acount;
            // The window holds at most 20 rows. With a total of 45 and 40 rows shown, start is 40
            // and count is 5; with 20 shown, count is 20.
            if (ccount > 20) {
                request.setCount(20);
            } else {
                request.setCount(ccount);
            }
        }
        errorLayout.setSuccessViewShow();
        // Captured so the callback can tell whether a full load began after this request was sent.
        final int serial = requestSerial;
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .getExpenseAccountList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String string) {
                // The pull indicator stops before the staleness check, so a dropped page load
                // still ends the refresh animation.
                listView.onRefreshComplete();
                // Only page loads are discarded when stale; a full load always applies its result.
                if (!isClear && serial != requestSerial) {
                    return null;
                }
                // This local response shadows the field, and only a full load stores it.
                TravelAndApprovalReimbursementListResponse response = PraseUtils.parseJson(string, TravelAndApprovalReimbursementListResponse.class);
                if (response.isSuccess()) {


                    if (isClear) {
                        TravelAndApprovalReimbursementListActivity.this.response = response;
                        List<TravelAndApprovalReimbursementListinfos> listYePt = TravelAndApprovalReimbursementListActivity.this.response.getBxdjh();
                        if (listYePt == null || listYePt.isEmpty()) {
                            errorLayout.setButtonsVisible(true);
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                        }
                    } else {
                        List<TravelAndApprovalReimbursementListinfos> listYePt = response.getBxdjh();
                        if (listYePt == null || listYePt.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        if (listYePt != null) {
                            // Appends into the stored response's list, which is the list handed to
                            // the adapter next.
                            TravelAndApprovalReimbursementListActivity.this.response.getBxdjh().addAll(listYePt);
                        }
                    }
                    adapter.update(TravelAndApprovalReimbursementListActivity.this.response.getBxdjh());
                    //判断是否全部加载完毕
                    int count = adapter.getCount();
                    int zcount = Integer.parseInt(TravelAndApprovalReimbursementListActivity.this.response.getSjzts());
                    if (count == zcount) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A failure reported by the server hides the create buttons. A full load shows
                    // the service error with the response's rtp detail, and a page load shows a
                    // load-more failure view.
                    errorLayout.setButtonsVisible(false);
                    if (isClear) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "加载更多数据失败！");
                    }
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                listView.onRefreshComplete();
                // A network failure on a page load only ends the refresh and leaves the shown rows
                // in place. A full load picks its icon by connectivity.
                if (isClear) {
                    errorLayout.setButtonsVisible(false);
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalReimbursementListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }
            }
        });
    }

    private void initTopView() {
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

            @Override
            public void onClick() {
                // Switching tabs keeps any screening fields in the request and changes only the
                // scope before reloading.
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
                Intent i = new Intent(TravelAndApprovalReimbursementListActivity.this,
                        OrderListScreenActivity.class);
                // Sends the current request so the screening screen starts from it. Result code
                // 200 brings back the edited one.
                i.putExtra("TYPE", 22);
                i.putExtra("TravelAndApprovalReimbursementListRequest", request);
                startActivityForResult(i, 200);
            }
        });
    }

    public void refreshScreenNotice(boolean isn) {
        topView.setRighttextNoticeShow(isn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every new-form launch here uses 100, and the list reloads whatever the result code is.
        if (requestCode == 100) {
            doRequest(true);
        } else if (requestCode == 200) {
            // Missing data, or data without a request, leaves the filters and the list unchanged.
            if (data == null)
                return;
            TravelAndApprovalReimbursementListRequest screenRequest = (TravelAndApprovalReimbursementListRequest) data
                    .getSerializableExtra("TravelAndApprovalReimbursementListRequest");
            if (screenRequest != null) {
                // Replaces the whole request, so the scope also comes from the returned object.
                // doRequest then resets start and count.
                request = screenRequest;
                refreshScreenNotice(request.isScreeningCondition());
                doRequest(true);
            }
        }

    }
}

/*
 * Shows a paged, pull-to-refresh expandable list of reimbursable application forms, where the user
 * checks cost entries and sees a running total before confirming. initWidget wires the error
 * layout, list adapter, top filter fragment and bottom price fragment, and onResume starts the
 * first load once. doRequest fetches a page, pre-checks entries whose business numbers match the
 * incoming selection, and hands the page to the adapter. setBottom then rebuilds the bottom bar
 * from the adapter's selection, and refreshPrice sums the checked amounts. The request object is
 * shared state: every load mutates its paging fields, and the filter screen's result replaces it.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyExpandaleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 申请单
 */
@ContentView(R.layout.travelandapproval_reimburse_applylist_layout)
public class TravelAndApprovalNewReimbursementApplyListActivity extends BaseActivity {
    /**
     * Gets the request through its arguments, and after each successful load it is handed the
     * current request again through refreshRequest.
     */
    ApprovalTopButtonsFragment approvalTopButtonsFragment;
    CommonBottomPriceFragment bottomPriceFragment;
    /**
     * One instance is reused for every load; setBottom overwrites its view and buttons, and
     * refreshPrice overwrites its price.
     */
    BottomPriceInfo bottomPriceInfo;
    /**
     * Starts as the "seletlist" intent extra, or an empty list, and drives the pre-checking in
     * doRequest; after each successful load setBottom points it at the adapter's seleceList.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList;
    /**
     * Holds the "model" list returned by the detail screen, which is passed straight back to this
     * activity's caller.
     */
    List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
    TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;
    public TravelAndApprovalApplyExpandaleAdapter adapter;
    @ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_top_layout)
    LinearLayout top_layout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshExpandableListView listView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    /**
     * Paging state: start is the offset of the last requested page, count is the page size, and
     * total is the server's record count from the last successful response.
     */
    int start = 0;
    int count = 20;
    int total;
    /**
     * Lets onResume trigger the initial load only once, not every time the activity comes back to
     * the foreground.
     */
    boolean isFirst = true;
    TravelAndApprovalGetReimburseListRequest request;
    /**
     * Read from the "TAG" extra with a default of 0, and forwarded unchanged to the detail screen.
     */
    public int tag;

    /**
     * The fragments and price info are created here so they exist before initWidget attaches them
     * and registers callbacks.
     */
    public TravelAndApprovalNewReimbursementApplyListActivity() {
        bottomPriceFragment = new CommonBottomPriceFragment();
        approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
        bottomPriceInfo = new BottomPriceInfo();
    }

    @Override
    public void initWidget() {
        initTopView();
        tag = getIntent().getIntExtra("TAG", 0);
        selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
        if (selectList == null) {
            selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        }
        request = new TravelAndApprovalGetReimburseListRequest();
        request.setRqlx("2");
        errorLayout.init(listView, 1);
        // The right error button closes the screen, and the left one retries from the first page.
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // doRequest's parameter shadows this field, so the field must be reset here to
                // keep later pull-up offsets correct.
                start = 0;
                doRequest(start, false);
            }
        });
        // Starts empty and is filled only through adapter.update in doRequest.
        adapter = new TravelAndApprovalApplyExpandaleAdapter(this, new ArrayList<>(), listView);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setChildDivider(getResources().getDrawable(R.color.light_grey_bg));
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.color.light_grey_bg));
        listView.getRefreshableView().setDividerHeight(20);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A pull-down always reloads page one and replaces the list, because isAdd is
                // false.
                start = 0;
                doRequest(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // start advances before the bound check. With count 20 and total 45, pulls load
                // start 20 and then 40; the next pull sets start to 60 and only shows the toast. A
                // pull-down after that reloads from 0.
                start = start + count;
                if (total > start) {
                    doRequest(start, true);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // Ends the refresh indicator even though no request is made, so the pull does
                    // not stay spinning.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // The top fragment receives the same type 26 and request object that the filter screen
        // receives in initTopView.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 26);
        bundle.putSerializable("TravelAndApprovalGetReimburseListRequest", request);
        approvalTopButtonsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.travelandapproval_reimbursement_top_layout, approvalTopButtonsFragment).commit();
        approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
    }

    /**
     * The top-buttons fragment calls this to reload from the first page after it changes the
     * request.
     */
    private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {
        @Override
        public void refreshViewData() {
            start = 0;
            doRequest(0, false);
        }
    };

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Returning from the detail or filter screens does not reload here; onActivityResult
        // starts those reloads itself.
        if (isFirst) {
            isFirst = false;
            doRequest(start, false);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * The start parameter shadows the paging field; callers reset the field before loading the
     * first page. isAdd tells the adapter to append rather than replace the list.
     */
    private void doRequest(final int start, final boolean isAdd) {
        // The shared request is mutated in place, so the top fragment and filter screen see the
        // latest start, count and ddlx values.
        request.setStart(start);
        request.setCount(count);
        request.setDdlx("99001");
        // Clears any earlier error or no-data view before loading, so a retry shows the list area
        // again.
        errorLayout.setSuccessViewShow();
        ProgressDialog pd = new ProgressDialog(this, true, true);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(result, TravelAndApprovalGetReimburseListResponse.class);
                if (response.isSuccess()) {
                    // sjzts must be a decimal integer string; the pull-up handler compares it with
                    // start to decide whether more pages exist.
                    total = Integer.parseInt(response.getSjzts());
                    if (total == 0) {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                    }
                    // Pre-checks only when the page has groups and an incoming selection exists.
                    // Entries match on ywdh. Example: a group with 3 entries, 2 of which match,
                    // ends with count 2, so the entries are checked but the group is not; with 3
                    // matches the group is checked too. count here is a local that shadows the
                    // page-size field and is reset for each group, and it adds one per match, so
                    // an ywdh appearing twice in selectList counts twice.
                    if (response.getDdjh() != null && !response.getDdjh().isEmpty() && !selectList.isEmpty()) {
                        int selectTotal = response.getDdjh().size();
                        int count = 0;
                        for (int i = 0; i < selectTotal; i++) {
                            TravelAndApprovalGetReimburseListinfos info = response.getDdjh().get(i);
                            count = 0;
                            for (int j = 0; j < info.getSqddjh().size(); j++) {
                                for (int k = 0; k < selectList.size(); k++) {

                                    for (int l = 0; l < selectList.get(k).getSqddjh().size(); l++) {
                                        if (info.getSqddjh().get(j).getYwdh().equals(selectList.get(k).getSqddjh().get(l).getYwdh())) {
                                            info.getSqddjh().get(j).setCheck(true);
                                            count = count + 1;
                                        }
                                    }
                                }
                            }
                            if (count == info.getSqddjh().size()) {
                                info.setCheck(true);
                            }
                        }
                    } else if (response.getDdjh() == null || response.getDdjh().isEmpty()) {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                    }
                    // isAdd appends the page to the adapter's groups, and false replaces them.
                    adapter.update(selectList, response.getDdjh(), isAdd);
                    approvalTopButtonsFragment.refreshRequest(request);
                    // Runs after adapter.update so the bottom bar reads the adapter's updated
                    // selection.
                    setBottom();
                } else {
                    // A response that is not a success shows the service-error view together with
                    // the server's rtp text.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String strMsg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Rolls back a failed page append. Example: with the field at 20, a pull sets it
                // to 40 and requests 40; on failure the field returns to 40 - 20 = 20, so the next
                // pull retries offset 40.
                if (isAdd) {
                    TravelAndApprovalNewReimbursementApplyListActivity.this.start = start - count;
                }
                // Error views are shown only for first-page loads, so a failed append leaves the
                // rows already loaded visible.
                if (!isAdd) {
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalNewReimbursementApplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, strMsg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", strMsg);
                    }
                }
            }
        });
    }

    /*
     * 设置底部布局
     */
    public void setBottom() {
        // Builds a fresh detail view and adapter on every call, so the bottom bar never holds
        // stale views from an earlier load.
        View viewdetailList = View.inflate(this,
                R.layout.visa_dispatch_info_dialog, null);
        ListView dispatchlistview = (ListView) viewdetailList
                .findViewById(R.id.dispatch_info_listview);
        RelativeLayout layout = (RelativeLayout) viewdetailList
                .findViewById(R.id.dispatch_info_layout);
        selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
        dispatchlistview.setAdapter(selectSupplylist_adapter);
        // From here on the activity's selection and the adapter's seleceList are the same list
        // object.
        selectList = adapter.seleceList;
        selectSupplylist_adapter.update(selectList);
        bottomPriceInfo.setView(viewdetailList);
        bottomPriceInfo.setDetail_title("已选申请单");
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);
        bottomPriceInfo.setHideTitle(true);
        bottomPriceInfo.setId(R.color.white);
        // Tapping the detail layout closes the bottom popup if it is open.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalNewReimbursementApplyListActivity.class);
                if (bottomPriceFragment.booleanPopWindowIsShow()) {
                    bottomPriceFragment.dissPopWindow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // set bottombtn
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
        config.setTitle("确定");
        buttons.add(config);
        bottomPriceInfo.setButtons(buttons);
        // Confirming needs at least one selected form, and it opens the detail screen with request
        // code 101, whose result onActivityResult relays to the caller.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View view, GroupButton.ButtonConfig btn) {
                if (selectList != null && !selectList.isEmpty()) {
                    Intent intent = new Intent(TravelAndApprovalNewReimbursementApplyListActivity.this, TravelAndApprovalGenerateDetailActivity.class);
                    intent.putExtra("selectlist", (Serializable) selectList);
                    intent.putExtra("TAG", tag);
                    startActivityForResult(intent, 101);
                } else {
                    ToastUtils.Toast_default("请至少选择一个行程费用");
                }
            }
        });
        // Recomputes the total for the newly rebuilt bottom bar.
        refreshPrice(selectList);
    }


    /*
     * 改变底部行程价格
     */
    public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> selectList2) {
        // Sums fyje over every checked entry using BigDecimal addition, and returns 0 for a null
        // or empty list. Example: checked amounts "12.5" and "30.25" give 0 + 12.5 = 12.5, then
        // 12.5 + 30.25 = 42.75. The running double goes through String.valueOf at each step, and
        // each fyje must parse as a BigDecimal.
        selectSupplylist_adapter.update(selectList2);
        double price = 0;
        if (selectList2 != null && !selectList2.isEmpty()) {
            for (int i = 0; i < selectList2.size(); i++) {
                // Only entry-level check flags count, so a group's own flag does not affect the
                // total.
                for (int j = 0; j < selectList2.get(i).getSqddjh().size(); j++) {
                    if (selectList2.get(i).getSqddjh().get(j).isCheck()) {
                        price = new BigDecimal(selectList2.get(i).getSqddjh().get(j).getFyje()).add(
                                new BigDecimal(String.valueOf(price))).doubleValue();
                    }
                }
            }
        }

        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Shows the bottom layout in place of the submit button, and the right "筛选" text opens the
     * filter screen with request code 200, passing the current request.
     */
    private void initTopView() {
        submitButton.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        topView.setTitle("待报销申请单");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalNewReimbursementApplyListActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", 26);
                intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no data intent causes no relay and no reload.
        if (data == null) {
            return;
        }
        // The detail screen's result is forwarded with result code 200 whatever resultCode it came
        // back with, and then this screen closes.
        if (requestCode == 101) {
            resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
            Intent intent = new Intent();
            intent.putExtra("model", (Serializable) resultlistinfos);
            setResult(200, intent);
            finish();
        } else if (requestCode == 200) {
            // The filtered request replaces the shared one. The top fragment is handed this new
            // object through refreshRequest only after the reload succeeds.
            request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
            approvalTopButtonsFragment.refreshViewShow();
            start = 0;
            doRequest(0, false);
        } else {
            // For any other request code, only result code 100 brings back a new request and
            // reloads from the first page.
            if (resultCode == 100) {
                request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
                start = 0;
                doRequest(0, false);
            }
        }
    }
}

/*
 * Lists travel application orders from a paged reimbursement query and shows the summed cost of
 * the rows in selectList in a bottom price bar. On "generate detail" it sends the selected order
 * numbers to a second query, then opens the detail screen. initWidget builds the list request and
 * its listeners, and the first onResume loads the first page. Pulls, the retry button and the
 * filter screen all reload through doRequest, which shares the request, start and total fields
 * with the paging check. Each successful load rebuilds the bottom bar through setBottom, and a
 * result from the detail screen is passed back as this screen's own result before it closes.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimbursementApplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalReimbursementApplyListActivity extends BaseActivity {

    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout                     errorLayout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView                                topView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView                  listView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton                           submitButton;
    /**
     * initWidget places this fragment in the bottom layout, and refreshPrice pushes
     * bottomPriceInfo to it. setBottom changes that same info object on every call instead of
     * making a new one.
     */
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    @ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
    LinearLayout                           bottom_layout;
    BottomPriceInfo           bottomPriceInfo = new BottomPriceInfo();
    /**
     * Handed to the list adapter when the adapter is created in initWidget.
     */
    List<TravelAndApprovalGetReimburseListinfos> list;
    /**
     * refreshPrice sums this list and doDetailRequest joins its order numbers. The button handler
     * checks that it is not empty before any detail request is sent.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
    List<TravelAndApprovalGetReimburseListinfos>                   resultlistinfos;
    public TravelAndApprovalReimbursementApplyListAdapter          adapter;
    /**
     * The row count reported by the last successful load. The pull-up check compares it with start
     * + count.
     */
    int                                                            total;
    /**
     * Offset of the last page requested. Applying a filter resets it to 0.
     */
    int                                                            start           = 0;
    /**
     * Page size sent with every list request.
     */
    int                                                            count           = 20;
    /**
     * Lets only the first onResume load data, so returning from the filter or detail screen does
     * not reload the list by itself.
     */
    boolean                                                        isFirst         = true;
    TravelAndApprovalGetReimburseListRequest request;
    /**
     * Reused for every detail request; each call overwrites its date and order-number fields.
     */
    TravelAndApprovalReimburseDetailRequest  detailRequest = new TravelAndApprovalReimburseDetailRequest();
    TravelAndApprovalReimburseDetailResponse detailResponse;

    @Override
    public void initWidget() {
        initTopView();

        // The list query covers a range whose end is VeDate.getStringDateShort and whose start is
        // derived from it by getDayForPreYear with -1. The filter screen can later replace this
        // whole request.
        request = new TravelAndApprovalGetReimburseListRequest();
        
        request.setRqlx("2");
        request.setRqz(VeDate.getStringDateShort());
        request.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));

        errorLayout.init(listView, 1);
        // The right button of the error view closes the screen.
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        // The left button retries the load at the current offset and replaces the rows.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(start, false);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down reloads at the current offset, not at zero, and replaces the rows
                // with that page.
                doRequest(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next offset is checked before "start" advances, so it never passes the total.
                // With total 45 and count 20, pulls request offsets 20 and 40, and the next pull
                // would give 60, which is not below 45, so no request is sent and start stays 40.
                if (total > start + count) {
                    start += count;
                    doRequest(start, true);
                } else {
                    // When no page is left, only a toast is shown and the refresh state is cleared
                    // so the pull indicator stops.
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // Created before the first load in onResume, so the adapter is already attached when
        // onSuccess updates it.
        list = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        adapter = new TravelAndApprovalReimbursementApplyListAdapter(this, list);
        listView.setAdapter(adapter);
        // Puts the price fragment into the bottom layout; later calls to refreshPrice update it.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // The first load happens here rather than in initWidget and always starts at offset 0.
        if (isFirst) {
            isFirst = false;
            doRequest(start, false);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * "start" is the page offset and "isAdd" marks a paging or filter reload. When it is true, a
     * network failure leaves the current content visible instead of replacing it with the error
     * view.
     */
    private void doRequest(int start, final boolean isAdd) {
        // The shared request is changed in place, so the filter screen later receives it with the
        // last offset and count still set.
        request.setStart(start);
        request.setCount(count);
        request.setDdlx("99001");
        // Shows the list before the call so an earlier error view is cleared; a failure or an
        // empty result shows it again.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the pull indicator before the response is parsed.
                listView.onRefreshComplete();
                TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(result, TravelAndApprovalGetReimburseListResponse.class);
                if (response.isSuccess()) {
                    // The total comes from sjzts, so "45" gives 45 and drives the pull-up check. A
                    // non-numeric value makes Integer.parseInt throw.
                    total = Integer.parseInt(response.getSjzts());
                    // With zero rows the no-data view is shown, but the adapter and bottom bar are
                    // still updated.
                    if (total == 0)
                        errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                    // A later page is appended; the first page, a filter and a pull down replace the rows.
                    adapter.update(new ArrayList<TravelAndApprovalDetailOrderinfos>(), response.getDdjh(), isAdd && start > 0);
                    setBottom();
                } else {
                    // On a service-level failure the error view shows the rtp message, and the
                    // rows and bottom bar stay as they were.
                    errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // First loads and pull downs show the error view, with its icon chosen by whether
                // the device has a network connection. Pages and filters keep the current rows.
                if (!isAdd) {
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalReimbursementApplyListActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the whole bottom bar after each successful list load and each tap on a row or one
     * of its orders. This covers the selected-items popup, the single "generate detail" button,
     * and the price total.
     */
    public void setBottom() {
        // A new popup view and a new adapter showing selectList are inflated on every call.
        View priceinfo = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
        ListView dispatch_listview = (ListView) priceinfo.findViewById(R.id.dispatch_info_listview);
        RelativeLayout detail_layout = (RelativeLayout) priceinfo.findViewById(R.id.dispatch_info_layout);
        TravelAndApprovalSelectSupplyListAdapter madapter = new TravelAndApprovalSelectSupplyListAdapter(this);
        dispatch_listview.setAdapter(madapter);
        madapter.update(selectList);
        bottomPriceInfo.setView(priceinfo);
        bottomPriceInfo.setDetail_title("已选申请单");
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);
        bottomPriceInfo.setHideTitle(true);
        bottomPriceInfo.setId(R.color.translucent);

        // Tapping the popup's layout closes the popup if it is open.
        detail_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimbursementApplyListActivity.class);
                if (bottomPriceFragment.booleanPopWindowIsShow()) {
                    bottomPriceFragment.dissPopWindow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        // The bar gets a single button, so its click handler does not check which button was
        // pressed.
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig rangeConfig = new GroupButton.ButtonConfig();
        rangeConfig.setTitle("生成明细单");
        buttons.add(rangeConfig);
        bottomPriceInfo.setButtons(buttons);

        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
                // Guards against an empty selection, which would otherwise send a null
                // order-number string.
                if (selectList == null || selectList.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一个行程费用");
                } else {
                    doDetailRequest();
                }
            }
        });
        // Ends by recomputing the total and pushing the whole info object to the fragment.
        refreshPrice(selectList);

    }

    private void doDetailRequest() {
        detailRequest.setRqlx("1");
        detailRequest.setRqz(VeDate.getStringDateShort());
        detailRequest.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
        // Join the selected order numbers with commas
        StringBuffer buffer = new StringBuffer();
        String string = null;
        for (int i = 0; i < selectList.size(); i++) {
            buffer.append(selectList.get(i).getDdbh() + ",");
            if (i == selectList.size() - 1) {
                string = buffer.substring(0, buffer.length() - 1);
            }
        }
        detailRequest.setSqdh(string);
        // The same joined string is kept in ApprovalCache.sqdh as well as being sent.
        ApprovalCache.getInstance().sqdh = string;
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(detailRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                detailResponse = PraseUtils.parseJson(result, TravelAndApprovalReimburseDetailResponse.class);
                // On success the cityjh list goes to the detail screen with tag 2 under
                // requestCode 101, so onActivityResult can forward what it returns.
                if (detailResponse.isSuccess()) {
                    Intent intent = new Intent(TravelAndApprovalReimbursementApplyListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
                    intent.putExtra("selectlist", (Serializable) detailResponse.getCityjh());
                    intent.putExtra("tag", 2);
                    startActivityForResult(intent, 101);
                }else{
                    // Falls back to a fixed message when the response carries no rtp text.
                    ToastUtils.Toast_default(detailResponse.getRtp()==null?"获取列表失败":detailResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });

    }

    public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> selectList) {
        // The amounts are summed as doubles; for example, 120.5 and 80 give 200.5, which
        // FormatUtils.formatPrice then formats. An empty list gives 0.
        double price = 0;
        for (int i = 0; i < selectList.size(); i++) {
            // A null or non-numeric fyys makes Double.parseDouble throw.
            price += Double.parseDouble(selectList.get(i).getFyys());
        }
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    private void initTopView() {
        // Hides the submit button and shows the bottom layout so the price fragment takes its
        // place.
        submitButton.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        topView.setTitle("出差申请单");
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
                // The filter screen gets TYPE 26 and the current request, and returns the edited
                // request under requestCode 200.
                Intent intent = new Intent(TravelAndApprovalReimbursementApplyListActivity.this,OrderListScreenActivity.class);
                intent.putExtra("TYPE", 26);
                intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
                startActivityForResult(intent, 200);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without returning data gives null here, and nothing is done.
        if (data != null) {
            if (requestCode == 101) {
                // The list returned by the detail screen is forwarded unchanged as this screen's
                // result under "model".
                resultlistinfos   = (List<TravelAndApprovalGetReimburseListinfos>) data
                        .getSerializableExtra("model");
                Intent intent = new Intent();
                intent.putExtra("model", (Serializable) resultlistinfos);
                // This result code 200 is separate from requestCode 200, which is used for the
                // filter screen.
                setResult(200, intent);
                finish();
            } else if (requestCode == 200) {
                // The filtered request replaces the old one entirely, including its dates.
                request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
                start = 0;
                // Offset 0 makes a success replace the rows, while isAdd true keeps the current
                // rows on a network failure.
                doRequest(0, true);
            }
        }
    }
}

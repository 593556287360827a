/*
 * Shows a pull-to-refresh list of debt records fetched from the server 20 at a time. The start
 * field is the shared paging offset: pulling down resets it to 0 and replaces the list, pulling up
 * advances it by 20 and appends, and doRequest sends the current offset with the request. The size
 * of the returned list decides whether pulling up stays enabled. A failure either rolls the offset
 * back or shows the error layout, depending on whether an append was in progress.
 */
package cn.fenritor.android.member.activity;

import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentDebetListAdapter;
import cn.fenritor.android.member.request.MemberCentDebetListRequest;
import cn.fenritor.android.member.response.MemberCentDebetListResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_debet_list_layout)
public class MemberCentDebetListActivity extends BaseActivity {
    @ViewInject(R.id.membercent_debet_list_topview)
    TopView topView;
    @ViewInject(R.id.membercent_debet_list_errorlayout)
    ContentErrorLayout contenterrolayout;
    @ViewInject(R.id.membercent_debet_list_listview)
    PullToRefreshListView listview;

    MemberCentDebetListAdapter adapter;
    MemberCentDebetListRequest request;
    /**
     * Offset of the next page; it only moves in steps of 20, the same count that doRequest puts in
     * the request.
     */
    int start = 0;

    @Override
    public void initWidget() {
        initTopView();
        request = new MemberCentDebetListRequest();
        adapter = new MemberCentDebetListAdapter(this);
        // The error layout wraps the list view so that doRequest can swap between the list and the
        // failure view.
        contenterrolayout.init(listview, 1);
        contenterrolayout.setErrorXianShow(false);
        // The divider height is given in dip and converted to pixels for this screen, which leaves
        // a 10dp gap between items.
        listview.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(this, 10));
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                doRequest(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is moved forward before the request and is moved back on failure,
                // so a retry after a failed page asks for the same page again.
                start += 20;
                doRequest(true);
            }
        });
        // The first load is a replace, not an append, with start still at 0.
        doRequest(false);
    }

    private void doRequest(final boolean isAdd) {
        request.setStart(start);
        request.setCount(20);
        // Any failure view left by an earlier attempt is cleared before the new request goes out.
        contenterrolayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDebtOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                listview.onRefreshComplete();
                MemberCentDebetListResponse response = PraseUtils.parseJson(result, MemberCentDebetListResponse.class);
                if (response.isSuccess()) {
                    if (null != response.getQkdjh() && !response.getQkdjh().isEmpty()) {
                        // A page shorter than 20 is treated as the last one and pull-up is turned
                        // off, while a full page of 20 turns it back on. For example, pages of 20,
                        // 20 and 7 rows are fetched at offsets 0, 20 and 40, and loading then
                        // stops.
                        if (response.getQkdjh().size() < 20) {
                            listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            ToastUtils.Toast_default("数据加载完毕");
                        } else {
                            listview.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        adapter.refreshAdapter(response.getQkdjh(), isAdd);
                    } else {
                        // An empty page only shows a toast when appending, so the rows already
                        // shown stay in place. On a first load or pull-down it shows the no-data
                        // view instead.
                        if (isAdd) {
                            ToastUtils.Toast_default("暂无更多数据");
                        } else {
                            contenterrolayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂无数据");
                        }
                    }
                } else {
                    if (isAdd) {
                        start -= 20;
                        ToastUtils.Toast_default(response.getRtp());
                    } else {
                        contenterrolayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // The refresh indicator is stopped on both the success path and the failure path.
                listview.onRefreshComplete();
                if (isAdd) {
                    start -= 20;
                }
                if (!isAdd) {
                    // Only a replace load shows the error layout. Its image and buttons depend on
                    // whether the device currently reports a network connection, and without one
                    // the extra button hands off to CommonlyLogic.jumpActivity.
                    contenterrolayout.setButtonsVisible(false);
                    if (CommonlyLogic.isNetworkConnected(MemberCentDebetListActivity.this)) {
                        contenterrolayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                    } else {
                        contenterrolayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                        contenterrolayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                            @Override
                            public void doButtonOnclick() {
                                CommonlyLogic.jumpActivity(MemberCentDebetListActivity.this);
                            }
                        });
                    }
                }
            }
        });

    }

    private void initTopView() {
        topView.setTitle("欠款明细");
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
            }
        });
    }

}

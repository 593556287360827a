/*
 * Shows notices as an expandable list of GgdxGorup groups, paged by pulling. Pulling down reloads
 * from offset 0, and pulling up moves the offset on by 20 while it stays within the server's
 * total. noticeListRequest is the shared state that holds the offset and, for B2G users, the tab
 * kind lx ("0" for company, "1" for service-provider notices). refreshData sends that request, and
 * on success the response's formatData fills ggdxGorups, the same list the adapter holds; every
 * group is then expanded and locked open. Errors and empty results are shown through the
 * ContentErrorLayout that wraps the list.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentNoticeAdapter;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.android.index.request.GetNoticeListRequest;
import cn.fenritor.android.index.response.GetNoticeListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：公告列表
 */
@ContentView(R.layout.member_cent_notice_list_layout)
public class MemberCentNoticeListActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_notice_listview)
    private PullToRefreshExpandableListView listview;
    @ViewInject(R.id.member_cent_notice_contentlayout)
    private ContentErrorLayout contentlayout;

    /**
     * Record count from the latest response, read even when that response reports failure; it is
     * used only to stop paging.
     */
    private int total;
    private GetNoticeListRequest noticeListRequest = new GetNoticeListRequest();
    /**
     * Passed by reference to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<GgdxGorup> ggdxGorups = new ArrayList<>();
    private MemberCentNoticeAdapter adapter;

    @Override
    public void initWidget() {
        initTopView();
        contentlayout.init(listview, 1);
        adapter = new MemberCentNoticeAdapter(this, ggdxGorups);
        listview.getRefreshableView().setAdapter(adapter);
        listview.getRefreshableView().setGroupIndicator(null);//去掉默认带的箭头
        // BOTH turns on the pull-down reload and the pull-up next page handled below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                noticeListRequest.setStart(0);
                refreshData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example with total 35: start 0 becomes 20, which loads; the next pull gives 40 >
                // 35, so the toast shows. With total exactly 20, start 20 is still requested,
                // because the test is <=.
                int start = noticeListRequest.getStart() + 20;
                if (start <= total) {
                    noticeListRequest.setStart(start);
                    refreshData(false);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕!");
                    // The pull gesture still has to be closed with onRefreshComplete, even though
                    // no request is sent.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        // First load at offset 0, with the request's initial lx.
        refreshData(true);
    }


    private void initTopView() {
        // apptraveltype comes from BaseActivity, and only B2G users get the two-tab header. Other
        // users see a single service-provider title, and this class never sets lx for them.
        if ("B2G".equals(apptraveltype)) {
            topview.showTitleCheckLayout();
            topview.setTitleLeftBtnText("公司公告");
            topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // Tapping the tab that is already chosen does nothing, to avoid a needless
                    // reload. Switching tabs resets the offset to 0.
                    if (!"0".equals(noticeListRequest.getLx())) {
                        noticeListRequest.setLx("0");
                        noticeListRequest.setStart(0);
                        refreshData(true);
                    }
                }
            });
            topview.setTitleRightBtnText("服务商公告");
            topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    if (!"1".equals(noticeListRequest.getLx())) {
                        noticeListRequest.setLx("1");
                        noticeListRequest.setStart(0);
                        refreshData(true);
                    }
                }
            });
        } else {
            topview.setTitle("服务商公告");
        }
    }

    private void refreshData(final boolean update) {
        // A reload drops the old groups before the request goes out. A next-page load keeps them,
        // so formatData adds to them.
        if (update)
            ggdxGorups.clear();
        // Brings the list back if an error view from an earlier load is showing.
        contentlayout.setSuccessViewShow();
        new ProgressDialog(this, true).startNetWork(
                new RequestForJson(apptraveltype).getNoticeList(noticeListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {

                        // The pull indicator is ended first, on both the success and the failure
                        // path.
                        listview.onRefreshComplete();
                        GetNoticeListResponse getNoticeListResponse = PraseUtils.parseJson(result, GetNoticeListResponse.class);
                        total = getNoticeListResponse.getTotal();
                        if (getNoticeListResponse.isSuccess()) {
                            // Groups are locked open again after each load, because newly added
                            // groups start collapsed.
                            getNoticeListResponse.formatData(ggdxGorups);
                            adapter.notifyDataSetChanged();
                            lockExpendList();
                            // Emptiness is checked after merging, so an empty next page never
                            // shows the no-data view while earlier groups remain.
                            if (ggdxGorups.isEmpty())
                                contentlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.data_null));
                        } else {
                            contentlayout.setFailViewShowMesage(R.mipmap.system_wrong, R.string.refresh_data, getNoticeListResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listview.onRefreshComplete();
                        // Separates a server or transport fault, which offers a refresh, from
                        // having no connection at all, which adds a button that calls
                        // CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(MemberCentNoticeListActivity.this)) {
                            contentlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentlayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                            contentlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    CommonlyLogic.jumpActivity(MemberCentNoticeListActivity.this);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * 屏蔽掉伸缩列表点击收缩功能
     * 展开所有分组，setOnGroupClickListener 返回true，点击分组即不再收缩
     */
    private void lockExpendList() {
        // The count comes from the adapter attached to the view, read after notifyDataSetChanged.
        int groupCount = listview.getRefreshableView().getExpandableListAdapter().getGroupCount();
        if (groupCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                listview.getRefreshableView().expandGroup(i);
            }

            // Registered again on each non-empty load, replacing the earlier listener.
            listview.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
        }
    }
}

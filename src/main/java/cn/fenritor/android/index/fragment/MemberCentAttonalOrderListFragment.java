/*
 * Builds a pull-to-refresh list whose rows come from the attention-list call. One
 * RewardListRequest lives as long as the fragment, and its start offset is the paging cursor.
 * Pulling down resets the offset to 0 and replaces the rows. Pulling up moves it forward by 20 and
 * appends, and a failed append moves it back. total, taken from the last successful reply, decides
 * when paging stops. loadingView only works after onCreateView, because before that the list is
 * null and the call returns at once.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.xutils.ex.HttpException;

import java.util.ArrayList;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentAttonalOrderListAdapter;
import cn.fenritor.android.index.entity.GZDX;
import cn.fenritor.android.index.request.RewardListRequest;
import cn.fenritor.android.index.response.AttentionListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;

/**
 * The scan-code reward list: followers gained through the member's code ("JYLX" argument, 2), a
 * page of 20 at a time; pulling up loads the next page until the total is reached.
 */
public class MemberCentAttonalOrderListFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private MemberCentAttonalOrderListAdapter adapter;
    private final RewardListRequest request = new RewardListRequest();
    /**
     * Holds the zts value from the last successful reply and stays 0 until then, so while it is 0
     * a pull up from an offset of 0 or more never fetches a page.
     */
    private int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The JYLX argument becomes the jllx of every request; it falls back to 2 when there are
        // no arguments or the key is missing.
        int jylx = getArguments() != null ? getArguments().getInt("JYLX", 2) : 2;
        request.setJllx(String.valueOf(jylx));
        listView = new PullToRefreshListView(getActivity());
        // Starts empty; rows arrive only through adapter.refreshData in refreshView.
        adapter = new MemberCentAttonalOrderListAdapter(getActivity(), new ArrayList<GZDX>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offset of the next page. For example, with start 20 and total 45, 40 < 45, so
                // offset 40 is requested and appended. From 40, 60 is not below 45, so nothing
                // more is loaded.
                int start = request.getStart() + 20;
                if (start < total) {
                    request.setStart(start);
                    refreshView(true);
                } else {
                    // Deferred with post so that finishing the refresh and showing the toast
                    // happen after this callback returns; the offset is not advanced, so a later
                    // pull up makes the same check again.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    });
                }
            }
        });
        return listView;
    }

    /** Shows the list and starts loading it (lazy: keep the current pull mode). */
    public void loadingView(boolean isLazy) {
        if (listView == null) {
            return;
        }
        if (!isLazy) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // The load itself is started by the pull-to-refresh view through the listener set in
        // onCreateView; nothing here calls refreshView directly.
        listView.setRefreshing();
    }

    /**
     * With append false, it restarts at offset 0 and replaces the rows. With append true, it keeps
     * the offset that onPullUpToRefresh already advanced and adds the page after the current rows.
     */
    private void refreshView(final boolean append) {
        if (!append) {
            request.setStart(0);
        }
        // request.toXML() is built at call time, so it carries the offset just set; apptraveltype
        // is inherited, not set in this class.
        new ProgressDialog(getActivity(), false, true).startNetWork(
                new RequestForJson(apptraveltype).attentionList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // Completed before parsing, so the pull indicator stops even when the
                        // reply cannot be parsed.
                        listView.onRefreshComplete();
                        AttentionListResponse response = PraseUtils.parseJson(result, AttentionListResponse.class);
                        if (response != null && response.isSuccess()) {
                            // total is replaced on every successful reply, so a change in the
                            // server's count moves the point where paging stops.
                            total = response.getZts();
                            adapter.refreshData(response.getGzjh(), append);
                        } else if (response != null) {
                            ToastUtils.Toast_default(response.getErm());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        if (append) {
                            // Undoes the advance made in onPullUpToRefresh, so the next pull up
                            // asks for the same page again; for example, a failed load at 40 puts
                            // the offset back to 20.
                            request.setStart(request.getStart() - 20);
                        }
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    /** False before the list has rows. */
    public boolean hasData() {
        // Also false before onCreateView, when the adapter does not exist yet.
        return adapter != null && adapter.getCount() > 0;
    }
}

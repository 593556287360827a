/*
 * Shows a paged list of point records of one kind in a pull-to-refresh list wrapped by an
 * error/empty layout. onCreateView inflates and injects the views, and onViewCreated hands off to
 * refreshView, which wires the adapter, list modes and error buttons and then loads the first
 * page. Every load goes through requestNet, whose callback either replaces or appends rows in the
 * adapter. start, count and total are the paging state shared between the pull handlers and that
 * callback.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentCreditDetailsAdapter;
import cn.fenritor.android.member.request.PointsDetailsSearchRequest;
import cn.fenritor.android.member.response.PointsDetailsSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentCreditsDetailsFragment extends BaseFragment {
    @ViewInject(R.id.member_cent_credits_details_fragment_list_view)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Sent as the Jfxflx field of every request; the no-argument constructor leaves it null.
     */
    String type;
    ContentErrorLayout contentErrorLayout;
    MemberCentCreditDetailsAdapter adapter;
    /**
     * Offset of the page last asked for. It moves in steps of count and is the only paging value
     * put into the request.
     */
    int start;
    int count = 20;
    /**
     * Taken from Sjzts of the last successful response; a blank Sjzts leaves the previous value,
     * and it stays 0 until a value arrives.
     */
    int total;

    public MemberCentCreditsDetailsFragment() {
    }

    public MemberCentCreditsDetailsFragment(String type) {
        this.type = type;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout or the cast fails; injecting into it
        // fills pullToRefreshListView, which refreshView needs.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_credits_details_fragment, container, false);
        x.view().inject(this, contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView();
    }

    private void refreshView() {
        adapter = new MemberCentCreditDetailsAdapter(getActivity());
        contentErrorLayout.init(pullToRefreshListView, 1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        // The left error button retries from offset 0 and replaces the list; the right one closes
        // the hosting activity.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                requestNet(0, false);
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        pullToRefreshListView.getRefreshableView().setSelected(false);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                requestNet(start, false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset moves before the check. With total 45, pulls take it to 20 and 40 and
                // both load; the next makes it 60, 45 > 60 fails and only the end toast appears.
                // start stays advanced until a pull-down sets it back to 0.
                start += count;
                if (total > start) {
                    requestNet(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // Ends the pull-up spinner on this branch, since otherwise onRefreshComplete
                    // is only called from a request callback.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        requestNet(0, false);
    }


    private void requestNet(final int tempStart, final boolean isAdd) {
        PointsDetailsSearchRequest request = new PointsDetailsSearchRequest();
        request.setStart(tempStart);
        request.setJfxflx(type);
        // The start date is what VeDate.getNextDay returns for today's short date string with the
        // offset "-365".
        request.setKssj(VeDate.getNextDay(VeDate.getStringDateShort(), "-365"));
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pointsDetailsSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                PointsDetailsSearchResponse response = PraseUtils.parseJson(s, PointsDetailsSearchResponse.class);
                if (response.isSuccess()) {
                    pullToRefreshListView.onRefreshComplete();
                    contentErrorLayout.setSuccessViewShow();
                    // Integer.parseInt throws NumberFormatException if Sjzts is not numeric.
                    if (StringUtils.isNotBlank(response.getSjzts()))
                        total = Integer.parseInt(response.getSjzts());
                    // With total 0 the empty-state view is shown even though the call succeeded;
                    // otherwise isAdd decides whether the rows are appended or replace the list.
                    if (total > 0) {
                        adapter.refreshView(response.getJfjh(), isAdd);
                    } else {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无积分");
                    }
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                pullToRefreshListView.onRefreshComplete();
                if (isAdd) {
                    // A failed append rolls start back one page so the next pull-up asks for the
                    // same offset; 40 becomes 20, and the next pull-up makes it 40 again.
                    start -= count;
                }
                // The failure view depends on whether the device reports a network connection;
                // both variants show the error text s.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, s);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", s);
                }
            }
        });

    }

}

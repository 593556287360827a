/*
 * Lists the predefined approval flows in a pull-to-refresh expandable list wrapped in a
 * ContentErrorLayout. Once the list header has a height, a one-shot pre-draw listener calls
 * refreshView(false), which enables both pull directions and puts the list into its refreshing
 * state. Pull-down does the loading. It shows a free-travel prompt for members whose ifdpr is "0".
 * Otherwise it installs a fresh adapter and calls refreshSPLC, whose response fills the adapter
 * and then expands and locks every group. Pull-up loads nothing and only ends the refresh after
 * 1.5 seconds with a toast.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.approval.adapter.MembercentApporProcessAdapter;
import cn.fenritor.android.approval.response.SPLCResponse;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 审批流程
 */
public class ApprovalProcessListFragment extends BaseFragment {
    /**
     * The root view, which switches between the list content and the no-data or error message.
     */
    private ContentErrorLayout contentErrorLayout;
    private PullToRefreshExpandableListView listView;
    MembercentApporProcessAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.approval_process_list_fragment, container, false);
        LinearLayout layout = (LinearLayout) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_content_layout);
        TextView promot = (TextView) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_promot);
        listView = (PullToRefreshExpandableListView) contentErrorLayout.findViewById(R.id.approval_process_list_fragment_listview);
        contentErrorLayout.init(layout, 1);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                LoginResponse member = CacheLoginMemberInfo.getVipMember();
                // A member whose ifdpr is "0" only gets a prompt text. No request is made and no
                // adapter is set, so lockExpendList is never called on this path; the refresh is
                // ended at once.
                if (member != null && "0".equals(member.getIfdpr())) {
                    SetViewUtils.setView(promot, "您的出行审批是全免的，可自由选择出行");
                    listView.onRefreshComplete();
                } else {
                    SetViewUtils.setView(promot, "适合我的预定义审批流程");
                    // Each pull-down replaces the adapter with an empty one, dropping the earlier
                    // flows before the request. lockExpendList here expands nothing, since there
                    // are zero groups, but installs the click lock.
                    adapter = new MembercentApporProcessAdapter(getActivity(), new ArrayList<>());
                    listView.getRefreshableView().setAdapter(adapter);
                    listView.getRefreshableView().setGroupIndicator(null);
                    lockExpendList();// 展开全部
                    refreshSPLC();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // The 1500 ms delay keeps the refresh indicator up briefly. getActivity() is
                // checked because the fragment may be detached by the time the runnable fires.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        listView.onRefreshComplete();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
                        }
                    }
                }, 1500);
            }

        });

        // The first refresh waits until the header has a non-zero height. The listener removes
        // itself so this runs only once, and returning true lets the frame draw.
        listView.getHeaderLayout().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (listView.getHeaderLayout().getHeight() > 0) {
                    listView.getHeaderLayout().getViewTreeObserver().removeOnPreDrawListener(this);
                    refreshView(false);
                }
                return true;
            }
        });
        return contentErrorLayout;
    }


    @Override
    public void onResume() {
        // Nothing loads here; the first load comes from the pre-draw listener in onCreateView.
        super.onResume();
    }

    /**
     * 刷新界面数据
     */
    public void refreshView(boolean iserror) {
        // With iserror false, both pull directions are enabled and the content view is shown; with
        // true, mode and layout state are left as they are and only the refresh starts.
        if (!iserror) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();

    }

    /**
     * 请求预定义审批流程
     */
    private void refreshSPLC() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, true);
        // The request body is the XML of an empty BaseRequest, passed to json.SPLC; apptraveltype
        // is not declared in this class.
        RequestForJson json = new RequestForJson(apptraveltype);
        BaseRequest baserequest = new BaseRequest();
        progressDialog.startNetWork(json.SPLC(baserequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The success view is shown and the refresh ended before parsing, so the no-data
                // or error message set below replaces the success view.
                contentErrorLayout.setSuccessViewShow();
                listView.onRefreshComplete();
                SPLCResponse splcResponse = PraseUtils.parseJson(result, SPLCResponse.class);
                if (splcResponse.isSuccess()) {
                    if (splcResponse.getSpgzjh() != null && !splcResponse.getSpgzjh().isEmpty()) {
                        // Groups are expanded only after updateData, because until then the
                        // adapter reports zero groups.
                        adapter.updateData(splcResponse.getSpgzjh(),true);
                        lockExpendList();// 展开全部
                    } else
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                } else {
                    // On a failed result, the message comes from the response's rtp with the
                    // noinfoerror text.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror), splcResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
                // On an HTTP failure only the refresh indicator is ended; the layout keeps
                // whatever state it had.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 展开所有列表
     */
    private void lockExpendList() {
        // Requires an adapter already set on the list, since the group count is read from it; with
        // zero groups the loop does nothing.
        int groupCount = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            listView.getRefreshableView().expandGroup(i);
        }
        //锁定
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });
    }


}

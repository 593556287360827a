/*
 * Shows one order's approval records in a pull-to-refresh expandable list whose groups are all
 * opened and cannot be collapsed. onCreateView inflates a ContentErrorLayout root, injects the
 * list through xUtils, and sets up the inner expandable list. It calls refreshView when the
 * arguments hold a request under the "GetOrderApprovalRecordsRequest" key. refreshView posts the
 * request's XML to the order-approval-records service for the app's travel type, ends the refresh
 * indicator, and fills the adapter or shows a message. lockExpendList then opens every group.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowApprovalRecordAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravalAndApprovalBorrowApprovalRecordFragment extends BaseFragment {
    /**
     * Bound by x.view().inject in onCreateView and null before that call.
     */
    @ViewInject(R.id.traval_and_approval_borrow_approval_record_fragment_listview)
    PullToRefreshExpandableListView listView;
    TravelAndApprovalBorrowApprovalRecordAdapter adapter;
    ContentErrorLayout view;

    GetOrderApprovalRecordsRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (ContentErrorLayout) inflater.inflate(R.layout.traval_and_approval_borrow_approval_record_fragment,container,false);
        // Must come before any use of listView, since injection is what assigns it.
        x.view().inject(this, view);
        adapter = new TravelAndApprovalBorrowApprovalRecordAdapter(getActivity(), null);
        // Adapter, group indicator and divider go on the inner ExpandableListView from
        // getRefreshableView, not on the pull-to-refresh wrapper.
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setGroupIndicator(null);
        listView.getRefreshableView().setDivider(null);
        // The wrapper, not the inner list, is handed to the content layout as its content.
        view.init(listView,1);
        // With no arguments, or no request under that key, nothing is loaded until a caller
        // invokes refreshView.
        if(getArguments() != null){
            GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            if(request != null){
                refreshView(request);
            }
        }
        return view;
    }



    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if(request != null){
            this.request = request;
            ProgressDialog progressDialog = new ProgressDialog(getActivity(),true);
            RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
            progressDialog.startNetWork(requestForJson.getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String response) {
                    // Ends the refresh indicator first, so it stops whether the reply turns out to
                    // be a success or an error.
                    listView.onRefreshComplete();
                    GetOrderApprovalRecordsResponse yearOrderApprovalResponse = PraseUtils.parseJson(response,GetOrderApprovalRecordsResponse.class);
                    if(yearOrderApprovalResponse.isSuccess()){
                        // A null or empty record list shows a fixed message in place of rows.
                        if(yearOrderApprovalResponse.getSpjljh() != null && !yearOrderApprovalResponse.getSpjljh().isEmpty()){
                            adapter.refreshView(yearOrderApprovalResponse.formatDatas());
                        }else {
                            view.setFailViewShowMesage("暂无数据");
                        }
                        // Runs for empty replies too, and then opens only the groups the adapter
                        // already holds.
                        lockExpendList();
                    }else {
                        view.setFailViewShowMesage(yearOrderApprovalResponse.getErm());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String response, ProgressDialog progressDialog) {
                    // A network failure only ends the refresh indicator; no message or fail view
                    // is shown.
                    listView.onRefreshComplete();
                }
            });
        }
    }

    private void lockExpendList() {
        // The group count is read when this runs, so it must follow adapter.refreshView; groups
        // added later stay collapsed.
        int groupCount = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for(int i=0;i<groupCount;i++){
            listView.getRefreshableView().expandGroup(i);
        }
        // Returning true marks each group click as handled, so the inner list never toggles a
        // group; the analytics helper still records the click.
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

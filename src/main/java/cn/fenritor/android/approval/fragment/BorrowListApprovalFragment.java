/*
 * Shows one order's approval records as an expandable list whose groups are all opened and cannot
 * be collapsed. onCreateView inflates a ContentErrorLayout root, attaches the adapter, and calls
 * refreshView when the arguments hold a request under the "GetOrderApprovalRecordsRequest" key.
 * refreshView posts the request's XML to the order-approval-records service for the app's travel
 * type. On success it fills the adapter from formatDatas() or shows a message, then lockExpendList
 * opens every group.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.adapter.OrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;

public class BorrowListApprovalFragment extends BaseFragment {
    OrderDetailApprovalAdapter adapter;
    ExpandableListViewForScrollView listView;
     ContentErrorLayout rootView;
     GetOrderApprovalRecordsRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ContentErrorLayout) inflater.inflate(R.layout.borrow_list_approval_fragment,container,false );
        listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.borrow_list_approval_fragment_listview);
        // The adapter starts with null data; rows arrive only through adapter.refreshView after a
        // successful reply.
        adapter = new OrderDetailApprovalAdapter(getActivity(), null, 1);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);

        listView.setDivider(null);
        rootView.init(listView,1);
        // With no arguments, or no request under that key, nothing is loaded until a caller
        // invokes refreshView.
        if(getArguments() != null){
            GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            if(request != null){
                refreshView(request);
            }
        }
        return rootView;
    }

    private void lockExpendList() {
        // The group count is read when this runs, so it must follow adapter.refreshView; groups
        // added later stay collapsed.
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for(int i=0;i<groupCount;i++){
            listView.expandGroup(i);
        }
        // Returning true marks each group click as handled, so the list never toggles a group; the
        // analytics helper still records the click.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                return true;
            }
        });
    }


    /**
     * A null request is ignored. Otherwise the request is stored in the field and one network call
     * is made, with a progress dialog.
     */
    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if(request != null){
            this.request = request;
            ProgressDialog progressDialog = new ProgressDialog(getActivity(),true);
            RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
            progressDialog.startNetWork(requestForJson.getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String response) {
                    GetOrderApprovalRecordsResponse yearOrderApprovalResponse = PraseUtils.parseJson(response,GetOrderApprovalRecordsResponse.class);
                    if(yearOrderApprovalResponse.isSuccess()){
                        // A null or empty record list shows a fixed message in place of rows.
                        if(yearOrderApprovalResponse.getSpjljh() != null && !yearOrderApprovalResponse.getSpjljh().isEmpty()){
                            adapter.refreshView(yearOrderApprovalResponse.formatDatas());
                        }else {
                            rootView.setFailViewShowMesage("暂无数据");
                        }
                        // Runs for empty replies too, and then opens only the groups the adapter
                        // already holds.
                        lockExpendList();
                    }else {
                        rootView.setFailViewShowMesage(yearOrderApprovalResponse.getErm());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String response, ProgressDialog progressDialog) {

                }
            });
        }
    }
}

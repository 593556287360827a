/*
 * Shows an order's approval records as an expandable list inside a collapsible section.
 * onCreateView wires the views and an initially empty adapter. The header click flips the isshow
 * flag and the list visibility. If a request is passed in the arguments, it starts a network load.
 * refreshView sends the request through a progress dialog. On success it parses the response and
 * either feeds grouped records to the adapter, with every group expanded and locked open, or hides
 * part of the layout.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.adapter.GpOrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 订单详情提交审批后，提供审批详情界面
 */
public class GpOrderDetailApprovalFragment extends BaseFragment {
    ExpandableListViewForScrollView listView ;
    RelativeLayout body,top;
    ImageView passengerlineral_img;
    GpOrderDetailApprovalAdapter adapter;
    ContentErrorLayout rootView;
    /**
     * Tracks whether the record list is expanded; it starts false, so the section opens collapsed
     * with the expand icon.
     */
    private boolean isshow = false;
    GetOrderApprovalRecordsRequest request;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ContentErrorLayout) inflater.inflate(R.layout.gporder_detail_approval_fragment, container, false);
        listView=(ExpandableListViewForScrollView)rootView.findViewById(R.id.hotel_order_detail_travel_fragment_listview);
        body=(RelativeLayout)rootView.findViewById(R.id.body);
        top=(RelativeLayout)rootView.findViewById(R.id.top);
        passengerlineral_img=(ImageView)rootView.findViewById(R.id.passengerlineral_img);
        adapter=new GpOrderDetailApprovalAdapter(getActivity(),null,1);
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        // The error layout is given the list as its content view here, before any data arrives.
        rootView.init(listView,1);
        if(isshow) {
            passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
            listView.setVisibility(View.VISIBLE);
        }else{
            passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
            listView.setVisibility(View.GONE);
        }
        // Each click inverts isshow and swaps both the icon and the list visibility, keeping the
        // three in step.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isshow) {
                    isshow=!isshow;
                    passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
                    listView.setVisibility(View.GONE);
                }else{
                    isshow=!isshow;
                    passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
                    listView.setVisibility(View.VISIBLE);
                }

            }
        });
        if (getArguments() != null) {
            // This local shadows the request field; the field is only assigned inside refreshView.
            GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
            if(request!=null){
                refreshView(request);
            }

        }
        return rootView;
    }
    // Expands all groups and keeps them from being collapsed by a click
    private void lockExpendList(int a) {
        for (int i = 0; i < a; i++) {
            listView.expandGroup(i);
        }
        listView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        // Returning true consumes the group click, so the default expand/collapse
                        // never runs and the groups stay expanded.
                        return true;
                    }
                });
    }
    /**
     * A null request does nothing; otherwise it is stored, serialized with toXML, and posted. The
     * result is handled asynchronously in onSuccess.
     */
    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if(request!=null){
            this.request = request;
            new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }

                @Override
                public String onSuccess(String json) {
                    GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(json, GetOrderApprovalRecordsResponse.class);
                    // A failed response hides only the body, while a successful response with no
                    // records hides the whole root view.
                    if (response.isSuccess()) {
                        if(response.getSpjljh()!=null&&!response.getSpjljh().isEmpty()){
                            ArrayList<ArrayList<OrderApprovalInfo>> allList= response.formatDatas();
                            // One group is expanded per inner list returned by formatDatas, and
                            // expansion is locked before the adapter receives the data.
                            lockExpendList(allList.size());
                            adapter.refreshView(allList);
                        }else{
                            rootView.setVisibility(View.GONE);
                        }
                    } else {
                        body.setVisibility(View.GONE);
                    }
                    // The callback's return value is not used for anything here, so null is
                    // returned.
                    return null;
                }
            });
        }
    }
}

/*
 * B2G fragment showing a grid of four fixed entries, with a pending-approval count on the second
 * one. onViewCreated builds the entries, hands them to the adapter and prepares the approval
 * request. onResume runs after that, so the request already exists when getApprovalList uses it.
 * For the B2G travel type only, each resume sends the request, and a positive total is written
 * into entry 1. refreshAdapterData lets a caller replace the whole list.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.B2GApplyBillAdapter;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GApplyBillFragment extends BaseFragment {
    @ViewInject(R.id.b2g_apply_bill_fragment_gridview)
    ScrollViewForGridView gridView;
    B2GApplyBillAdapter adapter;
    ArrayList<ApplyBillEntity> list;
    TravelAndApprovalWaitApprovalRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_b2g_apply_bill_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before refreshData, and before refreshNewsNoticeNum, which reads
        // the adapter's list.
        adapter = new B2GApplyBillAdapter(getActivity());
        gridView.setAdapter(adapter);
        setBindData();
        adapter.refreshData(list);
        request = new TravelAndApprovalWaitApprovalRequest();
        // The end date is today's short date string. The start date is derived from it with an
        // offset argument of "-30".
        request.setJsrq(VeDate.getStringDateShort());
        request.setKsrq(VeDate.getNextDay(request.getJsrq(), "-30"));
        request.setSpzt("1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other travel types never send the request, so the count stays as it was.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            getApprovalList();
        }
    }

    public void getApprovalList() {
        // Clears the global first-start flag on every request, not only the first one.
        CacheData.isFirstStart = false;
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), false);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                TravelAndApprovalWaitApprovalResponse response = PraseUtils.parseJson(result, TravelAndApprovalWaitApprovalResponse.class);
                if (response.isSuccess()) {
                    // The count is applied only when totalcount is non-blank and above zero. For
                    // example, "5" sets 5 on entry 1, while "0" leaves any earlier number in
                    // place. A non-numeric value makes parseInt throw.
                    if (StringUtils.isNotBlank(response.getTotalcount()) && Integer.parseInt(response.getTotalcount()) > 0) {
                        refreshNewsNoticeNum(Integer.parseInt(response.getTotalcount()));
                    }
                }
                return null;
            }

            // Failures are ignored, and the grid keeps its current counts.
            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * Builds the four entries in display order. Index 1 is the approval entry that
     * refreshNewsNoticeNum writes to.
     */
    private void setBindData() {
        list = new ArrayList<>();
        ApplyBillEntity entity = new ApplyBillEntity();
        entity.setResId(R.mipmap.dhc_icon_travelapplication);
        entity.setName("我的申请");
        entity.setSecName("My application");
        list.add(entity);

        ApplyBillEntity entity1 = new ApplyBillEntity();
        entity1.setResId(R.mipmap.dhc_icon_documentapproval);
        entity1.setName("单据审批");
        entity1.setSecName("Examination app");
        list.add(entity1);

        ApplyBillEntity entity2 = new ApplyBillEntity();
        entity2.setResId(R.mipmap.dhc_icon_borroworder);
        entity2.setName("出差申请");
        entity2.setSecName("Business trip");
        list.add(entity2);

        ApplyBillEntity entity3 = new ApplyBillEntity();
        entity3.setResId(R.mipmap.dhc_icon_reimbursement);
        entity3.setName("差旅报销");
        entity3.setSecName("Expense account");
        list.add(entity3);
    }

    /**
     * Writes to position 1 of the adapter's current list, so that list needs at least two entries.
     * The grid is redrawn through notifyDataSetChanged.
     */
    private void refreshNewsNoticeNum(int num) {
        adapter.getList().get(1).setNewsNum(num);
        adapter.notifyDataSetChanged();
    }


    /**
     * After this call, index 1 refers to whatever entry the new list puts second, and future
     * counts go there.
     */
    public void refreshAdapterData(ArrayList<ApplyBillEntity> list) {
        adapter.refreshData(list);
    }
}

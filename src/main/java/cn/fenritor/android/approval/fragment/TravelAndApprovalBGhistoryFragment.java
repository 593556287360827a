/*
 * Loads and lists the change records for one application number, which is taken from the "sqdh"
 * argument. onViewCreated copies that number into the request and attaches an empty adapter. Every
 * onResume then sends the request's XML through a progress dialog. The success callback parses the
 * JSON, fills the adapter and shows the whole root view only when the change list is non-empty.
 * Otherwise, or on HTTP failure, it hides the root view, and an unsuccessful response also toasts
 * its rtp text.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 变更历史fragment
 */
public class  TravelAndApprovalBGhistoryFragment extends BaseFragment {
    @ViewInject(R.id.bghistory_fragment_listview)
    PullToRefreshListView listView;
    TravelAndApprovalApplyDetailRequest request = new TravelAndApprovalApplyDetailRequest();
    TravelAndApprovalBgAdapter adapter;
    /**
     * Application number from the arguments; it is copied into the request once in onViewCreated,
     * so every later reload in onResume reuses the same value.
     */
    String sqdh;
    TravelAndApprovalBgResponse response;
    View rootView;
    int start = 0;
    int count = 20;
    /**
     * Set to the size of the most recent non-empty change list received.
     */
    int total;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.travelandapproval_bghistory_fragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment added without an arguments Bundle fails here, because getArguments() returns
        // null.
        sqdh = getArguments().getString("sqdh");
        request.setSqdh(sqdh);
        adapter = new TravelAndApprovalBgAdapter(getActivity(), new ArrayList<>());
        listView.getRefreshableView().setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume rather than onViewCreated makes the list reload each time the
        // fragment returns to the foreground.
        doRequest();
    }

    private void doRequest() {
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelChangeListService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, TravelAndApprovalBgResponse.class);
                if (response.isSuccess()) {
                    // The root view itself is toggled, so with no change records the fragment
                    // hides entirely instead of showing an empty list.
                    if (response.getBgdjh() != null && !response.getBgdjh().isEmpty()) {
                        SetViewUtils.setVisible(rootView,true);
                        total = response.getBgdjh().size();
                        adapter.refreshAdapter(response.getBgdjh());

                    } else {
                        SetViewUtils.setVisible(rootView,false);
                    }
                } else {
                    SetViewUtils.setVisible(rootView,false);
                    // An unsuccessful response both hides the view and shows the server's rtp
                    // message; an empty but successful one only hides it.
                    ToastUtils.Toast_default(response.getRtp());
                }


                return null;
            }

            @Override
            public void onFailure(HttpException ex, String strMsg, ProgressDialog dialog) {
                // A transport failure hides the fragment without any message to the user.
                SetViewUtils.setVisible(rootView,false);

            }
        });
    }
    /**
     * Returns 0 until the root view has been laid out, and fails if called before onCreateView has
     * assigned rootView.
     */
    public int getViewHeight(){
        return rootView.getHeight();
    }
}

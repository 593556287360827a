/*
 * Shows one change order from the serialized response in the "BGDX" argument. It fills header text
 * views, a list of changed items, and a nested TravelAndApprovalBgApplyinfoFragment placed in
 * applyinfo_layout for the original application. onViewCreated first sets up an empty adapter and
 * then, only if the argument is present, runs refreshFragment followed by refreshView.
 * refreshFragment fills the list and embeds the child fragment only for a successful response with
 * items. refreshView fills the header fields regardless.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgDetailAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 变更单详情
 */
public class TravelAndApprovalBgDetailFragment extends BaseFragment {
    @ViewInject(R.id.bgdetail_fragment_name_tv)
    TextView name_tv;
    @ViewInject(R.id.bgdetail_fragment_applyinfo_date_tv)
    TextView date_tv;
    @ViewInject(R.id.bgdetail_fragment_applyinfo_order_number_tv)
    TextView order_number_tv;
    @ViewInject(R.id.bgdetail_fragment_listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.bgdetail_item_bgsx_tv)
    TextView bgsx_tv;        //变更事项   变更原因
    @ViewInject(R.id.bgdetail_fragment_applyinfo_layout)
    LinearLayout applyinfo_layout;

    TravelAndApprovalBgDetailAdapter adapter;
    TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();
    /**
     * The child is created along with this fragment, but it gets its "INFO" arguments in
     * refreshFragment before the transaction adds it.
     */
    TravelAndApprovalBgApplyinfoFragment applyinfoFragment = new TravelAndApprovalBgApplyinfoFragment();
    TravelAndApprovalBgDetailResponse response;
    String bgid;//变更单id

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_bgdetail_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus is given to the info layout rather than the list nested inside the scroll view.
        applyinfo_layout.setFocusable(true);
        listview.setFocusable(false);
        adapter = new TravelAndApprovalBgDetailAdapter(getActivity(), new ArrayList<>());
        listview.setAdapter(adapter);

        response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("BGDX");

        if (response != null) {
            // The change-order id is kept in a field and in the request object.
            bgid = response.getBgid();
            request.setBgid(bgid);
            refreshFragment();
            refreshView();
        }


    }

    private void refreshView() {
        // The application number is set outside the ccsqddx check, so it shows even when that
        // nested object is absent.
        SetViewUtils.setView(order_number_tv, response.getSqdh());
        if (response.getCcsqddx() != null) {
            SetViewUtils.setView(date_tv, response.getCcsqddx().getSqsj());
            SetViewUtils.setView(name_tv, response.getCcsqddx().getSqr());
            // The change reason comes from the top-level response, but it is only shown when
            // ccsqddx is non-null.
            SetViewUtils.setView(bgsx_tv, response.getBgyy());
        }
    }

    private void refreshFragment() {
        // A failed or item-less response leaves the list empty and applyinfo_layout without a
        // child fragment.
        if (response.isSuccess() && (response.getBgsxjh() != null && !response.getBgsxjh().isEmpty())) {
            adapter.refreshAdapter(response.getBgsxjh());
            Bundle bundle = new Bundle();
            // The whole response is passed under "INFO", the key the child fragment reads in
            // onViewCreated.
            bundle.putSerializable("INFO", response);
            applyinfoFragment.setArguments(bundle);
            // replace removes any fragment already in the layout, so calling this again would not
            // stack children.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.bgdetail_fragment_applyinfo_layout, applyinfoFragment).commit();
        }
    }


}

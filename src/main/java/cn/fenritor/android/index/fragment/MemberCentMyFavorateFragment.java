/*
 * Shows a pull-to-refresh list backed by one list that the fragment owns and shares with its
 * adapter. Every successful reply clears that list and refills it from the collections call, so
 * rows are always replaced and never appended. One load runs right after the view is created, and
 * another runs on each pull from the top.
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
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentMyFavorateAdapter;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;
import cn.fenritor.android.index.response.GetCollectionsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;

/** The member's saved favourites, loaded from the server; pulling down loads them again. */
public class MemberCentMyFavorateFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private MemberCentMyFavorateAdapter adapter;
    /**
     * The adapter is given this same instance, so the list is changed in place and then followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private final ArrayList<MemberCentMyfavorateinfos> list = new ArrayList<MemberCentMyfavorateinfos>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new PullToRefreshListView(getActivity());
        // Only pulling from the top is enabled; this list has no paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new MemberCentMyFavorateAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(true);
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after onCreateView has set listView, which the callbacks
        // need for onRefreshComplete.
        refreshView(false);
    }

    /** Loads the favourites; isPull tells whether a pull started it (no progress dialog then). */
    public void refreshView(final boolean isPull) {
        // Skips the load while the fragment has no Activity, since the ProgressDialog is built
        // from getActivity().
        if (getActivity() == null) {
            return;
        }
        // The request is a plain BaseRequest with no extra fields; the second ProgressDialog
        // argument is !isPull.
        new ProgressDialog(getActivity(), !isPull).startNetWork(
                new RequestForJson(apptraveltype).getCollections(new BaseRequest().toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        listView.onRefreshComplete();
                        GetCollectionsResponse response = PraseUtils.parseJson(result, GetCollectionsResponse.class);
                        // Cleared on every parsed reply, so a failed or empty result removes the
                        // old favourites instead of keeping them. For example, a reply with
                        // isSuccess true and a null scjh leaves zero rows.
                        list.clear();
                        if (response != null && response.isSuccess() && response.getScjh() != null) {
                            list.addAll(response.getScjh());
                        } else if (response != null && !response.isSuccess()) {
                            ToastUtils.Toast_default(response.getErm());
                        }
                        adapter.notifyDataSetChanged();
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A network failure keeps the rows already shown, unlike a reply that
                        // reports failure.
                        listView.onRefreshComplete();
                        ToastUtils.Toast_default(msg);
                    }
                });
    }
}

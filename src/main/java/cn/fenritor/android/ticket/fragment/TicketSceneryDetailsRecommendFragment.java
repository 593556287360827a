/*
 * Shows a two-column grid of hot scenic spots for the scenery on the current details screen, and
 * opens that scenery's details page when an item is tapped. On the first onResume it builds a
 * HotRecommentRequest from the cached SceneryDetailsResponse in SceneryDetailsCacheUtils, taking
 * the city from getSscs and the theme from getZtbh. It sends the request through a ProgressDialog.
 * On success the parsed NearSceneryResponse is stored in a field, its list is passed through
 * TicketLogic.screenRepeatList together with the current scenery id, and the adapter is refreshed
 * with the result. The item click handler reads the stored response to find the id of the scenery
 * to open.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsRecommendAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.DividerGridItemDecoration;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 推荐景点详情
 */
public class TicketSceneryDetailsRecommendFragment extends BaseFragment {

    /**
     * Filled in by the xUtils injection in onCreateView and stays null until then, so initView
     * must not run earlier.
     */
    @ViewInject(R.id.ticket_scenery_details_recommend_fragment_recyclerView_gridView_hot)
    RecyclerView recyclerView;

    private TicketSceneryDetailsRecommendAdapter mAdapter;
    /**
     * Makes onResume send the request only once for this fragment instance, not each time the
     * screen comes back.
     */
    private boolean isFirst = true;
    /**
     * The last parsed server response. It stays null until the first successful reply, and item
     * clicks read it.
     */
    NearSceneryResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_recommend_fragment, container, false);
        // Binds the annotated fields to views in the inflated layout. It must run before
        // onViewCreated calls initView, which uses recyclerView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {

        // Two staggered columns. Returning false from canScrollVertically stops the grid from
        // scrolling vertically by itself.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(false);
        mAdapter = new TicketSceneryDetailsRecommendAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new TicketSceneryDetailsRecommendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap before any response arrives, or when the response has no list, does
                // nothing.
                if (response != null && response.getJqjh() != null) {
                    // The id comes from the response's own list at the tapped position and is
                    // passed to the details activity under the extra key "scenerId".
                    String sceneryId = response.getJqjh().get(position).getJqid();
                    startActivity(new Intent(getActivity(),
                            TicketSceneryDetailsActivity.class).putExtra("scenerId", sceneryId));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Uses the details response shared through SceneryDetailsCacheUtils, which can be null
            // at this point.
            HotScenicRequest(SceneryDetailsCacheUtils.response);
        }
    }

    public void HotScenicRequest(final SceneryDetailsResponse sceneryDetailsResponse) {
        HotRecommentRequest request = new HotRecommentRequest();
        request.setCxlx("1");
        // With a null details response only the cxlx field is set, so the query goes out without a
        // city or theme number.
        if (sceneryDetailsResponse != null) {
            request.setCsbh(sceneryDetailsResponse.getSscs());
            request.setZtbh(sceneryDetailsResponse.getZtbh());
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryHotScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // Stored in the field before the success check, so item clicks can read it even
                // when the server reports failure.
                response = PraseUtils.parseJson(result, NearSceneryResponse.class);
                if (response.isSuccess()) {
                    // An empty id is used when there is no details response. The current id and
                    // the returned list go to screenRepeatList, and its result is what the grid
                    // shows.
                    String currentJqid = sceneryDetailsResponse != null ? sceneryDetailsResponse.getJqid() : "";
                    ArrayList<NearScenery> resultList = TicketLogic.screenRepeatList(currentJqid, response.getJqjh());
                    mAdapter.resreshView(resultList);
                } else {
                    // When the server reports failure, the whole raw result string is shown as the
                    // toast.
                    ToastUtils.Toast_default(result);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog tillToast) {
                ToastUtils.Toast_default(msg);
            }


        });
    }

}

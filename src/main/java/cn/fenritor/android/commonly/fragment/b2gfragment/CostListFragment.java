/*
 * Shows a pageable, searchable list of cost entries inside a TravelCostProjectCenterActivity,
 * fetched from the server and filled into a CostCenterAdapter. Pull-down and pull-up both call
 * refreshView, which sends the one shared cstRequest. Pull-down restarts at offset 0 and clears
 * the list, while pull-up moves the shared offset in start forward by 20 and appends. The search
 * button and onResume go through loadingView, which resets the list mode and error view before
 * putting the list into its refreshing state.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.adapter.CostCenterAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.CostRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CostResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@SuppressLint("ValidFragment")
public class CostListFragment extends BaseFragment {

    private ClearEditText search_edit;
    private TextView search_btn;
    private ContentErrorLayout content_layout;
    PullToRefreshListView listView;
    private CostCenterAdapter cotAdapter;
    /**
     * One request object lives as long as the fragment and its setters change it in place, so the
     * search name (mc) and clkid stay set across later pages and refreshes.
     */
    private CostRequest cstRequest = new CostRequest();
    private CostMx currentCost;
    /**
     * Paging offset sent with the request: 0 for the first page, then 20 more per pull-up, e.g. 40
     * after two pull-ups.
     */
    private int start;
    private String yycj;

    // The system rebuilds the fragment through this one, e.g. when the app comes back after it
    // was ended in the background.
    public CostListFragment() {
    }

    /**
     * Hands over the selected cost for the adapter and the yycj flag; the no-argument constructor
     * leaves both null, so a rebuilt instance shows the search bar and passes a null cost.
     */
    public CostListFragment(CostMx cost, String yycj) {
        this.currentCost=cost;
        this.yycj=yycj;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_cost_list_fragment_layout, container,false);
        RelativeLayout layout=(RelativeLayout)rootView.findViewById(R.id.travel_cost_center_search_layout);
        search_edit=(ClearEditText)rootView.findViewById(R.id.travel_cost_center_search_edit);
        search_btn=(TextView)rootView.findViewById(R.id.travel_cost_center_search_btn);
        content_layout=(ContentErrorLayout)rootView.findViewById(R.id.travel_cost_center_content_layout);
        // The list is built in code and placed into content_layout, which switches between it and
        // an error view.
        listView=new PullToRefreshListView(getActivity());
        listView.setMode(Mode.BOTH);
        listView.getRefreshableView().setDivider(null);
        content_layout.init(listView, 0);
        cotAdapter=new CostCenterAdapter(getActivity(),currentCost);
        listView.setAdapter(cotAdapter);
        // The cast requires the host to be TravelCostProjectCenterActivity; an empty clkid leaves
        // the request's value untouched.
        String clkid=((TravelCostProjectCenterActivity)getActivity()).clkid;
        if(!TextUtils.isEmpty(clkid)){
            cstRequest.setClkid(clkid);
        }
        // Only the exact value 1 hides the search bar; null or any other value keeps it visible.
        if("1".equals(yycj)){
            SetViewUtils.setVisible(layout, false);
        }
        listView.setOnRefreshListener(new OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down starts over: the offset goes back to 0, and refreshView(false)
                // clears the adapter before loading.
                start=0;
                cstRequest.setStart(start);
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up asks for the next block of 20 rows and appends them to what is shown.
                start+=20;
                cstRequest.setStart(start);
                refreshView(true);
            }

        });
        search_btn.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CostListFragment.class);
                // A new search resets paging, so results start at the first page with the typed
                // name as the filter.
                start=0;
                cstRequest.setMc(search_edit.getText().toString());
                cstRequest.setStart(start);
                loadingView(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingView(false);
    }
    /**
     * With noResh false, this restores pulling in both directions, undoing the start-only mode set
     * when a page came back empty, and shows the list instead of any error view; in every case it
     * then puts the list into its refreshing state.
     */
    public void loadingView(boolean noResh){
        if(!noResh){
            listView.setMode(Mode.BOTH);
            content_layout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * isAdd false clears the adapter first and re-enables both pull directions; isAdd true keeps
     * the rows so the new page is appended.
     */
    private void refreshView(final boolean isAdd){
        content_layout.setSuccessViewShow();
        if(!isAdd){
            listView.setMode(Mode.BOTH);
            cotAdapter.refreshAdapter(null, isAdd);
        }
        ProgressDialog dialog=new ProgressDialog(getActivity(), false,true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCostCenter(cstRequest.toXML()), new HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // Skips all UI work when the fragment has no host or the host is closing.
                if(getActivity()==null||getActivity().isFinishing()){return null;}
                CostResponse response=PraseUtils.parseJson(json, CostResponse.class);
                // Stops the pull indicator before any branch, so it does not keep spinning after a
                // reply.
                listView.onRefreshComplete();
                if(response.isSuccess()){
                    ArrayList<CostMx> cost= response.getCbzxjh();
                    // An empty or missing page means there is no more data: only pull-from-start
                    // stays allowed, which stops further pull-ups, and a toast says loading is
                    // complete; a pull-down, a search or onResume turns both directions back on.
                    if(cost!=null&&!cost.isEmpty()){
                        cotAdapter.refreshAdapter(response.getCbzxjh(), isAdd);
                    }else{
                        listView.setMode(Mode.PULL_FROM_START);
                        ToastUtils.Toast_default("数据已经加载完成");
                    }
                }else{
                    // A server-side failure replaces the list with the error view, showing the
                    // response's rtp text.
                    content_layout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
                // A network failure also ends the refresh and shows the given message in the error
                // view.
                listView.onRefreshComplete();
                content_layout.setFailViewShow(msg);
            }
        });
    }
}

/*
 * Lists recharge records in a pull-to-refresh list inside a ContentErrorLayout, which switches
 * between the list and empty, error or offline views. Paging state is the start offset in
 * rewardListRequest plus the total count from the last successful response. Pulling down reloads
 * from offset 0. Pulling up moves forward 20 rows while rows remain, and a failed load-more moves
 * the offset back. When the host is a MemberCentWalletListActivity, each load first tells it
 * whether a filter is active.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentRechargeListAdapter;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.index.response.RechargeRecordResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * @Description  充值记录
 */

public class MemberCentRechargeListFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private MemberCentRechargeListAdapter adapter;
    private ContentErrorLayout contentErrorLayout;
    /**
     * Comes from zts in the last successful response. It starts at 0, so a pull-up before any load
     * fails the check below and only shows the finished toast.
     */
    int total;
    public RechargeRecordRequest rewardListRequest = new RechargeRecordRequest();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
        listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        adapter = new MemberCentRechargeListAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages are 20 rows. For example, with start 20 and total 45, 40 < 45 loads the
                // next page; from 40 the next value is 60, which is not below 45, so nothing is
                // fetched.
                int start =  rewardListRequest.getStart();
                start += 20;
                if(start < total){
                    rewardListRequest.setStart(start);
                    refreshView(true);
                } else {
                    // Closes the pull-up indicator and shows the all-loaded toast through a
                    // Handler on the current thread, with no request sent.
                    new Handler().postAtTime(new Runnable(){
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }}, 500);
                }

            }
        });
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        // The retry button on the error view always reloads from the first page.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        return contentErrorLayout;
    }
    /**
     * false resets the offset to 0 before requesting; true keeps the offset already advanced by
     * the pull-up handler. isAdd is also passed on to the adapter with the new rows.
     */
    public void refreshView(boolean isAdd){
        if(!isAdd) {
            rewardListRequest.setStart(0);
        }
        // The filter state is reported before the request is sent, whatever the result.
        if(getActivity() instanceof MemberCentWalletListActivity) {
            ((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
        }
        // The request body is the XML form of rewardListRequest, so the current offset and any
        // criteria set on it go out with it.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).rechargeRecord(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The refresh indicator is closed and the list view restored first; the branches
                // below may then replace it with an empty or error view.
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                RechargeRecordResponse response = PraseUtils.parseJson(json, RechargeRecordResponse.class);

                if(response.isSuccess()){
                    total = response.getZts();
                    // An empty or missing list shows the no-data view, even on a load-more page
                    // when earlier rows are already in the adapter.
                    if(response.getCzjh() == null || response.getCzjh().isEmpty()){
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容");
                    }else {
                        adapter.refreshData(response.getCzjh(),isAdd);
                    }
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                // Undoes the +20 from the pull-up handler. A failed load at 40 returns to 20, so
                // the next pull-up asks for 40 again.
                if(isAdd) {
                    rewardListRequest.setStart(rewardListRequest.getStart() - 20);
                }
                // Connectivity chooses the view. Online gets the generic error with a refresh
                // label. Offline gets the no-network view plus a button labelled as going to
                // settings, which calls CommonlyLogic.jumpActivity.
                if(CommonlyLogic.isNetworkConnected(getActivity())){
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
                }else{
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }
        });


    }
    /**
     * false before onCreateView has created the adapter, and also when the adapter holds no rows.
     */
    public boolean hasData() {
        return adapter != null && adapter.getCount() > 0;
    }
}

/*
 * Shows a pull-to-refresh list of deposit bill entries that loads 20 rows at a time. Pulling down
 * resets the offset to 0 and reloads; pulling up advances it by 20 and asks for more. refreshView
 * sends rewardListRequest as XML and tells a hosting MemberCentWalletListActivity whether a filter
 * is set. On reply it either fills the adapter or switches the ContentErrorLayout to an empty,
 * error or no-network view.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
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
import cn.fenritor.android.index.adapter.MemberCentWalletListAdapter;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.response.PreDepositBillResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentWalletListFragment extends BaseFragment{
	private PullToRefreshListView listView;
	private MemberCentWalletListAdapter adapter;
	private ContentErrorLayout contentErrorLayout;
	/**
	 * Holds the filter and paging values sent with each request; the start field below is copied
	 * into it by the pull listeners.
	 */
	public ProDepositBillRequest rewardListRequest = new ProDepositBillRequest();
	/**
	 * Offset of the last page requested, moving in steps of 20, the page size checked in
	 * onSuccess; for example, two pull-ups give 40.
	 */
	int start=0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container,false);
		listView=(PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		adapter=new MemberCentWalletListAdapter(getActivity(), new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start=0;
				rewardListRequest.setStart(start);
				refreshView(false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				start+=20;
				rewardListRequest.setStart(start);
				refreshView(true);
			}
		});
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);
		// The retry button reloads from the first page.
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshView(false);
			}
		});
		return contentErrorLayout;
	}
	
	public void refreshView(final boolean isAdd) {
		// A full reload always asks for offset 0; only a load-more keeps the offset set by the
		// pull-up listener.
		if(!isAdd) {
			rewardListRequest.setStart(0);
		}
		// Only that host activity is told about the filter notice; other hosts are skipped.
		if(getActivity() instanceof MemberCentWalletListActivity) {
			((MemberCentWalletListActivity)getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
		}
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype)
				.preDepositBill(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// Ends the spinner and shows the list before parsing, so that any error view set
				// below replaces it.
				listView.onRefreshComplete();
				contentErrorLayout.setSuccessViewShow();
				PreDepositBillResponse response=PraseUtils.parseJson(result, PreDepositBillResponse.class);
				if(response.isSuccess()) {
					if(response.getZdjh()!=null&&!response.getZdjh().isEmpty()) {
						// A page shorter than 20 rows means no more data, so pull-up is turned off
						// (PULL_FROM_START); a full page of 20 turns both directions back on.
						if(response.getZdjh().size()<20) {
							ToastUtils.Toast_default("数据已加载完成");
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
						// isAdd decides whether the adapter appends the rows or replaces the list.
						adapter.refreshData(response.getZdjh(),isAdd);
					}else {
						// An empty first page shows the no-data view; an empty later page only
						// toasts that loading is done and keeps the rows already shown.
						if(isAdd==false){
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
						}else{
							ToastUtils.Toast_default("数据已加载完成");
						}
					}
				}else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
				}
				return null;
			}
			@Override
			public void onFailure(HttpException arg0, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// Rolls the offset back so the next pull-up asks for the same page again; for
				// example, a failed second pull-up turns 40 back into 20.
				if(isAdd) {
					start-=20;
				}
				// If the device is online, the failure view offers a refresh; if it is offline,
				// the view adds a button that calls CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(getActivity())){
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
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
	 * False until onCreateView has built the adapter.
	 */
	public boolean hasData() {
		return null!=adapter&&adapter.getCount()>0;
	}
}

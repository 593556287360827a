/*
 * Shows a pull-to-refresh list of member coupon entries and relays refresh and paging to the host
 * activity, which fetches data and pushes results back through the public refreshView overloads.
 * Pull-down restarts from offset 0. Pull-up asks the host for the next page only when the host's
 * start plus 20 is below its total; otherwise it shows a toast and ends the refresh. The first
 * onResume triggers the initial load once.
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
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.adapter.MemberCentTicketListAdapter;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.activity.MemberCentCouponsCentActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTicketListFragment extends BaseFragment {
	MemberCentTicketListAdapter adapter;
    @ViewInject(R.id.membercent_ticket_listview)
    PullToRefreshListView listView;
	@ViewInject(R.id.membercent_ticket_errorlayout)
	ContentErrorLayout contentErrorLayout;
	/**
	 * Read from the "TAG" argument, defaulting to 0, and handed to the adapter.
	 */
	int tag;
	/**
	 * Reset only on pull-down; pull-up offsets are read from the host activity instead.
	 */
	int start=0;
	boolean isFirst=true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_ticket_list_fragment,
				container, false);
		// The xUtils injection fills the @ViewInject fields, which onViewCreated then uses.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArguments() !=null){
			tag = getArguments().getInt("TAG",0);
		}
		adapter=new MemberCentTicketListAdapter(new ArrayList<MemberBean>(),getActivity(),tag);
		listView.setAdapter(adapter);
		contentErrorLayout.init(listView, 1);
		// BOTH enables pull-down refresh and pull-up loading.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start=0;
				if (getActivity() instanceof MemberCentDiscountListActivity) {
					((MemberCentDiscountListActivity) getActivity()).doRequest(start,false);
				}else if(getActivity() instanceof MemberCentCouponsCentActivity){
					((MemberCentCouponsCentActivity) getActivity()).getCardDatas(start,false);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (getActivity() instanceof MemberCentDiscountListActivity) {
					// For example, host start 20 and total 45 give startnum 40, which is below 45,
					// so offset 40 loads; start 40 gives 60, so the toast shows.
					int startnum = ((MemberCentDiscountListActivity) getActivity()).start + 20;
					if (startnum < ((MemberCentDiscountListActivity) getActivity()).total) {
						((MemberCentDiscountListActivity) getActivity()).doRequest(startnum, true);
					}else {
						ToastUtils.Toast_default("数据已经加载完毕！");
						// With nothing to load, the pull-up indicator is ended from a posted
						// runnable instead of inline.
						new Handler().postAtTime(new Runnable() {
							public void run() {
								listView.onRefreshComplete();
							}
						}, 1000);
					}
				}else if(getActivity() instanceof MemberCentCouponsCentActivity){
					int startnum = ((MemberCentCouponsCentActivity) getActivity()).start + 20;
					if (startnum < ((MemberCentCouponsCentActivity) getActivity()).total) {
						((MemberCentCouponsCentActivity) getActivity()).getCardDatas(startnum, false);
					}else {
						ToastUtils.Toast_default("数据已经加载完毕！");
						new Handler().postAtTime(new Runnable() {
							public void run() {
								listView.onRefreshComplete();
							}
						}, 1000);
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag limits the load to the first resume, so returning from another screen does not
		// reload.
		if(isFirst){//给界面第一次展示使用
			isFirst=false;
			if (getActivity() instanceof MemberCentDiscountListActivity) {
				((MemberCentDiscountListActivity) getActivity()).doRequest(start,false);
			}else if(getActivity() instanceof MemberCentCouponsCentActivity){
				((MemberCentCouponsCentActivity) getActivity()).refreshView("");
			}
		}
	}

	/**
	 * The refresh animation always stops; null or empty data leaves the adapter unchanged, and
	 * SJJZY is passed through to the adapter as is.
	 */
	public void refreshView(List<MemberBean> datas,boolean SJJZY) {
		listView.onRefreshComplete();
		if(null !=datas && !datas.isEmpty()){
			adapter.refreshAdapter(datas,SJJZY);
		}
	}

	public void contralSuccessViewShow(){
		contentErrorLayout.setSuccessViewShow();
		contentErrorLayout.setErrorXianShow(false);
	}

	/**
	 * Flag 0 shows the no-data image, 1 the system-error image, and 2 checks connectivity; any
	 * other flag only stops the refresh. A supplied button listener is registered before the image
	 * is chosen.
	 */
	public void refreshView(int flag, String message, ContentErrorLayoutInterface onclick) {
		if (null != onclick) {
			contentErrorLayout.setCommonButtonLayout(onclick);
		}
		listView.onRefreshComplete();
		if(0==flag){
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, message);
		}else if(1==flag){
			contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, message);
		}else if(2==flag){
			if(CommonlyLogic.isNetworkConnected(getActivity())){
				contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, message);
			}else{
				contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, message);
				// When offline, this adds a "去设置" button that calls jumpActivity with the host
				// activity.
				contentErrorLayout.setOtherButtonOnclickListener("去设置",new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());

					}
				});
			}
		}
	}
}

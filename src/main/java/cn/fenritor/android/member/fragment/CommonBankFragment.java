/*
 * Shows the user's saved bank cards in a pull-to-refresh list, and lets them add a card through
 * BankEditActivity or delete one. onResume calls refreshView, which puts the list into its
 * refreshing state; the refresh listener set in onCreateView then runs refreshBankDatas, which
 * fetches every card in one request. The network callback switches contentlayout between the list,
 * an empty state with an add button, and error views. daleteRequestForjson sends a delete and, on
 * success, starts the same refresh cycle again.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BankCardQueryResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@Instrumented
public class CommonBankFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Wraps fragment_layout so the network callbacks can swap the list for empty, error or
	 * no-network views and toggle the view's buttons.
	 */
	private ContentErrorLayout contentlayout;
	private LinearLayout fragment_layout;
	private PullToRefreshListView listview;
	/**
	 * Starts with an empty list and is filled only when refreshBankDatas gets a successful,
	 * non-empty response.
	 */
	private BankHistoryAdapter historyAdapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_bank_fragment,container,false);
		LinearLayout add_layout = (LinearLayout) view.findViewById(R.id.common_bank_fragment_add_layout);
		contentlayout = (ContentErrorLayout) view.findViewById(R.id.common_bank_fragment_contentlayout);
		fragment_layout = (LinearLayout) view.findViewById(R.id.common_bank_fragment_layout);
		listview = (PullToRefreshListView) view.findViewById(R.id.common_bank_fragment_listview);
		historyAdapter = new BankHistoryAdapter(getActivity(),1,new ArrayList<BankHistory>());
		// contentlayout must be bound to fragment_layout before any success or fail view is shown.
		contentlayout.init(fragment_layout,1);
		// The empty-state button opens the same editor as the add row in onClick, with the same
		// extras and request code.
		contentlayout.setCommonLeftButtonLayout("添加常用银行卡", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent intent = new Intent(getActivity(), BankEditActivity.class);
				intent.putExtra("YYCJ",1);
				intent.putExtra("IS_DO_NET",true);
				// Started through the host activity, so the result goes to the activity's
				// onActivityResult under ADDRESS_BANK_CODE, not to this fragment.
				getActivity().startActivityForResult(intent,CommonInfoActivity.ADDRESS_BANK_CODE);
			}
		}, null);
		contentlayout.setErrorXianShow(false);
		listview.setAdapter(historyAdapter);
		// Both pull directions reload the whole card list with the same call; no paging offset is
		// kept.
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				refreshBankDatas(false);
			}

			@Override
			public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
				refreshBankDatas(false);
			}
		});
		add_layout.setOnClickListener(this);
		return view;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, CommonBankFragment.class);
		if(v.getId()==R.id.common_bank_fragment_add_layout){
			Intent intent = new Intent(getActivity(), BankEditActivity.class);
			intent.putExtra("YYCJ",1);
			intent.putExtra("IS_DO_NET",true);
			getActivity().startActivityForResult(intent,CommonInfoActivity.ADDRESS_BANK_CODE);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each return to the foreground reloads the list, which also picks up cards added in
		// BankEditActivity.
		refreshView(false);
	}

	/**
	 * When isBackground is true, the mode and the state view are left as they are and only the
	 * refresh indicator is restarted. No request is sent here; the data comes from the refresh
	 * listener.
	 */
	public void refreshView(boolean isBackground) {
		if(!isBackground){
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			contentlayout.setSuccessViewShow();
		}
		listview.setRefreshing();
	}
	public void refreshBankDatas(boolean isBackground) {
		// isBackground is passed on to ProgressDialog. Both callbacks end the list's refreshing
		// state so the pull indicator does not stay visible.
		new ProgressDialog(getActivity(),isBackground).startNetWork(new RequestForJson(apptraveltype).bankCardQuery(new BaseRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			public String onSuccess(String result) {
				// The success view is shown before parsing, so the branches below can still
				// replace it with an empty or error state.
				contentlayout.setSuccessViewShow();
				listview.onRefreshComplete();
				BankCardQueryResponse response = PraseUtils.parseJson(result,BankCardQueryResponse.class);
				if(response.isSuccess()){
					ArrayList<BankHistory> mlist = response.getYhkjh();
					// A null list and an empty list both lead to the no-data view with the add
					// button shown.
					if(mlist==null||mlist.isEmpty()){
						contentlayout.setButtonsVisible(true);
						contentlayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容\n\r添加之后下单支付更便捷");
						// Returning early leaves the adapter holding its previous rows behind the
						// no-data view.
						return null;
					}
					historyAdapter.refreshDatas(mlist);
				}else{
					// When the server reports failure, the add buttons are hidden and a generic
					// error message is shown.
					contentlayout.setButtonsVisible(false);
					contentlayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				contentlayout.setButtonsVisible(false);
				listview.onRefreshComplete();
				// A connected device gets the server-error view with a refresh hint; otherwise the
				// no-network view gains a button that calls jumpActivity.
				if(CommonlyLogic.isNetworkConnected(getActivity())){
					contentlayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
				}else{
					contentlayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
					contentlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		});
	}
	public void daleteRequestForjson(BankHistory bankHistory){
		BankCardModifyRequest request = new BankCardModifyRequest();
		// Xglx "D", together with the card's Yhkid, Yhid and Klx, marks this modify request as a
		// delete of that card.
		request.setXglx("D");
		request.setYhkid(bankHistory.getYhkid());
		request.setYhid(bankHistory.getYhid());
		request.setKlx(bankHistory.getKlx());
		new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(apptraveltype).bankCardModify(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String result) {
				BaseResponse baseResponse = PraseUtils.parseJson(result,BaseResponse.class);
				// On success, refreshView(false) reloads the list so the deleted card drops out.
				// Otherwise the server's getRtp text is shown in the fail view.
				if(baseResponse.isSuccess()){
					refreshView(false);
				}else{
					contentlayout.setFailViewShow(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
}

/*
 * Lists the agreement products of one product type, cplx, in a pull-to-refresh list inside a
 * ContentErrorLayout. cplx comes from the constructor and is saved in onSaveInstanceState. When
 * the fragment is rebuilt through the no-argument constructor, onCreateView restores cplx and
 * copies it into the request before the view is inflated. Every onResume calls refreshView, which
 * puts the list into its refreshing state. Both pull directions call doRequest, which shows the
 * products, an empty message chosen by type, or the server's error text.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentAgreementAdapter;
import cn.fenritor.android.index.request.XYCPRequest;
import cn.fenritor.android.index.response.XYCPResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentAgreementFragment extends BaseFragment{
	@ViewInject(R.id.membercent_agreemment_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.membercent_agreemment_errorlayout)ContentErrorLayout contentErroorLayout;
	MembercentAgreementAdapter adapter;
	public MembercentAgreementFragment(String cplx){
		this.cplx=cplx;
	}
	public MembercentAgreementFragment() {
	}
	/**
	 * Built once per instance; its cplxid is the only field set, and it is set in onCreateView.
	 */
	XYCPRequest request=new XYCPRequest();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A recreated fragment has lost the constructor argument, so cplx is read from the saved
		// state; a non-null cplx is kept as it is.
		if(cplx==null&&savedInstanceState!=null) {
			cplx=savedInstanceState.getString("cplx");
		}
		request.setCplxid(cplx);
		View view= inflater.inflate(R.layout.membercent_agreement_fragment, container,false);
		x.view().inject(this, view);
		return view;
	}
	private String cplx;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cplx", cplx);
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter=new MembercentAgreementAdapter(getActivity(), new ArrayList<>());
		contentErroorLayout.init(listView,1);
		listView.setAdapter(adapter);
		contentErroorLayout.setErrorXianShow(false);
		// For type "0000" the empty-state button is labelled as a return to the home page, and for
		// other types as booking ordinary products; both buttons run the same action.
		if("0000".equals(cplx)) {
			contentErroorLayout.setCommonLeftButtonLayout("返回首页", null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					// Finishes the hosting activity, sets result 114 with extra index 1 on the
					// activity that VeApplication finds under the name MembercentApprovalActivity,
					// then removes that activity by name.
					getActivity().finish();
					VeApplication.getActivityByName("MembercentApprovalActivity")
					.setResult(114, new Intent().putExtra("index", 1));
					VeApplication.removeActivityByName("MembercentApprovalActivity");
				}
			}, null);
		}else {
			contentErroorLayout.setCommonLeftButtonLayout("预订普通产品", null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					getActivity().finish();
					VeApplication.getActivityByName("MembercentApprovalActivity")
					.setResult(114, new Intent().putExtra("index", 1));
					VeApplication.removeActivityByName("MembercentApprovalActivity");
				}
			}, null);
		}
		// Both directions send the same request; no paging offset is set on it.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the fragment resumes, including after a return from another screen.
		refreshView(false);
	}
	public void refreshView(boolean isLoadingMore) {
		// A fresh load turns both pull directions back on and hides any empty or error view before
		// the refresh starts.
		if(!isLoadingMore) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErroorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	private void doRequest(){
		// Clears any earlier empty or error view so the new result can replace it.
		contentErroorLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(),false, true).startNetWork(new RequestForJson(apptraveltype).XYCP(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				XYCPResponse response=PraseUtils.parseJson(result, XYCPResponse.class);
				if(response.isSuccess()){
					listView.onRefreshComplete();
					// A non-empty list goes to the adapter. An empty one shows the buttons and a
					// message picked by cplx: "0000" for other products, "0100" for air tickets,
					// and any other value for hotels.
					if(null!=response.getXycpjh()&&!response.getXycpjh().isEmpty()){
						adapter.upDate(response.getXycpjh());
					}else{
						contentErroorLayout.setButtonsVisible(true);
						if("0000".equals(cplx)) {
							contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无其他协议产品！");
						}else if("0100".equals(cplx)) {
							contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无机票协议产品！");
						}else {
							contentErroorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无酒店协议产品！");
						}
					}
				}else{
					// A failed reply hides the buttons and shows the server's rtp text.
					contentErroorLayout.setButtonsVisible(false);
					contentErroorLayout.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				// A transport failure only stops the refresh spinner; the content already shown
				// stays.
				listView.onRefreshComplete();
			}
		});
	}
	
}

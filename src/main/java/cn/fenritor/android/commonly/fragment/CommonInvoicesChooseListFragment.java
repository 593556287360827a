/*
 * Lists the user's saved invoice headers in a pull-to-refresh list, pages through them, deletes
 * entries and opens the add screen. The arguments set type, scenarios, searchtype and the
 * preselected invoice, which are handed to CommonInvoicesChooseAdapter. The adapter calls back
 * through CommonInvoiceInter to delete a header. Refreshes come from onResume, a successful delete
 * and result codes 100 or 101; all of them go through refreshView, which triggers the list's
 * pull-down refresh and so a clean reload. Pull-up loads the next page from the adapter's current
 * count until it reaches total, which is only learned on a clean load.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.adapter.CommonInvoicesChooseAdapter;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.request.CommonInvoicesListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonInvoicesListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonInvoicesChooseListFragment extends BaseFragment {
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.commoninvoiceschooseactivity_fragment_layout)
	LinearLayout fragment_layout;
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_lv)
	PullToRefreshListView layout_lv;
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_lineral)
	LinearLayout add_layout_lineral;
	private int type;//用于标记是酒店、门票还是机票（1：机票。2：酒店） 7 门票
	private int scenarios;//1表示创建，0表示点击列表中一项添加到选择对象中
	/**
	 * Reused for every page: pull-up sets its start offset, a clean load resets it to 0, and the
	 * search type is rewritten before each request.
	 */
	private CommonInvoicesListRequest listRequest = new CommonInvoicesListRequest();
	private CommonInvoicesChooseAdapter choosedatasadapter;
	/**
	 * Server-side item count from the last successful clean load. It is 0 until then, so pull-up
	 * requests nothing, because getCount() < 0 is never true.
	 */
	private int total;
	private CommonInvoiceInfo choosedinvoiceinfo;//选择的对象
	private int searchtype;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedinstancestate) {
		View baselayout = inflater.inflate(R.layout.commoninvoiceschooselistfragment_layout,container,false);
		x.view().inject(this,baselayout);
		return baselayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if(bundle!=null){
			type = bundle.getInt("TYPE",0);//用于标记是酒店、门票还是机票
			scenarios = bundle.getInt("SCENARIOS",0);//1表示创建，0表示点击列表中一项添加到选择对象中
			searchtype = bundle.getInt("SEARCHTYPE",2);//1:查询机票发票；2：查询酒店发票
			choosedinvoiceinfo = (CommonInvoiceInfo) bundle.getSerializable("invoiceinfo");//选择的对象
		}
		contenterrorlayout.init(fragment_layout, 1);//初始化 contenterrorlayout
		// Button shown on the empty-state view; it opens the same add screen as
		// add_layout_lineral, with the same extras and request code.
		contenterrorlayout.setCommonLeftButtonLayout("添加发票抬头", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent inntent = new Intent(getActivity(),AddOrEditInvoiceHeaderActivity.class);
				inntent.putExtra("TYPE",type);//用于标记是酒店、门票还是机票（1：机票。2：酒店） 7 门票
				inntent.putExtra("SCENARIOS",scenarios);//1表示创建，0表示点击列表中一项添加到选择对象中
				inntent.putExtra("FLAG",0);//点击新建的标志
				startActivityForResult(inntent,100);
			}
		}, null);
		contenterrorlayout.setErrorXianShow(false);
		// The adapter receives the preselected invoice. Its delete action arrives in
		// deletaCommonInfo, which copies every field of the header into a modify request with Xglx
		// "D" and posts it; a null header is ignored.
		choosedatasadapter = new CommonInvoicesChooseAdapter(getActivity(), type, scenarios, choosedinvoiceinfo, new CommonInvoiceInter() {
			@Override
			public void deletaCommonInfo(CommonInvoiceInfo choosedinvoiceinfo2) {
				if(choosedinvoiceinfo2!=null){
					//以删除类型提交该发票抬头
					AddOrEditInvoiceHeaderRequest addOrEditInvoiceHeaderRequest = new AddOrEditInvoiceHeaderRequest();
					addOrEditInvoiceHeaderRequest.setXglx("D");
					addOrEditInvoiceHeaderRequest.setTtbh(choosedinvoiceinfo2.getTtbh());
					addOrEditInvoiceHeaderRequest.setFplx(choosedinvoiceinfo2.getFplx());
					addOrEditInvoiceHeaderRequest.setFptt(choosedinvoiceinfo2.getFptt());
					addOrEditInvoiceHeaderRequest.setNsrsbh(choosedinvoiceinfo2.getNsrsbh());
					addOrEditInvoiceHeaderRequest.setGsdz(choosedinvoiceinfo2.getGsdz());
					addOrEditInvoiceHeaderRequest.setGsdh(choosedinvoiceinfo2.getGsdh());
					addOrEditInvoiceHeaderRequest.setYhmc(choosedinvoiceinfo2.getYhmc());
					addOrEditInvoiceHeaderRequest.setYhzh(choosedinvoiceinfo2.getYhzh());
					docaozuoCommonInvoceInfoRequest(addOrEditInvoiceHeaderRequest);
				}
			}
		});
		layout_lv.setAdapter(choosedatasadapter);//为 layout_lv 设置适配器
		add_layout_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CommonInvoicesChooseListFragment.class);
				Intent inntent = new Intent(getActivity(),AddOrEditInvoiceHeaderActivity.class);
				inntent.putExtra("TYPE",type);//用于标记是酒店、门票还是机票（1：机票。2：酒店） 7 门票
				inntent.putExtra("SCENARIOS",scenarios);//1表示创建，0表示点击列表中一项添加到选择对象中
				inntent.putExtra("FLAG",0);//点击新建的标志
				startActivityForResult(inntent,100);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		layout_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doGetCommonInvoicesChooseData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only asks for more while fewer rows are shown than total. For example, 20 shown
				// of a total of 35 sets start to 20 and appends the next page.
				if(choosedatasadapter.getCount() < total){
					int curentcount = choosedatasadapter.getCount();
					listRequest.setStart(curentcount);
					doGetCommonInvoicesChooseData(false);
				}
			}
		});

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshView(false);//刷新界面
	}

	/**
	 * With isclean false, the mode is set back to BOTH and the success view is restored before
	 * refreshing; every call in this class passes false.
	 */
	public void refreshView(boolean isclean) {
		if(!isclean){
			layout_lv.setMode(PullToRefreshBase.Mode.BOTH);//设置模式，既可以下拉刷新，也可以上拉加载
			contenterrorlayout.setSuccessViewShow();//设置这个 contenterrorlayout的初始布局
		}
		layout_lv.setRefreshing();//触发下拉刷新
	}

	private void docaozuoCommonInvoceInfoRequest(AddOrEditInvoiceHeaderRequest request) {
		// A progress dialog wraps the modify call. onFailure does nothing here, and only a success
		// response reloads the list.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException httpException, String s, ProgressDialog progressDialog) {
			}

			@Override
			public String onSuccess(String s) {
				BaseResponse baseResponse = PraseUtils.parseJson(s, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					refreshView(false);
					ToastUtils.Toast_default("发票删除成功");
				} else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}
		});
	}
	/**
	 * 结果码为 100 或 101 时刷新列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both result codes trigger the same reload, and requestCode is not checked, so any launch
		// that returns 100 or 101 refreshes the list.
		if(resultCode==100){
			refreshView(false);
		}else if(resultCode==101){
				refreshView(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * isclean true restarts from offset 0, empties the adapter and resets total. isclean false
	 * keeps the existing rows and continues from the start offset set by pull-up.
	 */
	public void doGetCommonInvoicesChooseData(final boolean isclean) {
		contenterrorlayout.setSuccessViewShow();//设置这个 contenterrorlayout的初始布局
		if(isclean){
			listRequest.setStart(0);  //起始值为 0
			choosedatasadapter.cleanAdapter();//清空 choosedatasadapter中  datas的值
			layout_lv.setMode(PullToRefreshBase.Mode.BOTH);//设置模式为既可以上向下拉刷新，也可以下向上拉加载
			total = 0;   //清零
		}
		// The search type is sent as a string, so 2 becomes "2".
		listRequest.setYgys(searchtype+"");//1:查询机票发票；2：查询酒店发票
		new ProgressDialog(getActivity(), false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInvoiceTitles(listRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				CommonInvoicesListResponse commoninvoicesListResponse = PraseUtils.parseJson(result,CommonInvoicesListResponse.class);
				layout_lv.onRefreshComplete();//上拉和下拉的进度关闭
				if(commoninvoicesListResponse.isSuccess()){
					// total is only updated on clean loads, so a later page cannot change it even
					// if the server count moves.
					if(isclean){//只有刷新的或者说是清空的时候，才获取到 total的值
						total = commoninvoicesListResponse.getSjzts();
					}
					List<CommonInvoiceInfo> commoninvoicedatas = commoninvoicesListResponse.getFpttjh();
					if(commoninvoicedatas!=null&&!commoninvoicedatas.isEmpty()){
						if(isclean){
							choosedatasadapter.refreshData(commoninvoicedatas); //替换全部数据
						} else {
							// Appends the new page to the list returned by getData and passes the
							// combined list to refreshData.
							List<CommonInvoiceInfo> dingdandatas = choosedatasadapter.getData();//先获取已有的 data，比如在上拉加载的时候
							dingdandatas.addAll(commoninvoicedatas);
							choosedatasadapter.refreshData(dingdandatas); //刷新只有的是repleaceall
						}
						// Once the shown rows reach total, pull-up is turned off by switching to
						// PULL_FROM_START. For example, a total of 35 loaded as 20 then 15 gives
						// 35 >= 35.
						if(choosedatasadapter.getCount()>=total){//如果在继续上拉刷新的时候，已经完毕了数据的加载，那么 刷新的方式就变为下拉刷新
							layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							ToastUtils.Toast_default("信息加载完毕");
						}
					}else{//没有返回数据
						// An empty first page shows the no-data view with the add button; an empty
						// later page only shows a toast.
						if(isclean){
							contenterrorlayout.setButtonsVisible(true); //显示 layout_button  LinearLayout
							contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r添加之后填写订单更便捷");
						}else{
							if(choosedatasadapter.getCount()>=total){//如果在继续上拉刷新的时候，已经完毕了数据的加载，那么 刷新的方式就变为下拉刷新
								layout_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								ToastUtils.Toast_default("信息加载完毕");
							}else{
								ToastUtils.Toast_default("未获取到更多发票信息");
							}
						}
					}
				}
				else{
					//如果返回的结果是失败的，那么显示错误界面
					if(isclean){
						contenterrorlayout.setButtonsVisible(false);//隐藏 layout_button  LinearLayout
						contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
					}else{
						ToastUtils.Toast_default("获取更多发票信息异常");
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog barProgressDialog) {
				// On a network failure, the add button is hidden for both clean and paging loads,
				// and the image depends on whether the device is connected.
				contenterrorlayout.setButtonsVisible(false);//隐藏 layout_button  LinearLayout
				//如果返回的结果是失败的，那么显示错误界面
				if(CommonlyLogic.isNetworkConnected(getActivity())){
					contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
				}else{
					contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
				}
				// Ends the pull indicator for both directions, so the list can be pulled again.
				layout_lv.onRefreshComplete();//上拉和下拉的进度关闭
			}
		});
	}
	/**
	 * Callback from the adapter to this fragment for deleting one header; it is implemented in
	 * onViewCreated.
	 */
	public interface CommonInvoiceInter {
		void deletaCommonInfo(CommonInvoiceInfo deleteinfo);
	}
}

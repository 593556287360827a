/*
 * Shows one of two expense-record lists, chosen by the "tag" intent extra. With tag 1 it pages
 * through supply records and lets the user add new ones. With any other tag it lists trip orders
 * from the last year for picking, keeps the running total of the picked orders in a bottom price
 * bar, and sends the picked list to a detail-generation screen. That screen's result is passed
 * back to this activity's caller, and this activity then finishes. Both modes reload when the
 * activity resumes and when the filter screen returns a request, and each mode works only with its
 * own request object and adapter.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectedListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSupplyListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalSupplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalSupplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the annotated view fields below are bound through xUtils annotations.
 */
@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalSupplyListActivity extends BaseActivity {
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_layout)
    LinearLayout list_layout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout) 
	LinearLayout bottom_layout;

	/**
	 * Total order count reported by the last reimbursement query; it is compared with start to
	 * decide whether another page exists.
	 */
	int total;
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	TravelAndApprovalGetReimburseListRequest getListRequest = new TravelAndApprovalGetReimburseListRequest();
	List<TravelAndApprovalSupplyListinfos> list;
	TravelAndApprovalSupplyListAdapter adapter;
	TravelAndApprovalSupplyListRequest request;
	/**
	 * First successful supply-list response; later pages are appended to its own record list, so
	 * it holds every loaded row, and null means no first page is kept.
	 */
	TravelAndApprovalSupplyListResponse response;
	/**
	 * Orders picked so far: seeded from the intent, then replaced on each load by the selection
	 * held in the selected-list adapter.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectlist,resultlistinfos;
	TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;
	public TravelAndApprovalSelectedListAdapter selectedListAdapter;
	/**
	 * Paging offset and page size for the reimbursement mode only; supply-mode paging uses the
	 * adapter's row count instead.
	 */
	int start = 0;
	int count = 20;
	/**
	 * 1 means the supply list mode; any other value means the order-picking mode.
	 */
	int tag;
	@Override
	public void initWidget() {
		tag = getIntent().getIntExtra("tag", 1);
		// A missing extra becomes an empty list, so the cache and the matching loop in
		// doReimbursementRequest never see null; the cache receives this same list instance.
		selectlist = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
		if(selectlist==null)selectlist = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		ApprovalCache.getInstance().setReimburseList(selectlist);
		initTopView();
		initView();
		request = new TravelAndApprovalSupplyListRequest();
		errorLayout.init(list_layout,1);
		errorLayout.setErrorXianShow(false);
		// The empty-state button opens the same add-supply screen as the submit button, with type
		// 1.
		errorLayout.setCommonLeftButtonLayout("新增补录单", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(TravelAndApprovalSupplyListActivity.this, TravelAndApprovalAddSupplyActivity.class).putExtra("type", 1));
			}
		}, null);
		// Only the adapter for the current mode is created, so doRequest must run only with tag 1
		// and doReimbursementRequest only otherwise.
		if(tag==1) {
			list = new ArrayList<TravelAndApprovalSupplyListinfos>();
			adapter = new TravelAndApprovalSupplyListAdapter(this, list);
			listView.setAdapter(adapter);
		}else {
			selectedListAdapter = new TravelAndApprovalSelectedListAdapter(this, new ArrayList<TravelAndApprovalGetReimburseListinfos>());
			listView.setAdapter(selectedListAdapter);
		}
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==1) {
					doRequest(true);
				}else {
					doReimbursementRequest(0, false);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(tag==1) {
					// With no first page saved (its load failed or is still under way) there is
					// nothing to page from, so the pull loads the first page.
					doRequest(response == null);
				}else {
					// The offset grows by one page per pull; with total 45 the pulls request
					// offsets 20 and 40, and at 60 the toast is shown instead.
					start += count;
					if (total > start) {
						doReimbursementRequest(start, true);
					} else {
						ToastUtils.Toast_default("数据已加载完成");
						// The refresh indicator is closed after one second rather than at once.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
							}
						}, 1000);
					}
				}
			}
		});
		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(TravelAndApprovalSupplyListActivity.this, TravelAndApprovalAddSupplyActivity.class).putExtra("type", 1));
			}
		});
		refreshScreenNotice(request.isScreeningCondition());
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(tag==1) {
			doRequest(true);
		}else {
			doReimbursementRequest(start, false);
		}
	}
	
	//报销申请获取行程费用

	private void doReimbursementRequest(int inti, final boolean isAdd) {
		getListRequest.setStart(inti);
		getListRequest.setCount(count);
		getListRequest.setDdlx("00001");
		getListRequest.setRqlx("1");
		getListRequest.setRqz(VeDate.getStringDateShort());
		getListRequest.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
		// Clears any previous error page before the request runs.
		errorLayout.setSuccessViewShow();
		new ProgressDialog(TravelAndApprovalSupplyListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(getListRequest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
				if(response.isSuccess()) {
					// Integer.parseInt throws if the count field is not a plain number.
					TravelAndApprovalSupplyListActivity.this.total = Integer.parseInt(response.getSjzts());
					// With no orders the empty page keeps its buttons, so the user can still add a
					// supply record.
					if(total==0) {
						errorLayout.setButtonsVisible(true);
						errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
					}
					// Marks each returned order whose number matches an already picked one, so
					// picks stay checked across reloads and pages.
					if(selectlist!=null&&!selectlist.isEmpty()){
						for(int i=0;i<response.getDdjh().size();i++){
							TravelAndApprovalGetReimburseListinfos infos = response.getDdjh().get(i);
							for(int j=0;j<selectlist.size();j++){
								if(infos.getDdbh().equals(selectlist.get(j).getDdbh())){
									infos.setCheck(true);
								}
							}
						}
					}
					// After the adapter merges the rows, the bottom bar is rebuilt from the
					// adapter's current selection.
					selectedListAdapter.update(selectlist, response.getDdjh(), isAdd);
					setBottom();
				}else {
					errorLayout.setButtonsVisible(false);
					errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException excepion, String strMsg,ProgressDialog pDialog) {
				listView.onRefreshComplete();
				// A failed append keeps the rows already shown; only a failed first load replaces
				// them with an error page.
				if(!isAdd) {
					errorLayout.setButtonsVisible(false);
					if(CommonlyLogic.isNetworkConnected(TravelAndApprovalSupplyListActivity.this)) {
						errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,strMsg);
					}else {
						errorLayout.setFailViewShowMesage(R.mipmap.no_net, "",strMsg);
					}
				}
			}
		});
	}
	private List<TravelAndApprovalSupplyListinfos> changeInfos(List<TravelAndApprovalGetReimburseListinfos> reimburseList2) {
		List<TravelAndApprovalSupplyListinfos> infoslist = new ArrayList<TravelAndApprovalSupplyListinfos>();
		if(reimburseList2!=null&&!reimburseList2.isEmpty()){
			for(int i=0;i<reimburseList2.size();i++){
				TravelAndApprovalSupplyListinfos listinfos  = new TravelAndApprovalSupplyListinfos();
				listinfos.setXflxmc(reimburseList2.get(i).getCfd());
				listinfos.setFyfsje(reimburseList2.get(i).getPj());
				listinfos.setFws(reimburseList2.get(i).getCxr());
				listinfos.setFyfssj(reimburseList2.get(i).getCxrq());
			}
		}
		
		return infoslist;
	}
	/**
	 * The bottom price fragment is attached only in picking mode, which setBottom and refreshPrice
	 * rely on.
	 */
	private void initView() {
		if(tag==1) {
			submitButton.setVisibility(View.VISIBLE);
		}else {
			submitButton.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout, bottomPriceFragment).commit();
		}
	}
	/**
	 * Runs after every successful reimbursement load. It builds a fresh pop-up list of the picked
	 * orders, sets up the bottom bar's title, height, button and background, and then recomputes
	 * the price.
	 */
	private void setBottom() {
		LayoutInflater inflater1 = LayoutInflater.from(this);
		View view = inflater1.inflate(R.layout.visa_dispatch_info_dialog, null);
		ListView dispatch_info_listview = (ListView)view.findViewById(R.id.dispatch_info_listview);
		RelativeLayout dispatch_info_layout = (RelativeLayout)view.findViewById(R.id.dispatch_info_layout);
		selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
		dispatch_info_listview.setAdapter(selectSupplylist_adapter);
		// From here on the field and the button handler use the adapter's selection list.
		selectlist = selectedListAdapter.getSelectlistinfos();
		selectSupplylist_adapter.update(selectlist);
		bottomPriceInfo.setView(view);
		bottomPriceInfo.setDetail_title("已选补录单");
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setHideTitle(true);
		bottomPriceInfo.setId(R.color.translucent);
		// Tapping the pop-up's layout closes the pop-up if it is showing.
		dispatch_info_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bottomPriceFragment.booleanPopWindowIsShow())bottomPriceFragment.dissPopWindow();
			}
		});
		ArrayList<ButtonConfig>  bottombuttons = new ArrayList<GroupButton.ButtonConfig>();
		ButtonConfig button = new ButtonConfig();
		button.setTitle("生成明细单");
		bottombuttons.add(button);
		bottomPriceInfo.setButtons(bottombuttons);
		bottomPriceInfo.setOscl(new OnItemsClickListener() {

			@Override
			public void onClick(View v, ButtonConfig config) {
				// At least one order must be picked. The list is stored in the cache and also
				// passed in the intent, and request code 101 is handled in onActivityResult.
				if(selectlist!=null&&!selectlist.isEmpty()){
					ApprovalCache.getInstance().setSupplylist(selectlist);
					Intent intent = new Intent(TravelAndApprovalSupplyListActivity.this, TravelAndApprovalGenerateDetailActivity.class);
					intent.putExtra("selectlist", (Serializable)selectlist);
					intent.putExtra("isAdd", true);
					intent.putExtra("TAG", tag);
					startActivityForResult(intent, 101);
				}else{
					ToastUtils.Toast_default("至少选择一项行程费用");
				}
			}
		});
		refreshPrice(selectlist);
	}
	/**
	 * Adds up the pj value of each picked order as a double; for example "120.5" and "79.5" give
	 * 200.0, which is then formatted as the price. A null or empty list gives 0.
	 * Double.parseDouble throws on a null or non-numeric value.
	 */
	public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> selectlistinfos) {
		selectSupplylist_adapter.update(selectlistinfos);
		double pj = 0;
		if(selectlistinfos!=null&&!selectlistinfos.isEmpty()){
			for(int i=0;i<selectlistinfos.size();i++){
				pj += Double.parseDouble(selectlistinfos.get(i).getPj());
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(pj));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * With clear set it asks for the first 20 rows and enables pulling both ways. Otherwise it
	 * starts at the loaded row count and asks for at most 20 of the rest: with 45 in total and 40
	 * loaded it requests start 40, count 5.
	 */
	private void doRequest(final boolean clear) {
		if(clear) {
			// Dropping the saved page means a failed reload leaves nothing to append to.
			response = null;
			request.setStart(0);
			request.setCount(20);
			listView.setMode(Mode.BOTH);
		}else {
			request.setStart(adapter.getCount());
			// Reads the total from the saved first-page response, so this branch needs that
			// response.
			int remaining = Integer.parseInt(response.getSjzts())-adapter.getCount();
			if(remaining > 20){
				request.setCount(20);
			}else{
				request.setCount(remaining);
			}
		}
		errorLayout.setSuccessViewShow();
		new ProgressDialog(TravelAndApprovalSupplyListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostList(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				// This local response shadows the field; the field changes only when the first
				// page loads.
				TravelAndApprovalSupplyListResponse response = PraseUtils.parseJson(json, TravelAndApprovalSupplyListResponse.class);
				if(response.isSuccess()) {
					if(clear) {
						// The first page becomes the saved list that later pages are appended to.
						TravelAndApprovalSupplyListActivity.this.response = response;
						List<TravelAndApprovalSupplyListinfos> list = TravelAndApprovalSupplyListActivity.this.response.getBldjh();
						if(list==null||list.isEmpty()) {
							errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
						}
					}else {
						List<TravelAndApprovalSupplyListinfos> list = response.getBldjh();
						if(list==null||list.isEmpty()) {
							ToastUtils.Toast_default("暂无更多数据！");
						}else {
							TravelAndApprovalSupplyListActivity.this.response.getBldjh().addAll(list);
						}
					}
					adapter.update(TravelAndApprovalSupplyListActivity.this.response.getBldjh());
					// Once every row is loaded (for example 45 of 45), pulling up is turned off.
					if(adapter.getCount()==Integer.parseInt(TravelAndApprovalSupplyListActivity.this.response.getSjzts())) {
						listView.setMode(Mode.PULL_FROM_START);
					}
				}else {
					// A failed first page shows the server's message, while a failed append shows
					// a generic message.
					if(clear) {
						errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
					}else {
						errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,"加载更多数据失败！");
					}

				}
				return null;
			}

			@Override
			public void onFailure(HttpException excepion, String strMsg,ProgressDialog pDialog) {
				listView.onRefreshComplete();
				// Network errors replace the list only on a first-page load; a failed append only
				// ends the refresh.
				if(clear) {
					if(CommonlyLogic.isNetworkConnected(TravelAndApprovalSupplyListActivity.this)) {
						errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,strMsg);
					}else {
						errorLayout.setFailViewShowMesage(R.mipmap.no_net, "",strMsg);
					}
				}
			}
		});
	}
	private void initTopView() {
		submitButton.setText("新增补录单");
		topView.setTitle("费用补录单");
		topView.setRighttext("筛选");
		// The filter button opens the shared filter screen with TYPE 24 and the supply request in
		// mode 1, or TYPE 27 and the reimbursement request otherwise; both use request code 200.
		topView.setDobutton(new Dobutton() {
			
			@Override
			public void execute() {
				if(tag==1) {
					Intent intent1 = new Intent(TravelAndApprovalSupplyListActivity.this, OrderListScreenActivity.class);
					intent1.putExtra("TYPE", 24);
					intent1.putExtra("TravelAndApprovalSupplyListRequest", request);
					startActivityForResult(intent1, 200);
				}else {
					Intent intent1 = new Intent(TravelAndApprovalSupplyListActivity.this, OrderListScreenActivity.class);
					intent1.putExtra("TYPE", 27);
					intent1.putExtra("TravelAndApprovalGetReimburseListRequest", getListRequest);
					startActivityForResult(intent1, 200);
				}
			}
		});
	}
	public void refreshScreenNotice(boolean isScreeningCondition) {
		topView.setRighttextNoticeShow(isScreeningCondition);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null) {
			//生成明细单回调
			if(requestCode == 101){
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos> )data.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable)resultlistinfos);
				setResult(200, intent);
				finish();
			}else if(requestCode == 200) {
				if(data!=null) {
					if(tag==1) {
						request = (TravelAndApprovalSupplyListRequest)data.getSerializableExtra("TravelAndApprovalSupplyListRequest");
						if(request!=null) {
							// The filter notice is refreshed before reloading, so it reflects the
							// new conditions.
							refreshScreenNotice(request.isScreeningCondition());
							doRequest(true);
						}
					}else {
						getListRequest = (TravelAndApprovalGetReimburseListRequest)data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
						if(getListRequest!=null) {
							doReimbursementRequest(0, false);
						}
					}
				}
			}
		}
	}

}

/*
 * Shows a paged, pull-to-refresh list of orders awaiting reimbursement and lets the user pick
 * several of them before moving on to build a reimbursement. Intent extras choose the category
 * labels and codes and the starting order type, which is written into one shared request object.
 * The top-buttons fragment, the filter screen and the category pickers all change that request,
 * and each change reloads through doRequest. Each successful load re-marks rows whose order number
 * is already selected, rebuilds the bottom bar in setBottom and re-totals the selection in
 * refreshPrice. The first load runs on the first onResume, and a result from the detail screen is
 * passed back to the caller before the screen closes.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSpendListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * initWidget dereferences the injected views right away, so they must be bound from this layout
 * before it is called.
 */
@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalSpendListActivity extends BaseActivity {
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
	LinearLayout bottom_layout;

	@ViewInject(R.id.travelandapproval_spendlist_top_layout)
	LinearLayout travelandapproval_spendlist_top_layout;
	/**
	 * Its seleceList is read in setBottom and becomes the screen's current selection after every
	 * successful load.
	 */
	public TravelAndApprovalSpendListAdapter adapter;
	/**
	 * The fragment and the info object are created once and reused, and setBottom refills the same
	 * info object on each load.
	 */
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	BottomPriceInfo bottomProceInfo = new BottomPriceInfo();
	/**
	 * "jiezhi" or "bulu" narrows the list to one document category; under 99004 a null value gives
	 * the full eight-category picker instead.
	 */
	String jiezhibuluflag;
	/**
	 * Read from the TAG extra and passed on unchanged to the detail screen.
	 */
	public int tag;
	ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
	/**
	 * Paging offset of the last successful load; pull-up asks for start plus count.
	 */
	int start = 0;// 开始条数
	int count = 20;// 每次显示条数
	/**
	 * Total row count from the last successful response, compared against start plus count when
	 * the user pulls up.
	 */
	int total;
	/**
	 * Parallel arrays in which data[i] is the label for code[i]. Both stay null when TYPE is
	 * neither 99004 nor 99006, or when it is 99006 without a known flag, and then no title or
	 * order type is set.
	 */
	String[] data = null;
	String[] code = null;
	/**
	 * Picker position that is highlighted, starting at 0; it is read each time a grid cell is
	 * drawn.
	 */
	int index = 0;
	String flag = "1";
	/**
	 * The list returned by the detail screen under "model", which is handed straight back to this
	 * screen's caller.
	 */
	List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
	/**
	 * Starts from the "seletlist" extra, then is replaced by the adapter's selection in setBottom.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter;
	/**
	 * One object shared with the top-buttons fragment and the filter screen; onActivityResult can
	 * swap it for the copy another screen returns.
	 */
	TravelAndApprovalGetReimburseListRequest request;
	String clOrrc;
	int type;

	// 刷新列表
	@SuppressWarnings("serial")
	private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {
		@Override
		public void refreshViewData() {
			doRequest(0, false);
		}
	};

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("type", 0);
		tag = getIntent().getIntExtra("TAG", 0);
		clOrrc = getIntent().getStringExtra("TYPE");
		jiezhibuluflag = getIntent().getStringExtra("jiezhiOrbulu");
		selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent()
				.getSerializableExtra("seletlist");
		// The raw extra is cached before the null check, so the cache may receive null while the
		// field becomes an empty list.
		ApprovalCache.getInstance().setReimburseList(selectList);
		if (selectList == null) {
			selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
		}
		// Example: TYPE 99004 with no flag gives eight labels whose codes line up by position, so
		// "酒店" maps to "03001".
		if ("99004".equals(clOrrc)) {
			if ("jiezhi".equals(jiezhibuluflag)) {
				data = new String[] { "待报销借支单" };
				code = new String[] { "99003" };
			} else if ("bulu".equals(jiezhibuluflag)) {
				data = new String[] { "待报销补录单" };
				code = new String[] { "99004" };
			} else {
				data = new String[] { "机票", "酒店", "火车票" ,"旅游","门票","签证","用车","机场服务"};
				code = new String[] { "01001", "03001", "06001","07001","08001","09001","10001","05001" };
			}
		} else if ("99006".equals(clOrrc)) {
			if ("jiezhi".equals(jiezhibuluflag)) {
				data = new String[] { "待报销借支单" };
				code = new String[] { "99005" };
			} else if ("bulu".equals(jiezhibuluflag)) {
				data = new String[] { "待报销补录单" };
				code = new String[] { "99006" };
			}
		}

		// The screen moves on through the bottom bar's buttons, not through this button.
		submitButton.setVisibility(View.GONE);
		// The title depends on data and code, so this call must follow the array setup above.
		initTopView();

		request = new TravelAndApprovalGetReimburseListRequest();
		request.setRqlx("1");
		if (null != data && data.length > 0) {
			//如果是因公才判断下面的
			if ("99004".equals(clOrrc)) {
				// For the full list, type 1, 2 and 3 pick "01001", "03001" and "07001", which are
				// code[0], code[1] and code[3]; initTopView uses the same indexes for the title.
				if (type == 1) {
					request.setDdlx("01001");
				} else if(type==2){
					request.setDdlx("03001");
				} else if(type==3){
					request.setDdlx("07001");
				} else {
					request.setDdlx(code[0]);
				}
				
			} else {
				request.setDdlx(code[0]);
			}
		}
		contentErrorLayout.init(listView, 1);
		// Of the error page's two buttons, the right one closes the screen.
		contentErrorLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						finish();
					}
				});
		contentErrorLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						// Retry reloads from the first page.
						doRequest(0, false);
					}
				});
		// A pull-down reloads the first page and replaces the list; a pull-up asks for the next
		// page, which is appended.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				doRequest(0, false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// start moves on only when the next page loads successfully. Example: total 35,
				// count 20. The first pull-up loads from 20. A second shows the toast.
				if (total > start + count) {
					doRequest(start + count, true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");
					// The refresh indicator must still be closed when no request is sent, since no
					// network callback will close it; posting through the Handler runs it after
					// this callback returns.
					Handler handler = new Handler();
					handler.postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
		// The list starts empty and is filled by the first doRequest from onResume.
		adapter = new TravelAndApprovalSpendListAdapter(this,
				new ArrayList<TravelAndApprovalGetReimburseListinfos>());
		listView.setAdapter(adapter);
		// 顶部按钮
		Bundle data = new Bundle();
		// The filter screen is also started with 28 under "TYPE".
		data.putInt("type", 28);
		data.putSerializable(
				"TravelAndApprovalGetReimburseListRequest",
				request);
		// The fragment receives the request here and is kept in step after each successful load
		// through refreshRequest.
		approvalTopButtonsFragment.setArguments(data);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.travelandapproval_spendlist_top_layout, approvalTopButtonsFragment).commit();
		// 回调
		approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.travelandapproval_reimbursement_bottom_layout,bottomPriceFragment).commit();
	}

	/**
	 * Sets the title from the category labels and decides whether tapping the title opens the
	 * category picker.
	 */
	private void initTopView ()
	{
		if (null != data && data.length > 0) {
			if ("99004".equals(clOrrc)) {
				// With type 1, 2 or 3 the title is the label plus "订单", such as "酒店订单" for type 2.
				if (type == 1) {
					topView.setTitle(data[0] + "订单");
				} else if(type==2){
					topView.setTitle(data[1] + "订单");
				} else if(type==3){
					topView.setTitle(data[3] + "订单");
				} else {
					topView.setTitle(data[0]);
				}
				
			} else {
				topView.setTitle(data[0]);
			}
		}
		// Only plain business-travel lists (99004 with no flag) get the picker icon and its click
		// action.
		if ("99004".equals(clOrrc)) {
			//如果jiezhibuluflag=null就是普通的因公，给title设置图标
			if (jiezhibuluflag==null) {
				topView.setTitleImageVisible(true);
				topView.setDoTitleButton(new TopView.Dobutton() {
					@Override
					public void execute() {
						showProductPopwindow();
					}
				});
			} else {
				topView.setTitleImageVisible(false);
			}
		} else {
			topView.setTitleImageVisible(false);
		}
		// The right-side "筛选" action opens the filter screen with the current request; its answer
		// comes back under request code 200.
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent = new Intent(
								TravelAndApprovalSpendListActivity.this,
								OrderListScreenActivity.class);
				intent.putExtra("TYPE",28);
				intent.putExtra("TravelAndApprovalGetReimburseListRequest",request);
				startActivityForResult(intent, 200);
			}
		});
	}

	/**
	 * Opens a grid of the category labels under the top bar; choosing one retitles the screen,
	 * sets the order type and reloads the first page.
	 */
	private void showProductPopwindow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.membercent_ticket_filter_product_dialog, null);
		GridView grid = (GridView) view
				.findViewById(R.id.membercent_ticket_filter_product_dialog_grid);
		TextView noteTextView = (TextView) view
				.findViewById(R.id.membercent_ticket_filter_product_dialog_note_tv);
		SetViewUtils.setVisible(noteTextView, true);
		// The note reads "差旅费用" for 99004 and "日常费用" otherwise.
		SetViewUtils.setView(noteTextView, "99004".equals(clOrrc) ? "差旅费用" : "日常费用");
		grid.setCacheColorHint(0);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.membercent_ticket_filter_product_dialog_grid_item,
				data) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is reused when given; only its text and colours are reset below.
				if (null == convertView) {
					convertView = getLayoutInflater()
							.inflate(
									R.layout.membercent_ticket_filter_product_dialog_grid_item,
									null);
				}
				TextView tv = (TextView) convertView
						.findViewById(R.id.membercent_ticket_filter_product_dialog_grid_item_tv);
				// The selected cell is blue and the others grey; because index is read here,
				// reopening the picker shows the last choice.
				if (position == index) {
					tv.setTextColor(getResources().getColor(
							R.color.topview_bg_color));
					tv.setBackgroundResource(R.drawable.border_blue_rd18);
				} else {
					tv.setTextColor(getResources().getColor(
							R.color.text_pale_dark_gray6));
					tv.setBackgroundResource(R.drawable.border_grey_rd18);
				}
				tv.setText(getItem(position));
				return convertView;
			}
		};
		grid.setAdapter(adapter);
		final FixedPopWindow popWindow = new FixedPopWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹框受touch
		popWindow.setTouchable(true);
		// 设置可以获取焦点
		popWindow.setFocusable(true);
		// 设置弹框以外区域响应touch
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);
		// ACTION_OUTSIDE arrives for touches outside the window, which closes it and consumes the
		// event.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				MethodInfo.onItemClickEnter(itemView, position, TravelAndApprovalSpendListActivity.class);
				index = position;
				popWindow.dismiss();
				String title = adapter.getItem(position);
				// Labels for codes 99003 to 99006 are used as the title as they are; other
				// categories get "订单" added.
				if ("99003".equals(code[index]) || "99004".equals(code[index])
						|| "99005".equals(code[index])
						|| "99006".equals(code[index])) {
					topView.setTitle(title);
				} else {
					topView.setTitle(title + "订单");
				}
				// The new type is applied to the shared request and reloaded from the first page.
				request.setDdlx(code[index]);
				doRequest(0, false);
				SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
				MethodInfo.onItemClickEnd();
			}
		});
		// Tapping this area of the popup layout closes it without changing the category.
		view.findViewById(R.id.membercent_ticket_filter_product_dialog_view)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						MethodInfo.onClickEventEnter(view, TravelAndApprovalSpendListActivity.class);
						popWindow.dismiss();

						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						MethodInfo.onClickEventEnd();
					}
				});

		// 显示PopupWindow
		popWindow.showAsDropDown(topView);
	}

	/**
	 * 展示PopWindow
	 */
	private void showPopWindow() {
		View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
		// 1.设置View的宽和高 可以填单位为px像素值,也可以使用系统提供的 LayoutParams.WRAP_CONTENT 和
		// LayoutParams.MATCH_PARENT
		final PopupWindow popWindow = new PopupWindow(view,
				ScreenUtils.dip2px(this, 110), ViewGroup.LayoutParams.WRAP_CONTENT);

		// 2.设置相关属性
		// 设置弹框受touch
		popWindow.setTouchable(true);
		// 设置可以获取焦点
		popWindow.setFocusable(true);
		// 设置弹框以外区域响应touch
		popWindow.setBackgroundDrawable(new BitmapDrawable());

		popWindow.setOutsideTouchable(true);
		// 设置弹框监听touch事件
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		// 3.显示PopupWindow 它是相对titleButton的位置
		popWindow.showAsDropDown(
				topView,
				getWindowManager().getDefaultDisplay().getWidth() / 2
						- ScreenUtils.dip2px(this, 55), -30);
		ListView dispatchListView = (ListView) view
				.findViewById(R.id.dispatch_info_listview);
		if (null != data && data.length > 0) {
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.travelandapproval_titlepopwindow_item, data);
			dispatchListView.setAdapter(adapter);
			// Copied into a final local so the anonymous listener can read it.
			final String[] finalCode = code;
			dispatchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					MethodInfo.onItemClickEnter(view, position, TravelAndApprovalSpendListActivity.class);
					popWindow.dismiss();
					String title = adapter.getItem(position);
					// Unlike the grid picker, this tests clOrrc instead of the chosen code, so
					// under 99004 no title gets the "订单" suffix.
					if ("99003".equals(clOrrc) || "99004".equals(clOrrc)
							|| "99005".equals(clOrrc) || "99006".equals(clOrrc)) {
						topView.setTitle(title);
					} else {
						topView.setTitle(title + "订单");
					}
					request.setDdlx(finalCode[position]);
					doRequest(0, false);
					SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
					MethodInfo.onItemClickEnd();
				}
			});
		}
	}

	/**
	 * The first load is made from onResume instead of initWidget; later resumes do not reload by
	 * themselves.
	 */
	boolean isFirst = true;

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isFirst) {
			isFirst = false;
			doRequest(start, false);
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	/**
	 * 查询待报销订单列表
	 * 
	 */
	private void doRequest(final int start, final boolean isAdd) {
		// The parameter shadows the field; the field is only set once the page loads successfully,
		// so a failed pull-up can be retried from the same offset.
		request.setStart(start);
		request.setCount(count);
		// Clears any earlier error page before the new request is sent.
		contentErrorLayout.setSuccessViewShow();
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		ProgressDialog.HpptRequestCallBackImpl callBackImpl = new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				listView.onRefreshComplete();
				TravelAndApprovalGetReimburseListResponse response = PraseUtils
						.parseJson(
								result,
								TravelAndApprovalGetReimburseListResponse.class);
				if (response.isSuccess()) {
					// parseInt throws NumberFormatException if the count is missing or not a
					// number.
					total = Integer.parseInt(response.getSjzts());
					TravelAndApprovalSpendListActivity.this.start = start;
					// With zero rows the empty page is shown, but the adapter and bottom bar are
					// still updated below.
					if (total == 0) {
						contentErrorLayout.setFailViewShowMesage(
								R.mipmap.no_data,
								"暂无数据！");
					}
					// Rows are matched to the selection by order number. Example: if the selection
					// holds order A and the page returns A and B, only A is marked checked, so
					// choices survive reloads and paging.
					if(response.getDdjh()!=null && !response.getDdjh().isEmpty() && !selectList.isEmpty()){
						for (int i = 0; i < response.getDdjh().size(); i++) {
							TravelAndApprovalGetReimburseListinfos resDate = response.getDdjh().get(i);
							for (int j = 0; j < selectList.size(); j++) {
							     if(resDate.getDdbh().equals(selectList.get(j).getDdbh())){
							    	 resDate.setCheck(true);
							     }
							}
						}
					}
					// isAdd is true only for pull-up pages.
					adapter.update(selectList, response.getDdjh(), isAdd);
					// Keeps the fragment's copy of the request in step with the one just sent.
					approvalTopButtonsFragment.refreshRequest(request);
					setBottom();
				} else {
					contentErrorLayout.setFailViewShowMesage(
							R.mipmap.system_wrong,
							getResources().getString(
									R.string.serviceerror),
							response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed pull-up leaves the loaded rows in place; a failed first-page load shows
				// an error page, which depends on whether a network connection exists.
				if (!isAdd) {
					if (CommonlyLogic
							.isNetworkConnected(TravelAndApprovalSpendListActivity.this)) {
						contentErrorLayout.setFailViewShowMesage(
								R.mipmap.system_exception,
								R.string.refresh_data, msg);
					} else {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,
								"", msg);
					}
				}
			}
		};
		RequestForJson httputil = new RequestForJson(
				VeApplication.getAppTravelType());
		dialog.startNetWork(
				httputil.getExpenseAccountOrder(request.toXML()),
				callBackImpl);
	}

	/**
	 * Rebuilds the bottom bar after each load: the selected-orders popup, its buttons and the
	 * total price.
	 */
	private void setBottom() {
		final View dispatchInfoView = View.inflate(this,
				R.layout.visa_dispatch_info_dialog, null);
		ListView dispatchListView = (ListView) dispatchInfoView
				.findViewById(R.id.dispatch_info_listview);
		RelativeLayout dispatchInfo_layout = (RelativeLayout) dispatchInfoView
				.findViewById(R.id.dispatch_info_layout);// 点击View 隐藏 PopWindow

		selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(
				this);
		dispatchListView.setAdapter(selectSupplylist_adapter);
		// From here the adapter's selection list is the one read by the buttons and the price
		// total.
		selectList = adapter.seleceList;
		selectSupplylist_adapter.update(selectList);
		bottomProceInfo.setView(dispatchInfoView);
		bottomProceInfo.setDetail_title("已选订单");
		bottomProceInfo.setIsviewheightmatch_parent(true);
		bottomProceInfo.setShowpopheight(50);
		bottomProceInfo.setHideTitle(true);
		bottomProceInfo.setId(R.color.white);

		dispatchInfo_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalSpendListActivity.class);
				// Tapping the popup's surrounding layout closes the selected-orders popup if it is
				// open.
				if (bottomPriceFragment.booleanPopWindowIsShow()) {
					bottomPriceFragment.dissPopWindow();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// Only the bulu codes 99004 and 99006 get "新增"; for example, order type 99006 gives the
		// buttons 新增 and 确定, while 01001 gives only 确定.
		if ("99004".equals(request.getDdlx()) || "99006".equals(request.getDdlx())) {
			GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
			buttonConfig.setTitle("新增");
			buttons.add(buttonConfig);
		}
		GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
		buttonConfig.setTitle("确定");
		buttons.add(buttonConfig);
		bottomProceInfo.setButtons(buttons);
		bottomProceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig mButton) {
				// "确定" needs at least one selected order; it caches the selection, sends it to the
				// detail screen and waits for request code 101.
				if ("确定".equals(mButton.getTitle())) {
					if (selectList != null && !selectList.isEmpty()) {
						ApprovalCache.getInstance().setReimburseList(
								selectList);
						Intent in = new Intent(
								TravelAndApprovalSpendListActivity.this,
								TravelAndApprovalGenerateDetailActivity.class);
						in.putExtra("selectlist", (Serializable) selectList);
						in.putExtra("TAG", tag);
						startActivityForResult(in, 101);
					} else {
						ToastUtils.Toast_default("至少选择一项行程费用");
					}
				}
				// "新增" opens the add screen with the expense type, and no result is requested from
				// it.
				if ("新增".equals(mButton.getTitle())) {
					Intent in = new Intent(TravelAndApprovalSpendListActivity.this,
							TravelAndApprovalAddSupplyActivity.class);
					in.putExtra("MODEL", 1);
					in.putExtra("BXLX",clOrrc);
					startActivity(in);
				}

			}
		});
		refreshPrice(selectList);
	}

	/**
	 * Refreshes the selected-orders popup and shows the sum of each order's pj in the bottom bar.
	 */
	public void refreshPrice(
			List<TravelAndApprovalGetReimburseListinfos> list) {
		selectSupplylist_adapter.update(list);
		// A null or empty list leaves the total at 0.
		double price = 0;
		if (null != list && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				// Each step adds in BigDecimal and converts back to double, so "120.5" and "80"
				// total 200.5.
				BigDecimal bj = new BigDecimal(list.get(i).getPj());
				price = bj.add(new BigDecimal(String.valueOf(price)))
						.doubleValue();
			}
		}
		bottomProceInfo.setPrice(FormatUtils.formatPrice(price));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomProceInfo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (null != data) {
			// The detail screen's result is passed to this screen's caller with code 200, and this
			// screen closes.
			if (requestCode == 101) {
				resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data
						.getSerializableExtra("model");
				Intent intent = new Intent();
				intent.putExtra("model", (Serializable) resultlistinfos);
				setResult(200, intent);
				finish();
			} else if (requestCode == 200) {
				// The filter screen returns a new request; it replaces the shared one, and the
				// list reloads from the first page.
				request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				approvalTopButtonsFragment.refreshViewShow();
				doRequest(
						0,
						false);
			} else if (requestCode == 300 || resultCode == 100) {
				request = (TravelAndApprovalGetReimburseListRequest) data
						.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
				doRequest(
						0,
						false);
			} 
		}
	}
}

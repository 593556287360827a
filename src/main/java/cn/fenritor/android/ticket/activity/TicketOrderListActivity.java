/*
 * Shows ticket orders in two swipeable tabs hosted by a tool-button pager: index 0 holds the
 * common list fragment and index 1 the refund list fragment. currentPager tracks the visible tab
 * and decides which fragment's request the filter button, the network refresh and the
 * filter-notice mark act on. The filter button opens a screening activity with that tab's request,
 * and onActivityResult hands the returned request back to the same tab's fragment. Under the B2G
 * travel type, two title buttons set currentList, which is copied into the request before each
 * refresh. Tab labels are updated through commonList and refundList.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.ticket.fragment.OrderCommonListFragment;
import cn.fenritor.android.ticket.fragment.OrderRefundTicketListFragment;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 门票订单列表
 * */
@ContentView(R.layout.ticket_order_list_activity)
public class TicketOrderListActivity extends BaseActivity
{
	@ViewInject(R.id.ticket_order_list_topview)
	TopView ticket_order_list_tp;
	@ViewInject(R.id.order_list_toolbutton)
	private HorizontalScrollToolButtom toolbutton;
	/**
	 * Created in initView; every method that dereferences oclf or ortlf assumes initWidget has
	 * already run.
	 */
	public OrderCommonListFragment oclf;
	public OrderRefundTicketListFragment ortlf;
	/**
	 * Request code for the screening activity; onActivityResult only reacts to results carrying
	 * this code.
	 */
	private final int Order_Screen=107;
	int tag;

	/**
	 * Stays null until a B2G title button is clicked, so a refresh before that passes null to
	 * setSxfw.
	 */
	public String currentList;
	/**
	 * 0 means the common tab and 1 the refund tab; it is updated on every page change.
	 */
	private int currentPager;
	
	/**
	 * Called with a count, e.g. 5 makes the first tab title "普通订单(5)".
	 */
	public void commonList(int num){
		toolbutton.setTitelShowByIndex(0, "普通订单("+num+")");
	}

	public void refundList(int num){
		toolbutton.setTitelShowByIndex(1, "退票订单("+num+")");
	}

	private void goBack()
	{
		startActivity(new Intent(this,IndexActivity.class));
		this.finish();
	}

	@Override
	public void initWidget()
	{
		// Picks the opening tab, e.g. the refund detail screen passes 1 to open on the refund tab;
		// it must be read before initView uses it.
		currentPager = getIntent().getIntExtra("CurrentPage", 0);
		initTopView();
		initView();
	}
	public void initTopView() {
		
		ticket_order_list_tp.setTitle("订单列表");
		ticket_order_list_tp.setRightButtontext("筛选");
		
		// apptraveltype is dereferenced here, so it must be non-null; B2C keeps the plain title,
		// while B2G adds a two-button title switch.
		if(apptraveltype.equals("B2C")){
			ticket_order_list_tp.setTitle("订单列表");
		}else if("B2G".equals(apptraveltype)){
			ticket_order_list_tp.showTitleCheckLayout();
			ticket_order_list_tp.setTitleLeftBtnText("个人订单");
			ticket_order_list_tp.setTitleRightBtnText("全部订单");
			ticket_order_list_tp.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					
					// "1" marks the left choice and "2" the right one; the value is applied only
					// through setSxfw in refreshNet.
					currentList = "1";
					refreshNet();
					refreshTopView();
				}
			});
			ticket_order_list_tp.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					currentList = "2";
					refreshNet();
					refreshTopView();
				}
			});
			
		}
		ticket_order_list_tp.setDobutton(new TopView.Dobutton()
		{
			@Override
			public void execute()
			{
				Intent intent = new Intent(TicketOrderListActivity.this, OrderListScreenActivity.class);
				// Pairs TYPE 10 with the common request and TYPE 14 with the refund request;
				// onActivityResult reads back the extra under the same key for the current tab.
				if (currentPager==0) {
					intent.putExtra("TYPE",10);
					intent.putExtra("TicketOrderListRequest", oclf.getRequest());
				}else if (1==currentPager) {
					intent.putExtra("TYPE",14);
					intent.putExtra("TicketOrderRefundListRequest", ortlf.getRequest());
				}
				startActivityForResult(intent, Order_Screen);
			}
		});
		
		
	}
	private void initView()
	{
		ArrayList<String> list = new ArrayList<String>();
		list.add("普通列表"); 
		list.add("退票列表");
		ArrayList<Fragment> fragments=new ArrayList<Fragment>();
		oclf= new OrderCommonListFragment();
		ortlf= new OrderRefundTicketListFragment();
		fragments.add(oclf);
		fragments.add(ortlf);
		
		toolbutton.setNoScrollAdapger(list, new CommonFragmentAdapter(getSupportFragmentManager(), fragments),currentPager);
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int oldposition, int currentposition) {
				// The tab is recorded first so that refreshNet and refreshTopView target the newly
				// shown fragment.
				currentPager = currentposition;
				refreshNet();
				
				refreshTopView();
			}
		});
	}

	/**
	 * Shows the notice mark beside the filter button only when the current tab's request has
	 * conditions; any tab index other than 0 is treated as the refund tab.
	 */
	public void refreshTopView() {
		if (currentPager==0) {
			if (oclf.getRequest().isNoConditions()) {
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else {
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		}else {
			if (ortlf.getRequest().isNoConditions()) {
				ticket_order_list_tp.setRighttextNoticeShow(false);
			}else {
				ticket_order_list_tp.setRighttextNoticeShow(true);
			}
		}
	}
	private void refreshNet() {
		if (currentPager==0) {
			// Reuses the fragment's own request object, so existing filter conditions are kept and
			// only the B2G value is overwritten.
			TicketOrderListRequest request = oclf.getRequest();
			if("B2G".equals(apptraveltype)){
				request.setSxfw(currentList);
			}
			oclf.refreshvCurrentView(request);
		}else if (1==currentPager) {
			TicketOrderRefundListRequest request = ortlf.getRequest();
			if("B2G".equals(apptraveltype)){
				request.setSxfw(currentList);
			}
			ortlf.refreshvCurrentView(request);
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent leaves both lists untouched, and resultCode is not checked.
		if (requestCode==Order_Screen&&data!=null) {
			if (currentPager==0) {
				TicketOrderListRequest request =(TicketOrderListRequest) data.getSerializableExtra("TicketOrderListRequest");
				oclf.refreshvCurrentView(request);
			}else if (1==currentPager) {
				TicketOrderRefundListRequest request =(TicketOrderRefundListRequest) data.getSerializableExtra("TicketOrderRefundListRequest");
				ortlf.refreshvCurrentView(request);
			}
			refreshTopView();
		}
	}
}

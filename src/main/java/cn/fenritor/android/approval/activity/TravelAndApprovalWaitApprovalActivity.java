/*
 * Shows four approval-list tabs and keeps them in step with a tab strip, a filter button and a
 * filter screen. Each tab is a TravelAndApprovalWaitApprovalFragment built with a type from 1 to
 * 4. Tab index i always pairs with the fragment of type i + 1. The tab click listener, the
 * page-change callback, the filter button and onActivityResult all read or write currentPager.
 * Switching tabs calls refreshRequest on the chosen fragment with a null request and updates the
 * filter notice. The filter button sends that fragment's current request to
 * OrderListScreenActivity, and the returned request goes to whichever tab is current when the
 * result arrives.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.approval.fragment.TravelAndApprovalWaitApprovalFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_waitapproval_layout)
public class TravelAndApprovalWaitApprovalActivity extends BaseActivity{

	@ViewInject(R.id.waitapproval_topview)
	TopView topview;
	@ViewInject(R.id.waitapproval_toolbutton)
	HorizontalScrollToolButtom toolbutton;
	

	/**
	 * Holds the four fragments in tab order for CommonFragmentAdapter; the order must match the
	 * title list built in initToolButton.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	TravelAndApprovalWaitApprovalFragment waitApprovalFragment;
	TravelAndApprovalWaitApprovalFragment hasApprovalFragment;
	TravelAndApprovalWaitApprovalFragment allApprovalFragment;
	TravelAndApprovalWaitApprovalFragment myApprovalFragment;
	/**
	 * Index of the visible tab, 0 to 3. It starts at 0, so the filter button and refreshTopView
	 * act on the first tab until the user switches.
	 */
	int currentPager;

   
	/**
	 * Rewrites only the first tab title with a count; for example, a count of 5 gives "待我审批(5)".
	 */
	public void waitApprovalList(int count){
		toolbutton.setTitelShowByIndex(0,"待我审批("+count+")");
	}
	
	@Override
	public void initWidget() {
		// The top view is set up first because the tab listeners call refreshTopView, which writes
		// to topview.
		initTopView();
		initToolButton();
		toolbutton.setLineShow(false);
	}
	
	
	private void initToolButton() {
		// The constructor argument is the fragment type; the click and page handlers pass the same
		// number again to refreshRequest.
		waitApprovalFragment=new TravelAndApprovalWaitApprovalFragment(1);
		hasApprovalFragment=new TravelAndApprovalWaitApprovalFragment(2);
		allApprovalFragment=new TravelAndApprovalWaitApprovalFragment(3);
		myApprovalFragment=new TravelAndApprovalWaitApprovalFragment(4);
		fragments.add(waitApprovalFragment);
		fragments.add(hasApprovalFragment);
		fragments.add(allApprovalFragment);
		fragments.add(myApprovalFragment);
		ArrayList<String> list = new ArrayList<String>();
		list.add("待我审批");
		list.add("已审批");
		list.add("我的审批单据");
		list.add("我送审的单据");
		toolbutton.setLineShow(false);
		toolbutton.setColumnNum(3);
		// The tab views carry their index as their view id, so view.getId() below doubles as the
		// tab index 0 to 3.
		toolbutton.setNoScrollAdapger(list, new CommonFragmentAdapter(getSupportFragmentManager(), fragments),0, new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, TravelAndApprovalWaitApprovalActivity.class);
				// Moves both the strip highlight and the pager, then records the index so the
				// filter button and onActivityResult target the same fragment.
				toolbutton.setCurrentItem(view.getId());
				toolbutton.setCurrentPage(view.getId());
				currentPager = view.getId();
				if(currentPager==0){
					waitApprovalFragment.refreshRequest(1,null);
					refreshTopView();
				}else if(currentPager==1){
					hasApprovalFragment.refreshRequest(2,null);
					refreshTopView();
				}else if(currentPager==2){
					allApprovalFragment.refreshRequest(3,null);
					refreshTopView();
				}else if(currentPager==3){
					myApprovalFragment.refreshRequest(4,null);
					refreshTopView();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		// Handles swipes. It repeats the click logic using currentItem, so both kinds of switch
		// leave currentPager and the filter notice in step.
		toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			
			@Override
			public void onChange(int index, int currentItem) {
				toolbutton.setCurrentItem(currentItem);
				toolbutton.setCurrentPage(currentItem);
				currentPager=currentItem;
				if(currentPager==0){
					waitApprovalFragment.refreshRequest(1,null);
					refreshTopView();
				}else if(currentPager==1){
					hasApprovalFragment.refreshRequest(2,null);
					refreshTopView();
				}else if(currentPager==2){
					allApprovalFragment.refreshRequest(3,null);
					refreshTopView();
				}else if(currentPager==3){
					myApprovalFragment.refreshRequest(4,null);
					refreshTopView();
				}
			}
		});
	}
	

	/**
	 * The right-hand "筛选" text opens the filter screen for the current tab.
	 */
	private void initTopView() {
		topview.setTitle("我的审批单据");
		topview.setRighttext("筛选");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent=new Intent(TravelAndApprovalWaitApprovalActivity.this, OrderListScreenActivity.class);
				// The filter screen receives TYPE 21 and the current tab's request under the key
				// "TravelAndApprovalWaitApprovalRequest"; onActivityResult reads the result back
				// under the same key.
				intent.putExtra("TYPE",21);
				if(currentPager==0){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", waitApprovalFragment.getRequest());
				}else if(currentPager==1){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", hasApprovalFragment.getRequest());
				}else if(currentPager==2){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", allApprovalFragment.getRequest());
				}else if(currentPager==3){
					intent.putExtra("TravelAndApprovalWaitApprovalRequest", myApprovalFragment.getRequest());
				}
				
				// Request code 100 is the only code onActivityResult acts on.
				startActivityForResult(intent, 100);
			}
		});
	}
	
	
	/**
	 * Shows the notice mark on the filter text when the current tab's request has filter
	 * conditions, and hides it when isNoConditions() is true.
	 */
	public void refreshTopView(){
		if(currentPager==0){
			if(waitApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(1==currentPager){
			if(hasApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(2==currentPager){
			if(allApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}else if(3==currentPager){
			if(myApprovalFragment.getRequest().isNoConditions()){
				topview.setRighttextNoticeShow(false);
			}else{
				topview.setRighttextNoticeShow(true);
			}
		}
	}
	
	
	/*
	 * 筛选页返回后，用新的筛选条件刷新当前页签
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent, such as when the filter screen closes without setting one, leaves
		// every tab unchanged.
		if(data!=null){
			if(requestCode==100&&data!=null){
				// The returned request goes to the tab that is current now, not necessarily the
				// tab that opened the filter screen.
				TravelAndApprovalWaitApprovalRequest request=(TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
				if(currentPager==0){
					waitApprovalFragment.refreshRequest(1,request);
					refreshTopView();
				}else if(currentPager==1){
					hasApprovalFragment.refreshRequest(2,request);
					refreshTopView();
				}else if(currentPager==2){
					allApprovalFragment.refreshRequest(3,request);
					refreshTopView();
				}else if(currentPager==3){
					myApprovalFragment.refreshRequest(4,request);
					refreshTopView();
				}
			}
		}
	}
	

	
}

/*
 * Shows travel orders in three swipeable tabs: ordinary, refund and custom-made. Each tab is a
 * fragment held in a ViewPager and mirrored by a ToolButton tab strip. currentPosition is the
 * shared state that ties them together: tab clicks, page swipes, the filter button, the title
 * toggle and filter results all branch on it to reach the matching fragment. The filter button
 * sends the visible fragment's request to OrderListScreenActivity, and onActivityResult writes the
 * returned request back into that fragment before reloading it. The fragments are only created in
 * initWidget, so every callback depends on it having run.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelCommonOrderListDataFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeOrderListFragment;
import cn.fenritor.android.travel.fragment.TravelRefundOrderListDataFragment;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游订单列表
 */
@ContentView(R.layout.activity_travel_order_list)
public class TravelOrderListActivity extends BaseActivity {
	/**
	 * Request code for the filter screen; onActivityResult acts only on replies that carry it.
	 */
	private final int Order_Screen=107;
	@ViewInject(R.id.travel_order_list_activity_topview)
	TopView topview;
	@ViewInject(R.id.travel_order_list_toolbutton)
	ToolButton toolbutton;
	@ViewInject(R.id.travel_order_list_viewpage)
	ViewPager viewpage;
	
	TravelCommonOrderListDataFragment commonOrderListDataFragment;//普通订单
	TravelRefundOrderListDataFragment refundOrderListDataFragment;//退团订单
	TravelCustomMadeOrderListFragment customMadeOrderListFragment;//定制订单
	private ArrayList<Fragment> fragmentList;
	private String[] hadselectedorderListScreenItems;
	int tag;
	/**
	 * Index of the visible tab: 0 ordinary, 1 refund, 2 custom-made, matching the order in which
	 * fragments are added to fragmentList; any other value makes every branch chain below do
	 * nothing.
	 */
	private int currentPosition=0;
	private int currentListType = 1;//1个人订单 2全部订单 
	
	/**
	 * Only the B2G title toggle shown here changes this value, so outside B2G mode it stays at its
	 * initial 1.
	 */
	public int getCurrentListType() {
		return currentListType;
	}

	@Override
	public void initWidget() {
		initView();
	}
	/**
	 * 初始化页面
	 */
	private void initView(){
		// The listeners registered in initTopview read the fragment fields at click time, so they
		// can be set up before initToolButton creates those fragments.
		initTopview();
		initToolButton();
	}
	/**
	 * 初始化顶部栏
	 */
	private void initTopview(){
		tag = getIntent().getIntExtra("TAG", 0);
		topview.setTitle("旅游订单");
		topview.setRightButtontext("筛选");
		// The personal/all toggle appears only when the app travel type is B2G; other types get
		// just the title, filter and back buttons.
		if("B2G".equals(VeApplication.getAppTravelType())){
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnText("个人订单");
			topview.setTitleRightBtnText("全部订单");
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// The type is stored before the reload so it is already current when the
					// visible fragment refreshes; the other tabs reload later, when their page is
					// selected.
					currentListType = 1;
					if(currentPosition == 0){
						commonOrderListDataFragment.refreshView(false);
					}else if (1 == currentPosition) {
						refundOrderListDataFragment.refreshView(false);
					}else if (2 == currentPosition) {
						customMadeOrderListFragment.refreshView(false);
					}
				}
			} );
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// Same as the left button but with type 2; both handlers must keep the same
					// tab-to-fragment mapping.
					currentListType = 2;
					if(currentPosition == 0){
						commonOrderListDataFragment.refreshView(false);
					}else if (1 == currentPosition) {
						refundOrderListDataFragment.refreshView(false);
					}else if (2 == currentPosition) {
						customMadeOrderListFragment.refreshView(false);
					}
				}
			} );
		}
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Each tab passes its own TYPE code and its current request under a key named
				// after the request class; onActivityResult reads the reply under the same keys,
				// so the two must match.
				Intent intent = new Intent(TravelOrderListActivity.this, OrderListScreenActivity.class);
				if(currentPosition == 0){//为普通订单
					intent.putExtra("TYPE",9);
					intent.putExtra("TravelSearchTripOrdersRequest", commonOrderListDataFragment.getRequest());
				}else if (1 == currentPosition) {//为退团订单
					intent.putExtra("TYPE",13);
					intent.putExtra("TravelSearchTripRefundOrdersRequest",refundOrderListDataFragment.getRequest());
				}else if (2 == currentPosition) {//为定制订单
					intent.putExtra("TYPE",20);
					intent.putExtra("SearchCustomTravelDemandOrdersRequest", customMadeOrderListFragment.getRequest());
				}
				// The reply comes back through onActivityResult with request code Order_Screen
				// (107).
				startActivityForResult(intent, Order_Screen);
			}
		});
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
	}
	/**
	 * 关联toolbutton
	 */
	private void initToolButton(){
		toolbutton.addTextTab("普通订单");
		toolbutton.addTextTab("退团订单");
		toolbutton.addTextTab("定制订单");
		// Tab texts and fragments are added in the same order, so tab index, page index and
		// currentPosition all point at the same fragment.
		toolbutton.setCurrentItem(0);
		fragmentList = new ArrayList<Fragment>();
		commonOrderListDataFragment = new TravelCommonOrderListDataFragment();//普通订单
		refundOrderListDataFragment = new TravelRefundOrderListDataFragment();//退团订单
		customMadeOrderListFragment = new TravelCustomMadeOrderListFragment();//定制订单
		
		fragmentList.add(commonOrderListDataFragment);
		fragmentList.add(refundOrderListDataFragment);
		fragmentList.add(customMadeOrderListFragment);
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		// A limit of 2 with three pages keeps every page alive from any position (from page 0,
		// pages 1 and 2 are both retained), so no page's view is torn down when switching tabs.
		viewpage.setOffscreenPageLimit(2);
		viewpage.setCurrentItem(0);
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo and SensorsData calls bracket the handler body as tracking hooks;
				// new logic belongs between the enter and end calls.
				MethodInfo.onClickEventEnter(v, TravelOrderListActivity.class);
				// The tab strip supplies the position; moving the pager fires onPageSelected when
				// the page actually changes, and that callback does the refresh, so this handler
				// does not refresh anything itself.
				currentPosition = toolbutton.getCurrentPosition();
				viewpage.setCurrentItem(currentPosition);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				MethodInfo.onPageSelectedEnter(position, TravelOrderListActivity.class);
				currentPosition = position;
				// Syncs the tab strip when the change came from a swipe, then updates the filter
				// notice and reloads the newly shown fragment.
				toolbutton.setCurrentItem(currentPosition);
				refreshTopView();
				if(currentPosition == 0){//为普通订单
					commonOrderListDataFragment.refreshView(false);
				}else if (1 == currentPosition) {//为退团订单
					refundOrderListDataFragment.refreshView(false);
				}else if (2 == currentPosition) {//为定制订单
					customMadeOrderListFragment.refreshView(false);
				}
				MethodInfo.onPageSelectedEnd();
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	private void goBack() {
		Intent intent = new Intent(this, IndexActivity.class);
		startActivity(intent);finish();
	}
	
   @Override
   protected void onActivityResult(int requestCode,int resultCode,Intent intent)
   {  
       super.onActivityResult(requestCode, resultCode, intent);  

       // Only the request code and a non-null intent are checked, not resultCode, so any reply
       // that carries data applies its request.
       if((requestCode == Order_Screen)&&(intent!=null))
       {
    	   // The returned request goes to the tab at currentPosition and is read under the same
    	   // key the filter button used for that tab.
    	   if(currentPosition == 0){ //为普通订单
    		   commonOrderListDataFragment.setRequest((TravelSearchTripOrdersRequest) intent.getSerializableExtra("TravelSearchTripOrdersRequest"));
    		   // setRequest must come before refreshTopView, because refreshTopView reads the
    		   // request to decide whether to show the filter notice.
    		   refreshTopView();
    		   commonOrderListDataFragment.refreshView(false);
    	   }else if (1 == currentPosition) { //为退团订单
    		   refundOrderListDataFragment.setRequest((TravelSearchTripRefundOrdersRequest) intent.getSerializableExtra("TravelSearchTripRefundOrdersRequest"));
    		   refreshTopView();
    		   refundOrderListDataFragment.refreshView(false);
    	   }else if (2 == currentPosition) { //为定制订单
    		   customMadeOrderListFragment.setRequest((SearchCustomTravelDemandOrdersRequest) intent.getSerializableExtra("SearchCustomTravelDemandOrdersRequest"));
    		   refreshTopView();
    		   customMadeOrderListFragment.refreshView(false);
    	   }
       }
   }  
   
   /**
    * Writes a count into one tab's label; for example, type 1 with size 5 gives tab 1 the text
    * 退团订单(5). Type 2 labels its tab 定制旅行(size), and any other type changes nothing.
    */
   public void refreshToolButtonView(int type ,int size){
	   if(type == 0){
		   toolbutton.setTabText(0, "普通订单"+"("+size+")");
	   }else if (1 == type) {
		   toolbutton.setTabText(1, "退团订单"+"("+size+")");
	   }else if (2 == type) {
		   toolbutton.setTabText(2, "定制旅行"+"("+size+")");
	   }
   }
   
   /**
    * Shows the notice mark on the filter button only when the visible tab's request has
    * conditions, meaning isNoConditions() is false; it runs after every page change and every
    * filter result.
    */
   public void refreshTopView(){
	   if(currentPosition == 0){
		   if(commonOrderListDataFragment.getRequest().isNoConditions()){
			   topview.setRighttextNoticeShow(false);
		   }else{
			   topview.setRighttextNoticeShow(true);
		   }
	   }else if (1 == currentPosition) {
		   if(refundOrderListDataFragment.getRequest().isNoConditions()){
			   topview.setRighttextNoticeShow(false);
		   }else{
			   topview.setRighttextNoticeShow(true);
		   }
	   }else if (2 == currentPosition) {
		   if(customMadeOrderListFragment.getRequest().isNoConditions()){
			   topview.setRighttextNoticeShow(false);
		   }else{
			   topview.setRighttextNoticeShow(true);
		   }
	   }
   }
}

/*
 * Hosts three tabbed travel lists, each backed by a fragment: all trips, trips awaiting
 * confirmation, and confirmed trips. A tab click updates currentPage, rebuilds the top-bar filter
 * button and refreshes that tab's fragment. On tab 0 the filter opens a bottom dialog that sets
 * cllx on a new request. On tab 1 it opens a filter screen for a result, and onActivityResult
 * hands the returned request to the confirmation fragment. refreshTopView shows a notice on the
 * filter text while a filter is active.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentMyTravelConfirmFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_mytravel_layout)
public class MembercentMyTravelActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_fargment_travel_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_travel_toolbutton)
	HorizontalScrollToolButtom toolButton;
	/**
	 * The constructor arguments 0 and 3 match the values passed to setType when these tabs are
	 * clicked.
	 */
	MembercentMyTravelConfirmFragment noConfirmFragment = new MembercentMyTravelConfirmFragment(0);
	MembercentMyTravelConfirmFragment confirmFragment = new MembercentMyTravelConfirmFragment(3);
	MembercentMyTravelItemFragment myTravelFragment = new MembercentMyTravelItemFragment(false);
	/**
	 * Order must match the title order in bindFragment: index i is both tab i's title and its
	 * page.
	 */
	ArrayList<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Selected tab, read by initTopView, the filter handler, onActivityResult and refreshTopView.
	 */
	int currentPage = 0;
	/**
	 * Position picked in the tab-0 dialog, from 0 to 2; it preselects that item next time and
	 * drives the notice.
	 */
	int index = 0;
	
	/* (non-Javadoc)
	 * @see cn.fenritor.android.commonly.activity.BaseActivity#initWidget()
	 */
	@Override
	public void initWidget() {
		// Clears the shared IndexCache selection so earlier picks do not carry into this screen;
		// this is skipped when the list was never created.
		if(IndexCache.choosedxcjh!=null){
			IndexCache.choosedxcjh.clear();
		}
		topView.setTitle("我的行程");
		initTopView();
		bindFragment();
	}
	
	private void bindFragment() {
		ArrayList<String> titleList = new ArrayList<String>();
		titleList.add("我的行程");
		titleList.add("待确认行程");
		titleList.add("已确认行程");
		list.add(myTravelFragment);
		list.add(noConfirmFragment);
		list.add(confirmFragment);
		// Page 0 is selected at start, matching currentPage's default of 0.
		toolButton.setNoScrollAdapger(titleList, new CommonFragmentAdapter(getSupportFragmentManager(), list), 0, new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MembercentMyTravelActivity.class);
				// currentPage is updated before initTopView so the top bar follows the newly
				// selected tab.
				currentPage = toolButton.getCurrentPosition();
				initTopView();
				refreshTopView();
				// The tab index and the fragment refreshed follow the list order: tab 0 refreshes
				// myTravelFragment, tab 1 noConfirmFragment, and tab 2
				// confirmFragment.
				if(toolButton.getCurrentPosition()==1){
					noConfirmFragment.setType(0);
					noConfirmFragment.doRequest(true);
				}else if (2==toolButton.getCurrentPosition()) {
					confirmFragment.setType(3);
					confirmFragment.doRequest(true);
				}else{
					myTravelFragment.refreshView(false);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	private void initTopView() {
		// Tabs 0 and 1 get the filter text and a fresh handler, while tab 2 blanks the text and
		// hides the tool button's line.
		if(currentPage!=2){
			toolButton.setLineShow(true);
			topView.setRighttext("筛选");
			topView.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					// Reads currentPage when the button is tapped, not when the handler was
					// installed.
					if(currentPage==0){
						final CustomDialog dialog = new CustomDialog(MembercentMyTravelActivity.this);
						String[] items = {"全部","因公","因私"};
						// Parallel to items, so picking position 1 sends cllx "1".
						final String[] values = {"","1","2"};
						dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {

							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								MethodInfo.onItemClickEnter(view, position, MembercentMyTravelActivity.class);
								index = position;
								// A new request is built on every pick, and only cllx is set on it
								// here before the fragment reloads.
								MembercentMyTravelRequest request = new MembercentMyTravelRequest();
								request.setCllx(values[position]);
								myTravelFragment.setRequest(request);
								myTravelFragment.refreshView(false);
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackListView(parent, view, position);
								MethodInfo.onItemClickEnd();
							}
						});

						dialog.setTitleGone();
						dialog.setType(1);
						dialog.showDialogBottom();
					}else if (currentPage==1) {
						Intent intent = new Intent(MembercentMyTravelActivity.this, OrderListScreenActivity.class);
						// The current request goes out under the key confirmtravelRequest, with
						// request code 100, which onActivityResult checks.
						intent.putExtra("TYPE",34);
						intent.putExtra("confirmtravelRequest", noConfirmFragment.getRequest());
						startActivityForResult(intent, 100);
					}
					
				}
			});
		}else{
			topView.setRighttext("");
			toolButton.setLineShow(false);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on results for request code 100 that carry an intent, so a screen that returns
		// no data changes nothing.
		if(null!=data&&100==requestCode){
			// Which extra key is read depends on currentPage; both branches pass the request to
			// noConfirmFragment, and only tab 1 also reloads it.
			if(currentPage==0){
				MembercentMyTravelRequest request = (MembercentMyTravelRequest) data.getSerializableExtra("noConfirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(request);
			}else if (1==currentPage) {
				MembercentMyTravelRequest request = (MembercentMyTravelRequest) data.getSerializableExtra("confirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(request);
				noConfirmFragment.doRequest(true);
			}
			// Runs after the request is applied, so the notice reflects the returned conditions.
			refreshTopView();
		}
	}
	
	/**
	 * 刷新右上角按钮
	 */
	public void refreshTopView() {
		// The red notice next to "筛选" appears only when the current tab has a filter set. Tab 2
		// leaves it unchanged.
		if(currentPage==0){
			// Index 0 is the first dialog item, 全部, which sets no filter.
			if(0==index){
				topView.setRighttextNoticeShow(false);
			}else{
				topView.setRighttextNoticeShow(true);
			}
		}else if(1==currentPage){
			if(noConfirmFragment.getRequest().isNoConditions()){
				topView.setRighttextNoticeShow(false);
			}else{
				topView.setRighttextNoticeShow(true);
			}
		}
	}
}

/*
 * Hosts a three-tab trip screen whose child fragments feed the tool button's pager adapter: tab 0
 * lists trips, tab 1 holds trips awaiting confirmation and tab 2 holds confirmed trips. Tab taps
 * and swipes run the same handler, which records currentPage, rebuilds the top bar's filter button
 * and reloads the tab now shown. What the filter button does depends on currentPage. On tab 0 it
 * opens a bottom dialog that sets a travel-type filter on the trip list; on tab 1 it starts a
 * filter activity whose result comes back through onActivityResult; tab 2 has no filter.
 * refreshTopView marks the filter text while a filter is active, reading index on tab 0 and the
 * pending-confirmation request on tab 1.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTravelFragment extends BaseFragment{
	/**
	 * Each child fragment is created once per instance and reused; the constructor arguments 0 and
	 * 3 match the types passed to setType when their tabs are selected.
	 */
	public MembercentMyTravelConfirmFragment noConfirmFragment=new MembercentMyTravelConfirmFragment(0);
	MembercentMyTravelConfirmFragment confirmFragment=new MembercentMyTravelConfirmFragment(3);
	MembercentMyTravelItemFragment myTravelFragment=new MembercentMyTravelItemFragment(false);
	@ViewInject(R.id.member_cent_fargment_travel_topview)TopView topView;
	@ViewInject(R.id.member_cent_fargment_travel_toolbutton)HorizontalScrollToolButtom toolButton;
	/**
	 * Pager pages in tab order; bindFragment clears the list first so that building the view again
	 * does not append duplicates.
	 */
	ArrayList<Fragment> list=new ArrayList<Fragment>();
	/**
	 * Mirrors the tool button's selected tab; it is updated by the tab click listener and by the
	 * page-change callback.
	 */
	int currentPage=0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View fragmetntView=inflater.inflate(R.layout.membercent_mytravel_layout, container,false);
		// Injection must run before onViewCreated, which uses topView and toolButton.
		x.view().inject(this, fragmetntView);
		return fragmetntView;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Empties the shared IndexCache.choosedxcjh list, if it exists, every time the view is
		// built.
		if(null!=IndexCache.choosedxcjh) {
			IndexCache.choosedxcjh.clear();
		}
		topView.setTitle("我的行程");
		topView.setLeftImgGone();
		initTopView();
		bindFragment();
	}
	
	private void bindFragment() {
		ArrayList<String> datas=new ArrayList<String>();
		datas.add("我的行程");
		datas.add("待确认行程");
		datas.add("已确认行程");
		list.clear();
		list.add(myTravelFragment);
		list.add(noConfirmFragment);
		list.add(confirmFragment);
		// Starts on position 0. The click handler reads the position from toolButton rather than
		// from the clicked view, then reloads only the tab now shown: tabs 1 and 2 set their type
		// and call doRequest(true), and tab 0 reloads its list.
		toolButton.setNoScrollAdapger(datas, new CommonFragmentAdapter(getChildFragmentManager(),list),0,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage=toolButton.getCurrentPosition();
				initTopView();
				refreshTopView();
				if(1==toolButton.getCurrentPosition()){
					noConfirmFragment.setType(0);
					noConfirmFragment.doRequest(true);
				}else if(2==toolButton.getCurrentPosition()){
					confirmFragment.setType(3);
					confirmFragment.doRequest(true);
				}else if(0==toolButton.getCurrentPosition()){
					myTravelFragment.refreshView(false);
				}
			}
		});
		toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int position, int id) {
				// Swipe paging updates currentPage and the top view, so the filter button acts on
				// the shown tab.
				toolButton.setCurrentItem(id);
				currentPage=toolButton.getCurrentPosition();
				initTopView();
				refreshTopView();
				if(1==toolButton.getCurrentPosition()){
					noConfirmFragment.setType(0);
					noConfirmFragment.doRequest(true);
				}else if(2==toolButton.getCurrentPosition()){
					confirmFragment.setType(3);
					confirmFragment.doRequest(true);
				}else if(0==toolButton.getCurrentPosition()){
					myTravelFragment.refreshView(false);
			}
			}
		});
	}
	public void refreshView() {
		myTravelFragment.refreshView(false);
	}
	private void initTopView() {
		// On the confirmed tab the filter text is blanked and the tool button's line is hidden.
		if(2!=currentPage){
			toolButton.setLineShow(true);
			topView.setRighttext("筛选");
			topView.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					if(currentPage==0){
						final CustomDialog dialog=new CustomDialog(getActivity());
						final String [] items=new String[]{"全部","因公","因私"};
						// Parallel to items, so the chosen position picks the cllx value sent:
						// position 1 sends "1", and position 0, the all item, sends an empty
						// string.
						final String [] status=new String[]{"","1","2"};
						// index preselects the last choice and is stored back, so refreshTopView
						// shows the filter notice whenever it is not 0.
						dialog.setSingleItems(items, index, true,  new AdapterView.OnItemClickListener() {
					    	@Override
					    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					    		index=position;
								// A new request replaces the old one, so the travel-type value is
								// the only condition carried into the reload.
								MembercentMyTravelRequest  request=new MembercentMyTravelRequest ();
								request.setCllx(status[position]);
								myTravelFragment.setRequest(request);
								myTravelFragment.refreshView(false);
								dialog.dismiss();
					    	}
					    });
						dialog.setTitleGone();
						dialog.setType(1);
						dialog.showDialogBottom();
					}else if(currentPage==1){
						Intent mIntent=new Intent(getActivity(),OrderListScreenActivity.class);
						mIntent.putExtra("TYPE", 34);
						mIntent.putExtra("confirmtravelRequest", noConfirmFragment.getRequest());
						// Request code 100 is matched in onActivityResult; the current
						// pending-confirmation request is passed in so the filter screen starts
						// from it.
						startActivityForResult(mIntent, 100);
					}
				}
			});
		}else{
			topView.setRighttext("");
			toolButton.setLineShow(false);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data, and results for other request codes, are ignored.
		if(null!=data&&100==requestCode){
			if(currentPage==0){
				MembercentMyTravelRequest request=(MembercentMyTravelRequest) data.getSerializableExtra("noConfirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(request);
			}else if(1==currentPage){
				MembercentMyTravelRequest request=(MembercentMyTravelRequest) data.getSerializableExtra("confirmtravelRequest");
				noConfirmFragment.refreshvCurrentView(request);
				noConfirmFragment.doRequest(true);
			}
			refreshTopView();
		}
	}
	/**
	 * Position last chosen in the tab-0 filter dialog; 0 is the first item.
	 */
	int index=0;
	public void refreshTopView() {
		if(currentPage==0){
			if(0==index){
				topView.setRighttextNoticeShow(false);
			}else{
				topView.setRighttextNoticeShow(true);
			}
		}else if(1==currentPage){
			// On tab 1 the notice follows whether the request holds any conditions; on tab 2 the
			// notice is left unchanged.
			if(noConfirmFragment.getRequest().isNoConditions()){
				topView.setRighttextNoticeShow(false);
			}else{
				topView.setRighttextNoticeShow(true);
			}
		}
	}
}

/*
 * Hosts a three-page pager (scenic tickets, nearby sights, nearby hotels) under a tab bar and
 * keeps tab, page and pull-to-refresh paging in step. Swiping a page clicks its tab, and the tab
 * click listener is the single place that selects the page, resets the paging offset and reloads
 * the first page from SceneryDetailsCacheUtils.response. That listener also sets the activity's
 * pull mode and replaces the activity's refresh listener. The refresh listener advances the shared
 * start offset and asks the current child fragment for the next page while its total exceeds the
 * offset.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SceneryDetailsFatherPageFragment extends BaseFragment {

	@ViewInject(R.id.scenery_details_toolbutton)
	public ToolButton toolButton;
	@ViewInject(R.id.scenery_details_viewpage)
	private ViewPagerForScrollView viewpage;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Paging offset for the current tab; it advances in steps of 20 and is reset to 0 whenever a
	 * tab is clicked or swiped to.
	 */
	int start = 0;
	final int count = 20;
	public TicketSceneryDetailsGroupFragment sceneryDetailsTicketFragment;
	public SceneryDetailsNearSceneryFragment sceneryDetailsNearSceneryFragment;
	public SceneryDetailsNearHotelFragment sceneryDetailsNearHotelFragment;
	/**
	 * Row total copied at each pull from the near-sights or near-hotels fragment; only tabs 1 and
	 * 2 overwrite it, so on tab 0 it keeps whatever value it last held.
	 */
	int total;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scenery_details_father_page_fragment, container, false);
		// Injection fills toolButton and viewpage from the inflated layout, so it has to run
		// before initViewPager, which uses both.
		x.view().inject(this, view);
		initViewPager();
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	public void initViewPager(){
		fragmentList = new ArrayList<Fragment>();
		toolButton.addTextTab("景区门票");
		toolButton.addTextTab("附近景点");
		toolButton.addTextTab("附近酒店",false);
		toolButton.setTextWarpContent(true);
		// The index given to each child must match its tab and its place in fragmentList, because
		// each child registers its root view with the pager under that index.
		sceneryDetailsTicketFragment = new TicketSceneryDetailsGroupFragment(viewpage, 0);
		sceneryDetailsNearSceneryFragment = new SceneryDetailsNearSceneryFragment(viewpage, 1);
		sceneryDetailsNearHotelFragment = new SceneryDetailsNearHotelFragment(viewpage, 2);
		fragmentList.add(sceneryDetailsTicketFragment);
		fragmentList.add(sceneryDetailsNearSceneryFragment);
		fragmentList.add(sceneryDetailsNearHotelFragment);
		viewpage.setAdapter(new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList));
		// A limit equal to the page count keeps all three pages alive, so every child builds its
		// view and sends its own first-page request once.
		viewpage.setOffscreenPageLimit(fragmentList.size());
		toolButton.setCurrentItem(0);
		viewpage.setCurrentItem(0);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe to another page acts as a click on its tab, which resets the paging.
				if (toolButton.getCurrentPosition() != position) {
					toolButton.getCurrentItemTextView(position).performClick();
				}
				toolButton.setCurrentItem(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Uses the same page index that the children pass to setObjectForPosition.
				viewpage.resetHeight(position);
			}
			

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// A click, or a swipe turned into a click, moves the pager, reloads the selected list from
		// offset 0 and prepares the activity's pull-to-refresh.
		toolButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpage.setCurrentItem(toolButton.getCurrentPosition());
				// 切换标签后列表从第一页重新加载，分页起点同步归零
				start = 0;
				// The ticket tab has no paging here, so pull-up is disabled; the two list tabs
				// allow pulling from the end to load the next page.
				if(toolButton.getCurrentPosition() == 0){
					((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED);
					sceneryDetailsTicketFragment.recommendFragment.HotScenicRequest(SceneryDetailsCacheUtils.response);
				}else if(1 == toolButton.getCurrentPosition()){
					((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					sceneryDetailsNearSceneryFragment.requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
				}else if(2 == toolButton.getCurrentPosition()){
					((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					sceneryDetailsNearHotelFragment.requestgetHotelList(SceneryDetailsCacheUtils.response, 0, false);
				}
				((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						
						// For a total of 45: the first load covers offset 0, pulls request offsets
						// 20 and 40, and the next pull reaches 60, which fails total > start and
						// shows the toast.
						start += 20;
						if(1 == toolButton.getCurrentPosition()){
							total = sceneryDetailsNearSceneryFragment.total;
						}else if(2 == toolButton.getCurrentPosition()){
							total = sceneryDetailsNearHotelFragment.total;
						}
						if(total > start){
							if(1 == toolButton.getCurrentPosition()){
								sceneryDetailsNearSceneryFragment.requestSceneryNet(SceneryDetailsCacheUtils.response, start,true);
							}else if(2 == toolButton.getCurrentPosition()){
								sceneryDetailsNearHotelFragment.requestgetHotelList(SceneryDetailsCacheUtils.response, start,true);
							}
						}else{
							ToastUtils.Toast_default("数据已加载完成");
							// With no request to send, nothing else ends the refresh, so the
							// refresh-complete call is posted on a Handler.
							new Handler().postAtTime(new Runnable() {
								@Override
								public void run() {
									((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
								}
							}, 1000);
						}
					}
				});
				
			}
		});
	}

}

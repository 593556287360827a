/*
 * Shows one tab page per day of a chosen date range for entering cost details, each page a
 * TravelAndApprovalUnderDayDeatilFragment. initJumpData reads the chosen days and cities and sets
 * count, the span in days. initToolButton then builds count+1 fragments titled DAY1 onward, and
 * initWidget creates matching empty traffic, lodging and other holders, binds the adapter and tab
 * strip, and wires the listeners. count must be set before the fragments are built. The page
 * listener and the save-and-add button keep currentPosition and the pager height in step with the
 * shown page.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalUnderDayDeatilFragmentAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalLiveTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalOtherTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTrafficTravleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderDayDeatilFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addpricedetail_layout)
public class TravelAndApprovalAddPriceDetailActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.travelandapproval_addpricedetail_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addpricedetail_toolbutton)
	CustomPagerSlidingTabStrip toolbutton;
	@ViewInject(R.id.travelandapproval_addpricedetail_viewpager)
	ViewPagerForScrollView viewpager;
	@ViewInject(R.id.travelandapproval_addpricedetail_title_tv)
	TextView title_tv;
	@ViewInject(R.id.travelandapproval_addpricedetail_save_btn)
	SubmitButton save_btn;
	@ViewInject(R.id.travelandapproval_addpricedetail_saveandadd_btn)
	SubmitButton saveandadd_btn;
	TravelAndApprovalUnderDayDeatilFragmentAdapter fragmentAdapter;
	/**
	 * Day span of the chosen range; stays 0 when "choosed" is missing or empty, which still gives
	 * one page.
	 */
	int count; 
	TravelAndApprovalTravelIteminfos iteminfoses;
	private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
	private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
	ArrayList<Fragment> fragments = new ArrayList<>();
	List<String> titles = new ArrayList<>();
	List<TravelAndApprovalTrafficTravleinfos> trafficTravleinfoses = new ArrayList<>();
	List<TravelAndApprovalLiveTravelinfos> liveTravelinfoses = new ArrayList<>();
	List<TravelAndApprovalOtherTravelinfos> otherTravelinfoses = new ArrayList<>();
	/**
	 * Chosen calendar days; only the first and last are read.
	 */
	public ArrayList<DayData> choosed;
	CityContent startCity,endCity;
	public int currentPosition;
	/**
	 * Set false by the first onPageScrolled callback.
	 */
	public boolean isFirst=true;
	@Override
	public void initWidget() {

		// initJumpData must run first, since initToolButton uses count.
		initJumpData();
		initTopView();
		initToolButton();
		iteminfoses = new TravelAndApprovalTravelIteminfos();
		
		// Creates count+1 empty traffic, lodging and other holders, one per page; there is one
		// page for each day of the chosen range.
		for (int i = 0; i < count+1; i++) {
			TravelAndApprovalTrafficTravleinfos trafficTravleinfos = new TravelAndApprovalTrafficTravleinfos();
			TravelAndApprovalLiveTravelinfos liveTravelinfos = new TravelAndApprovalLiveTravelinfos();
			TravelAndApprovalOtherTravelinfos otherTravelinfos = new TravelAndApprovalOtherTravelinfos();
			trafficTravleinfoses.add(trafficTravleinfos);
			liveTravelinfoses.add(liveTravelinfos);
			otherTravelinfoses.add(otherTravelinfos);
		}
		// The adapter shares the fragments and titles lists that initToolButton has already
		// filled.
		fragmentAdapter = new TravelAndApprovalUnderDayDeatilFragmentAdapter(
				getSupportFragmentManager(), this, fragments, titles);
		viewpager.setAdapter(fragmentAdapter);
		toolbutton.setViewPager(viewpager);
		// Keeps every day's page alive, so input on other days survives paging.
		viewpager.setOffscreenPageLimit(count+1);
		viewpager.setOnPageChangeListener(pagerchangerlist); 
		saveandadd_btn.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		
	}
	/**
	 * onPageSelected resizes the pager to the page and records it in currentPosition;
	 * onPageScrolled clears isFirst.
	 */
	ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			MethodInfo.onPageSelectedEnter(position, TravelAndApprovalAddPriceDetailActivity.class);
			viewpager.resetHeight(position);
			currentPosition = position;
			MethodInfo.onPageSelectedEnd();
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			isFirst = false;
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}; 
	
	
	/**
	 * 初始化toolbutton 
	 */
	private void initToolButton() {
		// Each fragment gets its day index and the pager; titles are one-based, so i=0 gives
		// "DAY1".
		for (int i = 0; i < count+1; i++) {
			TravelAndApprovalUnderDayDeatilFragment fragment = new TravelAndApprovalUnderDayDeatilFragment(i, viewpager);
			fragments.add(fragment);
			titles.add("DAY"+(i+1));
		}
	}
	/**
	 * 跳转传值
	 */
	private void initJumpData() {
		choosed = (ArrayList<DayData>) getIntent().getSerializableExtra("choosed");
		startCity = (CityContent) getIntent().getSerializableExtra("startCity");
		endCity = (CityContent) getIntent().getSerializableExtra("endCity");
		// The calendar returns the first and the last day of the trip; count is the days between.
		if (choosed != null && !choosed.isEmpty()) {
			// Span between the last and the first chosen day. Example: if getDays gives 2, pages
			// DAY1 to DAY3 are built.
			count = (int) VeDate.getDays(VeDate.dateToStr(choosed.get(choosed.size() - 1).getDate()), VeDate.dateToStr(choosed.get(0).getDate()));
		}

	}

	/**
	 * 初始化顶部试图
	 */
	private void initTopView() {
		topView.setTitle("添加费用明细");
		// Back from the top bar simply finishes.
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				finish();
			}
		});
	}
	/**
	 * 初始化控件事件
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.travelandapproval_addpricedetail_save_btn://保存

			break;
		// Moves to the next day's page; on the last page ViewPager clamps the index, so the page
		// stays. Height and currentPosition are read after the move.
		case R.id.travelandapproval_addpricedetail_saveandadd_btn://保存并添加 
			viewpager.setCurrentItem(viewpager.getCurrentItem()+1);
			viewpager.resetHeight(viewpager.getCurrentItem());
			currentPosition = viewpager.getCurrentItem();
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private boolean hasEdit() {
		return false;
	}
	
}

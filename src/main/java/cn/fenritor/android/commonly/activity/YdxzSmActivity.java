/*
 * Shows a notice screen whose title and body text come from the launching Intent. For titles
 * containing "须知" it also appends refund/change views built from cached flight orders. initWidget
 * first copies the "YDXZSM" and "TITLE" extras into fields, and then initView puts them on screen.
 * addReturnNoteView reads CacheFlightCommonData.travelDataMap: it uses both the GO and BACK
 * entries when flighttravle_type is 2, and otherwise only the GO entry. It appends each view that
 * FlightCommonLogic hands back through its callback into llGai.
 */
package cn.fenritor.android.commonly.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.CommmonViewCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ydxzsmactivity_layout)
public class YdxzSmActivity extends BaseActivity {

	/**
	 * Body text from the "YDXZSM" extra; it is set once in initJumpData and only read afterwards.
	 */
	private String ydszsm;
	/**
	 * Top-bar text from the "TITLE" extra; besides being shown, its content decides which layout
	 * initView builds.
	 */
	private String title;
	
	@ViewInject(R.id.ydxzsmactivity_layout_tile)
	TopView layout_tile;
	
	@ViewInject(R.id.ydxzsmactivity_layout_tv)
	TextView ydxzlayout_tv;
	
	@ViewInject(R.id.ll_gai)
	LinearLayout llGai;
	
	@ViewInject(R.id.ll_content1)
	LinearLayout llContent1;
	
	@ViewInject(R.id.ll_content2)
	LinearLayout llContent2;

	@Override
	public void initWidget() {
		// The extras must be read before initView, because initView reads title and ydszsm and
		// would otherwise find them unset.
		initJumpData();
		initView();
	}

	private void initView() {
		
		//标题
		layout_tile.setTitle(title);
		
		//内容
		SetViewUtils.setView(ydxzlayout_tv, ydszsm);
		
		//如果不是退改签
		if(!title.contains("须知")){
			
			// A title without "须知" is a plain notice, so both content sections are removed from
			// the layout rather than left empty.
			llContent1.setVisibility(View.GONE);
			llContent2.setVisibility(View.GONE);
			
		}else{            //如果是退改签
			
			//加载视图
			addReturnNoteView();
		}
	}

	private void addReturnNoteView() {
		
		// Type 2 is the two-leg case, where each cached leg gets its own labelled view; every
		// other value uses only the outbound entry.
		if(CacheFlightCommonData.flighttravle_type==2){
			
			FlightTicketOrderCache goFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			FlightTicketDetailResInfo goFlightTkDetailResInfo = goFlightTicketOrderCache.getCachedetailres();
			FilghtTicketListingInfo goFlightListInfo = goFlightTicketOrderCache.getCachelistinfo();
			
			FlightTicketOrderCache backFlightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
			FilghtTicketListingInfo backFlightListInfo = backFlightTicketOrderCache.getCachelistinfo();
			FlightTicketDetailResInfo backFlightTkDetailResInfo = backFlightTicketOrderCache.getCachedetailres();
			
			// Each call hands its finished view back through completeview, which appends it to
			// llGai, so the sections stack in the order their callbacks run.
			FlightCommonLogic.initTgqRequestDataReturnView(getBaseContext(), "去程", R.color.line_grey_solite, R.color.contrast_textcolor, goFlightTkDetailResInfo, goFlightListInfo, new CommmonViewCompleteInterface() {

				@Override
				public void completeview(View view) {
					
					llGai.addView(view);
				}
			});
			
			FlightCommonLogic.initTgqRequestDataReturnView(getBaseContext(), "回程", R.color.line_grey_solite, R.color.contrast_textcolor, backFlightTkDetailResInfo, backFlightListInfo, new CommmonViewCompleteInterface() {

				@Override
				public void completeview(View view) {
					
					llGai.addView(view);
				}
			});
			
		}else{
			
			FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			// In the single-leg path a missing cache entry skips the section entirely; an empty
			// label is passed because there is only one leg.
			if(flightTicketOrderCache!=null){
				
				FlightTicketDetailResInfo goFlightTkDetailResInfo = flightTicketOrderCache.getCachedetailres();
				FilghtTicketListingInfo goFlightListInfo = flightTicketOrderCache.getCachelistinfo();
				
				FlightCommonLogic.initTgqRequestDataReturnView(getBaseContext(), "", R.color.line_grey_solite, R.color.contrast_textcolor, goFlightTkDetailResInfo, goFlightListInfo, new CommmonViewCompleteInterface() {

					@Override
					public void completeview(View view) {
						
						llGai.addView(view);
					}
				});
			}
		}
	}

	private void initJumpData() {
		ydszsm = getIntent().getStringExtra("YDXZSM");
		title = getIntent().getStringExtra("TITLE");
	}
	

}

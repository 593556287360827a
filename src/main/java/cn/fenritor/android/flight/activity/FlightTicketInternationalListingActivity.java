/*
 * Lists international flights for the cached search and refreshes that list when the search
 * changes. initWidget attaches calendar, list and sort fragments and gives the first two
 * ListingInterface, and the first onResume calls dorequestData. A first query resets paging and
 * asks for up to 10000 flights; its response goes to the info and sort fragments, and screening is
 * applied again when the sort fragment has it switched on. Through ListingInterface the fragments
 * can rerun the search and report the flight count, which sets the subtitle and, when the first
 * result for search type 0 is empty, moves the list to type 1. onDestroy clears the flight caches.
 */
package cn.fenritor.android.flight.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalCalenderFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketInternationalSortFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListinglTicketInternationalInfoFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 国际列表 
 */
@ContentView(R.layout.flight_ticketlistinginternational_layout)
public class FlightTicketInternationalListingActivity extends BaseActivity{
	
	@ViewInject(R.id.flightticketlisting_international_sort_lineral)
	LinearLayout sort_lineral;

	@ViewInject(R.id.flightticketlisting_calender_international_lineral)
	LinearLayout calender_lineral;
	
	@ViewInject(R.id.flightticketlisting_international_topview)
	TopView topview;
	@ViewInject(R.id.flightticketlisting_flightticketlisting_international_lineral)
	LinearLayout flightticketlisting_lineral;
	
	private FragmentManager fragmentManager;
    //日历
    private FlightListingTicketInternationalCalenderFragment calenderFragment = new FlightListingTicketInternationalCalenderFragment();
    //是否第一次请求
	private boolean isfirstrequest=false;
	//列表信息
	public FlightListinglTicketInternationalInfoFragment infoFragment = new FlightListinglTicketInternationalInfoFragment();
	//排序fragment
	public FlightListingTicketInternationalSortFragment sortFragment = new FlightListingTicketInternationalSortFragment();

	
	FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface() {

		/**
		 * 按新的查询条件重新请求
		 */
		@Override
		public void changeSearchFlightDate() {
			// Reads CacheFlightCommonData.goSearchRequest again, so changes the calendar or list
			// made to the cached request are used.
			dorequestData();
		}

		@Override
		public void refreshFlightCabinData(Object object) {
			
		}

		@Override
		public void refreshTitleHbCount(final int count) {
			// For an empty result the notice names the current tab and the other one. For example,
			// search type 0 uses indicators[0] as flictype and indicators[1] as otherType, and any
			// nonzero type uses indicators[0] as otherType. Round trips (type 2) add 往返 before the
			// tab name.
			if(count==0){
				topview.setTitleBelowText("共0条");
				String leaveCityName = SharedPreferencesUtils.get("DepartCityNAME");
				String arriveCityName = SharedPreferencesUtils.get("ArrivelCityNAME");
				String flictype = infoFragment.indicators
						.get(infoFragment.getFlightinternationalsearchtype());
				String otherType=infoFragment.indicators.get(infoFragment.getFlightinternationalsearchtype()==0?1:0);
				String noticedata;
				if(CacheFlightCommonData.flighttravle_type==2){
				    noticedata = "未查询到" + leaveCityName + "到" + arriveCityName + "的"+
	                        "往返"+flictype + "航班,请尝试切换到"
	                        +otherType+"或者更改查询条件重新查询";
				}else{
                    noticedata = "未查询到" + leaveCityName + "到" + arriveCityName + "的"+
                            flictype + "航班,请尝试切换到"
                            +otherType+"或者更改查询条件重新查询";
				}
				infoFragment.contralFailViewShow(noticedata, 1);
				// Applies only after a first query while on type 0. The pager moves to item 1, the
				// info fragment's type becomes 1 and the sort fragment is told, so a later empty
				// result does not switch again.
				if(isfirstrequest){//第一次刷新
					if(infoFragment.getFlightinternationalsearchtype()==0){//直飞
						isfirstrequest=false;
						infoFragment.scrolltoolbuttom.setCurrentItem(infoFragment.getFlightinternationalsearchtype()==0?1:0);
						infoFragment.flightinternationalsearchtype=1;
						sortFragment.refreshSearchType(infoFragment.flightinternationalsearchtype);		
					}
				}
			}else{
				topview.setTitleBelowText("共"+count+"条");
				infoFragment.contralSuccessViewShow();
			}
			// Runs for both empty and non-empty counts.
			infoFragment.refreshNoticeHblvTitleViewShow(count);
			
		}

	};
	
	/**
	 * Expects CacheFlightCommonData.goSearchRequest to be set, because refreshFlightData writes
	 * paging fields into it.
	 */
	public void dorequestData(){
        refreshTopView();
        refreshFlightData(CacheFlightCommonData.goSearchRequest,true);
	}
	/**
	 * 刷新数据 isfirst刷新 加载更多
	 */
	public void refreshFlightData(final FlightB2GSearchRequest flightsearchrequest,final boolean isfirst) {
		// A first query (isfirst true) starts a new search and a false value loads more. The given
		// request object is changed in place, so the cached request keeps these fields.
		if(isfirst){
			flightsearchrequest.setSfsccx("1");
			infoFragment.cleanadapter();
			flightsearchrequest.setSid("");//sid必须清空
			// Only the next line depends on screenflag; the resets after it always run.
			if(sortFragment.screenflag)
			flightsearchrequest.setSfsx("");
			sortFragment.isfirst=true;
			isfirstrequest=true;//第一次请求
			flightsearchrequest.setStart(0);
			// A first query always starts at 0 and asks for 10000 flights.
			flightsearchrequest.setCount(10000);//第一次请求取1w条
		}else{
			// Loading more copies the sid from the sort fragment's last response and starts at the
			// number of flights it holds. For example, 30 flights held gives start 30. If there is
			// no response or its list is empty, start keeps its earlier value, and count stays as
			// it was.
			flightsearchrequest.setSfsccx("0");
			//sid
			final FlightTicketListingInternationalResponseInfo responseinfo = sortFragment.getListingresponse();
			if(responseinfo!=null){
				flightsearchrequest.setSid(responseinfo.getSid());
				List<FlightTicketListingInternationalInfo> wf = responseinfo.getWfhcjh();
				if(wf!=null&&!wf.isEmpty()){
					flightsearchrequest.setStart(wf.size());			
				}
			}
		}
		infoFragment.contralSuccessViewShow();
		new ProgressDialog(this, isfirst,true, true).startNetWork(new RequestForJson(apptraveltype).International_searchTicket(flightsearchrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// Both pull-to-refresh views stop their indicator on every reply, even when the
				// activity is finishing.
				infoFragment.ticketinfo_lv.onRefreshComplete();
				infoFragment.expandableListView.onRefreshComplete();
				if(FlightTicketInternationalListingActivity.this!=null&&!FlightTicketInternationalListingActivity.this.isFinishing()){
				    FlightTicketListingInternationalResponseInfo response = PraseUtils.parseJson(result,FlightTicketListingInternationalResponseInfo.class);
					// Only replies to first queries update the fragments here.
					if(isfirst){
						// On success both fragments get the request, and the sort fragment also
						// gets the info fragment's adapter. On failure the sort fragment still
						// gets the request and response, and the message falls back to
						// flight_internodata when rtp is empty.
						if(response.isSuccess()){
							infoFragment.contralSuccessViewShow();
							infoFragment.setRefeshSearchRequest(flightsearchrequest);
							sortFragment.setRefreshSearchRequest(flightsearchrequest);
							sortFragment.setadapter(infoFragment.getAdaper());
							infoFragment.setRefreshData(response);
                            sortFragment.setresponseData(response);
							sortFragment.setRefreshViewShow();
						}else{
							sortFragment.setRefreshSearchRequest(flightsearchrequest);
                            sortFragment.setresponseData(response);
							if(TextUtils.isEmpty(response.getRtp())){
								infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 2);
							}else{
								infoFragment.contralFailViewShow(response.getRtp(), 2);
							}
						}
						// Screening runs again whether or not the reply was a success, whenever
						// the sort fragment's screenflag is set.
						if(sortFragment.screenflag){
						    FlightCommonLogic.screenInternationalHblistData(sortFragment.listingInterface,sortFragment.screenResaultList,response);
						}
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String message,ProgressDialog progressDialog) {
				infoFragment.ticketinfo_lv.onRefreshComplete();
				infoFragment.expandableListView.onRefreshComplete();
				// A failed first query shows the failure view with code 0; a failed load-more only
				// shows a toast and keeps the current list.
				if(isfirst){
					infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);											
				}else{
					ToastUtils.Toast_default("暂时没有获取到更多数据!");
				}
			}
		});
	}
	/**
	 * 刷新顶部标题
	 */
	private void refreshTopView() {
		// Uses the same title rules as the cabin screen: departure A and arrival B give "A-B..."
		// with 多程 for type 3, "A-B" with 往返 for type 2, and "A-B" with 单程 otherwise.
		String leaveCityName = SharedPreferencesUtils.get("DepartCityNAME");
		String arriveCityName = SharedPreferencesUtils.get("ArrivelCityNAME");
		if(topview!=null){
			if(CacheFlightCommonData.flighttravle_type==3){
				topview.setTitle(leaveCityName + "-" +arriveCityName +"...");
			}else{
				topview.setTitle(leaveCityName + "-" +arriveCityName);
			}
			if(CacheFlightCommonData.flighttravle_type==2){
				topview.setRighttext("往返");
			}else if(CacheFlightCommonData.flighttravle_type==3){
				topview.setRighttext("多程");
			}else{
				topview.setRighttext("单程");
			}
		}
	}
	/**
	 * 初始化view
	 */
	@Override
	public void initWidget() {
		// For multi-leg trips (type 3) the calendar container is hidden, but the calendar fragment
		// is still attached below.
		if(CacheFlightCommonData.flighttravle_type==3){
			calender_lineral.setVisibility(View.GONE);
		}
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		calenderFragment.setListingInterface(ListingInterface);
		transaction.replace(R.id.flightticketlisting_calender_international_lineral, calenderFragment);
		infoFragment.setListingInterface(ListingInterface);
		transaction.replace(R.id.flightticketlisting_flightticketlisting_international_lineral, infoFragment);
		
		// Unlike the calendar and list fragments, the sort fragment is not given ListingInterface
		// here.
		transaction.replace(R.id.flightticketlisting_international_sort_lineral, sortFragment);
		transaction.commit();		
	}
    /**
     * 清除缓存
     */
    @Override
    protected void onDestroy() {
        // The search screening data and the flight cache are cleared before super.onDestroy.
        FlightCommonLogic.refreshSearchScreenCabinListData();
        CacheFlightCommonData.clearn_data();
        super.onDestroy();
    }

    /**
     * Makes only the first onResume start the search; a later resume keeps the list already
     * loaded.
     */
    private boolean isfirst=true;
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			dorequestData();
			isfirst=false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
}

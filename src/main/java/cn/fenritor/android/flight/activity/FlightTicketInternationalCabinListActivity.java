/*
 * Shows one international flight picked from the listing screen together with its cabin fares.
 * initWidget mounts a flight-detail fragment and a cabin-list fragment, and initTopView sets the
 * title and reads the chosen flight from the launching Intent. The first onResume hands that
 * flight to the detail fragment and, when it is present, sends one more-cabin query built from the
 * flight's ids and the cached search request. The response is grouped by FlightCommonLogic and
 * given to the cabin fragment, or the fragment shows a failure view. cabinlistInter stores the
 * cabin passed to it, and onActivityResult reuses that cabin when a later screen returns 100 or
 * 200.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightTicketInternationalQueryMoreCabinRequest;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *国际详情
 */
@ContentView(R.layout.flight_ticketdetailactivityinternational_layout)
public class FlightTicketInternationalCabinListActivity extends BaseActivity {

	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topview;
    @ViewInject(R.id.flight_ticketdetail_hblayout)
    LinearLayout flight_ticketdetail_hblayout;
    @ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout cabinlayout;
    

	private FragmentManager fragmentManager;
	
	/**
	 * Both fragments are built with the activity, so they are non-null before initWidget attaches
	 * them and before any callback reaches them.
	 */
	public FlightInternationalCabinListHbDetailFragment hbDetailFragment=new FlightInternationalCabinListHbDetailFragment();
	public FlightInternationalCabinListFragment cabinfragment=new FlightInternationalCabinListFragment();
	
	/**
	 * Filled in initTopView from the Intent extra; it stays null if the extra is absent, and
	 * onResume then skips the cabin query.
	 */
	private FlightTicketListingInternationalInfo listinginternationalinfo;//国际首页传递的航班数据
	/**
	 * Replaced by a new empty list on each successful non-empty response, before FlightCommonLogic
	 * fills it from that response.
	 */
	private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;
	/**
	 * The last cabin passed to cabinlistInter; null until that happens, and given to the adapter's
	 * low-fare dialog in onActivityResult.
	 */
	public FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo;
	/**
	 * Limits the initial load to the first onResume, so coming back from a later screen keeps the
	 * data already shown.
	 */
	private boolean isfirst=true;
	/**
	 * 初始化布局
	 */
	@Override
	public void initWidget() {
		// Besides the title, initTopView loads listinginternationalinfo from the Intent, and
		// onResume depends on that field.
		initTopView();

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		transaction.replace(R.id.flight_ticketdetail_hblayout, hbDetailFragment);
        transaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);
		transaction.commit();
	}

	/**
	 * resume时刷新
	 */
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			// Runs even when no flight came in the Intent, in which case the detail fragment
			// receives null.
			hbDetailFragment.refreshHbDetailViewShow(listinginternationalinfo);
            if(listinginternationalinfo!=null){//舱位
                doQueryMoreCabinData();
            }
			// Cleared once the request is started rather than when it finishes, so a failed query
			// is not sent again on a later resume.
			isfirst=false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	
	/**
	 * 查询更多舱位的价格
	 */
    public void doQueryMoreCabinData(){
        FlightTicketInternationalQueryMoreCabinRequest internationalQueryMoreCabinRequest=new FlightTicketInternationalQueryMoreCabinRequest();
        internationalQueryMoreCabinRequest.setFid(listinginternationalinfo.getHcid());
        internationalQueryMoreCabinRequest.setSid(listinginternationalinfo.getSid());
        // When the cached search request is null, only the two ids (and cllx for B2G) go into the
        // query; otherwise the search filters are copied over and crlx is fixed to "ADT".
        FlightB2GSearchRequest b2GSearchRequest = CacheFlightCommonData.goSearchRequest;
        if(b2GSearchRequest!=null){
            internationalQueryMoreCabinRequest.setCwdj(b2GSearchRequest.getCwdj());
            internationalQueryMoreCabinRequest.setCrsl(b2GSearchRequest.getCrsl());
            internationalQueryMoreCabinRequest.setCrlx("ADT");
            internationalQueryMoreCabinRequest.setEtsl(b2GSearchRequest.getEtsl());
            internationalQueryMoreCabinRequest.setYesl(b2GSearchRequest.getYesl());
            internationalQueryMoreCabinRequest.setCxrjh(b2GSearchRequest.getCxrjh());
            internationalQueryMoreCabinRequest.setCwdjsxtj(b2GSearchRequest.getCwdjsxtj());
        }
        // Calling equals on the literal keeps this check working when apptraveltype is null; cllx
        // gets CacheB2GData.searchType turned into a string by concatenation.
        if("B2G".equals(apptraveltype)){
            internationalQueryMoreCabinRequest.setCllx(""+CacheB2GData.searchType);
        }
        // The query is serialized with toXML and sent through RequestForJson for the current
        // apptraveltype, with the ProgressDialog running the call.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).ITICK_queryMoreCabin(internationalQueryMoreCabinRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                // Nothing is parsed or shown once the activity is finishing, so the fragment is
                // not updated after the screen has closed.
                if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing()){
                    FlightTicketInternationalCabinResponse internationalFlightCabinDetailResponse = PraseUtils.parseJson(s,FlightTicketInternationalCabinResponse.class);
                    // The code passed to contralFailViewShow tells the cases apart: 1 for a
                    // successful reply with no cabins, 2 for a reply that is not a success (with
                    // its rtp text), 0 for a network failure.
                    if(internationalFlightCabinDetailResponse.isSuccess()){
                        List<FlightTicketInternationalCabinInfo> cwjh = internationalFlightCabinDetailResponse.getCwjh();
                        if (cwjh != null&&!cwjh.isEmpty()) {
                            parentgrouplist=new ArrayList<FlightInternationalDetailParentGroupInfo>();
                            FlightCommonLogic.initinternationalFlightCabintDetailData(internationalFlightCabinDetailResponse,parentgrouplist);
                            // The success view is switched on before the fragment receives the
                            // flight, the raw response and the grouped list.
                            cabinfragment.contralSuccessViewShow();
                            cabinfragment.setRefreshCabinViewShow(listinginternationalinfo,internationalFlightCabinDetailResponse,parentgrouplist);
                        }else{
                            cabinfragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 1);
                        }
                    }else{
                        cabinfragment.contralFailViewShow(internationalFlightCabinDetailResponse.getRtp(), 2);
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException exception, String message,ProgressDialog progressDialog) {
                if(FlightTicketInternationalCabinListActivity.this!=null&&!FlightTicketInternationalCabinListActivity.this.isFinishing()){
                    cabinfragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
                }
            }
        });
    }


	/**
	 * 顶部标题
	 */
	private void initTopView() {
		// The city names come from shared preferences. For departure A and arrival B, type 3 gives
		// the title "A-B..." and the right text 多程, type 2 gives "A-B" with 往返, and any other
		// value gives "A-B" with 单程.
		String leaveCityName = SharedPreferencesUtils.get("DepartCityNAME");
		String arriveCityName = SharedPreferencesUtils.get("ArrivelCityNAME");
		if(topview!=null){
			if(CacheFlightCommonData.flighttravle_type==3){
				topview.setTitle(leaveCityName + "-" + arriveCityName+"...");
			}else{
				topview.setTitle(leaveCityName + "-" + arriveCityName);
			}
			if(CacheFlightCommonData.flighttravle_type==2){
				topview.setRighttext("往返");
			}else if(CacheFlightCommonData.flighttravle_type==3){
				topview.setRighttext("多程");
			}else{
				topview.setRighttext("单程");
			}
		}

		Intent intent = getIntent();
		listinginternationalinfo = (FlightTicketListingInternationalInfo) intent.getSerializableExtra("flightTicketListingInternationalInfo");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
          // The adapter is fetched for every result, but it is used only when resultCode is 100 or
          // 200; any other code does nothing.
          FlightInternationalCabinListExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
          if (resultCode == 100||resultCode == 200) {// 刷新
              // If the app's travel type still equals this activity's apptraveltype, the low-fare
              // dialog opens again for the saved cabin. Otherwise both flight caches are cleared,
              // VeApplication is asked to clean activities of this class, and the screen finishes
              // and opens the search screen.
              if (apptraveltype.equals(VeApplication.getAppTravelType())) {
                  detailExpandAdapter.getLowFlightDialog(internationalFlightTicketDetailResInfo);
              } else {
                  CacheFlightCommonData.clearn_data();
                  CacheFlightCommonData.clearn_Searchdata();
                  VeApplication.clean_acitivitys(FlightTicketInternationalCabinListActivity.class);
                  this.finish();
                  startActivity((new Intent(this, FlightTicketSearchActivity.class)));
              }
          }
         
	}
	  /**
	   * Keeps the cabin it receives in internationalFlightTicketDetailResInfo, so onActivityResult
	   * can reuse it later.
	   */
	  public FlightInternationalTicketCabinListInter cabinlistInter=new FlightInternationalTicketCabinListInter(){
	        @Override
            public void setSaveOnclickFlightTicketDetail(FlightTicketInternationalCabinInfo internationalFlightTicketDetailResInfo) {
                FlightTicketInternationalCabinListActivity.this.internationalFlightTicketDetailResInfo = internationalFlightTicketDetailResInfo;
            }
	    };

}

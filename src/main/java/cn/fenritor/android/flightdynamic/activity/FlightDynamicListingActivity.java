/*
 * Shows the flight schedule list for one route and date. The route and date come from a serialized
 * request passed in the intent, and the same request is re-sent whenever the date changes. The
 * full server list is kept in dynamicftds, and results from ScreenActivity narrow it into
 * screendynamicftds. The isscreen flag picks which of the two lists item clicks and the next
 * filter launch read. initWidget must run initJumpData, then initView, then doRequestData, because
 * each step reads fields the one before it sets. A "doConcerdAgainRequest" broadcast or the back
 * key clears the static filter cache and closes the page.
 */
package cn.fenritor.android.flightdynamic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.adapter.FlightDynamiAdapter;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.inter.FlightDynamicListingInterface;
import cn.fenritor.android.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.ChangeTimeLayout;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班动态列表
 *
 */
@ContentView(R.layout.flightdynamiclistingactivity_layout)
public class FlightDynamicListingActivity extends BaseActivity {
	private static final String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * Request code for the date picker result, which onActivityResult reads through
	 * change_time.onActivityResult_2; it must differ from hbdynamicScreenRequestCode (101) so the
	 * switch can tell the two results apart.
	 */
	public static final int SELECTDATE = 10;
	@ViewInject(R.id.flightdynamiclistingactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.flightdynamiclistingactivity_layout_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.lightdynamiclistingactivity_layout_lv)
	ListView layout_lv;
	@ViewInject(R.id.flightdynamiclistingactivity_layout_change_time)
	ChangeTimeLayout change_time;//时间转变布局

	private String startcityName;//出发城市
	private String arrivecityName;//到达城市
	private FlightDynamiAdapter dynamiAdapter;

	private List<FlightData> dynamicftds;//航班动态list
	private List<FlightData> screendynamicftds;//筛选的航班动态List
	private static final int hbdynamicScreenRequestCode =101;

	/**
	 * True while the adapter shows screendynamicftds; false after setDefaultHbListShow puts the
	 * full list back.
	 */
	private boolean isscreen;//是否是筛选数据
	/**
	 * Shared by every fetch: the date buttons and the date picker overwrite its qfrq and send it
	 * again.
	 */
	private GetB2GFlightScheduleRequest schedulerequest;//航班动态查询的对象
	private String queryTime;//时间

	/**
	 * The adapter reports a count, so the subtitle reads for example "(共12)趟航班" for 12 rows.
	 */
	FlightDynamicListingInterface listinginterface = new FlightDynamicListingInterface() {
		
		@Override
		public void refreshTitleCount(int count) {
			layout_topview.setTitleBelowText(  "(共" +count + ")趟航班");
		}
	};

	@Override
	public void initWidget() {
		initJumpData();
		initView();
		// The adapter starts with a null list and is filled through updateList once a response
		// arrives.
		dynamiAdapter = new FlightDynamiAdapter(this, null);
		dynamiAdapter.setInterface(listinginterface);
		layout_lv.setAdapter(dynamiAdapter);
		doRequestData();
	}

	/**
	 *请求航班动态查询的数据
	 */
	private void doRequestData(){
		// Without a request in the intent, nothing is fetched and the list stays empty.
		if(schedulerequest!=null) {
			// Clears any earlier error view before a retry or a date change.
			contenterrorlayout.setSuccessViewShow();
			
			new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Dynamic_B2C_getFlightList(schedulerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					LogUtils.e(result);
					GetB2GFlightScheduleResponse response = PraseUtils.parseJson(result, GetB2GFlightScheduleResponse.class);
					// There are three outcomes: flights returned, success with a null or empty
					// list (no-data message), or a failed response (shows the server text from
					// getRtp).
					if(response.isSuccess()){
						List<FlightData> ftds=response.getHbjh();
					     if(ftds!=null&&!ftds.isEmpty()){

					    	 // A new result replaces the full list, and setDefaultHbListShow drops
					    	 // any active filter.
					    	 dynamicftds=ftds;
							setDefaultHbListShow();
					     }else {
					    	 contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.flight_internodata));
					    	 
					     }
					}else {
						contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog pd) {
					// A connected device gets a refresh button for retrying; without a network
					// only the message is shown.
					if(CommonlyLogic.isNetworkConnected(FlightDynamicListingActivity.this)){
						contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
					}else {
						contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
						
					}
					
				}
			});
		   
		    
		}
		
	}
	/**
	 * 获取跳转数据
	 */
	private void initJumpData() {
		schedulerequest=(GetB2GFlightScheduleRequest) getIntent().getSerializableExtra("flightdynamiclistingrequest");
		startcityName = getIntent().getStringExtra("startcityName");
		arrivecityName = getIntent().getStringExtra("arrivecityName");
		if(schedulerequest!=null){
			// queryTime stays null when no request was passed, and initView hands it to
			// change_time as is.
			queryTime = schedulerequest.getQfrq();
		}
		
	}
    /**
     * 页面初始化
     */
	private void initView() {
		// Without this, a null name would be concatenated as "null", giving a title like
		// "null-null" instead of "-".
		if (TextUtils.isEmpty(startcityName)) {
			startcityName = "";
		}
		if (TextUtils.isEmpty(arrivecityName)) {
			arrivecityName = "";

		}
		layout_topview.setTitle(startcityName+"-"+arrivecityName);
		layout_topview.setRightButtontext("筛 选");
		layout_topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent intent = new Intent(FlightDynamicListingActivity.this, ScreenActivity.class);
				intent.putExtra("type", 1);
				// The filter page is given options built from the list currently shown, so filters
				// can be applied one on top of another.
				if(isscreen){
					intent.putStringArrayListExtra("hkgslist", FlightDynamicsUtils.getAiwlist(screendynamicftds));
				}else{
					intent.putStringArrayListExtra("hkgslist", FlightDynamicsUtils.getAiwlist(dynamicftds));
				}
				 
				startActivityForResult(intent, hbdynamicScreenRequestCode);
			}
		});
		contenterrorlayout.init(layout_lv, 1);
		// The left error button retries the fetch; the right one leaves the page.
		contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				doRequestData();
			}
		});
		contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				GoBack();
			}
		});
	     layout_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightDynamicListingActivity.class);
				// The position indexes the list last passed to updateList, so isscreen must match
				// what the adapter holds.
				if(isscreen){//是否筛选过
					FlightData ftd = screendynamicftds.get(position);
					if(ftd!=null){
						toFligthDynamicDetailActivity(ftd);
					}
				}else{
					FlightData ftd = dynamicftds.get(position);
					if(ftd!=null){
						toFligthDynamicDetailActivity(ftd);
					}
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
	     change_time.setTextContent(queryTime);
	     // The date picker is limited to 30 days before through 30 days after today.
	     change_time.setMinDate(VeDate.getNextDay(VeDate.getStringDateShort(),"-30").toString());//允许查询的时间 提前
	     change_time.setMaxDate(VeDate.getNextDay(VeDate.getStringDateShort(),"30").toString());//允许查询的时间 延后
	     change_time.setLastButton(new  ChangeTimeLayout.DoButton() {
			@Override
			public void execute(String time) {
				// Both arrow buttons store the new date in the shared request and fetch again; the
				// response then resets the list to unfiltered.
				schedulerequest.setQfrq(time);
				doRequestData();
			}
		});
	     change_time.setPreButton(new  ChangeTimeLayout.DoButton() {
			
			@Override
			public void execute(String time) {
				schedulerequest.setQfrq(time);
				doRequestData();
			}
		});
	     IntentFilter filter = new IntentFilter();
			// This broadcast closes the page through GoBack; the receiver is unregistered in
			// onDestroy.
			filter.addAction("android.intent.action.doConcerdAgainRequest");
			registerReceiver(receiver, filter);
			layout_topview.setGoBackbutton(new TopView.Dobutton() {
				
				@Override
				public void execute() {
					GoBack();
				}
			});
	}
	
	/**
	 * 跳转到航班动态的信息页面
	 */
  private void toFligthDynamicDetailActivity(FlightData ftd){
	  Intent intent= new Intent(FlightDynamicListingActivity.this, FlightDynamicDetailInfoActivity.class);
	  // FlightData is sent as an intent extra, so it must be Serializable or Parcelable.
	  intent.putExtra("flightData", ftd);
	  startActivity(intent);
  }
     
	/**
	 * 清除筛选缓存，返回上一页面
	 */
   private void GoBack(){
	   // Clears the static filter state so the next list page does not start with old selections.
	   CacheFlightCommonData.hbdynamicscreenData=null;
	   finish();
   }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// The back key is consumed so it goes through GoBack; all other keys are left unhandled.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			GoBack();
			return true;
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only null data is ignored here; resultCode is not checked.
		if (data != null) {
			switch (requestCode) {
			case hbdynamicScreenRequestCode://航班筛选的回掉
				ArrayList<String> flightslist=data.getStringArrayListExtra("screenresault");
				contenterrorlayout.setSuccessViewShow();
				if(dynamicftds!=null&&!dynamicftds.isEmpty()){//数据存在，才进行筛选
					// If the filter page returns with no selections, the full list is shown again.
					if(FlightUtils.getInstance().booleanIsIfFilter(flightslist)){//判断打开的页面是否进行了操作
						layout_topview.setRighttextNoticeShow(true);//显示筛选按钮
						isscreen=true;
							screendynamicftds=	FlightDynamicsUtils.initScreenDynamicListData(flightslist, dynamicftds);

								if(screendynamicftds!=null&&!screendynamicftds.isEmpty()){//有筛选数据的时候
									dynamiAdapter.updateList(screendynamicftds);
								}else{
									// The adapter gets the empty filtered list, the no-match view
									// is shown, and a dialog offers to restore the full list.
									dynamiAdapter.updateList(screendynamicftds);
									contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));
									restoreDefaultData();	//恢复默认操作																	
								}

					}else{
						setDefaultHbListShow();
					}		
				}else{
					// Without server data there is nothing to filter, so only the no-match state
					// and the notice marker are set.
					isscreen=true;
					layout_topview.setRighttextNoticeShow(true);//显示筛选按钮
					contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));				
				}
				break;
			case SELECTDATE:
				// Takes the picked date from change_time, stores it in the request, and fetches
				// again.
				queryTime = change_time.onActivityResult_2(requestCode, resultCode, data);
				schedulerequest.setQfrq(queryTime);		
				doRequestData();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 恢复默认操作
	 */
    private void restoreDefaultData(){
    	CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog
				.setMessage("没有筛选到相应的数据,是否恢复?");
		customDialog.setLeftButton("确定", new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightDynamicListingActivity.class);
				setDefaultHbListShow();
				customDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightDynamicListingActivity.class);
				customDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		customDialog.showDialog();
   }
   /**
    * 设置默认的航班动态列表
    */
   private void setDefaultHbListShow(){
	   contenterrorlayout.setSuccessViewShow();
	   isscreen=false;
	   dynamiAdapter.updateList(dynamicftds);
	   layout_topview.setRighttextNoticeShow(false);
	   if(dynamicftds==null||dynamicftds.isEmpty()){
		   contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
	   }
   }
   BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			   GoBack();
			   

		}
	};
	/**
	 * Pairs with registerReceiver in initView; skipping it would leave the receiver registered
	 * after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}

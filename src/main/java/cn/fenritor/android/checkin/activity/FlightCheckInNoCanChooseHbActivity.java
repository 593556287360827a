/*
 * Lists the itineraries returned for the check-in search sent by the previous screen, and lets the
 * user pick one to go on to seat selection. The serialized request from the intent is sent once,
 * on the first resume. The reply either fills the list, shows a failure view in the error layout,
 * or asks for an image code and sends the same request object again. Tapping a row whose getZjzt()
 * is "1" first calls the board-support check; only a successful reply starts
 * FlightCheckInSeatPickingActivity. airwaysresponse is shared state: it is set by each reply and
 * later read by refreshData and getSeatListRequest.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.checkin.adapter.FlightGetFlightFromAirwaysAdapter;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInCheckSupportBoardRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSupportBoardResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInNoCanChooseHbActivity extends BaseActivity{
	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;
	/**
	 * Latest parsed reply. getSeatListRequest takes getLcid() from it, so a seat request always
	 * uses the Lcid of the most recently received response.
	 */
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	/**
	 * Comes from the "airwaysRequest" extra and is changed in place (Sfcf, Yzm) between retries.
	 * Every resend therefore carries the values set by the last dialog action.
	 */
	private FlightGetFlightFromAirwaysRequest airwaysrequest;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_lv)
	ListView hbactivity_lv;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)
	LinearLayout cabinlistlineral;
	/**
	 * Makes onResume send the request only on the first resume. Returning from the seat-picking
	 * screen keeps the list as it was instead of reloading it.
	 */
	private boolean isfirst = true;
	/**
	 * Not read here; it is passed through unchanged to the seat-picking screen.
	 */
	private String flag;
	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {
		topview.setTitle("选择行程");
		// doFromAirwaysRequest calls toXML() on this without a null check, so whoever starts this
		// activity must put the "airwaysRequest" extra.
		airwaysrequest=(FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
		airwaysAdapter= new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
		flag=getIntent().getStringExtra("flag");
		initContentErrorLayout();
	}
	
	private void initContentErrorLayout(){
		contenterrorlayout.init(cabinlistlineral,1);

		// The left error button resends the same request; the right one closes the screen.
		contenterrorlayout.setLeftButtonOnclickListener(null,null,new ContentErrorLayoutInterface(){
			@Override
			public void doButtonOnclick() {
				doFromAirwaysRequest();
			}
		});

		contenterrorlayout.setRightButtonOnclickListener(null,null,new ContentErrorLayoutInterface(){
			@Override
			public void doButtonOnclick() {
				finish();
			}
		}); 
	}
	 
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		if (isfirst) {
			 doFromAirwaysRequest();
			isfirst = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	/**
	 * Sends the current state of airwaysrequest. Retries from the error layout and from the
	 * image-code dialog both come back here with that same object.
	 */
	private void doFromAirwaysRequest() {
		// 发请求
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).getCheckInFlight(airwaysrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// The reply arrives asynchronously, so views are not touched once the activity is
				// finishing.
				if (FlightCheckInNoCanChooseHbActivity.this == null || FlightCheckInNoCanChooseHbActivity.this.isFinishing()) {
					return null;
				}
				airwaysresponse = PraseUtils.parseJson( result, FlightGetFlightFromAirwaysResponse.class);
					// Status 2 selects the server-failure view. getRtp() is the message, and
					// getDnwz() becomes the link for the extra error-layout button when it is
					// non-empty.
					if(!airwaysresponse.isSuccess()){
						//请求失败
						contralFailViewShow( FlightCheckInNoCanChooseHbActivity.this, airwaysresponse.getRtp(), airwaysresponse.getDnwz(), 2);
					}else{
						// A value of "1" means the reply carries an image in getYztp() that has to
						// be answered before any list is shown.
						if("1".equals(airwaysresponse.getSfyz())){
							// When the previous send had Sfcf "1", a dialog is already open, so
							// only its picture is replaced instead of opening a second one.
							if("1".equals(airwaysrequest.getSfcf())){
								FlightCommonLogic.changeVerificationPicture(airwaysresponse.getYztp());
							}else{
								// Asking for a new picture sets Sfcf to "1" and resends.
								// Confirming stores the text in Yzm, sets Sfcf back to "0" and
								// resends. Example: the user enters a code, so Yzm=code and
								// Sfcf="0"; if the reply has Sfyz "1" again, a new dialog opens.
								FlightCommonLogic.showImgCodeDialog(FlightCheckInNoCanChooseHbActivity.this, airwaysresponse.getYztp(), new SubmitBtnListener() {
									@Override
									public void retrieveVerificationCode() {
										airwaysrequest.setSfcf("1");
										doFromAirwaysRequest();
									}
									@Override
									public void comfirm(String txt) {
										airwaysrequest.setYzm(txt);
										airwaysrequest.setSfcf("0");
										doFromAirwaysRequest();
									}
								});
							}
						}else{
							//请求成功
							contralSuccessViewShow();
							refreshData();
						}
					}
				return null;	
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				if ( FlightCheckInNoCanChooseHbActivity.this == null || FlightCheckInNoCanChooseHbActivity.this.isFinishing()) {
					return;
				}
				// Status 0 uses the network-error string and no link, so the extra button gets an
				// empty label.
				contralFailViewShow(FlightCheckInNoCanChooseHbActivity.this, getResources().getString(R.string.flight_interneterror), null, 0);
			}
		});
	}

	/**
	 * 错误视图显示
	 * 进入页面刚加载没有数据即显示此类视图
	 */
	protected void contralFailViewShow(Context context, String errorMsg,final String cup, int currentSearchStatus) {
		// Status 0 checks connectivity: when connected it shows the exception icon with a refresh
		// label, otherwise the no-network icon with an empty label. Status 1 selects the no-data
		// view and 2 the server-failure view. Any other value sets no message and only updates the
		// extra button.
		if( currentSearchStatus==0){
			// 网络请求失败
			if(CommonlyLogic.isNetworkConnected(context)){
				// 网络已连接
				contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, errorMsg);
			}else{
				// 网络未连接
				contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "",errorMsg);
			}
		}else if(currentSearchStatus==1){
			// 没有数据
			contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, errorMsg);
		}else if(currentSearchStatus==2){
			// 服务器返回失败
			contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, errorMsg );
		}
		
		
		// With a non-empty cup, the button opens that URI through ACTION_VIEW. Otherwise it gets
		// an empty label and a listener that does nothing.
		if(!TextUtils.isEmpty(cup)){
			contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					Intent intent_url = new Intent();
					intent_url.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(cup);
					intent_url.setData(content_url);
					startActivity(intent_url);
				}
			});
		}else{
			contenterrorlayout.setOtherButtonOnclickListener("", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					
				}
			});
		}
	}
	
	protected void contralSuccessViewShow(){
		contenterrorlayout.setSuccessViewShow();
	}
	
	/**
	 * 刷新数据
	 */
	protected void refreshData() {
		// The click handler below maps a row position straight to getHdjh().get(position).
		airwaysAdapter.updateData(airwaysresponse);
		final List<FlightCheckInFlightFromAirwaysInfo> flist= airwaysresponse.getHdjh();
		// With a null or empty list no item listener is set here. A later successful reply
		// installs a new listener bound to that reply's list.
		if(flist!=null&&flist.size()>0){
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					MethodInfo.onItemClickEnter(view, position, FlightCheckInNoCanChooseHbActivity.class);
					final FlightCheckInFlightFromAirwaysInfo flightCheckIninfo=flist.get(position);
					String cabinstate=flightCheckIninfo.getZjzt();
					// Only rows with Zjzt "1" go on; any other value leads only to the tracking
					// calls at the end.
					if("1".equals(cabinstate)){
						// 能值机
						final FlightGetSeatListRequest seatListRequest=getSeatListRequest(flightCheckIninfo);
						// 先校验是否支持值机
						FlightCheckInCheckSupportBoardRequest request=new FlightCheckInCheckSupportBoardRequest();
						String hbh=flightCheckIninfo.getHbh();
						if(!TextUtils.isEmpty(hbh)&&hbh.length()>0){
							// The first two characters of getHbh() become Hkgs; for example,
							// "XY123" gives "XY".
							request.setHkgs(hbh.substring(0, 2));
						}
						request.setCfcs(flightCheckIninfo.getCfcs());
						new ProgressDialog(FlightCheckInNoCanChooseHbActivity.this, true,true).startNetWork(new RequestForJson(apptraveltype).checkSupportBoard(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							
							@Override
							public String onSuccess(String result) {
								if(FlightCheckInNoCanChooseHbActivity.this==null||isFinishing()){
									return null;
								}
								FlightCheckInSupportBoardResponse checkSupportBoardResponse = PraseUtils.parseJson(result, FlightCheckInSupportBoardResponse.class); 
								// An unsuccessful check reply leaves the user on this list with no
								// message.
								if(checkSupportBoardResponse.isSuccess()){
									toCheckInseatPickingActivity(checkSupportBoardResponse,flightCheckIninfo,seatListRequest);
								}
								return null;
							}
							
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
								
							}
						});
					}
					// Runs for every tap, whatever branch was taken above.
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					MethodInfo.onItemClickEnd();
				}
			});

		}
	}

		/**
		 * 座位生成请求
		 */
		protected FlightGetSeatListRequest getSeatListRequest(
				FlightCheckInFlightFromAirwaysInfo airwaysInfo) {
			// Lcid comes from the whole reply, while Hbh and Hkgs come from the tapped row. Here
			// Hkgs is the row's own getHkgs(), not the two-character prefix used in the support
			// check.
			FlightGetSeatListRequest request = new FlightGetSeatListRequest();
			request.setLcid(airwaysresponse.getLcid());
			request.setHbh(airwaysInfo.getHbh());
			request.setHkgs(airwaysInfo.getHkgs());
			return request;
		}

	private void toCheckInseatPickingActivity(FlightCheckInSupportBoardResponse checkSupportBoardResponse,FlightCheckInFlightFromAirwaysInfo flightCheckIninfo,FlightGetSeatListRequest seatListRequest) {
		// getBdF() from the support check reply is forwarded under the key "BDF" together with
		// flag, the row and the seat request.
		String bdF = checkSupportBoardResponse.getBdF();
		Intent intent = new Intent(FlightCheckInNoCanChooseHbActivity.this, FlightCheckInSeatPickingActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("BDF", bdF);
		intent.putExtra("airwaysinfo",	flightCheckIninfo);
		intent.putExtra("seatListRequest",seatListRequest);
		startActivity(intent);
	}

}

package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightGetLowFlightRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetLowFlightResponse;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.flight.utils.Dhc_popwg;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import org.xutils.ex.HttpException;

/**
 * Expandable list adapter for the flight cabin list.
 */
@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter
		implements View.OnClickListener {

	DHC_Pop_Tips dhc_pop_tips;
	Dhc_popwg dhc_popwg;
	private Activity context;
	private FilghtTicketListingInfo fightticketinfo;
	/**
	 * Read once when the adapter is created. It picks the travel type used to build the low-fare
	 * request below.
	 */
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
//Not logged in: open the B2G entry page; inactive member: show the login dialog; otherwise go on.
	public void doCheckOpenDialog(FlightTicketDetailResInfo flightTicketDetailResInfo,int position){
		if (CacheLoginMemberInfo.isLogin()) {
			// A logged-in member whose status is "0" has to log in again through the dialog before
			// booking can go on.
			if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
				MemberLoginLogic.showLoginDialog(context,FlightTicketOrderEditActivity.class,FlightTicketSearchActivity.class,FlightTicketOrderEditActivity.class);
			}else{
				forward(flightTicketDetailResInfo);
			}
		} else {
			// Not logged in: the B2G entry page gets both jump targets, so it can continue to
			// order editing or back to search.
			Intent it = new Intent(context, B2GEntryActivity.class);
			it.putExtra("type", 1);
			it.putExtra("model", 0);
			it.putExtra("B2C_JUMP", FlightTicketOrderEditActivity.class);
			it.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
			context.startActivity(it);
		}
	}
	
	
	public void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo, final int i){
		// The server is asked for a cheaper cabin only when this cabin's violation flag calls for
		// it and violation marks are enabled. Every other path goes straight to the violations
		// dialog with the flag true.
		if(FlightCommonLogic.booleanisNeedDoLowFlightRequest(flightTicketDetailResInfo.getWbsxjh())&&CacheB2GData.booleanIsShowWeiImg()){//Ask the server for a lower-fare cabin to suggest instead of the violating one.
			FlightGetLowFlightRequest flightgetLowFlightRequest = new FlightGetLowFlightRequest();
			flightgetLowFlightRequest.setSid(fightticketinfo.getSid());
			flightgetLowFlightRequest.setZcid(flightTicketDetailResInfo.getZcid());
			flightgetLowFlightRequest.setCw(flightTicketDetailResInfo.getCwdm());
			flightgetLowFlightRequest.setHbh(fightticketinfo.getHbh());
			new ProgressDialog(context, true,true)
			.startNetWork(new RequestForJson(apptraveltype).getlowFlight(flightgetLowFlightRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String str) {
							// The reply can arrive after the activity has closed. Building dialogs
							// or popups on a finished activity would fail, so the result is
							// dropped.
							if (context == null || context.isFinishing()) {
								return null;
							}
							FlightGetLowFlightResponse response = PraseUtils.parseJson(str, FlightGetLowFlightResponse.class);
							// A failed reply, or one without a flight or cabin, is handled as if
							// no cheaper option existed: the user gets the normal violations
							// dialog.
							if(response.isSuccess()&&response.getHbdx()!=null&&response.getHbdx().getCwdx()!=null){
								final CustomDialog dialog = new CustomDialog(context);
								View contentView = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
								TextView lowcabin_dialog_travelexplain = (TextView) contentView.findViewById(R.id.lowcabin_dialog_travelexplain);
								TextView lowcabin_dialog_getlow_tv = (TextView) contentView.findViewById(R.id.lowcabin_dialog_getlow_tv);
								TextView lowcabin_dialog_getnolow_tv = (TextView) contentView.findViewById(R.id.lowcabin_dialog_getnolow_tv);
								// The violated items are wrapped in two single quotes on each
								// side. For example, "超标" becomes "''超标''".
								String zcsm="''"+flightTicketDetailResInfo.getWeiBeiItemsExplain().trim()+"''";
								Wgbean weiguiinfo = new Wgbean();
								weiguiinfo.setTv_conent("您当前选择的舱位违背了"+zcsm+"的差旅标准,推荐您预订以下低价航班舱位");
								SetViewUtils.setView(lowcabin_dialog_travelexplain,
										"您当前选择的舱位违背了"+zcsm+"的差旅标准,推荐您预订以下低价航班舱位");
								// businessphone is built here but never read afterwards.
								String businessphone=Config.hangbanname+Config.hangbanhao+"|";

								String weibitext="您当前选择的舱位违背了"+zcsm;
								SpannableStringBuilder builder=new SpannableStringBuilder(lowcabin_dialog_travelexplain.getText().toString());
								ForegroundColorSpan redSpan=new ForegroundColorSpan(Color.RED);
								// index is the end of the lead text plus the quoted items. With
								// zcsm "''超标''" (6 chars) it is 11 + 6 = 17, so the red span
								// covers characters 11 to 17 of the label. If the dialog sentence
								// changes, the 11 and this prefix must stay equal to its start.
								int index=weibitext.length();
								// Colour the violated items red, after the 11-character lead text
								builder.setSpan(redSpan,11,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								lowcabin_dialog_travelexplain.setText(builder);
								// The suggested flight and its cabin come from the response. Both
								// are final because the click handlers below book with them.
								final FilghtTicketListingInfo newlistinginfo = response.getHbdx();
								final FlightTicketDetailResInfo newdetailresinfo = newlistinginfo.getCwdx();
								TextView flightticketinternationaladapter_item_gostarttime = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);//起飞时间
								TextView flightticketinternationaladapter_item_gozc_tv = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);//经停
								TextView flightticketinternationaladapter_item_gozhuan_tv = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);//中转
								TextView flightticketinternationaladapter_item_goarrivetime_tv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);//到达时间
								TextView flightticketinternationaladapter_item_goarrivetimeadd_tv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);//到达跨天数
								TextView flightticketinternationaladapter_item_gostartairporttv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);//出发机场
								TextView flightticketinternationaladapter_item_goarriveairporttv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);//到达机场
								TextView flightticketinternationaladapter_item_gohkgstv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);//航空公司
								TextView flightticketinternationaladapter_item_gofxsctv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);//飞行时长
								ImageView flightticketinternationaladapter_item_gohkgsimg = (ImageView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);//航空公司图标
								TextView flightticketinternationaladapter_item_goimg = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goimg);
								LinearLayout flightticketinternationaladapter_item_backitemlineral = (LinearLayout)contentView.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);
								TextView flighttickinternationaladapter_item_adultprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_adultprice);//最低价格
								TextView flighttickinternationaladapter_item_childrenprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);//儿童价格
								TextView flighttickinternationaladapter_item_babyprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_babyprice);//婴儿
								TextView flighttickinternationaladapter_item_hszjtv = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_hszjtv);
								ImageView itemlist_weiimg = (ImageView) contentView.findViewById(R.id.itemlist_weiimg);//违背标识
								// The dialog reuses the international list item layout.
								// Return-trip, child and infant price fields and the transfer
								// fields are hidden because only one outbound segment is shown.
								flightticketinternationaladapter_item_backitemlineral.setVisibility(View.GONE);//Hide the return-trip layout.
								flighttickinternationaladapter_item_childrenprice.setVisibility(View.INVISIBLE);
								flightticketinternationaladapter_item_gozhuan_tv.setVisibility(View.GONE);
								flighttickinternationaladapter_item_babyprice.setVisibility(View.INVISIBLE);
								flighttickinternationaladapter_item_hszjtv.setVisibility(View.INVISIBLE);
								flightticketinternationaladapter_item_goimg.setVisibility(View.INVISIBLE);
								SetViewUtils.setView(flightticketinternationaladapter_item_gostarttime,newlistinginfo.getCfsj());
								weiguiinfo.setHkgs(newlistinginfo.getHkgs());
								weiguiinfo.setHbh(newlistinginfo.getHbh());
								weiguiinfo.setHcsj(newlistinginfo.getFxsj());
								weiguiinfo.setJx(newlistinginfo.getJx());
								weiguiinfo.setTv_timeed(newlistinginfo.getCfsj());
								SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, newlistinginfo.getDdsj());
								weiguiinfo.setTv_timeend(newlistinginfo.getDdsj());
								String ddsj = newlistinginfo.getDdsj();
								// An arrival time like "08:30+1" shows "08:30" in the time field
								// and "+1" in the day-offset field. Without a '+', the offset
								// field is cleared and made invisible, but it keeps its space.
								String[] ddsjs = ddsj.split("\\+");
								if (ddsjs.length > 1) {
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, ddsjs[0]);
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetimeadd_tv, "+"+ddsjs[1]);
									flightticketinternationaladapter_item_goarrivetimeadd_tv.setVisibility(View.VISIBLE);
								} else {
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, ddsj);
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetimeadd_tv, "");
									flightticketinternationaladapter_item_goarrivetimeadd_tv.setVisibility(View.INVISIBLE);
								}
								String cfjc = newlistinginfo.getCfjc();
							    String jchstr="";
								if(!TextUtils.isEmpty(newlistinginfo.getCfhzl())){
									jchstr=newlistinginfo.getCfhzl();
								}else{
									jchstr="";
								}
								// If the airport code has no cached name, an empty string is
								// shown, and the terminal suffix is dropped too.
								SetViewUtils.setView(flightticketinternationaladapter_item_gostartairporttv, CacheFlightCityCompose.getInstance().getAirport(cfjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(cfjc)+jchstr);
								String ddjc = newlistinginfo.getDdjc();
								weiguiinfo.setLocation_start(CacheFlightCityCompose.getInstance().getAirport(cfjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(cfjc)+jchstr);
								String ddjchstr="";
								if(!TextUtils.isEmpty(newlistinginfo.getDdhzl())){
									ddjchstr=newlistinginfo.getDdhzl();
								}else{
									ddjchstr="";
								}
								SetViewUtils.setView(flightticketinternationaladapter_item_goarriveairporttv, CacheFlightCityCompose.getInstance().getAirport(ddjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(ddjc) + ddjchstr);
								weiguiinfo.setLocationend(CacheFlightCityCompose.getInstance().getAirport(ddjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(ddjc) + ddjchstr);
								String hkgs = newlistinginfo.getHkgs();
								// Airline icons are looked up by the lower-case airline code.
								String hkgsLower = hkgs.toLowerCase();
								SetViewUtils.set_img_icon_flight(context,flightticketinternationaladapter_item_gohkgsimg, hkgsLower);
								String hkgsname = CacheFlightCityCompose.getInstance().getAirComp(hkgs);
								SetViewUtils.setView(flightticketinternationaladapter_item_gohkgstv,hkgsname);
								String fxsc = "";
								if (TextUtils.isEmpty(newlistinginfo.getFxsj())) {
									fxsc = "--";
								} else {
									fxsc = newlistinginfo.getFxsj();
								}
								// A duration such as "2:35" becomes "2小时35分钟". "--" or any value
								// without a colon has no second part and throws. The catch then
								// shows the raw value instead.
								try {
									String[] fxscs = fxsc.split(":");
									SetViewUtils.setView(flightticketinternationaladapter_item_gofxsctv, fxscs[0] + "小时"+ fxscs[1] + "分钟");
									weiguiinfo.setFyinfo(hkgsname+"  飞行:"+ fxscs[0] + "小时"+ fxscs[1] + "分钟");
								} catch (Exception e) {
									SetViewUtils.setView(flightticketinternationaladapter_item_gofxsctv, fxsc);
									weiguiinfo.setFyinfo(fxsc);
								}
								SetViewUtils.setView(flighttickinternationaladapter_item_adultprice, "¥"+ FormatUtils.formatPrice(newlistinginfo.getMinPrice()));// 机票价格
								weiguiinfo.setTv_tdmy(newlistinginfo.getMinPrice());
//								Show the violation mark on the suggested cabin.
								if(newlistinginfo.getCwdx().booleanIsWeiBei()&&CacheB2GData.booleanIsShowWeiImg()){
									itemlist_weiimg.setVisibility(View.VISIBLE);
								}else{
									itemlist_weiimg.setVisibility(View.GONE);
								}
								if ("1".equals(newlistinginfo.getSfjt())) {
									flightticketinternationaladapter_item_gozc_tv.setText("经停");
									weiguiinfo.setTv_jingt("经停");
									flightticketinternationaladapter_item_gozc_tv.setVisibility(View.VISIBLE);
								} else {
									flightticketinternationaladapter_item_gozc_tv.setVisibility(View.INVISIBLE);
								}
//Book the suggested low-fare cabin.
								lowcabin_dialog_getlow_tv.setOnClickListener(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
										// A violation notice is added only if the suggested cabin
										// also violates policy. addnoticeinfoData may add more
										// entries.
										if(newdetailresinfo.booleanIsWeiBei()){
											FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
											flightDialogNoticeInfo.setTitle("违背事项:");
											flightDialogNoticeInfo.setContent(newdetailresinfo.getWeiBeiItemsExplain());
											listinfo.add(flightDialogNoticeInfo);
										}
										addnoticeinfoData(listinfo,1,newdetailresinfo);
										// The confirmation dialog appears only when there is
										// something to confirm. An empty list books the suggested
										// cabin at once.
										if(!listinfo.isEmpty()){
											FlightCommonLogic.showCabinlistNoticeInfoDialog(context, listinfo,
													new FlightNoticeDialogInterface() {
												@Override
												public void confirm() {
													// The suggested listing takes the sid of the flight
													// list it was offered from before it is saved for
													// booking.
													newlistinginfo.setSid(fightticketinfo.getSid());
													saveFlightDataAndDoNext(
															newlistinginfo, newdetailresinfo);
												}
												@Override
												public void cancel() {
												}
											});
										}else{
											newlistinginfo.setSid(fightticketinfo.getSid());
											saveFlightDataAndDoNext(
													newlistinginfo, newdetailresinfo);
										}
										// The choice dialog is dismissed right away, whether or
										// not the notice dialog is later confirmed or cancelled.
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
//								Keep the originally chosen cabin.
								lowcabin_dialog_getnolow_tv.setOnClickListener(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										// Keeping the original cabin falls back to the same
										// violations dialog used when no cheaper cabin is found.
										showViolationsDialog(flightTicketDetailResInfo,i,true);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								
								// The popup is a shared instance tied to the cabin list activity's
								// static reference. It carries the summary built in weiguiinfo and
								// two actions: keep the original cabin, or book the suggested one.
								dhc_popwg = Dhc_popwg.getInstance();
								dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, weiguiinfo,
										new View.OnClickListener() {
											@Override
											@SensorsDataInstrumented
											public void onClick(View v) {
												MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
												// When Config.reason is null, the tips popup is
												// shown first, and booking the original cabin
												// continues only from its button. Otherwise the
												// original cabin is booked directly.
												if (Config.reason == null) {
													dhc_pop_tips = DHC_Pop_Tips.getInstance();
													dhc_pop_tips.init(context,
															new View.OnClickListener() {
																@Override
																@SensorsDataInstrumented
																public void onClick(View v) {
																	MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																	dhc_pop_tips.disPop();
																	if (Config.flightDetailParentGroudList != null) {
																		List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
																		addnoticeinfoData(listinfo,i,flightTicketDetailResInfo);
																	}
																	// The original listing and cabin are saved
																	// unchanged, still with their own sid.
																	saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
																	SensorsDataAutoTrackHelper.trackViewOnClick(v);
																	MethodInfo.onClickEventEnd();
																}
															});
													dhc_pop_tips.initPop();
													dhc_pop_tips.showPop();
												} else {
													if (Config.flightDetailParentGroudList != null) {
														List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
														addnoticeinfoData(listinfo,i,flightTicketDetailResInfo);
													}
													saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
												}
												// The violation popup is closed on either branch,
												// even while the tips popup is still open.
												dhc_popwg.disPop();
												SensorsDataAutoTrackHelper.trackViewOnClick(v);
												MethodInfo.onClickEventEnd();
											}
										}, new View.OnClickListener() {
											@Override
											@SensorsDataInstrumented
											public void onClick(View v) {
												MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
//												Book the suggested low-fare flight.
												dhc_popwg.disPop();
												// Same as the dialog path: the suggested listing
												// takes over the sid of the current list before
												// saving.
												newlistinginfo.setSid(fightticketinfo.getSid());
												saveFlightDataAndDoNext(
														newlistinginfo, newdetailresinfo);
												SensorsDataAutoTrackHelper.trackViewOnClick(v);
												MethodInfo.onClickEventEnd();
											}
										});
								dhc_popwg.initPop();
								dhc_popwg.showPop();
							}else{
								// The server returned no usable suggestion.
								showViolationsDialog(flightTicketDetailResInfo,i,true);
							}
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressDialog) {
							// A network failure does not block booking. The user still gets the
							// violations dialog for the chosen cabin.
							showViolationsDialog(flightTicketDetailResInfo,i,true);
						}
					});
		}else{
			showViolationsDialog(flightTicketDetailResInfo,i,true);
		}
		
	}
	

}

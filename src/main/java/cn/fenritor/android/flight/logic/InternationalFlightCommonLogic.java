/*
 * Builds the booking-screen views and dialogs for an international flight. It renders the chosen
 * itinerary's segments into a layout, refreshes the cached booking-control configuration, and
 * turns the cached search request's passenger counts into notice text and dialogs. State is shared
 * through static members of CacheFlightCommonData: the trip type, goSearchRequest and the
 * international control response. orderEditHbShow fills one row per segment through
 * initOrderEditHbDetailViewShow, and getInternationalJgNoticeString builds its text from
 * getInternationalChooseCount.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightInternationalBookControlRequest;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;

public class InternationalFlightCommonLogic {
	/**
	 * Created on the first getInstance call and reused afterwards; the class keeps no other
	 * fields, so every caller gets the same stateless helper.
	 */
	private static InternationalFlightCommonLogic internationallogic;
	public static InternationalFlightCommonLogic getInstance(){
		if(internationallogic==null)
			internationallogic=new InternationalFlightCommonLogic();
		return internationallogic;
	}
	/**
	 * 对所选的国际机票进行航班情况显示
	 */
	public void orderEditHbShow(FlightTicketListingInternationalInfo listinginfo, LinearLayout main_layout, final Context context){
		// Inflated with a null parent, so the root's layout_* attributes are ignored until the
		// view is added to main_layout at the end.
		View hbview = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_layout, null);
		LinearLayout main_listview_layout = (LinearLayout)hbview.findViewById(R.id.internationaldetaiviewshow_layout_lineral);
		final FlightTicketListingInternationalInfo listinginfos = listinginfo;
		List<FlightTicketListingInternationalDCabinInfo>listhb = listinginfos.getWfhcjh();
		// A null or empty segment list adds nothing to main_layout and registers no click
		// listener.
		if((listhb==null)||(listhb.isEmpty())){}else{
			
			//主要是针对往返
			if (CacheFlightCommonData.flighttravle_type == 2) {
				FlightTicketListingInternationalDCabinInfo detailinfo = null;
				View hbtimeview = null;
				
				detailinfo = listhb.get(0);
				hbtimeview = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
				InternationalFlightCommonLogic.getInstance().initOrderEditHbDetailViewShow(detailinfo, hbtimeview, "去",true,context);
				main_listview_layout.addView(hbtimeview);
				
				detailinfo = listhb.get(1);
				hbtimeview = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
				InternationalFlightCommonLogic.getInstance().initOrderEditHbDetailViewShow(detailinfo, hbtimeview, "回",false,context);
				main_listview_layout.addView(hbtimeview);
				
			}else {
				
				// Other trip types number the rows from 1 and hide the divider on the last one.
				// With 3 segments the labels are "1", "2", "3" and the divider flags are true,
				// true, false. A single segment gets an empty label, which hides the label view.
				for (int i = 0; i < listhb.size(); i++) {
					FlightTicketListingInternationalDCabinInfo detailinfo = listhb.get(i);
					View hbtimeview = null;
					hbtimeview = LayoutInflater.from(context).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout_new, null);
					
					if (listhb.size() > 1)
						if (i != listhb.size() - 1)
							InternationalFlightCommonLogic.getInstance().initOrderEditHbDetailViewShow(detailinfo, hbtimeview, "" + (i + 1),true,context);
						else
							InternationalFlightCommonLogic.getInstance().initOrderEditHbDetailViewShow(detailinfo, hbtimeview, "" + (i + 1),false,context);
					else
						InternationalFlightCommonLogic.getInstance().initOrderEditHbDetailViewShow(detailinfo, hbtimeview, "", false,context);
					main_listview_layout.addView(hbtimeview);
				}
			}
			main_layout.addView(hbview);
			// Tapping the whole block opens a dialog with the full segment detail for the same
			// listing object captured above.
			hbview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Together with trackViewOnClick and onClickEventEnd, this call brackets the
					// handler for the analytics instrumentation.
					MethodInfo.onClickEventEnter(v, InternationalFlightCommonLogic.class);
					CustomDialog dialog = new CustomDialog(context);
					View hbviewed = LayoutInflater.from(context).inflate(R.layout.flightcabinlisthbdetailfragment_layout_scroolview, null);
					LinearLayout hblayout_ed = (LinearLayout)hbviewed.findViewById(R.id.flightcabinlisthbdetailfragment_layout_scroolview_addlineral);
					FlightCommonLogic.refreshInternationalHbDetailViewShow(listinginfos, context, hblayout_ed);
					dialog.setCustomView(hbviewed);
					dialog.setTitleGone();
					dialog.setType(1);
					dialog.showDialog();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		
	}
	/**
	 * Fills one inflated segment row: a departure date/time with its last two characters tinted,
	 * an optional label, an optional divider, departure and arrival city names, and the flight
	 * duration.
	 */
	public void initOrderEditHbDetailViewShow(FlightTicketListingInternationalDCabinInfo detailinfo,View hbtimeview,String hbtext,boolean isshowtv,Context context){
		TextView orderedit_interhb_time = (TextView)hbtimeview.findViewById(R.id.internationaldetaiviewshow_layout_hbsj);
		TextView orderedit_interhb_hbtxt = (TextView)hbtimeview.findViewById(R.id.internationaldetaiviewshow_layout_hblx);
		TextView tvStartCity = (TextView)hbtimeview.findViewById(R.id.internationaldetaiviewshow_layout_startcity);
		TextView tvArriveCity = (TextView)hbtimeview.findViewById(R.id.internationaldetaiviewshow_layout_arrivecitycity);
		TextView tvTakeTime = (TextView)hbtimeview.findViewById(R.id.internationaldetaiviewshow_layout_taketime);
		ImageView orderedit_interhb_dis_line = (ImageView)hbtimeview.findViewById(R.id.interorderedit_item_cfsj_real_disline);
		String cfrq = detailinfo.getCfrq();//起飞日期
		String Calendarcfsj = VeDate.getCalenderDate(cfrq,false);
		String cfsj = detailinfo.getCfsj();//起飞时间
		// When cfrq already contains a ':', it is treated as carrying its own time, and cfsj is
		// not inserted.
		int indexofqm = cfrq.indexOf(":");
		if(!TextUtils.isEmpty(cfsj)&&(indexofqm==-1))
		{
			// The time goes after the first "日". For example, "5日周二" with cfsj "08:30" becomes "5日
			// 08:30周二".
			if(Calendarcfsj.indexOf("日")!=-1)
				Calendarcfsj = Calendarcfsj.replaceFirst("日", "日 "+cfsj);
		}
		// Text of more than two characters gets text_pale_black on its last two characters. In "5日
		// 08:30周二" that is "周二". Shorter or empty text is set plainly.
		if(!TextUtils.isEmpty(Calendarcfsj)&&(Calendarcfsj.length()>2)){
			SpannableStringBuilder stringbuilder = new SpannableStringBuilder(Calendarcfsj);
			stringbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_pale_black)), stringbuilder.length()-2, stringbuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			orderedit_interhb_time.setText(stringbuilder);
		}else{
			SetViewUtils.setView(orderedit_interhb_time,Calendarcfsj);
		}
		if(TextUtils.isEmpty(hbtext))
			orderedit_interhb_hbtxt.setVisibility(View.GONE);
		else
		{
			orderedit_interhb_hbtxt.setVisibility(View.VISIBLE);
			SetViewUtils.setView(orderedit_interhb_hbtxt,hbtext);
		}
		// The divider view may be absent from the row layout, so visibility is only set when it is
		// found.
		if (null != orderedit_interhb_dis_line) {
			if (isshowtv)
				orderedit_interhb_dis_line.setVisibility(View.VISIBLE);
			else
				orderedit_interhb_dis_line.setVisibility(View.GONE);
		}
		//起飞简称--------------------
		String cfjc =detailinfo.getCfjc();
		// The city name comes from the cached city table by code. Any exception during the lookup
		// blanks the city instead of aborting the row.
		try {
			String startcity = CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getCityName();
			SetViewUtils.setView(tvStartCity, startcity);
		} catch (Exception e) {
			SetViewUtils.setView(tvStartCity, "");
		}
		//到达简称--------------------
		String ddjc =detailinfo.getDdjc();
		try {
			String arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getCityName();
			SetViewUtils.setView(tvArriveCity, arrivecity);
		} catch (Exception e) {
			SetViewUtils.setView(tvArriveCity, "");
		}
		//飞行时间--------------------
		String fxsj = detailinfo.getFxsj();
		SetViewUtils.setView(tvTakeTime, fxsj);
	}
	
	/**
	 * 国际机票购买前票务配置查询请求
	 * */
	public void getInternationalFlightBookControlResponse(Context context){
		// Posts a booking-control query and stores the parsed result in CacheFlightCommonData for
		// later use.
		FlightInternationalBookControlRequest requestinfo = new FlightInternationalBookControlRequest();
		// cleanData runs on the previously cached response before the request. The failure
		// callback does nothing, so after a failed request the cache keeps only that cleaned
		// object.
		FlightInternationalBookControlResponse responseinfo = CacheFlightCommonData.getInternationalControlResponse();
		if (responseinfo != null) {
			responseinfo.cleanData();
		}
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInternationalFlightBookContral(requestinfo.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json_str) {
				FlightInternationalBookControlResponse responseinfo_sec = PraseUtils.parseJson(json_str, FlightInternationalBookControlResponse.class);
				// Only a response reporting success replaces the cached one.
				if (responseinfo_sec.isSuccess())
					CacheFlightCommonData.setInternationalControlResponse(responseinfo_sec);
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				
			}
		});
	}
	
	/**获取国际机票订单行程人数且以int数组形式存在，成人，儿童,婴儿依次为int[0,1,2]*/
	public int[] getInternationalChooseCount(){
		// A null goSearchRequest yields {0, 0, 0}.
		int chooseCount[] = new int[3];
		int chengrencount=0;
		int ertongcount=0;
		int yingercount=0;
		FlightB2GSearchRequest requestinfo = CacheFlightCommonData.goSearchRequest;
		if (requestinfo != null) {
			// Each count is parsed independently, and a null or non-numeric value leaves only that
			// count at 0. For example, "2", "", "1" gives {2, 0, 1}.
			try {
				chengrencount = Integer.parseInt(requestinfo.getCrsl());
			} catch (Exception e) {
			}
			try {
				ertongcount = Integer.parseInt(requestinfo.getEtsl());
			} catch (Exception e) {
			}
			try {
				yingercount = Integer.parseInt(requestinfo.getYesl());
			} catch (Exception e) {
			}
		}
		chooseCount[0] = chengrencount;
		chooseCount[1] = ertongcount;
		chooseCount[2] = yingercount;
		return chooseCount;
	}
	/**
	 * Shows a warning that the price applies only to the searched passenger mix, using the raw
	 * count strings from goSearchRequest, which must be non-null here.
	 */
	public void showInternationalChoosePassengerNoticeDialog(final Context mContext){
		final CustomDialog dialog = new CustomDialog(mContext);
		dialog.setTitle("提示");
		StringBuffer stringBuffer = new StringBuffer();
		FlightB2GSearchRequest mSearchRequest  = CacheFlightCommonData.goSearchRequest;
		stringBuffer.append("此价格限定为").append(mSearchRequest.getCrsl()+"成人 ").append(mSearchRequest.getEtsl()+"儿童 ").append(mSearchRequest.getYesl()+"婴儿 价格,").append("请选择指定人数及乘机人类型");
		dialog.setMessage(stringBuffer.toString());
		dialog.setLeftButton("返回首页重新查询", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, InternationalFlightCommonLogic.class);
				// Clears the flight and search caches, removes the cabin-list screen from the
				// stack, and finishes the current screen before opening a fresh search. mContext
				// must be an Activity for these casts.
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
				VeApplication.clean_acitivitysFromStack(FlightTicketInternationalCabinListActivity.class);
				((Activity)mContext).finish();
				Intent intent = new Intent(mContext, FlightTicketSearchActivity.class);
				((Activity)mContext).startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setRightButton("恩,知道了", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, InternationalFlightCommonLogic.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.showDialog();
	}
	/**
	 * Same two-button dialog, but the message states policyConfinementCount as the maximum number
	 * of seats this booking can sell.
	 */
	public void showInternationalChoosePassengerNoticeDialog(final Context mContext,int policyConfinementCount){
		final CustomDialog dialog = new CustomDialog(mContext);
		dialog.setTitle("提示");
		dialog.setMessage("本次预订最多可销售的座位数为"+policyConfinementCount+"个,超过预定人数,不能进行预定!");
		dialog.setLeftButton("返回首页重新查询", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, InternationalFlightCommonLogic.class);
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
				VeApplication.clean_acitivitysFromStack(FlightTicketInternationalCabinListActivity.class);
				((Activity)mContext).finish();
				Intent intent = new Intent(mContext, FlightTicketSearchActivity.class);
				((Activity)mContext).startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setRightButton("恩,知道了", new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, InternationalFlightCommonLogic.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.showDialog();
	}
	/**
	 * Returns null unless there is at least one adult plus at least one child or infant. For {2,
	 * 1, 0} it returns the first resource string, then "2成人+1儿童", then the last resource string;
	 * zero counts are left out.
	 */
	public String getInternationalJgNoticeString(Context mContext){
		String internationalJgNoticeString = null;
		InternationalFlightCommonLogic internationalFlightCommonLogic = InternationalFlightCommonLogic.getInstance();
		int[] internationalChooseCount = internationalFlightCommonLogic.getInternationalChooseCount();
		int adultCount = internationalChooseCount[0];
		int ertongCount = internationalChooseCount[1];
		int yingerCount = internationalChooseCount[2];
		if((ertongCount>0 || yingerCount>0) && (adultCount>0)){
			StringBuffer stringBuffer = new StringBuffer();
			String firstString = mContext.getResources().getString(R.string.flight_internationallistfirst);
			String lastString = mContext.getResources().getString(R.string.flight_internationallistlast);
			stringBuffer.append(firstString);
			stringBuffer.append(adultCount+"成人");
			if(ertongCount>0)
				stringBuffer.append("+"+ertongCount+"儿童");
			if(yingerCount>0)
				stringBuffer.append("+"+yingerCount+"婴儿");
			stringBuffer.append(lastString);
			internationalJgNoticeString = stringBuffer.toString();
		}
		return internationalJgNoticeString;
	}
}

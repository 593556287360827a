/*
 * Fills a flight order detail screen from an order response: refreshHbFragmentData clears two
 * injected containers and rebuilds an order-number block plus flight segment views. Domestic
 * orders get one card per segment, each with a grid of action buttons. International orders get
 * one clickable segment summary plus a cabin row. Each domestic grid is built only after two
 * chained network calls finish: a coupon query, then a car-service display query, which may rename
 * the two transfer labels held in fields.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.adapter.FlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.international.FlightOrderDetailGjHcInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.request.ShowCarRequest;
import cn.fenritor.android.flight.response.ShowCarResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderDetailOrderAndHbFragment extends BaseFragment{

	/**
	 * Injected by xUtils in onCreateView; holds the single order-info view that
	 * initOrderNumberView fills.
	 */
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	/**
	 * Injected container that receives the segment cards, or the international summary and cabin
	 * row.
	 */
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	private View allview;
	/**
	 * Set to the alternate labels by isShowCar and never reset, so once switched they stay
	 * switched for later refreshes of this fragment instance.
	 */
	String jjname="接机";//接机按钮名称
	String sjname="送机";//送机按钮名称
	/**
	 * Stays at its last value when the total cannot be parsed; isShowCar only renames the labels
	 * when it is above 0.
	 */
	int couponNum=0;//优惠券数量
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		allview=inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
		// Binds the annotated fields, so refreshHbFragmentData must not run before this or both
		// containers are still null.
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 获取优惠券数量
	 * @param backListener
	 */
	private void getCouponNum(final CallBackListener backListener){
		MemberCentDiscountListRequest mRequest=new MemberCentDiscountListRequest();
		mRequest.setPxfs("1");
		mRequest.setZt("0");
		mRequest.setKjlx("999");
		mRequest.setCplx("1");
		mRequest.setCount(20);
		mRequest.setStart(1);
		new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(mRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String t) {
				MemberCentTicketListResponse response=PraseUtils.parseJson(t, MemberCentTicketListResponse.class);
				if(response.isSuccess()){
					Log.e("---queryMemberCoupons--", t+"");
					if(StringUtils.isNotBlank(response.getTotalCount())){
						// A non-numeric total throws here and is swallowed, leaving couponNum at 0
						// on a first run, so the default labels are kept.
						try {
							couponNum=Integer.parseInt(response.getTotal());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					isShowCar(backListener);
				}else{
					isShowCar(backListener);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog mProgressDialog) {
				//查询优惠券失败，继续判断是否显示用车
				isShowCar(backListener);
			}
		});
	}
	
	/**
	 * 易慧车-控制是否显示
	 */
	private void isShowCar(final CallBackListener backListener) {
		ShowCarRequest mRequest=new ShowCarRequest();
		new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(apptraveltype).isShowCar(mRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String t) {
				ShowCarResponse response=PraseUtils.parseJson(t, ShowCarResponse.class);
				if(response.isSuccess()){
					String isShow=response.getIsShow();
					Log.e("--total--", couponNum+"");
					Log.e("--isShow--", isShow+"");
					//1:显示
					if(!TextUtils.isEmpty(isShow)&&isShow.equals("1")&&couponNum>0){
						jjname="易慧接机";
						sjname="易慧送机";
					}
					backListener.callback();
				}else{
					//查询是否显示用车失败
					backListener.callback();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog mProgressDialog) {
				//查询是否显示用车请求失败
				backListener.callback();
			}
		});
	}
	
	/**
	 * Lets the request chain hand control back to the grid builder in initCheckinAndHbLineral once
	 * both queries are done.
	 */
	private interface CallBackListener{
		public void callback();
	}
	
	/**
	 * The domestic or international branch is picked by the static
	 * CacheFlightCommonData.flightisinternational flag, not by anything in the response itself.
	 */
	public  void  refreshHbFragmentData(FlightGetOrderInfoByNoResponse response,FlightGetOrderInfoByNoResponse flightGetOrderInfoByNoResponse){
		// Clearing both containers first stops views from a previous refresh from being stacked
		// under the new ones.
		if(ordernumberlineral.getChildCount()>0){
			ordernumberlineral.removeAllViews();
		}
		if(hbdetaillineral.getChildCount()>0){
			hbdetaillineral.removeAllViews();
		}
		
		View order_number_view=LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
		initOrderNumberView(response,order_number_view);
		ordernumberlineral.addView(order_number_view);
		if(!CacheFlightCommonData.flightisinternational){
			// Each segment starts its own coupon and car query pair through
			// initCheckinAndHbLineral, so an order with 2 segments issues 4 requests, and each
			// card's grid appears independently.
			final List<FlightOrderDetailHbInfo> hbjh = response.getHdjh();
			if(hbjh!=null&&hbjh.size()>0){
				for (int i = 0; i < hbjh.size(); i++) {
					View flight_detailinfo_sharing_new_view=LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
					LinearLayout cabininfo_layout_gridbutton=(LinearLayout) flight_detailinfo_sharing_new_view.findViewById(R.id.lll);
					View cabininfo_liem_listaddlineralview=LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout_gridbutton, null);
					// The button-grid layout is nested into the card before the card is filled,
					// because initCheckinAndHbLineral looks up the grid view inside it.
					cabininfo_layout_gridbutton.addView(cabininfo_liem_listaddlineralview);

					FlightOrderDetailHbInfo flightOrderDetailHbInfo = hbjh.get(i);
					FlightCommonLogic.flight_info_view(flight_detailinfo_sharing_new_view, flightOrderDetailHbInfo,getActivity());
					initCheckinAndHbLineral(flight_detailinfo_sharing_new_view,flightOrderDetailHbInfo,response);
					hbdetaillineral.addView(flight_detailinfo_sharing_new_view);
				}
			}
		}else{
			final List<FlightInternationalOrderDetailHbInfo> gjhc = response.getGjhcxx().getGjhcjh();
			if(gjhc!=null&&!gjhc.isEmpty()){
				LinearLayout flightorderdetailcabininfolayout_view=(LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_layout, null);
				final 	LinearLayout flightinternational_order_edit_hb_info_liem_lineral=(LinearLayout) flightorderdetailcabininfolayout_view.findViewById(R.id.internationaldetaiviewshow_layout_lineral);
				// For travel type 2, only the first two entries are shown, labelled "去程" and "回程";
				// with 3 entries the third is not drawn. Any other type shows every entry with an
				// empty label, which hides the label view.
				if(CacheFlightCommonData.orderdetailflighttravle_type == 2){//往返
					FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo = gjhc.get(0);
					View view2=LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
					initInternationalOrderDetailHbViewShow(flightInternationalOrderDetailHbInfo,view2,"去程");
					flightinternational_order_edit_hb_info_liem_lineral.addView(view2);
					if(gjhc.size()>1){
						FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo2 = gjhc.get(1);
						View view3=LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
						initInternationalOrderDetailHbViewShow(flightInternationalOrderDetailHbInfo2,view3,"回程");
						flightinternational_order_edit_hb_info_liem_lineral.addView(view3);
					}
				}else{
					for (int i = 0; i < gjhc.size(); i++) {
						FlightInternationalOrderDetailHbInfo flightInternationalOrderDetailHbInfo = gjhc.get(i);
						View view=LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
						initInternationalOrderDetailHbViewShow(flightInternationalOrderDetailHbInfo,view,"");
						flightinternational_order_edit_hb_info_liem_lineral.addView(view);
					}
				}
				hbdetaillineral.addView(flightorderdetailcabininfolayout_view);
				
				// Copies the shared crjtx value from the outer info into every segment, so the
				// list drawn in the click dialog can read it per segment. This runs before any
				// click, since the listener reuses the same gjhc list.
				if (gjhc != null && !gjhc.isEmpty()) {
					for (int j = 0; j < gjhc.size(); j++) {
						gjhc.get(j).setCrjtx(response.getGjhcxx().getCrjtx());
					}
				}
				
				// The whole summary block is the click target; the dialog content is built fresh
				// on every click from the same list.
				flightorderdetailcabininfolayout_view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CustomDialog mCustomDialog=new CustomDialog(getActivity());
						View cabinlisthbdetailfragment_layout_scroolview=LayoutInflater.from(getActivity()).inflate(R.layout.flightcabinlisthbdetailfragment_layout_scroolview, null);
						LinearLayout flightcabinlisthbdetailfragment_layout_scroolview_addlineral=(LinearLayout) cabinlisthbdetailfragment_layout_scroolview.findViewById(R.id.flightcabinlisthbdetailfragment_layout_scroolview_addlineral);
						FlightCommonLogic.refreshInternationalHbOrderDetailViewShow(gjhc,getActivity(),flightcabinlisthbdetailfragment_layout_scroolview_addlineral);
						mCustomDialog.setCustomView(cabinlisthbdetailfragment_layout_scroolview);
						mCustomDialog.setTitleGone();
						mCustomDialog.setType(1);
						mCustomDialog.showDialog();
					}
				});
				// The cabin row is added below the summary and bound to the outer international
				// info, not to a single segment.
				View view4=LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderdetailcabininfo_liem_layout, null);
				initcabininfo_liem_layoutView(view4,response.getGjhcxx());
				hbdetaillineral.addView(view4);
			}
		}
	}
	
	/**
	 * 刷新：订单详情舱位信息view
	 */
	private void initcabininfo_liem_layoutView(View cabinlistview,final FlightOrderDetailGjHcInfo mFlightOrderDetailGjHcInfo) {
		TextView flightinternationalordereditcabininfo_liem_layout_cabinname=(TextView) cabinlistview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_cabinname);
		SetViewUtils.setView(flightinternationalordereditcabininfo_liem_layout_cabinname, mFlightOrderDetailGjHcInfo.getCwdjmc());
		TextView flightinternationalordereditcabininfo_liem_layout_tgqsm=(TextView) cabinlistview.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_tgqsm);
		flightinternationalordereditcabininfo_liem_layout_tgqsm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<FlightOrderDetailTgqResInfo> tgqInfos = FlightCommonLogic.getInternationalInfos(mFlightOrderDetailGjHcInfo.getFlightInternationalTgqResponse());
				// An empty converted rule list makes the popup show the fallback text about
				// airline rules; a non-empty list passes an empty string, so only the rules are
				// shown.
				FlightCommonLogic.createFlightTgqPopwindow(tgqInfos, tgqInfos.isEmpty()?"退改签以航司客规为准，详情请联系航空公司或客服":"",null, null, null, getActivity());
			}
		}); 
	}

	/**
	 * This is static, so it outlives this fragment. Each fare-rule click replaces it with the shared
	 * instance, and both listeners dismiss whichever popup it holds at that moment.
	 */
	private  static  Dhc_Vip_Cabin_popwg vip_cabin_popwg;


	/**
	 * 国际航段信息展示
	 */
	private  void  initInternationalOrderDetailHbViewShow(FlightInternationalOrderDetailHbInfo info,View hbinfoview,String flightType){
		TextView internationaldetaiviewshow_layout_hbsj=(TextView) hbinfoview.findViewById(R.id.internationaldetaiviewshow_layout_hbsj);
		TextView internationaldetaiviewshow_layout_hblx=(TextView) hbinfoview.findViewById(R.id.internationaldetaiviewshow_layout_hblx);
		TextView internationaldetaiviewshow_layout_startcity=(TextView) hbinfoview.findViewById(R.id.internationaldetaiviewshow_layout_startcity);
		TextView internationaldetaiviewshow_layout_arrivecitycity=(TextView) hbinfoview.findViewById(R.id.internationaldetaiviewshow_layout_arrivecitycity);
		TextView internationaldetaiviewshow_layout_taketime=(TextView) hbinfoview.findViewById(R.id.internationaldetaiviewshow_layout_taketime);
		String cfrq = info.getCfrq();
		if(!TextUtils.isEmpty(cfrq)){
			// Only the text before the first space is formatted, so a value holding a date and a
			// time shows just the date.
			String cfrqstrs[] = cfrq.split(" ");
			String cfrqstr=VeDate.getHotelDate(cfrqstrs[0], false);
			SetViewUtils.setView(internationaldetaiviewshow_layout_hbsj, cfrqstr);
		}
		if(TextUtils.isEmpty(flightType)){
			// INVISIBLE rather than GONE keeps the label's space, so unlabelled rows keep the same
			// alignment as labelled ones.
			internationaldetaiviewshow_layout_hblx.setVisibility(View.INVISIBLE);
		}else{
			internationaldetaiviewshow_layout_hblx.setVisibility(View.VISIBLE);
			SetViewUtils.setView(internationaldetaiviewshow_layout_hblx, flightType);
		}
		String cfcs = info.getCfcs();
		// Any exception from the city lookup, such as a code with no cached city, leaves the city
		// text empty instead of failing the row.
		try {
			SetViewUtils.setView(internationaldetaiviewshow_layout_startcity, CacheFlightCityCompose.getInstance().getFlightCity(cfcs).getCityName());
		} catch (Exception e) {
			SetViewUtils.setView(internationaldetaiviewshow_layout_startcity, "");
		}
		String ddcs = info.getDdcs();
		try {
			SetViewUtils.setView(internationaldetaiviewshow_layout_arrivecitycity, CacheFlightCityCompose.getInstance().getFlightCity(ddcs).getCityName());
		} catch (Exception e) {

			SetViewUtils.setView(internationaldetaiviewshow_layout_arrivecitycity, "");
		}
		SetViewUtils.setView(internationaldetaiviewshow_layout_taketime, info.getFxsc());
	}
	
	/**
	 * 航班功能按钮
	 */
	private  void initCheckinAndHbLineral(View view, final FlightOrderDetailHbInfo info, final FlightGetOrderInfoByNoResponse response) {
		final ScrollViewForGridView flight_info_sharing_gridbuttonview=(ScrollViewForGridView) view.findViewById(R.id.flight_info_sharing_gridbuttonview);
		view.findViewById(R.id.line);
		TextView gpcy=(TextView) view.findViewById(R.id.gpcy);
		// Hidden by default; only an order whose base info has isGp equal to "0" shows it.
		gpcy.setVisibility(View.GONE);
		gpcy.setText(Html.fromHtml("公务员机票验真，报销无忧! <font color='red'>马上去查验</font>"));
		gpcy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), JSWebActivity.class);
				String url = "https://www.gpticket.org/ticketCheck/eletkt.action";
				intent.putExtra("url",url);
				getContext().startActivity(intent);
			}
		});
		if (response != null && response.getJbxx() != null && "0".equals(response.getJbxx().getIsGp())) {
			gpcy.setVisibility(View.VISIBLE);
		}

		// The callback captures info and response, so the grid and its click handling belong to
		// this one segment card.
		getCouponNum(new CallBackListener(){
			@Override
			public void callback() {
				Log.e("--callback---", "----");
				String sfkzj=info.getSfkzj();
				final  String sfgzhbdt=info.getSfgzhbdt();
				final String 	jj=info.getJj();
				final String	sj=info.getSj();
				String cfsj=info.getCfsj();
				String currentTime=VeDate.getStringDateShort();

				// Items are added in a fixed order: hotel, attractions, rebooking, pickup,
				// drop-off, fare rules. The click handler reads the label at the clicked position
				// from this same list.
				final List<String> flightorderdetal_grid_data=new ArrayList<String>();
				// An exception in the product checks skips the remaining optional items, but
				// rebooking is still added after this block.
				try {
					if(CacheData.isOpenCurrentProduct("0300")){
						flightorderdetal_grid_data.add("目的地酒店");
					}
					String ddjc=info.getDdjc();
					// Set true only when the arrival code's cached city has gngj "0". A failed
					// lookup leaves it false, so the attractions item is still offered.
					boolean  is_show_jd=false;
					try {
						if(!TextUtils.isEmpty(ddjc)){
							if("0".equals(CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getGngj())){
								is_show_jd=true;
							}
						}
					} catch (Exception e) {
					}
					if(CacheData.isOpenCurrentProduct("0800")){//景点
						if(!is_show_jd){
							flightorderdetal_grid_data.add("目的地景点");
						}
					}
				} catch (Exception e) {
				}
				// Rebooking is the one item added on every path.
				flightorderdetal_grid_data.add("再次预定");
				// Uses the label field as isShowCar left it, so the item text may be the renamed
				// version.
				if("1".equals(jj)){//接机
					flightorderdetal_grid_data.add(jjname);
				}
				if("1".equals(sj)){//送机
					flightorderdetal_grid_data.add(sjname);
				}
				if (FlightCommonLogic.isShowFlightTgqXs()) {
					flightorderdetal_grid_data.add("退改签说明");
				}

				FlightOrderDetailGnGridViewAdapter mFlightOrderDetailGnGridViewAdapter=new FlightOrderDetailGnGridViewAdapter(getActivity(), flightorderdetal_grid_data);
				flight_info_sharing_gridbuttonview.setAdapter(mFlightOrderDetailGnGridViewAdapter);
				flight_info_sharing_gridbuttonview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Each item opens the feature it names; the fare-rule item opens the popup
						// below.
						String item = flightorderdetal_grid_data.get(position);
						// Every item except the fare-rule item is handed on by its label text, so
						// renamed transfer labels reach jumpOrderdetailToOtherGn under their new
						// text.
						if (!"退改签说明".equals(item)) {
							FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGn(item, getActivity(), response, info);
							return;
						}
						List<FlightOrderDetailPassengerInfo> cjrjh=response.getCjrjh();
						FilghtTicketListingInfo mFilghtTicketListingInfo=new FilghtTicketListingInfo();
						FlightTicketDetailResInfo mFlightTicketDetailResInfo=new FlightTicketDetailResInfo();
						List<FlightOrderDetailTgqResInfo> tgqs=new ArrayList<>();
						// Keeps only two kinds of rule, renamed: "退改费" becomes "退票规定" and "同期改签费"
						// becomes "改签规定". The first description of a "行李规定" entry goes to xlgd.
						// For example, entries [退改费, 行李规定, 其他] give one rule titled "退票规定", plus
						// the baggage text.
						if (info != null && info.getTgqxljh() != null && info.getTgqxljh().size() > 0 ) {
							List<FlightOrderDetailTgqResInfo> tgqxljh=info.getTgqxljh();
							for(FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo:tgqxljh){
								// A new object is built per kept entry, so renaming gdmc does not
								// change the segment's own rule list.
								FlightOrderDetailTgqResInfo newFlightOrderDetailTgqResInfo = new FlightOrderDetailTgqResInfo();
								String gdmc=flightOrderDetailTgqResInfo.getGdmc();
								if ("退改费".equals(gdmc)){
									newFlightOrderDetailTgqResInfo.setGdmc("退票规定");
									newFlightOrderDetailTgqResInfo.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
									tgqs.add(newFlightOrderDetailTgqResInfo);
								} else if ("同期改签费".equals(gdmc)){
									newFlightOrderDetailTgqResInfo.setGdmc("改签规定");
									newFlightOrderDetailTgqResInfo.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
									tgqs.add(newFlightOrderDetailTgqResInfo);
								}
								if("行李规定".equals(flightOrderDetailTgqResInfo.getGdmc())&&flightOrderDetailTgqResInfo.getGzjh()!=null&&flightOrderDetailTgqResInfo.getGzjh().size()>0){//有行李
									mFilghtTicketListingInfo.setXlgd(flightOrderDetailTgqResInfo.getGzjh().get(0).getGzms());
								}
							}
						}
						mFlightTicketDetailResInfo.setRgas(tgqs);;
						mFilghtTicketListingInfo.setCwdx(mFlightTicketDetailResInfo);
						mFilghtTicketListingInfo.setHkgs(info.getHkgs());
						// Takes the shared popup instance and stores it in the static field that
						// both dismiss listeners read.
						vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
						vip_cabin_popwg.setData(new ArrayList<>(), mFilghtTicketListingInfo, null, null, 0, 4,cjrjh);
						// The popup is attached to the activity held in the static
						// FlightOrderDetailActivity field, not to this fragment's getActivity().
						vip_cabin_popwg.init(FlightOrderDetailActivity.flightOrderDetailActivity, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								vip_cabin_popwg.disPop();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								vip_cabin_popwg.disPop();
							}
						});
						// initPop is called after setData and init and before showPop, so the
						// popup is built from the data just set.
						vip_cabin_popwg.initPop();
						vip_cabin_popwg.showPop();
					}});
			}
		});
	}

	/**
	 * 校验值机乘机人
	 */
	private boolean checkChooseCheckInPassengerData(
			List<FlightOrderDetailPassengerInfo> cjrjh) {
		if(cjrjh!=null&&cjrjh.size()>0){
			for (int i = 0; i < cjrjh.size(); i++) {
				FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i);
			}
		}
		ToastUtils.Toast_default("请选择需要值机的乘机人");
		return false;
	}

	/**
	 * 订单基本信息
	 */
	private void initOrderNumberView(FlightGetOrderInfoByNoResponse flightGetOrderInfoByNoResponse,View orderinfoview) {
		TextView flightorderdetail_ordernumber=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_ordernumber);
		TextView flightorderdetail_orderstatus=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_orderstatus);
		TextView flightorderdetail_shenpistatus=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_shenpistatus);
		TextView flightorderdetail_orderstatusygys=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_orderstatusygys);
		TextView flightorderdetail_ydsj=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_ydsj);
		TextView flightorderdetail_ordernumber_ygys=(TextView) orderinfoview.findViewById(R.id.flightorderdetail_ordernumber_ygys);
		FlightGetOrderBaseInfo jbxx = flightGetOrderInfoByNoResponse.getJbxx();
		if(jbxx!=null){
			SetViewUtils.setView(flightorderdetail_orderstatus, jbxx.getDdzt());
			SetViewUtils.setView(flightorderdetail_ordernumber, flightGetOrderInfoByNoResponse.getOrn());
			String spzt=jbxx.getSpzt();
			String cllx=jbxx.getCllx();
			if("B2G".equals(VeApplication.getAppTravelType())){//公务订单详情
				if("1".equals(cllx)){//因公因私
					flightorderdetail_ordernumber_ygys.setVisibility(View.VISIBLE);
					flightorderdetail_ordernumber_ygys.setText("因公");
					if(!TextUtils.isEmpty(spzt)){
						SetViewUtils.setView(flightorderdetail_shenpistatus, "|"+spzt);
					}
				}else{
					flightorderdetail_ordernumber_ygys.setVisibility(View.VISIBLE);
					flightorderdetail_ordernumber_ygys.setText("因私");
				}
			}
			SetViewUtils.setView(flightorderdetail_ydsj, jbxx.getYdsj());
		}
		
	}
}

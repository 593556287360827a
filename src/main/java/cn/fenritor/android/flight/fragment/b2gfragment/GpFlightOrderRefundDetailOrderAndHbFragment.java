/*
 * Fills a refund-detail screen with an order summary card and a card for the first flight segment,
 * taken from a parsed refund response. After the view exists, the host calls refreshFragmentData,
 * which empties both containers and inflates the order card, filled by initOrderNumberView. If the
 * segment list has entries, it also inflates a flight card, filled by initHbDataViewShow. Two
 * click targets on the flight card turn the segment's rule list into refund, change and baggage
 * entries. They show these in a popup kept in a static field shared by all instances, or fall back
 * to a notice dialog.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.GpOrderDetailActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fields marked with ViewInject are bound only in onCreateView, so refreshFragmentData must not be
 * called before the view is created; until then the containers are null.
 */
public class GpFlightOrderRefundDetailOrderAndHbFragment extends BaseFragment {

	// 退改签
	private static Dhc_Vip_Cabin_popwg vip_cabin_popwg;
	@ViewInject(R.id.gp_order_detail_img)
	ImageView gp_order_detail_img;
	/**
	 * Holds the last response passed to refreshFragmentData. It is assigned after the order card
	 * has been built.
	 */
	private FlightGetRefundInfoByNoResponse parserefundJson;
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	/**
	 * Passenger list from the last refresh, read from getCjrjh(). It stays null until the first
	 * refresh and is not read anywhere in this class.
	 */
	private List<FlightGetRefundDetailPassengerInfoResponse> passengerList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves attaching the returned view to the fragment
		// framework, while the container still supplies layout params.
		View view = inflater.inflate(
				R.layout.gpflightorderdetailorderandhbfragment_layout,
				container, false);
		// Binds every ViewInject field to its view in the inflated tree. This must happen before
		// any method reads those fields.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshFragmentData(FlightGetRefundInfoByNoResponse parsedataJson) {
		// Clearing both containers first means repeated refreshes replace the cards rather than
		// stacking duplicates.
		if(ordernumberlineral.getChildCount()>0) {
			ordernumberlineral.removeAllViews();
		}
		if(hbdetaillineral.getChildCount()>0) {
			hbdetaillineral.removeAllViews();
		}
			// Inflated without a parent. The card only joins the screen through the addView call
			// below.
			View orderdetail_ordernumber_lineralview = LayoutInflater.from(
					getActivity()).inflate(R.layout.gpordernumber_layout, null);
			initOrderNumberView(orderdetail_ordernumber_lineralview, parsedataJson);
			ordernumberlineral.addView(orderdetail_ordernumber_lineralview);
			this.parserefundJson = parsedataJson;
			// When the segment list is null or empty, no flight card is added, but the order card
			// has already been shown.
			List<FlightGetRefundHbInfoResponse> segmentList = parsedataJson.getHdjh();
			passengerList = parsedataJson.getCjrjh();		
			if (segmentList != null && segmentList.size() > 0) {
				if (segmentList.size() > 0) {
					// Only the segment at index 0 is rendered; any later segments are ignored.
					FlightGetRefundHbInfoResponse refundHbInfo = segmentList
							.get(0);
					View flightdetail_hb_lineralview = LayoutInflater
							.from(getActivity()).inflate(
									R.layout.gpflight_detailinfo_sharing_new, null);
					LinearLayout ll_ll=(LinearLayout) flightdetail_hb_lineralview.findViewById(R.id.lll);
					// The cabin layout goes into the card's R.id.lll container before
					// initHbDataViewShow runs. Any views it holds are then in the card's tree when
					// that method looks views up by id.
					ll_ll.addView(LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null));
					initHbDataViewShow(flightdetail_hb_lineralview, refundHbInfo);
					hbdetaillineral.addView(flightdetail_hb_lineralview);
				}
			}
			// The image is hidden after every refresh, whether or not a flight card was added.
			gp_order_detail_img.setVisibility(View.GONE);
	}

	/**
	 * 初始记录号页面
	 */
	private void initOrderNumberView(View view,
			FlightGetRefundInfoByNoResponse refunInfoByNo) {
		// Looks up the order card's views by id and fills them from the refund number and the base
		// info.
		TextView ordernumbertv = (TextView) view
				.findViewById(R.id.flightorderdetail_ordernumber);
		// 订单状态
		TextView orderstatustv = (TextView) view
				.findViewById(R.id.flightorderdetail_orderstatus);
		TextView shenpistatustv = (TextView) view
				.findViewById(R.id.flightorderdetail_shenpistatus);
		TextView orderstatusygystv = (TextView) view
				.findViewById(R.id.flightorderdetail_orderstatusygys);
		TextView ydsjtv = (TextView) view
				.findViewById(R.id.flightorderdetail_ydsjtv);
		TextView ydsjtvtv = (TextView) view
				.findViewById(R.id.flightorderdetail_ydsj);
		TextView yjtv = (TextView) view
				.findViewById(R.id.flightorderdetail_ordernumber_ygys);
		TextView title_orderstatustv = (TextView) view
				.findViewById(R.id.flightorderdetail_orderstatus_tv);
		TextView pricetv = (TextView) view.findViewById(R.id.gp_order_detail_price);
		ImageView pricetvimg=(ImageView) view.findViewById(R.id.gp_order_detail_price_img);
		// This call needs getJbxx() to be non-null. The null check further down guards only the
		// status and time fields.
		pricetv.setText(FormatUtils.formatPrice(refunInfoByNo.getJbxx().getYtje()));
		// The price text and its arrow image share the same action. They open the price panel only
		// when the host is a GpOrderDetailActivity; in any other host the click does nothing.
		pricetv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof GpOrderDetailActivity){
					((GpOrderDetailActivity) getActivity()).openprice();	
				}
			}
		});
		pricetvimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getActivity() instanceof GpOrderDetailActivity){
					((GpOrderDetailActivity) getActivity()).openprice();	
				}
			}
		});
		FlightGetRefundBaseInfo baseinfo = refunInfoByNo.getJbxx();
		SetViewUtils.setView(ordernumbertv, refunInfoByNo.getOrn());
		// The status label is fixed to refund status, so the shared layout reads as a refund
		// order.
		SetViewUtils.setView(title_orderstatustv,"退单状态:");
		if(baseinfo != null){
			SetViewUtils.setView(orderstatustv, baseinfo.getDdzt());
			String spzt = baseinfo.getSpzt();			
			String cllx = baseinfo.getCllx();
			// For the B2G travel type, cllx "1" shows the 因公 tag plus the approval status prefixed
			// with a bar; spzt "已审批" shows "|已审批". Any other cllx, including null, shows 因私. For
			// other travel types, yjtv keeps its layout visibility.
			if("B2G".equals(VeApplication.getAppTravelType()) ) { 
				if("1".equals(cllx)) {
					yjtv.setVisibility(View.VISIBLE);
					yjtv.setText("因公");
					if(!TextUtils.isEmpty(spzt)) {
						SetViewUtils.setView(shenpistatustv, "|"+spzt);
					}
				
				}else {
					yjtv.setVisibility(View.VISIBLE);
					yjtv.setText("因私");
				}
			}
			
			// Shows the application time from getSqsj() beside a fixed label.
			SetViewUtils.setView(ydsjtv,"申请时间:");
			SetViewUtils.setView(ydsjtvtv, baseinfo.getSqsj());
		}
	}


	/**
	 * 航班信息
	 */
	private void initHbDataViewShow(final View flightdetail_hb_lineralview,
			final FlightGetRefundHbInfoResponse refundHbInfo) {

		// Fills the flight card from one segment. It covers the airline, flight number, aircraft
		// type, cabin, departure and arrival airports and times, and the next-day badge. It also
		// wires the two rule popups.
		TextView tvnewday = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.tv_newday);
		ImageView iv = (ImageView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_airlogo);
		TextView tv = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_aircompany);
		TextView tvhbh = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_hbh);
		TextView tvtype = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_airtype);
		TextView date = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_date);
		RelativeLayout cs = (RelativeLayout) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_build_layout);
		TextView times_hb = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_stoping_info);
		TextView cfjc_tv = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_depart_airport);
		TextView cftimetv = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_depart_time);
		TextView cfdatetv = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_depart_date);
		TextView ddjctv = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
		TextView ddtime = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_arrive_time);
		TextView dddate = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_arrive_date);
		final TextView tvcwdm = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_cabindh);
		TextView airtype = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_airtype);
		TextView punctual = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_punctuality);
		TextView tv_cwwcdj = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_flymeal);
		TextView tv_tkq = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_tkq);
		// airtype and tvtype are looked up with the same id, so this view is set twice with the
		// same text. With no aircraft type, it reads just 机型.
		SetViewUtils.setView(airtype,
				"机型"
						+ (TextUtils.isEmpty(refundHbInfo.getJx()) ? "" : refundHbInfo
								.getJx()));
		
		
		
		// A cabin code "Y" shows "Y舱". Without a code, the view is hidden.
		if (!TextUtils.isEmpty(refundHbInfo.getCwbh())) {
			SetViewUtils.setView(punctual, refundHbInfo.getCwbh() + "舱");
		} else {
			punctual.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(refundHbInfo.getCwdj())) {
			SetViewUtils.setView(tv_cwwcdj, refundHbInfo.getCwdj());
		} else {
			tv_cwwcdj.setVisibility(View.GONE);
		}
		LinearLayout gpcy_layout = (LinearLayout) flightdetail_hb_lineralview
				.findViewById(R.id.gpcy_layout);
		TextView gpcy = (TextView) flightdetail_hb_lineralview
				.findViewById(R.id.gpcy);
		// Html.fromHtml renders the font tag, so only the trailing link text appears red.
		gpcy.setText(Html
				.fromHtml("公务员机票验真，报销无忧! <font color='red'>马上去查验</font>"));
		gpcy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), JSWebActivity.class);
				intent.putExtra("url",
						"https://www.gpticket.org/ticketCheck/eletkt.action");
				getContext().startActivity(intent);
			}
		});

		// The verification row is hidden unconditionally, so its click listener cannot be reached
		// in this card.
		gpcy_layout.setVisibility(View.GONE);
		// Builds the popup data from the segment's rules. 退改费 becomes 退票规定 and 同期改签费 becomes 改签规定,
		// each keeping its rule list. For 行李规定, the first rule's description becomes the baggage
		// text. Other rule names are dropped. The airline is set and the popup is opened with mode
		// 4.
		tv_tkq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FilghtTicketListingInfo ff=new FilghtTicketListingInfo();
				FlightTicketDetailResInfo cabininfo=new FlightTicketDetailResInfo();
				List<FlightOrderDetailTgqResInfo> rgas=new ArrayList<FlightOrderDetailTgqResInfo>();
				if(refundHbInfo!=null&&refundHbInfo.getTgqxljh()!=null&&refundHbInfo.getTgqxljh().size()>0) {
					for(FlightOrderDetailTgqResInfo mm:refundHbInfo.getTgqxljh()) {
						FlightOrderDetailTgqResInfo nn=new FlightOrderDetailTgqResInfo();
						if("退改费".equals(mm.getGdmc())) {
							nn.setGdmc("退票规定");
							nn.setGzjh(mm.getGzjh());
							rgas.add(nn);									
						}else if("同期改签费".equals(mm.getGdmc())) {
							nn.setGdmc("改签规定");
							nn.setGzjh(mm.getGzjh());
							rgas.add(nn);		
						}
						if("行李规定".equals(mm.getGdmc())) {
							if(mm.getGzjh()!=null&&mm.getGzjh().size()>0) {							
								ff.setXlgd(mm.getGzjh().get(0).getGzms());
							}
						}
					}
				}
				cabininfo.setRgas(rgas);
				ff.setCwdx(cabininfo);
				ff.setHkgs(refundHbInfo.getHkgs());
				
				// The popup is a singleton reached through getInstance and stored in a static
				// field, so the last instance shown is shared. Both button listeners only dismiss
				// it.
				vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
				vip_cabin_popwg.setData(new ArrayList<>(),ff,null,null,0,4,null);
				// Anchored to the static activity reference held by
				// GpFlightOrderRefundDetailActivity, not to getActivity().
				vip_cabin_popwg.init(GpFlightOrderRefundDetailActivity.gpflightOrderRefundDetailActivity, new View.OnClickListener() {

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
				// initPop must run before showPop, after setData and init have supplied the data
				// and listeners.
				vip_cabin_popwg.initPop();
				vip_cabin_popwg.showPop();
			}
		});
		final LinearLayout tv_tgq_layout = (LinearLayout) flightdetail_hb_lineralview
				.findViewById(R.id.flight_info_sharing_tgq_layout);
		// The stop information is always hidden for refund segments.
		times_hb.setVisibility(View.GONE );

		// The airline code is the first two characters of the flight number after stars are
		// removed. For "*CA1234" the code is "CA" and the icon key is "ca". getHbh() must be
		// non-null and at least two characters long after stripping.
		String hbh = refundHbInfo.getHbh().replace("*", "");
		String labelString = hbh.substring(0, 2);
		String label = labelString.toLowerCase();

		SetViewUtils.set_img_icon_flight(getActivity(), iv, label);
		SetViewUtils.setView(tv,
				CacheFlightCityCompose.getInstance().getAirComp(labelString));
		SetViewUtils.setView(tvhbh, refundHbInfo.getHbh());
		// 机型
		SetViewUtils.setView(tvtype,
				"机型"
						+ (TextUtils.isEmpty(refundHbInfo.getJx()) ? "" : refundHbInfo
								.getJx()));

		// Departure time is expected as a date part and a time part separated by a space.
		// helper[0] feeds the date text and helper[1] the time text, so a value without a space
		// fails at helper[1].
		String cfsj = refundHbInfo.getCfsj();
		if (StringUtils.isNotBlank(cfsj)) {
			String helper[] = cfsj.split(" ");
			try {
				// The year label is the first four characters plus 年. If the string is shorter,
				// the exception is swallowed and the label keeps its previous text.
				SetViewUtils.setView(date, cfsj.substring(0, 4) + "年");
			} catch (Exception e) {

			}
			LinearLayout ll_bottom = (LinearLayout) flightdetail_hb_lineralview
					.findViewById(R.id.ll_bottom);

			// Formats the date part with the shared CacheData.formattime pattern and the given
			// boolean switches.
			SetViewUtils.setView(cfdatetv,FlightUtils.getInstance().formatDateShwo (helper[0], CacheData.formattime,false,true,false,false));
			SetViewUtils.setView(cftimetv, helper[1]);
		}

		// Shows the cabin code only when present; otherwise the view keeps its layout visibility.
		String cwbh = refundHbInfo.getCwbh();
		if (!TextUtils.isEmpty(cwbh)) {
			tvcwdm.setVisibility(View.VISIBLE);
			SetViewUtils.setView(tvcwdm, cwbh + "舱");
		}

		final String cfjc = refundHbInfo.getCfjc();
		final String ddjc = refundHbInfo.getDdjc();
		// For international flights, the rule text getTgqsm() is shown in a notice dialog, or a
		// default message when it is empty. For domestic flights with rules, the popup is built as
		// for tv_tkq but in mode 3 and without the airline. For domestic flights without rules,
		// the default notice is shown.
		tv_tgq_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// CacheFlightCommonData.flightisinternational is a shared static flag read at
				// click time, not a property of this segment.
				if (CacheFlightCommonData.flightisinternational) {
					List<FlightDialogNoticeInfo> noticeInfos = new ArrayList<FlightDialogNoticeInfo>();
					FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
					info.setTitle("退改签说明:");
					if (TextUtils.isEmpty(refundHbInfo.getTgqsm())) {
						info.setContent("以航司客规为准，详情请联系客服或航空公司");
					} else {
						info.setContent(refundHbInfo.getTgqsm());
					}
					noticeInfos.add(info);
					FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示",
							noticeInfos);
				} else {
					// Only a non-empty rule list opens the popup; a null or empty list falls
					// through to the default notice below.
					if (refundHbInfo.getTgqxljh() != null&&!refundHbInfo.getTgqxljh().isEmpty()) {
						FilghtTicketListingInfo ff=new FilghtTicketListingInfo();
						FlightTicketDetailResInfo cabininfo=new FlightTicketDetailResInfo();
						List<FlightOrderDetailTgqResInfo> rgas=new ArrayList<FlightOrderDetailTgqResInfo>();
						if(refundHbInfo!=null&&refundHbInfo.getTgqxljh()!=null&&refundHbInfo.getTgqxljh().size()>0) {
							for(FlightOrderDetailTgqResInfo mm:refundHbInfo.getTgqxljh()) {
								FlightOrderDetailTgqResInfo nn=new FlightOrderDetailTgqResInfo();
								if("退改费".equals(mm.getGdmc())) {
									nn.setGdmc("退票规定");
									nn.setGzjh(mm.getGzjh());
									rgas.add(nn);									
								}else if("同期改签费".equals(mm.getGdmc())) {
									nn.setGdmc("改签规定");
									nn.setGzjh(mm.getGzjh());
									rgas.add(nn);		
								}
								if("行李规定".equals(mm.getGdmc())) {
									if(mm.getGzjh()!=null&&mm.getGzjh().size()>0) {							
										ff.setXlgd(mm.getGzjh().get(0).getGzms());
									}
								}
							}
						}
						cabininfo.setRgas(rgas);
						ff.setCwdx(cabininfo);
						
						// Reuses the same static popup field as the tv_tkq handler, replacing
						// whatever data it held.
						vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
						vip_cabin_popwg.setData(new ArrayList<>(),ff,null,null,0,3,null);
						// Anchored to the activity currently hosting this fragment.
						vip_cabin_popwg.init(getActivity(), new View.OnClickListener() {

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
						vip_cabin_popwg.initPop();
						vip_cabin_popwg.showPop();
					} else {
						// The fallback when there are no structured rules, matching the
						// international default text.
						List<FlightDialogNoticeInfo> noticeInfos = new ArrayList<FlightDialogNoticeInfo>();
						FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
						info.setTitle("退改签说明:");
						info.setContent("以航司客规为准，详情请联系客服或航空公司");
						noticeInfos.add(info);
						FlightCommonLogic.createNoticeInfoDialog(getActivity(),
								"提示", noticeInfos);
					}
				}
			}
		});
		// Each airport name comes from getCabinjcNameShow, followed by the segment's getCfhzl() or
		// getDdhzl() value when that value is non-empty.
		SetViewUtils.setView(cfjc_tv,
				FlightCommonLogic.getCabinjcNameShow(cfjc)
						+ (TextUtils.isEmpty(refundHbInfo.getCfhzl()) ? "" : refundHbInfo
								.getCfhzl()));
		SetViewUtils.setView(ddjctv,
				FlightCommonLogic.getCabinjcNameShow(ddjc)
						+ (TextUtils.isEmpty(refundHbInfo.getDdhzl()) ? "" : refundHbInfo
								.getDdhzl()));
		// 获取航程到达时间
		String ddsj = refundHbInfo.getDdsj();
		// The arrival time is split on the space, then its time part on "+". "08:30+1" gives
		// ["08:30","1"] and is shown as "08:30+1". The block below then overwrites this text.
		if (StringUtils.isNotBlank(ddsj)) {
			String helper[] = ddsj.split(" ");
			String helper1[] = helper[1].split("\\+");
			if (helper1 != null && helper1.length > 1) {
				SetViewUtils.setView(ddtime, helper1[0] + "+" + helper1[1]);
			} else {
				SetViewUtils.setView(ddtime, helper[1]);
			}
			SetViewUtils.setView(dddate,
					FlightUtils.getInstance().formatDateShwo (helper[0], CacheData.formattime, false,true,false,false));
		}

		if (StringUtils.isNotBlank(refundHbInfo.getDdsj())) {
			int index = refundHbInfo.getDdsj().indexOf(" ");
			// substring from the space keeps that leading space, so "… 08:30" yields " 08:30". The
			// value must contain a space, since indexOf returns -1 otherwise and substring rejects
			// it.
			String time = refundHbInfo.getDdsj().substring(index);
			String datetime = refundHbInfo.getNextDay();
			// A non-blank next-day value other than "0" shows a badge; "1" shows "+1". Otherwise
			// the badge is hidden. Both branches set the arrival time, replacing the text set
			// above.
			if (StringUtils.isNotBlank(datetime) && !datetime.equals("0")) {
				SetViewUtils.setView(ddtime, time);
				tvnewday.setVisibility(View.VISIBLE);
				tvnewday.setText("+" + datetime);
			} else {
				tvnewday.setVisibility(View.GONE);
				SetViewUtils.setView(ddtime, time);
			}
		}
	}
}

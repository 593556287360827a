/*
 * Backs an expandable list of international flight cabins in which each group row shows a head
 * cabin and, when expanded, its further cabins, all drawn into one shared layout by
 * formatGroupAndChildItemShow. Tapping a cabin's order button starts a chain of checks. The chain
 * runs a party-size check against free seats, then a B2G control-mode check, then an optional
 * server lookup for a cheaper cabin. After that come a policy-violation notice and a pre-booking
 * price verification, then a departure-time check, and finally a login check before the order-edit
 * screen opens. Data arrives through updataExpandDetailData, and the chain reads shared static
 * state in CacheB2GData, CacheFlightCommonData, CacheData and the chosen passenger counts held by
 * InternationalFlightCommonLogic.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.FlightInternationalOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightPassengerInfo;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightRequest;
import cn.fenritor.android.flight.request.FlightInternationalbookVerifyRequest;
import cn.fenritor.android.flight.response.FlightInternationalGetLowFlightResponse;
import cn.fenritor.android.flight.response.FlightInternationalbookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class FlightInternationalCabinListExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private FlightTicketInternationalCabinResponse ticketdetailresponse;
	/**
	 * Each group holds a head cabin (getGroupinfo) plus its child cabins; null until
	 * updataExpandDetailData runs, which the count methods treat as an empty list.
	 */
	private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;
	/**
	 * The list this adapter feeds; group-row taps expand or collapse groups on it directly rather
	 * than relying on the list's own group click handling.
	 */
	private ExpandableListViewForScrollView ticketdetailexpandlistview;
	/**
	 * Flight these cabins belong to; its sid and hcid go into the low-fare and verify requests,
	 * and it is passed on unchanged when the user keeps the original cabin.
	 */
	private FlightTicketListingInternationalInfo fightticketinfo;
	/**
	 * Holds the refund/change rules dialog returned by the last rules request, so a later tap can
	 * dismiss it while it is still showing before opening a fresh one.
	 */
	private Dialog initTgqRequestData;
	private final FlightInternationalTicketCabinListInter cabinlistInter;
	/**
	 * Fetched once at construction; whether it is empty decides if the price label reads as a
	 * per-person price or a plain tax-inclusive price.
	 */
	private final String internationalJgNoticeString;
	/**
	 * Set to false when a rules request starts and back to true by that request's completion
	 * callback; the dismiss-then-reopen branch only runs while it is true.
	 */
	private boolean isshowdialog=true;
	/**
	 * The context is cast to Activity when starting the login screen for a result and when loading
	 * airline icons, so those paths require an Activity here.
	 */
	public FlightInternationalCabinListExpandAdapter(Context ctx,ExpandableListViewForScrollView ticketdetailexpandlistview,FlightInternationalTicketCabinListInter cabinlistInter){
		this.ticketdetailexpandlistview = ticketdetailexpandlistview;
		this.context = ctx;
		this.cabinlistInter = cabinlistInter;
		internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
	}
	/**
	 * Returns zero until data is supplied, so the list never asks for group views while the group
	 * list is null.
	 */
	@Override
	public int getGroupCount() {
		return parentgrouplist==null?0:parentgrouplist.size();
	}

	/**
	 * Relies on every group's child cabin list being non-null; an empty list makes the group
	 * non-expandable in effect and hides its arrow.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return parentgrouplist==null?0:parentgrouplist.get(groupPosition).getChildcabininfolist().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return 0;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}
	/**
	 * Draws a group header: the head cabin's details come from the shared formatter, then this
	 * adds the cabin-class label, the expand arrow, the card background and the expand/collapse
	 * click handler.
	 */
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		FlightInternationalDetailParentGroupInfo group = parentgrouplist.get(groupPosition);
		final List<FlightTicketInternationalCabinInfo> childcabininfolist = group.getChildcabininfolist();
		final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
		RelativeLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
		LinearLayout lineral = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View line = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
		// An expanded group with children gets a top-rounded background and a divider so it joins
		// the child rows below; otherwise it is a fully rounded card with spacing underneath. A
		// group with zero children always takes the else branch, even when the list reports it
		// expanded.
		if (isExpanded&&childcabininfolist.size()>0) {
			lineral.setBackgroundResource(R.drawable.whitebackground_shape_top);
			line.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		} else {
			lineral.setBackgroundResource(R.drawable.whitebackground_shape);
			line.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		}
		ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
		TextView shippingspacetv = cvh.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
		formatGroupAndChildItemShow(group.getGroupinfo(), cvh);
		String cwdj = group.getCwdj();
		SetViewUtils.setView(shippingspacetv ,group.getGroupinfo().getCwxsfl());
		// The arrow points up when expanded and down when collapsed; with no children it is made
		// INVISIBLE, which keeps its layout space so the row does not shift.
		if (group.getChildcabininfolist().size() > 0) {
			sortimg.setVisibility(View.VISIBLE);
			sortimg.setBackgroundResource(isExpanded ? R.mipmap.up : R.mipmap.down);
		} else {
			sortimg.setVisibility(View.INVISIBLE);
		}
		// The listener toggles using the isExpanded value captured when this row was bound,
		// calling the list view directly.
		oneareareal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isExpanded) {
					ticketdetailexpandlistview.collapseGroup(groupPosition);
				}else {
					ticketdetailexpandlistview.expandGroup(groupPosition);
				}
			}
		});
		return cvh.convertView;
	}
	/**
	 * Fills one cabin row for both group and child rows. It sets the seat count, the
	 * policy-violation marker and the insurance tag, then the tax-inclusive price and its label,
	 * the order-button handler and the rules-area handler. Every view gets its visibility set on
	 * each branch because rows are recycled and may carry state from another cabin.
	 */
	private void formatGroupAndChildItemShow(final FlightTicketInternationalCabinInfo childcabininfo, CommonViewHolder cvh) {
		RelativeLayout twoareareal = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);
		TextView hszjtv = cvh.getView(R.id.flight_ticketdetail_hszjtv, TextView.class);
		TextView ticketprice = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);
		TextView flight_ticketdetail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);
		ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
		TextView flight_ticketdetail_ticketcount = cvh.getView(R.id.flight_ticketdetail_ticketcount, TextView.class);
		LinearLayout flight_ticketdetail_bxbs_lineral =  cvh.getView(R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
		TextView bxbstv = cvh.getView(R.id.flight_ticketdetail_bxbs, TextView.class);
		TextView bxtprice = (TextView) cvh.getView(R.id.flight_ticketdetail_bxtprice);
		InternationalTravelInfo clxx = childcabininfo.getClxx();
		// Kept final because the order-button click compares it against the number of passengers
		// chosen.
		final String maxPassengerCount = childcabininfo.getMaxPassengerCount();
		flight_ticketdetail_ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(maxPassengerCount));
		// The violation marker appears only in B2G mode with CacheB2GData.searchType 1, when the
		// cabin's travel info flags a violation and the global display switch is on; all other
		// combinations hide it.
		if("B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType == 1){
			if(clxx!=null){
				if(clxx.booleanIsWeiBei()&& CacheB2GData.booleanIsShowWeiImg()){
					itemlist_weiimg.setVisibility(View.VISIBLE);
				}else {
					itemlist_weiimg.setVisibility(View.GONE);
				}
			}else {
				itemlist_weiimg.setVisibility(View.GONE);
			}
		}else {
			itemlist_weiimg.setVisibility(View.GONE);
		}
		String bxlxstr = childcabininfo.getBxlx();
		String bxcxfsstr = childcabininfo.getBxcxfs();
		int bxfsbegin = childcabininfo.getBxfs();
		double bxje = childcabininfo.getBxje();
		// The insurance tag needs a type, a method of "1" or "2", a non-zero count, and a non-zero
		// amount times count. Example: amount 30, count 2, method "1" gives the formatted 60 with
		// a leading plus; method "2" uses the gift wording instead. Method "3", an empty method or
		// a count of 0 hides the tag.
		if(!TextUtils.isEmpty(bxlxstr)) {
			if (TextUtils.isEmpty(bxcxfsstr)||bxfsbegin==0||(!("1".equals(bxcxfsstr)||"2".equals(bxcxfsstr)))){
					bxtprice.setVisibility(View.GONE);
					flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
			}else {
				double mul = Arith.mul(bxje, bxfsbegin);
				if (mul!=0) {
					flight_ticketdetail_bxbs_lineral.setVisibility(View.VISIBLE);
					bxtprice.setVisibility(View.VISIBLE);
					String price = FormatUtils.formatPrice(mul);
					if ("1".equals(bxcxfsstr)) {
						SetViewUtils.setView(bxtprice, "+"+price+"保");
					} else {
						SetViewUtils.setView(bxtprice, " 赠"+price+"保");
					}
				}else {
					flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
					bxtprice.setVisibility(View.GONE);
				}

			}
		}else {
			bxtprice.setVisibility(View.GONE);
			flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
		}


		// Shows the per-person tax-inclusive price string; bookVerify may later overwrite this
		// value on the cabin object with a recalculated average.
		String price = childcabininfo.getRjhsj();
		ticketprice.setVisibility(View.VISIBLE);
		SetViewUtils.setView(ticketprice,FormatUtils.formatPrice(price));
		// Label choice: flighttravle_type 2 adds the round-trip prefix, 3 the multi-city prefix,
		// anything else none. A non-empty notice string switches every variant to the per-person
		// wording.
		if(TextUtils.isEmpty(internationalJgNoticeString )) {
			if(CacheFlightCommonData.flighttravle_type ==2) {
				SetViewUtils.setView(hszjtv,"往返含税价:");
			}else if(CacheFlightCommonData.flighttravle_type ==3) {
				SetViewUtils.setView(hszjtv,"多程含税价:");
			}else {
				SetViewUtils.setView(hszjtv,"含税价:");
			}
		} else {
			if(CacheFlightCommonData.flighttravle_type ==2) {
				SetViewUtils.setView(hszjtv,"往返人均含税价:");
			}else if(CacheFlightCommonData.flighttravle_type ==3) {
				SetViewUtils.setView(hszjtv,"多程人均含税价:");
			}else {
				SetViewUtils.setView(hszjtv,"人均含税价:");
			}
		}
		// The order button only acts when FlightCommonLogic reports free seats and the cabin's
		// isbookverysuccess flag is set; otherwise an empty listener replaces whatever a recycled
		// row had attached.
		if(FlightCommonLogic.booleanInternationalCabinHasSeat(childcabininfo)&&childcabininfo.isbookverysuccess()) {
			flight_ticketdetail_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int packseat;
					// "A" counts as 9 seats; any other value that does not parse as an integer
					// counts as 0. Example: maxPassengerCount "4" with 2 adults, 1 child and 1
					// infant chosen (total 4) proceeds, while 3 adults and 2 children (total 5)
					// shows the passenger notice with 4.
					if("A".equals(maxPassengerCount)) {
						packseat = 9;
					} else {
						try {
							packseat = Integer.parseInt(maxPassengerCount);
						} catch (Exception e) {
							packseat = 0;
						}
					}
					// Indices 0, 1 and 2 hold the chosen adult, child and infant counts, the same
					// order bookVerify uses.
					int[] internationalChooseCount =InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
					int internationalAllChooseCount = internationalChooseCount[0]+internationalChooseCount[1]+internationalChooseCount[2];
					// With no passengers chosen the seat comparison is skipped and booking
					// proceeds.
					if(internationalAllChooseCount>0 ) {
						if(packseat>=internationalAllChooseCount) {
							canOrderFlightTicket(childcabininfo);
						} else {
							InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context, packseat);
						}

					}else {
						canOrderFlightTicket(childcabininfo);

					}
				}

			});
		}else {
			flight_ticketdetail_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}

			});
		}

		// The first branch dismisses a rules dialog that is still showing and requests a new one,
		// but only when no request is pending. The second branch runs otherwise and requests a new
		// dialog as well. Both clear isshowdialog until the completion callback sets it again.
		twoareareal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if(initTgqRequestData!=null&&initTgqRequestData.isShowing()&&isshowdialog){
				initTgqRequestData.dismiss();
				isshowdialog = false;
				initTgqRequestData = FlightCommonLogic.initInternationalTgqRequestData(context, childcabininfo, fightticketinfo,new CommmonDiaogCompleteInterface() {
					@Override
					public void complete(boolean success) {
						isshowdialog = true;
					}
				});
			}else {
				isshowdialog = false;
				initTgqRequestData = FlightCommonLogic.initInternationalTgqRequestData(context, childcabininfo, fightticketinfo,new CommmonDiaogCompleteInterface() {
					@Override
					public void complete(boolean success) {
						isshowdialog = true;
					}
				});
			}

			}
		});
		
	}
	/**
	 * In B2G mode with searchType 1, a control mode of "2" in the cabin's travel info stops
	 * booking at a notice dialog; a missing travel info and every non-B2G case go on to the
	 * low-fare step.
	 */
	private void canOrderFlightTicket(FlightTicketInternationalCabinInfo cabininfo) {
		if("B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType == 1){
			InternationalTravelInfo clxx = cabininfo.getClxx();
			if(clxx!=null){
				if("2".equals(clxx.getGkfs())){
					FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
				}else{
					getLowFlightDialog(cabininfo);
				}
			}else{
				getLowFlightDialog(cabininfo);
			}
		}else{
			getLowFlightDialog(cabininfo);
		}
	}
	/**
	 * Stores the flight and cabin in CacheFlightCommonData before any navigation so the next
	 * screens can read them. A logged-in member whose status is "0" gets the login dialog, and any
	 * other status goes to the order-edit screen. When nobody is logged in, the login entry screen
	 * opens for a result with the jump targets for both modes.
	 */
	private void checkMemberLoginStatus(FlightTicketListingInternationalInfo fightticketinfo,
			FlightTicketInternationalCabinInfo cabininfo) {
		CacheFlightCommonData.setFlightTicketListingInternationalInfo(fightticketinfo);
		CacheFlightCommonData.setFlightTicketInternationalCabinInfo(cabininfo);
		if(CacheLoginMemberInfo.isLogin()) {
			String sftsqqk = CacheLoginMemberInfo.getVipMember().getZt();
			if("0".equals(sftsqqk)) {
				MemberLoginLogic.showLoginDialog(context, null,FlightTicketSearchActivity.class,FlightInternationalOrderEditSubmitOrderFragment.class);
			}else {
				toNextActivity(fightticketinfo,cabininfo);
			}
		}else {
			// The result for request code 300 goes to the hosting Activity's onActivityResult, not
			// back to this adapter, so the booking chain does not resume here after login.
			Intent intent = new Intent(context, B2GEntryActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("model", 0);
			intent.putExtra("B2C_JUMP", FlightInternationalOrderEditSubmitOrderFragment.class);
			intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
			((Activity)context).startActivityForResult(intent, 300);
		}
	}

	/**
	 * Public entry after the control-mode check. A lower-fare request is sent only when
	 * FlightCommonLogic says the cabin needs one and the violation display switch is on.
	 * Otherwise, or when the server offers nothing, the flow continues with the original cabin
	 * through doCheckOpenDialog.
	 */
	public void getLowFlightDialog(final FlightTicketInternationalCabinInfo cabininfo) {
		boolean isNeedDoLowFlightRequest = FlightCommonLogic.booleanisNeedDoLowInternationalFlightRequest(cabininfo);
		boolean booleanIsShowWeiImg =  CacheB2GData.booleanIsShowWeiImg();
		if(isNeedDoLowFlightRequest && booleanIsShowWeiImg) {
			FlightInternationalGetLowFlightRequest request = new FlightInternationalGetLowFlightRequest();
			request.setSid(fightticketinfo.getSid());
			request.setZcid(cabininfo.getZcid());
			request.setCwid(cabininfo.getCwid());
			request.setHcid(fightticketinfo.getHcid());
			// Builds the passenger list from the cached contacts, skipping null entries and
			// defaulting an empty type to "3"; with no contacts the request still goes out with an
			// empty list.
			List<FlightInternationalGetLowFlightPassengerInfo> cxrjh = new ArrayList<FlightInternationalGetLowFlightPassengerInfo>();
			if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
				for (int i = 0; i < CacheData.Contacts.size(); i++) {
					Contact contact = CacheData.Contacts.get(i);
					if (contact != null) {
						FlightInternationalGetLowFlightPassengerInfo passengerinfo = new FlightInternationalGetLowFlightPassengerInfo();
						String lx = contact.getLx();
						if (TextUtils.isEmpty(lx)) {
							lx = "3";
						}
						passengerinfo.setCxrlx(lx);
						passengerinfo.setCxrid(contact.getEmpId());
						passengerinfo.setEmplo(contact.getErk());
						cxrjh.add(passengerinfo);
					}
				}
			}
			request.setCxrjh(cxrjh);
			RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
			// ProgressDialog sends the XML request and calls onSuccess with the raw response text,
			// which is parsed as JSON into the low-fare response.
			new ProgressDialog(context, true, true).startNetWork(json.getLowInternationalFlight(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String data) {
					final FlightInternationalGetLowFlightResponse response = PraseUtils.parseJson(data, FlightInternationalGetLowFlightResponse.class);
					final List<FlightTicketListingInternationalDCabinInfo> hcxx = response.getHcjh();
					final FlightTicketInternationalCabinInfo ticketinfo = response.getCwdx();
					// The offer dialog is built only when the call succeeded, returned at least
					// one leg and returned a replacement cabin; otherwise the original cabin
					// continues straight on.
					if (response.isSuccess() && (hcxx != null && !hcxx.isEmpty()) && ticketinfo != null) {
						final CustomDialog dialog = new CustomDialog(context);
						View view = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
						TextView lowcabin_dialog_travelexplain = (TextView) view.findViewById(R.id.lowcabin_dialog_travelexplain);
						TextView lowcabin_dialog_getlow_tv = (TextView) view.findViewById(R.id.lowcabin_dialog_getlow_tv);
						TextView lowcabin_dialog_getnolow_tv = (TextView) view.findViewById(R.id.lowcabin_dialog_getnolow_tv);
//						航线信息
						TextView gostarttime = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);
						TextView gozc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);
						TextView gozhuan_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);
						TextView goarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
						TextView goarrivetimeadd_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);
						TextView gostartairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);
						TextView goarriveairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);
						TextView gofxsctv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);
						TextView gohkgstv;
						ImageView gohkgsimg;
						LinearLayout gohkgsonelineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgsonelineral);
						gohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);
						gohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);
						TextView gotwohkgstv;
						ImageView gotwohkgsimg;
						LinearLayout gohkgstwolineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstwolineral);
						gotwohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gotwohkgstv);
						gotwohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_gotwohkgsimg);
						TextView goimg = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goimg);
						//获取原来机票的未备事项
						InternationalTravelInfo wbxx = cabininfo.getClxx();
						// When the original cabin has violation text, the explanation quotes it.
						// The red span starts at index 11, the length of the fixed prefix in
						// wbsxstr, and ends at the end of wbsxstr, so exactly the quoted violation
						// text is coloured.
						if(wbxx != null && !TextUtils.isEmpty(wbxx.getWbsxsm())) {
							String wbsx = " ''"+wbxx.getWbsxsm()+" ''";
							SetViewUtils.setView(lowcabin_dialog_travelexplain, "您当前选择的舱位违背了"+ wbsx +"的差旅标准,推荐您预订以下低价航班舱位");
							String wbsxstr = "您当前选择的舱位违背了"+wbsx;
							SpannableStringBuilder   style=new SpannableStringBuilder(lowcabin_dialog_travelexplain.getText().toString());
							style.setSpan(new ForegroundColorSpan(Color.RED),11,wbsxstr.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							lowcabin_dialog_travelexplain.setText(style);
						}

						if(hcxx != null && !hcxx.isEmpty()) {
							// The first leg fills the outbound row; a second leg, if present, is
							// used for the return row further down.
							FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo= hcxx.get(0);

							SetViewUtils.setView(gostarttime, flightTicketListingInternationalDCabinInfo.getCfsj());
							SetViewUtils.setView(gofxsctv, flightTicketListingInternationalDCabinInfo.getFxsj());

							//经停处理
							List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
							String zzcs = flightTicketListingInternationalDCabinInfo.getZzcs();
							// An empty or "0" transfer count shows the direct-flight label and
							// hides the transfer line; otherwise the count is shown and the
							// transfer cities from getZzCity are listed if that string is
							// non-empty.
							if(TextUtils.isEmpty(zzcs) || "0".equals(zzcs)) {
								SetViewUtils.setView(gozc_tv, "直飞");
								gozhuan_tv.setVisibility(View.GONE);
							}else {
								SetViewUtils.setView(gozc_tv, "转"+zzcs+"次");
								String zwzfcxx = FlightCommonLogic.getZzCity(hdjh);
								if(TextUtils.isEmpty(zwzfcxx)) {
									gozhuan_tv.setVisibility(View.GONE);
								} else {
									gozhuan_tv.setVisibility(View.VISIBLE);
									SetViewUtils.setView(gozhuan_tv, zwzfcxx);
								}

							}

							String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
							if(TextUtils.isEmpty(ddsj)) {
								goarrivetimeadd_tv.setVisibility(View.GONE);
							}else {
								// Arrival times may carry a day offset after a plus sign. Example:
								// "06:30+1" shows "06:30" with a separate "+1" marker; a value
								// without a plus is shown whole with the marker hidden.
								String[] split = ddsj.split("\\+");
								if(split!=null&&split.length>1) {
									goarrivetimeadd_tv.setVisibility(View.VISIBLE);
									SetViewUtils.setView(goarrivetimeadd_tv, "+" +split[1]);
									SetViewUtils.setView(goarrivetime_tv, split[0]);
								}else {
									SetViewUtils.setView(goarrivetime_tv, flightTicketListingInternationalDCabinInfo.getDdsj());
									goarrivetimeadd_tv.setVisibility(View.GONE);
								}

							}
							String cfjc = flightTicketListingInternationalDCabinInfo.getCfjc();
							String ddjc = flightTicketListingInternationalDCabinInfo.getDdjc();
							// Missing terminal values become empty strings so nothing odd is
							// appended to the airport name, which is looked up from the city cache
							// by airport code.
							String cfhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getCfhzl())?"":flightTicketListingInternationalDCabinInfo.getCfhzl();
							String ddhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getDdhzl())?"":flightTicketListingInternationalDCabinInfo.getDdhzl();
							SetViewUtils.setView(gostartairporttv,CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+ cfhzl );
							SetViewUtils.setView(goarriveairporttv,CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ ddhzl );

							// At most two airline logos are shown. Example: three carriers show
							// the first name followed by a comma and the second name followed by
							// an ellipsis, two carriers show both plainly, and one carrier hides
							// the second slot.
							List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
							if(hkgsAirInfo == null || hkgsAirInfo.isEmpty()) {
								gohkgsonelineral.setVisibility(View.GONE);
							}else {
								gohkgsonelineral.setVisibility(View.VISIBLE);
								AirComp aircomp = hkgsAirInfo.get(0);
								String path = aircomp.getAirCode().toLowerCase();
								SetViewUtils.set_img_icon_flight((Activity)context, gohkgsimg, path);
								if(hkgsAirInfo.size()>1) {
									SetViewUtils.setView(gohkgstv, aircomp.getShotName()+",");

									gohkgstwolineral.setVisibility(View.VISIBLE);
									AirComp towaircomp = hkgsAirInfo.get(1);
									String twopath = towaircomp.getAirCode().toLowerCase();
									SetViewUtils.set_img_icon_flight((Activity)context, gotwohkgsimg, twopath);
									if(hkgsAirInfo.size()>2) {
										SetViewUtils.setView(gotwohkgstv, towaircomp.getShotName()+"...");
									}else {
										SetViewUtils.setView(gotwohkgstv, towaircomp.getShotName());
									}

								}else {
									SetViewUtils.setView(gohkgstv, aircomp.getShotName());
									gohkgstwolineral.setVisibility(View.GONE);
								}

							}
						}

						LinearLayout backitemlineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);
						TextView backstarttimetv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstarttimetv);
						TextView backzc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzc_tv);
						TextView backzhuan_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzhuan_tv);
						TextView backarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetime_tv);
						TextView backarrivetimeadd_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetimeadd_tv);
						TextView backstartairport_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstartairport_tv);
						TextView backarriveairport_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarriveairport_tv);
						TextView backfxsc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backfxsc_tv);
						TextView arriveimg = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_arriveimg);
						LinearLayout backhkgsonelineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsonelineral);
						TextView backhkgs_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgs_tv);
						ImageView backhkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsimg);
						LinearLayout backhkgstwolineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgstwolineral);
						TextView backtwohkgs_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgs_tv);
						ImageView backtwohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgsimg);

						TextView adultprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_adultprice);
						TextView childrenprContent = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);
						TextView babyprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_babyprice);
						ImageView itemlist_weiimg = (ImageView) view.findViewById(R.id.itemlist_weiimg);
						// All three price views start hidden and each price entry reveals the one
						// matching its type: "1" adult, "2" child, "3" infant. An entry of any
						// other type shows the adult view with a zero price.
						adultprice.setVisibility(View.GONE);
						childrenprContent.setVisibility(View.GONE);
						babyprice.setVisibility(View.GONE);
						// Same violation-marker rule as the cabin rows, applied here to the
						// offered cabin rather than the original one.
						if("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
							InternationalTravelInfo clxx = ticketinfo.getClxx();
							if(clxx == null) {
								itemlist_weiimg.setVisibility(View.GONE);
							}else {
								if(clxx.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
									itemlist_weiimg.setVisibility(View.VISIBLE);
								}else {
									itemlist_weiimg.setVisibility(View.GONE);
								}
							}
						}else {
							itemlist_weiimg.setVisibility(View.GONE);
						}
						List<FlightTicketInternationalXsjCabinInfo> jgjh = ticketinfo.getJgjh();
						if(jgjh!=null&&!jgjh.isEmpty()) {
							for (int j = 0; j < jgjh.size(); j++) {
								FlightTicketInternationalXsjCabinInfo flightticketinternationalxsjcabininfo = jgjh.get(j);
								if("1".equals(flightticketinternationalxsjcabininfo.getJglx())) {
									adultprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(adultprice, "¥"+flightticketinternationalxsjcabininfo.getHszj());
								}else if("2".equals(flightticketinternationalxsjcabininfo.getJglx())) {
									childrenprContent.setVisibility(View.VISIBLE);
									SetViewUtils.setView(childrenprContent, "儿童:"+"¥"+flightticketinternationalxsjcabininfo.getHszj());
								}else if("3".equals(flightticketinternationalxsjcabininfo.getJglx())) {
									babyprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(babyprice, "婴儿:"+"¥"+flightticketinternationalxsjcabininfo.getHszj());
								}else {
									adultprice.setVisibility(View.VISIBLE);
									SetViewUtils.setView(adultprice, "¥"+0);
								}
							}
						}
						// The return row is filled from the second leg only for flighttravle_type
						// 2 with at least two legs, using the same formatting as the outbound row.
						// The direction images are visible for round trips and INVISIBLE otherwise
						// so the layout keeps its shape.
						if(CacheFlightCommonData.flighttravle_type ==2) {
							if(hcxx!=null&&!hcxx.isEmpty()&&hcxx.size()>1) {
								backitemlineral.setVisibility(View.VISIBLE);
								FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabin = hcxx.get(1);
								SetViewUtils.setView(backstarttimetv, flightTicketListingInternationalDCabin.getCfsj());
								SetViewUtils.setView(backfxsc_tv, flightTicketListingInternationalDCabin.getFxsj());

								//经停处理
								List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabin.getHdjh();
								String zzcs = flightTicketListingInternationalDCabin.getZzcs();
								if(TextUtils.isEmpty(zzcs) || "0".equals(zzcs)) {
									SetViewUtils.setView(backzc_tv, "直飞");
									backzhuan_tv.setVisibility(View.GONE);
								}else {
									SetViewUtils.setView(backzc_tv, "转"+zzcs+"次");
									String zwzfcxx = FlightCommonLogic.getZzCity(hdjh);
									if(TextUtils.isEmpty(zwzfcxx)) {
										backzhuan_tv.setVisibility(View.GONE);
									} else {
										backzhuan_tv.setVisibility(View.VISIBLE);
										SetViewUtils.setView(backzhuan_tv, zwzfcxx);
									}

								}

								String ddsj = flightTicketListingInternationalDCabin.getDdsj();
								if(TextUtils.isEmpty(ddsj)) {
									backarrivetimeadd_tv.setVisibility(View.GONE);
								}else {
									String[] split = ddsj.split("\\+");
									if(split!=null&&split.length>1) {
										backarrivetimeadd_tv.setVisibility(View.VISIBLE);
										SetViewUtils.setView(backarrivetimeadd_tv, "+" +split[1]);
										SetViewUtils.setView(backarrivetime_tv, split[0]);
									}else {
										SetViewUtils.setView(backarrivetime_tv, flightTicketListingInternationalDCabin.getDdsj());
										backarrivetimeadd_tv.setVisibility(View.GONE);
									}

								}
								String cfjc = flightTicketListingInternationalDCabin.getCfjc();
								String ddjc = flightTicketListingInternationalDCabin.getDdjc();
								String cfhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabin.getCfhzl())?"":flightTicketListingInternationalDCabin.getCfhzl();
								String ddhzl = TextUtils.isEmpty(flightTicketListingInternationalDCabin.getDdhzl())?"":flightTicketListingInternationalDCabin.getDdhzl();
								SetViewUtils.setView(backstartairport_tv,CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+ cfhzl );
								SetViewUtils.setView(backarriveairport_tv,CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ ddhzl );

								List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
								if(hkgsAirInfo == null || hkgsAirInfo.isEmpty()) {
									backhkgsonelineral.setVisibility(View.GONE);
								}else {
									backhkgsonelineral.setVisibility(View.VISIBLE);
									AirComp aircomp = hkgsAirInfo.get(0);
									String path = aircomp.getAirCode().toLowerCase();
									SetViewUtils.set_img_icon_flight((Activity)context, backhkgsimg, path);
									if(hkgsAirInfo.size()>1) {
										SetViewUtils.setView(backhkgs_tv, aircomp.getShotName()+",");

										backhkgstwolineral.setVisibility(View.VISIBLE);
										AirComp towaircomp = hkgsAirInfo.get(1);
										String twopath = towaircomp.getAirCode().toLowerCase();
										SetViewUtils.set_img_icon_flight((Activity)context, backtwohkgsimg, twopath);
										if(hkgsAirInfo.size()>2) {
											SetViewUtils.setView(backtwohkgs_tv, towaircomp.getShotName()+"...");
										}else {
											SetViewUtils.setView(backtwohkgs_tv, towaircomp.getShotName());
										}

									}else {
										SetViewUtils.setView(backhkgs_tv, aircomp.getShotName());
										backhkgstwolineral.setVisibility(View.GONE);
									}

								}
							}else {
								backitemlineral.setVisibility(View.GONE);
							}
							goimg.setVisibility(View.VISIBLE);
							arriveimg.setVisibility(View.VISIBLE);

						}else {
							backitemlineral.setVisibility(View.GONE);
							goimg.setVisibility(View.INVISIBLE);
							arriveimg.setVisibility(View.INVISIBLE);
						}

						// Accepting the offer builds a new flight record from the response's hcid,
						// the offered cabin's ids, the original sid and the returned legs, and
						// continues the chain with that flight and the offered cabin.
						lowcabin_dialog_getlow_tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								FlightTicketListingInternationalInfo lowinfo = new FlightTicketListingInternationalInfo();
								lowinfo.setHcid(response.getHcid());
								lowinfo.setCwid(ticketinfo.getCwid());
								lowinfo.setZcid(ticketinfo.getZcid());
								lowinfo.setSid(fightticketinfo.getSid());
								lowinfo.setWfhcjh(hcxx);
								doCheckOpenDialog(lowinfo, ticketinfo);
								dialog.dismiss();
							}
						});
						// Declining continues the chain with the flight and cabin the user
						// originally tapped.
						lowcabin_dialog_getnolow_tv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								doCheckOpenDialog(fightticketinfo, cabininfo);
								dialog.dismiss();
							}
						});

						dialog.setContentView(view);
						dialog.setType(1);
						dialog.showDialog();
					} else {
						//没有低价数据
						doCheckOpenDialog(fightticketinfo,cabininfo);
					}
					return null;
				}

				@Override
				public void onFailure(HttpException e, String error, final ProgressDialog dialog) {


				}
			});
		}else {
			doCheckOpenDialog(fightticketinfo,cabininfo);

		}
	}

	private void doCheckOpenDialog(final FlightTicketListingInternationalInfo fightticketinfo, final FlightTicketInternationalCabinInfo cabininfo) {
		      //验证提示信息
				InternationalTravelInfo wbxx = cabininfo.getClxx();
				  // A cabin flagged as violating policy, with the display switch on, first shows
				  // its violation text in a notice; bookVerify runs only on confirm and cancel
				  // ends the chain. All other cases verify immediately.
				  if(wbxx != null) {
					  boolean booleanIsShowWeiImg =  CacheB2GData.booleanIsShowWeiImg();
					  if(wbxx.booleanIsWeiBei()&& booleanIsShowWeiImg) {
						  List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
						  FlightDialogNoticeInfo flightdialognoticeinfo = new FlightDialogNoticeInfo();
                          flightdialognoticeinfo.setTitle("违背事项:");
						  flightdialognoticeinfo.setContent(wbxx.getWbsxsm());
						  noticeinfolist.add(flightdialognoticeinfo);
						  FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
							@Override
							public void confirm() {
								bookVerify(fightticketinfo, cabininfo);
							}
							@Override
							public void cancel() {}
						});
					  }else {
						  bookVerify(fightticketinfo, cabininfo);
					  }
				  }else {
					  bookVerify(fightticketinfo, cabininfo);
				  }
	}

	/**
	 * Blocks booking with a toast when FlightCommonLogic rejects the flight's departure time (the
	 * message speaks of less than two hours before take-off); otherwise moves on to the login
	 * check.
	 */
	private void saveFlightDataAndDoNext(FlightTicketListingInternationalInfo fightticketinfo,
			FlightTicketInternationalCabinInfo cabininfo) {
		if(FlightCommonLogic.isAllowInternationalFlight(fightticketinfo)) {
			checkMemberLoginStatus(fightticketinfo,cabininfo);
		}else {
			ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
		}
	}	
	/**
	 * Pass-through to saveFlightDataAndDoNext; every bookVerify outcome that lets booking continue
	 * goes through here.
	 */
	private void cancleScheduleLowPrice(final FlightTicketListingInternationalInfo fightticketinfo,
			final FlightTicketInternationalCabinInfo cabininfo) {
		saveFlightDataAndDoNext(fightticketinfo,cabininfo);
	}

	/**
	 * Child rows reuse the group layout: the last child gets a bottom-rounded background with
	 * spacing below, other children get a divider. The header area is hidden with INVISIBLE so the
	 * row keeps the group's alignment, and the inner background is cleared before the shared
	 * formatter fills the row.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FlightTicketInternationalCabinInfo childcabininfo = parentgrouplist.get(groupPosition).getChildcabininfolist().get(childPosition);
		final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
		RelativeLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
		LinearLayout lineral = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
		View line = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
		View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);

		if(isLastChild){
			lineral.setBackgroundResource(R.drawable.whitebackground_shape_bottom);
			line.setVisibility(View.GONE);
			jianju.setVisibility(View.VISIBLE);
		}else {
			lineral.setBackgroundResource(R.drawable.whitebackground);
			line.setVisibility(View.VISIBLE);
			jianju.setVisibility(View.GONE);
		}

		oneareareal.setVisibility(View.INVISIBLE);
		LinearLayout view = cvh.getView(R.id.flight_ticketdetail_viewlineral, LinearLayout.class);
		view.setBackgroundDrawable(null);
		formatGroupAndChildItemShow(childcabininfo,cvh);
		return cvh.convertView;
	}
	
	/**
	 * Replaces the flight, response and groups together and redraws; the booking chain reads
	 * fightticketinfo, so this must run before any order button can be used.
	 */
	public void updataExpandDetailData(FlightTicketListingInternationalInfo fightticketinfo,FlightTicketInternationalCabinResponse ticketdetailresponse,
			ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
		this.fightticketinfo = fightticketinfo;
		this.ticketdetailresponse = ticketdetailresponse;
		this.parentgrouplist = parentgrouplist;
		notifyDataSetChanged();
	}


	/**
	 * Asks the server to re-price the cabin for the chosen party before booking. Passenger entries
	 * are added only for non-zero counts, with types "1" (tagged ADT), "2" and "3". Example: 2
	 * adults and 1 child send two entries with counts "2" and "1".
	 */
	private void bookVerify(final FlightTicketListingInternationalInfo fightticketinfo,
			final FlightTicketInternationalCabinInfo cabininfo) {
		FlightInternationalbookVerifyRequest request = new FlightInternationalbookVerifyRequest();
		request.setSid(fightticketinfo.getSid());
		request.setHcid(fightticketinfo.getHcid());
		request.setZcid(cabininfo.getZcid());
		request.setCwid(cabininfo.getCwid());
		List<InternationalbookVerifyPassengerInfo> cjrjh = new ArrayList<InternationalbookVerifyPassengerInfo>();
		final int[] internationalChooseCount = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
		if(internationalChooseCount[0]!=0) {
			InternationalbookVerifyPassengerInfo internationalbookverifypassengerinfo = new InternationalbookVerifyPassengerInfo();
			internationalbookverifypassengerinfo.setCjrlx("1");
			internationalbookverifypassengerinfo.setCrlx("ADT");
			internationalbookverifypassengerinfo.setCjrsl(String.valueOf(internationalChooseCount[0]));
			cjrjh.add(internationalbookverifypassengerinfo);
		}
		if(internationalChooseCount[1]!=0) {
			InternationalbookVerifyPassengerInfo internationalbookverifypassengerinfo = new InternationalbookVerifyPassengerInfo();
			internationalbookverifypassengerinfo.setCjrlx("2");
			internationalbookverifypassengerinfo.setCjrsl(String.valueOf(internationalChooseCount[1]));
			cjrjh.add(internationalbookverifypassengerinfo);
		}
		if(internationalChooseCount[2]!=0) {
			InternationalbookVerifyPassengerInfo internationalbookverifypassengerinfo = new InternationalbookVerifyPassengerInfo();
			internationalbookverifypassengerinfo.setCjrlx("3");
			internationalbookverifypassengerinfo.setCjrsl(String.valueOf(internationalChooseCount[2]));
			cjrjh.add(internationalbookverifypassengerinfo);
		}

		request.setCjrjh(cjrjh);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		new ProgressDialog(context, true, true).startNetWork(json.International_bookVerify(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String data) {
				FlightInternationalbookVerifyResponse response = PraseUtils.parseJson(data, FlightInternationalbookVerifyResponse.class);
				// Collects the tax-inclusive price per passenger type from the reply; if a type
				// appears more than once, the last entry wins.
				if(response.isSuccess()) {
					String zt = response.getZt();
					final List<FlightInternationalbookVerifyPriceInfo> jgjh = response.getJgjh();
					double adult = 0;
					double children = 0;
					double baby = 0;
					if(jgjh!=null&&!jgjh.isEmpty()) {
						for(int i=0;i<jgjh.size();i++) {
							FlightInternationalbookVerifyPriceInfo flightinternationalbookverifypriceinfo =jgjh.get(i);
							String jglx = flightinternationalbookverifypriceinfo.getJglx();
							if("1".equals(jglx)) {
								adult = flightinternationalbookverifypriceinfo.getHszj();
							}else if("2".equals(jglx)) {
								children = flightinternationalbookverifypriceinfo.getHszj();
							}else if("3".equals(jglx)) {
								baby = flightinternationalbookverifypriceinfo.getHszj();
							}
						}
					}

					// Average per-person price over the whole party. Example: adult 1000 times 2,
					// child 750 times 1, infant 0 gives 2750 divided by 3, about 916.67 after
					// Arith.div's rounding.
					double adultall = Arith.mul(adult, internationalChooseCount[0]);
					double childrenall = Arith.mul(children, internationalChooseCount[1]);
					double babyall = Arith.mul(baby, internationalChooseCount[2]);
					double alladd1 = Arith.add(childrenall, babyall);
					double alladd2 = Arith.add(adultall, alladd1);
					final double newrjhsj = Arith.div(alladd2, internationalChooseCount[0]+internationalChooseCount[1]+internationalChooseCount[2]);
					// Status "0" applies any returned prices and continues. Status "1" with prices
					// continues at once when there is no message, or asks first when the server
					// sends one, where confirm applies the prices and continues and cancel stops.
					// Status "1" without prices and any other status continue with the old prices.
					if("0".equals(zt)){
						if(jgjh!=null&&!jgjh.isEmpty()) {
							replaceNewCabinPrice(cabininfo,jgjh);
							cabininfo.setRjhsj(String.valueOf(newrjhsj));
						}
						cancleScheduleLowPrice(fightticketinfo,cabininfo);
					}else if("1".equals(zt)){
						if(jgjh!=null&&!jgjh.isEmpty()) {
							String yzjgms = response.getYzjgms();
							if(TextUtils.isEmpty(yzjgms)) {
								replaceNewCabinPrice(cabininfo,jgjh);
								cabininfo.setRjhsj(String.valueOf(newrjhsj));
								cancleScheduleLowPrice(fightticketinfo,cabininfo);
							}else {
								FlightCommonLogic.showNoticeInfoDialog(context, "提示", yzjgms, new FlightNoticeDialogInterface() {
									@Override
									public void confirm() {
										replaceNewCabinPrice(cabininfo,jgjh);
										cabininfo.setRjhsj(String.valueOf(newrjhsj));
										cancleScheduleLowPrice(fightticketinfo,cabininfo);
									}
									@Override
									public void cancel() {}
								},"取消", "继续预订");
							}

						}else {
							cancleScheduleLowPrice(fightticketinfo,cabininfo);
						}

					}else {
						cancleScheduleLowPrice(fightticketinfo,cabininfo);
					}
				}else {
					// Error code DTICK_0307 shows the server's message in a dialog whose two
					// buttons both close it and continue booking; any other error shows the server
					// text, or a default failure text, as a toast and redraws the list.
					if("DTICK_0307".equals(response.getErc())){
						final CustomDialog custdialog = new CustomDialog(context);
						custdialog.setTitle("提示");
						custdialog.setMessage(response.getRtp());
						custdialog.setLeftButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								custdialog.dismiss();
								cancleScheduleLowPrice(fightticketinfo,cabininfo);
							}
						});
						custdialog.setRightButton("预定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								custdialog.dismiss();
								cancleScheduleLowPrice(fightticketinfo,cabininfo);
							}
						});
						custdialog.showDialog();
					}else {
						ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp())?"预订前验价失败!":response.getRtp());
						notifyDataSetChanged();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, final ProgressDialog dialog) {
				// A network failure still continues booking, with the cabin's prices left as they
				// were.
				cancleScheduleLowPrice(fightticketinfo,cabininfo);

			}
		});
	}

	/**
	 * Merges verified prices into the cabin's own price list. It first makes sure entries for
	 * types "1", "2" and "3" exist, adding blank ones with the adult tagged ADT, then copies the
	 * price fields from each verify entry onto every entry of the same type. Example: a cabin with
	 * only type "1" and a reply for "1" and "2" ends with "1" and "2" updated and a blank "3". The
	 * cabin's list must be non-null because entries are added to it directly.
	 */
	private void replaceNewCabinPrice(FlightTicketInternationalCabinInfo cabininfo,
			List<FlightInternationalbookVerifyPriceInfo> jgjh) {
		List<FlightTicketInternationalXsjCabinInfo> losdpricelist = cabininfo.getJgjh();
		for(int j=1;j<4;j++) {
			boolean booleanContainJglx = booleanContainJglx(""+j,losdpricelist);
			if(!booleanContainJglx) {
				FlightTicketInternationalXsjCabinInfo flightticketinternationalcabinyhinfo = new FlightTicketInternationalXsjCabinInfo();
				flightticketinternationalcabinyhinfo.setJglx(""+j);
				if(j==1) {
					flightticketinternationalcabinyhinfo.setCrlx("ADT");
				}
				losdpricelist.add(flightticketinternationalcabinyhinfo);
			}
		}
		for (int j = 0; j < jgjh.size(); j++) {
			FlightInternationalbookVerifyPriceInfo newpriceinfo = jgjh.get(j);
			String jglx1 =TextUtils.isEmpty(newpriceinfo.getJglx())?"":newpriceinfo.getJglx();
			if(losdpricelist!=null&&!losdpricelist.isEmpty()){
				for (int k = 0; k < losdpricelist.size(); k++) {
					FlightTicketInternationalXsjCabinInfo xsjcabininfo = losdpricelist.get(k);
					String jglx2 = TextUtils.isEmpty(xsjcabininfo.getJglx())?"":xsjcabininfo.getJglx();
					if(jglx1.equals(jglx2)) {
						xsjcabininfo.setHszj(newpriceinfo.getHszj());
						xsjcabininfo.setPj(newpriceinfo.getPj());
						xsjcabininfo.setSf(newpriceinfo.getSf());
						xsjcabininfo.setFwf(newpriceinfo.getFwf());
						xsjcabininfo.setYhje(newpriceinfo.getYfje());
					}
				}
			}
		}
	}

	/**
	 * Exact string match on the price type; a null or empty list returns false, so the caller adds
	 * every missing type.
	 */
	private boolean booleanContainJglx(String jglx, List<FlightTicketInternationalXsjCabinInfo> losdpricelist) {
		if(losdpricelist!=null&&!losdpricelist.isEmpty()){
			for (int i = 0; i < losdpricelist.size(); i++) {
				FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = losdpricelist.get(i);
				String jglx2 = flightTicketInternationalXsjCabinInfo.getJglx();
				if(jglx.equals(jglx2)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * 跳转到下一个界面
	 * @param childcabininfo 机票实体
	 */
	private void toNextActivity(final FlightTicketListingInternationalInfo fightticketinfo,final FlightTicketInternationalCabinInfo childcabininfo) {
		// Nothing is put on the intent; the flight and cabin were stored in CacheFlightCommonData
		// by checkMemberLoginStatus before this runs.
		Intent intent = new Intent(context, FlightTicketInternationalOrderEditActivity.class);
		context.startActivity(intent);
	}


}

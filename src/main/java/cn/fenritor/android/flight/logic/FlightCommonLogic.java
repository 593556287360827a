/*
 * Static helpers shared by the flight screens. Apart from the booleanisNeedScreenCabin flag, they
 * keep no state of their own; they read and write CacheFlightCommonData and look names up in
 * CacheFlightCityCompose. Network helpers start a ProgressDialog request and report only from its
 * callbacks, so a caller never has the answer when the method returns. The two screening methods
 * copy a listing answer through a Gson round trip, filter the copy and hand it to
 * FlightTicketListingInterface, leaving the caller's answer whole. Dialog, pop-up and header
 * helpers build their views in code and route button taps to the interfaces in the inter package.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.CommmonViewCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.flight.request.FlightGetRemarkRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.response.FlightInternationalTgqResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * Shared flight helpers: seat and passenger counts, airport and carrier names, notice dialogs,
 * price details of an order, and the booking-control request whose answer is cached in
 * CacheFlightCommonData.
 */
public class FlightCommonLogic {

	/** True when there is no return leg whose insurance could be added (not a round trip). */
	public static boolean notaddbackinsurance() {
		// Travel type 2 is the round-trip value, the same test that isAllowBackHaulFlight and
		// getOrderDetailPriceDatas apply; every other value returns true.
		return CacheFlightCommonData.getFlighttravle_type() != 2;
	}

	/** Whether the cabin list is filtered by the cabin grades picked on the search screen. */
	public static boolean booleanisNeedScreenCabin = false;

	/** The instance methods (international booking helpers) live in InternationalFlightCommonLogic. */
	public static InternationalFlightCommonLogic getInstance() {
		// FlightCommonLogic holds no instance state, so instance-style calls land on the
		// InternationalFlightCommonLogic accessor.
		return InternationalFlightCommonLogic.getInstance();
	}

	/** Receives the booking-control answer once it has been cached. */
	public interface FlightBookControlCallback {
		/**
		 * Called only after a parsed, successful answer has been cached; a failed or unsuccessful
		 * request never calls it, so callers must not wait on it.
		 */
		void callback(FlightBookControlResponse flightBookControlResponse);
	}

	/**
	 * Asks for the domestic booking parameters; a successful answer replaces the cached one and is
	 * handed to the callback (which may be null).
	 */
	public static void getFlightBookControlResponse(Context context, final FlightBookControlCallback callback) {
		// BookControlRequest declares nothing, so the XML body holds only BaseRequest's fields.
		BookControlRequest request = new BookControlRequest();
		// The result arrives only through the callbacks below; the method itself returns nothing.
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFlightBookContral(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json_str) {
				FlightBookControlResponse response = PraseUtils.parseJson(json_str, FlightBookControlResponse.class);
				// A null parse result or an unsuccessful answer leaves the previously cached
				// control in place and skips the callback.
				if (response != null && response.isSuccess()) {
					// Caching comes before the callback, so the callback and isShowFlightTgqXs
					// already see the new answer.
					CacheFlightCommonData.setControlResponse(response);
					if (callback != null) {
						callback.callback(response);
					}
				}
				return null;
			}

			// A failed request changes nothing: the old cached control stays and the callback is
			// not called.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
		});
	}

	/** Body of the booking-control request: only the member fields of BaseRequest. */
	static class BookControlRequest extends cn.fenritor.android.commonly.request.BaseRequest {
	}

	// ------------------------------------------------------------------ counts and seats

	/** Counts adults, children and infants (passenger type 1, 2, 3) as int[]{adult, child, infant}. */
	public static int[] getCklxCount(List<Contact> contacts) {
		// Java zeroes the array, so a null list yields {0, 0, 0}.
		int[] count = new int[3];
		if (contacts == null) {
			return count;
		}
		for (Contact contact : contacts) {
			String type = contact.getPassengertype();
			// Anything other than "2" or "3", including null or "1", counts as an adult: types
			// "1", "2", null and "3" give {2, 1, 1}.
			if ("2".equals(type)) {
				count[1]++;
			} else if ("3".equals(type)) {
				count[2]++;
			} else {
				count[0]++;
			}
		}
		return count;
	}

	/** Seat count as shown: "A" (more than nine left) reads as 9, blanks as 0. */
	public static String getSeatNumC(String zws) {
		if (TextUtils.isEmpty(zws)) {
			return "0";
		}
		// The comparison is trimmed and case-insensitive, so " a " also gives "9".
		if ("A".equalsIgnoreCase(zws.trim())) {
			return "9";
		}
		// Other values come back trimmed but unchecked; a non-numeric one such as "x" is left for
		// callers like getSeatNum to treat as 0.
		return zws.trim();
	}

	/** Shows "剩N张" when fewer than ten seats are left, else hides the text. */
	public static void getSeatNum(String zws, TextView textView, boolean alwaysShow, Context context) {
		// A null view is ignored, so callers may pass an optional label.
		if (textView == null) {
			return;
		}
		String num = getSeatNumC(zws);
		int seats;
		try {
			// The value goes through getSeatNumC first, so "A" parses as 9 and a blank as 0.
			seats = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			seats = 0;
		}
		// The text shows only for 1 to 8 seats, or for any positive count when alwaysShow is set.
		// For example, "5" shows 剩5张, "A" (9) hides unless alwaysShow is set, and "0" or "x" hide
		// even with alwaysShow.
		if (seats > 0 && (seats < 9 || alwaysShow)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText("剩" + seats + "张");
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	// ------------------------------------------------------------------ names

	/** Airport name for a three-letter code, the code itself when unknown. */
	public static String getCabinjcNameShow(String jc) {
		// An empty code gives an empty name and skips both cache lookups.
		if (TextUtils.isEmpty(jc)) {
			return "";
		}
		// Lookup order is the airport table, then the city's airport short name, then the code
		// itself; an unknown "XYZ" comes back as "XYZ".
		String name = CacheFlightCityCompose.getInstance().getAirport(jc);
		if (TextUtils.isEmpty(name)) {
			FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(jc);
			if (city != null && !TextUtils.isEmpty(city.getAirportshotName())) {
				return city.getAirportshotName();
			}
			return jc;
		}
		return name;
	}

	/** Colours the flight number text. */
	public static void setHbhViewShow(TextView textView, String hbh, Context context, int color) {
		if (textView == null) {
			return;
		}
		textView.setText(TextUtils.isEmpty(hbh) ? "" : hbh);
		// color is a colour resource id looked up through getResources, not a packed ARGB value;
		// an unknown id throws Resources.NotFoundException.
		textView.setTextColor(context.getResources().getColor(color));
	}

	/** Readable name of an approval state code. */
	public static String getExamineStatusZw(String zt) {
		if ("0".equals(zt)) {
			return "待审批";
		} else if ("1".equals(zt)) {
			return "审批通过";
		} else if ("2".equals(zt)) {
			return "审批驳回";
		} else if ("3".equals(zt)) {
			return "已撤回";
		}
		// Any other code, including null, gives an empty string, so callers can show the result
		// without a null check.
		return "";
	}

	/** Transfer cities of an international leg list, separated by "/". */
	public static String getZzCity(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		StringBuilder sb = new StringBuilder();
		if (hdjh == null) {
			return "";
		}
		// The loop stops before the last segment, whose arrival is the destination. Segments A-B,
		// B-C and C-D give the city names of B and C joined by "/", while one segment or an empty
		// list gives "".
		for (int i = 0; i < hdjh.size() - 1; i++) {
			String code = hdjh.get(i).getDdjc();
			FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(code);
			if (sb.length() > 0) {
				sb.append("/");
			}
			// A code missing from the city cache is shown as the code itself.
			sb.append(city != null ? city.getCityName() : code);
		}
		return sb.toString();
	}

	/** Carriers of an international leg list, one per code. */
	public static List<AirComp> getHkgsAirInfo(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
		List<AirComp> list = new ArrayList<AirComp>();
		// Codes already seen are kept in order, so each carrier appears once, at the position of
		// its first segment.
		List<String> codes = new ArrayList<String>();
		if (hdjh == null) {
			return list;
		}
		for (FlightTicketListingInternationalSCabinInfo info : hdjh) {
			String code = info.getHkgs();
			if (TextUtils.isEmpty(code) || codes.contains(code)) {
				continue;
			}
			codes.add(code);
			// Gson maps the object by field name, so AirComp must expose the keys airCode and
			// shotName; a renamed field would stay null without any error.
			JsonObject comp = new JsonObject();
			comp.addProperty("airCode", code);
			comp.addProperty("shotName", CacheFlightCityCompose.getInstance().getAirComp(code));
			list.add(new Gson().fromJson(comp, AirComp.class));
		}
		return list;
	}

	/** Page of the carrier's luggage rules. */
	public static String getHkgsLuggageInfoUrl(String hkgs) {
		// An empty carrier code gives an empty string instead of a page address without a code;
		// getHkgsMcInfoUrl does the same.
		return TextUtils.isEmpty(hkgs) ? "" : "https://www.iata.org/en/programs/ops-infra/baggage/check-bag/?airline=" + hkgs;
	}

	/** Page of the carrier's passenger notice. */
	public static String getHkgsMcInfoUrl(String hkgs) {
		return TextUtils.isEmpty(hkgs) ? "" : "https://www.iata.org/en/about/members/airline-list/?airline=" + hkgs;
	}

	// ------------------------------------------------------------------ passengers

	/** Same person: same employee id, else same name and certificate number. */
	public static boolean booleanTheSameContact(Contact a, Contact b) {
		if (a == null || b == null) {
			return false;
		}
		// The id decides only when a's id is non-empty and equal. Different ids fall through, so
		// contacts with ids E1 and E2 but the same name and certificate still count as one.
		if (!TextUtils.isEmpty(a.getEmpId()) && a.getEmpId().equals(b.getEmpId())) {
			return true;
		}
		// TextUtils.equals treats two nulls as equal, so two contacts with no id, name or
		// certificate also count as the same.
		return TextUtils.equals(a.getName(), b.getName()) && TextUtils.equals(a.getCertNo(), b.getCertNo());
	}

	/** A contact can be picked while fewer than maxcount are picked, or when it is picked already. */
	public static boolean booleanisCanChoose(Contact contact, List<Contact> choosed, int maxcount) {
		// No picked list means nothing limits the choice.
		if (choosed == null) {
			return true;
		}
		for (Contact c : choosed) {
			// An already picked contact stays choosable even when the list is full: with maxcount
			// 2 and two picked, a picked one gives true and a new one gives false.
			if (booleanTheSameContact(contact, c)) {
				return true;
			}
		}
		return choosed.size() < maxcount;
	}

	/** True when the travel standard must be asked again: the picked travellers changed. */
	public static boolean isNeedDoAgainGetTravelStandsRequest(List<Contact> old, List<Contact> now) {
		if (old == null || now == null) {
			// Both null gives false; exactly one null gives true.
			return old != now;
		}
		if (old.size() != now.size()) {
			return true;
		}
		// Each old traveller must match some new one, and only that direction is checked, so with
		// equal sizes old [A, A] and new [A, B] count as unchanged.
		for (Contact o : old) {
			boolean found = false;
			for (Contact n : now) {
				if (booleanTheSameContact(o, n)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return true;
			}
		}
		return false;
	}

	/** xb "1" male, "2" female; an empty limit allows both. */
	public static boolean booleanisContainSex(String limit, String xb) {
		// This is a substring test: limit "12" allows both, limit "1" rejects "2", and an empty xb
		// always passes.
		return TextUtils.isEmpty(limit) || TextUtils.isEmpty(xb) || limit.contains(xb);
	}

	/** The contact breaks the travel policy. */
	public static boolean booleanContactIsWeibei(Contact contact) {
		return contact != null && contact.isContactIsWeibei();
	}

	/** At least one passenger breaks the travel policy. */
	public static boolean getHbContactIsWeiBei(List<Contact> contacts) {
		if (contacts == null) {
			return false;
		}
		for (Contact contact : contacts) {
			if (booleanContactIsWeibei(contact)) {
				return true;
			}
		}
		return false;
	}

	/** Violation texts of the cabins picked for this order, one per line. */
	public static String getWeiBeiItems() {
		StringBuilder sb = new StringBuilder();
		// Reads the order caches held in CacheFlightCommonData, so the text reflects whatever
		// cabins are cached when it is called.
		List<FlightTicketOrderCache> caches = CacheFlightCommonData.getOrderHbListCaches();
		if (caches == null) {
			return "";
		}
		for (FlightTicketOrderCache cache : caches) {
			FlightTicketDetailResInfo detail = cache.getCachedetailres();
			if (detail == null || detail.getWbsxjh() == null) {
				continue;
			}
			for (FlightViolationInfo info : detail.getWbsxjh()) {
				// Empty violation texts are skipped, so the result has no blank lines.
				if (TextUtils.isEmpty(info.getWbsxsm())) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(info.getWbsxsm());
			}
		}
		return sb.toString();
	}

	/** The first passenger booked under control (violation mode "2"), or null. */
	public static Contact booleanIsGkyd(List<Contact> contacts) {
		if (contacts == null) {
			return null;
		}
		for (Contact contact : contacts) {
			// Returns the contact itself rather than a flag, so callers test the result for null.
			if ("2".equals(contact.getWbsx())) {
				return contact;
			}
		}
		return null;
	}

	/** Some insurance chosen is a gift (free) one. */
	public static boolean booleanHasZsBx(List<CommonInsuranceTypeInfo> insurances) {
		if (insurances == null) {
			return false;
		}
		for (CommonInsuranceTypeInfo info : insurances) {
			if (info.getType() == 2) {
				return true;
			}
		}
		return false;
	}

	/** The contact is covered by one of the insurances chosen. */
	public static boolean booleanIsNeedInsuranceThisContact(Contact contact, List<CommonInsuranceTypeInfo> insurances) {
		if (insurances == null) {
			return false;
		}
		for (CommonInsuranceTypeInfo info : insurances) {
			// Insurances without a contact list are skipped. The match uses booleanTheSameContact,
			// so an equal copy of the contact is found as well as the same object.
			List<Contact> list = info.getContactList();
			if (list == null) {
				continue;
			}
			for (Contact c : list) {
				if (booleanTheSameContact(contact, c)) {
					return true;
				}
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ cabin rules

	/** One-way booking is open for this flight unless the booking control closes it. */
	public static boolean isAllowSingleFlight(FilghtTicketListingInfo info) {
		return info != null;
	}

	/** Return-leg booking is open unless the booking control closes it. */
	public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo info) {
		// True only for a non-null flight while the cached travel type is 2.
		return info != null && CacheFlightCommonData.getFlighttravle_type() == 2;
	}

	/** International booking is open for a listed flight. */
	public static boolean isAllowInternationalFlight(FlightTicketListingInternationalInfo info) {
		return info != null;
	}

	/** Refund/change rules are shown in the cabin list unless the control hides them (tgqxs "2"). */
	public static boolean isShowFlightTgqXs() {
		FlightBookControlResponse control = CacheFlightCommonData.getControlResponse();
		// Reads the control cached by getFlightBookControlResponse, so the answer can change once
		// that request succeeds; any tgqxs except exactly "2", including null, shows the rules.
		return control == null || !"2".equals(control.getTgqxs());
	}

	/** A lower fare is asked for when the cabin breaks the policy on price (code "1"). */
	public static boolean booleanisNeedDoLowFlightRequest(List<FlightViolationInfo> wbsxjh) {
		if (wbsxjh == null) {
			return false;
		}
		for (FlightViolationInfo info : wbsxjh) {
			// One price violation is enough; other codes in the list do not matter.
			if ("1".equals(info.getWbsxdm())) {
				return true;
			}
		}
		return false;
	}

	/** Same check for an international cabin. */
	public static boolean booleanisNeedDoLowInternationalFlightRequest(FlightTicketInternationalCabinInfo info) {
		// Every link of the chain must be non-null, or the result is false; the decision itself
		// comes from clxx.booleanIsWeiBei.
		return info != null && info.getClxx() != null && info.getClxx().booleanIsWeiBei();
	}

	/** The international cabin still has seats. */
	public static boolean booleanInternationalCabinHasSeat(FlightTicketInternationalCabinInfo info) {
		if (info == null) {
			return false;
		}
		// Goes through getSeatNumC: a blank gives "0" and false, and "A" gives "9" and true. Any
		// other text that is not exactly "0", even "00", counts as having seats.
		return !"0".equals(getSeatNumC(info.getMaxPassengerCount()));
	}

	/** 0: the cabin as booked; 1: PAT price check; 2: price verification. */
	public static int getVerificationPriceType(FlightTicketDetailResInfo info) {
		if (info == null) {
			return 0;
		}
		// A real cabin never gives 0: a non-empty violation list picks 2, and an empty or null one
		// picks 1.
		return info.getWbsxjh() != null && !info.getWbsxjh().isEmpty() ? 2 : 1;
	}

	/** Cabin grades picked on the search screen; none picked means all. */
	public static boolean booleanisNeedScreenCabin(String cwdj) {
		// Unrelated to the static flag of the same name, which it neither reads nor sets: "0" or
		// empty means no screen, and "1" means screen.
		return !TextUtils.isEmpty(cwdj) && !"0".equals(cwdj);
	}

	// ------------------------------------------------------------------ data building

	/** Groups the cabins of a detail answer: one group per cabin with its own child row. */
	public static void initFlightCabintDetailData(FlightTicketDetailRes res, List<FlightDetailParentGroudList> parentgrouplist) {
		// Clears the caller's list first, so the list is reused in place and a null answer leaves
		// it empty.
		parentgrouplist.clear();
		if (res == null || res.getCwjh() == null) {
			return;
		}
		for (FlightTicketDetailResInfo info : res.getCwjh()) {
			FlightDetailParentGroudList group = new FlightDetailParentGroudList(info);
			List<FlightTicketDetailResInfo> children = new ArrayList<FlightTicketDetailResInfo>();
			// The child row is the same object as the group's cabin, so a change made through
			// either shows in both.
			children.add(info);
			group.setChildlistinfo(children);
			parentgrouplist.add(group);
		}
	}

	/** Same for an international cabin answer: one group per cabin grade, its first cabin on top and the others under it. */
	public static void initinternationalFlightCabintDetailData(FlightTicketInternationalCabinResponse res, List<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
		parentgrouplist.clear();
		if (res == null || res.getCwjh() == null) {
			return;
		}
		for (FlightTicketInternationalCabinInfo info : res.getCwjh()) {
			FlightInternationalDetailParentGroupInfo group = null;
			// Matching is by cwdj with TextUtils.equals, so cabins with a null grade share one
			// group. The search does not stop early, which costs only time, since each grade has
			// one group.
			for (FlightInternationalDetailParentGroupInfo g : parentgrouplist) {
				if (TextUtils.equals(g.getCwdj(), info.getCwdj())) {
					group = g;
				}
			}
			// The first cabin of a grade becomes the group's head and is not put among its
			// children. Cabins Y1 and Y2 of grade Y and C1 of grade C give group Y with head Y1
			// and children [Y2], and group C with head C1 and no children.
			if (group != null) {
				group.getChildcabininfolist().add(info);
				continue;
			}
			group = new FlightInternationalDetailParentGroupInfo();
			group.setGroupinfo(info);
			group.setCwdj(info.getCwdj());
			group.setChildcabininfolist(new ArrayList<FlightTicketInternationalCabinInfo>());
			parentgrouplist.add(group);
		}
	}

	/** Refund/change rules of an international ticket as detail rows. */
	public static List<FlightOrderDetailTgqResInfo> getInternationalInfos(FlightInternationalTgqResponse response) {
		List<FlightOrderDetailTgqResInfo> list = new ArrayList<FlightOrderDetailTgqResInfo>();
		if (response == null) {
			return list;
		}
		// The four sections come in a fixed order, and an empty one is left out.
		addTgq(list, "退票规定", response.getTpgd());
		addTgq(list, "改签规定", response.getGqgd());
		addTgq(list, "签转规定", response.getWjgd());
		addTgq(list, "退票与改签说明", response.getXssm());
		return list;
	}

	private static void addTgq(List<FlightOrderDetailTgqResInfo> list, String name, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		FlightOrderDetailTgqResInfo info = new FlightOrderDetailTgqResInfo();
		// The rule text sits in gdmc with an empty gzjh, so tgqText prints it as a single line.
		info.setGdmc(name + ": " + text);
		info.setGzjh(new ArrayList<FlightOrderDetailTgqResBean>());
		list.add(info);
	}

	/** Counts and unit prices of an order, by passenger type. */
	public static void initDetailPriceInfo(FlightTicketDetailPrice price, FlightGetOrderInfoByNoResponse response) {
		if (price == null || response == null || response.getCjrjh() == null) {
			return;
		}
		int adult = 0, child = 0, baby = 0;
		// Each passenger of a type overwrites that type's unit price, so the last passenger's pj
		// wins; types other than "2" and "3" count as adults.
		for (FlightOrderDetailPassengerInfo p : response.getCjrjh()) {
			String lx = p.getCjrlx();
			if ("2".equals(lx)) {
				child++;
				price.setTicketPriceChildren(p.getPj());
			} else if ("3".equals(lx)) {
				baby++;
				price.setTicketPriceBady(p.getPj());
			} else {
				adult++;
				price.setTicketPriceAdult(p.getPj());
			}
		}
		price.setAdultCount(adult);
		price.setChildrenCount(child);
		price.setBadyCount(baby);
		// Total = adult price × adults + child price × children + infant price × infants, computed
		// through Arith: 2 adults at 800 and 1 child at 400 give 2000. A type with no passengers
		// adds 0, whatever its unit price was before.
		price.setTicketPriceTal(Arith.add(Arith.add(Arith.mul(price.getTicketPriceAdult(), adult),
				Arith.mul(price.getTicketPriceChildren(), child)), Arith.mul(price.getTicketPriceBady(), baby)));
	}

	/** Amount to pay for one order. */
	public static double getOneOrderTalPrice(FlightGetOrderInfoByNoResponse response) {
		if (response == null || response.getJbxx() == null) {
			return 0;
		}
		try {
			// A null or unparseable yfje throws inside parseDouble and is caught, giving 0.
			return Double.parseDouble(response.getJbxx().getYfje());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Price rows of an order: tickets by passenger type. */
	public static ArrayList<PriceInfo> getOrderDetailPriceDatas(Context context, int type, FlightTicketDetailPrice price, int flighttravle_type) {
		ArrayList<PriceInfo> list = new ArrayList<PriceInfo>();
		if (price == null) {
			return list;
		}
		PriceInfo info = new PriceInfo();
		// Travel type 2 labels the block as a round trip; anything else labels it as one way.
		info.setName(flighttravle_type == 2 ? "往返" : "单程");
		ArrayList<PriceItem> items = new ArrayList<PriceItem>();
		addItem(items, "成人", price.getTicketPriceAdult(), price.getAdultCount());
		addItem(items, "儿童", price.getTicketPriceChildren(), price.getChildrenCount());
		addItem(items, "婴儿", price.getTicketPriceBady(), price.getBadyCount());
		info.setFjjh(items);
		// The total is read, not recomputed, so initDetailPriceInfo must run on the same price
		// object first.
		info.setTotoalPrice(price.getTicketPriceTal());
		list.add(info);
		return list;
	}

	public static ArrayList<PriceInfo> getOrderDetailPriceDatasgp(Context context, int type, FlightTicketDetailPrice price, int flighttravle_type, FlightGetOrderInfoByNoResponse response) {
		return getOrderDetailPriceDatas(context, type, price, flighttravle_type);
	}

	private static void addItem(ArrayList<PriceItem> items, String name, double price, int count) {
		// Types with no passengers get no row, so an order without infants shows no infant line.
		if (count <= 0) {
			return;
		}
		PriceItem item = new PriceItem();
		item.setName(name);
		// The unit price goes in as the formatted text from FormatUtils, not as a number.
		item.setUnitPrice(FormatUtils.formatPrice(price));
		item.setNumber(count);
		items.add(item);
	}

	/** Refund amounts of a refund order: fees, service fee, discount and coupons. */
	public static void initRefundDetailPriceInfo(FlightGetRefundInfoByNoResponse response, PriceDetailedBen bean) {
		if (response == null || bean == null) {
			return;
		}
		// The coupon amount is set even when jbxx is missing; in that case the four fee fields
		// keep their old values.
		bean.setCouponCost(toDouble(response.getCouponCost()));
		if (response.getJbxx() != null) {
			bean.setTjpsf(toDouble(response.getJbxx().getTpsf()));
			bean.setTjpsfwf(toDouble(response.getJbxx().getTpfwf()));
			bean.setTjpsxf(toDouble(response.getJbxx().getTpsxf()));
			bean.setJpyhje(toDouble(response.getJbxx().getJpyhje()));
		}
	}

	/** Change amounts of a change order: the service fee charged for the change. */
	public static void initEndorseDetailPriceInfo(FlightGetChangeOrderByNumRes response, PriceDetailedBen bean) {
		if (response == null || bean == null || response.getJbxx() == null) {
			return;
		}
		// The fee is copied as returned, with no parsing or default.
		bean.setGqjpfwf(response.getJbxx().getCpfwf());
	}

	private static double toDouble(String value) {
		try {
			// TextUtils.isEmpty covers null, so null and "" give 0, "12.5" gives 12.5, and "abc"
			// is caught as 0.
			return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ------------------------------------------------------------------ screening

	/**
	 * Screens a domestic flight list and hands a copy holding the flights that pass to the
	 * listing callback; the answer itself stays whole so that the screen can be undone. The
	 * screen values are, by position: departure time ranges ("06:00-12:00"), cabin grades,
	 * carriers, departure airports, arrival airports, aircraft sizes, then "1" for direct
	 * flights only and "1" for hiding code-shares. Several values of one position are joined by
	 * "," and an empty position does not screen.
	 */
	public static void screenHblistData(FlightTicketListingInterface listingInterface, List<String> screen, FilghtTicketListingResponseInfo response) {
		if (response == null || listingInterface == null) {
			return;
		}
		// A Gson round trip gives a deep copy, so filtering never touches the caller's answer and
		// a later screen can start again from the full list. It costs a full serialisation on
		// every call.
		FilghtTicketListingResponseInfo screened = new Gson().fromJson(new Gson().toJson(response), FilghtTicketListingResponseInfo.class);
		List<FilghtTicketListingInfo> kept = new ArrayList<FilghtTicketListingInfo>();
		if (screened.getHbjh() != null) {
			for (FilghtTicketListingInfo info : screened.getHbjh()) {
				if (passesScreen(info, screen)) {
					kept.add(info);
				}
			}
		}
		// Only the copy's list is replaced; the other fields of the answer pass through unchanged.
		screened.setHbjh(kept);
		// The data goes first, then the count, which is the number of flights kept.
		listingInterface.refreshFlightCabinData(screened);
		listingInterface.refreshTitleHbCount(kept.size());
	}

	private static boolean passesScreen(FilghtTicketListingInfo info, List<String> screen) {
		// No screen list lets every flight pass.
		if (screen == null) {
			return true;
		}
		// A flight without cwdx has no cabin code and fails any non-empty cabin screen.
		String cabin = info.getCwdx() == null ? null : info.getCwdx().getCwdm();
		// Indexed like screen. Slot 0 is unused because departure time is tested separately, and
		// slots 1 to 5 hold the cabin code, hkgs, cfjc, ddjc and jxzl. The length 6 marks where
		// the two flag positions start.
		String[] values = {null, cabin, info.getHkgs(), info.getCfjc(), info.getDdjc(), info.getJxzl()};
		for (int i = 0; i < screen.size(); i++) {
			String wanted = screen.get(i);
			if (TextUtils.isEmpty(wanted)) {
				continue;
			}
			if (i == 0) {
				if (!inTimeRanges(info.getCfsj(), wanted)) {
					return false;
				}
			} else if (i < values.length) {
				if (!containsCode(wanted, values[i])) {
					return false;
				}
			} else if (i == values.length) {
				// Position 6 set to "1" drops flights whose sfjt is "1"; any other value there
				// does not screen.
				if ("1".equals(wanted) && "1".equals(info.getSfjt())) {
					return false;
				}
			} else if (i == values.length + 1) {
				// Position 7 set to "1" drops flights with a non-empty cyhbh; positions past 7 are
				// ignored.
				if ("1".equals(wanted) && !TextUtils.isEmpty(info.getCyhbh())) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean containsCode(String wanted, String value) {
		// An empty value never matches, so a flight missing that field fails a screen that is set.
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		// Each wanted code is trimmed before an exact match, but value is not: wanted "AB, CD"
		// matches "CD" but not " CD".
		for (String code : wanted.split(",")) {
			if (code.trim().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** "08:30" (or "2020-01-02 08:30") within one of "06:00-12:00,18:00-24:00". */
	private static boolean inTimeRanges(String time, String ranges) {
		if (TextUtils.isEmpty(time)) {
			return false;
		}
		String hm = time.trim();
		// Keeps what follows the last space, dropping any date.
		if (hm.contains(" ")) {
			hm = hm.substring(hm.lastIndexOf(' ') + 1);
		}
		for (String range : ranges.split(",")) {
			String[] ends = range.split("-");
			// The comparison is lexicographic, so times and range ends must be zero-padded HH:mm;
			// "08:30" passes "06:00-12:00". Both ends are inclusive, so "12:00" falls in both
			// "06:00-12:00" and "12:00-18:00". A range without exactly one "-" is skipped.
			if (ends.length == 2 && hm.compareTo(ends[0].trim()) >= 0 && hm.compareTo(ends[1].trim()) <= 0) {
				return true;
			}
		}
		return false;
	}

	public static void initHblistscreenResaultList(Context context, FilghtTicketListingResponseInfo response, List<String> screen, FlightTicketListingInterface listingInterface) {
		// Same as screenHblistData, with its arguments in a different order.
		screenHblistData(listingInterface, screen, response);
	}

	/**
	 * Same for an international list: a flight passes a position when one of its screen texts
	 * (arrival time, cabin, carrier, transfer airport, aircraft, transfer city, price, transfer
	 * time) holds one of the codes picked there.
	 */
	public static void screenInternationalHblistData(FlightTicketListingInterface listingInterface, List<String> screen, FlightTicketListingInternationalResponseInfo response) {
		if (response == null || listingInterface == null) {
			return;
		}
		// Deep copy for the same reason as in screenHblistData.
		FlightTicketListingInternationalResponseInfo screened = new Gson().fromJson(new Gson().toJson(response), FlightTicketListingInternationalResponseInfo.class);
		List<FlightTicketListingInternationalInfo> kept = new ArrayList<FlightTicketListingInternationalInfo>();
		if (screened.getWfhcjh() != null) {
			for (FlightTicketListingInternationalInfo info : screened.getWfhcjh()) {
				// All screen texts are joined with "|"; a null one becomes the text "null" through
				// string concatenation.
				String texts = info.getScreenDdsj() + "|" + info.getScreenCabinName() + "|" + info.getScreenHkgs() + "|"
						+ info.getScreenZzjc() + "|" + info.getScreenJx() + "|" + info.getScreenZzcs() + "|"
						+ info.getScreenJjPrice() + "|" + info.getScreenZzsc();
				boolean pass = true;
				if (screen != null) {
					for (String wanted : screen) {
						if (TextUtils.isEmpty(wanted)) {
							continue;
						}
						boolean any = false;
						for (String code : wanted.split(",")) {
							// Matching is by substring on the joined text, and every position is
							// tested against all fields, so code "10" also matches a price "1050".
							// Codes of one position are alternatives, and every non-empty position
							// must match.
							if (!TextUtils.isEmpty(code) && texts.contains(code.trim())) {
								any = true;
								break;
							}
						}
						if (!any) {
							pass = false;
							break;
						}
					}
				}
				if (pass) {
					kept.add(info);
				}
			}
		}
		screened.setWfhcjh(kept);
		listingInterface.refreshFlightCabinData(screened);
		listingInterface.refreshTitleHbCount(kept.size());
	}

	public static void getInternationalhblistscreentData(Context context, List<String> screen, FlightTicketListingInternationalResponseInfo response, FlightTicketListingInterface listingInterface) {
		screenInternationalHblistData(listingInterface, screen, response);
	}

	/** Drops the cabin screen of the last search. */
	public static void refreshSearchScreenCabinListData() {
		// This method only ever clears the flag; no method of this class sets it to true.
		booleanisNeedScreenCabin = false;
	}

	// ------------------------------------------------------------------ dialogs

	public static void showNoticeInfoDialog(Context context, String title, String content, final FlightNoticeDialogInterface face) {
		// Default buttons: the left "取消" calls cancel and the right "确定" calls confirm.
		showNoticeInfoDialog(context, title, content, face, "取消", "确定");
	}

	/** Two-button notice; a null left text leaves one button. */
	public static void showNoticeInfoDialog(Context context, String title, String content, final FlightNoticeDialogInterface face, String left, String right) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(content);
		// A null left text gives a single-button dialog whose only outcome is confirm.
		if (left != null) {
			dialog.setLeftButton(left, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the callback runs, so a callback that opens
					// another dialog does not find this one still showing. A null face makes both
					// buttons just close the dialog.
					dialog.dismiss();
					if (face != null) {
						face.cancel();
					}
				}
			});
		}
		dialog.setRightButton(right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (face != null) {
					face.confirm();
				}
			}
		});
		dialog.show();
	}

	private static String joinNotices(List<FlightDialogNoticeInfo> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (FlightDialogNoticeInfo info : list) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				// Each notice becomes "title: content". An empty title leaves only the content, a
				// null content prints nothing, and a null list gives "".
				if (!TextUtils.isEmpty(info.getTitle())) {
					sb.append(info.getTitle()).append(": ");
				}
				sb.append(info.getContent() == null ? "" : info.getContent());
			}
		}
		return sb.toString();
	}

	public static void showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> list, FlightNoticeDialogInterface face) {
		showNoticeInfoDialog(context, "提示", joinNotices(list), face);
	}

	public static void showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> list, FlightNoticeDialogInterface face, String title) {
		showNoticeInfoDialog(context, title, joinNotices(list), face);
	}

	public static void showOrderSubmitNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> list, FlightNoticeDialogInterface face) {
		showNoticeInfoDialog(context, "提示", joinNotices(list), face);
	}

	public static CustomDialog createNoticeInfoDialog(Context context, String title, List<FlightDialogNoticeInfo> list) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(joinNotices(list));
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The dialog is shown before it is returned, so the caller gets an open dialog.
		dialog.show();
		return dialog;
	}

	public static void createFlightTicketGkNoticeDialog(Context context) {
		// Single button and no callback: tapping it only closes the dialog.
		showNoticeInfoDialog(context, "提示", "该舱位违背差旅标准，需审批后出票", null, null, "确定");
	}

	/**
	 * Refund/change rules of a cabin in a dialog: the rules the cabin carries, else those of a
	 * remark request (kept on the cabin for the next tap). complete(true) is called when the
	 * dialog closes.
	 */
	public static CustomDialog initTgqRequestData(Context context, final FlightTicketDetailResInfo info, FilghtTicketListingInfo listinginfo, final CommmonDiaogCompleteInterface face) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("退改签规则");
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Runs on every dismissal, by the button or otherwise, so complete(true) follows whichever
		// path below shows the dialog.
		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(android.content.DialogInterface d) {
				if (face != null) {
					face.complete(true);
				}
			}
		});
		// No request is made when either argument is null or the cabin already carries rules; a
		// null cabin shows the carrier's-rules notice.
		if (info == null || listinginfo == null || (info.getRgas() != null && !info.getRgas().isEmpty())) {
			dialog.setMessage(tgqText(info == null ? null : info.getRgas(), null));
			dialog.show();
			return dialog;
		}
		FlightGetRemarkRequest request = new FlightGetRemarkRequest();
		// The remark request identifies the cabin by the listing's sid and hbh plus the cabin's
		// code, zcid and cwzk.
		request.setSid(listinginfo.getSid());
		request.setHbh(listinginfo.getHbh());
		request.setCw(info.getCwdm());
		request.setZcid(info.getZcid());
		request.setCwzk(info.getCwzk());
		new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRemark(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json_str) {
				FlightGetRemarkResponse response = PraseUtils.parseJson(json_str, FlightGetRemarkResponse.class);
				if (response != null && response.isSuccess()) {
					// The rules are stored on the cabin, so the next call with the same cabin
					// takes the path above and skips the request. An empty answer list is stored
					// too, and still leads to a new request next time.
					info.setRgas(response.getTgqjh());
					// The xlxx text of the answer is appended after the rules.
					dialog.setMessage(tgqText(response.getTgqjh(), response.getXlxx()));
				} else {
					dialog.setMessage(tgqText(null, null));
				}
				// The dialog is shown only now, once its text is known; on failure below, it shows
				// the carrier's-rules notice.
				dialog.show();
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				dialog.setMessage(tgqText(null, null));
				dialog.show();
			}
		});
		// On the request path, the dialog is returned before it is shown.
		return dialog;
	}

	/** The rules as lines "name: rule (fee)"; none gives the carrier's-rules notice. */
	private static String tgqText(List<FlightOrderDetailTgqResInfo> rules, String luggage) {
		StringBuilder sb = new StringBuilder();
		if (rules != null) {
			for (FlightOrderDetailTgqResInfo rule : rules) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				// Each rule gives one gdmc line, and each item gives an indented line with " ¥"
				// and je when set: rule "R" with item "I" and je "50" gives "R\n  I ¥50".
				sb.append(rule.getGdmc() == null ? "" : rule.getGdmc());
				if (rule.getGzjh() != null) {
					for (FlightOrderDetailTgqResBean item : rule.getGzjh()) {
						sb.append("\n  ").append(item.getGzms() == null ? "" : item.getGzms());
						if (!TextUtils.isEmpty(item.getJe())) {
							sb.append(" ¥").append(item.getJe());
						}
					}
				}
			}
		}
		if (sb.length() == 0) {
			// No rule text at all gives the carrier's-rules notice; luggage is still appended
			// after it.
			sb.append("退改签以航司客规为准");
		}
		if (!TextUtils.isEmpty(luggage)) {
			sb.append("\n").append(luggage);
		}
		return sb.toString();
	}

	public static CustomDialog initInternationalTgqRequestData(Context context, FlightTicketInternationalCabinInfo info, FlightTicketListingInternationalInfo listinginfo, final CommmonDiaogCompleteInterface face) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("退改签规则");
		dialog.setMessage("退改签以航司客规为准");
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Unlike initTgqRequestData, complete(true) is called right after showing, not on
		// dismissal, and no request is made.
		if (face != null) {
			face.complete(true);
		}
		return dialog;
	}

	/** The rules as a text view handed to the caller. */
	public static void initTgqRequestDataReturnView(Context context, String title, int bgcolor, int textcolor, FlightTicketDetailResInfo info, FilghtTicketListingInfo listinginfo, CommmonViewCompleteInterface face) {
		TextView view = new TextView(context);
		// The view is built and handed over before this method returns; bgcolor and textcolor are
		// colour resource ids.
		view.setText(title + " " + ("退改签以航司客规为准"));
		view.setTextColor(context.getResources().getColor(textcolor));
		view.setBackgroundColor(context.getResources().getColor(bgcolor));
		if (face != null) {
			face.completeview(view);
		}
	}

	/** Lists the rules in a pop-up anchored to the bottom of the screen. */
	public static PopupWindow createFlightTgqPopwindow(List<FlightOrderDetailTgqResInfo> tgqInfos, String notice, String s1, String s2, String s3, Context context) {
		// A null or empty rule list gives no rule text rather than the carrier's-rules notice; a
		// non-empty notice goes on its own line first.
		String rules = tgqInfos == null || tgqInfos.isEmpty() ? "" : tgqText(tgqInfos, null);
		return showTextPopWindow(context, (TextUtils.isEmpty(notice) ? "" : notice + "\n") + rules);
	}

	private static PopupWindow showTextPopWindow(Context context, String text) {
		ScrollView scroll = new ScrollView(context);
		TextView tv = new TextView(context);
		// 16 dp converted to pixels: density 3.0 gives 48.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setText(text);
		tv.setBackgroundColor(Color.WHITE);
		scroll.addView(tv);
		// The width fills the screen and the height follows the text; the last argument makes the
		// window focusable.
		final PopupWindow popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Tapping the text closes the pop-up.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// Shown only for an Activity context; otherwise the window comes back unshown and the
		// caller must show it.
		if (context instanceof Activity) {
			popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
		return popupWindow;
	}

	public static PopupWindow showFlightDetailverticalPopWindow(Context context, FlightTicketDetailPrice go, FlightTicketDetailPrice back) {
		StringBuilder sb = new StringBuilder();
		appendPrice(sb, "去程", go);
		appendPrice(sb, "返程", back);
		return showTextPopWindow(context, sb.toString());
	}

	private static void appendPrice(StringBuilder sb, String name, FlightTicketDetailPrice price) {
		// A null leg is skipped, so a one-way price gives only the go line.
		if (price == null) {
			return;
		}
		if (sb.length() > 0) {
			sb.append("\n");
		}
		sb.append(name).append(" 票价 ¥").append(FormatUtils.formatPrice(price.getTicketPriceTal()));
	}

	public static PopupWindow showFlightEndorseDetailPopWindow(Context context, FlightGetChangeOrderByNumRes res) {
		// A missing answer or missing jbxx passes an empty string to FormatUtils.formatPrice.
		String price = res == null || res.getJbxx() == null ? "" : res.getJbxx().getYfje();
		return showTextPopWindow(context, "改签费用 ¥" + FormatUtils.formatPrice(price));
	}

	public static PopupWindow showFlightRefundDetailPopWindow(Context context, FlightGetRefundInfoByNoResponse res) {
		return showTextPopWindow(context, "退票费用以航司核算为准");
	}

	/** Shows the picture code returned in base64 and hands the typed code to the listener. */
	public static void showImgCodeDialog(Context context, String yztp, final SubmitBtnListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(context);
		// A missing or undecodable picture leaves the image empty but still tappable.
		Bitmap bitmap = changeVerificationPicture(yztp);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener must be non-null, because both the picture tap and the confirm button
				// call it directly. This dialog does not replace the picture itself.
				listener.retrieveVerificationCode();
			}
		});
		final EditText editText = new EditText(context);
		layout.addView(imageView);
		layout.addView(editText);
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("请输入验证码");
		dialog.setCustomView(layout);
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed first, then the trimmed text is passed on, even when
				// empty.
				listener.comfirm(editText.getText().toString().trim());
			}
		});
		dialog.show();
	}

	/** Decodes a base64 picture. */
	public static Bitmap changeVerificationPicture(String yztp) {
		if (TextUtils.isEmpty(yztp)) {
			return null;
		}
		try {
			// Invalid base64 throws IllegalArgumentException, which is caught as null; bytes that
			// are not an image make decodeByteArray return null.
			byte[] bytes = Base64.decode(yztp, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Asks for an e-mail address and hands it to the callback. */
	public static void showInputEmailDialog(Context context, final CommonInputEmailInterface face) {
		final EditText editText = new EditText(context);
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("请输入邮箱");
		dialog.setCustomView(editText);
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// face must be non-null; the text is passed on trimmed, even when empty.
				face.confirm(editText.getText().toString().trim());
			}
		});
		dialog.show();
	}

	// ------------------------------------------------------------------ views

	/** Sizes a list inside a scroll view to its rows, up to maxHeight. */
	public static void setListViewHeightBasedOnChildren(ListView listView, int maxHeight) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh with no recycled view, so the cost grows with the row count.
			View item = adapter.getView(i, null, listView);
			// Unspecified measure specs let each row report its natural height.
			item.measure(0, 0);
			total += item.getMeasuredHeight();
		}
		// There is one divider fewer than rows: three rows of 40 px with a 2 px divider give 124,
		// which is then capped at maxHeight.
		total += listView.getDividerHeight() * (adapter.getCount() - 1);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = Math.min(total, maxHeight);
		listView.setLayoutParams(params);
	}

	/** A one-line flight header: name and leg number. */
	public static View get_v(String text, int index, Context context) {
		TextView tv = new TextView(context);
		// An empty text falls back to "去程" for index 1 and "返程" for any other index.
		tv.setText(TextUtils.isEmpty(text) ? (index == 1 ? "去程" : "返程") : text);
		return tv;
	}

	/**
	 * Fills the shared flight header (flight number, carrier, airports, times): a plain text
	 * view gets one line, a header layout gets each of its flight_info_sharing_* views.
	 */
	private static void fillFlightView(View view, String hbh, String cfjc, String ddjc, String cfsj, String ddsj) {
		if (view == null) {
			return;
		}
		String number = hbh == null ? "" : hbh;
		// A TextView, subclasses included, gets one line "hbh dep-arr cfsj-ddsj" with airport
		// names from getCabinjcNameShow; a null ddsj drops its "-" part.
		if (view instanceof TextView) {
			((TextView) view).setText(number + " " + getCabinjcNameShow(cfjc) + "-" + getCabinjcNameShow(ddjc) + " " + (cfsj == null ? "" : cfsj) + (ddsj == null ? "" : "-" + ddsj));
			return;
		}
		// setChildText skips ids the layout lacks, so a header may hold any subset of these views.
		setChildText(view, R.id.flight_info_sharing_hbh, number);
		// The carrier comes from the first two characters of the flight number, so "XY1234" looks
		// up "XY"; shorter numbers give "".
		setChildText(view, R.id.flight_info_sharing_aircompany, number.length() >= 2 ? CacheFlightCityCompose.getInstance().getAirComp(number.substring(0, 2)) : "");
		setChildText(view, R.id.flight_info_sharing_depart_airport, getCabinjcNameShow(cfjc));
		setChildText(view, R.id.flight_info_sharing_arrive_airport_tv, getCabinjcNameShow(ddjc));
		setChildText(view, R.id.flight_info_sharing_depart_time, timePart(cfsj));
		setChildText(view, R.id.flight_info_sharing_arrive_time, timePart(ddsj));
		setChildText(view, R.id.flight_info_sharing_depart_date, datePart(cfsj));
		setChildText(view, R.id.flight_info_sharing_arrive_date, datePart(ddsj));
	}

	private static void setChildText(View parent, int id, String text) {
		View child = parent.findViewById(id);
		// Missing views and views that are not TextViews are ignored; null text is shown as empty.
		if (child instanceof TextView) {
			((TextView) child).setText(text == null ? "" : text);
		}
	}

	/** "08:30" of "2020-01-02 08:30". */
	private static String timePart(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		int space = dateTime.trim().lastIndexOf(' ');
		// Without a space, the whole trimmed text counts as the time.
		return space < 0 ? dateTime.trim() : dateTime.trim().substring(space + 1);
	}

	/** "2020-01-02" of "2020-01-02 08:30", "" when there is no date. */
	private static String datePart(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		int space = dateTime.trim().indexOf(' ');
		// Splits at the first space, unlike timePart, which uses the last.
		return space < 0 ? "" : dateTime.trim().substring(0, space);
	}

	public static void flight_info_view(View view, FlightOrderDetailHbInfo hbinfo, Context context) {
		if (hbinfo != null) {
			fillFlightView(view, hbinfo.getHbh(), hbinfo.getCfjc(), hbinfo.getDdjc(), hbinfo.getCfsj(), hbinfo.getDdsj());
		}
	}

	public static void flight_info_view(View view, Context context, Object flight) {
		// Dispatches by runtime type; any other object, or null, leaves the view untouched.
		if (flight instanceof FlightOrderDetailHbInfo) {
			flight_info_view(view, (FlightOrderDetailHbInfo) flight, context);
		} else if (flight instanceof FlightRefundFlightHbBean) {
			FlightRefundFlightHbBean leg = (FlightRefundFlightHbBean) flight;
			fillFlightView(view, leg.getHbh(), leg.getCfjc(), leg.getDdjc(), leg.getCfsj(), leg.getDdsj());
		}
	}

	public static void flight_info_view(View view, FilghtTicketListingInfo info, FlightTicketDetailResInfo detail, Context context, boolean b) {
		if (info != null) {
			fillFlightView(view, info.getHbh(), info.getCfjc(), info.getDdjc(), info.getCfsj(), info.getDdsj());
		}
	}

	public static void flight_info_view(int index, View view, FilghtTicketListingInfo info, FlightTicketDetailResInfo detail, Context context, boolean b) {
		flight_info_view(view, info, detail, context, b);
	}

	public static void flight_info_view(View view, Context context, boolean b1, boolean b2, boolean b3, boolean b4, FlightOrderIsEndorseLegChangeFliBean bean) {
		if (bean != null) {
			// No arrival time is passed, so the arrival time and date stay empty and the one-line
			// form omits its "-" part.
			fillFlightView(view, bean.getHbh(), bean.getCfjc(), bean.getDdjc(), bean.getCfsj(), null);
		}
	}

	public static void flight_info_view_new(View view, FilghtTicketListingInfo info, FlightTicketDetailResInfo detail, Context context, boolean b) {
		flight_info_view(view, info, detail, context, b);
	}

	public static void flight_info_view_old(View view, FilghtTicketListingInfo info, FlightTicketDetailResInfo detail, Context context, boolean b) {
		flight_info_view(view, info, detail, context, b);
	}

	public static void flight_info_viewgp(View view, FlightOrderDetailHbInfo hbinfo, Context context, FlightGetOrderInfoByNoResponse response) {
		flight_info_view(view, hbinfo, context);
	}

	/** One text row per international leg. */
	public static void refreshInternationalHbDetailViewShow(FlightTicketListingInternationalInfo info, Context context, LinearLayout layout) {
		// The layout is cleared first, so repeated calls replace rows instead of adding to them; a
		// null flight leaves the layout empty.
		layout.removeAllViews();
		if (info == null) {
			return;
		}
		TextView tv = new TextView(context);
		// Null parts show as empty text.
		tv.setText((info.getCfsj() == null ? "" : info.getCfsj()) + " - " + (info.getDdsj() == null ? "" : info.getDdsj()) + " " + (info.getFxsj() == null ? "" : info.getFxsj()));
		layout.addView(tv);
	}

	public static void refreshInternationalHbOrderDetailViewShow(List<FlightInternationalOrderDetailHbInfo> list, Context context, LinearLayout layout) {
		layout.removeAllViews();
		if (list == null) {
			return;
		}
		// One row per leg, in list order; null fields show as empty.
		for (FlightInternationalOrderDetailHbInfo leg : list) {
			TextView tv = new TextView(context);
			tv.setText((leg.getCfrq() == null ? "" : leg.getCfrq()) + " " + (leg.getCfcs() == null ? "" : leg.getCfcs())
					+ " - " + (leg.getDdcs() == null ? "" : leg.getDdcs()) + " " + (leg.getFxsc() == null ? "" : leg.getFxsc()));
			layout.addView(tv);
		}
	}

	// ------------------------------------------------------------------ price checks

	/** Checks the fare once more before booking; result true lets the booking go on. */
	public static void doCheckVerificationTicketPriceLogic(Context context, FlightVerificationTicketPriceRequest request, FlightTicketDetailResInfo detail, Object owner, final ResultImpl result) {
		// The result comes only from checkPrice's callbacks, never from this method's return.
		checkPrice(context, new RequestForJson(VeApplication.getAppTravelType()).queryStandarPrice(request.toXML()), result);
	}

	/** Same with a PAT price request. */
	public static void doCheckPatPriceVerificationTicketPriceLogic(Context context, FlightTicketPatRequest request, FlightTicketDetailResInfo detail, Object owner, final ResultImpl result) {
		checkPrice(context, new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(request.toXML()), result);
	}

	private static void checkPrice(Context context, RequestParams params, final ResultImpl result) {
		new ProgressDialog(context, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json_str) {
				// The answer is parsed only as BaseResponse, so only its success flag counts.
				cn.fenritor.android.commonly.response.BaseResponse response = PraseUtils.parseJson(json_str, cn.fenritor.android.commonly.response.BaseResponse.class);
				// result is called once per answer: true for a parsed success, false for an
				// unsuccessful or unparseable answer.
				result.onResult(response != null && response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// result must be non-null; a network failure also reports false, so the booking
				// does not go on.
				result.onResult(false);
			}
		});
	}

	/** Opens the payment screen for the go (and back) order. */
	public static void payjump(Context context, String type, String title, FlightGetOrderInfoByNoResponse go, FlightGetOrderInfoByNoResponse back) {
		Intent intent = new Intent(context, PayActivity.class);
		// The extras are keyed "type", "title", "goresponse" and "backresponse"; a null order is
		// left out, so the receiver must allow a missing key.
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		if (go != null) {
			// putExtra accepts this object only because FlightGetOrderInfoByNoResponse is
			// Serializable or Parcelable.
			intent.putExtra("goresponse", go);
		}
		if (back != null) {
			intent.putExtra("backresponse", back);
		}
		// The activity is started with no extra flags, so context should be an Activity; Android
		// can reject a start from any other context that lacks FLAG_ACTIVITY_NEW_TASK.
		context.startActivity(intent);
	}
}

/*
 * Fills a list of flight search results, one row per entry, and opens
 * FlightTicketInternationalCabinListActivity for the row the user taps. updataFlis takes a listing
 * response, keeps it, and pulls the row list from its getWfhcjh. It then reports the row count
 * through listingInterface and refreshes the list. getView fills each row from the entry's legs
 * and price list. It shows times, transfer count and cities, airports, up to two carrier icons and
 * prices, plus a second leg when CacheFlightCommonData.flighttravle_type is 2. The click handler
 * checks the departure time against two hour limits from the cached booking-control response
 * before calling toNextActivity, which stamps the response's sid on the entry.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.international.FilghtTicketListingInternationalMinPriceInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightTickInternationalAdapter extends BaseAdapter{

	// 上下文context
	private Context context;
	/**
	 * Rows shown by the list. This is the getWfhcjh list of listingresponse, or null when no
	 * response is set, and getCount then reports 0.
	 */
	private List<FlightTicketListingInternationalInfo> ticketListings;
	/**
	 * Last response passed to updataFlis or setListingresponse. toNextActivity reads its sid, so
	 * it must be non-null whenever a row can be clicked.
	 */
	private FlightTicketListingInternationalResponseInfo listingresponse;
	/**
	 * Receives the row count on each updataFlis call. It is dereferenced there with no null check,
	 * so updateInterface must be called before the first updataFlis.
	 */
	private FlightTicketListingInterface listingInterface;

	/**
	 * The context is used to inflate rows, read colours, start the next activity and show dialogs.
	 * It is also cast to Activity for the carrier icons, so it must be an Activity.
	 */
	public FlightTickInternationalAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return ticketListings == null ? 0 : ticketListings.size();
	}

	/**
	 * Returns null for every position, so callers cannot fetch the entry through the adapter.
	 * getView reads ticketListings directly.
	 */
	@Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so this adapter cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder may hand back a recycled row. For that reason the steps below set the
		// visibility of each optional view on each path, rather than relying on the layout
		// defaults.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,R.layout.flightickinternationaladapter_newitem);
		try {
			final FlightTicketListingInternationalInfo info = ticketListings.get(position);
			RelativeLayout itemLayout = cvh.getView(R.id.flightticketinternationaladapter_item_lineral, RelativeLayout.class);
			TextView goStartTime = cvh.getView(R.id.flightticketinternationaladapter_item_gostarttime, TextView.class);
			TextView goTransfer = cvh.getView(R.id.flightticketinternationaladapter_item_gozc_tv, TextView.class);
			TextView goTransferCity = cvh.getView(R.id.flightticketinternationaladapter_item_gozhuan_tv, TextView.class);
			TextView goArriveTime = cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetime_tv, TextView.class);
			TextView goArriveTimeAdd = cvh.getView(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv, TextView.class);
			TextView goStartAirport = cvh.getView(R.id.flightticketinternationaladapter_item_gostartairporttv, TextView.class);
			TextView goArriveAirport = cvh.getView(R.id.flightticketinternationaladapter_item_goarriveairporttv, TextView.class);
			TextView goFxsc = cvh.getView(R.id.flightticketinternationaladapter_item_gofxsctv, TextView.class);
			LinearLayout goHkgsOne = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsonelineral, LinearLayout.class);
			TextView goHkgs = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstv, TextView.class);
			ImageView goHkgsImg = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgsimg, ImageView.class);
			LinearLayout goHkgsTwo = cvh.getView(R.id.flightticketinternationaladapter_item_gohkgstwolineral, LinearLayout.class);
			TextView goTwoHkgs = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgstv, TextView.class);
			ImageView goTwoHkgsImg = cvh.getView(R.id.flightticketinternationaladapter_item_gotwohkgsimg, ImageView.class);
			TextView goImg = cvh.getView(R.id.flightticketinternationaladapter_item_goimg, TextView.class);

			// The first element of getWfhcjh fills the upper leg. If the list is null or empty,
			// that leg's views keep whatever a recycled row last held.
			List<FlightTicketListingInternationalDCabinInfo> wfhcjh = info.getWfhcjh();
			if (wfhcjh != null && !wfhcjh.isEmpty()) {
				FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
				SetViewUtils.setView(goStartTime, flightTicketListingInternationalDCabinInfo.getCfsj());
				String zzcs = flightTicketListingInternationalDCabinInfo.getZzcs();
				List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
				// A null, empty or "0" transfer count gives the label "直飞" and hides the
				// transfer-city view. Any other value, for example "2", gives "转2次". The city view
				// is then shown only when FlightCommonLogic.getZzCity returns text for the segment
				// list.
				if (TextUtils.isEmpty(zzcs) || "0".equals(zzcs)) {
					SetViewUtils.setView(goTransfer, "直飞");
					goTransferCity.setVisibility(View.GONE);
				}else {
					SetViewUtils.setView(goTransfer, "转"+ zzcs+"次");
					String zzCity = FlightCommonLogic.getZzCity(hdjh);
					if (TextUtils.isEmpty(zzCity)) {
						goTransferCity.setVisibility(View.GONE);
					}else {
						goTransferCity.setVisibility(View.VISIBLE);
						SetViewUtils.setView(goTransferCity, zzCity);
					}
				}
				// An arrival string with a '+' part is split at the first '+'. For example,
				// "06:10+1" shows "06:10" in the time view and "+1" in the add-on view. Without a
				// '+', the whole string goes to the time view. An empty string only hides the
				// add-on view.
				String ddsj = flightTicketListingInternationalDCabinInfo.getDdsj();
				if (!TextUtils.isEmpty(ddsj)) {
					String [] ss = ddsj.split("\\+");
					if (ss != null && ss.length > 1) {
						goArriveTimeAdd.setVisibility(View.VISIBLE);
						SetViewUtils.setView(goArriveTimeAdd, "+"+ss[1]);
						SetViewUtils.setView(goArriveTime, ss[0]);
					}else {
						SetViewUtils.setView(goArriveTime, flightTicketListingInternationalDCabinInfo.getDdsj());
						goArriveTimeAdd.setVisibility(View.GONE);
					}
				}else {
					goArriveTimeAdd.setVisibility(View.GONE);
				}
				String cfjc = flightTicketListingInternationalDCabinInfo.getCfjc();
				String ddjc = flightTicketListingInternationalDCabinInfo.getDdjc();
				String cfhzlString = "";
				String ddhzlString = "";
				// The suffixes default to "" so that a missing value adds nothing after the
				// airport name.
				if (!TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getCfhzl())) {
					cfhzlString = flightTicketListingInternationalDCabinInfo.getCfhzl();
				}
				if (!TextUtils.isEmpty(flightTicketListingInternationalDCabinInfo.getDdhzl())) {
					ddhzlString = flightTicketListingInternationalDCabinInfo.getDdhzl();
				}
				// The airport name comes from the city cache keyed by getCfjc. If the lookup or
				// getAirportName throws, the start view shows only the suffix, and the row still
				// gets filled.
				try {
					SetViewUtils.setView(goStartAirport, CacheFlightCityCompose.getInstance().getFlightCity(cfjc).getAirportName()+cfhzlString);
				} catch (Exception e) {
					SetViewUtils.setView(goStartAirport, ""+cfhzlString);
				}
				try {
					SetViewUtils.setView(goArriveAirport, CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getAirportName()+ddhzlString);
				} catch (Exception e) {
					SetViewUtils.setView(goArriveAirport,""+ddhzlString);
				}
				// At most two carriers are shown, each with an icon named by its lowercased code.
				// With one carrier, only the first slot shows its short name. With two, the first
				// name gets a trailing "," and the second slot appears. With three or more, for
				// example A, B, C, the slots read "A," and "B...". No carriers hides the whole
				// first slot.
				List<AirComp> hkgsAirInfo = FlightCommonLogic.getHkgsAirInfo(hdjh);
				if (hkgsAirInfo != null && !hkgsAirInfo.isEmpty()) {
					goHkgsOne.setVisibility(View.VISIBLE);
					AirComp airComp = hkgsAirInfo.get(0);
					String lowerCase = airComp.getAirCode().toLowerCase();
					SetViewUtils.set_img_icon_flight((Activity)context, goHkgsImg, lowerCase);
					if (hkgsAirInfo.size() > 1) {
						SetViewUtils.setView(goHkgs, airComp.getShotName()+",");
						goHkgsTwo.setVisibility(View.VISIBLE);
						AirComp airComp1 = hkgsAirInfo.get(1);
						String lowerCase1 = airComp1.getAirCode().toLowerCase();
						SetViewUtils.set_img_icon_flight((Activity)context, goTwoHkgsImg, lowerCase1);
						if (hkgsAirInfo.size() > 2) {
							SetViewUtils.setView(goTwoHkgs,  airComp1.getShotName()+"...");
						}else {
							SetViewUtils.setView(goTwoHkgs,  airComp1.getShotName());
						}
					}else {
						SetViewUtils.setView(goHkgs,  airComp.getShotName());
						goHkgsTwo.setVisibility(View.GONE);
					}
				}else {
					goHkgsOne.setVisibility(View.GONE);
				}
				// getFxsj goes into the view held in goFxsc as returned, without any formatting.
				SetViewUtils.setView(goFxsc, flightTicketListingInternationalDCabinInfo.getFxsj());
			}
			LinearLayout backItemLayout = (LinearLayout) cvh.getView(R.id.flightticketinternationaladapter_item_backitemlineral);
			TextView backStartTime = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backstarttimetv);
			TextView backTransfer = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backzc_tv);
			TextView backTransferCity = cvh.getView(R.id.flightticketinternationaladapter_item_backzhuan_tv, TextView.class);
			TextView backArriveTime = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backarrivetime_tv);
			TextView backArriveTimeAdd = cvh.getView(R.id.flightticketinternationaladapter_item_backarrivetimeadd_tv, TextView.class);
			TextView backStartAirport = cvh.getView(R.id.flightticketinternationaladapter_item_backstartairport_tv, TextView.class);
			TextView backArriveAirport = (TextView) cvh.getView(R.id.flightticketinternationaladapter_item_backarriveairport_tv);
			TextView backFxsc = cvh.getView(R.id.flightticketinternationaladapter_item_backfxsc_tv, TextView.class);
			LinearLayout backHkgsOne = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgsonelineral, LinearLayout.class);
			TextView backHkgs = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgs_tv, TextView.class);
			ImageView backHkgsImg = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgsimg, ImageView.class);
			LinearLayout backHkgsTwo = cvh.getView(R.id.flightticketinternationaladapter_item_backhkgstwolineral, LinearLayout.class);
			TextView backTwoHkgs = cvh.getView(R.id.flightticketinternationaladapter_item_backtwohkgs_tv, TextView.class);
			ImageView backTwoHkgsImg = cvh.getView(R.id.flightticketinternationaladapter_item_backtwohkgsimg, ImageView.class);
			TextView arriveImg = cvh.getView(R.id.flightticketinternationaladapter_item_arriveimg, TextView.class);
			ImageView weiImg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
			TextView adultPrice = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice, TextView.class);
			TextView childrenPrice = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice, TextView.class);
			TextView babyPrice = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice, TextView.class);
			// All three price views start hidden on every bind. A recycled row then shows only the
			// price kinds present in this entry's getZdjgjh list.
			adultPrice.setVisibility(View.GONE);
			childrenPrice.setVisibility(View.GONE);
			babyPrice.setVisibility(View.GONE);
			try {
				// The wei image shows only when all of these hold: the app travel type is "B2G",
				// CacheB2GData.searchType is 1, the entry has getClxx, that object's
				// booleanIsWeiBei is true, and CacheB2GData.booleanIsShowWeiImg is true. Every
				// other path hides it.
				if("B2G".equals(VeApplication.getAppTravelType())&& CacheB2GData.searchType==1) {
					InternationalListTravelInfo clxx = info.getClxx();
					if (clxx==null) {
						weiImg.setVisibility(View.GONE);
					}else {
						if (clxx.booleanIsWeiBei()&& CacheB2GData.booleanIsShowWeiImg()) {
							weiImg.setVisibility(View.VISIBLE);
						}else {
							weiImg.setVisibility(View.GONE);
						}
					}
				}else {
					weiImg.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				// If this check throws, the row is returned at once. Its prices, second leg and
				// click listener are then left as they were on the recycled view.
				return cvh.convertView;
			}
			try {
				List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh = info.getZdjgjh();
				if (zdjgjh != null && !zdjgjh.isEmpty()) {
					// Each price entry goes to one view, chosen by getJglx. "1" goes to the adult
					// view, "2" to the children view, "3" to the baby view, and any other value
					// writes "¥0" to the adult view. Entries are applied in order, so a later
					// entry overwrites an earlier one for the same view. For example, jglx "1"
					// followed by jglx "5" leaves the adult view showing "¥0".
					for (int i = 0; i < zdjgjh.size(); i++) {
						FilghtTicketListingInternationalMinPriceInfo filghtTicketListingInternationalMinPriceInfo = zdjgjh.get(i);
						if ("1".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())) {
							adultPrice.setVisibility(View.VISIBLE);
							SetViewUtils.setView(adultPrice,  "¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
						}else if ("2".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())) {
							childrenPrice.setVisibility(View.VISIBLE);
							SetViewUtils.setView(childrenPrice,  "儿童:¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
						}else if ("3".equals(filghtTicketListingInternationalMinPriceInfo.getJglx())) {
							babyPrice.setVisibility(View.VISIBLE);
							SetViewUtils.setView(babyPrice,  "婴儿:¥"+filghtTicketListingInternationalMinPriceInfo.getHszj());
						}else {
							adultPrice.setVisibility(View.VISIBLE);
							SetViewUtils.setView(adultPrice,  "¥0");
						}
					}
				}
				// When flighttravle_type is 2, the second element of getWfhcjh fills the lower
				// block with the same rules used for the upper leg. With fewer than two elements,
				// that block is hidden. In this branch both transfer labels get a white background
				// and both direction images are shown.
				if (CacheFlightCommonData.flighttravle_type == 2) {
					// The size() > 1 test alone already keeps get(1) in range. The null check
					// before it guards the size() call.
					if (wfhcjh != null && !wfhcjh.isEmpty() && wfhcjh.size() > 1) {
						backItemLayout.setVisibility(View.VISIBLE);
						FlightTicketListingInternationalDCabinInfo backCabin = wfhcjh.get(1);
						SetViewUtils.setView(backStartTime, backCabin.getCfsj());
						String sbackTransfer = backCabin.getZzcs();
						List<FlightTicketListingInternationalSCabinInfo> backhdjh = backCabin.getHdjh();
						if (TextUtils.isEmpty(sbackTransfer) || "0".equals(sbackTransfer)) {
							SetViewUtils.setView(backTransfer, "直飞");
							backTransferCity.setVisibility(View.GONE);
						}else {
							SetViewUtils.setView(backTransfer, "转"+ sbackTransfer+"次");
							String zzCity = FlightCommonLogic.getZzCity(backhdjh);
							if (TextUtils.isEmpty(zzCity)) {
								backTransferCity.setVisibility(View.GONE);
							}else {
								backTransferCity.setVisibility(View.VISIBLE);
								SetViewUtils.setView(backTransferCity, zzCity);
							}
						}
						String backddsj = backCabin.getDdsj();
						if (!TextUtils.isEmpty(backddsj)) {
							String [] ss = backddsj.split("\\+");
							if (ss != null && ss.length > 1) {
								backArriveTimeAdd.setVisibility(View.VISIBLE);
								SetViewUtils.setView(backArriveTimeAdd, "+"+ss[1]);
								SetViewUtils.setView(backArriveTime, ss[0]);
							}else {
								SetViewUtils.setView(backArriveTime, backCabin.getDdsj());
								backArriveTimeAdd.setVisibility(View.GONE);
							}
						}else {
							backArriveTimeAdd.setVisibility(View.GONE);
						}
						String backcfjc = backCabin.getCfjc();
						String backddjc = backCabin.getDdjc();
						String backcfhzlString = "";
						String backddhzlString = "";
						if (!TextUtils.isEmpty(backCabin.getCfhzl())) {
							backcfhzlString = backCabin.getCfhzl();
						}
						if (!TextUtils.isEmpty(backCabin.getDdhzl())) {
							backddhzlString = backCabin.getDdhzl();
						}
						try {
							// The same fallback as the upper leg applies: if the cache lookup
							// throws, only the terminal suffix is shown.
							SetViewUtils.setView(backStartAirport, CacheFlightCityCompose.getInstance().getFlightCity(backcfjc).getAirportName()+backcfhzlString);
						} catch (Exception e) {
							SetViewUtils.setView(backStartAirport, ""+backcfhzlString);
						}
						try {
							SetViewUtils.setView(backArriveAirport, CacheFlightCityCompose.getInstance().getFlightCity(backddjc).getAirportName()+backddhzlString);
						} catch (Exception e) {
							SetViewUtils.setView(backArriveAirport,""+backddhzlString);
						}
						// The second-leg carriers follow the same one, two or three-or-more layout
						// as the upper leg, using the second leg's own segment list.
						List<AirComp> hkgsAirInfo1 = FlightCommonLogic.getHkgsAirInfo(backhdjh);
						if (hkgsAirInfo1 != null && !hkgsAirInfo1.isEmpty()) {
							backHkgsOne.setVisibility(View.VISIBLE);
							AirComp airComp = hkgsAirInfo1.get(0);
							String lowerCase = airComp.getAirCode().toLowerCase();
							SetViewUtils.set_img_icon_flight((Activity)context, backHkgsImg, lowerCase);
							if (hkgsAirInfo1.size() > 1) {
								SetViewUtils.setView(backHkgs, airComp.getShotName()+",");
								backHkgsTwo.setVisibility(View.VISIBLE);
								AirComp airComp1 = hkgsAirInfo1.get(1);
								String lowerCase1 = airComp1.getAirCode().toLowerCase();
								SetViewUtils.set_img_icon_flight((Activity)context, backTwoHkgsImg, lowerCase1);
								if (hkgsAirInfo1.size() > 2) {
									SetViewUtils.setView(backTwoHkgs, airComp1.getShotName()+"...");
								}else {
									SetViewUtils.setView(backTwoHkgs, airComp1.getShotName());
								}
							}else {
								SetViewUtils.setView(backHkgs,  airComp.getShotName());
								backHkgsTwo.setVisibility(View.GONE);
							}
						}else {
							backHkgsOne.setVisibility(View.GONE);
						}
						SetViewUtils.setView(backFxsc, backCabin.getFxsj());
					}else {
						backItemLayout.setVisibility(View.GONE);
					}
					itemLayout.setBackgroundResource(R.drawable.whitebackground_shape);
					goTransfer.setBackgroundColor(context.getResources().getColor(R.color.white));
					backTransfer.setBackgroundColor(context.getResources().getColor(R.color.white));
					goImg.setVisibility(View.VISIBLE);
					arriveImg.setVisibility(View.VISIBLE);
				}else {
					itemLayout.setBackgroundResource(R.drawable.whitebackground_shape);
					backItemLayout.setVisibility(View.GONE);
					goImg.setVisibility(View.INVISIBLE);
					arriveImg.setVisibility(View.INVISIBLE);
				}
				// A final copy is needed because the anonymous listener captures the entry when it
				// runs later.
				final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = info;
				cvh.convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightTickInternationalAdapter.class);
						// With no booking-control data the flight opens directly. Otherwise, when a
						// first leg exists, the hard cut-off is checked first, then the reminder window. Inside the
						// reminder window the user must confirm the dialog to continue, and
						// cancelling leaves the list as it is.
						FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
						List<FlightTicketListingInternationalDCabinInfo> clickLegs = flightTicketListingInternationalInfo.getWfhcjh();
						// With a control response present but the entry having no legs, neither
						// branch runs, and the tap does nothing beyond the tracking calls.
						if (internationalControlResponse != null && clickLegs != null && !clickLegs.isEmpty()) {
							// The departure string is the first leg's getCfrq and getCfsj joined
							// by one space. This matches the "date time" form that
							// booleanCanChooseThisHbByQfsj passes to VeDate.
							String startTime = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq()+" "+flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj();
							String qfsjxz = internationalControlResponse.getQfsjxz();
							// Mode 0 applies the hard limit getQfsjxz. Failing it shows a toast
							// that embeds that hour value and blocks the tap.
							if (booleanCanChooseThisHbByQfsj(startTime, qfsjxz, 0)) {
								String qfydtxsj = internationalControlResponse.getQfydtxsj();
								// Mode 1 applies the reminder limit getQfydtxsj. Failing it shows
								// the getQfydtxxx text in a dialog, and confirm opens the next
								// screen.
								if (booleanCanChooseThisHbByQfsj(startTime, qfydtxsj, 1)) {
									toNextActivity(flightTicketListingInternationalInfo);
								}else {
									FlightCommonLogic.showNoticeInfoDialog(context, "提示", internationalControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface() {
										
										@Override
										public void confirm() {
											toNextActivity(flightTicketListingInternationalInfo);
										}
										
										@Override
										public void cancel() {
											
										}
									});
								}
							}else {
								ToastUtils.Toast_default("距航班起飞"+qfsjxz+"小时内的航班不能预订!");
							}
						}else if (internationalControlResponse == null) {
							toNextActivity(flightTicketListingInternationalInfo);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			} catch (Exception e) {
				// If anything in the price or second-leg binding throws, the listener is cleared.
				// A recycled row then cannot open a flight that belongs to another position.
				cvh.convertView.setOnClickListener(null);
			}
			return cvh.convertView;
		} catch (Exception e) {
			return cvh.convertView;
		}
	}
	
	/**
	 * t:0为禁止预订时限(距起飞小时数小于该值不可选),1为提醒时限(小于等于该值不可直接选)
	 * */
	private boolean booleanCanChooseThisHbByQfsj(String startTime,String qfsjString,int t) {
		// An empty, unparsable or zero limit always returns true, so a missing setting never
		// blocks a flight.
		if (!TextUtils.isEmpty(qfsjString)) {
			int qfsj = 0;
			try {
				qfsj = Integer.parseInt(qfsjString);
			} catch (Exception e) {
			}
			if (qfsj != 0) {
				// The gap is measured from now to the departure string "date time"; only its
				// integer part counts, and a result that does not parse counts as 0.
				String twoDayTypeHour = VeDate.getTwoDayTypeHour(startTime, VeDate.getStringDateMinute());
				int hour = 0;
				try {
					hour = (int) Double.parseDouble(twoDayTypeHour);
				} catch (Exception e) {
				}
				// A worked case with limit 2: a gap of 1.9 is truncated to 1. Mode 0 then returns
				// false (1 < 2). A gap of 2.5 becomes 2, so mode 0 returns true (2 < 2 fails) and
				// mode 1 returns false (2 <= 2). That means exactly 2 whole hours passes the hard
				// limit but still triggers the reminder.
				if (t==0) {
					if (hour < qfsj) {
						return false;
					}
				}else {
					if (hour <= qfsj) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Copies the sid of the current listing response onto the tapped entry, then passes the entry
	 * as the "flightTicketListingInternationalInfo" extra. The entry object itself is changed, so
	 * the row's data also carries the sid afterwards.
	 */
	private void toNextActivity(FlightTicketListingInternationalInfo flightTicketListingInternationalInfo2){
		Intent intent = new Intent(context,FlightTicketInternationalCabinListActivity.class);
		flightTicketListingInternationalInfo2.setSid(listingresponse.getSid());
		intent.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo2);
		context.startActivity(intent);
	}
	
	/**
	 * Must be called before updataFlis, which calls refreshTitleHbCount on this field without a
	 * null check.
	 */
	public void updateInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
	
	/**
	 * Replaces both the stored response and the row list, reports the new count, then refreshes
	 * the list. A null response clears the rows and reports 0. A response whose getWfhcjh is null
	 * also reports 0, and getCount treats it as empty.
	 */
	public void updataFlis(
			FlightTicketListingInternationalResponseInfo flightTicketListingInternationalResponseInfo) {
		this.listingresponse = flightTicketListingInternationalResponseInfo;
		if (flightTicketListingInternationalResponseInfo != null) {
			ticketListings = flightTicketListingInternationalResponseInfo.getWfhcjh();
			listingInterface.refreshTitleHbCount(ticketListings != null?ticketListings.size():0);
		}else {
			ticketListings = null;
			listingInterface.refreshTitleHbCount(0);
		}
		notifyDataSetChanged();
	}

	public FlightTicketListingInternationalResponseInfo getListingresponse() {
		return listingresponse;
	}

	/**
	 * Replaces only the response used for the sid in toNextActivity. The rows and the reported
	 * count stay unchanged until updataFlis runs.
	 */
	public void setListingresponse(
			FlightTicketListingInternationalResponseInfo listingresponse) {
		this.listingresponse = listingresponse;
	}

	
}

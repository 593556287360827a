/*
 * Builds the clickable consent sentence shown under a flight order form and tracks whether its
 * consent checkbox is ticked. refreshYdxzTvViewShow drives everything: it sets the checkbox,
 * writes the lead-in text, then appends linked titles in a fixed order (outbound luggage rules,
 * checked insurance notices, booking instructions, return luggage rules, the coupon insurance
 * notice and, for type FHZY, two agreement links) before the closing phrase. The private helpers
 * append spans to that same TextView, so they only make sense inside that sequence. Flight data is
 * read from the static CacheFlightCommonData.travelDataMap and flighttravle_type, which must be
 * filled before a refresh.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.YdxzSmActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.flight.activity.FlightLuggageRuleActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.bean.TicketBookInstructions;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Hosts the consent line; its three view fields are filled by xUtils injection in onCreateView, so
 * no other method may run before the view exists.
 */
public class CommonOrderEditYdxzFragment extends BaseFragment {
	/**
	 * Target of every append in this class; its content is rebuilt from scratch on each refresh,
	 * because setText at the start of the non-empty branch discards earlier spans.
	 */
	@ViewInject(R.id.commonordereditydxzfragment_layout_tv)
	TextView editydxzfragment_layout_tv;
	/**
	 * Consent checkbox image; the state it shows is mirrored in ischeckimg.
	 */
	@ViewInject(R.id.commonordereditydxzfragment_layout_checkimg)
	ImageView layout_checkimg;
	@ViewInject(R.id.commonordereditydxzfragment_layout_fhzyhytv)
	TextView fhzyhytv;
	/**
	 * Consent state read by callers through isCheckImg. It starts true, is set by refresh for any
	 * type other than FHZY and is flipped on each tap.
	 */
	private boolean ischeckimg = true;
	/**
	 * Per-refresh counters used by addInsranceText so that only one link per insurance category is
	 * added; refresh resets both to zero before iterating the insurance list.
	 */
	int hyIndex = 0,ywIndex =0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		View view = inflater.inflate(R.layout.commonordereditydxzfragment_layout, container, false);
		// Injection binds the @ViewInject fields to views in this layout; without it every later
		// view access in refresh would hit null.
		x.view().inject(this, view);
		return view;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Booking instruction entries turned into links by showSaleRule; when it is null at refresh
	 * time, no instruction links are added.
	 */
	List<TicketBookInstructions> instructionsList;

	public List<TicketBookInstructions> getInstructionsList() {
		return instructionsList;
	}

	public void setInstructionsList(List<TicketBookInstructions> instructionsList) {
		this.instructionsList = instructionsList;
	}

	/**
	 * Rebuilds the whole consent text. noticecolor is a color resource id, resolved through
	 * getResources in every span, and the lis parameter is not used in this body. An empty
	 * ydxzText hides the text view, but the checkbox listener is still installed below.
	 */
	public void refreshYdxzTvViewShow(String ydxzText,final String type, final int noticecolor
			, boolean ydxzCheck, List<CommonInsuranceTypeInfo> insuranceList, View.OnClickListener lis) {
		// For FHZY the checkbox keeps whatever state it already had, and ydxzCheck is ignored.
		if (!"FHZY".equals(type)) {
			if (ydxzCheck) {
				layout_checkimg.setImageResource(R.mipmap.dhc_radio_selected);
				ischeckimg = true;
			} else {
				layout_checkimg.setImageResource(R.mipmap.uncheck);
				ischeckimg = false;
			}
		}
		if(TextUtils.isEmpty(ydxzText)){
			editydxzfragment_layout_tv.setVisibility(View.GONE);
		}else{
			// Link labels are built up front, but each is only shown when a later branch appends
			// it.
			final String text = "《用户隐私协议》";
			final String text1 = "《旅客订票须知》";
			String fhText = "凤凰知音会员";
			SpannableString fhyd = new SpannableString(text);
			SpannableString spannableString = new SpannableString(text1);
			SpannableString fhString = new SpannableString(fhText);
			// FHZY swaps the default member label for the registration agreement title; the span
			// range below uses fhText.length(), so it tracks whichever label is chosen.
			if ("FHZY".equals(type)) {
				fhText = "《示例航空会员注册协议》";
				fhString = new SpannableString(fhText);
			}
			// Opens the member registration agreement in the in-app JS web page.
			ClickableSpan fhspan = new ClickableSpan() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View widget) {
					Intent intent = new Intent(getActivity(), JSWebActivity.class);
					intent.putExtra("name","示例航空会员注册协议");//协议
					intent.putExtra("url", "http://tmc.carrier.example/static/demo/provision/memberRegistration.html");
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(widget);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// Every span in this class draws without underline, in the caller's color, so
					// links are set apart by color alone.
					ds.setUnderlineText(false);
					ds.setColor(getResources().getColor(noticecolor));
				}
			};

			// Opens the notice screen titled with the user notice, passing the ydxz text from the
			// cached control response when one is cached; otherwise the screen receives no YDXZSM
			// extra.
			ClickableSpan yhspan = new ClickableSpan() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View widget) {
							Intent intent = new Intent(getActivity(), YdxzSmActivity.class);
							intent.putExtra("TITLE","用户须知");
					FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
					if(controlResponse!=null){
						intent.putExtra("YDXZSM", controlResponse.getYdxz());
					}
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(widget);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.setColor(getResources().getColor(noticecolor));
				}
			};

			// Opens the user privacy agreement in the in-app JS web page.
			ClickableSpan spansyhyd = new ClickableSpan() {//用户隐私协议
				@Override
				@SensorsDataInstrumented
				public void onClick(View widget) {
					Intent intent = new Intent(getActivity(), JSWebActivity.class);
					intent.putExtra("name","用户隐私协议");//协议
					intent.putExtra("url", "http://tmc.carrier.example/static/demo/provision/userPrivacy.html");
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(widget);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
					ds.setColor(getResources().getColor(noticecolor));
				}
			};
			// End index 8 equals the length of each of the two bracketed labels, so the span
			// covers the whole label.
			spannableString.setSpan(yhspan, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			fhString.setSpan(fhspan, 0, fhText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			fhyd.setSpan(spansyhyd, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			// Lead-in sentence; it ends with a space because the outbound luggage link is appended
			// directly, without the "、" separator the helpers add.
			editydxzfragment_layout_tv.setText("我已确认乘客信息，已认真阅读并同意遵守 ");
			// The outbound entry must be present in travelDataMap; the return entry is only
			// dereferenced later when flighttravle_type is 2.
			final FilghtTicketListingInfo listinfo = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo();
			final FlightTicketOrderCache backOrderCache = CacheFlightCommonData.travelDataMap.get(("BACK_FLIGHT_DATA"));
			String goluggageTitle = "";
			String gohkgsName = "";
			final String goLuggageUrl, backLuggageUrl;
			String goAirCode = "";//航空公司二字代码
			final SpannableString goLuggageText;
			SpannableString backLuggageText;
			// The airline code is two characters cut from the flight number: for "*AB123" the code
			// skips the star and takes "AB"; for "AB123" it takes the first two characters, "AB".
			if(StringUtils.isNotBlank(listinfo.getHbh())){
				if(listinfo.getHbh().contains("*")){
					goAirCode =listinfo.getHbh().substring(1, 3);
				}else{
					goAirCode =listinfo.getHbh().substring(0, 2);
				}
			}
			if(StringUtils.isNotBlank(goAirCode)) {
				// No luggage link is added unless the code resolves to a non-blank rules URL.
				goLuggageUrl = FlightCommonLogic.getHkgsLuggageInfoUrl(goAirCode);//根据去程的二字代码, 来获得行李运输总则
				if (StringUtils.isNotBlank(goLuggageUrl)) {
					gohkgsName = CacheFlightCityCompose.getInstance().getAirComp(goAirCode);//根据二字代码获取航司名称
					String hkgsNameF = FlightCommonLogic.getHkgsMcInfoUrl(goAirCode);//根据二字代码获取航司名称(F的)
					// Title prefers the name from the city cache and falls back to the second
					// lookup; for example, name "X" gives "《X行李运输总则》".
					if (StringUtils.isNotBlank(gohkgsName)) {
						goluggageTitle = "《" + gohkgsName + "行李运输总则" + "》";
						goLuggageText = new SpannableString(goluggageTitle);
					} else if (StringUtils.isNotBlank(hkgsNameF)) {
						goluggageTitle = "《" + hkgsNameF + "行李运输总则" + "》";
						goLuggageText = new SpannableString(goluggageTitle);
					} else {
						goLuggageText = null;
					}
					// Copied into a final local so the anonymous span can capture it.
					final String hkgsNameS = gohkgsName;
					ClickableSpan goLuggagespan = new ClickableSpan() {//去程行李运输总则
						@Override
						@SensorsDataInstrumented
						public void onClick(View widget) {
							// A URL ending in .pdf is handed to the system with a VIEW intent; any
							// other URL opens the in-app luggage rule page, titled with the same
							// name preference as the link text.
							if(goLuggageUrl.endsWith(".pdf")) {
								Intent intent = new Intent();
								intent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri.parse(goLuggageUrl);
								intent.setData(content_url);
								startActivity(intent);
							}else{
								Intent intent = new Intent(getActivity(), FlightLuggageRuleActivity.class);
								if(StringUtils.isNotBlank(hkgsNameS)) {
									intent.putExtra("title",hkgsNameS+"行李运输总则");
								}else{
									intent.putExtra("title",hkgsNameF+"行李运输总则");
								}
								intent.putExtra("url", goLuggageUrl);
								startActivity(intent);
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(widget);
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							super.updateDrawState(ds);
							ds.setUnderlineText(false);
							ds.setColor(getResources().getColor(noticecolor));
						}
					};
					// The span and text are only applied when a title was built, which is also the
					// only case where goLuggageText was given a string.
					if (StringUtils.isNotBlank(goluggageTitle)) {
						goLuggageText.setSpan(goLuggagespan, 0, goluggageTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						editydxzfragment_layout_tv.append(goLuggageText);
					}
				}
			}
//-------	保险信息提示	----------
			hyIndex = 0;
			// Reset before each pass so counts from an earlier refresh do not suppress links.
			ywIndex = 0;
			if (insuranceList != null) {
				for (CommonInsuranceTypeInfo info : insuranceList) {
					// Only insurance items the user has checked get a notice link.
					if (info.ischecked()) {
						addInsranceText(info,noticecolor);
					}
				}
			}

			//-------------添加订票说明信息
			showSaleRule(noticecolor);

			// Return-leg rules are only considered when flighttravle_type is 2; backOrderCache
			// must then be in the map.
			if (CacheFlightCommonData.flighttravle_type == 2) {//回程行李运输总则
				FilghtTicketListingInfo backTicketListingInfo = backOrderCache.getCachelistinfo();
				String backLuggageTitle = "";
				String backAirCode = "";
				// Same two-character code extraction as the outbound leg, applied to the return
				// flight number.
				if(StringUtils.isNotBlank(backTicketListingInfo.getHbh())){
					if(backTicketListingInfo.getHbh().contains("*")){
						backAirCode =backTicketListingInfo.getHbh().substring(1, 3);
					}else{
						backAirCode =backTicketListingInfo.getHbh().substring(0, 2);
					}
				}
				if(StringUtils.isNotBlank(backAirCode)) {
					backLuggageUrl = FlightCommonLogic.getHkgsLuggageInfoUrl(backAirCode);
					if (StringUtils.isNotBlank(backLuggageUrl)) {
						String hkgsName = CacheFlightCityCompose.getInstance().getAirComp(backAirCode);
						String hkgsNameF = FlightCommonLogic.getHkgsMcInfoUrl(backAirCode);//根据二字代码获取航司名称(F的)
						// Both title branches require the return code to differ from the outbound
						// code, so when both legs fly the same airline, for example "AB" and "AB",
						// only the outbound link is shown.
						if (StringUtils.isNotBlank(hkgsName) && !backAirCode.equals(goAirCode)) {
							backLuggageTitle = "《" + hkgsName + "行李运输总则" + "》";
							backLuggageText = new SpannableString(backLuggageTitle);
						} else if (StringUtils.isNotBlank(hkgsNameF) && !backAirCode.equals(goAirCode) ) {
							backLuggageTitle = "《" + hkgsNameF + "行李运输总则" + "》";
							backLuggageText = new SpannableString(backLuggageTitle);
						}else{
							backLuggageText = null;
						}
						final String backluggageUrl = backLuggageUrl;
						// Click title uses the cache name when present, else the second lookup,
						// matching the link text.
						final String hkgsName_back = StringUtils.isNotBlank(hkgsName) ? hkgsName : hkgsNameF;
						ClickableSpan backluggageUrlSpan = new ClickableSpan() {//回程行李运输总则
							@Override
							@SensorsDataInstrumented
							public void onClick(View widget) {
								// Same .pdf versus in-app page split as the outbound luggage link.
								if(backluggageUrl.endsWith(".pdf")) {
									Intent intent = new Intent();
									intent.setAction("android.intent.action.VIEW");
									Uri content_url = Uri.parse(backluggageUrl);
									intent.setData(content_url);
									startActivity(intent);
								}else{
									Intent intent = new Intent(getActivity(), FlightLuggageRuleActivity.class);
									intent.putExtra("title",hkgsName_back+"行李运输总则");
									intent.putExtra("url", backluggageUrl);
									startActivity(intent);
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(widget);
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								super.updateDrawState(ds);
								ds.setUnderlineText(false);
								ds.setColor(getResources().getColor(noticecolor));
							}
						};

						// Applied only when a return title was built; setSpan failures are logged
						// and the text is still appended.
						if (StringUtils.isNotBlank(backLuggageTitle)) {
							try {
								backLuggageText.setSpan(backluggageUrlSpan, 0, backLuggageTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							}catch (Exception e){
								Log.e("---Exception-","" +e.toString());
							}
							editydxzfragment_layout_tv.append(backLuggageText);
						}
					}
				}
			}

			// The coupon insurance notice comes after the luggage links so it sits next to the
			// closing phrase.
			addCouponInsanceInfo(noticecolor);

			// Agreement links for FHZY are appended with their own separators, since they do not
			// go through addSpan.
			if("FHZY".equals(type)){//显示会员注册协议与用户隐私协议
				editydxzfragment_layout_tv.append("、");
				editydxzfragment_layout_tv.append(fhString);
				editydxzfragment_layout_tv.append("、");
				editydxzfragment_layout_tv.append(fhyd);
			}
			editydxzfragment_layout_tv.append(" 及退改签规定。");
			// Required for ClickableSpan taps to be delivered; without it the spans render in
			// color but do nothing when pressed.
			editydxzfragment_layout_tv.setMovementMethod(LinkMovementMethod.getInstance());
		}
		// A new listener replaces the previous one on each refresh, so repeated refreshes do not
		// stack toggles.
		layout_checkimg.setOnClickListener(new View.OnClickListener(){

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CommonOrderEditYdxzFragment.class);
				// Flips the stored state first, so the image and isCheckImg always agree.
				ischeckimg = !ischeckimg;
				layout_checkimg.setImageResource(ischeckimg?R.mipmap.dhc_radio_selected:R.mipmap.uncheck);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

	}

	/**
	 * Appends one link per instruction, in list order, using its name as the label and its website
	 * as the target.
	 */
	private void showSaleRule(int noticecolor){
		if(instructionsList!=null){
			for (TicketBookInstructions ticketBookInstructions : instructionsList) {
				addSpan(ticketBookInstructions.getName(),ticketBookInstructions.getWebsite(),noticecolor);
			}
		}
	}


	/**
	 * Finds the delay insurance notice URL for the order. The outbound value is taken first; on a
	 * round trip a non-empty return value replaces it. The link is added only if the result is
	 * non-empty, which also covers a null lookup result.
	 */
	private void addCouponInsanceInfo(int noticecolor){
	 	FlightTicketOrderCache goOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		FlightTicketOrderCache  backOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		//-------------添加航延险说明信息
		String couponTbxz = getCacheInsance(goOrderCache.getCachedetailres());
		if(TextUtils.isEmpty(couponTbxz)){
			couponTbxz = "";
		}
		if(CacheFlightCommonData.flighttravle_type== 2){
			String backSm = getCacheInsance(backOrderCache.getCachedetailres());
			if(!TextUtils.isEmpty(backSm)){
				couponTbxz = backSm;
			}
		}
		if(!TextUtils.isEmpty(couponTbxz)){
			addSpan("《航延险投保须知》" , couponTbxz,noticecolor);
		}
	}

	/**
	 * Scans the cached coupon data for an entry with insurance type "0" and returns its insurance
	 * info, or "" when none matches. getSelcetIndex below zero means no coupon is chosen, so all
	 * entries are scanned; otherwise only the entry at that index is checked. A match in
	 * couponInfo overrides one found in activityCouponInfo.
	 */
	private String getCacheInsance(FlightTicketDetailResInfo cache){
		String couponTbxz = "";
		ActivityCouponInfo activityCouponInfo = cache.getActivityCouponInfo();
		CouponInfoBean couponInfo = cache.getCouponInfo();
		if(activityCouponInfo!=null){
			List<ActiceCouponInfosBean> packageAcitvityList = activityCouponInfo.getActicePackageCouponInfos();
			int cofindex = cache.getSelcetIndex();
			// An index past the end of the list skips the lookup; for example, index 3 with a list
			// of size 2 leaves the activity result empty.
			if(packageAcitvityList!=null&&packageAcitvityList.size()>0&&packageAcitvityList.size()>cofindex){
				// With nothing selected, the first package entry of type "0" wins.
				if(cofindex<0) {//未选中一个券
					for (ActiceCouponInfosBean info : packageAcitvityList) {
						String insuranceInfo = info.getInsuranceInfo();
						String insuranceType = info.getInsuranceType();
						if(!TextUtils.isEmpty(insuranceType)&&insuranceType.equals("0")){
							couponTbxz = insuranceInfo;
							break;
						}
					}
				}else{
					//选中了一个券
					ActiceCouponInfosBean infosBean = packageAcitvityList.get(cofindex);
					String insuranceType = infosBean.getInsuranceType();
					String insuranceInfo = infosBean.getInsuranceInfo();
					if(!TextUtils.isEmpty(insuranceType)&&insuranceType.equals("0")){
						couponTbxz = insuranceInfo;
					}
				}
			}
		}
		if(couponInfo!=null){
			List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfo.getCouponCombinationList();
			if(couponCombinationList!=null&&couponCombinationList.size()>0){
				int c2index = cache.getSelcetIndex();
				// Negative indexes pass this check and are handled by the full scan below; any
				// index at or past the size skips the lookup.
				if(c2index<couponCombinationList.size()){
					if(c2index<0){
						// The break only leaves the inner coupon loop, so each combination is
						// still visited and a match in a later combination replaces an earlier
						// one.
						for (CouponInfoBean.CouponCombinationListBean couponCombinationListBean : couponCombinationList) {
							List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationListBean.getCouponList();
							if(couponList!=null){
								for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : couponList) {
									String insuranceInfo = couponListBean.getInsuranceInfo();
									String insuranceType = couponListBean.getInsuranceType();
									if(!TextUtils.isEmpty(insuranceType)&&insuranceType.equals("0")){
										couponTbxz = insuranceInfo;
										break;
									}
								}
							}
						}
					}else{//已选中券
						// Looks only inside the chosen combination, taking its first type "0"
						// coupon.
						CouponInfoBean.CouponCombinationListBean couponCombinationListBean = couponCombinationList.get(c2index);
						List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponList = couponCombinationListBean.getCouponList();
						if(couponList!=null){
							for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : couponList) {
								String insuranceInfo = couponListBean.getInsuranceInfo();
								String insuranceType = couponListBean.getInsuranceType();
								if(!TextUtils.isEmpty(insuranceType)&&insuranceType.equals("0")){
									couponTbxz = insuranceInfo;
									break;
								}
							}
						}
					}
				}
			}
		}
		return couponTbxz;
	}
	/**
	 * 如果包含也是南航的,则显示
	 */
	private void showNanInfo(int noticecolor){
		boolean showLayout = false;
		// flighttravle_type 2 checks both legs and 1 checks only the outbound leg; any other value
		// adds nothing.
		if(CacheFlightCommonData.flighttravle_type== 2){
			FlightTicketOrderCache goOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
			FlightTicketOrderCache  backOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
			CacheFlightCityCompose compose = new CacheFlightCityCompose();
			FilghtTicketListingInfo goTicketInfo = goOrderCache.getCachelistinfo();
			FilghtTicketListingInfo backTicketInfo = backOrderCache.getCachelistinfo();
			String goHbh = goTicketInfo.getHkgs();
			String backhbh = backTicketInfo.getHkgs();
			String goairName = compose.getAirComp(goHbh);
			Log.e("--name---",""+goairName);
			if(goairName!=null&&goairName.equals("南航")){
				showLayout = true;
			}
			String backairName = compose.getAirComp(backhbh);
			if(backairName!=null&&backairName.equals("南航")){
				showLayout = true;
			}
		}else if(CacheFlightCommonData.flighttravle_type== 1) {
			FilghtTicketListingInfo goTicketInfo = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo();
			String goHbh = goTicketInfo.getHkgs();
			String goairName = new CacheFlightCityCompose().getAirComp(goHbh);
			Log.e("--name---",""+goairName);
			if(goairName!=null&&goairName.equals("南航")){
				showLayout = true;
			}
		}
		if(showLayout){
			addSpan("《南航锂电池运输规定》","http://www.csair.com/cn/tourguide/booking/orders/order/lkxlzldcdyxgd/",noticecolor);
			addSpan("《南航旅客乘机健康指南》","http://www.csair.com/newh5/cn/tourguide/booking/orders/order/HealthGuide/",noticecolor);
			addSpan("《禁止携带危险品公告》","http://tmc.carrier.example/updownload/asms/upload/20190612/mhjywpml.pdf",noticecolor);
			addSpan("《退改收费标准》","http://tmc.carrier.example/updownload/asms/upload/20190612/tgsfbz.pdf",noticecolor);

		}
	}

	/**
	 * Appends one "、"-prefixed link whose whole label opens baoxianURL: a .pdf through the system
	 * viewer, anything else in WebActivity.
	 */
	private void addSpan(String ydxzText,final String baoxianURL, int noticecolor){
		final String text = ydxzText;
		SpannableString spannableString = new SpannableString(text);
		ClickableSpan span = new ClickableSpan() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View widget) {
				if(baoxianURL.endsWith(".pdf")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(baoxianURL);
					intent.setData(content_url);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), WebActivity.class);
					intent.putExtra("url", baoxianURL);
					// The page title is the label without its book-title brackets, so "《X》"
					// becomes "X".
					String titlename = text;
					if(titlename.contains("《")){
						titlename = titlename.replace("《","");
					}
					if(titlename.contains("》")){
						titlename = titlename.replace("》","");
					}
					intent.putExtra("name", titlename);
					startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(getResources().getColor(noticecolor));
			}
		};
		// Span covers the full label, so any part of it is clickable.
		spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		editydxzfragment_layout_tv.append("、");
		editydxzfragment_layout_tv.append(spannableString);
	}

	/**
	 * Appends the purchase notice link for one checked insurance item. Names containing either
	 * category keyword collapse to that short title, and only the first item per category produces
	 * a link; for example, with two checked items whose names contain "航意险", hyIndex goes to 1 and
	 * a link is added, then to 2 and the second returns early.
	 */
	private void addInsranceText(CommonInsuranceTypeInfo info,int noticecolor){
		String title = info.getBxmc();
		if(title.contains("航意险")){
			title = "航意险";
			hyIndex++;
			if(hyIndex>=2){
				return;
			}
		}else if(title.contains("延误险")){
			title = "延误险";
			ywIndex++;
			if(ywIndex>=2){
				return;
			}
		}
		String infoText = "《"+title+"购买须知》";
		// For djbx "CPPT", a non-blank tbxz_mc replaces the generated "《title购买须知》" label.
		if("CPPT".equals(info.getDjbx())){
			if(StringUtils.isNotBlank(info.getTbxz_mc())){
				infoText = info.getTbxz_mc();
			}
		}
		final String text = infoText;
		SpannableString spannableString = new SpannableString(text);

		ClickableSpan span = new ClickableSpan() {
			@Override
			@SensorsDataInstrumented
			public void onClick(@NonNull View widget) {
				Log.e("---onClick----","--------");
				// The notice URL is read from info at click time, not when the link is built.
				String tbxz = info.getTbxz();
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", tbxz);
				intent.putExtra("name", "保险详情");
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(widget);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(getResources().getColor(noticecolor));
			}
		};
		spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		editydxzfragment_layout_tv.append("、");
		editydxzfragment_layout_tv.append(spannableString);
	}

	/**
	 * Reports the consent checkbox state as last set by refresh or by a tap.
	 */
	public boolean isCheckImg() {
		return ischeckimg;
	}
}

package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.VipIdInfo;
import cn.fenritor.android.member.request.fhzyMileageRequest;
import cn.fenritor.android.member.response.FhzyMileageResponse;

import com.welvilio.agent.android.engine.external.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

	/**
	 * Read once when the adapter is created, and used as the request type for the mileage lookup.
	 */
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");

	private Activity context;

	private List<FlightDetailParentGroudList> parentgrouplist;

	private FilghtTicketListingInfo fightticketinfo;

	// 返回二级列表中组的项的个数
	@Override
	public int getGroupCount() {
		// A null group list shows as an empty list.
		return parentgrouplist == null ? 0 : parentgrouplist.size();
	}

	// 返回二级列表的子列表的项的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group must have a non-null child list. Only a null group list is guarded here.
		return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition)
				.getChildlistinfo().size();
	}
	/**
	 * Groups whose coupon info has a product use view type 1. All other groups, and null groups,
	 * use type 0.
	 */
	@Override
	public int getGroupType(int groupPosition) {
		FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
		if (flightDetailParentGroudList!=null) {
			FlightTicketDetailResInfo ticketDetailResInfo = flightDetailParentGroudList.getGroupinfo();
			CouponInfoBean couponInfo = ticketDetailResInfo.getCouponInfo();
			if (couponInfo!=null && couponInfo.isHasProduct()) { // 有券产品的组返回类型1
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Collects the notices to show: the violation notice, only when the ticket breaks a rule and
	 * violation marks are on, then the booking and special notes. If there are notices the user
	 * must confirm them before the booking goes on. Cancel drops the booking. If there are none it
	 * goes on at once.
	 */
	private void cancleScheduleLowPrice(FlightTicketDetailResInfo flightTicketDetailResInfo, int selectPosition) {
		List<FlightDialogNoticeInfo> noticeInfos = new ArrayList<>();
		FlightDialogNoticeInfo noticeInfo;
		if (flightTicketDetailResInfo.booleanIsWeiBei() &&
				CacheB2GData.booleanIsShowWeiImg()) {
			noticeInfo = new FlightDialogNoticeInfo();
			noticeInfo.setTitle("违背事项:");
			noticeInfo.setContent(flightTicketDetailResInfo.getWeiBeiItemsExplain());
			noticeInfos.add(noticeInfo);
		}
		addnoticeinfoData(noticeInfos,selectPosition, flightTicketDetailResInfo);
		if (!noticeInfos.isEmpty()) { // 不为空弹Dilog
			FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeInfos, new FlightNoticeDialogInterface() {
				@Override
				public void confirm() {
					saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
				}

				@Override
				public void cancel() {

				}
			});
		}else{
			saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
		}
	}



	private void addnoticeinfoData(List<FlightDialogNoticeInfo> dialoglist,int selcetIndex, FlightTicketDetailResInfo flightTicketDetailResInfo) {
		// The selected index is stored on the ticket here, before saveFlightDataAndDoNext runs,
		// because saveCouponData reads it back to pick the coupon combination.
		flightTicketDetailResInfo.setSelcetIndex(selcetIndex);
		FlightDialogNoticeInfo noticeInfo;



		// Empty or null notes add no entry, so a ticket with no notes and no violation skips the
		// dialog.
		if (!TextUtils.isEmpty(flightTicketDetailResInfo.getYdsm() )) {
			noticeInfo = new FlightDialogNoticeInfo();
			noticeInfo.setTitle("预订说明:");
			noticeInfo.setContent(flightTicketDetailResInfo.getYdsm());
			dialoglist.add(noticeInfo);
		}

		if (!TextUtils.isEmpty(flightTicketDetailResInfo.getTssm())) {
			noticeInfo = new FlightDialogNoticeInfo();
			noticeInfo.setTitle("特殊说明:");
			noticeInfo.setContent(flightTicketDetailResInfo.getTssm());
			dialoglist.add(noticeInfo);
		}
	}

	public void saveFlightDataAndDoNext(final FilghtTicketListingInfo fightticketinfo2,
			final FlightTicketDetailResInfo flightTicketDetailResInfo) {
		Log.e("-saveFlightDataAnd","-----");

		// 保存优惠券
		saveCouponData(flightTicketDetailResInfo);
		saveActiveCoupon(flightTicketDetailResInfo);

		final FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
		flightTicketOrderCache.setCachelistinfo(fightticketinfo2);
		flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
		final boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
		// flighttravle_type 1 is one-way and 2 is round trip. Any other value books nothing.
		if (1 == CacheFlightCommonData.flighttravle_type) {// 单程
			doBookVery(fightticketinfo2,flightTicketDetailResInfo, new ResultImpl() {

				@Override
				public void onResult(boolean result) {
					if (result) {
						if (!FlightCommonLogic.isAllowSingleFlight(fightticketinfo2)) {
							ToastUtils.Toast_Long_default("当前航班离起飞时间已不足2小时，请谨慎预订！");
						}
						// 无会员
						if (CacheData.memberInfoList == null && CacheData.memberInfo ==null) {
							CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
							CacheFlightB2GData.goweibei = booleanIsWeiBei;
							doCheckOpenDialog(flightTicketDetailResInfo, 0);
						}else {
							// 有会员
							// 判断会员积分有没有规则，有的话给规则使用
							fhzyMileageRequest request = new fhzyMileageRequest();
							// The sid is picked by carrier: zhsid when the carrier code is "ZH",
							// nzhsid for any other carrier, and the plain sid when the matching
							// one is blank.
							if (StringUtils.isNotBlank(fightticketinfo2.getZhsid())&&"ZH".equals(fightticketinfo2.getHkgs())) {
								request.setSid(fightticketinfo2.getZhsid());
							}else if (StringUtils.isNotBlank(fightticketinfo2.getNzhsid())&& !"ZH".equals(fightticketinfo2.getHkgs())) {
								request.setSid(fightticketinfo2.getNzhsid());
							}else {
								request.setSid( fightticketinfo2.getSid());
							}
							request.setArriveCity(fightticketinfo2.getDdjc());
							request.setDepartCity(fightticketinfo2.getCfjc());
							request.setFlightType("D");
							request.setFlightNo(fightticketinfo2.getHbh());
							List<VipIdInfo> vipIdInfos = new ArrayList<VipIdInfo>();
							// The member list wins over the single member. When both exist, only
							// the list's ids are sent.
							if (CacheData.memberInfoList!= null) {
								for (FhzyMemberInfo memberInfo:CacheData.memberInfoList) {
									VipIdInfo idInfo = new VipIdInfo();
									idInfo.setVipId(memberInfo.getFhzyId());
									vipIdInfos.add(idInfo);
								}
							}else if(CacheData.memberInfo!=null){
								VipIdInfo idInfo = new VipIdInfo();
								idInfo.setVipId(CacheData.memberInfo.getFhzyId());
								vipIdInfos.add(idInfo);
							}
							// With no member ids, vipidjh is left unset instead of sent as an
							// empty list.
							if (vipIdInfos.size()>0) {
								request.setVipidjh(vipIdInfos);
							}
							ProgressDialog dialog = new ProgressDialog(context, true, true);
							dialog.startNetWork(new RequestForJson(apptraveltype).getmileage(request.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public String onSuccess(String result) {
											FhzyMileageResponse fhzyMileageResponse = PraseUtils.parseJson(result,FhzyMileageResponse.class);
											if (fhzyMileageResponse.isSuccess()) {
												// If the call succeeds but has no cabin rule,
												// nothing is cached and the flow does not continue.
												// Only a failed response or a present rule moves the
												// booking on.
												if (fhzyMileageResponse.getCabinRule()!= null) {
													CacheData.memberRule=fhzyMileageResponse.getCabinRule();//设置积分规则
													flightTicketOrderCache.getCachelistinfo().setMemberRule(fhzyMileageResponse.getCabinRule());
													CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
													CacheFlightB2GData.goweibei = booleanIsWeiBei;
													doCheckOpenDialog(flightTicketDetailResInfo, 0);
												}
											}else {
												CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
												CacheFlightB2GData.goweibei = booleanIsWeiBei;
												doCheckOpenDialog(flightTicketDetailResInfo, 0);
											}


											return null;
										}
										// A network failure ends the booking here: the leg is not
										// cached and no next screen opens.
										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog d) {
											
										}
									});
						}

					}
				}
			});
		}else if (2 == CacheFlightCommonData.flighttravle_type) {// 往返
			// Outbound leg of a round trip: booking goes through the one-way path, is cached under
			// GO_FLIGHT_DATA, and then opens the flight list again so the return leg can be
			// picked, instead of moving on to the order.
			if (1 == CacheFlightCommonData.getSearchTravle()) {// 单程进入往返，第一程相当于单程数据，缓存在GO；
				doBookVery(fightticketinfo2,flightTicketDetailResInfo, new ResultImpl() {
					
					@Override
					public void onResult(boolean result) {
						if (result) {
							if (!FlightCommonLogic.isAllowSingleFlight(fightticketinfo2)) {
								ToastUtils.Toast_Long_default("当前航班离起飞时间已不足2小时，请谨慎预订！");
							}
							// 无会员跳转到航班列表
							if (CacheData.memberInfoList == null && CacheData.memberInfo ==null) {
								CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
								CacheFlightB2GData.goweibei = booleanIsWeiBei;
								Intent intent = new Intent(context, FlightTicketListingActivity.class);
								context.startActivity(intent);
							}else {
								// 有会员
								// 判断会员积分有没有规则，有的话给规则使用
								fhzyMileageRequest request = new fhzyMileageRequest();
								if (StringUtils.isNotBlank(fightticketinfo2.getZhsid())&&"ZH".equals(fightticketinfo2.getHkgs())) {
									request.setSid(fightticketinfo2.getZhsid());
								}else if (StringUtils.isNotBlank(fightticketinfo2.getNzhsid())&& !"ZH".equals(fightticketinfo2.getHkgs())) {
									request.setSid(fightticketinfo2.getNzhsid());
								}else {
									request.setSid( fightticketinfo2.getSid());
								}
								request.setArriveCity(fightticketinfo2.getDdjc());
								request.setDepartCity(fightticketinfo2.getCfjc());
								request.setFlightType("D");
								request.setFlightNo(fightticketinfo2.getHbh());
								List<VipIdInfo> vipIdInfos = new ArrayList<VipIdInfo>();
								if (CacheData.memberInfoList!= null) {
									for (FhzyMemberInfo memberInfo:CacheData.memberInfoList) {
										VipIdInfo idInfo = new VipIdInfo();
										idInfo.setVipId(memberInfo.getFhzyId());
										vipIdInfos.add(idInfo);
									}
								}else if(CacheData.memberInfo!=null){
									VipIdInfo idInfo = new VipIdInfo();
									idInfo.setVipId(CacheData.memberInfo.getFhzyId());
									vipIdInfos.add(idInfo);
								}
								if (vipIdInfos.size()>0) {
									request.setVipidjh(vipIdInfos);
								}
								ProgressDialog dialog = new ProgressDialog(context, true, true);
								dialog.startNetWork(new RequestForJson(apptraveltype).getmileage(request.toXML()),
										new ProgressDialog.HpptRequestCallBackImpl() {

											@Override
											public String onSuccess(String result) {
												FhzyMileageResponse fhzyMileageResponse = PraseUtils.parseJson(result,FhzyMileageResponse.class);
												if (fhzyMileageResponse.isSuccess()) {
													// If the call succeeds but has no cabin rule,
													// nothing is cached and the flow goes no further.
													// Only a failed response or a present rule opens the
													// flight list.
													if (fhzyMileageResponse.getCabinRule()!= null) {
														CacheData.memberRule=fhzyMileageResponse.getCabinRule();//设置积分规则
														flightTicketOrderCache.getCachelistinfo().setMemberRule(fhzyMileageResponse.getCabinRule());
														CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
														CacheFlightB2GData.goweibei = booleanIsWeiBei;
														Intent intent = new Intent(context, FlightTicketListingActivity.class);
														context.startActivity(intent);
													}
												}else {
													CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
													CacheFlightB2GData.goweibei = booleanIsWeiBei;
													Intent intent = new Intent(context, FlightTicketListingActivity.class);
													context.startActivity(intent);
												}
												
												
												return null;
											}
											// A network failure ends the booking here: the leg is
											// not cached and the flight list does not open.
											@Override
											public void onFailure(HttpException error, String msg, ProgressDialog d) {
												
											}
										});
							}
						}
					}
				});
			}else { // 往返返程，缓存在BACK；
				// Return leg of a round trip: stored under BACK_FLIGHT_DATA with its own violation
				// flag, backweibei, so the outbound entry under GO_FLIGHT_DATA is left as it is.
				doBookVery(fightticketinfo2,flightTicketDetailResInfo, new ResultImpl() {

					@Override
					public void onResult(boolean result) {
						if (result) {
							if (!FlightCommonLogic.isAllowBackHaulFlight(fightticketinfo2)) {
								ToastUtils.Toast_Long_default("当前航班离起飞时间已不足2小时，请谨慎预订！");
							}
							CacheFlightCommonData.travelDataMap.put("BACK_FLIGHT_DATA", flightTicketOrderCache);
							CacheFlightB2GData.backweibei = booleanIsWeiBei;
							doCheckOpenDialog(flightTicketDetailResInfo, 0);
						}
					}
				});
			}
		}
	}

	/**
	 * 选择优惠券，保存数据
	 * @param flightTicketDetailResInfo
	 */
	private void saveCouponData(FlightTicketDetailResInfo flightTicketDetailResInfo) {
		CouponInfoBean couponInfo = flightTicketDetailResInfo.getCouponInfo();
		int selcetIndex = flightTicketDetailResInfo.getSelcetIndex();
		// An index of -1 means no combination was chosen and clears the coupon list. An index past
		// the end of the list, or a null list, leaves the earlier cached values as they are.
		if (couponInfo != null && selcetIndex!=-1) {
			List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = couponInfo.getCouponCombinationList();
			if (couponCombinationList != null) {
				if (selcetIndex < couponCombinationList.size()){
					CouponInfoBean.CouponCombinationListBean couponCombinationListBean = couponCombinationList.get(selcetIndex);
					List<CouponInfoBean.CouponCombinationListBean.CouponListBean> couponListBeanList = couponCombinationListBean.getCouponList();
					if (couponListBeanList != null) {
						List<CouponChangeBean> couponChangeBeanList = new ArrayList<CouponChangeBean>();
						for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : couponListBeanList) {
							String couponId = couponListBean.getCouponId();
							String couponName = couponListBean.getCouponName();
							String detailH5Url = couponListBean.getDetailH5Url();
							String couponNum = couponListBean.getCouponNum();
							CouponChangeBean couponChangeBean = new CouponChangeBean(couponId, couponName, couponNum, detailH5Url);
							couponChangeBean.setCoupon_package_name(couponListBean.getCouponName());
							couponChangeBeanList.add(couponChangeBean);
						}
						CacheFlightCommonData.selectIndex = selcetIndex;
						// couponFlg: 0 means a coupon combination, 1 means an activity coupon, -1
						// means neither. saveActiveCoupon runs after this, so an activity coupon
						// sets it to 1 over this 0.
						CacheFlightCommonData.couponFlg = 0;// 券类型
						CacheFlightCommonData.newBeanList = couponChangeBeanList;
					}
				}
			}
		} else {
			CacheFlightCommonData.newBeanList = null;
		}
	}

	/**
	 * 选择活动券，保存数据
	 * @param flightTicketDetailResInfo
	 */
	private void saveActiveCoupon(FlightTicketDetailResInfo flightTicketDetailResInfo) {
		ActivityCouponInfo activityCoupon  = flightTicketDetailResInfo.getActivityCouponInfo();
		if (activityCoupon != null) {
			CacheFlightCommonData.newActCouponInfo = activityCoupon;
			CacheFlightCommonData.couponFlg = 1;
		} else {
			CacheFlightCommonData.newActCouponInfo = null;
			// couponFlg is reset to -1 only when the ticket also has no coupon info. Otherwise the
			// value set by saveCouponData stays.
			if (flightTicketDetailResInfo.getCouponInfo() == null) {
				CacheFlightCommonData.couponFlg = -1;
			}
		}
	}

	private void forward(FlightTicketDetailResInfo flightTicketDetailResInfo) {
		Log.e("---forward---",""+flightTicketDetailResInfo.getSelcetIndex());
		if (CacheFlightCommonData.isEndorse) {//改签 跳订单改签信息页面
			Intent intent = new Intent(context, FlightOrderEndorseConfirmActivity.class);
			context.startActivity(intent);
		}else {
			// flight_type 0 opens order entry. flight_type 1 sends the cached legs back to an
			// order edit screen already running: GO first, then BACK only for round-trip searches.
			// It then closes this screen and the edit activities, and clears the search caches.
			if (CacheFlightCommonData.flight_type == 0) {
				Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
				context.startActivity(intent);
			} else if (CacheFlightCommonData.flight_type == 1) {
				ArrayList<FlightTicketOrderCache> caches = new ArrayList<FlightTicketOrderCache>();
				caches.add(CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA"));
				if (CacheFlightCommonData.getSearchTravle() == 2) {
					caches.add(CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA"));
				}
				// The legs must be handed over before clearn_data runs, since the clearing that
				// follows would drop the travelDataMap entries read here.
				CacheFlightCommonData.setOrderHbListCaches(caches);
				context.finish();
				VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
			}
		}

	}
}

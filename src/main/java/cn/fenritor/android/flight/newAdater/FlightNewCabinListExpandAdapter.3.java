package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.CommonWhiteListCheckActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.utils.Dhc_poplb;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements OnClickListener {
	private final FlightTicketCabinListInter cabininter;
	private List<FlightDetailParentGroudList> parentgrouplist;
	private Activity context;
	private FilghtTicketListingInfo fightticketinfo;
	private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
	/**
	 * Read once when the adapter is built, so a later change to APPTRAVELTYPE is not seen by this
	 * instance. Only "B2C" changes behaviour below, by seeding the contact cache.
	 */
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");


	/**
	 * 校验当前机票是否为精准化销售产品
	 */
	private boolean checkIsAccurateSell(String productType) {
		// Only these three product codes count as precision-sale products. Any other value,
		// including null, gives false.
		return "CPS_JZYX_JG".equals(productType) || "CPS_JZYX_FW".equals(productType) || "CPS_JZYX_TGQ".equals(productType);
	}


	/**
	 * Attaches the booking decision to contentText so it runs on every tap, using the group data
	 * as it stands at tap time rather than at bind time.
	 */
	private void setDetailOrderOnclick(final TextView contentText, final FlightTicketDetailResInfo flightTicketDetailResInfo, final int groupPosition) {
		contentText.getText().toString();
		contentText.setOnClickListener(new OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				// Each click handler opens with onClickEventEnter and closes with trackViewOnClick
				// and onClickEventEnd, so both trackers see every tap. Any early return added
				// inside must still reach the two closing calls.
				MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
				// size() >= groupPosition + 1 means groupPosition is a valid index for a
				// non-negative position. For example, size 3 accepts positions 0 to 2. An
				// out-of-range position falls through to the plain whitelist path.
				if (null != parentgrouplist && parentgrouplist.size() >= groupPosition + 1) {
					FlightDetailParentGroudList data = parentgrouplist.get(groupPosition);
					if (data.getGroupinfo() != null && data.getGroupinfo().getCouponInfo() != null) {
						// The group is marked shown and published through the static Config
						// fields, which other screens read. That static state outlives this
						// adapter.
						parentgrouplist.get(groupPosition).setShow(true);
						Config.flightDetailParentGroudList = parentgrouplist.get(groupPosition);
						List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList();
						if (couponCombinationList != null && !couponCombinationList.isEmpty()) {
							// Marks the first combination as checked and clears every other one,
							// so the bundle list always opens with exactly one preselected entry.
							// A null or empty list is left as it is.
							for (int i = 0; i < couponCombinationList.size(); i++) {
								if (i == 0) {
									couponCombinationList.get(i).setCheck(true);
								} else {
									couponCombinationList.get(i).setCheck(false);
								}
							}
						}
						Config.combinationListzq = couponCombinationList;
						Log.d("位置Log", "当前价格:" + parentgrouplist.get(groupPosition).getGroupinfo().getXcdj());
						//如果只有一个礼包则直接预定
						if (parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList().size() == 1) {
							// With a single bundle the order goes ahead with no popup. The
							// location is forced to 0, group 0 is marked shown, and
							// canOrderFlightTicket receives 0 as the position, not groupPosition.
							Config.location = 0;
							parentgrouplist.get(0).setShow(true);
							notifyDataSetChanged();
							FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
							flightDetailParentGroudList.getChildlistinfo();
							FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
							canOrderFlightTicket(groupinfo, Config.location);
						} else {
							// The popup is built from the adapter field combinationListzq. The
							// list just prepared above is published only through
							// Config.combinationListzq.
							final Dhc_poplb dhc_poplb = Dhc_poplb.getInstance();
							//将数据设置进去
							dhc_poplb.init(context, combinationListzq, new
									OnClickListener() {
										@SensorsDataInstrumented
										@Override
										public void onClick(View view) {
											MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
											Log.d("礼包Log", "确认点击");
											// On confirm, every group is hidden and only group 0
											// is shown again before ordering. The order uses the
											// tapped group's info with location 0.
											for (int i = 0; i < parentgrouplist.size(); i++) {
												parentgrouplist.get(i).setShow(false);
											}
											Config.location = 0;
											parentgrouplist.get(0).setShow(true);
											notifyDataSetChanged();
											FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
											flightDetailParentGroudList.getChildlistinfo();
											FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
											canOrderFlightTicket(groupinfo, Config.location);
											dhc_poplb.disPop();
											SensorsDataAutoTrackHelper.trackViewOnClick(view);
											MethodInfo.onClickEventEnd();
										}
									}, new OnClickListener() {

										@SensorsDataInstrumented
										@Override
										public void onClick(View view) {
											MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
											Log.d("礼包Log", "取消点击");
											Config.location = 0;
											// Cancelling clears the published group, so code that
											// reads Config.flightDetailParentGroudList sees no
											// pending selection.
											Config.flightDetailParentGroudList = null;
											dhc_poplb.disPop();
											SensorsDataAutoTrackHelper.trackViewOnClick(view);
											MethodInfo.onClickEventEnd();
										}
									});
							//进行初始化
							dhc_poplb.initPop();
							//进行展示
							dhc_poplb.showPop();
						}
					} else {
						//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
						String bmdyz = flightTicketDetailResInfo.getBmdyz();
						if ("B2C".equals(apptraveltype)) {
							// In B2C mode an empty or null contact cache gets seeded. The VIP
							// contact at index 0 is added only for a logged-in member whose zt is
							// not "0". A list is always assigned, even an empty one, so
							// CacheData.Contacts is non-null after this step.
							if (null == CacheData.Contacts || CacheData.Contacts.isEmpty()) {
								ArrayList<Contact> contacts = new ArrayList<Contact>();
								if (CacheLoginMemberInfo.isLogin()) {
									if (!"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
										contacts.add(CacheData.getVipContact(0));
									}
								}
								CacheData.Contacts = contacts;
							}
						}
						// bmdyz "1" marks a whitelist-only product. The user must choose to book
						// anyway, verify on the whitelist screen, or close the dialog. Any other
						// value, including null, books directly.
						if ("1".equals(bmdyz)) {
							final CustomDialog dialog = new CustomDialog(context);
							View flightytvipdialogview = LayoutInflater.from(context).inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
							dialog.setContentView(flightytvipdialogview);
							TextView contenttext = (TextView) flightytvipdialogview.findViewById(R.id.custom_dialog_root_message);
							contenttext.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
							flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonone).setOnClickListener(new
																															 OnClickListener() {

																																 @SensorsDataInstrumented
																																 @Override
																																 public void onClick(View v) {
																																	 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																	 dialog.dismiss();
																																	 // Button one continues booking without verification,
																																	 // keeping the original groupPosition.
																																	 canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
																																	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																	 MethodInfo.onClickEventEnd();
																																 }
																															 });
							flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttontwo).setOnClickListener(new
																															 OnClickListener() {

																																 @SensorsDataInstrumented
																																 @Override
																																 public void onClick(View v) {
																																	 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																	 dialog.dismiss();
																																	 Intent intent = new Intent(context, CommonWhiteListCheckActivity.class);
																																	 intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
																																	 intent.putExtra("fightticketinfo", fightticketinfo);
																																	 // The contacts extra is the cache seeded above, so
																																	 // in B2C mode it is never null here.
																																	 intent.putExtra("contacts", CacheData.Contacts);
																																	 // Button two saves the selected ticket and position
																																	 // through cabininter before the whitelist check
																																	 // starts. The result for request code 300 can then
																																	 // resume booking for that selection.
																																	 cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, groupPosition);
																																	 context.startActivityForResult(intent, 300);
																																	 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																	 MethodInfo.onClickEventEnd();
																																 }
																															 });

							flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonthree).setOnClickListener(new
																															   OnClickListener() {

																																   @SensorsDataInstrumented
																																   @Override
																																   public void onClick(View v) {
																																	   MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																	   // Button three only closes the dialog; nothing is
																																	   // booked.
																																	   dialog.dismiss();
																																	   SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																	   MethodInfo.onClickEventEnd();
																																   }
																															   });
							dialog.showDialog();
						} else {
							canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
						}
					}

				} else {
					//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
					String bmdyz = flightTicketDetailResInfo.getBmdyz();
					if ("B2C".equals(apptraveltype)) {
						if (null == CacheData.Contacts || CacheData.Contacts.isEmpty()) {
							ArrayList<Contact> contacts = new ArrayList<Contact>();
							if (CacheLoginMemberInfo.isLogin()) {
								if (!"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
									contacts.add(CacheData.getVipContact(0));
								}
							}
							CacheData.Contacts = contacts;
						}
					}
					if ("1".equals(bmdyz)) {
						final CustomDialog dialog = new CustomDialog(context);
						View flightytvipdialogview = LayoutInflater.from(context).inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
						dialog.setContentView(flightytvipdialogview);
						TextView contenttext = (TextView) flightytvipdialogview.findViewById(R.id.custom_dialog_root_message);
						contenttext.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
						flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonone).setOnClickListener(new
																														 OnClickListener() {

																															 @SensorsDataInstrumented
																															 @Override
																															 public void onClick(View v) {
																																 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																 dialog.dismiss();
																																 canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
																																 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																 MethodInfo.onClickEventEnd();
																															 }
																														 });
						flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttontwo).setOnClickListener(new
																														 OnClickListener() {

																															 @SensorsDataInstrumented
																															 @Override
																															 public void onClick(View v) {
																																 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																 dialog.dismiss();
																																 Intent intent = new Intent(context, CommonWhiteListCheckActivity.class);
																																 intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
																																 intent.putExtra("fightticketinfo", fightticketinfo);
																																 intent.putExtra("contacts", CacheData.Contacts);
																																 cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, groupPosition);
																																 context.startActivityForResult(intent, 300);
																																 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																 MethodInfo.onClickEventEnd();
																															 }
																														 });

						flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonthree).setOnClickListener(new
																														   OnClickListener() {

																															   @SensorsDataInstrumented
																															   @Override
																															   public void onClick(View v) {
																																   MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																																   dialog.dismiss();
																																   SensorsDataAutoTrackHelper.trackViewOnClick(v);
																																   MethodInfo.onClickEventEnd();
																															   }
																														   });
						dialog.showDialog();
					} else {
						canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	/**
	 * Runs the same decision path as the click handler, but at once, for callers that already have
	 * the user's choice. Any change to one copy must be repeated in the other, since they are kept
	 * line for line alike.
	 */
	private void setDetailOrder(final TextView contentText, final FlightTicketDetailResInfo flightTicketDetailResInfo, final int groupPosition) {
		contentText.getText().toString();

		// Same bounds rule as the click path: an invalid position, or a null list, goes straight
		// to the whitelist flow with the passed ticket info.
		if (parentgrouplist != null && parentgrouplist.size() >= groupPosition + 1) {
			FlightDetailParentGroudList data = parentgrouplist.get(groupPosition);
			if (data.getGroupinfo() != null && data.getGroupinfo().getCouponInfo() != null) {
				parentgrouplist.get(groupPosition).setShow(true);
				Config.flightDetailParentGroudList = parentgrouplist.get(groupPosition);
				List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList();
				if (couponCombinationList != null && !couponCombinationList.isEmpty()) {
					for (int i = 0; i < couponCombinationList.size(); i++) {
						if (i == 0) {
							couponCombinationList.get(i).setCheck(true);
						} else {
							couponCombinationList.get(i).setCheck(false);
						}
					}
				}
				Config.combinationListzq = couponCombinationList;
				Log.d("位置Log", "当前价格:" + parentgrouplist.get(groupPosition).getGroupinfo().getXcdj());
				//如果只有一个礼包则直接预定
				if (parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList().size() == 1) {
					Config.location = 0;
					parentgrouplist.get(0).setShow(true);
					notifyDataSetChanged();
					FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
					flightDetailParentGroudList.getChildlistinfo();
					FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
					canOrderFlightTicket(groupinfo, Config.location);
				} else {
					final Dhc_poplb dhc_poplb = Dhc_poplb.getInstance();
					//将数据设置进去
					dhc_poplb.init(context, combinationListzq, new
							OnClickListener() {
								@SensorsDataInstrumented
								@Override
								public void onClick(View view) {
									MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log", "确认点击");
									// Confirm resets the shown flags so that only group 0 stays
									// shown before ordering.
									for (int i = 0; i < parentgrouplist.size(); i++) {
										parentgrouplist.get(i).setShow(false);
									}
									Config.location = 0;
									parentgrouplist.get(0).setShow(true);
									notifyDataSetChanged();
									FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
									flightDetailParentGroudList.getChildlistinfo();
									FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
									canOrderFlightTicket(groupinfo, Config.location);
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(view);
									MethodInfo.onClickEventEnd();
								}
							}, new OnClickListener() {

								@SensorsDataInstrumented
								@Override
								public void onClick(View view) {
									MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log", "取消点击");
									Config.location = 0;
									// Cancel clears the published group, the same as in the click
									// path.
									Config.flightDetailParentGroudList = null;
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(view);
									MethodInfo.onClickEventEnd();
								}
							});
					//进行初始化
					dhc_poplb.initPop();
					//进行展示
					dhc_poplb.showPop();
				}
			} else {
				//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
				String bmdyz = flightTicketDetailResInfo.getBmdyz();
				if ("B2C".equals(apptraveltype)) {
					// B2C contact seeding, identical to the click path. The VIP contact is added
					// only for a logged-in member whose zt is not "0".
					if (null == CacheData.Contacts || CacheData.Contacts.isEmpty()) {
						ArrayList<Contact> contacts = new ArrayList<Contact>();
						if (CacheLoginMemberInfo.isLogin()) {
							if (!"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
								contacts.add(CacheData.getVipContact(0));
							}
						}
						CacheData.Contacts = contacts;
					}
				}
				// Whitelist prompt for bmdyz "1". Every other value books directly.
				if ("1".equals(bmdyz)) {
					final CustomDialog dialog = new CustomDialog(context);
					View flightytvipdialogview = LayoutInflater.from(context).inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
					dialog.setContentView(flightytvipdialogview);
					TextView contenttext = (TextView) flightytvipdialogview.findViewById(R.id.custom_dialog_root_message);
					contenttext.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
					flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonone).setOnClickListener(new
																													 OnClickListener() {

																														 @SensorsDataInstrumented
																														 @Override
																														 public void onClick(View v) {
																															 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																															 dialog.dismiss();
																															 canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
																															 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																															 MethodInfo.onClickEventEnd();
																														 }
																													 });
					flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttontwo).setOnClickListener(new
																													 OnClickListener() {

																														 @SensorsDataInstrumented
																														 @Override
																														 public void onClick(View v) {
																															 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																															 dialog.dismiss();
																															 Intent intent = new Intent(context, CommonWhiteListCheckActivity.class);
																															 intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
																															 intent.putExtra("fightticketinfo", fightticketinfo);
																															 intent.putExtra("contacts", CacheData.Contacts);
																															 // The selection must be saved before
																															 // startActivityForResult so the code-300 result can
																															 // find it.
																															 cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, groupPosition);
																															 context.startActivityForResult(intent, 300);
																															 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																															 MethodInfo.onClickEventEnd();
																														 }
																													 });

					flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonthree).setOnClickListener(new
																													   OnClickListener() {

																														   @SensorsDataInstrumented
																														   @Override
																														   public void onClick(View v) {
																															   MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																															   dialog.dismiss();
																															   SensorsDataAutoTrackHelper.trackViewOnClick(v);
																															   MethodInfo.onClickEventEnd();
																														   }
																													   });
					dialog.showDialog();
				} else {
					canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
				}
			}

		} else {
			//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
			String bmdyz = flightTicketDetailResInfo.getBmdyz();
			if ("B2C".equals(apptraveltype)) {
				if (null == CacheData.Contacts || CacheData.Contacts.isEmpty()) {
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					if (CacheLoginMemberInfo.isLogin()) {
						if (!"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
							contacts.add(CacheData.getVipContact(0));
						}
					}
					CacheData.Contacts = contacts;
				}
			}
			if ("1".equals(bmdyz)) {
				final CustomDialog dialog = new CustomDialog(context);
				View flightytvipdialogview = LayoutInflater.from(context).inflate(R.layout.flightydyzbmd_custom_dialog_root_layout, null);
				dialog.setContentView(flightytvipdialogview);
				TextView contenttext = (TextView) flightytvipdialogview.findViewById(R.id.custom_dialog_root_message);
				contenttext.setText("此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！");
				flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonone).setOnClickListener(new
																												 OnClickListener() {

																													 @SensorsDataInstrumented
																													 @Override
																													 public void onClick(View v) {
																														 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																														 dialog.dismiss();
																														 canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
																														 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																														 MethodInfo.onClickEventEnd();
																													 }
																												 });
				flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttontwo).setOnClickListener(new
																												 OnClickListener() {

																													 @SensorsDataInstrumented
																													 @Override
																													 public void onClick(View v) {
																														 MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																														 dialog.dismiss();
																														 Intent intent = new Intent(context, CommonWhiteListCheckActivity.class);
																														 intent.putExtra("flightTicketDetailResInfo", flightTicketDetailResInfo);
																														 intent.putExtra("fightticketinfo", fightticketinfo);
																														 intent.putExtra("contacts", CacheData.Contacts);
																														 cabininter.setSaveOnclickFlightTicketDetail(flightTicketDetailResInfo, groupPosition);
																														 context.startActivityForResult(intent, 300);
																														 SensorsDataAutoTrackHelper.trackViewOnClick(v);
																														 MethodInfo.onClickEventEnd();
																													 }
																												 });

				flightytvipdialogview.findViewById(R.id.custom_dialog_root_buttonthree).setOnClickListener(new
																												   OnClickListener() {

																													   @SensorsDataInstrumented
																													   @Override
																													   public void onClick(View v) {
																														   MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																														   dialog.dismiss();
																														   SensorsDataAutoTrackHelper.trackViewOnClick(v);
																														   MethodInfo.onClickEventEnd();
																													   }
																												   });
				dialog.showDialog();
			} else {
				canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
			}
		}
	}

	/**
	 * Final gate before ordering. Control mode "2", together with searchType 1 and the flag from
	 * booleanIsShowWeiImg, shows the ticket-control dialog. Every other case moves on to the
	 * member login check with the given position.
	 */
	public void canOrderFlightTicket(FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition) {
		String gkfs = flightTicketDetailResInfo.getGkfs();
		if ("2".equals(gkfs) && CacheB2GData.searchType == 1 && CacheB2GData.booleanIsShowWeiImg()) {
			showTicketCotrolDialog(flightTicketDetailResInfo);
		} else {
			checkMemberLoginStatus(flightTicketDetailResInfo, groupPosition);
		}
	}

}

/*
 * Shows one flight's summary and its bookable cabins in two fragments, and loads the cabin list
 * from the server. initWidget runs initTopView first, which fills listinginfo from the intent, and
 * then attaches hbDetailFragment and cabinfragment. The first onResume refreshes the summary and,
 * when member data is cached, asks for mileage and cabin rules. Unless the activity is finishing,
 * every mileage reply or failure then leads to doMoreCabinRequest. That method fetches the cabins,
 * drops duplicates when changing a ticket, groups the rest into parentgrouplist and hands them to
 * cabinfragment. State is shared through listinginfo, cabinRule, tag and hbh, and through the
 * static CacheData and CacheFlightCommonData.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2centity.FlightCabinValidWhiteInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinListHbDetailFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewCabinListFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2crequest.FlightCabinValidWhiteListRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketDetailMoreShipRequest;
import cn.fenritor.android.flight.response.b2cresponse.FlightCabinValidWhiteListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.android.member.entity.VipIdInfo;
import cn.fenritor.android.member.request.fhzyMileageRequest;
import cn.fenritor.android.member.response.FhzyMileageResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value=R.layout.dhc_flight_ticketdetailactivity_layout)
public class FlightTicketCabinListActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	@ViewInject(value = R.id.flight_ticketdetail_cabinlayout)
	LinearLayout cabinlayout;
	@ViewInject(value = R.id.flight_ticketdetail_activity_topview)
	TopView topview;
	@ViewInject(value=R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout;
	/**
	 * Set in initTopView: when tag is 0 it is deserialized from the "ticketListingInfo" extra,
	 * otherwise it is a new object holding only the flight number from "cpbh". The sids, carrier
	 * code and coupon flag used by both requests are read from it.
	 */
	private FilghtTicketListingInfo listinginfo;
	/**
	 * Rebuilt from scratch by FlightCommonLogic.initFlightCabintDetailData on each non-empty cabin
	 * response; doCabinValidWhiteList walks it and renders it again.
	 */
	private  ArrayList<FlightDetailParentGroudList> parentgrouplist;
	/**
	 * Assigned in initWidget, so it points at the most recently created instance of this screen.
	 */
	public static FlightTicketCabinListActivity flightTicketCabinListActivity;
	public FlightCabinListHbDetailFragment hbDetailFragment = new FlightCabinListHbDetailFragment();
	public FlightNewCabinListFragment cabinfragment = new FlightNewCabinListFragment();
	/**
	 * Written together with flightTicketDetailResInfoa by cabininterface whenever the cabin
	 * fragment reports a selection, so both hold the last cabin and its index.
	 */
	public int ia;
	public FlightTicketDetailResInfo flightTicketDetailResInfoa;
	/**
	 * Passed to cabinfragment in initWidget before the fragment is attached, so selections made in
	 * the list reach the two fields above.
	 */
	public FlightTicketCabinListInter cabininterface = new FlightTicketCabinListInter() {

		@Override
		public void setSaveOnclickFlightTicketDetail(
				FlightTicketDetailResInfo ticketresinfo,int index) {
			flightTicketDetailResInfoa = ticketresinfo;
			ia = index;
		}
	};
	/**
	 * Makes onResume start the network loads once per instance rather than on every return to the
	 * screen.
	 */
	private boolean isfirst =true;
	/**
	 * Reset in initWidget and set to true when a cabin response arrives while the activity is
	 * still open.
	 */
	private boolean isre = false;
	/**
	 * Clears CacheData.memberRule, which is set again only when a mileage response carries a cabin
	 * rule. The isAdded checks keep a fragment from being added twice, and any views left in a
	 * container are removed before replace.
	 */
	@Override
	public void initWidget() {
		initTopView();
		isre = false;
		CacheData.memberRule =null;
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
		 		.beginTransaction();
		if(!hbDetailFragment.isAdded()){
			if(flight_ticketdetail_hblayout.getChildCount()>0){
				flight_ticketdetail_hblayout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.flight_ticketdetail_hblayout, hbDetailFragment);
		}
		if(!cabinfragment.isAdded()){
			cabinfragment.setInteface(cabininterface);
			if(cabinlayout.getChildCount()>0){
				cabinlayout.removeAllViews();
			}
			fragmentTransaction.replace(R.id.flight_ticketdetail_cabinlayout, cabinfragment);
		}
		
		fragmentTransaction.commit();
		flightTicketCabinListActivity = this;
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		if (isfirst) {
			hbDetailFragment.refreshHbDetailViewShow(listinginfo);
			// The mileage request is sent only when a member list or a single member is cached;
			// otherwise the cabin query starts at once.
			if (CacheData.memberInfoList != null || CacheData.memberInfo != null) {
				fhzyMileageRequest request = new fhzyMileageRequest();
				// Session id rule, also used in doMoreCabinRequest: carrier "ZH" with a non-blank
				// zhsid uses zhsid, another carrier with a non-blank nzhsid uses nzhsid, and
				// anything else falls back to sid.
				if (StringUtils.isNotBlank(listinginfo.getZhsid()) && "ZH".equals(listinginfo.getHkgs())) {
					request.setSid(listinginfo.getZhsid());
				} else if (StringUtils.isNotBlank(listinginfo.getNzhsid()) && !"ZH".equals(listinginfo.getHkgs())) {
					request.setSid(listinginfo.getNzhsid());
				} else {
					request.setSid(listinginfo.getSid());
				}
				request.setArriveCity(listinginfo.getDdjc());
				request.setDepartCity(listinginfo.getCfjc());
				request.setFlightType("D");
				request.setFlightNo(listinginfo.getHbh());

				// The member list wins over the single memberInfo. The VIP id list is set only
				// when it has at least one entry, so an empty memberInfoList leaves it unset.
				List<VipIdInfo> idlist = new ArrayList<VipIdInfo>();
				if (CacheData.memberInfoList != null) {
					for (FhzyMemberInfo member : CacheData.memberInfoList) {
						VipIdInfo info = new VipIdInfo();
						info.setVipId(member.getFhzyId());
						idlist.add(info);
					}
				} else if (CacheData.memberInfo != null) {
					VipIdInfo info = new VipIdInfo();
					info.setVipId(CacheData.memberInfo.getFhzyId());
					idlist.add(info);
				}
				if (idlist.size() > 0) {
					request.setVipidjh(idlist);
				}
				new ProgressDialog(this, true, true).startNetWork(
						new RequestForJson(apptraveltype).getmileage(request
								.toXML()),
								new ProgressDialog.HpptRequestCallBackImpl() {
									@Override
									public String onSuccess(String result) {
										// The isFinishing check keeps a late reply from touching a
										// closed screen; in that case the cabin query is not
										// started.
										if (FlightTicketCabinListActivity.this != null
												&& !FlightTicketCabinListActivity.this
														.isFinishing()) {
											FhzyMileageResponse response = PraseUtils
													.parseJson(
															result,
															FhzyMileageResponse.class);
											// A returned rule is kept in three places: cabinRule,
											// which doMoreCabinRequest applies again;
											// CacheData.memberRule; and listinginfo. The cabin
											// query follows whether or not the mileage call
											// succeeded.
											if (response.isSuccess()) {
												// 获取舱位规则
												if (response.getCabinRule() != null) {
													cabinRule = response
															.getCabinRule();
													CacheData.memberRule = response.getCabinRule();
													CacheData.isruleShow = false;
													listinginfo
															.setMemberRule(cabinRule);
												}
												doMoreCabinRequest();
											}  else {
												doMoreCabinRequest();
											}
										}
										return null;
									}

									@Override
									public void onFailure(HttpException error,
											String msg, ProgressDialog progressdialog) {
										if (FlightTicketCabinListActivity.this != null
												&& !FlightTicketCabinListActivity.this
														.isFinishing()) {
											// A failed mileage call still loads the cabins, so the
											// list does not depend on member data.
											doMoreCabinRequest();
										}

									}
								});
			} else {
				doMoreCabinRequest();
			}
			// Cleared as soon as the requests are started, not when they finish, so resuming
			// during a load does not send them again.
			isfirst =false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(FlightTicketCabinListActivity.this.getClass().getName());
	}

	private List<Rule> cabinRule;
	 String hbh;
	/**
	 * When flighttravle_type is 1, travelType is forced to 0 and no tag is shown; otherwise
	 * getSearchTravle decides it. 1 adds "(去)" and any other non-zero value adds "(回)". Only 2
	 * swaps the cities: with departure A and arrival B, the title becomes "(回)B" and the subtitle
	 * "A". A value such as 3 gets the "(回)" tag but keeps the A-to-B order.
	 */
	private void initTopView() {
		int travelType;
		if (CacheFlightCommonData.flighttravle_type == 1) {
			travelType = 0;
		} else {
			travelType = CacheFlightCommonData.getSearchTravle();
		}
		String deptTag = "";
		String arrTag = "";
		if (travelType == 0) {
			deptTag = "";
			arrTag = "";
		} else {
			if (travelType == 1) {
				deptTag = "(去)";
				arrTag = "(去)";
			} else {
				deptTag = "(回)";
				arrTag = "(回)";
			}
		}
		String deptName = SharedPreferencesUtils.get("DepartCityNAME");
		String arrName = SharedPreferencesUtils.get("ArrivelCityNAME");
		if (topview != null) {
			StringBuilder lSb = new StringBuilder();
			lSb.append(deptTag);
			if (travelType == 2) {
				lSb.append(arrName);
				lSb.append("-");
			} else {
				lSb.append(deptName);
				lSb.append("-");
			}
			if (travelType == 2) {
				lSb.append(deptName);
				topview.setTitleAndSize(arrTag + arrName, deptName, 15);
			} else {
				lSb.append(arrName);
				topview.setTitleAndSize(deptTag + deptName, arrName, 15);
			}
		}
		// The tag extra defaults to 0, which selects the full listing object; any other value
		// works from the flight number alone.
		tag = getIntent().getIntExtra("tag", 0);
		if (tag == 0) {
			listinginfo = (FilghtTicketListingInfo) getIntent()
					.getSerializableExtra("ticketListingInfo");
		} else {
			hbh = getIntent().getStringExtra("cpbh");
			listinginfo = new FilghtTicketListingInfo();
			listinginfo.setHbh(hbh);
		}
	}

	int tag;

	/**
	 * With tag 0 the flight number and sid come from listinginfo, otherwise only hbh is set. The
	 * carrier-specific sid rule can then replace the sid. A non-blank isSetCp sends queryCoupon
	 * "0", otherwise "1".
	 */
	public void doMoreCabinRequest() {
		FlightTicketDetailMoreShipRequest request = new FlightTicketDetailMoreShipRequest();
		if (tag == 0) {
			request.setHbh(listinginfo.getHbh());
			request.setSid(listinginfo.getSid());
		} else {
			request.setHbh(hbh);
		}
		if (StringUtils.isNotBlank(listinginfo.getZhsid()) && "ZH".equals(listinginfo.getHkgs())) {
			request.setSid(listinginfo.getZhsid());
		} else if (StringUtils.isNotBlank(listinginfo.getNzhsid()) && !"ZH".equals(listinginfo.getHkgs())) {
			request.setSid(listinginfo.getNzhsid());
		}
		if (StringUtils.isNotBlank(listinginfo.getIsSetCp())) {
			request.setQueryCoupon("0");
		} else {
			request.setQueryCoupon("1");
		}
		// The carrier code and its airline name are captured as finals so the callback can stamp
		// them onto the parsed response.
		final String hkgs = listinginfo.getHkgs();
		String hbname = new CacheFlightCityCompose().getAirComp(hkgs);
		final String hbname2 = hbname;
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(apptraveltype).queryMoreCabin(request
						.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						if (FlightTicketCabinListActivity.this != null
								&& !FlightTicketCabinListActivity.this
										.isFinishing()) {
							isre = true;
							FlightTicketDetailRes ticketdetailresponse = PraseUtils
									.parseJson(result,
											FlightTicketDetailRes.class);
							// Outcomes: success with cabins renders the list. Success with a null
							// or empty cwjh shows noinfoerror with code 1. An unsuccessful reply
							// shows the server's rtp with code 2. A network failure shows its
							// message, or a default text when it is null, with code 0.
							if (ticketdetailresponse.isSuccess()) {
								ticketdetailresponse.setHbName(hbname2);
								ticketdetailresponse.setHkgs(hkgs);
								List<FlightTicketDetailResInfo> cwjhlist = ticketdetailresponse.getCwjh();
								if (cwjhlist != null && !cwjhlist.isEmpty()) {
									if(cabinRule != null){
										listinginfo.setMemberRule(cabinRule);
									}
									// Runs before grouping, so removed cabins never reach
									// parentgrouplist or the fragment.
									deleteEndorseCabinListData(cwjhlist);
									parentgrouplist = new ArrayList<FlightDetailParentGroudList>();
									FlightCommonLogic.initFlightCabintDetailData(ticketdetailresponse, parentgrouplist);
									cabinfragment.contralSuccessViewShow();
									cabinfragment.setRefreshCabinViewShow(listinginfo, ticketdetailresponse, parentgrouplist);
								}else{
									cabinfragment.contralFailViewShow(getResources().getString(R.string.noinfoerror),1);
								}
							} else {
								cabinfragment.contralFailViewShow(ticketdetailresponse.getRtp(),2);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressdialog) {
						if (FlightTicketCabinListActivity.this != null
								&& !FlightTicketCabinListActivity.this
										.isFinishing()) {
							cabinfragment.contralFailViewShow(msg == null ? "未取得舱位数据，请重试":msg, 0);
						}
					}
				});
	}
	
	/**
	 * 改签且出发日期与原航班相同时，删除与原舱位折扣相同的舱位数据
	 */
	private void deleteEndorseCabinListData(List<FlightTicketDetailResInfo> cwjhlist){
		// Acts only while changing a ticket. For the outbound search (getSearchTravle 1) it uses
		// goSearchRequest and the first chosen leg. Otherwise it uses backSearchRequest and the
		// second leg, but only when exactly two legs were chosen. The date is the text of getCfjc
		// before its first space: for "X Y" it is "X".
		if (CacheFlightCommonData.isEndorse) {
			FlightB2GSearchRequest searchRequest = null;
			if (CacheFlightCommonData.getSearchTravle() == 1) {
				searchRequest = CacheFlightCommonData.goSearchRequest;
			} else {
				searchRequest = CacheFlightCommonData.backSearchRequest;
			}
			
			String endorseTime = null;
			List<FlightOrderIsEndorseLegChangeFliBean> choosedFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
			if (choosedFlightHb != null && choosedFlightHb.size()>0) {
				if (CacheFlightCommonData.getSearchTravle() == 1) {
					endorseTime = choosedFlightHb.get(0).getCfjc().split(" ")[0];
				} else {
					if (choosedFlightHb != null && choosedFlightHb.size() == 2) {
						endorseTime = choosedFlightHb.get(1).getCfjc().split(" ")[0];
					}
				}
			}
			
			if (searchRequest != null && !TextUtils.isEmpty(endorseTime)) {
				
				String cfrq = TextUtils.isEmpty(searchRequest.getCfrq()) ? "" : searchRequest.getCfrq();
				
				// Runs only when the searched date equals the original leg's date. Null values are
				// compared as "", so a blank ycwzk removes only cabins whose cwzk is "".
				if (cfrq.equals(endorseTime)) {
					String ycwzk = TextUtils.isEmpty(searchRequest.getYcwzk()) ? "" : searchRequest.getYcwzk();
					// Walks backwards so removing an entry does not shift the ones still to be
					// visited.
					for (int i = cwjhlist.size()-1; i >= 0; i--) {
						FlightTicketDetailResInfo ticketresinfo = cwjhlist.get(i);
						if (ycwzk.equals(ticketresinfo.getCwzk())) {
							cwjhlist.remove(ticketresinfo);
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
	/**
	 * Asks for the cabin whitelist of this flight number and sid, using VeApplication's travel
	 * type. On success it runs checkCabinWhiteData on each group's head cabin and each of its
	 * children, then renders parentgrouplist again. A failure is ignored.
	 */
	protected void doCabinValidWhiteList(final FlightTicketDetailRes ticketdetailresponse) {
		FlightCabinValidWhiteListRequest request = new FlightCabinValidWhiteListRequest();
		request.setFlightNo(listinginfo.getHbh());
		request.setSessionId(listinginfo.getSid());
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).cabinValidWhiteList(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {

						FlightCabinValidWhiteListResponse response = PraseUtils.parseJson(result,FlightCabinValidWhiteListResponse.class);
						if(response.isSuccess()){
							List<FlightCabinValidWhiteInfo> cbnswhitelist = response.getCbns();
							for(int i = 0; i<parentgrouplist.size();i++){
								FlightDetailParentGroudList parentinfo = parentgrouplist.get(i);
								FlightTicketDetailResInfo groupinfo = parentinfo.getGroupinfo();
								checkCabinWhiteData(cbnswhitelist, groupinfo);
								List<FlightTicketDetailResInfo> childinfolist = parentinfo.getChildlistinfo();
								for(int j = 0; j<childinfolist.size(); j++ ){
									FlightTicketDetailResInfo childinfo = childinfolist.get(j);
									checkCabinWhiteData(cbnswhitelist,childinfo);
								}
								
							}	
							cabinfragment.setRefreshCabinViewShow(listinginfo, ticketdetailresponse, parentgrouplist);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressdialog) {
					}
				});
	
	}

	protected void checkCabinWhiteData(
			List<FlightCabinValidWhiteInfo> cbnswhitelist,
			FlightTicketDetailResInfo groupinfo) {
		
	}
}

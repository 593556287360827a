package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.utils.DHC_Pop_Tips;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.Dhc_popwg;
import cn.fenritor.android.flight.view.AutoLineFeedLayoutManager;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.MemberRight;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightGetRemarkRequest;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.utils.Dhc_popgp;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import java.util.ArrayList;
import org.xutils.ex.HttpException;
import android.util.Log;
import android.view.View.OnClickListener;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.CommonWhiteListCheckActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.utils.Dhc_poplb;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.CouponCombinationInfo;
import cn.fenritor.android.flight.bean.Wgbean;
import cn.fenritor.android.flight.request.FlightBookVerifyNewRequest;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.FlightChoosePriceRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyNewResponse;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.utils.DhcCustomCouponTips;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightGetLowFlightRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetLowFlightResponse;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.bean.CouponChangeBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.member.entity.VipIdInfo;
import cn.fenritor.android.member.request.fhzyMileageRequest;
import cn.fenritor.android.member.response.FhzyMileageResponse;
import cn.fenritor.android.flight.utils.MyListView;
import com.bumptech.glide.Glide;
import cn.fenritor.android.flight.bean.CouponbjInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	int tt = 0;
	/**
	 * Host activity; it inflates rows and dialogs, starts the next screens, receives
	 * startActivityForResult with request code 300 from the whitelist path, and is finished by
	 * forward when flight_type is 1.
	 */
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Each entry pairs a group FlightTicketDetailResInfo with its child list; its isShow flag is
	 * set when a coupon chooser is opened for that group and cleared on confirm. The whole list is
	 * replaced by updataExpandDetailData.
	 */
	private List<FlightDetailParentGroudList> parentgrouplist;// 结果数据源
	/**
	 * The list this adapter feeds; click handlers collapse or expand groups on it, and its tag is
	 * compared with "11" to decide whether the expand or collapse footer is shown, so the tag is
	 * expected to be set before rows are bound.
	 */
	private ExpandableListView ticketdetailexpandlistview;
	/**
	 * Callback into the host; the whitelist path hands it the tapped detail and position before
	 * launching the check activity, so the host can resume booking when the result comes back.
	 */
	private final FlightTicketCabinListInter cabininter;
	/**
	 * Holds the shared popup instance last shown so that the anonymous close and order listeners
	 * created later can reach it to call disPop.
	 */
	Dhc_Vip_Cabin_popwg vip_cabin_popwg;
	/**
	 * Read once when the adapter is built; the value "B2C" switches on the contact prefill before
	 * booking, and the same string selects the request channel for the low-fare and mileage calls.
	 */
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
	/**
	 * Flight-level data shared by every row; its sid is chosen in the constructor and sent with
	 * every request built here, and remark responses write xlgd and the cabin rule list back into
	 * it.
	 */
	private FilghtTicketListingInfo fightticketinfo;
	/**
	 * Kept as a field so the nested listener that the tips popup itself receives can dismiss it.
	 */
	DHC_Pop_Tips dhc_pop_tips;
	/**
	 * Shared violation and price-change popup handle; each path that shows it overwrites this
	 * field first, so listeners always dismiss the most recent instance.
	 */
	Dhc_popwg dhc_popwg;
	/**
	 * Bundle list of the coupon-product group that getGroupView bound most recently;
	 * formatGroupAndChildItemShow reads it for the bundle icon and the order paths hand it to the
	 * bundle chooser, so its content depends on bind order rather than on the row that was tapped.
	 */
	private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
	/**
	 * Dialog returned by FlightCommonLogic.initTgqRequestData; the non-member rule tap dismisses a
	 * visible one and builds a new one in its place.
	 */
	private CustomDialog initTgqRequestData;
	private FlightTicketDetailRes ticketdetailresponse;
	/**
	 * Re-entry guard for that rule dialog: it is cleared before a new dialog is built and set
	 * again only in the dialog's completion callback, so repeated taps while one is pending build
	 * nothing.
	 */
	private boolean isshowdialog = true;

	/**
	 * Both parentgrouplist and fightticketinfo must be non-null, since the first is iterated and
	 * the second is read here without checks.
	 */
	public FlightNewCabinListExpandAdapter(Activity context, List<FlightDetailParentGroudList> parentgrouplist, ExpandableListView ticketdetailexpandlistview, FilghtTicketListingInfo fightticketinfo, FlightTicketCabinListInter cabininter) {
		this.context = context;
		this.cabininter = cabininter;
		this.parentgrouplist = parentgrouplist;

		// Every group starts with isShow false, so no group is treated as having an opened coupon
		// chooser when the list is first drawn.
		for (FlightDetailParentGroudList temp : parentgrouplist) {
			temp.setShow(false);
		}

		// Chooses the sid used for all later requests: with hkgs "ZH" and a non-blank zhsid that
		// value wins; with any other hkgs and a non-blank nzhsid that one wins; otherwise the
		// existing sid stays. The caller's object is changed in place.
		if (StringUtils.isNotBlank(fightticketinfo.getZhsid()) && "ZH".equals(fightticketinfo.getHkgs())) {
			fightticketinfo.setSid(fightticketinfo.getZhsid());
		}

		if (StringUtils.isNotBlank(fightticketinfo.getNzhsid()) && !"ZH".equals(fightticketinfo.getHkgs())) {
			fightticketinfo.setSid(fightticketinfo.getNzhsid());
		}
		this.fightticketinfo = fightticketinfo;
		this.ticketdetailexpandlistview = ticketdetailexpandlistview;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Group and child indices come from the list view and must be in range of parentgrouplist
		// and its child list.
		final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist.get(groupPosition).getChildlistinfo().get(childPosition);
		parentgrouplist.get(groupPosition).getChildlistinfo().size();
		// One-based position of this child; when it equals the child count the row is the last one
		// and gets the collapse footer. Example: with three children, childPosition 2 gives 3,
		// which matches the size.
		int currentchildsize = childPosition + 1;
		// Child rows reuse the same layout as plain group rows, which lets
		// formatGroupAndChildItemShow find the same view ids for both.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.dhc_flight_ticketdetail_shippingspace_group_newexpand2);


		LinearLayout llAct = cvh.convertView.findViewById(R.id.ll_act);
		RecyclerView rvContent = cvh.convertView.findViewById(R.id.rvContent);

		ImageView iv_content = cvh.convertView.findViewById(R.id.iv_content);
		LinearLayout flight_ticketdetail_shippingspace_group_new_lineral = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);//线性布局
		View flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);//空间白色
		View flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);//底部间距
		// Rows are recycled, so both branches set the background and the spacer visibility: the
		// last child gets the rounded-bottom shape and no white gap, the others get side borders,
		// a visible gap and no bottom spacing.
		if (isLastChild) {
			if (flight_ticketdetail_shippingspace_group_new_lineral != null) {
				flight_ticketdetail_shippingspace_group_new_lineral.setBackgroundResource(R.drawable.line_radiu_bottom);
			}

			if (flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line != null) {
				flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line.setVisibility(View.GONE);//空白屏蔽显示
			}
		} else {
			if (flight_ticketdetail_shippingspace_group_new_lineral != null) {
				flight_ticketdetail_shippingspace_group_new_lineral.setBackgroundResource(R.drawable.line_left_right);
			}

			if (flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line != null) {
				flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line.setVisibility(View.VISIBLE);//空白显示
			}

			if (flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju != null) {
				flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju.setVisibility(View.GONE);//屏蔽底部间距
			}
		}

		LinearLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal, LinearLayout.class);
		ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
		TextView sortstr = cvh.getView(R.id.flight_ticketdetail_sortstr, TextView.class);

		// The footer logic runs only when the list's tag equals "11"; the tag is read without a
		// null check, so it must be set. Only the last child shows the collapse label and arrow.
		if (oneareareal != null && ticketdetailexpandlistview.getTag().equals("11")) {
			if (parentgrouplist.get(groupPosition).getChildlistinfo().size() == currentchildsize) {
				sortimg.setVisibility(View.VISIBLE);
				sortstr.setVisibility(View.VISIBLE);
				sortstr.setText("收起");
				sortimg.setBackgroundResource(R.mipmap.dhc_list_up_arrow);
				oneareareal.setVisibility(View.VISIBLE);
				flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju.setVisibility(View.GONE);//屏蔽底部间距
			} else {
				sortstr.setVisibility(View.GONE);
				sortimg.setVisibility(View.GONE);
				oneareareal.setVisibility(View.GONE);
			}
		}

		LinearLayout tv_vip_layout = (LinearLayout) cvh.getView(R.id.tv_vip_layout);
		TextView tv_vip_card = (TextView) cvh.getView(R.id.tv_vip_card);
		TextView tv_vip_lc = (TextView) cvh.getView(R.id.tv_vip_lc);
		TextView tv_vip_hd_text = (TextView) cvh.getView(R.id.tv_vip_hd_text);
		TextView tv_vip_hd = (TextView) cvh.getView(R.id.tv_vip_hd);
		TextView tv_vip_sj_text = (TextView) cvh.getView(R.id.tv_vip_sj_text);
		TextView tv_vip_sj = (TextView) cvh.getView(R.id.tv_vip_sj);

		// The member views are hidden first so that a recycled row does not keep text from another
		// cabin; they are shown again only when a rule below matches.
		tv_vip_layout.setVisibility(View.GONE);
		tv_vip_hd.setVisibility(View.GONE);
		tv_vip_hd_text.setVisibility(View.GONE);
		tv_vip_sj_text.setVisibility(View.GONE);
		tv_vip_sj.setVisibility(View.GONE);

		// True when any cached member entry has isFhzy "1"; an empty or null member list leaves it
		// false.
		boolean isDHC = false;
		if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
			for (FhzyMemberInfo fhzyMemberInfo : CacheData.memberInfoList) {
				if ("1".equals(fhzyMemberInfo.getIsFhzy())) {
					isDHC = true;
				}
			}
		}


		// While CacheFlightCommonData.isEndorse is set the member hint is suppressed, whatever the
		// member cache holds.
		boolean show_iszq = true;
		if (CacheFlightCommonData.isEndorse) {//改签中
			show_iszq = false;
		} else {
			show_iszq = isDHC;
		}
		// The hint needs all of: flight data with member rules, hkgs "ZH", the member flag from
		// above, and a non-blank cabin code on this row.
		if (fightticketinfo != null && fightticketinfo.getMemberRule() != null && "ZH".equals(fightticketinfo.getHkgs()) && show_iszq && StringUtils.isNotBlank(flightTicketDetailResInfo.getCwdm())) {
			for (Rule rule : fightticketinfo.getMemberRule()) {
				// Rules are matched by exact cabin code; if several rules share the code, later
				// matches overwrite the texts set by earlier ones.
				if (StringUtils.equals(flightTicketDetailResInfo.getCwdm(), rule.getCabinClass())) {

					if (StringUtils.isNotBlank(fightticketinfo.getHydj())) {
						tv_vip_layout.setVisibility(View.VISIBLE);

						tv_vip_card.setText("凤凰知音" + fightticketinfo.getHydj() + "：");
						//满足里程
						if (StringUtils.isNotBlank(rule.getQualifiedMileage())) {
							// Stays true when no member right matches the member level, in which
							// case only the base mileage is shown.
							boolean chufa = true;
							if (rule.getMemberRights() != null && rule.getMemberRights().size() > 0) {
								for (MemberRight memberRight : rule.getMemberRights()) {
									if (StringUtils.equals(fightticketinfo.getHydj(), memberRight.getVipLevelName())) {
										chufa = false;
										// Mileage is base plus the extra for the matching level;
										// both strings must parse as integers. Example: qualified
										// "500" and extra "200" give "700里程".
										tv_vip_lc.setText(Integer.valueOf(Integer.valueOf(rule.getQualifiedMileage()) + Integer.valueOf(memberRight.getExtraMileage())) + "里程");
										break;
									}
								}

								if (chufa) {
									tv_vip_lc.setText(rule.getQualifiedMileage() + "里程");
								}
							} else {

								tv_vip_lc.setText(rule.getQualifiedMileage() + "里程");
							}
						}

						// formatGroupAndChildItemShow, called below, hides these views again and
						// recomputes them with the same rule and an extra check that skips a
						// segment value of "0", so its result is what the row finally shows.
						if (StringUtils.isNotBlank(rule.getGetSegment())) {
							tv_vip_hd.setText("+ " + rule.getGetSegment() + "航段");
							tv_vip_hd.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}

		// Tapping the footer under the last child collapses this child's group.
		oneareareal.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
				ticketdetailexpandlistview.collapseGroup(groupPosition);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Fills the shared cabin fields (price, discount, insurance, baggage, order button) using
		// the group position passed in for the booking paths.
		formatGroupAndChildItemShow(flightTicketDetailResInfo, cvh, groupPosition);


		// The activity strip is shown only when the row has activity coupon data; otherwise it is
		// hidden so recycled rows do not keep it.
		final ActivityCouponInfo activityInfo = flightTicketDetailResInfo.getActivityCouponInfo();
		if (activityInfo != null) {
			llAct.setVisibility(View.VISIBLE);

			// Tapping the banner opens the package H5 page in WebActivity, using the value
			// captured for this row.
			iv_content.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					if (activityInfo != null) {
						String url = activityInfo.getPackageH5Url();
						Intent intent = new Intent(context, WebActivity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			// Chips are laid out with a wrapping layout manager and a new adapter is attached on
			// every bind.
			List<ActiceCouponInfosBean> acticePackageCouponInfos = activityInfo.getActicePackageCouponInfos();

			if (acticePackageCouponInfos != null) {
				AutoLineFeedLayoutManager autoMeasureEnabled = new AutoLineFeedLayoutManager();
				autoMeasureEnabled.setAutoMeasureEnabled(true);
				rvContent.setLayoutManager(autoMeasureEnabled);
				final RvFlightListActionAdater mAdater = new RvFlightListActionAdater(context, acticePackageCouponInfos);
				rvContent.setAdapter(mAdater);
			}

		} else {
			llAct.setVisibility(View.GONE);
		}


		return cvh.convertView;
	}


	/**
	 * Item click listener that only reports the click to the tracking helpers; it triggers no
	 * booking action.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		/**
		 * ListView每个Item的点击事件
		 */
		@Override
		@SensorsDataInstrumented
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			MethodInfo.onItemClickEnter(view, position, FlightNewCabinListExpandAdapter.class);
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			MethodInfo.onItemClickEnd();
		}
	};



	/**
	 * 格式化舱位行的展示
	 */
	private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo flightticketdetailresinfo,
			CommonViewHolder holder,final int groupPosition) {
		// Shared by group and child rows: resets and fills member hints, bundle and rebate
		// markers, cabin code, policy label, discount, price, insurance, baggage and rule text,
		// then decides which order or special-price button is active and what it does. Each
		// visibility is set in every branch where possible because views are recycled.
		LinearLayout flight_ticketdetail_twoareareal = holder.getView(
				R.id.flight_ticketdetail_twoareareal, LinearLayout.class);
		LinearLayout flight_cabinAll = holder.getView(R.id.flight_cabinAll,
				LinearLayout.class);
		TextView flight_ticketdetail_discount = holder.getView(
				R.id.flight_ticketdetail_discount, TextView.class);
		TextView flight_ticketdetail_tfrt = holder.getView(
				R.id.flight_ticketdetail_tfrt, TextView.class);
		final TextView flight_ticketdetail_ticketprice = holder.getView(
				R.id.flight_ticketdetail_ticketprice, TextView.class);
		final TextView flight_ticketdetail_getsurprisebutton = holder.getView(
				R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
		final TextView flight_ticketdetail_order = holder.getView(
				R.id.flight_ticketdetail_order, TextView.class);
		TextView flight_ticketdetail_ticketcount = holder.getView(
				R.id.flight_ticketdetail_ticketcount, TextView.class);
		TextView flight_ticketdetail_whiteimg = holder.getView(
				R.id.flight_ticketdetail_whiteimg, TextView.class);
		TextView flight_ticketdetail_saletv = holder.getView(
				R.id.flight_ticketdetail_saletv, TextView.class);
		TextView flight_ticketdetail_cabin = holder.getView(
				R.id.flight_ticketdetail_cabin, TextView.class);
		TextView cabinitemlist_wei = holder.getView(
				R.id.cabinitemlist_wei, TextView.class);
		LinearLayout flight_ticketdetail_bxbs_lineral = holder.getView(
				R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
		TextView flight_ticketdetail_bxtprice = (TextView) holder.getView(
				R.id.flight_ticketdetail_bxtprice);
		LinearLayout flight_ticketdetail_fandianlineral = holder.getView(
				R.id.flight_ticketdetail_fandianlineral, LinearLayout.class);
		TextView flight_ticketdetail_fandianprice = holder.getView(R.id.flight_ticketdetail_fandianprice,TextView.class);
		ImageView flight_ticketdetail_yjcp_lineral =(ImageView) holder.getView(
				R.id.flight_ticketdetail_shippingspace_group_new_yjcplineral);
		ImageView ll_act_lb = (ImageView)holder.getView(R.id.ll_act_lb);
		//vip相关
		LinearLayout tv_vip_layout = (LinearLayout)holder.getView(R.id.tv_vip_layout);
		TextView tv_vip_card = (TextView)holder.getView(R.id.tv_vip_card);
		TextView tv_vip_lc = (TextView)holder.getView(R.id.tv_vip_lc);
		TextView tv_vip_hd_text = (TextView)holder.getView(R.id.tv_vip_hd_text);
		TextView tv_vip_hd = (TextView)holder.getView(R.id.tv_vip_hd);
		TextView tv_vip_sj_text = (TextView)holder.getView(R.id.tv_vip_sj_text);
		TextView tv_vip_sj = (TextView)holder.getView(R.id.tv_vip_sj);
		// Same reset as in getChildView; the block below re-shows the member views only for a
		// matching rule.
		tv_vip_layout.setVisibility(View.GONE);
		tv_vip_hd.setVisibility(View.GONE);
		tv_vip_hd_text.setVisibility(View.GONE);
		tv_vip_sj_text.setVisibility(View.GONE);
		tv_vip_sj.setVisibility(View.GONE);
		// Any cached member with isFhzy "1" sets the flag; endorsement mode clears it again below.
		boolean isFhzy = false;
		if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0){
			for (FhzyMemberInfo m: CacheData.memberInfoList) {
				if ("1".equals(m.getIsFhzy())){
					isFhzy = true;
				}
			}
		}
		if (CacheFlightCommonData.isEndorse){
			isFhzy = false;
		}
		/**
		 * 会员规则中有当前舱位且会员等级不为空时
		 * 显示会员等级、里程和航段
		 */
		if (fightticketinfo != null && fightticketinfo.getMemberRule() != null && "ZH".equals(fightticketinfo.getHkgs())
				&& isFhzy) {
			if (StringUtils.isNotBlank(flightticketdetailresinfo.getCwdm())){
				for (Rule ru : fightticketinfo.getMemberRule()) {
					if (StringUtils.equals(flightticketdetailresinfo.getCwdm(),ru.getCabinClass())) {
						if (StringUtils.isNotBlank(fightticketinfo.getHydj())){
							tv_vip_layout.setVisibility(View.VISIBLE);
							tv_vip_card.setText("凤凰知音" + fightticketinfo.getHydj() +"：");
							if (StringUtils.isNotBlank(ru.getQualifiedMileage())){
								if (ru.getMemberRights() != null && ru.getMemberRights().size() > 0){
									boolean isCoupon = true;
									for (MemberRight mr : ru.getMemberRights()){
										if (StringUtils.equals(fightticketinfo.getHydj(),mr.getVipLevelName())){
											// Example: qualified "800" plus extra "400" for the
											// member's level shows "1200里程"; both values must
											// parse as integers.
											tv_vip_lc.setText((Integer.valueOf(Integer.valueOf(ru.getQualifiedMileage()) + Integer.valueOf(mr.getExtraMileage())))+"里程");
											isCoupon = false;
											break;
										}
									}
									// No member right matched the level, so the base mileage is
									// shown on its own.
									if (isCoupon){
										tv_vip_lc.setText(ru.getQualifiedMileage()+"里程");
									}
								}else {
									tv_vip_lc.setText(ru.getQualifiedMileage()+"里程");
								}
							}
							// Unlike the first pass in getChildView, a segment value of "0" does
							// not show the extra-segment line.
							if (StringUtils.isNotBlank(ru.getGetSegment()) && !"0".equals(ru.getGetSegment())) {
								tv_vip_hd.setText("+ " + ru.getGetSegment() + "航段");
								tv_vip_hd.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		}
		//展示一键出票图标
		List<ImageView> arrayList = new ArrayList<>();
		arrayList.add(flight_ticketdetail_yjcp_lineral);
		String cpsmStr = flightticketdetailresinfo.getCpsmmc();
		// FlightYudingCommonLogic decides the icon state from the cpsmmc name; the list wrapper
		// lets the same helper handle several icons.
		FlightYudingCommonLogic.getInstance().setYjCpshImgA(arrayList, cpsmStr);
		//组合产品
		ActivityCouponInfo bean = flightticketdetailresinfo.getActivityCouponInfo();
		if (bean != null) {
			// The bundle icon is shown only when more than one combination exists; before any
			// coupon-product group is bound combinationListzq is null and the icon is not shown.
			// With one combination the icon keeps whatever visibility the recycled view had.
			if(combinationListzq != null && combinationListzq.size()>1)
				ll_act_lb.setVisibility(View.VISIBLE);
			bean.getPackageName();
		} else {
			ll_act_lb.setVisibility(View.GONE);
		}

		// A positive jlje shows the rebate row as "¥" plus the formatted amount; zero or a
		// negative value hides it.
		double jlje = flightticketdetailresinfo.getJlje();
		if(jlje>0){
			flight_ticketdetail_fandianlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(flight_ticketdetail_fandianprice, "¥"+FormatUtils.formatPrice(jlje));
		}else {
			flight_ticketdetail_fandianlineral.setVisibility(View.GONE);
		}

		// The violation label needs both the row's own flag and the global switch from
		// CacheB2GData.
		if(flightticketdetailresinfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
			cabinitemlist_wei.setVisibility(View.VISIBLE);
		}else{
			cabinitemlist_wei.setVisibility(View.GONE);
		}
		String cabinStr = flightticketdetailresinfo.getCwdm();
		// A null cabin code is shown as empty text rather than "null".
		SetViewUtils.setView(flight_ticketdetail_cabin, cabinStr==null?"":cabinStr);

		String zcStr = flightticketdetailresinfo.getZclx();
		// An empty policy type keeps the label's space with INVISIBLE; "GP" and "OTA" map to fixed
		// labels and any other value is shown as it is.
		if (TextUtils.isEmpty(zcStr))
		{
			flight_ticketdetail_saletv.setVisibility(View.INVISIBLE);
			SetViewUtils.setView(flight_ticketdetail_saletv, "");
		}
		else
		{
			flight_ticketdetail_saletv.setVisibility(View.VISIBLE);
			if ("GP".equals(zcStr))
			{
				SetViewUtils.setView(flight_ticketdetail_saletv, "公务员");
			}
			else if ("OTA".equals(zcStr))
			{
				SetViewUtils.setView(flight_ticketdetail_saletv, "旗舰店");
			}
			else
			{
				SetViewUtils.setView(flight_ticketdetail_saletv, zcStr);
			}
		}

		if(flightticketdetailresinfo != null && flightticketdetailresinfo.getCwdm() != null) {

			//ZH航司的G舱显示专享服务
			if("ZH".equals(fightticketinfo.getHkgs()) && "G".equals(flightticketdetailresinfo.getCwdm())) {
				RelativeLayout gpcpb = holder.getView(R.id.gpcpb, RelativeLayout.class);
				View gp_lineral_bootombackgroup_beij = holder.getView(R.id.gp_lineral_bootombackgroup_beij, RelativeLayout.class);
				LinearLayout gpcpbtext = holder.getView(R.id.gpcpbtext, LinearLayout.class);
				TextView gpcpb1 = holder.getView(R.id.gpcpb1, TextView.class);
				TextView gpcpb2 = holder.getView(R.id.gpcpb2, TextView.class);
				TextView gpcpb3 = holder.getView(R.id.gpcpb3, TextView.class);
				ImageView yjcp_lineral = holder.getView(R.id.yjbg_id, ImageView.class); // 一键出票图标
				yjcp_lineral.setVisibility(View.VISIBLE);

				gpcpb1.setVisibility(View.GONE);
				gpcpb2.setVisibility(View.GONE);
				gpcpb3.setVisibility(View.GONE);
				ImageView gpcpb_icon1 = holder.getView(R.id.gpcpb_icon1, ImageView.class);
				ImageView gpcpb_icon2 = holder.getView(R.id.gpcpb_icon2, ImageView.class);
				ImageView gpcpb_icon3 = holder.getView(R.id.gpcpb_icon3, ImageView.class);
				gpcpb_icon1.setVisibility(View.GONE);
				gpcpb_icon2.setVisibility(View.GONE);
				gpcpb_icon3.setVisibility(View.GONE);

				gpcpb1.setText("前排座椅");
				gpcpb1.setVisibility(View.VISIBLE);
				gpcpb_icon1.setVisibility(View.VISIBLE);
				gpcpb2.setText("独立空间");
				gpcpb2.setVisibility(View.VISIBLE);
				gpcpb_icon2.setVisibility(View.VISIBLE);
				gpcpb3.setText("“五个一”特色服务");
				gpcpb3.setVisibility(View.VISIBLE);
				gpcpb_icon3.setVisibility(View.VISIBLE);

				gpcpb.setVisibility(View.VISIBLE);
				gp_lineral_bootombackgroup_beij.setVisibility(View.VISIBLE);
				// The popup is initialised with a null listener, so it brings no booking action of
				// its own.
				gpcpb.setOnClickListener(new View.OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
						Dhc_popgp dhc_vip_cabin_popwg = Dhc_popgp.getInstance();
						dhc_vip_cabin_popwg.init(context, null);
						dhc_vip_cabin_popwg.initPop();
						dhc_vip_cabin_popwg.showPop();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		}
		
		// xsjzStr is the formatted price and xsjzS the converted seat count; the string "0" in
		// either one is used below to mean no price or no seats.
		double xsjz = Double.valueOf(flightticketdetailresinfo.getXsj());
		String xsjzStr = FlightUtils.formatPrice(xsjz);
		String xsjzS = FlightCommonLogic.getSeatNumC(flightticketdetailresinfo.getZws());
		// Writes the seat text into the ticket count view; the false flag is passed through to
		// FlightCommonLogic.getSeatNum.
		FlightCommonLogic.getSeatNum(xsjzS, flight_ticketdetail_ticketcount, false, context);

		//如果折扣空白 或者 尾舱位 或者 价格为0 那么折扣不显示
		if (TextUtils.isEmpty(flightticketdetailresinfo.getCwxszk()) || "0".equals(xsjzS) || xsjz == 0)
		{
			SetViewUtils.setView(flight_ticketdetail_discount, "");
		}
		else
		{
			try{
				// cwxszk holds a fraction that is scaled by 100 before formatting. Example: "0.85"
				// becomes 85.0; a value that does not parse drops to the catch and shows no
				// discount.
				double doubleValue = Arith.mul(Double.valueOf(flightticketdetailresinfo.getCwxszk()), 100);
				String disCountStr = FlightUtils.controrDiscountShow(doubleValue);
				String cwxsfl = flightticketdetailresinfo.getCwxsfl(); //舱位销售分类
				// For sales classes "5001" and "6001" the class name from getFlightCabName is put
				// before the discount; other classes show only the discount and hide the class
				// label.
				if("5001".equals(cwxsfl) || "6001".equals(cwxsfl)){
					SetViewUtils.setView(flight_ticketdetail_discount, "/"+ FlightUtils.getInstance().getFlightCabName(cwxsfl)+disCountStr);
				}else{
					SetViewUtils.setView(flight_ticketdetail_discount, "/" + disCountStr);
					TextView flight_ticketdetail_shippingspacetv = holder.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
					flight_ticketdetail_shippingspacetv.setVisibility(View.GONE);
					// For class "2001" a scaled discount below 50 shows the "特价" label. Example:
					// "0.45" gives 45.0, which shows it, while "0.5" gives 50.0, which does not.
					if ("2001".equals(cwxsfl)){
						if (doubleValue < 50){
							flight_ticketdetail_shippingspacetv.setVisibility(View.VISIBLE);
							SetViewUtils.setView(flight_ticketdetail_shippingspacetv, "特价");
						}
					}
				}
			}catch (Exception e){
				SetViewUtils.setView(flight_ticketdetail_discount, "");
			}

		}

		//保险倍数
		int bxfs = flightticketdetailresinfo.getBxfs();
		double bxje = flightticketdetailresinfo.getBxje();
		String bxfsStr = flightticketdetailresinfo.getBxlx();
		String messageType = flightticketdetailresinfo.getBxcxfs();
		String formatPrice = FlightUtils.getInstance().formatPrice(bxje);
		//设置总价
		if ("0".equals(xsjzStr) || "0".equals(xsjzS))
		{
			// 余座为0或者舱位价格为0 都不显示价格
			SetViewUtils.setView(flight_ticketdetail_ticketprice, "--");
		}
		else
		{
			SetViewUtils.setView(flight_ticketdetail_ticketprice, xsjzStr);
		}

		//设置保险是否显示 bxfs 传入保险 0 不用显示
		if (TextUtils.isEmpty(bxfsStr) || "0".equals(xsjzS))
		{
			flight_ticketdetail_bxtprice.setVisibility(View.GONE);
			flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
		}
		else
		{
			if (TextUtils.isEmpty(messageType) || bxfs == 0){
				flight_ticketdetail_bxtprice.setVisibility(View.GONE);
				flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
			}else{
				if ("1".equals(messageType) || "2".equals(messageType)){
					// Example: bxje 20 and bxfs 2 give 40; type "1" shows "+" followed by the
					// formatted 40 and "保", type "2" shows the " 赠" form instead.
					double multiply = Arith.mul(bxje,bxfs);
					if (multiply != 0){
						flight_ticketdetail_bxbs_lineral.setVisibility(View.VISIBLE);
						flight_ticketdetail_bxtprice.setVisibility(View.VISIBLE);
						String sumBaoxian = FormatUtils.formatPrice(multiply);
						if ("1".equals(messageType)) {
							SetViewUtils.setView(flight_ticketdetail_bxtprice, "+" + sumBaoxian + "保");
						}
						else
							SetViewUtils.setView(flight_ticketdetail_bxtprice, " 赠"+sumBaoxian+"保");
					}else{
						flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
						flight_ticketdetail_bxtprice.setVisibility(View.GONE);
					}
				}else{
					flight_ticketdetail_bxtprice.setVisibility(View.GONE);
					flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
				}
			}
		}

		//托运行李额
		flightticketdetailresinfo.getCwxsfl();
		CacheFlightCommonData.getControlResponse();
		// This flag decides whether the rule and baggage text is visible and whether the whole
		// cabin block opens the rule popup.
		boolean isShowFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
		String cabinwxszkfd = flightticketdetailresinfo.getTgqjc();
		String lixersName = null;
        // The baggage suffix is appended to tgqjc. A non-blank weight other than "0" shows the
        // allowance; blank or "0" shows the no-free-baggage text.
        if(StringUtils.isNotBlank(flightticketdetailresinfo.getBaggageWeight()) && !"0".equals(flightticketdetailresinfo.getBaggageWeight())){
            lixersName="  托运行李额"+flightticketdetailresinfo.getBaggageWeight();
        }else{
            lixersName="  无免费托运行李额";
        }

		SetViewUtils.setView(flight_ticketdetail_tfrt, cabinwxszkfd+lixersName);
		if (isShowFlightTgqXs) {
			flight_ticketdetail_tfrt.setVisibility(View.VISIBLE);
			final TextView detailOrder = flight_ticketdetail_order;
			// With member data cached, the rule popup opens directly when the row already has
			// rules, otherwise only after the remark request returns; without member data the
			// shared rule dialog is used instead.
			flight_cabinAll.setOnClickListener(new View.OnClickListener() {

				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					if (CacheData.memberInfoList != null) {
						List<FlightOrderDetailTgqResInfo> rgasList = flightticketdetailresinfo.getRgas();
						// No cached rules: the remark request is built from the flight sid and
						// flight number plus this row's cabin, zcid and cwzk.
						if (rgasList == null || rgasList.size() == 0) {
							String appTravelType = VeApplication.getAppTravelType();
							FlightGetRemarkRequest flightGetRemarkRequest = new FlightGetRemarkRequest();
							flightGetRemarkRequest.setSid(fightticketinfo.getSid());
							flightGetRemarkRequest.setHbh(fightticketinfo.getHbh());
							flightGetRemarkRequest.setCw(flightticketdetailresinfo.getCwdm());
							flightGetRemarkRequest.setZcid(flightticketdetailresinfo.getZcid());
							flightGetRemarkRequest.setCwzk(flightticketdetailresinfo.getCwzk());
							ProgressDialog progressDialog = new ProgressDialog(context, false);
							progressDialog.startNetWork(new RequestForJson(
									appTravelType).getRemark(flightGetRemarkRequest.toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String resObj) {
											FlightGetRemarkResponse response = PraseUtils.parseJson(resObj, FlightGetRemarkResponse.class);
											// The response writes xlgd and the rule list onto
											// fightticketinfo and its getCwdx object, not onto
											// this row's detail, so the next tap on this row
											// requests again.
											fightticketinfo.setXlgd(response.getXlxx());
											List<FlightOrderDetailTgqResInfo> rgaslists = response.getTgqjh();
											fightticketinfo.getCwdx().setRgas(rgaslists);
											vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
											vip_cabin_popwg.setData(new ArrayList(), fightticketinfo, null, flightticketdetailresinfo, groupPosition, 1, null);
											vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, new View.OnClickListener() {
												@SensorsDataInstrumented
												@Override
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
													vip_cabin_popwg.disPop();
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											}, new View.OnClickListener() {
												@SensorsDataInstrumented
												@Override
												public void onClick(View v) {
													MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
													vip_cabin_popwg.disPop();
													// The popup's order button books through
													// setDetailOrder with this row's order view, detail
													// and group position, just as a direct tap on the
													// order button would.
													setDetailOrder(detailOrder, flightticketdetailresinfo, groupPosition);
													SensorsDataAutoTrackHelper.trackViewOnClick(v);
													MethodInfo.onClickEventEnd();
												}
											});
											vip_cabin_popwg.initPop();
											vip_cabin_popwg.showPop();
											return null;
										}

										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
										}
									});
						} else {
							vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
							vip_cabin_popwg.setData(new ArrayList(), fightticketinfo, null, flightticketdetailresinfo, groupPosition, 1, null);
							vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, new View.OnClickListener() {
								@SensorsDataInstrumented
								@Override
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									vip_cabin_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							}, new View.OnClickListener() {
								@SensorsDataInstrumented
								@Override
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									vip_cabin_popwg.disPop();
									setDetailOrder(detailOrder, flightticketdetailresinfo, groupPosition);
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							vip_cabin_popwg.initPop();
							vip_cabin_popwg.showPop();
						}
					} else {
						// A visible rule dialog is dismissed and replaced; when none is showing, a
						// new one is built only if no earlier build is still waiting for its
						// completion callback.
						if (initTgqRequestData != null && initTgqRequestData.isShowing() && isshowdialog) {
							initTgqRequestData.dismiss();
							isshowdialog = false;
							initTgqRequestData = FlightCommonLogic.initTgqRequestData(context,
									flightticketdetailresinfo, fightticketinfo,
									new CommmonDiaogCompleteInterface() {

										@Override
										public void complete(boolean bool) {
											isshowdialog = true;
										}
									});
						} else {
							if (isshowdialog) {
								isshowdialog = false;
								initTgqRequestData = FlightCommonLogic.initTgqRequestData(context,
										flightticketdetailresinfo, fightticketinfo,
										new CommmonDiaogCompleteInterface() {

											@Override
											public void complete(boolean bool) {
												isshowdialog = true;
											}
										});
							}
						}
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}else {
			// When rule text is off it stays INVISIBLE so the layout does not shift, and the
			// area's listener only records the tap.
			flight_ticketdetail_tfrt.setVisibility(View.INVISIBLE);
			flight_ticketdetail_twoareareal.setOnClickListener(new View.OnClickListener() {
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		

		String res3 = flightticketdetailresinfo.getZcid();
		String res4 = flightticketdetailresinfo.getBmdyz();

		// The whitelist marker is shown only for bmdyz "1"; "0", null and every other value hide
		// it.
		flight_ticketdetail_whiteimg.setVisibility(View.VISIBLE);
		if("0".equals(res4)){
			flight_ticketdetail_whiteimg.setVisibility(View.INVISIBLE);
		}else if("1".equals(res4)){
		}else{
			flight_ticketdetail_whiteimg.setVisibility(View.INVISIBLE);
		}
		
		flight_ticketdetail_getsurprisebutton.setVisibility(View.GONE);

		String res2 = flightticketdetailresinfo.getYdfs();

		// A formatted price of "0" means the fare still has to be fetched: with no seats the order
		// button does nothing, otherwise the special-price button replaces it.
		if (xsjzStr.equals("0"))
		{
			if ("0".equals(xsjzS))
			{
				flight_ticketdetail_getsurprisebutton.setVisibility(View.GONE);
				flight_ticketdetail_order.setVisibility(View.VISIBLE);
				flight_ticketdetail_order.setText("订");
				flight_ticketdetail_order.setOnClickListener(new View.OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
			else
			{
				flight_ticketdetail_getsurprisebutton.setVisibility(View.VISIBLE);
				flight_ticketdetail_order.setVisibility(View.GONE);
				//PAT价格成功
				if(flightticketdetailresinfo.ispatsuccess()){
					flight_ticketdetail_getsurprisebutton.setText("获取特价");
					flight_ticketdetail_getsurprisebutton.setClickable(true);
					flight_ticketdetail_getsurprisebutton.setOnClickListener(new View.OnClickListener() {
						@SensorsDataInstrumented
						@Override
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
							getPatPrice(flightticketdetailresinfo);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}else{// pat失败
					// After a failed PAT the button reads "暂无特价" and is made non-clickable.
					flight_ticketdetail_getsurprisebutton.setText("暂无特价");
					flight_ticketdetail_getsurprisebutton.setClickable(false);
				}
			}
		}
		else
		{
			flight_ticketdetail_getsurprisebutton.setVisibility(View.GONE);
			flight_ticketdetail_order.setVisibility(View.VISIBLE);

			// No seats, or a price check that already failed for this row (isbookverysuccess
			// false), leaves the order button with a listener that only records the tap.
			if ("0".equals(xsjzS) || !flightticketdetailresinfo.isbookverysuccess())
			{
				if ("2".equals(res2))
				{
					flight_ticketdetail_order.setText("订");
				}
				else
				{
					flight_ticketdetail_order.setText("订");
				}
				flight_ticketdetail_order.setOnClickListener(new View.OnClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
			else
			{
				if ("2".equals(res2))
				{
					flight_ticketdetail_order.setText("订");
					// The third argument lands in setDetailOrderOnclick's groupPosition parameter:
					// ydfs "2" passes 1, other rows pass 2 when checkIsAccurateSell matches the
					// zcid and 0 otherwise, and that value picks the parentgrouplist entry whose
					// coupon data is checked.
					setDetailOrderOnclick(flight_ticketdetail_order, flightticketdetailresinfo,1);
				}
				else
				{
					flight_ticketdetail_order.setText("订");
					setDetailOrderOnclick(flight_ticketdetail_order, flightticketdetailresinfo,checkIsAccurateSell(res3)? 2:0);
				}
			}
		}
	}


	/**
	 * 校验当前机票是否为精准化销售产品
	 */
	private boolean checkIsAccurateSell(String productType) {
		// Exact, case-sensitive match against three product codes; null or any other value gives
		// false.
		return "CPS_JZYX_JG".equals(productType) || "CPS_JZYX_FW".equals(productType) || "CPS_JZYX_TGQ".equals(productType);
	}


	/**
	 * Installs the booking listener on the order view; nothing is read from the view itself, and
	 * all decisions are made at click time from the current parentgrouplist.
	 */
	private void setDetailOrderOnclick(final TextView contentText, final FlightTicketDetailResInfo flightTicketDetailResInfo, final int groupPosition) {
		contentText.getText().toString();
		contentText.setOnClickListener(new OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
				// The index check keeps groupPosition inside the list. Example: size 3 allows
				// positions 0 to 2, because 3 >= 2 + 1 holds.
				if (null != parentgrouplist && parentgrouplist.size() >= groupPosition + 1) {
					FlightDetailParentGroudList data = parentgrouplist.get(groupPosition);
					// Groups with coupon data go through bundle selection; groups without it, and
					// out-of-range positions, go straight to the whitelist check and booking.
					if (data.getGroupinfo() != null && data.getGroupinfo().getCouponInfo() != null) {
						parentgrouplist.get(groupPosition).setShow(true);
						Config.flightDetailParentGroudList = parentgrouplist.get(groupPosition);
						List<CouponInfoBean.CouponCombinationListBean> couponCombinationList = parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList();
						if (couponCombinationList != null && !couponCombinationList.isEmpty()) {
							// Only the first bundle is marked checked, so any chooser that opens
							// starts on index 0.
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
							// Several bundles open the bundle chooser filled from the
							// combinationListzq field, which holds the list from the coupon group
							// bound last.
							final Dhc_poplb dhc_poplb = Dhc_poplb.getInstance();
							//将数据设置进去
							dhc_poplb.init(context, combinationListzq, new
									OnClickListener() {
										@SensorsDataInstrumented
										@Override
										public void onClick(View view) {
											MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
											Log.d("礼包Log", "确认点击");
											// Confirm clears isShow on every group, marks group 0
											// shown, refreshes the list, then books the tapped
											// group's group info at Config.location before closing
											// the popup.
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
											// Cancel resets Config.location and drops the
											// published group, so a later chooser starts fresh.
											Config.location = 0;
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
						// For "B2C" only: when no contacts are cached, a list is stored that holds
						// the logged-in member's contact unless the member status is "0"; an empty
						// list is stored otherwise.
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
						// bmdyz "1" asks first: button one books anyway, button two saves the
						// detail through cabininter and opens the whitelist check for result code
						// 300, button three just closes.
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
							// Rows that need no whitelist check go straight to
							// canOrderFlightTicket with the same position.
							canOrderFlightTicket(flightTicketDetailResInfo, groupPosition);
						}
					}

				} else {
					//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
					String bmdyz = flightTicketDetailResInfo.getBmdyz();
					// Same contact prefill as above, for a position outside parentgrouplist; the
					// booking itself uses the tapped detail, not any group info.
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
					// Same three-button whitelist dialog; button two passes groupPosition to
					// cabininter even though it did not index a group here.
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
	 * Runs the same selection as the listener from setDetailOrderOnclick, but at once; the rule
	 * popups call it from their order buttons, so both entry points behave the same.
	 */
	private void setDetailOrder(final TextView contentText, final FlightTicketDetailResInfo flightTicketDetailResInfo, final int groupPosition) {
		contentText.getText().toString();

		// An in-range group with coupon data goes to bundle selection; anything else goes to the
		// whitelist check and booking for the passed detail.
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
									// Confirm resets every group's isShow before marking group 0,
									// so at most one group is flagged after the refresh.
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
				// Contacts are filled only when the cache is null or empty, so contacts chosen
				// earlier are kept.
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
				// Whitelist-only products show the three-way dialog; the middle choice starts the
				// check activity for result 300 after saving the detail through cabininter.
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

		} else {
			//验证当前航班是否须校验证件号 1：此产品为白名单旅客专享产品，如您不是白名单内旅客则会预订失败，如您是白名单内旅客可继续预订！
			String bmdyz = flightTicketDetailResInfo.getBmdyz();
			// Out-of-range path: same prefill and whitelist logic, acting only on the passed
			// detail.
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
	 * gkfs "2" with searchType 1 and the violation display switched on blocks booking with a
	 * notice; every other case moves on to checkMemberLoginStatus with the same position.
	 */
	public void canOrderFlightTicket(FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition) {
		String gkfs = flightTicketDetailResInfo.getGkfs();
		if ("2".equals(gkfs) && CacheB2GData.searchType == 1 && CacheB2GData.booleanIsShowWeiImg()) {
			showTicketCotrolDialog(flightTicketDetailResInfo);
		} else {
			checkMemberLoginStatus(flightTicketDetailResInfo, groupPosition);
		}
	}
	/**
	 * Checks the price before booking. The coupon-aware request is used when the row has coupon
	 * info, otherwise the plain one; result.onResult(true) lets saveFlightDataAndDoNext continue
	 * and false stops it.
	 */
	private void doBookVery(final FilghtTicketListingInfo fightticketinfo2, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result) {
		final FlightBookVerifyRequest request = new FlightBookVerifyRequest();
		request.setSid(fightticketinfo2.getSid());
		request.setHbh(fightticketinfo2.getHbh());
		request.setCwdm(flightTicketDetailResInfo.getCwdm());
		// The original cost is sent only when CacheData.gqhbhxsj is non-zero. Example: 1200.0 is
		// sent as the string "1200.0".
		if(CacheData.gqhbhxsj!=0.0){
			request.setOriginalCost(String.valueOf(CacheData.gqhbhxsj));
			}
		request.setZcid(flightTicketDetailResInfo.getZcid());
		final FlightBookVerifyNewRequest request2 = new FlightBookVerifyNewRequest();
		request2.setSid(fightticketinfo2.getSid());
		request2.setHbh(fightticketinfo2.getHbh());
		request2.setCwdm(flightTicketDetailResInfo.getCwdm());
		if(CacheData.gqhbhxsj!=0.0){
			request2.setOriginalCost(String.valueOf(CacheData.gqhbhxsj));
			}
		request2.setZcid(flightTicketDetailResInfo.getZcid());	
		// The coupon request also carries the selected bundle index, which addnoticeinfoData or
		// the chooser may have set before.
		if (flightTicketDetailResInfo.getCouponInfo()!=null) {
			request2.setCouponindex(String.valueOf(flightTicketDetailResInfo.getSelcetIndex()));
		}
		if (flightTicketDetailResInfo.getCouponInfo()==null) {
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog loading) {
					// A network failure counts as a pass, so booking goes on without a price
					// check.
					result.onResult(true);
				}
				@Override
				public String onSuccess(String t) {
					final FlightBookVerifyResponse flightBookVerifyResponse = PraseUtils.parseJson(t, FlightBookVerifyResponse.class);
					if (flightBookVerifyResponse.isSuccess()) {
						// A success with code "DTICK_0330" shows the old xsj and the new xpj;
						// continuing calls doChoosePrice with the response's policyIdKey, while
						// closing the popup never calls result, so the flow stops there.
						if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
							flightTicketDetailResInfo.getWeiBeiItemsExplain();
							Wgbean wgbean= new Wgbean();
							wgbean.setTv_conent("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元,是否继续预定？");
							dhc_popwg = Dhc_popwg.getInstance();
							dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, wgbean,new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							},new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,flightBookVerifyResponse.getPolicyIdKey());
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_popwg.initPop();
							dhc_popwg.showPop();	
						}else{
							// Any other success lets booking continue.
							flightBookVerifyResponse.getZt();
							result.onResult(true);
						}	
					} else {
						// A failure with the same code shows the server message rtp, and
						// continuing calls doChoosePrice with an empty policy key.
						if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
							flightTicketDetailResInfo.getWeiBeiItemsExplain();
							Wgbean wgbean= new Wgbean();
							wgbean.setTv_conent(flightBookVerifyResponse.getRtp());
							dhc_popwg = Dhc_popwg.getInstance();
							dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, wgbean,new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							},new  View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									dhc_popwg.disPop();
									doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,"");
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_popwg.initPop();
							dhc_popwg.showPop();
						}else{
							// Other failures show rtp or a default message, stop the flow, and
							// mark the row unverified, so on the next bind its order button only
							// records taps.
							ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!"
									: flightBookVerifyResponse.getRtp());
							result.onResult(false);
							flightTicketDetailResInfo.setIsbookverysuccess(false);
							notifyDataSetChanged();
						}
					}
					return null;
				}
			
			});
		}else{//带权益礼包的验价
			new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerifyNew(request2.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog loading) {
					result.onResult(true);
				}
				@Override
				public String onSuccess(String t) {
					final FlightBookVerifyNewResponse flightBookVerifyResponse = PraseUtils.parseJson(t, FlightBookVerifyNewResponse.class);
					// isPrompt "0" means the price changed: a confirm dialog shows old and new
					// price, and for coupon rows the bundle selection is brought in line with the
					// bundles returned by the server.
					if (StringUtils.isNotBlank(flightBookVerifyResponse.getIsPrompt()) && "0".equals(flightBookVerifyResponse.getIsPrompt())){//验价提示
						final DhcCustomCouponTips custdialog = new DhcCustomCouponTips(context);
						custdialog.setTitle("提示");
						custdialog.setMessage("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元,是否继续预定？");
						

						if (flightTicketDetailResInfo.getCouponInfo()!=null) {
							if (flightBookVerifyResponse!=null&&flightBookVerifyResponse.getCouponInfoSearch()!=null) {
								custdialog.setMessage(String.format("您选择的舱位价格发生变动，价格从"+flightTicketDetailResInfo.getXsj()+"元变为"+flightBookVerifyResponse.getXpj()+"元，请确认以下权益是否继续预订？"));
								if (flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList()!=null&&flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList().size()>0) {
									final List<CouponCombinationInfo> couponCombinationList= flightBookVerifyResponse.getCouponInfoSearch().getCouponCombinationList();
									FlightTicketDetailResInfo xzPriceInfoApiModel =new FlightTicketDetailResInfo();
									List<CouponCombinationInfo> xiaozhangCouponCombinationList =new ArrayList<>(); 	
									//判断是否返回了选中下标
									if (StringUtils.isNotBlank(flightBookVerifyResponse.getSelectIndex())) {
										flightTicketDetailResInfo.setSelcetIndex(Integer.valueOf(flightBookVerifyResponse.getSelectIndex()));
										if (couponCombinationList.size()>0&&-1!=flightTicketDetailResInfo.getSelcetIndex()) {
											xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()));
											//表示可以变更权益
											if("1".equals(flightBookVerifyResponse.getYjlbbs())){
												List<CouponInfoBean.CouponCombinationListBean> couponlist =new ArrayList<>();
												for (int j = 0; j < couponCombinationList.size(); j++) {
													couponlist.add(getInfoForbj(couponCombinationList.get(j)));
												}
												flightTicketDetailResInfo.getCouponInfo().setCouponCombinationList(couponlist);
											}														
										}else {
											// An index of -1 means no bundle applies: the
											// selection is cleared and coupon info removed, so the
											// booking goes on without one.
											custdialog.setMessage2("没有符合条件的礼包");	
											flightTicketDetailResInfo.setSelcetIndex(-1);
											flightTicketDetailResInfo.setCouponInfo(null);
										}
									}else {
										// Without a server index the local index is kept when in
										// range. Example: index 1 with 3 returned bundles keeps
										// bundle 1, and yjlbbs "1" swaps in its converted server
										// version, while any other yjlbbs drops the coupon info.
										if (couponCombinationList.size()>0&&-1!=flightTicketDetailResInfo.getSelcetIndex()) {
											if (flightTicketDetailResInfo.getSelcetIndex()+1<=couponCombinationList.size()) {//下标在返回列表范围内
											xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()));
											//表示可以变更权益
											if("1".equals(flightBookVerifyResponse.getYjlbbs())){
												flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(flightTicketDetailResInfo.getSelcetIndex(), getInfoForbj(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex())));			
											}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,与之前的权益有冲突 ,需要清除再请空
												flightTicketDetailResInfo.setSelcetIndex(-1);
												flightTicketDetailResInfo.setCouponInfo(null);		
											}
											}else if (flightTicketDetailResInfo.getSelcetIndex()+1>couponCombinationList.size()&&flightTicketDetailResInfo.getSelcetIndex()<=couponCombinationList.size()) {//当返回次数较少时默认选中最后一个																
												xiaozhangCouponCombinationList.add(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex()-1));//默认对应权益为返回最后一个												
												flightTicketDetailResInfo.setSelcetIndex(flightTicketDetailResInfo.getSelcetIndex()-1);
												//表示可以变更权益
												if("1".equals(flightBookVerifyResponse.getYjlbbs())){													
													flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(flightTicketDetailResInfo.getSelcetIndex(), getInfoForbj(couponCombinationList.get(flightTicketDetailResInfo.getSelcetIndex())));
												}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,与之前的权益有冲突 ,需要清除再请空
													flightTicketDetailResInfo.setSelcetIndex(-1);
													flightTicketDetailResInfo.setCouponInfo(null);		
												}
											}else { //默认选择返回的第一个
												xiaozhangCouponCombinationList.add(couponCombinationList.get(0));//默认对应权益为返回第一个
												flightTicketDetailResInfo.setSelcetIndex(0);
												//表示可以变更权益
												if("1".equals(flightBookVerifyResponse.getYjlbbs())){
													flightTicketDetailResInfo.getCouponInfo().getCouponCombinationList().set(0, getInfoForbj(couponCombinationList.get(0)));
												}else if(!"1".equals(flightBookVerifyResponse.getYjlbbs())){//表示不可变更权益,需要清除重请
													flightTicketDetailResInfo.setSelcetIndex(-1);
													flightTicketDetailResInfo.setCouponInfo(null);		
												}
											}
											
										}else {
											custdialog.setMessage2("没有符合条件的礼包");	
											flightTicketDetailResInfo.setSelcetIndex(-1);
											flightTicketDetailResInfo.setCouponInfo(null);
										}
									}
									xzPriceInfoApiModel.setSelcetIndex(0);
									// The dialog lists the coupon info left after the
									// reconciliation above, or nothing when it was cleared.
									custdialog.setCouponInfo(flightTicketDetailResInfo.getCouponInfo()!=null?flightTicketDetailResInfo.getCouponInfo():null);
								}else {
									custdialog.setMessage2("没有符合条件的礼包");	
									flightTicketDetailResInfo.setSelcetIndex(-1);
									flightTicketDetailResInfo.setCouponInfo(null);
								}
							}else {
								custdialog.setMessage2("没有符合条件的礼包");	
								flightTicketDetailResInfo.setSelcetIndex(-1);
								flightTicketDetailResInfo.setCouponInfo(null);
							}
						}
						custdialog.setLeftButton("重选价格", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
						public void onClick(View v) {//重选价格
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								custdialog.dismiss();
								// Choosing another price clears Config.reason and stops the
								// booking flow.
								Config.reason = null;
								result.onResult(false);	
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						custdialog.setRightButton("继续预定", new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
						public void onClick(View v) {//继续预订
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								custdialog.dismiss();
								// Continuing confirms the new price through doChoosePrice with the
								// policy key from this response.
								doChoosePrice(fightticketinfo2,flightTicketDetailResInfo,result,flightBookVerifyResponse.getPolicyIdKey());
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						});
						custdialog.showCloseIcon();
						custdialog.showDialog();
						}else if(flightBookVerifyResponse.isSuccess()){
							flightBookVerifyResponse.getZt();
							result.onResult(true);
						}else {
							// Failure code "DTICK_0330" lets the user book anyway through
							// showBookVerifyFailDialog; other failures stop the flow and mark the
							// row unverified.
							if("DTICK_0330".equals(flightBookVerifyResponse.getErc())){
								showBookVerifyFailDialog(flightBookVerifyResponse, fightticketinfo2, flightTicketDetailResInfo, result);
							}else{
								ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!"
										: flightBookVerifyResponse.getRtp());
								result.onResult(false);
								flightTicketDetailResInfo.setIsbookverysuccess(false);
								notifyDataSetChanged();
							}
					}
					return null;
				}
			
			});
		}
	}
	/**
	 * Confirms the chosen price for the flight and cabin. Success and failure both call
	 * result.onResult(true), so the booking continues whatever the server answers.
	 */
	private   void doChoosePrice(FilghtTicketListingInfo fightticketinfo2,FlightTicketDetailResInfo flightTicketDetailResInfo,final ResultImpl result,String policyIdKey) {
		FlightChoosePriceRequest request = new FlightChoosePriceRequest();
		request.setSid(fightticketinfo2.getSid());
		request.setHbh(fightticketinfo2.getHbh());
		request.setCwdm(flightTicketDetailResInfo.getCwdm());
		request.setZcid(flightTicketDetailResInfo.getZcid());
		request.setPolicyIdKey(policyIdKey);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).flightChoosePrice(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog loading) {
						result.onResult(true);
					}

					@Override
					public String onSuccess(String t) {
						result.onResult(true);
						return null;
					}

				});
	}

/**
 * Expandable list adapter for the flight cabin list.
 */
//Not logged in: open the B2G entry page; inactive member: show the login dialog; otherwise go on.
	public void doCheckOpenDialog(FlightTicketDetailResInfo flightTicketDetailResInfo,int position){
		if (CacheLoginMemberInfo.isLogin()) {
			if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
				MemberLoginLogic.showLoginDialog(context,FlightTicketOrderEditActivity.class,FlightTicketSearchActivity.class,FlightTicketOrderEditActivity.class);
			}else{
				forward(flightTicketDetailResInfo);
			}
		} else {
			Intent it = new Intent(context, B2GEntryActivity.class);
			it.putExtra("type", 1);
			it.putExtra("model", 0);
			it.putExtra("B2C_JUMP", FlightTicketOrderEditActivity.class);
			it.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
			context.startActivity(it);
		}
	}
	
	
	/**
	 * When the row's wbsxjh needs a low-fare lookup and violations are displayed, asks the server
	 * for a cheaper cabin to suggest; with no suggestion, a request failure or no lookup needed,
	 * it falls back to showViolationsDialog with isPrivate true.
	 */
	public void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo, final int i){
		if(FlightCommonLogic.booleanisNeedDoLowFlightRequest(flightTicketDetailResInfo.getWbsxjh())&&CacheB2GData.booleanIsShowWeiImg()){//Ask the server for a lower-fare cabin to suggest instead of the violating one.
			FlightGetLowFlightRequest flightgetLowFlightRequest = new FlightGetLowFlightRequest();
			flightgetLowFlightRequest.setSid(fightticketinfo.getSid());
			flightgetLowFlightRequest.setZcid(flightTicketDetailResInfo.getZcid());
			flightgetLowFlightRequest.setCw(flightTicketDetailResInfo.getCwdm());
			flightgetLowFlightRequest.setHbh(fightticketinfo.getHbh());
			new ProgressDialog(context, true,true)
			.startNetWork(new RequestForJson(apptraveltype).getlowFlight(flightgetLowFlightRequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String str) {
							// The callback may arrive after the activity closed; a finishing or
							// missing activity drops the result.
							if (context == null || context.isFinishing()) {
								return null;
							}
							FlightGetLowFlightResponse response = PraseUtils.parseJson(str, FlightGetLowFlightResponse.class);
							// A suggestion is used only when the response succeeds and carries
							// both flight data and cabin data.
							if(response.isSuccess()&&response.getHbdx()!=null&&response.getHbdx().getCwdx()!=null){
								final CustomDialog dialog = new CustomDialog(context);
								View contentView = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
								TextView lowcabin_dialog_travelexplain = (TextView) contentView.findViewById(R.id.lowcabin_dialog_travelexplain);
								TextView lowcabin_dialog_getlow_tv = (TextView) contentView.findViewById(R.id.lowcabin_dialog_getlow_tv);
								TextView lowcabin_dialog_getnolow_tv = (TextView) contentView.findViewById(R.id.lowcabin_dialog_getnolow_tv);
								// The violated items are wrapped in doubled single quotes;
								// getWeiBeiItemsExplain must be non-null here because it is
								// trimmed.
								String zcsm="''"+flightTicketDetailResInfo.getWeiBeiItemsExplain().trim()+"''";
								Wgbean weiguiinfo = new Wgbean();
								weiguiinfo.setTv_conent("您当前选择的舱位违背了"+zcsm+"的差旅标准,推荐您预订以下低价航班舱位");
								SetViewUtils.setView(lowcabin_dialog_travelexplain,
										"您当前选择的舱位违背了"+zcsm+"的差旅标准,推荐您预订以下低价航班舱位");

								String weibitext="您当前选择的舱位违背了"+zcsm;
								SpannableStringBuilder builder=new SpannableStringBuilder(lowcabin_dialog_travelexplain.getText().toString());
								ForegroundColorSpan redSpan=new ForegroundColorSpan(Color.RED);
								// The red span runs from the end of the fixed lead text to the end
								// of lead plus quoted items, so exactly the quoted items, quotes
								// included, turn red.
								int index=weibitext.length();
								// Colour the violated items red, after the 11-character lead text
								builder.setSpan(redSpan,11,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								lowcabin_dialog_travelexplain.setText(builder);
								final FilghtTicketListingInfo newlistinginfo = response.getHbdx();
								final FlightTicketDetailResInfo newdetailresinfo = newlistinginfo.getCwdx();
								TextView flightticketinternationaladapter_item_gostarttime = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);//起飞时间
								TextView flightticketinternationaladapter_item_gozc_tv = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);//经停
								TextView flightticketinternationaladapter_item_gozhuan_tv = (TextView) contentView.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);//中转
								TextView flightticketinternationaladapter_item_goarrivetime_tv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);//到达时间
								TextView flightticketinternationaladapter_item_goarrivetimeadd_tv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);//到达跨天数
								TextView flightticketinternationaladapter_item_gostartairporttv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);//出发机场
								TextView flightticketinternationaladapter_item_goarriveairporttv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);//到达机场
								TextView flightticketinternationaladapter_item_gohkgstv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);//航空公司
								TextView flightticketinternationaladapter_item_gofxsctv = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);//飞行时长
								ImageView flightticketinternationaladapter_item_gohkgsimg = (ImageView)contentView.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);//航空公司图标
								TextView flightticketinternationaladapter_item_goimg = (TextView)contentView.findViewById(R.id.flightticketinternationaladapter_item_goimg);
								LinearLayout flightticketinternationaladapter_item_backitemlineral = (LinearLayout)contentView.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);
								TextView flighttickinternationaladapter_item_adultprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_adultprice);//最低价格
								TextView flighttickinternationaladapter_item_childrenprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);//儿童价格
								TextView flighttickinternationaladapter_item_babyprice = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_babyprice);//婴儿
								TextView flighttickinternationaladapter_item_hszjtv = (TextView)contentView.findViewById(R.id.flighttickinternationaladapter_item_hszjtv);
								ImageView itemlist_weiimg = (ImageView) contentView.findViewById(R.id.itemlist_weiimg);//违背标识
								flightticketinternationaladapter_item_backitemlineral.setVisibility(View.GONE);//Hide the return-trip layout.
								flighttickinternationaladapter_item_childrenprice.setVisibility(View.INVISIBLE);
								flightticketinternationaladapter_item_gozhuan_tv.setVisibility(View.GONE);
								flighttickinternationaladapter_item_babyprice.setVisibility(View.INVISIBLE);
								flighttickinternationaladapter_item_hszjtv.setVisibility(View.INVISIBLE);
								flightticketinternationaladapter_item_goimg.setVisibility(View.INVISIBLE);
								SetViewUtils.setView(flightticketinternationaladapter_item_gostarttime,newlistinginfo.getCfsj());
								weiguiinfo.setHkgs(newlistinginfo.getHkgs());
								weiguiinfo.setHbh(newlistinginfo.getHbh());
								weiguiinfo.setHcsj(newlistinginfo.getFxsj());
								weiguiinfo.setJx(newlistinginfo.getJx());
								weiguiinfo.setTv_timeed(newlistinginfo.getCfsj());
								SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, newlistinginfo.getDdsj());
								weiguiinfo.setTv_timeend(newlistinginfo.getDdsj());
								String ddsj = newlistinginfo.getDdsj();
								// An arrival time carrying a "+" suffix is split. Example:
								// "08:30+1" shows "08:30" with "+1" in the day-offset view, while
								// a time without "+" hides that view.
								String[] ddsjs = ddsj.split("\\+");
								if (ddsjs.length > 1) {
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, ddsjs[0]);
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetimeadd_tv, "+"+ddsjs[1]);
									flightticketinternationaladapter_item_goarrivetimeadd_tv.setVisibility(View.VISIBLE);
								} else {
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetime_tv, ddsj);
									SetViewUtils.setView(flightticketinternationaladapter_item_goarrivetimeadd_tv, "");
									flightticketinternationaladapter_item_goarrivetimeadd_tv.setVisibility(View.INVISIBLE);
								}
								String cfjc = newlistinginfo.getCfjc();
							    String jchstr="";
								if(!TextUtils.isEmpty(newlistinginfo.getCfhzl())){
									jchstr=newlistinginfo.getCfhzl();
								}else{
									jchstr="";
								}
								// Airport names come from the city cache by code with the terminal
								// suffix appended; a code the cache does not know shows as empty
								// text.
								SetViewUtils.setView(flightticketinternationaladapter_item_gostartairporttv, CacheFlightCityCompose.getInstance().getAirport(cfjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(cfjc)+jchstr);
								String ddjc = newlistinginfo.getDdjc();
								weiguiinfo.setLocation_start(CacheFlightCityCompose.getInstance().getAirport(cfjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(cfjc)+jchstr);
								String ddjchstr="";
								if(!TextUtils.isEmpty(newlistinginfo.getDdhzl())){
									ddjchstr=newlistinginfo.getDdhzl();
								}else{
									ddjchstr="";
								}
								SetViewUtils.setView(flightticketinternationaladapter_item_goarriveairporttv, CacheFlightCityCompose.getInstance().getAirport(ddjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(ddjc) + ddjchstr);
								weiguiinfo.setLocationend(CacheFlightCityCompose.getInstance().getAirport(ddjc) == null ? "": CacheFlightCityCompose.getInstance().getAirport(ddjc) + ddjchstr);
								String hkgs = newlistinginfo.getHkgs();
								// Flight-company icons are looked up by the lower-cased hkgs code.
								String hkgsLower = hkgs.toLowerCase();
								SetViewUtils.set_img_icon_flight(context,flightticketinternationaladapter_item_gohkgsimg, hkgsLower);
								String hkgsname = CacheFlightCityCompose.getInstance().getAirComp(hkgs);
								SetViewUtils.setView(flightticketinternationaladapter_item_gohkgstv,hkgsname);
								String fxsc = "";
								if (TextUtils.isEmpty(newlistinginfo.getFxsj())) {
									fxsc = "--";
								} else {
									fxsc = newlistinginfo.getFxsj();
								}
								try {
									// Flight time "2:35" becomes hours and minutes text; "--" or a
									// value without ":" throws on index 1 and the raw value is
									// shown instead.
									String[] fxscs = fxsc.split(":");
									SetViewUtils.setView(flightticketinternationaladapter_item_gofxsctv, fxscs[0] + "小时"+ fxscs[1] + "分钟");
									weiguiinfo.setFyinfo(hkgsname+"  飞行:"+ fxscs[0] + "小时"+ fxscs[1] + "分钟");
								} catch (Exception e) {
									SetViewUtils.setView(flightticketinternationaladapter_item_gofxsctv, fxsc);
									weiguiinfo.setFyinfo(fxsc);
								}
								SetViewUtils.setView(flighttickinternationaladapter_item_adultprice, "¥"+ FormatUtils.formatPrice(newlistinginfo.getMinPrice()));// 机票价格
								weiguiinfo.setTv_tdmy(newlistinginfo.getMinPrice());
//								Show the violation mark on the suggested cabin.
								if(newlistinginfo.getCwdx().booleanIsWeiBei()&&CacheB2GData.booleanIsShowWeiImg()){
									itemlist_weiimg.setVisibility(View.VISIBLE);
								}else{
									itemlist_weiimg.setVisibility(View.GONE);
								}
								// sfjt "1" shows the stop label; any other value hides it but
								// keeps its space.
								if ("1".equals(newlistinginfo.getSfjt())) {
									flightticketinternationaladapter_item_gozc_tv.setText("经停");
									weiguiinfo.setTv_jingt("经停");
									flightticketinternationaladapter_item_gozc_tv.setVisibility(View.VISIBLE);
								} else {
									flightticketinternationaladapter_item_gozc_tv.setVisibility(View.INVISIBLE);
								}
//Book the suggested low-fare cabin.
								lowcabin_dialog_getlow_tv.setOnClickListener(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										// Notices for the suggested cabin: its violation items,
										// then its booking notes; addnoticeinfoData also sets the
										// suggestion's selcetIndex to 1.
										List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
										if(newdetailresinfo.booleanIsWeiBei()){
											FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
											flightDialogNoticeInfo.setTitle("违背事项:");
											flightDialogNoticeInfo.setContent(newdetailresinfo.getWeiBeiItemsExplain());
											listinfo.add(flightDialogNoticeInfo);
										}
										addnoticeinfoData(listinfo,1,newdetailresinfo);
										if(!listinfo.isEmpty()){
											FlightCommonLogic.showCabinlistNoticeInfoDialog(context, listinfo,
													new FlightNoticeDialogInterface() {
												@Override
												public void confirm() {
													// The suggested flight is given the current flight's
													// sid before it is cached and booked.
													newlistinginfo.setSid(fightticketinfo.getSid());
													saveFlightDataAndDoNext(
															newlistinginfo, newdetailresinfo);
												}
												@Override
												public void cancel() {
												}
											});
										}else{
											newlistinginfo.setSid(fightticketinfo.getSid());
											saveFlightDataAndDoNext(
													newlistinginfo, newdetailresinfo);
										}
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
//								Keep the originally chosen cabin.
								lowcabin_dialog_getnolow_tv.setOnClickListener(new View.OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										showViolationsDialog(flightTicketDetailResInfo,i,true);
										dialog.dismiss();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								});
								
								dhc_popwg = Dhc_popwg.getInstance();
								dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, weiguiinfo,
										new View.OnClickListener() {
											@Override
											@SensorsDataInstrumented
											public void onClick(View v) {
												MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
												// Keeping the original cabin: with no reason stored
												// in Config.reason a tips popup comes first and its
												// button books; otherwise booking starts at once.
												// Either way the original flight data and detail are
												// saved.
												if (Config.reason == null) {
													dhc_pop_tips = DHC_Pop_Tips.getInstance();
													dhc_pop_tips.init(context,
															new View.OnClickListener() {
																@Override
																@SensorsDataInstrumented
																public void onClick(View v) {
																	MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
																	dhc_pop_tips.disPop();
																	if (Config.flightDetailParentGroudList != null) {
																		List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
																		addnoticeinfoData(listinfo,i,flightTicketDetailResInfo);
																	}
																	saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
																	SensorsDataAutoTrackHelper.trackViewOnClick(v);
																	MethodInfo.onClickEventEnd();
																}
															});
													dhc_pop_tips.initPop();
													dhc_pop_tips.showPop();
												} else {
													if (Config.flightDetailParentGroudList != null) {
														List<FlightDialogNoticeInfo> listinfo = new ArrayList<FlightDialogNoticeInfo>();
														addnoticeinfoData(listinfo,i,flightTicketDetailResInfo);
													}
													saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
												}
												dhc_popwg.disPop();
												SensorsDataAutoTrackHelper.trackViewOnClick(v);
												MethodInfo.onClickEventEnd();
											}
										}, new View.OnClickListener() {
											@Override
											@SensorsDataInstrumented
											public void onClick(View v) {
												MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
//												Book the suggested low-fare flight.
												dhc_popwg.disPop();
												// The second button books the suggested low fare
												// with the current sid copied onto it.
												newlistinginfo.setSid(fightticketinfo.getSid());
												saveFlightDataAndDoNext(
														newlistinginfo, newdetailresinfo);
												SensorsDataAutoTrackHelper.trackViewOnClick(v);
												MethodInfo.onClickEventEnd();
											}
										});
								dhc_popwg.initPop();
								dhc_popwg.showPop();
							}else{
								showViolationsDialog(flightTicketDetailResInfo,i,true);
							}
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog progressDialog) {
							showViolationsDialog(flightTicketDetailResInfo,i,true);
						}
					});
		}else{
			showViolationsDialog(flightTicketDetailResInfo,i,true);
		}
		
	}

	// 返回二级列表中组的项的个数
	@Override
	public int getGroupCount() {
		// A null list counts as no groups.
		return parentgrouplist == null ? 0 : parentgrouplist.size();
	}

	// 返回二级列表的子列表的项的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// The group index must be valid when the list is non-null; the child list of that group
		// must also be non-null.
		return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition)
				.getChildlistinfo().size();
	}
	/**
	 * Returns 1 for a group whose coupon info reports a product and 0 otherwise; values must stay
	 * below getGroupTypeCount, and getGroupView uses them to choose the layout.
	 */
	@Override
	public int getGroupType(int groupPosition) {
		FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
		if (flightDetailParentGroudList!=null) {
			FlightTicketDetailResInfo ticketDetailResInfo = flightDetailParentGroudList.getGroupinfo();
			// getGroupinfo must be non-null for any group in the list, since it is read here
			// without a check.
			CouponInfoBean couponInfo = ticketDetailResInfo.getCouponInfo();
			if (couponInfo!=null && couponInfo.isHasProduct()) { // 有券产品的组返回类型1
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Collects violation items, when displayed, and booking notes; a non-empty list is shown for
	 * confirmation before saving, an empty one saves at once, and cancel does nothing.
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



	/**
	 * Besides adding the booking and special notes when non-empty, this sets the detail's
	 * selcetIndex to the given value, which saveCouponData later reads to pick the bundle; callers
	 * that pass a group position therefore also set the bundle index.
	 */
	private void addnoticeinfoData(List<FlightDialogNoticeInfo> dialoglist,int selcetIndex, FlightTicketDetailResInfo flightTicketDetailResInfo) {
		flightTicketDetailResInfo.setSelcetIndex(selcetIndex);
		FlightDialogNoticeInfo noticeInfo;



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

	/**
	 * Saves coupon choices, builds the order cache, price-checks through doBookVery and then
	 * caches the flight and opens the next step according to
	 * CacheFlightCommonData.flighttravle_type: 1 is handled as one leg, 2 splits on
	 * getSearchTravle, and any other value does nothing.
	 */
	public void saveFlightDataAndDoNext(final FilghtTicketListingInfo fightticketinfo2,
			final FlightTicketDetailResInfo flightTicketDetailResInfo) {
		Log.e("-saveFlightDataAnd","-----");

		// 保存优惠券
		saveCouponData(flightTicketDetailResInfo);
		// Runs after saveCouponData because it can overwrite couponFlg: an activity coupon sets 1,
		// and no coupon of either kind sets -1.
		saveActiveCoupon(flightTicketDetailResInfo);

		final FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
		flightTicketOrderCache.setCachelistinfo(fightticketinfo2);
		flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
		final boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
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
							// The sid for the mileage request follows the constructor's rule, with
							// the plain sid as a last fallback.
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
							// The member list wins over the single member object; vipidjh is sent
							// only when at least one id was collected.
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
												// If the call succeeds, the cabin rule is stored
												// when present, and the booking moves on either way.
												if (fhzyMileageResponse.getCabinRule()!= null) {
													// A returned cabin rule is stored globally and on
													// the cached flight, so the next screens can show
													// mileage. The flow goes on whether or not the
													// response succeeded.
													CacheData.memberRule=fhzyMileageResponse.getCabinRule();//设置积分规则
													flightTicketOrderCache.getCachelistinfo().setMemberRule(fhzyMileageResponse.getCabinRule());
												}
												CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
												CacheFlightB2GData.goweibei = booleanIsWeiBei;
												doCheckOpenDialog(flightTicketDetailResInfo, 0);
											}else {
												CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
												CacheFlightB2GData.goweibei = booleanIsWeiBei;
												doCheckOpenDialog(flightTicketDetailResInfo, 0);
											}


											return null;
										}
										// A failed mileage request does nothing, so the flow does
										// not reach the login check or the next screen.
										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog d) {
											
										}
									});
						}

					}
				}
			});
		}else if (2 == CacheFlightCommonData.flighttravle_type) {// 往返
			// getSearchTravle 1 on a round trip: the first leg is cached under GO_FLIGHT_DATA and
			// the listing screen opens for the next leg instead of the login check.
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
								// Same sid choice and member id collection as the one-way path.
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
													// If the call succeeds, the cabin rule is stored
													// when present, and the flight list opens either way.
													if (fhzyMileageResponse.getCabinRule()!= null) {
														CacheData.memberRule=fhzyMileageResponse.getCabinRule();//设置积分规则
														flightTicketOrderCache.getCachelistinfo().setMemberRule(fhzyMileageResponse.getCabinRule());
													}
													CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
													CacheFlightB2GData.goweibei = booleanIsWeiBei;
													Intent intent = new Intent(context, FlightTicketListingActivity.class);
													context.startActivity(intent);
												}else {
													CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
													CacheFlightB2GData.goweibei = booleanIsWeiBei;
													Intent intent = new Intent(context, FlightTicketListingActivity.class);
													context.startActivity(intent);
												}
												
												
												return null;
											}
											@Override
											public void onFailure(HttpException error, String msg, ProgressDialog d) {
												
											}
										});
							}
						}
					}
				});
			}else { // 往返返程，缓存在BACK；
				// Otherwise the leg is cached under BACK_FLIGHT_DATA with its violation flag, and
				// the login check runs; the warning uses the back-leg time check.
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
		// Turns the chosen bundle into CouponChangeBean entries for the order screen. A missing
		// coupon or index -1 clears newBeanList; an index outside the list or a null coupon list
		// leaves the cached values from earlier untouched.
		CouponInfoBean couponInfo = flightTicketDetailResInfo.getCouponInfo();
		int selcetIndex = flightTicketDetailResInfo.getSelcetIndex();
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
							// Each coupon keeps id, name, count and detail URL; its name is also
							// set as the package name.
							CouponChangeBean couponChangeBean = new CouponChangeBean(couponId, couponName, couponNum, detailH5Url);
							couponChangeBean.setCoupon_package_name(couponListBean.getCouponName());
							couponChangeBeanList.add(couponChangeBean);
						}
						CacheFlightCommonData.selectIndex = selcetIndex;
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
		// An activity coupon takes priority and sets couponFlg 1; without one the activity cache
		// is cleared, and couponFlg becomes -1 only when no regular coupon exists either.
		ActivityCouponInfo activityCoupon  = flightTicketDetailResInfo.getActivityCouponInfo();
		if (activityCoupon != null) {
			CacheFlightCommonData.newActCouponInfo = activityCoupon;
			CacheFlightCommonData.couponFlg = 1;
		} else {
			CacheFlightCommonData.newActCouponInfo = null;
			if (flightTicketDetailResInfo.getCouponInfo() == null) {
				CacheFlightCommonData.couponFlg = -1;
			}
		}
	}

	/**
	 * Endorsement mode opens the endorse confirm screen. Otherwise flight_type 0 opens the order
	 * editor, 1 gathers the GO leg, plus BACK when getSearchTravle is 2, into the order cache,
	 * finishes this activity and clears search data, and other values do nothing.
	 */
	private void forward(FlightTicketDetailResInfo flightTicketDetailResInfo) {
		Log.e("---forward---",""+flightTicketDetailResInfo.getSelcetIndex());
		if (CacheFlightCommonData.isEndorse) {//改签 跳订单改签信息页面
			Intent intent = new Intent(context, FlightOrderEndorseConfirmActivity.class);
			context.startActivity(intent);
		}else {
			if (CacheFlightCommonData.flight_type == 0) {
				Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
				context.startActivity(intent);
			} else if (CacheFlightCommonData.flight_type == 1) {
				ArrayList<FlightTicketOrderCache> caches = new ArrayList<FlightTicketOrderCache>();
				caches.add(CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA"));
				if (CacheFlightCommonData.getSearchTravle() == 2) {
					caches.add(CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA"));
				}
				CacheFlightCommonData.setOrderHbListCaches(caches);
				context.finish();
				VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
			}
		}

	}

// This file shows part of the class FlightNewCabinListExpandAdapter. This part builds the
// group rows and the cabin rows of the expandable ticket list: their layouts, prices,
// coupon and member texts, and the click handlers that open the order and coupon pop-ups.
// Members used here but declared elsewhere in the class:
//   private void formatGroupAndChildItemShow(FlightTicketDetailResInfo flightTicketDetailResInfo, CommonViewHolder holder, int groupPosition)
//   private void setDetailOrderOnclick(TextView view, FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition)
//   private void setDetailOrder(TextView view, FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition)
//   public void canOrderFlightTicket(FlightTicketDetailResInfo info, int i)
//   public int getGroupType(int i)
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		// Type 0 groups reuse the child layout and the shared formatter; type 1 groups, with
		// coupon products, use a separate layout with their own member hints, price text, rule
		// popups, bundle boxes and order button, and every view state is reset because rows are
		// recycled.
		FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
		final List<FlightTicketDetailResInfo> chidlist = flightDetailParentGroudList.getChildlistinfo();
		final FlightTicketDetailResInfo flightTicketDetailResInfo = flightDetailParentGroudList.getGroupinfo();
		CommonViewHolder holder = null;
		if(getGroupType(groupPosition)==0){
			holder = CommonViewHolder.getCVH(convertView, context,
					R.layout.dhc_flight_ticketdetail_shippingspace_group_newexpand2);

			LinearLayout groupLayout = (LinearLayout)holder.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
			View view1 = holder.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
			View view2 = holder.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
			View firstGroupSpacing = holder.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju2);
			// The extra top spacing is turned on for the first group only.
			if(groupPosition==0){
				firstGroupSpacing.setVisibility(View.VISIBLE);
			}
			// An expanded group with children gets a rounded top to join its children; otherwise
			// the whole card is rounded.
			if(isExpanded && chidlist.size()>0){
				groupLayout.setBackgroundResource(R.drawable.line_radiu_top);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}else{
				groupLayout.setBackgroundResource(R.drawable.whitebackground_shape);
				groupLayout.setBackgroundResource(R.drawable.line_radiu);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}
			LinearLayout areaLineral =  holder.getView(R.id.flight_ticketdetail_oneareareal, LinearLayout.class);
			ImageView imageView = holder.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
			TextView sortstr = holder.getView(R.id.flight_ticketdetail_sortstr, TextView.class);
			TextView shippingspace = holder.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
			// The shared formatter runs first, so the class label set below overrides what it did
			// to the same view.
			formatGroupAndChildItemShow(flightTicketDetailResInfo,holder,groupPosition);
			
			shippingspace.setVisibility(View.VISIBLE);
	 	    // cwxsfl must be non-null. "7001" shows the cabin's own name cwmc; other classes show
	 	    // the name from getFlightCabName.
	 	    String	cwsxfl = flightTicketDetailResInfo.getCwxsfl();//舱位显示分类
			if(cwsxfl.equals("7001")){
				SetViewUtils.setView(shippingspace, flightTicketDetailResInfo.getCwmc());

			}else{
				SetViewUtils.setView(shippingspace, FlightUtils.getInstance().getFlightCabName(cwsxfl));

			}
			areaLineral.setVisibility(View.GONE);

			// The expand footer is shown only for a collapsed group with children when the list
			// tag is "11"; an expanded group keeps it hidden and is collapsed from the last
			// child's footer.
			if(!isExpanded){
				if (ticketdetailexpandlistview.getTag().equals("11")) {

					if (chidlist.size()>0) {
						imageView.setVisibility(View.VISIBLE);
						sortstr.setVisibility(View.VISIBLE);
						sortstr.setText(isExpanded? "收起":"展开");
						imageView.setBackgroundResource(isExpanded? R.mipmap.dhc_list_up_arrow:R.mipmap.dhc_list_down_arrow);
						areaLineral.setVisibility(View.VISIBLE);
					}else{
						sortstr.setVisibility(View.GONE);
						imageView.setVisibility(View.GONE);
						areaLineral.setVisibility(View.GONE);
					}
				}else{
					sortstr.setVisibility(View.GONE);
					imageView.setVisibility(View.GONE);
					areaLineral.setVisibility(View.GONE);
				}
			}
			

			if ("1001".equals(cwsxfl)) {
			}else if ("2001".equals(cwsxfl)) {
			}else {
			}
			
			
			// Toggles the group using the expansion state captured at bind time.
			areaLineral.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					if (isExpanded) {
						ticketdetailexpandlistview.collapseGroup(groupPosition);
					}else{
						ticketdetailexpandlistview.expandGroup(groupPosition);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			LinearLayout llAct = (LinearLayout) holder.getView(R.id.ll_act);

			RecyclerView rvContent= (RecyclerView) holder.convertView.findViewById(R.id.rvContent);
			ImageView iv_contentm = (ImageView) holder.convertView.findViewById(R.id.iv_content);
			ActivityCouponInfo activityCouponInfo = flightTicketDetailResInfo.getActivityCouponInfo();
			// Same activity strip as child rows: the banner opens the H5 page and the chips list
			// the package's coupons.
			if(activityCouponInfo != null){
				llAct.setVisibility(View.VISIBLE);
				iv_contentm.setOnClickListener(new OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View view) {
						MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
						if(activityCouponInfo != null){
							String url = activityCouponInfo.getPackageH5Url();
							Intent intent =new Intent(context, WebActivity.class);
							intent.putExtra("url", url);
							context.startActivity(intent);
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
						MethodInfo.onClickEventEnd();
					}
				});
				List<ActiceCouponInfosBean> contentAct = activityCouponInfo.getActicePackageCouponInfos();
				if(contentAct != null){
					AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
					autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
					rvContent.setLayoutManager(autoLineFeedLayoutManager);
					RvFlightListActionAdater rvListActionAdater = new RvFlightListActionAdater(context,contentAct);
					rvContent.setAdapter(rvListActionAdater);
				}


			}else {
				llAct.setVisibility(View.GONE);
			}

			// 以上是活动行数据
			groupLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		else{

			// Coupon-product layout. Rows come from a different layout than type 0, so
			// getGroupTypeCount must stay 2 for recycling to hand back the right view.
			final String cwdm = flightTicketDetailResInfo.getCwdm();//舱位代码
			holder = CommonViewHolder.getCVH(convertView, context,
					R.layout.dhc_flight_ticketdetail_shippingspace_group_new3);
			LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);//内容
			TextView cabin = (TextView) holder.getView(R.id.flight_ticketdetail_cabin);//舱位代码
			TextView discount = (TextView) holder.getView(R.id.flight_ticketdetail_discount);//折扣
			TextView tvtitlename = (TextView) holder.getView(R.id.tv_type_name);//推荐标签
			TextView ticketPrice = (TextView) holder.getView(R.id.flight_ticketdetail_ticketprice);//价格
			ImageView leftimg = (ImageView) holder.getView(R.id.iv_leftimg);
			TextView ticketcount = (TextView) holder.getView(R.id.flight_ticketdetail_ticketcount);//余票数量
			TextView orderbtn = (TextView) holder.getView(R.id.flight_ticketdetail_order);//预定按钮
			TextView tfrt = (TextView) holder.getView(R.id.flight_ticketdetail_tfrt);//托运行李
			final ImageView tpgd = (ImageView) holder.getView(R.id.flight_ticketdetail_tpgd);
			MyListView mylistview = (MyListView) holder.getView(R.id.lv_content);   //券的数据
			TextView tvweibei = (TextView) holder.getView(R.id.cabinitemlist_wei);
			LinearLayout cpb = holder.getView(R.id.cpb, LinearLayout.class);
			LinearLayout llvip = (LinearLayout) holder.getView(R.id.tv_vip_layout);
			TextView vCard = (TextView) holder.getView(R.id.tv_vip_card);
			TextView vlc = (TextView) holder.getView(R.id.tv_vip_lc);
			TextView vhd = (TextView) holder.getView(R.id.tv_vip_hd_text);// + 1 航段话术
			TextView vhdc = (TextView) holder.getView(R.id.tv_vip_hd);
			TextView vsj = (TextView) holder.getView(R.id.tv_vip_sj_text);
			TextView vsjc = (TextView) holder.getView(R.id.tv_vip_sj);

			// Member views are reset before the rule check below re-shows them for a matching
			// cabin.
			llvip.setVisibility(View.GONE);
			vhdc.setVisibility(View.GONE);
			vhd.setVisibility(View.GONE);
			vsj.setVisibility(View.GONE);
			vsjc.setVisibility(View.GONE);
            // Any cached member with isFhzy "1" enables the hint, and endorsement mode turns it
            // off again.
            boolean membershi = false;
			if(CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0){
				for (FhzyMemberInfo memberInfo : CacheData.memberInfoList){
					if ("1".equals(memberInfo.getIsFhzy())) {//是否绑定凤凰知音
                      membershi = true;
					}
				}
			}
			if(CacheFlightCommonData.isEndorse ){
				membershi = false;
			}

			if (fightticketinfo != null && fightticketinfo.getMemberRule()!=null){
				if("ZH".equals(fightticketinfo.getHkgs())){
					if (membershi && StringUtils.isNotBlank(flightTicketDetailResInfo.getCwdm())){
						for(Rule rule : fightticketinfo.getMemberRule()){ //舱位会员规则
							if(StringUtils.equals(flightTicketDetailResInfo.getCwdm(), rule.getCabinClass())){
								if(StringUtils.isNotBlank(fightticketinfo.getHydj())){
									llvip.setVisibility(View.VISIBLE);
									vCard.setText("凤凰知音"+fightticketinfo.getHydj()+"：");
									if (StringUtils.isNotBlank(rule.getQualifiedMileage())){//合格rule.getQualifiedMileage()
										if(rule.getMemberRights()!=null && rule.getMemberRights().size()>0){
											boolean hasMemberLevel = true;
											for(MemberRight memberRight : rule.getMemberRights()){
												if(StringUtils.equals(fightticketinfo.getHydj(), memberRight.getVipLevelName())){
													hasMemberLevel = false;
													// Example: qualified "600" with extra "300" for the
													// matching level shows "900里程"; both values must
													// parse as integers.
													int mileage = Integer.valueOf(rule.getQualifiedMileage()) + Integer.valueOf(memberRight.getExtraMileage());
													vlc.setText(mileage + "里程");
													break;
												}
											}
											if(hasMemberLevel){
												vlc.setText(rule.getQualifiedMileage() + "里程");
											}
										}else{
											vlc.setText(rule.getQualifiedMileage() + "里程");
										}
									}
									// The extra-segment line is skipped for blank values and for
									// "0".
									if (StringUtils.isNotBlank(rule.getGetSegment()) && !"0".equals(rule.getGetSegment())){//增加一段
										vhdc.setText("+ "+rule.getGetSegment()+"航段");
										vhdc.setVisibility(View.VISIBLE);
									}
								}
							}
						}
					}
				}
			}

			SetViewUtils.setView(cabin, cwdm==null? "": cwdm);//舱位代码
			String zcid = flightTicketDetailResInfo.getZcid();
			double dqdj =  Double.valueOf(flightTicketDetailResInfo.getXsj());
			String ticketpricestr =  FlightUtils.formatPrice(dqdj);
			//舱位余票数量转换
			String weipiaoshu = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getZws());
			// A zero price or zero seats shows "¥--" instead of a price.
			if("0".equals(ticketpricestr) || "0".equals(weipiaoshu)){
				SetViewUtils.setView(ticketPrice, "¥--");
			}else{
				SetViewUtils.setView(ticketPrice, ticketpricestr);
			}
			boolean  isweibei = flightTicketDetailResInfo.booleanIsWeiBei();
			if(isweibei && CacheB2GData.booleanIsShowWeiImg()){
				tvweibei.setVisibility(View.VISIBLE);
			}else{
				tvweibei.setVisibility(View.GONE);
			}
			tvtitlename.setText("" + "");

			//剩余余票号显

			FlightCommonLogic.getSeatNum(weipiaoshu,ticketcount,false,context);
			String cwzk = flightTicketDetailResInfo.getCwxszk();//舱位折扣
			if(!TextUtils.isEmpty(cwzk) && !"0".equals(weipiaoshu) && dqdj !=0 ){
				try {
					cwzk =  FlightUtils.controrDiscountShow(Arith.mul(Double.valueOf(cwzk), 100));
					String cwdm2 = flightTicketDetailResInfo.getCwxsfl();
					if("5001".equals(cwdm2) || "6001".equals(cwdm2)){
						SetViewUtils.setView(discount, "/"+FlightUtils.getInstance().getFlightCabName(cwdm2)+cwzk);
					}else{
						SetViewUtils.setView(discount, "/"+cwzk);
					}

				} catch (Exception e) {
					SetViewUtils.setView(discount, "");
				}

			}else{
				SetViewUtils.setView(discount, "");
			}
			String tgqjc = flightTicketDetailResInfo.getTgqjc();
			if(StringUtils.isNotBlank(flightTicketDetailResInfo.getBaggageWeight()) && !"0".equals(flightTicketDetailResInfo.getBaggageWeight())){
				tfrt.setText(tgqjc+"  托运行李额"+flightTicketDetailResInfo.getBaggageWeight());
			}else{
				tfrt.setText(tgqjc+"  无免费托运行李额");
			}
			// Tapping the rule text opens the rule popup for members, fetching rules first when
			// the row has none; without member data it uses the guarded rule dialog like the
			// shared formatter does.
			tfrt.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					if(CacheData.memberInfoList != null){
						final List<FlightOrderDetailTgqResInfo> tgqjh = flightTicketDetailResInfo.getRgas();
						if(tgqjh!=null && tgqjh.size()!=0){
							vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
							vip_cabin_popwg.setData(new ArrayList<>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
							vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity,new OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									vip_cabin_popwg.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							}, new OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									vip_cabin_popwg.disPop();
									// Ordering from the popup goes through setDetailOrder with
									// this group's real position.
									setDetailOrder(orderbtn, flightTicketDetailResInfo,groupPosition); //去预定
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}

							});
							vip_cabin_popwg.initPop();
							vip_cabin_popwg.showPop();

						}else {
							String	appDefalut = VeApplication.getAppTravelType();
							FlightGetRemarkRequest request = new FlightGetRemarkRequest();
							request.setSid(fightticketinfo.getSid());//sid
							request.setHbh(fightticketinfo.getHbh());//航班号
							request.setCw(flightTicketDetailResInfo.getCwdm());//舱位代码
							request.setZcid(flightTicketDetailResInfo.getZcid());
							request.setCwzk(flightTicketDetailResInfo.getCwzk());

							ProgressDialog progressDialog = new ProgressDialog(context,false);
							progressDialog.startNetWork(new RequestForJson(appDefalut).getRemark(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String result) {
									FlightGetRemarkResponse flightGetRemarkResponse = PraseUtils.parseJson(result, FlightGetRemarkResponse.class);

									fightticketinfo.setXlgd(flightGetRemarkResponse.getXlxx());

									final List<FlightOrderDetailTgqResInfo> tgqjh = flightGetRemarkResponse.getTgqjh();
									// The fetched rules are stored on fightticketinfo's getCwdx
									// object, not on this row, so this row still has no rules for
									// the next tap.
									fightticketinfo.getCwdx().setRgas(tgqjh);//更新退改签
									vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
									vip_cabin_popwg.setData(new ArrayList<>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
									vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity,new OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
											vip_cabin_popwg.disPop();
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}
									}, new OnClickListener() {
										@Override
										@SensorsDataInstrumented
										public void onClick(View v) {
											MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
											vip_cabin_popwg.disPop();
											setDetailOrder(orderbtn, flightTicketDetailResInfo,groupPosition); //去预定
											SensorsDataAutoTrackHelper.trackViewOnClick(v);
											MethodInfo.onClickEventEnd();
										}

									});
									vip_cabin_popwg.initPop();
									vip_cabin_popwg.showPop();
									return null;
								}

								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
									return;
								}
							});
						}
					}else if(initTgqRequestData!=null && initTgqRequestData.isShowing() && isshowdialog){
						initTgqRequestData.dismiss();
						isshowdialog = false;
						initTgqRequestData =  FlightCommonLogic.initTgqRequestData(context,flightTicketDetailResInfo,fightticketinfo,new CommmonDiaogCompleteInterface() {

							@Override
							public void complete(boolean isSuess) {
								isshowdialog = true;
							}
						});

					}else if(isshowdialog){
						isshowdialog = false;
						initTgqRequestData =  FlightCommonLogic.initTgqRequestData(context,flightTicketDetailResInfo,fightticketinfo,new CommmonDiaogCompleteInterface() {

							@Override
							public void complete(boolean isSuess) {
								isshowdialog = true;
							}
						});
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}

			});
			// The arrow opens the same rule popup as the rule text, but without the member-cache
			// check.
			tpgd.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					final List<FlightOrderDetailTgqResInfo> tgqjh = flightTicketDetailResInfo.getRgas();
					if(tgqjh!=null && tgqjh.size()!=0){
						vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
						vip_cabin_popwg.setData(new ArrayList<>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
						vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity,new OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								vip_cabin_popwg.disPop();
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}
						}, new OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
								vip_cabin_popwg.disPop();
								setDetailOrder(orderbtn, flightTicketDetailResInfo,groupPosition); //去预定
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
								MethodInfo.onClickEventEnd();
							}

						});
						vip_cabin_popwg.initPop();
						vip_cabin_popwg.showPop();

					}else {
						String	appDefalut = VeApplication.getAppTravelType();
						FlightGetRemarkRequest request = new FlightGetRemarkRequest();
						request.setSid(fightticketinfo.getSid());//sid
						request.setHbh(fightticketinfo.getHbh());//航班号
						request.setCw(flightTicketDetailResInfo.getCwdm());//舱位代码
						request.setZcid(flightTicketDetailResInfo.getZcid());
						request.setCwzk(flightTicketDetailResInfo.getCwzk());

						ProgressDialog progressDialog = new ProgressDialog(context,false);
						progressDialog.startNetWork(new RequestForJson(appDefalut).getRemark(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								FlightGetRemarkResponse flightGetRemarkResponse = PraseUtils.parseJson(result, FlightGetRemarkResponse.class);

								fightticketinfo.setXlgd(flightGetRemarkResponse.getXlxx());

								final List<FlightOrderDetailTgqResInfo> tgqjh = flightGetRemarkResponse.getTgqjh();
								fightticketinfo.getCwdx().setRgas(tgqjh);//更新退改签
								vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
								vip_cabin_popwg.setData(new ArrayList<>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
								vip_cabin_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity,new OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										vip_cabin_popwg.disPop();
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}
								}, new OnClickListener() {
									@Override
									@SensorsDataInstrumented
									public void onClick(View v) {
										MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
										vip_cabin_popwg.disPop();
										setDetailOrder(orderbtn, flightTicketDetailResInfo,groupPosition); //去预定
										SensorsDataAutoTrackHelper.trackViewOnClick(v);
										MethodInfo.onClickEventEnd();
									}

								});
								vip_cabin_popwg.initPop();
								vip_cabin_popwg.showPop();
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
								return;
							}
						});
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

			//先判断优惠券包中是否包含商品
			CouponInfoBean couponInfoBean = flightTicketDetailResInfo.getCouponInfo();
			// Set when more than one bundle is offered; it decides later whether the order button
			// reads "选购" or "订".
			boolean yuyue = false;
			if (couponInfoBean != null && couponInfoBean.isHasProduct()){
				// Overwrites the shared field, so the bundle icon on later rows and the chooser in
				// setDetailOrder use this group's bundles.
				combinationListzq = couponInfoBean.getCouponCombinationList();
				LvVoucherDetailAdater adapter = new LvVoucherDetailAdater(combinationListzq, context, flightTicketDetailResInfo);
				View backtop = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij,View.class);
				View backMis = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij2, View.class);
				View backGift = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij3, View.class);
				backMis.setVisibility(View.GONE);
				backGift.setVisibility(View.GONE); //默认两者都不显示
				// Position 1 shows one background variant and every other position the other; both
				// are hidden first so recycled rows start clean.
				if (groupPosition != 1) {
					backMis.setVisibility(View.VISIBLE);
				}else {
					backGift.setVisibility(View.VISIBLE);
				}
				if (groupPosition == parentgrouplist.size()-1) {
					holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_liubai);
				}
				// Once the chooser was opened for this group, the three bundle boxes hide and the
				// icon shows; the multi- and single-bundle code below can change these again.
				boolean isShow = parentgrouplist.get(groupPosition).isShow;
				if (isShow) {
					RelativeLayout relativeLayout1 = holder.getView(R.id.rl_sc_box, RelativeLayout.class);
					RelativeLayout relativeLayout2 = holder.getView(R.id.rl_sc_box2, RelativeLayout.class);
					RelativeLayout relativeLayout3 = holder.getView(R.id.rl_sc_box3, RelativeLayout.class);

					relativeLayout1.setVisibility(View.GONE);
					relativeLayout2.setVisibility(View.GONE);
					relativeLayout3.setVisibility(View.GONE);
					ImageView can = (ImageView) holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_yjcplineral);
					can.setVisibility(View.VISIBLE);

					ImageView yjbg = (ImageView) holder.getView(R.id.yjbg_id);
					yjbg.setVisibility(View.GONE);
				}
				// Several bundles: the first three get a label each, built from the coupon whose
				// mainProductPriority is "1" or from a default name, plus the coupon count.
				// Example: three coupons with none marked gives "礼包一 3项权益".
				if(combinationListzq.size() > 1){
					//说明有优惠券
					List<String> list = new ArrayList<>();
					for (int i = 0;i < combinationListzq.size();i++){
						list.add(combinationListzq.get(i).getPackageName());
					}
					ImageView can = (ImageView) holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_yjcplineral);
					can.setVisibility(View.GONE);
					orderbtn.setText("选购");

					RelativeLayout relativeLayout1 = holder.getView(R.id.rl_sc_box, RelativeLayout.class);
					RelativeLayout relativeLayout2 = holder.getView(R.id.rl_sc_box2, RelativeLayout.class);
					RelativeLayout relativeLayout3 = holder.getView(R.id.rl_sc_box3, RelativeLayout.class);

					relativeLayout1.setVisibility(View.GONE);
					relativeLayout2.setVisibility(View.GONE);
					relativeLayout3.setVisibility(View.GONE);

					ImageView yjbg = (ImageView) holder.getView(R.id.yjbg_id);
					yjbg.setVisibility(View.VISIBLE);
					cpb.setVisibility(View.VISIBLE);
					TextView couponPackage1 = holder.getView(R.id.cpb1, TextView.class);
					TextView couponPackage2 = holder.getView(R.id.cpb2, TextView.class);
					TextView couponPackage3 = holder.getView(R.id.cpb3, TextView.class);
					couponPackage1.setVisibility(View.GONE);
					couponPackage2.setVisibility(View.GONE);
					couponPackage3.setVisibility(View.GONE);
					ImageView imgHead1 = holder.getView(R.id.cpb2_icon1, ImageView.class);
					ImageView imgHead2 = holder.getView(R.id.cpb2_icon2, ImageView.class);
					ImageView imgHead3 = holder.getView(R.id.cpb2_icon3, ImageView.class);
					imgHead1.setVisibility(View.GONE);
					imgHead2.setVisibility(View.GONE);
					imgHead3.setVisibility(View.GONE);

					for (int i = 0; i < combinationListzq.size();i++) {
						if (i == 0){
							//获取最上层
							int num = combinationListzq.get(i).getCouponList().size();
							String packageName = "";
							if (combinationListzq.get(i).getCouponList() != null && combinationListzq.get(i).getCouponList().size() > 0){
								for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : combinationListzq.get(i).getCouponList()){
									if ("1".equals(couponListBean.getMainProductPriority())){
										packageName = couponListBean.getCouponName();
										break;
									}
								}
							}
							couponPackage1.setText(StringUtils.isBlank(packageName)? "礼包一"+" "+ String.valueOf(num) + "项权益":packageName+" "+ String.valueOf(num) + "项权益");
							couponPackage1.setVisibility(View.VISIBLE);
							imgHead1.setVisibility(View.VISIBLE);
						}else if (i == 1) {
							//获取中间层
							int num1 = combinationListzq.get(i).getCouponList().size();
							String packageName1 = "";
							if (combinationListzq.get(i).getCouponList() != null && combinationListzq.get(i).getCouponList().size() > 0){
								for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : combinationListzq.get(i).getCouponList()){
									if ("1".equals(couponListBean.getMainProductPriority())){
										packageName1 = couponListBean.getCouponName();
										break;
									}
								}
							}
							couponPackage2.setText(StringUtils.isBlank(packageName1)? "礼包二 "+String.valueOf(num1)+"项权益":packageName1+" "+String.valueOf(num1)+"项权益");
							couponPackage2.setVisibility(View.VISIBLE);
							imgHead2.setVisibility(View.VISIBLE);
						}else if(i == 2){
							int num3 = combinationListzq.get(i).getCouponList().size();
							String packageName3 = "";
							if (combinationListzq.get(i).getCouponList() != null && combinationListzq.get(i).getCouponList().size() > 0){
								for (CouponInfoBean.CouponCombinationListBean.CouponListBean couponListBean : combinationListzq.get(i).getCouponList()){
									if ("1".equals(couponListBean.getMainProductPriority())){
										packageName3 = couponListBean.getCouponName();
										break;
									}
								}
							}
							couponPackage3.setText(StringUtils.isBlank(packageName3)? "礼包三 "+String.valueOf(num3)+"项权益":packageName3+" "+String.valueOf(num3)+"项权益");
							couponPackage3.setVisibility(View.VISIBLE);
							imgHead3.setVisibility(View.VISIBLE);
						}
					}

					yuyue = true;
				}else if(combinationListzq.size() == 1){
					ImageView can = (ImageView) holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_yjcplineral);
					can.setVisibility(View.GONE);
					ImageView yjbg = (ImageView) holder.getView(R.id.yjbg_id);
					yjbg.setVisibility(View.VISIBLE);
					RelativeLayout relativeLayout1 = holder.getView(R.id.rl_sc_box, RelativeLayout.class);
					relativeLayout1.setVisibility(View.VISIBLE);
					cpb.setVisibility(View.GONE);
					LinearLayout ll_xgview = holder.getView(R.id.ll_xgview, LinearLayout.class);
					TextView tvnine2 = holder.getView(R.id.tvnine2, TextView.class);
					tvnine2.setText(String.valueOf(combinationListzq.get(0).getCouponList().size()) + "项权益");
					if (couponInfoBean != null){
						if (couponInfoBean.getCouponCombinationList() != null && couponInfoBean.getCouponCombinationList().size() > 0){
							final String packageH5Url = couponInfoBean.getCouponCombinationList().get(0).getPackageH5Url();
							tvnine2.setOnClickListener(new OnClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onClick(View view) {
									MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
									Intent intent =new Intent(context, WebActivity.class);
									intent.putExtra("url", packageH5Url);
									context.startActivity(intent);
									SensorsDataAutoTrackHelper.trackViewOnClick(view);
									MethodInfo.onClickEventEnd();
								}
							});
						}
					}
					// The goods list is cleared first because the row is recycled; only the first
					// two coupons are added, though every coupon's view is inflated and its icon
					// loaded.
					ll_xgview.removeAllViews();
					orderbtn.setText("订");
					for (int i = 0;i < combinationListzq.get(0).getCouponList().size();i++) {
						View view = inflater.inflate(R.layout.rl_goodsitem, null);
						ImageView imageView = (ImageView)view.findViewById(R.id.img_gift_icon);
						TextView textView = (TextView)view.findViewById(R.id.tv_gift_bag);
						//请求网络
						Glide.with(context)
								.load(combinationListzq.get(0).getCouponList().get(i).getActiveIcon())
								.asBitmap()
								.into(imageView);
						textView.setText(combinationListzq.get(0).getCouponList().get(i).getCouponName());
						// A count other than blank or "1" is appended. Example: name "Lounge" with
						// count "2" shows "Lounge×2".
						if (StringUtils.isNotBlank(combinationListzq.get(0).getCouponList().get(i).getCouponNum()) && !"1".equals(combinationListzq.get(0).getCouponList().get(i).getCouponNum())) {
							textView.setText(combinationListzq.get(0).getCouponList().get(i).getCouponName()+ "×" + combinationListzq.get(0).getCouponList().get(i).getCouponNum());
						}
						if (i < 2) {
							ll_xgview.addView(view);
						}
					}

				}
				mylistview.setVisibility(View.VISIBLE);
			}else {
				mylistview.setVisibility(View.GONE);
			}

			String serialFactories = flightTicketDetailResInfo.getZclx();// 政策类型
			TextView tvpopcfs = holder.getView(R.id.flight_ticketdetail_saletv, TextView.class);
			if(TextUtils.isEmpty(serialFactories)){
				tvpopcfs.setVisibility(View.INVISIBLE);
				SetViewUtils.setView(tvpopcfs, "");
			}else{
				tvpopcfs.setVisibility(View.VISIBLE);
				if ("GP".equals(serialFactories)) {
					SetViewUtils.setView(tvpopcfs, "公务员");
				}else if ("OTA".equals(serialFactories)) {
					SetViewUtils.setView(tvpopcfs, "旗舰店");
				}else {
					SetViewUtils.setView(tvpopcfs, serialFactories);
				}
			}
			// Order button for priced rows: the real group position is passed, unlike the shared
			// formatter, and "选购" is used when several bundles exist.
			String mENodeId = flightTicketDetailResInfo.getYdfs();
			// With no price and no seats the button only records taps; with no price but seats
			// available the button is left as it was last set.
			if(ticketpricestr.equals("0")){
				if("0".equals(weipiaoshu)){

					if (yuyue) {
						orderbtn.setText("选购");
					}else{
						orderbtn.setText("订");
					}
					orderbtn.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
							MethodInfo.onClickEventEnd();
						}
					});
				}
			}else{
				orderbtn.setVisibility(View.VISIBLE);

				// Seats left and a passed price check attach the booking listener; otherwise the
				// button only records taps.
				if(!"0".equals(weipiaoshu) && flightTicketDetailResInfo.isbookverysuccess()){
					if("2".equals(mENodeId)){
						orderbtn.setText("订");
						setDetailOrderOnclick(orderbtn, flightTicketDetailResInfo, groupPosition); //订
					}else{
						if (yuyue) {
							orderbtn.setText("选购");
						}else{
							orderbtn.setText("订");
						}
						setDetailOrderOnclick(orderbtn, flightTicketDetailResInfo, groupPosition); //订
					}
				}else{
					if("2".equals(mENodeId)){
						orderbtn.setText("订");
					}else{
						if (yuyue) {
							orderbtn.setText("选购");
						}else{
							orderbtn.setText("订");
						}
					}
					orderbtn.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
							MethodInfo.onClickEventEnd();
						}
					});
				}

			}
			// For a multi-bundle group whose chooser has not been opened yet, the order button and
			// bundle area open the chooser instead, replacing the listener set above.
			if (("选购").equals(orderbtn.getText().toString())) {

				if (!parentgrouplist.get(groupPosition).isShow){
					orderbtn.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
							// The group is marked shown and published through Config before the
							// chooser opens, and the first bundle is pre-checked.
							parentgrouplist.get(groupPosition).setShow(true);
							Config.flightDetailParentGroudList =parentgrouplist.get(groupPosition);
							List<CouponInfoBean.CouponCombinationListBean> couponList = parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList();
							if (couponList != null && !couponList.isEmpty()) {
								for (int i = 0; i < couponList.size(); i++) {
									if (i == 0) {
										couponList.get(i).setCheck(true);
									} else {
										couponList.get(i).setCheck(false);
									}
								}
							}

							Config.combinationListzq = couponList;
							Log.d("位置Log","当前价格:"+parentgrouplist.get(groupPosition).getGroupinfo().getXcdj());
							final Dhc_poplb dhc_poplb = Dhc_poplb.getInstance();
							dhc_poplb.init(context,combinationListzq,new OnClickListener() {

								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log","确认点击");
									//点了确认
									for (int i = 0;i < parentgrouplist.size();i++){
										parentgrouplist.get(i).setShow(false);
									}
									notifyDataSetChanged();
									// Confirm books this group's detail at Config.location, whose
									// value comes from outside this code; only cancel resets it to
									// 0.
									canOrderFlightTicket(flightTicketDetailResInfo,Config.location);
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							}, new OnClickListener() {

								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log","取消点击");
									Config.location = 0;
									Config.flightDetailParentGroudList = null;
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_poplb.initPop();
							dhc_poplb.showPop();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					// The bundle area opens the same chooser as the order button.
					cpb.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
							parentgrouplist.get(groupPosition).setShow(true);
							Config.flightDetailParentGroudList =parentgrouplist.get(groupPosition);
							List<CouponInfoBean.CouponCombinationListBean> couponList = parentgrouplist.get(groupPosition).getGroupinfo().getCouponInfo().getCouponCombinationList();
							if (couponList != null && !couponList.isEmpty()) {
								for (int i = 0; i < couponList.size(); i++) {
									if (i == 0) {
										couponList.get(i).setCheck(true);
									} else {
										couponList.get(i).setCheck(false);
									}

								}

							}

							Config.combinationListzq = couponList;
							Log.d("位置Log","当前价格:"+parentgrouplist.get(groupPosition).getGroupinfo().getXcdj());
							final Dhc_poplb dhc_poplb = Dhc_poplb.getInstance();
							dhc_poplb.init(context,combinationListzq,new OnClickListener() {

								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log","确认点击");
									//点了确认
									for (int i = 0;i < parentgrouplist.size();i++){
										parentgrouplist.get(i).setShow(false);
									}
									notifyDataSetChanged();
									canOrderFlightTicket(flightTicketDetailResInfo,Config.location);
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							}, new OnClickListener() {

								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
									Log.d("礼包Log","取消点击");
									Config.location = 0;
									Config.flightDetailParentGroudList = null;
									dhc_poplb.disPop();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dhc_poplb.initPop();
							dhc_poplb.showPop();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}

			}
		}
		return holder.convertView;
	}



    //向后台获取特价
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        FlightTicketPatRequest request = new FlightTicketPatRequest();
        List<FlightVoyage> hcxxjh = new ArrayList<>();
        FlightVoyage hcxx = new FlightVoyage();
        hcxx.setHbh(fightticketinfo.getHbh());
        hcxx.setSid(fightticketinfo.getSid());
        hcxx.setCw(groupinfo.getCwdm());
        hcxx.setZcid(groupinfo.getZcid());
        hcxxjh.add(hcxx);
        request.setHcxxjh(hcxxjh);
        // Passenger type and passenger list are copied from the outbound search request when one
        // is cached.
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        if (goSearchRequest != null) {
            request.setCllx(goSearchRequest.getCllx());
            request.setCxrjh(goSearchRequest.getCxrjh());
        }

        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog dialog) {

            }
            @Override
            public String onSuccess(String result) {
                FlightTicketPatResponse patResponse = PraseUtils.parseJson(result, FlightTicketPatResponse.class);
                if (patResponse.isSuccess()) {
                    List<FlightTicketPatResponseInfo> jgxxjh = patResponse.getJgxxjh();
                    if (jgxxjh != null && !jgxxjh.isEmpty()) {
                        FlightTicketPatResponseInfo patResponseInfo = null;
                        for (int i = 0; i < jgxxjh.size(); i++) {
                            FlightTicketPatResponseInfo patResponseInfo2 = jgxxjh.get(i);
                            // No break here: with several matching entries the last one wins.
                            if ("1".equals(patResponseInfo2.getCjrlx())) {
                                patResponseInfo = patResponseInfo2;
                            }
                        }
                        if (patResponseInfo != null) {
                            double pj = patResponseInfo.getPj();
                            if (0 != pj) {
                                //将获取的特价保存刷新
                                groupinfo.setXsj(pj);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.Toast_default("获取特价失败!");
                                groupinfo.setIspatsuccess(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.Toast_default("获取特价失败!");
                            groupinfo.setIspatsuccess(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.Toast_default("获取特价失败!");
                        groupinfo.setIspatsuccess(false);
                        notifyDataSetChanged();
                    }
                } else {
                    // A server-side failure also marks the row failed and shows the server's
                    // message; a network failure changes nothing.
                    groupinfo.setIspatsuccess(false);
                    ToastUtils.Toast_default(patResponse.getRtp());
                    notifyDataSetChanged();
                }

                return null;
            }
        });

    }

    //刷新父布局数据
    public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo, FlightTicketDetailRes detailres,
                                       ArrayList<FlightDetailParentGroudList> detaillist) {
        this.ticketdetailresponse = detailres;
        this.parentgrouplist = detaillist;
        this.fightticketinfo = fightticketinfo;
        notifyDataSetChanged();
    }

    /**
     * Converts a server bundle into the local bundle type, field by field; a null or empty coupon
     * list gives an empty list.
     */
    public CouponInfoBean.CouponCombinationListBean getInfoForbj(CouponCombinationInfo data) {
        CouponInfoBean.CouponCombinationListBean infoBean = new CouponInfoBean.CouponCombinationListBean();
        infoBean.setPackageH5Url(data.getPackageH5Url());
        infoBean.setPackageName(data.getPackageName());
        List<CouponInfoBean.CouponCombinationListBean.CouponListBean> list = new ArrayList<>();
        if (data.getCouponList() != null && data.getCouponList().size() > 0) {
            for (CouponbjInfo listBean : data.getCouponList()) {
                CouponInfoBean.CouponCombinationListBean.CouponListBean bean = new CouponInfoBean.CouponCombinationListBean.CouponListBean();
                bean.setActiveIcon(listBean.getActiveIcon());
                bean.setCouponId(listBean.getCouponId());
                bean.setCouponName(listBean.getCouponName());
                bean.setCouponNum(listBean.getCouponNum());
                bean.setDetailH5Url(listBean.getDetailH5Url());
                bean.setInsuranceInfo(listBean.getInsuranceInfo());
                bean.setInsuranceType(listBean.getInsuranceType());
                bean.setProductType(listBean.getProductType());
                list.add(bean);
            }
        }
        infoBean.setCouponList(list);
        return infoBean;
    }

    /**
     * The switch has no cases, so this only records the click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, FlightNewCabinListExpandAdapter.class);
        switch (view.getId()) {


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * The throwaway list is built only for addnoticeinfoData's side effect of setting selcetIndex
     * to position. With a violation text a popup asks first; with none, booking continues at once.
     */
    private void showViolationsDialog(final FlightTicketDetailResInfo flightTicketDetailResInfo, int position, final boolean isPrivate) {
        addnoticeinfoData(new ArrayList<>(), position, flightTicketDetailResInfo);


        String wbci = flightTicketDetailResInfo.getWeiBeiItemsExplain();
        if (StringUtils.isNotEmpty(wbci)) {
            Wgbean bean = new Wgbean();
            bean.setTv_conent("您当前选择的舱位违背了''" + wbci.trim() + "''的差旅标准");
            dhc_popwg = Dhc_popwg.getInstance();
            dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            }, new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    // With isPrivate set and no reason stored, a tips popup comes first and its
                    // button saves; otherwise saving starts at once.
                    if (isPrivate && null == Config.reason) {
                        dhc_pop_tips = DHC_Pop_Tips.getInstance();
                        dhc_pop_tips.init(context, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                                dhc_pop_tips.disPop();
                                saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dhc_pop_tips.initPop();
                        dhc_pop_tips.showPop();
                    } else {
                        saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
                    }
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dhc_popwg.initPop();
            dhc_popwg.showPop();
        } else {
            saveFlightDataAndDoNext(fightticketinfo, flightTicketDetailResInfo);
        }
    }

    /**
     * Shows the price-rule tips when either text is present and confirms the price on "continue";
     * with both empty it confirms at once using ruleid as the policy key.
     */
    private void showChangePriceDialog(final FilghtTicketListingInfo fightticketinfo, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result, final String ruleid, String priceRuleTips, String priceRuleTipsOne) {
        if (StringUtils.isNotEmpty(priceRuleTips) || StringUtils.isNotEmpty(priceRuleTipsOne)) {
            Wgbean bean = new Wgbean();
            bean.setTv_conent(priceRuleTips);
            bean.setTv_conent_one(priceRuleTipsOne);
            dhc_popwg = Dhc_popwg.getInstance();
            dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    dhc_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            }, new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                    dhc_popwg.disPop();
                    doChoosePrice(fightticketinfo, flightTicketDetailResInfo, result, ruleid);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            dhc_popwg.initPop();
            dhc_popwg.showPop();
        } else {
            doChoosePrice(fightticketinfo, flightTicketDetailResInfo, result, ruleid);
        }
    }

    /**
     * Shows only the right button, labelled "确定", and both buttons just close, so a controlled
     * violation ends the booking attempt.
     */
    private void showTicketCotrolDialog(FlightTicketDetailResInfo flightTicketDetailResInfo) {
        Wgbean bean = new Wgbean();
        // getWeiBeiItemsExplain must be non-null because it is trimmed.
        String wgri = "''" + flightTicketDetailResInfo.getWeiBeiItemsExplain().trim() + "''";
        bean.setTv_conent("您违背了" + wgri + "的差旅标准，由于管控方式设定不允许预订，请重新选择航班舱位");
        bean.setLeftBottomShow(false);
        bean.setRightBottomName("确定");
        dhc_popwg = Dhc_popwg.getInstance();
        dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dhc_popwg.initPop();
        dhc_popwg.showPop();
    }

    /**
     * Shows the server message: cancel stops the flow through result false, and "预定" confirms the
     * price with an empty policy key.
     */
    private void showBookVerifyFailDialog(FlightBookVerifyNewResponse verifyResponse, final FilghtTicketListingInfo flightTicketListingInfo, final FlightTicketDetailResInfo flightTicketDetailResInfo, final ResultImpl result) {
        Wgbean bean = new Wgbean();
        bean.setTv_conent(verifyResponse.getRtp());
        bean.setLeftBottomName("取消");
        bean.setRightBottomName("预定");
        dhc_popwg = Dhc_popwg.getInstance();
        dhc_popwg.init(FlightTicketCabinListActivity.flightTicketCabinListActivity, bean, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                result.onResult(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
                dhc_popwg.disPop();
                doChoosePrice(flightTicketListingInfo, flightTicketDetailResInfo, result, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dhc_popwg.initPop();
        dhc_popwg.showPop();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Rows are bound straight from parentgrouplist, so the group and child objects are not
        // exposed through this method.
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
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // Matches the two values getGroupType returns (0 and 1); both must change together.
        return 2;
    }

}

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

@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	int tt = 0;
	private Activity context;
	private LayoutInflater inflater;
	private List<FlightDetailParentGroudList> parentgrouplist;// 结果数据源
	private ExpandableListView ticketdetailexpandlistview;
	private final FlightTicketCabinListInter cabininter;
	Dhc_Vip_Cabin_popwg vip_cabin_popwg;
	private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
	private FilghtTicketListingInfo fightticketinfo;
	DHC_Pop_Tips dhc_pop_tips;
	Dhc_popwg dhc_popwg;
	private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
	private CustomDialog initTgqRequestData;
	private FlightTicketDetailRes ticketdetailresponse;
	private boolean isshowdialog = true;

	public FlightNewCabinListExpandAdapter(Activity context, List<FlightDetailParentGroudList> parentgrouplist, ExpandableListView ticketdetailexpandlistview, FilghtTicketListingInfo fightticketinfo, FlightTicketCabinListInter cabininter) {
		this.context = context;
		this.cabininter = cabininter;
		this.parentgrouplist = parentgrouplist;

		// Every group starts collapsed whenever the adapter is built, whatever show state the list
		// carried before.
		for (FlightDetailParentGroudList temp : parentgrouplist) {
			temp.setShow(false);
		}

		// A ZH carrier takes its sid from getZhsid() and any other carrier from getNzhsid(). A
		// blank source leaves the existing sid unchanged, and fightticketinfo must not be null
		// here.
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
		final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist.get(groupPosition).getChildlistinfo().get(childPosition);
		parentgrouplist.get(groupPosition).getChildlistinfo().size();
		// childPosition is zero-based, so currentchildsize equals the child count only for the
		// last child. For example, child 2 of 3 gives 3.
		int currentchildsize = childPosition + 1;
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.dhc_flight_ticketdetail_shippingspace_group_newexpand2);


		LinearLayout llAct = cvh.convertView.findViewById(R.id.ll_act);
		RecyclerView rvContent = cvh.convertView.findViewById(R.id.rvContent);

		ImageView iv_content = cvh.convertView.findViewById(R.id.iv_content);
		LinearLayout flight_ticketdetail_shippingspace_group_new_lineral = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);//线性布局
		View flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line = (View) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);//空间白色
		View flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju = (View) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);//底部间距
		// The last child gets the rounded bottom background and no blank spacer line. Other
		// children keep the side borders and the spacer and hide the bottom gap.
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

		// The collapse row is handled only when the list's tag is "11". getTag() must not be null
		// here, or equals throws NullPointerException.
		if (oneareareal != null && ticketdetailexpandlistview.getTag().equals("11")) {
			// Only the last child of the group shows the "收起" arrow row. The others hide it.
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

		// The view may be recycled from another child, so the VIP rows are hidden first and shown
		// again only when a matching rule is found.
		tv_vip_layout.setVisibility(View.GONE);
		tv_vip_hd.setVisibility(View.GONE);
		tv_vip_hd_text.setVisibility(View.GONE);
		tv_vip_sj_text.setVisibility(View.GONE);
		tv_vip_sj.setVisibility(View.GONE);

		boolean isDHC = false;
		// isDHC becomes true if any cached member record has IsFhzy equal to "1". A null or empty
		// list leaves it false.
		if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0) {
			for (FhzyMemberInfo fhzyMemberInfo : CacheData.memberInfoList) {
				if ("1".equals(fhzyMemberInfo.getIsFhzy())) {
					isDHC = true;
				}
			}
		}


		boolean show_iszq = true;
		// While an endorsement is in progress the benefits stay hidden even for members. Otherwise
		// they depend on isDHC.
		if (CacheFlightCommonData.isEndorse) {//改签中
			show_iszq = false;
		} else {
			show_iszq = isDHC;
		}
		// Member benefits appear only for ZH flights with member rules, a non-blank cabin code and
		// show_iszq set.
		if (fightticketinfo != null && fightticketinfo.getMemberRule() != null && "ZH".equals(fightticketinfo.getHkgs()) && show_iszq && StringUtils.isNotBlank(flightTicketDetailResInfo.getCwdm())) {
			// Every rule whose cabin class equals this child's cwdm is applied in turn, so a later
			// matching rule overwrites the texts set by an earlier one.
			for (Rule rule : fightticketinfo.getMemberRule()) {
				if (StringUtils.equals(flightTicketDetailResInfo.getCwdm(), rule.getCabinClass())) {

					if (StringUtils.isNotBlank(fightticketinfo.getHydj())) {
						tv_vip_layout.setVisibility(View.VISIBLE);

						tv_vip_card.setText("凤凰知音" + fightticketinfo.getHydj() + "：");
						//满足里程
						if (StringUtils.isNotBlank(rule.getQualifiedMileage())) {
							boolean chufa = true;
							if (rule.getMemberRights() != null && rule.getMemberRights().size() > 0) {
								for (MemberRight memberRight : rule.getMemberRights()) {
									if (StringUtils.equals(fightticketinfo.getHydj(), memberRight.getVipLevelName())) {
										chufa = false;
										// A member level that matches a right adds its extra
										// mileage to the qualified mileage, so "500" plus "200"
										// shows "700里程". Both values must be integer strings or
										// Integer.valueOf throws NumberFormatException. Only the
										// first matching right counts because of the break.
										tv_vip_lc.setText(Integer.valueOf(Integer.valueOf(rule.getQualifiedMileage()) + Integer.valueOf(memberRight.getExtraMileage())) + "里程");
										break;
									}
								}

								// chufa stays true when no right matches the member's level, so
								// only the base qualified mileage is shown.
								if (chufa) {
									tv_vip_lc.setText(rule.getQualifiedMileage() + "里程");
								}
							} else {

								tv_vip_lc.setText(rule.getQualifiedMileage() + "里程");
							}
						}

						if (StringUtils.isNotBlank(rule.getGetSegment())) {
							tv_vip_hd.setText("+ " + rule.getGetSegment() + "航段");
							tv_vip_hd.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}

		// The listener is set again on every bind so the captured groupPosition matches the group
		// this recycled view now shows.
		oneareareal.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Click handling is wrapped in MethodInfo enter and end calls with Sensors
				// tracking between them. These calls should stay paired around any new work.
				MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
				ticketdetailexpandlistview.collapseGroup(groupPosition);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Fills the shared group and child fields of this row from the cabin info for this group
		// position.
		formatGroupAndChildItemShow(flightTicketDetailResInfo, cvh, groupPosition);


		final ActivityCouponInfo activityInfo = flightTicketDetailResInfo.getActivityCouponInfo();
		// Without activity coupon info the whole activity block is hidden, so a recycled view
		// shows no stale coupons.
		if (activityInfo != null) {
			llAct.setVisibility(View.VISIBLE);

			// Tapping the image opens WebActivity with the package H5 URL passed as the "url"
			// extra.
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

			List<ActiceCouponInfosBean> acticePackageCouponInfos = activityInfo.getActicePackageCouponInfos();

			// The coupon list is laid out with AutoLineFeedLayoutManager and auto-measure, so the
			// RecyclerView sizes itself to its wrapped rows inside the list item.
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
	 * Item clicks are only recorded by the tracking helpers and trigger no other action.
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


}

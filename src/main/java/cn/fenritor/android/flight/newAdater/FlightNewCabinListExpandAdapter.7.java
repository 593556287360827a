package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ActiceCouponInfosBean;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGetRemarkRequest;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.Dhc_poplb;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flight.utils.MyListView;
import cn.fenritor.android.flight.view.AutoLineFeedLayoutManager;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.MemberRight;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

// This file shows part of the class FlightNewCabinListExpandAdapter. This part builds the
// group rows and the cabin rows of the expandable ticket list: their layouts, prices,
// coupon and member texts, and the click handlers that open the order and coupon pop-ups.
// Members used here but declared elsewhere in the class:
//   private void formatGroupAndChildItemShow(FlightTicketDetailResInfo flightTicketDetailResInfo, CommonViewHolder holder, int groupPosition)
//   private void setDetailOrderOnclick(TextView view, FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition)
//   private void setDetailOrder(TextView view, FlightTicketDetailResInfo flightTicketDetailResInfo, int groupPosition)
//   public void canOrderFlightTicket(FlightTicketDetailResInfo info, int i)
//   public int getGroupType(int i)
@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements OnClickListener {
	private ExpandableListView ticketdetailexpandlistview;
	private FilghtTicketListingInfo fightticketinfo;
	private Activity context;
	private LayoutInflater inflater;
	private List<FlightDetailParentGroudList> parentgrouplist;
	private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;
	private CustomDialog initTgqRequestData;
	Dhc_Vip_Cabin_popwg vip_cabin_popwg;
    private boolean isshowdialog = true;
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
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
			View v2 = holder.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju2);
			if(groupPosition==0){
				v2.setVisibility(View.VISIBLE);
			}
			// The top-only rounded background is used only while the group is expanded and has
			// children, so the header joins visually with the child rows below it. In every other
			// case the fully rounded shape closes the card on its own.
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
			formatGroupAndChildItemShow(flightTicketDetailResInfo,holder,groupPosition);
			
			shippingspace.setVisibility(View.VISIBLE);
	 	    String	cwsxfl = flightTicketDetailResInfo.getCwxsfl();//舱位显示分类
			// The code "7001" shows the cabin name carried by the data itself. Every other code is
			// turned into a label by FlightUtils.getFlightCabName. cwsxfl must be non-null here,
			// because equals is called on it.
			if(cwsxfl.equals("7001")){
				SetViewUtils.setView(shippingspace, flightTicketDetailResInfo.getCwmc());

			}else{
				SetViewUtils.setView(shippingspace, FlightUtils.getInstance().getFlightCabName(cwsxfl));

			}
			areaLineral.setVisibility(View.GONE);

			// The toggle is shown only while the group is collapsed, the list's tag is "11", and
			// there are children to reveal. When the group is expanded, this block does not touch
			// these views.
			if(!isExpanded){
				if (ticketdetailexpandlistview.getTag().equals("11")) {

					if (chidlist.size()>0) {
						imageView.setVisibility(View.VISIBLE);
						sortstr.setVisibility(View.VISIBLE);
						// This line runs only inside the !isExpanded branch, so the ternaries
						// always resolve to "展开" and the down arrow.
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
			
			
			// isExpanded is captured when the view is bound. Expanding or collapsing the group
			// makes the list rebind this row, which attaches a new listener, so the captured value
			// is always current at click time.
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
			// The activity strip appears only when the row carries an ActivityCouponInfo. Its icon
			// opens the package H5 page in WebActivity. The RecyclerView gets an adapter only when
			// the coupon list is non-null; otherwise it keeps whatever the recycled view held.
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

			llvip.setVisibility(View.GONE);
			vhdc.setVisibility(View.GONE);
			vhd.setVisibility(View.GONE);
			vsj.setVisibility(View.GONE);
			vsjc.setVisibility(View.GONE);
            // membershi becomes true if any cached member has isFhzy "1". It is forced back to
            // false during an endorse flow, so the mileage and segment texts are never shown
            // there.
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

			// The member block is filled only for airline "ZH", a bound member, a non-blank cabin
			// code, and a non-blank member level. It uses the rule whose cabinClass equals this
			// row's cabin code. If several rules match, the last one's texts win.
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
													// The mileage shown is the rule's qualified mileage
													// plus the extra mileage for the member's level. For
													// example, "500" plus "200" shows "700里程". Both
													// strings must parse as integers, or Integer.valueOf
													// throws NumberFormatException.
													int mileage = Integer.valueOf(rule.getQualifiedMileage()) + Integer.valueOf(memberRight.getExtraMileage());
													vlc.setText(mileage + "里程");
													break;
												}
											}
											// If no member right matches the member's level, only
											// the base qualified mileage is shown.
											if(hasMemberLevel){
												vlc.setText(rule.getQualifiedMileage() + "里程");
											}
										}else{
											vlc.setText(rule.getQualifiedMileage() + "里程");
										}
									}
									// The extra-segment text appears only when the segment count
									// is non-blank and not "0". For example, "1" shows "+ 1航段".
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
			// getXsj must be a numeric string; Double.valueOf throws on null or non-numeric text.
			// The formatted price is later compared with the string "0" to detect a zero price.
			double dqdj =  Double.valueOf(flightTicketDetailResInfo.getXsj());
			String ticketpricestr =  FlightUtils.formatPrice(dqdj);
			//舱位余票数量转换
			String weipiaoshu = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getZws());
			// If either the formatted price or the converted seat count is "0", the price shows as
			// "¥--" instead of a number.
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
			// A discount is shown only when there is a discount value, seats are not "0", and the
			// price is non-zero. The stored value is a fraction that is multiplied by 100 before
			// formatting. For example, 0.85 becomes 85 and is then passed to controrDiscountShow.
			// Any parse failure leaves the discount text empty.
			if(!TextUtils.isEmpty(cwzk) && !"0".equals(weipiaoshu) && dqdj !=0 ){
				try {
					cwzk =  FlightUtils.controrDiscountShow(Arith.mul(Double.valueOf(cwzk), 100));
					String cwdm2 = flightTicketDetailResInfo.getCwxsfl();
					// For display categories "5001" and "6001", the category name is put in front
					// of the discount.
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
			// A baggage weight of "0" or blank is treated the same as no allowance, and shows the
			// no-free-baggage text.
			if(StringUtils.isNotBlank(flightTicketDetailResInfo.getBaggageWeight()) && !"0".equals(flightTicketDetailResInfo.getBaggageWeight())){
				tfrt.setText(tgqjc+"  托运行李额"+flightTicketDetailResInfo.getBaggageWeight());
			}else{
				tfrt.setText(tgqjc+"  无免费托运行李额");
			}
			tfrt.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					// With the member list loaded, the rule pop-up is shown. It uses the row's
					// cached rgas list if it has one; otherwise it first fetches the remark from
					// the server. Without the member list, FlightCommonLogic builds a dialog
					// instead.
					if(CacheData.memberInfoList != null){
						final List<FlightOrderDetailTgqResInfo> tgqjh = flightTicketDetailResInfo.getRgas();
						if(tgqjh!=null && tgqjh.size()!=0){
							// Dhc_Vip_Cabin_popwg is obtained through getInstance and stored in
							// the field, so the close and order listeners below call disPop on the
							// same instance that was just shown.
							vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
							vip_cabin_popwg.setData(new ArrayList<String>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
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
									// The order button in the pop-up goes through setDetailOrder
									// using this row's order button, data and position.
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
							// The pop-up opens only after a successful response. onFailure returns
							// without showing anything, so a failed request leaves the user with
							// no pop-up.
							progressDialog.startNetWork(new RequestForJson(appDefalut).getRemark(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String result) {
									FlightGetRemarkResponse flightGetRemarkResponse = PraseUtils.parseJson(result, FlightGetRemarkResponse.class);

									// The response's route text and refund/change rules are
									// written onto fightticketinfo and its cwdx before the pop-up
									// reads fightticketinfo.
									fightticketinfo.setXlgd(flightGetRemarkResponse.getXlxx());

									final List<FlightOrderDetailTgqResInfo> tgqjh = flightGetRemarkResponse.getTgqjh();
									fightticketinfo.getCwdx().setRgas(tgqjh);//更新退改签
									vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
									vip_cabin_popwg.setData(new ArrayList<String>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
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
			// The tpgd image opens the same rule pop-up as the baggage text. It does so regardless
			// of the member list: it uses cached rgas when present and otherwise fetches the
			// remark first.
			tpgd.setOnClickListener(new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					final List<FlightOrderDetailTgqResInfo> tgqjh = flightTicketDetailResInfo.getRgas();
					if(tgqjh!=null && tgqjh.size()!=0){
						vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
						vip_cabin_popwg.setData(new ArrayList<String>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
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
								vip_cabin_popwg.setData(new ArrayList<String>(),fightticketinfo,null,flightTicketDetailResInfo,groupPosition,1,null);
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
			boolean yuyue = false;
			// The coupon area is filled only when the coupon bundle reports a product. A list with
			// more than one combination shows up to three package labels and switches the button
			// to "选购". A list with exactly one combination shows that package's items directly.
			if (couponInfoBean != null && couponInfoBean.isHasProduct()){
				combinationListzq = couponInfoBean.getCouponCombinationList();
				LvVoucherDetailAdater adapter = new LvVoucherDetailAdater(combinationListzq, context, flightTicketDetailResInfo);
				View backtop = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij,View.class);
				View backMis = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij2, View.class);
				View backGift = holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_beij3, View.class);
				backMis.setVisibility(View.GONE);
				backGift.setVisibility(View.GONE); //默认两者都不显示
				// Position 1 gets the gift background; every other position gets the other
				// background. Both are hidden first so a recycled view never shows both.
				if (groupPosition != 1) {
					backMis.setVisibility(View.VISIBLE);
				}else {
					backGift.setVisibility(View.VISIBLE);
				}
				if (groupPosition == parentgrouplist.size()-1) {
					holder.getView(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_liubai);
				}
				boolean isShow = parentgrouplist.get(groupPosition).isShow;
				// isShow marks the row whose coupon pop-up was opened. It hides the three
				// selection boxes and shows the yjcp image, although the size branches below may
				// change these again.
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

					// Only indices 0, 1 and 2 get a label; any further combinations are listed
					// nowhere in the row. Each label uses the name of the first coupon whose
					// mainProductPriority is "1", or a default name if there is none. For example,
					// three coupons with no priority give "礼包一 3项权益".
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

					// yuyue records that several packages exist. It makes the later order-button
					// branches choose "选购" over "订".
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
					// The item container is cleared first because the holder may be recycled;
					// otherwise items from an earlier binding would stack up.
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
						// A count is appended only when it is non-blank and not "1". For example,
						// a count of "2" shows "name×2".
						if (StringUtils.isNotBlank(combinationListzq.get(0).getCouponList().get(i).getCouponNum()) && !"1".equals(combinationListzq.get(0).getCouponList().get(i).getCouponNum())) {
							textView.setText(combinationListzq.get(0).getCouponList().get(i).getCouponName()+ "×" + combinationListzq.get(0).getCouponList().get(i).getCouponNum());
						}
						// Every coupon item is inflated and its icon requested, but only the first
						// two are added to the row.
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
				// INVISIBLE rather than GONE keeps the label's space, so the row layout does not
				// shift when there is no policy type.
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
			String mENodeId = flightTicketDetailResInfo.getYdfs();
			// With a price of "0", only the no-seat case sets text and a do-nothing listener.
			// Otherwise the button keeps the text and listener set earlier in this binding.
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

				// Booking is wired only when seats are not "0" and the row is bookable. In every
				// other case the button keeps its text but gets a listener that does nothing.
				if(!"0".equals(weipiaoshu) && flightTicketDetailResInfo.isbookverysuccess()){
					// For booking mode "2" the button always reads "订", even when packages exist.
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
			// The button's text decides whether it opens the package pop-up. This check must run
			// after every branch above that sets the text. For a row not already marked isShow,
			// this listener replaces the one set by setDetailOrderOnclick.
			if (("选购").equals(orderbtn.getText().toString())) {

				if (!parentgrouplist.get(groupPosition).isShow){
					orderbtn.setOnClickListener(new OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
							// Marking the row and publishing it, together with its combinations,
							// through Config lets the pop-up and later order steps read the
							// selection. The first combination is preselected and all the others
							// are cleared.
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
									// On cancel, the package index and the published group are
									// reset. The row's isShow flag is left as it is.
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
					// Tapping the package labels opens the same pop-up, with the same
					// preselection, as the "选购" button.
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

}

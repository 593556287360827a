package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.bean.ActivityCouponInfo;
import cn.fenritor.android.flight.bean.CouponInfoBean;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.flight.request.FlightGetRemarkRequest;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.Dhc_popgp;
import cn.fenritor.android.flight.utils.FlightUtils;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Adapter for the cabin list of one flight; each row shows a cabin's price, discount, insurance,
 * member benefits and booking button, and the refund/change popup opens from the row click.
 */
@Instrumented
public class FlightNewCabinListExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	private Activity context;
	private FilghtTicketListingInfo fightticketinfo;
	private CustomDialog initTgqRequestData;
	/**
	 * Cleared while a refund/change dialog is being built and set back only by the dialog's
	 * completion callback, so repeated taps cannot stack dialogs.
	 */
	private boolean isshowdialog = true; // 防止重复弹出退改签对话框
	private List<CouponInfoBean.CouponCombinationListBean> combinationListzq;//组合产品
	Dhc_Vip_Cabin_popwg vip_cabin_popwg;

	/**
	 * 格式化舱位行的展示
	 */
	private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo flightticketdetailresinfo,
			CommonViewHolder holder,final int groupPosition) {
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
		final TextView flight_ticketdetail_order = (TextView) holder.getView(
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
		// Hide all member-benefit views first; they become visible again only when a matching rule
		// and level are found below.
		tv_vip_layout.setVisibility(View.GONE);
		tv_vip_hd.setVisibility(View.GONE);
		tv_vip_hd_text.setVisibility(View.GONE);
		tv_vip_sj_text.setVisibility(View.GONE);
		tv_vip_sj.setVisibility(View.GONE);
		boolean isFhzy = false;
		// True if any cached member entry has the flag "1"; a null or empty list leaves it false.
		if (CacheData.memberInfoList != null && CacheData.memberInfoList.size() > 0){
			for (FhzyMemberInfo m: CacheData.memberInfoList) {
				if ("1".equals(m.getIsFhzy())){
					isFhzy = true;
				}
			}
		}
		// During endorsement the member benefit block is never shown, whatever the member list
		// says.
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
				// Every matching rule is applied in turn, so when several rules share this cabin
				// code the last one wins.
				for (Rule ru : fightticketinfo.getMemberRule()) {
					if (StringUtils.equals(flightticketdetailresinfo.getCwdm(),ru.getCabinClass())) {
						if (StringUtils.isNotBlank(fightticketinfo.getHydj())){
							tv_vip_layout.setVisibility(View.VISIBLE);
							tv_vip_card.setText("凤凰知音" + fightticketinfo.getHydj() +"：");
							if (StringUtils.isNotBlank(ru.getQualifiedMileage())){
								if (ru.getMemberRights() != null && ru.getMemberRights().size() > 0){
									boolean isCoupon = true;
									for (MemberRight mr : ru.getMemberRights()){
										// Mileage is the qualified mileage plus the extra mileage
										// of the right whose level name matches the member level,
										// e.g. 1000 + 500 shows "1500里程"; both strings must parse
										// as integers or Integer.valueOf throws.
										if (StringUtils.equals(fightticketinfo.getHydj(),mr.getVipLevelName())){
											tv_vip_lc.setText((Integer.valueOf(Integer.valueOf(ru.getQualifiedMileage()) + Integer.valueOf(mr.getExtraMileage())))+"里程");
											isCoupon = false;
											break;
										}
									}
									// No right matched the member level, so only the base
									// qualified mileage is shown.
									if (isCoupon){
										tv_vip_lc.setText(ru.getQualifiedMileage()+"里程");
									}
								}else {
									tv_vip_lc.setText(ru.getQualifiedMileage()+"里程");
								}
							}
							// A segment count of "0" or blank is treated as no segment bonus and
							// the label stays hidden.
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
		FlightYudingCommonLogic.getInstance().setYjCpshImgA(arrayList, cpsmStr);
		//组合产品
		ActivityCouponInfo bean = flightticketdetailresinfo.getActivityCouponInfo();
		if (bean != null) {
			// The bundle icon is shown only when more than one combination exists; this needs
			// combinationListzq to be set whenever a cabin has coupon info. With one combination
			// the icon keeps whatever visibility the recycled view had.
			if(combinationListzq.size()>1)
				ll_act_lb.setVisibility(View.VISIBLE);
			bean.getPackageName();
		} else {
			ll_act_lb.setVisibility(View.GONE);
		}

		double jlje = flightticketdetailresinfo.getJlje();
		// Cash-back of zero or less hides the whole rebate block.
		if(jlje>0){
			flight_ticketdetail_fandianlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(flight_ticketdetail_fandianprice, "¥"+FormatUtils.formatPrice(jlje));
		}else {
			flight_ticketdetail_fandianlineral.setVisibility(View.GONE);
		}

		// The out-of-policy mark needs both the cabin flag and the global switch that allows
		// showing it.
		if(flightticketdetailresinfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()){
			cabinitemlist_wei.setVisibility(View.VISIBLE);
		}else{
			cabinitemlist_wei.setVisibility(View.GONE);
		}
		String cabinStr = flightticketdetailresinfo.getCwdm();
		SetViewUtils.setView(flight_ticketdetail_cabin, cabinStr==null?"":cabinStr);

		String zcStr = flightticketdetailresinfo.getZclx();
		// INVISIBLE rather than GONE keeps the sales-type label's space so rows stay aligned.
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

		// The G-cabin service panel is only ever made visible here, never hidden, so a recycled
		// row may keep it from a previous G-cabin binding.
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
		
		// The sale price must parse as a number; a null or non-numeric value throws here and
		// aborts binding of the row.
		double xsjz = Double.valueOf(flightticketdetailresinfo.getXsj());
		String xsjzStr = FlightUtils.formatPrice(xsjz);
		// A seat count of "0" marks a sold-out or tail cabin and suppresses the discount, the
		// price and the insurance, and changes the booking button below.
		String xsjzS = FlightCommonLogic.getSeatNumC(flightticketdetailresinfo.getZws());
		FlightCommonLogic.getSeatNum(xsjzS, flight_ticketdetail_ticketcount, false, context);

		//如果折扣空白 或者 尾舱位 或者 价格为0 那么折扣不显示
		if (TextUtils.isEmpty(flightticketdetailresinfo.getCwxszk()) || "0".equals(xsjzS) || xsjz == 0)
		{
			SetViewUtils.setView(flight_ticketdetail_discount, "");
		}
		else
		{
			try{
				// The discount is stored as a fraction, so 0.45 becomes 45 before formatting; a
				// parse failure falls to the catch and clears the label.
				double doubleValue = Arith.mul(Double.valueOf(flightticketdetailresinfo.getCwxszk()), 100);
				String disCountStr = FlightUtils.controrDiscountShow(doubleValue);
				String cwxsfl = flightticketdetailresinfo.getCwxsfl(); //舱位销售分类
				// For sales categories 5001 and 6001 the category name is prefixed to the discount
				// instead of the special-price tag.
				if("5001".equals(cwxsfl) || "6001".equals(cwxsfl)){
					SetViewUtils.setView(flight_ticketdetail_discount, "/"+ FlightUtils.getInstance().getFlightCabName(cwxsfl)+disCountStr);
				}else{
					SetViewUtils.setView(flight_ticketdetail_discount, "/" + disCountStr);
					TextView flight_ticketdetail_shippingspacetv = holder.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);
					flight_ticketdetail_shippingspacetv.setVisibility(View.GONE);
					// Category 2001 below 50 percent of full fare shows the "特价" tag, e.g. a
					// discount of 0.45 gives 45, which is tagged.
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
			// Insurance needs a display type and a non-zero multiple; type "1" is shown as paid
			// "+", type "2" as gifted "赠", and any other type hides it.
			if (TextUtils.isEmpty(messageType) || bxfs == 0){
				flight_ticketdetail_bxtprice.setVisibility(View.GONE);
				flight_ticketdetail_bxbs_lineral.setVisibility(View.GONE);
			}else{
				if ("1".equals(messageType) || "2".equals(messageType)){
					// Shown amount is unit price times multiple, e.g. 20 × 2 gives 40; a zero
					// product hides the block.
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
		boolean isShowFlightTgqXs = FlightCommonLogic.isShowFlightTgqXs();
		String cabinwxszkfd = flightticketdetailresinfo.getTgqjc();
		String lixersName = null;
        // A baggage weight of "0" or blank is shown as no free checked baggage.
        if(StringUtils.isNotBlank(flightticketdetailresinfo.getBaggageWeight()) && !"0".equals(flightticketdetailresinfo.getBaggageWeight())){
            lixersName="  托运行李额"+flightticketdetailresinfo.getBaggageWeight();
        }else{
            lixersName="  无免费托运行李额";
        }

		SetViewUtils.setView(flight_ticketdetail_tfrt, cabinwxszkfd+lixersName);
		// When refund/change text is enabled the whole row opens the rules; otherwise only a no-op
		// listener is attached to the inner area.
		if (isShowFlightTgqXs) {
			flight_ticketdetail_tfrt.setVisibility(View.VISIBLE);
			final TextView detailOrder = flight_ticketdetail_order;
			flight_cabinAll.setOnClickListener(new View.OnClickListener() {

				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightNewCabinListExpandAdapter.class);
					// With a member list, rules come from the cabin's cached list, or from a
					// remark request when that list is empty; without one, the older refund/change
					// dialog is used.
					if (CacheData.memberInfoList != null) {
						List<FlightOrderDetailTgqResInfo> rgasList = flightticketdetailresinfo.getRgas();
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
											// The response is written back into the flight and its
											// cabin object, so later taps find the rules already
											// loaded and skip the request.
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
													// The popup's second button closes it and continues
													// to booking for this cabin.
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
						// A dialog already on screen is dismissed and rebuilt for the tapped
						// cabin; the flag is cleared until its completion callback resets it.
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

		flight_ticketdetail_whiteimg.setVisibility(View.VISIBLE);
		// The whitelist mark shows only when the value is "1"; "0" or any other value hides it.
		if("0".equals(res4)){
			flight_ticketdetail_whiteimg.setVisibility(View.INVISIBLE);
		}else if("1".equals(res4)){
		}else{
			flight_ticketdetail_whiteimg.setVisibility(View.INVISIBLE);
		}
		
		flight_ticketdetail_getsurprisebutton.setVisibility(View.GONE);

		String res2 = flightticketdetailresinfo.getYdfs();

		// A price of "0" means no fare yet: a sold-out cabin gets an inert "订" button, otherwise a
		// special-price button that works only when PAT pricing succeeded.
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
					flight_ticketdetail_getsurprisebutton.setText("暂无特价");
					flight_ticketdetail_getsurprisebutton.setClickable(false);
				}
			}
		}
		else
		{
			flight_ticketdetail_getsurprisebutton.setVisibility(View.GONE);
			flight_ticketdetail_order.setVisibility(View.VISIBLE);

			// Sold out or failed booking check leaves "订" visible but with a listener that does
			// nothing.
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
				// Booking mode "2" books with type 1; otherwise type 2 is used for accurately sold
				// policies and 0 for the rest.
				if ("2".equals(res2))
				{
					flight_ticketdetail_order.setText("订");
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

}

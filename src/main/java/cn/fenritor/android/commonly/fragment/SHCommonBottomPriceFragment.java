/*
 * Runs the bottom price bar of an order page: the total or a notice, a title, bottom notices and a
 * button group. Tapping the price area opens one of two things. If a non-empty PriceInfo list was
 * supplied, it shows a price-detail dialog. Otherwise it toggles a popup built from the
 * BottomPriceInfo view. Callers push data through refreshBootomPriceViewShow, refreshPriceData and
 * refreshCouponData. Coupon offsets from MemberBean entries are folded into the price list as one
 * negative "优惠券" row, and when refreshBottomPrice is false the displayed total is shifted by the
 * same amount. Data pushed before onViewCreated is only stored there, and onViewCreated applies
 * it.
 */
package cn.fenritor.android.commonly.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.DHCPriceInfoDialog;
import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 底部总价fragment
 */
@Instrumented
public class SHCommonBottomPriceFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = CommonBottomPriceFragment.class.getSimpleName();
	private View allview;
	@ViewInject(R.id.f_layout)
	RelativeLayout fLayout;
	@ViewInject(R.id.commonbottomprice_layout)
	LinearLayout alllayout;
	@ViewInject(R.id.detailprice_tv)
	TextView detailprice_tv;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout bootombutton;
	@ViewInject(R.id.priceshow_tv)
	SingleLineZoomTextView priceshow_tv;
	@ViewInject(R.id.price_tv)
	TextView price_tv;
	@ViewInject(R.id.pricenotice_tv)
	SingleLineZoomTextView pricenotice_tv;
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton groupButton;
	@ViewInject(R.id.flight_detailprice_ll)
	LinearLayout detailprice_ll;
	@ViewInject(R.id.fligh_pricenotice_tv)
	TextView fligh_pricenotice_tv;
	/**
	 * Holds the last info passed to refreshBootomPriceViewShow, even when views did not yet exist,
	 * so onViewCreated can apply it later.
	 */
	private BottomPriceInfo BottomPriceInfo;
	/**
	 * Set only when an info is actually applied to the views, or through the setter; the popup and
	 * the coupon price arithmetic read this one.
	 */
	private BottomPriceInfo bottomPriceInfo;
	public PopupWindow pricedialog;
	//机票明细显示的内容（单成人的价格详情（包含机建油））
	private ArrayList<PriceInfo> priceInfos;
	private DHCPriceInfoDialog priceInfoDialog;
	/**
	 * When false, adding or clearing coupons rewrites the price string in bottomPriceInfo and
	 * redraws the bar.
	 */
	boolean refreshBottomPrice = true;
	List<MemberBean> listBean;
	private String totalPriceTitle;
	/**
	 * Becomes true in onViewCreated; until then refreshBootomPriceViewShow stores the info without
	 * touching any view.
	 */
	private boolean iscreated = false;
	//使用新的购物车，点击显示的dialog
	private boolean isUserPriceInfoDialog = false;
	//购物车中，选择成人计算的数量大于0的时候，显示总价详情
	private boolean isshowzero = true;
	private boolean isshowtotalfuzero = true;
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview=inflater.inflate(R.layout.shcommonbottompricefragment, container, false);
		// Fills every @ViewInject field from the inflated layout; all view access elsewhere
		// depends on this having run.
		x.view().inject(this, allview);
		return allview;
	}
	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState) {
		priceInfoDialog = new DHCPriceInfoDialog(getActivity());
		iscreated = true;
		bootombutton.setOnClickListener(this);
		// Click stays disabled until a refresh finds either a popup view or dialog mode to show.
		bootombutton.setClickable(false);
		detailprice_tv.setVisibility(View.GONE);
		// 下划线
		detailprice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		detailprice_tv.getPaint().setAntiAlias(true);// 抗锯齿
		// Applies any info that was pushed before the view hierarchy existed.
		refreshBootomPriceViewShow(BottomPriceInfo);
		super.onViewCreated(view, savedInstanceState);
	}
	

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, SHCommonBottomPriceFragment.class);
		switch (v.getId()) {
		case R.id.flight_detailprice_bootombutton:
			// Dialog mode is switched on by refreshPriceData with a non-empty list, or by
			// setUserPriceInfoDialog; with a null list nothing opens.
			if(isUserPriceInfoDialog){
				//按照新版本的显示处理
				if(null != priceInfos){
					if(!TextUtils.isEmpty(totalPriceTitle)){
						priceInfoDialog.setTotalTitle(totalPriceTitle);
					}
					showPriceInfoDialog();
				}
			}else{
				//按照bottomPriceInfo中的View显示处理
				showPopWindow();
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	public void showPopWindow(){
		// Requires bottomPriceInfo to be set, since it is dereferenced before any check; a second
		// tap while the popup is visible dismisses it instead of reopening.
		if (bottomPriceInfo.getView()!=null) 
		{
			if (pricedialog != null&&pricedialog.isShowing())
			{
				pricedialog.dismiss();
			}
			else
			{
				// Whether the window is null or merely hidden, a new window is created through
				// CommonlyLogic and replaces the reference.
				if (pricedialog == null)
				{
					pricedialog=CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity());
				}
				else if ((pricedialog != null)&& (!pricedialog.isShowing()))
				{
					pricedialog=CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity());
				}
			}
		}
	
	}
	/**
	 * 刷新底部显示
	 * @param info
	 */
	public void refreshBootomPriceViewShow(BottomPriceInfo info) {
		this.BottomPriceInfo = info;
		// Skips all view work when info is null or views are not injected yet; the info is still
		// remembered above.
		if(null != info && iscreated){
			if(!info.isHideTitle()){
				price_tv.setVisibility(View.VISIBLE);
				if(info.getTitle()!=null)price_tv.setText(info.getTitle());
				else price_tv.setText("订单总额");
			}else{
				price_tv.setVisibility(View.GONE);
			}
			// An id of -1 means no custom background, so white is used.
			if(info.getId()!=-1)alllayout.setBackgroundResource(info.getId());
			else alllayout.setBackgroundResource(R.color.white);

			// The detail link and click are enabled when there is something to open: a popup view
			// or dialog mode.
			if(info.getView() == null && !isUserPriceInfoDialog){
				detailprice_tv.setVisibility(View.GONE);
				bootombutton.setClickable(false);
			}else{
				detailprice_tv.setVisibility(View.VISIBLE);
				bootombutton.setClickable(true);
			}
			bottomPriceInfo = info;
			// Shows "¥" plus the price only when flagged and the price is non-blank; otherwise the
			// price notice is shown in red in the same view.
			if (info.isshowprice()&& StringUtils.isNotBlank(info.getPrice())) 
			{
				priceshow_tv.setTextColor(getResources().getColor(R.color.price_color));
				SetViewUtils.setView(priceshow_tv,"¥"+info.getPrice());
			}
			else 
			{
				priceshow_tv.setTextColor(getResources().getColor(R.color.red));
				SetViewUtils.setView(priceshow_tv,info.getPricenotice());
			}
			// With an empty bottom notice, that notice view is hidden and the root padding reset
			// to zero. Two-line mode shows the notice in fligh_pricenotice_tv instead and hides
			// the detail row when the title is hidden. Single-line mode adds 15dp top and 5dp
			// bottom padding.
			if(TextUtils.isEmpty(info.getPricebootomnotice()))
			{
				pricenotice_tv.setVisibility(View.GONE);
				allview.setPadding(0,0,0,0);
			}
			else
			{
				if (bottomPriceInfo.isShowTwoLines()) {
					if(info.isHideTitle()){
						detailprice_ll.setVisibility(View.GONE);
					}else{
						detailprice_ll.setVisibility(View.VISIBLE);
					}
					fligh_pricenotice_tv.setVisibility(View.VISIBLE);
					SetViewUtils.setView(fligh_pricenotice_tv, info.getPricebootomnotice());
				} else {
					pricenotice_tv.setVisibility(View.VISIBLE);
					SetViewUtils.setView(pricenotice_tv, info.getPricebootomnotice());
					allview.setPadding(0,ScreenUtils.dip2px(getContext(),15),0,ScreenUtils.dip2px(getContext(),5));
				}
			}
			// Button configs, the item click listener and a data refresh are applied together;
			// with no buttons the group becomes INVISIBLE, keeping its space in the layout.
			if(info.getButtons()!=null&&!info.getButtons().isEmpty())
			{
				SetViewUtils.setVisible(groupButton, true);
				groupButton.setButtonConfigs(info.getButtons());
				groupButton.notifyChangeData();
				groupButton.setOnItemsClickListener(info.getOscl());
			}
			else
			{
				//隐藏按钮组
				groupButton.setVisibility(View.INVISIBLE);
			}
			// Runs on every applied refresh, so isHidePrice overrides any earlier call to
			// setTotalOrderLayoutShow.
			if(info.isHidePrice()){
				bootombutton.setVisibility(View.GONE);
			}else{
				bootombutton.setVisibility(View.VISIBLE);
			}
		}
	}
	public BottomPriceInfo getBottomPriceInfo() {
		return bottomPriceInfo;
	}
	public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo) {
		this.bottomPriceInfo = bottomPriceInfo;
	}
	/**
	 * 刷新底部显示
	 * @param info
	 */
	public void refreshBootomPriceViewShow(BottomPriceInfo info,boolean visible) {
		if(visible){
			bootombutton.setVisibility(View.VISIBLE);
		}else{
			bootombutton.setVisibility(View.GONE);
		}
		// Redraws with the stored bottomPriceInfo, whose isHidePrice then sets bootombutton
		// visibility again when it is non-null and views exist.
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
	/**
	 * 是否显示底部的总价layout
	 * @param visible
	 */
	public void setTotalOrderLayoutShow(boolean visible){
		if(visible){
			bootombutton.setVisibility(View.VISIBLE);
		}else{
			bootombutton.setVisibility(View.GONE);
		}
	}
	/**
	 * 获取底部根布局的高度
	 * @return
	 */
	public int  getFragmentHeight(){
		// Returns 0 until the root view has been laid out.
		return allview.getHeight();
	}
	/**
	 * 刷新显示的内容
	 * @param listContent 显示的内容
	 */
	public void refreshPriceData(ArrayList<PriceInfo> listContent){
		// A null or empty list falls back to popup mode.
		if(null != listContent && !listContent.isEmpty()){
			isUserPriceInfoDialog = true;
		}else{
			isUserPriceInfoDialog = false;
		}
		priceInfos = listContent;
		// Reapplies the current coupons to the newly supplied list.
		initMemberBean();
	}
	public void refreshCouponData(List<MemberBean> listBean, boolean refreshBottomPrice){
		 this.listBean=listBean;
		 this.refreshBottomPrice= refreshBottomPrice;
		initMemberBean();
	}

	/**
	 * 添加优惠劵
	 */
	private void initMemberBean(){
		// Does nothing until a price list exists. With coupons set, it first removes the old
		// coupon row and reverses its price change, then rebuilds the row. Example: offsets "10"
		// and "5.5" give -15.5; with no earlier row and a price of "100", clearing writes "100.0"
		// and the sum writes "84.5".
		if(null != priceInfos) {
			if (listBean != null) {
				clearCouponBean();

				double couponDeductAmount = 0.00;
				for (int i = 0; i < listBean.size(); i++) {
					MemberBean  bean=listBean.get(i);
					String offset_amount=  bean.getOffset_amount();
					if(!TextUtils.isEmpty(offset_amount)){
						// Offsets are negated so the row is a deduction; a non-numeric, non-empty
						// offset makes Double.valueOf throw NumberFormatException.
						double   couponPrice= -Double.valueOf(offset_amount);
						couponDeductAmount=couponDeductAmount+couponPrice;
					}
				}
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("优惠券");
				priceInfo.setCouponType("0");
				priceInfo.setTotoalPrice(couponDeductAmount);
				// A zero total adds no row, so the next clear finds nothing and subtracts 0.
				if(couponDeductAmount != 0.00) {
					priceInfos.add(priceInfo);
				}
				if (null!=bottomPriceInfo && !refreshBottomPrice){
					String price=bottomPriceInfo.getPrice();
					if(!TextUtils.isEmpty(price)){
						double  paymount= Double.valueOf(price);
						double priceSum = paymount+couponDeductAmount;
						bottomPriceInfo.setPrice(priceSum+"");
						refreshBootomPriceViewShow(bottomPriceInfo);
					}
				}
			} else {
				clearCouponBean();
			}
		}
	}

	/**
	 * 外层保存的块优惠卷，Item清空掉
	 */

	private void clearCouponBean(){
		String couponType;
		double priceSum = 0.00;
		// Finds the first row named "优惠券" with couponType "0" and remembers its negative amount.
		// The break ends the index loop right after the removal. A row with a null name throws
		// here.
		for(int i = 0; i < priceInfos.size(); i++){
			PriceInfo info = priceInfos.get(i);

			couponType = info.getCouponType();
			if(info.getName().equals("优惠券")&&!TextUtils.isEmpty(couponType)&&couponType.equals("0")){
				priceSum = info.getTotoalPrice();
				priceInfos.remove(info);
				break;
			}
		}
		if (null!=bottomPriceInfo && !refreshBottomPrice){
			String price=bottomPriceInfo.getPrice();
			if(!TextUtils.isEmpty(price)){
				double  paymount= Double.valueOf(price);
				// Subtracting the negative deduction restores the price: 84.5 - (-15.5) gives
				// "100.0".
				double priceSum1=paymount-priceSum;
				bottomPriceInfo.setPrice(priceSum1+"");
				refreshBootomPriceViewShow(bottomPriceInfo);
			}
		}

	}

	/**
	 * 刷新显示的内容
	 * @param listContent 显示的内容
	 * @param totalTitle  总价显示的标题
	 */
	public void refreshPriceData(ArrayList<PriceInfo> listContent , String totalTitle){
		if(null != listContent && !listContent.isEmpty()){
			isUserPriceInfoDialog = true;
		}else{
			isUserPriceInfoDialog = false;
		}
		totalPriceTitle = totalTitle;
		// Exceptions from setTotalTitle are swallowed, so the list and coupons are still applied.
		try{
			priceInfoDialog.setTotalTitle(totalTitle);
		}catch(Exception e){

		}
		priceInfos = listContent;
		initMemberBean();
	}
	
	/**
	 * 刷新显示的内容
	 * @param listContent
	 * @param totalTitle  总价显示的标题
	 * @param tipText     底部弹出的提示信息
	 */
	public void refreshPriceData(ArrayList<PriceInfo> listContent , String totalTitle , String tipText){
		MyLog.i(TAG, "isshowzero-->" + isshowzero);
		if(null != listContent && !listContent.isEmpty()){
			isUserPriceInfoDialog = true;
		}else{
			isUserPriceInfoDialog = false;
		}
		totalPriceTitle = totalTitle;
		// Unlike setTotalTitle, setTitle is not guarded, so priceInfoDialog must already exist
		// from onViewCreated.
		priceInfoDialog.setTitle(tipText);
		try{
			priceInfoDialog.setTotalTitle(totalTitle);
		}catch(Exception e){

		}
		priceInfos = listContent;
		initMemberBean();
	}
	public void dissPopWindow()
	{
		if (pricedialog != null&&pricedialog.isShowing())
		{
			pricedialog.dismiss();
		}
	}
	public boolean booleanPopWindowIsShow(){
		// True only while a popup exists and is currently showing.
		return null!=pricedialog&&pricedialog.isShowing()?true:false;
		
	}
	public void setUserPriceInfoDialog(boolean isUserPriceInfoDialog){
		this.isUserPriceInfoDialog = isUserPriceInfoDialog;
	}
	public void showPriceInfoDialog(){
		if(null != priceInfoDialog && null != priceInfos){
			MyLog.i(TAG, "showPriceInfoDialog    isshowzero-->" + isshowzero);
			// Pads the layout on the right by the button group's measured width, which is 0 if it
			// was not measured yet. It then detaches the group from fLayout before passing it to
			// the dialog, because an Android view can have only one parent.
			int groupbuttonwidth=groupButton.getMeasuredWidth();
			alllayout.setPadding(0,0,groupbuttonwidth,0);
			fLayout.removeView(groupButton);
			priceInfoDialog.showDialog(priceInfos,isshowzero,isshowtotalfuzero,groupButton);
		}
	}
	

	/**
	 * 设置选择成人人数的数量不为0的时候，只显示优惠后的总价格
	 * @param isshowzero
	 */
	public void setisShowZero(boolean isshowzero) {
		// Read only when the dialog is next shown, not applied to anything already visible.
		this.isshowzero =  isshowzero;
		
	}
	public  void setAllLayoutBackground(int color){
		alllayout.setBackgroundColor(color);
	}
	public  void setDatailPriceVisible(boolean isVisible){
		SetViewUtils.setVisible(detailprice_tv, isVisible);
	}
	public boolean isshowtotalfuzero() {
		return isshowtotalfuzero;
	}
	public void setIsshowtotalfuzero(boolean isshowtotalfuzero) {
		// Forwarded to the dialog together with isshowzero on each showPriceInfoDialog call.
		this.isshowtotalfuzero = isshowtotalfuzero;
	}
}

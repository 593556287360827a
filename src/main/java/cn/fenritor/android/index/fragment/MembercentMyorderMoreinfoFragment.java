/*
 * Lets a member pick how order notifications are sent (SMS, email, WeChat, App) from a grid, and
 * shows the phone or email row for the picked channels. onViewCreated reads the edit flag from the
 * arguments and the order info from the hosting MemberCentMyOrderActivity. It then fills the phone
 * and email from the cached login and builds the four-entry orderType list. In edit mode it marks
 * the channels stored in the order's tsfs codes before handing the list to the grid adapter. The
 * same list is passed to the activity's baseinfoFragment dialog, and the check methods read the
 * adapter's list to report what is chosen.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.adapter.MemberCentOrderTypeAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class MembercentMyorderMoreinfoFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.membercent_myorder_ordertype_gridview)
    GridView gridView;
	@ViewInject(R.id.membercent_myorder_email_layout)
	public RelativeLayout email_layout;
	@ViewInject(R.id.membercent_myorder_mobilphone_layout)
	public RelativeLayout mobilphone_layout;
	@ViewInject(R.id.img_mobilphone)
	ImageView img_mobilphone;
	@ViewInject(R.id.img_email)
	ImageView img_email;
	/*
	 * 点击箭头时进入登陆注册界面
	 */
	@ViewInject(R.id.membercent_myorder_mobilphone_arrow)
	ImageView mobilphone_arrow;

	/**
	 * 短信接收手机
	 */
	@ViewInject(R.id.membercent_myorder_mobilphone_tv)
	public TextView mobilphone_edit;
	
	/*
	 * 订单推送方式
	 */
	@ViewInject(R.id.membercent_myorder_ordertype_tv)
	public TextView ordertype_tv;
	
	/*
	 * 订单推送email
	 */
	@ViewInject(R.id.membercent_myorder_email_edittext)
	public ClearEditText email_edit;
	
	/**
	 * Grid adapter; the check methods read its list, so they only work after onViewCreated has
	 * created it.
	 */
	MemberCentOrderTypeAdapter orderTypeAdapter;
	
	/**
	 * Channel entries that initData builds from orderType_arr and orderCode_arr, paired by index.
	 * Position 0 is SMS, 1 email, 2 WeChat and 3 App, and setData relies on these positions.
	 */
	ArrayList<VisaOrderListFilter> orderType;
	
	MembercentMyorderListInfos orderinfos;
	
	/**
	 * Read from the "isedit" argument. A value of 1 makes setData restore the order's stored
	 * channels and stops setVisibleorGone from attaching the login click to the phone row.
	 */
	int isedit;
	
	/**
	 * Captured once when the fragment is created; onActivityResult replaces it after request 111.
	 */
	LoginResponse loginResponse=CacheLoginMemberInfo.getVipMember();
	//订单联系方式
	String[] orderType_arr={"短信","邮件","微信","App"};
	//订单联系方式code
	String[] orderCode_arr={"81051801","81051803","81051804","81051805"};
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootview=inflater.inflate(R.layout.membercent_myorder_moreinfo_fragment, container, false);
		// Binds the @ViewInject fields to the inflated layout; every view field stays null until
		// this runs, and onViewCreated uses them.
		x.view().inject(this,rootview);
		return rootview;
	}
	

	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Casts the host, so this fragment only works inside MemberCentMyOrderActivity; a null
		// orderinfos makes setData do nothing.
		orderinfos=((MemberCentMyOrderActivity)getActivity()).membercentMyorderListInfos;
		// Must run before setVisibleorGone and setData, both of which read isedit.
		initJumpData();
		// Both contact rows start hidden; setData shows only those whose channel the stored order
		// includes.
		setVisibleorGone(1, false);
		setVisibleorGone(2, false);
		//是否可以编辑
		if(loginResponse.getSjh()!=null){
			mobilphone_edit.setText(loginResponse.getSjh());
			mobilphone_edit.setEnabled(false);
			SetViewUtils.setVisible(mobilphone_arrow, false);
		}else{
			mobilphone_edit.setEnabled(true);
			SetViewUtils.setVisible(mobilphone_arrow, true);
		}
		if(loginResponse.getEmail()!=null){
			 email_edit.setText(loginResponse.getEmail());
			 email_edit.setEnabled(false);
			 email_edit.setShowClean(false);
		}else{
			email_edit.setEnabled(true);
			email_edit.setShowClean(true);
		}
		// initData has to fill orderType before setData marks entries by index.
		initData();
		setData();
		// The adapter is created after setData, so the first refreshData already shows the
		// restored selections.
		orderTypeAdapter=new MemberCentOrderTypeAdapter(getActivity());
		gridView.setAdapter(orderTypeAdapter);
		orderTypeAdapter.refreshData(orderType);
		
		ordertype_tv.setOnClickListener(this);
	}
	/**
	 * 重置表单
	 */
	public void resetView(){
		// Clears every channel flag, refreshes the grid and hides both contact rows; with a null
		// or empty list it does nothing.
		if(orderType!=null&&!orderType.isEmpty()){
			for(int i=0;i<orderType.size();i++){
				orderType.get(i).setIschoosed(false);
			}
			orderTypeAdapter.refreshData(orderType);
			SetViewUtils.setVisible(mobilphone_layout, false);
			SetViewUtils.setVisible(email_layout, false);
		}
	}

	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Builds the list only when it is missing or empty, so an existing list keeps its
		// selection flags.
		if(orderType==null||orderType.size()==0){
			orderType=new ArrayList<>();
			for(int i=0;i<orderType_arr.length;i++){
				VisaOrderListFilter entity=new VisaOrderListFilter();
				entity.setName(orderType_arr[i]);
				entity.setCode(orderCode_arr[i]);
				orderType.add(entity);
			}
		}
	}
	
	/**
	 * 重新设置界面数据
	 */
	private void setData() {
		// Restores saved channels only in edit mode; otherwise every flag stays false and the
		// label is left unset.
		if(isedit==1&&orderinfos!=null){
			String tsfs=orderinfos.getTsfs();
			String orders="";
			if(tsfs.contains("/")){
				orders=tsfs.replaceAll("/", "");
			}else if(tsfs.contains(",")){
				orders=tsfs.replaceAll(",", "");
			}else{
				orders=tsfs;
			}
			int length1=tsfs.length();//含分隔符的
			int length2=orders.length();//去掉分隔符的
			// A positive difference means tsfs held several codes joined by "/" or ",". For
			// example, "81051801/81051803" has length 17 and orders has 16, so it takes this
			// branch.
			if(length1-length2>0){
				StringBuffer orderstr=new StringBuffer();
				// Walks the joined codes in eight-character steps, the width of each entry in
				// orderCode_arr. For the example above, i=0 yields 81051801 (SMS) and i=8 yields
				// 81051803 (email).
				for(int i=0;i<orders.length();i+=8){
					String substring=orders.substring(i, i+8);
					if(substring.equals("81051801")){
						orderstr.append("短信,");
						//设置选中状态
						orderType.get(0).setIschoosed(true);
						setVisibleorGone(1, true);
						if(loginResponse.getSjh()!=null){
							mobilphone_edit.setText(loginResponse.getSjh());
							mobilphone_edit.setEnabled(false);
							SetViewUtils.setVisible(mobilphone_arrow, false);
						}else{
							mobilphone_edit.setEnabled(true);
							SetViewUtils.setVisible(mobilphone_arrow, true);
						}
						continue;
					}
					if(substring.equals("81051803")){
						orderstr.append("邮件,");
						//设置选中状态
						orderType.get(1).setIschoosed(true);
						setVisibleorGone(2, true);
						if(loginResponse.getEmail()!=null){
							email_edit.setText(loginResponse.getEmail());
							email_edit.setEnabled(false);
							email_edit.setShowClean(false);
						}else{
							email_edit.setEnabled(true);
							email_edit.setShowClean(true);
						}
						continue;
					}
					if(substring.equals("81051804")){
						orderstr.append("微信,");
						//设置选中状态
						orderType.get(2).setIschoosed(true);
					}
					if(substring.equals("81051805")){
						orderstr.append("App,");
						//设置选中状态
						orderType.get(3).setIschoosed(true);
					}
				}
				// Drops the trailing comma, so the example shows "短信,邮件".
				ordertype_tv.setText(orderstr.substring(0,orderstr.length()-1));
				// Hides the email row again when no email code was found, since only the email
				// case turns it on in this loop.
				if(orderstr.indexOf("邮件")==-1){
					setVisibleorGone(2, false);
				}
			}else{
				// A single code with no separator selects just that channel; an unrecognised code
				// leaves every flag false and the label unchanged.
				if(tsfs.equals("81051801")){
					ordertype_tv.setText("短信");
					//设置选中状态
					orderType.get(0).setIschoosed(true);
					setVisibleorGone(1, true);
					if(loginResponse.getSjh()!=null){
						mobilphone_edit.setText(loginResponse.getSjh());
						mobilphone_edit.setEnabled(false);
						SetViewUtils.setVisible(mobilphone_arrow, false);
					}else{
						mobilphone_edit.setEnabled(true);
						SetViewUtils.setVisible(mobilphone_arrow, true);
					}
				}else if(tsfs.equals("81051803")){
					ordertype_tv.setText("邮件");
					//设置选中状态
					orderType.get(1).setIschoosed(true);
					setVisibleorGone(2, true);
					if(loginResponse.getEmail()!=null){
						email_edit.setText(loginResponse.getEmail());
						email_edit.setEnabled(false);
						email_edit.setShowClean(false);
					}else{
						email_edit.setEnabled(true);
						email_edit.setShowClean(true);
					}
				}else if(tsfs.equals("81051804")){
					ordertype_tv.setText("微信");
					//设置选中状态
					orderType.get(2).setIschoosed(true);
					setVisibleorGone(2, false);
				}else if(tsfs.equals("81051805")){
					ordertype_tv.setText("App");
					//设置选中状态
					orderType.get(3).setIschoosed(true);
					setVisibleorGone(2, false);
					
				}
			}
		}
	}
	
	/**
	 * 初始化跳转传进来的参数
	 */
	private void initJumpData() {
		Bundle arguments = getArguments();
		// A missing "isedit" key gives 0, which counts as not editing.
		isedit=arguments.getInt("isedit");
	}
	
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, MembercentMyorderMoreinfoFragment.class);
		switch (v.getId()) {
		case R.id.membercent_myorder_ordertype_tv:
			((MemberCentMyOrderActivity)getActivity()).baseinfoFragment.showDialog(orderType, ordertype_tv, 1);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * 订单推送设置显示/消失
	 * @param tag 1 手机, 其他 邮件
	 * @param visible 是否显示
	 */
	public void setVisibleorGone(int tag,boolean visible){
		// Tag 1 is the phone row; any other value is the email row.
		if(tag==1){
			if(visible){
				// Only for a new order in B2C mode with no phone on file does tapping the phone
				// row open the login dialog.
				if(isedit!=1&&"B2C".equals(VeApplication.getAppTravelType())&&StringUtils.isBlank(loginResponse.getSjh())){
					mobilphone_layout.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, MembercentMyorderMoreinfoFragment.class);
							MemberLoginLogic.showLoginDialog(getActivity(), null, null,null);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}
				// Hides the row only in B2G mode when the member has no phone; any other mode
				// shows it even when the number is blank.
				if(!"B2G".equals(VeApplication.getAppTravelType())||StringUtils.isNotBlank(loginResponse.getSjh())){
					img_mobilphone.setVisibility(View.VISIBLE);
					mobilphone_layout.setVisibility(View.VISIBLE);
				}else{
					img_mobilphone.setVisibility(View.GONE);
					mobilphone_layout.setVisibility(View.GONE);
				}
			}else{
				img_mobilphone.setVisibility(View.GONE);
				mobilphone_layout.setVisibility(View.GONE);
			}
		}else{
			if(visible){
				// The email field is editable only while the member has no email on record.
				if(loginResponse.getEmail()==null){
					email_edit.setEnabled(true);
				}else{
					email_edit.setEnabled(false);
				}
				// Same rule as the phone row: the email row is hidden only in B2G mode with a
				// blank email.
				if(!"B2G".equals(VeApplication.getAppTravelType())||StringUtils.isNotBlank(loginResponse.getEmail())){
					img_email.setVisibility(View.VISIBLE);
					email_layout.setVisibility(View.VISIBLE);
				}else{
					img_email.setVisibility(View.GONE);
					email_layout.setVisibility(View.GONE);
				}
			}else{
				img_email.setVisibility(View.GONE);
				email_layout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request 111. It re-reads the cached member and, if one exists, shows its
		// phone and locks the field.
		if(111==requestCode){
			loginResponse= CacheLoginMemberInfo.getVipMember();
			if(loginResponse!=null){
				SetViewUtils.setView(mobilphone_edit, loginResponse.getSjh());
				mobilphone_edit.setEnabled(false);
				SetViewUtils.setVisible(mobilphone_arrow, false);
			}
		}
	}
	
	/**
	 * @return true 至少选中一项
	 */
	public boolean checkIsChooseOrderType(){
		// Returns true as soon as any entry is flagged; a null or empty list gives false.
		ArrayList<VisaOrderListFilter> list = orderTypeAdapter.getList();
		if(list!=null&&!list.isEmpty()){
			for(int i = 0 ; i < list.size() ; i ++ ){
				if(list.get(i).ischoosed()){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return true 已选中短信
	 */
	public boolean checkIsChooseMessage(){
		ArrayList<VisaOrderListFilter> list = orderTypeAdapter.getList();
		if(list!=null&&!list.isEmpty()){
			for(int i = 0 ; i < list.size() ; i ++ ){
				VisaOrderListFilter orderListFilter = list.get(i);
				// Finds the SMS entry by its code rather than its position and returns that
				// entry's flag; returns false if no entry has the code.
				if("81051801".equals(orderListFilter.getCode())){
					return orderListFilter.ischoosed();
				}
			}
		}
		return  false;
	}
	
	/**
	 * @return true 已选中邮件
	 */
	public boolean checkIsChooseEmail(){
		ArrayList<VisaOrderListFilter> list = orderTypeAdapter.getList();
		if(list!=null&&!list.isEmpty()){
			for(int i = 0 ; i < list.size() ; i ++ ){
				VisaOrderListFilter orderListFilter = list.get(i);
				// Works like checkIsChooseMessage, but for the email code.
				if("81051803".equals(orderListFilter.getCode())){
					return orderListFilter.ischoosed();
				}
			}
		}
		return  false;
	}
}

/*
 * Lets a member create or edit a subscription, either travel ("0700") or flight ("0100"), with the
 * kind and the mode taken from the intent extras "type" and "isedit". initWidget reads those
 * extras, sets the title and which rows are visible, then attaches a base-info fragment and a
 * more-info fragment; later the activity reads their public views and fields directly. Submitting
 * first validates the input. In B2C mode a member-modify request may run first to store a missing
 * phone or email, and only its success goes on to the add or edit. In B2G mode a dialog warns when
 * a chosen notification channel has no contact data. doAddorderRequest and doeditRequest copy the
 * fragment values into the shared addmyorderRequest, post it, and on success open the list screen
 * and finish.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.fragment.MembercentMyorderBaseinfoFragment;
import cn.fenritor.android.index.fragment.MembercentMyorderMoreinfoFragment;
import cn.fenritor.android.index.request.MembercentAddmyorderRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set through the xUtils ContentView annotation, and each ViewInject field below is
 * bound to its view id from that layout.
 */
@ContentView(value = R.layout.membercent_myorder_layout)
public class MemberCentMyOrderActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Both fragments are created with the activity, so onClick, hasEdit and the request builders
	 * can reach their fields; those views exist only after the transaction in initWidget has run.
	 */
	public MembercentMyorderBaseinfoFragment baseinfoFragment=new MembercentMyorderBaseinfoFragment();
	public MembercentMyorderMoreinfoFragment moreinfoFragment=new MembercentMyorderMoreinfoFragment();
	/**
	 * One request object is shared by the add and edit paths and is filled step by step: id and
	 * cplx in initJumpdate, then the route or theme fields just before sending.
	 */
	public MembercentAddmyorderRequest addmyorderRequest=new MembercentAddmyorderRequest();
	/**
	 * Reused on every submit; sjh and yx are set only when the cached member lacks that value.
	 */
	MemberModifyRequest memberModifyRequest=new MemberModifyRequest();
	/**
	 * Read from the cache when the activity is built, and replaced in doMemberRequest after a
	 * successful modify, so later checks see the new phone and email.
	 */
	public LoginResponse loginResponse= CacheLoginMemberInfo.getVipMember();
	
	@ViewInject(R.id.mmebercent_myorder_topview)
	TopView topView;
	@ViewInject(R.id.membercent_myorder_splite_line)
	TextView splite_line;
	@ViewInject(R.id.membercent_myorder_baseinfo_layout)
	LinearLayout baseinfo_layout;
	@ViewInject(R.id.membercent_myorder_moreinfo_layout)
	LinearLayout moreinfo_layout;
	@ViewInject(R.id.membercent_myorder_submitbtn)
	SubmitButton submitButton;
	@ViewInject(R.id.membercent_myorder_order_flight_layout)
	LinearLayout order_flight_layout;
	
	String type;
	/**
	 * 0 selects the add flow and 1 the edit flow; the extra defaults to 0 when absent.
	 */
	int isedit;
	/**
	 * Set when a member-modify request must go out before the subscription request; doeditRequest
	 * resets it.
	 */
	boolean isChange=false;
	public MembercentMyorderListInfos membercentMyorderListInfos;
	@Override
	public void initWidget() {
		// Must run before initTopview and before the bundles are built, because the title and the
		// fragment arguments depend on type and isedit.
		initJumpdate();
		initTopview();
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		Bundle bundle=new Bundle();
		// The base-info fragment gets both type and isedit, while the more-info fragment below
		// gets only isedit.
		bundle.putString("type", type);
		bundle.putInt("isedit", isedit);
		baseinfoFragment.setArguments(bundle);
		transaction.replace(R.id.membercent_myorder_baseinfo_layout, baseinfoFragment);
		
		Bundle bundle1=new Bundle();
		bundle1.putInt("isedit", isedit);
		moreinfoFragment.setArguments(bundle1);
		transaction.replace(R.id.membercent_myorder_moreinfo_layout, moreinfoFragment);
		// Both replacements go into one transaction, so the two fragments are attached together.
		transaction.commit();
		submitButton.setOnClickListener(this);
		order_flight_layout.setOnClickListener(this);
	}
	private void initJumpdate(){
		// "0700": travel subscription, "0100": flight subscription
		type=getIntent().getStringExtra("type");
		if("0700".equals(type)){
			SetViewUtils.setVisible(splite_line, false);
			SetViewUtils.setVisible(order_flight_layout, true);
		}
		else if("0100".equals(type)){
			SetViewUtils.setVisible(splite_line, true);
			SetViewUtils.setVisible(order_flight_layout, false);
		}
		isedit=getIntent().getIntExtra("isedit", 0);
		// In edit mode the passed order supplies the id that tells the server which subscription
		// to change; if the extra is absent no id is set.
		if(isedit==1){
			submitButton.setText("提交修改");
			membercentMyorderListInfos=(MembercentMyorderListInfos) getIntent().getSerializableExtra("orderinfos");
			if(membercentMyorderListInfos!=null){
				addmyorderRequest.setId(membercentMyorderListInfos.getId());
			}
		}
		else{
			submitButton.setText("确认添加");
		}
		// cplx carries the subscription kind for both add and edit.
		addmyorderRequest.setCplx(type);
	}
	private void initTopview() {
		// Title parts are "add" or "edit", then "travel" or "flight", then "subscription"; for
		// example isedit 1 and type "0100" give "编辑机票订阅". The "我的" prefix is used only when isedit
		// is neither 0 nor 1 and the type is unknown.
		StringBuffer sb=new StringBuffer();
		if(isedit==0){
			sb.append("新增");
		}
		else if(1==isedit){
			sb.append("编辑");
		}
		if("0700".equals(type)){
			sb.append("旅游");
		}
		else if("0100".equals(type)){
			sb.append("机票");
		}
		if(StringUtils.isBlank(sb.toString())){
			sb.append("我的");
		}
		sb.append("订阅");
		topView.setTitle(sb.toString());
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Every click is wrapped in the tracking enter and end calls, which run for each view id.
		MethodInfo.onClickEventEnter(v, this);
		if(v.getId()==R.id.membercent_myorder_submitbtn){
			if(isedit==0){
				if(hasEdit()){
					// In B2C mode the contact fields in the more-info fragment must pass
					// isHasMemberInfo before anything is sent.
					if("B2C".equals(VeApplication.getAppTravelType())){
						if(isHasMemberInfo()){
							formatRequest();
							// In add mode, contact updates are gathered only when the phone and
							// email rows are both shown; a value is copied only if the cached
							// member has none.
							if(moreinfoFragment.mobilphone_layout.isShown()&&moreinfoFragment.email_layout.isShown()){
								if(moreinfoFragment.mobilphone_layout.isShown()){
									if(StringUtils.isBlank(loginResponse.getSjh())){
										memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getText().toString());
										isChange=true;
									}
								}
								if(moreinfoFragment.email_layout.isShown()){
									if(StringUtils.isBlank(loginResponse.getEmail())){
										memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
										isChange=true;
									}
								}
							}
							else {
								isChange=false;
							}
							// When a contact value must be saved, the member request goes first
							// and its success callback continues with doAddorderRequest.
							if(isChange){
								doMemberRequest(memberModifyRequest);
							}
							else{
								doAddorderRequest();
							}	
						}
					}
					else if("B2G".equals(VeApplication.getAppTravelType())){
						// Builds the names of the missing contacts for the chosen channels; with
						// both missing it reads "手机号,邮箱", and with none the subscription is sent
						// at once.
						StringBuffer sb=new StringBuffer();
						if(moreinfoFragment.checkIsChooseMessage()){
							if(StringUtils.isBlank(loginResponse.getSjh())){
								sb.append("手机号");
							}
						}
						if(moreinfoFragment.checkIsChooseEmail()){
							if(StringUtils.isBlank(loginResponse.getEmail())){
								if(StringUtils.isNotBlank(sb.toString())){
									sb.append(",");
								}
								sb.append("邮箱");
							}
						}
						if(StringUtils.isNotBlank(sb.toString())){
							CustomDialog dialog=new CustomDialog(MemberCentMyOrderActivity.this);
							dialog.setMessage("您还没有预留"+sb.toString()+",可能造成不能及时接收订阅消息,请联系企业管理员进行添加");
							// The left button only closes the dialog, so nothing is sent; the
							// right button closes it and sends anyway.
							dialog.setLeftButton("取消订阅", new View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, MemberCentMyOrderActivity.class);
									dialog.dismiss();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.setRightButton("继续订阅", new View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, MemberCentMyOrderActivity.class);
									dialog.dismiss();
									doAddorderRequest();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.showDialog();
						}
						else{
							doAddorderRequest();
						}
						
					}	
				}
			}
			else if(isedit==1){
				if(hasEdit()){
					if("B2C".equals(VeApplication.getAppTravelType())){
						if(isHasMemberInfo()){
							formatRequest();
							// Unlike the add path, the edit path gathers updates when either
							// cached value is blank, checking each row's visibility on its own.
							if(StringUtils.isBlank(loginResponse.getSjh())||StringUtils.isBlank(loginResponse.getEmail())){
								if(moreinfoFragment.mobilphone_layout.isShown()){
									if(StringUtils.isBlank(loginResponse.getSjh())){
										memberModifyRequest.setSjh(moreinfoFragment.mobilphone_edit.getText().toString());
										isChange=true;
									}
								}
								if(moreinfoFragment.email_layout.isShown()){
									if(StringUtils.isBlank(loginResponse.getEmail())){
										memberModifyRequest.setYx(moreinfoFragment.email_edit.getTextTrim().toString());
										isChange=true;
									}
								}
							}
							else {
								isChange=false;
							}
							if(isChange){
								doMemberRequest(memberModifyRequest);
							}
							else{
								doeditRequest();
							}	
						}
					}
					else if("B2G".equals(VeApplication.getAppTravelType())){
						// Same warning as in add mode, but here the two names are joined with "和"
						// instead of a comma.
						StringBuffer sb=new StringBuffer();
						if(moreinfoFragment.checkIsChooseMessage()){
							if(StringUtils.isBlank(loginResponse.getSjh())){
								sb.append("手机号");
							}
						}
						if(moreinfoFragment.checkIsChooseEmail()){
							if(StringUtils.isBlank(loginResponse.getEmail())){
								if(StringUtils.isNotBlank(sb.toString())){
									sb.append("和");
								}
								sb.append("邮箱");
							}
						}
						if(StringUtils.isNotBlank(sb.toString())){
							CustomDialog dialog=new CustomDialog(MemberCentMyOrderActivity.this);
							dialog.setMessage("您还没有预留"+sb.toString()+",可能造成不能及时接收订阅消息,请联系企业管理员进行添加");
							dialog.setLeftButton("取消订阅", new View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, MemberCentMyOrderActivity.class);
									dialog.dismiss();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.setRightButton("继续订阅", new View.OnClickListener() {
								
								@Override
								@SensorsDataInstrumented
								public void onClick(View v) {
									MethodInfo.onClickEventEnter(v, MemberCentMyOrderActivity.class);
									dialog.dismiss();
									doeditRequest();
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
									MethodInfo.onClickEventEnd();
								}
							});
							dialog.showDialog();
						}
						else{
							doeditRequest();
						}
						
					}	
				}
			}
		}
		else if(v.getId()==R.id.membercent_myorder_order_flight_layout){
			// Switches to flight-add mode by starting this same activity with request code 100 and
			// closing the current one.
			Intent intent=new Intent(MemberCentMyOrderActivity.this,MemberCentMyOrderActivity.class);
			intent.putExtra("type", "0100");
			intent.putExtra("isedit", 0);
			startActivityForResult(intent, 100);
			finish();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * Stops at the first failure with a toast. The phone is checked only for blankness, the email
	 * for blankness and then format, and a hidden row is not checked at all.
	 */
	private boolean isHasMemberInfo(){
		if(moreinfoFragment.mobilphone_layout.isShown()&&StringUtils.isBlank(moreinfoFragment.mobilphone_edit.getText().toString())){
			ToastUtils.Toast_default("请设置手机号码");
			return false;
		}
		if(moreinfoFragment.email_layout.isShown()){
			if(StringUtils.isBlank(moreinfoFragment.email_edit.getTextTrim().toString())){
				ToastUtils.Toast_default("请输入邮箱");
				return false;
			}
			if(!CheckColumn.checkEmail(moreinfoFragment.email_edit.getTextTrim().toString())){
				ToastUtils.Toast_default("请输入正确的邮箱格式");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Copies ywxm and zjjh from the cached member into the modify request; ywxm goes into the
	 * field set by setYwm.
	 */
	private void formatRequest(){
		if(memberModifyRequest!=null){
			memberModifyRequest.setYwm(loginResponse.getYwxm());
			memberModifyRequest.setZjjh(loginResponse.getZjjh());
		}
	}
	
	public void doMemberRequest(MemberModifyRequest memberModifyRequest){
		ProgressDialog asyncDialog=new ProgressDialog(this,true,true);
		// The modify request is sent as XML through RequestForJson, which is built for the current
		// app travel type.
		asyncDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(memberModifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				LoginResponse response=PraseUtils.parseJson(result, LoginResponse.class);
				if(response.isSuccess()){
					// Refreshing both the field and the cache keeps the next submit from asking
					// for the same contact again.
					loginResponse=response;
					CacheLoginMemberInfo.setVipMember(response);
					// Continues with the subscription call that matches the current mode.
					if(isedit==0){
						doAddorderRequest();
					}
					else{
						doeditRequest();
					}	
				}
				else{
					// On a rejected update the email input is cleared and the server message rtp,
					// or an empty string, is shown.
					moreinfoFragment.email_edit.setText("");
					ToastUtils.Toast_default(response.getRtp()==null?"":response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	
	/**
	 * Returns false at the first problem, after a toast. Travel needs at least one theme chip in
	 * the flow layout and a non-empty destination list. Flight needs both cities, a price when the
	 * price field is visible, and dates in order. Every type must also pick a subscription method.
	 */
	private boolean hasEdit(){
		if("0700".equals(type)){
			if(baseinfoFragment.taveltheme_flowlayout.getChildCount()==0){
				ToastUtils.Toast_default("请至少选择一个主题");
				return false;
			}
			if(baseinfoFragment.currentCity==null||baseinfoFragment.currentCity.isEmpty()){
				ToastUtils.Toast_default("请至少选择一个目的地");
				return false;
			}
		}
		else if("0100".equals(type)){
			if(TextUtils.isEmpty(baseinfoFragment.diparturecity_tv.getText())){
				ToastUtils.Toast_default("请选择出发城市");
				return false;
			}
			if(TextUtils.isEmpty(baseinfoFragment.arrivecity_tv.getText())){
				ToastUtils.Toast_default("请选择到达城市");
				return false;
			}
			if(baseinfoFragment.price_content_edit.isShown()){
				if(StringUtils.isBlank(baseinfoFragment.price_content_edit.getText().toString())){
					ToastUtils.Toast_default("请输入价格");
					return false;
				}
			}
			// Fails when VeDate.getDays returns a negative count for arrive_date against
			// departure_date.
			if(VeDate.getDays(baseinfoFragment.arrive_date, baseinfoFragment.departure_date)<0){
				ToastUtils.Toast_default("最早出发不能晚于最晚出发");
				return false;
			}
		}
		if(!checkIsChooseOrderType(true)){
			return false;
		}
		return true;
	}
	
	/**
	 * With from false this always returns true; only a true argument can turn a missing choice
	 * into a failure.
	 */
	private boolean checkIsChooseOrderType(boolean from){
		if(!moreinfoFragment.checkIsChooseOrderType()&&from){
			ToastUtils.Toast_default("请选择订阅方式");
			return false;
		}
		return true;
	}
	
	private void doeditRequest(){
		if(type.equals("0100")){
			// departrueCity and arriveCity must be set, since getCityCode is called on them
			// without a null check.
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);
			// selectType "0" sends a price and "1" sends a discount; any other value sends
			// neither.
			addmyorderRequest.setLx(baseinfoFragment.selectType);
			if(baseinfoFragment.selectType.equals("0")){
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			}else if(baseinfoFragment.selectType.equals("1")){
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if(type.equals("0700")){
			// The travel theme comes from the TravelCache singleton, not from the fragment.
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);
			StringBuffer sb=new StringBuffer();
			// Joins the destinations with commas and no trailing comma, using the city id when it
			// is not blank and the city code otherwise; for example ids "12" and blank with code
			// "30" give "12,30".
			for(int i=0;i<baseinfoFragment.currentCity.size();i++){
				if(i==baseinfoFragment.currentCity.size()-1){
					if(StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())){
						sb.append(baseinfoFragment.currentCity.get(i).getCityId());
					}
					else{
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode());
					}	
				}
				else{
					if(StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())){
						sb.append(baseinfoFragment.currentCity.get(i).getCityId()+",");
					}
					else{
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode()+",");
					}	
				}
			}
			addmyorderRequest.setDdcs(sb.toString());
		}
		// Cleared so that the next submit decides afresh whether a member update is needed.
		isChange=false;
		ProgressDialog asyncDialog = new ProgressDialog(this,true, true);
		ProgressDialog.HpptRequestCallBackImpl callBack =new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				 BaseResponse response=PraseUtils.parseJson(result, BaseResponse.class);
				 if(response.isSuccess()){
					 ToastUtils.Toast_default("修改成功！");
					 // On success the list screen is opened, the entry registered under that name
					 // is removed through VeApplication, and this screen closes.
					 startActivity(new Intent(MemberCentMyOrderActivity.this, MembercentMyorderListActivity.class));
					 VeApplication.removeActivityByName("MembercentMyorderListActivity");
					 finish();
				 }
				 else{
					 ToastUtils.Toast_default(response.getRtp()==null?"":response.getRtp());
				 }
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
				
			}
		};
		
		// Edit goes through editSubscribe, while add uses createSubscribe with the same request
		// object.
		asyncDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).editSubscribe(addmyorderRequest.toXML()), callBack);
		
	}
	
	/**
	 * Builds the same fields as doeditRequest and then calls createSubscribe; it is reached
	 * directly, from the B2G dialog, or after a successful member update.
	 */
	public void doAddorderRequest(){
		if(type.equals("0100")){
			addmyorderRequest.setCfcs(baseinfoFragment.departrueCity.getCityCode());
			addmyorderRequest.setDdcs(baseinfoFragment.arriveCity.getCityCode());
			addmyorderRequest.setQfrs(baseinfoFragment.departure_date);
			addmyorderRequest.setQfrz(baseinfoFragment.arrive_date);
			addmyorderRequest.setLx(baseinfoFragment.selectType);
			if(baseinfoFragment.selectType.equals("0")){
				addmyorderRequest.setJg(baseinfoFragment.price_content_edit.getText().toString());
			}else if(baseinfoFragment.selectType.equals("1")){
				addmyorderRequest.setZk(baseinfoFragment.selectDiscount);
			}
		}
		if(type.equals("0700")){
			addmyorderRequest.setXlzt(TravelCache.getInstance().ztbh);
			StringBuffer sb=new StringBuffer();
			for(int i=0;i<baseinfoFragment.currentCity.size();i++){
				if(i==baseinfoFragment.currentCity.size()-1){
					if(StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())){
						sb.append(baseinfoFragment.currentCity.get(i).getCityId());
					}
					else{
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode());
					}	
				}
				else{
					if(StringUtils.isNotBlank(baseinfoFragment.currentCity.get(i).getCityId())){
						sb.append(baseinfoFragment.currentCity.get(i).getCityId()+",");
					}
					else{
						sb.append(baseinfoFragment.currentCity.get(i).getCityCode()+",");
					}	
				}
			}
			// The comma-joined destinations are stored in ddcs, the same field that holds the
			// arrival city code for flights.
			addmyorderRequest.setDdcs(sb.toString());
		}
		ProgressDialog asyncDialog = new ProgressDialog(this,true, true);
		ProgressDialog.HpptRequestCallBackImpl callBack =new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				 BaseResponse response=PraseUtils.parseJson(result, BaseResponse.class);
				 if(response.isSuccess()){
					 ToastUtils.Toast_default("新增成功！");
					 startActivity(new Intent(MemberCentMyOrderActivity.this, MembercentMyorderListActivity.class));
					 VeApplication.removeActivityByName("MembercentMyorderListActivity");
					 finish();
				 }
				 else{
					 ToastUtils.Toast_default(response.getRtp()==null?"":response.getRtp());
				 }
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
				
			}
		};
		
		asyncDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSubscribe(addmyorderRequest.toXML()), callBack);
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 142 triggers a refresh of the travel theme text in the base-info
		// fragment; other results are ignored.
		if(142==resultCode){
			baseinfoFragment.refreshTravelThemeText();
		}
	}
}

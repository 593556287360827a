/*
 * Lists saved member login accounts, marks the one currently logged in, and lets the user delete
 * or switch accounts through confirmation dialogs. The list and the delete-mode flag arrive
 * together through refreshAdapter. getView binds each row and attaches two click listeners that
 * read that shared list and the cached current member. Deleting wipes the stored preferences for
 * the account's type and removes the row. Switching logs in with the credentials stored for that
 * type, then re-sorts and redraws. The context must be an Activity, since the dialogs and the
 * finish calls cast it.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentAccountManageActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MemberCentAccountManageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Set only by refreshAdapter and held by reference, so removals made here also change the
	 * caller's list.
	 */
	List<LoginResponse> list;
	/**
	 * When true, every row shows its delete area and row clicks no longer offer a switch.
	 */
	boolean isShowDelete = false;
	/**
	 * Compared with "B2C" and "B2G" in getView to pick which id marks the online account.
	 */
	String appType;
	public MemberCentAccountManageAdapter(Context context,String appType) {
		this.context = context;
		this.appType = appType;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public LoginResponse getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getCVH takes the recycled convertView and the layout id and hands back the row through
		// cvh.convertView, which is what getView returns.
		final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.membercent_account_manage_item);
		ImageView headImg = (ImageView) cvh.getView(R.id.membercent_account_manage_head_img);
		TextView typeTv = (TextView) cvh.getView(R.id.membercent_account_manage_type_tv);
		TextView nameTv = (TextView) cvh.getView(R.id.membercent_account_manage_name_tv);
		TextView phoneTv = (TextView) cvh.getView(R.id.membercent_account_manage_phone_tv);
		final ImageView online_img = (ImageView) cvh.getView(R.id.membercent_account_manage_online_img);
		LinearLayout deleteLayout = (LinearLayout) cvh.getView(R.id.membercent_account_manage_delete_lineral);
		SetViewUtils.setVisible(deleteLayout, isShowDelete);
		
		final LoginResponse item = getItem(position);
		SetViewUtils.setHeadBg(headImg);
		// The type label is hidden when hylx is blank; otherwise "P" reads 个人 and any other value
		// reads 差旅.
		SetViewUtils.setVisible(typeTv, StringUtils.isNotBlank(item.getHylx()));
		SetViewUtils.setView(typeTv, "P".equals(item.getHylx()) ? "个人" : "差旅");
		SetViewUtils.setView(nameTv, item.getXm());
		SetViewUtils.setView(phoneTv, item.getSjh());
		
		// The online marker compares hyid for B2C and clkid for B2G against the cached logged-in
		// member; a match shows it.
		if("B2C".equals(appType)){
			if(CacheLoginMemberInfo.getVipMember().getHyid().equals(item.getHyid())){
				SetViewUtils.setVisible(online_img, true);
			}else{
				SetViewUtils.setVisible(online_img, false);
			}
		}
		
		if("B2G".equals(appType)){
			if(CacheLoginMemberInfo.getVipMember().getClkid().equals(item.getClkid())){
				SetViewUtils.setVisible(online_img, true);
			}else{
				SetViewUtils.setVisible(online_img, false);
			}
		}
		
		// A new listener is attached on every bind, so it always captures the current row's item
		// rather than one from a recycled position.
		deleteLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentAccountManageAdapter.class);
				HotelLogic.callSimplePormoDialog((Activity )context, "提示", "是否删除账号信息",
                        "确定", "取消",  new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog cd) {
                    	// The account's hylx picks which stored slot is wiped. "P" clears the B2C
                    	// member and credentials, "E" clears the B2G ones, and APPTRAVELTYPE is
                    	// set to that same type. Other values clear nothing but still drop the
                    	// row.
                    	if("P".equals(item.getHylx())){
                    		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                    		SharedPreferencesUtils.putObject("MEMBERINFO_B2C", null);
                    		SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
                    		SharedPreferencesUtils.put("LOGINUSERNAME_B2C", "");
                    	}else if("E".equals(item.getHylx())){
                    		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
                    		SharedPreferencesUtils.putObject("MEMBERINFO_B2G", null);
                    		SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "");
                    		SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "");
                    	}
                    	list.remove(item);
                    	MemberCentAccountManageAdapter.this.notifyDataSetChanged();
                    	// Removing the last account closes the activity registered as
                    	// MemberCentSystemToolsActivity and then this one.
                    	if(list.isEmpty()){
                    		VeApplication.removeActivityByName("MemberCentSystemToolsActivity");
                    		((Activity)context).finish();
                    	}
                    }
                }, new HotelInter.SimpleDialogCallBack(){

                    @Override
                    public void execut(CustomDialog cd) {
                    }
                	
                });
				// Tracking runs after the dialog is requested, between the MethodInfo enter and
				// end calls that bracket the whole handler.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentAccountManageAdapter.class);
				// 当前在线账号或删除模式下不切换
				if(!online_img.isShown() && !isShowDelete){
				HotelLogic.callSimplePormoDialog((Activity )context, "提示", "是否切换账号?",
                        "确定", "取消",  new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog cd) {
                    	MemberLoginRequest request = new MemberLoginRequest();
                    	if("P".equals(item.getHylx())){
                    		// If the tapped personal account already matches the cached member,
                    		// the activity just closes and no login is sent.
                    		if(CacheLoginMemberInfo.getVipMember().getHyid().equals(item.getHyid())){
                    			((MemberCentAccountManageActivity) context).finish();
        	                    return;
                    		}
                    		// The username and password come from the stored B2C slot, not from
                    		// item. The request carries the MD5 of the password, the password
                    		// itself and the app version name.
                    		final String number = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
                            final String password = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
                            request.setYhm(number);
                            request.setYhmm(Md5Encrypt.md5(password));
                            request.setPassward(password);
                            request.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                            MemberLoginLogic.doLogin(request, 0, (Activity) context, "B2C",
                            		new MemberLoginLogic.LoginCallBack() {
										
										@Override
										public void execut(boolean isLogin) {
											// The callback ignores isLogin. It rewrites the B2C
											// type and credentials, re-sorts the shared list with
											// SortUtils mode 2, and redraws with the current
											// delete flag.
											SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
											SharedPreferencesUtils.put("LOGINUSERNAME_B2C", number);
											SharedPreferencesUtils.put("LOGINPASSWORD_B2C", password);
											SortUtils.sortDataByTime(list, 2);
											refreshAdapter(list, isShowDelete);
										}
									});
                    	}else if("E".equals(item.getHylx())){
                    		if(item.getClkid().equals(CacheLoginMemberInfo.getVipMember().getClkid())){
                    			((MemberCentAccountManageActivity) context).finish();
        	                    return;
                    		}
                    		final String number = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
                            final String password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
                            request.setYhm(number);
                    		request.setYhmm(Md5Encrypt.md5(password));
                    		request.setPassward(password);
                    		// For B2G, hyid and clkid are sent empty and getLoginMember is used
                    		// instead of doLogin; its member-card callback does nothing.
                    		request.setHyid("");
                    		request.setClkid("");
                    		MemberLoginLogic.getLoginMember((Activity) context,true, request, "B2G", 
                    				new MemberLoginLogic.LoginCallBack() {
										
										@Override
										public void execut(boolean isLogin) {
											SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
											SharedPreferencesUtils.put("LOGINUSERNAME_B2G", number);
											SharedPreferencesUtils.put("LOGINPASSWORD_B2G", password);
											SortUtils.sortDataByTime(list, 2);
											refreshAdapter(list, isShowDelete);
										}
									}, new MemberLoginLogic.LoginMemberCallBack() {
										
										@Override
										public void callBack(List<MemberCard> members) {
										}
									});
                    	}
                    	
                    }
                }, new HotelInter.SimpleDialogCallBack(){

                    @Override
                    public void execut(CustomDialog cd) {
                    }
               	
                });
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * Null or empty lists are ignored entirely, including the new isShowDelete value, so delete
	 * mode can only change together with a non-empty list.
	 */
	public void refreshAdapter(List<LoginResponse> list,boolean isShowDelete){
		if(list != null && !list.isEmpty()){
			this.list = list;
			this.isShowDelete = isShowDelete;
			notifyDataSetChanged();
		}
	}

}

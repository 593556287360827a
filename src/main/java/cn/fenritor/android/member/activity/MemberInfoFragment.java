/*
 * Shows the logged-in member's profile from CacheLoginMemberInfo as a form that starts read-only
 * and is switched into edit mode by changeModel. Phone and email are kept in plain form in fields
 * while the views show masked text, and fromatRequest copies the form, the plain phone and the
 * embedded card fragment's data into a MemberModifyRequest. checkInput should pass before that
 * request is built. Typing a Chinese name fills the English name with pinyin, and the phone row
 * opens PhoneBindActivity, whose result comes back through onActivityResult.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.RegularPassengerCardInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class MemberInfoFragment extends BaseFragment implements View.OnClickListener{
	private TextView accountnum_value;
	private TextView accountnum;
	private ClearEditText username;
	private ClearEditText userename; //英文姓名
	private TextView sex_spanner; //性别
	private RelativeLayout mobile_layout;
	private RelativeLayout email_layout;
	private TextView mobile; //电话
	private ClearEditText email; //邮箱
	private ClearEditText address; //联系地址
	private TextView civilservant; //公务员
	private TextView birth;
	TimePickerView birthDialog;
	CustomDialog sexDialog;
	RegularPassengerCardInfoFragment cardInfoFragment;
	private ImageView sex_arrow;
	private ImageView birth_arrow;
	private TextView mobile_arrow;
	private ArrayList<String> photoPaths = new ArrayList<String>();
	/**
	 * Plain phone and email; the views show only masked forms built by CommonlyLogic, so requests
	 * and the phone-change screen must read these fields instead.
	 */
	private String sourcePhone,sourceEmail; //电话号码明文
	/**
	 * Request code matched in onActivityResult to pick up the new phone number.
	 */
	private int JUMP_CHANGE_PHONE = 100; //更改手机号
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_info_fragment_layout, container, false);
		accountnum_value = (TextView) view.findViewById(R.id.member_info_accountnum_value);
		accountnum = (TextView) view.findViewById(R.id.member_info_accountnum);
		username = (ClearEditText) view.findViewById(R.id.member_info_username);
		userename = (ClearEditText) view.findViewById(R.id.member_info_userename);
		sex_spanner = (TextView) view.findViewById(R.id.member_info_sex_spanner);
		sex_arrow = (ImageView) view.findViewById(R.id.member_info_sex_arrow);
		birth = (TextView) view.findViewById(R.id.member_info_birth);
		birth_arrow = (ImageView) view.findViewById(R.id.member_info_birth_arrow);
		mobile_layout = (RelativeLayout) view.findViewById(R.id.member_info_mobile_layout);
		email_layout = (RelativeLayout) view.findViewById(R.id.member_info_email_layout);
		mobile = (TextView) view.findViewById(R.id.member_info_mobile);
		email = (ClearEditText) view.findViewById(R.id.member_info_email);
		address = (ClearEditText) view.findViewById(R.id.member_info_address);
		civilservant = (TextView) view.findViewById(R.id.member_info_civilservant);
		TextView username_value = (TextView) view.findViewById(R.id.member_info_username_value);
		username_value.setFocusable(true);
		// The card fragment is built from a clone of the cached member, so it takes getZjjh()
		// without holding the cached object itself.
		if(CacheLoginMemberInfo.getVipMember()!=null){
			try {
				LoginResponse vipUser = CacheLoginMemberInfo.getVipMember().clone();
				cardInfoFragment = new RegularPassengerCardInfoFragment(vipUser.getZjjh(),true);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		// Uses the activity's fragment manager to put the card fragment into this layout's
		// member_info_card_layout container.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.member_info_card_layout, cardInfoFragment).commit();
		initDialog();
		sex_spanner.setOnClickListener(this);
		birth.setOnClickListener(this);
		mobile.setOnClickListener(this);
		// In B2G mode the Chinese name stays locked for good, because initchangeModel only toggles
		// it in B2C mode, and the phone and email rows are hidden.
		if("B2G".equals(apptraveltype)){
			username.setEnabled(false);
			username.setShowClean(false);
			username.setClickable(false);
			SetViewUtils.setVisible(mobile_layout, false);
			SetViewUtils.setVisible(email_layout, false);
		}
		username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 根据中文姓名自动生成拼音英文名（姓/名）
				StringBuilder sb = new StringBuilder();
				// A one-character name leaves sb empty, so the English name is cleared; a blank
				// name clears it as well.
				if(StringUtils.isNotBlank(s.toString())){
					if(s.toString().length()>1){
						// With more than two characters and a first two accepted by isFirstName,
						// those two become the surname: a four-character name gives pinyin(first
						// two) + "/" + pinyin(last two). Otherwise only the first character is the
						// surname.
						if(s.toString().length()>2&&MemberLoginLogic.isFirstName(s.toString().substring(0, 2))){
							sb.append(PinYinUtil.getPinYin(s.toString().substring(0, 2)));
							sb.append("/");
							sb.append(PinYinUtil.getPinYin(s.toString().substring(2)));
						}
						else{
							sb.append(PinYinUtil.getPinYin(s.toString().substring(0, 1)));
							sb.append("/");
							sb.append(PinYinUtil.getPinYin(s.toString().substring(1)));
						}
					}
					SetViewUtils.setView(userename, sb.toString());
				}else{
					SetViewUtils.setView(userename, "");
				}
			}
		});
		refreshViewShow(CacheLoginMemberInfo.getVipMember());
		return view;
	}

	/**
	 * An even numeric sex code shows female ("2" gives 女) and an odd one male ("1" gives 男); a
	 * non-numeric code makes parseInt throw. A birth string such as "19900115" shows as
	 * "1990-01-15" and needs at least six characters.
	 */
	public void refreshSexAndDate(String sex,String birth){
		if(StringUtils.isNotBlank(sex)){
			if(Integer.parseInt(sex)%2==0){
				SetViewUtils.setView(sex_spanner, "女");
			}else{
				SetViewUtils.setView(sex_spanner, "男");
			}
		}
		if(StringUtils.isNotBlank(birth)){
			String year=birth.substring(0, 4);
			String month= birth.substring(4, 6);
			String day=birth.substring(6);
			SetViewUtils.setView(this.birth, year+"-"+month+"-"+day);
		}
	}
	public String getSex(){
		return sex_spanner.getText().toString();
	}
	public String getDate(){
		return birth.getText().toString();
	}
	/**
	 * A null sex shows male, "M" shows male, and any other value female. The account number comes
	 * from getYggh() in B2G and from getHykh() in B2C, and is left unchanged in any other mode.
	 */
	public void refreshViewShow(LoginResponse vipMember){
		if(null!=vipMember){
			SetViewUtils.setView(username, vipMember.getXm());
			if(StringUtils.isNotBlank(vipMember.getYwxm()))SetViewUtils.setView(userename, vipMember.getYwxm());
			if("B2G".equals(VeApplication.getAppTravelType())){
				SetViewUtils.setView(accountnum, vipMember.getYggh());
			}else if("B2C".equals(VeApplication.getAppTravelType())){
				SetViewUtils.setView(accountnum, vipMember.getHykh());
			}
			if(vipMember.getXb()==null)SetViewUtils.setView(sex_spanner, "男");
			else SetViewUtils.setView(sex_spanner, "M".equals(vipMember.getXb())?"男":"女");
			SetViewUtils.setView(civilservant, "1".equals(vipMember.getSfspr())?"是":"否");
			refreshPhoneShow(vipMember.getSjh());
			refreshEmailShow(vipMember.getEmail());
			SetViewUtils.setView(address, vipMember.getLxdz()); //联系地址
			SetViewUtils.setView(birth, vipMember.getCsrq());
		}
		// Runs even when vipMember is null, so the form always returns to read-only here.
		initchangeModel(false);
	}
	private void refreshPhoneShow(String phone){
		sourcePhone = phone;
		SetViewUtils.setView(mobile, CommonlyLogic.formatPhonejiamiShow(sourcePhone));
	}
	private void refreshEmailShow(String email){
		sourceEmail = email;
		SetViewUtils.setView(this.email, CommonlyLogic.formatEmailjiamiShow(sourceEmail));
	}

	/**
	 * Runs 100 ms later on the calling thread's looper. It switches this form and the card
	 * fragment together, and shows the plain email while editing and the masked one otherwise.
	 */
	public void changeModel(final boolean ismodify){
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public void run() {
				initchangeModel(ismodify);
				cardInfoFragment.changeModel(ismodify);
				SetViewUtils.setView(email, ismodify?sourceEmail:CommonlyLogic.formatEmailjiamiShow(sourceEmail));
			}
		}, 100);
	}
	/**
	 * Only the enabled state and hints change; hints are emptied in read-only mode so blank fields
	 * show nothing.
	 */
	private void initchangeModel(boolean ismodify){
		if("B2C".equals(apptraveltype)){
			username.setEnabled(ismodify);
			username.setFocusableInTouchMode(ismodify);
		}
		userename.setEnabled(ismodify);
		mobile.setEnabled(ismodify);
		email.setEnabled(ismodify);
		birth.setEnabled(ismodify);
		sex_spanner.setEnabled(ismodify);
		SetViewUtils.setVisible(sex_arrow, ismodify);
		SetViewUtils.setVisible(birth_arrow, ismodify);
		username.setHint(ismodify?"请输入":"");
		userename.setHint(ismodify?"英文姓名，格式XING/MING(姓/名)":"");
		sex_spanner.setHint(ismodify?"请选择":"");
		birth.setHint(ismodify?"请选择":"");
		mobile.setHint(ismodify?"请输入":"");
		email.setHint(ismodify?"请输入电子邮箱，格式A@B.C":"");
		address.setHint(ismodify?"请选输入地址(选填)":"");
	}

	/**
	 * Sex "男" maps to "M" and any other text to "F". The phone always comes from sourcePhone, not
	 * the masked view.
	 */
	public void fromatRequest(MemberModifyRequest modifyRequest) {
		modifyRequest.setYgxm(username.getText().toString());
		modifyRequest.setYwm(userename.getText().toString());// 英文姓名
		modifyRequest.setXb("男".equals(sex_spanner.getText().toString())?"M":"F");
		modifyRequest.setSr(birth.getText().toString());
		modifyRequest.setSjh(sourcePhone);
		// Sends the plain stored email while the field shows its masked form; otherwise sends
		// whatever the email field holds.
		modifyRequest.setYx(StringUtils.isNotBlank(sourceEmail)&&email.getText().toString().equals(CommonlyLogic.formatEmailjiamiShow(sourceEmail))?sourceEmail:email.getText().toString());
		modifyRequest.setLxdz(address.getTextTrim()); //联系地址
		cardInfoFragment.formatRequestData(modifyRequest);
	}

	/**
	 * MethodInfo enter/end calls wrap the whole handler and must stay paired around every branch.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, MemberInfoFragment.class);
		int id = v.getId();
		if (id == R.id.member_info_sex_spanner) {
			if(!sexDialog.isShowing()){
				// Preselects item 0 when the shown sex is 男 and item 1 otherwise, then writes the
				// chosen OrderLogic.sexValueItems entry back to the view.
				sexDialog.setSingleItems(OrderLogic.sexValueItems, "男".equals(sex_spanner.getText().toString())?0:1, new AdapterView.OnItemClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						MethodInfo.onItemClickEnter(v, position, MemberInfoFragment.class);
						SetViewUtils.setView(sex_spanner, OrderLogic.sexValueItems[position]);
						sexDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, v, position);
                        MethodInfo.onItemClickEnd();
					}
				});
				sexDialog.showDialogBottom();
			}
		} else if (id == R.id.member_info_birth) {
			// The date dialog is built once and reused, so its starting date is the birth text at
			// first click only; picks are written back as year-month-date.
			if(birthDialog==null){
				birthDialog = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY,
						"出生日期选择", birth.getText().toString(), -100, false,new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year, String month, String date, String hour, String min) {
						SetViewUtils.setView(birth, year+"-"+month+"-"+date);
					}
				});
			}
			birthDialog.show();
		} else if (id == R.id.member_info_mobile) {
			Intent intent = new Intent();
			// With a known phone, the activity's modifyRequest is filled with current form values
			// and sent with the old phone to the bind screen. With no phone, a login dialog is
			// shown.
			if(StringUtils.isNotBlank(sourcePhone)){
				intent.putExtra("PHONE_OLD", sourcePhone);
				if(getActivity() instanceof UserInfoActivity){
					fromatRequest(((UserInfoActivity)getActivity()).modifyRequest);
					intent.setClass(getActivity(), PhoneBindActivity.class);
					intent.putExtra("MemberModifyRequest",((UserInfoActivity)getActivity()).modifyRequest);
				}
				startActivityForResult(intent, JUMP_CHANGE_PHONE);
			}else{
				MemberLoginLogic.showLoginDialog(getActivity(), UserInfoActivity.class, UserInfoActivity.class, UserInfoActivity.class);
			}
		}
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
	}
	private void initDialog() {
		sexDialog = new CustomDialog(getActivity());
		sexDialog.setTitle("选择性别");
		sexDialog.setType(1);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A blank or missing "PHONE" extra keeps the current phone.
		if(data!=null&&JUMP_CHANGE_PHONE==requestCode){
			String phone = data.getStringExtra("PHONE");
			if(StringUtils.isNotBlank(phone))refreshPhoneShow(phone);
		}
	}
	/**
	 * 验证输入信息
	 * @return true false
	 */
	public boolean checkInput() {
		if(TextUtils.isEmpty(username.getTextTrim())){
			ToastUtils.Toast_default("请输入姓名");
			return false;
		}
		if (!TextUtils.isEmpty(userename.getTextTrim())&&CheckColumn.checkOrderEditName(userename.getTextTrim()) != null) {
			ToastUtils.Toast_default(CheckColumn.checkOrderEditName(userename.getTextTrim()));
			return false;
		}
		if(StringUtils.isNotBlank(email.getText().toString()))
			if(!CheckColumn.checkEmail(email.getText().toString())){
				ToastUtils.Toast_default("请输入正确的邮箱格式：A@B.C");
				return false;
			}
		if(!cardInfoFragment.checknewInput())return false;
		return true;
	}
}

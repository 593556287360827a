/*
 * Collects a new member's surname, given name, document type and number, phone and verification
 * code, checks them, and submits a membership request. initWidget sets the layout, binds the
 * views, records the instance in fbAct and calls initData. initData prefills fields from the
 * cached logged-in member and installs a shared text watcher. Pressing next runs judge(), which
 * copies trimmed field values into xin, qiyemingcheng, zjhm, phone and code and sets canlogin;
 * login() reads those fields, so judge must run first. Errors go through setErrTost, which fills
 * and shows an in-page error box and starts a timer.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.utils.Dhc_timmer;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.VipZjDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditTextView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.request.fhzyRhRequest;
import cn.fenritor.android.member.response.FhzyRhResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.JsonObject;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class VipRegisterNewActivity extends BaseActivity {
	public static final String TAG = VipRegisterNewActivity.class.getSimpleName() ;
	
	/**
	 * Holds the most recent instance once initWidget runs, exposed through getFbAct. Because it is
	 * static, the reference lasts until another instance replaces it.
	 */
	private static VipRegisterNewActivity fbAct ;
	
	@Bind(R.id.tv_title)
	TopView tv_title ;

	@Bind(R.id.et_company_x)
	ClearEditTextView et_company_x ;
	
	@Bind(R.id.et_company_m)
	ClearEditTextView et_company_m ;
	
	@Bind(R.id.et_phone)
	ClearEditTextView et_phone ;
	
	@Bind(R.id.et_zjhm)
	ClearEditTextView et_zjhm ;
	
	@Bind(R.id.et_message)
	ClearEditTextView et_message ;
	
	@Bind(R.id.tv_get_code)
	VerificationView tv_get_code ;
	
	@Bind(R.id.bt_next)
	Button bt_next ;
	
	@Bind(R.id.tv_quyu)
	TextView tv_quyu ;
	
	@Bind(R.id.phone_tips)
	TextView phoneTips;
	
	@Bind(R.id.tv_errtext)
	TextView tvErrtext;
	
	@Bind(R.id.errbox)
	RelativeLayout Rlerrbox;
	
	@Bind(R.id.tv_cannext)
	ImageView tv_cannext ;
	
	private MyOkHttp mMyOkHttp ; 
	/**
	 * Trimmed text of et_company_m, set by judge. login places it after xin in the combined name.
	 */
	private String qiyemingcheng ;
	
	/**
	 * Trimmed text of et_company_x, set by judge. It is the first part of the combined name in
	 * login.
	 */
	private String xin ;
	
	private String phone ;
	
	private String province ;
	private String city ;
	private String area ;
	private String areaID ;
	private String cityID ;
	private String provinceID ;
	
	
	/**
	 * Agreement checkbox state, toggled by tv_cannext. It starts false, so the first press of next
	 * shows the agreement message.
	 */
	private boolean cannext = false;
	

	private String code ;
	
	private AddressProvinceInfo provinceinfo;
	private AddressCityInfo cityinfo;
	private AddressAreaInfo areainfo;
	private String chooseAddress;
	
	private VipZjDialog cartTypeDialog;
	/**
	 * Index into both OrderLogic.flightCardName and OrderLogic.flightCardCode. It stays 0 until
	 * the user picks from a dialog, so the first code is used by default.
	 */
	private int cardTypePos = 0;
	
	
	private String zjlx ;
	private String zjhm ;
	
	@Override
	public void initWidget() {
		setContentView(R.layout.vip_register_new);
		ButterKnife.bind(this);
		fbAct = this ;
		initData();
	}
	
	/**
	 * One handler serves every bound click. The ViewBinder wires each id listed here to it, and
	 * the switch tells them apart.
	 */
	@OnClick({R.id.bt_next, R.id.vip_web_1,R.id.vip_web_2, R.id.tv_quyu, R.id.tv_zjchoose ,R.id.tv_cannext})
	public void onClick(View view) {
		switch (view.getId()) {
		case  R.id.bt_next:
			// judge runs whatever the checkbox state, so a validation error can show first. When
			// the box is unchecked, the agreement message then replaces it.
			if(judge()){
				if(cannext && canlogin){
					login();
				}
			}
			if(!cannext){
				setErrTost("请先阅读并同意《蓝天会员注册协议》,《用户隐私协议》");
			}
			break;
		case R.id.tv_cannext:
			// Checking the box enables the button and makes it blue. Unchecking swaps the image
			// and the button background back.
			cannext = !cannext ; 
			if(cannext){
				tv_cannext.setImageDrawable(getResources().getDrawable(R.drawable.vip_box_resgister_on));
				bt_next.setEnabled(true);
				bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
			}else{
				tv_cannext.setImageDrawable(getResources().getDrawable(R.drawable.vip_box_resgister_off));
				bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
			}
			
			break;
		case R.id.tv_zjchoose:
			// This dialog is built once and reused on later taps. Its selection listener stores
			// the position and writes the chosen name into tv_quyu.
			if (cartTypeDialog == null) {
				cartTypeDialog = new VipZjDialog(this);
				cartTypeDialog.setType(1);
				cartTypeDialog.setTitle("证件类型");
				cartTypeDialog.setSingleItems(OrderLogic.flightCardName, 0,
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view, int position, long id) {
								cardTypePos = position;
								tv_quyu.setText(OrderLogic.flightCardName[position]);
								cartTypeDialog.dismiss();
							}
						});
			}
			cartTypeDialog.showDialogBottom();
			break;
		case R.id.tv_quyu:
			// Here a fresh dialog is built on every tap and shown before its type, title and items
			// are set.
			cartTypeDialog = null ;
			if (cartTypeDialog == null) {
				cartTypeDialog = new VipZjDialog(this);
				cartTypeDialog.showDialogBottom();
				cartTypeDialog.setType(1);
				cartTypeDialog.setTitle("证件类型");
				cartTypeDialog.setSingleItems(OrderLogic.flightCardName, 0,
						new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view, int position, long id) {
								cardTypePos = position;
								tv_quyu.setText(OrderLogic.flightCardName[position]);
								cartTypeDialog.dismiss();
							}
						});
			}
			break;
		case R.id.vip_web_1:
			// Opens the page in JSWebActivity, passing its address under url and its heading under
			// name.
			Intent ib = new Intent(this , JSWebActivity.class);
			ib.putExtra("url", "http://tmc.carrier.example/static/demo/provision/memberRegistration.html");
			ib.putExtra("name", "蓝天会员注册协议");
			startActivity(ib);
			break;
		case R.id.vip_web_2:
			Intent ic = new Intent(this, JSWebActivity.class);
			ic.putExtra("name", "用户隐私协议");
			ic.putExtra("url","http://tmc.carrier.example/static/demo/provision/userPrivacy.html");
			startActivity(ic);
			break;

		}
	}

	private void initData(){
		tv_title.setTitle("凤凰知音会员");
		tv_title.setTitlecolor("#FFFFFF");
		tv_title.setTitleBackcolor(getResources().getColor(R.color.cabin_red_color));
		tv_title.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img_white);
		// Prefill happens only when a member is cached. getZjjh().get(0) below needs a non-empty
		// document list, otherwise it throws.
		if (CacheData.memberInfo != null) {
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			// Names of one character are skipped. Spaces and slashes are removed only for the
			// script checks; the split below works on the raw name.
			if(vipMember.getXm().length() > 1){
				String s = vipMember.getXm().replaceAll(" ", "");
				s = s.replace("/", "");
				// When checkIsZW accepts the stripped name, the first character becomes
				// et_company_x and the rest et_company_m; for example, a three-character name
				// splits 1 + 2.
				if(CheckColumn.checkIsZW(s)){
					String x = vipMember.getXm().substring(0, 1);
					et_company_x.setText(x);
					String m = vipMember.getXm().substring(1);
					et_company_m.setText(m);
				}else if(CheckColumn.checkIsYw(s)){
					String x = "";
					String m = "";
					// For names accepted by checkIsYw, a slash separates the parts, so "LI/MING"
					// gives "LI" and "MING". With a leading slash the first two characters go to
					// et_company_x, and with no slash (i is -1) only the first character does.
					int i = vipMember.getXm().indexOf("/");
					if(i <= vipMember.getXm().length()-1){
						if(i != -1 && i != 0 && i > 0){
							x = vipMember.getXm().substring(0, i);
							m = vipMember.getXm().substring(i+1);
							et_company_x.setText(x);
							et_company_m.setText(m);
						}else if(i == 0){
							i = 2 ;
							x = vipMember.getXm().substring(0, i);
							m = vipMember.getXm().substring(i);
							et_company_x.setText(x);
							et_company_m.setText(m);
						}else{
							x = vipMember.getXm().substring(0, 1);
							et_company_x.setText(x);
							m = vipMember.getXm().substring(1);
							et_company_m.setText(m);
						}
					}else{
						x = vipMember.getXm().substring(0, 1);
						et_company_x.setText(x);
						m = vipMember.getXm().substring(1);
						et_company_m.setText(m);
					}
					
				}
				
				
			}
			// The document number is prefilled only for these two type codes, while the phone
			// number is prefilled in every case.
			if("1003401".equals(vipMember.getZjjh().get(0).getZjlx())|| 
					"1003402".equals(vipMember.getZjjh().get(0).getZjlx())){
				et_zjhm.setText(vipMember.getZjjh().get(0).getZjhm());
			}
			et_phone.setText(vipMember.getSjh());
		}

		mMyOkHttp = VeApplication.getInstance().getMyOkHttp();
		tv_get_code.setPhoneView(et_phone, "", "vipregisternew");
		if(et_company_x.getTextTrim().length() > 0 && tv_quyu.getText().toString().length() > 0 && et_phone.getTextTrim().length() > 0 
				&& et_message.getTextTrim().length() > 0){
		}

		// One watcher instance is attached to every input view, so an edit in any of them re-runs
		// its checks.
		et_company_x.addTextChangedListener(textWatcher);
		if(et_company_m.getTextTrim().length() > 0 && tv_quyu.getText().toString().length() > 0 && et_phone.getTextTrim().length() > 0 
				&& et_message.getTextTrim().length() > 0){
		}
		et_company_m.addTextChangedListener(textWatcher);
		
		et_company_x.addTextChangedListener(textWatcher);
		tv_quyu.addTextChangedListener(textWatcher);
		et_phone.addTextChangedListener(textWatcher);
		et_zjhm.addTextChangedListener(textWatcher);
		et_message.addTextChangedListener(textWatcher);
	}
	
	/**
	 * Posts phone and code, both set by judge, as JSON. It then maps the plain-text reply to an
	 * action; a reply not listed only hides the progress.
	 */
	private void judgeCode() {
		showProgress();
		JsonObject josnobject = new JsonObject();
		try {
			josnobject.addProperty("phone", phone);
			josnobject.addProperty("code", code);
			josnobject.addProperty("type", "normal");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String data = josnobject.toString();
		MyLog.i(TAG ,TAG + "--url-->"+"http://tmcadapter.carrier.example:8088/tmc-addmember/adapter/validatephone/validateCode");
		// Without a connection, no request is sent.
		if(NetWorkUtils.checkConnect(this, true))
			mMyOkHttp.post()
			.url("http://tmcadapter.carrier.example:8088/tmc-addmember/adapter/validatephone/validateCode")
			.jsonParams(data)
			.tag(this)
			.enqueue(new RawResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String response) {
					MyLog.i(TAG ,"返回的描述 onSuccess  response--"  + response+ "--statusCode--"+statusCode);
					hideProgress();
					switch (response) {
					// Success opens the next registration step with request code 2000.
					// onActivityResult closes this screen when that step returns 2000.
					case "00000":
						Intent intent = new Intent(VipRegisterNewActivity.this ,CompanyRegisterNewToActivity.class);
						intent.putExtra("companyName", qiyemingcheng);
						intent.putExtra("phone", phone);
						intent.putExtra("province", province);
						intent.putExtra("city", city);
						startActivityForResult(intent ,2000) ;
						break;

					case "E0000":
						setErrTost("验证码有误");
						break;

					case "E0001":
						setErrTost("验证码过期");
						break;

					case "E0002":
						setErrTost("手机号码有误");
						break;

					case "E0003":
						setErrTost("手机号码已注册");
						break;
					}
				}

				@Override
				public void onFailure(int statusCode, String response) {
					hideProgress();
					MyLog.i(TAG ,"返回的描述 onFailure response--" + response + "--statusCode--"+statusCode);
				}
			});
	}
	
	private boolean canlogin = true ;
	
	/**
	 * Validates in a fixed order and stops at the first failure, showing its message and setting
	 * canlogin false. Each field is copied just before its own check, so after an early failure,
	 * phone and code still hold their older values.
	 */
	private boolean judge() {
		qiyemingcheng = et_company_m.getText().toString().trim();
		xin = et_company_x.getText().toString().trim();
		zjhm = et_zjhm.getText().toString().trim();
		if (TextUtils.isEmpty(xin)) {
			setErrTost("申请人姓不能为空");
			canlogin = false ;
			return false;
		}
		if (TextUtils.isEmpty(qiyemingcheng)) {
			setErrTost("申请人名不能为空");
			canlogin = false ;
			return false;
		}
		if (TextUtils.isEmpty(zjhm)) {
			setErrTost("证件号码不能为空");
			canlogin = false ;
			return false;
		}
		// More than 20 characters in the number, or more than 6 in the code, fails. For example, a
		// 7-character code stops here, before the phone is checked.
		if(et_zjhm.getTextTrim().length() > 20){
			setErrTost("证件号码最大长度为20位！");
			canlogin = false ;
			return false ;
		}
		if(et_message.getTextTrim().length() > 6){
			setErrTost("验证码最大长度为6位！");
			canlogin = false ;
			return false ;
		}
		// The extra checkSFZ pass runs only for this selected type code. A non-blank return is the
		// message to show.
		if ("1003401".equals(OrderLogic.flightCardCode[cardTypePos])) {
			String str = CheckColumn.checkSFZ(et_zjhm.getTextTrim());
			if (StringUtils.isNotBlank(str)) {
				setErrTost(str);
				canlogin = false ;
				return false;
			}
		}
		
		phone = et_phone.getTextTrim();
		if (TextUtils.isEmpty(phone)) {
			setErrTost(getResources().getString(
					R.string.establishmentregistrationactivity_layout_contactphone_editstringemptory));
			canlogin = false ;
			return false;
		}
		if (!CommonUtils.isChinaPhoneLegal(phone)) {
			setErrTost(this.getResources()
					.getString(R.string.checkphone_error));
			canlogin = false ;
			return false;
		}
		code = et_message.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			setErrTost(getResources().getString(
					R.string.establishmentregistrationactivity_layout_contactyzm_editstringemptory));
			canlogin = false ;
			return false;
		}
		
		// canlogin becomes true only after every check has passed, which is what lets onClick call
		// login.
		canlogin = true ;
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must be 2000; any other result leaves this
		// screen open.
		if(requestCode == 2000 &&resultCode == 2000){
			finish();
		}
	}
	
	/**
	 * Stores the chosen region objects and their names, then writes province/city/area into
	 * tv_quyu. A null area gives an empty last part and clears areaID, while a null province or
	 * city keeps that field's earlier value.
	 */
	private void initSubmitAddressInfoShow(AddressProvinceInfo provinceinfo,
			AddressCityInfo cityinfo,AddressAreaInfo areainfo,
			String chooseAddress) {
		this.provinceinfo = provinceinfo;
		if(provinceinfo != null){
			province = provinceinfo.getProvince();
		}
		this.cityinfo = cityinfo;
		if(cityinfo != null){
			city = cityinfo.getCity();
		}
		this.areainfo = areainfo;
		if(areainfo != null){
			area = areainfo.getArea();
		}else{
			area = "";
			areaID = "";
		}
		this.chooseAddress = chooseAddress;
		SetViewUtils.setView(tv_quyu, province+"/"+city+"/"+area);
	}
	
	  @OnTextChanged(R.id.et_phone)
	    public void textChange(CharSequence text){
	        if(StringUtils.isNotEmpty(text.toString())){
	           	phoneTips.setVisibility(View.VISIBLE);
	        }else{
	        	phoneTips.setVisibility(View.GONE);
	        }
	    }
	
	 public static VipRegisterNewActivity getFbAct() {
			return fbAct;
		}
	 
	 public void setErrTost(String err){
	    	// Restarts the shared Dhc_timmer on each call. Messages longer than 10 characters get
	    	// 4000 ms and others 2000 ms, so a 5-character message gets 2000. The box update goes
	    	// through runOnUiThread so that network callbacks can call this.
	    	Dhc_timmer timer = Dhc_timmer.getInstance();
	    	timer.createTimer();
	    	
	    	if(StringUtils.isNotEmpty(err) && err.length() > 10){
	    		timer.startTim(4000);
	    	}else{
		    	timer.startTim(2000);
	    	}
	   		runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tvErrtext.setText(err);
					Rlerrbox.setVisibility(View.VISIBLE);
					getStatusBarHeight(VipRegisterNewActivity.this);
				}
			});
	    }
	 
	    public static int getStatusBarHeight(Context context) {  
	        Resources resources = context.getResources();  
	        // Looks up the platform's status_bar_height dimension by name and returns it in
	        // pixels. getDimensionPixelSize throws if that identifier is not found.
	        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));  
	    }  
	    

		/**
		 * Hides the error box on the UI thread, so callers on any thread can use it.
		 */
		public void hidenErr(){
	    	runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Rlerrbox.setVisibility(View.GONE);
				}
			});
	    }
	
	/**
	 * Builds the request from the values judge stored: the name parts as typed, their pinyin as
	 * the Latin name, and the type code at cardTypePos. The check code is always sent as "1".
	 */
	private void login(){

		fhzyRhRequest request = new fhzyRhRequest();
		request.setcLastName(qiyemingcheng);
		request.setcFirstName(xin);
		request.setName(xin + qiyemingcheng);
		request.setLastName(PinYinUtil.getPinYin(qiyemingcheng));
		request.setFirstName(PinYinUtil.getPinYin(xin));
		request.setZjhm(zjhm);
		request.setPhoneNum(phone);
		request.setZjlx(OrderLogic.flightCardCode[cardTypePos]);
		request.setCheckCode("1");
		request.setYzmCode(code);
        ProgressDialog dialog = new ProgressDialog(VipRegisterNewActivity.this,false,true);
		// The reply is parsed as FhzyRhResponse. Results "1" and "2" both store the new
		// FhzyMemberInfo in CacheData.memberInfo, show a toast and close the screen after 3000 ms.
		// Any other result shows getEmg() in the error box, and a reply with isSuccess false
		// changes nothing.
		dialog.startNetWork(new RequestForJson(apptraveltype).getrh(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				FhzyRhResponse response = PraseUtils.parseJson(result, FhzyRhResponse.class);
				if (response.isSuccess()){
					FhzyMemberInfo memberInfo = new FhzyMemberInfo() ;
					memberInfo.setClkid(request.getClkid());
					memberInfo.setFhzyId(response.getFhzyId());
					memberInfo.setIsFhzy(response.getIsFhzy());
					memberInfo.setVipInfo(response.getVipInfo());
					memberInfo.setUserName(xin + qiyemingcheng);
					if ("1".equals(response.getResult())){
						ToastUtils.Toast_default("恭喜你，入会成功");
						CacheData.memberInfo = memberInfo ;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						},3000) ;
					}else if("2".equals(response.getResult())){
						ToastUtils.Toast_default("已是凤凰知音会员 ");
						CacheData.memberInfo = memberInfo ;
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						},3000) ;
					}else{
						setErrTost(response.getEmg());
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				// Any request failure closes the screen without a message.
				finish();
			}
		});
	}
	
	private void refreshEname(String qiyemingcheng) {
		if(StringUtils.isNotBlank(qiyemingcheng) && qiyemingcheng.length() > 1){
			String s = qiyemingcheng.substring(0, 1) ;
			String enames = PinYinUtil.getPinYin(s);
			String ara = qiyemingcheng.substring(1) ;
			String enamej = PinYinUtil.getPinYin(ara);
		}
	}

	/**
	 * Shared by all input views; only afterTextChanged acts.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {// s改变之久的字符串
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {// s变化之前的字符串
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {// 改变之后的字符串 s
			// The error box hides once surname, given name, tv_quyu, phone and code are all
			// non-empty. The document number is not part of this check.
			if(et_company_x.getTextTrim().length() > 0 && et_company_m.getTextTrim().length() > 0 && tv_quyu.getText().toString().length() > 0 && et_phone.getTextTrim().length() > 0 
					&& et_message.getTextTrim().length() > 0){
				Rlerrbox.setVisibility(View.GONE);
			}
		
			// These length checks run after the hide check, so a single edit can hide the box and
			// then show it again with the length message.
			if(et_zjhm.getTextTrim().length() > 20){
				setErrTost("证件号码最大长度为20位！");
			}
			if(et_message.getTextTrim().length() > 6){
				setErrTost("验证码最大长度为6位！");
			}
		}
		
	};
	
}

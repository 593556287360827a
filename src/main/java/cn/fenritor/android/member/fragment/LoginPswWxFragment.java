/*
 * Runs a password login screen in two modes picked by the "APPTYPE" argument: "B2G" for corporate
 * accounts, and anything else for personal ones. It can also bind a WeChat openid passed in the
 * arguments. initView reads the arguments and the host activity's intent, sets labels and
 * listeners, and asks the server whether to show the WeChat entry. onResume refills saved
 * credentials, which fires textWatcher and so updates the submit button. Submitting goes through
 * checkInput, may first resolve a corporate account that has several cards, and ends in doLogin,
 * whose callback chooses between unbind prompts, rebinding the openid and loginSuccessFinsh.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flight.activity.GPWebActivity;
import cn.fenritor.android.flight.utils.DhcCustomCouponTips;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryWxActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.MemberRebindUnionidRequest;
import cn.fenritor.android.member.response.GetWxDisplayResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXLoginEntryNewActivity;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Most controls share this object as their click listener, and onClick dispatches on the view id.
 * The fields loginRequest, openid, lmss and clzz carry state from one step of the login to the
 * next. Results travel onward through the static CacheData.openId and through shared preferences.
 */
@Instrumented
public class LoginPswWxFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.other_login_layout_lineral)
    RelativeLayout other_login_layout_lineral;
    @ViewInject(R.id.layout_blow)
    LinearLayout layout_blow;
    @ViewInject(R.id.tv_wxlogin)
    LinearLayout wxlogin;
    @ViewInject(R.id.b2c_login_fragment_qqlogin_button)
    ImageView qqlogin_button;
    @ViewInject(R.id.b2c_login_fragment_weixinlogin_button)
    ImageView weixinlogin_button;

    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    @ViewInject(R.id.ed_username)
    EditText ed_username ;
    @ViewInject(R.id.ed_password)
    EditText ed_password;
    @ViewInject(R.id.ed_password_model_box)
    CheckBox password_model_box;
    @ViewInject(R.id.ed_password_model_box_layout)
    LinearLayout box_layout;

    @ViewInject(R.id.login_enter_b2g_regis)
    TextView login_enter_regis;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;
    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;

    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;
    @ViewInject(R.id.ed_username_layout)
    LinearLayout ed_username_layout;
    @ViewInject(R.id.ed_password_layout)
    RelativeLayout ed_password_layout;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;
    @ViewInject(R.id.login_cardno_promot_layout)
    RelativeLayout cardno_promot;

    @ViewInject(R.id.clear_text_card)
    ImageView clear_text_card;
    @ViewInject(R.id.clear_text)
    ImageView clearText;
    @ViewInject(R.id.clear_text_pass)
    ImageView clear_text_pass;
    @ViewInject(R.id.login_submit)
    Button submit;
    /**
     * One request object is reused for every submit. doLogin overwrites the user name, both
     * password fields, unionid, version, hyid and clkid, but never the card number. A card number
     * set by checkInput therefore stays on the request for later attempts.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();

    /**
     * Set only when the RESULT argument is 0; otherwise it stays null. A null value makes doLogin
     * send a null unionid. StringUtils.isNotBlank and StringUtils.equals then treat it as blank or
     * non-matching.
     */
    private String openid;
    public static final String TAG = "LoginPswWxFragment";
    private PlatformActionListener platformActionListener;
    private ProgressDialog timedialog;
    /**
     * Filled only by the multi-card callback in the B2G submit path. checkInput matches the typed
     * card number against this list. While it is null, any card number typed into a visible card
     * field is rejected.
     */
    private List<MemberCard> lmss;
    /**
     * Activity class to open after a successful login. When null, loginSuccessFinsh goes to
     * IndexActivity instead. It is also handed to the personal registration page.
     */
    public Class clzz;
    /**
     * "B2G" selects the corporate texts, preference keys and submit path. Every other value,
     * including null, is treated as personal.
     */
    private String apptype;
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The @ViewInject fields stay null until x.view().inject runs here. No code may touch them
        // before onCreateView has returned.
        View view = inflater.inflate(R.layout.dhc_b2c_login_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs here rather than in onCreateView because it reads
        // getActivity().getIntent(). It also needs the injected views to exist already.
        super.onActivityCreated(savedInstanceState);
        // 初始化数据------------------------------------------
        initView();
    }
    /**
     * 初始化布局
     */
    private void initView() {
        // getArguments() must be non-null, or this line throws. A missing APPTYPE yields null,
        // which selects personal mode.
        apptype=getArguments().getString("APPTYPE");
        LogUtils.i(TAG,"登录时接收传递过来的 apptype -->"+apptype);
        //0绑定， -2 取消 -4 拒绝  1 正常登录
        int result=getArguments().getInt("RESULT");
        //这里是点击按钮传递过来的跳转值
        if("B2G".equals(apptype)){
            // The jump target comes from the host activity's intent, not from the fragment
            // arguments. A missing extra gives null. A Serializable extra that is not a Class
            // throws ClassCastException at this cast.
            clzz=(Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        }else{
            clzz=(Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        // This check runs only once. setPlatformActionListener must therefore be called before
        // onActivityCreated, or the third-party layout stays hidden even after a listener is set
        // later.
        if(platformActionListener == null){
            other_login_layout_lineral.setVisibility(View.GONE);//QQ授权回调接口为空，隐藏第三方登录布局
        }

        //顶部布局
        if("B2G".equals(apptype)){
            ed_username.setHint("请输入账号/手机号");
            SetViewUtils.setView(login_enter_regis,  "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
            // In corporate mode the personal-login switch is hidden right after its text is set.
            // Only the personal mode ever shows the switch from this method.
            SetViewUtils.setVisible(changelogin_tv,false);
        }else{
            ed_username.setHint("请输入手机号码");
            SetViewUtils.setView(login_enter_regis,  "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }

        // When CommonlyLogic.isJustB2G() is true, both switch controls are hidden in either mode.
        if(CommonlyLogic.isJustB2G()){
            SetViewUtils.setVisible(b2clogin_img,false);
            SetViewUtils.setVisible(changelogin_tv,false);
        }
        login_find_pass.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        submit.setOnClickListener(this);
        wxlogin.setOnClickListener(this);  //微信登录
        qqlogin_button.setOnClickListener(this);  //QQ登录
        weixinlogin_button.setOnClickListener(this);  //微信第三方登录
        box_layout.setOnClickListener(this);  //密码显示按钮
        changelogin_tv.setOnClickListener(this);  //企业和个人会员切换
        // The close icon hides only the card-number prompt. The card input layout itself keeps its
        // visibility.
        login_card_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
                SetViewUtils.setVisible(cardno_promot,false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // The submit button state is worked out once here because the watchers are attached only
        // afterwards, and adding a watcher does not fire it for text already present. The rule
        // matches textWatcher: user name and password must both be non-empty, plus a trimmed card
        // number when the card layout is visible. Example: user "a", password "" gives a disabled
        // button with the grey background.
        if(ed_username.getText().length()>0&&ed_password.getText().length()>0){
            if(login_cardno_layout.getVisibility()==View.VISIBLE){
                if(ed_cardno.getTextTrim().length()>0){
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }else{
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                }
            }else{
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            }
        } else{
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
        }

        /**
         * 输入框监听事件
         *  */
        ed_username.addTextChangedListener(textWatcher);
        ed_password.addTextChangedListener(textWatcher);
        // The card field uses ClearEditText's combined focus and text listener with textWatcher3.
        // The user name and password fields use the plain textWatcher.
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
        int colorId=getResources().getColor(R.color.hint_color);
        ed_password.setHintTextColor(colorId);
        ed_username.setHintTextColor(colorId);
        ed_cardno.setHintTextColor(colorId);


        // Checked means the password is hidden. The toggle branch in onClick relies on this
        // starting state to flip correctly.
        password_model_box.setChecked(true);

        clear_text_card.setOnClickListener(this);
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
                ed_username.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        clear_text_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
                ed_password.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });


		    /* 0绑定， -2 取消 -4 拒绝  1 正常登录*/
        if(result==0){
            openid=getArguments().getString("OPENID");
            layout_blow.setVisibility(View.GONE);
            wxlogin.setVisibility(View.GONE);
            submit.setText("绑定");
        }else if(result==-4){
            // The error goes through the static B2GEntryWxActivity.getB2Act(). If that returns
            // null, this call throws NullPointerException.
            B2GEntryWxActivity.getB2Act().setErrTost("授权被拒绝：微信授权被拒绝",false);
        }else if(result==-2){
            B2GEntryWxActivity.getB2Act().setErrTost("授权被关闭：微信授权被取消", false);
        }
        //查询是否显示微信登录入口：[1 -> 显示]
        BaseRequest request = new BaseRequest();
        ProgressDialog dialog = new ProgressDialog(getContext(), false, true);
        dialog.startNetWork(new RequestForJson(apptraveltype).isWxLoginShow(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String data) {
                GetWxDisplayResponse result = PraseUtils.parseJson(data, GetWxDisplayResponse.class);
                if(result.isSuccess()){
                    //绑定状态下不显示[微信第三方]登陆插件
                    if(getArguments().getInt("RESULT")==0){
                        wxlogin.setVisibility(View.GONE);
                    } else if("1".equals(result.getDisplayFlag())){
                        wxlogin.setVisibility(View.VISIBLE);
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Text typed before leaving the screen is replaced by the saved
        // values on return. Because setting the text fires textWatcher, the submit button and
        // clear icons update to match.
        refreshAccountShow();
    }

    /**
     * Reads the credentials that saveLoginInfos wrote for the current mode. B2G and personal each
     * keep separate user name and password keys.
     */
    public void refreshAccountShow(){
        String loginusername;
        String loginpassword;
        if ("B2G".equals(apptype)) {
            loginusername = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
            loginpassword = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        }else {
            loginusername = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
            loginpassword = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        }
        SetViewUtils.setView(ed_username, loginusername);
        SetViewUtils.setView(ed_password, loginpassword);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
        // Every branch falls through to the tracking calls after the switch, including the default
        // branch.
        switch (view.getId()) {
            //跳转找回密码页面
            case R.id.login_find_pass:
                //B2G需要进行区分
                if("B2G".equals(apptype)){
                    //已经登录
                    if("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))
                            &&CacheLoginMemberInfo.isLogin()){
                        Intent intent=new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(getActivity(), FindPasswordB2GActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }

                break;
            //登录
            case R.id.login_submit:
                // When checkInput fails it has already shown a toast or error, and nothing else
                // happens. When it succeeds it may also have set the card number on loginRequest
                // and CacheB2GData.loginMemberCard.
                if(checkInput()){
                    if("B2G".equals(apptype)){
                        // These user fields are set again by doLogin later. In this path they are
                        // what getLoginMember sends.
                        saveFlag();
                        String username = ed_username.getText().toString();
                        MyLog.i(TAG, "yhm-->" + username);
                        loginRequest.setYhm(username);
                        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getText().toString()));
                        loginRequest.setPassward(ed_password.getText().toString());
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());

                        // A visible card layout means the multi-card step has already happened.
                        // checkInput has then put the chosen card number on loginRequest, so the
                        // flow goes straight to doLogin. Otherwise getLoginMember runs first with
                        // blank hyid and clkid.
                        if(login_cardno_layout.getVisibility()==View.VISIBLE){
                            doLogin();
                        }else{
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack()
                            {
                                @Override
                                public void execut(boolean isSuccess)
                                {
                                    // B2CEntryActivity is removed whether or not the lookup
                                    // succeeded. doLogin follows only on success.
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if(isSuccess)
                                    {
                                        doLogin();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack()
                            {
                                @Override
                                public void callBack(List<MemberCard> lms)
                                {
                                    // When the account serves several units, the card field
                                    // appears and the returned cards are kept in lmss. The user
                                    // must then enter a card number and press submit again, which
                                    // takes the direct doLogin path above.
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    B2GEntryWxActivity.getB2Act().setErrTost("该账号有多个单位用户使用，请输入您所属单位的差旅卡号", true);
                                    lmss=lms;
                                }
                            });
                        }
                    }else{
                        // In personal mode the host must be a B2CEntryActivity, or this cast
                        // throws ClassCastException. When iscratenewaccount is true, a confirm
                        // dialog stands between the click and doLogin; cancelling only dismisses
                        // the dialog.
                        if(((B2CEntryActivity)getActivity()).iscratenewaccount)
                        {
                            final CustomDialog customDialog=new CustomDialog(getActivity());
                            customDialog.setTitle("提示");
                            customDialog.setMessage("当前已有账号登录,是否确认登录新账号?");
                            customDialog.setLeftButton("确认", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
                                    customDialog.dismiss();
                                    doLogin();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.setRightButton("取消", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    MethodInfo.onClickEventEnter(view, LoginPswWxFragment.class);
                                    customDialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.showDialog();
                        }else{
                            doLogin();
                        }
                    }
                }

                break;
            case R.id.b2c_login_fragment_qqlogin_button://QQ登录
                // timedialog is shown only if it was set and is not already showing. This class
                // never dismisses it. The QQ login then runs with platformActionListener, which
                // may still be null.
                if(timedialog!=null&&!timedialog.isShowing()){
                    timedialog.show();
                }
                SharedUtils.login(QQ.NAME, getActivity(), platformActionListener);
                break;
            case R.id.b2c_login_fragment_weixinlogin_button://微信登录
                ToastUtils.Toast_default("功能暂未开放，敬请期待");
                break;
            case R.id.ed_password_model_box_layout://显示密码按钮
                // The checkbox mirrors the hidden state, so each click flips both the checkbox and
                // the input type together.
                if(password_model_box.isChecked()){
                    password_model_box.setChecked(false);
                    ed_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // The caret is put back at the end of the text after the input type changes.
                    ed_password.setSelection(ed_password.getText().length());
                }else{
                    password_model_box.setChecked(true);
                    ed_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    ed_password.setSelection(ed_password.getText().length());
                }

                break;
            //清空差旅卡输入框
            case R.id.clear_text_card://差旅卡
                ed_cardno.setText("");
                break;
            case R.id.ed_cardno://差旅卡
                ed_cardno.setText("");
                break;
            //跳转注册页面
            case R.id.login_enter_b2g_regis:
                // Corporate registration opens a web page in GPWebActivity. Personal registration
                // opens UpdatePassWordActivity with MODEL 1 and passes clzz along.
                if("B2G".equals(apptype))
                {
                    Intent intent=new Intent(getContext(), GPWebActivity.class);
                    intent.putExtra("url", "http://register.example/webs/wxMiniRegister/registNew.jsp?channelId=10004&ptlx=B2G&v=1611224347530");
                    startActivity(intent);
                }else
                {
                    Intent intent=new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("clzz", clzz);
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("apptype", "B2C");
                    startActivity(intent);
                }
                break;
            //B2GB2C切换
            case R.id.b2g_entry_layout_b2clogin_tv:  //企业和个人会员切换
                // Switching from corporate to personal asks for confirmation first. On confirm,
                // equipmentRegistration runs, and its callback opens IndexActivity and finishes
                // the host whatever isSuccess is. Switching from personal to corporate opens
                // B2GEntryActivity without finishing the current host.
                if("B2G".equals(apptype))  //企业登录
                {
                    final CustomDialog dialog= new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                            dialog.dismiss();
                            MemberLoginLogic.equipmentRegistration(getActivity(), new ResultImpl() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    startActivity(new Intent(getActivity(), IndexActivity.class));
                                    getActivity().finish();
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setType(0);
                    dialog.showDialog();
                }
                else  //切换到企业登录
                {
                    Intent intent=new Intent(getActivity(), B2GEntryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_wxlogin:
                // The WeChat entry replaces this screen: the new activity starts and the host is
                // finished.
                Intent intent = new Intent(getContext(), WXLoginEntryNewActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Builds the WeChat-aware login request and branches on the response. Both submit paths end
     * here, and so do the confirm dialog and the multi-card lookup.
     */
    private void doLogin(){
        // The logout request is issued before the new request is built. saveFlag then sets the
        // save flags, so saveLoginInfos writes both credentials after a successful login unless
        // something clears the flags in between.
        IndexLogic.doLoginOutRequest(getActivity());
        saveFlag();
        loginRequest.setYhm(ed_username.getText().toString());
        // Yhmm carries the MD5 hash of the password and Passward the entered text. Unionid is the
        // openid, which is null outside bind mode. hyid and clkid are blanked, while the card
        // number stays as checkInput left it.
        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getText().toString()));
        loginRequest.setPassward(ed_password.getText().toString());
        loginRequest.setUnionid(openid);
        loginRequest.setZdbb( AppInfoUtils.getAppInfo().getVersionName());
        loginRequest.setHyid("");
        loginRequest.setClkid("");
        MemberLoginLogic.wxdoLogin(loginRequest, 1, getActivity(),apptype, new MemberLoginLogic.WxLoginCallBack() {

            @Override
            public void execut(LoginResponse res) {
                // B2GEntryActivity is removed before the result is inspected, so this happens on
                // success, on failure and on a null response alike.
                VeApplication.removeActivityByName("B2GEntryActivity");
                if(res!=null){
                    if(res.isSuccess()){
                        //登录成功（分解绑提示和绑定后的操作）
                        boolean isshow=false;
                        // Need_unbind codes 101, 102 and 103 each pick a message and a prompt. Any
                        // other non-blank code leaves isshow false, and the flow continues into
                        // the openid handling as if no code had come back.
                        if(StringUtils.isNotBlank(res.getNeed_unbind())){
                            String mess="";
                            if("101".equals(res.getNeed_unbind())){
                                mess="您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }else if("102".equals(res.getNeed_unbind())){
                                mess="您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }else if("103".equals(res.getNeed_unbind())){
                                mess="您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }
                            if(isshow){
                                final DhcCustomCouponTips customDialog=new DhcCustomCouponTips(getActivity());
                                customDialog.setTitle("提示");
                                customDialog.setMessage(mess);
                                // Cancel clears CacheData.openId and opens B2GEntryActivity
                                // without saving credentials or finishing the host.
                                customDialog.showCloseIcon();
                                customDialog.setLeftButton("取消",new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                        customDialog.dismiss();
                                        CacheData.openId="";
                                        Intent intent = new Intent();
                                        intent.setClass( getContext(),B2GEntryActivity.class);
                                        startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                // Unbind sends the server's unionid with unbind flag "2". Both
                                // results clear CacheData.openId and open B2GEntryActivity, so the
                                // user logs in again from there.
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest unionidRequest=new MemberRebindUnionidRequest();
                                        unionidRequest.setHyid(res.getHyid());
                                        unionidRequest.setClkid(res.getClkid());
                                        unionidRequest.setUnionid(res.getUnionid());
                                        unionidRequest.setUnbindFlag("2");
                                        MemberLoginLogic.rebindUnionid(unionidRequest,1,getActivity(),apptype, new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean isSuccess) {
                                                VeApplication.removeActivityByName("B2GEntryActivity");
                                                if(isSuccess){
                                                    CacheData.openId="";
                                                    Intent intent = new Intent();
                                                    intent.setClass( getContext(),B2GEntryActivity.class);
                                                    startActivity(intent);
                                                }else{
                                                    CacheData.openId="";
                                                    Intent intent = new Intent();
                                                    intent.setClass( getContext(),B2GEntryActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.showDialog();
                            }
                        }
                        // Four cases, keyed on the server unionid and the local openid. A server
                        // value equal to openid keeps the openid. A different server value with a
                        // non-blank openid shows a choice dialog. A different server value with a
                        // blank openid finishes the login, leaving CacheData.openId as it was. A
                        // blank server value rebinds the account to openid.
                        if(!isshow){
                            if(StringUtils.isNotBlank(res.getUnionid())){
                                if(StringUtils.equals(res.getUnionid(), openid)){
                                    CacheData.openId=openid;
                                    saveLoginInfos();
                                    loginSuccessFinsh();
                                }else{
                                    if(StringUtils.isNotBlank(openid)){
                                        // Example: openid "A" and server unionid "B". Cancel
                                        // caches "B" and finishes the login. Continue rebinds the
                                        // account to "A", then caches "A" on success or "" on
                                        // failure, and finishes in both cases.
                                        final DhcCustomCouponTips customDialog=new DhcCustomCouponTips(getActivity());
                                        customDialog.setTitle("提示");
                                        customDialog.setMessage("该差旅账号已绑定其他微信号，点击<font color='#FF0000'>继续</font>重新绑定微信号");
                                        customDialog.showCloseIcon();
                                        customDialog.setLeftButton("取消", new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                                customDialog.dismiss();
                                                CacheData.openId=res.getUnionid();
                                                saveLoginInfos();
                                                loginSuccessFinsh();
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                MethodInfo.onClickEventEnd();
                                            }
                                        });
                                        customDialog.setRightButton("继续", new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                                customDialog.dismiss();
                                                MemberRebindUnionidRequest unionidRequest=new MemberRebindUnionidRequest();
                                                unionidRequest.setHyid(res.getHyid());
                                                unionidRequest.setClkid(res.getClkid());
                                                unionidRequest.setUnionid(openid);
                                                MemberLoginLogic.rebindUnionid(unionidRequest,1,getActivity(),apptype, new MemberLoginLogic.LoginCallBack() {
                                                    @Override
                                                    public void execut(boolean isSuccess) {
                                                        VeApplication.removeActivityByName("B2GEntryActivity");
                                                        if(isSuccess){
                                                            CacheData.openId=openid;
                                                            saveLoginInfos();
                                                            loginSuccessFinsh();
                                                        }else{
                                                            CacheData.openId="";
                                                            saveLoginInfos();
                                                            loginSuccessFinsh();
                                                        }
                                                    }
                                                });
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                MethodInfo.onClickEventEnd();
                                            }
                                        });
                                        customDialog.showDialog();
                                    }else{
                                        saveLoginInfos();
                                        loginSuccessFinsh();
                                    }
                                }
                            }else{
                                // The account has no unionid, so it is bound to the local openid.
                                // Both outcomes cache openid and finish the login. Outside bind
                                // mode the request carries a null unionid.
                                MemberRebindUnionidRequest unionidRequest=new MemberRebindUnionidRequest();
                                unionidRequest.setHyid(res.getHyid());
                                unionidRequest.setClkid(res.getClkid());
                                unionidRequest.setUnionid(openid);
                                MemberLoginLogic.rebindUnionid(unionidRequest,1,getActivity(),apptype,new MemberLoginLogic.LoginCallBack() {
                                    @Override
                                    public void execut(boolean isSuccess) {
                                        VeApplication.removeActivityByName("B2GEntryActivity");
                                        if(isSuccess){
                                            CacheData.openId=openid;
                                            saveLoginInfos();
                                            loginSuccessFinsh();
                                        }else{
                                            CacheData.openId=openid;
                                            saveLoginInfos();
                                            loginSuccessFinsh();
                                        }
                                    }
                                });
                            }
                        }

                    }else{
                        // The failure branch shows the same unbind prompt for codes 101 to 103. A
                        // blank or any other code shows nothing, so the user stays on this screen
                        // without a message from this method.
                        if(StringUtils.isNotBlank(res.getNeed_unbind())){
                            String mess="";
                            boolean isshow=false;
                            if("101".equals(res.getNeed_unbind())){
                                mess="您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }else if("102".equals(res.getNeed_unbind())){
                                mess="您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }else if("103".equals(res.getNeed_unbind())){
                                mess="您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                isshow=true;
                            }
                            if(isshow){
                                final DhcCustomCouponTips customDialog=new DhcCustomCouponTips(getActivity());
                                customDialog.setTitle("提示");
                                customDialog.setMessage(mess);
                                customDialog.showCloseIcon();
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                        customDialog.dismiss();
                                        CacheData.openId="";
                                        Intent intent = new Intent();
                                        intent.setClass( getContext(),B2GEntryActivity.class);
                                        startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, LoginPswWxFragment.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest unionidRequest=new MemberRebindUnionidRequest();
                                        unionidRequest.setHyid(res.getHyid());
                                        unionidRequest.setClkid(res.getClkid());
                                        unionidRequest.setUnionid(res.getUnionid());
                                        unionidRequest.setUnbindFlag("2");
                                        MemberLoginLogic.rebindUnionid(unionidRequest,1,getActivity(),apptype, new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean isSuccess) {
                                                VeApplication.removeActivityByName("B2GEntryActivity");
                                                if(isSuccess){
                                                    CacheData.openId="";
                                                    Intent intent = new Intent();
                                                    intent.setClass( getContext(),B2GEntryActivity.class);
                                                    startActivity(intent);
                                                }else{
                                                    CacheData.openId="";
                                                    Intent intent = new Intent();
                                                    intent.setClass( getContext(),B2GEntryActivity.class);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.showDialog();
                            }
                        }
                    }

                }else{
                    // A null response is the only case that reports a generic login failure
                    // through B2GEntryWxActivity.
                    B2GEntryWxActivity.getB2Act().setErrTost("用户登录失败",true);
                }
            }
        });
    }

    /**
     * Writes the current field values under the per-mode keys only while the matching flags are
     * true. refreshAccountShow reads them back on the next resume.
     */
    private void saveLoginInfos() {
        if("B2G".equals(apptype))
        {
            if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")){
                this.ed_username.getText().toString();
                SharedPreferencesUtils.put("LOGINUSERNAME_B2G", this.ed_username.getText().toString());
            }
            if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")){
                SharedPreferencesUtils.put("LOGINPASSWORD_B2G", this.ed_password.getText().toString());
            }
        } else
        {
            if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")){
                SharedPreferencesUtils.put("LOGINUSERNAME_B2C", this.ed_username.getText().toString());
            }
            if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")){
                SharedPreferencesUtils.put("LOGINPASSWORD_B2C", this.ed_password.getText().toString());
            }
        }
    }

    /**
     * @desc 监听输入框内容，使按钮可用或者不可用
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            if(ed_username.getText().length()>0){
                clearText.setVisibility(View.VISIBLE);
            } else{
                clearText.setVisibility(View.GONE);
            }
            // The show-password toggle is hidden while the password is empty. The password clear
            // icon uses INVISIBLE rather than GONE, so it keeps its space in the layout.
            if(ed_password.getText().length()>0){
                box_layout.setVisibility(View.VISIBLE);
            } else{
                box_layout.setVisibility(View.GONE);
            }


            if(ed_password.getText().length()>0){
                clear_text_pass.setVisibility(View.VISIBLE);
            } else{
                clear_text_pass.setVisibility(View.INVISIBLE);
            }

            // Same enable rule as the initial check in initView. The card number counts only while
            // the card layout is visible. Example: "u", "p" and a visible card field containing ""
            // gives a disabled button.
            if(ed_username.getText().length()>0&&ed_password.getText().length()>0){
                if(login_cardno_layout.getVisibility()==View.VISIBLE){
                    if(ed_cardno.getTextTrim().length()>0){
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    }else{
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                }else{
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            } else{
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }
    };

    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
               @Override
        public void afterTextChanged(Editable editable) {
        }
        @Override
        public void onFocusChange(View view, boolean b) {
            if(b){
                ed_username_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            }else{
                ed_username_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if(ed_username.getText().length()>0&&editable.length()>0){
                if(login_cardno_layout.getVisibility()==View.VISIBLE){
                    if(ed_cardno.getTextTrim().length()>0){
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    }else{
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                }else{
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            } else
            {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void onFocusChange(View view, boolean b) {
            if(b){
                ed_password_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            }else{
                ed_password_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }
    };
    /**
     * Listens to the card field only. It requires all three fields to be non-empty, using the
     * untrimmed card length. A card of "  " therefore enables submit here, and checkInput later
     * rejects it as blank.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable)  {
            if(ed_username.getText().length()>0&&ed_password.getText().length()>0&&editable.length()>0){
                clear_text_card.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            } else
            {
                clear_text_card.setVisibility(View.GONE);
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onFocusChange(View view, boolean b) {

        }
    };



    /**
     * Saves CacheData.openId under the B2G WeChat key in either mode, then leaves the login flow.
     */
    public void loginSuccessFinsh(){
        SharedPreferencesUtils.put("LOGINWXOPENID_B2G", CacheData.openId);
        // Without a jump target, MemberCentSystemToolsActivity is removed and IndexActivity opens.
        // With one, PhoneLoginActivity is removed and clzz opens with JUMP_TYPE 1 and
        // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of clzz are cleared.
        // The host is finished in both cases.
        if(clzz==null){
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), IndexActivity.class);
            startActivity(intent);
            getActivity().finish();
        }else{
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent=new Intent(getActivity(),clzz);
            intent.putExtra("JUMP_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * 检测输入内容
     */
    private boolean checkInput() {
        // Whitespace-only input counts as missing here, even though the submit button treats any
        // non-empty text as filled.
        if(StringUtils.isBlank(ed_username.getText().toString())){
            ToastUtils.Toast_default("请输入用户名");
            return false;
        }
        if(StringUtils.isBlank(ed_password.getText().toString())){
            ToastUtils.Toast_default("请输入密码");
            return false;
        }
        // The card check applies only while the card layout is visible, which follows the
        // multi-card callback.
        if(login_cardno_layout.getVisibility()==View.VISIBLE){
            if(StringUtils.isBlank(ed_cardno.getTextTrim())){
                ToastUtils.Toast_default("请输入差旅卡号");
                return false;
            }else{
                MemberCard lm = null;
                if(lmss!=null){
                    // Null entries and cards with a blank number are skipped, and the first
                    // case-insensitive match wins. Example: a typed "ab12" matches a card "AB12".
                    for (MemberCard lMember : lmss) {
                        if(lMember!=null&&StringUtils.isNotBlank(lMember.getClkh())){
                            if(ed_cardno.getTextTrim().toUpperCase().equals(lMember.getClkh().toUpperCase()))
                            {
                                lm=lMember;
                                break;
                            }
                        }
                    }
                }
                if(lm==null){
                    B2GEntryWxActivity.getB2Act().setErrTost("差旅卡号输入有误",false);
                    return false;
                }else{
                    // Validation also has side effects: the matched card goes to
                    // CacheB2GData.loginMemberCard, and its number goes onto loginRequest.
                    CacheB2GData.loginMemberCard = lm;
                    loginRequest.setClkh(lm.getClkh());
                }
            }
        }
        return true;
    }
    /**保存标识*/
    private void saveFlag(){
        // All three flags are set to true, which turns on saving in saveLoginInfos and auto-login.
        // Both submit paths call this before sending.
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSER", true);
    }


    /**
     * Must be called before onActivityCreated for the third-party login layout to stay visible.
     * The same listener is passed to the QQ login.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Shown when the QQ button is clicked. This class never dismisses it.
     */
    public void setTimeCustomDialog(ProgressDialog progressdialog){
        this.timedialog = progressdialog;
    }
}

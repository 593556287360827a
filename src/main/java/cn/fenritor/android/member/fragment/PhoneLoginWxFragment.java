/*
 * Phone-number and SMS-code login screen that, when opened with a WeChat openid, also binds that
 * identity to the account it logs into. onViewCreated reads the fragment arguments and the host
 * intent, sets labels for "B2G" versus other modes, wires one click listener and several text
 * watchers, and asks the server whether to show the WeChat login entry. Submitting runs
 * checkInput, then takes one of two paths: the "B2G" path goes through
 * MemberLoginLogic.getLoginMember and doLogin, which may reveal a travel-card field or open unbind
 * and rebind dialogs; the other path calls mobileRegistration directly. loginRequest, lmss and the
 * card field's visibility carry state from one submit to the next, so a "B2G" user whose phone
 * maps to several cards submits twice. Every successful path ends in loginSuccessFinsh, which
 * saves CacheData.openId and leaves for clzz or IndexActivity.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flight.activity.GPWebActivity;
import cn.fenritor.android.flight.utils.DhcCustomCouponTips;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryWxActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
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
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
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
 * One View.OnClickListener serves every button in the layout; onClick tells them apart by view id.
 * setPlatformActionListener and setTimeCustomDialog have to be called by the host before the
 * matching features work.
 */
@Instrumented
public class PhoneLoginWxFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read once from the "APPTYPE" argument. Only the exact value "B2G" picks the enterprise
     * branches; any other value, null included, picks the personal-member branches.
     */
    private String                                                  apptype;                                                                                                              //登录类型
    /**
     * Activity to open after a successful login. It comes from the host intent extra "B2G_JUMP" or
     * "B2C_JUMP", depending on apptype. A null value makes loginSuccessFinsh open IndexActivity
     * instead.
     */
    private Class                                                   clzz;                                                                                                                 //跳转类
    /**
     * Stays null unless setPlatformActionListener runs. Its value at onViewCreated decides whether
     * the third-party login row is shown at all, and the QQ button passes it to SharedUtils.login.
     */
    private PlatformActionListener                                  platformActionListener;                                                                                               //第三方登录
    @ViewInject(R.id.other_login_layout_lineral)
    RelativeLayout other_login_layout_lineral;                                                                                                                                            //第3方登录布局
    /**
     * Switch-login-type link. In "B2G" mode it reads "个人会员登录" (personal member login) but is
     * hidden straight away. It is also hidden whenever CommonlyLogic.isJustB2G() is true.
     */
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView       changelogin_tv;                                                                                                                                                        //切换登录类型
    /**
     * Icon beside the switch link, hidden together with it when CommonlyLogic.isJustB2G() is true.
     */
    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView      b2clogin_img;
    @ViewInject(R.id.login_find_pass)
    TextView       login_find_pass;                                                                                                                                                       //找回密码
    @ViewInject(R.id.login_enter_regis)
    TextView                   login_enter_regis;                                                                                                                                         //注册入口
    /**
     * Starts disabled with the grey background. It turns blue and enabled only through the
     * watchers or the initial check in onViewCreated. In bind mode its text is changed to "绑定"
     * (bind).
     */
    @ViewInject(R.id.phone_login_submit)
    private Button             submit;                                                                                                                                                    //登录按钮
    /**
     * Linked in onViewCreated to the username field, the code "COMM-0062" and apptype, so it can
     * request an SMS code for the typed number.
     */
    @ViewInject(R.id.phone_login_yzm_verification)
    private VerificationView   yzm_verification;                                                                                                                                          //验证码获取View
    @ViewInject(R.id.phone_login_yzm)
    private EditText           yzm;                                                                                                                                                       //验证码输入框
    @ViewInject(R.id.phone_login_username)
    private EditText           username;                                                                                                                                                  //用户名输入框
    @ViewInject(R.id.phone_clear)
    ImageView                  phone_clear;                                                                                                                                               //清除用户名
    /**
     * Clear icon for the card field, toggled only by textWatcher3.
     */
    @ViewInject(R.id.clear_text_card)
    ImageView                  clear_text_card;
    /**
     * Travel-card input. checkInput reads its text through getTextTrim and compares it to the
     * cards in lmss without regard to case.
     */
    @ViewInject(R.id.ed_cardno)
    ClearEditText              ed_cardno;
    @ViewInject(R.id.login_card_close_img)
    ImageView                  login_card_close_img;
    /**
     * Hidden until the getLoginMember callback reports several cards. Its visibility then changes
     * three things: whether checkInput demands a matching card, whether the submit button needs
     * card text, and whether a "B2G" submit goes straight to doLogin.
     */
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout             login_cardno_layout;
    /**
     * Its background switches between blue and white on focus changes reported to textWatcher2.
     */
    @ViewInject(R.id.phone_login_yzm_layout)
    RelativeLayout             phone_login_yzm_layout;
    /**
     * Its background switches between blue and white on focus changes reported to textWatcher1.
     */
    @ViewInject(R.id.phone_login_username_phone_layout)
    LinearLayout               username_phone_layout;

    /**
     * Reused on every non-"B2G" submit. The phone number and SMS code are written into it just
     * before each request.
     */
    private MobileRegistrationRequest request        = new MobileRegistrationRequest();                                                                                                   //手机号验证码登录入参
    /**
     * Reused on every "B2G" submit. checkInput may write the matched card number into it, and
     * doLogin overwrites the other fields before each request, so the card number from the last
     * successful check goes with it.
     */
    private MemberLoginRequest        loginRequest   = new MemberLoginRequest();                                                                                                         //登录入参
    /**
     * Cards handed back by getLoginMember when one phone belongs to several units. Null until
     * then; checkInput looks up the typed card number here.
     */
    private List<MemberCard>          lmss;                                                                                                                                               //差旅卡信息
    /**
     * Bottom area, hidden in bind mode (RESULT 0).
     */
    @ViewInject(R.id.layout_blow)
    LinearLayout                      layout_blow;                                                                                                                                        //底部layout
    /**
     * Entry to the WeChat login screen. onViewCreated hides it in bind mode, and the display-flag
     * request makes it visible only outside bind mode and only when the flag is "1".
     */
    @ViewInject(R.id.tv_wxlogin)
    LinearLayout                      wxlogin;                                                                                                                                            //微信登录界面
    @ViewInject(R.id.b2c_login_fragment_qqlogin_button)
    ImageView                         qqlogin_button;
    @ViewInject(R.id.b2c_login_fragment_weixinlogin_button)
    ImageView                         weixinlogin_button;
    /**
     * Set only when RESULT is 0; stays null otherwise. doLogin sends it as the unionid and
     * compares it with the unionid the server returns.
     */
    private String                    openid;
    /**
     * Optional progress dialog supplied by setTimeCustomDialog. It is shown before a QQ login
     * starts, unless it is null or already showing.
     */
    private ProgressDialog            timedialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dhc_phone_login_fragment, container, false);
        // Injection binds fields by resource id inside the inflated view; a field whose id is
        // missing from the layout stays null.
        x.view().inject(this, dialog);
        return dialog;
    }

    /**
     * Sets up the screen from the arguments and the host intent, adds listeners, and starts the
     * WeChat-entry display request. It needs arguments to be present, because getArguments() is
     * dereferenced without a check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getInt returns 0 for a missing key. A fragment created without "RESULT" therefore
        // enters bind mode with a null openid.
        apptype = getArguments().getString("APPTYPE");
        // RESULT 0 is bind mode: openid is kept, the bottom area and the WeChat entry are hidden,
        // and submit reads "绑定". The value -4 shows "WeChat authorization refused" and -2 shows
        // "WeChat authorization cancelled". Any other value changes nothing here.
        int args = getArguments().getInt("RESULT");
        if (args == 0) {
            openid = getArguments().getString("OPENID");
            layout_blow.setVisibility(View.GONE);
            wxlogin.setVisibility(View.GONE);
            submit.setText("绑定");
        } else if (args == -4) {
            // Error toasts go through the static B2GEntryWxActivity.getB2Act(), so that activity
            // instance must exist while this fragment runs.
            B2GEntryWxActivity.getB2Act().setErrTost("微信授权被拒绝", false);
        } else if (args == -2) {
            B2GEntryWxActivity.getB2Act().setErrTost("微信授权被取消", false);
        }
        // The extra is cast from Serializable to Class. A missing extra leaves clzz null, which
        // sends the user to IndexActivity after login.
        if ("B2G".equals(apptype)) {
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        // The listener has to be set before this point; setting it later does not bring the hidden
        // row back.
        if (platformActionListener == null) {
            other_login_layout_lineral.setVisibility(View.GONE);
        }
        // Lets the verification view read the phone number from the username field when it
        // requests a code.
        yzm_verification.setPhoneView(username, "", "COMM-0062", apptype);
        // "B2G" mode labels registration as enterprise registration and hides the switch link.
        // Other modes label it as member registration and keep a link to enterprise login.
        if ("B2G".equals(apptype)) {
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
            SetViewUtils.setVisible(changelogin_tv, false);
        } else {
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        if (CommonlyLogic.isJustB2G()) {
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv, false);
        }
        // All of these go through onClick below. onClick also routes the clear icons registered
        // further down.
        submit.setOnClickListener(this);
        qqlogin_button.setOnClickListener(this);
        weixinlogin_button.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        login_find_pass.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        wxlogin.setOnClickListener(this);
        //判断输入框是否均有值
        if (username.getText().length() <= 0 ||
                yzm.getText().length() <= 0) {
            // Creation-time state: with either the phone or the code field empty, submit stays
            // disabled. The watchers are added below, so text that is already present is not
            // judged by them; this block covers it.
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
        } else {
            // With both fields filled, the card field matters only when it is visible, matching
            // the rule textWatcher applies later.
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                if (ed_cardno.getTextTrim().length() > 0) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                }
            } else {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            }
        }
        // Both fields share one watcher. Its afterTextChanged receives the edited field's text as
        // s.
        username.addTextChangedListener(textWatcher);
        yzm.addTextChangedListener(textWatcher);
        // The card field gets textWatcher3, which also demands a non-empty card before enabling
        // submit.
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
        // All three inputs share the hint colour from resources.
        int hintTextColor = getResources().getColor(R.color.hint_color);
        username.setHintTextColor(hintTextColor);
        yzm.setHintTextColor(hintTextColor);
        ed_cardno.setHintTextColor(hintTextColor);
        phone_clear.setOnClickListener(this);
        clear_text_card.setOnClickListener(this);
        //判断微信登录按钮是否显示
        BaseRequest baseRequest = new BaseRequest();
        // Asks the server whether the WeChat entry should be shown. The response arrives after the
        // view exists, so it may change the visibility set earlier in this method.
        new ProgressDialog(getContext(), false, true).startNetWork(new RequestForJson(apptraveltype).isWxLoginShow(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The response is parsed with no null check, so parseJson has to return an object
                // for every reply.
                GetWxDisplayResponse response = PraseUtils.parseJson(json, GetWxDisplayResponse.class);
                if (response.isSuccess()) {
                    // RESULT is read again here instead of reusing the local variable. In bind
                    // mode the entry stays hidden; otherwise only a display flag of exactly "1"
                    // shows it, and any other value leaves it as the layout set it.
                    if (getArguments().getInt("RESULT") == 0) {
                        wxlogin.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(response.getDisplayFlag())) {
                            wxlogin.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // The return value is null on every path.
                return null;
            }

            // onFailure is empty, so on a network error the WeChat entry keeps whatever visibility
            // it already had.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Runs on every resume, including a return from the registration or password screens, so the
     * saved phone number is offered again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so apptype is already set when the preference key is chosen.
        refreshAccountShow();
    }

    /**
     * Picks the saved username by mode: "LOGINUSERNAME_B2G" for "B2G", otherwise
     * "LOGINUSERNAME_B2C". It passes the value to the username field only when it is non-blank and
     * is a mobile number once spaces are removed.
     */
    public void refreshAccountShow() {
        String input = null;
        if ("B2G".equals(apptype)) {
            input = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
        } else {
            input = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
        }
        // Spaces are removed only for the check; the value given to setView keeps any spaces it
        // was saved with.
        if (StringUtils.isNotBlank(input) && CheckColumn.isMobileNO(input.replaceAll(" ", ""))) {
            SetViewUtils.setView(username, input);
        }
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the two tracking calls at the end wrap every click. Each case
        // ends with break, so the trailing calls run for every id, unknown ids included.
        MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
        switch (v.getId()) {
            // Nothing is sent unless checkInput passes. When the card field is visible, checkInput
            // also stores the matched card in CacheB2GData and loginRequest.
            case R.id.phone_login_submit:
                if (checkInput()) {
                    // "B2G" path: phone, SMS code, login method "1" and the app version name are
                    // put into loginRequest.
                    if ("B2G".equals(apptype)) {
                        loginRequest.setYhm(username.getText().toString());
                        loginRequest.setYzm(yzm.getText().toString());
                        loginRequest.setDlfs("1");
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                        // A visible card field means getLoginMember already returned several cards
                        // on an earlier submit, so this second submit skips the lookup and logs in
                        // with the card checkInput just matched.
                        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                            doLogin();
                        } else {
                            // First "B2G" submit: member and card ids are cleared so the lookup is
                            // not tied to an earlier selection.
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            // The lookup reports back in two ways. The boolean callback continues
                            // to doLogin on true. The card callback reveals the card field, asks
                            // for the unit's travel card number, and stores the cards for
                            // checkInput on the next submit.
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean res) {
                                    // B2CEntryActivity is removed whether the lookup succeeded or
                                    // failed.
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (res) {
                                        doLogin();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack() {
                                @Override
                                public void callBack(List<MemberCard> memberCards) {
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    B2GEntryWxActivity.getB2Act().setErrTost("该账号有多个单位用户使用，请输入您所属单位的差旅卡号", true);
                                    lmss = memberCards;
                                }
                            });
                        }
                    } else {
                        // Personal-member path: phone plus SMS code login through
                        // mobileRegistration, with no WeChat binding step.
                        request.setSjh(username.getText().toString());
                        request.setSjyzm(yzm.getText().toString());
                        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptype).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String json) {
                                // B2GEntryActivity is removed before the response is even parsed,
                                // so it is gone whether or not login succeeds.
                                VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                                // On success the member data and MEMBER_LOGIN status are cached
                                // before loginSuccessFinsh reads the activity stack. On failure
                                // the server's rtp text is shown.
                                if (response.isSuccess()) {
                                    CacheLoginMemberInfo.setVipMember(response);
                                    CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, getActivity());
                                    loginSuccessFinsh();
                                } else {
                                    B2GEntryWxActivity.getB2Act().setErrTost(response.getRtp(), false);
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                            }
                        });
                    }
                }
                break;
            // Registration: "B2G" opens a web registration page in GPWebActivity. Other modes open
            // UpdatePassWordActivity with MODEL 1, apptype "B2C" and clzz, so the post-login
            // target is passed along.
            case R.id.login_enter_regis:
                if ("B2G".equals(apptype)) {
                    Intent intent = new Intent(getContext(), GPWebActivity.class);
                    intent.putExtra("url", "http://register.example/webs/wxMiniRegister/registNew.jsp?channelId=10004&ptlx=B2G&v=1611224347530");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("clzz", clzz);
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("apptype", "B2C");
                    startActivity(intent);
                }
                break;
            case R.id.login_find_pass:
                if ("B2G".equals(apptype)) {
                    // In "B2G" mode, an existing "B2G" session (stored APPTRAVELTYPE is "B2G" and
                    // CacheLoginMemberInfo.isLogin()) gets UpdatePassWordActivity with MODEL 2.
                    // Anyone else gets FindPasswordB2GActivity.
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")) && CacheLoginMemberInfo.isLogin()) {
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), FindPasswordB2GActivity.class));
                    }
                } else {
                    // Personal-member mode always uses UpdatePassWordActivity with MODEL 2 and
                    // apptype "B2C".
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            // The progress dialog is shown first, if the host supplied one, so it covers the QQ
            // authorization. The result comes back to platformActionListener, not to this
            // fragment.
            case R.id.b2c_login_fragment_qqlogin_button: // qq 登陆
                if (null != timedialog) {
                    if (!timedialog.isShowing()) {
                        timedialog.show();
                    }
                }
                SharedUtils.login(QQ.NAME, getActivity(), platformActionListener);
                break;
            // The WeChat icon only shows a "feature not yet open" message; it does not start any
            // login.
            case R.id.b2c_login_fragment_weixinlogin_button:
                B2GEntryWxActivity.getB2Act().setErrTost("功能暂未开放，敬请期待", false);
                break;
            // Clearing the text fires textWatcher, which hides the clear icon and disables submit.
            case R.id.phone_clear:
                username.setText("");
                break;
            case R.id.clear_text_card:
                ed_cardno.setText("");
                break;
            // In "B2G" mode the user confirms the switch to personal membership in a dialog; in
            // other modes B2GEntryActivity opens directly with no dialog.
            case R.id.b2g_entry_layout_b2clogin_tv:
                if ("B2G".equals(apptype)) {
                    // Final so the anonymous button listeners can dismiss it. The right button is
                    // the cancel ("取消") and the left one the confirm ("确定").
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                            dialog.dismiss();
                            // After confirming, equipmentRegistration runs and its callback starts
                            // IndexActivity and finishes the host, whatever boolean it reports.
                            MemberLoginLogic.equipmentRegistration(getActivity(), new ResultImpl() {
                                @Override
                                public void onResult(boolean b) {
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
                } else {
                    startActivity(new Intent(getActivity(), B2GEntryActivity.class));
                }
                break;
            // Leaves for the WeChat login screen and finishes the host, so this login screen is
            // not left behind it.
            case R.id.tv_wxlogin:
                startActivity(new Intent(getContext(), WXLoginEntryNewActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
        // These two calls close the tracking that opened at the top of onClick.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Common end of every successful login. It saves whatever CacheData.openId the caller set just
     * before, under "LOGINWXOPENID_B2G", in every mode. Then it either returns to the home screen
     * or to clzz, and finishes the host activity.
     */
    public void loginSuccessFinsh() {
        SharedPreferencesUtils.put("LOGINWXOPENID_B2G", CacheData.openId);
        // With no jump target, MemberCentSystemToolsActivity is dropped and IndexActivity opens.
        // Otherwise PhoneLoginActivity is dropped and clzz opens with JUMP_TYPE 1.
        if (clzz == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            startActivity(new Intent(getActivity(), IndexActivity.class));
            getActivity().finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent it = new Intent(getActivity(), clzz);
            it.putExtra("JUMP_TYPE", 1);
            // FLAG_ACTIVITY_CLEAR_TOP brings an instance of clzz already in the task to the front
            // and closes the activities above it, instead of stacking a second copy.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(it);
            getActivity().finish();
        }
    }

    /**
     * 检查输入数据
     */
    private boolean checkInput() {
        // Checks run in a fixed order and stop at the first failure, each showing its own message:
        // blank phone, bad number format, blank code, then the card. Spaces are removed before the
        // format check, so a number typed with spaces still passes.
        String phoneCode = String.valueOf(username.getText()).replaceAll(" ", "");
        // The blank check uses the raw text, while the format check uses the space-free copy made
        // above.
        if (StringUtils.isBlank(username.getText().toString())) {
            B2GEntryWxActivity.getB2Act().setErrTost("请输入手机号码！", false);
            return false;
        }
        if (!CheckColumn.isMobileNO(phoneCode)) {
            B2GEntryWxActivity.getB2Act().setErrTost("手机号码格式错误！", false);
            return false;
        }
        // Only presence of the SMS code is checked here; its correctness is left to the server.
        if (StringUtils.isBlank(yzm.getText().toString())) {
            B2GEntryWxActivity.getB2Act().setErrTost("请输入验证码", false);
            return false;
        }
        // The card is required only after getLoginMember has revealed the card field.
        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
                B2GEntryWxActivity.getB2Act().setErrTost("请输入差旅卡号", false);
                return false;
            } else {
                boolean contains = false;
                MemberCard checkMemberCard = null;
                // A null lmss skips the loop, so any typed card fails with "差旅卡号输入有误" (travel card
                // number wrong).
                if (null != lmss) {
                    for (MemberCard memberCard : lmss) {
                        if (null != memberCard && StringUtils.isNotBlank(memberCard.getClkh())) {
                            // Comparison is case-insensitive and the first match wins; for example
                            // "ab12" typed matches a card stored as "AB12". Cards that are null or
                            // have a blank number are skipped.
                            if (ed_cardno.getTextTrim().toUpperCase().equals(memberCard.getClkh().toUpperCase())) {
                                contains = true;
                                checkMemberCard = memberCard;
                                break;
                            }
                        }
                    }
                }
                if (!contains) {
                    B2GEntryWxActivity.getB2Act().setErrTost("差旅卡号输入有误", false);
                    return false;
                } else {
                    // A passing check has side effects: the matched card becomes the cached login
                    // card, and its number goes into loginRequest for doLogin.
                    CacheB2GData.loginMemberCard = checkMemberCard;
                    loginRequest.setClkh(checkMemberCard.getClkh());
                }
            }
        }
        return true;
    }

    /**
     * Sends the "B2G" WeChat-aware login and resolves the binding result. It uses the phone, code,
     * openid as unionid (null outside bind mode), the app version, and the card number checkInput
     * may have set; member and card ids are cleared.
     */
    private void doLogin() {
        loginRequest.setYhm(username.getText().toString());
        loginRequest.setYzm(yzm.getText().toString());
        loginRequest.setDlfs("1");
        loginRequest.setUnionid(openid);
        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        loginRequest.setHyid("");
        loginRequest.setClkid("");
        // wxdoLogin is called with 1 and the host activity. All later work runs in the callback,
        // after the entry activity has been removed.
        MemberLoginLogic.wxdoLogin(loginRequest, 1, getActivity(), apptype, new MemberLoginLogic.WxLoginCallBack() {
            @Override
            public void execut(final LoginResponse res) {
                VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                // A null response only shows "用户登录失败" (user login failed).
                if (res != null) {
                    if (res.isSuccess()) {
                        boolean flag = false;
                        // need_unbind codes, as the messages show: "101" means login permission
                        // disabled, "102" means the account can no longer log in, "103" means the
                        // company agreement has expired. Any other non-blank code leaves flag
                        // false, so the normal binding steps below still run.
                        if (StringUtils.isNotBlank(res.getNeed_unbind())) {
                            String msg = "";
                            if ("101".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            } else if ("102".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            } else if ("103".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            }
                            if (flag) {
                                final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(getActivity());
                                customDialog.setTitle("提示");
                                customDialog.setMessage(msg);
                                customDialog.showCloseIcon();
                                // Cancel clears CacheData.openId and goes back to B2GEntryActivity
                                // without logging in.
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                        customDialog.dismiss();
                                        CacheData.openId = "";
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), B2GEntryActivity.class);
                                        startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                // Unbind sends the server's own unionid with unbind flag "2". On
                                // either result CacheData.openId is cleared and B2GEntryActivity
                                // opens, so this path never reaches loginSuccessFinsh.
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest rebindRequest = new MemberRebindUnionidRequest();
                                        rebindRequest.setHyid(res.getHyid());
                                        rebindRequest.setClkid(res.getClkid());
                                        rebindRequest.setUnionid(res.getUnionid());
                                        rebindRequest.setUnbindFlag("2");
                                        MemberLoginLogic.rebindUnionid(rebindRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean b) {
                                                VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                                if (b) {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), B2GEntryActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), B2GEntryActivity.class);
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
                        // Normal binding. The unionid the server holds is compared with the openid
                        // this screen received, and CacheData.openId is set before
                        // loginSuccessFinsh saves it.
                        if (!flag) {
                            if (StringUtils.isNotBlank(res.getUnionid())) {
                                // Same identity: the openid is kept and login finishes at once.
                                if (StringUtils.equals(res.getUnionid(), openid)) {
                                    CacheData.openId = openid;
                                    loginSuccessFinsh();
                                } else {
                                    // The account holds a different unionid and this screen has
                                    // its own openid: the user chooses between keeping the old
                                    // binding and rebinding. Without an openid (not bind mode)
                                    // login finishes and CacheData.openId is not touched here.
                                    if (StringUtils.isNotBlank(openid)) {
                                        final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(getActivity());
                                        customDialog.setTitle("提示");
                                        customDialog.showCloseIcon();
                                        customDialog.setMessage("该差旅账号已绑定其他微信号，点击<font color='#FF0000'>继续</font>重新绑定微信号");
                                        customDialog.setLeftButton("取消", new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                                customDialog.dismiss();
                                                // Cancel keeps the existing binding. The server's
                                                // unionid becomes the saved openid, and login still
                                                // finishes.
                                                CacheData.openId = res.getUnionid();
                                                loginSuccessFinsh();
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                MethodInfo.onClickEventEnd();
                                            }
                                        });
                                        // Continue asks the server to bind this screen's openid
                                        // (no unbind flag). For example, with openid "A" and
                                        // server unionid "B", success saves "A" and failure saves
                                        // an empty string; login finishes on both.
                                        customDialog.setRightButton("继续", new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                                customDialog.dismiss();
                                                MemberRebindUnionidRequest rebindRequest = new MemberRebindUnionidRequest();
                                                rebindRequest.setHyid(res.getHyid());
                                                rebindRequest.setClkid(res.getClkid());
                                                rebindRequest.setUnionid(openid);
                                                MemberLoginLogic.rebindUnionid(rebindRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
                                                    @Override
                                                    public void execut(boolean b) {
                                                        VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                                        if (b) {
                                                            CacheData.openId = openid;
                                                            loginSuccessFinsh();
                                                        } else {
                                                            CacheData.openId = "";
                                                            loginSuccessFinsh();
                                                        }
                                                    }
                                                });
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                MethodInfo.onClickEventEnd();
                                            }
                                        });
                                        customDialog.showDialog();
                                    } else {
                                        loginSuccessFinsh();
                                    }
                                }
                            } else {
                                // The account has no unionid yet, so this screen's openid is bound
                                // straight away with no dialog. Login finishes whatever the
                                // result, with CacheData.openId set to openid on both paths.
                                MemberRebindUnionidRequest rebindRequest = new MemberRebindUnionidRequest();
                                rebindRequest.setHyid(res.getHyid());
                                rebindRequest.setClkid(res.getClkid());
                                rebindRequest.setUnionid(openid);
                                MemberLoginLogic.rebindUnionid(rebindRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
                                    @Override
                                    public void execut(boolean b) {
                                        VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                        if (b) {
                                            CacheData.openId = openid;
                                            loginSuccessFinsh();
                                        } else {
                                            CacheData.openId = openid;
                                            loginSuccessFinsh();
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // A failed login still checks the same need_unbind codes. Without one of
                        // them this callback shows nothing; any message is left to wxdoLogin.
                        boolean flag = false;
                        if (StringUtils.isNotBlank(res.getNeed_unbind())) {
                            String msg = "";
                            if ("101".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            } else if ("102".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            } else if ("103".equals(res.getNeed_unbind())) {
                                msg = "您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                flag = true;
                            }
                            if (flag) {
                                final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(getActivity());
                                customDialog.setTitle("提示");
                                customDialog.setMessage(msg);
                                customDialog.showCloseIcon();
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                        customDialog.dismiss();
                                        // Unlike the success branch, cancel here does not clear
                                        // CacheData.openId before returning to B2GEntryActivity.
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), B2GEntryActivity.class);
                                        startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                // Same unbind request as on the success branch: server unionid
                                // with flag "2". On either result CacheData.openId is cleared and
                                // B2GEntryActivity opens.
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        MethodInfo.onClickEventEnter(v, PhoneLoginWxFragment.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest rebindRequest = new MemberRebindUnionidRequest();
                                        rebindRequest.setHyid(res.getHyid());
                                        rebindRequest.setClkid(res.getClkid());
                                        rebindRequest.setUnionid(res.getUnionid());
                                        rebindRequest.setUnbindFlag("2");
                                        MemberLoginLogic.rebindUnionid(rebindRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean b) {
                                                VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                                if (b) {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), B2GEntryActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), B2GEntryActivity.class);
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
                } else {
                    B2GEntryWxActivity.getB2Act().setErrTost("用户登录失败", true);
                }
            }
        });
    }

    /**
     * Shared by the username and code fields. s is whichever of them was edited, so the enable
     * rule tests the edited text and the code field, then the card text when the card field is
     * visible.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The phone clear icon follows the username field, whichever field fired the event.
            if (username.getText().length() > 0) {
                phone_clear.setVisibility(View.VISIBLE);
            } else {
                phone_clear.setVisibility(View.GONE);
            }
            // For example, typing in the code field with code "1234" gives s = "1234"; submit then
            // turns on when the card field is hidden, or when it is visible and holds card text.
            if (s.length() > 0 && yzm.getText().length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }
    };
    /**
     * A combined focus and text watcher for ClearEditText. Its text logic is the same as
     * textWatcher, and focus changes recolour the phone row's background.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (username.getText().length() > 0) {
                phone_clear.setVisibility(View.VISIBLE);
            } else {
                phone_clear.setVisibility(View.GONE);
            }
            if (s.length() > 0 && yzm.getText().length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }

        // Blue background while focused, white otherwise.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                username_phone_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                username_phone_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }
    };
    /**
     * Same combined watcher shape, but its text rule tests the username field and s. Focus changes
     * recolour the SMS-code row.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (username.getText().length() > 0) {
                phone_clear.setVisibility(View.VISIBLE);
            } else {
                phone_clear.setVisibility(View.GONE);
            }
            // s stands for the code text here, so submit needs a phone number, this text, and card
            // text if the card field is visible.
            if (username.getText().length() > 0 && s.length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }

        }
    };
    /**
     * Attached to the card field in onViewCreated. It keeps the phone clear icon in step, shows
     * the card clear icon, and sets submit from all three fields together.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (username.getText().length() > 0) {
                phone_clear.setVisibility(View.VISIBLE);
            } else {
                phone_clear.setVisibility(View.GONE);
            }
            // All three fields must be non-empty. The card field's visibility is not consulted
            // here, because this watcher only fires on card edits. For example, a phone, code
            // "1234" and card "X" enable submit and show the card clear icon.
            if (username.getText().length() > 0 && yzm.getText().length() > 0
                    && s.length() > 0) {
                clear_text_card.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            } else {
                clear_text_card.setVisibility(View.GONE);
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }

        // Focus changes on the card field have no visual effect.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };

    /**
     * Must be called before the view is created for the third-party row to appear. The same
     * listener later receives the QQ login result.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Supplies the dialog the QQ button shows. Passing null just skips showing it.
     */
    public void setTimeCustomDialog(ProgressDialog timeCustomDialog) {
        this.timedialog = timeCustomDialog;
    }
}

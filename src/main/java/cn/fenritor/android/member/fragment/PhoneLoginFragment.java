/*
 * Logs a member in with a phone number and SMS verification code, in enterprise mode when the
 * "APPTYPE" argument is "B2G" and in personal mode for any other value. onViewCreated reads the
 * mode and the post-login target class from the host activity's intent, sets labels, wires
 * listeners, and asks the server whether to show the WeChat login entry. On submit, checkInput
 * validates the fields. Enterprise mode then goes through MemberLoginLogic in up to two rounds,
 * the second using a member card number. Personal mode posts a mobile registration request and
 * caches the returned member. loginSuccessFinsh then leaves for the index screen or the target
 * class.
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
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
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
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.response.GetWxDisplayResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXLoginEntryNewActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *手机验证码登录
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.phone_login_username)
    private EditText username;
    @ViewInject(R.id.phone_login_yzm)
    private EditText yzm;
    @ViewInject(R.id.phone_login_yzm_verification)
    private VerificationView yzm_verification;
    @ViewInject(R.id.phone_login_submit)
    private Button submit;
    @ViewInject(R.id.phone_clear)
    ImageView phone_clear;

    @ViewInject(R.id.b2c_login_fragment_qqlogin_button)
    ImageView qqlogin_button;
    @ViewInject(R.id.b2c_login_fragment_weixinlogin_button)
    ImageView weixinlogin_button;

    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;

    @ViewInject(R.id.login_enter_regis)
    TextView login_enter_regis;
    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;

    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    @ViewInject(R.id.clear_text_card)
    ImageView clear_text_card;

    @ViewInject(R.id.phone_login_yzm_layout)
    RelativeLayout phone_login_yzm_layout;
    @ViewInject(R.id.other_login_layout_lineral)
    RelativeLayout other_login_layout_lineral;
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;


    @ViewInject(R.id.layout_blow)
    LinearLayout layout_blow;

    @ViewInject(R.id.tv_wxlogin)
    LinearLayout wxlogin;
    @ViewInject(R.id.phone_login_username_phone_layout)
    LinearLayout username_phone_layout;

    /**
     * Optional dialog supplied by the host through setTimeCustomDialog; the QQ button shows it
     * only when it is set and not already showing.
     */
    private ProgressDialog timedialog;
    /**
     * Cards reported by LoginMemberCallBack when one account belongs to several units; checkInput
     * matches the typed card number against this list, and it stays null until that callback runs.
     */
    private List<MemberCard> memberCards;
    /**
     * Listener handed to SharedUtils.login for QQ; if it is still null when onViewCreated runs,
     * the whole other-login layout is hidden, so the host must set it before the view is created.
     */
    private PlatformActionListener platformActionListener;
    /**
     * Reused for every personal-mode submit; the phone and code fields are overwritten on each
     * click.
     */
    private MobileRegistrationRequest request = new MobileRegistrationRequest();
    /**
     * Reused for every enterprise-mode submit; checkInput writes the card number into it as a side
     * effect, so it must run before the login call reads it.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    /**
     * Activity opened after a successful login; a null value sends loginSuccessFinsh to
     * IndexActivity instead.
     */
    private Class jumpClass;
    /**
     * Compared only against "B2G"; null or any other value takes the personal branches.
     */
    private String apptype;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, then injects the annotated fields so onViewCreated can use
        // them.
        View view = inflater.inflate(R.layout.dhc_phone_login_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires a non-null arguments bundle; a missing "APPTYPE" key just yields null, which is
        // treated as personal mode.
        apptype = getArguments().getString("APPTYPE");
        if ("B2G".equals(apptype)) {
            // Each mode reads its own extra key from the host activity's intent; a missing extra
            // leaves jumpClass null.
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        // Depends on setPlatformActionListener having been called before this point; a later call
        // no longer restores the layout.
        if (platformActionListener == null) {
            other_login_layout_lineral.setVisibility(View.GONE);
        }
        // Binds the code view to the phone field, with the given code string and the current mode
        // passed through unchanged.
        yzm_verification.setPhoneView(username, "", "COMM-0062", apptype);
        if ("B2G".equals(apptype)) {
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
            // In enterprise mode the switch-to-personal label is set but kept hidden.
            SetViewUtils.setVisible(changelogin_tv, false);
        } else {
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        // Applies after the mode branch, so it hides both switch controls in either mode.
        if(CommonlyLogic.isJustB2G()){
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv,false);
        }
        submit.setOnClickListener(this);
        qqlogin_button.setOnClickListener(this);
        weixinlogin_button.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        login_find_pass.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        wxlogin.setOnClickListener(this);

        // Computes the same submit state the watchers compute later, so restored or prefilled text
        // starts with the right button. For example, a filled phone, an empty code field, and a
        // hidden card layout give a disabled button with the lose-focus background.
        if (username.getText().length() <= 0 || yzm.getText().length() <= 0) {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
        } else {
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                if(ed_cardno.getTextTrim().length()>0) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                }
            } else {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            }
        }
        // One shared watcher serves both the phone and the code fields; the card field takes its
        // combined focus and text listener through ClearEditText.
        username.addTextChangedListener(textWatcher);
        yzm.addTextChangedListener(textWatcher);
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(cardnoWatcher);
        int color = getResources().getColor(R.color.hint_color);
        username.setHintTextColor(color);
        yzm.setHintTextColor(color);
        ed_cardno.setHintTextColor(color);
        phone_clear.setOnClickListener(this);
        clear_text_card.setOnClickListener(this);

        // This local request shadows the field of the same name; only its XML body is sent.
        BaseRequest request=new BaseRequest();
        ProgressDialog dialog=new ProgressDialog(getContext(),false,true);
        // The WeChat entry stays in its layout's default state unless the reply parses as
        // successful with display flag "1"; a failed request leaves it unchanged.
        dialog.startNetWork(new RequestForJson(apptraveltype).isWxLoginShow(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String msg) {
                GetWxDisplayResponse response = PraseUtils.parseJson(msg, GetWxDisplayResponse.class);
                if(response.isSuccess()){
                    if("1".equals(response.getDisplayFlag())){
                        wxlogin.setVisibility(View.VISIBLE);
                    }
                }
                // Returns null because this callback has no follow-up text to hand back.
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String msg, ProgressDialog dialog) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a username saved while another screen was open still fills the
        // phone field.
        refreshAccountShow();
    }

    /**
     * Reads the last username saved for the current mode and fills the phone field only if it is
     * non-blank and passes isMobileNO once spaces are removed. A saved "138 1234 5678" is checked
     * as "13812345678" but displayed with its spaces.
     */
    public void refreshAccountShow() {
        String phone;
        if ("B2G".equals(apptype))
            phone = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
        else
            phone = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
        if (StringUtils.isNotBlank(phone) && CheckColumn.isMobileNO(phone.replaceAll(" ", "")))
            SetViewUtils.setView(username, phone);
    }

    /**
     * Shared by the phone and code fields; s is the text of whichever field just changed.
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

            // The phone clear icon tracks only whether the phone field has text, whichever field
            // fired the event.
            if (username.getText().length() > 0) {
                phone_clear.setVisibility(View.VISIBLE);
            } else {
                phone_clear.setVisibility(View.GONE);
            }
            if (s.length() <= 0 || yzm.getText().length() <= 0) {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            } else {
                // The card layout becomes visible only after an enterprise lookup reports several
                // cards; from then on, a non-blank trimmed card number is also required.
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if(ed_cardno.getTextTrim().length()>0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    }else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            }
        }
    };
    ClearEditText.OnFocusChangeListenerAndTextWatcher usernameWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                username_phone_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                username_phone_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }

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
            if (s.length() <= 0 || yzm.getText().length() <= 0) {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            } else {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if(ed_cardno.getTextTrim().length()>0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    }else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            }
        }
    };
    ClearEditText.OnFocusChangeListenerAndTextWatcher yzmWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }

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
            if (username.getText().length() <= 0 || s.length() <= 0) {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            } else {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if(ed_cardno.getTextTrim().length()>0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                    }else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
                }
            }
        }
    };
    /**
     * Focus changes are ignored for the card field; only text changes matter here.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher cardnoWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }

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
            // All three fields must be non-empty. With phone and code filled but the card empty,
            // the card clear icon is hidden and submit is disabled. With the card filled but the
            // code empty, the card clear icon is also hidden.
            if (username.getText().length() <= 0 || yzm.getText().length() <= 0 ||s.length() <= 0) {
                clear_text_card.setVisibility(View.GONE);
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            } else {
                clear_text_card.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; unmatched ids do nothing.
        switch (v.getId()) {
            case R.id.login_enter_regis:
                // Enterprise registration opens a web page in GPWebActivity through its "url"
                // extra. Personal registration opens UpdatePassWordActivity with MODEL 1 and
                // passes the post-login target along as "clzz".
                if("B2G".equals(apptype)){
                    Intent intent=new Intent(getContext(), GPWebActivity.class);
                    intent.putExtra("url", "http://portal.example/webs/wxMiniRegister/registNew.jsp?channelId=10004&ptlx=B2G&v=1611224347530");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("clzz", jumpClass);
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("apptype", "B2C");
                    startActivity(intent);
                }
                break;
            case R.id.login_find_pass:
                // An enterprise user who is already logged in, with the stored travel type also
                // "B2G", gets UpdatePassWordActivity with MODEL 2; any other enterprise case goes
                // to FindPasswordB2GActivity.
                if ("B2G".equals(apptype)) {
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")) && CacheLoginMemberInfo.isLogin()) {
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else
                        startActivity(new Intent(getActivity(), FindPasswordB2GActivity.class));
                } else {
                    // Personal mode always uses UpdatePassWordActivity with MODEL 2 and apptype
                    // "B2C".
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            case R.id.phone_login_submit:
                // Validation comes first and, when the card layout is visible, also stores the
                // matched card in CacheB2GData and on loginRequest.
                if (checkInput()) {
                    if ("B2G".equals(apptype)) {
                        loginRequest.setYhm(username.getText().toString());
                        loginRequest.setYzm(yzm.getText().toString());
                        loginRequest.setDlfs("1");
                        // The client version name is sent along with the phone, code, and fixed
                        // login-way value.
                        String appvername = AppInfoUtils.getAppInfo().getVersionName();
                        loginRequest.setZdbb(appvername);
                        // A visible card layout means this is the second round: the card number is
                        // already on loginRequest, so the full login runs directly.
                        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                            MemberLoginLogic.login(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isLogin) {
                                    // The personal entry activity is removed whether or not the
                                    // login succeeded; navigation happens only on success.
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isLogin) {
                                        loginSuccessFinsh();
                                    }
                                }
                            });

                        } else {
                            // First round: the member and card ids are cleared so a stale
                            // selection is not sent. The lookup then finishes through
                            // LoginCallBack, or through LoginMemberCallBack when the account has
                            // several cards.
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isLogin) {
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isLogin) {
                                        loginSuccessFinsh();
                                    }
                                }

                            }, new MemberLoginLogic.LoginMemberCallBack() {
                                @Override
                                public void callBack(List<MemberCard> memberCard) {
                                    // Reveals the card field and keeps the card list, so the
                                    // user's next submit goes through the second-round branch
                                    // above.
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    B2GEntryActivity.getB2Act().setErrTost("该账号有多个单位用户使用，请输入您所属单位的差旅卡号", true);
                                    memberCards = memberCard;
                                }
                            });
                        }
                    } else {
                        // Personal mode sends the phone and code exactly as typed, including any
                        // spaces, because checkInput strips spaces only for its own format check.
                        request.setSjh(username.getText().toString());
                        request.setSjyzm(yzm.getText().toString());
                        ProgressDialog dialog = new ProgressDialog(getActivity(), true);
                        dialog.startNetWork(new RequestForJson(apptype).mobileRegistration(request.toXML()),
                                new ProgressDialog.HpptRequestCallBackImpl() {
                                    @Override
                                    public String onSuccess(String msg) {
                                        // The enterprise entry activity is removed from the app's
                                        // list before the reply is parsed, so this happens on
                                        // failure too.
                                        VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                                        LoginResponse response = PraseUtils.parseJson(msg, LoginResponse.class);
                                        if (response.isSuccess()) {
                                            // The member data and login status are cached before
                                            // navigation, so the next screen already sees a
                                            // logged-in member; a failed reply shows its rtp
                                            // message instead.
                                            CacheLoginMemberInfo.setVipMember(response);
                                            CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, getActivity());
                                            loginSuccessFinsh();
                                        } else {
                                            B2GEntryActivity.getB2Act().setErrTost(response.getRtp(), false);
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException ex, String msg, ProgressDialog dialog) {

                                    }
                                });
                    }
                }
                break;
            case R.id.b2g_entry_layout_b2clogin_tv:
                // In enterprise mode, switching to personal needs confirmation; personal mode
                // opens the enterprise entry screen directly.
                if ("B2G".equals(apptype)) {
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // After the user confirms, the index screen opens and this activity
                            // finishes whatever isSuccess reports.
                            MemberLoginLogic.equipmentRegistration(getActivity(), new ResultImpl() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    startActivity(new Intent(getActivity(), IndexActivity.class));
                                    getActivity().finish();
                                }

                            });
                        }
                    });
                    // Type and show come after both buttons are set, so the dialog appears with
                    // its handlers already in place.
                    dialog.setType(0);
                    dialog.showDialog();
                } else {
                    startActivity(new Intent(getActivity(), B2GEntryActivity.class));
                }
                break;
            case R.id.b2c_login_fragment_qqlogin_button:
                // The dialog is shown before the QQ login starts; with no dialog set, the login
                // starts without one.
                if (timedialog != null && !timedialog.isShowing())
                    timedialog.show();
                SharedUtils.login(QQ.NAME, getActivity(), platformActionListener);
                break;
            case R.id.b2c_login_fragment_weixinlogin_button:
                // The WeChat image button only shows a notice; the separate tv_wxlogin entry,
                // revealed by the server check, opens WXLoginEntryNewActivity.
                B2GEntryActivity.getB2Act().setErrTost("功能暂未开放，敬请期待", false);
                break;
            case R.id.phone_clear:
                // Clearing the text fires the shared watcher, which hides this icon and disables
                // submit.
                username.setText("");
                break;
            case R.id.clear_text_card:
                // Clearing the card text fires cardnoWatcher, which hides the card clear icon and
                // disables submit.
                ed_cardno.setText("");
                break;
            case R.id.tv_wxlogin:
                Intent intent=new Intent(getContext(),WXLoginEntryNewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * With no target, it removes MemberCentSystemToolsActivity, opens IndexActivity, and finishes
     * the host. With a target, it removes PhoneLoginActivity and opens the target with JUMP_TYPE
     * 1.
     */
    public void loginSuccessFinsh() {
        if (jumpClass == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            startActivity(new Intent(getActivity(), IndexActivity.class));
            getActivity().finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), jumpClass);
            intent.putExtra("JUMP_TYPE", 1);
            // CLEAR_TOP finishes any activities above an existing instance of the target in the
            // task, so that instance is reused instead of stacking a duplicate.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Checks in order: phone blank, phone format with spaces removed, code blank, and then the
     * card only if its layout is visible. It stops at the first failure, shows its message through
     * B2GEntryActivity.getB2Act(), and returns false. For example, "138 1234 5678" passes the
     * format check because it is tested as "13812345678".
     */
    private boolean checkInput() {
        String phoneno = String.valueOf(username.getText()).replaceAll(" ", "");
        if (StringUtils.isBlank(username.getText().toString())) {
            B2GEntryActivity.getB2Act().setErrTost("请输入手机号码！", false);
            return false;
        } else {
            if (!CheckColumn.isMobileNO(phoneno)) {
                B2GEntryActivity.getB2Act().setErrTost("手机号码格式错误！", false);
                return false;
            }
        }
        if (StringUtils.isBlank(yzm.getText().toString())) {
            B2GEntryActivity.getB2Act().setErrTost("请输入验证码", false);
            return false;
        }
        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
                B2GEntryActivity.getB2Act().setErrTost("请输入差旅卡号", false);
                return false;
            } else {
                // Matching ignores case and surrounding spaces and skips null cards or blank card
                // numbers; the first match wins, so "ab12 " matches a card whose number is "AB12".
                // With memberCards still null, every card number is rejected.
                MemberCard memberCardSelect = null;
                if (memberCards != null) {
                    for (MemberCard memberCard : memberCards) {
                        if (memberCard != null) {
                            if (StringUtils.isNotBlank(memberCard.getClkh())) {

                                if (ed_cardno.getTextTrim().toUpperCase().equals(memberCard.getClkh().toUpperCase())) {
                                    memberCardSelect = memberCard;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (memberCardSelect == null) {
                    B2GEntryActivity.getB2Act().setErrTost("差旅卡号输入有误", false);
                    return false;
                } else {
                    // Side effects happen only on a match: the card is cached for later enterprise
                    // screens and its number goes into the request for the upcoming login call.
                    CacheB2GData.loginMemberCard = memberCardSelect;
                    loginRequest.setClkh(memberCardSelect.getClkh());
                }
            }
        }
        return true;
    }

    /**
     * Must be called before onViewCreated, or the other-login layout is hidden for the life of
     * this view.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * May be left unset; the QQ button then starts login without showing a dialog.
     */
    public void setTimeCustomDialog(ProgressDialog timedialog) {
        this.timedialog = timedialog;
    }
}

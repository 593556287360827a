/*
 * Runs a username-and-password login screen with two modes picked by the "APPTYPE" argument:
 * "B2G", and every other value, which is handled as B2C. The mode sets the hints, link texts,
 * stored-credential keys and where each click leads. onCreateView injects the views, then initView
 * wires the listeners, sets the first enabled state of the submit button and asks the server
 * whether to show the wxlogin entry. On submit, checkInput runs first. B2G then logs in directly
 * or through a member lookup that can ask for a card number, and the other mode goes through
 * doLogin. Both paths share loginRequest and end in saveLoginInfos and loginSuccessFinsh.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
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
import cn.fenritor.android.member.response.GetWxDisplayResponse;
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
 * 账号密码登录Fragment
 */
@Instrumented
public class LoginPswFragment extends BaseFragment implements OnClickListener {

    /**
     * Log tag passed to LogUtils and MyLog in this class.
     */
    public static final String TAG = LoginPswFragment.class.getSimpleName();

    @ViewInject(R.id.b2c_login_fragment_qqlogin_button)
    ImageView qqlogin_button;
    @ViewInject(R.id.b2c_login_fragment_weixinlogin_button)
    ImageView weixinlogin_button;
    @ViewInject(R.id.tv_wxlogin)
    LinearLayout wxlogin;
    @ViewInject(R.id.ed_password_layout)
    RelativeLayout ed_password_layout;
    @ViewInject(R.id.login_submit)
    Button submit;
    @ViewInject(R.id.login_enter_b2g_regis)
    TextView login_enter_regis;
    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;
    /**
     * Added to both ed_username and ed_password in initView, so any edit to either field reruns
     * every visibility and submit-button check below.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ed_username.getText().length() > 0) {
                clearText.setVisibility(View.VISIBLE);
            } else {
                clearText.setVisibility(View.GONE);
            }
            // The show/hide-password toggle layout is visible only while the password field holds
            // at least one character.
            if (ed_password.getText().length() > 0) {
                box_layout.setVisibility(View.VISIBLE);
            } else {
                box_layout.setVisibility(View.GONE);
            }
            if (ed_password.getText().length() > 0) {
                clear_text_pass.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's layout space, unlike the GONE used for the username
                // clear icon.
                clear_text_pass.setVisibility(View.INVISIBLE);
            }
            // Enable rule: username and password must both be non-empty, and when the card-number
            // row is visible the trimmed card number must be non-empty too. Example: username "a",
            // password "b", card row visible, card "  " trims to length 0, so the button stays
            // disabled with the grey background.
            if (ed_username.getText().length() > 0 && ed_password.getText().length() > 0) {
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
     * Checked means the password is masked; initView checks it, and a click on box_layout flips it
     * together with the input type.
     */
    @ViewInject(R.id.ed_password_model_box)
    CheckBox password_model_box;

    ;
    //输入框布局
    @ViewInject(R.id.ed_username_layout)
    LinearLayout ed_username_layout;
    /**
     * Focus listener that gives ed_username_layout the blue background while focused and the white
     * one otherwise; its text callbacks do nothing.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ed_username_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                ed_username_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    @ViewInject(R.id.ed_password_model_box_layout)
    LinearLayout box_layout;
    @ViewInject(R.id.clear_text_card)
    ImageView clear_text_card;
    @ViewInject(R.id.clear_text)
    ImageView clearText;
    @ViewInject(R.id.clear_text_pass)
    ImageView clear_text_pass;
    /**
     * Gives ed_password_layout the same focus tinting and applies the same enable rule as
     * textWatcher, with editable standing in for the password text.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ed_password_layout.setBackgroundResource(R.drawable.dhc_login_blue_bg);
            } else {
                ed_password_layout.setBackgroundResource(R.drawable.dhc_login_white_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ed_username.getText().length() > 0 && editable.length() > 0) {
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
    @ViewInject(R.id.ed_username)
    EditText ed_username;
    @ViewInject(R.id.ed_password)
    EditText ed_password;
    /**
     * Set on ed_cardno in initView; only afterTextChanged has a body.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This rule uses the card field's raw length, not its trimmed text, so a card number
            // made only of spaces enables the button here; checkInput then rejects it with a
            // toast.
            if (ed_username.getText().length() > 0 && ed_password.getText().length() > 0 && editable.length() > 0) {
                clear_text_card.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            } else {
                clear_text_card.setVisibility(View.GONE);
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }
    };

    /**
     * Card-number input inside login_cardno_layout; the multi-card callback in the B2G submit path
     * makes that row visible.
     */
    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    //其他登录渠道布局
    @ViewInject(R.id.other_login_layout_lineral)
    RelativeLayout other_login_layout_lineral;
    /**
     * Link that switches modes; initView sets its text per mode and hides it in B2G mode or when
     * CommonlyLogic.isJustB2G() is true.
     */
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;

    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;

    /**
     * A single request object reused for every attempt. Each submit overwrites yhm, yhmm, passward
     * and zdbb, but clkh is set only in checkInput, so the last matched card's clkh stays on the
     * object.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    /**
     * Read once in initView; "B2G" selects the enterprise branch everywhere, and any other value,
     * null included, selects the B2C branch.
     */
    private String apptype;
    /**
     * Set through setPlatformActionListener. If it is still null when initView runs, the
     * other-login layout is hidden, and the QQ click passes it on to SharedUtils.login.
     */
    private PlatformActionListener platformActionListener;
    /**
     * Activity class to open after a successful login, read from the host intent; when it is null,
     * loginSuccessFinsh opens IndexActivity instead.
     */
    public Class clzz;
    /**
     * Cards returned when a B2G account matches several units; checkInput looks up the typed card
     * number in this list.
     */
    private List<MemberCard> lmss;
    @ViewInject(R.id.login_cardno_promot_layout)
    RelativeLayout cardno_promot;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;
    /**
     * Optional dialog supplied by setTimeCustomDialog and shown just before QQ login starts.
     */
    private ProgressDialog timedialog;

    /************************************************************************
     * 活动生命周期
     ******************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the view.
        View view = inflater.inflate(R.layout.dhc_b2c_login_fragment, container, false);
        // Fills every @ViewInject field from the inflated view; those fields are null until this
        // line runs, so initView must come after it.
        x.view().inject(this, view);
        return view;
    }

    ;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs here rather than in onCreateView because it reads the host activity's
        // intent and resources.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /************************************************************************
     * 初始化数据/view
     ******************************************************************************/
    private void initView() {
        // Requires non-null arguments; getArguments() returning null would throw on this line.
        apptype = getArguments().getString("APPTYPE");
        LogUtils.i(TAG, "登录时接收传递过来的 apptype -->" + apptype);
        // The mode decides which intent extra names the post-login target; a missing extra leaves
        // clzz null.
        if ("B2G".equals(apptype)) {
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        if (platformActionListener == null) {
            other_login_layout_lineral.setVisibility(View.GONE);
        }
        // B2G mode asks for an account or phone number and hides the mode switch; B2C asks for a
        // phone number and offers the switch to enterprise login.
        if ("B2G".equals(apptype)) {
            ed_username.setHint("请输入账号/手机号");
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
            SetViewUtils.setVisible(changelogin_tv, false);
        } else {
            ed_username.setHint("请输入手机号码");
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        // Hides the switch controls whatever apptype is.
        if (CommonlyLogic.isJustB2G()) {
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv, false);
        }
        login_find_pass.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        submit.setOnClickListener(this);
        wxlogin.setOnClickListener(this);
        qqlogin_button.setOnClickListener(this);
        weixinlogin_button.setOnClickListener(this);
        box_layout.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        // Only hides the card-number prompt; the card input row and its enable rule stay as they
        // are.
        login_card_close_img.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LoginPswFragment.class);
                SetViewUtils.setVisible(cardno_promot, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Sets the first enabled state here, before the watchers are attached below, using the
        // same rule as textWatcher, because a watcher only reacts to edits made after it is added.
        if (ed_username.getText().length() > 0 && ed_password.getText().length() > 0) {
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
        // One watcher on both fields; see textWatcher for the rules it applies.
        ed_username.addTextChangedListener(textWatcher);
        ed_password.addTextChangedListener(textWatcher);
        // ClearEditText takes a combined focus-and-text listener instead of
        // addTextChangedListener.
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
        int color = getResources().getColor(R.color.hint_color);
        ed_password.setHintTextColor(color);
        ed_username.setHintTextColor(color);
        ed_cardno.setHintTextColor(color);


        // The password starts masked, matching the checked state that the toggle in onClick reads.
        password_model_box.setChecked(true);
        clear_text_card.setOnClickListener(this);
        // Emptying the field triggers textWatcher, which hides the clear icon and disables submit.
        clearText.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LoginPswFragment.class);
                ed_username.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Emptying the password also hides the show/hide toggle and its clear icon through
        // textWatcher.
        clear_text_pass.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LoginPswFragment.class);
                ed_password.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        /*******************初始化是否需要展示微信登录入口***************************/
        BaseRequest request = new BaseRequest();

        // Sends an empty BaseRequest, serialized with toXML, through isWxLoginShow to decide
        // whether the wxlogin entry appears.
        ProgressDialog progressDialog = new ProgressDialog(getContext(), false, true);
        RequestForJson requestForJson = new RequestForJson(apptraveltype);
        progressDialog.startNetWork(requestForJson.<BaseRequest>isWxLoginShow(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {

            }

            @Override
            public String onSuccess(String result) {
                // wxlogin is made visible only when the response succeeds and its display flag
                // equals "1". Any other outcome, a failure included, leaves its visibility as set
                // by the layout.
                GetWxDisplayResponse response = PraseUtils.parseJson(result, GetWxDisplayResponse.class);
                if (response.isSuccess() && "1".equals(response.getDisplayFlag())) {
                    wxlogin.setVisibility(View.VISIBLE);
                }
                // The callback returns null; none of its result is used here.
                return null;
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so stored credentials replace whatever is typed each time the user
        // comes back to this screen.
        super.onResume();
        refreshAccountShow();
    }

    /**
     * Fills both fields from per-mode keys. B2G reads LOGINUSERNAME_B2G and LOGINPASSWORD_B2G,
     * other modes the _B2C pair; saveLoginInfos writes these same keys after a successful login.
     */
    public void refreshAccountShow() {
        String loginuserName, loginPsw;
        if ("B2G".equals(apptype)) {
            loginuserName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
            loginPsw = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        } else {
            loginuserName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
            loginPsw = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        }
        SetViewUtils.setView(ed_username, loginuserName);
        SetViewUtils.setView(ed_password, loginPsw);
    }
    /************************************************************************
     * 事件监听
     ******************************************************************************/

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking enter call pairs with the end call after the switch; every case ends in
        // break, so the end call always runs.
        MethodInfo.onClickEventEnter(view, LoginPswFragment.class);
        switch (view.getId()) {
            case R.id.b2g_entry_layout_b2clogin_tv:
                // In B2G mode, confirming the dialog runs equipmentRegistration and then opens
                // IndexActivity and finishes the host, whatever the boolean result is. In other
                // modes B2GEntryActivity opens with no prompt.
                if ("B2G".equals(apptype)) {
                    CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, LoginPswFragment.class);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setLeftButton("确定", new OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, LoginPswFragment.class);
                            dialog.dismiss();
                            MemberLoginLogic.equipmentRegistration(getActivity(),new ResultImpl() {

                                @Override
                                public void onResult(boolean result) {
                                    startActivity(new Intent(getActivity(), IndexActivity.class));
                                    getActivity().finish();
                                }
                            });
                            // Tracking runs right after the registration call is issued, not after
                            // its callback fires.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setType(0);
                    dialog.showDialog();
                } else {
                    startActivity(new Intent(getActivity(), B2GEntryActivity.class));
                }
                break;
            case R.id.ed_cardno:

                ed_cardno.setText("");
                break;
            case R.id.ed_password_model_box_layout:
                // Checked (masked) switches to the visible-password variation, and unchecked
                // switches back to masked text. The setSelection calls put the cursor back at the
                // end after the input type changes.
                if (password_model_box.isChecked()) {
                    password_model_box.setChecked(false);
                    ed_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ed_password.setSelection(ed_password.getText().length());
                } else {
                    password_model_box.setChecked(true);
                    ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ed_password.setSelection(ed_password.getText().length());
                }
                break;
            case R.id.clear_text_card:

                ed_cardno.setText("");
                break;
            case R.id.login_enter_b2g_regis:
                // B2G registration opens GPWebActivity with a fixed page url. The other mode opens
                // UpdatePassWordActivity with MODEL 1, apptype "B2C" and clzz, so that screen can
                // pass on the post-login target.
                if ("B2G".equals(apptype)) {
                    Intent intent=new Intent(getContext(),GPWebActivity.class);
                    intent.putExtra("url","http://wxtmc.airline.example/webs/wxMiniRegister/registNew.jsp?channelId=10004&ptlx=B2G&v=1611224347530");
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
                // B2G opens UpdatePassWordActivity with MODEL 2 only when the stored APPTRAVELTYPE
                // is "B2G" and a member is logged in; otherwise it opens FindPasswordB2GActivity.
                // Other modes always open UpdatePassWordActivity with MODEL 2.
                if ("B2G".equals(apptype)) {
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")) && CacheLoginMemberInfo.isLogin()) {
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), FindPasswordB2GActivity.class));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            case R.id.login_submit:
                // checkInput can set clkh on loginRequest and CacheB2GData.loginMemberCard before
                // any request is sent.
                if (checkInput()) {
                    if ("B2G".equals(apptype)) {
                        // saveFlag sets the save flags true before the request, so saveLoginInfos
                        // in the callback finds them true unless something else clears them in
                        // between.
                        saveFlag();
                        String username = ed_username.getText().toString();
                        MyLog.i(TAG, "yhm-->" + username);
                        loginRequest.setYhm(username);
                        // yhmm carries the MD5 of the password, passward the plain text and zdbb
                        // the app version name.
                        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getText().toString()));
                        loginRequest.setPassward(ed_password.getText().toString());
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                        // A visible card row means an earlier attempt returned several cards, so
                        // this call goes straight to login with the clkh picked in checkInput.
                        // Otherwise getLoginMember runs with hyid and clkid cleared.
                        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                            MemberLoginLogic.login(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {

                                @Override
                                public void execut(boolean result) {
                                    // B2CEntryActivity is removed by simple name before the result
                                    // is checked, so this happens on failure too.
                                    VeApplication.removeActivityByName(B2CEntryActivity.class.getSimpleName());
                                    if (result) {
                                        saveLoginInfos();
                                        loginSuccessFinsh();
                                    }
                                }
                            });
                        } else {
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {

                                @Override
                                public void execut(boolean result) {
                                    VeApplication.removeActivityByName(B2CEntryActivity.class.getSimpleName());
                                    if (result) {
                                        saveLoginInfos();
                                        loginSuccessFinsh();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack() {

                                @Override
                                public void callBack(List<MemberCard> lms) {
                                    // Multiple cards: the row appears, the host shows the message,
                                    // and the cards are kept in lmss. From now on both the enable
                                    // rule and checkInput require a matching card number, and the
                                    // next submit takes the direct login branch.
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    B2GEntryActivity.getB2Act().setErrTost("该账号有多个单位用户使用，请输入您所属单位的差旅卡号", true);
                                    lmss = lms;

                                }
                            });
                        }
                    } else {
                        // Casts the host to B2CEntryActivity, so in non-B2G mode this fragment
                        // must sit in that activity. When iscratenewaccount is true, the user must
                        // confirm before doLogin replaces the current session.
                        if (((B2CEntryActivity) getActivity()).iscratenewaccount) {
                            CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.setTitle("提示");
                            customDialog.setMessage("当前已有账号登录,是否确认登录新账号?");
                            customDialog.setLeftButton("确认", new OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    MethodInfo.onClickEventEnter(view, LoginPswFragment.class);
                                    customDialog.dismiss();
                                    doLogin();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.setRightButton("取消", new OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    MethodInfo.onClickEventEnter(view, LoginPswFragment.class);
                                    customDialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    MethodInfo.onClickEventEnd();
                                }
                            });
                            customDialog.showDialog();
                        } else {
                            doLogin();
                        }
                    }
                }
                break;

            case R.id.b2c_login_fragment_qqlogin_button:  // qq快捷登录
                // The dialog shows only when one was supplied and it is not already showing; the
                // QQ result reaches platformActionListener, not this class.
                if (timedialog!=null && !timedialog.isShowing()){
                    timedialog.show();
                }

                SharedUtils.login(QQ.NAME, getActivity(), platformActionListener);
                break;
            // This button only shows a toast.
            case R.id.b2c_login_fragment_weixinlogin_button:
                ToastUtils.Toast_default("功能暂未开放，敬请期待");
                break;
            // The braces limit the scope of intent, which other cases also declare.
            case R.id.tv_wxlogin: {
                Intent intent = new Intent(getContext(), WXLoginEntryNewActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Logs out the current session through IndexLogic before setting the same save flags and
     * request fields as the B2G path. It always clears hyid and clkid and passes 1 to
     * MemberLoginLogic.doLogin. On success it saves the credentials and routes onward, and it
     * always removes B2GEntryActivity by name.
     */
    private void doLogin() {
        IndexLogic.doLoginOutRequest(getActivity());
        saveFlag();
        loginRequest.setYhm(ed_username.getText().toString());
        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getText().toString()));
        loginRequest.setPassward(ed_password.getText().toString());
        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        loginRequest.setHyid("");
        loginRequest.setClkid("");
        MemberLoginLogic.doLogin(loginRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {

            @Override
            public void execut(boolean result) {
                VeApplication.removeActivityByName(B2GEntryActivity.class.getSimpleName());
                if (result) {
                    saveLoginInfos();
                    loginSuccessFinsh();
                }
            }
        });
    }

    /**
     * Stores the current field text under the mode's keys only when each flag is set.
     * ISSAVELOGINUSERNAME guards the username and ISSAVELOGINUSER the password, and
     * refreshAccountShow reads the same keys on the next resume.
     */
    private void saveLoginInfos() {
        if ("B2G".equals(apptype)) {
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
                ed_username.getText().toString();
                SharedPreferencesUtils.put("LOGINUSERNAME_B2G", ed_username.getText().toString());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
                SharedPreferencesUtils.put("LOGINPASSWORD_B2G", ed_password.getText().toString());
            }
        } else {
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
                SharedPreferencesUtils.put("LOGINUSERNAME_B2C", ed_username.getText().toString());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
                SharedPreferencesUtils.put("LOGINPASSWORD_B2C", ed_password.getText().toString());
            }
        }

    }


    /**
     * With no target class, removes MemberCentSystemToolsActivity by name, opens IndexActivity and
     * finishes the host. Otherwise it removes PhoneLoginActivity, opens clzz with JUMP_TYPE 1 and
     * FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and closes everything
     * above it, and then finishes the host.
     */
    public void loginSuccessFinsh() {
        if (clzz == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            startActivity(new Intent(getActivity(), IndexActivity.class));
            getActivity().finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), clzz);
            intent.putExtra("JUMP_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * Checks in order and stops at the first failure with a toast: username, password, then the
     * card only when its row is visible. isBlank also rejects whitespace-only text, which the
     * enable rule lets through because it counts raw length. A card matches case-insensitively
     * after trimming: typed " ab12 " becomes "AB12" and matches a card whose clkh is "aB12". If
     * lmss is null or nothing matches, the host shows an error and the method returns false.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(ed_username.getText().toString())) {
            ToastUtils.Toast_default("请输入用户名");
            return false;
        }

        if (StringUtils.isBlank(ed_password.getText().toString())) {
            ToastUtils.Toast_default("请输入密码");
            return false;
        }
        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
                ToastUtils.Toast_default("请输入差旅卡号");
                return false;
            }
            MemberCard memberCard = null;
            if (lmss != null) {
                for (MemberCard memberCard1 : lmss) {
                    if (memberCard1 != null && StringUtils.isNotBlank(memberCard1.getClkh()) && ed_cardno.getTextTrim().toUpperCase().equals(memberCard1.getClkh().toUpperCase())) {
                        memberCard = memberCard1;
                        break;
                    }
                }
            }
            if (memberCard == null) {
                B2GEntryActivity.getB2Act().setErrTost("差旅卡号输入有误", false);
                return false;
            } else {
                // A match is cached globally and written onto loginRequest at once, even if the
                // login that follows fails.
                CacheB2GData.loginMemberCard = memberCard;
                loginRequest.setClkh(memberCard.getClkh());
            }
        }
        return true;
    }

    /**
     * Always sets auto-login and both save flags to true; both login paths call it before sending.
     */
    private void saveFlag() {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSER", true);
    }

    /**
     * Must be called before onActivityCreated for the other-login layout to stay visible; the QQ
     * click also uses the listener.
     */
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Saves the dialog that the QQ click shows; null simply skips showing it.
     */
    public void setTimeCustomDialog(ProgressDialog progressDialog) {
        this.timedialog = progressDialog;
    }

}

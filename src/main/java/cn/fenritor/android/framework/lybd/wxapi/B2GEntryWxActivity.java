/*
 * Runs a login-and-bind screen that shows two login fragments in a ViewPager under a two-tab
 * strip. When started with a non-blank "openid" extra, it sends that value to
 * MemberLoginLogic.wxdoLogin right away. The response then picks the path. A need_unbind code of
 * 101, 102 or 103 opens a dialog that leads back to B2GEntryActivity. A returned unionid equal to
 * the one sent finishes login, and a different one offers to rebind. Fragments report platform
 * results through platformActionListener. Then lgoincallback tells the fragment matching current
 * to finish, and state is shared through current, unionod, response and CacheData.openId.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.utils.DhcCustomCouponTips;
import cn.fenritor.android.flight.utils.Dhc_timmer;
import cn.fenritor.android.flightdynamic.adapter.B2GEntryPagerAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.fragment.LoginPswWxFragment;
import cn.fenritor.android.member.fragment.PhoneLoginWxFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.MemberRebindUnionidRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * B2G 微信登录绑定界面
 */
@ContentView(R.layout.dhc_b2c_entry_layout)
public class B2GEntryWxActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Label of tab index 0, the password fragment. It is relabelled in initWidget when an openid
     * extra is present.
     */
    @ViewInject(R.id.dhc_tv_username)
    TextView dhc_tv_username;

    /**
     * Label of tab index 1, the phone-code fragment.
     */
    @ViewInject(R.id.dhc_tv_phone)
    TextView dhc_tv_phone;

    /**
     * Indicator under tab 0. tabSelect makes it VISIBLE when that tab is selected and INVISIBLE
     * otherwise.
     */
    @ViewInject(R.id.dhc_indecator_1)
    View dhc_indecator_1;

    @ViewInject(R.id.dhc_indecator_2)
    View dhc_indecator_2;
    @ViewInject(R.id.b2c_entry_topview)
    TopView topView;
    /**
     * Error banner container. setErrTost shows it and hidenErr sets it to GONE. Its top margin is
     * set to the status bar height each time it is shown.
     */
    @ViewInject(R.id.errbox)
    RelativeLayout Rlerrbox;
    @ViewInject(R.id.tv_errtext)
    TextView tvErrtext;

    Dhc_timmer dhc_timmer;

    /**
     * Read from the "iscratenewaccount" intent extra in initWidget, and false when the extra is
     * absent.
     */
    public boolean iscratenewaccount;

    /**
     * Index of the selected tab: 0 for the password fragment and 1 for the code fragment.
     * tabSelect sets it and initFragment resets it to 0. lgoincallback reads it to decide which
     * fragment finishes login.
     */
    int current = 0;
    /**
     * textViewList and indicatorViewList are parallel lists indexed by tab position. tabSelect
     * relies on both holding the same count in the same order as fragments.
     */
    List<TextView> textViewList = new ArrayList<>();
    List<View> indicatorViewList = new ArrayList<>();

    private PhoneLoginWxFragment msgLogin;
    private LoginPswWxFragment b2cLogin;
    /**
     * Shown at the start of initWidget to cover the automatic login. It is dismissed when there is
     * no openid, or before any result dialog is shown.
     */
    private ProgressDialog wxtimedialog;
    /**
     * Shared with both fragments through setTimeCustomDialog and dismissed in onResume if it is
     * still showing.
     */
    private ProgressDialog timedialog;
    /**
     * Kept so the dialog button handlers can read hyid, clkid and unionid after the login callback
     * has returned.
     */
    private LoginResponse response; // 登录信息

    @ViewInject(R.id.viewpager)
    ViewPager viewpager;

    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set to the current instance in initWidget, so getB2Act returns the most recently initialised
     * screen.
     */
    private static B2GEntryWxActivity b2GEntryActivity;


    /**
     * Given to both fragments. Only onComplete acts; onError and onCancel just log.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.e("onComplete-------------");
            // Posts the work to the UI thread, so the login logic and any UI it touches run there
            // whatever thread delivers the callback.
            B2GEntryWxActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Always takes the target class from b2cLogin, even when the phone-code
                    // fragment started the platform action.
                    Class clzz = b2cLogin.clzz;
                    MemberLoginLogic.doThirdPartyLogin(B2GEntryWxActivity.this, platform, lgoincallback,clzz);
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.e("onError-------------");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.e("onCancel-------------");
        }


    };
    /**
     * Ignores the success flag and routes by current. For example, current 1 calls
     * msgLogin.loginSuccessFinsh, and a value other than 0 or 1 does nothing.
     */
    MemberLoginLogic.LoginCallBack lgoincallback = new MemberLoginLogic.LoginCallBack() {
        @Override
        public void execut(boolean success) {
            if (current == 0) {
                b2cLogin.loginSuccessFinsh();
            } else if (current == 1) {
                msgLogin.loginSuccessFinsh();
            }

        }
    };


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initWidget() {
        // The dialog goes up before any other setup, so the screen is covered while a possible
        // automatic login is in flight.
        wxtimedialog = new ProgressDialog(this);
        wxtimedialog.show();
        iscratenewaccount = getIntent().getBooleanExtra("iscratenewaccount", false);
        timedialog = new ProgressDialog(this);


        Bundle bundle = new Bundle();
        bundle.putString("APPTYPE", "B2G");
        bundle.putString("OPENID", getIntent().getStringExtra("openid"));
        bundle.putInt("RESULT", getIntent().getIntExtra("result_type", 0));
        // Builds the fragments and attaches the pager adapter before the tab lists are filled.
        // initFragment does not touch those lists, so this order is safe.
        initFragment();
        // With a non-blank openid, both tab labels switch to binding wording.
        if (StringUtils.isNotBlank(getIntent().getStringExtra("openid"))) {
            dhc_tv_username.setText("账号密码绑定");
            dhc_tv_phone.setText("验证码绑定");
        }
        // The add order fixes index 0 as the username tab and index 1 as the phone tab, matching
        // the fragment order in initFragment.
        textViewList.add(dhc_tv_username);
        textViewList.add(dhc_tv_phone);
        indicatorViewList.add(dhc_indecator_1);
        indicatorViewList.add(dhc_indecator_2);
        b2GEntryActivity = this;
        dhc_tv_username.setOnClickListener(this);
        dhc_tv_phone.setOnClickListener(this);
        //跳转界面取消动画
        overridePendingTransition(0, 0);
        // With an openid such as "abc", the login starts and wxtimedialog stays up until the
        // response handler dismisses it. A missing or whitespace-only extra fails isNotBlank, so
        // the dialog is dismissed here instead.
        if (StringUtils.isNotBlank(getIntent().getStringExtra("openid"))) {
            doLogin(getIntent().getStringExtra("openid"));
        } else {
            if (wxtimedialog != null && wxtimedialog.isShowing()) {
                wxtimedialog.dismiss();
            }
        }
    }

    /**
     * Returns the instance stored in initWidget, so other screens can call setErrTost or hidenErr
     * on it.
     */
    public static B2GEntryWxActivity getB2Act() {
        return b2GEntryActivity;
    }


    /**
     * With isfixation true, the banner is shown directly on the calling thread and no timer is
     * started. With isfixation false, a timer starts and the banner update is posted to the UI
     * thread.
     */
    public void setErrTost(final String text, boolean isfixation) {
        int statusBarHeight;
        Dhc_timmer dhc_timmer = Dhc_timmer.getInstance();
        // createTimer is called on the singleton before startTim, the same order onDestroy uses
        // before stopTim.
        dhc_timmer.createTimer();
        if (isfixation) {
            tvErrtext.setText(text);
            Rlerrbox.setVisibility(View.VISIBLE);
            // The top margin pushes the banner below the status bar.
            statusBarHeight = getStatusBarHeight(B2GEntryWxActivity.this);
            ((ViewGroup.MarginLayoutParams) Rlerrbox.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        } else {
            // Length must exceed 10 strictly. A 12-character text gives 4000 ms, while a
            // 10-character, empty or null text gives 2000 ms.
            if (StringUtils.isNotEmpty(text) && text.length() > 10) {
                dhc_timmer.startTim(4000L);
            } else {
                dhc_timmer.startTim(2000L);
            }
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvErrtext.setText(text);
                    Rlerrbox.setVisibility(View.VISIBLE);
                    int statusBarHeight = getStatusBarHeight(B2GEntryWxActivity.this);
                    ((ViewGroup.MarginLayoutParams) Rlerrbox.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
                }
            });
        }

    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public void hidenErr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Rlerrbox.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Looks up the platform dimension named status_bar_height by name. getIdentifier returns 0
     * when the name is not found, and getDimensionPixelSize then throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * Creates both fragments, gives them the shared listener, dialog and arguments, and wires the
     * pager to the tab strip.
     */
    private void initFragment() {
        b2cLogin = new LoginPswWxFragment();
        // Both fragments share one listener, so lgoincallback must use current to tell which one
        // finishes.
        b2cLogin.setPlatformActionListener(platformActionListener);
        b2cLogin.setTimeCustomDialog(timedialog);
        msgLogin = new PhoneLoginWxFragment();
        msgLogin.setPlatformActionListener(platformActionListener);
        msgLogin.setTimeCustomDialog(timedialog);
        // One Bundle instance goes to both fragments. It holds APPTYPE "B2G", OPENID (possibly
        // null when the extra is absent) and RESULT from "result_type", which defaults to 0.
        Bundle bundle = new Bundle();
        bundle.putString("APPTYPE", "B2G");
        bundle.putString("OPENID", getIntent().getStringExtra("openid"));
        bundle.putInt("RESULT", getIntent().getIntExtra("result_type", 0));
        b2cLogin.setArguments(bundle);
        msgLogin.setArguments(bundle);
        // The order added here sets the page index that current and tabSelect use.
        fragments.add(b2cLogin);
        fragments.add(msgLogin);
        B2GEntryPagerAdapter adapter = new B2GEntryPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Swiping pages calls tabSelect, so the tab highlight and current follow the pager as well
        // as tab clicks.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The MethodInfo enter and end calls bracket tabSelect, so each Enter is matched
                // by an End on the same path.
                MethodInfo.onPageSelectedEnter(position, B2GEntryWxActivity.class);
                tabSelect(position);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // Sets the limit to the fragment count (2), so both pages stay created while the other is
        // shown.
        viewpager.setOffscreenPageLimit(fragments.size());
        current = 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        // Views whose ids match neither tab change nothing here but are still tracked.
        switch (view.getId()) {
            case R.id.dhc_tv_username:
                tabSelect(0);
                break;
            case R.id.dhc_tv_phone:
                tabSelect(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Sets current first, then restyles every tab. For tabSelect(1), index 0 gets hint_color, no
     * fake bold and an INVISIBLE indicator that keeps its layout space. Index 1 gets colorT3, fake
     * bold, a visible indicator and becomes the pager item. An index of 2 or more highlights
     * nothing but is still stored in current.
     */
    public void tabSelect(int current) {
        this.current = current;
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == current) {
                textView.setTextColor(getResources().getColor(R.color.colorT3));
                textView.getPaint().setFakeBoldText(true);
                indicatorViewList.get(i).setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(i);
            } else {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.hint_color));
                indicatorViewList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        // A timedialog left showing, for example when returning from another screen, is dismissed
        // before super.onResume.
        if (timedialog != null && timedialog.isShowing()) {
            timedialog.dismiss();
        }

        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the shared timer when the screen is destroyed, calling createTimer first as
        // setErrTost does.
        Dhc_timmer dhc_timmer = Dhc_timmer.getInstance();
        dhc_timmer.createTimer();
        dhc_timmer.stopTim();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // After finishing, System.exit(0) ends the whole app process, not just this screen.
        System.exit(0);

    }


    /**
     * 登录接口请求
     */
    private void doLogin(String unionid) {
        // The request carries the unionid, the app version name, and empty hyid and clkid strings.
        MemberLoginRequest req = new MemberLoginRequest();
        req.setUnionid(unionid);
        // Stored so the response handler and rebind dialog can compare against or resend the value
        // that was sent.
        this.unionod = unionid;
        req.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        req.setHyid("");
        req.setClkid("");
        MemberLoginLogic.wxdoLogin(req, 1, B2GEntryWxActivity.this, "B2G", new MemberLoginLogic.WxLoginCallBack() {
            @Override
            public void execut(final LoginResponse response1) {
                // Before looking at the response, this asks VeApplication to remove the activity
                // registered as "B2GEntryActivity".
                VeApplication.removeActivityByName("B2GEntryActivity");
                // A null response leaves the screen as it is, with wxtimedialog still showing.
                if (response1 != null) {
                    B2GEntryWxActivity.this.response = response1;

                    if (response1.isSuccess()) {
                        //判断是否有效
                        boolean hastip = false;

                        // Codes 101, 102 and 103 each choose a message and set hastip. Any other
                        // non-blank code sets no tip and falls through to the unionid check below.
                        if (StringUtils.isNotBlank(response1.getNeed_unbind())) {
                            String str = "";
                            if ("101".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            } else if ("102".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            } else if ("103".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            }
                            if (hastip) {
                                if (wxtimedialog != null && wxtimedialog.isShowing()) {
                                    wxtimedialog.dismiss();
                                }
                                // In this dialog, cancel and close both clear CacheData.openId and
                                // open B2GEntryActivity. The right button sends an unbind request
                                // first.
                                final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(B2GEntryWxActivity.this);
                                customDialog.setTitle("提示");
                                customDialog.setMessage(str);
                                customDialog.showCloseIcon();
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        // This screen is removed from VeApplication's list before
                                        // B2GEntryActivity is started.
                                        VeApplication.removeActivityByName("B2GEntryWxActivity");
                                        CacheData.openId = "";
                                        Intent intent = new Intent();
                                        intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                        B2GEntryWxActivity.this.startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });

                                customDialog.setRightCannel("关闭", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        VeApplication.removeActivityByName("B2GEntryWxActivity");
                                        CacheData.openId = "";
                                        Intent intent = new Intent();
                                        intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                        B2GEntryWxActivity.this.startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest request = new MemberRebindUnionidRequest();
                                        // Reads from the stored response field, which here holds
                                        // the same object as response1.
                                        request.setHyid(B2GEntryWxActivity.this.response.getHyid());
                                        request.setClkid(B2GEntryWxActivity.this.response.getClkid());
                                        request.setUnionid(B2GEntryWxActivity.this.response.getUnionid());
                                        // Flag "2" marks this request as an unbind. The rebind
                                        // path below sends no flag.
                                        request.setUnbindFlag("2");
                                        // Both outcomes clear CacheData.openId and open
                                        // B2GEntryActivity. The success flag only selects between
                                        // two identical branches.
                                        MemberLoginLogic.rebindUnionid(request, 1, B2GEntryWxActivity.this, "B2G", new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean success) {
                                                VeApplication.removeActivityByName("B2GEntryWxActivity");
                                                if (success) {

                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                                    B2GEntryWxActivity.this.startActivity(intent);
                                                } else {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                                    B2GEntryWxActivity.this.startActivity(intent);
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.showDialog();
                            }
                        }

                        // Reached only when no tip dialog was shown and the response has a
                        // non-blank unionid. A success with a blank unionid does nothing more
                        // here.
                        if (!hastip && StringUtils.isNotBlank(response1.getUnionid())) {
                            //判断是否需要弹窗
                            if (StringUtils.equals(response1.getUnionid(), unionod)) {
                                CacheData.openId = unionod;
                                loginSuccessFinsh();
                            } else {

                                if (wxtimedialog != null && wxtimedialog.isShowing()) {
                                    wxtimedialog.dismiss();
                                }
                                // The returned unionid differs from the one sent, so the user
                                // chooses between cancel and rebinding.
                                final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(B2GEntryWxActivity.this);
                                customDialog.setTitle("提示");
                                customDialog.showCloseIcon();
                                customDialog.setMessage("该差旅账号已绑定其他微信号，点击<font color='#FF0000'>继续</font>重新绑定微信号");
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        // openId is cleared before loginSuccessFinsh, so an empty
                                        // value is saved under LOGINWXOPENID_B2G.
                                        CacheData.openId = "";
                                        loginSuccessFinsh();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });

                                customDialog.setRightButton("继续", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();

                                        // The rebind sends unionod, the value passed to doLogin,
                                        // rather than the response's unionid, and sets no unbind
                                        // flag.
                                        MemberRebindUnionidRequest request = new MemberRebindUnionidRequest();
                                        request.setHyid(B2GEntryWxActivity.this.response.getHyid());
                                        request.setClkid(B2GEntryWxActivity.this.response.getClkid());
                                        request.setUnionid(unionod);
                                        MemberLoginLogic.rebindUnionid(request, 1, B2GEntryWxActivity.this, "B2G", new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean success) {
                                                // Both outcomes finish login. Only on success does
                                                // CacheData.openId become unionod; on failure it
                                                // keeps whatever value it had before.
                                                VeApplication.removeActivityByName("B2GEntryActivity");
                                                if (success) {
                                                    CacheData.openId = unionod;
                                                    loginSuccessFinsh();
                                                } else {
                                                    loginSuccessFinsh();
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.showDialog();
                            }
                        }

                    } else {
                        // On a failed login, the progress dialog is dismissed first. Then the same
                        // need_unbind handling as the success branch runs, and an unrecognised
                        // code shows nothing from this code.
                        if (wxtimedialog != null && wxtimedialog.isShowing()) {
                            wxtimedialog.dismiss();
                        }
                        if (StringUtils.isNotBlank(response1.getNeed_unbind())) {
                            String str = "";
                            boolean hastip = false;
                            if ("101".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号已被禁用登录权限，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            } else if ("102".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号已无法登录，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            } else if ("103".equals(response1.getNeed_unbind())) {
                                str = "您的差旅账号所在企业协议已到期，点击<font color='#FF0000'>解除绑定</font>可解绑微信号";
                                hastip = true;
                            }
                            if (hastip) {
                                if (wxtimedialog != null && wxtimedialog.isShowing()) {
                                    wxtimedialog.dismiss();
                                }
                                // Same three-button dialog as the success branch: cancel and close
                                // return to B2GEntryActivity, and the right button unbinds with
                                // flag "2" first.
                                final DhcCustomCouponTips customDialog = new DhcCustomCouponTips(B2GEntryWxActivity.this);
                                customDialog.setTitle("提示");
                                customDialog.setMessage(str);
                                customDialog.showCloseIcon();
                                customDialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        VeApplication.removeActivityByName("B2GEntryWxActivity");
                                        CacheData.openId = "";
                                        Intent intent = new Intent();
                                        intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                        B2GEntryWxActivity.this.startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });

                                customDialog.setRightCannel("关闭", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        VeApplication.removeActivityByName("B2GEntryWxActivity");
                                        CacheData.openId = "";
                                        Intent intent = new Intent();
                                        intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                        B2GEntryWxActivity.this.startActivity(intent);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.setRightButton("解除绑定", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        MethodInfo.onClickEventEnter(view, B2GEntryWxActivity.class);
                                        customDialog.dismiss();
                                        MemberRebindUnionidRequest request = new MemberRebindUnionidRequest();
                                        request.setHyid(B2GEntryWxActivity.this.response.getHyid());
                                        request.setClkid(B2GEntryWxActivity.this.response.getClkid());
                                        request.setUnionid(B2GEntryWxActivity.this.response.getUnionid());
                                        request.setUnbindFlag("2");
                                        // Either result clears CacheData.openId and returns to
                                        // B2GEntryActivity.
                                        MemberLoginLogic.rebindUnionid(request, 1, B2GEntryWxActivity.this, "B2G", new MemberLoginLogic.LoginCallBack() {
                                            @Override
                                            public void execut(boolean success) {
                                                VeApplication.removeActivityByName("B2GEntryWxActivity");
                                                if (success) {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                                    B2GEntryWxActivity.this.startActivity(intent);
                                                } else {
                                                    CacheData.openId = "";
                                                    Intent intent = new Intent();
                                                    intent.setClass(B2GEntryWxActivity.this, B2GEntryActivity.class);
                                                    B2GEntryWxActivity.this.startActivity(intent);
                                                }
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                customDialog.showDialog();
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Last unionid passed to doLogin. It is compared with the response's unionid and sent in the
     * rebind request.
     */
    private String unionod;

    /**
     * 登录成功
     */
    public void loginSuccessFinsh() {
        // Finishing a login sets CacheData.isdwggshow and saves CacheData.openId under
        // "LOGINWXOPENID_B2G" before navigating. The callers choose the openId value beforehand.
        CacheData.isdwggshow = true;

        SharedPreferencesUtils.put("LOGINWXOPENID_B2G", CacheData.openId);

        // Without a "B2G_JUMP" extra, this removes MemberCentSystemToolsActivity, starts
        // IndexActivity and finishes. With the extra, it removes PhoneLoginActivity and starts
        // IndexActivity with JUMP_TYPE 1 instead.
        if (getIntent().getSerializableExtra("B2G_JUMP") == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());

            startActivity(new Intent(this, IndexActivity.class));
            // Called right after startActivity, so the switch to IndexActivity has no transition
            // animation.
            overridePendingTransition(0, 0);
            finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent2 = new Intent(this, IndexActivity.class);
            //设置标识用于跳转
            intent2.putExtra("JUMP_TYPE", 1);
            // If an IndexActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
            // activities above it and delivers this intent to that instance.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
            overridePendingTransition(0, 0);
            finish();
        }
    }


}

/*
 * Static helpers handle member login, the setup after login, and app updates. Every network call
 * goes through ProgressDialog.startNetWork, and its callbacks write results into static caches
 * (CacheData, CacheB2GData, CacheLoginMemberInfo, IndexCache) and SharedPreferences. Enterprise
 * login takes two requests. getLoginMember looks up the travel cards for the credentials. login
 * then signs in with one card, chosen directly, by modifyIdsDialog or by the caller, and
 * refreshOrSaveHyxx stores the member and queues the parameter queries. doLogin, wxdoLogin and
 * doThirdPartyLogin are separate sign-in paths. The update checks fill lists that setDialog or
 * setDialogNew turn into a download, which is installed only when its signature matches the
 * running app.
 */
package cn.fenritor.android.member.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.DialogUtil;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryWxActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.index.response.MemberCentResponse;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.AccountModifyActivity;
import cn.fenritor.android.member.activity.MemberCentThirdpartyCheckActivity;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.activity.UpdateInfoBean;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.entity.Pme;
import cn.fenritor.android.member.inter.MemberCentInter;
import cn.fenritor.android.member.inter.MemberCountInfoCallBack;
import cn.fenritor.android.member.inter.MembercentCheckValideInter;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.MessageControlRequest;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.MemberRebindUnionidRequest;
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.request.b2g.MemberThirdpartyLoginRequest;
import cn.fenritor.android.member.request.b2g.ParasRequest;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.member.response.LoginMemberResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.member.response.ParasResponse;
import cn.fenritor.android.member.response.RebindUnionidResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 会员中心业务逻辑类
 */
public class MemberLoginLogic {
    /**
     * Log tag passed to MyLog for request parameters, raw login replies and update URLs.
     */
    public static final String TAG = MemberLoginLogic.class.getSimpleName();
    /**
     * Holds the last non-blank verification code passed to login. Every Enterprise_login analytics
     * event reads it to label login_way as a code login or a password login. It is static, so the
     * label carries over to later logins until a new non-blank code replaces it.
     */
    private static String yzm = "";

    /**
     * 查询登录人员信息
     */
    public static void getLoginMember(final Activity context, boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback, final LoginMemberCallBack memberCallBack) {
        // The isShow flag decides whether this card lookup shows a visible progress dialog. It is
        // forwarded to login and modifyIdsDialog, but the login request itself always shows its
        // dialog.
        final ProgressDialog pd = new ProgressDialog(context, isShow);
        // Built with the caller's apptraveltype, not VeApplication.getAppTravelType() as most
        // other requests in this class are. The lookup and the following login therefore use the
        // travel type the caller passed.
        RequestForJson requestForJson = new RequestForJson(apptraveltype);
        // The request is serialised now for the lookup. The same object is later given the chosen
        // card's clkh and passed to login, so its other fields (credentials, yzm, dlfs) are reused
        // unchanged.
        pd.startNetWork(requestForJson.getLoginMember(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                // The reply carries the candidate travel cards (khjh) and a SamePerson flag. Those
                // two decide whether login starts at once, the caller picks a card, or the
                // built-in company picker opens.
                LoginMemberResponse response = PraseUtils.parseJson(t, LoginMemberResponse.class);
                if (response.isSuccess()) {
                    //神策统计
                    try {

                        // The analytics event is sent before routing. Any exception while building
                        // the JSON or calling the SDK is printed and swallowed, so tracking never
                        // stops the login flow.
                        JSONObject propertiesThird = new JSONObject();
                        if (StringUtils.isNotBlank(yzm)) {
                            propertiesThird.put("login_way", "验证码");
                        } else {
                            propertiesThird.put("login_way", "账号密码");
                        }
                        propertiesThird.put("is_login_success", false);
                        propertiesThird.put("login_fail_reason", "请输入差旅卡号");
                        propertiesThird.put("_user_id", CacheData._user_id);
                        propertiesThird.put("platform_type", "Android");
                        propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                        propertiesThird.put("UNIONID", CacheData.openId);
                        propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Routing rules. When SamePerson is null or not "1", one card logs in at once
                    // and several cards go to memberCallBack. When it is "1", several cards open
                    // modifyIdsDialog. In every branch an empty or null list ends in the same
                    // toast.
                    List<MemberCard> khjh = response.getKhjh();
                    if (response.getSamePerson() == null) {//不存在同名同姓
                        if (khjh != null && khjh.size() > 0) {//可能存在多个差旅卡号
                            if (khjh.size() == 1) {//一个差旅卡号直接登录
                                // The chosen card is cached globally first. Its clkh is then
                                // written into the shared request, so the login request signs in
                                // with that card. Example: a single card with clkh C1 sets request
                                // clkh to C1 before login runs.
                                CacheB2GData.loginMemberCard = khjh.get(0);
                                request.setClkh(khjh.get(0).getClkh());
                                MemberLoginLogic.login(context, isShow, request, apptraveltype, callback);
                            } else {//多个差旅卡号
                                // With several cards and no memberCallBack, nothing follows: no
                                // toast, no picker and no login.
                                if (memberCallBack != null) {
                                    memberCallBack.callBack(khjh);
                                }
                            }
                        } else {
                            ToastUtils.Toast_default("获取差旅卡号失败!");
                        }
                    } else {
                        // When SamePerson is "1", the company-name picker is shown for several
                        // cards. An empty or null card list gives a toast.
                        if (response.getSamePerson().equals("1")) {//存在同名同姓
                            if (khjh == null || khjh.isEmpty()) {
                                ToastUtils.Toast_default("获取差旅卡号失败!");
                            } else if (khjh.size() == 1) {//一个差旅卡号直接登录
                                // Same single-card shortcut as the other branches: cache the card,
                                // copy its clkh into the request, then call login with the
                                // caller's callback.
                                CacheB2GData.loginMemberCard = khjh.get(0);
                                request.setClkh(khjh.get(0).getClkh());
                                MemberLoginLogic.login(context, isShow, request, apptraveltype, callback);
                            } else {//多个差旅卡号
                                // The picker shows each card's company name. Choosing one repeats
                                // the cache-and-login steps for that card, so the caller's
                                // callback still gets the final login result.
                                modifyIdsDialog(context, khjh, isShow, request, apptraveltype, callback);
                            }
                        } else {//不存在同名同姓
                            if (khjh != null && khjh.size() > 0) {//可能存在多个差旅卡号
                                if (khjh.size() == 1) {//一个差旅卡号直接登录
                                    CacheB2GData.loginMemberCard = khjh.get(0);
                                    request.setClkh(khjh.get(0).getClkh());
                                    MemberLoginLogic.login(context, isShow, request, apptraveltype, callback);
                                } else {//多个差旅卡号
                                    if (memberCallBack != null) {
                                        memberCallBack.callBack(khjh);
                                    }
                                }
                            } else {
                                ToastUtils.Toast_default("获取差旅卡号失败!");
                            }
                        }

                    }


                } else {

                    try {

                        // The rejection is recorded with the reply's emg text as the failure
                        // reason. Unlike the success event, no user id or UNIONID is included.
                        JSONObject propertiesThird = new JSONObject();
                        if (StringUtils.isNotBlank(yzm)) {
                            propertiesThird.put("login_way", "验证码");
                        } else {
                            propertiesThird.put("login_way", "账号密码");
                        }
                        propertiesThird.put("is_login_success", false);
                        propertiesThird.put("login_fail_reason",  response.getEmg());
                        propertiesThird.put("platform_type", "Android");
                        propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                        propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The error text goes to whichever entry activity made the request, found
                    // through its static getB2Act accessor. Any other kind of activity gets no
                    // message from a rejected lookup.
                    if ((context instanceof B2GEntryActivity)) {
                        B2GEntryActivity.getB2Act().setErrTost(response.getRtp(), false);
                    }

                    if ((context instanceof B2GEntryWxActivity)) {
                        B2GEntryWxActivity.getB2Act().setErrTost(response.getRtp(), false);
                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

                try {

                    // A network failure records the transport message s as the failure reason.
                    // Only B2GEntryActivity shows it to the user; B2GEntryWxActivity gets nothing
                    // on this path.
                    JSONObject propertiesThird = new JSONObject();
                    if (StringUtils.isNotBlank(yzm)) {
                        propertiesThird.put("login_way", "验证码");
                    } else {
                        propertiesThird.put("login_way", "账号密码");
                    }
                    propertiesThird.put("is_login_success", false);
                    propertiesThird.put("login_fail_reason",  s);
                    propertiesThird.put("platform_type", "Android");
                    propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                    propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                    SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if ((context instanceof B2GEntryActivity)) {
                    B2GEntryActivity.getB2Act().setErrTost(s, false);
                }

            }
        });
    }


    /**
     * @param context
     * @param isShow
     * @param request
     * @param callback
     * @desc:登陆
     */
    public static void login(final Activity context, final boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback) {

        //清空固定的合约id
        if (request != null) {
            // hyid and clkid are blanked before each login, so values from an earlier account or
            // card are not sent again. The clkh chosen by the caller or picker is kept.
            request.setHyid("");
            request.setClkid("");
            // Only a non-blank code replaces the static yzm. This call and later analytics events
            // are then labelled as a code login.
            if (StringUtils.isNotBlank(request.getYzm())) {
                yzm = request.getYzm();
            }

            // This request always shows its progress dialog, whatever isShow the caller passed.
            ProgressDialog pd = new ProgressDialog(context, true);

            RequestForJson requestForJson = new RequestForJson(apptraveltype);
            pd.startNetWork(requestForJson.checkLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String t) {
                    LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                    if (response.isSuccess()) {

                        try {

                            // _user_id is set from clkid before any put call. It is therefore
                            // updated even if building the event throws, and later events and the
                            // profile use it.
                            JSONObject propertiesThird = new JSONObject();
                            // 记录用户登录 id
                            CacheData._user_id = response.getClkid();
                            if (StringUtils.isNotBlank(yzm)) {
                                propertiesThird.put("login_way", "验证码");
                            } else {
                                propertiesThird.put("login_way", "账号密码");
                            }
                            propertiesThird.put("is_login_success", true);
                            propertiesThird.put("UNIONID", response.getUnionid());
                            propertiesThird.put("_user_id", CacheData._user_id);
                            propertiesThird.put("platform_type", "Android");
                            propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                            propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                            SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        CacheData.isdwggshow = true;


                        // openId and memberInfo are overwritten on every successful login, and set
                        // to null when the reply lacks them. No value from a previously logged-in
                        // account survives.
                        if (StringUtils.isNotBlank(response.getUnionid())) {
                            CacheData.openId = response.getUnionid();
                        } else {
                            CacheData.openId = null;
                        }
                        if (response.getMemberInfo() != null) {
                            CacheData.memberInfo = response.getMemberInfo();
                        } else {
                            CacheData.memberInfo = null;
                        }
                        MyLog.i(TAG, "login----->" + t);
                        // With auto-login on, the card number is saved under CARDNO.
                        // loginMemberCard is replaced by a new card that holds only clkh, so the
                        // other fields of the card picked earlier are dropped.
                        if (SharedPreferencesUtils.getBoolean("ISAUTOLOGIN")) {
                            SharedPreferencesUtils.put("CARDNO", request.getClkh());
                            MemberCard card = new MemberCard();
                            card.setClkh(request.getClkh());
                            CacheB2GData.loginMemberCard = card;
                        }
                        //保存登录信息
                        response.setHylx("E");//会员类型
                        SharedPreferencesUtils.put("APPTRAVELTYPE", apptraveltype);//目前的预订类型
                        // Must come after hylx is set to E and APPTRAVELTYPE is stored.
                        // refreshOrSaveHyxx persists this same response object and then queues the
                        // follow-up parameter queries.
                        refreshOrSaveHyxx(response, context, request);

                        // The callback gets true at once when dlfs is "1" or the password passes
                        // CheckColumn.checkStrictPassWord. Otherwise a weak password with no
                        // stored LOGINWXOPENID_B2G opens a change-password prompt: Cancel reports
                        // false, and Change opens AccountModifyActivity with no callback at all.
                        // If that key is stored, true is reported.
                        if ("1".equals(request.getDlfs())) {
                            if (callback != null) {
                                callback.execut(true);
                            }
                        } else if (CheckColumn.checkStrictPassWord(request.getPassward())) {
                            if (callback != null) {
                                callback.execut(true);
                            }
                        } else {
                            if (StringUtils.isBlank(SharedPreferencesUtils.get("LOGINWXOPENID_B2G"))) {
                                final CustomDialog dialog = new CustomDialog(context);
                                dialog.setMessage("您的密码过于简单，请修改密码");
                                dialog.setLeftButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                        if (callback != null) {
                                            callback.execut(false);
                                        }
                                    }
                                });
                                dialog.setRightButton("修改密码", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        Intent intent = new Intent(context, AccountModifyActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                        // Only WelcomeActivity is finished after opening the
                                        // account screen. Any other caller stays on the back stack
                                        // under it.
                                        if (context instanceof WelcomeActivity) {
                                            context.finish();
                                        }
                                    }
                                });
                                dialog.showDialog();
                            } else {
                                if (callback != null) {
                                    callback.execut(true);
                                }
                            }
                        }

                        // Binds later analytics events to clkid. It runs after the callback branch
                        // above, so it also runs while the weak-password dialog is still open.
                        SensorsDataAPI.sharedInstance().login(response.getClkid());

                        //神策统计属性
                        try {

                            // Builds the profile properties. Each of the three flags is true only
                            // for the exact string "1". The first document in zjjh whose type maps
                            // to 身份证 or 护照 supplies Document_type and Identification_Number, and
                            // the loop stops there. A JSONException is printed and the profile is
                            // not sent.
                            JSONObject propertiesSet = new JSONObject();
                            propertiesSet.put("enterprise", response.getGsjc());
                            if ("1".equals(response.getClbz())) {
                                propertiesSet.put("Open_agreement_arrears", true);
                            } else {
                                propertiesSet.put("Open_agreement_arrears", false);
                            }
                            if ("1".equals(response.getSfydr())) {
                                propertiesSet.put("Booker_or_not", true);
                            } else {
                                propertiesSet.put("Booker_or_not", false);
                            }
                            if ("1".equals(response.getWlryd())) {
                                propertiesSet.put("Reservation_of_outsiders", true);
                            } else {
                                propertiesSet.put("Reservation_of_outsiders", false);
                            }
                            propertiesSet.put("Employee_ID", response.getYggh());
                            propertiesSet.put("employees_name", response.getXm());
                            propertiesSet.put("phone_number", response.getSjh());


                            if (response.getZjjh() != null && response.getZjjh().size() > 0) {
                                for (ZJDX zjdx : response.getZjjh()) {
                                    if ("1003401".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "身份证");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    } else if ("1003402".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "护照");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    }
                                }
                            }

                            propertiesSet.put("date_of_birth", response.getCsrq());
                            propertiesSet.put("gender", response.getXb());
                            propertiesSet.put("Staff_rank", response.getYgzj());
                            SensorsDataAPI.sharedInstance(context).profileSet(propertiesSet);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else {
                        // A rejected login is tracked and shown only when the caller is
                        // B2GEntryActivity. The callback gets false for every caller.
                        if ((context instanceof B2GEntryActivity)) {

                            try {

                                JSONObject propertiesThird = new JSONObject();
                                if (StringUtils.isNotBlank(yzm)) {
                                    propertiesThird.put("login_way", "验证码");
                                } else {
                                    propertiesThird.put("login_way", "账号密码");
                                }
                                propertiesThird.put("is_login_success", false);
                                propertiesThird.put("login_fail_reason",  response.getRtp());
                                propertiesThird.put("platform_type", "Android");
                                propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                                propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                                SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            B2GEntryActivity.getB2Act().setErrTost(response.getRtp(), false);
                        }
                        if (callback != null) {
                            callback.execut(false);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                    // On a network failure the callback gets false first, and the analytics event
                    // is built afterwards.
                    if (callback != null) {
                        callback.execut(false);
                    }

                    try {
                        JSONObject propertiesThird = new JSONObject();
                        if (StringUtils.isNotBlank(yzm)) {
                            propertiesThird.put("login_way", "验证码");
                        } else {
                            propertiesThird.put("login_way", "账号密码");
                        }
                        propertiesThird.put("is_login_success", false);
                        propertiesThird.put("login_fail_reason",  s);
                        propertiesThird.put("platform_type", "Android");
                        propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                        propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Receives the full card list when getLoginMember finds several cards and SamePerson is not
     * "1". The receiver picks one, sets its clkh and calls login.
     */
    public interface LoginMemberCallBack {
        public void callBack(List<MemberCard> list);
    }

    /**
     * @param context
     * @param response
     * @desc:保存信息
     */
    public static void refreshOrSaveHyxx(LoginResponse response, Activity context, MemberLoginRequest request) {
        // The head image is saved under the B2G name key, and this response object is persisted as
        // MEMBERINFO_B2G. The caller must set hylx and any other fields before the call, because
        // the object is stored as it stands.
        SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2G"));//保存个人头像
        SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
        CacheLoginMemberInfo.setVipMember(response);
        // The member is marked logged in before the first-login screen opens and before the queued
        // queries run. Those queries rely on the login state set here.
        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, context);
        // When sfscdl is "1", UpdatePassWordActivity opens with apptype B2G and MODEL 2. The setup
        // queries below still run.
        if ("1".equals(response.getSfscdl())) {//首次登录
            Intent intent = new Intent(context, UpdatePassWordActivity.class);
            intent.putExtra("apptype", "B2G");
            intent.putExtra("MODEL", 2);
            context.startActivity(intent);
        }

        // The setup requests go to a Handler on the calling thread's looper, so they start only
        // after the current callback returns. new Handler() needs that thread to have a looper,
        // which the UI thread running these callbacks has.
        Handler handler = new Handler();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                CacheData.isFirstStart = true;
                // request is null on the third-party path in doThirdPartyLogin, so messageControl
                // is skipped there. All the other queries run either way.
                if (request != null) {//消息控制开关查询
                    messageControl(context, request.getZcid());
                }
                TaveAndapprovalBaseDataLogic.getBaseData(context);
                // Each of these queries passes a null callback and a hidden dialog. Each writes
                // its results into static caches when its reply arrives, and nothing orders the
                // replies.
                getComPanySet(context, false, null);//查询配置信息
                getMemberAccountInfo(context, null);
                getParas(context, null);//获取后台账号参数
                getBranchControlParam(context, null);//获取后台机票预定参数
                getPersonalControlParam(context, null);//获取后台个人中心参数
                FlightCommonLogic.getFlightBookControlResponse(context, null);
                IndexLogic.getParaComps(context, VeApplication.getAppTravelType());
            }
        }, 300);
    }

    /**
     * wxdoLogin calls this with the parsed LoginResponse on success and on rejection, and with
     * null on a network failure. The receiver must handle all three cases.
     */
    public interface WxLoginCallBack {
        public void execut(LoginResponse response);
    }

    /**
     * @param context
     * @desc:设备注册
     */
    public static void equipmentRegistration(final Context context, final ResultImpl impl) {
        // Registers the device with an empty BaseRequest. On success the returned LoginResponse is
        // treated as a logged-in B2C member. impl is called without a null check on every outcome,
        // so callers must pass one.
        BaseRequest request = new BaseRequest();
        ProgressDialog pd = new ProgressDialog(context, true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.equipmentRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                if (response.isSuccess()) {

                    //保存登录信息
                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");//目前的预订类型（C端）
                    CacheLoginMemberInfo.setVipMember(response);
                    // context is cast to Activity here, so callers must pass an Activity even
                    // though the parameter type is Context.
                    CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, (Activity) context);
                    SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2G"));//保存个人头像
                    // Closes any open MemberCentSystemToolsActivity before success is reported, so
                    // the caller's onResult(true) runs after that screen is gone.
                    VeApplication.clean_acitivitys(MemberCentSystemToolsActivity.class);
                    impl.onResult(true);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                    impl.onResult(false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                impl.onResult(false);
            }
        });


    }

    /**
     * @param context
     * @desc:获取可用模块
     */
    private static void getAvailableProducts(final Context context) {
        // Queries the enabled product modules and rebuilds CacheData.cpbh from the reply. A
        // failure or rejection leaves the cache unchanged.
        BaseRequest request = new BaseRequest();
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                GetAvailableProductsResponse response = PraseUtils.parseJson(t, GetAvailableProductsResponse.class);
                if (response.isSuccess()) {
                    String cpbh = "";
                    if (response.getCpjh() != null) {
                        cpbh = getOpenProductNumber(response.getCpjh());
                    }
                    // A non-blank top-level cpbh wins and gets the prefix 0100,0200,. Otherwise
                    // the joined cpjh list is used, or an empty string when cpjh is null. Example:
                    // cpbh 0300 gives 0100,0200,0300. IndexCache then refreshes its module state
                    // from the new value.
                    CacheData.cpbh = (StringUtils.isNotBlank(response.getCpbh()) ? ("0100,0200,") + response.getCpbh() : cpbh);
                    IndexCache.refreshModelState();
                }

                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

            }
        });
    }

    /***
     * 功能描述 :从List 中拼接成需要的字符串形式 , 取出 cpbh
     */
    private static String getOpenProductNumber(ArrayList<OpenProductInfo> list) {

        // Joins each item's cpbh with commas and no trailing comma. Example: items A, B, C give
        // A,B,C. An empty list gives an empty string, and a null cpbh is appended as the text null
        // by StringBuffer.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getCpbh());
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * @param context
     * @desc:获取后台账号参数
     */
    public static void getBranchControlParam(final Context context, final LoginCallBack callBack) {
        // Asks only for parameters 990018 and 990019, with count 100. Non-blank values are copied
        // into CacheB2GData, and any parameter missing from the reply keeps its earlier cached
        // value.
        ParasRequest request = new ParasRequest();
        request.setCount(100);
        request.setCsbh("990018,990019");
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getBranchControlParam(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                // A blank reply calls no callback at all. A null parse or a rejected reply reports
                // false, and a network failure reports false as well.
                if (StringUtils.isNotBlank(t)) {
                    ParasResponse response = PraseUtils.parseJson(t, ParasResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            List<Pme> parame = response.getCsjh();
                            if (parame != null && parame.size() > 0) {
                                for (Pme pme : parame) {
                                    // 990018 stores csz1 as the password encryption mode. A blank
                                    // csz1 leaves the current mode in place.
                                    if ("990018".equals(pme.getCsbh())) {//密码加密方式
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setMmjmfs(pme.getCsz1());
                                        }
                                    }

                                    // 990019 carries two values: csz1 is the minimum and csz2 the
                                    // maximum employee password length. Each is stored only when
                                    // non-blank.
                                    if ("990019".equals(pme.getCsbh())) {//员工密码长度
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setYgmmcd_min(pme.getCsz1());
                                        }
                                        if (StringUtils.isNotBlank(pme.getCsz2())) {
                                            CacheB2GData.setYgmmcd_max(pme.getCsz2());
                                        }
                                    }
                                }
                            }
                            // true is reported after the loop, even when csjh is null or empty and
                            // nothing was cached.
                            if (callBack != null) {
                                callBack.execut(true);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.execut(false);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.execut(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                if (callBack != null) {
                    callBack.execut(false);
                }
            }
        });
    }

    /**
     * @param context
     * @desc:获取后台个人中心参数
     */
    public static void getPersonalControlParam(final Context context, final LoginCallBack callBack) {
        // Same pattern as getBranchControlParam, for three personal-centre switches, with count
        // 1000. A blank reply calls no callback, and each switch is replaced only by a non-blank
        // csz1.
        ParasRequest request = new ParasRequest();
        request.setCount(1000);
        request.setCsbh("990022,990023,990024");
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getPersonalControlParam(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                if (StringUtils.isNotBlank(t)) {
                    ParasResponse response = PraseUtils.parseJson(t, ParasResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            List<Pme> parame = response.getCsjh();
                            if (parame != null && parame.size() > 0) {
                                for (Pme pme : parame) {
                                    if ("990022".equals(pme.getCsbh())) {//是否可以修改联系方式
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setIsCanUpdateContactInfo(pme.getCsz1());
                                        }
                                    }
                                    if ("990023".equals(pme.getCsbh())) {//是否加密身份证和手机号
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setIsjiamshwoIDandPhone(pme.getCsz1());
                                        }
                                    }
                                    if ("990024".equals(pme.getCsbh())) {//是否加密手机号
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setIsjiamshwoPhone(pme.getCsz1());
                                        }
                                    }
                                }
                            }
                            if (callBack != null) {
                                callBack.execut(true);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.execut(false);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.execut(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                if (callBack != null) {
                    callBack.execut(false);
                }
            }
        });
    }

    /**
     * @param context
     * @desc:查询后台非账号参数
     */
    public static void getParas(final Context context, final LoginCallBack callBack) {
        String compId = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        // No csbh list is set on this request. The loop below applies only the codes it recognises
        // and ignores every other entry in the reply.
        ParasRequest request = new ParasRequest();
        request.setCount(100);
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getParas(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                if (StringUtils.isNotBlank(t)) {
                    ParasResponse response = PraseUtils.parseJson(t, ParasResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            List<Pme> parame = response.getCsjh();
                            if (parame != null && parame.size() > 0) {
                                // Each known code copies csz1 into its CacheB2GData setter only
                                // when csz1 is non-blank, so a blank value keeps the earlier
                                // setting. The if blocks are independent, and one entry is tested
                                // against every code.
                                for (Pme pme : parame) {
                                    if ("990016".equals(pme.getCsbh())) {// 出差确认开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setTravelConfirm(pme.getCsz1());
                                        }
                                    }
                                    if ("990020".equals(pme.getCsbh())) {// 是否可选外部人员预订
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setIsCanChooseExternalPerson(pme.getCsz1());
                                        }
                                    }
                                    if ("1001".equals(pme.getCsbh())) {//机票需要审批开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setFlightApprove(pme.getCsz1());
                                        }
                                    }
                                    if ("1002".equals(pme.getCsbh())) {//机票退票需要审批开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setFlightrefundorder(pme.getCsz1());
                                        }
                                    }
                                    if ("1003".equals(pme.getCsbh())) {//机票改签需要审批开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setFlightendorseorder(pme.getCsz1());
                                        }
                                    }
                                    if ("1004".equals(pme.getCsbh())) {//是否展示优惠价格
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setFlightyouhuiprice(pme.getCsz1());
                                        }
                                    }
                                    if ("1005".equals(pme.getCsbh())) {//酒店需要审批开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setHotelapprove(pme.getCsz1());
                                        }
                                    }
                                    if ("1006".equals(pme.getCsbh())) {//火车票需要审批开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setTrainapprove(pme.getCsz1());
                                        }
                                    }
                                    if ("1007".equals(pme.getCsbh())) {//是否先申请再订票
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setTravelapproveswitch(pme.getCsz1());
                                        }
                                    }
                                    if ("1010".equals(pme.getCsbh())) {//出差申请开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setTravelSwitch(pme.getCsz1());
                                        }
                                    }
                                    if ("1012".equals(pme.getCsbh())) {//差旅标准开关
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setTravelstandard(pme.getCsz1());
                                        }
                                    }
                                    // 1020 and 1022 store csz1 as is into the address-choice and
                                    // insurance switches, with the same blank guard as the codes
                                    // above.
                                    if ("1020".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setIsOpenAddressChoose(pme.getCsz1());
                                        }
                                    }
                                    if ("1022".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setInsuranceisopen(pme.getCsz1());
                                        }
                                    }

                                    if ("2007".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            CacheB2GData.setServiceType(pme.getCsz1());
                                        }
                                    }

                                    // Codes 1051, 1052, 1049 and 1050 set IndexCache module
                                    // switches. Each switch is on only for the exact value "1",
                                    // any other non-blank value turns it off, and a blank value
                                    // leaves it unchanged.
                                    if ("1051".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            if ("1".equals(pme.getCsz1())) {
                                                IndexCache.setIsOpenHotel(true);
                                            } else {
                                                IndexCache.setIsOpenHotel(false);
                                            }
                                        }
                                    }
                                    if ("1052".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            if ("1".equals(pme.getCsz1())) {
                                                IndexCache.setIsOpenTrain(true);
                                            } else {
                                                IndexCache.setIsOpenTrain(false);
                                            }
                                        }
                                    }

                                    if ("1049".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            if ("1".equals(pme.getCsz1())) {
                                                IndexCache.isOpenCheckIn = true;
                                            } else {
                                                IndexCache.isOpenCheckIn = false;
                                            }
                                        }
                                    }

                                    if ("1050".equals(pme.getCsbh())) {
                                        if (StringUtils.isNotBlank(pme.getCsz1())) {
                                            if ("1".equals(pme.getCsz1())) {
                                                IndexCache.isOpenFlightDynamic = true;
                                            } else {
                                                IndexCache.isOpenFlightDynamic = false;
                                            }
                                        }
                                    }

                                    // 1015 stores csz1 as the insurance count and csz2 as the
                                    // insurance type, both parsed with Integer.parseInt.
                                    if ("1015".equals(pme.getCsbh())) {
                                        CacheB2GData.setInsurancecount(Integer.parseInt(pme.getCsz1()));
                                        CacheB2GData.setInsurancetype(Integer.parseInt(pme.getCsz2()));
                                    }
                                    // 990014 is stored without a blank check, so an empty csz1
                                    // replaces the earlier value.
                                    if ("990014".equals(pme.getCsbh())) {//是否需要短信验证后付款
                                        CacheB2GData.setNeedMeeeageVialdPay(pme.getCsz1());
                                    }

                                }
                            }
                            // true is reported once the whole list has been applied, including
                            // when csjh was null or empty.
                            if (callBack != null) {
                                callBack.execut(true);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.execut(false);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.execut(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                if (callBack != null) {
                    callBack.execut(false);
                }
            }
        });
    }


    /**
     * @param context
     * @param cards
     * @desc:选择公司后用对应差旅卡号登录
     */
    public static void modifyIdsDialog(final Activity context, final List<MemberCard> cards, final boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback) {
        // The labels are taken from each card's zgsmc in list order, so a row's position in the
        // dialog is the card's index in cards.
        String[] items = new String[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            items[i] = cards.get(i).getZgsmc();
        }
        DialogUtil.showLoginDialog(context, items, new DialogUtil.OnItemClickInterface() {

            @Override
            public void select(int position, Dialog dialog) {
                // A selected row caches that card, writes its clkh into the shared request and
                // starts login with the original callback. Cancel only closes the dialog and calls
                // no callback.
                CacheB2GData.loginMemberCard = cards.get(position);
                request.setClkh(cards.get(position).getClkh());
                login(context, isShow, request, apptraveltype, callback);
                dialog.dismiss();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * @param code
     * @return 权限名称
     */
    public static String formact_qx(String code) {
        // Maps codes 1, 3, 5 and 9 to their rank names. A blank code or any other code falls back
        // to the employee-level name, so the result is never empty.
        if (StringUtils.isNotBlank(code)) {
            if (code.equals("1")) {
                return "员工级";
            } else if (code.equals("3")) {
                return "主任级";
            } else if (code.equals("5")) {
                return "经理级";
            } else if (code.equals("9")) {
                return "超级管理员";
            }
        }
        return "员工级";
    }

    /**
     * 根据code将code值转换成职级名称
     *
     * @param code
     * @param list
     * @return
     */
    public static String formactBrankNameByCode(String code, ArrayList<Rank> list) {
        // Returns the zjmc of the first non-null Rank whose zjbh equals code. A blank code, an
        // empty or null list, or no match falls back to formact_qx. Example: code 5 absent from
        // the list gives 经理级.
        if (StringUtils.isNotBlank(code)) {
            if (list != null && !list.isEmpty()) {
                for (Rank rank : list) {
                    if (rank != null && code.equals(rank.getZjbh())) {
                        return rank.getZjmc();
                    }
                }
            }
        }
        return formact_qx(code);
    }

    /**
     * @param name
     * @return 权限代码
     */
    public static String formact_code(String name) {
        // Accepts the names 个人级, 主任级, 经理级 and 超级管理员, and returns 1, 3, 5 or 9 as strings. Blank or
        // any other input gives an empty string.
        if (StringUtils.isNotBlank(name)) {
            if (name.equals("个人级")) {
                return "" + 1;
            } else if (name.equals("主任级")) {
                return "" + 3;
            } else if (name.equals("经理级")) {
                return "" + 5;
            } else if (name.equals("超级管理员")) {
                return "" + 9;
            }
        }
        return "";
    }

    /**
     * @param code
     * @return
     */
    public static String format_co(String code) {
        // Only code 1 maps to the whole-company label. Blank or any other code gives an empty
        // string. format_str below does the reverse.
        if (StringUtils.isNotBlank(code)) {
            if (code.equals("1")) {
                return "全公司";
            }
        }
        return "";
    }

    /**
     * @param name
     * @return
     */
    public static String format_str(String name) {
        // Only the whole-company label maps back to 1. Any other name gives an empty string.
        if (StringUtils.isNotBlank(name)) {
            if (name.equals("全公司")) {
                return "" + 1;
            }
        }
        return "";
    }

    /**
     * Industry-type codes for a spinner. Index 0 is an empty code that goes with the placeholder
     * label.
     */
    public static String[] hangyeleixincode = new String[]{
            "", "10054", "1005401", "1005402", "1005403", "1005404"};
    public static String[] hangyeleixinValue = new String[]{"----请选着----", "计算机", "教育培训",
            "房地产业", "金融业"};
    /**
     * Scale codes equal their labels, except index 0, where an empty code goes with the
     * placeholder.
     */
    public static String[] hangyeguimocode = new String[]{"", "1-49", "50-199",
            "200-500", "500人以上"};
    public static String[] hangyeguimoValue = new String[]{"----请选择----", "1-49",
            "50-199", "200-500", "500人以上"};

    /**
     * Card labels pair with cardCodeItems by index: 身份证 with NI, 护照 with P, 其他 with ID.
     */
    public static String[] cardValueItems = {"身份证", "护照", "其他"};
    public static String[] cardCodeItems = {"NI", "P", "ID"};

    /**
     * Sex labels pair with sexCodeItems by index: 男 with M, 女 with F.
     */
    public static String[] sexValueItems = {"男", "女"};
    public static String[] sexCodeItems = {"M", "F"};
    /**
     * Static, so the card type last chosen in any showLoginDialog stays preselected the next time
     * the card-type picker opens.
     */
    private static int cardTypePos = 0;//所选证件类型

    /**
     * @param context
     * @param items
     * @return
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity context,
                                                           String[] items) {
        // Uses the spinner_text layout. getHotelSpinnerAdatper below differs only in using
        // spinner_hotel.
        return get_spinner_adatper(context, items, R.layout.spinner_text);
    }

    /**
     * @param context
     * @param items
     * @return
     */
    public static ArrayAdapter<String> getHotelSpinnerAdatper(Activity context,
                                                              String[] items) {
        return get_spinner_adatper(context, items, R.layout.spinner_hotel);
    }

    /**
     * 获得spinner 样式
     *
     * @param context
     * @param items
     * @param layout
     * @return
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity context,
                                                           final String[] items, int layout) {

        // The closed spinner uses the given layout, and the dropdown always uses the platform's
        // simple_spinner_dropdown_item.
        ArrayAdapter<String> adatter = new ArrayAdapter<String>(context,
                layout, items);
        adatter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adatter;
    }


    //查询公司配置信息
    public static void getComPanySet(Context context, boolean isShow, final ResultImpl impl) {
        BaseRequest request = new BaseRequest();
        ProgressDialog pd = new ProgressDialog(context, isShow);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getCompanySet(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                // On success the whole CompanySetResponse is cached in CacheB2GData. impl may be
                // null and gets true, or false on rejection or network failure.
                CompanySetResponse response = PraseUtils.parseJson(t, CompanySetResponse.class);
                if (response.isSuccess()) {
                    CacheB2GData.setSetresponse(response);
                    if (impl != null) {
                        impl.onResult(true);
                    }
                } else {
                    if (impl != null) {
                        impl.onResult(false);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                if (impl != null) {
                    impl.onResult(false);
                }
            }
        });
    }

    /**
     * @param context
     * @param intent
     * @param requestCode
     * @desc:校验登录
     */
    public static boolean checkLoginAndJump(Activity context, Class intent, int requestCode) {
        // A logged-in member whose zt is "0" is blocked: the phone-verification dialog opens, with
        // the target class passed for all three class arguments, and false is returned. A member
        // who is not logged in gets the B2C or B2G entry screen, chosen by travel type, for a
        // result with requestCode.
        if (CacheLoginMemberInfo.isLogin()) {//如果登录
            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {//冻结一切操作
                showLoginDialog(context, intent, intent, intent);
                return false;
            } else {
                return true;
            }
        } else {//如果没登录
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                context.startActivityForResult(new Intent(context, B2CEntryActivity.class), requestCode);
            } else {
                context.startActivityForResult(new Intent(context, B2GEntryActivity.class), requestCode);
            }
            return false;
        }
    }

    /**
     * @param context
     * @param intent
     * @param requestCode
     * @desc:校验登录
     */
    public static boolean checkLogin(Activity context, Class intent, int requestCode) {
        // Same as checkLoginAndJump but without the zt check, so a logged-in member always gets
        // true, frozen or not.
        if (CacheLoginMemberInfo.isLogin()) {//如果登录
            return true;
        } else {//如果没登录
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                context.startActivityForResult(new Intent(context, B2CEntryActivity.class), requestCode);
            } else {
                context.startActivityForResult(new Intent(context, B2GEntryActivity.class), requestCode);
            }
            return false;
        }
    }


    /**
     * Result channel for login and the parameter queries: true on success, false on rejection or
     * failure. A blank reply to a parameter query calls it not at all.
     */
    public interface LoginCallBack {
        public void execut(boolean b);
    }

    /**
     * @desc:检查是否有新版本apk
     */
    public static void getUpApkData(Context context, boolean isShow, final RequestCallBack callBack) {
        // The query string is built by plain concatenation. The version name ends with
        // &czxtbb=Android, so cxbb is followed by one more parameter. Example: version 3.2 gives
        // cxbb=3.2&czxtbb=Android at the end of the URL.
        String vdmszgs = SharedPreferencesUtils.get("VDMS_COMPID");
        //合并版本信息
        String versionName = AppInfoUtils.getInfo().getVersionName() + "&czxtbb=Android";
        String url = "http://app.update.example:8080/customer/download/checkVersion?"
                + "vdmszgs=" + vdmszgs + "&ptid=0000301&tjlx=2&fwjx=HTC&wllx=1&cxbb=" + versionName;
        RequestParams params = new RequestParams(url);
        MyLog.i(TAG, TAG + "getUpApkData 请求参数 params-->" + params);

        ProgressDialog pd = new ProgressDialog(context, isShow);
        pd.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                // The update info is read from the result field of the reply. A JSON or Gson parse
                // error is printed and leaves updateInfo null, so nothing is queued.
                UpdateInfo updateInfo = null;
                try {
                    JSONObject infoString = new JSONObject(t);
                    Gson gson = new Gson();
                    updateInfo = gson.fromJson(infoString.getString("result"), UpdateInfo.class);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only sts "1" queues an update. Its download URL is built here from VDMS_COMPID
                // and is not taken from the reply. The callback gets true even when nothing was
                // queued or parsing failed.
                if (updateInfo != null && "1".equals(updateInfo.getSts())) {
                    String url = "http://app.update.example:8080/customer/download/downloadApp?"
                            + "vdmszgs=" + SharedPreferencesUtils.get("VDMS_COMPID") + "&ptid=0000301";
                    updateInfo.setUrl(url);
                    MyLog.i(TAG, "url-->" + url);
                    CacheLoginMemberInfo.updateInfolist.add(updateInfo);
                }
                if (callBack != null) {
                    callBack.execut(true);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
            }
        });
    }

    /**
     * 查询最新的app版本
     */
    public static void getUpApkDataNew(final Context context, boolean isShow, final RequestCallBack callBack) {

        // Compares the server's version_code with the local one from
        // CommonUtils.getCurrentVersion. The update is queued only when the server's is strictly
        // greater. Example: server 42 and local 41 queue it; 41 and 41 do not.
        String url = "http://tmc.airline.example/openapi/app/latestAppVersion";

        RequestParams params = new RequestParams(url);
        MyLog.i(TAG, TAG + "getUpApkDataNew 请求参数 params-->" + params + "--- url-->" + url);

        ProgressDialog pd = new ProgressDialog(context, isShow);
        pd.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                MyLog.i(TAG, "getUpApkDataNew 返回json-->" + t);
                UpdateInfoBean updateInfoBean = null;
                try {
                    updateInfoBean = new Gson().fromJson(t, UpdateInfoBean.class);
                    // Only success 1 is compared. Any other value skips the check, and the
                    // callback still gets true.
                    if (updateInfoBean.getSuccess() == 1) {//返回1为数据无异常

                        //对比本地版本
                        UpdateInfoBean.UpdateInfo uf = updateInfoBean.getData();
                        int version_code_new = uf.getVersion_code();
                        int version_code_old = CommonUtils.getCurrentVersion(context);

                        MyLog.i(TAG, "app上目前版本 version_code_old -->" + version_code_old);

                        if (version_code_new > version_code_old) {//app升级
                            uf.setUrl(uf.getUrl() + "");
                            CacheLoginMemberInfo.updateInfolistnew.add(uf);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Reached after both a parsed reply and a caught JsonSyntaxException, so callers
                // learn only that the check finished.
                if (callBack != null) {
                    callBack.execut(true);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
            }
        });

    }

    /**
     * Also passed to BaseActivity.checkSdCardPermission by the update dialogs, where true means
     * storage permission was granted.
     */
    public interface RequestCallBack {
        public void execut(boolean b);
    }

    /**
     * @param updateInfo
     * @param context
     * @desc:加载更新
     */
    public static void setDialog(final UpdateInfo updateInfo, final BaseActivity context) {
        // Nothing is shown when the activity is null or finishing.
        if (context != null && !context.isFinishing()) {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.apk_download);
            dialog.setTitle("软件更新");
            // The dialog cannot be cancelled with the back key. It closes only through determineB,
            // and it stays open while a download runs.
            dialog.setCancelable(false);
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attrs);

            TextView versionTV = (TextView) dialog.findViewById(R.id.version);
            final TextView contentTV = (TextView) dialog.findViewById(R.id.content);
            TextView titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
            final Button cancelB = (Button) dialog.findViewById(R.id.button1);
            final Button determineB = (Button) dialog.findViewById(R.id.button2);
            // determineB, which dismisses the dialog and clears the pending update list, is hidden
            // when qzgx is "1". The download button is then the only way forward.
            SetViewUtils.setVisible(determineB, !"1".equals(updateInfo.getQzgx()));
            final ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.progressbar);

            // Without gxsm the default prompt goes into the title view, and the content view keeps
            // its layout text.
            if (StringUtils.isBlank(updateInfo.getGxsm())) {
                titleTV.setText("检测到有新的程序版本，建议立即更新使用。");
            } else {
                contentTV.setText(updateInfo.getGxsm());
            }
            String newVersionName = StringUtils.isNotBlank(updateInfo.getBbh()) ? updateInfo.getBbh() : "";
            versionTV.setText("V" + newVersionName + " " + "建议立即更新使用");

            // The download button checks storage permission first. It then hides itself, shows the
            // progress bar, and saves the file under DBManager.DB_PATH, asking DBManager to
            // resolve that path once if it is still empty. If the path is still empty after that,
            // a no-storage toast is shown.
            cancelB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.checkSdCardPermission(new RequestCallBack() {

                        @Override
                        public void execut(boolean b) {
                            if (b) {
                                cancelB.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                String dbPath = DBManager.DB_PATH;
                                if (TextUtils.isEmpty(dbPath)) {
                                    DBManager.getInstence().checkDbPath();
                                    dbPath = DBManager.DB_PATH;
                                }
                                if (!TextUtils.isEmpty(dbPath)) {
                                    File file = new File(dbPath);
                                    download(context, updateInfo.getUrl(), updateInfo.getBbh(), file, 1, pb);
                                } else {
                                    ToastUtils.Toast_default("未检测到内存卡");
                                }
                            } else {
                                ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
                            }
                        }
                    });
                }
            });


            determineB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    CacheLoginMemberInfo.updateInfolist.clear();
                }
            });

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is 4/5 of the screen width. Example: a 1080 px wide screen gives 864 px.
            lp.width = ScreenUtils.getScreenWidth(context) * 4 / 5;//宽度设置为屏幕的4/5

            contentTV.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The content is measured with UNSPECIFIED specs before layout. If it is taller than
            // half the screen width, the dialog height is fixed at 350 dp. Otherwise the height
            // keeps its default.
            if (contentTV.getMeasuredHeight() > ScreenUtils.getScreenWidth(context) / 2) {
                lp.height = ScreenUtils.dip2px(context, 350);
            }
            dialog.getWindow().setAttributes(lp);

            dialog.show();
        }
    }

    /**
     * @param context
     * @desc:加载更新
     */
    public static void setDialogNew(final UpdateInfoBean.UpdateInfo updateInfo, final BaseActivity context) {
        // Same dialog as setDialog, built for UpdateInfoBean.UpdateInfo. There is no forced-update
        // flag, so determineB is always visible.
        if (context != null && !context.isFinishing()) {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.apk_download);
            dialog.setTitle("软件更新");
            dialog.setCancelable(false);
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attrs);

            TextView versionTV = (TextView) dialog.findViewById(R.id.version);
            final TextView contentTV = (TextView) dialog.findViewById(R.id.content);
            TextView titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
            final Button cancelB = (Button) dialog.findViewById(R.id.button1);
            final Button determineB = (Button) dialog.findViewById(R.id.button2);
            final ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.progressbar);

            if (StringUtils.isBlank(updateInfo.getUpdate_desc())) {
                titleTV.setText("检测到有新的程序版本，建议立即更新使用。");
            } else {
                contentTV.setText(updateInfo.getUpdate_desc());
            }
            // The version line reads from version_name, and a blank name leaves only the V prefix
            // and the prompt.
            String newVersionName = StringUtils.isNotBlank(updateInfo.getVersion_name()) ? updateInfo.getVersion_name() : "";
            versionTV.setText("新版本：" + "V" + newVersionName + " " + "建议立即更新使用");

            cancelB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission, path and download steps as setDialog. The version name
                    // becomes part of the saved file name.
                    context.checkSdCardPermission(new RequestCallBack() {

                        @Override
                        public void execut(boolean b) {
                            if (b) {
                                cancelB.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                String dbPath = DBManager.DB_PATH;
                                if (TextUtils.isEmpty(dbPath)) {
                                    DBManager.getInstence().checkDbPath();
                                    dbPath = DBManager.DB_PATH;
                                }
                                if (!TextUtils.isEmpty(dbPath)) {
                                    File file = new File(dbPath);
                                    download(context, updateInfo.getUrl(), updateInfo.getVersion_name(), file, 1, pb);
                                } else {
                                    ToastUtils.Toast_default("未检测到内存卡");
                                }
                            } else {
                                ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
                            }
                        }
                    });
                }
            });


            determineB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    CacheLoginMemberInfo.updateInfolist.clear();
                }
            });

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ScreenUtils.getScreenWidth(context) * 4 / 5;//宽度设置为屏幕的4/5

            contentTV.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (contentTV.getMeasuredHeight() > ScreenUtils.getScreenWidth(context) / 2) {
                lp.height = ScreenUtils.dip2px(context, 350);
            }
            dialog.getWindow().setAttributes(lp);

            dialog.show();
        }
    }

    private static void download(final Activity context, final String url, final String ss, File file, final int flag, final ProgressBar pb) {
        // Auto-resume lets xUtils continue from a partial file left by an earlier interrupted
        // download to the same path.
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);//如果下载中断，会尝试读取上次的余留文件
        String SaveFilePath = file.getAbsolutePath();
        // The file name is the lower-cased COMPID, an underscore, the version and .apk. Example:
        // COMPID ABC and version 2.1 save as abc_2.1.apk in the chosen directory.
        String lowerCase = SharedPreferencesUtils.get("COMPID").toLowerCase();
        SaveFilePath = new File(SaveFilePath, lowerCase + "_" + ss + ".apk").getAbsolutePath();
        params.setSaveFilePath(SaveFilePath);//保存文件的路径
        x.http().post(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {//成功手机上的路径
                LogUtils.e("下载成功");
                // The pending update list is cleared before the signature check, so a rejected
                // package also drops the queued update.
                CacheLoginMemberInfo.updateInfolist.clear();
                // Only a package that isSignedAsCurrentApp accepts is handed to the installer. Any
                // other file is deleted, and a toast asks the user to download again.
                if (isSignedAsCurrentApp(context, result)) {
                    installApk(context, result);
                } else {
                    result.delete();
                    ToastUtils.Toast_default("安装包校验失败，请重新下载");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                pb.setVisibility(View.GONE);
                // Error recovery: the progress bar is hidden, and button1 in the dialog's root
                // view, the download button hidden when the download began, is shown again so the
                // user can retry.
                View retry = pb.getRootView().findViewById(R.id.button1);
                if (retry != null) {
                    retry.setVisibility(View.VISIBLE);
                }
                ToastUtils.Toast_default("下载失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                // Progress runs on a 0–100 scale. onLoading turns bytes into a percent; example:
                // 2,500,000 of 10,000,000 bytes gives 25.
                pb.setMax(100);
                LogUtils.e("开始下载。。。");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //更新界面UI
                int progress = (int) (current * 100 / total);
                pb.setProgress(progress);
                LogUtils.e("下载进度" + progress);
            }
        });
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private static boolean isSignedAsCurrentApp(Context context, File apk) {
        // Accepts the file only when it parses as a package with at least one signature, carries
        // the running app's package name, and has a signature array equal, element by element and
        // in order, to the installed app's. A missing file, a missing piece or
        // NameNotFoundException all return false.
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装应用
     *
     * @param context
     * @param result
     */
    private static void installApk(Activity context, File result) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, a content URI from FileProvider is needed. The authority is the app's
        // package name, which must match the provider declared in the manifest, and the URI grant
        // lets the installer read the file. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, AppInfoUtils.getAppInfo().getPackageName(), result);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 获取账户信息
     *
     * @param context
     * @param callback
     */
    public static void getMemberAccountInfo(final Context context,
                                            final MemberCountInfoCallBack callback) {
        BaseRequest request = new BaseRequest();
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        // Runs with a hidden dialog. A network failure calls no callback, so callers waiting on it
        // get no result in that case.
        pd.startNetWork(requestForJson.getMemberAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                GetMemberAccountInfo response = PraseUtils.parseJson(t, GetMemberAccountInfo.class);
                if (response.isSuccess()) {
                    // The account info is kept in two places: in SharedPreferences under
                    // MEMBERACCOUNTINFO, and in CacheB2GData for the current session.
                    SharedPreferencesUtils.putObject(PropertiesUtil.MEMBERACCOUNTINFO, response);
                    CacheB2GData.setMemberAccountInfo(response);
                    if (callback != null) {
                        callback.execut(true, response);
                    }
                } else {
                    if (callback != null) {
                        callback.execut(false, response);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

            }
        });
    }

    public static void doLogin(final MemberLoginRequest request, final int loginType, final Activity context, final String apptraveltype, final LoginCallBack callback) {

        // A null request does nothing, and the callback is never called. loginType 5 keeps hyid
        // and clkid; any other value blanks them, as login does.
        if (request != null) {
            if (5 != loginType) {//清空固定的合约id
                request.setHyid("");
                request.setClkid("");
            }

            // Shared enterprise data is cleared before the request, so the old values are gone
            // even if this login fails.
            cleanB2gData();

            ProgressDialog pd = new ProgressDialog(context);
            RequestForJson requestForJson = new RequestForJson(apptraveltype);
            // A single memberLogin request, with no card lookup, unlike the getLoginMember and
            // login pair.
            pd.startNetWork(requestForJson.memberLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String t) {
                    LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                    if (response.isSuccess()) {
                        if (StringUtils.isNotBlank(response.getUnionid())) {
                            CacheData.openId = response.getUnionid();
                        } else {
                            CacheData.openId = null;
                        }
                        if (response.getMemberInfo() != null) {
                            CacheData.memberInfo = response.getMemberInfo();
                        } else {
                            CacheData.memberInfo = null;
                        }

                        //保存登录信息
                        SharedPreferencesUtils.put("APPTRAVELTYPE", apptraveltype);//目前的预订类型
                        // Member type, head-image key and storage key follow apptraveltype. B2C
                        // stores type P under MEMBERINFO_B2C, and B2G stores type E under
                        // MEMBERINFO_B2G. Any other value stores neither but still marks the
                        // member logged in.
                        if ("B2C".equals(apptraveltype)) {
                            response.setHylx("P");//会员类型（C端）
                            SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2C"));//保存个人头像
                            SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
                        } else if ("B2G".equals(apptraveltype)) {
                            response.setHylx("E");//会员类型
                            SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2G"));//保存个人头像
                            SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
                        }
                        CacheLoginMemberInfo.setVipMember(response);
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, context);

                        // Only three follow-up queries run here, directly and without
                        // refreshOrSaveHyxx, so the parameter caches that login fills are not
                        // refreshed on this path.
                        FlightCommonLogic.getFlightBookControlResponse(context, null);
                        IndexLogic.getParaComps(context, VeApplication.getAppTravelType());
                        messageControl(context, request.getZcid());

                        SensorsDataAPI.sharedInstance().login(response.getClkid());
                        //神策统计属性
                        try {

                            JSONObject propertiesSet = new JSONObject();
                            propertiesSet.put("enterprise", response.getGsjc());
                            if ("1".equals(response.getClbz())) {
                                propertiesSet.put("Open_agreement_arrears", true);
                            } else {
                                propertiesSet.put("Open_agreement_arrears", false);
                            }
                            if ("1".equals(response.getSfydr())) {
                                propertiesSet.put("Booker_or_not", true);
                            } else {
                                propertiesSet.put("Booker_or_not", false);
                            }
                            if ("1".equals(response.getWlryd())) {
                                propertiesSet.put("Reservation_of_outsiders", true);
                            } else {
                                propertiesSet.put("Reservation_of_outsiders", false);
                            }
                            propertiesSet.put("Employee_ID", response.getYggh());
                            propertiesSet.put("employees_name", response.getXm());
                            propertiesSet.put("phone_number", response.getSjh());


                            if (response.getZjjh() != null && response.getZjjh().size() > 0) {
                                for (ZJDX zjdx : response.getZjjh()) {
                                    if ("1003401".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "身份证");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    } else if ("1003402".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "护照");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    }
                                }
                            }

                            propertiesSet.put("date_of_birth", response.getCsrq());
                            propertiesSet.put("gender", response.getXb());
                            propertiesSet.put("Staff_rank", response.getYgzj());
                            SensorsDataAPI.sharedInstance(context).profileSet(propertiesSet);//上传用户属性

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Without a callback, the activity finishes with result code 100 and an
                        // empty intent. The screen that started it learns of the success in
                        // onActivityResult.
                        if (callback != null) {
                            callback.execut(true);
                        } else {
                            Intent intent = new Intent();
                            context.setResult(100, intent);
                            context.finish();
                        }
                    } else {
                        // On a rejected login, the callback, when given, is told false.
                        if (callback != null) {
                            callback.execut(false);
                        }
                        // Falls back to a generic failure text when rtp is null.
                        ToastUtils.Toast_default(response.getRtp() != null ? response.getRtp() : "用户登录失败");
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                    ToastUtils.Toast_default("用户登录失败");
                    if (callback != null) {
                        callback.execut(false);
                    }
                }
            });
        }
    }

    /**
     * 微信登陆：与doLogin的区别在于成功后通过回调返回登录结果来控制界面显示内容
     *
     * @param request
     * @param loginType
     * @param context
     * @param apptraveltype
     * @param callback
     */
    public static void wxdoLogin(final MemberLoginRequest request, final int loginType, final Activity context, final String apptraveltype, final WxLoginCallBack callback) {

        // Same request, clearing and storage as doLogin. Here the callback gets the whole response
        // on both success and rejection, and analytics always labels the attempt as a WeChat
        // login.
        if (request != null) {
            if (5 != loginType) {//清空固定的合约id
                request.setHyid("");
                request.setClkid("");
            }

            cleanB2gData();

            ProgressDialog pd = new ProgressDialog(context);
            RequestForJson requestForJson = new RequestForJson(apptraveltype);
            pd.startNetWork(requestForJson.memberLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String t) {
                    LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                    if (response.isSuccess()) {

                        // 记录用户登录 id
                        try {


                            JSONObject propertiesThird = new JSONObject();
                            // _user_id is set from clkid before the event is built, so later
                            // events and the profile use the new member's id.
                            CacheData._user_id = response.getClkid();
                            propertiesThird.put("login_way", "微信登陆");
                            propertiesThird.put("is_login_success", true);
                            propertiesThird.put("UNIONID", response.getUnionid());
                            propertiesThird.put("_user_id", CacheData._user_id);
                            propertiesThird.put("platform_type", "Android");
                            propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                            propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                            SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (StringUtils.isNotBlank(response.getUnionid())) {
                            CacheData.openId = response.getUnionid();
                        } else {
                            CacheData.openId = null;
                        }
                        if (response.getMemberInfo() != null) {
                            CacheData.memberInfo = response.getMemberInfo();
                        } else {
                            CacheData.memberInfo = null;
                        }

                        //保存登录信息
                        SharedPreferencesUtils.put("APPTRAVELTYPE", apptraveltype);//目前的预订类型
                        if ("B2C".equals(apptraveltype)) {
                            response.setHylx("P");//会员类型（C端）
                            SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2C"));//保存个人头像
                            SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
                        } else if ("B2G".equals(apptraveltype)) {
                            response.setHylx("E");//会员类型
                            SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2G"));//保存个人头像
                            SharedPreferencesUtils.putObject("MEMBERINFO_B2G", response);
                        }
                        CacheLoginMemberInfo.setVipMember(response);
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, context);

                        FlightCommonLogic.getFlightBookControlResponse(context, null);
                        IndexLogic.getParaComps(context, VeApplication.getAppTravelType());
                        messageControl(context, request.getZcid());

                        //sdk 登陆
                        SensorsDataAPI.sharedInstance().login(response.getClkid());

                        //神策统计属性
                        try {

                            JSONObject propertiesSet = new JSONObject();
                            propertiesSet.put("enterprise", response.getGsjc());
                            if ("1".equals(response.getClbz())) {
                                propertiesSet.put("Open_agreement_arrears", true);
                            } else {
                                propertiesSet.put("Open_agreement_arrears", false);
                            }
                            if ("1".equals(response.getSfydr())) {
                                propertiesSet.put("Booker_or_not", true);
                            } else {
                                propertiesSet.put("Booker_or_not", false);
                            }
                            if ("1".equals(response.getWlryd())) {
                                propertiesSet.put("Reservation_of_outsiders", true);
                            } else {
                                propertiesSet.put("Reservation_of_outsiders", false);
                            }
                            propertiesSet.put("Employee_ID", response.getYggh());
                            propertiesSet.put("employees_name", response.getXm());
                            propertiesSet.put("phone_number", response.getSjh());


                            if (response.getZjjh() != null && response.getZjjh().size() > 0) {
                                for (ZJDX zjdx : response.getZjjh()) {
                                    if ("1003401".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "身份证");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    } else if ("1003402".equals(zjdx.getZjlx())) {
                                        propertiesSet.put("Document_type", "护照");
                                        propertiesSet.put("Identification_Number", zjdx.getZjhm());
                                        break;
                                    }
                                }
                            }

                            propertiesSet.put("date_of_birth", response.getCsrq());
                            propertiesSet.put("gender", response.getXb());
                            propertiesSet.put("Staff_rank", response.getYgzj());
                            SensorsDataAPI.sharedInstance(context).profileSet(propertiesSet);//上传用户属性

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // As in doLogin, with no callback the activity finishes with result code
                        // 100.
                        if (callback != null) {
                            callback.execut(response);
                        } else {
                            Intent intent = new Intent();
                            context.setResult(100, intent);
                            context.finish();
                        }
                    } else {
                        //神策埋点
                        try {
                            JSONObject propertiesThird = new JSONObject();
                            propertiesThird.put("login_way", "微信登陆");
                            propertiesThird.put("is_login_success", false);
                            propertiesThird.put("login_fail_reason",  response.getEmg());
                            propertiesThird.put("platform_type", "Android");
                            propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                            propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                            SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A rejection shows no toast; the callback must read the response itself
                        // to show the reason.
                        if (callback != null) {
                            callback.execut(response);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                    ToastUtils.Toast_default("用户登录失败");
                    try {
                        JSONObject propertiesThird = new JSONObject();
                        propertiesThird.put("login_way", "微信登陆");
                        propertiesThird.put("is_login_success", false);
                        propertiesThird.put("login_fail_reason",  s);
                        propertiesThird.put("platform_type", "Android");
                        propertiesThird.put("Version_number", CommonUtils.getCurrentVersion(context));
                        propertiesThird.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("Enterprise_login", propertiesThird);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // A network failure shows a toast and passes null, which lets callers tell a
                    // transport failure from a rejection.
                    if (callback != null) {
                        callback.execut(null);
                    }
                }
            });
        }
    }

    public static void rebindUnionid(MemberRebindUnionidRequest request, final int loginType, final Activity context, final String apptraveltype, final LoginCallBack callback) {

        // A null request does nothing. Otherwise callback is called without a null check on
        // success and on rejection, and a network failure calls nothing.
        if (request != null) {

            ProgressDialog pd = new ProgressDialog(context);
            RequestForJson requestForJson = new RequestForJson(apptraveltype);
            pd.startNetWork(requestForJson.memberRebindUnionid(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String t) {
                    RebindUnionidResponse response = PraseUtils.parseJson(t, RebindUnionidResponse.class);
                    if (response.isSuccess()) {
                        callback.execut(true);
                    } else {
                        callback.execut(false);
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String s, ProgressDialog dialog) {

                }
            });
        }
    }

    public static List<LoginResponse> getAccountList() {
        // Returns the stored B2C and B2G member records. Each is included only when present with
        // both xm and sjh non-blank, then sorted by SortUtils.sortDataByTime with mode 2, so the
        // list has zero, one or two items.
        List<LoginResponse> list = new ArrayList<LoginResponse>();
        LoginResponse b2cLoginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2C", LoginResponse.class);

        LoginResponse b2gLoginResponse = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
        SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
        SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
        SharedPreferencesUtils.get("LOGINPASSWORD_B2G");

        if (b2cLoginResponse != null && StringUtils.isNotBlank(b2cLoginResponse.getXm()) && StringUtils.isNotBlank(b2cLoginResponse.getSjh())) {
            list.add(b2cLoginResponse);
        }
        if (b2gLoginResponse != null && StringUtils.isNotBlank(b2gLoginResponse.getXm()) && StringUtils.isNotBlank(b2gLoginResponse.getSjh())) {
            list.add(b2gLoginResponse);
        }

        SortUtils.sortDataByTime(list, 2);
        return list;
    }

    /**
     * 清除公用的全局变量
     */
    private static void cleanB2gData() {
        // Delegates to CacheB2GData.cleanB2gCommonData. doLogin and wxdoLogin call it before
        // sending their request.
        CacheB2GData.cleanB2gCommonData();
    }


    /**
     * 弹出登陆
     *
     * @param context
     */
    public static void showLoginDialog(final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz) {
        // Defaults to extra 0, the phone-binding registration mode, with a fixed prompt and no
        // verification callback. It is only valid for that mode, because modes 1 and 2 need
        // cllback.
        showLoginDialog(context, B2C_JUMP, B2G_JUMP, clzz, 0, "绑定手机号，随时掌握订单动态", null);
    }

    /**
     * @param context
     * @param extra   0绑定手机号码 1冻结账号  2 验证密码
     * @desc:弹出登陆
     */
    public static void showLoginDialog(final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz, final int extra, String title, final MembercentCheckValideInter cllback) {
        // The dialog is shown first and its views are wired afterwards. The mode comes from extra:
        // 0 registers by phone, 1 checks a frozen account's code with the server, and 2 hands the
        // code to cllback.excutYzm.
        final CustomDialog dialog = new CustomDialog(context);
        View layout = View.inflate(context, R.layout.phone_validate_dialog, null);
        dialog.setContentView(layout);
        dialog.setType(0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

        final ClearEditText sjh = (ClearEditText) layout.findViewById(R.id.phone_login_username);
        final ClearEditText yzm = (ClearEditText) layout.findViewById(R.id.phone_login_yzm);
        TextView promot_tv = (TextView) layout.findViewById(R.id.phone_login_promot_tv);
        TextView promot_title_tv = (TextView) layout.findViewById(R.id.phone_login_promot_title_tv);
        VerificationView yzm_verification = (VerificationView) layout.findViewById(R.id.phone_login_yzm_verification);
        SubmitButton submit = (SubmitButton) layout.findViewById(R.id.phone_login_submit);
        TextView login_tv = (TextView) layout.findViewById(R.id.login_tv);
        SetViewUtils.setView(promot_title_tv, title);

        // The already-registered link and the SMS hint appear only in mode 0.
        SetViewUtils.setVisible(login_tv, extra == 0 ? true : false);//已注册提示
        SetViewUtils.setVisible(promot_tv, extra == 0 ? true : false);//短信验证码验证提示

        /**
         * 短信验证
         */
        if (extra == 0) {//短信验证注册
            // The third argument is the SMS business type sent when a code is requested. It
            // differs per mode, and mode 1's COMM-0065 is also sent in its check request below.
            yzm_verification.setPhoneView(sjh, "", "COMM-0062");
        } else if (1 == extra) {//冻结账号
            yzm_verification.setPhoneView(sjh, "", "COMM-0065");
        } else {
            yzm_verification.setPhoneView(sjh, "", "COMM-0063");
        }

        /**
         * 短信验证填充手机号
         */
        if (1 == extra || 2 == extra) {
            // Modes 1 and 2 fill the phone field with the logged-in member's sjh and lock it. A
            // logged-in member is therefore required in these modes.
            SetViewUtils.setView(sjh, CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
            sjh.setEnabled(false);
            sjh.setShowClean(false);
        }
        // sfbd is reset to true for each new dialog. Only the repeat check below can clear it,
        // which turns on the name and ID fields.
        sfbd = true;
        final MobileRegistrationRequest request = new MobileRegistrationRequest();
        final LinearLayout nouser_layout = (LinearLayout) layout.findViewById(R.id.phone_login_user_nouser_layout);
        final ClearEditText truename = (ClearEditText) layout.findViewById(R.id.phone_login_user_truename);//姓名
        final LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.phone_login_user_cardtype_layout);//证件类型
        final TextView cardtype_tv = (TextView) layout.findViewById(R.id.phone_login_user_cardtype_tv);//证件类型
        final ClearEditText cardnum = (ClearEditText) layout.findViewById(R.id.phone_login_user_cardnum);//证件号码


        // For two particular COMPID values in mode 0, the first card type is preselected and the
        // name and ID section starts hidden. Requesting a code then first asks the server whether
        // the phone is already a member.
        if (("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)) || "GZSH".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) && extra == 0) {
            request.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[0]));
            SetViewUtils.setView(cardtype_tv, OrderLogic.cardName[0]);
            SetViewUtils.setVisible(nouser_layout, false);
            yzm_verification.setClickInter(new VerificationView.ClickInter() {
                @Override
                public void execute(Context context) {
                    // Nothing is sent without a phone number. The user sees a toast and no code
                    // request is made.
                    if (StringUtils.isBlank(sjh.getText().toString())) {
                        ToastUtils.Toast_default("请输入手机号");
                    } else {
                        CheckMemberRepeatRequest request = new CheckMemberRepeatRequest();
                        request.setSjh(sjh.getTextTrim());
                        ProgressDialog pd = new ProgressDialog(context, false);
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        pd.startNetWorkNoDis(requestForJson.checkMemberRepeat(request.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {

                            @Override
                            public String onSuccess(ProgressDialog dialog, String t) {
                                BaseResponse response = PraseUtils.parseJson(t, BaseResponse.class);
                                if (response.isSuccess()) {
                                    // sfbd is static. Once an unregistered phone sets it false,
                                    // this dialog asks for name and ID; each new dialog resets it
                                    // to true.
                                    sfbd = false;
                                    SetViewUtils.setVisible(nouser_layout, true);
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

                            }
                        });
                    }

                }
            });
            // Choosing a card type writes its code into the registration request and stores the
            // position in the static cardTypePos, so the picker reopens on that choice.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    final CustomDialog cartTypeDialog = new CustomDialog(context);
                    cartTypeDialog.setTitle("修改证件类型");
                    cartTypeDialog.setType(1);
                    cartTypeDialog.setSingleItems(OrderLogic.cardName, cardTypePos,
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0,
                                                        View arg1, int position, long arg3) {
                                    request.setZjlx(OrderLogic.getCardCodeByName(OrderLogic.cardName[position]));
                                    SetViewUtils.setView(cardtype_tv, OrderLogic.cardName[position]);
                                    cardTypePos = position;
                                    cartTypeDialog.dismiss();
                                }
                            });
                    cartTypeDialog.showDialogBottom();
                }
            });
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkZJ reads the static sfbd, so the name and ID fields are checked only after
                // the repeat check has marked the phone as new.
                if (checkZJ(sfbd, sjh, yzm, truename, cardtype_tv, cardnum)) {
                    if (extra == 0) {//短信验证注册
                        request.setSjh(sjh.getTextTrim());
                        request.setSjyzm(yzm.getTextTrim());
                        // Name and ID number are sent only for a new phone. zjlx is set only on
                        // the preset COMPID path or by the card-type picker.
                        if (!sfbd) {
                            request.setXm(truename.getTextTrim());
                            request.setZjhm(cardnum.getTextTrim());
                        }
                        ProgressDialog pd = new ProgressDialog(context, true);
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        pd.startNetWork(requestForJson.mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String t) {
                                LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                                if (response.isSuccess()) {
                                    //更新登录信息
                                    SharedPreferencesUtils.put("LOGINUSERNAME_B2C", sjh.getTextTrim());
                                    // A successful registration stores the phone as the B2C user
                                    // name and the response as the B2C member record, then marks
                                    // the member logged in. context must be an Activity.
                                    SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
                                    CacheLoginMemberInfo.setVipMember(response);
                                    CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, (Activity) context);

                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // With clzz set, that screen opens with CLEAR_TOP; without it
                                    // the dialog just closes. A rejection leaves the dialog open
                                    // with the reply's text in a toast.
                                    if (clzz == null) {
                                        dialog.dismiss();
                                    } else {
                                        intent.setClass(context, clzz);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.Toast_default(response.getRtp());
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                            }
                        });

                    } else if (1 == extra) {//冻结账号
                        /**
                         * 验证码验证
                         */
                        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
                        request.setYzm(yzm.getTextTrim());
                        request.setYwlx("COMM-0065");
                        request.setSjh(sjh.getTextTrim());
                        ProgressDialog pd = new ProgressDialog(context, true, true);
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        pd.startNetWork(requestForJson.checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String t) {
                                BaseResponse response = PraseUtils.parseJson(t, BaseResponse.class);
                                if (response.isSuccess()) {
                                    // cllback must be non-null in mode 1. Success and rejection
                                    // both close the dialog after the callback runs. A network
                                    // failure closes it too and shows the transport message.
                                    cllback.execut(true);
                                } else {
                                    cllback.execut(false);
                                    ToastUtils.Toast_default(response.getRtp());
                                }
                                dialog.dismiss();
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                                dialog.dismiss();
                                cllback.execut(false);
                                ToastUtils.Toast_default(s);
                            }
                        });
                    } else if (2 == extra) {
                        //输入密码验证
                        cllback.excutYzm(yzm.getTextTrim());
                        // In mode 2 the server makes no check here. The code was passed to
                        // cllback, and the dialog closes at once.
                        dialog.dismiss();
                    }
                }
            }
        });

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The already-registered link opens the B2C entry screen with the post-login
                // targets, then closes this dialog.
                jumpTo(context, B2C_JUMP, B2G_JUMP);
                dialog.dismiss();
            }
        });
    }

    /**
     * Static flag for the dialog open most recently. true means the phone counts as bound, so only
     * the phone and code are required.
     */
    private static boolean sfbd = true;

    private static boolean checkZJ(boolean sfbd, ClearEditText sjh, ClearEditText yzm, ClearEditText truename, TextView cardtype_tv, ClearEditText cardnum) {
        // Checks run in order: phone, code, then, only when sfbd is false, name, ID number and the
        // number's format. The format is checked by CheckColumn.checkSFZ when the shown label
        // contains 身份证, whose non-blank result is the error text, or by checkTBZ when it contains
        // 台胞证. The first failure shows a toast and returns false.
        if (StringUtils.isBlank(sjh.getText().toString())) {
            ToastUtils.Toast_default("请输入手机号");
            return false;
        }
        if (StringUtils.isBlank(yzm.getText().toString())) {
            ToastUtils.Toast_default("请输入验证码");
            return false;
        }
        if (!sfbd) {
            if (!sfbd && StringUtils.isBlank(truename.getText().toString())) {
                ToastUtils.Toast_default("请输入姓名");
                return false;
            }
            if (StringUtils.isBlank(cardnum.getTextTrim())) {
                ToastUtils.Toast_default("请输入" + cardtype_tv.getText().toString() + "号码");
                return false;
            }
            if (cardtype_tv.getText().toString().indexOf("身份证") != -1) {
                String sfzycStr = CheckColumn.checkSFZ(cardnum.getTextTrim());
                if (StringUtils.isNotBlank(sfzycStr)) {
                    ToastUtils.Toast_default(sfzycStr);
                    return false;
                }
            } else if (cardtype_tv.getText().toString().indexOf("台胞证") != -1) {
                boolean b = CheckColumn.checkTBZ(cardnum.getTextTrim());
                if (!b) {
                    ToastUtils.Toast_default("请输入正确的台胞证证件号码");
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * 弹出登陆
     *
     * @param context
     * @param extra   0绑定手机号码
     */
    public static void showLoginDialog(String key, final Context context, final Class B2C_JUMP, final Class B2G_JUMP, final Class clzz, final int extra, String title, final MembercentCheckValideInter cllback) {
        // Keyed variant of the dialog. Modes other than 0 and 1 request the code through
        // setPayPhoneView with key. Its submit checks only phone and code, and never reads sfbd or
        // the name and ID fields.
        final CustomDialog dialog = new CustomDialog(context);
        View layout = View.inflate(context, R.layout.phone_validate_dialog, null);
        dialog.setContentView(layout);
        dialog.setType(0);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

        final ClearEditText sjh = (ClearEditText) layout.findViewById(R.id.phone_login_username);
        final ClearEditText yzm = (ClearEditText) layout.findViewById(R.id.phone_login_yzm);
        TextView promot_tv = (TextView) layout.findViewById(R.id.phone_login_promot_tv);
        TextView promot_title_tv = (TextView) layout.findViewById(R.id.phone_login_promot_title_tv);
        VerificationView yzm_verification = (VerificationView) layout.findViewById(R.id.phone_login_yzm_verification);
        SubmitButton submit = (SubmitButton) layout.findViewById(R.id.phone_login_submit);
        TextView login_tv = (TextView) layout.findViewById(R.id.login_tv);
        SetViewUtils.setView(promot_title_tv, title);

        SetViewUtils.setVisible(login_tv, extra == 0 ? true : false);//已注册提示
        SetViewUtils.setVisible(promot_tv, extra == 0 ? true : false);//短信验证码验证提示


        /**
         * 短信验证注册
         */
        if (extra == 0) {//短信验证注册
            yzm_verification.setPhoneView(sjh, "", "COMM-0062");
        } else if (1 == extra) {//冻结账号
            yzm_verification.setPhoneView(sjh, "", "COMM-0065");
        } else {
            yzm_verification.setPayPhoneView(sjh, "", "COMM-0063", key);
        }

        /**
         * 短信验证填充手机号
         */
        if (1 == extra || 2 == extra) {
            SetViewUtils.setView(sjh, CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
            sjh.setEnabled(false);
            sjh.setShowClean(false);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(sjh.getText().toString())) {
                    ToastUtils.Toast_default("请输入账号");
                } else if (StringUtils.isBlank(yzm.getText().toString())) {
                    ToastUtils.Toast_default("请输入验证码");
                } else {
                    if (extra == 0) {//短信验证注册
                        // Registration here sends only phone and code. No card type, name or ID
                        // number is ever set on this path.
                        MobileRegistrationRequest request = new MobileRegistrationRequest();
                        request.setSjh(sjh.getTextTrim());
                        request.setSjyzm(yzm.getTextTrim());

                        ProgressDialog pd = new ProgressDialog(context, true);
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        pd.startNetWork(requestForJson.mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String t) {
                                LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                                if (response.isSuccess()) {
                                    //更新登录信息
                                    SharedPreferencesUtils.put("LOGINUSERNAME_B2C", sjh.getTextTrim());
                                    SharedPreferencesUtils.putObject("MEMBERINFO_B2C", response);
                                    CacheLoginMemberInfo.setVipMember(response);
                                    CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, (Activity) context);

                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    if (clzz == null) {
                                        dialog.dismiss();
                                    } else {
                                        intent.setClass(context, clzz);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.Toast_default(response.getRtp());
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                            }
                        });

                    } else if (1 == extra) {//冻结账号

                        /**
                         * 验证码验证
                         */
                        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
                        request.setYzm(yzm.getTextTrim());
                        request.setYwlx("COMM-0065");
                        request.setSjh(sjh.getTextTrim());
                        // Same frozen-account check as the other overload: business type
                        // COMM-0065, and cllback must be non-null.
                        ProgressDialog pd = new ProgressDialog(context, true, true);
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        pd.startNetWork(requestForJson.checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String t) {
                                BaseResponse response = PraseUtils.parseJson(t, BaseResponse.class);
                                if (response.isSuccess()) {
                                    cllback.execut(true);
                                } else {
                                    cllback.execut(false);
                                    ToastUtils.Toast_default(response.getRtp());
                                }
                                dialog.dismiss();
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                                dialog.dismiss();
                                cllback.execut(false);
                                ToastUtils.Toast_default(s);
                            }
                        });
                    } else if (2 == extra) {
                        //输入密码验证
                        cllback.excutYzm(yzm.getTextTrim());
                        dialog.dismiss();
                    }
                }
            }
        });

        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpTo(context, B2C_JUMP, B2G_JUMP);
                dialog.dismiss();
            }
        });
    }

    /**
     * @param context
     * @param B2C_JUMP
     * @param B2G_JUMP
     * @desc:跳转到登录页
     */
    private static void jumpTo(Context context, Class B2C_JUMP, Class B2G_JUMP) {
        // Opens the B2C entry screen with type 1, whatever the current travel type. Each missing
        // post-login target defaults to IndexActivity.
        Intent intent = new Intent(context, B2CEntryActivity.class);
        intent.putExtra("type", 1);
        if (B2C_JUMP == null) {
            intent.putExtra("B2C_JUMP", IndexActivity.class);
        } else {
            intent.putExtra("B2C_JUMP", B2C_JUMP);
        }

        if (B2G_JUMP == null) {
            intent.putExtra("B2G_JUMP", IndexActivity.class);
        } else {
            intent.putExtra("B2G_JUMP", B2G_JUMP);
        }
        ((Activity) context).startActivityForResult(intent, 300);
    }

    /**
     * @param context
     * @param callback
     * @desc:获取CRM信息
     */

    public static void getDataRequest(Context context, final MemberCentInter callback) {
        // Copies balances, points and coupon counts from the CRM reply into the cached vip member.
        // CacheLoginMemberInfo.getVipMember() must return a member, and callback must be non-null
        // on every outcome.
        BaseRequest request = new BaseRequest();
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getMemberCRMInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                MemberCentResponse response = PraseUtils.parseJson(t, MemberCentResponse.class);
                if (response.isSuccess()) {
                    CacheLoginMemberInfo.getVipMember().setYck(response.getYckye());
                    CacheLoginMemberInfo.getVipMember().setJlze(response.getJlze());
                    CacheLoginMemberInfo.getVipMember().setDdjl(response.getDdjl());
                    CacheLoginMemberInfo.getVipMember().setKyjf(response.getKyjf());
                    CacheLoginMemberInfo.getVipMember().setLjjf(response.getLjjf());
                    // The reply's ydhjf is stored in the member's yxfjf field.
                    CacheLoginMemberInfo.getVipMember().setYxfjf(response.getYdhjf());
                    CacheLoginMemberInfo.getVipMember().setAzwdsl(response.getAzwdsl());
                    CacheLoginMemberInfo.getVipMember().setKyyhq(response.getKyyhq());
                    CacheLoginMemberInfo.getVipMember().setKykq(response.getKykq());

                    callback.execut(true, response);
                } else {
                    callback.execut(false, null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                callback.execut(false, null);
            }
        });
    }

    /**
     * @param context
     * @param regnum
     * @desc:消息控制开关查询
     */
    public static void messageControl(Context context, String regnum) {
        // Sends the zcid and ignores both the reply and any failure. Nothing is cached and no
        // callback exists.
        MessageControlRequest request = new MessageControlRequest();
        request.setZcid(regnum);
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.messageControl(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String t) {
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {

            }
        });
    }

    public static void doThirdPartyLogin(final Context context, Platform platform, final LoginCallBack lgoincallback, final Class clzz) {
        if (platform != null) {
            final MemberThirdpartyLoginRequest thirdpartyloginrequest = new MemberThirdpartyLoginRequest();
            // The platform name selects sqlx: QQ gives 1, WeChat gives 0, and any other platform
            // leaves it unset.
            String platformString = platform.getName();//获取第三方平台名称
            if (QQ.NAME.equals(platformString)) {//qq登录
                thirdpartyloginrequest.setSqlx("1");
            } else if (Wechat.NAME.equals(platformString)) {//微信登录
                thirdpartyloginrequest.setSqlx("0");
            }

            PlatformDb db = platform.getDb();
            thirdpartyloginrequest.setSfid(db.getUserId());// 第三方id
            thirdpartyloginrequest.setTx(db.getUserIcon());//头像
            thirdpartyloginrequest.setNc(db.getUserName());//昵称
            String gender = db.getUserGender();
            // Gender m becomes M and f becomes F. Any other value leaves xb unset.
            if ("m".equals(gender)) {//男
                thirdpartyloginrequest.setXb("M");
            } else if ("f".equals(gender)) {//女
                thirdpartyloginrequest.setXb("F");
            }
            ProgressDialog pd = new ProgressDialog(context, true, true);
            // Always sent as B2G, whatever the current travel type, and a successful bound login
            // stores APPTRAVELTYPE as B2G.
            RequestForJson requestForJson = new RequestForJson("B2G");
            pd.startNetWorkNoDis(requestForJson.thirdpartyLogin(thirdpartyloginrequest.toXML()), new ProgressDialog.HpptRequestNoDisCallBackImpl() {

                @Override
                public String onSuccess(ProgressDialog dialog, String t) {
                    LoginResponse response = PraseUtils.parseJson(t, LoginResponse.class);
                    if (response.isSuccess()) {
                        // bdzt "1" means the account is already bound: the member is stored
                        // through refreshOrSaveHyxx with a null request, and true is reported.
                        // Otherwise MemberCentThirdpartyCheckActivity opens with the filled
                        // request and clzz, and no callback is made.
                        if ("1".equals(response.getBdzt())) {
                            response.setHylx("E");
                            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");//目前的预订类型
                            refreshOrSaveHyxx(response, (Activity) context, null);
                            if (lgoincallback != null) {
                                lgoincallback.execut(true);
                            }
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Intent intent = new Intent(context, MemberCentThirdpartyCheckActivity.class);
                            intent.putExtra("MemberThirdpartyLoginRequest", thirdpartyloginrequest);
                            intent.putExtra("clzz", clzz);
                            context.startActivity(intent);
                        }
                    } else {
                        // A rejection closes the dialog and shows rtp. A network failure only
                        // closes the dialog. Neither calls the callback.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtils.Toast_default(response.getRtp());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Whether the text is a two-character (compound) surname, one of CacheData.fuxin.
     */
    public static boolean isFirstName(String name) {
        // Exact, case-sensitive match against the whole argument. A full name that only starts
        // with such a surname returns false.
        return Arrays.asList(CacheData.fuxin).contains(name);
    }

}

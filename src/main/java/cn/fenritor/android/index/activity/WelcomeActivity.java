/*
 * Decides on each launch between auto-login and the login screen. onCreate first runs the two
 * VeApplication start-up calls, then reads the saved credentials through SharedPreferencesUtils.
 * Only when the auto-login flag is set and both values are present does it call
 * MemberLoginLogic.login, whose callback picks toIndex or toLogin. Both exits finish this screen.
 */
package cn.fenritor.android.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 启动页：开始定位并载入基础数据；有保存的登录信息时自动登录并进入首页，否则进入登录页；推送保存的跳转在进入首页后执行
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeApplication.init_baiduMap();
        VeApplication.loadDbData();
        String username = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
        String password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        // isBlank also rejects whitespace-only text, so a stored username of " " goes straight to
        // the login page without calling login.
        if (!SharedPreferencesUtils.getBoolean("ISAUTOLOGIN") || StringUtils.isBlank(username) || StringUtils.isBlank(password)) {
            toLogin();
            return;
        }
        MemberLoginRequest request = new MemberLoginRequest();
        request.setYhm(username);
        // setYhmm gets the MD5 of the stored password, not the stored text itself.
        request.setYhmm(Md5Encrypt.md5(password));
        request.setPassward(password);
        request.setClkh(SharedPreferencesUtils.get("CARDNO"));
        request.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        MemberLoginLogic.login(this, false, request, "B2G", new MemberLoginLogic.LoginCallBack() {
            @Override
            public void execut(boolean isSuccess) {
                // The callback's boolean alone picks the next screen; a failed auto-login falls
                // back to the login page.
                if (isSuccess) {
                    toIndex();
                } else {
                    toLogin();
                }
            }
        });
    }

    private void toLogin() {
        startActivity(new Intent(this, B2GEntryActivity.class));
        finish();
    }

    private void toIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        if (getIntent().getBooleanExtra("isJPush", false) || SharedPreferencesUtils.getBoolean("isJPush")) {
            // The stored flag is cleared before the jump, so a later launch does not repeat it;
            // MODEL falls back to 0 when nothing was saved.
            SharedPreferencesUtils.put("isJPush", false);
            Intent intent = new Intent();
            intent.putExtra("MODEL", SharedPreferencesUtils.getInteger("isJPush_MODEL", 0));
            intent.putExtra("IS_KZZ", SharedPreferencesUtils.getBoolean("isJPush_IS_KZZ"));
            intent.putExtra("IS_PEND", SharedPreferencesUtils.getBoolean("isJPush_IS_PEND"));
            intent.putExtra("BPMID", SharedPreferencesUtils.get("isJPush_BPMID"));
            CommonlyLogic.jumpTo(this, null, SharedPreferencesUtils.get("isJPush_DDLX"), SharedPreferencesUtils.get("isJPush_DDBH"), false, intent);
        }
        finish();
    }
}

/*
 * Drives the sign-in screen beyond its password tab against a stubbed backend, building each next
 * screen by hand from the intent the previous one queued. The SMS-code sign-in requests a code for
 * the typed phone, then sends the phone, the code and the single card from getLoginMember. The
 * other tests cover local phone validation, third-party buttons that never sign anyone in, the
 * registration page, and the forgotten-password flow: card and employee number lead to the phone
 * on file, a code and a new password reset it, and a sign-in with the new password follows.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.flight.activity.GPWebActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXLoginEntryNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The sign-in screen (B2GEntryActivity) beyond the password tab: the SMS-code tab, the third-party buttons,
 * 企业注册 (the registration web page) and 忘记密码 (finding the password, then the new sign-in). The code buttons
 * (获取验证码) are tapped as views: their label shows the one app-wide countdown that an earlier code request starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {

    /**
     * A single-card answer, so the code sign-in goes ahead without asking for a card number.
     */
    private static final String ONE_CARD = "{\"sts\":\"0\",\"khjh\":[{\"clkh\":\"K001\",\"zgsmc\":\"某公司\"}]}";

    private static B2GEntryActivity open() {
        return Robolectric.buildActivity(B2GEntryActivity.class, new Intent()).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeSignInSendsPhoneAndCodeAndOpensHome() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_mobileValideCodeSend", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getLoginMember", ONE_CARD);
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\"}");
            final B2GEntryActivity screen = open();
            Views.click(screen, "验证码登录");
            // Before any request the code tab's card-number row stays hidden.
            assertEquals(View.GONE, cardRowOfCodeTab(screen).getVisibility());

            type(screen, R.id.phone_login_username, "13800138000");
            Views.tap(screen.findViewById(R.id.phone_login_yzm_verification));
            // The code request runs asynchronously; the test waits until the backend has recorded
            // it before reading its body.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_mobileValideCodeSend") != null);
            assertTrue(backend.lastCall("COMM_B2G_mobileValideCodeSend").get("data").contains("13800138000"));
            type(screen, R.id.phone_login_yzm, "246810");
            Views.tap(screen.findViewById(R.id.phone_login_submit));
            FakeBackend.waitUntil(screen::isFinishing);

            String sent = backend.lastCall("COMM_B2G_memberLogin").get("data");
            // The login request carries the phone, the typed code and the card number returned by
            // getLoginMember.
            assertTrue(sent, sent.contains("13800138000") && sent.contains("246810") && sent.contains("K001"));
            assertEquals(IndexActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMalformedPhoneGetsNoCode() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            B2GEntryActivity screen = open();
            Views.click(screen, "验证码登录");
            // Seven digits is too short for a phone number, so the code button refuses locally and
            // no code request is sent.
            type(screen, R.id.phone_login_username, "1380013");
            Views.tap(screen.findViewById(R.id.phone_login_yzm_verification));

            assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_mobileValideCodeSend"));
        }
    }

    @Test
    public void thirdPartyButtonsSignNobodyIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A displayFlag of 1 is the answer under which the WeChat sign-in button appears, and
            // the test waits for that label before tapping.
            backend.answer("COMM_getWxDisplay", "{\"sts\":\"0\",\"displayFlag\":\"1\"}");
            final B2GEntryActivity screen = open();
            FakeBackend.waitUntil(() -> Views.texts(screen).contains("微信登录"));

            Views.tap(screen.findViewById(R.id.b2c_login_fragment_qqlogin_button));
            Views.tap(screen.findViewById(R.id.b2c_login_fragment_weixinlogin_button));
            // The QQ button and the button tapped after it both answer with a not-yet-open toast.
            assertEquals("功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
            Views.click(screen, "微信登录");
            Intent wechat = Shadows.shadowOf(screen).getNextStartedActivity();
            // The WeChat tap only queues an intent, so the authorisation screen is built from it
            // by hand.
            Activity auth = Robolectric.buildActivity(WXLoginEntryNewActivity.class, wechat).setup().get();
            FakeBackend.waitUntil(() -> true);

            assertTrue(auth.isFinishing());
            assertFalse(screen.isFinishing());
            // The authorisation screen finishes by itself, and the sign-in screen stays open with
            // no new activity and no memberLogin call.
            assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
            assertNull(backend.lastCall("COMM_B2G_memberLogin"));
        }
    }

    @Test
    public void registrationOpensTheRegistrationPage() throws Exception {
        // Opening the page involves no backend call, so this test needs no stubbed answers.
        B2GEntryActivity screen = open();
        Views.click(screen, "企业注册");
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(GPWebActivity.class.getName(), next.getComponent().getClassName());

        GPWebActivity page = Robolectric.buildActivity(GPWebActivity.class, next).setup().get();
        // The WebView is the first child of the web container, not the container itself.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.web)).getChildAt(0);
        // The loaded address is compared in full, query string included.
        assertEquals("http://wxtmc.airline.example/webs/wxMiniRegister/registNew.jsp?channelId=10004&ptlx=B2G&v=1611224347530",
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneSignsIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // getMobileInfo maps the card and employee numbers to the phone on file, which the
            // reset screen shows and uses.
            backend.answer("COMM_B2G_getMobileInfo", "{\"sts\":\"0\",\"sj\":\"13900139000\",\"hyid\":\"H9\"}");
            backend.answer("COMM_B2G_mobileValideCodeSend", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_modifyPassword", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\"}");
            B2GEntryActivity screen = open();
            Views.click(screen, "忘记密码");
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            final FindPasswordB2GActivity find = Robolectric.buildActivity(FindPasswordB2GActivity.class, next).setup().get();
            type(find, R.id.find_b2g_pwd_cred_number, "K001");
            type(find, R.id.find_b2g_pwd_emp_number, "E007");
            Views.click(find, "下一步");
            // The find screen finishes once the lookup succeeds and queues the reset screen.
            FakeBackend.waitUntil(find::isFinishing);
            String asked = backend.lastCall("COMM_B2G_getMobileInfo").get("data");
            assertTrue(asked, asked.contains("K001") && asked.contains("E007"));

            final UpdatePassWordActivity reset = Robolectric.buildActivity(UpdatePassWordActivity.class,
                    Shadows.shadowOf(find).getNextStartedActivity()).setup().get();
            assertEquals("13900139000", ((TextView) reset.findViewById(R.id.member_register_fragment_account)).getText().toString());
            Views.tap(reset.findViewById(R.id.update_password_layout_yzm_verification));
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_mobileValideCodeSend") != null);
            type(reset, R.id.update_password_pass_et, "newpass123");
            type(reset, R.id.member_register_fragment_yzm, "135790");
            Views.click(reset, "提交");
            FakeBackend.waitUntil(reset::isFinishing);

            String modify = backend.lastCall("COMM_B2G_modifyPassword").get("data");
            // The reset request combines the card and employee numbers from the first screen, the
            // phone from the lookup answer, the typed code and the new password.
            assertTrue(modify, modify.contains("K001") && modify.contains("E007") && modify.contains("13900139000")
                    && modify.contains("135790") && modify.contains("newpass123"));
            String login = backend.lastCall("COMM_B2G_memberLogin").get("data");
            // After the reset, the app signs in with the employee number, the card and the MD5 of
            // the new password.
            assertTrue(login, login.contains("E007") && login.contains(Md5Encrypt.md5("newpass123")) && login.contains("K001"));
        }
    }

    @Test
    public void findingThePasswordWithoutACardNumberAsksForIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Opened directly with an empty card-number field to check that the local check runs
            // before any lookup.
            FindPasswordB2GActivity find = Robolectric.buildActivity(FindPasswordB2GActivity.class, new Intent()).setup().get();
            type(find, R.id.find_b2g_pwd_emp_number, "E007");
            Views.click(find, "下一步");
            FakeBackend.waitUntil(() -> find.findViewById(R.id.errbox).getVisibility() == View.VISIBLE);

            assertEquals("请输入您的差旅卡号", ((TextView) find.findViewById(R.id.tv_errtext)).getText().toString());
            // The prompt appears in the error box, and no getMobileInfo request was made.
            assertNull(backend.lastCall("COMM_B2G_getMobileInfo"));
        }
    }

    /**
     * Searching under the parent of the code tab's submit button keeps the lookup inside that tab,
     * instead of taking the first view with this id on the whole screen.
     */
    private static View cardRowOfCodeTab(Activity screen) {
        return ((ViewGroup) screen.findViewById(R.id.phone_login_submit).getParent()).findViewById(R.id.login_cardno_layout);
    }
}

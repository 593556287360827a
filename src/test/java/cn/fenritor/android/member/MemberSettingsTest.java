/*
 * Exercises the member centre's settings screen against a stubbed backend. The settings helper
 * signs in, taps the settings icon in the VIP fragment and builds the screen that tap asked for,
 * and every test starts there. The tests cover changing the password, which is followed by an
 * automatic sign-in with the new password; refusing a password that is too short; clearing the
 * picture cache folder behind a confirmation dialog; and signing out, which clears the stored
 * login and returns to the sign-in screen.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.member.activity.AccountModifyActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The member centre's settings (设置): change password, clear cache, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MemberSettingsTest {

    /**
     * Robolectric does not start the next activity on its own, so the helper takes the intent
     * queued by the tap and builds that activity itself.
     */
    private static MemberCentSystemToolsActivity settings(FakeBackend backend) throws Exception {
        IndexActivity index = SignedIn.centre(backend);
        Views.tap(index.vipFragment.getView().findViewById(R.id.member_cent_fragment_install_img));
        Intent next = Shadows.shadowOf(index).getNextStartedActivity();
        // Stops early if the icon leads somewhere else, instead of letting later steps fail with a
        // confusing message.
        assertEquals(MemberCentSystemToolsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MemberCentSystemToolsActivity.class, next).setup().get();
    }

    @Test
    public void changingThePasswordSendsItThenSignsInWithIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_mobileValideCodeSend", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_modifyPassword", "{\"sts\":\"0\"}");
            MemberCentSystemToolsActivity settings = settings(backend);
            final AccountModifyActivity change = SignedIn.open(settings, "修改密码", AccountModifyActivity.class);
            // Both fields are filled from the signed-in member, and both values are later expected
            // in the modifyPassword request.
            assertEquals("13800138000", ((TextView) change.findViewById(R.id.member_register_fragment_account)).getText().toString());
            assertEquals("E007", ((TextView) change.findViewById(R.id.find_pwd_emp_number)).getText().toString());
            Views.tap(change.findViewById(R.id.update_password_layout_yzm_verification));
            // The code request runs asynchronously; waiting until the backend has seen it keeps
            // the typed code from racing the request.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_mobileValideCodeSend") != null);
            ((EditText) change.findViewById(R.id.update_password_pass_et)).setText("newpass123");
            ((EditText) change.findViewById(R.id.member_register_fragment_yzm)).setText("135790");
            // The sign-in count is taken before submitting, so the later check for exactly one
            // more sign-in proves that submitting the change is what triggers the new sign-in.
            int signIns = SignedIn.count(backend, "COMM_B2G_memberLogin");
            Views.click(change, "提交");
            FakeBackend.waitUntil(change::isFinishing);

            String modify = backend.lastCall("COMM_B2G_modifyPassword").get("data");
            assertTrue(modify, modify.contains("<xmm>newpass123</xmm>") && modify.contains("<yzm>135790</yzm>")
                    && modify.contains("<clkzcm>E007</clkzcm>") && modify.contains("<sjhm>13800138000</sjhm>"));
            assertEquals(signIns + 1, SignedIn.count(backend, "COMM_B2G_memberLogin"));
            String login = backend.lastCall("COMM_B2G_memberLogin").get("data");
            // The follow-up sign-in sends the Md5Encrypt.md5 value of the new password, not the
            // plain text, together with the employee number.
            assertTrue(login, login.contains(Md5Encrypt.md5("newpass123")) && login.contains("E007"));
            // The plain new password replaces the one stored under LOGINPASSWORD_B2G.
            assertEquals("newpass123", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
        }
    }

    @Test
    public void aNewPasswordShorterThanTheCompanysMinimumIsRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_modifyPassword", "{\"sts\":\"0\"}");
            AccountModifyActivity change = SignedIn.open(settings(backend), "修改密码", AccountModifyActivity.class);
            ((EditText) change.findViewById(R.id.update_password_pass_et)).setText("abc1");
            ((EditText) change.findViewById(R.id.member_register_fragment_yzm)).setText("135790");
            Views.click(change, "提交");

            assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
            // No modifyPassword call means the length check runs before anything is sent.
            assertNull(backend.lastCall("COMM_B2G_modifyPassword"));
        }
    }

    @Test
    public void clearingTheCacheEmptiesItsFolder() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A 2048-byte file under VETRIP/pictures in external storage gives the cache a
            // non-zero size to clear.
            File cache = new File(Environment.getExternalStorageDirectory(), "VETRIP/pictures/a.jpg");
            cache.getParentFile().mkdirs();
            Files.write(cache.toPath(), new byte[2048]);
            MemberCentSystemToolsActivity settings = settings(backend);
            Views.click(settings, "清除缓存");
            // Clearing first asks for confirmation; the file is deleted only after 确定 is pressed.
            assertTrue(Views.texts(Views.dialog()).contains("确认清除？"));
            Views.click(Views.dialog(), "确定");

            assertFalse(cache.exists());
            // The size label is recomputed after clearing and reads 0B for the emptied folder.
            assertEquals("0B", ((TextView) settings.findViewById(R.id.member_cent_fragment_function_clean_hint)).getText().toString());
        }
    }

    @Test
    public void signingOutForgetsTheSignInAndReturnsToSignIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            MemberCentSystemToolsActivity settings = settings(backend);
            // Confirms the helper left the member signed in, so the later false result can only
            // come from signing out.
            assertTrue(CacheLoginMemberInfo.isLogin());
            Views.click(settings, "切换账号");
            // Signing out takes two dialogs: the account menu opened by 切换账号, then a confirmation.
            Views.click(Views.dialog(), "退出登录");
            assertTrue(Views.texts(Views.dialog()).contains("是否确认退出当前账号？"));
            Views.click(Views.dialog(), "确认");

            Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(B2GEntryActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(settings.isFinishing());
            assertFalse(CacheLoginMemberInfo.isLogin());
            // The stored password is emptied as well, not only the signed-in flag.
            assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
        }
    }

}

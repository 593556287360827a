/*
 * Covers password sign-in on the sign-in screen against a stubbed backend. A sign-in first asks
 * getLoginMember for the account's travel cards and, when exactly one comes back, sends
 * memberLogin with the user name, the MD5 of the password and that card. The tests cover the path
 * to the home screen, a rejection shown in the error box, a password the backend accepts but the
 * screen judges too weak, an account with several cards that needs a card number first, and a
 * samePerson answer with no cards, which ends in a toast.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign-in on the sign-in screen with user name and password (LoginPswFragment in B2GEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordSignInTest {

    /**
     * A khjh list with a single card lets sign-in go ahead without asking for a card number, and
     * that card's clkh is expected inside the memberLogin request.
     */
    private static final String ONE_CARD = "{\"sts\":\"0\",\"khjh\":[{\"clkh\":\"K001\",\"zgsmc\":\"某公司\"}]}";

    /**
     * Builds a fresh sign-in screen, types into the name and password fields and taps submit, then
     * returns the screen so each test can wait on its outcome.
     */
    private B2GEntryActivity signIn(String user, String password) {
        B2GEntryActivity screen = Robolectric.buildActivity(B2GEntryActivity.class, new Intent()).setup().get();
        // The fields are looked up from the window's decor view, so the search covers the whole
        // window.
        View root = screen.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.ed_username)).setText(user);
        ((EditText) root.findViewById(R.id.ed_password)).setText(password);
        Views.tap(root.findViewById(R.id.login_submit));
        return screen;
    }

    @Test
    public void acceptedSignInSendsNameAndPasswordAndOpensHome() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getLoginMember", ONE_CARD);
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\"}");
            final B2GEntryActivity screen = signIn("zhangsan", "abc12345");
            // Sign-in completes asynchronously; the screen finishing marks the moment the home
            // screen has been requested.
            FakeBackend.waitUntil(screen::isFinishing);

            Map<String, String> login = backend.lastCall("COMM_B2G_memberLogin");
            assertTrue(login.get("data"), login.get("data").contains("zhangsan"));
            // The password travels as its Md5Encrypt.md5 value, never as typed.
            assertTrue(login.get("data"), login.get("data").contains(Md5Encrypt.md5("abc12345")));
            assertTrue(login.get("data"), login.get("data").contains("K001"));
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void rejectedSignInShowsTheErrorAndNoHome() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getLoginMember", ONE_CARD);
            // Status 2 with an rtp message is a rejection; the screen is expected to show the rtp
            // text in its error box.
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"2\",\"rtp\":\"用户名或密码错误\"}");
            final B2GEntryActivity screen = signIn("zhangsan", "abc12345");
            final TextView error = screen.findViewById(R.id.tv_errtext);
            FakeBackend.waitUntil(() -> "用户名或密码错误".contentEquals(error.getText()));

            assertEquals(View.VISIBLE, screen.findViewById(R.id.errbox).getVisibility());
            assertFalse(screen.isFinishing());
            // No activity was started, so a rejected sign-in leaves the member on the sign-in
            // screen.
            assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void weakPasswordIsAskedToBeChangedInsteadOfOpeningHome() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getLoginMember", ONE_CARD);
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\"}");
            // The backend accepts this password, but it is digits only and fails the strict rule
            // of eight to twenty characters with letters and digits, so the screen shows a
            // change-password dialog instead of opening home.
            final B2GEntryActivity screen = signIn("zhangsan", "123456");
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

            assertEquals("您的密码过于简单，请修改密码", ((CustomDialog) ShadowDialog.getLatestDialog()).getMessage().getText().toString());
            assertFalse(screen.isFinishing());
            assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void severalTravelCardsAskForTheCardNumberBeforeSigningIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Two cards make the account ambiguous, so the screen shows its card-number row and
            // stops before memberLogin.
            backend.answer("COMM_B2G_getLoginMember", "{\"sts\":\"0\",\"khjh\":[{\"clkh\":\"K001\"},{\"clkh\":\"K002\"}]}");
            final B2GEntryActivity screen = signIn("zhangsan", "abc12345");
            final View cardRow = screen.findViewById(R.id.login_cardno_layout);
            FakeBackend.waitUntil(() -> cardRow.getVisibility() == View.VISIBLE);

            assertEquals("该账号有多个单位用户使用，请输入您所属单位的差旅卡号", ((TextView) screen.findViewById(R.id.tv_errtext)).getText().toString());
            assertNull(backend.lastCall("COMM_B2G_memberLogin"));
        }
    }

    @Test
    public void aSamePersonAnswerWithoutCardsSaysSoAndDoesNotSignIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A samePerson flag with no khjh list leaves no card to sign in with, which ends in a
            // toast.
            backend.answer("COMM_B2G_getLoginMember", "{\"sts\":\"0\",\"samePerson\":\"1\"}");
            final B2GEntryActivity screen = signIn("zhangsan", "abc12345");
            FakeBackend.waitUntil(() -> "获取差旅卡号失败!".equals(ShadowToast.getTextOfLatestToast()));

            assertNull(backend.lastCall("COMM_B2G_memberLogin"));
            assertFalse(screen.isFinishing());
        }
    }
}

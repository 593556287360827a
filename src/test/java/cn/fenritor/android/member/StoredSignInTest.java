/*
 * Checks the start screen's automatic sign-in. With the auto sign-in flag, a user name and a
 * password stored in shared preferences, building WelcomeActivity sends COMM_B2G_memberLogin
 * carrying the stored user name, and an answer with sts 0 makes it finish and start IndexActivity.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

/** The sign-in job at start: a stored sign-in is sent to the backend, and an accepted one opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StoredSignInTest {

    @Test
    public void storedSignInIsSentAndOpensHome() throws Exception {
        // These are stored before the screen is built, because the start screen's sign-in job
        // reads them when it runs.
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\"}");
            final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
            // Finishing is the sign that the sign-in answer has been handled, so the recorded call
            // and the next started activity are read only after it.
            FakeBackend.waitUntil(() -> welcome.isFinishing());

            Map<String, String> call = backend.lastCall("COMM_B2G_memberLogin");
            assertNotNull(call);
            // The request body doubles as the failure message, so a mismatch shows what was
            // actually sent.
            assertTrue(call.get("data"), call.get("data").contains("zhangsan"));
            Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
            assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

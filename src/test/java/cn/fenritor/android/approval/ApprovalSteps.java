package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.FakeBackend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Steps the approval tests share: the stored sign-in that loads the approval base data, and taps in dialogs. */
final class ApprovalSteps {

    private ApprovalSteps() {
    }

    /** In a freshly started app, signs 张三 in through the start (stored sign-in) and waits until the base data of applications has loaded. */
    static void signIn(FakeBackend backend) throws Exception {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
        backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"cbzxid\":\"CB1\",\"cbzxmc\":\"研发部\",\"bmmc\":\"研发部\"}");
        backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"issprfs\":\"3\",\"isjjsp\":\"0\"}");
        backend.answer("COMM_B2G_getBaseData", "{\"sts\":\"0\",\"lbjh\":["
                + "{\"lb\":\"312011604\",\"sjjh\":[{\"sjbh\":\"31201160401\",\"sjmc\":\"机票\"}]},"
                + "{\"lb\":\"312011630\",\"sjjh\":[]},"
                + "{\"lb\":\"312011615\",\"sjjh\":[{\"sjbh\":\"3120161501\",\"sjmc\":\"公务出差\"},{\"sjbh\":\"3120161502\",\"sjmc\":\"培训\"}]},"
                + "{\"lb\":\"312011613\",\"sjjh\":[]},{\"lb\":\"312011610\",\"sjjh\":[]},"
                + "{\"lb\":\"312011631\",\"sjjh\":[{\"sjbh\":\"3120163101\",\"sjmc\":\"差旅借款\"},{\"sjbh\":\"3120163102\",\"sjmc\":\"备用金\"}]}]}");
        // As after a fresh start: the forms' cache holds nothing from an earlier test (destinations, selections, base data).
        Field cache = ApprovalCache.class.getDeclaredField("approvalCache");
        cache.setAccessible(true);
        cache.set(null, null);
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        FakeBackend.waitUntil(welcome::isFinishing);
        assertEquals(IndexActivity.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The sign-in posts the loading of base data for 300 ms after boot, which a device has long passed.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FakeBackend.waitUntil(() -> ApprovalCache.getInstance().traveltype != null && backend.lastCall("COMM_B2G_getCompanySet") != null);
    }

    /** The decor view of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Taps the row of a list in the view that shows the text (as a user taps an item of a list). */
    static void tapRow(View root, String text) {
        ListView list = listShowing(root, text);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static ListView listShowing(View view, String text) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) != null) {
                    return list;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view in the view that shows the text, visible or not. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

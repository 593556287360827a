package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.FakeBackend;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

/** Steps the hotel and train tests share: the stored sign-in at start, and finding views a user taps. */
public final class Steps {

    private Steps() {
    }

    /** Signs 张三 in through the start (the stored sign-in) and waits for the home screen. */
    public static void signIn(FakeBackend backend) throws Exception {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
        backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13900000000\","
                + "\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110101199001011237\"}]}");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        FakeBackend.waitUntil(welcome::isFinishing);
        assertEquals(IndexActivity.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The next screen the app started, of the class given, waiting for it while answers arrive (screens that the
     * framework starts in between, such as permission requests, are passed over).
     */
    public static Intent started(Activity activity, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        FakeBackend.waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view of the type in the tree (a list only once its adapter has rows). */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (!(view instanceof ListView) || ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

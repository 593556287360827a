package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The start job: the manifest's application, then its launcher and the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToSignInWhenNobodyIsSignedIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VeApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(B2GEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Activity screen = Robolectric.buildActivity(B2GEntryActivity.class, next).setup().get();
        List<String> texts = Views.texts(screen);
        texts.removeIf(String::isEmpty);
        System.out.println("Reached screen: " + screen.getClass().getName());
        System.out.println("Texts shown: " + texts);
    }
}

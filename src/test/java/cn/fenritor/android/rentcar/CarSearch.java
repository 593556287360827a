package cn.fenritor.android.rentcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Test support for the car tests: the home 用车 screen, and the screens it starts for a result. */
final class CarSearch {

    private CarSearch() {
    }

    /** Home 用车: the screen fills in the traveller after a second (and asks for the location permission where the phone has not given it). */
    static Activity open() {
        return open(new Intent());
    }

    /** As open(), with the intent another screen starts it with. */
    static Activity open(Intent intent) {
        Activity search = Robolectric.buildActivity(RentCarSpecialCarSearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent permission = Shadows.shadowOf(search).peekNextStartedActivity();
        if (permission != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(permission.getAction())) {
            Shadows.shadowOf(search).getNextStartedActivity();
        }
        return search;
    }

    /** The intent the screen started for a result (also taken off the list of started screens). */
    static Intent forResult(ShadowActivity shadow) {
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult().intent;
    }

    /** Picks the place in the map screen that the search screen's place tap started (its nearby list), and hands the map's answer back. */
    static void pickOnMap(ShadowActivity shadow, String place) throws Exception {
        Intent mapIntent = forResult(shadow);
        Activity map = Robolectric.buildActivity(RentCarSpecialCarMapActivity.class, mapIntent).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(map).contains(place));
        Views.click(map, place);
        shadow.receiveResult(mapIntent, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
    }
}

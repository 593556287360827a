package cn.fenritor.android.rentcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;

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
        Activity search = Robolectric.buildActivity(RentCarSpecialCarSearchActivity.class, new Intent()).setup().get();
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
}

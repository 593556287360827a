/*
 * Lets Robolectric terminate the application after each test by closing the open activities,
 * without exiting the JVM.
 */
package cn.fenritor.android.index;

/**
 * The app as Robolectric hosts it (robolectric.properties): VeApplication unchanged, except that the host's
 * onTerminate after each test does not end the JVM. VeApplication.onTerminate calls System.exit, and a device
 * never calls onTerminate.
 */
public class HostApplication extends VeApplication {
    @Override
    public void onTerminate() {
        removeAllActivity();
    }
}

// Stand-in for the Baidu location SDK (not served): as the SDK on a device, a started client reports a fix to its
// registered listeners on the main thread: the system location service's last known position (the address from the
// system Geocoder where it has one), or a failed fix (latitude and longitude Double.MIN_VALUE) when it has none.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignored: here each start gives one fix, while the Baidu client repeats fixes at a scan span
     * of 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation location = locate();
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** The newest last known location of the enabled providers (the SDK's type 61 from GPS, 161 otherwise); without one (or without the permission), a failed fix (type 62). */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) {
            return new BDLocation(time(System.currentTimeMillis()), 62, Double.MIN_VALUE, Double.MIN_VALUE, 0f, null);
        }
        // Coordinates stay as the system gives them, whatever coordinate type was set; the Baidu
        // client returns them in that type, such as bd09ll.
        return new BDLocation(time(last.getTime()), LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? 61 : 161,
                last.getLatitude(), last.getLongitude(), last.getAccuracy(), address(last));
    }

    private String address(Location location) {
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no geocoder service: a fix without an address
        }
        return null;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}

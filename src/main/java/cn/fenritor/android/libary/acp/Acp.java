/*
 * Keeps one shared checker built from the first context passed in; each request filters the
 * options' permissions down to those not granted, then calls the listener once, synchronously,
 * before returning.
 */
package cn.fenritor.android.libary.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions: the listener hears onGranted when all are held, else onDenied with the
 * missing ones (the screen itself asks the system for them).
 */
public class Acp {

    private static Acp instance;
    private final Context context;

    private Acp(Context context) {
        // The application context is held when available, so the shared instance does not keep a
        // screen alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Acp getInstance(Context context) {
        // Later calls reuse the first instance and ignore their context argument.
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<String>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (listener == null) {
            return;
        }
        // An empty permission list lands here and counts as granted.
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}

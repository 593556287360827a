/*
 * Started service that runs CacheDatabaseLoader.loadAllData on a new worker thread, so the load
 * never blocks the main thread. The service stops itself once that call returns.
 */
package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;

/**
 * Brings the city base data (flight, train, hotel cities) up to date in the background: the
 * caches reload from the local database and ask the server for changes, then the service stops.
 */
public class UpdateCityService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheDatabaseLoader.getInstence().loadAllData();
                stopSelf();
            }
        }).start();
        // Not sticky, so if the process is killed during the load the system does not restart the
        // service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

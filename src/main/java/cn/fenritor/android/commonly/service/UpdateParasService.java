/*
 * On each start, calls IndexLogic.getParaComps with the travel type, but only when the type is B2G
 * and CacheLoginMemberInfo.getVipMember() is not null. The service then stops at once.
 */
package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.logic.IndexLogic;

/**
 * Refreshes the company settings of the logged-in B2G member in the background, then stops.
 */
public class UpdateParasService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both conditions must hold; any other travel type, or no cached member, skips the call.
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.getVipMember() != null) {
            IndexLogic.getParaComps(getApplicationContext(), VeApplication.getAppTravelType());
        }
        // stopSelf runs right after getParaComps returns, still inside onStartCommand on the main
        // thread.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

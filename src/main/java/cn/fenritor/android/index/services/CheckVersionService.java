/*
 * Runs an update check once each time the service is created and, if the cached update list is
 * non-empty afterwards, broadcasts "VIP_CHECK_VERSION". onBind returns null, so the service can
 * only be started, not bound.
 */
package cn.fenritor.android.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;

public class CheckVersionService extends Service {
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MemberLoginLogic.getUpApkDataNew(VeApplication.getAppContext(), false, new MemberLoginLogic.RequestCallBack() {
			@Override
			public void execut(boolean result) {
				// The callback's result flag is ignored; the broadcast depends only on the shared
				// cached list.
				if(!CacheLoginMemberInfo.updateInfolistnew.isEmpty()){
					sendBroadcast(new Intent("VIP_CHECK_VERSION"));
				}
			}
		});
	}
}

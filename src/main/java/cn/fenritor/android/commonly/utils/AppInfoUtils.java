/*
 * Gathers facts about the running app and other packages, and offers a confirm-then-dial dialog.
 * getAppInfo caches the result of getInfo, which reads the package manager entry for this app's
 * own package. The other queries ask the package manager or the activity manager fresh on each
 * call. call and its confirm button share the static phonenumber field, so the number dialed is
 * the one stored by the most recent call.
 */
package cn.fenritor.android.commonly.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.entity.commonentity.AppInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AppInfoUtils {
	private static String	phonenumber;
	private static AppInfo	appinfo;
	/**
	 * The cache is filled lazily. When getInfo returns null because the lookup failed, nothing is
	 * cached and the next call tries again.
	 */
	public static AppInfo getAppInfo(){
		if(appinfo==null){
			appinfo= getInfo();
		}
		return appinfo;
	}
	public static String getANDROID_ID(){
		return	Settings.Secure.getString(VeApplication.getAppContext().getContentResolver(), 
                Settings.Secure.ANDROID_ID) ;  
	}
	
	/**
	 * 电话
	 * @param phone
	 */
	public static void call(String phone,final Context context){
		final CustomDialog dailog=new CustomDialog(context);
		dailog.setTitle("提示");
		// An empty phone argument falls back to the number stored under PropertiesUtil.PHONE. The
		// next step turns a missing stored value into an empty string, so the message never shows
		// null.
		phonenumber=TextUtils.isEmpty(phone)?SharedPreferencesUtils.get(PropertiesUtil.PHONE):phone;
		phonenumber=TextUtils.isEmpty(phonenumber)?"":phonenumber;
		dailog.setMessage("确定拨打电话:"+phonenumber);
		dailog.setLeftButton("取消", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, AppInfoUtils.class);
				dailog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dailog.setRightButton("确定", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, AppInfoUtils.class);
				dailog.dismiss();
				// A blank number still shows the dialog, but confirming only dismisses it. The
				// DIAL action opens the dialer with the number filled in rather than placing the
				// call.
				if(context!=null){
					if(StringUtils.isNotBlank(phonenumber)){
						Intent intent = new Intent();
						intent.setAction("android.intent.action.DIAL");
						intent.setData(Uri.parse("tel:"+phonenumber));
						context.startActivity(intent);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dailog.showDialog();
	}

	/**
	 * Builds an AppInfo for this app from its PackageInfo: the label, package name, version code
	 * and name, the size in bytes of the file at sourceDir, and the first install time formatted
	 * as yyyy-MM-dd HH:mm:ss in the device's default time zone. Returns null when the package
	 * lookup throws NameNotFoundException.
	 */
	@SuppressLint("SimpleDateFormat")
	public static AppInfo getInfo(){
		PackageManager pak=VeApplication.getAppContext().getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = pak.getPackageInfo(VeApplication.getAppContext().getPackageName(),
					16384);
			String currentPackName=packInfo.packageName;
			ApplicationInfo info = packInfo.applicationInfo;
			String currentAppName=info.loadLabel(pak).toString();
			boolean isSystemApp=(info.flags&ApplicationInfo.FLAG_SYSTEM)<=0;
			int VersionCode=packInfo.versionCode;
			String VersionName=packInfo.versionName;
			String apkPath=info.sourceDir;
			long ApkSize=new File(apkPath).length();
			String InstallDate =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date( packInfo.firstInstallTime));
			return new AppInfo(currentAppName, currentPackName, VersionCode, VersionName, ApkSize, InstallDate, isSystemApp);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Checks up to 100 running tasks and returns true as soon as one task's base activity belongs
	 * to the package named by uid. An empty task list gives false.
	 */
	public static boolean isAppRunning(Context ctx, String uid) {  
        ActivityManager am = (ActivityManager) ctx.getSystemService(ctx.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);  
        if (list.size() <= 0) {  
            return false;  
        }  
        for (ActivityManager.RunningTaskInfo info : list) {  
            if (info.baseActivity.getPackageName().equals(uid)) {  
                return true;  
            }  
        }  
        return false;  
    }  
	
    /** 
     * 通过包名获取应用程序的UID 
     *  
     * @param context 
     *            上下文 
     * @param packageName 
     *            包名 
     * @return 返回包名所对应的程序的UID 
     */  
    public static int getPackageUid(Context context, String packageName) {  
        try {  
            // Any failure, such as an unknown package, is swallowed and falls through to -1, so -1
            // means no UID could be found.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);  
            if (applicationInfo != null) {  
                return applicationInfo.uid;  
            }  
        } catch (Exception e) {  
        }  
  
        return -1;  
    }  
    
    
    /** 
     * 根据UID判断服务(进程)是否在运行 
     *  
     * @param context 
     *            上下文 
     * @param uid 
     *            应用的uid 
     * @return 返回true代表服务(进程)在运行;false代表服务(进程)未运行 
     */  
    public static boolean isProcessRunning(Context context, int uid) {  
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        // Matches against the uid of each of up to 200 running services, so a process that has no
        // running service is not detected.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(200);  
  
        if (runningServiceInfos.size() > 0) {  
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {  
                if (uid == appProcess.uid) {  
                    return true;  
                }  
            }  
        }  
        return false;  
    }  
 
}

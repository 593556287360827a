/*
 * Uploads stored crash reports once each time the service is created. A background thread lists
 * the crash folder under DBManager.DB_PATH, parses each file's JSON into an AppCrashMessage and
 * posts its XML form. The arrFiles field is shared between that thread and the HTTP callbacks.
 * When the upload for the last array index succeeds, every file in the array is deleted.
 */
package cn.fenritor.android.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.entity.AppCrashMessage;

import com.google.gson.Gson;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpLoadAppCrashMessageService extends Service {
	/**
	 * Filled by the worker thread and read again in the success callback, which runs later.
	 */
	File[] arrFiles = null;

	@Override
    public void onCreate() {
        super.onCreate();

		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// Nothing is scanned unless external storage is mounted.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

					String json = "";
					String filePathDir = DBManager.DB_PATH + "/B2Gcrashs";  //app崩溃信息文件夹
					File fileAll = new File(filePathDir);
					arrFiles = fileAll.listFiles();
					// listFiles returns null if the folder is missing or is not a directory, and
					// this check skips that case as well as an empty folder.
					if(arrFiles != null && arrFiles.length > 0){
						AppCrashMessage appCrashmMssageInfo = null;
						for (int i=0; i < arrFiles.length; i++) {
							File oneFiel = arrFiles[i];
							if (oneFiel.isFile()) {
								try {
									json = FileUtils.readFileToString(oneFiel);
									appCrashmMssageInfo = new Gson().fromJson(json, AppCrashMessage.class);
									// True only for the final index, e.g. with 3 entries only i =
									// 2 passes true.
									sendMessaget(appCrashmMssageInfo, i == arrFiles.length-1);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}).start();
	}

	private void sendMessaget(AppCrashMessage appCrashmMssageInfo,final boolean isDele){
		// The report is sent as a single form field named "xml".
		RequestParams params = new RequestParams("http://crash-upload.example:8080/customer/download/uploadError");
		String XmlInfo = appCrashmMssageInfo.toXml();
		params.addBodyParameter("xml", XmlInfo);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {                              //上传崩溃信息
				LogUtils.e("成功上传崩溃信息"+result);
				// Deletion walks arrFiles from its end and covers every entry, not just this
				// report's file.
				if(isDele){
					LogUtils.e("开始删除上传崩溃信息失败");
					if(arrFiles != null && arrFiles.length > 0){
						for (int i=arrFiles.length-1; i>=0; i--) {
							String name = arrFiles[i].getName();
							if(arrFiles[i].delete()){
								LogUtils.e(name+"本地文件删除成功");
							}else{
								LogUtils.e(name+"本地文件删除失败");
							}
						}
					}
				}
				
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A failure is only logged; if it was the last-index upload, no files are deleted.
				LogUtils.e("上传崩溃信息失败");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				LogUtils.e("取消崩溃信息上传");
			}

			@Override
			public void onFinished() {
				LogUtils.e("上传崩溃信息结束");
			}
		});
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

/*
 * Copies two database files bundled as assets, the main database and then the history database,
 * into the app's cache directory and reports a single success flag through ResultImpl. checkDbPath
 * must run first because DB_FILE and DB_HISTORY_FILE stay null until it sets them, which
 * checkDatabase does itself.
 */
package cn.fenritor.android.cache.dbcache;

import android.os.Environment;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
	// 数据库名
	public static final String DB_HISTORY_NAME = "fenritor_travel_history180412.db";
	public static final String DB_NAME = "fenritor_travel_180905.db";
	public static String DB_PATH;
	public static String DB_FILE;
	public static String DB_HISTORY_FILE;
	public static DBManager dbManager;

	private DBManager() {
	}

	public static synchronized DBManager getInstence() {
		if (dbManager == null) {
			dbManager = new DBManager();
		}
		return dbManager;
	}

	/*
	 * 从assets复制数据库文件到缓存目录
	 */
	public void checkDatabase(final ResultImpl result) {
		checkDbPath();
		checkDbFilfe(new ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				if(isSuccess){
					// The history copy starts only after the main copy succeeds, so the caller
					// gets exactly one onResult call either way.
					checkDbFilfe(new ResultImpl() {
						@Override
						public void onResult(boolean isSuccess) {
							if(isSuccess){
								result.onResult(isSuccess);
							}else{
								result.onResult(false);
							}
						}
					}, DB_HISTORY_FILE, DB_HISTORY_NAME); 					
				}else{
					result.onResult(false);
				}
			}
		},DB_FILE, DB_NAME);
	}

	public void checkDbPath() {
		// The external cache directory is used when storage is mounted or not removable; otherwise
		// internal cache is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
			DB_PATH = VeApplication.getAppContext().getExternalCacheDir().getPath();
		}else{
			DB_PATH = VeApplication.getAppContext().getCacheDir().getPath();
		}
		DB_FILE = DB_PATH+"/"+ DB_NAME;
		DB_HISTORY_FILE=DB_PATH+"/"+ DB_HISTORY_NAME;
	}
	private void checkDbFilfe(ResultImpl impl, String DbFilePath,String DbName){
		File file = new File(DbFilePath);
		boolean exists = file.exists();
		ClassLoader classLoader = VeApplication.getAppContext().getClass().getClassLoader();
		// Assets are read through the class loader under an "assets/" path, not through
		// AssetManager.
		InputStream assetsInputStream = classLoader.getResourceAsStream("assets/" + DbName);
		try {
			assetsInputStream.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exists) {
			FileUtils.getFileSize(file);
		}
		// Any existing file is deleted first, so every call replaces the on-disk database with the
		// bundled copy.
		if(exists){
			file.delete();
		}
		LogUtils.e("copy-----------------------------------------"+DbFilePath);
		// The copy's boolean result is passed straight to the callback.
		impl.onResult(FileUtils.copyFile(assetsInputStream, DbFilePath));
	}
}
